/*
 * An activity class that inherits everything from its base fragment activity.
 */
package com.calvetro.iischool.ui;

import com.calvetro.ToolsBaseFragmentActivity;

public class MainTabActivity extends ToolsBaseFragmentActivity {
}
