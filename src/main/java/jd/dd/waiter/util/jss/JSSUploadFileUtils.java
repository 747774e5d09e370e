/*
 * Uploads a local file to JSS storage on an AsyncTask and reports start, progress and outcome to
 * an OnUploadListener. doInBackground takes a JSSObjectEntity and builds the JCS service from
 * JSSConfigUtils credentials, also storing it in AppConfig. Image files are first re-saved to a
 * new file in the camera directory. The file is then attached to a StorageObject, put into the
 * configured bucket, and on success an out-link is written into the entity. Errors set isError and
 * exception, which onPostExecute turns into onFail; otherwise it calls onSuccess. The
 * StorageObject's upload listener forwards progress and turns task cancellation into the SDK's
 * cancel flag.
 */
package jd.dd.waiter.util.jss;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.JCSService;
import com.jd.jss.sdk.service.OnFileUploadListener;
import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.impl.rest.httpclient.JCSRestService;
import com.jd.jss.sdk.service.model.StorageObject;

import java.io.File;
import java.io.IOException;

import jd.dd.DDApp;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.jss.asyncloadbitmap.ImageMgr;

public class JSSUploadFileUtils extends AsyncTask<Object, Integer, Object> {

    private final String TAG = "JSS-SDK";

    private StorageObject storageObject;
    private OnUploadListener lister;
    /**
     * Holds the entity given to doInBackground; onPreExecute runs before that, so onStart always
     * receives null.
     */
    private Object result = null;
    /**
     * Needed because doInBackground returns the entity on both success and failure; this flag
     * alone decides onFail versus onSuccess.
     */
    private boolean isError = false;
    private Exception exception = null;


    private File originalFile = null;
    private File commpressFile = null;

    private JCSService service = null;
    /**
     * Message id handed to onProgress so the listener can tell which upload is moving.
     */
    private String id;

    public JSSUploadFileUtils(String msgId, OnUploadListener lister) {
        this.lister = lister;
        storageObject = new StorageObject();
        this.id = msgId;
    }

    @Override protected void onPreExecute() {
        isError = false;
        if (lister != null) {
            lister.onStart(result);
        }
        super.onPreExecute();
    }

    @Override protected void onPostExecute(Object result) {
        // A null result (a null params[0]) and a cancelled task get no callback here; cancellation
        // is reported through onCancelled instead.
        if (!isCancelled() && result != null) {
            if (isError) {
                if (lister != null) {
                    lister.onFail(exception, result);
                }
            } else if (lister != null) {
                lister.onSuccess(result);
            }
            isError = false;
            super.onPostExecute(result);
        }
    }

    @Override protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override protected void onCancelled() {
        super.onCancelled();
        if (lister != null) {
            lister.onCancel();
        }
    }

    @Override protected Object doInBackground(Object... params) {
        JSSObjectEntity object = ((JSSObjectEntity) params[0]);
        result = object;
        if (object != null) {
            AppConfig cfg = AppConfig.getInst();
            // service starts null on every new instance, so configuration is read and the service
            // built for each upload.
            if (service == null) {
                try {
                    JSSConfigUtils jssTool = new JSSConfigUtils();
                    jssTool.init(DDApp.getApplication().getApplicationContext());
                    // Missing keys throw into the catch below, which reports a generic
                    // configuration error and logs the original exception.
                    if (!TextUtils.isEmpty(jssTool.jssAccessKey) && !TextUtils.isEmpty(jssTool.jssSercretkey)) {
                        ConfigManager.getInstance().init(DDApp.getApplication().getApplicationContext(), 1, jssTool.jssHostName, jssTool.jssTimeout);
                        JCSCredentials credentials = new JCSCredentials(jssTool.jssAccessKey, jssTool.jssSercretkey);
                        service = new JCSRestService(credentials);
                        cfg.service = service;
                    } else {
                        throw new RuntimeException("读取xml文件中的配置出现问题");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "JSS Exception:if(service==null){ ", e);
                    exception = new Exception("系统获取配置信息出错");
                    isError = true;
                    return object;
                }
            }

            if (!TextUtils.isEmpty(object.filePath) && service != null) {
                originalFile = new File(object.filePath);
                // If the file is missing or empty nothing is uploaded and isError stays false, so
                // onPostExecute reports onSuccess with jssOutLink unchanged.
                if (originalFile.exists() && originalFile.length() > 0) {
                    //图片需要压缩  压缩后为原文件
                    if (FileType.isImage(FileType.getTypeInt(object.filePath))) {
                        try {
                            Bitmap bitmap = ImageMgr.getInstance().getBitmapFromCache(object.filePath);
                            // Example: source "/x/photo.jpg" at millisecond 12345 gives "<camera
                            // dir>/12345.jpg"; only the extension is kept from the source path.
                            String filePath = FileUtils.getCameraDir() + File.separator + String.valueOf(System.currentTimeMillis()) + object.filePath.substring(object.filePath.lastIndexOf('.'));
                            ImageMgr.getInstance().save(filePath, bitmap);
                            commpressFile = new File(filePath);
                            originalFile = commpressFile;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    storageObject.setOnFileUploadListener(new OnFileUploadListener() {
                        @Override public void onProgress(long l) {

                            //需要除
                            if (lister != null && (int) (((float) l / storageObject.getContentLength()) * 100) % 2 == 0) {
                                lister.onProgress(id, (int) (((float) l / storageObject.getContentLength()) * 100));
                            }
                            // Cancellation is checked on each progress callback; setting this SDK
                            // flag is how a running putObject is asked to stop.
                            if (isCancelled() && storageObject != null) {
                                storageObject.setCancelFileUploadFlag(true);
                            }
                        }

                        @Override public void onStop() {

                        }
                    });

                    storageObject.AttachFileObject(originalFile);
                    try {
                        // jssConfig is built lazily; if it is still null, isError is set without
                        // an exception, so onFail receives a null exception.
                        if (AppConfig.getInst().jssConfig == null) {
                            AppConfig.getInst().initJSSConfig();
                        }
                        if (AppConfig.getInst().jssConfig != null) {
                            String bucketName = AppConfig.getInst().jssConfig.jssFileBucketName;
                            storageObject.setBucketName(bucketName);
                            service.putObject(storageObject.getBucketName(), storageObject);
                        } else {
                            isError = true;
                        }
                    } catch (Exception se) {
                        if (se instanceof ServiceException) {

                            if (((ServiceException) se).getErrorJson() != null) {
                                LogUtils.e(TAG, ((ServiceException) se).getErrorJson());
                            }
                            // Error code "106" leaves isError false, so an out-link is still
                            // created and onSuccess is reported.
                            if ("106".equals(((ServiceException) se).getErrorCode())) {
                                //jss返回106是重复上传过来的文件, 认为是上传成功
                            } else {
                                exception = se;
                                isError = true;
                            }
                        } else {
                            exception = se;
                            isError = true;
                        }
                    }

                    if (!isError) {
                        String outlink = service.createOutLink(storageObject.getBucketName(), storageObject.getName(), 0);
                        object.jssOutLink = createJSSOutlink(outlink, object.fileType);
                    }
                }
            }
        }
        return object;
    }

    /**
     * Type 1 wraps the link in an HTML anchor whose href and img src are both the link; types 2
     * and 3 return it bare; any other type returns null, which becomes the entity's jssOutLink.
     */
    private String createJSSOutlink(String jssOutlik, int type) {
        String link = null;
        switch (type) {
            case 1:
                link = String.format("<a rel=\"gallery\" title=\"\" href=\"%s\"><img class=\"message-img\" src=\"%s\" /></a>", jssOutlik, jssOutlik);
                break;
            case 2:
                link = jssOutlik;
                break;
            case 3:
                link = jssOutlik;
                break;
            default:
                break;
        }
        return link;
    }


    /**
     * Callbacks come from the task: onProgress on the worker thread with the message id, and the
     * others on the main thread.
     */
    public interface OnUploadListener {
        void onStart(Object objCreate);

        void onProgress(String objCreate, int progress);

        void onSuccess(Object object);

        void onFail(Exception e, Object object);

        void onCancel();
    }
}
