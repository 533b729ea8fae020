/*
 * Shows the help page bundled in the app's assets in a WebView, with no title bar.
 */
package com.beltetra.android.golf;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

//游戏说明
public class HowToPlayActivity extends Activity {
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// This must come before setContentView, because Android rejects window features requested
		// after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		this.setContentView(R.layout.howtoplay);
		WebView webview = (WebView)this.findViewById(R.id.webview);
		webview.loadUrl("file:///android_asset/help/index.html");
	}
	
	
}
