/*
 * Main screen with four action bar tabs and an options menu opening the live view or the settings.
 * Each tab carries a fragment built once in onCreate in its tag, and selecting the tab swaps that
 * same instance into the activity's content area through the transaction the action bar supplies.
 */
package com.garbera.zunaidahmedpalak;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity implements ActionBar.TabListener {

	/**
	 * Menu item ids matched in onOptionsItemSelected; the tests click items 1 and 2 by these
	 * values.
	 */
	private static final int MENU_WATCH_LIVE = 1;
	private static final int MENU_SETTINGS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The first tab added in tab mode becomes selected, so onTabSelected shows HomeFragment
		// straight away.
		bar.addTab(bar.newTab().setText("Home").setTag(new HomeFragment()).setTabListener(this));
		bar.addTab(bar.newTab().setText("Latest Updates").setTag(new LatestUpdatesFragment()).setTabListener(this));
		bar.addTab(bar.newTab().setText("Political Resume").setTag(new PoliticalResumeFragment()).setTabListener(this));
		bar.addTab(bar.newTab().setText("Social Connection").setTag(new SocialConnectionFragment()).setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Each tab holds its fragment in its tag.
		ft.replace(android.R.id.content, (Fragment) tab.getTag());
	}

	/**
	 * Nothing to undo here: the replace done for the next tab removes this tab's fragment.
	 */
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_WATCH_LIVE, 0, "Watch Live");
		menu.add(0, MENU_SETTINGS, 0, "Settings");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_WATCH_LIVE) {
			startActivity(new Intent(this, WatchLiveActivity.class));
		} else if (item.getItemId() == MENU_SETTINGS) {
			startActivity(new Intent(this, SettingsActivity.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
