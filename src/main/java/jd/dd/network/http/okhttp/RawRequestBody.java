/*
 * A request body that carries a JSON string. The text is encoded as UTF-8 once in the constructor,
 * and those bytes give the content length and are written to the sink. The original string is kept
 * for getContent, which LogInterceptor uses to log it.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class RawRequestBody extends RequestBody {


    private byte[] mBytes;

    private String mContent;

    public RawRequestBody(String content) {
        super();
        mContent = content;
        // content must not be null. Encoding here lets contentLength and writeTo share the same
        // bytes.
        mBytes = content.getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public MediaType contentType() {
        // Declares JSON with an explicit UTF-8 charset, matching how the bytes were encoded.
        return MediaType.parse("application/json; charset=utf-8");
    }


    @Override
    public long contentLength() throws IOException {
        return mBytes != null ? mBytes.length : super.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (mBytes != null) {
            sink.write(mBytes, 0, mBytes.length);
        }
    }
}
