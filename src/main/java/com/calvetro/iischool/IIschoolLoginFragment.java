package com.calvetro.iischool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * 智动校园账号登录页：显示外部传入的账号和密码，sl 为 "contact" 时立即登录
 */
public class IIschoolLoginFragment extends Fragment {
	private String iiNum;
	private String password;
	private String sl;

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
		((EditText) view.findViewById(R.id.iinum_et)).setText(iiNum);
		((EditText) view.findViewById(R.id.password_et)).setText(password);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if ("contact".equals(sl)) {
			sl = null;
			((LoginChooseActivity) getActivity()).login();
		}
	}
}
