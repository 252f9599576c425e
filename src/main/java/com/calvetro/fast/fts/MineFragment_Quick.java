/*
 * Fills a name label from the LoginResult handed in before its view is built.
 */
package com.calvetro.fast.fts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvetro.gshxy.R;
import com.welridex.model.result.login.LoginResult;

/**
 * 快捷首页侧边栏：显示登录用户的名字
 */
public class MineFragment_Quick extends Fragment {
	/**
	 * Held only in this field, not in the fragment arguments, so it is gone after the system
	 * recreates the fragment, and the label then keeps its layout text.
	 */
	private LoginResult loginResult;

	/** 未登录时为 null */
	public void setLoginResult(LoginResult loginResult) {
		this.loginResult = loginResult;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine_quick, container, false);
		TextView name = (TextView) view.findViewById(R.id.mine_name);
		// The name is read only here, so calling setLoginResult after the view exists does not
		// update the label.
		if (loginResult != null) {
			name.setText(loginResult.getName());
		}
		return view;
	}
}
