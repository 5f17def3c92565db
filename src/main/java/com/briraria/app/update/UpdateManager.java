/*
 * Downloads an APK and opens the system installer for it. downloadApk subscribes to NetWork's
 * download and writes the streamed body to the given path on an IO thread. On success it sends
 * "onCompleted" to the listener and starts an ACTION_VIEW intent for the file. A failure anywhere
 * in the chain reaches onError and is passed on as an "error:" message.
 */
package com.briraria.app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpdateManager {

    public static void downloadApk(final Context context,
                                   final String downloadUrl,
                                   String filePath,
                                   CompositeDisposable compositeDisposable,
                                   final ProgressListener listener) {
        final String destFileDir = filePath;

        // map does the blocking file write; an IOException is rewrapped as unchecked so that
        // RxJava routes it to onError.
        NetWork.getInstance().download(downloadUrl, listener).map(new Func1<ResponseBody, String>() {
            @Override
            public String call(ResponseBody responseBody) {
                try {
                    writeSourceToFile(responseBody.source(), new File(destFileDir));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return destFileDir;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onNext(String o) {
                Log.e("ddddd", "downloadApk onNext o=" + o);

                if (o == null) {
                    listener.onMessage("error:" + o);
                } else {
                    listener.onMessage("onCompleted");

                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = FileProvider.getUriForFile(context, "com.briraria.app.fileProvider", new File(destFileDir));//通过FileProvider创建一个content类型的Uri
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(new File(destFileDir)), "application/vnd.android.package-archive");
                        // FLAG_ACTIVITY_NEW_TASK lets the installer start even when the context is
                        // not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    context.startActivity(intent);
                }
            }

            @Override
            public void onCompleted() {
                Log.e("ddddd", "downloadApk onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ddddd", "downloadApk onError ");
                listener.onMessage("error:" + e.getMessage());
            }
        });
    }

    /**
     * Disposes the composite only when it is non-null and not already disposed.
     */
    private static void dispose(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    // 读写文件工具类
    private static void writeSourceToFile(BufferedSource source, File file) throws IOException {
        {
            // Creates any missing parent directories and deletes an existing file, so each
            // download starts from an empty file.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            if (file.exists())
                file.delete();
            // 缓冲处理
            try {
                // The nested finally blocks close the sink first and then the source, even when
                // writeAll throws.
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                try {
                    bufferedSink.writeAll(source);
                } finally {
                    bufferedSink.close();
                }
            } finally {
                source.close();
            }
        }
    }

}
