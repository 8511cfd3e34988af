package com.garbera.zunaidahmedpalak;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id comes in extra "URL" on its embed page.
 */
public class ZapYoutubePlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		// The embed player needs JavaScript. The extra is appended unchanged, so it must hold just
		// the video id.
		web.getSettings().setJavaScriptEnabled(true);
		setContentView(web);
		web.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("URL"));
	}
}
