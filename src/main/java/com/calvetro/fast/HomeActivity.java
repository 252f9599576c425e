package com.calvetro.fast;

import com.calvetro.ToolsBaseFragmentActivity;

public class HomeActivity extends ToolsBaseFragmentActivity {
}
