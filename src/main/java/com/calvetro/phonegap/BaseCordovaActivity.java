/*
 * Lets Cordova pages set the screen title through a bridge object, with the subclass supplying
 * what setTitle does.
 */
package com.calvetro.phonegap;

import android.webkit.JavascriptInterface;

import org.apache.cordova.CordovaActivity;

/**
 * Cordova 页面的界面基类：页面通过 JavaScript 接口 "app" 调用 app.setTitle(title, state)
 */
public abstract class BaseCordovaActivity extends CordovaActivity {
	public abstract void setTitle(String title, String state);

	@Override
	protected void init() {
		super.init();
		// Needs appView, which super.init creates, so it must follow that call.
		appView.getView().addJavascriptInterface(new PageBridge(), "app");
	}

	/** 页面可调用的方法 */
	public class PageBridge {
		@JavascriptInterface
		public void setTitle(String title, String state) {
			BaseCordovaActivity.this.setTitle(title, state);
		}
	}
}
