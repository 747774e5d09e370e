/*
 * Declares the operations whose behaviour differs per client and channel, so shared code can call
 * them without knowing which build it runs in. FlavorsManager holds one implementation and
 * forwards to it. The methods cover login hand-off and status, environment creation, thumbnail and
 * SKU URL handling, message parsing, date formatting, request parameters and toast creation.
 */
package jd.dd.waiter.flavors;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.account.model.Waiter;

/**
 * @desc 不同端，不同渠道处理扩展接口类
 */
public interface IFlavors {

    /**
     * ver is the name used here for the fourth argument, which FlavorsManager passes from its
     * remark parameter.
     */
    String splitThumbnailUrl(String originalUrl, int width, int height, String ver);

    UidTempPojo pickUidFromPacket(BaseMessage message);

    void triggerLogin(Waiter waiter, int state);

    boolean isCustomer(String customer, String currentSessAppId);

    EnvConfig createEnv();

    void requestSwitch(String pin);

    void getOrganizationAfterAuth(Context mContext, String organizationResult);

    boolean isOrderCard(int subType);

    void updateChatMessageFailContent(BaseMessage baseMessage);

    boolean isSkuUrl(String urlSku);

    Pattern getUrlSku();

    String formartDateTime(String ver, String datetime);

    String getVer();

    Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> params, String ver);

    Map<String, String> addUrlInfoParams(String domain, Map<String, String> params, String ver);

    Toast getToastInstance(Context context, CharSequence text, int duration);

    boolean supportGroupMessage();

    void handleLoginWaiterStatus(String pin, String appId);

    void afterLoginAction(String pin, String appId);
}
