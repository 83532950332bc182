/*
 * Firebase messaging service that also holds helpers to build and post notifications opening
 * NotificationActivity, with or without a downloaded picture. The helpers follow the same steps as
 * FirebaseDataReceiver but use the service itself as the Context, channel id "oyeExams" and
 * one-shot PendingIntents. generateNotification draws notification ids through the same
 * PreferenceHelper getter and setter as the receiver.
 */
package com.velvitec.smartstudy.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /*
     * To get a Bitmap image from the URL received
     * */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        // Blocking network call; returns null on any failure, while try-with-resources closes the
        // stream and finally disconnects the connection on every path.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    //This method is only generating push notification without image
    private void sendNotification(Notification notification) {
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("Notification", "click");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent, shared by request code 0 with the picture form,
        // be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)

                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(Html.fromHtml(notification.title))
                        .setContentText(Html.fromHtml(notification.desc))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId("oyeExams")
                        .setContentIntent(pendingIntent);

        generateNotification(notificationBuilder);
    }

    //This method will display an image in notification
    //for that we need to use Style
    private void sendNotification(Notification notification, Bitmap bitmap) {
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("Notification", "click");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same intent, request code and flag as the plain form, so both forms refer to one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)

                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(Html.fromHtml(notification.title))
                        .setContentText(Html.fromHtml(notification.desc))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setLargeIcon(bitmap)
                        .setChannelId("oyeExams")
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setSummaryText(Html.fromHtml(notification.desc)))
                        .setContentIntent(pendingIntent);

        generateNotification(notificationBuilder);
    }

    /**
     * Raises the stored id before notify so each post uses a new id, e.g. 7 becomes 8 and the
     * notification goes out as 8, leaving earlier notifications in place.
     */
    public void generateNotification(NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PreferenceHelper prefs = PreferenceHelper.getInstance(this);
        prefs.setNotificationId(prefs.getNotificationId() + 1);
        notificationManager.notify(prefs.getNotificationId(), notificationBuilder.build());
    }
}
