/*
 * Adds nothing to TextView; its single constructor is the one that XML layout inflation calls.
 */
package com.calvetro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带背景的文字按钮
 */
public class CustumBgTextView extends TextView {

	public CustumBgTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
