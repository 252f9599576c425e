package com.calvetro.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvetro.UserType;
import com.calvetro.app.notice.NoticeListActivity;
import com.calvetro.app.notice.NoticeViewPageHome;
import com.calvetro.db.ChildDetail;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.ui.qrcode.ScanQrCodeActivity;
import com.calvetro.iischool.view.ParentPromptDialogBox;
import com.calvetro.newwork_navigation.NewWorkPreviewListActivity_Nav;
import com.calvetro.phonegap.CaiyiShowActivity;
import com.calvetro.phonegap.EnergyActivity;
import com.calvetro.phonegap.SchoolFindActivity;
import com.welridex.core.Lite;
import com.welridex.model.result.login.LoginResult;
import com.welridex.model.result.login.UserDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class QuickHomeActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SchoolServer.start();
	}

	@Test
	public void studentGetsGreenStylingServerTotalsAndHerTiles() throws Exception {
		QuickHomeActivity a = open("student", null, "836000000002");
		assertEquals("45", text(a, R.id.green_nengliang));
		assertEquals("11", text(a, R.id.meili));
		assertEquals("成长指数", text(a, R.id.bole));
		assertEquals("作业", text(a, R.id.text_sao));
		assertEquals("扫码学习", text(a, R.id.ixing_work));
		assertEquals(View.GONE, a.findViewById(R.id.headpic).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ketang_show).getVisibility());
		assertEquals(Color.parseColor("#FF17A34E"), color(a, R.id.message_layout));
		assertEquals(Color.parseColor("#FFC9E4DD"), color(a, R.id.shaoyisshao_yuan02));
		assertEquals(R.drawable.icon_student_bg, shadowOf(a.findViewById(R.id.root).getBackground()).getCreatedFromResId());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		assertOpens(ScanQrCodeActivity.class, click(a, R.id.ixing_work));
		assertOpens(NewWorkPreviewListActivity_Nav.class, click(a, R.id.shaoyisshao_yuan02));
		assertOpens(HomeActivity.class, click(a, R.id.ixing_home));
		assertOpens(NoticeViewPageHome.class, click(a, R.id.message_layout));
		assertOpens(CaiyiShowActivity.class, click(a, R.id.test_view));
		Intent energy = click(a, R.id.luse_layout);
		assertOpens(EnergyActivity.class, energy);
		assertEquals(1, energy.getIntExtra("numValue", 0));
		assertFalse(energy.hasExtra("childName"));
		assertEquals(2, click(a, R.id.zhisuo_layout).getIntExtra("numValue", 0));
	}

	@Test
	public void teacherAndOtherRolesGetBlueStylingAndTeacherTiles() throws Exception {
		QuickHomeActivity a = open("teacher", "0,0,0,1", "836000000001");
		assertEquals("20", text(a, R.id.green_nengliang));
		assertEquals("7", text(a, R.id.meili));
		assertEquals("伯乐指数", text(a, R.id.bole));
		assertEquals("扫码上课", text(a, R.id.text_sao));
		assertEquals(Color.parseColor("#FF62A1C9"), color(a, R.id.ixing_work));
		assertEquals(R.drawable.icon_teacher_bg, shadowOf(a.findViewById(R.id.root).getBackground()).getCreatedFromResId());
		assertOpens(NewWorkPreviewListActivity_Nav.class, click(a, R.id.ixing_work));
		assertOpens(ScanQrCodeActivity.class, click(a, R.id.shaoyisshao_yuan02));
		assertOpens(NoticeListActivity.class, click(a, R.id.message_layout));

		// any other role is styled as a teacher but fetches no totals
		QuickHomeActivity other = open("member", null, "836000000001");
		assertEquals("伯乐指数", text(other, R.id.bole));
		assertEquals("0", text(other, R.id.green_nengliang));
		assertEquals(R.drawable.icon_teacher_bg, shadowOf(other.findViewById(R.id.root).getBackground()).getCreatedFromResId());
		assertOpens(ScanQrCodeActivity.class, click(other, R.id.ixing_work));
		assertOpens(NewWorkPreviewListActivity_Nav.class, click(other, R.id.shaoyisshao_yuan02));
	}

	@Test
	public void parentSeesTheSelectedChildAndTheSwitchCyclesChildren() throws Exception {
		QuickHomeActivity a = open("parent", null, "836000000003",
				child("s2001", "李明", "836000000011"), child("s2002", "王芳", "836000000012"));
		assertEquals("李明 的课堂表现", text(a, R.id.ketang_show));
		assertEquals("10", text(a, R.id.green_nengliang));
		assertEquals("3", text(a, R.id.meili));
		assertEquals(View.VISIBLE, a.findViewById(R.id.shaoyisshao_yuan_right).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.text_sao).getVisibility());
		assertEquals(Color.parseColor("#FF78AF2C"), color(a, R.id.message_layout));
		assertEquals(R.drawable.icon_parent_bg, shadowOf(a.findViewById(R.id.root).getBackground()).getCreatedFromResId());
		Intent energy = click(a, R.id.luse_layout);
		assertEquals(1, energy.getIntExtra("numValue", 0));
		assertEquals("李明", energy.getStringExtra("childName"));
		assertEquals("s2001", energy.getStringExtra("childSid"));
		assertEquals("school-s2001", energy.getStringExtra("schoolid"));
		assertEquals("836000000011", energy.getStringExtra("iinum"));

		a.findViewById(R.id.qiehuan_child).performClick();
		assertEquals("王芳 的课堂表现", text(a, R.id.ketang_show));
		assertEquals("9", text(a, R.id.green_nengliang));
		assertEquals("5", text(a, R.id.meili));
		Intent school = click(a, R.id.shaoyisshao_yuan02);
		assertOpens(SchoolFindActivity.class, school);
		assertEquals("王芳", school.getStringExtra("childName"));
		assertEquals("s2002", school.getStringExtra("childSid"));
		Intent index = click(a, R.id.zhisuo_layout);
		assertEquals(2, index.getIntExtra("numValue", 0));
		assertEquals("836000000012", index.getStringExtra("iinum"));
		assertOpens(NewWorkPreviewListActivity_Nav.class, click(a, R.id.ixing_work));

		a.findViewById(R.id.qiehuan_child).performClick();
		assertEquals("李明 的课堂表现", text(a, R.id.ketang_show));
		assertEquals("10", text(a, R.id.green_nengliang));

		// back on 王芳, the cached list loses her before the screen resumes
		a.findViewById(R.id.qiehuan_child).performClick();
		Lite.tableCache.saveObject("formalChildList", new ArrayList<ChildDetail>(Arrays.asList(child("s2001", "李明", "836000000011"))));
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		assertEquals("李明 的课堂表现", text(a, R.id.ketang_show));
	}

	@Test
	public void parentPromptShowsUntilDontShowAgainIsConfirmed() throws Exception {
		QuickHomeActivity a = open("parent", null, "836000000003", child("s2001", "李明", "836000000011"));
		// one child: nothing to switch to
		assertEquals(View.GONE, a.findViewById(R.id.shaoyisshao_yuan_right).getVisibility());
		Dialog prompt = lastPrompt();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.prompt_confirm).performClick();
		assertFalse(prompt.isShowing());

		open("parent", null, "836000000003", child("s2001", "李明", "836000000011"));
		Dialog again = lastPrompt();
		assertTrue(again != prompt && again.isShowing());
		((CheckBox) again.findViewById(R.id.prompt_not_show)).setChecked(true);
		again.findViewById(R.id.prompt_confirm).performClick();

		open("parent", null, "836000000003", child("s2001", "李明", "836000000011"));
		assertTrue(lastPrompt() == again);
	}

	@Test
	public void drawerButtonOpensTheDrawerWithTheSignedInName() throws Exception {
		QuickHomeActivity a = open("teacher", null, "836000000001");
		DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.id_drawerlayout);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		a.findViewById(R.id.myimg).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View decor = a.getWindow().getDecorView();
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		assertEquals("王老师", text(a, R.id.mine_name));
	}

	@Test
	public void message102ShowsTheUnreadFlagAndOpeningMessagesHidesIt() throws Exception {
		QuickHomeActivity a = open("student", null, "836000000002");
		assertEquals(View.GONE, a.findViewById(R.id.message_flag).getVisibility());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("Message102"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.message_flag).getVisibility());
		click(a, R.id.message_layout);
		assertEquals(View.GONE, a.findViewById(R.id.message_flag).getVisibility());
	}

	@Test
	public void offlineShowsNetworkErrorAndFetchesNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		QuickHomeActivity a = open("student", null, "836000000002");
		assertEquals(a.getString(com.welridex.model.R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(a, R.id.green_nengliang));
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** The state a sign-in leaves, then the screen as the app starts it, after its fetch. */
	private static QuickHomeActivity open(String identity, String features, String iinum, ChildDetail... children) throws Exception {
		LoginResult login = new LoginResult();
		login.setSid("u-" + iinum);
		login.setName("王老师");
		login.setChatUserid(iinum);
		UserDetail detail = new UserDetail();
		detail.setSlid("school-1");
		login.setUserDetail(detail);
		Lite.tableCache.saveObject("_user_login", login);
		Lite.tableCache.saveString("com.calvetro.iischool.ACCOUNT_FLATFORM", "836");
		Lite.tableCache.saveObject("formalChildList", new ArrayList<ChildDetail>(Arrays.asList(children)));
		UserType.getInstance().init(identity, features, "836", null);
		QuickHomeActivity activity = Robolectric.buildActivity(QuickHomeActivity.class).setup().get();
		final CountDownLatch done = new CountDownLatch(1);
		Lite.tasks.postRunnable(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(20, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ChildDetail child(String id, String name, String iinum) {
		ChildDetail child = new ChildDetail();
		child.setChildid(id);
		child.setChildname(name);
		child.setIinum(iinum);
		child.setSchoolid("school-" + id);
		return child;
	}

	private static Dialog lastPrompt() {
		Dialog prompt = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ParentPromptDialogBox) {
				prompt = dialog;
			}
		}
		return prompt;
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int color(Activity a, int id) {
		return ((GradientDrawable) a.findViewById(id).getBackground()).getColor().getDefaultColor();
	}
}
