/*
 * Downloads one question-paper PDF per start intent into the app's private files directory and
 * reports the outcome. onHandleIntent reads the URL, id and name from the extras, builds a
 * DownloadPDF task and blocks on it. The task's constructor posts an indeterminate progress
 * notice, doInBackground streams the HTTP response to disk, and onPostExecute sends a result
 * bundle to the caller's ResultReceiver and then swaps or clears the notice. The
 * notificationManager field is set only by updateNotification, so cancelBankNotification does
 * nothing until a task has been built. Both notices are posted under the id in CANCEL_PDF, so each
 * replaces the one before.
 */
package com.velvitec.smartstudy.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.utility.Constant;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PdfDownloadService extends IntentService {

    /**
     * Filled from the start intent's extras and kept on the service between intents; an intent
     * with no extras reuses the previous intent's values, or null.
     */
    String paperSetIdImage, paperSetName;
    String pathImage;
    /**
     * Result code the task passes to ResultReceiver.send along with the outcome bundle.
     */
    public static final int UPDATE_PDF_PROGRESS = 3443354;
    /**
     * Notification id shared by the progress notice and the finished notice, so posting the second
     * replaces the first. SyllabusDownloadService uses the same value, so notices from the two
     * services also replace each other.
     */
    public int CANCEL_PDF = 1534562;
    ResultReceiver receiver;
    NotificationManager notificationManager;

    public PdfDownloadService() {
        super("PdfDownloadService");
    }

    /**
     * The IntentService calls this method from the default worker thread with the intent that started
     * the service. When this method returns, IntentService stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The value under KEY_PATH_IMAGE becomes the paper id that names the folder and file.
            // The value under KEY_PAPER_SET_IMAGE becomes the URL that is fetched.
            paperSetIdImage = extras.getString(Constant.KEY_PATH_IMAGE);
            paperSetName = extras.getString(Constant.KEY_PAPER_NAME);
            pathImage = extras.getString(Constant.KEY_PAPER_SET_IMAGE);
            receiver = intent.getParcelableExtra("receiver");
        }
        try {
            // execute() runs doInBackground on AsyncTask's executor, and get() blocks this worker
            // thread until the result is ready. onHandleIntent therefore does not return, and the
            // service does not stop, while the file is still downloading. The returned string is
            // ignored here; the outcome reaches the caller through onPostExecute.
            new PdfDownloadService.DownloadPDF(receiver, pathImage, paperSetIdImage, paperSetName).execute().get();
        } catch (Exception e) {
            // Failures from the task, or from get() being interrupted, are only logged.
            e.printStackTrace();
        }
    }

    /**
     * Posts the indeterminate progress notice and stores the system NotificationManager in the
     * field that cancelBankNotification needs.
     */
    public void updateNotification(String title) {
        if (Build.VERSION.SDK_INT < 26) {
            // notification manager object
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        } else {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // From API 26 a notice needs an existing channel. Creating the "pdf" channel again
            // with the same settings leaves it unchanged, so each download may call this again.
            NotificationChannel notificationChannel = new NotificationChannel("pdf", "pdf", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
// notification builder
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "pdf");
        notificationBuilder.setContentTitle("Question Paper Downloading...").setContentText(title).setSmallIcon(R.drawable.ic_notification);
        // A max of 0 with indeterminate set shows a moving bar without a percentage; the copy loop
        // never reports progress to this notice.
        notificationBuilder.setProgress(0, 0, true);
// show notification build
        notificationManager.notify(CANCEL_PDF, notificationBuilder.build());
    }

    /**
     * Replaces the progress notice under the same id with a finished notice that has no bar and is
     * marked auto-cancel.
     */
    private void launchNotification(String title) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(PdfDownloadService.this);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(PdfDownloadService.this, "pdf");
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setProgress(0, 0, false);
        notification.setContentTitle("Question Paper Downloaded");
        notification.setContentText(title);
        notification.setAutoCancel(true);
        notificationManager.notify(CANCEL_PDF, notification.build());
    }

    /**
     * Removes the progress notice after a failed download. It acts only once updateNotification
     * has set the manager field.
     */
    public void cancelBankNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(CANCEL_PDF);
        }
    }

    /**
     * Holds its own receiver, URL, paper id and name, all fixed when the task is constructed.
     */
    private class DownloadPDF extends AsyncTask<String, Void, String> {

        ResultReceiver receiver;
        String imageUrl, paperSetId, paperSetName;

        public DownloadPDF(ResultReceiver receiver, String imageUrl, String paperSetId, String paperSetName) {
            this.receiver = receiver;
            this.imageUrl = imageUrl;
            this.paperSetId = paperSetId;
            this.paperSetName = paperSetName;
            // Building the task posts the progress notice before any network work starts.
            updateNotification(paperSetName);
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;
            HttpURLConnection connection = null;
            OutputStream outputStream = null;
            InputStream inputStream = null;
            File pdfFile = null;
            boolean complete = false;
            try {
                URL url = new URL(imageUrl);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // The target is filesDir/<img_path>/Paper/<id>/<id>.pdf. For id 42 the file is
                // .../Paper/42/42.pdf, so downloading the same id again overwrites that file.
                String path = PdfDownloadService.this.getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/Paper";

                File mediaDirectory = new File(path);

                if (!mediaDirectory.exists()) {
                    mediaDirectory.mkdirs();
                }

                // keep media scanners out of the download folder
                File noMedia = new File(mediaDirectory, ".nomedia");
                if (!noMedia.exists())
                    noMedia.createNewFile();

                String path_pdf = path + "/" + paperSetId;
                File mediaDirectory_pdf = new File(path_pdf);

                if (!mediaDirectory_pdf.exists()) {
                    mediaDirectory_pdf.mkdirs();
                }

                String fileName = paperSetId + ".pdf";

                pdfFile = new File(path_pdf, fileName);

                if (pdfFile.createNewFile()) {
                    pdfFile.createNewFile();
                }

                outputStream = new FileOutputStream(pdfFile);

                inputStream = connection.getInputStream();

                // This is -1 when the server sends no length; here it is only logged.
                int lengthOfFile = connection.getContentLength();

                byte data[] = new byte[1024];

                long total = 0;

                // read returns -1 at end of stream, which ends the loop; each pass copies up to
                // 1024 bytes.
                while ((count = inputStream.read(data)) > 0) {
                    outputStream.write(data, 0, count);

                    total += count;
                    Log.i("Progress:", "downloadedSize:" + total + "totalSize:" + lengthOfFile);
                }

                // Closed here so that an error raised while closing counts as a failure before
                // complete is set. The second close in the finally block then has no effect.
                outputStream.close();
                complete = true;
            } catch (MalformedURLException e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Each failure path returns the localized error text. The finally block still runs
                // first, closing the streams and deleting the partial file.
                return getResources().getString(R.string.error_download_pdf);
            } catch (IOException e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return getResources().getString(R.string.error_download_pdf);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return getResources().getString(R.string.error_download_pdf);
            } finally {
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                if (connection != null) {
                    connection.disconnect();
                }
                // outputStream is non-null only once the file was opened for writing. A failure
                // before that point deletes nothing; a failure after it removes the partial PDF.
                if (!complete && outputStream != null) {
                    pdfFile.delete();
                }
            }
            // An empty string is the success signal that onPostExecute checks.
            return "";
        }

        /**
         * Only logs an IOException, so one failing close does not stop the rest of the cleanup.
         */
        private void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // The bundle carries whether the download succeeded (an empty string from
            // doInBackground) and the paper id.
            boolean success = error == null || error.isEmpty();
            Bundle resultData = new Bundle();
            resultData.putBoolean("progress", success);
            resultData.putString("paperSetId", paperSetId);
            // The bundle goes out under UPDATE_PDF_PROGRESS before the notice changes; an error
            // string gives progress=false.
            this.receiver.send(UPDATE_PDF_PROGRESS, resultData);
            // On success the progress notice is swapped for the finished one. On failure it is
            // simply removed, and no failure notice is shown.
            if (success) {
                launchNotification(paperSetName);
            } else {
                cancelBankNotification();
            }
        }
    }
}
