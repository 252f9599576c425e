/*
 * Robolectric tests that drive LiteImService only through broadcasts and then check which activity
 * it starts, whether it stops itself and what it clears from the caches and preferences. setUp
 * creates the service and marks the app's process as cached, and each case sends broadcasts
 * through send, which delivers them on the main looper and returns the activity started in
 * response. Process importance is the shared state: it is set before a broadcast because the first
 * test shows a foreground process gets no screen at all. UserType and LiteChat.chatclient are
 * singletons, so each case sets them itself.
 */
package com.calvetro.im.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.calvetro.UserType;
import com.calvetro.app.notice.NoticeViewPageHome;
import com.calvetro.fast.QuickHomeActivity;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.ui.IMChatActivity;
import com.calvetro.iischool.ui.MainTabActivity;
import com.calvetro.view.OneSelectDialogBox;
import com.welridex.backends.android.chat.easemob.EasemobNotifysManager;
import com.welridex.core.Lite;
import com.welridex.core.chat.LiteChat;
import com.welridex.model.result.login.LoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiteImServiceTest {
	private Application app;
	private ServiceController<LiteImService> controller;

	@Before
	public void setUp() {
		// The service is created before any broadcast so its receiver is in place; the SDK test
		// destroys it and builds another.
		app = RuntimeEnvironment.getApplication();
		controller = Robolectric.buildService(LiteImService.class).create();
		// A cached process counts as in the background, so show broadcasts start a screen until
		// the first test raises the importance to foreground.
		importance(RunningAppProcessInfo.IMPORTANCE_CACHED);
	}

	/** How far in front the app's own process is; the app has no task until a screen opens. */
	private void importance(int importance) {
		RunningAppProcessInfo process = new RunningAppProcessInfo();
		process.pid = Process.myPid();
		process.importance = importance;
		// The shadow ActivityManager then reports a single running process, this app's own pid,
		// with the given importance.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
	}

	private Intent send(Intent intent) {
		// Idling the main looper delivers the broadcast. The result is the next started activity
		// not yet taken, or null when none was started, so each call consumes one.
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static Intent show() {
		// A new intent each call, since putExtra changes the intent in place and one case's extras
		// must not reach the next.
		return new Intent("com.calvetro.im.show.main");
	}

	@Test
	public void notificationTapOpensChatNoticeOrMainScreen() {
		// With platform 198 a plain show opens MainTabActivity; after the init below with 836 it
		// opens QuickHomeActivity instead.
		UserType.getInstance().init("teacher", "0", "198", null);
		Intent single = send(show().putExtra("chatType", true).putExtra("chatUserId", "u1").putExtra("userType", 2));
		assertEquals(IMChatActivity.class.getName(), single.getComponent().getClassName());
		// getSerializableExtra gives null for an absent extra, so this passes only if groupchat
		// was really put as false.
		assertEquals(Boolean.FALSE, single.getSerializableExtra("groupchat"));
		assertEquals("u1", single.getStringExtra("chatUserId"));
		assertEquals(2, single.getIntExtra("userType", -1));

		// With isgroup the chat opens as a group; at_position is read with default 0, so 3 must
		// come from the extra.
		Intent group = send(show().putExtra("chatType", true).putExtra("isgroup", true).putExtra("at_position", 3));
		assertEquals(Boolean.TRUE, group.getSerializableExtra("groupchat"));
		assertEquals(3, group.getIntExtra("at_position", 0));

		// Without chatType, isnotice picks the notice screen over the main one.
		assertEquals(NoticeViewPageHome.class.getName(), send(show().putExtra("isnotice", true)).getComponent().getClassName());
		assertEquals(MainTabActivity.class.getName(), send(show()).getComponent().getClassName());
		UserType.getInstance().init("teacher", "0", "836", null);
		assertEquals(QuickHomeActivity.class.getName(), send(show()).getComponent().getClassName());

		importance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		// In the foreground a show broadcast starts nothing, so send returns null.
		assertNull(send(show()));
	}

	@Test
	public void belowAndroid13OnlyTheAppsOwnBroadcastsReachTheService() throws Exception {
		// The setUp service is destroyed so the broadcasts below are checked against the one built
		// under SDK 28.
		controller.destroy();
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is faked only while create registers the receiver and is restored in finally, so
		// a failing create cannot leave later tests on level 28.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		try {
			controller = Robolectric.buildService(LiteImService.class).create();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// another installed app's broadcast is not taken, the app's own is
		PackageInfo launcher = new PackageInfo();
		launcher.packageName = "com.calvetro.launcher";
		shadowOf(app.getPackageManager()).installPackage(launcher);
		// A context of the installed package sends the exit broadcast as if from that other app.
		app.createPackageContext(launcher.packageName, 0).sendBroadcast(new Intent("android.intent.action.exit"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(controller.get()).isStoppedBySelf());
		send(new Intent("android.intent.action.exit"));
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}

	@Test
	public void exitClearsPlatformAndLoginAndStops() {
		// A platform, a login and a saved username are seeded so the test can check that exit
		// removes each one.
		Lite.tableCache.saveString("com.calvetro.iischool.ACCOUNT_FLATFORM", "836");
		Lite.tableCache.saveObject("_user_login", new LoginResult());
		app.getSharedPreferences("login_data", 0).edit().putString("username", "836000000001").commit();
		send(new Intent("android.intent.action.exit"));
		assertNull(Lite.tableCache.readString("com.calvetro.iischool.ACCOUNT_FLATFORM"));
		assertFalse(LiteChat.chatclient.islogin());
		assertFalse(app.getSharedPreferences("login_data", 0).contains("username"));
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}

	private Intent confirmPrompt(String applystatus, String applytype) {
		// The tips text sent here is what the dialog must show as its message.
		send(new Intent("1070").putExtra("applystatus", applystatus).putExtra("applytype", applytype).putExtra("tips", "认证已处理"));
		OneSelectDialogBox dialog = (OneSelectDialogBox) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("认证已处理", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_confirm).performClick();
		// The confirm tap may post its work, so the looper is idled before checking that the
		// dialog closed and the answer went out.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// getBroadcastIntents holds every broadcast of the test, including the one send made, so
		// the answer is the newest entry.
		Intent passed = sent.get(sent.size() - 1);
		assertEquals("android.intent.action.identificationPassed", passed.getAction());
		return passed;
	}

	@Test
	public void identificationPromptAnswersByBroadcast() {
		UserType.getInstance().init("parent", "2", "836", null);
		// Parent with applystatus 1 gets applytype child; with 2 the answer carries a reject
		// extra; a teacher's answer has no applytype.
		assertEquals("child", confirmPrompt("1", "2").getStringExtra("applytype"));
		assertEquals("reject", confirmPrompt("2", "2").getStringExtra("reject"));
		UserType.getInstance().init("teacher", "2", "836", null);
		assertNull(confirmPrompt("1", "2").getStringExtra("applytype"));
	}

	@Test
	public void chatClientTakesTheNotificationSettings() {
		app.getSharedPreferences("set_data", 0).edit().putString("sysbell", "sysbell_open").putBoolean("sysdisturb", true).commit();
		// chatclient is static, so it is cleared and the assertions read only the client
		// newChatClient builds from these preferences.
		LiteChat.chatclient = null;
		LiteImService.newChatClient(app);
		EasemobNotifysManager settings = (EasemobNotifysManager) LiteChat.chatclient.getNotifysManager();
		assertEquals("com.calvetro.im.show.main", settings.getBroadcastAction());
		assertTrue(settings.isBell());
		// No vibrate setting was saved, and the client comes out with vibrate off.
		assertFalse(settings.isVibrate());
		assertTrue(settings.isDisturb());
	}
}
