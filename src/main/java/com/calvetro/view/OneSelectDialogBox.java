/*
 * Builds a one-button dialog from its layout with the given title and message, and reports the
 * confirm press to an optional listener.
 */
package com.calvetro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvetro.gshxy.R;

/**
 * 单按钮提示框：标题、内容、确定
 */
public class OneSelectDialogBox extends Dialog {
	private OnConfirmButtonClickListener onConfirmButtonClickListener;

	public interface OnConfirmButtonClickListener {
		public void onConfirmClick();
	}

	public OneSelectDialogBox(Context context, String title, String message, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.dialog_one_select);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm never closes the dialog by itself. Without a listener the button does
				// nothing, so whoever sets a listener should dismiss the dialog there.
				if (onConfirmButtonClickListener != null) {
					onConfirmButtonClickListener.onConfirmClick();
				}
			}
		});
	}

	public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener listener) {
		this.onConfirmButtonClickListener = listener;
	}
}
