/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which Maven Central does not serve: told of a
 * tap on a tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
	void onTabSelect(int position);

	void onTabReselect(int position);
}
