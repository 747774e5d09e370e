/*
 * Uploads one local file to a URL as a multipart/form-data POST on whatever thread runs it, then
 * reports the outcome through UploadCallback. run opens the file and the connection, writes a part
 * header (the prefix), copies the file bytes, and then writes a suffix that holds a second text
 * part and the closing boundary. On HTTP 200 it reads the body and parses it with Gson into
 * UploadVideoResult. A code of "0" calls uploadSuccess; any other code, a non-200 status, or an
 * exception thrown in the try block calls uploadFail. A null callback means the outcome is only
 * logged.
 */
package com.ralrarix.smart.base.network.uploadfile;

import android.util.Log;

import com.google.gson.Gson;
import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploaderRunnable implements Runnable {


    private final String TAG = UploaderRunnable.class.getSimpleName();

    private final int MSG_PUBLISH_FINISH = 1000;

    /**
     * Path of the file read in run. A missing file makes FileInputStream throw, and that is
     * reported through uploadFail.
     */
    private final String mFilePath;

    /**
     * May be null; every use in run checks for null first.
     */
    private final UploadCallback mCallback;

    /**
     * 发送视频Url
     */
    private final String mSendUrl;

    /**
     * Stores the values without checking them, so a bad URL or path only shows up when run
     * executes, as an uploadFail.
     */
    public UploaderRunnable(String url, String filePath, UploadCallback callback) {
        this.mSendUrl = url;
        this.mFilePath = filePath;
        this.mCallback = callback;
    }

    /**
     * 开始上传
     */
    @Override
    public void run() {
        // Declared outside the try so that finally can close whatever was opened before a later
        // step threw.
        DataOutputStream os = null;
        FileInputStream fis = null;
        HttpURLConnection uc = null;
        try {
            //分隔符（客户端和服务器一致）
            String boundary = "Boundary-b1ed-4060-99b9-fca7ff59c113";
            // Sent as the filename in the file part's Content-Disposition, whatever the file is
            // called on disk.
            String fileNameStr = "video_file";
            // Multipart headers and boundaries are separated by CRLF.
            String NEWLINE = "\r\n";
            Log.d(TAG,"mSendUrl:"+mSendUrl);
            
            File fileDir = new File(mFilePath);
            fis = new FileInputStream(fileDir);
            //连接建立
            uc = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(new URL(mSendUrl).openConnection());
            //开始上传
            Log.i(TAG, "--------upload file: filePath:" + mFilePath);
            // setDoOutput must be true before getOutputStream can be used to send a request body.
            uc.setDoOutput(true);
            uc.setDoInput(true);
            uc.setRequestMethod("POST");
            uc.setUseCaches(false);
            uc.setInstanceFollowRedirects(true);
            // The boundary in this header must match the one written in the body; if they differ,
            // the parts cannot be separated.
            uc.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
            // Allows 5000 ms to open the connection; a timeout throws into the catch block, which
            // reports uploadFail.
            uc.setConnectTimeout(5 * 1000);
            uc.connect();
            os = new DataOutputStream(uc.getOutputStream());
            StringBuilder sb = new StringBuilder();
            // The prefix is the boundary line, the part's Content-Type and Content-Disposition,
            // then an empty line that ends the headers so that the file bytes follow directly.
            sb.append("--").append(boundary);
            sb.append(NEWLINE);
            sb.append("Content-Type: application/octet-stream");
            sb.append(NEWLINE);
            sb.append("Content-Disposition: form-data; filename=\"" + fileNameStr + "\"; name=\"file\"");
            sb.append(NEWLINE);
            sb.append(NEWLINE);
            String prefix = sb.toString();
            sb = new StringBuilder();
            // Starts with CRLF to end the file content, adds a text part named "parameter", and
            // closes with the boundary plus a trailing "--", which marks the end of the multipart
            // body.
            sb.append("\r\n").append("--").append(boundary).append("\r\n");
            sb.append("Content-Type: text/plain").append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"parameter\"").append("\r\n");
            sb.append("\r\n");
            sb.append("demo_user").append("\r\n");
            sb.append("--").append(boundary).append("--");
            String suffix = sb.toString();
            //执行给服务器写文件操作
            int fileLength = fis.available();
            Log.i(TAG, "-------file length" + fis.available());
            //写视频
            os.writeBytes(prefix);
            // The value picks the read strategy. For example, a 4000-byte file is read once into a
            // 4000-byte buffer, while a 25000-byte file goes through the loop in reads of 10000,
            // 10000 and 5000.
            if (fileLength < 10000) {
                byte[] buffer = new byte[fileLength];
                fis.read(buffer);
                os.write(buffer);
            } else {
                int BUFFER_SIZE = 10000;
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                //一直分块读取文件 到缓冲区
                while ((length = fis.read(buffer)) != -1) {
                    // Writes only length bytes, so the last partial chunk does not send leftover
                    // bytes from an earlier read.
                    os.write(buffer, 0, length);

                }
            }
            os.writeBytes(suffix);
            // Flushing sends all body bytes before getResponseCode asks for the response; finally
            // closes the streams again and ignores any errors.
            os.flush();
            os.close();
            fis.close();
            //网络数据请求
            if (uc.getResponseCode() == 200) {
                //读取内容
                BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream(), "utf-8"));
                String line;
                StringBuilder resultStr = new StringBuilder();
                // Lines are joined without separators, which is fine for a JSON body.
                while ((line = in.readLine()) != null) {
                    resultStr.append(line);
                }
                in.close();
                // Reached only on status 200. Any other status is reported through uploadFail
                // below.
                if (mCallback != null) {

                    // The code field is compared with the string "0".
                    UploadVideoResult uploadVideoResult = new Gson().fromJson(resultStr.toString(), UploadVideoResult.class);
                    if(uploadVideoResult.code.equals("0")){
                        // The callback receives a new result built from just the code and the
                        // message.
                        mCallback.uploadSuccess(new UploadVideoResult(uploadVideoResult.code,uploadVideoResult.message));
                    }else {
                        mCallback.uploadFail(new Exception("上传图片失败"));
                    }

                }
                Log.i(TAG, "-------upload file status code: " + uc.getResponseCode() + " Msg:" + uc.getResponseMessage() + "response:" + resultStr.toString());
            } else if (mCallback != null) {
                // The message includes the status, for example "upload failed, status code: 500".
                mCallback.uploadFail(new Exception("upload failed, status code: " + uc.getResponseCode()));
            }
            //关闭连接
            uc.disconnect();
        } catch (Exception e) {
            // Also catches exceptions thrown by the callbacks and by JSON parsing, so if
            // uploadSuccess throws, uploadFail is called afterwards.
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.uploadFail(e);
            }
        } finally {
            // Runs on every path; close errors are swallowed so that cleanup cannot replace the
            // outcome already reported.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
            if (uc != null) {
                uc.disconnect();
            }
        }

    }

    /**
     * 回调
     */
    public interface UploadCallback {

        /**
         * 成功
         *
         * @param result 结果
         */
        void uploadSuccess(UploadVideoResult result);

        /**
         * 失败
         *
         * @param t 失败原因
         */
        void uploadFail(Throwable t);

    }


}
