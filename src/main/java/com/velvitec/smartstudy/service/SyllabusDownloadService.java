/*
 * Downloads a syllabus PDF named by the intent's URL into the app's private files directory,
 * reports the result to the caller's ResultReceiver and records it in the study database.
 * onHandleIntent works out the target file from the URL's last path segment, posts an
 * indeterminate notice, then calls the task's doInBackground and onPostExecute directly. The
 * download, the receiver callback and the database write therefore all run on this service's
 * worker thread, and intents are handled one after another. While bytes arrive, progressChange
 * replaces the notice with a percentage bar. The final notice either opens the file when tapped or
 * reports the failure, and every notice uses the id in CANCEL_SYLLABUS.
 */
package com.velvitec.smartstudy.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.StudyDBController;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SyllabusDownloadService extends IntentService {

    /**
     * Result code passed with each outcome bundle.
     */
    public static final int UPDATE_PROGRESS = 8354564;
    String pdfPath;
    ResultReceiver receiver;
    String subName;
    String subId;
    NotificationManager notificationManager;
    /**
     * Id for every notice this service posts, so each new notice replaces the last.
     * PdfDownloadService uses the same value.
     */
    public int CANCEL_SYLLABUS = 1534562;

    public SyllabusDownloadService() {
        super("SyllabusDownloadService");
    }

    /**
     * Converts bytes to mebibytes with one decimal; for example 1572864 / 2^20 = 1.5 gives "1.5
     * MB". The size is cast to int before dividing.
     */
    public static String GetFolderSizeHuman(long size_bytes) {
        return new DecimalFormat("0.0").format((int) size_bytes / Math.pow(2, 20)) + " MB";
    }

    /**
     * The IntentService calls this method from the default worker thread with the intent that started
     * the service. When this method returns, IntentService stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // Without an intent there is no URL or receiver, so nothing is done.
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Extras: "pdf" is the download URL, "name" is the title shown in notices, and
            // "subjectid" is the key of the database row.
            pdfPath = extras.getString("pdf");
            subName = extras.getString("name");
            subId = extras.getString("subjectid");
            receiver = intent.getParcelableExtra("receiver");
        }
        try {
            //Create the download request
            String path = SyllabusDownloadService.this.getFilesDir().getPath() + "/" + this.getString(R.string.img_path);

            File mediaDirectory = new File(path);

            if (!mediaDirectory.exists()) {
                mediaDirectory.mkdirs();
            }

            // keep media scanners out of the download folder
            File noMedia = new File(mediaDirectory, ".nomedia");
            if (!noMedia.exists()) noMedia.createNewFile();

            String path_pdf = path + "/syllabus";

            File mediaDirectory_pdf = new File(path_pdf);

            if (!mediaDirectory_pdf.exists()) {
                mediaDirectory_pdf.mkdirs();
            }

            // Only the text after the last '/' is kept, so the local file reuses the URL's file
            // name. Two URLs ending in the same name share one local file.
            String fileName = getImageName(pdfPath);

            File pdfFile = new File(path_pdf, fileName);
            if (pdfFile.createNewFile()) {
                pdfFile.createNewFile();
            }
            // This must run before the task. It sets the notificationManager field that
            // cancelNotification uses on failure, and on API 26+ it creates the channel that every
            // later notice is posted to.
            updateNotification(pdfFile.getAbsolutePath().toString(), subName);

            DownloadSyllabus task = new DownloadSyllabus(receiver, pdfPath, subId, pdfFile.getAbsolutePath(), subName);
            // These are called directly rather than through execute(), so the download runs
            // synchronously here and onPostExecute also runs on this worker thread, not the main
            // thread. An exception during the file setup above skips the download, and the
            // receiver is never called.
            task.onPostExecute(task.doInBackground());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the notice from scratch on each call. At 100 it switches to the completion text and
     * becomes auto-cancel; onPostExecute later replaces it under the same id.
     */
    void progressChange(int downloadProgress, String downloadedSize,
                        String totalSize, String name) {

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(SyllabusDownloadService.this);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(SyllabusDownloadService.this, "syllabus");
        notification.setContentText(downloadProgress + "% completed " + downloadedSize + "/" + totalSize);
        notification.setContentTitle(name);
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setProgress(100, downloadProgress, false);
        if (downloadProgress == 100) {
            notification.setContentText("Download complete");
            notification.setAutoCancel(true);
        }
        notificationManager.notify(CANCEL_SYLLABUS, notification.build());
    }


    /**
     * Returns the text after the last '/', or the whole string when there is none, because
     * lastIndexOf gives -1 and substring then starts at 0. For example "files/unit/maths.pdf"
     * gives "maths.pdf". A null argument throws, and the caller's catch absorbs it.
     */
    private String getImageName(String example) {
        int index = example.lastIndexOf('/');
        String Result = example.substring(index + 1, example.length());
        return Result;
    }

    /**
     * Posts the indeterminate "Download in progress" notice and keeps the system
     * NotificationManager for cancelNotification.
     */
    public void updateNotification(String filename, String name) {
        if (Build.VERSION.SDK_INT < 26) {
            // notification manager object
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        } else {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The "syllabus" channel must exist on API 26+ before any notice on it can appear.
            // Re-creating it with the same settings changes nothing.
            NotificationChannel notificationChannel = new NotificationChannel("syllabus", "syllabus", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
// notification builder
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "syllabus");
        notificationBuilder.setContentTitle(name).setContentText("Download in progress").setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setProgress(0, 0, true);
// show notification build
        notificationManager.notify(CANCEL_SYLLABUS, notificationBuilder.build());
    }


    /**
     * Its work methods are invoked directly by onHandleIntent, never through execute(), so
     * AsyncTask's threading plays no part.
     */
    private class DownloadSyllabus extends AsyncTask<String, Void, String> {

        ResultReceiver receiver;
        String imageUrl, subjectId, files, name;

        public DownloadSyllabus(ResultReceiver receiver, String imageUrl, String subjectId, String files, String name) {
            this.receiver = receiver;
            this.imageUrl = imageUrl;
            this.subjectId = subjectId;
            this.files = files;
            this.name = name;
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;
            HttpURLConnection connection = null;
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(imageUrl);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // files is the absolute path prepared by onHandleIntent. FileOutputStream
                // truncates it, so an earlier copy is overwritten.
                String path_pdf = files;

                outputStream = new FileOutputStream(path_pdf);

                inputStream = connection.getInputStream();

                // This is -1 when the server sends no length; in that case no percentage notices
                // are posted.
                int lengthOfFile = connection.getContentLength();

                byte data[] = new byte[1024];

                long total = 0;
                // The total-size text is computed once, before the loop.
                String FileSize = SyllabusDownloadService.GetFolderSizeHuman(lengthOfFile);
                while ((count = inputStream.read(data)) > 0) {
                    total += count;
                    if (lengthOfFile > 0) {
                        // The percentage comes from the bytes received so far; for example 512000
                        // of 1024000 gives 50.0, rounded to 50. The notice is updated for every 1
                        // KB chunk, before that chunk is written.
                        Double percent = (float) total / lengthOfFile * 100.0;
                        int progress = (int) Math.round(percent);
                        String DownloadedSize = SyllabusDownloadService.GetFolderSizeHuman(total);
                        // Uses the service's subName field, which onHandleIntent set to the same
                        // value as this task's name.
                        progressChange(progress, DownloadedSize, FileSize, subName);
                    }
                    outputStream.write(data, 0, count);
                }
                // An error raised while closing lands in the catch and is treated as a failed
                // download.
                outputStream.close();
                return "";
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    // Clears the progress notice before the failure notice is posted under the
                    // same id.
                    cancelNotification();
                    failedNotification(name);
                    // A non-empty string signals failure; onPostExecute treats anything other than
                    // "" as failed.
                    return "Error while downloading...";
                } catch (Exception e1) {
                    // Reached only if the failure handling itself throws. It then falls through to
                    // the error return after the finally block.
                    cancelNotification();
                    stopForeground(true);
                    failedNotification(name);
                }
            } finally {
                // Runs on both paths. Closing the output stream again after the explicit close has
                // no effect.
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return "Error while downloading...";
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            Bundle resultData = new Bundle();
            // Empty means success. On failure doInBackground has already posted the failure
            // notice, so only the receiver is told here.
            boolean success = str.isEmpty();
            resultData.putBoolean("progress", success);
            resultData.putString("subjectid", this.subjectId);
            resultData.putString("pdfpath", this.files);
            // The receiver gets the subject id and the absolute file path. On success the
            // database row is then marked 1 with that path.
            this.receiver.send(UPDATE_PROGRESS, resultData);
            if (success) {
                StudyDBController db;
                db = StudyDBController.getInstance(SyllabusDownloadService.this);
                db.updateDownloadedSyllabusStatus(subjectId, 1, files.toString());
                // Replaces the progress or completion notice with one that opens the file.
                launchNotification(files, name);
            }
        }
    }

    /**
     * Builds a tap action that opens the PDF in a viewer the user picks. FileProvider turns the
     * private path into a content URI under the given authority. That authority must be declared
     * with paths covering the syllabus folder, or getUriForFile throws. The read-grant flag lets
     * the chosen app open the file.
     */
    private void launchNotification(String filename, String name) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "syllabus");
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setProgress(0, 0, false);
        notification.setContentTitle(name);
        notification.setContentText(" Download complete");
        notification.setAutoCancel(true);
        Intent onClick = new Intent("android.intent.action.VIEW");
        onClick.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(this, "com.velvitec.onlinecourse.provider", new File(filename));
        onClick.setDataAndType(uri, "application/pdf");
        Intent intent = Intent.createChooser(onClick, "Open File");
        // Request code CANCEL_SYLLABUS with FLAG_UPDATE_CURRENT means a later completion updates
        // this same PendingIntent to point at the newest file.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, CANCEL_SYLLABUS, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        notificationManager.notify(CANCEL_SYLLABUS, notification.build());
    }

    /**
     * Shown under the same id, so it replaces the progress notice.
     */
    private void failedNotification(String name) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "syllabus");
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setContentTitle(name);
        notification.setContentText("Download failed");
        notification.setAutoCancel(true);
        notificationManager.notify(CANCEL_SYLLABUS, notification.build());
    }

    /**
     * Ignores close errors, so cleanup of the other stream and the connection still runs.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Does nothing until updateNotification has set the manager.
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(CANCEL_SYLLABUS);
        }
    }
}
