/*
 * Wraps an OkHttp response body so that every read from its source reports cumulative progress.
 * Progress goes out in two ways: as a DownloadBean posted on the default EventBus, and through the
 * ProgressListener. Length and media type are delegated to the wrapped body.
 */
package com.briraria.app.update;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class FileResponseBody extends ResponseBody {
    private Response response;
    private ProgressListener progressListener;
    public FileResponseBody(Response response) {
        this.response = response;
    }

    public FileResponseBody(Response response, ProgressListener progressListener) {
        this.response = response;
        this.progressListener = progressListener;
    }
    @Override public long contentLength() {
        return response.body().contentLength();
    }

    @Override public MediaType contentType() {
        return response.body() .contentType();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(response.body().source()) {
            long totalRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A read of -1 marks end of stream; adding 0 then keeps totalRead at the byte
                // count, and done is reported as true on that call.
                totalRead += read == -1 ? 0 : read;
                EventBus.getDefault().post(new DownloadBean(contentLength(), totalRead, 0, ""));
                // Runs on whichever thread is reading the body, once per chunk, including the
                // final end-of-stream read.
                progressListener.onProgress(totalRead, contentLength(), read == -1);
                return read;
            }
        });
    }
}
