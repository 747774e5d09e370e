/*
 * Uploads an image file as image/jpeg to the file host's uploadImg action and reports the outcome
 * to an UploadProgressListener. uploadFile hands the path and key to the inherited upload.
 * praseResponse decodes the JSON reply into BitmapUploader, storing desc and path in mResultDesc
 * and mResultUrlTail. callBackForEnd then posts onCompleted or onError through mHandler, and doZip
 * passes the file through unzipped.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.FileUpLoader;
import jd.dd.network.http.UploadProgressListener;
import jd.dd.utils.BaseGson;

/**
 * 上传图片文件
 */
public class TBitmapUploader extends FileUpLoader {
    private final String myKey;

    private static final String TAG = TBitmapUploader.class.getSimpleName();

    public interface TBitMapUploaderListener {

	    public void onCompleted(String uploadFilePath,
	                            String httpResult, String desc, String path,
	                            boolean isSameFile);

	    public void onError(String uploadFilePath, String httpResult, String desc, boolean isSameFile);
    }

    public TBitmapUploader(String myKey) {
        super(ConfigCenter.Domain.DOMAIN_FILE() + "/file/uploadImg.action?", "POST", "image/jpeg");
        this.myKey = myKey;
    }

    /**
     * 上传文件
     * @param uploadPath
     * @param progressListener
     */
    public void uploadFile(String uploadPath,
                           UploadProgressListener progressListener) {
        upload(uploadPath, myKey, progressListener);
    }

    @Override
    public void cancel() {
        // 结束线程
        STOP = true;
    }

    @Override
    protected boolean praseResponse(String jsonResultStr) {
        BitmapUploader bitmapUploader = BaseGson.instance().gson()
                .fromJson(jsonResultStr, BitmapUploader.class);
        mResultDesc = bitmapUploader.desc;
        mResultUrlTail = bitmapUploader.path;
        // Success means code 0 only. desc and path are stored before the check, so a failed
        // reply's desc becomes the error text.
        return bitmapUploader.code == 0;
    }

    @Override
    public File doZip(String path) {
        return new File(path);
    }

    @Override
    protected void callBackForEnd(boolean result) {
        // Completion needs both a successful parse and a non-empty path: a reply with code 0 and
        // an empty path still goes to onError with the stored desc.
        if (result && !TextUtils.isEmpty(mResultUrlTail)) {
            if (mProgressListener != null) {
                // Listener calls are posted to mHandler rather than made directly, so they run on
                // that handler's thread.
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

    /**
     * Shape of the upload reply; Gson fills code, desc and path from the JSON keys of the same
     * names.
     */
    public class BitmapUploader {
        @Expose
        @SerializedName("code")
        public int code;

        @Expose
        @SerializedName("desc")
        public String desc;

        @Expose
        @SerializedName("path")
        public String path;
    }

    @Override
    protected void buildUrl() {

    }
}
