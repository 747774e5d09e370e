/*
 * Uploads a video file with OkHttp as a multipart POST to the file host's uploadVideo action. run
 * signals onStart, calls uploadVideo and turns an IOException into onError. uploadVideo builds the
 * form from the waiter key, wraps it in a FileRequestBody for progress, executes the call
 * synchronously and hands the response to dealUploadResult. That method picks onCompleted or
 * onError from the JSON path field. Listener calls happen on the thread that calls run.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.UploadProgressListener;
import jd.dd.network.http.okhttp.FileRequestBody;
import jd.dd.network.http.okhttp.LogInterceptor;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 视频上传
 */
public class VideoUpLoader extends HttpTaskRunner {
    private UploadProgressListener mProgressListener;

    private final String myKey;

    private String mUploadFilePath;


    /**
     * The upload URL is read from ConfigCenter once, when the instance is created.
     */
    private String uploadPath = jd.dd.config.ConfigCenter.Domain.DOMAIN_FILE() + "/file/uploadVideo.action";

    private String mUrl = uploadPath;


    public VideoUpLoader(String myKey, String uploadFilePath, UploadProgressListener progressListener) {
        this.myKey = myKey;
        this.mUploadFilePath = uploadFilePath;
        this.mProgressListener = progressListener;
    }

    @Override
    protected void buildUrl() {

    }

    @Override
    public void run() {

        if (null != mProgressListener)
            mProgressListener.onStart(mUploadFilePath, -1L);

        try {
            uploadVideo(mUrl, mUploadFilePath);
        } catch (IOException e) {
            if (null != mProgressListener)
                mProgressListener.onError(mUploadFilePath, e.getMessage() + "");
        }

    }

    private void uploadVideo(String mUrl, String path) throws IOException {

        File videoFile = new File(path);

        // 添加一些额定业务参数
        ExtParam extParam = new ExtParam();
        // Gson serialises this as {"source":"dd-customer-service"} and the result is sent as the
        // extParam form field.
        extParam.source = "dd-customer-service";

        Gson gson = new Gson();
        String extParamString = gson.toJson(extParam);

        // Pin and app id are derived from the key by LogicUtils, while aid is looked up from
        // WaiterManager with the same key.
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String appId = LogicUtils.getWaiterAppIdFromKey(myKey);
        // 构造上传请求体
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("aid", WaiterManager.getInstance().getAidByPin(myKey))
                .addFormDataPart("appId", appId)
                .addFormDataPart("clientType", "android")
                .addFormDataPart("pin", pin)
                .addFormDataPart("extParam", extParamString)// 额外业务参数,客服端扩展使用
                .addFormDataPart("upload", "video.mp4", RequestBody.create(MediaType.parse("video/mpeg4"), videoFile))
                .build();
        LogUtils.d("begin to real upload video. pin:" + myKey);

        // 创建FileRequestBody
        FileRequestBody fileRequestBody = new FileRequestBody(requestBody, new FileRequestBody.LoadingListener() {

            @Override
            public void onProgress(long progress, long total) {

                if (null != mProgressListener) {
                    mProgressListener.onProgress(mUploadFilePath, progress, total);
                }
            }
        });

        // 开始http请求
        Request request = new Request.Builder().url(mUrl).post(fileRequestBody).build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).addInterceptor(new LogInterceptor()).build();
        Call call = okHttpClient.newCall(request);
        // 获取上传服务器返回内容
        Response response = call.execute();
        try {
            dealUploadResult(response);
        } finally {
            response.body().close();
        }
    }

    private void dealUploadResult(Response response) throws IOException {

        // 处理返回结果
        if (null == mProgressListener) {// 空处理
            return;
        }

        if (response == null) {
            mProgressListener.onError(mUploadFilePath, "response is null");
        }

        // Success needs a 2xx status and a non-empty path in the JSON. With a 200 reply, code "5",
        // desc "fail" and an empty path, the error text is "response cause error 5fail".
        if (!response.isSuccessful()) {
            mProgressListener.onError(mUploadFilePath, response.code() + " " + response.message());
        } else {
            String jsonString = response.body().string();

            try {
                Gson gson = new Gson();
                Result ret = gson.fromJson(jsonString, Result.class);
                if (!TextUtils.isEmpty(ret.path)) {
                    mProgressListener.onCompleted(mUploadFilePath, ret.path);
                } else {
                    mProgressListener.onError(mUploadFilePath, "response cause error " + ret.code + ret.desc);
                }

            } catch (Exception e) {

                mProgressListener.onError(mUploadFilePath, "response parse cause error " + e.getMessage());
            }
        }

    }

    /**
     * Text longer than 2000 characters is logged in 2000-character pieces. For 4500 characters,
     * pieces start at 0, 2000 and 4000, and the last is 500 long; exactly 2000 is logged whole.
     */
    public static void log(String tag, String str) {
        if (str.length() > 2000) {
            for (int i = 0; i < str.length(); i = i + 2000) {
                int index = i + 2000;
                if (index < str.length()) {
                    LogUtils.d(tag, str.substring(i, i + 2000));
                } else {
                    LogUtils.d(tag, str.substring(i, str.length()));
                }
            }
        } else {
            LogUtils.d(tag, str);
        }
    }

    /**
     * code is read as a String, so both numeric and text codes from the server decode into it.
     */
    private static class Result {
        @Expose
        @SerializedName("code")
        public String code;

        @Expose
        @SerializedName("desc")
        public String desc;

        @Expose
        @SerializedName("path")
        public String path;
    }

    private static class ExtParam {
        private String source;

    }
}
