/*
 * Declares an activity with no behaviour beyond its base fragment activity.
 */
package com.calvetro.phonegap;

import com.calvetro.ToolsBaseFragmentActivity;

public class CaiyiShowActivity extends ToolsBaseFragmentActivity {
}
