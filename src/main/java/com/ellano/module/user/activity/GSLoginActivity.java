/*
 * Runs a phone-number and SMS-code login screen. The phone watcher reformats input into
 * space-separated groups, validates it and enables or greys the get-code and login buttons, while
 * the code watcher enables login only for a 4-character code with a valid phone. Clicking get-code
 * asks the presenter for a code, and only the success callback starts a 60-second countdown. The
 * codeTicking flag is shared between the phone watcher and the timer so that edits made during the
 * countdown do not re-enable the button. Each presenter callback dismisses the progress dialog
 * opened before the request, and a successful login routes to the main screen and finishes this
 * activity.
 */
package com.ellano.module.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.base.ABaseMvpActivity;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.GSSelectGroupEntity;
import com.ellano.lib.common.utils.CheckUtil;
import com.ellano.lib.common.widget.CommonFunction;
import com.ellano.module.user.R;
import com.ellano.module.user.mvp.contract.LoginContract;
import com.ellano.module.user.mvp.presenter.LoginPresenter;

/**
 * 登录页面
 */
@Route(path = "/user/loginAc")
public class GSLoginActivity extends ABaseMvpActivity<LoginContract.ILoginPresnter> implements LoginContract.ILoginView, View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCode;
    private TextView loginBtn;
    private TextView wrongTv;
    /**
     * Set to true by every countdown tick and false by onFinish, so it only becomes true after the
     * first tick following a successful code request.
     */
    private boolean codeTicking;

    @Override
    protected LoginContract.ILoginPresnter createPresenter() {
        return new LoginPresenter(this, this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears a static field that is shared outside this screen each time the login page is
        // created.
        GSSelectGroupEntity.groupGrade = "";
        // Dereferences view fields that are assigned only in initView, so initView must already
        // have run when this is called.
        initListener();
    }

    //设置监听事件
    private void initListener() {
        phoneEdit.addTextChangedListener(phoneTextWatcher);
        codeEdit.addTextChangedListener(codeTextWatcher);
        phoneEdit.setOnClickListener(this);
        codeEdit.setOnClickListener(this);
        getCode.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        phoneEdit.setOnKeyListener(onKey);
        codeEdit.setOnKeyListener(onKey);
    }



    /**
     * Runs on every change to the phone field, including the changes that fillBlank itself makes
     * through setText.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reformats the field first, so the length and validity checks below see the spaced
            // form.
            fillBlank(s, start, before);
            String phonenum = phoneEdit.getText().toString();
            // 13 is the length of a formatted 11-digit number with two spaces, e.g. "138 1234
            // 5678". Shorter input is treated as invalid without running the regex.
            if (phonenum.length() >= 13) {
                if (isMobile(phonenum)) {
                    wrongTv.setVisibility(View.GONE);
                    getCode.setEnabled(!codeTicking);
                    // While the countdown runs, the button stays disabled with its grey look. onTick
                    // also reapplies the disabled state each second.
                    if (!codeTicking) {
                        getCode.setBackgroundResource(R.drawable.bg_29c1c2_radius_3);
                        getCode.setTextColor(getResources().getColor(R.color.white_color));
                    } else {
                        getCode.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
                        getCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    }
                    String code = codeEdit.getText().toString();
                    // This only enables login. Disabling for a short code is left to the code
                    // watcher.
                    if (code.length() == 4) {
                        loginBtn.setEnabled(true);
                        loginBtn.setBackgroundResource(R.drawable.bg_29c1c2_radius_3);
                        loginBtn.setTextColor(getResources().getColor(R.color.white_color));
                    }
                } else {
                    wrongTv.setVisibility(View.VISIBLE);
                    wrongTv.setText("请输入正确的手机号");
                    getCode.setEnabled(false);
                    loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
                    loginBtn.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    if (!codeTicking) {
                        getCode.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
                        getCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    } else {
                        getCode.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
                        getCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    }
                }
            } else {
                wrongTv.setVisibility(View.VISIBLE);
                wrongTv.setText("请输入正确的手机号");
                getCode.setEnabled(false);
                loginBtn.setEnabled(false);
                loginBtn.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
                loginBtn.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                getCode.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
                getCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Re-evaluates the login button on every code edit and hides any error message shown earlier.
     */
    TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            wrongTv.setVisibility(View.GONE);
            String code = codeEdit.getText().toString();
            String phonenum = phoneEdit.getText().toString();
            if (code.length() == 4 && isMobile(phonenum)) {
                loginBtn.setEnabled(true);
                loginBtn.setBackgroundResource(R.drawable.bg_29c1c2_radius_3);
                loginBtn.setTextColor(getResources().getColor(R.color.white_color));
            } else {
                loginBtn.setEnabled(false);
                loginBtn.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
                loginBtn.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 判断是否是手机号码
     *
     * @param mobile 手机号码
     */
    public boolean isMobile(String mobile) {
        // Matches exactly 11 digits, where the first is 1 and the second is 1–9. For example, "138
        // 1234 5678" becomes "13812345678" after stripping and matches.
        String num = "[1][123456789]\\d{9}";
        // Strips all whitespace, so the formatted text from fillBlank validates the same as raw
        // digits.
        String s = mobile.replaceAll("\\s*", "");
        return CheckUtil.isEmpty(s) ? false : s.matches(num);
    }


    /**
     * Shared by both input fields. Enter hides the soft keyboard and consumes the key, returning
     * true so the field gets no newline. No action check is made, so both the down and up events
     * of Enter are handled.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean flag = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                flag = true;
            }
            return flag;
        }
    };

    @Override
    public void loginSuc() {
        mDialog.dismiss();
        // Finishing after navigation removes the login page from the back stack.
        ARouter.getInstance().build("/app/mainAc").navigation();
        finish();
    }

    @Override
    public void loginFail(BaseBean bean) {
        wrongTv.setVisibility(View.VISIBLE);
        wrongTv.setText(bean.getCodeAndMsg());
        mDialog.dismiss();
    }

    @Override
    public void loginEor() {
        mDialog.dismiss();
    }

    @Override
    public void getCodeSuc() {
        // The countdown starts only after the server confirms the send, so a failed request leaves
        // the button usable.
        myCountDownTimer.start();
        wrongTv.setVisibility(View.VISIBLE);
        wrongTv.setText("验证码发送成功，请注意查收");
        mDialog.dismiss();
    }

    @Override
    public void getCodeFail(BaseBean bean) {
        wrongTv.setVisibility(View.VISIBLE);
        wrongTv.setText(bean.getCodeAndMsg());
        mDialog.dismiss();
    }

    @Override
    public void getCodeEor() {
        mDialog.dismiss();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.phone_edit);
        codeEdit = findViewById(R.id.code_edit);
        getCode = findViewById(R.id.get_code);
        loginBtn = findViewById(R.id.login_btn);
        wrongTv = findViewById(R.id.tv_wrong);
        // Both buttons start disabled until the watchers see valid input.
        getCode.setEnabled(false);
        loginBtn.setEnabled(false);

    }


    /**
     * 格式化手机号码
     */
    private void fillBlank(CharSequence s, int start, int before) {
        // Rebuilds the phone text as "3 4 4" groups. Spaces are kept only at indices 3 and 8, and
        // a space is inserted before any character that would land at position 4 or 9. start and
        // before come from onTextChanged and are used to fix the cursor.
        if (s == null || s.length() == 0)
            return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                // Example: typing "1381" gives sb "1381" at length 4. The space is inserted before
                // the last character, giving "138 1".
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // Guard against recursion: setText re-fires the watcher, and on that second pass the text
        // is already formatted, so nothing is set again.
        if (!sb.toString().equals(s.toString())) {
            // Cursor fix. After typing at start 3 in "1381", sb has a space at 3 and before is 0,
            // so the index becomes 5, just after the "1". Deleting '8' at start 2 from "138 1234
            // 5678" gives "131 2345 678". Since sb.charAt(2) is not a space and before is 1, the
            // index becomes 2.
            int index = start + 1;
            if (start < sb.length()) {
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }
            }
            phoneEdit.setText(sb.toString());
            phoneEdit.setSelection(index);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_code) {
            codeEdit.setFocusable(true);
            codeEdit.setFocusableInTouchMode(true);
            codeEdit.requestFocus();
            // The keyboard is shown on a 500 ms delayed post after the focus request instead of at
            // once.
            new Handler().postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) codeEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(codeEdit, InputMethodManager.SHOW_IMPLICIT);
            }, 500);
            // Called on every get-code click. sendCode repeats the phone check before any request.
            sendCode();
        } else if (id == R.id.login_btn) {
            login();
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        wrongTv.setVisibility(View.GONE);

        String phoneNum = phoneEdit.getText().toString();
        // Invalid numbers are dropped silently here. The dialog opens only when a request will be
        // sent, so a callback is there to dismiss it.
        if (isMobile(phoneNum)) {
            dialogShow();
            mPresenter.getCode(phoneNum);
        }
    }

    /**
     * 登录
     */
    private void login() {
        String phoneNum = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Only the phone is rechecked. The code length is enforced only through the login button's
        // enabled state.
        if (isMobile(phoneNum)) {
            dialogShow();
            wrongTv.setVisibility(View.GONE);
            mPresenter.login(phoneNum, code);
        }
    }

    /**
     * 等待框
     */
    private void dialogShow() {
        // Creates the progress dialog once and reuses it. The presenter callbacks dismiss this
        // same instance.
        if (mDialog != null) {
            mDialog.show();
        } else {
            mDialog = CommonFunction.ShowProgressDialog(GSLoginActivity.this);
            mDialog.show();
        }
    }

    // 计时器
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer does not update views after the activity is destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture millisInFuture    The number of millis in the future from the call
         *                         to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                         is called.
         * @param countDownInterval The interval along the way to receive
         *                         {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 修改UI 显示剩余秒数
         *
         * @param millisUntilFinished 剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            codeTicking = true;
            // Shows whole seconds by integer division. For example, 45300 ms remaining gives
            // "还剩45s".
            String text = "还剩" + millisUntilFinished / 1000 + "s";
            getCode.setText(text);
            // Reasserts the disabled state every second, so a state the phone watcher set between
            // ticks cannot persist.
            getCode.setEnabled(false);

            getCode.setBackgroundResource(R.drawable.bg_eeeeee_radius_3);
            getCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        }

        @Override
        public void onFinish() {
            codeTicking = false;
            String phoneNum = phoneEdit.getText().toString();

            getCode.setText("重新获取");
            // Re-enables the button for a retry only if the current phone text is still valid.
            // Otherwise it stays disabled until the phone watcher sees a valid number.
            if (isMobile(phoneNum)) {
                getCode.setEnabled(true);

                getCode.setBackgroundResource(R.drawable.bg_29c1c2_radius_3);
                getCode.setTextColor(getResources().getColor(R.color.white_color));
            } else {
                getCode.setEnabled(false);

            }
        }
    }


}
