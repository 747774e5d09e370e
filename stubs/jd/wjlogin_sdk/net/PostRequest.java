// Stand-in for the login SDK's network layer (jd.wjlogin_sdk), which no registry serves: an HTTP
// POST of the request packet (as the executor's text) to the sign-in server.
package jd.wjlogin_sdk.net;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jd.wjlogin_sdk.executor.RequestExecutor;

public class PostRequest extends BaseHttpRequest {

    PostRequest(String url, int timeout, byte[] body) {
        super(url, timeout, body);
    }

    @Override
    public Pair<Integer, byte[]> execute(RequestExecutor executor) throws NetworkException {
        String text = executor.decrypt(body);
        if (text == null) {
            throw new NetworkException("the request could not be prepared", null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Pair<>(status, in == null ? new byte[0] : readAll(in));
        } catch (IOException e) {
            throw new NetworkException("request to " + url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static class Builder {
        private String url;
        private int timeout = 15000;
        private byte[] body = new byte[0];

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body == null ? new byte[0] : body;
            return this;
        }

        public BaseHttpRequest build() {
            return new PostRequest(url, timeout, body);
        }
    }
}
