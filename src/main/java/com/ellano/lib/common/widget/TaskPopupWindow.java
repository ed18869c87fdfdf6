package com.ellano.lib.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * pop window重写
 * 当屏幕小于pop宽度的时候
 * 重新设定popwindow的宽度尺寸
 */
public class TaskPopupWindow extends PopupWindow {

    /**
     * Set by setContentView, which the three-argument constructor also calls. showAsDropDown
     * reads it.
     */
    private View mContentView;

    public TaskPopupWindow(Context context) {
        super(context);
    }

    public TaskPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        mContentView = contentView;
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        mContentView = contentView;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);

        int rel = visibleFrame.left;
        mContentView.measure(0, 0);
        int width = mContentView.getMeasuredWidth();
        // Example: content 400 px and anchor 100 px give offset 150, the left shift that centres
        // the popup under the anchor.
        int offset = width / 2 - anchor.getWidth() / 2;
        int xSurplus = anchor.getWidth() / 2 - anchor.getPaddingLeft();
        mContentView.measure(0, 0);
        // If centring would cross the screen's left edge, the width shrinks to twice the anchor's
        // left for this showing only. Example: left 100 with offset 150 gives width 200. xoff
        // shifts the popup further in both cases.
        if (offset > rel) {
            int fullWidth = getWidth();
            setWidth(rel * 2);
            super.showAsDropDown(anchor, -rel + xSurplus + xoff, yoff);
            setWidth(fullWidth);
        } else {
            super.showAsDropDown(anchor, -offset + xoff, yoff);
        }
    }
}
