/*
 * Decorates an OkHttp RequestBody: the content type and length come from the wrapped body, and
 * writeTo sends the bytes through a counting sink that calls the listener after each write. Each
 * call to writeTo starts a new count at zero.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written (progress, total) while it is sent.
 */
public class FileRequestBody extends RequestBody {

    public interface LoadingListener {
        void onProgress(long progress, long total);
    }

    private final RequestBody mBody;
    private final LoadingListener mListener;

    public FileRequestBody(RequestBody body, LoadingListener listener) {
        mBody = body;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Is -1 when the wrapped body's length is unknown, in which case progress cannot be turned
        // into a percentage.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counts only after the write succeeds, so a failing write reports nothing. For
                // example, writes of 8192 and 4096 bytes report 8192 and then 12288.
                super.write(source, byteCount);
                written += byteCount;
                if (mListener != null) {
                    mListener.onProgress(written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mBody.writeTo(buffered);
        // The flush pushes the last buffered bytes through the counter; without it, the final
        // progress may never reach total.
        buffered.flush();
    }
}
