/*
 * Turns each received broadcast's "message" extra into a status bar notification. The preference
 * is read anew on every broadcast and counts as true when never set, so unchecking it in settings
 * stops the very next message.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Shows each push message as a notification that opens NotificationViewerActivity, while the
 * settings' "notification" preference is on.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notification", true)) {
			return;
		}
		String msg = intent.getStringExtra("message");
		Intent viewer = new Intent(context, NotificationViewerActivity.class);
		viewer.putExtra("MESSAGE", msg);
		// Every notification uses id 1 and request code 0 with FLAG_UPDATE_CURRENT, so a new
		// message replaces the shown one and refreshes the pending intent's extra instead of
		// stacking.
		Notification n = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(msg)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, viewer, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, n);
	}
}
