/*
 * Callback that receives download progress in bytes, with a flag for completion, and text status
 * messages such as completion or errors.
 */
package com.briraria.app.update;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);

    void onMessage(final String msg);
}
