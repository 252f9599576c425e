/*
 * Stand-in for Apache Cordova-Android's org.apache.cordova.CordovaWebView (not on Maven Central):
 * the members the project calls, over an android.webkit.WebView with JavaScript on.
 */
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebView {
	private final WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	public CordovaWebView(Context context) {
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		// Links open in this view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
	}

	public WebView getView() {
		return webView;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public boolean backHistory() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
