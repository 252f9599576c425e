/*
 * Screen that only inherits the finish-broadcast handling of its base class.
 */
package com.calvetro.app.notice;

import com.calvetro.ToolsBaseFragmentActivity;

public class NoticeViewPageHome extends ToolsBaseFragmentActivity {
}
