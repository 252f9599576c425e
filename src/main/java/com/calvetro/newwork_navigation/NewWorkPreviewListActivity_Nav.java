/*
 * An activity that adds nothing to its base fragment activity.
 */
package com.calvetro.newwork_navigation;

import com.calvetro.ToolsBaseFragmentActivity;

public class NewWorkPreviewListActivity_Nav extends ToolsBaseFragmentActivity {
}
