/*
 * A draggable floating window that WindowManager places above other apps, inflated from
 * layout_debug and forwarding clicks to the listener given to setOnReservingClickListener. init
 * builds the window parameters and content, show adds the window (on API 23 and later only with
 * overlay permission), and hide or destroy remove it. Dragging is enabled three seconds after the
 * content is created, when a Timer posts to mTimerHandler and this view is attached as the touch
 * listener. When a touch ends, the window snaps to the left or right edge and mIsRight records the
 * side. onConfigurationChanged uses mIsRight to re-pin the window after the screen size changes.
 */
package com.ellano.gsbase.gswidget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ellano.gsbase.R;
import com.ellano.gsbase.gsutils.DisplayUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatDebugView extends FrameLayout implements View.OnTouchListener{

    private Context mContext;
    private WindowManager mWindowManager;//窗口管理类
    private WindowManager.LayoutParams mWmParams;//窗口的布局参数
    private RelativeLayout debug_view;//获取浮动窗口视图的布局
    private View rootFloatView;
    /**
     * Serves as both the right-edge x and, halved, the snapping midpoint; refreshed in
     * onConfigurationChanged.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * True when the last drag ended on the right half of the screen.
     */
    private boolean mIsRight;
    private Timer mTimer;
    /**
     * Touch offsets inside the view at ACTION_DOWN, subtracted from the raw coordinates so the
     * touched point stays under the finger while dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    /**
     * The what code that mTimerHandler reacts to.
     */
    private final int HANDLER_TYPE_CANCEL_ANIM = 101;

    private View.OnClickListener onReservingClickListener;
    public void setOnReservingClickListener(View.OnClickListener onReservingClickListener)
    {
        this.onReservingClickListener = onReservingClickListener;
    }

    public FloatDebugView(Context context) {
        super(context);

        init(context);
    }

    /**
     * The parameter shadows the field and is stored into this.mContext.
     */
    private void init(Context mContext) {

        this.mContext = mContext;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        //获取屏幕宽度
        mScreenWidth = dm.widthPixels;
        //获取屏幕高度
        mScreenHeight = dm.heightPixels;

        mWmParams = new WindowManager.LayoutParams();

        // The window type depends on API level; from 26 apps may add only the overlay type. On 23+
        // show() also requires overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            mWmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // RGBA_8888 provides an alpha channel, so transparent parts of the layout show what lies
        // beneath.
        mWmParams.format = PixelFormat.RGBA_8888; // 背景透明
        // NOT_FOCUSABLE keeps key focus, including back presses, with the window underneath.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // LEFT|TOP makes x and y offsets from the screen's top-left corner, which the drag math
        // and edge snapping rely on.
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        // Starts with x at the screen width, i.e. on the right edge.
        mWmParams.x = mScreenWidth;
        mWmParams.y = DisplayUtils.dip2px(mContext, 150);
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The inflated content is this frame's only child; this FrameLayout itself is the view
        // show() hands to WindowManager.
        View view = createView(mContext);
        addView(view);

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        //获取屏幕宽度
        mScreenWidth = dm.widthPixels;
        //获取屏幕高度
        mScreenHeight = dm.heightPixels;

        // y is always kept; x is re-pinned to the new width only when the window sits on the
        // right, so a right-edge window stays on the right after rotation.
        int oldX = mWmParams.x;
        int oldY = mWmParams.y;

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = oldY;
                } else {
                    mWmParams.x = oldX;
                    mWmParams.y = oldY;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = oldY;
                } else {
                    mWmParams.x = oldX;
                    mWmParams.y = oldY;
                }
                break;
            default:
                break;
        }

        mWindowManager.updateViewLayout(FloatDebugView.this, mWmParams);
    }

    private View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 获取浮动窗口视图所在布局
        rootFloatView = inflater.inflate(R.layout.layout_debug, null);
        // refreshFloatMenu casts debug_view's layout params to FrameLayout.LayoutParams, so its
        // parent in layout_debug must be a FrameLayout.
        debug_view = (RelativeLayout) rootFloatView.findViewById(R.id.debug_view);

        // 3秒后再启用拖动
        timerForHide();

        // The listener field is read at click time, so setOnReservingClickListener can be called
        // after construction.
        rootFloatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReservingClickListener != null)
                    onReservingClickListener.onClick(view);
            }
        });

        // UNSPECIFIED lets the content measure to its natural size before it is attached to any
        // window.
        rootFloatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return rootFloatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are relative to the screen, while getX and getY below are relative to
        // the touched view.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where inside the view the finger landed; the layout update reuses the
                // unchanged params.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mWindowManager.updateViewLayout(FloatDebugView.this,
                        mWmParams);

                break;

            case MotionEvent.ACTION_MOVE:
                float mMoveStartX = event.getX();
                float mMoveStartY = event.getY();
                // Both axes must move more than 3 px, so a purely horizontal or vertical drag does
                // not move the window. E.g. start (40,30), then raw (500,800) with local (45,36)
                // gives x=460, y=770.
                if (Math.abs(mTouchStartX - mMoveStartX) > 3
                        && Math.abs(mTouchStartY - mMoveStartY) > 3) {
                    mWmParams.x = (int) (x - mTouchStartX);
                    mWmParams.y = (int) (y - mTouchStartY);
                    mWindowManager.updateViewLayout(FloatDebugView.this,
                            mWmParams);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snaps at the screen midpoint: on a 1080 px screen, x of 540 or more goes to 1080
                // and the window counts as right; anything less goes to 0.
                if (mWmParams.x >= (mScreenWidth / 2)) {
                    mWmParams.x = mScreenWidth;
                    mIsRight = true;
                } else if (mWmParams.x < (mScreenWidth / 2)) {
                    mIsRight = false;
                    mWmParams.x = 0;
                }
                // Realigns the content inside the window to the snapped side before the window is
                // moved.
                refreshFloatMenu(mIsRight);
                mWindowManager.updateViewLayout(FloatDebugView.this,
                        mWmParams);
                // Offsets are cleared so the next gesture starts from a fresh ACTION_DOWN.
                mTouchStartY = mTouchStartX = 0;
                break;
        }
        // Returning false lets rootFloatView's own touch handling run, so taps still reach its
        // click listener.
        return false;
    }

    /**
     * removeView throws when this view is not attached; the exception is printed and swallowed.
     */
    private void removeFloatView() {
        try {
            mWindowManager.removeView(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same removal as removeFloatView; exceptions, such as for a view that is not attached, are
     * printed and ignored.
     */
    public void hide() {
        try {
            mWindowManager.removeView(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * On API 23 and later without overlay permission, nothing is added and no error is reported.
     */
    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mContext)) {
                mWindowManager.addView(this, mWmParams);
            }
        } else {
            mWindowManager.addView(this, mWmParams);
        }
    }

    /**
     * Sets debug_view's gravity to the snapped side; the left branch also zeroes its margins.
     */
    private void refreshFloatMenu(boolean isRight) {
        if(isRight){

            //调整悬浮窗图标
            FrameLayout.LayoutParams paramsFloatImage = (FrameLayout.LayoutParams) debug_view.getLayoutParams();
            paramsFloatImage.gravity = Gravity.RIGHT;
            debug_view.setLayoutParams(paramsFloatImage);

            //调整悬浮窗显示框
            FrameLayout.LayoutParams paramsFlFloat = (FrameLayout.LayoutParams) debug_view.getLayoutParams();
            paramsFlFloat.gravity = Gravity.RIGHT;
            debug_view.setLayoutParams(paramsFlFloat);
        }
        else{

            //调整悬浮窗图标
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) debug_view.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.LEFT;
            debug_view.setLayoutParams(params);

            //调整悬浮窗显示框
            FrameLayout.LayoutParams paramsFlFloat = (FrameLayout.LayoutParams) debug_view.getLayoutParams();
            paramsFlFloat.gravity = Gravity.LEFT;
            debug_view.setLayoutParams(paramsFlFloat);
        }
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it touches no views and only sends a
     * message for mTimerHandler to handle.
     */
    private void timerForHide(){
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mTimerHandler.sendEmptyMessage(HANDLER_TYPE_CANCEL_ANIM);
            }
        }, 3000);
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so this view
     * must be created on a thread that has one, normally the main thread.
     */
    final Handler mTimerHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_TYPE_CANCEL_ANIM:
                    // Enables dragging, then cancels and drops the one-shot Timer since its task
                    // has run.
                    rootFloatView.setOnTouchListener(FloatDebugView.this);
                    mTimer.cancel();
                    mTimer = null;
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * hide runs before removeFloatView; both catch and print any exception from removal.
     */
    public void destroy(){
        hide();
        removeFloatView();

    }
}
