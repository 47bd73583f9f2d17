/*
 * Drives AdSimplePage against StubServer. After the first load the post button shows. Entering
 * text and posting stores it under ads.small.1001 in the server's db and switches the page to the
 * offline button. A second page instance loads the text back, and its offline click sets the
 * stored type to 8 and brings the post button back.
 */
package com.dradevik.market.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.activity.AdSimplePage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16: a headline text ad posted, shown again on the next visit, taken offline. */
@RunWith(RobolectricTestRunner.class)
public class AdSimpleTest {
    @Test
    public void postShowOffline() throws Exception {
        StubServer server = AppTestSupport.startServer();
        AppTestSupport.signIn();
        AdSimplePage page = Robolectric.buildActivity(AdSimplePage.class).setup().get();
        // Waits for the page's first load so the button states reflect the server's reply.
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_ad_simple_post).getVisibility());
        ((EditText) page.findViewById(R.id.et_ad_simple_et)).setText("新品上市全场八折");
        page.findViewById(R.id.btn_ad_simple_post).performClick();
        AppTestSupport.idle();
        // The test keeps this reference and reads it again after the offline click, so it relies
        // on the server changing this object in place.
        JsonObject held = server.db.getAsJsonObject("ads").getAsJsonObject("small").getAsJsonObject("1001");
        assertEquals("新品上市全场八折", held.get("ads").getAsString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_ad_simple_offline).getVisibility());

        // A new instance starts with an empty field, so the text it shows must come from the
        // server.
        AdSimplePage again = Robolectric.buildActivity(AdSimplePage.class).setup().get();
        AppTestSupport.idle();
        assertEquals("新品上市全场八折", ((EditText) again.findViewById(R.id.et_ad_simple_et)).getText().toString());
        again.findViewById(R.id.btn_ad_simple_offline).performClick();
        AppTestSupport.idle();
        assertEquals(8, held.get("type").getAsInt());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_ad_simple_post).getVisibility());
    }
}
