/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves.
 * start() fetches the URL with the served OkHttp on a background thread into
 * dirPath/fileName (written under a ".<id>.temp" name and renamed when complete, so the file
 * only exists once it is whole) and calls the listeners on the main thread.
 * No caller here pauses or cancels a download, so the pause and cancel listeners are kept
 * but never called.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each start() takes the next id from a counter beginning at 1, runs the transfer on a shared
 * thread pool and posts every callback to the main looper. A failed transfer deletes its partial
 * file, so a later start() begins again from the first byte, unlike PRDownloader, which can pause
 * a download and resume it.
 */
public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        final int id = NEXT_ID.getAndIncrement();
        if (onStartOrResumeListener != null) {
            mainHandler.post(() -> onStartOrResumeListener.onStartOrResume());
        }
        EXECUTOR.execute(() -> run(id, listener));
        return id;
    }

    private void run(int id, final OnDownloadListener listener) {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + "." + id + ".temp");
        try {
            dir.mkdirs();
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(listener, new Error(true, false, "HTTP " + response.code()));
                    return;
                }
                long total = body.contentLength();
                long done = 0;
                long lastReport = 0;
                long lastBytes = 0;
                byte[] buffer = new byte[16 * 1024];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (onProgressListener != null && now - lastReport >= 100) {
                            lastReport = now;
                            lastBytes = done;
                            final Progress progress = new Progress(done, total);
                            mainHandler.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                if (onProgressListener != null && done != lastBytes) {
                    final Progress progress = new Progress(done, total);
                    mainHandler.post(() -> onProgressListener.onProgress(progress));
                }
            }
            if (!temp.renameTo(target)) {
                fail(listener, new Error(false, true, "cannot write " + target));
                return;
            }
            if (listener != null) {
                mainHandler.post(listener::onDownloadComplete);
            }
        } catch (Exception e) {
            temp.delete();
            fail(listener, new Error(false, true, String.valueOf(e)));
        }
    }

    private void fail(final OnDownloadListener listener, final Error error) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(error));
        }
    }
}
