package com.calvetro.phonegap;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.core.chat.LiteChat;
import com.welridex.model.platform.PlatfromItem;
import com.welridex.model.result.login.LoginResult;
import com.calvetro.UserType;
import com.calvetro.compat.PlatfromCompat;
import com.calvetro.compat.StringCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SchoolFindActivity extends BaseCordovaActivity implements OnClickListener {
	/**
	 * Set to the newest instance in onCreate and cleared in onDestroy only when it still points at
	 * this activity.
	 */
	public static SchoolFindActivity Instance = null;
	private LinearLayout linearLayout;
	private TextView tvTitle;
	private TextView btn_tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Here the window feature is requested before super.onCreate, ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Instance = this;
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_playvideoid, null);
		tvTitle = (TextView) view.findViewById(R.id.title_tv);
		tvTitle.setText("校园表现");
		// The usage-statistics call runs through Lite.tasks; any exception is printed and
		// swallowed, so a failed report cannot stop the screen from opening.
		Lite.tasks.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					LiteChat.chatclient.activityStatistics("校园表现");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		btn_tv = (TextView) view.findViewById(R.id.screen_tv);
		btn_tv.setVisibility(View.VISIBLE);
		btn_tv.setBackgroundResource(R.drawable.icon_biaoxian);
		btn_tv.setOnClickListener(this);
		setContentView(view);

		// Back navigation is left to the page's goback function; this button never finishes the
		// activity itself.
		view.findViewById(R.id.layoutback).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				appView.loadUrl("javascript:goback()");
			}
		});
		//如果没有初始化则初始化WebView
		if (appView == null) {
			init();
			linearLayout = (LinearLayout) view.findViewById(R.id.body_container);
			linearLayout.addView(appView.getView());
		}
		// With no platform settings, every address stays null and reaches the URL as the text
		// "null".
		PlatfromItem pItem = PlatfromCompat.data();
		String apiUrl = null;
		String resdownload_url = null;
		if (pItem != null) {
			apiUrl = pItem.getInterfaceurl_java();// apiurl
			resdownload_url = pItem.getRes_download();// imgurl
		}
		if (StringCompat.isNotNull(apiUrl) && apiUrl.contains("http://")) {
			apiUrl = apiUrl.replace("http://", "");
		}
		if (StringCompat.isNotNull(resdownload_url) && resdownload_url.contains("http://")) {
			resdownload_url = resdownload_url.replace("http://", "");
		}
		String userid = null;
		String name = null;
		String img = null;
		// The head icon is resolved against the resource download address and stripped of its
		// scheme; a missing icon becomes an empty portrait parameter.
		LoginResult user = (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);
		if (user != null) {
			userid = user.getSid();
			name = user.getName();
			img = user.getHeadicon();
			if (StringCompat.isNull(img)) {
				img = "";
			} else {
				img = StringCompat.formatURL(pItem != null ? pItem.getRes_download() : null, img).replace("http://", "");
			}
		}
		// A parent views the child named in the Intent extras: childName, childSid and childImg.
		if(UserType.getInstance().isParent()){
			String childName = getIntent().getStringExtra("childName");
			String childSid = getIntent().getStringExtra("childSid");
			String childImg = getIntent().getStringExtra("childImg");
			if (StringCompat.isNull(childImg)) {
				childImg = "";
			} else {
				childImg = StringCompat.formatURL(pItem != null ? pItem.getRes_download() : null, childImg).replace("http://", "");
			}

			// The name is URL-encoded before it goes into the query.
			try {
				childName = URLEncoder.encode(childName, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// The download address is cleaned the same way in both branches.
			String classroom_addr = pItem != null ? pItem.getClassroom_addr() : null;
			if (StringCompat.isNotNull(classroom_addr) && classroom_addr.contains("http://")) {
				classroom_addr = classroom_addr.replace("http://", "");
			}
			// The state flag is "1" only when function type 32 equals 2; otherwise it stays "0".
			String package_state = "0";
			if (UserType.getInstance().childPackageType(childSid,32) == 2) {
				package_state = "1";
			}
			loadUrl("file:///android_asset/xiaoyuanbiaoxiannew/index.html?stuid="+childSid+"&names="+childName+"&portrait="+childImg+"&imgurl="+resdownload_url+"&apiurl="+apiUrl+"&downloadurl="+classroom_addr+"&role=1"+"&state="+package_state);
		}else{
			String classroom_addr = pItem != null ? pItem.getClassroom_addr() : null;
			if (StringCompat.isNotNull(classroom_addr) && classroom_addr.contains("http://")) {
				classroom_addr = classroom_addr.replace("http://", "");
			}
			String package_state = "0";
			// For a non-parent, the flag uses the user's own function type 32 with the same rule:
			// only 2 gives "1".
			if (UserType.getInstance().getUserFunctionType(32) == 2) {
				package_state = "1";
			}
			try {
				// String.valueOf turns a missing name into the text "null" before encoding.
				name = URLEncoder.encode(String.valueOf(name), "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			loadUrl("file:///android_asset/xiaoyuanbiaoxiannew/index.html?stuid="+userid+"&names="+name+"&portrait="+img+"&imgurl="+resdownload_url+"&apiurl="+apiUrl+"&downloadurl="+classroom_addr+"&role=1"+"&state="+package_state);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Instance == this) {
			Instance = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Calls the page's pause function each time the activity loses the foreground.
		appView.loadUrl("javascript:pause()");
	}

	/**
	 * Sets the title text and the screen button on the UI thread. State "0" hides the button, and
	 * any other value, including null, shows it.
	 */
	public void setTitle(final String title, final String state) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if ("0".equals(state)) {
					btn_tv.setVisibility(View.GONE);
				} else {
					btn_tv.setVisibility(View.VISIBLE);
				}
				tvTitle.setText(title);
			}
		});
	}

	@Override
	protected void createViews() {
		// The WebView view gets id 100, fills its parent, takes the optional BackgroundColor
		// preference and requests focus.
		appView.getView().setId(100);
		appView.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		if (preferences.contains("BackgroundColor")) {
			int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
			// Background of activity:
			appView.getView().setBackgroundColor(backgroundColor);
		}
		appView.getView().requestFocusFromTouch();
	}

	@Override
	public void onClick(View v) {
		// The button hides itself after calling the page; it reappears only when setTitle is
		// called with a state other than "0".
		if (v.getId() == R.id.screen_tv) {
			appView.loadUrl("javascript:goexpression()");
			btn_tv.setVisibility(View.GONE);
		}
	}

}
