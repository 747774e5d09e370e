/*
 * Uploads one log file by a multipart/form-data POST through FileUpLoader and reports the outcome
 * to the progress listener. uploadFile stores the file before calling upload, because doZip and
 * callBackForEnd both read mUploadFile. praseResponse keeps the returned path only when the code
 * is 0. callBackForEnd then passes that path to onCompleted, or mResultDesc to onError.
 */
package jd.dd.log;

import java.io.File;

import jd.dd.network.http.FileUpLoader;
import jd.dd.network.http.UploadProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: upload log file with DD
 */
public class UploadLogFileRequest extends FileUpLoader {

    private static final String TAG = UploadLogFileRequest.class.getSimpleName();
    private File mUploadFile;
    private String mResultPath = null;

    UploadLogFileRequest() {
        super("https://file-host.example/file/uploadFile.action", "POST", "multipart/form-data");
    }

    @Override
    protected void buildUrl() {

    }

    /**
     * No zipping happens: resultFileName is ignored and the file given to uploadFile is returned,
     * which is null before that call.
     */
    @Override
    public File doZip(String resultFileName) {
        return mUploadFile;
    }

    void uploadFile(File file, String uploadUrl, UploadProgressListener listener) {
        mUploadFile = file;
        upload(file.getAbsolutePath(), uploadUrl, listener);
    }

    @Override
    public void cancel() {
        // Only sets the inherited STOP flag.
        STOP = true;
    }

    @Override
    protected void callBackForEnd(boolean hasUploadFile) {
        if (mProgressListener != null) {
            if (hasUploadFile) {
                mProgressListener.onCompleted(mUploadFile.getAbsolutePath(), mResultPath);
            } else {
                mProgressListener.onError(mUploadFile.getAbsolutePath(), mResultDesc);
            }
        }
    }

    @Override
    protected boolean praseResponse(String response) {
        // Input that is not JSON, or that lacks code or path, raises JSONException and returns
        // false. For example, {"code":0,"path":"p"} sets mResultPath to "p" and returns true,
        // while code 1 returns false and leaves mResultPath unchanged.
        int code = -1;
        String path = null;
        try {
            JSONObject json = new JSONObject(response);
            code = json.getInt("code");
            path = json.getString("path");
            if (code == 0) {
                mResultPath = path;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
