/*
 * Builds and sends red packet event messages over TCP for one account. Both public entry points go
 * through one private builder and differ only in the subType string. The builder checks the
 * account, its Waiter, the network and the online state in turn. It then assembles a TcpUpEvent
 * body and hands it to ServiceManager.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import com.google.gson.Gson;

import dd.ddui.R;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.main.LogicHelper;

public class RedPacketRequest {
    public static boolean grabRedPacket(String mykey, String payload, String packId, RedPacketData.RedpacketBean.SenderBean packRaiser) {
        return sendRedPacketRequest(mykey, payload, "grab", packId,packRaiser);
    }

    public static boolean queryRedPacket(String mykey, String payload, String packId, RedPacketData.RedpacketBean.SenderBean packRaiser) {
        return sendRedPacketRequest(mykey, payload, "query", packId,packRaiser);
    }

    /**
     * A true return means only that the event was handed to ServiceManager, not that the grab or
     * query worked. A false return means an early exit, and a toast is shown only in the offline
     * case.
     */
    private static boolean sendRedPacketRequest(String mykey, String payload,String subType ,String packId,RedPacketData.RedpacketBean.SenderBean packRaiser){
        if (TextUtils.isEmpty(mykey)) {
            return false;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(mykey);
        if (waiter == null) {
            return false;
        }
        // The toast shows only when the network is down or the waiter is offline; an empty key or
        // an unknown waiter returns false without any message.
        if (!CommonUtil.isNetworkAvailable()|| waiter.getState().isOffLine()) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return false;
        }
        TcpUpEvent.Body body = new TcpUpEvent.Body();
        body.type = "redPack";
        body.subType = subType;
        body.vendorId = waiter.getMallId();
        body.data = new HashMap<>();
        body.data.put("packId",packId);
        Map<String, String> map = new HashMap<>();
        // packRaiser is dereferenced without a null check, so callers must supply a sender.
        map.put("app", packRaiser.getApp());
        map.put("pin", packRaiser.getPin());
        body.data.put("packRaiser",map);

        // The payload is stored as a JSON string, not as a nested map. For example, payload "x"
        // becomes ext = {"payload":"x"}.
        Map<String, String> extMap = new HashMap<>();
        extMap.put("payload", payload);
        String extStr = new Gson().toJson(extMap);
        body.data.put("ext",extStr);

        ServiceManager.getInstance().sendEventMessage(mykey, ConfigCenter.getServer(),
                LogicHelper.getWaiterAppIdFromKey(mykey), body);

        return true;
    }
}
