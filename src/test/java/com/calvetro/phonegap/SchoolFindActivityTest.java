/*
 * Robolectric tests for SchoolFindActivity, which loads a local index page whose URL carries the
 * student id, the URL-encoded name, a portrait path, the server addresses from the saved platform
 * and a state taken from function 32's value. A parent reaches a child's page through intent
 * extras, while a student gets their own page from the login. The student test also starts
 * SchoolServer and counts the statistic the page's opening sends. The last test checks which
 * javascript: calls the button, back and pause make.
 */
package com.calvetro.phonegap;

import static com.calvetro.phonegap.NewErrorWorkActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calvetro.UserType;
import com.calvetro.compat.PlatfromCompat;
import com.calvetro.im.service.HttpService;
import com.welridex.core.Lite;
import com.welridex.model.result.login.ChildrenInfo;
import com.welridex.model.result.login.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolFindActivityTest {
	static final String INDEX = "file:///android_asset/xiaoyuanbiaoxiannew/index.html?stuid=";
	/**
	 * These query parameters follow the stuid, names and portrait parameters and come before the
	 * final state value.
	 */
	static final String ADDRESSES = "&imgurl=127.0.0.1:18086/res&apiurl=127.0.0.1:18086&downloadurl=127.0.0.1:18086/classroom&role=1&state=";
	// function 32 is 2: bought
	static final String F32_2 = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,2";

	static String url(SchoolFindActivity a) {
		return shadowOf((WebView) a.findViewById(100)).getLastLoadedUrl();
	}

	@Test
	public void parentOpensChildPage() {
		signIn("parent", "");
		ChildrenInfo child = new ChildrenInfo();
		child.setSid("C1");
		child.setFeatures(F32_2);
		// init is called again with a child, so C1's features reach UserType; the signIn before it
		// added no children.
		UserType.getInstance().init("parent", "", "836", Arrays.asList(child));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolFindActivity.class);
		intent.putExtra("childName", "小明");
		intent.putExtra("childSid", "C1");
		intent.putExtra("childImg", "head/c1.png");
		SchoolFindActivity a = Robolectric.buildActivity(SchoolFindActivity.class, intent).setup().get();
		// The name and sid come from the extras, and the portrait is childImg behind the image
		// address. Feature value 2 gives state 1.
		assertEquals(INDEX + "C1&names=%E5%B0%8F%E6%98%8E&portrait=127.0.0.1:18086/res/head/c1.png" + ADDRESSES + "1", url(a));
	}

	@Test
	public void studentOpensOwnPageAndSendsStatistic() throws Exception {
		SchoolServer.start();
		// The last feature becomes 1, which gives state 0 in the URL below.
		signIn("student", F32_2.replace(",2", ",1"));
		// the sign-in sets the server addresses from the platform
		HttpService.initUrl(PlatfromCompat.data());
		// The count is read first, so the check below is relative to anything earlier tests sent.
		int sent = SchoolServer.statisticCount("校园表现", "S1");
		SchoolFindActivity a = Robolectric.buildActivity(SchoolFindActivity.class).setup().get();
		// Without extras the login's sid and name are used; the portrait is empty because the
		// login has no head icon.
		assertEquals(INDEX + "S1&names=%E5%BC%A0%E4%B8%89&portrait=" + ADDRESSES + "0", url(a));
		CountDownLatch done = new CountDownLatch(1);
		Lite.tasks.postRunnable(done::countDown);
		// The wait for a no-op posted to Lite.tasks gives the statistic request queued there time
		// to reach the server before the count.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(sent + 1, SchoolServer.statisticCount("校园表现", "S1"));

		// with no saved platform the page still opens, without its addresses
		Lite.tableCache.deleteValue("com.calvetro.iischool.ACCOUNT_FLATFORM");
		LoginResult login = (LoginResult) Lite.tableCache.readObject("_user_login");
		login.setHeadicon("head/s1.png");
		Lite.tableCache.saveObject("_user_login", login);
		a = Robolectric.buildActivity(SchoolFindActivity.class).setup().get();
		// Without a platform the addresses are written as the text null, and the head icon appears
		// as saved, with no address in front.
		assertEquals(INDEX + "S1&names=%E5%BC%A0%E4%B8%89&portrait=head/s1.png&imgurl=null&apiurl=null&downloadurl=null&role=1&state=0", url(a));
	}

	@Test
	public void buttonBackAndPauseCallPage() {
		signIn("student", "");
		ActivityController<SchoolFindActivity> c = Robolectric.buildActivity(SchoolFindActivity.class).setup();
		SchoolFindActivity a = c.get();
		View button = a.findViewById(R.id.screen_tv);
		button.performClick();
		// The button calls goexpression and hides itself.
		assertEquals("javascript:goexpression()", url(a));
		assertEquals(View.GONE, button.getVisibility());
		NewErrorWorkActivityTest.title(a, "表现", "1");
		// Title state 1 shows the button and state 0 hides it.
		assertEquals(View.VISIBLE, button.getVisibility());
		NewErrorWorkActivityTest.title(a, "表现", "0");
		assertEquals(View.GONE, button.getVisibility());
		a.findViewById(R.id.layoutback).performClick();
		assertEquals("javascript:goback()", url(a));
		c.pause();
		// Pausing the activity makes the page call pause.
		assertEquals("javascript:pause()", url(a));
	}
}
