/*
 * Binds theme beans to single-choice rows, each with a name, a time and a radio button. The holder
 * is created once per inflated row and kept in the view tag. The selection is held by position in
 * the adapter, not in the beans, and every bind sets the radio state from it.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.AdThemeBean;
import com.dradevik.market.util.StringUtils;

public class AdThemeListAdapter extends BeanListAdapter<AdThemeBean>{
	/**
	 * -1 matches no row, since list positions start at 0, so nothing is checked until a position
	 * is set.
	 */
	private int selectedPosition = -1;
	
	public void setSelectedPosition(int position){
		// notifyDataSetChanged makes every visible row rebind, which unchecks the old row and
		// checks the new one.
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		AdThemeItemHolder holder;
		if (convertView == null) {
            holder = new AdThemeItemHolder(this);

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_special_add_theme_list_item, parent, false);
            
            holder.time = (TextView) convertView.findViewById(R.id.tv_special_theme_item_time);
            holder.themeName = (TextView) convertView.findViewById(R.id.tv_special_theme_itemt_themeName);
            holder.selectBtn = (RadioButton) convertView.findViewById(R.id.btn_special_theme_item_select);
            
            convertView.setTag(holder);
        } else {
            holder = (AdThemeItemHolder) convertView.getTag();
        }
        
        AdThemeBean item = getItem(position);

        // Null or empty text is cleared explicitly so a recycled row does not keep the previous
        // item's theme name; the time below is handled the same way.
        if(!StringUtils.isNullOrEmpty(item.themeName)){
        	holder.themeName.setText(item.themeName);
        }else{
        	holder.themeName.setText(null);
        }
        if(!StringUtils.isNullOrEmpty(item.themeTime)){
        	holder.time.setText(item.themeTime);
        }else{
        	holder.time.setText(null);
        }
        // Both branches are needed: a recycled row that was checked must be unchecked when it
        // shows another position.
        if(position==selectedPosition){
        	holder.selectBtn.setChecked(true);
        }
        else{
        	holder.selectBtn.setChecked(false);
        }
        return convertView;
    }
}
