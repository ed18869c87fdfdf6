/*
 * A title bar that inflates a left home button, a centre title (text or image) and a right action
 * button into itself and routes taps on those three areas to listeners. The XML constructor reads
 * the ActionBar styleable attributes and applies them through the same public setters callers use
 * later. After the first layout, two one-shot listeners record the left and right button widths.
 * Once both are known, the title area is sized to the screen width minus them. The home button
 * finishes the host Activity when no home listener is set.
 */
package com.ellano.lib.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.lib.common.R;
import com.ellano.lib.common.utils.CheckUtil;

public class ActionBar extends RelativeLayout implements
        View.OnTouchListener {

    /**
     * 左则按钮
     */
    private RelativeLayout btnHomeLay;
    /**
     * 右则按钮
     */
    private RelativeLayout btnActionLay;
    /**
     * 中间布局
     */
    private RelativeLayout titleLay;
    /**
     * 文字标题
     */
    private TextView txtTitle;

    private ImageView imgTitle;
    /**
     * 左则文字标题
     */
    private TextView txtHome;
    /**
     * 右则文字标题
     */
    private TextView txtAction;
    /**
     * 左则标题按钮
     */
    private ImageView btnHome;
    /**
     * 右则标题按钮
     */
    private ImageView btnAction;
    /**
     * 左则标题按钮的图标资源id
     */
    private int homeDrawableid;
    private OnClickListener homeClick;
    private OnClickListener titleClick;
    private OnClickListener actionClick;
    /**
     * Measured widths of the left and right button areas in pixels; they stay 0 until each area's
     * first global layout, and a 0 keeps the title width from being set.
     */
    int widthLeft;
    int widthRight;
    private TextView tv_txtAdd;
    private Fragment fragment;
    /**
     * Screen width in pixels from the default display, not the bar's own width; the title width is
     * derived from it.
     */
    int width;
    /**
     * Applied by setTitle at the time it runs; the XML constructor replaces it from titleTexColor
     * before setting any title.
     */
    int titleTexColor = Color.WHITE;
    int actionTexColor = Color.WHITE;

    /**
     * 创建ActionBar
     */
    public ActionBar(Context context) {
        super(context);
        // The one-argument path only inflates and wires the views; no title, home icon or
        // background is applied, and both text colours stay white.
        Init(context);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ActionBar);
        String title = a.getString(R.styleable.ActionBar_Title);
        // Read before setTitle below because setTitle applies the colour held at call time;
        // defaults to white.
        titleTexColor = a.getColor(R.styleable.ActionBar_titleTexColor, context.getResources().getColor(android.R.color.white));
        if (!CheckUtil.isEmpty(title))
            setTitle(title);
        // Home defaults to shown and action to hidden; hiding uses INVISIBLE, so a hidden area
        // still takes its space.
        setShowHome(a.getBoolean(R.styleable.ActionBar_showHome, true));
        boolean showActionDrawable = a.getBoolean(R.styleable.ActionBar_showActionDrawable, true);
        //显示/隐藏右标题
        setShowAction(a.getBoolean(R.styleable.ActionBar_showAction, false));
        // With showActionDrawable false, neither the action icon nor the action title from XML is
        // applied, and the action area keeps what the layout defines.
        if(showActionDrawable) {
            int drawID = a.getResourceId(R.styleable.ActionBar_ActionDrawable, 0);
            // A 0 resource id means the attribute is absent, so the layout's own icon stays.
            if (drawID != 0)
                setActionDrawable(drawID);
            String actionTitle = a.getString(R.styleable.ActionBar_ActionTitle);
            // Must be set before setActionTitle, which applies it. Without its own value it follows
            // the title's.
            actionTexColor = a.getColor(R.styleable.ActionBar_actionTexColor, titleTexColor);
            if(!CheckUtil.isEmpty(actionTitle)){
                setActionTitle(actionTitle);
            }
        }
        // The home icon is set only when the home area is visible, defaulting to icon_back; a
        // hidden home area leaves homeDrawableid at 0.
        if (btnHomeLay.getVisibility() == View.VISIBLE)
            setHomeDrawable(a.getResourceId(R.styleable.ActionBar_HomeDrawable, R.mipmap.icon_back));

        // backcolor is a colour string for Color.parseColor, with #585858 as the fallback; a
        // string parseColor cannot read throws IllegalArgumentException.
        String backcolor = a.getString(R.styleable.ActionBar_backcolor);
        if (CheckUtil.isEmpty(backcolor)) {
            setBackgroundColor(Color.parseColor("#585858"));
        } else {
            setBackgroundColor(Color.parseColor(backcolor));
        }

        // Returns the TypedArray to the framework; nothing may be read from a after this.
        a.recycle();
    }

    private void Init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.actionbar, this);
        btnHomeLay = (RelativeLayout) findViewById(R.id.btnHome_lay);
        btnActionLay = (RelativeLayout) findViewById(R.id.btnAction_lay);
        titleLay = (RelativeLayout) findViewById(R.id.title_lay);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgTitle = (ImageView) findViewById(R.id.imgTitle);
        txtHome = (TextView) findViewById(R.id.txtHome);
        btnHome = (ImageView) findViewById(R.id.btnHome);
        txtAction = (TextView) findViewById(R.id.txtAction);
        btnAction = (ImageView) findViewById(R.id.btnAction);
        tv_txtAdd = (TextView) findViewById(R.id.tv_txtAdd);
        btnHomeLay.setOnTouchListener(this);
        btnActionLay.setOnTouchListener(this);
        titleLay.setOnTouchListener(this);

        // The screen width is read once here, so a rotation or resized window does not change the
        // title width computed later.
        DisplayMetrics d = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(d);
        width = d.widthPixels;
        // Whichever of the two one-shot layout listeners fires second finds the other width
        // already set and calls changeTitleWidth; each removes itself, so later changes to the
        // button widths do not resize the title.
        btnHomeLay.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        widthLeft = btnHomeLay.getWidth();
                        if (widthRight != 0) {
                            changeTitleWidth();
                        }
                        btnHomeLay.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
        btnActionLay.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        widthRight = btnActionLay.getWidth();
                        if (widthLeft != 0) {
                            changeTitleWidth();
                        }
                        btnActionLay.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);

                    }
                });
    }

    private void changeTitleWidth() {
        LayoutParams l = (LayoutParams) titleLay
                .getLayoutParams();
        // Example: a 1080-pixel screen with a 150-pixel home area and a 200-pixel action area
        // gives the title 730 pixels.
        l.width = width - widthLeft - widthRight;
        titleLay.setLayoutParams(l);
    }

    /**
     * 获得左侧标题按钮的图标资源id
     */
    public int getHomeDrawableResId() {
        // Returns the last id passed to setHomeDrawable, or 0 if it was never called; setHomeTitle
        // does not reset it.
        return homeDrawableid;
    }

    /**
     * 设置左侧标题按钮的触发事件
     */
    public void setOnClickHomeListener(OnClickListener listener) {
        this.homeClick = listener;
    }

    public void setOnClickTitileListener(OnClickListener listener) {
        this.titleClick = listener;
    }

    /**
     * 设置右侧标题按钮的触发事件
     */
    public void setOnClickActionListener(OnClickListener listener) {
        this.actionClick = listener;
    }

    /**
     * 是否启用右侧标题按钮
     */
    public void EnabledAction(boolean enable) {
        // A disabled view does not pass touches to its OnTouchListener, so onTouch never sees the
        // action area and actionClick is not called.
        btnActionLay.setEnabled(enable);
    }

    public void setBackgroundColor(Context context, int color) {
        // The context argument is not used; this only forwards the colour.
        setBackgroundColor(color);
    }

    /**
     * 显示标题按钮(左)
     */
    public void setShowHome(boolean show) {
        // INVISIBLE keeps the area's place and width in the layout, so widthLeft is still measured
        // from it.
        btnHomeLay.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示标题按钮(右)
     */
    public void setShowAction(boolean show) {
        btnActionLay.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(String title) {
        // Text and image titles share the centre: this hides the image one, and setTitleDrawAble
        // hides the text one.
        imgTitle.setVisibility(View.GONE);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        txtTitle.setTextColor(titleTexColor);
    }

    public void setTitle(int resid) {
        imgTitle.setVisibility(View.GONE);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(resid);
        txtTitle.setTextColor(titleTexColor);
    }

    public void setTitleDrawAble(int res) {
        imgTitle.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.GONE);
        imgTitle.setImageResource(res);
    }

    /**
     * 设置文字标题(左)
     */
    public void setHomeTitle(String title) {
        btnHome.setVisibility(View.GONE);
        txtHome.setVisibility(View.VISIBLE);
        txtHome.setText(title);
    }

    /**
     * 设置图片标题(左)
     */
    public void setHomeDrawable(int resid) {
        btnHome.setVisibility(View.VISIBLE);
        txtHome.setVisibility(View.GONE);
        btnHome.setImageResource(resid);
        homeDrawableid = resid;
    }

    /**
     * 设置文字标题(右)
     */
    public void setActionTitle(String title) {
        btnAction.setVisibility(View.GONE);
        txtAction.setVisibility(View.VISIBLE);
        txtAction.setText(title);
        // actionTexColor falls back to the title colour only through the XML constructor;
        // otherwise it is white.
        txtAction.setTextColor(actionTexColor);
    }

    /**
     * 设置文字标题(右)
     *
     * @param resid
     */
    public void setActionTitle(int resid) {
        btnAction.setVisibility(View.GONE);
        txtAction.setVisibility(View.VISIBLE);
        txtAction.setText(resid);
        txtAction.setTextColor(actionTexColor);
    }

    /**
     * 设置图片标题(右)
     */
    public void setActionDrawable(int resId) {
        btnAction.setVisibility(View.VISIBLE);
        txtAction.setVisibility(View.GONE);
        btnAction.setImageResource(resId);
    }

    public void setTitleFontSize(int unit, float size) {
        if (txtTitle != null) txtTitle.setTextSize(unit, size);
    }

    public TextView getTitleView() {
        if (txtTitle != null) return txtTitle;
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers a handler, with v telling which of the three areas was touched.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == btnHomeLay) {
                // Without a home listener the bar finishes its host, which requires the view's
                // context to be an Activity.
                if (this.homeClick != null) {
                    this.homeClick.onClick(v);
                } else {
                    ((Activity) getContext()).finish();
                }
            } else if (v == btnActionLay) {
                if (this.actionClick != null) {
                    this.actionClick.onClick(v);
                }
            } else if (v == titleLay) {
                if (this.titleClick != null) {
                    this.titleClick.onClick(v);
                }
            }
        }
        // Returning false lets the touched view's own touch handling run as well.
        return false;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
