/*
 * Role-dependent login screen: the role stored in the arguments decides whether the name field
 * shows and which LoginChooseActivity login runs. That login starts either from the login button
 * or after a QR scan returns through onActivityResult.
 */
package com.calvetro.iischool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvetro.iischool.ui.qrcode.ScanQrCodeActivity;
import com.calvetro.traceclass.db.ServerInfo;
import com.calvetro.traceclass.tool.ToastUtils;

import org.json.JSONException;

/**
 * 独立课堂登录页：学生填姓名登录，老师直接登录，或扫课堂二维码登录
 */
public class TraceclassLoginFragment extends Fragment implements View.OnClickListener {
	private static final int SCAN_CODE = 2;
	private EditText nameEt;

	/**
	 * Needed so the system can recreate the fragment; the role then comes back from the saved
	 * arguments.
	 */
	public TraceclassLoginFragment() {
	}

	/**
	 * @param role "student" 或 "teacher"
	 */
	public TraceclassLoginFragment(String role) {
		Bundle args = new Bundle();
		args.putString("role", role);
		setArguments(args);
	}

	/**
	 * Any role other than "student", or no arguments at all, is treated as teacher.
	 */
	private boolean isStudent() {
		return getArguments() != null && "student".equals(getArguments().getString("role"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_traceclass_login, container, false);
		nameEt = (EditText) view.findViewById(R.id.name_et);
		nameEt.setVisibility(isStudent() ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.login_btn).setOnClickListener(this);
		view.findViewById(R.id.scan_btn).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.login_btn) {
			login(false, null);
		} else if (v.getId() == R.id.scan_btn) {
			startActivityForResult(new Intent(getActivity(), ScanQrCodeActivity.class), SCAN_CODE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful SCAN_CODE result with data is handled. A null ServerInfo from
		// parsejson is ignored silently, while malformed JSON shows the signin_qrcode_invalid
		// toast.
		if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK && data != null) {
			try {
				ServerInfo serverInfo = LoginChooseActivity.parsejson(data.getStringExtra("result"));
				if (serverInfo != null) {
					login(true, serverInfo);
				}
			} catch (JSONException e) {
				ToastUtils.showToast(getActivity(), getString(R.string.signin_qrcode_invalid));
			}
		}
	}

	private void login(boolean isQR, ServerInfo serverInfo) {
		LoginChooseActivity activity = (LoginChooseActivity) getActivity();
		// Students pass the typed name to the host before logging in, and teachers ignore the name
		// field. The button path passes false and null, and the scan path passes true and the
		// parsed server info.
		if (isStudent()) {
			activity.setUidStr(nameEt.getText().toString());
			activity.independentSudentLogin(isQR, serverInfo);
		} else {
			activity.independentTeacherLogin(isQR, serverInfo);
		}
	}
}
