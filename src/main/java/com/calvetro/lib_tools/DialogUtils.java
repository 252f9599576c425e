/*
 * Keeps one shared progress dialog. lloading closes any earlier dialog before it shows a new one
 * that cannot be cancelled, and dismsiDialog closes and forgets it.
 */
package com.calvetro.lib_tools;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载提示框，同一时间只显示一个
 */
public class DialogUtils {
	private static DialogUtils instance;
	private ProgressDialog dialog;

	public static synchronized DialogUtils getInstance() {
		if (instance == null) {
			instance = new DialogUtils();
		}
		return instance;
	}

	public void lloading(Context ctx, String message) {
		dismsiDialog();
		dialog = new ProgressDialog(ctx);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void dismsiDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				// 所属界面已关闭
				e.printStackTrace();
			}
		}
		// Cleared even when the dialog was not showing, so later calls never reach an old dialog.
		dialog = null;
	}
}
