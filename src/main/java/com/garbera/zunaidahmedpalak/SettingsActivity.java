/*
 * Shows the preferences from the settings XML resource and returns result code 1 when the user
 * leaves by the up button or the back key, so a caller that used startActivityForResult sees that
 * code.
 */
package com.garbera.zunaidahmedpalak;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

public class SettingsActivity extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);	
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		 boolean ret= false;
		 if (item.getItemId() == android.R.id.home){
			 // setResult has to come before finish() for the code to reach the caller.
			 setResult(1);
			 finish();
			 ret = true;
			 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		 }else{
			 ret = super.onOptionsItemSelected(item);
		 }
			return ret;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Starts as true so the back-key branch reports the key as consumed.
		 boolean ret= true ;
		 if(keyCode == KeyEvent.KEYCODE_BACK){
			 setResult(1);
			 finish();
			 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		 }else{
			 ret =  super.onKeyDown(keyCode, event);
		 }
		return ret;
	}
}
