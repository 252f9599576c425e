/*
 * An activity that adds nothing to its base fragment activity.
 */
package com.calvetro.iischool.ui;

import com.calvetro.ToolsBaseFragmentActivity;

public class AddClubActivity extends ToolsBaseFragmentActivity {
}
