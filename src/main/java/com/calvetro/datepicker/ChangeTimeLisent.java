/*
 * Callback receiving the chosen date already formatted as a string.
 */
package com.calvetro.datepicker;

/**
 * 时间选择确定后的回调
 */
public interface ChangeTimeLisent {
	void SurezTime(String sureDate);
}
