/*
 * Handles a "group_member_delete" packet by recording a group system message and removing the
 * listed members from the local group-user store. It first checks the packet type and that the
 * packet has a body and a group id. Next it converts the packet to a system message and hands that
 * message to the incoming-message dispatcher if it has content. The removal runs as a
 * ContentDatabaseManager operation keyed by the waiter key built from the recipient pin and app.
 * The packet is rebroadcast only from that operation's onSuccess callback.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 删除成员
 */
public class GroupMemberDeleteProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        // Returns true only for the exact, case-sensitive type string.
        return message.type.equals("group_member_delete");
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        // Returns null; process builds its key from msg.to instead.
        return null;
    }

    @Override
    public void process(final BaseMessage packet) {
        // The instanceof test already rejects null, so any other packet class yields null here and
        // the guard below drops it.
        final down_group_member_delete msg = (packet != null && packet instanceof down_group_member_delete) ? (down_group_member_delete) packet : null;
        if (msg == null || msg.body == null || msg.body.gid == null) {
            LogUtils.e("group member delete, empty result");
            return;
        }
        //插入系统消息
        final TbGroupChatMessage sysMsg = CommonUtil.groupSysMsgToTbChatMessages(packet);
        // Only system messages with non-empty text are dispatched; the member removal below runs
        // either way.
        if(!TextUtils.isEmpty(sysMsg.content)){
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(sysMsg);
        }
        final String myKey = LogicUtils.formatWaiterKey(msg.to.pin, packet.to.app);
        final String gid = msg.body.gid;
        final List<member> mebmers = msg.body.mebmers;
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                List<String> list = new ArrayList<String>();
                // Only the pins are kept, e.g. members with pins "a" and "b" become ["a", "b"] for
                // deleteGroupUsers on this gid.
                for(member removed : mebmers){
                    list.add(removed.pin);
                }
                GroupUserService.deleteGroupUsers(myKey, gid,list);
                // The returned key is not used by onSuccess, which only rebroadcasts the packet.
                return myKey;
            }

            @Override
            public void onSuccess(String result) {
                sendBroadcast(packet);
            }
        });
    }
}
