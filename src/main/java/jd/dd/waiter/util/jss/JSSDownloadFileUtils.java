/*
 * Downloads a file from a JSS link into the app's file cache on a background AsyncTask and reports
 * start, progress, success, failure and cancel to an optional listener. download() stores the
 * message, cancels a running task and starts a new DownloadTask on the thread-pool executor. The
 * task copies that message when it is built and takes the file name from the last path segment of
 * the URL. It returns at once if that file already exists; otherwise it streams the body into a
 * ".tmp" file and renames it when done. isNewJSS decides whether the query string is stripped
 * before the name is taken, and the listener and exception fields are shared by every task.
 */
package jd.dd.waiter.util.jss;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 当前JSS下载使用
 */
public class JSSDownloadFileUtils {

    private final String TAG = "JSS_TAG";

    /** 如果设置了DownloadFileListener，则将进度相关等消息回调 */
    private OnDownloadFileListener onDownloadListener = null;
    /** 存放下载的内容 */
    private final File fileDirFile;
    /**
     * Message of the latest download() call; each DownloadTask copies it in its field initializer,
     * so it must be assigned before the task is constructed.
     */
    private TbChatMessages msgObj;
    /**
     * Set by a task when an IOException ends its download; onPostExecute passes it to onFail
     * whenever the result is null. It is shared by all tasks and never reset, so an early null
     * return (empty or malformed URL) reports whatever value was stored before.
     */
    private Exception exception;
    /**
     * Most recent task; download() replaces it on every call and only cancels it when it is
     * RUNNING.
     */
    public DownloadTask downloadTask = null;

    public JSSDownloadFileUtils() {
        // Taken once at construction; every saved file path starts with this directory's absolute
        // path.
        fileDirFile = FileUtils.getFileCacheDir();
    }

    public void setDownloadListener(OnDownloadFileListener listener) {
        onDownloadListener = listener;
    }

    public interface OnDownloadFileListener {
        void onStart(TbChatMessages msgObj);

        void onSuccess(String filePath, TbChatMessages msgObj);

        void onFail(Exception exception, TbChatMessages msgObj);

        void onProgress(int progress, TbChatMessages msgObj);

        void onCancel(TbChatMessages msgObj);
    }

    /**
     * Cancels only a task that is RUNNING; a PENDING one is left to run. The listener is a field
     * read when each callback fires; each task keeps the msgObj of its own call.
     */
    public void download(TbChatMessages msgObj, String jssUrl) {
        if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
        }
        this.msgObj = msgObj;
        downloadTask = new DownloadTask();
        // THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queueing on
        // AsyncTask's serial default executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jssUrl);
    }

    public boolean isNewJSS(String outlink) {
        if (TextUtils.isEmpty(outlink)) {
            return false;
        }
        // All three signed-query parameters must appear;
        // "x/b.jpg?Expires=1&AccessKey=k&Signature=s" gives true, "x/b.jpg?Expires=1" gives false.
        return (outlink.contains("Expires=") && outlink.contains("AccessKey=") && outlink.contains("Signature="));
    }


    public class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Copied when the task is created, so a later download() call that changes the outer
         * msgObj does not change what this task reports.
         */
        private final TbChatMessages msgObj = JSSDownloadFileUtils.this.msgObj;

        private DownloadTask() {
            LogUtils.d(TAG, "DownloadTask() ---->");
        }

        /**
         * AsyncTask calls this on the main thread instead of onPostExecute once cancel() has been
         * called, so the listener's onCancel normally comes from here.
         */
        @Override protected void onCancelled(String s) {
            super.onCancelled(s);
            LogUtils.d(TAG, "onCancelled() ---->");
            if (onDownloadListener != null) {
                onDownloadListener.onCancel(msgObj);
            }
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            LogUtils.d(TAG, "onPreExecute() ---->");
            if (onDownloadListener != null) {
                onDownloadListener.onStart(msgObj);
            }
        }

        /**
         * A non-null result is the path of the cached or newly written file; null means an early
         * exit, an IOException or a cancel.
         */
        @Override protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogUtils.d(TAG, "onPostExecute() ---->");
            if (onDownloadListener != null) {
                if (isCancelled()) {
                    onDownloadListener.onCancel(msgObj);
                } else {
                    if (result != null) {
                        onDownloadListener.onSuccess(result, msgObj);
                    } else {
                        onDownloadListener.onFail(exception, msgObj);
                    }
                }
            }
        }

        @Override protected void onProgressUpdate(Integer... values) {
            LogUtils.d(TAG, "onProgressUpdate() ---->: values:" + values[0]);
            super.onProgressUpdate(values);
        }

        @Override protected String doInBackground(String... params) {
            LogUtils.d(TAG, "doInBackground() ---->");
            // params[0] is the jssUrl passed to executeOnExecutor in download().
            return download(params[0]);
        }


        /**
         * Example: ".../a/b.jpg?Expires=1&AccessKey=k&Signature=s" saves to "<cache dir>/b.jpg".
         * For new-style links the whole query string is dropped before the name is taken.
         */
        private String download(String url) {
            LogUtils.d(TAG, "download() ---->");
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            String filePath = null;
            File saveFile = null;
            // Both arms of the ternaries below build the same path, so isImage does not change the
            // file name.
            boolean isImage = FileType.isImage(FileType.getTypeInt(isNewJSS(url) ? url.substring(0, url.indexOf('?')) : url));
            String filePathWithoutParasm = isNewJSS(url) ? url.substring(0, url.indexOf('?')) : null;
            String fixFilePath = fileDirFile.getAbsolutePath() + File.separator;

            if (isNewJSS(url)) {
                filePath = fixFilePath + filePathWithoutParasm.substring(filePathWithoutParasm.lastIndexOf('/') + 1, filePathWithoutParasm.length());
                filePath = isImage ? fixFilePath + filePathWithoutParasm.substring(filePathWithoutParasm.lastIndexOf('/') + 1, filePathWithoutParasm.length()) :
                        fixFilePath + filePathWithoutParasm.substring(filePathWithoutParasm.lastIndexOf('/') + 1, filePathWithoutParasm.length());
            } else {
                filePath = fixFilePath + url.substring(url.lastIndexOf('/') + 1, url.length());
                filePath = isImage ? fixFilePath + url.substring(url.lastIndexOf('/') + 1, url.length()) :
                        fixFilePath + url.substring(url.lastIndexOf('/') + 1, url.length());
            }
            LogUtils.i(TAG, filePath);
            File realFile = new File(filePath);
            // A file already at that name is returned without any network request, even if it came
            // from a different URL with the same last segment.
            if (realFile.exists()) {
                LogUtils.i(TAG, "file exists filePath=" + realFile.getAbsolutePath() + "  file length=" + realFile.length());
                return filePath;
            }
            saveFile = realFile;
            //url string to url
            URL fileURL = null;
            try {
                fileURL = new URL(url);
            } catch (MalformedURLException e) {
                LogUtils.e(TAG, "downloadAudio: new URL(url) e");
                e.printStackTrace();
                return null;
            }

            FileOutputStream fos = null;
            InputStream is = null;
            try {
                HttpURLConnection con = (HttpURLConnection) fileURL.openConnection();
                con.setDoInput(true);  //allow inputs
                con.connect();         //connect to server
                is = con.getInputStream();

                long total = 0;
                // Header-reported length, used only as the denominator of the progress percentage.
                long fileSize = con.getContentLength();
                LogUtils.i(TAG, saveFile.getAbsolutePath());

                // Writing to a ".tmp" file means the final name only appears after a complete
                // copy, so the existence check above never returns a partial download.
                File file1 = new File(saveFile.getAbsolutePath() + ".tmp");
                fos = new FileOutputStream(file1);
                byte[] bufs = new byte[4096];
                for (int len; (len = is.read(bufs, 0, bufs.length)) > 0; ) {
                    total += len;
                    // Example: after two 4096-byte reads of a 40960-byte body, total is 8192 and
                    // percent is 20; it is even, so onProgress fires.
                    int percent = (int) ((float) total / fileSize * 100);
                    //100次回调 ，设置每2个点回调一次
                    if (percent % 2 == 0 && onDownloadListener != null) {
                        // Called directly on the worker thread, not through publishProgress, so
                        // the listener's onProgress runs off the main thread.
                        onDownloadListener.onProgress(percent, msgObj);
                    }
                    fos.write(bufs, 0, len);
                    fos.flush();
                    /*如果被取消了则将文件删除*/
                    if (isCancelled()) {
                        file1.delete();
                        saveFile.delete();
                        file1 = saveFile = null;
                        filePath = null;
                        break;
                    }
                }
                fos.flush();
                fos.close();
                is.close();
                // file1 is null only after a cancel, so the rename to the final name happens only
                // for a finished copy.
                if (file1 != null) {
                    file1.renameTo(saveFile);
                }
            } catch (IOException e) {
                LogUtils.e(TAG, "DownloadAudioUtils:Exception: " + e.toString());
                e.printStackTrace();
                exception=e;
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return filePath;
        }

    }

}
