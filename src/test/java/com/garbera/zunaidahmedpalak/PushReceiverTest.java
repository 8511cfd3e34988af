/*
 * Robolectric tests of PushReceiver through a real broadcast: one checks that the notification's
 * content intent opens NotificationViewerActivity showing the message, the other that unchecking
 * the settings' notification box suppresses the next push.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	private Application app = RuntimeEnvironment.getApplication();
	private ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	private void push(String message) {
		// Sent with the receive action, the app's package as category and the C2D_MESSAGE
		// permission; idling the main looper delivers it before push returns.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("message", message);
		app.sendBroadcast(push, Manifest.permission.C2D_MESSAGE);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pushMessageOpensTheViewerFromItsNotification() {
		push("Rally at the central field at noon");
		// The PendingIntent's saved intent is the viewer intent PushReceiver built, so an activity
		// built from it shows what a tap would open.
		Notification shown = notifications.getAllNotifications().get(0);
		NotificationViewerActivity viewer = Robolectric.buildActivity(NotificationViewerActivity.class,
				shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
		assertEquals("Rally at the central field at noon", ((TextView) viewer.findViewById(R.id.txtNMSG)).getText().toString());
	}

	@Test
	public void settingsTurnPushNotificationsOff() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBoxPreference notify = (CheckBoxPreference) settings.findPreference("notification");
		// Checked by default; setChecked(false) stores false under the same key PushReceiver
		// reads, so no notification is posted.
		assertTrue(notify.isChecked());
		notify.setChecked(false);
		push("Not shown");
		assertEquals(0, notifications.size());
	}
}
