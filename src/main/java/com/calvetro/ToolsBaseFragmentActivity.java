/*
 * All open subclass instances listen for one shared action, so a single broadcast finishes every
 * one of them at once. The receiver lives from onCreate to onDestroy, so subclasses that override
 * either method must call super.
 */
package com.calvetro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 界面基类：收到 "android.intent.action.ActivityFinish" 时关闭
 */
public class ToolsBaseFragmentActivity extends FragmentActivity {
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceiver(finishReceiver, new IntentFilter("android.intent.action.ActivityFinish"));
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate; unregistering a receiver that was never
		// registered would throw.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
