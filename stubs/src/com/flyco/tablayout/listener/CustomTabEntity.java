/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which Maven Central does not serve: the data
 * of one tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
	String getTabTitle();

	int getTabSelectedIcon();

	int getTabUnselectedIcon();
}
