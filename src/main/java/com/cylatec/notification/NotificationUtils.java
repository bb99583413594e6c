/*
 * Builds and posts one system notification per push message, using a big-picture style when the
 * image URL loads and a big-text style otherwise, and creating the channel on Android 8 and later
 * before each post. A static helper tells whether the app has a foreground process.
 */
package com.cylatec.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cylatec.R;
import com.cylatec.manager.AppManager;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Posts the push messages as system notifications; a tap opens the given Intent.
 */
public class NotificationUtils {
    /**
     * The builder and the channel use this same id; on Android 8 and later a notification whose
     * channel does not exist is not shown.
     */
    private static final String CHANNEL_ID = "channel-01";
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * With an imageUrl that loads, the picture is shown in the expanded notification; otherwise
     * the whole message is. The time shown is when it is posted: no caller sends a timeStamp.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // The request code is the current time in milliseconds cast to int, so each notification
        // normally gets its own PendingIntent instead of overwriting the extras of an earlier one;
        // apps targeting Android 12 and later must state FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.push_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The download runs on the calling thread and any failure yields null, which falls through
        // to the big-text style.
        Bitmap picture = AppManager.isValidString(imageUrl) ? getBitmapFromURL(imageUrl) : null;
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(message).bigPicture(picture));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second one, so repeating
            // this on every post keeps one channel.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = builder.build();
        // Using the millisecond time as the id keeps notifications from replacing one another
        // unless two are posted in the same millisecond.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * True unless one of the app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null list falls through to true, so an unknown state counts as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : process.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private static Bitmap getBitmapFromURL(String imageUrl) {
        // try-with-resources closes the stream on every path; decodeStream gives null for data it
        // cannot decode.
        try (InputStream in = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
