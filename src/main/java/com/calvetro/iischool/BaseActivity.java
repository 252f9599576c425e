/*
 * Lets each subclass declare broadcast actions in addReceiverFilter and handle them in
 * processNetWorkData. This receiver exists only while the activity lives, alongside the finish
 * receiver from the parent class.
 */
package com.calvetro.iischool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.calvetro.ToolsBaseFragmentActivity;

/**
 * 界面基类：接收 addReceiverFilter 加入的广播，交给 processNetWorkData
 */
public abstract class BaseActivity extends ToolsBaseFragmentActivity {
	private BroadcastReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		addReceiverFilter(filter);
		// With no actions added, no receiver is created, and the null check in onDestroy then
		// skips unregistering.
		if (filter.countActions() > 0) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					processNetWorkData(intent);
				}
			};
			registerReceiver(mReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	public abstract void addReceiverFilter(IntentFilter filter);

	public abstract void processNetWorkData(Intent intent);
}
