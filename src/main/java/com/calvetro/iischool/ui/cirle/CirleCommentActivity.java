/*
 * Reuses the circle input layout to collect one comment. The send button's click reads the text
 * and returns it only when StringCompat.isNull does not reject it.
 */
package com.calvetro.iischool.ui.cirle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calvetro.ToolsBaseFragmentActivity;
import com.calvetro.compat.StringCompat;
import com.calvetro.gshxy.R;

/**
 * 评论输入：发送时以 RESULT_OK 结束，评论在 extra "content" 中
 */
public class CirleCommentActivity extends ToolsBaseFragmentActivity implements View.OnClickListener {
	EditText inputText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_activity_input);
		inputText = (EditText) findViewById(R.id.input_text);
		findViewById(R.id.input_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String content = inputText.getText().toString();
		if (StringCompat.isNull(content)) {
			// Rejected input keeps the screen open and shows no message.
			return;
		}
		// Only the text goes back; the caller decides which post it belongs to.
		setResult(RESULT_OK, new Intent().putExtra("content", content));
		finish();
	}
}
