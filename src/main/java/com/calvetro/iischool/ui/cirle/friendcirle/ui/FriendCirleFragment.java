/*
 * Shows a circle's posts with their replies and lets the user comment on one. onViewCreated builds
 * the adapter and then calls OnRefresh, which queries a page and, on the main thread, replaces
 * posts and notifies the adapter. Subclasses change the source by overriding query and by
 * replacing cirleNetwork and commentCode in their constructors. onClick stores the post id,
 * submitComment later sends the returned text for that id, and then the list reloads.
 */
package com.calvetro.iischool.ui.cirle.friendcirle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.core.call.OKCall;
import com.calvetro.fast.fts.CircleFragment;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.network.CirleNetwork;
import com.calvetro.iischool.ui.cirle.CirleCommentActivity;
import com.calvetro.iischool.ui.cirle.FastCirleBaseFragment;
import com.calvetro.im.model.bean.S2CAppGetContentBean;
import com.calvetro.im.model.bean.S2CAppGetReplysBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend circle page: the circle's posts, each with its comments. A row's comment button
 * starts the comment input for a result on the CircleFragment with this page's comment code;
 * the text then comes back through submitComment.
 */
public class FriendCirleFragment extends FastCirleBaseFragment {
	/**
	 * Field initializers run before a subclass constructor, so a friend network is created first
	 * and then replaced by subclasses that set their own.
	 */
	protected CirleNetwork cirleNetwork = new CirleNetwork("friend");
	protected int commentCode = CircleFragment.FRIENDCIRLE_COMMENT_CODE;
	protected List<S2CAppGetContentBean> posts = new ArrayList<S2CAppGetContentBean>();
	/** 正在评论的帖子 */
	private String commentCid;
	/**
	 * Network callbacks post through this main-looper handler, so posts and the adapter are
	 * changed only on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private PostAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.circle_fragment_posts, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		OnRefresh();
	}

	@Override
	public void initView(View view) {
		adapter = new PostAdapter();
		((ListView) view.findViewById(R.id.post_list)).setAdapter(adapter);
	}

	/** 取本页的帖子 */
	protected void query(int page, OKCall okCall) {
		cirleNetwork.getFriendCirleQuery(page, okCall);
	}

	/** 重新加载第一页 */
	public void OnRefresh() {
		// initDta runs before dataPageIndex is read, so the query takes the index as that call
		// leaves it.
		cirleNetwork.initDta();
		query(cirleNetwork.dataPageIndex, new OKCall() {
			@Override
			public void ok(final Object result) {
				handler.post(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						// Cleared first, so a null result leaves an empty list instead of the old
						// posts.
						posts.clear();
						if (result != null) {
							posts.addAll((List<S2CAppGetContentBean>) result);
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				});
			}
		});
	}

	/** 把评论发给正在评论的帖子，然后重新加载 */
	public void submitComment(String content) {
		// commentCid comes from the last comment button click and stays null until one happens.
		cirleNetwork.appreplycontent(commentCid, content, new OKCall() {
			@Override
			public void ok(Object result) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The result is not checked; the list reloads either way and shows the
						// comment only if the server kept it.
						OnRefresh();
					}
				});
			}
		});
	}

	/** 评论按钮：tag 是帖子的 cid */
	@Override
	public void onClick(View v) {
		commentCid = (String) v.getTag();
		Intent intent = new Intent(getActivity(), CirleCommentActivity.class);
		// Started from the host CircleFragment, so the result goes there; setCircleFragment must
		// have been called, or this throws.
		getCircleFragment().startActivityForResult(intent, commentCode);
	}

	class PostAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return posts.size();
		}

		@Override
		public Object getItem(int position) {
			return posts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled, so every view below is set again on each call.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_post, parent, false);
			}
			S2CAppGetContentBean post = posts.get(position);
			((TextView) convertView.findViewById(R.id.post_author)).setText(post.getFrn());
			((TextView) convertView.findViewById(R.id.post_content)).setText(post.getCtt());
			StringBuilder replies = new StringBuilder();
			if (post.getClist() != null) {
				for (S2CAppGetReplysBean reply : post.getClist()) {
					// Replies by A saying hi and B saying ok become "A：hi\nB：ok"; only later
					// replies get a leading newline.
					replies.append(replies.length() == 0 ? "" : "\n").append(reply.getFrn()).append("：").append(reply.getCtt());
				}
			}
			TextView repliesView = (TextView) convertView.findViewById(R.id.post_replies);
			repliesView.setText(replies);
			repliesView.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
			View commentView = convertView.findViewById(R.id.post_comment);
			// Set on every bind, so a recycled row's button carries the current post's cid.
			commentView.setTag(post.getCid());
			commentView.setOnClickListener(FriendCirleFragment.this);
			return convertView;
		}
	}
}
