/*
 * Shows one post full screen: reads the Social from the "SOCIAL" extra, fills the text and link
 * views and starts a background download of the image into imgSocial.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.model.Social;
import com.garbera.utility.ImageDownloader;

public class FullImageViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image_view);
		Social s = (Social) getIntent().getSerializableExtra("SOCIAL");
		((TextView) findViewById(R.id.txtSocial)).setText(s.getText());
		// txtLink links web addresses, so the user can open it.
		((TextView) findViewById(R.id.txtLink)).setText(s.getUrl());
		// ImageDownloader tags the view with this address and shows the bitmap only while the tag
		// still matches.
		new ImageDownloader((ImageView) findViewById(R.id.imgSocial), s.getImage()).execute();
	}
}
