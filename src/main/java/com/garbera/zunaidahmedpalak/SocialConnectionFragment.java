/*
 * Four buttons hand the user off to outside apps: a Facebook profile, a YouTube channel, a Twitter
 * profile and a companion blood bank app. Each prefers the native app and falls back to a web page
 * or the store listing, but each detects the app its own way: Facebook by asking which activities
 * resolve the fb: intent, YouTube by catching ActivityNotFoundException, Twitter by looking up the
 * package, and the blood bank app through isPackageInstalled. Every launched intent gets the same
 * NO_HISTORY, MULTIPLE_TASK and CLEAR_WHEN_TASK_RESET flags.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

public class SocialConnectionFragment extends Fragment implements View.OnClickListener{
	
	private Button btnFacebook,btnTwitter,btnYoutube,btnLiveBloodBank;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.social_connection_fragment, container, false);
		btnFacebook = (Button)v.findViewById(R.id.btnFacebook);
		btnYoutube = (Button)v.findViewById(R.id.btnYoutube);
		btnTwitter = (Button)v.findViewById(R.id.btnTwitter);
		btnLiveBloodBank = (Button)v.findViewById(R.id.btnLiveBloodBank);
		
		btnFacebook.setOnClickListener(this);
		btnYoutube.setOnClickListener(this);
		btnTwitter.setOnClickListener(this);
		btnLiveBloodBank.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {	
		
		switch(v.getId()){
		
		case R.id.btnFacebook:
			
			String fbURL = "fb://profile/100000000000001";
			 
		   Intent intent = new Intent(Intent.ACTION_VIEW);
		   intent.setData(Uri.parse(fbURL));
		 
		   PackageManager packageManager = getActivity().getPackageManager();
		   List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
		   PackageManager.MATCH_DEFAULT_ONLY);
		   // No activity handles the fb: scheme, so the same intent is pointed at the web profile
		   // instead.
		   if(list.size() == 0){
		       fbURL = "https://www.facebook.com/sampleprofile";
		       intent.setData(Uri.parse(fbURL));
		   }
		   // NO_HISTORY keeps the launched screen off the back stack once the user leaves it, and
		   // CLEAR_WHEN_TASK_RESET drops it when the task is reset from the launcher.
		   intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				           Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
				           Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		   startActivity(intent);
		   
			break;
			
		case R.id.btnYoutube:
			
			Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:SdIB9e3qAio"));
			youtube.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					         Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
					         Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			// Without the YouTube app the vnd.youtube URI has no activity: the channel opens on the web.
			try{
			startActivity(youtube);
			}catch(ActivityNotFoundException  e){
				// The same intent, flags included, is reused with an http address for the channel.
				youtube.setData(Uri.parse("http://www.youtube.com/user/samplechannel"));
				startActivity(youtube);
			}
			break;
		case R.id.btnTwitter:
			
			Intent twitter = null;
			try { 
				    // getPackageInfo throws when the Twitter package is absent; the catch takes
				    // any Exception and falls back to the web profile.
				    getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0); 
				    twitter = new Intent(Intent.ACTION_VIEW,Uri.parse("twitter://user?user_id=sampleprofile"));
			}catch (Exception e) {
				    twitter = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/sampleprofile"));
			}
			twitter.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					         Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
					         Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(twitter);
			break;
			
		case R.id.btnLiveBloodBank:
			
			if(isPackageInstalled("com.garbera.livebloodbank", getActivity())){
				// The installed app is started at its own launcher entry.
				Intent  livebloodbank = getActivity().getPackageManager().getLaunchIntentForPackage("com.garbera.livebloodbank");
				livebloodbank.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(livebloodbank); 
			}else{
				// Not installed: the app's store listing opens through the market: scheme.
				Intent market = new Intent(Intent.ACTION_VIEW);
				market.setData(Uri.parse("market://details?id=com.garbera.livebloodbank"));
				market.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(market);
			}
			break;
			
		default:
			
			break;
		}	
	}
	
	/**
	 * True when the package manager knows the package and false on NameNotFoundException;
	 * GET_ACTIVITIES only widens what is fetched, and the result is not read.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
	    PackageManager pm = context.getPackageManager();
	     try {
	         pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	         return true;
	     } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}	
}
