/*
 * Applies a "get_user_info" reply to the receiving account. Profile fields are copied into the
 * waiter's account info, which is set back on the waiter and registered with WaiterManager. A
 * posted database task then saves it and, on success, sends a service-command broadcast carrying
 * the account key. The packet itself is broadcast after processUserInfo returns, including when
 * that method exits early.
 */
package jd.dd.waiter.processor.business;

import android.content.Intent;
import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_user_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class GetUserInfoProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_user_info");
    }

    @Override
    public void process(BaseMessage packet) {
        processUserInfo(packet);
        sendBroadcast(packet);
    }

    private void processUserInfo(BaseMessage packet) {
        // Without a to field no account key can be formed, so nothing is updated, but the caller
        // still broadcasts the packet.
        if(packet == null || packet.to== null)
            return;

        String myKey = LogicUtils.formatWaiterKey(packet.to.pin, packet.to.app);
        final Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if(waiter == null)
            return;
        TbAccountInfo accountInfo = waiter.getAccountInfo();
        // A waiter without account info gets a fresh TbAccountInfo, which is stored and saved even
        // when the body has no profile.
        if(accountInfo == null)
            accountInfo = new TbAccountInfo();

        down_get_user_info.Body body = ((down_get_user_info)packet).body;
        // The key, avatar, nickname and signature are replaced, and robotAvatar is reset to empty,
        // only when a profile is present.
        if(body.profile != null) {
            accountInfo.myKey = myKey;
            accountInfo.avatar = body.profile.avatar;
            accountInfo.nickname = body.profile.nickname;
            accountInfo.signature = body.profile.signature;
            accountInfo.robotAvatar = "";
        }
        waiter.setAccountInfo(accountInfo);
        WaiterManager.getInstance().updateWaiter(myKey, waiter);

        // accountInfo is reassigned above, so this final copy is what lets the anonymous task
        // capture it.
        TbAccountInfo finalAccountInfo = accountInfo;
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                AccountDbHelper.saveAccountInfo(myKey, finalAccountInfo);
                return myKey;
            }

            @Override
            public void onSuccess(String myKey) {
                Intent intent = new Intent(TcpConstant.BROADCAST_SERVICE_COMMAND);
                intent.putExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, TcpConstant.NOTIFY_UPDATE_USER_INFO);
                intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, myKey);
                AppConfig.getInst().sendExBroadcast(intent);
            }
        });
    }
}
