/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout), which Maven Central does not
 * serve: a row of tab text views. A tap on a tab calls onTabSelect, or onTabReselect when it is
 * the current tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
	private int currentTab;
	private OnTabSelectListener listener;

	public CommonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Empty data just leaves no tabs here and null fails with NullPointerException, while the
	 * library's setTabData throws IllegalStateException for both; entity icons are not drawn.
	 */
	public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
		removeAllViews();
		currentTab = 0;
		for (int i = 0; i < tabEntitys.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(tabEntitys.get(i).getTabTitle());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == currentTab) {
						if (listener != null) {
							listener.onTabReselect(position);
						}
						return;
					}
					currentTab = position;
					updateTabStyles();
					if (listener != null) {
						listener.onTabSelect(position);
					}
				}
			});
			addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		updateTabStyles();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	private void updateTabStyles() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == currentTab);
			tab.setTextColor(i == currentTab ? Color.WHITE : Color.parseColor("#B3E5FC"));
		}
	}
}
