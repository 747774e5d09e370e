/*
 * Gives the rest of the app one process-wide entry point for behaviour that varies by build flavor
 * and client. A lazily created singleton builds a single FlavorImpl in its private constructor.
 * Nearly every call is forwarded to that object unchanged through the IFlavors interface, and its
 * result is returned as is. Only isCNFlavor and isJSLFlavor answer on their own, by comparing
 * fixed strings. Callers need no setup beyond getInstance, and the implementation stays the same
 * for the life of the process.
 */
package jd.dd.waiter.flavors;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.FlavorImpl;
import jd.dd.waiter.account.model.Waiter;

/**
 * @desc 不同渠道、model的处理
 */
public class FlavorsManager {
    private static final String TAG = FlavorsManager.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FlavorsManager mInstance;
    /**
     * Set once in the constructor and never replaced, so every forwarded call reaches the same
     * FlavorImpl object.
     */
    private IFlavors mFlavors;

    private FlavorsManager() {
        this.mFlavors = new FlavorImpl();
    }

    /**
     * Checks without a lock first so later calls cost nothing. It re-checks inside the class lock
     * so that two threads racing on first use still create only one instance.
     */
    public static FlavorsManager getInstance() {
        if (mInstance == null) {
            synchronized (FlavorsManager.class) {
                if (mInstance == null) {
                    mInstance = new FlavorsManager();
                }
            }
        }
        return mInstance;
    }

    public void triggerLogin(Waiter waiter, int whichApp) {
        mFlavors.triggerLogin(waiter, whichApp);
    }

    public boolean isCNFlavor() {
        // Compares two string literals, so the answer is fixed at build time; as written it is
        // false.
        return TextUtils.equals("JSL", "CN");
    }

    public boolean isCustomer(String pin, String app) {
        return mFlavors.isCustomer(pin, app);
    }

    public boolean isJSLFlavor() {
        // The same kind of fixed comparison; as written it is true, so code branching on these two
        // checks takes the JSL path.
        return TextUtils.equals("JSL", "JSL");
    }

    public EnvConfig createEnv() {
        return mFlavors.createEnv();
    }

    public void requestSwitch(String source) {
        mFlavors.requestSwitch(source);

    }

    public void getOrganizationAfterAuth(Context context, String differentOrganization) {
        mFlavors.getOrganizationAfterAuth(context, differentOrganization);
    }

    /**
     * The fourth argument is forwarded into the position that the interface names ver.
     */
    public String splitThumbnailUrl(String originalUrl, int width, int height, String remark) {
        return mFlavors.splitThumbnailUrl(originalUrl, width, height, remark);
    }


    public boolean isOrderCard(int orderCardSubType) {
        return mFlavors.isOrderCard(orderCardSubType);
    }

    public void updateChatMessageFailContent(BaseMessage message) {
        mFlavors.updateChatMessageFailContent(message);
    }

    public Pattern getUrlSku() {
        return mFlavors.getUrlSku();
    }

    public boolean isSkuUrl(String urlSku) {
        return mFlavors.isSkuUrl(urlSku);
    }

    /**
     * Exposed under a different name than the interface method it forwards to; getToast does the
     * same with getToastInstance.
     */
    public String getFormartDateTime(String ver, String datetime) {
        return mFlavors.formartDateTime(ver, datetime);
    }

    public String getVer() {
        return mFlavors.getVer();
    }

    public Toast getToast(Context context, CharSequence text, int duration) {
        return mFlavors.getToastInstance(context, text, duration);
    }

    public Map<String, String> addUrlInfoParams(String domain, Map<String, String> params, String ver) {
        return mFlavors.addUrlInfoParams(domain, params, ver);

    }

    public boolean supportGroupMessage(){
        return mFlavors.supportGroupMessage();
    }

    public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> params, String ver) {
        return mFlavors.addBigSmilyUrlSubjoin(params, ver);
    }

    public UidTempPojo pickUidFromPacket(BaseMessage packet) {
        return mFlavors.pickUidFromPacket(packet);

    }

    public void handleLoginWaiterStatus(String pin, String appId) {
        mFlavors.handleLoginWaiterStatus(pin, appId);
    }

    public void afterLoginAction(String pin, String appId) {
        mFlavors.afterLoginAction(pin, appId);
    }
}
