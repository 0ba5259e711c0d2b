package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * Web page opened with the extras "title" (shown on the bar) and "url".
 */
public class MSBWebActivity extends MOABaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_web_activity);
		String title = getIntent().getStringExtra("title");
		getNbBar().setNBTitle(title == null ? "" : title);
		WebView webView = (WebView) findViewById(R.id.msb_web_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this page rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
