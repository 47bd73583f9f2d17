/*
 * Clicking the map info window hides it through the activity's Baidu map, so tapping the popup
 * dismisses it.
 */
package com.dradevik.market.ui.activity;

import com.baidu.mapapi.map.InfoWindow;

class OperationClientMapInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final OperationClientMapActivity operationClientMapActivity;

    OperationClientMapInfoWindowListener(final OperationClientMapActivity activity) {
        this.operationClientMapActivity = activity;
    }

    @Override
    public void onInfoWindowClick() {
        this.operationClientMapActivity.baiduMap.hideInfoWindow();
    }
}
