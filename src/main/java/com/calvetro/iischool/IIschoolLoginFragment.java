/*
 * The setters fill the account, password and sl before the view is built, and onCreateView copies
 * them into the fields. The button validates the input and hands it to the host
 * LoginChooseActivity, and onViewCreated may trigger an automatic login.
 */
package com.calvetro.iischool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvetro.compat.StringCompat;
import com.calvetro.traceclass.tool.ToastUtils;

/**
 * 智动校园账号登录页：显示外部传入的账号和密码，sl 为 "contact" 时立即登录，登录按钮用输入的账号和密码登录
 */
public class IIschoolLoginFragment extends Fragment implements View.OnClickListener {
	private String iiNum;
	private String password;
	private String sl;
	private EditText iiNumEt;
	private EditText passwordEt;

	public void setIiNum(String iiNum) {
		this.iiNum = iiNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_iischool_login, container, false);
		iiNumEt = (EditText) view.findViewById(R.id.iinum_et);
		passwordEt = (EditText) view.findViewById(R.id.password_et);
		iiNumEt.setText(iiNum);
		passwordEt.setText(password);
		view.findViewById(R.id.iischool_login_btn).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		String _iiNum = iiNumEt.getText().toString();
		String _password = passwordEt.getText().toString();
		// Blank or whitespace-only input in either field shows the signin_empty toast instead of
		// logging in. The host activity must be a LoginChooseActivity, or the cast fails.
		if (StringCompat.isNull(_iiNum) || StringCompat.isNull(_password)) {
			ToastUtils.showToast(getActivity(), getString(R.string.signin_empty));
		} else {
			((LoginChooseActivity) getActivity()).login(_iiNum, _password);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// sl is cleared before logging in, so the automatic login does not repeat if this fragment
		// instance builds its view again.
		if ("contact".equals(sl)) {
			sl = null;
			((LoginChooseActivity) getActivity()).login();
		}
	}
}
