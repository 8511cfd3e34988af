/*
 * Plays a live event. onCreate hides the action bar, routes the video view's prepared and error
 * callbacks to this activity, and starts URLTask, which fetches a "flag#url" line from the feed
 * URL behind a progress dialog. A flag of "1" sends the extracted YouTube id to
 * ZapYoutubePlayerActivity and closes this screen; any other flag plays the URL in the video view
 * with a media controller. Success dismisses the connecting dialog and starts playback, while a
 * player error shows the action bar and a dialog that closes the activity.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.github.kevinsawicki.http.HttpRequest;

import java.net.URL;

public class WatchLiveActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	
	private static final String FEED_URL = "http://portal.example/android/livelink.php";
	private ZapVedioPlayer stream;
	/**
	 * pm covers the feed request and pd covers connecting to the stream; onPrepared and onError
	 * dismiss pd, so they rely on PlayMedia having run first.
	 */
	private ProgressDialog pd,pm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The overlay feature is requested before setContentView, since window features cannot be
		// added once content is set.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		getActionBar().hide();
		        
		setContentView(R.layout.watch_live_layout);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		 stream = (ZapVedioPlayer) findViewById(R.id.liveStream);
		 stream.setOnPreparedListener(this);
		 stream.setOnErrorListener(this);
		
		new URLTask().execute();
	}

	
	private void PlayMedia(String vURL){
		
		Log.d("RES", vURL);
		
		MediaController controller = new MediaController(this,false);
		 FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		 controller.setLayoutParams(params);
		 controller.setMediaPlayer(stream);
		 // Anchoring to the video view places the controller over the video.
		 controller.setAnchorView(stream);
		 stream.setMediaController(controller);
		 
		 Uri vedioLink = Uri.parse(vURL);
		 stream.setVideoURI(vedioLink);
		 stream.requestFocus();
		 // This dialog stays up until onPrepared or onError dismisses it.
		 pd = ProgressDialog.show(this, "", "Connecting to live server...");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		stream.resume();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 boolean ret = false;
		 if (item.getItemId() == android.R.id.home){
		
			 finish();
			 ret = true;
		 }else			
		 ret  = super.onOptionsItemSelected(item);
		 return ret;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean ret= false ;
		 if(keyCode == KeyEvent.KEYCODE_BACK){
			 finish();
			 ret = true;
		 }else
		 ret =  super.onKeyDown(keyCode, event);
		return ret;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Playback is suspended only while it is running, whereas onResume calls resume() every
		// time; the keep-screen-on flag is cleared here and set again in onResume, so it holds
		// only while the activity is in the foreground.
		if(stream.isPlaying()){
			stream.suspend();
		}
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(stream != null){
		   stream.suspend();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		pd.dismiss();
		getActionBar().show();
		ShowMessage();
		// Returning true marks the error as handled, which under MediaPlayer's contract keeps the
		// completion listener from also being called.
		return true;
	}
	
	private void ShowMessage(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Watch Live");
		builder.setMessage("Currently there is no live event. Please try again later.");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// OK both closes the dialog and leaves the screen.
				finish();
			}
		});
		builder.create();
		builder.show();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		pd.dismiss();
		stream.start();
	}
	
	/**
	 * Returns the value of the last "v" query parameter, so a query "v=abc&t=5" gives "abc"; with
	 * no query, a URL containing "embed" yields its last path segment. It returns null when
	 * neither applies or the URL fails to parse, and a "v" with no "=" throws inside the loop, so
	 * the catch logs it and returns the id found so far.
	 */
	private String extractYoutubeId(String youtubeURL) {
		String id = null;

		try {
			// takes the "v" query parameter, or the last path segment of embed links
			String query = new URL(youtubeURL).getQuery();
			if(query != null){
			String[] params = query.split("&");
			for (String row : params) {
				String[] pair = row.split("=");
				if (pair[0].equals("v")) {
					id = pair[1];
				}
			}
			}else if(youtubeURL.contains("embed")){
				id = youtubeURL.substring(youtubeURL.lastIndexOf("/")+1);
			}

		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}

		return id;
	}
	
private class URLTask extends AsyncTask<Void, Void, String>{
		
		@Override
		protected void onPreExecute() {
			pm = ProgressDialog.show(WatchLiveActivity.this, "", "Getting video information from server");
		}

		
		@Override
		protected String doInBackground(Void... params) {
			
			String res = null;
			try{
				 HttpRequest request = HttpRequest.get(FEED_URL);
		    	 if(request.ok()){
		    		 res = request.body();
		    	 }
			}catch(HttpRequest.HttpRequestException e){
				e.printStackTrace();
			}
			return res;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// pm is dismissed before branching so that neither the hand-off nor the player path
			// leaves it showing.
			if(pm != null) pm.dismiss();
			// A null result, from a failed request or a non-OK status, only dismisses the dialog
			// and shows no message.
			if(result != null){
				// Expected form "flag#url": flag "1" means a YouTube link, anything else a direct
				// stream URL. A result with no "#" shows the no-live-event message.
				String[] d = result.split("#");
				if(d.length < 2){
					ShowMessage();
				}else if(d[0].equals("1")){
					Intent youtube = new Intent(WatchLiveActivity.this, ZapYoutubePlayerActivity.class);
					// The extra is null when extractYoutubeId finds no id.
					youtube.putExtra("URL",extractYoutubeId(d[1]));
					startActivity(youtube);
					// Finishing here takes this screen off the stack, so leaving the YouTube
					// player returns to whatever came before it.
					WatchLiveActivity.this.finish();
			    	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}else{
					PlayMedia(d[1]);
				}
			}
		}
	}
}
