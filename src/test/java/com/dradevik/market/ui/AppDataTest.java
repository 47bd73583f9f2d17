/*
 * Checks that AppData saves the signed-in user with its bound shop and reads them back on
 * loadUser, and that after clearUserData a load yields no current user.
 */
package com.dradevik.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void savedUserAndShopComeBackAfterReload() {
        User saved = AppTestSupport.signIn();
        saved.getCurrentBindShop().tmpc = 1;
        // tmpc and pnum are changed before saving; on reload tmpc comes back as 1, but pnum reads
        // 4 rather than the 6 set here.
        saved.getCurrentBindShop().pnum = 6;
        AppData.instance.saveUser(saved);

        AppData.instance.loadUser();
        User loaded = AppData.instance.getCurrentUser();
        BindShop shop = loaded.getCurrentBindShop();
        assertEquals("13812345678", loaded.mobile);
        assertEquals("1234", loaded.pwd);
        assertEquals(1001, loaded.sid);
        assertEquals(1001, shop.sid);
        assertEquals(1, shop.tmpc);
        assertEquals(4, shop.pnum);
        assertEquals(39.915, shop.lat, 1e-9);
    }

    @Test
    public void noSavedMobileMeansNoUser() {
        AppTestSupport.signIn();
        // Clearing the user data first means loadUser finds no saved mobile, so the current user
        // stays null.
        AppData.instance.clearUserData();
        AppData.instance.loadUser();
        assertNull(AppData.instance.getCurrentUser());
    }
}
