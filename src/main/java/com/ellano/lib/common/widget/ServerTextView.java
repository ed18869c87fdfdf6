/*
 * A text view that the user can drag within a parent passed at construction, moving it by
 * translation only; a finished drag does not count as a click. A null parent throws on the first
 * touch.
 */
package com.ellano.lib.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 服务器回显控件
 * 可手动调整位置
 */
public class ServerTextView extends AppCompatTextView {
    private int mDownX;
    private int mDownY;
    private boolean mIsMove;
    private ViewGroup mParent;
    /**
     * System touch slop in pixels; movement up to this size is not treated as a drag.
     */
    private int mScaledTouchSlop;

    public ServerTextView(Context context, ViewGroup parent) {
        super(context);
        mParent = parent;
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mParent == null) {
            throw new NullPointerException("parent must no-null");
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsMove = false;
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-local coordinates under the finger.
                mDownX = (int) event.getRawX();
                mDownY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                int xDiff = moveX - mDownX;
                int yDiff = moveY - mDownY;
                // The reference point is updated only after a step past the slop, so small moves
                // add up until they cross it.
                if (Math.abs(xDiff) > mScaledTouchSlop || Math.abs(yDiff) > mScaledTouchSlop) {
                    // Horizontal translation is kept between -getLeft() and 0, so the view moves
                    // left only, at most to the parent's left edge. Example: left 300, translation
                    // -100 and xDiff -250 give -350, clamped to -300.
                    if (getTranslationX() + xDiff < 0 && getTranslationX() + xDiff < -getLeft()) {
                        setTranslationX(-getLeft());
                    } else if (getTranslationX() + xDiff > 0) {
                        setTranslationX(0);
                    } else {
                        setTranslationX(getTranslationX() + xDiff);
                    }
                    // Vertical translation is kept between 0 and the parent height minus
                    // getBottom(), so the view moves down only, until its bottom meets the
                    // parent's.
                    if (getTranslationY() + yDiff < 0) {
                        setTranslationY(0);
                    } else if (getTranslationY() + yDiff > mParent.getHeight() - getBottom()) {
                        setTranslationY(mParent.getHeight() - getBottom());
                    } else {
                        setTranslationY(getTranslationY() + yDiff);
                    }
                    mIsMove = true;
                    mDownX = moveX;
                    mDownY = moveY;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Skipping super after a drag keeps the lift from counting as a click; the pressed
                // state and a pending long press are cleared instead.
                if (mIsMove) {
                    setPressed(false);
                    cancelLongPress();
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
