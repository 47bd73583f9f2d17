/*
 * Checks HomeActivity for a signed-in user: it opens on the "more" tab, the bottom radio bar
 * switches tabs, two broadcast actions hide and show the option bar, and a second back press
 * through AppData.handleBackKey finishes the activity after the first has only shown a toast.
 */
package com.dradevik.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J4: "more" first, bottom-bar switching, option bar broadcasts, back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsOptionBarAndExit() {
        // Must come before the activity is set up, so that a user is present.
        AppTestSupport.signIn();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("morePage", home.getTabHost().getCurrentTabTag());
        home.findViewById(R.id.radio_home_order).performClick();
        assertEquals("orderPage", home.getTabHost().getCurrentTabTag());

        View bar = home.findViewById(R.id.rg_home_main);
        // Receivers are run by the main looper, so it is idled before each visibility check.
        home.sendBroadcast(new Intent("com.dradevik.market.ui.activity.home.closed_option_bitton"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bar.getVisibility());
        home.sendBroadcast(new Intent("com.dradevik.market.ui.activity.home.open_option_bitton"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar.getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast; the second, sent with no looper time
        // passing, finishes.
        AppData.handleBackKey(home, KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(R.string.exit_app_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        AppData.handleBackKey(home, KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
