/*
 * Home screen that restyles itself for the signed-in role (student, teacher, parent or other) on
 * every resume and routes taps to other screens. Each resume also fetches two score totals over
 * HTTP on a background task and writes them into the score labels on the UI thread. For parents,
 * the cached "formalChildList" and indexChild together pick which child's name, avatar and scores
 * are shown; onClick, initView and newData all read that pair. A side drawer hosts a fragment that
 * receives the cached login result. A receiver registered in onCreate and unregistered in
 * onDestroy reveals a new-message mark, which a tap on the message area hides again.
 */
package com.calvetro.fast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.core.util.UriForamt;
import com.welridex.model.platform.PlatfromItem;
import com.welridex.model.result.login.LoginResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvetro.ToolsBaseFragmentActivity;
import com.calvetro.UserType;
import com.calvetro.app.notice.NoticeListActivity;
import com.calvetro.app.notice.NoticeViewPageHome;
import com.calvetro.app.selectperson.view.CircularImage;
import com.calvetro.compat.ImageLoaderCompat;
import com.calvetro.compat.PlatfromCompat;
import com.calvetro.compat.StringCompat;
import com.calvetro.db.ChildDetail;
import com.calvetro.fast.fts.MineFragment_Quick;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.ui.qrcode.ScanQrCodeActivity;
import com.calvetro.iischool.view.ParentPromptDialogBox;
import com.calvetro.lib_tools.DialogUtils;
import com.calvetro.newwork_navigation.NewWorkPreviewListActivity_Nav;
import com.calvetro.phonegap.CaiyiShowActivity;
import com.calvetro.phonegap.EnergyActivity;
import com.calvetro.phonegap.SchoolFindActivity;
import com.calvetro.support.view.LibToastUtils;
import com.calvetro.view.CustumBgTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: every view that onCreate registers with setOnClickListener(this)
 * is dispatched by view id in onClick.
 */
public class QuickHomeActivity extends ToolsBaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Opened from the left edge when myimg is tapped.
	 */
	private DrawerLayout id_drawerlayout;

	/**
	 * Hidden at start, made visible by the "Message102" broadcast, hidden again when the message
	 * area is tapped.
	 */
	TextView message_flag;
	/**
	 * Shows the second score value (growthindex, or the selected child's value for parents); its
	 * caption is the text in bole, which initView sets.
	 */
	TextView meili;
	TextView bole;
	RelativeLayout message_layout;
	TextView text_sao;
	TextView saoyisao_img;
	RelativeLayout shaoyisshao_yuan01;
	RelativeLayout shaoyisshao_yuan02;
	TextView ixing_home;
	TextView ixing_work;
	CircularImage headpic;
	TextView ketang_show;
	TextView qiehuan_child;
	RelativeLayout shaoyisshao_yuan_right;
	RelativeLayout luse_layout;
	RelativeLayout zhisuo_layout;
	TextView green_nengliang;
	TextView green_neng;
	MyGroupView myGroupView;
	TextView rongbao;
	/**
	 * Position of the selected child in the cached "formalChildList". It changes through the
	 * switch button, which wraps back to 0, and goes back to 0 when the list has become shorter.
	 */
	int indexChild = 0;

	/**
	 * Built on the first prompt and reused afterwards.
	 */
	private ParentPromptDialogBox parentPromptDialogBox;
	/**
	 * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
	 */
	private BroadcastReceiver messageReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quickhome_new);
		
		// 家长提示信息
		if(UserType.getInstance().isParent()){
			// A null value means no "don't show again" choice has been saved;
			// showParentPromptDialog writes or deletes this key.
			String notShowPrompt = Lite.tableCache.readString(AccountKey.KEY_PARENT_SHOW_PROMPT);
			if(notShowPrompt == null) {
				showParentPromptDialog();
			}
		}
		
		myGroupView = (MyGroupView) findViewById(R.id.root);
		rongbao = (TextView) findViewById(R.id.rongbao);
		rongbao.setOnClickListener(this);
		
		id_drawerlayout = (DrawerLayout) findViewById(R.id.id_drawerlayout);
		message_layout = (RelativeLayout) findViewById(R.id.message_layout);
		message_layout.setOnClickListener(this);

		shaoyisshao_yuan01 = (RelativeLayout) findViewById(R.id.shaoyisshao_yuan01);
		shaoyisshao_yuan02 = (RelativeLayout) findViewById(R.id.shaoyisshao_yuan02);
		shaoyisshao_yuan02.setOnClickListener(this);

		ixing_home = (TextView) findViewById(R.id.ixing_home);
		ixing_home.setOnClickListener(this);
		ixing_work = (TextView) findViewById(R.id.ixing_work);
		ixing_work.setOnClickListener(this);

		saoyisao_img = (TextView) findViewById(R.id.saoyisao_img);
		text_sao = (TextView) findViewById(R.id.text_sao);
		headpic = (CircularImage) findViewById(R.id.headpic);
		ketang_show = (TextView) findViewById(R.id.ketang_show);
		qiehuan_child = (TextView) findViewById(R.id.qiehuan_child);
		qiehuan_child.setOnClickListener(this);
		shaoyisshao_yuan_right = (RelativeLayout) findViewById(R.id.shaoyisshao_yuan_right);

		luse_layout = (RelativeLayout) findViewById(R.id.luse_layout);
		zhisuo_layout = (RelativeLayout) findViewById(R.id.zhisuo_layout);
		luse_layout.setOnClickListener(this);
		zhisuo_layout.setOnClickListener(this);

		TextView myimg = (TextView) findViewById(R.id.myimg);
		myimg.setOnClickListener(this);

		CustumBgTextView test_view = (CustumBgTextView) findViewById(R.id.test_view);
		test_view.setVisibility(View.GONE);
		test_view.setOnClickListener(this);

		green_nengliang = (TextView) findViewById(R.id.green_nengliang);
		green_neng = (TextView) findViewById(R.id.green_neng);
		meili = (TextView) findViewById(R.id.meili);
		bole = (TextView) findViewById(R.id.bole);
		// The energy and growthindex fields still hold their initial 0 here, so both labels read
		// "0" until newData finishes.
		green_nengliang.setText(String.valueOf(energy));
		meili.setText(String.valueOf(growthindex));

		message_flag = (TextView) findViewById(R.id.message_flag);
		message_flag.setVisibility(View.GONE);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.left_layout);
		WindowManager windowManager = this.getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		int screenWidth = display.getWidth();
		DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) frameLayout
				.getLayoutParams();
		// Makes the drawer half the screen plus 100 px; for a 1080 px wide display that is 540 +
		// 100 = 640 px.
		layoutParams.width = screenWidth / 2 + 100;
		frameLayout.setLayoutParams(layoutParams);

		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		MineFragment_Quick mineFragment = new MineFragment_Quick();

		// The cached login result may be null, and it is handed to the drawer fragment unchanged.
		LoginResult loginResult = (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);
		mineFragment.setLoginResult(loginResult);

		ft.replace(R.id.left_layout, mineFragment);
		ft.show(mineFragment);
		ft.commit();

		// 接收新消息广播，显示消息提示
		IntentFilter filter = new IntentFilter();
        // Only this action is filtered; onReceive checks it again before showing the mark.
        filter.addAction("Message102");
		messageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					if ("Message102".equals(intent.getAction())) {
						// Null check guards a broadcast that arrives before the view lookup has
						// run.
						if(message_flag != null){
							message_flag.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// 注册接收器
		try {
			// A failed registration is only printed; the catch in onDestroy likewise absorbs the
			// exception that unregisterReceiver throws for a receiver that was never registered.
			registerReceiver(messageReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initView runs before newData so that visibility, colors and the parent's selected child
		// are settled before the scores arrive; running both on every resume picks up changes to
		// the cached role or child list.
		initView();
		newData();
	}

	/**
	 * 判断身份，调整界面
	 */
	private void initView() {
		// Each cast requires the view's background to be a GradientDrawable; the setColor and
		// setStroke calls below change these drawables in place.
		GradientDrawable myGrad = (GradientDrawable) message_layout
				.getBackground();
		GradientDrawable shaoyisshao_yuan02_myGrad = (GradientDrawable) shaoyisshao_yuan02
				.getBackground();
		GradientDrawable ixing_homemyGrad = (GradientDrawable) ixing_home
				.getBackground();
		GradientDrawable ixing_workmyGrad = (GradientDrawable) ixing_work
				.getBackground();

		// Roles are tested in order student, teacher, parent; any other role falls to the last
		// branch, which reuses the teacher colors but leaves text_sao's text as it was.
		if (UserType.getInstance().isStudent()) {
			green_neng.setText("绿色能量");
			bole.setText("成长指数");
			text_sao.setVisibility(View.VISIBLE);
			text_sao.setText("作业");
			saoyisao_img.setVisibility(View.VISIBLE);
			headpic.setVisibility(View.GONE);
			shaoyisshao_yuan_right.setVisibility(View.GONE);
			ketang_show.setVisibility(View.GONE);
			myGroupView.setBackgroundResource(R.drawable.icon_student_bg);
			rongbao.setBackgroundResource(R.drawable.icon_student_red);

			myGrad.setColor(Color.parseColor("#FF17A34E"));
			shaoyisshao_yuan02_myGrad.setColor(Color.parseColor("#FFC9E4DD"));
			shaoyisshao_yuan02_myGrad.setStroke(dp2px(8),
					Color.parseColor("#FF1E8555"));
			ixing_homemyGrad.setColor(Color.parseColor("#FF17A34E"));
			ixing_workmyGrad.setColor(Color.parseColor("#FF17A34E"));
			saoyisao_img.setBackgroundResource(R.drawable.icon_work_like);

			ixing_work.setText("扫码学习");
		} else if (UserType.getInstance().isTeacher()) {
			green_neng.setText("绿色能量");
			bole.setText("伯乐指数");
			text_sao.setVisibility(View.VISIBLE);
			text_sao.setText("扫码上课");
			saoyisao_img.setVisibility(View.VISIBLE);
			headpic.setVisibility(View.GONE);
			shaoyisshao_yuan_right.setVisibility(View.GONE);
			ketang_show.setVisibility(View.GONE);
			myGroupView.setBackgroundResource(R.drawable.icon_teacher_bg);
			rongbao.setBackgroundResource(R.drawable.icon_teacher_red);

			myGrad.setColor(Color.parseColor("#FF62A1C9"));
			shaoyisshao_yuan02_myGrad.setColor(Color.parseColor("#FFD3E5EF"));
			shaoyisshao_yuan02_myGrad.setStroke(dp2px(8),
					Color.parseColor("#FF4F8AAE"));
			ixing_homemyGrad.setColor(Color.parseColor("#FF62A1C9"));
			ixing_workmyGrad.setColor(Color.parseColor("#FF62A1C9"));
			saoyisao_img.setBackgroundResource(R.drawable.icon_saoyishao_teacher);
		} else if (UserType.getInstance().isParent()) {
			green_neng.setText("绿色能量");
			bole.setText("成长指数");
			text_sao.setVisibility(View.GONE);
			saoyisao_img.setVisibility(View.GONE);
			headpic.setVisibility(View.VISIBLE);
			shaoyisshao_yuan_right.setVisibility(View.VISIBLE);
			ketang_show.setVisibility(View.VISIBLE);
			myGroupView.setBackgroundResource(R.drawable.icon_parent_bg);
			rongbao.setBackgroundResource(R.drawable.icon_parent_red);

			myGrad.setColor(Color.parseColor("#FF78AF2C"));
			shaoyisshao_yuan02_myGrad.setColor(Color.parseColor("#FFA19038"));
			shaoyisshao_yuan02_myGrad.setStroke(dp2px(8),
					Color.parseColor("#FFA09139"));
			ixing_homemyGrad.setColor(Color.parseColor("#FF8CC63F"));
			ixing_workmyGrad.setColor(Color.parseColor("#FF8CC63F"));

			// Re-read from the cache on each call, so a list that changed while another screen was
			// open is picked up.
			List<ChildDetail> chiledList = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
			if (chiledList != null && chiledList.size() > 0) {
				// Resets the selection when the list has shrunk below the stored index; with 2
				// children and indexChild 2, the first child is shown.
				if (indexChild >= chiledList.size()) {
					indexChild = 0;
				}
				ketang_show.setText(chiledList.get(indexChild).getChildname() + " 的课堂表现");
				String img = chiledList.get(indexChild).getImg();
				ImageLoader loader = ImageLoader.getInstance();
				DisplayImageOptions opt = ImageLoaderCompat.getAvatorOptions();
				PlatfromItem platfromItem = PlatfromCompat.data();
				// An empty image name falls back to the default drawable; otherwise the name is
				// joined to the platform's download base.
				if (StringCompat.isNull(img)) {
					loader.displayImage(
							UriForamt
									.formatUriDrawable(R.drawable.icon_default),
							headpic, opt);
				} else {
					loader.displayImage(StringCompat.formatURL(
							platfromItem.getRes_download(), img), headpic, opt);
				}
				// With a single child there is nothing to switch to, so the right-hand area made
				// visible above is hidden again.
				if (chiledList.size() == 1) {
					shaoyisshao_yuan_right.setVisibility(View.GONE);
				}
			}
		} else {
			green_neng.setText("绿色能量");
			bole.setText("伯乐指数");
			text_sao.setVisibility(View.VISIBLE);
			saoyisao_img.setVisibility(View.VISIBLE);
			headpic.setVisibility(View.GONE);
			shaoyisshao_yuan_right.setVisibility(View.GONE);
			ketang_show.setVisibility(View.GONE);			
			myGroupView.setBackgroundResource(R.drawable.icon_teacher_bg);
			rongbao.setBackgroundResource(R.drawable.icon_teacher_red);

			myGrad.setColor(Color.parseColor("#FF62A1C9"));
			shaoyisshao_yuan02_myGrad.setColor(Color.parseColor("#FFD3E5EF"));
			shaoyisshao_yuan02_myGrad.setStroke(dp2px(8),
					Color.parseColor("#FF4F8AAE"));
			ixing_homemyGrad.setColor(Color.parseColor("#FF62A1C9"));
			ixing_workmyGrad.setColor(Color.parseColor("#FF62A1C9"));
			saoyisao_img.setBackgroundResource(R.drawable.icon_saoyishao_teacher);
		}
	}

	/**
	 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation: 8 dp at density
	 * 3.0 gives 24.5, so 24 px; at density 1.5 it gives 12.5, so 12 px.
	 */
	protected int dp2px(float paramFloat) {
		return (int) (0.5F + paramFloat
				* getResources().getDisplayMetrics().density);
	}

	@Override
	public void onClick(View v) {
		// Advances the selected child and wraps around: with 3 children the index runs 0, 1, 2, 0.
		if (v.getId() == R.id.qiehuan_child) {
			List<ChildDetail> chiledList = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
			if (chiledList != null && chiledList.size() > 0) {
				if (indexChild >= chiledList.size() - 1) {
					indexChild = 0;
				} else {
					indexChild++;
				}
				ketang_show.setText(chiledList.get(indexChild).getChildname()
						+ " 的课堂表现");
				String img = chiledList.get(indexChild).getImg();
				PlatfromItem platfromItem = PlatfromCompat.data();
				ImageLoader loader = ImageLoader.getInstance();
				DisplayImageOptions opt = ImageLoaderCompat.getAvatorOptions();
				if (StringCompat.isNull(img)) {
					loader.displayImage(
							UriForamt
									.formatUriDrawable(R.drawable.icon_default),
							headpic, opt);
				} else {
					loader.displayImage(StringCompat.formatURL(
							platfromItem.getRes_download(), img), headpic, opt);
				}

				// childInfos is filled by newData; if that has not finished or failed, the score
				// labels keep their previous text. The first entry whose iinum matches the
				// selected child wins.
				if (childInfos != null && childInfos.size() > 0) {
					String iinum = "";
					ChildDetail childDetail = chiledList.get(indexChild);
					if (childDetail != null) {
						iinum = childDetail.getIinum();
					}
					for (ChildInfo childInfo : childInfos) {
						if (iinum.equals(childInfo.getIinum())) {
							green_nengliang.setText(String.valueOf(childInfo
									.getEnergy()));
							meili.setText(String.valueOf(childInfo
									.getGrowthindex()));
							break;
						}
					}
				}
			}
		} else if (v.getId() == R.id.ixing_home) {
			Intent it = new Intent(this, HomeActivity.class);
			startActivity(it);
		} else if (v.getId() == R.id.ixing_work) {
			// Teachers and parents open the work preview list; students and any other role open
			// the scanner.
			if (UserType.getInstance().isTeacher()
					|| UserType.getInstance().isParent()) {
				Intent _toIntent = new Intent();
				_toIntent.setClass(this,
						NewWorkPreviewListActivity_Nav.class);
				startActivity(_toIntent);
			} else {
				SaoYiSao();
			}
		} else if (v.getId() == R.id.message_layout) {
			if(message_flag != null){
				message_flag.setVisibility(View.GONE);
			}
			
			Intent _toIntent = new Intent();

			// 通过功能权限判断
			if (UserType.getInstance().getUserFunctionType(3) == 1) {
				_toIntent.setClass(this, NoticeListActivity.class);
			} else {
				_toIntent.setClass(this, NoticeViewPageHome.class);
			}

			startActivity(_toIntent);
		} else if (v.getId() == R.id.shaoyisshao_yuan02) {
			if (UserType.getInstance().isParent()) {
				List<ChildDetail> chiledList = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
				if (chiledList != null && chiledList.size() > 0) {
					String childName = chiledList.get(indexChild)
							.getChildname();
					String childSid = chiledList.get(indexChild).getChildid();
					String childImg = chiledList.get(indexChild).getImg();
					Intent intent = new Intent(QuickHomeActivity.this,
							SchoolFindActivity.class);
					intent.putExtra("childName", childName);
					intent.putExtra("childSid", childSid);
					intent.putExtra("childImg", childImg);
					startActivity(intent);
				}
			} else if (UserType.getInstance().isTeacher()) {
				SaoYiSao();
			} else {
				Intent _toIntent = new Intent();
				_toIntent.setClass(this,
						NewWorkPreviewListActivity_Nav.class);
				startActivity(_toIntent);
			}
		} else if (v.getId() == R.id.test_view) {
			Intent intent = new Intent(this, CaiyiShowActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.luse_layout) {
			Intent intent = new Intent(QuickHomeActivity.this,
					EnergyActivity.class);
			// numValue tells EnergyActivity which panel opened it: 1 here, 2 in the zhisuo_layout
			// branch. Only parents add child extras; other roles send numValue alone.
			intent.putExtra("numValue", 1);

			if (UserType.getInstance().isParent()) {
				List<ChildDetail> chiledList = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
				if (chiledList != null && chiledList.size() > 0) {
					String childName = chiledList.get(indexChild)
							.getChildname();
					String childSid = chiledList.get(indexChild).getChildid();
					String childImg = chiledList.get(indexChild).getImg();
					intent.putExtra("childName", childName);
					intent.putExtra("childSid", childSid);
					intent.putExtra("childImg", childImg);
					intent.putExtra("schoolid",chiledList.get(indexChild).getSchoolid());
					intent.putExtra("iinum", chiledList.get(indexChild).getIinum());
				}
			}
			startActivity(intent);
		} else if (v.getId() == R.id.zhisuo_layout) {
			Intent intent = new Intent(QuickHomeActivity.this,
					EnergyActivity.class);
			intent.putExtra("numValue", 2);
			
			if (UserType.getInstance().isParent()) {
				List<ChildDetail> chiledList = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
				if (chiledList != null && chiledList.size() > 0) {
					String childName = chiledList.get(indexChild)
							.getChildname();
					String childSid = chiledList.get(indexChild).getChildid();
					String childImg = chiledList.get(indexChild).getImg();
					intent.putExtra("childName", childName);
					intent.putExtra("childSid", childSid);
					intent.putExtra("childImg", childImg);
					intent.putExtra("schoolid",chiledList.get(indexChild).getSchoolid());
					intent.putExtra("iinum", chiledList.get(indexChild).getIinum());
				}
			}
			startActivity(intent);
		} else if (v.getId() == R.id.myimg) {
			// Opens the drawer holding the fragment added in onCreate.
			id_drawerlayout.openDrawer(Gravity.START);
		}
	}

	/**
	 * Per-child scores for parents; newData's background task clears and refills this list, while
	 * the UI thread reads it in onClick and in newData's callback.
	 */
	private List<ChildInfo> childInfos = new ArrayList<ChildInfo>();

	/**
	 * Totals for students and teachers, written by newData's background task and copied into the
	 * labels on the UI thread.
	 */
	private int energy = 0;
	private int growthindex = 0;

	/**
	 * Holds one child's two scores, keyed by iinum so they can be matched against entries in the
	 * cached child list.
	 */
	class ChildInfo {
		private String iinum;
		private int energy;
		private int growthindex;

		public String getIinum() {
			return iinum;
		}

		public void setIinum(String iinum) {
			this.iinum = iinum;
		}

		public int getEnergy() {
			return energy;
		}

		public void setEnergy(int energy) {
			this.energy = energy;
		}

		public int getGrowthindex() {
			return growthindex;
		}

		public void setGrowthindex(int growthindex) {
			this.growthindex = growthindex;
		}
	}

	/**
	 * 获取绿色能量、成长指数、伯乐指数
	 */
	private void newData() {
        // Without a network the screen shows a toast and returns before the loading dialog, so the
        // labels keep their previous values.
        if (!Lite.netWork.isNetworkAvailable()) {
            LibToastUtils.showToast(this, getString(com.welridex.model.R.string.network_error));
            return;
        }

		// The dialog is dismissed in the UI callback at the end of the task, which is posted even
		// when the fetch throws, because the catch comes before runOnUiThread.
		DialogUtils.getInstance().lloading(this, "正在加载");
		Lite.tasks.postRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					if (UserType.getInstance().isStudent()
							|| UserType.getInstance().isTeacher()) {
						String Iinum = null;
						String Schoolid = null;
						String Userid = null;

						LoginResult localLoginResult = (LoginResult) Lite.tableCache
								.readObject(AccountKey.KEY_LOGINUSER);
						if (localLoginResult != null) {
							Iinum = localLoginResult.getChatUserid();
							Userid = localLoginResult.getSid();
							if (localLoginResult.getUserDetail() != null) {
								Schoolid = localLoginResult.getUserDetail()
										.getSlid();
							}
						}
						StringBuffer stringBuffer = new StringBuffer();
						// Builds the query "Iinum=…&Schoolid=…&Userid=…"; a null value is appended
						// as the text "null".
						stringBuffer.append("Iinum=").append(Iinum)
								.append("&Schoolid=").append(Schoolid)
								.append("&Userid=").append(Userid);
						if (UserType.getInstance().isStudent()) {
							// The student endpoint returns the keys energy and growthindex inside
							// "Data"; the teacher endpoint below returns differently named keys
							// that are stored in the same two fields.
							String neng = Lite.http
									.get("http://203.0.113.10:8084/api/Greenenergy/Student_IndexTotal?"
											+ stringBuffer.toString());
							JSONObject jsonObject = JSON.parseObject(neng);
							JSONObject data = jsonObject.getJSONObject("Data");
							energy = data.getInteger("energy");
							growthindex = data.getInteger("growthindex");
						} else {
							String zhi = Lite.http
									.get("http://203.0.113.10:8084/api/Greenenergy/Teacher_IndexTotal?"
											+ stringBuffer.toString());
							JSONObject jsonObject = JSON.parseObject(zhi);
							JSONObject data = jsonObject.getJSONObject("Data");
							energy = data.getInteger("GreenEnergyTotal");
							growthindex = data.getInteger("BoleIndexTotal");
						}
					} else if (UserType.getInstance().isParent()) {
						// Cleared first so that children no longer in the cache leave no entries.
						// Requests run one after another; an exception on any child ends the loop,
						// keeping entries only for the children fetched before it.
						childInfos.clear();
						List<ChildDetail> chiledList = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
						if (chiledList != null && chiledList.size() > 0) {
							for (ChildDetail childDetail : chiledList) {
								String Iinum = childDetail.getIinum();
								String Schoolid = childDetail.getSchoolid();
								String Userid = childDetail.getChildid();
								StringBuffer stringBuffer = new StringBuffer();
								stringBuffer.append("Iinum=").append(Iinum)
										.append("&Schoolid=").append(Schoolid)
										.append("&Userid=").append(Userid);
								String neng = Lite.http
										.get("http://203.0.113.10:8084/api/Greenenergy/Student_IndexTotal?"
												+ stringBuffer.toString());
								JSONObject jsonObject = JSON.parseObject(neng);
								JSONObject data = jsonObject
										.getJSONObject("Data");
								int _energy = data.getInteger("energy");
								int _growthindex = data
										.getInteger("growthindex");
								ChildInfo childInfo = new ChildInfo();
								childInfo.setIinum(Iinum);
								childInfo.setEnergy(_energy);
								childInfo.setGrowthindex(_growthindex);
								childInfos.add(childInfo);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Always posted back to the UI thread, whether or not the fetch above succeeded.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							DialogUtils.getInstance().dismsiDialog();

							// Every role other than student and teacher takes the else branch,
							// which shows the selected child's scores from childInfos.
							if (UserType.getInstance().isStudent()
									|| UserType.getInstance().isTeacher()) {
								green_nengliang.setText(String.valueOf(energy));
								meili.setText(String.valueOf(growthindex));
							} else {
								if(childInfos != null && childInfos.size() > 0){
									List<ChildDetail> chiledList = (List<ChildDetail>) Lite.tableCache.readObject("formalChildList");
									if (chiledList != null && chiledList.size() > 0) {
										String iinum = "";
										// Same iinum matching as in onClick, using the current
										// indexChild.
										ChildDetail childDetail = chiledList.get(indexChild);
										if (childDetail != null) {
											iinum = childDetail.getIinum();
										}
										for (ChildInfo childInfo : childInfos) {
											if (iinum.equals(childInfo.getIinum())) {
												green_nengliang.setText(String.valueOf(childInfo.getEnergy()));
												meili.setText(String.valueOf(childInfo.getGrowthindex()));
												break;
											}
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}

	/**
	 * Opens the QR scanner; used by the students' ixing_work tap and the teachers' round button.
	 */
	public void SaoYiSao() {
		Intent intent = new Intent(this, ScanQrCodeActivity.class);
		startActivity(intent);
	}
	
	/**
	 * The listener is set again on every call, so the dialog instance is reused. Choosing "don't
	 * show again" saves the marker that onCreate checks; any other choice deletes it, so the
	 * prompt appears on the next launch.
	 */
	private void showParentPromptDialog(){
		if(parentPromptDialogBox == null){
			parentPromptDialogBox = new ParentPromptDialogBox(this, R.style.defaultTheme);
		}
		parentPromptDialogBox.setOnShowPromptClickListener(new ParentPromptDialogBox.OnShowPromptClickListener() {
			
			@Override
			public void onShowPromptClick(boolean nextNotShow) {
				parentPromptDialogBox.dismiss();
				if(nextNotShow){
					Lite.tableCache.saveString(AccountKey.KEY_PARENT_SHOW_PROMPT, "not_show_prompt");
				} else{
					Lite.tableCache.deleteValue(AccountKey.KEY_PARENT_SHOW_PROMPT);
				}
			}
		});
		parentPromptDialogBox.show();
	}
}
