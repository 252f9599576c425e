/*
 * RelativeLayout with no added behavior; its only constructor is the one used for XML inflation.
 */
package com.calvetro.fast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 快捷首页的根布局，背景随身份更换
 */
public class MyGroupView extends RelativeLayout {

	public MyGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
