/*
 * Takes broadcast intents that carry notification data, saves each one through
 * NotificationDBController and shows it as a system notification. onReceive stores the context and
 * hands the extras bundle to the inner Async task. Its background step reads Title, Description,
 * UserID, image and NotificationId into a Notification, inserts it and downloads the image when a
 * path is present. Its main-thread step posts the notification with or without a big picture and
 * then broadcasts "notification". The picture passes between the two steps through the bitmap
 * field.
 */
package com.velvitec.smartstudy.firebase;

import com.velvitec.smartstudy.repository.ApiClient;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.PreferenceHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {

    private final String TAG = "FirebaseDataReceiver";
    /**
     * Written by Async.doInBackground and read in its onPostExecute; it is null when the download
     * fails.
     */
    Bitmap bitmap;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {


        // Saved before the task starts because the insert, the posting and the final broadcast all
        // use this field.
        this.context = context;
        Bundle dataBundle = intent.getExtras();

        // Only intents with extras go on to the task; any other intent is ignored.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, bundle.toString());

            try {
                Logging.d("notification", "jmain : " + bundle.toString());
                new Async(bundle).execute();

            } catch (Exception e) {
                Logging.d("notification", "exception : " + e.getMessage());

                e.printStackTrace();
            }
        }
    }

    /**
     * Blocking network download, so it runs from doInBackground rather than on the main thread.
     * Returns null on any failure, such as a malformed URL, a connection error or data that does
     * not decode; the stream is closed and the connection disconnected on every path.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            } finally {
                input.close();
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

    /**
     * Lets both sendNotification forms pass a missing title or description from the bundle to
     * Html.fromHtml as empty text.
     */
    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private void sendNotification(Notification notification) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("Notification", "click");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes these notifications share one
        // PendingIntent, each new one updating its extras; since every intent is identical, a tap
        // on any of them opens NotificationActivity with Notification set to click.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, defaultSoundUri);
        // The default sound is played directly here and is also set on the builder.
        ringtone.play();
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)

                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(Html.fromHtml(orEmpty(notification.title)))
                        .setContentText(Html.fromHtml(orEmpty(notification.desc)))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId("my_channel_01")
                        .setContentIntent(pendingIntent);
        generateNotification(notificationBuilder);
    }

    private void sendNotification(Notification notification, Bitmap bitmap) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("Notification", "click");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, defaultSoundUri);

        ringtone.play();
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)

                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(Html.fromHtml(orEmpty(notification.title)))
                        .setContentText(Html.fromHtml(orEmpty(notification.desc)))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setLargeIcon(bitmap)
                        .setChannelId("my_channel_01")
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setSummaryText(Html.fromHtml(orEmpty(notification.desc))))
                        .setContentIntent(pendingIntent);

        generateNotification(notificationBuilder);
    }

    /**
     * On Android O and later the "my_channel_01" channel named by both builders is created before
     * posting; creating an existing channel again does not add a second one. The stored id is
     * raised before notify, so each notification gets a new id instead of replacing the last, e.g.
     * stored 5 becomes 6 and is posted as 6.
     */
    public void generateNotification(NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        prefs.setNotificationId(prefs.getNotificationId() + 1);
        notificationManager.notify(prefs.getNotificationId(), notificationBuilder.build());
    }


    public class Async extends AsyncTask<Void, Void, Void> {

        Bundle dataBundle;
        /**
         * Created with the task, filled in doInBackground and read in onPostExecute, which
         * AsyncTask runs afterwards on the main thread.
         */
        Notification nobj = new Notification();

        public Async(Bundle dataBundle) {
            this.dataBundle = dataBundle;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            nobj.title = dataBundle.getString("Title");
            nobj.desc = dataBundle.getString("Description");
            // Every incoming notification is saved as unread (0).
            nobj.isRead = 0;
            nobj.userid = dataBundle.getString("UserID");
            nobj.image = dataBundle.getString("image");
            nobj.NotificationId = dataBundle.getString("NotificationId");
            System.out.println("notification_id...." + nobj.NotificationId);
            NotificationDBController.getInstance(context).insertNotification(nobj);

            // An image is fetched only for a non-empty path, which is appended to ApiClient.HOST
            // to form the full URL.
            if (nobj.image != null && nobj.image.length() > 0) {
                bitmap = getBitmapFromUrl(ApiClient.HOST + nobj.image);
            } else {
                Logging.d("notification", "no bitmap called");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // Same test as in doInBackground, so the picture form is chosen whenever a path was
            // given, even if the download returned null.
            if (nobj.image != null && nobj.image.length() > 0 ) {
                sendNotification(nobj, bitmap);
            } else {
                sendNotification(nobj);
                Logging.d("notification", "no bitmap called");
            }

            // Sent after the row is inserted and the notification posted, so receivers of the
            // "notification" action see the new entry.
            Intent intent = new Intent("notification");
            context.sendBroadcast(intent);

            NotificationDBController.getInstance(context).getNotificationList();
        }
    }

}
