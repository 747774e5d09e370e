/*
 * Reports the URL of an uploaded log file to a fixed reporting endpoint by POST. The constructor
 * sets the endpoint, method and mFixUrl, and keeps the URL, pin and app id. putBodys then wraps
 * one PostLogUrlParams in a list and posts its JSON under the form key "report".
 */
package jd.dd.log;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.utils.BaseGson;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.util.LogUtils;

public class PostLogUrlRequest extends TBaseProtocol {

    private String mPostUrl;

    PostLogUrlRequest(String url, String pin, String appId) {
        mUrl = "https://report-host.example/client/report/running";
        mMethod = "POST";

        mFixUrl = true;

        mPostUrl = url;
        this.myPin = pin;
        this.myAppId = appId;
    }

    /**
     * Adds nothing, because the full endpoint is already in mUrl.
     */
    @Override
    protected void buildUrl() {

    }

    @Override
    public void putBodys() {
        try {
            PostLogUrlParams params = new PostLogUrlParams();
            params.setCrashLog(mPostUrl);
            params.setPtype("DongdongChat_UploadFileLog");
            params.setAppId(myAppId);
            params.setClientType("android");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            params.setTimestamp(String.valueOf(System.currentTimeMillis()));
            params.setDevice(TelephoneUtils.getDeviceID());
            params.setPin(myPin);

            List<PostLogUrlParams> list = new ArrayList<>();
            list.add(params);
            putPostBody("report", BaseGson.instance().gson().toJson(list));
        } catch (Exception ex) {
            LogUtils.e("PostLogUrlRequest", ex.toString());
        }
    }

}
