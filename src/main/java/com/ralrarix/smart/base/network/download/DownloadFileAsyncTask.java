/*
 * Background download of one URL into a given file using OkHttp, with performance instrumentation
 * wrapping the client and call. doInBackground streams the response body to disk and publishes
 * whole-number percentages. It returns null on success, or an error text on failure. onPostExecute
 * treats an empty result as success and gives the listener the file's Uri string. Otherwise the
 * listener gets the text. Progress and the final result reach the listener on the main thread.
 */
package com.ralrarix.smart.base.network.download;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileAsyncTask extends AsyncTask<String, Integer, String> {

    File file;
    OnDownloadListener listener;

    public DownloadFileAsyncTask(File file, OnDownloadListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only the first parameter is read; executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String url = params[0];

        Request request = new Request.Builder().url(url).build();
        // A fresh client is built for every task.
        OkHttpClient client = (OkHttpClient) ShooterOkhttp3Instrumentation.newInstance(new OkHttpClient());


        Call call = ShooterOkhttp3Instrumentation.newCall(client, request);
        Response response;
        try {

            // Blocking call, allowed here because doInBackground runs off the main thread; an
            // IOException's message becomes the result.
            response = call.execute();


        } catch (IOException e) {
            e.printStackTrace();
            return e.getMessage();
        }


        if (response.isSuccessful()) {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;

            try {
                is = response.body().byteStream();
                // OkHttp reports -1 when the length is unknown, which is why progress is published
                // only when total is positive.
                long total = response.body().contentLength();

                // mkdirs creates every missing level, so this returns the error only if that
                // fails.
                if (!file.getParentFile().exists()&&!file.getParentFile().mkdirs()) {
                    return "目录创建失败";
                }

                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Float math keeps the fraction: 1024 read of 4096 gives 0.25 × 100 = 25,
                    // where integer division would give 0.
                    int progress = (int) (sum * 1.0f / total * 100);
                    //通知目前下载进度
                    if (total > 0) publishProgress(progress);
                }
                fos.flush();
                //下载完成
            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // For a non-success status, the HTTP reason phrase (or the status code when it is
            // empty) becomes the result.
            String message = response.message();
            response.close();
            return TextUtils.isEmpty(message) ? "HTTP " + response.code() : message;
        }
        // Null signals success to onPostExecute.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread; only the first published value is passed on.
        listener.onDownloading(values[0]);
    }

    @Override
    protected void onPostExecute(String message) {
        //消息为空表示下载成功，回调文件Uri；否则回调失败信息
        if (TextUtils.isEmpty(message)) {
            Uri uri = Uri.fromFile(file);
            listener.onDownloadSuccess(uri.toString());
        } else {
            listener.onDownloadFailed(message);
        }

    }
}
