/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves.
 * Written from this app's callers; only what they use.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
