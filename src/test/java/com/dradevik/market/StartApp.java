/*
 * Runs the launch path in order. It starts the StubServer, signs in and reloads the user, sets up
 * SplashPage, and advances the looper 2 seconds to get the Intent the splash started. It then
 * builds HomeActivity from that Intent, and finally starts OrdersActivity directly and prints how
 * many order rows it loaded.
 */
package com.dradevik.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.activity.HomeActivity;
import com.dradevik.market.ui.activity.OrdersActivity;
import com.dradevik.market.ui.activity.SplashPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric (README: mvn -B test -Dtest=StartApp): the stand-in server, the seeded account
 * saved, then the launcher SplashPage; prints each screen it reaches. Robolectric can't run TabActivity's tab content,
 * so the orders tab is started as HomeActivity would start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void print(Activity screen, String what) {
        // When what is empty, only the class name is printed.
        System.out.println("screen: " + screen.getClass().getSimpleName() + (what.isEmpty() ? "" : " - " + what));
    }

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn();
        // Reloads AppData's user from what signIn saved, before any screen starts.
        AppData.instance.loadUser();

        SplashPage splash = Robolectric.setupActivity(SplashPage.class);
        print(splash, "");
        // Advances the clock 2 seconds so the splash's delayed work runs before its next Intent is
        // read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        print(home, "tab " + home.getTabHost().getCurrentTabTag());

        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        AppTestSupport.idle();
        ListView list = (ListView) orders.findViewById(R.id.order_detail_list);
        // Header and footer views are subtracted so that only order rows are counted.
        print(orders, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() + " orders of today from " + System.getProperty("market.server"));
    }
}
