/*
 * Drives the login activity against the server running in the test process. One test types a valid
 * number, gets a code, fails with a code one off the issued one, then logs in with the issued
 * code. Another checks that a malformed number shows an error and sends no request, and a third
 * checks the 3-4-4 spacing of the phone field.
 */
package com.ellano.module.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.utils.CommonUtil;
import com.ellano.module.user.R;
import com.ellano.test.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A code for a valid number, then login with the server's code; and the phone field's rules. */
public class LoginTest extends AppTestBase {

    /**
     * Set by open(), and read by view and type, so each test calls open first.
     */
    private GSLoginActivity login;

    private GSLoginActivity open() {
        login = Robolectric.buildActivity(GSLoginActivity.class).setup().get();
        return login;
    }

    private TextView view(int id) {
        return login.findViewById(id);
    }

    /**
     * Inserts one character at a time at the cursor, so the field's text watchers see each
     * keystroke as they would from a typing user, rather than one whole replacement.
     */
    private void type(String text) {
        EditText phone = (EditText) view(R.id.phone_edit);
        for (char c : text.toCharArray()) {
            phone.getText().insert(phone.getSelectionStart(), String.valueOf(c));
        }
    }

    @Test
    public void codeThenLoginOpensMain() throws Exception {
        open();
        type(AGENT_PHONE);
        assertTrue(view(R.id.get_code).isEnabled());
        view(R.id.get_code).performClick();
        waitFor("countdown", () -> view(R.id.get_code).getText().toString().startsWith("还剩"));
        assertFalse(view(R.id.get_code).isEnabled());
        String code = server.lastCode(AGENT_PHONE);

        ((EditText) view(R.id.code_edit)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        view(R.id.login_btn).performClick();
        waitFor("server's message", () -> view(R.id.tv_wrong).getText().toString().contains("验证码错误或已过期"));
        assertFalse(CommonUtil.checkIsLogined());

        ((EditText) view(R.id.code_edit)).setText(code);
        view(R.id.login_btn).performClick();
        waitFor("login", () -> login.isFinishing());
        assertTrue(CommonUtil.checkIsLogined());
        assertEquals("陈晓东", GSDistributorTokenEntity.getInstance().getJobName());
        startedActivity(GSMainActivity.class);
    }

    @Test
    public void badNumberSendsNothing() {
        open();
        type("10012345678");
        assertEquals(View.VISIBLE, view(R.id.tv_wrong).getVisibility());
        assertEquals("请输入正确的手机号", view(R.id.tv_wrong).getText().toString());
        assertFalse(view(R.id.get_code).isEnabled());
        view(R.id.get_code).performClick();
        // Neither a dialog nor a request to the server followed the click on the disabled button.
        assertNull(login.mDialog);
        assertNull(server.lastCode("10012345678"));
    }

    /** fillBlank keeps the number in 3-4-4 form while typing and deleting. */
    @Test
    public void phoneFieldKeepsItsForm() {
        open();
        EditText phone = (EditText) view(R.id.phone_edit);
        type("1381");
        assertEquals("138 1", phone.getText().toString());
        type("2345678");
        assertEquals("138 1234 5678", phone.getText().toString());
        assertEquals(13, phone.getSelectionStart());

        // Deletes the 2 at index 5. The remaining digits 1381345678 regroup as 138 1345 678, and
        // the cursor stays at 5.
        phone.getText().delete(5, 6);
        assertEquals("138 1345 678", phone.getText().toString());
        assertEquals(5, phone.getSelectionStart());
    }
}
