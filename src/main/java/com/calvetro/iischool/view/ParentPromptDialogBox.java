/*
 * Builds the prompt from its layout and reports the confirm press together with the check box
 * state to an optional listener.
 */
package com.calvetro.iischool.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.calvetro.gshxy.R;

/**
 * 家长提示框：提示文字、“下次不再提示”选项和确定按钮
 */
public class ParentPromptDialogBox extends Dialog {
	private OnShowPromptClickListener listener;

	public ParentPromptDialogBox(Context ctx, int themeRes) {
		super(ctx, themeRes);
		setContentView(R.layout.dialog_parent_prompt);
		final CheckBox notShow = (CheckBox) findViewById(R.id.prompt_not_show);
		findViewById(R.id.prompt_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a listener set, confirm does not dismiss the dialog; closing it is left to
				// the listener.
				if (listener != null) {
					listener.onShowPromptClick(notShow.isChecked());
				} else {
					dismiss();
				}
			}
		});
	}

	/**
	 * Can be set at any time after construction, because the click handler reads the field when
	 * the click happens.
	 */
	public void setOnShowPromptClickListener(OnShowPromptClickListener listener) {
		this.listener = listener;
	}

	public interface OnShowPromptClickListener {
		/** nextNotShow：勾选了“下次不再提示” */
		void onShowPromptClick(boolean nextNotShow);
	}
}
