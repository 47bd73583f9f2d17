/*
 * Drives AdSpecialAddPage end to end. It picks item 1 of the icon dialog and returns a 60x40
 * bitmap as a capture result, then fills the theme, an end date in the next year and the content.
 * It sends first with yesterday as the start date, which the page must refuse with a toast and
 * stay open, then with tomorrow, after which the page finishes. The list page must show the new ad
 * first. Its update button then opens an edit page, where a new photo must survive a cancelled
 * theme page, and two lines of content must be stored as two paragraphs.
 */
package com.dradevik.market.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.activity.AdDetailPage;
import com.dradevik.market.ui.activity.AdSpecialAddPage;
import com.dradevik.market.ui.activity.AdSpecialListPage;
import com.dradevik.market.ui.activity.AdSpecialThemePage;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** J18: a start date in the past is refused with its message; a new ad with a photo is posted and heads the list, then is edited and resent. */
@RunWith(RobolectricTestRunner.class)
public class AdSpecialPostTest {
    @Test
    public void postNewAd() throws Exception {
        StubServer server = AppTestSupport.startServer();
        AppTestSupport.signIn();
        AdSpecialAddPage page = Robolectric.buildActivity(AdSpecialAddPage.class).setup().get();
        page.findViewById(R.id.rl_special_add_adIcon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The bitmap is delivered in the "data" extra, where the page reads the camera's result.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        shadowOf(page).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, photo);
        ((EditText) page.findViewById(R.id.et_special_add_adTheme)).setText("周末特惠");
        ((EditText) page.findViewById(R.id.et_special_add_endTime)).setText("2099/1/1".replace("2099", "" + (Calendar.getInstance().get(Calendar.YEAR) + 1)));
        ((EditText) page.findViewById(R.id.et_special_add_etContent)).setText("全场八折");

        // An offset of -1 day makes the start date yesterday, which the page refuses with its
        // toast without finishing.
        send(page, -1);
        assertEquals("起始时间已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // A start date one day ahead is accepted, and the page finishes after the server's reply.
        send(page, 1);
        assertTrue(page.isFinishing());

        AdSpecialListPage list = Robolectric.buildActivity(AdSpecialListPage.class).setup().get();
        AppTestSupport.idle();
        // Item 1, after the header, must be the ad just posted.
        AdsBean first = (AdsBean) ((ListView) list.findViewById(R.id.lv_special_list)).getAdapter().getItem(1);
        assertEquals("周末特惠", first.name);
        // The new ad must have status 6 and a picture URL starting with "file:".
        assertEquals(6, first.status);
        assertTrue(first.pic_url.startsWith("file:"));

        // Edited from its detail page: a new photo stays drawable after the theme page is left, and two paragraphs are sent.
        shadowOf((ListView) list.findViewById(R.id.lv_special_list)).performItemClick(1);
        // The detail Intent is the one the list started for the clicked row.
        AdDetailPage detail = Robolectric.buildActivity(AdDetailPage.class, shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_ad_detail_update).performClick();
        AdSpecialAddPage edit = Robolectric.buildActivity(AdSpecialAddPage.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        // The same bitmap object is sent again as the new photo for the edit.
        shadowOf(edit).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, photo);
        edit.findViewById(R.id.rl_special_add_adTheme).performClick();
        // The theme page returns RESULT_CANCELED with no data. The image view must still hold a
        // bitmap that has not been recycled.
        shadowOf(edit).receiveResult(new Intent(edit, AdSpecialThemePage.class), Activity.RESULT_CANCELED, null);
        assertFalse(((BitmapDrawable) ((ImageView) edit.findViewById(R.id.img_special_add_img)).getDrawable()).getBitmap().isRecycled());
        ((EditText) edit.findViewById(R.id.et_special_add_etContent)).setText("全场八折\n周末加送饮料");
        send(edit, 1);
        assertTrue(edit.isFinishing());
        JsonArray held = server.db.getAsJsonObject("ads").getAsJsonArray("list");
        // Each line of content becomes one {"p":{"txt":...}} object, in order. The test reads the
        // last entry of the server's list as the ad that was resent.
        assertEquals("[{\"p\":{\"txt\":\"全场八折\"}},{\"p\":{\"txt\":\"周末加送饮料\"}}]", held.get(held.size() - 1).getAsJsonObject().get("content") + "");
    }

    /** Picks a start date this many days from today, sends, and waits for the reply. */
    private static void send(AdSpecialAddPage page, int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over as needed, so -1 on the 1st gives the last
        // day of the previous month.
        day.add(Calendar.DAY_OF_MONTH, days);
        page.findViewById(R.id.rl_special_add_beginTime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything posted by the picker's OK button run before the send.
        ShadowLooper.idleMainLooper();
        // The toast is cleared so the loop below waits for this send's toast, not an earlier one.
        ShadowToast.reset();
        page.findViewById(R.id.btn_special_add_adSend).performClick();
        // Runs up to 40 idle rounds and stops once a toast shows that the reply was handled.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppTestSupport.idle();
        }
    }
}
