/*
 * Drives LoginChooseActivity under Robolectric against SchoolServer to check which page it opens,
 * how launcher, contact and typed sign-ins store credentials, platform and identity in
 * Lite.tableCache and UserType, and how independent modes and scanned codes start
 * TraceClassActivity. launch builds the activity and idles the main looper, and settle then waits
 * out the sign-in and the children request that follows it. State saved by one launch is read by
 * the next within a test, which the re-entry and wrong-password tests depend on. Outcomes are read
 * from shadow records: started intents, broadcasts and toasts.
 */
package com.calvetro.iischool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calvetro.UserType;
import com.calvetro.db.ChildDetail;
import com.calvetro.fast.QuickHomeActivity;
import com.calvetro.iischool.db.ServerInfoData;
import com.calvetro.iischool.ui.MainTabActivity;
import com.calvetro.iischool.ui.qrcode.ScanQrCodeActivity;
import com.calvetro.lib_tools.Des3;
import com.calvetro.traceclass.activity.TraceClassActivity;
import com.calvetro.traceclass.db.ServerInfo;
import com.calvetro.traceclass.view.NoScrollViewPager;
import com.welridex.core.Lite;
import com.welridex.core.chat.LiteChat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LoginChooseActivityTest {
	/**
	 * QR is a scan result in JSON; the last test expects its pip, pclassid and pmode to come back
	 * as host, class id and mode 2.
	 */
	private static final String QR = "{\"pip\":\"127.0.0.1\",\"pservername\":\"课堂\",\"pserverid\":\"9\",\"piinum\":\"836000000001\","
			+ "\"pteacherid\":\"t1001\",\"pteachername\":\"王老师\",\"pclassname\":\"1班\",\"pclassid\":\"c301\",\"pmode\":2}";

	/**
	 * The server is started once for the whole class.
	 */
	@BeforeClass
	public static void server() throws Exception {
		SchoolServer.start();
	}

	private static LoginChooseActivity launch(Intent intent) {
		LoginChooseActivity activity = Robolectric.buildActivity(LoginChooseActivity.class, intent).setup().get();
		// Idling runs main-looper work that setup posted, such as a redirect to another screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Intent external(String iiNumber, String psw, String sl) {
		// sl selects the start kind: "schoolLauncher" and "contact" sign in, while null only
		// pre-fills the form.
		return new Intent().putExtra("iiNumber", iiNumber).putExtra("psw", psw).putExtra("sl", sl);
	}

	/** Waits for the background tasks (sign-in, then the children request), then runs what they posted. */
	private static void settle() throws Exception {
		// Two rounds match the sign-in followed by the children request; each round queues a
		// marker on Lite.tasks, waits up to 20 seconds for it, then handles what was posted to the
		// main thread.
		for (int i = 0; i < 2; i++) {
			final CountDownLatch latch = new CountDownLatch(1);
			Lite.tasks.postRunnable(latch::countDown);
			assertTrue(latch.await(20, TimeUnit.SECONDS));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Intent nextStarted(Activity activity) {
		// Each call takes the next recorded start off the shadow's queue, or returns null when
		// there is none left.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static boolean broadcastSent(String action) {
		Application app = RuntimeEnvironment.getApplication();
		// Scans every broadcast the application has sent during the test.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	private static int page(Activity activity) {
		// Page 0 holds the account and password form (iinum_et) and page 1 the independent login
		// (name_et).
		return ((NoScrollViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
	}

	@Test
	public void launchShowsThePageTheSavedModeOrIntentAsks() {
		// Page 1 opens either for independTraceClass "1" or for a saved loginMode of
		// "independent_student", which also shows the name field.
		assertEquals(0, page(launch(new Intent())));
		assertEquals(1, page(launch(new Intent().putExtra("independTraceClass", "1"))));
		Lite.tableCache.saveString("loginMode", "independent_student");
		LoginChooseActivity activity = launch(new Intent());
		assertEquals(1, page(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.name_et).getVisibility());
	}

	@Test
	public void integrateReentryOpensTheMainScreenOfIdentityAndPlatform() throws Exception {
		// The launcher sign-in leaves a saved account, so a plain relaunch redirects at once, with
		// isAutoLogin, and finishes; an 836 account goes to QuickHomeActivity and a 198 account to
		// MainTabActivity.
		launch(external("836000000001", "123456", "schoolLauncher"));
		settle();
		LoginChooseActivity activity = launch(new Intent());
		Intent main = nextStarted(activity);
		assertEquals(QuickHomeActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("isAutoLogin", false));
		assertTrue(activity.isFinishing());

		launch(external("198000000001", "123456", "schoolLauncher"));
		settle();
		activity = launch(new Intent());
		assertEquals(MainTabActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void externalLauncherLoginSavesSettingsAndSignsIn() throws Exception {
		LoginChooseActivity activity = launch(external("836000000001", "123456", "schoolLauncher"));
		settle();
		assertEquals("com.calvetro.launcher", nextStarted(activity).getComponent().getPackageName());
		// Account and password are stored Des3-encoded, and the next check confirms the password
		// is not kept as typed.
		assertEquals(Des3.encode("836000000001"), Lite.tableCache.readString("_username_INDEX"));
		assertEquals(Des3.encode("123456"), Lite.tableCache.readString("_userpwd_INDEX"));
		assertFalse("123456".equals(Lite.tableCache.readString("_userpwd_INDEX")));
		// The saved platform is 836, matching the first three digits of 836000000001.
		assertEquals("836", Lite.tableCache.readString("com.calvetro.iischool.ACCOUNT_FLATFORM"));
		SharedPreferences servers = activity.getSharedPreferences("server_info", 0);
		// The server_info preferences hold the app interface address on the server's host and
		// port.
		assertEquals("http://127.0.0.1:18086/TSB_ISCHOOL_APP_SERVER", servers.getString(ServerInfoData.HTTPINTERFACE_SERVER_APP, null));
		assertTrue(broadcastSent("android.intent.action.LiteImServiceLoginSucess"));
		assertTrue(LiteChat.chatclient.islogin());
		assertEquals("teacher", Lite.tableCache.readString("_user_identity"));
		assertTrue(UserType.getInstance().isTeacher());
		assertEquals("836", UserType.getInstance().getIip());
		assertEquals(2, UserType.getInstance().getUserFunctionType(0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void occupationsGiveTheIdentity() throws Exception {
		// Each pair is an account and its expected identity, and the account is the assertion
		// message; both of the last two accounts map to teacher.
		String[][] cases = {{"836000000002", "student"}, {"836000000003", "parent"}, {"836000000004", "member"}, {"836000000005", "teacher"}, {"836000000006", "teacher"}};
		for (String[] c : cases) {
			launch(external(c[0], "123456", "schoolLauncher"));
			settle();
			assertEquals(c[0], c[1], Lite.tableCache.readString("_user_identity"));
			if (c[1].equals("parent")) {
				assertTrue(UserType.getInstance().isParent());
				// For the parent, the children list is also read back from formalChildList: two
				// entries, the first with iinum 836000000011.
				assertEquals(6, UserType.getInstance().childPackageType("s2001", 14));
				@SuppressWarnings("unchecked")
				List<ChildDetail> children = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
				assertEquals(2, children.size());
				assertEquals("836000000011", children.get(0).getIinum());
			}
		}
	}

	@Test
	public void wrongPasswordBroadcastsTheFailureFinishesAndLeavesNobodySignedIn() throws Exception {
		// A student signs in first, so the failed sign-in that follows has to leave the chat
		// client logged out; the relaunch then stays on page 0 instead of redirecting.
		launch(external("836000000002", "123456", "schoolLauncher"));
		settle();
		LoginChooseActivity activity = launch(external("836000000001", "wrong", "schoolLauncher"));
		settle();
		assertTrue(broadcastSent("android.intent.action.LiteImServiceLoginFail"));
		assertFalse(LiteChat.chatclient.islogin());
		assertTrue(activity.isFinishing());
		activity = launch(new Intent());
		assertEquals(0, page(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void typedSignInNeedsBothFieldsShowsARefusalAndOpensTheMainScreen() throws Exception {
		LoginChooseActivity activity = launch(new Intent());
		// With both fields empty the tap only shows signin_empty and sends nothing, so no fail
		// broadcast is recorded.
		activity.findViewById(R.id.iischool_login_btn).performClick();
		assertEquals(activity.getString(R.string.signin_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(broadcastSent("android.intent.action.LiteImServiceLoginFail"));

		// a phone-number account gets the app's own platform
		((EditText) activity.findViewById(R.id.iinum_et)).setText("13912345678");
		((EditText) activity.findViewById(R.id.password_et)).setText("wrong");
		activity.findViewById(R.id.iischool_login_btn).performClick();
		settle();
		// The server's refusal text is shown as a toast, and the screen stays open for another
		// try.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.password_et)).setText("123456");
		activity.findViewById(R.id.iischool_login_btn).performClick();
		settle();
		// After the right password the saved platform is 836 even though the phone number does not
		// begin with it.
		assertEquals("836", Lite.tableCache.readString("com.calvetro.iischool.ACCOUNT_FLATFORM"));
		assertEquals("student", Lite.tableCache.readString("_user_identity"));
		assertEquals(QuickHomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void externalStartPrefillsAndSignsInOnlyForContact() throws Exception {
		// With a null sl the form is only pre-filled: nobody signs in and the screen stays open,
		// whereas "contact" signs in and finishes.
		LoginChooseActivity activity = launch(external("836000000002", "123456", null));
		settle();
		assertEquals(0, page(activity));
		assertEquals("836000000002", ((EditText) activity.findViewById(R.id.iinum_et)).getText().toString());
		assertEquals("123456", ((EditText) activity.findViewById(R.id.password_et)).getText().toString());
		assertFalse(LiteChat.chatclient.islogin());
		assertFalse(activity.isFinishing());

		activity = launch(external("836000000002", "123456", "contact"));
		settle();
		assertEquals("836000000002", ((EditText) activity.findViewById(R.id.iinum_et)).getText().toString());
		assertEquals("student", Lite.tableCache.readString("_user_identity"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void independentStudentAndTeacherLogin() {
		LoginChooseActivity activity = launch(new Intent().putExtra("independTraceClass", "1"));
		((EditText) activity.findViewById(R.id.name_et)).setText("小明");
		// The independent student start passes the typed name as studentName with isQR false and
		// the independentLogin extra, and saves loginMode.
		activity.findViewById(R.id.login_btn).performClick();
		Intent started = nextStarted(activity);
		assertEquals(TraceClassActivity.class.getName(), started.getComponent().getClassName());
		assertFalse(started.getBooleanExtra("isQR", true));
		assertEquals("小明", started.getStringExtra("studentName"));
		assertEquals("independentLogin", started.getStringExtra("independentLogin"));
		assertEquals("independent_student", Lite.tableCache.readString("loginMode"));

		// In teacher mode the name field is hidden and TraceClassActivity starts without
		// studentName.
		Lite.tableCache.saveString("loginMode", "independent_teacher");
		activity = launch(new Intent());
		assertEquals(View.GONE, activity.findViewById(R.id.name_et).getVisibility());
		activity.findViewById(R.id.login_btn).performClick();
		started = nextStarted(activity);
		assertEquals(TraceClassActivity.class.getName(), started.getComponent().getClassName());
		assertNull(started.getStringExtra("studentName"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void scannedCodeGoesThroughParsejsonAndANonJsonCodeIsRefused() {
		LoginChooseActivity activity = launch(new Intent().putExtra("independTraceClass", "1"));
		activity.findViewById(R.id.scan_btn).performClick();
		Intent scan = nextStarted(activity);
		assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
		// A scan result that is not JSON shows signin_qrcode_invalid, starts nothing and keeps the
		// screen open.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "not a code"));
		assertEquals(activity.getString(R.string.signin_qrcode_invalid), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(activity));
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.scan_btn).performClick();
		scan = nextStarted(activity);
		// The JSON code starts TraceClassActivity with isQR true and the parsed ServerInfo under
		// QRServerBean.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", QR));
		Intent started = nextStarted(activity);
		assertEquals(TraceClassActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("isQR", false));
		ServerInfo info = (ServerInfo) started.getSerializableExtra("QRServerBean");
		assertEquals("127.0.0.1", info.getHost());
		assertEquals("c301", info.getPclassid());
		assertEquals(2, info.getPmode());
	}
}
