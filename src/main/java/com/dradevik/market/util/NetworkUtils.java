/*
 * Checks connectivity through the active network reported by ConnectivityManager.
 * showNetworkDialog shows a toast and a dialog when no active network exists, wiring the positive
 * button to WirelessSettingsListener, which opens wireless settings, and the negative button to
 * CancelNetworkListener. isNetworkAvailable answers the same question as a boolean without any UI.
 */
package com.dradevik.market.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static void showNetworkDialog(Context context) {  
        final ConnectivityManager pCm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo info = pCm.getActiveNetworkInfo(); 
          
        // Only a missing active network triggers the prompt; an active network that exists is left
        // alone here whatever its state.
        if (info == null) { 
        	AndroidUtils.showToast(context, "当前网络没开启");
        	// Taken from AndroidUtils so the dialog gets the dark Holo theme on API 11 and later.
        	AlertDialog.Builder builder = AndroidUtils.createAlertDialogBuilder(context);
        	builder.setTitle("")  
            .setMessage("请打开网络连接")  
            .setIcon(android.R.drawable.ic_dialog_info);  
        	// The listener keeps this context because it needs it to call startActivity.
        	builder.setPositiveButton("", new WirelessSettingsListener(context)); 
        	builder.setNegativeButton("", new CancelNetworkListener()); 
        	builder.show();  
        	
        }     
    } 

	public  static boolean isNetworkAvailable(Context context)
    {
        boolean result = false;
        
        // A null context or a missing connectivity service yields false instead of throwing.
        if (context != null)
        {
            ConnectivityManager connectivity =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null)
            {
            	result = false;
            }
            else
            {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Both a non-null active network and isAvailable are required for true.
                if (info != null && info.isAvailable())
                {
                	result = true;
                }
            }
        }
       
        return result;
    }
}
