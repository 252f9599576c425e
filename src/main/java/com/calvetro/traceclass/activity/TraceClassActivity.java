package com.calvetro.traceclass.activity;

import com.calvetro.ToolsBaseFragmentActivity;

public class TraceClassActivity extends ToolsBaseFragmentActivity {
}
