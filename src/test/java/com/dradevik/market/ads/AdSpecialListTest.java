/*
 * Drives the promotion list and the detail page against StubServer. The first load must show 10
 * rows. Laying the list out tall and reporting an idle scroll must add page 2 for 11 rows.
 * Clicking the first row opens AdDetailPage with that ad. Confirming its discard dialog must set
 * the ad's stored status to 4, and the ad clicked must be id 11.
 */
package com.dradevik.market.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.activity.AdDetailPage;
import com.dradevik.market.ui.activity.AdSpecialListPage;
import com.dradevik.market.ui.widget.RefreshListView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J17: the promotion list loads page 1 then page 2 at the bottom; a discard from the detail page changes the ad's status. */
@RunWith(RobolectricTestRunner.class)
public class AdSpecialListTest {
    @Test
    public void pagesAndDiscard() throws Exception {
        StubServer server = AppTestSupport.startServer();
        AppTestSupport.signIn();
        AdSpecialListPage list = Robolectric.buildActivity(AdSpecialListPage.class).setup().get();
        AppTestSupport.idle();
        RefreshListView rows = (RefreshListView) list.findViewById(R.id.lv_special_list);
        assertEquals(10, rows.getAdapter().getCount() - 2); // header and load-more footer
        // The list is measured and laid out by hand at a fixed size, so its rows and footer have
        // real positions.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 3000); // tall enough that the load-more footer is in sight
        // An idle scroll state with the footer laid out in view starts the page 2 load, as the end
        // of a real scroll would.
        rows.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppTestSupport.idle();
        // Page 2 adds a single row, for 11 ads in all.
        assertEquals(11, rows.getAdapter().getCount() - 2);

        // Position 1 is the first ad, just after the header.
        shadowOf(rows).performItemClick(1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The clicked ad travels to the detail page as the "adsBean" parcelable extra.
        AdsBean ad = detail.getParcelableExtra("adsBean");
        AdDetailPage page = Robolectric.buildActivity(AdDetailPage.class, detail).setup().get();
        page.findViewById(R.id.btn_ad_detail_discard).performClick();
        // Confirming the dialog sends the discard; idle then waits for the reply.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // Only the stored ad with the clicked id is checked.
        for (JsonElement held : server.db.getAsJsonObject("ads").getAsJsonArray("list")) {
            if (held.getAsJsonObject().get("id").getAsInt() == ad.id) {
                assertEquals(4, held.getAsJsonObject().get("status").getAsInt());
            }
        }
        assertEquals(11, ad.id);
    }
}
