package com.calvetro.iischool.ui.cirle;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.model.result.login.LoginResult;
import com.calvetro.fast.fts.CircleFragment;

/**
 * Base of the circle fragments: the login (the cached one until setLoginResult), the page index in
 * the circle pager and the CircleFragment that hosts the page.
 */
public abstract class FastCirleBaseFragment extends Fragment implements View.OnClickListener {
	private LoginResult loginResult = (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);
	private int pageIndex;
	private CircleFragment circleFragment;

	public abstract void initView(View view);

	@Override
	public void onClick(View v) {
	}

	/** 本页正在显示 */
	public boolean isShow() {
		return isResumed() && !isHidden() && getUserVisibleHint();
	}

	public LoginResult getLoginResult() {
		return loginResult;
	}

	public void setLoginResult(LoginResult loginResult) {
		this.loginResult = loginResult;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public CircleFragment getCircleFragment() {
		return circleFragment;
	}

	public void setCircleFragment(CircleFragment circleFragment) {
		this.circleFragment = circleFragment;
	}
}
