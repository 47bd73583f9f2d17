/*
 * Opens the client details screen for one client when its row button is tapped. The client bean
 * captured at bind time goes into the intent under the "client_data" extra, so the details screen
 * gets that object rather than a list position.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dradevik.market.bean.ClientListBean;
import com.dradevik.market.ui.activity.OperationClientDetailsActivity;

class ClientClickListener implements View.OnClickListener{
	final ClientListAdapter adapter;
	private final Context context;
	private final ClientListBean client;
	
	ClientClickListener(ClientListAdapter adapter,Context context, ClientListBean client){
		this.adapter = adapter;
		this.context = context;
		this.client = client;
	}
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(context, OperationClientDetailsActivity.class);
        intent.putExtra("client_data", client);
        context.startActivity(intent);
	}

}
