/*
 * Creates a notification channel when constructed and builds notifications whose body is a custom
 * RemoteViews layout. The constructor registers the channel through the lazily fetched
 * NotificationManager, so the channel exists before buildNotification is ever called. Callers
 * supply a user and a message and get back a Notification.Builder. Nothing here posts the
 * notification; tapping it launches MainActivity, and auto-cancel removes it.
 */
package com.welvavex.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.welvavex.Activities.MainActivity;
import com.welvavex.R;

public class NotificationHelper extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        // Runs during construction, so every instance has registered the channel before it can
        // build a notification.
        createChannel();
    }

    /**
     * Builds a notification whose custom layout shows user and message; tapping opens
     * MainActivity and dismisses the notification.
     */
    public Notification.Builder buildNotification(String user, String message) {
        RemoteViews mContentView = new RemoteViews(getPackageName(), R.layout.custom_notification);

        Intent intent = new Intent(this, MainActivity.class);


        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // for MainActivity rather than create a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.logo)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId("com.nolastseenwt.ANDROID")


                .setContent(mContentView);

        // The RemoteViews is already attached to the builder, but these setters still take effect
        // because the builder holds this same object and applies its recorded actions only when
        // the notification is built.
        mContentView.setImageViewResource(R.id.notismallcon, R.mipmap.logo);
        mContentView.setTextViewText(R.id.noticlean, "Show");
        mContentView.setTextViewText(R.id.user, user);
        mContentView.setTextViewText(R.id.jnkcount, message);


        return builder;
    }


    public void createChannel() {

        // Importance, lights, vibration and private lock-screen visibility are fixed when the
        // channel is created. For a channel ID that already exists, the system keeps the user's
        // settings.
        NotificationChannel channel = new NotificationChannel("com.nolastseenwt.ANDROID",
                "com.nolastseenwt", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Fetches the system NotificationManager on first use and caches it in the field; the
     * constructor's createChannel call triggers that first lookup.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
