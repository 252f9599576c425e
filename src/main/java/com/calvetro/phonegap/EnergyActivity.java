/*
 * An activity class that inherits everything from its base fragment activity.
 */
package com.calvetro.phonegap;

import com.calvetro.ToolsBaseFragmentActivity;

public class EnergyActivity extends ToolsBaseFragmentActivity {
}
