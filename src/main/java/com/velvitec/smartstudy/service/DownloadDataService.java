/*
 * Each start records the newest start id. Under the class lock, it launches a worker thread only
 * when the flag shows none running, so repeated starts share one pass over the queue. The worker
 * checks the row count under the same lock. A start that arrives while the flag is 1 adds nothing
 * but is served by the next loop check. A start that arrives after the reset to 0 launches a fresh
 * worker.
 */
package com.velvitec.smartstudy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Works through the tblDownloadData queue one row at a time: downloads the file into the app's
 * files folder, where the screens look for it, and hands the row with its local path to
 * DownloadDataDBController.deleteData, which marks it downloaded and broadcasts "com.aa.D".
 * Textbook and syllabus results also go to the "receiver" extra. A failed download resets the
 * whole queue (getAllData). queueRunning is 1 while the queue is worked and 0 when idle.
 */
public class DownloadDataService extends Service {

    private static final String TAG = "DownloadDataService";
    /**
     * Static, so it is shared by every instance and by the worker thread. Here every read and
     * write of it happens under the DownloadDataService.class lock.
     */
    public static int queueRunning = 0;
    /**
     * Replaced only when a start intent carries a receiver, so a later start without one keeps
     * sending to the earlier receiver.
     */
    private ResultReceiver receiver;
    /**
     * stopSelf(lastStartId) stops the service only if no later start id has been delivered since.
     */
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getParcelableExtra("receiver") != null) {
            receiver = intent.getParcelableExtra("receiver");
        }
        synchronized (DownloadDataService.class) {
            lastStartId = startId;
            if (queueRunning == 0) {
                queueRunning = 1;
                new Thread(this::downloadQueue).start();
            }
        }
        // The system does not restart the service after its process is killed. Rows remain in the
        // table until the next start.
        return START_NOT_STICKY;
    }

    private void downloadQueue() {
        DownloadDataDBController downloadDataDBController = DownloadDataDBController.getInstance(getApplicationContext());
        // Tells the finally block whether the empty-queue branch already cleared the flag and
        // stopped the service.
        boolean idle = false;
        try {
            while (true) {
                synchronized (DownloadDataService.class) {
                    // The count check and the flag reset share the lock with onStartCommand. A
                    // start therefore cannot see the flag at 1 after the worker has decided to
                    // quit. For the loop to end, countData must drop once deleteData has handled a
                    // row.
                    if (downloadDataDBController.countData() <= 0) {
                        idle = true;
                        queueRunning = 0;
                        stopSelf(lastStartId);
                        break;
                    }
                }
                DownloadDataModel model = downloadDataDBController.getData();
                File file = getLocalFile(model);
                // On failure the whole queue is reset and the loop stops. The finally block then
                // clears the flag and stops the service, so a later start begins again.
                if (!download(model.getDownloadPath(), file)) {
                    downloadDataDBController.getAllData();
                    break;
                }
                // From here on the row carries the local file path instead of the URL, and
                // deleteData and the receiver both get that path.
                model.setDownloadPath(file.getAbsolutePath());
                downloadDataDBController.deleteData(model);
                sendResult(model);
            }
        } finally {
            // Runs on the failure break and on any exception from the database or file calls. In
            // every exit other than the idle one, the flag goes back to 0.
            if (!idle) {
                synchronized (DownloadDataService.class) {
                    queueRunning = 0;
                    stopSelf();
                }
            }
        }
    }

    /**
     * The place each screen opens the file from.
     */
    private File getLocalFile(DownloadDataModel model) {
        // For textbook id 12 the file is files/<img_path>/textbooks/TextBook_12.pdf, where
        // img_path is the string resource.
        String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
        String id = model.getId();
        if (Constant.TYPE_TEXTBOOK.equals(model.getType())) {
            return new File(path + "/textbooks", "TextBook_" + id + ".pdf");
        } else if (Constant.TYPE_SYLLABUS.equals(model.getType())) {
            return new File(path + "/syllabus", "Syllabus_" + id + ".pdf");
        } else if (Constant.TYPE_PAPER.equals(model.getType())) {
            // A paper gets a folder per id, for example Paper/5/5.pdf. Every other type falls to
            // samplePaper/<id>ans.pdf.
            return new File(path + "/Paper/" + id, id + ".pdf");
        } else {
            return new File(path + "/samplePaper", id + "ans.pdf");
        }
    }

    private boolean download(String fileUrl, File file) {
        // The body goes to a .part file and is renamed only after it has been read completely, so
        // the final name never holds a partial body.
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            // The result of mkdirs is ignored, and an existing folder also returns false. A folder
            // that cannot be made shows up as an exception from FileOutputStream.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // Any status other than 200, such as 404 or 206, counts as a failed download.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logging.e(TAG, "download " + fileUrl + " " + connection.getResponseCode());
                return false;
            }
            try (InputStream inputStream = connection.getInputStream();
                 OutputStream outputStream = new FileOutputStream(part)) {
                byte[] data = new byte[4096];
                int count;
                while ((count = inputStream.read(data)) > 0) {
                    outputStream.write(data, 0, count);
                }
            }
            // A false rename counts as a failed download and leaves the .part file in place,
            // because only the catch block deletes it.
            return part.renameTo(file);
        } catch (Exception e) {
            Logging.e(TAG, "download " + fileUrl + " " + e.getMessage());
            // Removes the partly written file, so the next attempt starts again from the first
            // byte.
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void sendResult(DownloadDataModel model) {
        if (receiver == null) {
            return;
        }
        // The screens' receivers update their lists, so the result goes to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> send(model));
    }

    private void send(DownloadDataModel model) {
        Bundle resultData = new Bundle();
        // pdfpath is the local file path that was set on the row before sendResult.
        resultData.putBoolean("progress", true);
        resultData.putString("pdfpath", model.getDownloadPath());
        // The id travels under a type-specific key, with the result code of
        // TextBookDownloadService or SyllabusDownloadService. Rows of other types send nothing to
        // the receiver.
        if (Constant.TYPE_TEXTBOOK.equals(model.getType())) {
            resultData.putString("textbookid", model.getId());
            receiver.send(TextBookDownloadService.UPDATE_TB_PROGRESS, resultData);
        } else if (Constant.TYPE_SYLLABUS.equals(model.getType())) {
            resultData.putString("subjectid", model.getId());
            receiver.send(SyllabusDownloadService.UPDATE_PROGRESS, resultData);
        }
    }
}
