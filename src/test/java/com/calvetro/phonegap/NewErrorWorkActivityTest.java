/*
 * Robolectric tests for NewErrorWorkActivity, a screen built on BaseCordovaActivity that loads a
 * local page into its WebView and runs its title bar for that page. signIn fills the real caches
 * and UserType, open starts the activity through setup, and the tests read the first URL loaded.
 * title calls setTitle on the page's JavaScript interface "app", just as the page does. Later
 * tests check which buttons that call shows and which javascript: URL each tap loads, and the last
 * test checks back navigation through the WebView history.
 */
package com.calvetro.phonegap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvetro.UserType;
import com.calvetro.db.ChildDetail;
import com.welridex.core.Lite;
import com.welridex.model.result.login.ChildrenInfo;
import com.welridex.model.result.login.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewErrorWorkActivityTest {
	/**
	 * The list page up to its stuid parameter; tests append the student's or child's id and
	 * buyState.
	 */
	static final String LIST = "file:///android_asset/ErrorWork/list.html?urlapi=127.0.0.1:18086&stuid=";
	// function 14 is 5: not bought
	static final String F14_5 = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,5";

	/** Signs in through the real stores: login, platform 836, children and user type. */
	static void signIn(String identity, String features, String... children) {
		LoginResult login = new LoginResult();
		login.setSid("S1");
		login.setName("张三");
		// The login's sid S1 is the student's own id in the URLs below.
		Lite.tableCache.saveObject("_user_login", login);
		Lite.tableCache.saveString("com.calvetro.iischool.ACCOUNT_FLATFORM", "836");
		ArrayList<ChildDetail> details = new ArrayList<ChildDetail>();
		ArrayList<ChildrenInfo> infos = new ArrayList<ChildrenInfo>();
		for (String sid : children) {
			ChildDetail detail = new ChildDetail();
			detail.setChildid(sid);
			detail.setChildname("孩子" + sid);
			details.add(detail);
			ChildrenInfo info = new ChildrenInfo();
			info.setSid(sid);
			// Only child C1 gets F14_5; any other child gets empty features.
			info.setFeatures(sid.equals("C1") ? F14_5 : "");
			infos.add(info);
		}
		Lite.tableCache.saveObject("formalChildList", details);
		// init runs last and gets the ChildrenInfo list, so it carries each child's features.
		UserType.getInstance().init(identity, features, "836", infos);
	}

	static NewErrorWorkActivity open() {
		// setup runs create, start and resume, so the page URL is already loaded when this
		// returns.
		return Robolectric.buildActivity(NewErrorWorkActivity.class).setup().get();
	}

	static WebView web(BaseCordovaActivity a) {
		return (WebView) a.findViewById(100);
	}

	/** Calls setTitle as the page does, through the JavaScript interface "app". */
	static void title(BaseCordovaActivity a, String title, String state) {
		((BaseCordovaActivity.PageBridge) shadowOf(web(a)).getJavascriptInterface("app")).setTitle(title, state);
		// The bridge call may post to the main thread, so the looper is idled before the title bar
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void studentOpensOwnListWithBuyState() {
		signIn("student", F14_5);
		// Features F14_5 give buyState 0; empty features give 1.
		assertEquals(LIST + "S1&buyState=0", shadowOf(web(open())).getLastLoadedUrl());
		signIn("student", "");
		assertEquals(LIST + "S1&buyState=1", shadowOf(web(open())).getLastLoadedUrl());
	}

	@Test
	public void parentOpensFirstChildPicksAnotherAndUploadsForIt() {
		signIn("parent", "", "C1", "C2");
		NewErrorWorkActivity a = open();
		// The first child, C1, is chosen by default, and its F14_5 gives buyState 0.
		assertEquals(LIST + "C1&buyState=0", shadowOf(web(a)).getLastLoadedUrl());
		// the picker button works before the page has set the title
		a.title_right.performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		a.title_right.performClick();
		title(a, "错题本", "99");
		// For a parent in state 99 the picked child's name goes in front of the page title.
		assertEquals("孩子C1错题本", a.title_tv.getText().toString());
		assertEquals("错题上传", a.title_jilu.getText().toString());
		assertEquals(88, a.title_jilu.getTag());
		assertEquals(66, a.title_right.getTag());
		assertEquals(View.VISIBLE, a.title_right.getVisibility());
		// In that state the picker button is shown at a fixed 25 dp width.
		assertEquals(a.dp2px(25), a.title_right.getLayoutParams().width);

		a.title_right.performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		LinearLayout rows = (LinearLayout) pop.getContentView().findViewById(R.id.layout_main);
		assertEquals(4, rows.getChildCount());
		// With two children the popup's layout holds four rows, and C2 is the one at index 3.
		assertEquals("孩子C2", ((TextView) rows.getChildAt(3)).getText().toString());
		rows.getChildAt(3).performClick();
		assertFalse(pop.isShowing());
		// Picking a child closes the popup and makes it the activity's childSid.
		assertEquals("C2", a.childSid);

		a.title_jilu.performClick();
		android.content.Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.calvetro.errorwork.ErrorWorkHomeActivity_Nav", next.getComponent().getClassName());
		// The upload button opens the nav screen for the picked child, C2, not the first.
		assertEquals("C2", next.getStringExtra("childSid"));
	}

	@Test
	public void parentWithoutChildrenGetsToastAndNoPage() {
		signIn("parent", "");
		NewErrorWorkActivity a = open();
		// A parent with no children gets this toast, and no page is loaded at all.
		assertEquals("获取孩子信息失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(web(a)).getLastLoadedUrl());
	}

	@Test
	public void titleStatesRouteButtonsToPage() {
		signIn("student", "");
		NewErrorWorkActivity a = open();
		title(a, "错题本", "99");
		// State 99 for a student shows the title alone and hides the right-hand button.
		assertEquals("错题本", a.title_tv.getText().toString());
		assertEquals(View.GONE, a.title_right.getVisibility());
		title(a, "练习", "1");
		assertEquals("训练记录", a.title_jilu.getText().toString());
		assertEquals(View.VISIBLE, a.title_jilu.getVisibility());
		a.title_jilu.performClick();
		// In state 1 the record button is shown and loads gowrongpage.
		assertEquals("javascript:gowrongpage()", shadowOf(web(a)).getLastLoadedUrl());
		title(a, "练习", "2");
		assertEquals("", a.title_jilu.getText().toString());
		a.title_jilu.performClick();
		// In state 2 its text is emptied and a tap loads examengine.showcart.
		assertEquals("javascript:examengine.showcart()", shadowOf(web(a)).getLastLoadedUrl());
		title(a, "练习", "3");
		assertEquals(View.VISIBLE, a.title_right.getVisibility());
		a.title_right.performClick();
		// State 3 shows the right-hand button, which loads getAnswerbin.
		assertEquals("javascript:getAnswerbin()", shadowOf(web(a)).getLastLoadedUrl());
		title(a, "其他", "99");
		assertEquals("其他", a.title_tv.getText().toString());
		// An unknown title hides both buttons and sets both tags to 0.
		assertEquals(Arrays.asList(View.GONE, View.GONE, 0, 0), Arrays.asList(a.title_jilu.getVisibility(),
				a.title_right.getVisibility(), a.title_jilu.getTag(), a.title_right.getTag()));
	}

	@Test
	public void backGoesThroughHistoryThenFinishes() {
		signIn("student", "");
		NewErrorWorkActivity a = open();
		shadowOf(web(a)).pushEntryToHistory("file:///android_asset/ErrorWork/list.html");
		shadowOf(web(a)).pushEntryToHistory("file:///android_asset/ErrorWork/detail.html");
		// While the WebView can go back, back goes back one page and the activity stays.
		a.findViewById(R.id.layoutback).performClick();
		assertEquals(1, shadowOf(web(a)).getGoBackInvocations());
		assertFalse(a.isFinishing());
		a.findViewById(R.id.layoutback).performClick();
		// Once there is no earlier page, back finishes the activity.
		assertTrue(a.isFinishing());
	}
}
