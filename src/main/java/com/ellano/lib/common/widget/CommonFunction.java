/*
 * Builds cancelable loading dialogs in the dialogProgress style, with either the dialog_progress
 * or the dialog_transparent_progress layout; each is returned unshown, so the caller shows and
 * later dismisses it.
 */
package com.ellano.lib.common.widget;

import android.app.Dialog;
import android.content.Context;

import com.ellano.lib.common.R;

public class CommonFunction {
	public static Dialog ShowProgressDialog(Context context) {
		Dialog loadingDialog = new Dialog(context, R.style.dialogProgress);
		loadingDialog.setContentView(R.layout.dialog_progress);
		loadingDialog.setCancelable(true);
		return loadingDialog;
	}

	public static Dialog showTransParentDialog(Context context) {
		System.gc();
		Dialog loadingDialog = new Dialog(context, R.style.dialogProgress);
		loadingDialog.setContentView(R.layout.dialog_transparent_progress);
		loadingDialog.setCancelable(true);
		return loadingDialog;
	}

}
