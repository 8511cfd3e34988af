/*
 * Shows a list of social-stream entries fetched over the network. onCreateView inflates the layout
 * and caches the progress bar, list and info text; onActivityCreated checks connectivity and
 * either starts SocialStreamLoader through the activity's LoaderManager or shows a no-internet
 * message. onLoadFinished swaps the spinner for the list, wrapping SocialStreamAdapter in a
 * swing-in animation adapter, or shows an error. Tapping a row opens FullImageViewActivity with
 * that row's Social item, and the loader is destroyed in onDestroy.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbera.adapter.SocialStreamAdapter;
import com.garbera.model.Social;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class LatestUpdatesFragment extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<Social>>,AdapterView.OnItemClickListener{
	
	private ProgressBar socialLoading;
	private ListView lvSocialList;
	/**
	 * Per instance, so the inflated view goes with its fragment and does not keep an old
	 * Activity alive.
	 */
	private View root;
	private SocialStreamAdapter adapter;
	/**
	 * Loader id shared by initLoader in onActivityCreated and destroyLoader in onDestroy.
	 */
	private static final int STREAM_LOADER = 1;
	private TextView txtInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		
		// A root from an earlier call may still sit in an old parent, so it is detached before a
		// fresh layout replaces it.
		if(root != null){
			  ViewGroup parent = (ViewGroup) root.getParent();
			  if(parent != null)
			    parent.removeView(root);
			 }
			 try{
				 root = inflater.inflate(R.layout.latestupdates_fragment, container, false);
			 }catch(InflateException e){
				 e.printStackTrace();
			 }
			
			 socialLoading  = (ProgressBar)root.findViewById(R.id.prSplash);
			 lvSocialList = (ListView)root.findViewById(R.id.lvSocialList);
			 lvSocialList.setOnItemClickListener(this); 
			 txtInfo = (TextView)root.findViewById(R.id.txtInfo);
			 
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		//check for connectivity
		if (isNetworkAvailable()) {
			// The loader lives in the activity's LoaderManager under STREAM_LOADER; forceLoad is
			// what starts the background fetch, because SocialStreamLoader does not override
			// onStartLoading and so does not begin loading on init.
			Loader<ArrayList<Social>> loader = getActivity().getLoaderManager().initLoader(STREAM_LOADER, null, this);
			loader.forceLoad();
		} else {
			// Offline path: the spinner is hidden and the message appears both inline and as a
			// Crouton alert.
			socialLoading.setVisibility(View.GONE);
			txtInfo.setVisibility(View.VISIBLE);
			txtInfo.setText("No internet service");
		   Crouton.makeText(getActivity(), "No internet service", Style.ALERT).show();
			
		}
	}

	@Override
	public void onDestroy() {	
		super.onDestroy();
		getActivity().getLoaderManager().destroyLoader(STREAM_LOADER);
	}
	
	/**
	 * True only when there is an active network and it reports connected; a null NetworkInfo
	 * counts as offline.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) 
		getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
		    return true;
		} 
		
		return false;
	} 

	@Override
	public Loader<ArrayList<Social>> onCreateLoader(int id, Bundle args) {	
		return new SocialStreamLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<Social>> loader,
			ArrayList<Social> list) {

		// Only a non-null, non-empty list is shown; null (failed request or non-OK status) and
		// empty (no entries, or a JSON error on the first element) both take the error branch.
		if(list != null && list.size() > 0){
			txtInfo.setVisibility(View.GONE);
			socialLoading.setVisibility(View.GONE);
			lvSocialList.setVisibility(View.VISIBLE);
			// Kept in a field because onItemClick reads rows from it by position.
			adapter = new SocialStreamAdapter(getActivity(), list);
			SwingLeftInAnimationAdapter sAdapter = new SwingLeftInAnimationAdapter(adapter);
			// The animation adapter is given the list view so it can animate rows as they appear.
			sAdapter.setAbsListView(lvSocialList);
			lvSocialList.setAdapter(sAdapter);
		}else{
			   Crouton.makeText(getActivity(), "Error on loading", Style.ALERT).show();
			   socialLoading.setVisibility(View.GONE);
			   txtInfo.setVisibility(View.VISIBLE);
			   txtInfo.setText("Error!");
		}
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<Social>> loader) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos is used directly as the adapter index; a click can only arrive after onLoadFinished
		// has set adapter and made the list visible.
		Social s = adapter.getItem(pos);
		
		Intent fullView = new Intent(getActivity(), FullImageViewActivity.class);
		// The Social item travels as an intent extra, so it has to be Serializable or Parcelable.
		fullView.putExtra("SOCIAL", s);
		startActivity(fullView);
		getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}	
}
