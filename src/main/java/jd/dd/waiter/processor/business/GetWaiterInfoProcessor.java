/*
 * Copies the shop details of a "get_waiter_info" reply into the receiving waiter's account info:
 * mall type, level, mall name, mall id and vendor id. It hands that info to AppConfig and saves it
 * with AccountDbHelper, all within the call, and then broadcasts the packet.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_waiter_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetWaiterInfoProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_waiter_info");
    }

    @Override
    public void process(BaseMessage packet) {
        if(processWaiterInfo(packet)){
            sendBroadcast(packet);
        }
    }

    /**
     * Returns true in every case, including a null body, so process broadcasts every packet that
     * reaches it.
     */
    private boolean processWaiterInfo(BaseMessage packet){
        down_get_waiter_info.Body body = ((down_get_waiter_info)packet).body;
        if(body != null) {
            String myKey = LogicUtils.formatWaiterKey(packet.to.pin, packet.to.app);
            final Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
            TbAccountInfo accountInfo = waiter.getAccountInfo();
            if (accountInfo == null) accountInfo = new TbAccountInfo();
            accountInfo.myKey = myKey;
            accountInfo.mallType = body.mallType;
            accountInfo.level = body.level;
            accountInfo.mallName = body.mallName;
            accountInfo.mallId = body.mallId;
            // The vendor id is kept in the supplierName field.
            accountInfo.supplierName = body.venderId;

            // Unlike GetUserInfoProcessor, the info is given to AppConfig rather than set back on
            // the waiter. The database save also runs directly here instead of through a posted
            // task.
            AppConfig.getInst().setAccountInfo(accountInfo);
            LogUtils.log("存储客服相关信息， pin ：" + myKey + ",venderId:" + WaiterManager.getInstance().getWaiter(myKey).getMallId());
            AccountDbHelper.saveAccountInfo(myKey, accountInfo);
        }
        return true;
    }
}
