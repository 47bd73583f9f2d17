/*
 * Binds dish categories to rows with a name and move-up and move-down buttons for reordering. All
 * buttons share one DishCateSortClickListener, which reads the position from the button tag
 * written here on every bind. The adapter itself reorders nothing; the listener decides how items
 * move.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.DishCateBean;

public class DishCateSortListAdapter extends BeanListAdapter<DishCateBean>{

	/**
	 * Null until setListener is called; the click listener skips calls while it is unset.
	 */
	DishCateSortListener listener;
	View.OnClickListener clickListener = new DishCateSortClickListener(this);

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		DishCateSortItemHolder holder;
		if (convertView == null) {
            holder = new DishCateSortItemHolder(this);

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dishcate_edit_sort_list_item, null, false);
            
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_dishcate_sort_name);
            holder.upBtn = (Button) convertView.findViewById(R.id.btn_dishcate_sort_up);
            holder.downBtn = (Button) convertView.findViewById(R.id.btn_dishcate_sort_down);
            
            convertView.setTag(holder);
        } else {
            holder = (DishCateSortItemHolder) convertView.getTag();
        }
        
        
		DishCateBean item = getItem(position);
		
		String name = item.item_name;
		holder.nameView.setText(name);

		// Rewritten on each bind because recycled rows carry the tag of their earlier position.
		holder.upBtn.setTag(position);
		holder.downBtn.setTag(position);

		holder.upBtn.setOnClickListener(clickListener);
		holder.downBtn.setOnClickListener(clickListener);
		return convertView;
    }

	public void setListener(DishCateSortListener listener) {
		this.listener = listener;
	}

}
