/*
 * Passes a message straight to ToastUtils.showToast, which shows a short toast.
 */
package com.calvetro.support.view;

import android.content.Context;

import com.calvetro.traceclass.tool.ToastUtils;

public class LibToastUtils {
	public static void showToast(Context context, String msg) {
		ToastUtils.showToast(context, msg);
	}
}
