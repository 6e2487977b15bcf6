/*
 * Builds the notification on each broadcast and posts it under the fixed id 1, so a new alarm
 * replaces an unread reminder rather than adding a second one. Tapping it starts HomeScreen
 * through a pending intent and dismisses it.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

/**
 * Receives HomeScreen's daily 21:00 alarm and posts a reminder that opens the home screen.
 */
public class AlarmReceiver extends BroadcastReceiver
{
	private static final String CHANNEL_ID = "daily_reminder";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across alarms.
		PendingIntent openHome = PendingIntent.getActivity(context, 0, new Intent(context,
				HomeScreen.class), PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(context);
		// Channels exist only from API 26, and there a notification without a channel is not
		// shown; creating the same channel id again on later alarms changes nothing.
		if (Build.VERSION.SDK_INT >= 26)
		{
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL_ID);
		}
		builder.setSmallIcon(R.drawable.appicon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.alarm_reminder))
				.setContentIntent(openHome).setAutoCancel(true);
		manager.notify(1, builder.build());
	}
}
