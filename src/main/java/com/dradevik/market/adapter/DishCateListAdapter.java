/*
 * Binds dish categories to rows with a name and modify and delete buttons. One shared
 * DishCateClickListener serves every button. Each bind writes the current position into both
 * button tags, so the listener resolves the right item even after rows are recycled.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.DishCateBean;

public class DishCateListAdapter extends BeanListAdapter<DishCateBean>{
	/**
	 * Null until setListener is called; the click listener ignores taps while it is unset.
	 */
	DishCateActionListener listener;
	View.OnClickListener clickListener = new DishCateClickListener(this);

	public void setListener(DishCateActionListener listener) {
		this.listener = listener;
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		DishCateItemHolder holder;
		if (convertView == null) {
            holder = new DishCateItemHolder(this);

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dishcate_edit_list_item, null, false);
            
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_dishcate_name);
            holder.modifyBtn = (Button) convertView.findViewById(R.id.btn_dishcate_modify);
            holder.deleteBtn = (Button) convertView.findViewById(R.id.btn_dishcate_del);
            
            convertView.setTag(holder);
        } else {
            holder = (DishCateItemHolder) convertView.getTag();
        }
        
		DishCateBean item = getItem(position);
		
		String name = item.item_name;
		holder.nameView.setText(name);

		// Tags must be refreshed on each bind, since a recycled row keeps the tag of the position
		// it showed before.
		holder.modifyBtn.setTag(position);
		holder.deleteBtn.setTag(position);

		holder.modifyBtn.setOnClickListener(clickListener);
		holder.deleteBtn.setOnClickListener(clickListener);
		return convertView;
    }
}
