/*
 * Queries customer-service groups and transfer targets for a signed-in waiter. Each method looks
 * up the waiter's token with WaiterManager.getAidByPin using the pin and app key, sends it as a
 * token header, and posts a raw body built from nested maps, with results arriving only through
 * the callback via call2. The three transfer-related methods share one function id and pick the
 * server method with the m field, nesting their arguments and a from block of pin, app and client
 * type under params.
 */
package jd.dd.business.org;

import java.util.HashMap;
import java.util.Map;

import jd.dd.business.org.entities.CrossOpenEntity;
import jd.dd.business.org.entities.OrgEntity;
import jd.dd.business.org.entities.OutsideVenderEntity;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.http.JSLRequest;
import jd.dd.network.http.okhttp.BaseParamRequest;
import jd.dd.network.http.okhttp.Http;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.waiter.account.WaiterManager;

public class OrgRequest extends JSLRequest {

    private static final String FUN_ID_GET_ORG_ONLINE = "getOrgOnline";
    private static final String FUN_ID_GET_OUT_TRANSFER_VENDER = "chat_transfer_exe";

    /**
     * 查询客服组
     */
    public static void getOrgOnline(String pin, String app, String buin, String clientType,
                                    HttpCallBack<OrgEntity> callBack) {

        // app is not sent in this body; it serves only to find the token.
        Map<String, Object> params = new HashMap<>();
        params.put("pin", pin);
        params.put("venderId", buin);
        params.put("clientType", clientType);

        String key = LogicUtils.formatWaiterKey(pin, app);
        String token = WaiterManager.getInstance().getAidByPin(key);

        ((BaseParamRequest) Http.postRaw()
                .url(buildUrl(FUN_ID_GET_ORG_ONLINE))
                .header("token", token)
                .raw(buildBody(params))
                .build()).call2(callBack);
    }

    /**
     * Body shape for page 2 with 20 per page: m is getTransferVenderList and params holds page 2,
     * pageSize 20 and a from map with pin, app and clientType.
     */
    public static void getOutsideVender(String pin, String app, int page, int pageSize, HttpCallBack<OutsideVenderEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("m", "getTransferVenderList");

        Map<String, Object> subParam = new HashMap<>();
        subParam.put("page", page); // 查询第几页
        subParam.put("pageSize", pageSize); // 每页大小

        Map<String, Object> from = new HashMap<>();
        from.put("pin", pin);
        from.put("app", app);
        from.put("clientType", ConfigCenter.getClientType()); // 客户端类型

        subParam.put("from", from);
        params.put("params", subParam);

        String key = LogicUtils.formatWaiterKey(pin, app);
        String token = WaiterManager.getInstance().getAidByPin(key);

        ((BaseParamRequest) Http.postRaw()
                .url(buildUrl(FUN_ID_GET_OUT_TRANSFER_VENDER))
                .header("token", token)
                .raw(buildBody(params))
                .build()).call2(callBack);
    }

    /**
     * Here key is the vendor-name search text, hence waiterKey for the token lookup; the search
     * always asks for page 1 with 20 rows.
     */
    public static void searchOutsideVender(String pin, String app, String key, HttpCallBack<OutsideVenderEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("m", "getTransferVenderList");

        Map<String, Object> subParam = new HashMap<>();
        subParam.put("page", 1); // 查询第几页
        subParam.put("pageSize", 20); // 每页大小
        subParam.put("fuzzyName", key); // 商家名称

        Map<String, Object> from = new HashMap<>();
        from.put("pin", pin);
        from.put("app", app);
        from.put("clientType", ConfigCenter.getClientType()); // 客户端类型

        subParam.put("from", from);
        params.put("params", subParam);

        String waiterKey = LogicUtils.formatWaiterKey(pin, app);
        String token = WaiterManager.getInstance().getAidByPin(waiterKey);

        ((BaseParamRequest) Http.postRaw()
                .url(buildUrl(FUN_ID_GET_OUT_TRANSFER_VENDER))
                .header("token", token)
                .raw(buildBody(params))
                .build()).call2(callBack);
    }


    /**
     * Reuses the transfer function id with m set to getCrossOpen; params holds only the from
     * block, with no paging.
     */
    public static void getCrossOpen(String pin, String app, HttpCallBack<CrossOpenEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("m", "getCrossOpen");

        Map<String, Object> subParam = new HashMap<>();

        Map<String, Object> from = new HashMap<>();
        from.put("pin", pin);
        from.put("app", app);
        from.put("clientType", ConfigCenter.getClientType()); // 客户端类型

        subParam.put("from", from);
        params.put("params", subParam);

        String key = LogicUtils.formatWaiterKey(pin, app);
        String token = WaiterManager.getInstance().getAidByPin(key);

        ((BaseParamRequest) Http.postRaw()
                .url(buildUrl(FUN_ID_GET_OUT_TRANSFER_VENDER))
                .header("token", token)
                .raw(buildBody(params))
                .build()).call2(callBack);

    }
}
