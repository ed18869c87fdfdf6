/*
 * A confirm dialog with a message, an optional title and submit and cancel buttons, plus a loading
 * mode that swaps the message for a spinning image. Constructors and the chained setters only
 * store options; onCreate, run when the dialog is first created, inflates dialog_commom and
 * applies them once in initView, so options changed after that do not reach the views. A tap on
 * either button reports the choice to the OnCloseListener and then dismisses the dialog.
 * Cancelling with back or an outside touch goes through Dialog's own cancel path and does not call
 * the listener.
 */
package com.ellano.lib.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.lib.common.R;
import com.ellano.lib.common.utils.CheckUtil;

/**
 * 普通dialog 确定还是取消
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView titleTxt;
    private View v_btnLine;
    private OnCloseListener listener;
    private String content;
    private TextView submitTxt;
    private String negativeName;
    private String positiveName;
    private String title;
    /**
     * Defaults used when a constructor does not set a flag: cancel, title and both buttons shown,
     * cancelable, and cancel coloured as for isBindDevice.
     */
    private boolean isShowCancel = true;
    private boolean isShowTitle = true;
    private boolean isAllShow = true;
    /**
     * Passed to setCancelable in onCreate; false stops back and outside touches from cancelling.
     */
    private boolean isCancleOutSide = true;
    private boolean isBindingShop;
    private boolean isBindDevice = true;


    private boolean isResetPwd;// 判断是否是重置密码页面
    /**
     * Loading mode, set by the four-argument constructor or setLoadingContent(boolean) before
     * creation; initView then hides title, message and submit and spins iv_loading.
     */
    private boolean isLoadingContent;
    private Animation animation;
    private ImageView iv_loading;
    private TextView loading_content;
    private LinearLayout ll_loading;
    private String loadingContent;
    private Context mContext;

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Title and cancel stay at their defaults, both shown.
     */
    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;

    }

    public CommonDialog(Context context, int themeResId, String content, String negativeName,
                        String positiveName, boolean isShowTitle,
                        OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.negativeName = negativeName;
        this.positiveName = positiveName;
        this.isShowTitle = isShowTitle;
        this.listener = listener;
    }

    public CommonDialog(Context context, int themeResId, String content, String negativeName,
                        String positiveName, boolean isShowTitle, boolean isCancleOutSide,
                        OnCloseListener listener, boolean isBindingShop) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.negativeName = negativeName;
        this.positiveName = positiveName;
        this.isShowTitle = isShowTitle;
        this.isCancleOutSide = isCancleOutSide;
        this.listener = listener;
        this.isBindingShop = isBindingShop;

    }

    public CommonDialog(Context context, int themeResId, String content, String negativeName,
                        String positiveName, boolean isShowTitle, boolean isCancleOutSide,
                        boolean isBindDevice, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.negativeName = negativeName;
        this.positiveName = positiveName;
        this.isShowTitle = isShowTitle;
        this.isCancleOutSide = isCancleOutSide;
        this.isBindDevice = isBindDevice;
        this.listener = listener;
    }

    /**
     * The only constructor that takes title text; elsewhere it comes from setTitle.
     */
    public CommonDialog(Context context, int themeResId, String title, String content,
                        boolean showCancel, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.title = title;
        this.content = content;
        this.isShowCancel = showCancel;
        this.listener = listener;
    }

    /**
     * No listener is set, so either button only dismisses.
     */
    public CommonDialog(Context context, int themeResId, String content, boolean showCancel) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.isShowCancel = showCancel;
    }

    public CommonDialog(Context context, int themeResId, String content, boolean showCancel, String sureName,
                        OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.positiveName = sureName;
        this.listener = listener;
        isShowCancel = showCancel;
    }

    public CommonDialog(Context context, int themeResId, String content, boolean showCancel, String sureName,
                        boolean showTitle, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.positiveName = sureName;
        this.isShowTitle = showTitle;
        this.listener = listener;
        isShowCancel = showCancel;
    }

    public CommonDialog(Context context, int themeResId, String content, boolean showCancel,
                        boolean showTitle, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
        this.isShowCancel = showCancel;
        this.isShowTitle = showTitle;
    }

    public CommonDialog(Context context, int themeResId, String content, boolean showCancel,
                        boolean showTitle, boolean isResetPwd, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
        this.isShowCancel = showCancel;
        this.isShowTitle = showTitle;
        this.isResetPwd = isResetPwd;
    }

    /**
     * isAllShow false hides every button, so the user can close the dialog only by cancelling, and
     * only while isCancleOutSide is true.
     */
    public CommonDialog(Context context, int themeResId, boolean isAllShow, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.isAllShow = isAllShow;
    }

    public CommonDialog(Context context, int themeResId, boolean showTitle, String content,
                        OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.isShowTitle = showTitle;
        this.content = content;
        this.listener = listener;
    }

    public CommonDialog(Context context, int themeResId, boolean showTitle, String content,
                        String submit, String cancelTitle, boolean isCancableOutSide,
                        boolean isShowCancel, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.isShowTitle = showTitle;
        this.positiveName = submit;
        this.negativeName = cancelTitle;
        this.isCancleOutSide = isCancableOutSide;
        this.listener = listener;
        this.isShowCancel = isShowCancel;
    }

    public CommonDialog(Context context, int themeResId, boolean showTitle, String content,
                        String submit, boolean isCancableOutSide, boolean isShowCancel,
                        OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.isShowTitle = showTitle;
        this.positiveName = submit;
        this.isCancleOutSide = isCancableOutSide;
        this.listener = listener;
        this.isShowCancel = isShowCancel;
    }

    public CommonDialog(Context context, int themeResId, boolean showTitle, String content,
                        String submit, boolean isCancableOutSide, boolean isShowCancel, boolean isBindDevice,
                        OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.isShowTitle = showTitle;
        this.positiveName = submit;
        this.isCancleOutSide = isCancableOutSide;
        this.listener = listener;
        this.isShowCancel = isShowCancel;
        this.isBindDevice = isBindDevice;
    }

    /**
     * The cancelable argument is overridden in onCreate by setCancelable(isCancleOutSide), which
     * is true for this constructor.
     */
    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Uses the default theme rather than a themeResId, unlike most other constructors.
     */
    public CommonDialog(Context context, boolean isLoadingContent, boolean isCancleOutSide, OnCloseListener listener) {
        super(context);
        mContext = context;
        this.isLoadingContent = isLoadingContent;
        this.isCancleOutSide = isCancleOutSide;
        this.listener = listener;
    }

    /**
     * The three chained setters only store values; they must be called before the dialog is first
     * shown to appear.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCancelable(isCancleOutSide);
        // initView needs the inflated layout, so it runs only after setContentView.
        initView();
    }


    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        v_btnLine = findViewById(R.id.v_btnLine);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        loading_content = (TextView) findViewById(R.id.loading_content);

        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        // A null content leaves the message empty; submit and cancel keep the layout's labels
        // unless names were given.
        contentTxt.setText(content);
        if (!CheckUtil.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!CheckUtil.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        // With the title shown but no title text, the layout's own title text remains.
        if (isShowTitle) {
            titleTxt.setVisibility(View.VISIBLE);
        } else {
            titleTxt.setVisibility(View.GONE);
        }
        if (!CheckUtil.isEmpty(title)) {
            titleTxt.setText(title);
        }

        // Hiding cancel also hides the separator line, leaving submit alone.
        if (!isShowCancel) {
            v_btnLine.setVisibility(View.GONE);
            cancelTxt.setVisibility(View.GONE);
        }

        if (!isAllShow) {
            v_btnLine.setVisibility(View.GONE);
            cancelTxt.setVisibility(View.GONE);
            submitTxt.setVisibility(View.GONE);
        }

        // Colour rules run in order and later ones win: isBindDevice below always resets cancel's
        // colour, and isResetPwd then sets both to 333333. Example: isBindingShop true and
        // isBindDevice false give cancel bbbbbb and submit 333333.
        if (isBindingShop) {//来自绑定页面
            cancelTxt.setTextColor(mContext.getResources().getColor(R.color.color_29c1c2));
            submitTxt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        // false only greys the cancel text; the click listener set above still handles its taps.
        if (isBindDevice) {
            cancelTxt.setClickable(true);
            cancelTxt.setTextColor(mContext.getResources().getColor(R.color.color_29c1c2));
        } else {
            cancelTxt.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
        }

        if (isResetPwd) {// 来自重置密码页面
            cancelTxt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            submitTxt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        // Cancel is not hidden here, so its visibility still follows isShowCancel and isAllShow.
        if (isLoadingContent) {
            titleTxt.setVisibility(View.GONE);
            v_btnLine.setVisibility(View.GONE);
            submitTxt.setVisibility(View.GONE);
            contentTxt.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(mContext, R.anim.img_rotate);
            // A linear interpolator keeps the rotation at constant speed with no easing at each
            // cycle.
            LinearInterpolator li = new LinearInterpolator();
            animation.setInterpolator(li);
            iv_loading.startAnimation(animation);
        }

        // The loading text is applied even outside loading mode, where nothing here makes
        // ll_loading visible.
        if (!CheckUtil.isEmpty(loadingContent)) {
            loading_content.setText(loadingContent);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so only the submit and cancel views wired in initView reach a
        // branch.
        int id = v.getId();
        if (id == R.id.cancel) {
            if (listener != null) {
                // confirm is false for cancel and true for submit.
                listener.onClick(this, false);
            }
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
        // Dismissal follows any click, after the listener returns and whether or not a listener is
        // set.
        dismiss();
    }


    public void setLoadingContent(boolean isLoadingContent) {
        // Read only in initView, so this has effect only before the dialog is first created.
        this.isLoadingContent =  isLoadingContent;
    }

    public void setLoadingContent(String loadingContent) {
        this.loadingContent = loadingContent;
    }

    /**
     * Receives this dialog and whether submit (true) or cancel (false) was tapped; the dialog is
     * dismissed right after it returns.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public void startLoading() {
        // animation exists only after initView ran in loading mode; otherwise nothing happens.
        if (animation != null) {
            iv_loading.startAnimation(animation);
        }
    }

}
