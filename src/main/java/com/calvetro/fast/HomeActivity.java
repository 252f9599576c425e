/*
 * Activity hosting a CircleFragment placed directly in the content view.
 */
package com.calvetro.fast;

import android.os.Bundle;

import com.calvetro.ToolsBaseFragmentActivity;
import com.calvetro.fast.fts.CircleFragment;

/**
 * 圈子主页：承载 CircleFragment
 */
public class HomeActivity extends ToolsBaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation, the fragment manager restores the existing fragment, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CircleFragment()).commit();
		}
	}
}
