/*
 * Uploads one local file over HTTP as a single multipart form part named "upload", making up to
 * RETRY_TIME attempts. upload() stores the path, key and listener and clears the stop flag; run()
 * then asks the subclass's doZip for the file to send, builds the query string from the key,
 * streams the part header, file bytes and footer, and hands the response text to praseResponse.
 * Start, progress, stop and error events are posted to a main-thread Handler, and cancel() sets a
 * volatile flag that the copy loop checks once per buffer. callBackForEnd reports the final result
 * unless the upload was cancelled.
 */
package jd.dd.network.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URLEncoder;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.NetUtils;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public abstract class FileUpLoader extends HttpTaskRunner {

    public final static int IO_BUFFER_SIZE = 8 * 1024;
    public final static String FILE_CONTENT_TYPE = "multipart/form-data";
    public final static String IMAGE_CONTENT_TYPE = "image/jpeg";
    private final static String LINE_END = "\r\n";
    private final static String PREFIX = "--";//multipart 边界前缀
    /**
     * Generated once when the class loads, so every instance and every attempt share the same
     * boundary; a UUID string is 36 characters long, which fixes the footer at 44 bytes.
     */
    private final static String BOUNDARY = UUID.randomUUID().toString(); //边界标识 随机生成

    /**
     * Volatile so that a write from cancel() on another thread is seen by the copy loop in run();
     * upload() clears it and cancel() sets it.
     */
    public volatile boolean STOP = false; //停止任务
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * thread executes run().
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String mResultUrlTail;
    public String mResultDesc;

    public UploadProgressListener mProgressListener;//上传文件进度监听器
    public String mUploadFilePath;//上传文件本地路径
    private String myKey;
    private String contentType;

    /**
     * The contentType chosen here decides streaming: FILE_CONTENT_TYPE gives a fixed-length body
     * read from the doZip result, while any other value gives chunked mode reading the original
     * path.
     */
    public FileUpLoader(String url, String method, String contentType) {
        mUrl = url;
        mMethod = method;
        this.contentType = contentType;
    }

    /**
     * Only stores the job, so run() must be called afterwards to send it; clearing STOP lets a
     * cancelled instance be reused.
     */
    public void upload(String file, String key, UploadProgressListener listener) {
        mUploadFilePath = file;
        mProgressListener = listener;
        myKey = key;
        STOP = false;
    }

    @Override
    public void cancel() {
        // Checked once per buffer read in run(). Once the body is fully written it no longer
        // interrupts the attempt, but callBackForEnd is still skipped.
        STOP = true;
    }

    /**
     * 文件压缩
     */
    public abstract File doZip(String FilePath);

    /**
     * 上传结束回调
     *
     * @param isOK
     */
    abstract protected void callBackForEnd(boolean isOK);

    /**
     * 自动重试请求实现
     */
    @Override
    public void run() {
        // Cleared at the start of every run; mResultDesc then ends up holding the message of the
        // last failed attempt.
        mResultUrlTail = null;
        mResultDesc = null;
        // With no path stored, run() returns without any callback at all.
        if (TextUtils.isEmpty(mUploadFilePath)) return;
        File file = doZip(mUploadFilePath);
        // A missing or empty file ends the run with onError only; neither the retry loop nor
        // callBackForEnd is reached.
        if (file == null || (!file.exists()) || file.length() <= 0) {
            if (mProgressListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener.onError(mUploadFilePath, "文件不存在");
                    }
                });
            }
            return;
        }
        StringBuilder headerSb = new StringBuilder();

        // The part header is the boundary line, a Content-Disposition naming field "upload" with
        // the file's name, the Content-Type line, then a blank line that separates these headers
        // from the file bytes.
        headerSb.append(PREFIX).append(BOUNDARY).append(LINE_END);
        headerSb.append("Content-Disposition:").append("form-data; name=\"upload\"; filename=\"")
                .append(FileUtils.getFileName(file.getAbsolutePath())).append("\"").append(LINE_END);
        headerSb.append("Content-Type:" + contentType).append(LINE_END).append(LINE_END);

        StringBuilder footerSb = new StringBuilder();
        // The closing delimiter is CRLF, "--", the boundary, "--" and CRLF: 2+2+36+2+2 = 44 bytes.
        footerSb.append(LINE_END).append(PREFIX).append(BOUNDARY).append(PREFIX)
                .append(LINE_END);

        boolean isOK = false;
        HttpURLConnection conn;
        DataOutputStream dos;
        FileInputStream fis = null;
        // times-- > 0 tests before decrementing, so the loop makes at most RETRY_TIME attempts;
        // with 3 it runs while times is 3, 2 and 1.
        int times = RETRY_TIME;

        StringBuffer url = new StringBuffer();
        url.append(mUrl);

        String tempUrl = urlSubjoin();
        // A "?" is added only when the base URL does not already end with one, so the URL never
        // gets a doubled "?".
        if (!url.toString().endsWith("?")) {
            url.append("?");
        }
        if (!TextUtils.isEmpty(tempUrl)) {
            url.append(tempUrl);
        }
        //追加用户pin和appId
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String appId = LogicUtils.getWaiterAppIdFromKey(myKey);
        url.append("aid=").append(WaiterManager.getInstance().getAidByPin(myKey)).append("&appId=").append(appId)
                .append("&clientType=").append("android");
        try {
            // Only the pin is percent-encoded as UTF-8; if encoding throws, "&pin=" has already
            // been appended and stays empty.
            url.append("&pin=").append(URLEncoder.encode(pin, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtils.d(TAG, "TFileUploader.Task->run->the url is =>" + url.toString());

        // Refers to the file the body is read from: the file returned by doZip for multipart
        // uploads, otherwise the original path; onStart and onProgress report this file's length.
        final File mUploadFile = contentType.equals(FILE_CONTENT_TYPE) ? file : new File(mUploadFilePath);

        // onStart is posted again on every attempt, so a listener sees one onStart per try.
        while (!isOK && times-- > 0) {
            //callBack -> OnStart
            if (mProgressListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener.onStart(mUploadFilePath, mUploadFile.length());
                    }
                });
            }
            // A failed connection still uses up an attempt; continue goes straight to the next
            // one.
            if ((conn = NetUtils.getConncetion(AppConfig.getInst().mAppContext, url.toString())) == null) {
                mOpCode = -2;
                mResultDesc = DDApp.getApplication().getString(R.string.http_error_01);
                continue;
            }
            try {
                // Chunked streaming sends the body as it is written, so the whole file is never
                // buffered in memory. A multipart body has a known length and streams with it
                // instead (below), since a request may not declare both.
                if (!contentType.equals(FILE_CONTENT_TYPE)) {
                    conn.setChunkedStreamingMode(8 * 1024);
                }
                // [ A ] HTTP header start
                conn.setRequestMethod(mMethod);
                conn.setDoInput(true); // Allow Inputs
                conn.setDoOutput(true); // Allow Outputs
                conn.setUseCaches(false); // Don't use a Cached Copy
                conn.setRequestProperty("Charsert", "UTF-8");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="
                        + BOUNDARY);
                conn.setRequestProperty("Pragma", "no-cache");
                conn.setRequestProperty("Cache-Control", "no-cache");
                conn.setRequestProperty("User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 6.0; " + "Windows NT 5.1; SV1)");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Accept", "*/*");
                // Content-Length 可选；
                // The body is the part header, the file and the footer.
                if (contentType.equals(FILE_CONTENT_TYPE)) {
                    // For example, a 150-byte part header, a 1000-byte file and the 44-byte footer
                    // declare 1194 bytes; getBytes() is called the same way when writing, so the
                    // declared and written lengths agree.
                    conn.setFixedLengthStreamingMode(headerSb.toString().getBytes().length
                            + file.length() + footerSb.toString().getBytes().length);
                }
                conn.connect();
                // [ B ] HTTP header finish

                // *****Http Body start*****
                dos = new DataOutputStream(conn.getOutputStream());
                // [ B - 1 ] File header start
                dos.write(headerSb.toString().getBytes());
                // [ B - 1 ] File header finish

                // [ B - 2 ] FileBody start
                if (contentType.equals(FILE_CONTENT_TYPE)) {
                    // For multipart the bytes come from the doZip result, the same file whose
                    // length was declared above.
                    fis = new FileInputStream(file);
                } else {
                    fis = new FileInputStream(mUploadFile);
                }
                byte[] buf = new byte[8 * 1024];
                int readLen;
                long allUploadLength = 0;

                // Each pass sends up to 8192 bytes and flushes them before reporting progress.
                while ((readLen = fis.read(buf, 0, buf.length)) != -1) {
                    // Cancelling closes the file and drops the connection; the return still runs
                    // finally, which finds both null, and callBackForEnd is never reached.
                    if (STOP) {
                        try {
                            fis.close();

                        } catch (IOException e) {
                        }
                        fis = null;
                        if (conn != null) {
                            conn.disconnect();
                        }
                        conn = null;

                        //callBack -> OnStop
                        if (mProgressListener != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressListener.onStop(mUploadFilePath);
                                }
                            });
                        }
                        return;
                    }
                    dos.write(buf, 0, readLen);
                    dos.flush();

                    // The running total is copied into a final value because the posted runnable
                    // runs later while allUploadLength keeps changing; for a 20000-byte file,
                    // progress reports 8192, 16384, then 20000.
                    final long allUploadLengthFinal = allUploadLength + readLen;

                    if (!STOP && mProgressListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgressListener.onProgress(mUploadFilePath, allUploadLengthFinal, mUploadFile.length());
                            }
                        });
                    }
                    allUploadLength += readLen;
                }
                // [ B - 2 ] FileBody finish
                // [ B - 3 ] File footer start
                dos.write(footerSb.toString().getBytes());
                dos.flush();
                dos.close();
                // [ B - 3 ] File footer finish
                // [ B ] Http body finish

                // [ C ] Response succeeded
                int code = conn.getResponseCode();
                // A non-200 status records a formatted message and retries without reading the
                // response body.
                if (code != HttpURLConnection.HTTP_OK) {
                    String message = String.format(
                            DDApp.getApplication().getString(R.string.http_error_06), code);
                    mResultDesc = message;
                    continue;
                }
                // Success depends on the subclass's parse result, not only on status 200; a false
                // result starts another attempt.
                isOK = praseResponse(readAsString(conn.getInputStream(), "UTF-8"));
            } catch (NullPointerException e) {
                LogUtils.d(TAG, "HttpTaskRunner.NullPointerException->" + e.toString());
                mOpCode = -20;
                mResultDesc = DDApp.getApplication().getString(R.string.http_error_05);
                continue;
            } catch (MalformedURLException e) {
                LogUtils.e(TAG, "HttpTaskRunner.MalformedURLException;Invalid url format->", e);
                mResultDesc = DDApp.getApplication().getString(R.string.http_error_02);
                continue;
            } catch (ProtocolException e) {
                LogUtils.e(TAG, "HttpTaskRunner.ProtocolException;Un support protocol->", e);
                mResultDesc = DDApp.getApplication().getString(R.string.http_error_03);
                continue;
            } catch (IOException e) {
                LogUtils.d(TAG, "HttpTaskRunner.IOException->" + e.toString());
                mOpCode = -40;
                mResultDesc = DDApp.getApplication().getString(R.string.http_error_04);
                continue;
            } catch (Exception e) {
                LogUtils.d(TAG, "Exception->" + e.toString());
                mOpCode = -50;
                mResultDesc = DDApp.getApplication().getString(R.string.http_error_05);
                continue;
            } finally {
                // Runs after every attempt, including on continue and return, so the file stream
                // and connection of that attempt are released before the next one opens.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignore) {
                    }
                    fis = null;
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // Fires once per run with the final isOK, whether the upload succeeded or ran out of
        // attempts, unless cancel() was called.
        if (!STOP) {

            callBackForEnd(isOK);
        }
    }

    /**
     * Receives the response text with line breaks removed; returning true ends the retry loop.
     */
    abstract protected boolean praseResponse(String result);

    /**
     * 功能描述：把输入流按指定编码读成字符串，并去掉回车换行符
     *
     * @param inputStream
     * @param encode
     */
    public static String readAsString(InputStream inputStream, String encode)
            throws IOException {
        // Decodes with the given charset and removes every \r and \n, so "a\r\nb" becomes "ab".
        return new String(readAsBytes(inputStream), encode).replaceAll("\\r", "").replaceAll("\\n", "");
    }

    /**
     * 功能描述：把输入流读成字节数组，读完后关闭输入流
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    public static byte[] readAsBytes(InputStream inputStream) throws IOException {
        // Reads to the end of the stream in 1024-byte steps and closes the caller's stream; an
        // empty stream yields a zero-length array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        byte[] bytes = out.toByteArray();
        out.close();
        inputStream.close();
        return bytes;
    }

}
