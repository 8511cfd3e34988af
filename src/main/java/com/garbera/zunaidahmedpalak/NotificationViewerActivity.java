/*
 * Shows one notification message full screen, taking the text from the MESSAGE extra of the
 * launching intent; the up button and the back key both close it with a slide animation.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

public class NotificationViewerActivity extends Activity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_full_view);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		TextView txt = (TextView)findViewById(R.id.txtNMSG);
		// getExtras() is used directly, so the starting intent must carry extras; a missing
		// MESSAGE key shows an empty string.
		String msg = getIntent().getExtras().getString("MESSAGE","");
		txt.setText(msg);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 if (item.getItemId() == android.R.id.home){
		
			 finish();
			 // The transition override follows finish() so the closing uses the slide animations
			 // instead of the default ones.
			 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			 return true;
		 }else			
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if(keyCode == KeyEvent.KEYCODE_BACK){
			 finish();
			 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			 return true;
		 }else
		return super.onKeyDown(keyCode, event);
	}
}
