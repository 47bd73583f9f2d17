/*
 * Tests RequestJoinPage: the area wheels are opened, confirmed or closed by back, the submit
 * checks mark empty fields with an error background, and the hotline and back buttons work. A
 * second test runs the join flow through ShopJoinBiz against the stub server. The code that
 * requestToken stores on the server is read back and sent with the form, and the email is then
 * looked for in the stored request.
 */
package com.dradevik.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.shop.ShopJoinBiz;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.activity.RequestJoinPage;
import com.dradevik.market.ui.widget.wheel.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: area wheels from city.json, field checks, hotline, back. */
@RunWith(RobolectricTestRunner.class)
public class RequestJoinPageTest {

    /**
     * Returns the drawable resource the view's background was built from, which tells the red
     * error stroke apart from the normal gray one.
     */
    private static int background(RequestJoinPage page, int id) {
        return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void areaWheelsFieldChecksHotlineAndBack() {
        RequestJoinPage page = Robolectric.setupActivity(RequestJoinPage.class);
        View wheels = page.findViewById(R.id.ll_join_wheel);
        TextView area = page.findViewById(R.id.tv_join_area);
        page.findViewById(R.id.rl_join_area).performClick();
        assertEquals(View.VISIBLE, wheels.getVisibility());
        // Confirming without turning the wheels fills the area from their starting positions.
        page.trueArea(null);
        assertEquals("广东省深圳市南山区", area.getText().toString());

        page.getAreaInfo(null);
        ((WheelView) page.findViewById(R.id.wheel_join_province)).setCurrentItem(0);
        // Back while the wheels are open closes them and keeps the wheel selection, here the first
        // province.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, wheels.getVisibility());
        assertEquals("北京市北京市朝阳区", area.getText().toString());

        // Submitting with most fields empty marks name, phone and code red, while the area,
        // already filled, stays gray.
        page.submitInfo(null);
        assertEquals(R.drawable.layout_error_red_stroke_bg_white, background(page, R.id.et_join_restaurantName));
        assertEquals(R.drawable.layout_common_gray_stroke_bg_white, background(page, R.id.rl_join_area));
        assertEquals(R.drawable.layout_error_red_stroke_bg_white, background(page, R.id.et_join_phoneNum));
        assertEquals(R.drawable.layout_error_red_stroke_bg_white, background(page, R.id.et_join_authcode));

        page.callESQTel(null);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the dialer is opened; no call is placed.
        assertEquals("tel:4000000000", dial.getDataString());
        page.back(null);
        assertTrue(page.isFinishing());
    }

    /** J3: the join request, sent with the code the server texted, reaches the server with its e-mail. */
    @Test
    public void joinRequestReachesServerWithEmail() throws Exception {
        // Unlike the first test, this one needs the server, because the code is stored there.
        StubServer server = AppTestSupport.startServer();
        RequestJoinPage page = Robolectric.setupActivity(RequestJoinPage.class);
        ShopJoinBiz join = new ShopJoinBiz();
        join.requestToken(page, "13900009999");
        AppTestSupport.idle();
        // requestToken stores the texted code under the phone number, so the test can submit the
        // right code.
        String code = server.db.getAsJsonObject("join_codes").get("13900009999").getAsString();
        // Fields are passed in the order submitInfo expects, with the code last; the handler runs
        // on the main looper, so idle() delivers its messages.
        join.submitInfo(page, new String[] {"小馆", "北京市北京市朝阳区", "建国路1号", "李先生", "li@example.com", "13900009999", code},
                new Handler(Looper.getMainLooper()));
        AppTestSupport.idle();
        // The first stored request is the one just sent, since the server starts empty for each
        // test.
        JsonObject stored = server.db.getAsJsonArray("join_requests").get(0).getAsJsonObject();
        assertEquals("li@example.com", stored.get("email").getAsString());
    }
}
