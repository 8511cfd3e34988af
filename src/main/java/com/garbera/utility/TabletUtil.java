/*
 * Reports whether the given activity is in landscape, reading its configuration on each call so
 * the answer follows rotations.
 */
package com.garbera.utility;

import android.app.Activity;
import android.content.res.Configuration;

public class TabletUtil {

	private Activity mActivity;

	public TabletUtil(Activity activity) {
		mActivity = activity;
	}

	public boolean isLandscape() {
		return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
