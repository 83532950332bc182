/*
 * Downloads a textbook PDF into the app's private files directory and shows its progress as a
 * notice. On success it tells an optional ResultReceiver, records the file in the study database
 * and posts a notice that opens it. onHandleIntent derives the local file from the URL's last path
 * segment, posts an indeterminate notice, then calls the task's doInBackground and onPostExecute
 * in turn on its own worker thread, so downloads run one at a time. The task reaches the receiver
 * and the notice helpers through the enclosing service instance, and every notice uses the id in
 * CANCEL_TEXTBOOK. A failed download only clears the notice; nothing is sent to the receiver.
 */
package com.velvitec.smartstudy.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class TextBookDownloadService extends IntentService {

    String pdfPath;
    ResultReceiver receiver;
    String subName;
    String fileId;
    /**
     * Result code sent with the success bundle.
     */
    public static final int UPDATE_TB_PROGRESS = 56999987;
    NotificationManager notificationManager;
    /**
     * Id used by the progress, percentage and launch notices, so each replaces the one before.
     */
    public int CANCEL_TEXTBOOK = 713455;


    /**
     * An IntentService must always have a constructor that calls the super constructor. The
     * string supplied to the super constructor is used to give a name to the IntentService's
     * background thread.
     */
    public TextBookDownloadService() {
        super("TextBookDownloadService");
    }

    /**
     * The IntentService calls this method from the default worker thread with the intent that started
     * the service. When this method returns, IntentService stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Extras: "pdf" is the download URL, "name" is the notice title, and "fileid" is the
            // textbook id for the database row.
            pdfPath = extras.getString("pdf");
            subName = extras.getString("name");
            fileId = extras.getString("fileid");
            receiver = intent.getParcelableExtra("receiver");
        }

        try {
            //Create the download request
            String path = getFilesDir().getPath() + "/" + this.getString(R.string.img_path);

            File mediaDirectory = new File(path);

            if (!mediaDirectory.exists()) {
                mediaDirectory.mkdirs();
            }

            // keep media scanners out of the download folder
            File noMedia = new File(mediaDirectory, ".nomedia");
            if (!noMedia.exists()) noMedia.createNewFile();

            String path_pdf = path + "/textbooks";

            File mediaDirectory_pdf = new File(path_pdf);

            if (!mediaDirectory_pdf.exists()) {
                mediaDirectory_pdf.mkdirs();
            }

            // A null URL throws inside getImageName. The catch below absorbs it, so no notice is
            // posted and nothing is downloaded.
            String fileName = getImageName(pdfPath);

            File pdfFile = new File(path_pdf, fileName);
            if (pdfFile.createNewFile()) {
                pdfFile.createNewFile();
            }
            // Posts the first notice and sets the manager field that cancelNotification needs if
            // the download fails.
            updateNotification(pdfFile.getAbsolutePath().toString(), subName);

            // The task gets no receiver of its own. onPostExecute sends through this service's
            // receiver field; the download runs on this worker thread, so a later intent waits.
            downloadTextBook task = new downloadTextBook(pdfPath, fileId, pdfFile.getAbsolutePath(), subName);
            task.onPostExecute(task.doInBackground());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last '/', or the whole string if there is none. For example
     * "books/ch1/physics.pdf" gives "physics.pdf".
     */
    private String getImageName(String example) {
        int index = example.lastIndexOf('/');
        String Result = example.substring(index + 1, example.length());
        return Result;
    }

    public void updateNotification(String filename,String name) {
        if (Build.VERSION.SDK_INT < 26) {
            // notification manager object
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        } else {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The "textbookPdf" channel must exist on API 26+ before notices on it appear.
            // Re-creating it with the same settings changes nothing.
            NotificationChannel notificationChannel = new NotificationChannel("textbookPdf", "textbookPdf", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
// notification builder
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "textbookPdf");
        notificationBuilder.setContentTitle(name).setContentText("Download in progress").setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setProgress(0, 0, true);
// show notification build
        notificationManager.notify(CANCEL_TEXTBOOK, notificationBuilder.build());
    }

    /**
     * The notice opens the PDF through a chooser, using a FileProvider content URI. The authority
     * must be declared with paths covering the textbooks folder, or getUriForFile throws.
     */
    private void launchNotification(String filename, String name) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(TextBookDownloadService.this);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(TextBookDownloadService.this, "textbookPdf");
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setProgress(0, 0, false);
        notification.setContentTitle(name);
        notification.setContentText(" Download complete launch");
        notification.setAutoCancel(true);
        Intent onClick = new Intent("android.intent.action.VIEW");
        onClick.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(TextBookDownloadService.this, "com.velvitec.onlinecourse.provider", new File(filename));
        onClick.setDataAndType(uri, "application/pdf");
        Intent intent = Intent.createChooser(onClick, "Open File");
        // Request code 0 with FLAG_UPDATE_CURRENT means a later completion updates this same
        // PendingIntent to the newest file.
        PendingIntent pendingIntent = PendingIntent.getActivity(TextBookDownloadService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        notificationManager.notify(CANCEL_TEXTBOOK, notification.build());
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(CANCEL_TEXTBOOK);
        }
    }

    /**
     * Same conversion as in the syllabus service, but as an instance method; for example 3145728
     * bytes gives "3.0 MB".
     */
    public String GetFolderSizeHuman(long size_bytes) {
        return new DecimalFormat("0.0").format((int) size_bytes / Math.pow(2, 20)) + " MB";
    }

    /**
     * Holds its own URL, id, file path and title. The receiver and the notice helpers come from
     * the enclosing service.
     */
    public class downloadTextBook extends AsyncTask<String, Void, String> {

        String pdfPath, textBookId, file, subName;
        Context context;

        public downloadTextBook(String pdfPath, String textBookId, String file, String subName) {
            this.pdfPath = pdfPath;
            this.textBookId = textBookId;
            this.file = file;
            this.subName = subName;
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL url = new URL(pdfPath);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                String path_pdf = file;
                // FileOutputStream truncates the file that onHandleIntent prepared, so an earlier
                // copy is overwritten.
                outputStream = new FileOutputStream(path_pdf);
                inputStream = connection.getInputStream();

                // This is -1 when unknown. The percentage computed below is then never shown,
                // because progressChange is skipped.
                int lengthOfFile = connection.getContentLength();
                byte data[] = new byte[1024];

                long total = 0;
                String FileSize = GetFolderSizeHuman(lengthOfFile);
                while ((count = inputStream.read(data)) > 0) {
                    total += count;
                    // For example 256000 of 1024000 bytes gives 25.0, rounded to 25.
                    Double percent = (float) total / lengthOfFile * 100.0;
                    int progress = (int) Math.round(percent);
                    String DownloadedSize = GetFolderSizeHuman(total);
                    // The notice is refreshed for each 1 KB chunk, before the chunk is written,
                    // and only when the length is known.
                    if (lengthOfFile > 0) progressChange(progress, DownloadedSize, FileSize, subName);
                    outputStream.write(data, 0, count);
                }
                // An error raised while closing falls into the catch and is treated as a failed
                // download.
                outputStream.close();
                return "";
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    // Removes the progress notice. No failure notice is shown, and the non-empty
                    // text makes onPostExecute return early.
                    cancelNotification();
                    return "Error while downloading record.";
                } catch (Exception e1) {
                    cancelNotification();
                    return "Error while downloading record.";
                }
            } finally {
                // Each close is wrapped separately, so one failure does not skip the other close
                // or the disconnect.
                try {
                    if (outputStream != null) outputStream.close();
                } catch (Exception ignored) {
                }
                try {
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {
                }
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            // Anything other than "" is a failure. It returns before the bundle, the database
            // write and the completion notice.
            if (!"".equals(string)) return;
            Bundle resultData = new Bundle();
            resultData.putBoolean("progress", true);
            resultData.putString("textbookid", this.textBookId);
            resultData.putString("pdfpath", file);
            // The receiver field is null when the start intent had no "receiver" extra or no
            // extras at all.
            if (receiver != null) receiver.send(UPDATE_TB_PROGRESS, resultData);
            StudyDBController db;
            db = StudyDBController.getInstance(context);
            // Marks the textbook row with the absolute file path and status "1".
            db.updateTbDownLoadStatus(textBookId, file.toString(), "1");
            // Replaces the progress notice with one that opens the file.
            launchNotification(file, subName);
        }
    }

    /**
     * Rebuilds the percentage notice on each call. At 100 only the text changes and the notice is
     * not auto-cancel; onPostExecute replaces it on success.
     */
    void progressChange(int downloadProgress, String downloadedSize,
                        String totalSize, String name) {

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(TextBookDownloadService.this);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(TextBookDownloadService.this, "textbookPdf");
        notification.setContentText(downloadProgress + "% completed " + downloadedSize + "/" + totalSize);
        notification.setContentTitle(name);
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setProgress(100, downloadProgress, false);
        if (downloadProgress == 100) {
            notification.setContentText("Download complete");
        }
        notificationManager.notify(CANCEL_TEXTBOOK, notification.build());
    }
}
