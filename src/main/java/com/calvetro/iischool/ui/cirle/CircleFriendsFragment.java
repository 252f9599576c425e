package com.calvetro.iischool.ui.cirle;

import com.welridex.core.call.OKCall;
import com.calvetro.iischool.ui.cirle.friendcirle.ui.FriendCirleFragment;

/**
 * The older friend circle page, for platforms without the new one: the friend circle's posts
 * through the conditional query.
 */
public class CircleFriendsFragment extends FriendCirleFragment {
	@Override
	protected void query(int page, OKCall okCall) {
		cirleNetwork.conditionQueryApp(page, okCall);
	}
}
