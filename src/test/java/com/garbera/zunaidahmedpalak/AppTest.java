/*
 * Robolectric tests of the screens that need no network: tab classes and order, the menu's
 * targets, resource content on the home and resume tabs, the social buttons with and without their
 * apps, and how settings finishes. showTab flushes the fragment transaction so the shown
 * fragment's view can be read, and click reports where a button's started intent leads.
 */
package com.garbera.zunaidahmedpalak;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * JUnit makes a new instance per test method, so each test gets its own activity taken through
	 * create, start and resume.
	 */
	private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	/**
	 * selectTab only queues a fragment replace; executePendingTransactions runs it now, so the
	 * fragment in android.R.id.content belongs to index and already has its view.
	 */
	private View showTab(int index) {
		ActionBar bar = main.getActionBar();
		bar.selectTab(bar.getTabAt(index));
		main.getFragmentManager().executePendingTransactions();
		return main.getFragmentManager().findFragmentById(android.R.id.content).getView();
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsShowTheirFragmentsAndTheMenuStartsItsActivities() {
		Class<?>[] fragments = {HomeFragment.class, LatestUpdatesFragment.class, PoliticalResumeFragment.class, SocialConnectionFragment.class};
		assertEquals(fragments.length, main.getActionBar().getTabCount());
		// Selecting tab 0 first would be a reselection, which MainActivity ignores; starting from
		// the last tab makes every step a real switch.
		for (int i = fragments.length - 1; i >= 0; i--) {
			showTab(i);
			assertEquals(fragments[i], main.getFragmentManager().findFragmentById(android.R.id.content).getClass());
		}
		ShadowActivity shadow = shadowOf(main);
		// getNextStartedActivity removes the recorded intent, so the second check sees only the
		// Settings start.
		assertTrue(shadow.clickMenuItem(1));
		assertEquals(WatchLiveActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadow.clickMenuItem(2));
		assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsTheBiography() {
		assertTrue(text(showTab(0), R.id.txtDescription).startsWith("Karim Rahman Sohel, (Born 17 May, 1980)"));
	}

	@Test
	public void politicalResumeShowsTheFieldsOfEachEntry() {
		ListView list = (ListView) showTab(2).findViewById(R.id.lvPolicalResume);
		// One row per entry of the political_resume string array.
		assertEquals(main.getResources().getStringArray(R.array.political_resume).length, list.getCount());
		// Asks the adapter directly with no convertView, so a fresh row is inflated for index 1,
		// the second entry, whatever the ListView has laid out.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2008", text(row, R.id.txtYear));
		assertEquals("Member of Parliament", text(row, R.id.txtTitle));
		assertTrue(text(row, R.id.txtDetail).startsWith("Elected for the Bangladesh Awami League"));
	}

	/**
	 * Returns the started intent's data URI, or its target package when it carries no data.
	 */
	private String click(View root, int id) {
		root.findViewById(id).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		return started.getData() != null ? started.getData().toString() : started.getPackage();
	}

	private static ResolveInfo resolveInfo(String packageName) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = packageName;
		app.activityInfo.name = "Main";
		return app;
	}

	@Test
	public void socialButtonsOpenTheWebWithoutTheApps() {
		View root = showTab(3);
		assertEquals("https://www.facebook.com/sampleprofile", click(root, R.id.btnFacebook));
		assertEquals("https://twitter.com/sampleprofile", click(root, R.id.btnTwitter));
		assertEquals("market://details?id=com.garbera.livebloodbank", click(root, R.id.btnLiveBloodBank));
		// With activity checking on, starting an unresolvable intent throws, so the next line
		// registers a browser for the web address before that button is clicked.
		shadowOf(main.getApplication()).checkActivities(true);
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://www.youtube.com/user/samplechannel")), resolveInfo("com.android.browser"));
		assertEquals("http://www.youtube.com/user/samplechannel", click(root, R.id.btnYoutube));
	}

	@Test
	public void socialButtonsOpenTheInstalledApps() {
		// Sets up three kinds of installed app: a resolver for a view URI, an installed package,
		// and an activity with a launcher filter.
		ShadowPackageManager pm = shadowOf(main.getPackageManager());
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fb://profile/100000000000001")), resolveInfo("com.facebook.katana"));
		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		pm.installPackage(twitter);
		ComponentName bloodBank = new ComponentName("com.garbera.livebloodbank", "com.garbera.livebloodbank.Main");
		pm.addActivityIfNotPresent(bloodBank);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(bloodBank, launcher);

		View root = showTab(3);
		assertEquals("fb://profile/100000000000001", click(root, R.id.btnFacebook));
		assertEquals("vnd.youtube:SdIB9e3qAio", click(root, R.id.btnYoutube));
		assertEquals("twitter://user?user_id=sampleprofile", click(root, R.id.btnTwitter));
		// No data here, so click returns the intent's package: the started intent targets the app
		// itself.
		assertEquals("com.garbera.livebloodbank", click(root, R.id.btnLiveBloodBank));
	}

	@Test
	public void settingsFinishWithResultOneOnBackAndUp() {
		shadowOf(main).clickMenuItem(2);
		Intent open = shadowOf(main).getNextStartedActivity();
		SettingsActivity back = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
		// Back and the home item are checked on separate instances, since a finishing activity
		// cannot be used for the second exit.
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
		assertEquals(1, shadowOf(back).getResultCode());
		SettingsActivity up = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
		shadowOf(up).clickMenuItem(android.R.id.home);
		assertTrue(up.isFinishing());
		assertEquals(1, shadowOf(up).getResultCode());
	}
}
