/*
 * Runs each download request on the IntentService worker thread, one at a time in the order they
 * arrive. startDownload packs the URL and target path into the intent. onHandleIntent blocks on
 * the network call, streams the body into the file and posts one final String on EventBus with the
 * result.
 */
package com.briraria.app.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads a file to a path on its worker thread. Progress is posted on EventBus as DownloadBean
 * (by FileResponseBody); the end is posted as the String "onCompleted" or "error:..." .
 */
public class DownLoadIntentService extends IntentService implements ProgressListener {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PATH = "path";

    public DownLoadIntentService() {
        super("DownLoadIntentService");
    }

    public static void startDownload(Context context, String url, String filePath) {
        Intent intent = new Intent(context, DownLoadIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PATH, filePath);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // toBlocking().single() waits for exactly one response body and throws if the
            // observable errors or emits nothing; that exception lands in the outer catch.
            ResponseBody body = NetWork.getInstance().download(intent.getStringExtra(EXTRA_URL), this)
                    .toBlocking().single();
            try {
                File file = new File(intent.getStringExtra(EXTRA_PATH));
                // Creates any missing parent folders; on folders that already exist, mkdirs just
                // returns false.
                file.getParentFile().mkdirs();
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                try {
                    // writeAll drains the whole source into the file; the nested finally blocks
                    // close the sink and then the body even when the copy throws.
                    sink.writeAll(body.source());
                } finally {
                    sink.close();
                }
            } finally {
                body.close();
            }
            onMessage("onCompleted");
        } catch (Exception e) {
            // A null exception message turns this into "error:null".
            onMessage("error:" + e.getMessage());
        }
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
    }

    @Override
    public void onMessage(String msg) {
        EventBus.getDefault().post(msg);
    }
}
