/*
 * Binds client beans to rows showing address, optional nickname, phone, order counts and avatar,
 * and wires each row's details button. Avatars load through the shared ImageLoader with options
 * that fall back to the default user icon. A fresh ClientClickListener holding the current bean is
 * attached on every bind, so a recycled button always opens the client now shown.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.ClientListBean;
import com.dradevik.market.ui.widget.RoundedImageView;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClientListAdapter extends BeanListAdapter<ClientListBean>{
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The default icon covers loading, an empty URI and a failed load. Results are cached in
	 * memory and on disk, and EXIF data is considered when decoding.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.defualt_user_icon)
			.showImageForEmptyUri(R.drawable.defualt_user_icon)
			.showImageOnFail(R.drawable.defualt_user_icon)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Context context = parent.getContext();
		ClientItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.operation_client_list_item, parent, false);
			
			holder = new ClientItemHolder(this);
			holder.addr = (TextView) convertView.findViewById(R.id.tv_client_addr);
			holder.nickname = (TextView) convertView.findViewById(R.id.tv_client_nickname);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_client_phone);
			holder.shoppingCount = (TextView) convertView.findViewById(R.id.tv_client_shoppingCount);
			holder.comingCount = (TextView) convertView.findViewById(R.id.tv_client_comingCount);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.img_comment_uerIcon);
			holder.detailsBtn = (Button)convertView.findViewById(R.id.btn_client_details);
			convertView.setTag(holder);
        } else {
            holder = (ClientItemHolder) convertView.getTag();
        }
		
		ClientListBean item = getItem(position);
		holder.addr.setText(item.addr);
		// A missing nickname hides its view instead of leaving an empty line. A present nickname
		// restores visibility that an earlier bind of this recycled row may have removed.
		if(StringUtils.isNullOrEmpty(item.nickname)){
			holder.nickname.setVisibility(View.GONE);
		}
		else{
			holder.nickname.setVisibility(View.VISIBLE);
			holder.nickname.setText(item.nickname);
		}
		
		holder.phone.setText(item.user_m);
		// Each count is placed into a string resource template with String.format, so the template
		// supplies the wording around the number.
		holder.shoppingCount.setText(String.format(parent.getContext().getString(R.string.tv_client_shoppingcount_tips),item.all_orders));
		holder.comingCount.setText(String.format(parent.getContext().getString(R.string.tv_client_count_tips),item.in_orders));
		
		// Reset first so a recycled row shows the default icon when this client has no avatar URL.
		holder.avatar.setImageResource(R.drawable.defualt_user_icon);
		String user_avatar = item.user_avatar;
		if(!StringUtils.isNullOrEmpty(user_avatar)){
			imageLoader.displayImage(user_avatar, holder.avatar, displayOptions);
		}
		
		holder.detailsBtn.setTag(position);
		holder.detailsBtn.setOnClickListener(new ClientClickListener(this,context,item));
		return convertView;
	}
}
