/*
 * Stand-in for the camera QR code scanner (a device): the code's text is typed into a text field,
 * and the confirm button returns it as the scan result (extra "result", RESULT_OK).
 */
package com.calvetro.iischool.ui.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calvetro.ToolsBaseFragmentActivity;
import com.calvetro.gshxy.R;

public class ScanQrCodeActivity extends ToolsBaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_qrcode);
		final EditText codeEt = (EditText) findViewById(R.id.code_et);
		findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("result", codeEt.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
