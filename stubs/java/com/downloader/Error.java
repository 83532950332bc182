/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves.
 * Why a download failed: an HTTP error status from the server, or a connection/IO failure.
 */
package com.downloader;

public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{serverError=" + serverError + ", connectionError=" + connectionError
                + ", message=" + message + '}';
    }
}
