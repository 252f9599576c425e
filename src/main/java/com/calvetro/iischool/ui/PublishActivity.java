package com.calvetro.iischool.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welridex.core.call.OKCall;
import com.calvetro.ToolsBaseFragmentActivity;
import com.calvetro.compat.StringCompat;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.network.CirleNetwork;
import com.calvetro.traceclass.tool.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a post: to the club of the extra "clubId" when there is one, else to the friend
 * circle. Once the server has it, the screen finishes with result code 200, the code the
 * CircleFragment refreshes on.
 */
public class PublishActivity extends ToolsBaseFragmentActivity implements View.OnClickListener {
	EditText inputText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_activity_input);
		inputText = (EditText) findViewById(R.id.input_text);
		findViewById(R.id.input_send).setOnClickListener(this);
	}

	/** 发到的圈子类型 */
	protected String circleType() {
		return getIntent().getStringExtra("clubId") == null ? "friend" : "club";
	}

	/** 发送成功后的结果码 */
	protected int publishedCode() {
		return 200;
	}

	@Override
	public void onClick(View v) {
		String content = inputText.getText().toString();
		if (StringCompat.isNull(content)) {
			return;
		}
		List<String> groupIds = new ArrayList<String>();
		String clubId = getIntent().getStringExtra("clubId");
		if (clubId != null) {
			groupIds.add(clubId);
		}
		CirleNetwork cirleNetwork = new CirleNetwork(circleType());
		cirleNetwork.sendInsert(cirleNetwork.loginResult.getSid(), content, 1, "", 1, 0, "", groupIds, new OKCall() {
			@Override
			public void ok(final Object result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							ToastUtils.showToast(PublishActivity.this, getString(R.string.circle_send_failed));
							return;
						}
						setResult(publishedCode());
						finish();
					}
				});
			}
		});
	}
}
