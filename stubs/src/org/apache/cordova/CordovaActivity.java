/*
 * Stand-in for Apache Cordova-Android's org.apache.cordova.CordovaActivity (not on Maven Central):
 * the members the project calls. init() builds appView over an android.webkit.WebView and lets the
 * subclass place it in createViews(); loadUrl loads a page into it; the preferences are the
 * launching intent's extras, as Cordova adds them to those of its config.xml.
 */
package org.apache.cordova;

import android.app.Activity;
import android.os.Bundle;

public class CordovaActivity extends Activity {
	protected CordovaWebView appView;
	protected CordovaPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		preferences = new CordovaPreferences(getIntent().getExtras());
		super.onCreate(savedInstanceState);
	}

	/** Builds the web view and hands it to createViews(). */
	protected void init() {
		appView = new CordovaWebView(this);
		createViews();
	}

	/** Shows the web view as the whole screen; subclasses place it themselves. */
	protected void createViews() {
		setContentView(appView.getView());
	}

	public void loadUrl(String url) {
		if (appView == null) {
			init();
		}
		appView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (appView != null) {
			appView.getView().onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (appView != null) {
			appView.getView().onPause();
		}
	}
}
