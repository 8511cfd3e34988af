/*
 * Sets up the home screen: on attach it loads a solid drawable and makes it the action bar
 * background, and on view creation it fills a description text and hooks a scroll listener, but
 * only outside landscape. The TabletUtil built in onAttach is read in onCreateView, so the attach
 * step must come first, which the fragment lifecycle ensures. On API levels below JELLY_BEAN_MR1
 * the drawable gets a callback that re-applies it to the action bar each time it invalidates
 * itself.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.utility.TabletUtil;

public class HomeFragment extends Fragment {
	
	private Drawable mActionbarBacgroundDrawable;
	private TabletUtil mTablet;
	private TextView txtDescription;
	
	/**
	 * Attached to the scroll view in portrait only; its body is empty, so scrolling currently
	 * changes nothing.
	 */
	private NotifyingScrollView.OnScrollChangedListener mOnScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        }

    };
	
	private Drawable.Callback mDrawableCallback = new Drawable.Callback() {

        @Override
        public void invalidateDrawable(Drawable who) {
            // Each invalidation sets the drawable on the action bar again so the bar shows its new
            // state; this goes through getActivity(), so it relies on the fragment being attached.
            getActivity().getActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    };
    
    @Override
	public void onAttach(Activity activity) {
    	
		super.onAttach(activity);
		mTablet = new TabletUtil(activity);
		
		mActionbarBacgroundDrawable = activity.getResources().getDrawable(R.drawable.ab_solid_zuinaidahmedpalak);
        activity.getActionBar().setBackgroundDrawable(mActionbarBacgroundDrawable);
        
        // The callback is set only below JELLY_BEAN_MR1; on later versions the drawable gets no
        // callback from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mActionbarBacgroundDrawable.setCallback(mDrawableCallback);
        } 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		
		View root = inflater.inflate(R.layout.home_fragment, container,  false);
		
		// In landscape the inflated view is returned as is, with no description text and no scroll
		// listener; the lookups inside expect the portrait layout to hold txtDescription and
		// scroll_view.
		if(!mTablet.isLandscape()){
		txtDescription = (TextView)root.findViewById(R.id.txtDescription);
		txtDescription.setText("Karim Rahman Sohel, (Born 17 May, 1980) is a Bangladeshi lawyer and politician from the Bangladesh Awami League Party and a member of the Parliamentary Treasury Bench. " +
				"He is the youngest Minister of Bangladesh. His victory in the national Elections of 2008 at the age of just 28 resulted in him referred to the as the Youngest Lawmaker of Bangladesh.");
		
		NotifyingScrollView scrollView = (NotifyingScrollView)root.findViewById(R.id.scroll_view);
		scrollView.setOnScrollChangedListener(mOnScrollChangedListener);
		}
		
		return root;
	}
}
