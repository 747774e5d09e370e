/*
 * Sends the client version, the client type and the encrypted user pin to the tracker host as POST
 * fields, then keeps both the raw reply and its ResponseBean form. The constructor marks the URL
 * as complete, so buildUrl is empty. putBodys reads pin and clientVer when it runs, so setPin and
 * setClientVer must be called before then.
 */
package jd.dd.network.http.protocol;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import jd.dd.network.dns.ResponseBean;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.security.AESUtils;
import jd.dd.waiter.util.JDNDKToolUtil;

/**
 * http 精准路由获取域名ip
 */

public class TTrackerLocate extends TBaseProtocol {
    public TTrackerLocate() {
        mUrl = TcpConstant.TRACKER_LOCATE_HOST;
        mMethod = "POST";
        ctype = "APK";
        mFixUrl = true;// 作为完整url 使用
        // pin starts as an empty string and setPin refuses null, so putBodys never encrypts a null
        // pin.
        pin = "";
    }

    private String pin;// 用户pin

    private ResponseBean mResponseBean;

    private String mResponseStr;

    public void setPin(String pin) {
        if (pin == null) {
            return;
        }
        this.pin = pin;
    }

    private String clientVer;// app 版本号

    public final String getPin() {
        return pin;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    @Override
    public void putBodys() {
        try {
            putPostBody("clientVer", clientVer);
            putPostBody("clientType", TcpConstant.CLIENT_TYPE);
            // If AESUtils.encrypt throws, the aesEncryptUid field is not added, while clientVer
            // and clientType have already gone into the body.
            putPostBody("aesEncryptUid", AESUtils.encrypt(pin, JDNDKToolUtil.getTrackerKey()));
        } catch (UnsupportedEncodingException e) {


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void buildUrl() {

    }

    @Override
    public void parse(String responseStr) {
        // The raw string is stored before parsing, so getResponseStr still returns it when the
        // JSON cannot be decoded; mResponseBean then keeps its earlier value, which is null on
        // first use.
        mResponseStr = responseStr;
        try {
            Gson gson = new Gson();
            mResponseBean = gson.fromJson(mResponseStr, ResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResponseBean getResponseObject() {
        return mResponseBean;
    }

    public String getResponseStr() {
        return mResponseStr;
    }
}
