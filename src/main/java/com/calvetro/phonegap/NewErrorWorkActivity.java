package com.calvetro.phonegap;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.model.platform.PlatfromItem;
import com.welridex.model.result.login.LoginResult;
import com.calvetro.UserType;
import com.calvetro.compat.PlatfromCompat;
import com.calvetro.compat.StringCompat;
import com.calvetro.db.ChildDetail;
import com.calvetro.support.view.LibToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewErrorWorkActivity extends BaseCordovaActivity implements OnClickListener{
	TextView title_tv,title_right,title_jilu;
	LinearLayout bodyContainer;
	/**
	 * Cache key under which Lite.tableCache holds the parent's list of ChildDetail entries.
	 */
	private final String formalChildListKey = "formalChildList";// 孩子列表
	/**
	 * Replaced by the cached list in initChildData, which may set it to null; ShowMainPop builds
	 * one popup row per entry.
	 */
	private List<ChildDetail> chiledList = new ArrayList<ChildDetail>();
	/**
	 * Starts as the first cached child, and is changed by a popup selection; the tag-88 branch of
	 * onClick passes it to the next screen.
	 */
	String childSid = null;// 孩子的sid
	String childName = null;// 孩子的姓名
	/**
	 * The child picker is held here so a second tap on its anchor can dismiss it; it is nulled
	 * after each dismissal.
	 */
	PopupWindow plusPopWindow;
	private final int PUBLISH_REQUEST_CODE = 2;
	/**
	 * Points at the most recently created instance. Each onCreate overwrites it, and onDestroy
	 * clears it.
	 */
	public static NewErrorWorkActivity Instance = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView runs a few lines below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Instance = this;
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_workerrornew, null);
		setContentView(view);
		
		// Steps back through the WebView's page history first, and closes the activity only when
		// there is no earlier page.
		view.findViewById(R.id.layoutback).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if(appView.canGoBack()){
					appView.backHistory();
				}else{
					finish();
				}
			}
		});
		//如果没有初始化则初始化WebView
		if (appView == null) {
			// init creates appView, and its view is then placed inside the layout's body
			// container.
			init();
			bodyContainer = (LinearLayout) view.findViewById(R.id.body_container);
			bodyContainer.addView(appView.getView());
		}

		title_tv = (TextView) view.findViewById(R.id.title_tv);
		title_tv.setText("错题本");
		title_right = (TextView) view.findViewById(R.id.title_right);
		title_right.setVisibility(View.GONE);
		title_right.setOnClickListener(this);
		title_jilu = (TextView) view.findViewById(R.id.title_jilu);
		title_jilu.setOnClickListener(this);
		title_jilu.setVisibility(View.GONE);
		// Platform settings may be absent; the student branch then sends an empty urlapi.
		PlatfromItem pItem = PlatfromCompat.data();
		if(UserType.getInstance().isStudent()){
			String apiUrl="";
			if(pItem!=null){
				apiUrl = pItem.getInterfaceurl_java();
			}
			if (StringCompat.isNotNull(apiUrl) && apiUrl.contains("http://")) {
				apiUrl = apiUrl.replace("http://", "");
			}
			String userid = null;
			// If no login user is cached, userid stays null and the URL carries "stuid=null".
			LoginResult user = (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);
			if(user!=null){
				userid = user.getSid();
			}
			// buyState derived from the package state of function 14
			int package_14_state = 1;
			// Only function type 5 yields buyState 0; 4, 6 and every other value keep the default
			// 1.
			if(UserType.getInstance().getUserFunctionType(14) == 4){
				package_14_state = 1;
			}else if(UserType.getInstance().getUserFunctionType(14) == 5){
				package_14_state = 0;
			}else if(UserType.getInstance().getUserFunctionType(14) == 6){
				package_14_state = 1;
			}
			// Both roles load the same page with the same three parameters; only the source of
			// stuid and buyState differs.
			loadUrl("file:///android_asset/ErrorWork/list.html?urlapi="+apiUrl+"&stuid="+userid+"&buyState="+package_14_state);
		}else if(UserType.getInstance().isParent()){
			// A user who is neither student nor parent gets no page loaded at all.
			initChildData();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Instance == this) {
			Instance = null;
		}
	}

	/**
	 * Uses the first cached child as the current child and loads that child's notebook; the picker
	 * button appears only when there are at least two children.
	 */
	private void initChildData() {
		PlatfromItem pItem = PlatfromCompat.data();
		chiledList = (List<ChildDetail>) Lite.tableCache.readObject(formalChildListKey);
		if (chiledList != null && chiledList.size() > 0) {
			childSid = chiledList.get(0).getChildid();
			childName = chiledList.get(0).getChildname();
			// With two or more children the picker button is shown and tagged 66, so onClick opens
			// the popup instead of running the answer function.
			if (chiledList.size() > 1) {
				title_right.setVisibility(View.VISIBLE);
				title_right.setOnClickListener(this);
				title_right.setTag(66);
			}
			String apiUrl="";
			if(pItem!=null){
				apiUrl = pItem.getInterfaceurl_java();
			}
			if (StringCompat.isNotNull(apiUrl) && apiUrl.contains("http://")) {
				apiUrl = apiUrl.replace("http://", "");
			}
			// buyState derived from the child's package state of function 14
			int package_14_state = 1;
			// Same buyState mapping as for students, but read from the selected child's package:
			// type 5 gives 0, anything else gives 1.
			if(UserType.getInstance().childPackageType(childSid, 14) == 4){
				package_14_state = 1;
			}else if(UserType.getInstance().childPackageType(childSid, 14) == 5){
				package_14_state = 0;
			}else if(UserType.getInstance().childPackageType(childSid, 14) == 6){
				package_14_state = 1;
			}
			loadUrl("file:///android_asset/ErrorWork/list.html?urlapi="+apiUrl+"&stuid="+childSid+"&buyState="+package_14_state);
		} else {
			// An empty or missing child list leaves the WebView without a page and only shows a
			// failure toast.
			LibToastUtils.showToast(this, "获取孩子信息失败");
		}
	}
	@Override
	public void onClick(View v) {
		// Every view routed here must carry an Integer tag, or the unboxing throws. setTitle
		// assigns the tags of both title buttons; a parent's picker button has tag 66 before that.
		int tag = (Integer) v.getTag();
			// The record button's tag is set by setTitle: 1 opens the wrong-answer page, 2 or 3
			// opens the cart, and 88 opens the upload screen for the current child.
			if(v.getId()==R.id.title_jilu){
				if(1 == tag){
					appView.loadUrl("javascript:gowrongpage()");
				}else if(2 == tag || 3 == tag){
					appView.loadUrl("javascript:examengine.showcart()");
				}else if(88 == tag ){
					Intent intent = new Intent();
					// The target is named as a string, so it is resolved only at run time.
					intent.setClassName(this, "com.calvetro.errorwork.ErrorWorkHomeActivity_Nav");
					intent.putExtra("childSid", childSid);
					startActivity(intent);
				}
			}else{
				if(v.getId()==R.id.title_right){
					if(66 == tag){
						// A second tap while the popup is showing closes it rather than opening
						// another one.
						if (plusPopWindow != null && plusPopWindow.isShowing()) {
							plusPopWindow.dismiss();
							plusPopWindow = null;
						} else {
							ShowMainPop(this, v);
						}
					}else{
						// Tags other than 66, such as the 3 set by setTitle, run the page's answer
						// function.
						appView.loadUrl("javascript:getAnswerbin()");
					}
				}else{
					// The name view toggles the same child picker as the tag-66 button.
					if(v.getId()==R.id.name_tv){
						if (plusPopWindow != null && plusPopWindow.isShowing()) {
							plusPopWindow.dismiss();
							plusPopWindow = null;
						} else {
							ShowMainPop(this, v);
						}
					}
				}
			}
		
	}

	/**
	 * Updates the title text and reconfigures both title buttons for a page state. Work is posted
	 * to the UI thread, so callers may be on any thread. Each call first resets both buttons to
	 * wrap-content size, then applies the state: "99", "1", "2" and "3" each set their own look
	 * and tags. Any other state keeps the previous text, backgrounds, tags and visibility.
	 */
	public void setTitle(final String title,final String state){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				title_tv.setText(title);
				RelativeLayout.LayoutParams title_right_layoutParams = (RelativeLayout.LayoutParams) title_right.getLayoutParams();
				title_right_layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				title_right_layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				title_right.setLayoutParams(title_right_layoutParams);
				RelativeLayout.LayoutParams title_jilu_layoutParams = (RelativeLayout.LayoutParams) title_jilu.getLayoutParams();
				title_jilu_layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				title_jilu_layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				title_jilu.setLayoutParams(title_jilu_layoutParams);
				// State "99" with the notebook title shows the upload button tagged 88 and the
				// picker tagged 66. With any other title, both buttons are hidden and tagged 0.
				if("99".equals(state)){
					if("错题本".equals(title)){
						if(StringCompat.isNotNull(childName)){
							title_tv.setText(childName+title);
						}
						title_jilu.setText("错题上传");
						title_right.setText(null);
						title_right.setBackgroundResource(R.drawable.back_select_status);
						title_jilu.setTag(88);
						title_right.setTag(66);
						// The picker icon is a fixed 25dp square, unlike the wrap-content size
						// every other state uses.
						title_right_layoutParams.width = dp2px(25);
						title_right_layoutParams.height = dp2px(25);
						title_right.setLayoutParams(title_right_layoutParams);
						title_jilu_layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
						title_jilu_layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
						title_jilu.setLayoutParams(title_jilu_layoutParams);
						title_jilu.setVisibility(View.VISIBLE);
						// Only a parent sees the child picker; a student's picker stays hidden
						// even though it is tagged 66.
						if(UserType.getInstance().isParent()){
							title_right.setVisibility(View.VISIBLE);
						}else{
							title_right.setVisibility(View.GONE);
						}
					}else{
						title_jilu.setVisibility(View.GONE);
						title_right.setVisibility(View.GONE);
						title_jilu.setTag(0);
						title_right.setTag(0);
					}
				}
				// State "1" shows the record button as text; states "2" and "3" show it as the
				// card icon, and "3" also shows the push icon on the right button.
				if("1".equals(state)){
					title_jilu.setVisibility(View.VISIBLE);
					title_jilu.setBackgroundResource(0);
					title_jilu.setText("训练记录");
					title_jilu.setTag(1);
					title_right.setTag(1);
					title_right.setVisibility(View.GONE);
				}else{
					if("2".equals(state)){
						title_jilu.setVisibility(View.VISIBLE);
						title_jilu.setText("");
						title_jilu.setBackgroundResource(R.drawable.workcard);
						title_jilu.setTag(2);
						title_right.setTag(2);
						title_right.setVisibility(View.GONE);
					}else if("3".equals(state)){
						title_right.setVisibility(View.VISIBLE);
						title_jilu.setVisibility(View.VISIBLE);
						title_right.setBackgroundResource(R.drawable.workpush);
						title_jilu.setBackgroundResource(R.drawable.workcard);
						
						title_jilu.setText("");
						title_right.setText("");
						title_jilu.setTag(3);
						title_right.setTag(3);
					}
				}
			}
			
		});
		
	}
	/**
	 * Fills the child_select_dialog layout with a one-pixel divider and a text row for each cached
	 * child, then shows it under the anchor view. Picking a row dismisses the popup and copies
	 * that child's sid and name into childSid and childName.
	 */
	public void ShowMainPop(final OnClickListener onClickListener ,View v) {
		final View menu = getLayoutInflater().inflate(
				R.layout.child_select_dialog, null);
		LinearLayout layout_main = (LinearLayout) menu.findViewById(R.id.layout_main);
		TextView all_child = (TextView) menu.findViewById(R.id.all_child);
		all_child.setVisibility(View.GONE);
		// Each divider and row is given this fixed width from dimension resources.
		final int width = (int) this.getResources().getDimension(
				R.dimen.pop_width);
		for (int i = 0; i < chiledList.size(); i++) {
			String name = chiledList.get(i).getChildname();
			String sid = chiledList.get(i).getChildid();
			View childLine = View.inflate(this, R.layout.child_item_line, null);
			final TextView childTV = (TextView) View.inflate(this,
					R.layout.child_item_textview, null);
			LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
					width, 1);
			layout_main.addView(childLine, paramsLine);
			LinearLayout.LayoutParams paramsTV = new LinearLayout.LayoutParams(
					width,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout_main.addView(childTV, paramsTV);
			// The last-row test comes first, so a single child gets the bottom background, not the
			// top one.
			if (i == chiledList.size() - 1) {
				childTV.setBackgroundResource(R.drawable.bottom_popwindow_item_bg);
			} else if (i == 0) {
				childTV.setBackgroundResource(R.drawable.top_popwindow_item_bg);
			} else {
				childTV.setBackgroundResource(R.drawable.popwindow_item_bg);
			}
			if (StringCompat.isNotNull(name)) {
				childTV.setText(name);
			}
			// A row whose sid is empty keeps a null tag, and the match loop below then finds
			// nothing for it.
			if (StringCompat.isNotNull(sid)) {
				childTV.setTag(sid);
			}
			childTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (plusPopWindow != null && plusPopWindow.isShowing()) {
						plusPopWindow.dismiss();
						plusPopWindow = null;
					}
					// Each child with a matching id is copied in; later matches replace earlier
					// ones.
					for (int j = 0; j < chiledList.size(); j++) {
						if (chiledList.get(j).getChildid().equals(childTV.getTag())) {
							// 用childSid接收孩子sid
							childSid = chiledList.get(j).getChildid();
							childName = chiledList.get(j).getChildname();
						}
					}
				}
			});
		}
		// Measured with no size limits, so the popup takes the natural size of its rows.
		menu.measure(android.view.View.MeasureSpec.UNSPECIFIED,
				android.view.View.MeasureSpec.UNSPECIFIED);
		plusPopWindow = new PopupWindow(menu,  menu.getMeasuredWidth(), menu.getMeasuredHeight());
		plusPopWindow.setFocusable(true);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// close it.
		plusPopWindow.setBackgroundDrawable(new BitmapDrawable());
		plusPopWindow.setOutsideTouchable(true);
		// The popup is pushed down by half the anchor's height from its bottom edge.
		int yoff = v.getHeight() / 2;
		plusPopWindow.update();
		// The x offset moves the popup left so its right edge ends 30px beyond the anchor's right
		// edge. For example, a 300px popup under a 50px anchor gets offset -220.
		plusPopWindow.showAsDropDown(v, -(plusPopWindow.getWidth() - v.getWidth() - 30), yoff);
	}
	
	/**
	 * Converts dp to whole pixels, rounding to nearest: 25dp at density 2.75 is 68.75 + 0.5 =
	 * 69.25, giving 69.
	 */
	protected int dp2px(float value) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (value * scale + 0.5f);
	}
	
	@Override
	protected void createViews() {
		// Gives the WebView view a fixed id of 100 and has it fill its parent.
		appView.getView().setId(100);
		appView.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The background color is applied only when the Cordova preferences define
		// BackgroundColor; the black default is then never used.
		if (preferences.contains("BackgroundColor")) {
			int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
			// Background of activity:
			appView.getView().setBackgroundColor(backgroundColor);
		}
		appView.getView().requestFocusFromTouch();
	}
	
}
