/*
 * Handles a "group_member_in" packet by recording a system message and storing each invitee as
 * both a group member and a user. The owner key comes from the recipient pin and app, or from the
 * sender's pin and app when the recipient or its pin is missing. The system message goes to the
 * dispatcher on the calling thread. saveData runs inside a ContentDatabaseManager operation keyed
 * by the owner key, and the packet is rebroadcast from that operation's onSuccess callback.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.FirstLetterUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GroupMemberInProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("group_member_in");
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }

    @Override
    public void process(final BaseMessage packet) {
        final down_group_member_in msg = (packet != null && packet instanceof down_group_member_in) ? (down_group_member_in) packet : null;
        // Only body.group is required here; invitees are not checked, and saveData iterates them
        // directly.
        if (msg == null ||msg.body == null || msg.body.group == null) {
            LogUtils.e("group member delete, empty result");
            return;
        }
        String myKey = "";
        // E.g. to.pin "p1" with to.app "a" gives the key for ("p1", "a"); with to null or an empty
        // pin, from.pin and from.app are used instead.
        if(msg.to != null && !TextUtils.isEmpty(msg.to.pin)) {
            myKey = LogicUtils.formatWaiterKey(msg.to.pin, msg.to.app);
        }else{
            myKey = LogicUtils.formatWaiterKey(msg.from.pin, msg.from.app);
        }

        //插入系统消息
        TbGroupChatMessage sysMsg = CommonUtil.groupSysMsgToTbChatMessages(packet);
        if(!TextUtils.isEmpty(sysMsg.content)){
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(sysMsg);
        }

        // The copies exist because the anonymous runnable can capture only effectively final
        // variables, and myKey is assigned twice above.
        final String finalMyKey = myKey;
        final down_group_member_in finalResult = msg;
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                saveData(finalMyKey, finalResult);
                return null;
            }

            @Override
            public void onSuccess(String result) {
                sendBroadcast(packet);
            }
        });
    }

    /**
     * Builds two lists from the invitees: UserEntity rows owned by myKey, and TbGroupUserInfo rows
     * for gid. Both kinds of row use the app pin formatted from the invitee pin and the target app
     * configured for myKey, plus the invitee's nickname. Group-member rows are saved before user
     * rows.
     */
    private void saveData(String myKey, down_group_member_in result){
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
            // The initial is the nickname's first character, else the pin's, else it stays empty;
            // e.g. an empty nickname and pin "zhang01" give "z" before conversion.
            String initial = "";
            if(!TextUtils.isEmpty(user.nickName)){
                initial = user.nickName.substring(0,1);
            }else if(!TextUtils.isEmpty(user.pin)){
                initial = user.pin.substring(0,1);
            }

            // cn2py is only called on a non-empty one-character string; an empty initial is stored
            // unchanged.
            if(!TextUtils.isEmpty(initial))
                initial = FirstLetterUtils.cn2py(initial);
            info.initials = initial;
            // Every invitee stored by this path gets role "2"; no other role is assigned here.
            info.role = "2";
            list1.add(info);
        }
        GroupUserService.saveOrUpdateGroupUsersByColumn(myKey,list1);
        GroupUserService.saveUsers(myKey, list);
    }
}
