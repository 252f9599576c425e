package com.calvetro.iischool.ui.cirle;

import com.welridex.core.call.OKCall;
import com.calvetro.fast.fts.CircleFragment;
import com.calvetro.iischool.network.CirleNetwork;
import com.calvetro.iischool.ui.cirle.friendcirle.ui.FriendCirleFragment;

/**
 * The teaching-research circle page: the posts of the teacher's teaching circle. The circle id is
 * the posts' gid.
 */
public class TeachingResearchFragment extends FriendCirleFragment {
	public TeachingResearchFragment() {
		cirleNetwork = new CirleNetwork("teaching");
		commentCode = CircleFragment.TEACHING_COMMENT_CODE;
	}

	@Override
	protected void query(int page, OKCall okCall) {
		cirleNetwork.conditionQueryApp(page, okCall);
	}

	/** 教研圈 id，没有教研圈（还没有帖子）时为 null */
	public String getClubId() {
		return posts.isEmpty() ? null : posts.get(0).getGid();
	}

	public void RequestNetworkComments(String content) {
		submitComment(content);
	}
}
