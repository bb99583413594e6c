/*
 * Receives Firebase Cloud Messaging messages, pulls known keys out of each message's data payload,
 * and turns them into a system notification that opens SplashActivity with those values as extras.
 * onMessageReceived does the parsing and hands a prepared Intent to showNotificationMessage. That
 * method sets the launch flags and delegates the posting to NotificationUtils, using module_name
 * as the title and content as the text. The other two helpers either build notifications directly
 * through NotificationManager or pass an extra image URL to NotificationUtils.
 */
package com.cylatec.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.cylatec.R;
import com.cylatec.activities.SplashActivity;
import com.cylatec.notification.NotificationUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Set;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {


    private static final String TAG = "FirebaseMessagingService";
    /**
     * Replaced with a fresh instance on each helper call, bound to the context passed in.
     */
    private NotificationUtils notificationUtils;
    public static final String PUSH_NOTIFICATION = "pushNotification";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;
        remoteMessage.getNotification();
        // Only data payloads are handled. A message with no data entries produces no notification,
        // whatever its notification part holds.
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().size() > 0) {

                // Each field defaults to "", so a key missing from the payload still yields a
                // non-null extra, title or text.
                String module_name = "";
                String id = "";
                String content = "";
                String user_push_notification_id = "";
                String module_id = "";
                Map<String, String> map = remoteMessage.getData();
                Set<String> keySet = map.keySet();
                Log.e("key", remoteMessage.getData().toString());
                // Loops over every key and copies the recognised ones; any other key is only
                // logged. For data {"module_name":"Orders","content":"Hi"}, the title is "Orders",
                // the text is "Hi", and the id and pushId extras are "".
                for (String key : keySet) {
                    Log.e("key", map.get(key));
                    if (key.equals("module_name")){
                        module_name = map.get("module_name");
                    }
                    if (key.equals("id")){
                        id = map.get("id");
                    }
                    if (key.equals("content")){
                        content = map.get("content");
                    }
                    if (key.equals("user_push_notification_id")){
                        user_push_notification_id = map.get("user_push_notification_id");
                    }
                    if (key.equals("module_id")){
                        module_id = map.get("module_id");
                    }
                }
                Intent resultIntent = new Intent(this, SplashActivity.class);
                resultIntent.putExtra("module_name", module_name);
                resultIntent.putExtra("id", id);
                resultIntent.putExtra("content", content);
                // The user_push_notification_id value is passed under the shorter extra name
                // "pushId", and SplashActivity must read it under that name.
                resultIntent.putExtra("pushId", user_push_notification_id);

                // An empty image URL is passed, so NotificationUtils receives "" for the image.
                showNotificationMessage(getApplicationContext(), module_name, content, "", resultIntent);
            }
        }
    }


    private void addNotification(String message, String title) {
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            Intent i = new Intent(this, SplashActivity.class);
            // The request code comes from the current time in milliseconds cast to int, so
            // successive PendingIntents get different codes instead of sharing one.
            PendingIntent pi1 = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), i, 0);
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.push_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pi1)
                    .build();
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Create the NotificationChannel, but only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists keeps the channel registered, but its
                // importance stays as it was when first created.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name", importance);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            // The notification id is fixed at 0, so each new notification replaces the previous
            // one instead of stacking.
            mNotificationManager.notify(0, notification);
        }else{
            // The background branch builds and posts the same notification as the foreground
            // branch.
            Intent i = new Intent(this, SplashActivity.class);
            PendingIntent pi1 = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), i, 0);
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.push_notification)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pi1).build();
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Create the NotificationChannel, but only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name", importance);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            mNotificationManager.notify(0, notification);
        }

    }

    private void showNotificationMessage(Context context, String title, String message, String imageUrl, Intent intent) {

        notificationUtils = new NotificationUtils(context);

        // NEW_TASK lets the activity start from a non-activity context. CLEAR_TASK clears the
        // app's existing task, so SplashActivity becomes the root of a fresh task when the intent
        // is launched.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        notificationUtils.showNotificationMessage(title, message, imageUrl, intent);
    }

    private void showNotificationMessageWithBigImage(Context context, String title, String message, String imageUrl, Intent intent, String imageUrl1) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Behaves like showNotificationMessage, but also passes imageUrl1 to the six-argument
        // NotificationUtils overload.
        notificationUtils.showNotificationMessage(title, message, imageUrl, intent, imageUrl1);
    }
}
