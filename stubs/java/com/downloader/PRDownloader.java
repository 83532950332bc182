/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves.
 * Written from this app's callers: download(url, dirPath, fileName).build(), the listener
 * setters, then start(OnDownloadListener). The transfer really runs, through OkHttp.
 */
package com.downloader;

public class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
