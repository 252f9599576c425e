/*
 * Drives HomeActivity under Robolectric to check the circle screen: which pages and tabs appear
 * for each identity, feature string and saved platform prefix, what the plus area starts, and how
 * publish and comment results come back into the page lists. Each test signs in through start,
 * which writes the login and platform into Lite.tableCache and initialises UserType before it
 * builds the activity, so those writes must come first. Screens load data through Lite.tasks, so
 * settle must follow every action that sends a request before any view is read. pages, page, list
 * and row read state straight from the ViewPager adapter and freshly built row views.
 */
package com.calvetro.fast.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvetro.UserType;
import com.calvetro.fast.HomeActivity;
import com.calvetro.fast.adapter.FastHomeAdapter;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.ui.PublishActivity;
import com.calvetro.iischool.ui.cirle.CirleCommentActivity;
import com.calvetro.iischool.ui.cirle.friendcirle.ui.PushFriendCrileActivity;
import com.calvetro.iischool.ui.teachingresearchcirle.TeachingPublishActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.welridex.core.Lite;
import com.welridex.model.result.login.LoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import schoolserver.SchoolServer;

/** The circle (J8): HomeActivity hosting CircleFragment, its pages, publish and comment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {
	/**
	 * SchoolServer.start runs before each test so the requests sent by the screens have a server
	 * that answers them.
	 */
	@Before
	public void server() throws Exception {
		SchoolServer.start();
	}

	@Test
	public void pagesAndTabsByRolePlatformAndFunction25() throws Exception {
		// A student with features(1, 1) on 836 gets only the friend page; a teacher with the same
		// features also gets the teaching page, and setting f25 to 0 removes it.
		HomeActivity home = start("student", "s2003", features(1, 1), "836");
		assertEquals("FriendCirleFragment:朋友圈", pages(home));
		assertEquals(View.GONE, home.findViewById(R.id.layoutAddClub).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layoutback).getVisibility());
		// the friend page lists the posts of the student's friend circle, newest first, with their comments
		assertEquals(2, list(page(home, 0)).getAdapter().getCount());
		assertEquals("今天的运动会太精彩了", row(page(home, 0), 0, R.id.post_content));
		assertEquals("王老师：为你们骄傲", row(page(home, 0), 0, R.id.post_replies));

		assertEquals("FriendCirleFragment:朋友圈 TeachingResearchFragment:教研圈", pages(start("teacher", "t1001", features(1, 1), "836")));
		assertEquals("FriendCirleFragment:朋友圈", pages(start("teacher", "t1001", features(1, 0), "836")));
		// prefixes and friendPages are paired by index: the first four prefixes expect
		// FriendCirleFragment and 925 and 100 expect CircleFriendsFragment, and the prefix is the
		// assertion message, so a failure names the platform.
		String[] prefixes = {"198", "815", "836", "9836", "925", "100"};
		String[] friendPages = {"FriendCirleFragment", "FriendCirleFragment", "FriendCirleFragment", "FriendCirleFragment", "CircleFriendsFragment", "CircleFriendsFragment"};
		for (int i = 0; i < prefixes.length; i++) {
			assertEquals(prefixes[i], friendPages[i] + ":朋友圈", pages(start("parent", "p3001", features(1, 1), prefixes[i])));
		}
	}

	@Test
	public void tabSwitchPlusAndPublishedPostsComeBackWithTheirCodes() throws Exception {
		HomeActivity home = start("teacher", "t1001", features(1, 1), "836");
		ViewPager pager = home.findViewById(R.id.container_circle);
		// The test relies on the first fragment in the support manager being the CircleFragment.
		CircleFragment circle = (CircleFragment) home.getSupportFragmentManager().getFragments().get(0);
		// Page 0 is current at launch, so the teaching fragment does not count as shown until tab
		// 1 is clicked.
		assertFalse(circle.isShowSubFragment(circle.teachingResearchFragment));
		tab(home, 1);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(circle.isShowSubFragment(circle.teachingResearchFragment));
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutPlus).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layoutAddClub).getVisibility());

		// the teaching page: its circle id goes to TeachingPublishActivity, RESULT_OK refreshes the page
		IntentForResult started = plus(home);
		assertEquals(TeachingPublishActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("r836", started.intent.getStringExtra("clubId"));
		Activity screen = send(home, started, "教研活动照片已上传");
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("教研活动照片已上传", row(page(home, 1), 0, R.id.post_content));
		// Joining the second row's author and content checks that the older teaching post now sits
		// below the new one.
		assertEquals("王老师：下周三公开课，请各位老师带上评课表", row(page(home, 1), 1, R.id.post_author) + "：" + row(page(home, 1), 1, R.id.post_content));

		// the friend page: PushFriendCrileActivity on 836, result code 200 refreshes the page
		tab(home, 0);
		assertEquals(0, pager.getCurrentItem());
		started = plus(home);
		assertEquals(PushFriendCrileActivity.class.getName(), started.intent.getComponent().getClassName());
		screen = send(home, started, "明天春游");
		// The friend publish screen returns 200 rather than RESULT_OK, and HomeActivity is handed
		// whichever code the screen set.
		assertEquals(200, shadowOf(screen).getResultCode());
		assertEquals("明天春游", row(page(home, 0), 0, R.id.post_content));
		// The friend page holds three rows after this publish, with the new post first.
		assertEquals(3, list(page(home, 0)).getAdapter().getCount());
	}

	@Test
	public void plusOpensThePublishScreenOfThePlatformOrTellsOfNoTeachingCircle() throws Exception {
		// The saved prefix picks the publish screen: 9836 and 925 open PushFriendCrileActivity,
		// while 815, 100 and an empty prefix open PublishActivity.
		assertEquals(PushFriendCrileActivity.class.getName(), plus(start("student", "s2003", features(1, 0), "9836")).intent.getComponent().getClassName());
		assertEquals(PushFriendCrileActivity.class.getName(), plus(start("parent", "p3001", features(1, 0), "925")).intent.getComponent().getClassName());
		assertEquals(PublishActivity.class.getName(), plus(start("student", "s2003", features(1, 0), "815")).intent.getComponent().getClassName());
		assertEquals(PublishActivity.class.getName(), plus(start("teacher", "t1001", features(1, 1), "100")).intent.getComponent().getClassName());
		// no saved platform
		assertEquals(PublishActivity.class.getName(), plus(start("student", "s2003", features(1, 0), "")).intent.getComponent().getClassName());

		// The test expects teacher t1002 to have no teaching circle, so tapping plus on tab 1
		// starts nothing and shows the frement_noteachingcircle toast instead.
		HomeActivity home = start("teacher", "t1002", features(1, 1), "836");
		tab(home, 1);
		home.findViewById(R.id.layoutPlus).performClick();
		assertNull(shadowOf(home).getNextStartedActivityForResult());
		assertEquals(home.getString(R.string.frement_noteachingcircle), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void functionType0Of2ShowsTheBackAreaAndATapFinishesHome() throws Exception {
		// features(2, 1) makes the first value 2, which shows the back area; with 1, as in the
		// first test, it stays GONE.
		HomeActivity home = start("teacher", "t1001", features(2, 1), "836");
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutback).getVisibility());
		assertFalse(home.isFinishing());
		((CircleFragment) home.getSupportFragmentManager().getFragments().get(0)).getView().performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void aCommentComesBackThroughOnActivityResultAndShowsUnderItsPost() throws Exception {
		HomeActivity home = start("student", "s2003", features(1, 0), "836");
		ListView list = list(page(home, 0));
		// getView builds row 1 afresh, and clicking its post_comment starts CirleCommentActivity
		// for a result.
		list.getAdapter().getView(1, null, list).findViewById(R.id.post_comment).performClick();
		IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(CirleCommentActivity.class.getName(), started.intent.getComponent().getClassName());
		Activity screen = send(home, started, "谢谢老师");
		assertEquals("谢谢老师", shadowOf(screen).getResultIntent().getStringExtra("content"));
		// The reply is shown as the name that start saved, sid plus 的名字, then the text, and only
		// under row 1; row 0 keeps its earlier reply.
		assertEquals("s2003的名字：谢谢老师", row(page(home, 0), 1, R.id.post_replies));
		assertEquals("王老师：为你们骄傲", row(page(home, 0), 0, R.id.post_replies));
	}

	/** Signs in through the real stores and starts HomeActivity; its pages have loaded on return. */
	private static HomeActivity start(String identity, String sid, String features, String prefix) throws Exception {
		// The name is derived from the sid, so a comment's author can be predicted: s2003 becomes
		// s2003的名字.
		LoginResult login = new LoginResult();
		login.setSid(sid);
		login.setName(sid + "的名字");
		login.setSchoolTaocan("1");
		Lite.tableCache.saveObject("_user_login", login);
		Lite.tableCache.saveString("com.calvetro.iischool.ACCOUNT_FLATFORM", prefix);
		UserType.getInstance().init(identity, features, prefix, null);
		// setup takes the activity through create, start and resume; settle then lets the first
		// page loads finish before the caller reads views.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		return home;
	}

	/** Function 0 of type0 and function 25 of f25. */
	private static String features(int type0, int f25) {
		// Builds 26 comma-separated values, where only index 0 and index 25 vary; features(2, 0)
		// gives "2,1,1,1,0,…,5,…,0" with 2 first and 0 last.
		return type0 + ",1,1,1,0,0,0,0,0,0,0,0,0,0,5,0,0,0,0,0,0,0,0,0,0," + f25;
	}

	/** Waits for the background requests and what they post to the main thread (a request may start another). */
	private static void settle() throws InterruptedException {
		// Each round queues a marker on Lite.tasks, blocks until it runs, then idles the main
		// looper so the results that were posted get handled; three rounds cover a request whose
		// result sends another. A wait over 20 seconds fails the test.
		for (int i = 0; i < 3; i++) {
			CountDownLatch done = new CountDownLatch(1);
			Lite.tasks.postRunnable(done::countDown);
			assertTrue(done.await(20, TimeUnit.SECONDS));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String pages(HomeActivity home) {
		FastHomeAdapter adapter = (FastHomeAdapter) ((ViewPager) home.findViewById(R.id.container_circle)).getAdapter();
		CommonTabLayout tabs = home.findViewById(R.id.fast_circle_tabbar);
		// When the tab count differs from the page count the string starts with "tabs!=pages ", so
		// any expected-name assertion fails.
		StringBuilder names = new StringBuilder(tabs.getChildCount() == adapter.getCount() ? "" : "tabs!=pages ");
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each entry is the page's simple class name, a colon and the tab text, separated by
			// spaces, for example "FriendCirleFragment:朋友圈 TeachingResearchFragment:教研圈".
			names.append(i == 0 ? "" : " ").append(adapter.getItem(i).getClass().getSimpleName()).append(':').append(((TextView) tabs.getChildAt(i)).getText());
		}
		return names.toString();
	}

	private static Fragment page(HomeActivity home, int i) {
		return ((FastHomeAdapter) ((ViewPager) home.findViewById(R.id.container_circle)).getAdapter()).getItem(i);
	}

	private static ListView list(Fragment page) {
		return page.getView().findViewById(R.id.post_list);
	}

	private static String row(Fragment page, int i, int id) {
		ListView list = list(page);
		// Passing a null convertView inflates a new row each time, so the text reflects the
		// adapter's data at the moment of the call.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	private static void tab(HomeActivity home, int i) {
		((CommonTabLayout) home.findViewById(R.id.fast_circle_tabbar)).getChildAt(i).performClick();
	}

	private static IntentForResult plus(HomeActivity home) {
		home.findViewById(R.id.layoutPlus).performClick();
		// getNextStartedActivityForResult takes the recorded start off the shadow's queue and
		// returns null when the tap started nothing.
		return shadowOf(home).getNextStartedActivityForResult();
	}

	/** Runs the started screen: types the text, taps send, hands its result back to HomeActivity. */
	private static Activity send(HomeActivity home, IntentForResult started, String text) throws Exception {
		// The screen is built with the very intent HomeActivity started, so extras such as clubId
		// reach it.
		Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup().get();
		((EditText) screen.findViewById(R.id.input_text)).setText(text);
		screen.findViewById(R.id.input_send).performClick();
		// This settle lets the send request finish; the screen is expected to be finishing only
		// after that.
		settle();
		assertTrue(screen.isFinishing());
		// receiveResult passes the screen's code and data to HomeActivity's onActivityResult, and
		// the second settle lets the refresh that this triggers load the page.
		shadowOf(home).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		settle();
		return screen;
	}
}
