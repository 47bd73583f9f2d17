/*
 * Fills ad list rows with name, summary, date range, a status flag, the ad picture and a category
 * icon. Category icons come from a list loaded once into a static field, shared by every instance,
 * and are matched by the ad's category code. Because rows are recycled, each bind resets
 * visibility, colors and images for both the flagged and unflagged cases rather than relying on
 * the previous state.
 */
package com.dradevik.market.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.data.cache.ad.AdCategoryLoader;
import com.dradevik.market.bean.AdCategoryBean;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.widget.RoundedImageView;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdsListAdapter extends BeanListAdapter<AdsBean>{
	/**
	 * The shared category store's own list, so categories stored later show up here too.
	 */
	private static ArrayList<AdCategoryBean> adCategories = new AdCategoryLoader(AppData.instance).loadCategories();
	
	/**
	 * The single shared ImageLoader instance; pictures here are requested without per-call display
	 * options.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdsItemHolder holder;
		if (convertView == null) {
            holder = new AdsItemHolder(this);

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_special_list_item, parent, false);
            
            holder.name = (TextView) convertView.findViewById(R.id.tv_special_adName);
            holder.summary = (TextView) convertView.findViewById(R.id.tv_special_adContent);
            holder.time = (TextView) convertView.findViewById(R.id.tv_special_adTime);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.img_specal_listitem_img);
            holder.cateIcon = (RoundedImageView) convertView.findViewById(R.id.img_specal_listitem_cateIcon);
            holder.status = (TextView) convertView.findViewById(R.id.tv_special_adStatus);
            convertView.setTag(holder);
        } else {
            holder = (AdsItemHolder) convertView.getTag();
        }
 
		AdsBean item = getItem(position);
    	holder.name.setText(item.name);
    	holder.summary.setText(item.summary);
    	// formatDateRange receives the ad's begin and end times, and its result is shown as one
    	// string.
    	holder.time.setText(StringUtils.formatDateRange(item.begin_time, item.end_time));
    	

        // statuses 1, 3, 4 and 6 show a status flag
        if(item.status==1||item.status==3
        		||item.status==4||item.status==6){
        	// The flag is made visible only when it is currently gone, since a recycled row may
        	// have hidden it for an unflagged ad.
        	if(holder.status.getVisibility()==View.GONE){
        		holder.status.setVisibility(View.VISIBLE);
        	}
        	if(item.status==1){
            	holder.name.setTextColor(parent.getContext().getResources().getColor(R.color.gray_333));
        		// LinearLayout.LayoutParams takes pixel sizes, so the status 1 flag is 56 by 32
        		// pixels and the other three flags are 78 by 32. Only status 1 gets the darker
        		// gray_333 name color.
        		holder.status.setLayoutParams(new LinearLayout.LayoutParams(56,32));
            	holder.status.setText("在线");
            	holder.status.setBackgroundResource(R.drawable.special_list_item_onlineflag);
            }
            else if(item.status==3){
            	holder.name.setTextColor(parent.getContext().getResources().getColor(R.color.gray_999));
        		holder.status.setLayoutParams(new LinearLayout.LayoutParams(78,32));
            	holder.status.setText("已过期");
            	holder.status.setBackgroundResource(R.drawable.special_list_item_outdataflag);
            }
            else if(item.status==4){
            	holder.name.setTextColor(parent.getContext().getResources().getColor(R.color.gray_999));
        		holder.status.setLayoutParams(new LinearLayout.LayoutParams(78,32));
            	holder.status.setText("已作废");
            	holder.status.setBackgroundResource(R.drawable.special_list_item_invalidflag);
            }
            else if(item.status==6){
            	holder.name.setTextColor(parent.getContext().getResources().getColor(R.color.gray_999));
        		holder.status.setLayoutParams(new LinearLayout.LayoutParams(78,32));
            	holder.status.setText("审核中");
            	holder.status.setBackgroundResource(R.drawable.special_list_item_checkingflag);
            }
        }
        else{
        	// Unflagged statuses, for example 2 or 5, get the gray_999 name color and the flag
        	// hidden.
        	holder.name.setTextColor(parent.getContext().getResources().getColor(R.color.gray_999));
        	if(holder.status.getVisibility()==View.VISIBLE){
        		holder.status.setVisibility(View.GONE);
        	}
        }
		
		String pic_url = item.pic_url;
		// The default picture is set first, so a recycled row never shows the previous ad's image
		// while loading or when the URL is null or empty.
		holder.image.setImageResource(R.drawable.ad_special_default_img);
		if(!StringUtils.isNullOrEmpty(pic_url))
		{
			imageLoader.displayImage(pic_url,holder.image);
		}
			
		Bitmap bm = null;
		if(adCategories!=null){
			// The loop does not stop at a match, so if two categories share a code, the last one
			// in the list supplies the icon.
			for(AdCategoryBean adCateItem:adCategories){
				if(item.c_code==adCateItem.code){
					bm = adCateItem.bm;
				}
			}
		}
		
		// Without a matching category or bitmap, the icon view is hidden rather than left showing
		// the old row's bitmap.
		if(bm!=null){
			if(holder.cateIcon.getVisibility()==View.GONE){
				holder.cateIcon.setVisibility(View.VISIBLE);
			}
			holder.cateIcon.setImageBitmap(bm);
		}
		else{
			if(holder.cateIcon.getVisibility()==View.VISIBLE){
				holder.cateIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
