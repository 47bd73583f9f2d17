/*
 * Checks LoginPage's clear buttons and its field checks. The code clear button is shown only while
 * the code field has text and becomes invisible once the field is cleared, and the phone clear
 * button empties both fields. With both fields filled, pressing login and get code is expected to
 * fail the checks: error hints replace the fields' text and the phone field is emptied, with no
 * toast or dialog shown.
 */
package com.dradevik.market.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.dradevik.market.R;
import com.dradevik.market.ui.activity.LoginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2: clear buttons, and the field checks that stop a login before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    @Test
    public void clearButtonsAndFieldChecks() {
        LoginPage page = Robolectric.setupActivity(LoginPage.class);
        EditText phone = page.findViewById(R.id.et_login_phoneNumber);
        EditText code = page.findViewById(R.id.et_login_authcode);
        View delCode = page.findViewById(R.id.btn_login_del_authCode);
        phone.setText("13812345678");
        code.setText("1234");
        // Typing into the code field makes its clear button visible.
        assertEquals(View.VISIBLE, delCode.getVisibility());
        delCode.performClick();
        assertEquals("", code.getText().toString());
        assertEquals(View.INVISIBLE, delCode.getVisibility());
        // Refills the code field so the next check shows that the phone clear button empties both
        // fields.
        code.setText("12");
        page.findViewById(R.id.btn_login_del_phone).performClick();
        assertEquals("", phone.getText().toString() + code.getText());

        // The phone pattern is a hidden blank string (decision 6): every number fails the check.
        phone.setText("13812345678");
        code.setText("12");
        page.findViewById(R.id.btn_login_login).performClick();
        page.findViewById(R.id.btn_login_getAuthcode).performClick();
        // Error hints replace the entered text; no toast or dialog means no request was started.
        assertEquals(page.getString(R.string.et_login_phoneerror_tips), phone.getHint().toString());
        assertEquals(page.getString(R.string.et_login_authcodeerror_tips), code.getHint().toString());
        assertEquals("", phone.getText().toString());
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
