package com.briraria.app.update;

/**
 * Download progress posted on EventBus while a file is read: total and read bytes.
 */
public class DownloadBean {
    public final long total;
    public final long bytesRead;
    public final int progress;
    public final String message;

    public DownloadBean(long total, long bytesRead, int progress, String message) {
        this.total = total;
        this.bytesRead = bytesRead;
        this.progress = progress;
        this.message = message;
    }
}
