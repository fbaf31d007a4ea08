/*
 * Local notifications: notifyByAlarm sets an alarm at the object's firstTime whose broadcast
 * reaches AlarmReceiver, which posts the notification; cancelNotify drops both the alarm and a
 * shown notification of that id.
 */
package com.pelvovex.gamelibrary.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelvovex.gamelibrary.model.NotifyObject;

/**
 * The alarm's PendingIntent uses notifyId as its request code, which is how cancelNotify finds
 * what notifyByAlarm set.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "game_notify";

    public static void clearAllNotifyMsg(Context context) {
        // Removes every notification this app shows, but leaves pending alarms scheduled.
        manager(context).cancelAll();
    }

    public static void cancelNotify(Context context, int notifyId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE returns the existing broadcast for this request code and receiver, or
        // null if there is none, so cancelling never creates one; extras play no part in this
        // match.
        PendingIntent pi = PendingIntent.getBroadcast(context, notifyId, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
            pi.cancel();
        }
        // Runs even when no alarm was pending, so a notification of this id that is already shown
        // is removed too.
        manager(context).cancel(notifyId);
    }

    public static void notifyByAlarm(Context context, NotifyObject obj) {
        // activityClass must not be null; only its name is carried, so the receiver can build the
        // opening intent from a string.
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra("notifyId", obj.notifyId)
                .putExtra("title", obj.title)
                .putExtra("subText", obj.subText)
                .putExtra("content", obj.content)
                .putExtra("icon", obj.icon)
                .putExtra("activity", obj.activityClass.getName());
        // For the same notifyId, FLAG_UPDATE_CURRENT refreshes the extras of the existing
        // PendingIntent, and setting the alarm again replaces the earlier one, so each id has at
        // most one pending alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, obj.notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, obj.firstTime, pi);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts the notification an alarm carries; tapping it opens the game's activity. */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager nm = manager(context);
            Notification.Builder builder;
            // Before Android O there are no channels, so the builder without a channel id is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not reset the user's settings
                // for it, so doing this on every alarm leaves them as they are.
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Game", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            // The activity is looked up by class name in the receiving context's package.
            Intent open = new Intent().setClassName(context, intent.getStringExtra("activity"));
            int id = intent.getIntExtra("notifyId", 0);
            // Auto-cancel removes the notification when it is tapped; the tap PendingIntent uses
            // the id as its request code, so notifications with different ids keep separate
            // intents.
            builder.setSmallIcon(intent.getIntExtra("icon", 0))
                    .setContentTitle(intent.getStringExtra("title"))
                    .setSubText(intent.getStringExtra("subText"))
                    .setContentText(intent.getStringExtra("content"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE));
            // Posting with an id that is already shown replaces that notification.
            nm.notify(id, builder.build());
        }
    }
}
