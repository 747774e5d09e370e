/*
 * Handles a "group_invite" packet much like a member-in packet, but with stricter checks and a
 * different owner key. It rejects a packet with no body, invitees or group, or with an empty body
 * gid. It also stops when the recipient pin is missing, with no fallback to the sender. Otherwise
 * it dispatches the group system message, then saves each invitee as a group member and a user in
 * a ContentDatabaseManager operation. That operation is posted under the bare recipient pin, and
 * the packet is rebroadcast from its onSuccess callback.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.FirstLetterUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GroupMemberInviteProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("group_invite");
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }

    @Override
    public void process(final BaseMessage packet) {
        final down_get_group_invite msg = (packet != null && packet instanceof down_get_group_invite) ? (down_get_group_invite) packet : null;
        // The emptiness check is on body.gid, while saveData stores rows under body.group.gid.
        if (msg == null || msg.body == null || msg.body.invitees == null || msg.body.group == null || TextUtils.isEmpty(msg.body.gid)) {
            LogUtils.e("group invite empty result");
            return;
        }
        String myPin = "";
        // A missing recipient pin ends processing before any system message is written.
        if(msg.to != null && !TextUtils.isEmpty(msg.to.pin)) {
            myPin = msg.to.pin;
        }else{
            LogUtils.e("packet to is empty");
            return;
        }
        //插入系统消息
        TbGroupChatMessage sysMsg = CommonUtil.groupSysMsgToTbChatMessages(packet);
        if(!TextUtils.isEmpty(sysMsg.content)){
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(sysMsg);
        }
        final String finalMyPin = myPin;
        final down_get_group_invite finalResult = msg;
        // Both the operation key and the myKey passed to saveData are the bare recipient pin, not
        // a key built by LogicUtils.formatWaiterKey.
        ContentDatabaseManager.getInstance().post(msg.to.pin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                saveData(finalMyPin, finalResult);
                return null;
            }

            @Override
            public void onSuccess(String result) {
                sendBroadcast(packet);
            }
        });
    }

    /**
     * For each invitee, creates a UserEntity and a TbGroupUserInfo that share the same formatted
     * app pin and nickname. Group rows are saved before user rows, and an empty invitee list saves
     * two empty lists.
     */
    private void saveData(String myKey, down_get_group_invite result){
        String gid = result.body.group.gid;
        List<member> invitees = result.body.invitees;
        List<UserEntity> list = new ArrayList<UserEntity>();
        List<TbGroupUserInfo> list1 = new ArrayList<TbGroupUserInfo>();
        for(member user:invitees) {
            UserEntity entity = new UserEntity(myKey);
            entity.setUserPin(user.pin);
            entity.setAppPin(CommonUtil.formatAppPin(user.pin, ConfigCenter.getTargetApp(myKey)));
            entity.setNickname(user.nickName);
            list.add(entity);
            TbGroupUserInfo info = new TbGroupUserInfo();
            info.gid = gid;
            info.appPin = CommonUtil.formatAppPin(user.pin, ConfigCenter.getTargetApp(myKey));
            info.nick = user.nickName;
            // E.g. nickname "Li" gives "L", which is then passed through cn2py; a null nickname
            // and a null pin leave initials empty.
            String initial = "";
            if(!TextUtils.isEmpty(user.nickName)){
                initial = user.nickName.substring(0,1);
            }else if(!TextUtils.isEmpty(user.pin)){
                initial = user.pin.substring(0,1);
            }
            if(!TextUtils.isEmpty(initial))
                initial = FirstLetterUtils.cn2py(initial);
            info.initials = initial;
            info.role = "2";
            list1.add(info);
        }
        GroupUserService.saveOrUpdateGroupUsersByColumn(myKey,list1);
        GroupUserService.saveUsers(myKey,list);
    }
}
