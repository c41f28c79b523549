package com.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.privaza.controlhealthh.R;

/**
 * Target of the alarms that RendezVousActivity plans (the daily one and each appointment's
 * reminder): tells the user that a reminder is due.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "Rappel", Toast.LENGTH_LONG).show();
		Notification nf = new Notification(android.R.drawable.ic_lock_idle_alarm, "Rappel",
				System.currentTimeMillis());
		nf.contentView = new RemoteViews(context.getPackageName(), R.layout.note);
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(-1, nf);
	}
}
