/*
 * Closes the upgrade dialog when Back is pressed and tells the owner's listener the user
 * cancelled.
 */
package com.dradevik.market.shop;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final AppUpgrade owner;

    DialogKeyListener(AppUpgrade owner) {
	this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	boolean handled = false;

	// Only ACTION_DOWN is acted on, so the matching key-up does not fire onCancel a second time.
	// Returning true consumes the event; other keys return false so the default handling still
	// runs.
	if (keyCode == KeyEvent.KEYCODE_BACK
		&& event.getAction() == KeyEvent.ACTION_DOWN) {
	    dialog.dismiss();
	    if (owner.listener != null) {
		owner.listener.onCancel();
	    }
	    handled = true;
	}
	return handled;
    }

}
