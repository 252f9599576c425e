/*
 * Tests SelectTimeAdapter's rows, which show grade plus class and the start and end time of a
 * Teachermebers item, and the pickers behind the two time layouts. Times are made relative to now
 * in the same minute format the rows show. pick taps a layout, fills the DatePicker and TimePicker
 * of the latest AlertDialog, and presses its positive button. Each pick is followed by checks on
 * the value the item kept and the latest toast.
 */
package com.calvetro.newwork.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calvetro.previewwork.R;
import com.calvetro.tearchsendwork.model.Teachermebers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectTimeAdapterTest {
	/**
	 * Minute precision makes picked times match the stored text; it also makes the past-start
	 * check allow for the minute ticking over.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private String inDays(int days) {
		// days * 86400000L is computed in long, so the offset cannot overflow int. For example,
		// inDays(1) is this minute tomorrow.
		return format.format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	private static Teachermebers row(String start, String end, String classname) {
		Teachermebers item = new Teachermebers();
		item.setStartTime(start);
		item.setEndTime(end);
		item.setGradename("三年级");
		item.setClassname(classname);
		return item;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Depth-first search that checks the view itself before its children and returns the first
		// match, or null.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the layout and confirms the picker at the given time. */
	private void pick(View row, int layout, String time) throws Exception {
		row.findViewById(layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Calendar at = Calendar.getInstance();
		at.setTime(format.parse(time));
		View decor = dialog.getWindow().getDecorView();
		// Calendar.MONTH is zero-based like the month argument of DatePicker.updateDate, so it is
		// passed on as is.
		find(decor, DatePicker.class).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
		find(decor, TimePicker.class).setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
		find(decor, TimePicker.class).setCurrentMinute(at.get(Calendar.MINUTE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's handler may post its work, so the looper is idled before the item
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rowsShowTheClassAndPickersCheckTheTimes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String start = inDays(1), end = inDays(3), start2 = inDays(2), end5 = inDays(5);
		Teachermebers item = row(start, end, "1班");
		SelectTimeAdapter adapter = new SelectTimeAdapter(activity, 0, Arrays.asList(item, row(start, null, "2班")));
		FrameLayout parent = new FrameLayout(activity);
		View second = adapter.getView(1, null, parent);
		// The second item has no end time, so its end column shows fixed text in place of a time.
		assertEquals("三年级2班 " + start + " 截止时间", text(second));
		View first = adapter.getView(0, null, parent);
		assertEquals("三年级1班 " + start + " " + end, text(first));

		// Start moves from day 1 to day 2, still before the end on day 3, so it is kept.
		pick(first, R.id.start_time_layout, start2);
		assertEquals(start2, item.getStartTime());
		// Day 4 is after the end on day 3, so start stays at day 2 and the end-after-start toast
		// shows.
		pick(first, R.id.start_time_layout, inDays(4));
		assertEquals(start2, item.getStartTime());
		assertEquals("截止时间要大于开始时间", ShadowToast.getTextOfLatestToast());
		// A past start is replaced by the current time, and the minute may change during the pick,
		// so either reading is accepted.
		String before = format.format(new Date());
		pick(first, R.id.start_time_layout, inDays(-1));
		assertTrue(item.getStartTime().equals(before) || item.getStartTime().equals(format.format(new Date())));
		assertEquals("开始时间不能早于当前时间", ShadowToast.getTextOfLatestToast());

		// End moves to day 5, after the start, and is kept.
		pick(first, R.id.end_time_layout, end5);
		assertEquals(end5, item.getEndTime());
		// Resetting makes the last assertion prove that the rejected end made its own toast.
		ShadowToast.reset();
		pick(first, R.id.end_time_layout, inDays(-2));
		assertEquals(end5, item.getEndTime());
		assertEquals("三年级1班 " + item.getStartTime() + " " + end5, text(first));
		assertEquals("截止时间要大于开始时间", ShadowToast.getTextOfLatestToast());
	}

	private static String text(View row) {
		// Joins the row's class, start and end texts with spaces, in the same shape the assertions
		// build.
		return ((TextView) row.findViewById(R.id.class_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.start_time)).getText() + " "
				+ ((TextView) row.findViewById(R.id.end_time)).getText();
	}
}
