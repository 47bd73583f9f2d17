/*
 * Sets up AdActivity against StubServer and waits for its request. It then checks for the success
 * toast, that the root view is visible and that the loading view is gone. A separate
 * AdCategoryLoader on the same activity must then list three categories, with the first one
 * carrying a bitmap.
 */
package com.dradevik.market.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.data.cache.ad.AdCategoryLoader;
import com.dradevik.market.ui.activity.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J15: the Ad tab loads the ad types and stores each with its icon. */
@RunWith(RobolectricTestRunner.class)
public class AdTabTest {
    @Test
    public void adTypesLoad() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn();
        AdActivity tab = Robolectric.buildActivity(AdActivity.class).setup().get();
        AppTestSupport.idle();
        assertEquals("获取广告类型成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_ad_root).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ad_loadingView).getVisibility());
        AdCategoryLoader store = new AdCategoryLoader(tab);
        // Retries for up to 20 idle rounds, because there may be fewer than three names until all
        // the icons are stored.
        for (int i = 0; i < 20 && store.getCategoryNames().length < 3; i++) {
            AppTestSupport.idle(); // the icons load on the image loader's threads
        }
        assertEquals(3, store.getCategoryNames().length);
        assertNotNull(store.loadCategories().get(0).bm);
    }
}
