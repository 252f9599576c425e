/*
 * Declares an activity with no behaviour beyond its base fragment activity.
 */
package com.calvetro.iischool.ui;

import com.calvetro.ToolsBaseFragmentActivity;

public class IMChatActivity extends ToolsBaseFragmentActivity {
}
