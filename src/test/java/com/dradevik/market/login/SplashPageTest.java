/*
 * Checks where SplashPage leads: after its delay it finishes and starts LoginPage when no account
 * is saved, or HomeActivity once an account is saved and loaded into AppData.
 */
package com.dradevik.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.activity.HomeActivity;
import com.dradevik.market.ui.activity.LoginPage;
import com.dradevik.market.ui.activity.SplashPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J1: the splash opens LoginPage without a saved account and HomeActivity with one. */
@RunWith(RobolectricTestRunner.class)
public class SplashPageTest {

    /**
     * Sets up a new splash, advances the main looper by two seconds so its delayed step runs, and
     * returns the class name of the activity it started.
     */
    private String nextScreen() {
        SplashPage splash = Robolectric.setupActivity(SplashPage.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startLeadsToLoginOrHome() {
        assertEquals(LoginPage.class.getName(), nextScreen());
        AppTestSupport.signIn();
        // signIn saves the account, and loadUser makes AppData read it before the next splash is
        // built.
        AppData.instance.loadUser();
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }
}
