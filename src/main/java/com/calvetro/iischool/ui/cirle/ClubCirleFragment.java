package com.calvetro.iischool.ui.cirle;

import com.welridex.core.call.OKCall;
import com.calvetro.fast.fts.CircleFragment;
import com.calvetro.iischool.network.CirleNetwork;
import com.calvetro.iischool.ui.cirle.friendcirle.ui.FriendCirleFragment;

/**
 * The club circle page: the posts of the student's club. The club id is the posts' gid.
 */
public class ClubCirleFragment extends FriendCirleFragment {
	public ClubCirleFragment() {
		cirleNetwork = new CirleNetwork("club");
		commentCode = CircleFragment.CLUBCIRLE_COMMENT_CODE;
	}

	@Override
	protected void query(int page, OKCall okCall) {
		cirleNetwork.conditionQueryApp(page, okCall);
	}

	/** 社团 id，还没有帖子时为 null */
	public String getClubid() {
		return posts.isEmpty() ? null : posts.get(0).getGid();
	}

	public void RequestNetworkComments(String content) {
		submitComment(content);
	}
}
