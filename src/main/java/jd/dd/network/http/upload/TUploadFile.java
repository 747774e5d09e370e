/*
 * Zips a log path into android_log.zip in the log directory and uploads it as multipart form data,
 * reporting back through an UploadProgressListener. uploadFile passes the path and pin to the
 * inherited upload. doZip builds the archive, and praseResponse keeps the decoded IeqSimple reply
 * in response. callBackForEnd reads that stored reply to choose between onCompleted and onError on
 * mHandler.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import jd.dd.network.http.FileUpLoader;
import jd.dd.network.http.UploadProgressListener;
import jd.dd.network.http.entities.IeqSimple;
import jd.dd.utils.BaseGson;
import jd.dd.utils.Zipper;
import jd.dd.waiter.util.LogUtils;

/**
 * 上传文件
 */
public class TUploadFile extends FileUpLoader {
    private static final String TAG = TUploadFile.class.getSimpleName();

    private IeqSimple response;

    public TUploadFile() {
        super("https://logs.example/client/logFile/uploadLog", "POST", "multipart/form-data");
    }

    /**
     * 上传文件
     * @param uploadPath
     * @param pin
     * @param progressListener
     */
    public void uploadFile(String uploadPath, String pin, UploadProgressListener progressListener) {
        upload(uploadPath, pin, progressListener);
    }

    @Override
    public File doZip(String path) {
        // A null or empty path gives null instead of a file.
        if (TextUtils.isEmpty(path)) return null;
        boolean result = false;
        File resultFile = new File(LogUtils.getDir(), "android_log.zip");
        try {
            Zipper.zip(path, resultFile.getAbsolutePath());
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed zip deletes any partial archive, but the same File object is still returned.
        if (!result && resultFile.exists()) {
            resultFile.delete();
        }
        return resultFile;
    }

    @Override
    protected boolean praseResponse(String jsonResultStr) {
        response = BaseGson.instance().gson()
                .fromJson(jsonResultStr, IeqSimple.class);
        // Success means a decoded reply with code 1; a null decode counts as failure.
        return response != null && response.code == 1;
    }

    @Override
    protected void callBackForEnd(boolean result) {
        // The server's msg replaces mResultDesc only when it is non-empty. The result argument is
        // not read: the stored response alone decides which callback fires.
        if (response != null && !TextUtils.isEmpty(response.msg)) {
            mResultDesc = response.msg;
        }

        if (response != null && response.code == 1) {
            if (mProgressListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener.onCompleted(mUploadFilePath,
                                mResultUrlTail);
                    }
                });
            }
        } else {
            if (mProgressListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener.onError(mUploadFilePath,
                                mResultDesc);
                    }
                });
            }
        }
    }

    @Override
    protected void buildUrl() {

    }
}
