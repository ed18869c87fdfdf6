/*
 * Builds and shows an AlertDialog with a message, a first button and an optional second button.
 * When the context is an Activity that is already finishing, nothing is shown. The full overload
 * sets the theme, title, cancelability and buttons. It wraps each View.OnClickListener in a
 * DialogInterface listener that calls it with a null view and then dismisses the dialog. The short
 * overload supplies fixed confirm and cancel texts and passes only the confirm listener through
 * the full one.
 */
package com.ellano.gsbase.gsutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * 通用Dialog显示方法
 */
public class CommonDialog {
    /**
     * 显示自定义左右按钮的dialog<br>
     * 按钮点击后自动回收dialog
     *
     * @param context       上下文，若为正在结束的Activity则不显示
     * @param Message       显示信息
     * @param btnTextLeft   左按钮信息
     * @param onclickLeft   左按钮监听，点击完成自动回收掉dialog
     * @param btnTextRight  右按钮信息，为空时不显示右按钮
     * @param onclickRight  右按钮监听，点击完成自动回收掉dialog
     * @param isCancelable  是否可以非按钮方式回收dialog
     * @param ISAPP11       是否使用3.0(API 11)的Holo Light主题
     * @param Title         显示标题信息，可为空
     */
    public static Dialog ShowDialogWithFinishAndAction(Context context,
                                                       CharSequence Message, CharSequence btnTextLeft,
                                                       final View.OnClickListener onclickLeft,
                                                       CharSequence btnTextRight,
                                                       final View.OnClickListener onclickRight,
                                                       boolean isCancelable,
                                                       boolean ISAPP11,
                                                       CharSequence Title) {

        // Still null on the early return, so callers get null when nothing was shown and must
        // check for it.
        AlertDialog dialog = null;
        // Only an Activity can report that it is finishing; any other Context goes on to show the
        // dialog.
        if (checkActIsFinishing(context)) {
            return dialog;
        }

        AlertDialog.Builder builder;
        // ISAPP11 selects the Holo Light theme constructor; otherwise the context's default dialog
        // theme applies.
        if (ISAPP11) {
            builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        // Title is optional; null skips setTitle entirely.
        if (Title != null) {
            builder.setTitle(Title);
        }
        builder.setMessage(Message);
        builder.setCancelable(isCancelable);
        // The left text goes on the positive button. With a null listener the button gets no
        // callback; otherwise the wrapper passes null as the View, so onclickLeft must not rely on
        // its argument, and it dismisses after the listener returns.
        builder.setPositiveButton(btnTextLeft, onclickLeft == null ? null : new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                onclickLeft.onClick(null);
                dialog.dismiss();
            }

        });
        // The right button is added only when its text is non-null and non-empty; with no text,
        // onclickRight is ignored.
        if (!TextUtils.isEmpty(btnTextRight)) {
            builder.setNegativeButton(btnTextRight, onclickRight == null ? null : new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            onclickRight.onClick(null);
                            dialog.dismiss();
                        }

                    }
            );
        }

        dialog = builder.create();
        // The dialog is shown before getButton is called, because the button views are only in
        // place once the dialog has been shown.
        dialog.show();
        // The negative button's text is recolored with the platform's light background color.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(android.R.color.background_light));

        return dialog;
    }
    /**
     * 显示**确定和取消**按钮的dialog，仅确定按钮带监听<br>
     * 按钮点击后自动回收dialog
     *
     * @param context       上下文，若为正在结束的Activity则不显示
     * @param Message       显示信息
     * @param onclick       确定按钮监听，点击完成自动回收掉dialog
     */
    public static Dialog ShowDialogWithFinishAndAction(
            Context context, CharSequence Message,
            final View.OnClickListener onclick) {
        // Confirm text on the positive button with the caller's listener, cancel text on the
        // negative button with no listener, cancelable, default theme and no title.
        return ShowDialogWithFinishAndAction(context, Message, "确定", onclick,
                "取消", null, true, false, null);
    }

    /**
     * Returns true only for an Activity that is finishing; any other Context yields false.
     */
    private static boolean checkActIsFinishing(Context context){
        if(context instanceof Activity){
            return ((Activity) context).isFinishing();
        }
        return false;
    }
}
