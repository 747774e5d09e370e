/*
 * Starts HTTP requests for group chat data, handing the caller's NetCallBack to the
 * THttpChatRequest singleton. The results arrive only through that callback, so a skipped request
 * means the callback is never invoked.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.entities.GroupSessionLogResult;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.waiter.ui.main.LogicHelper;

public class GroupChatRequest {
    public static void getGroupSessionLog(String myKey, NetCallBack<GroupSessionLogResult> callback) {
        // When the group chat switch is off for this account, nothing is requested and the
        // callback never fires. The remaining numeric arguments are passed on unchanged.
        if (LogicHelper.isGroupChatSwitchOpen(myKey)){
            THttpChatRequest.getInstance().getGroupSessionLog(callback,myKey,15,true,2);
        }
    }

    /**
     * Needs both a group id and an account key; if either is empty, no request is made.
     */
    public static void getGroupChatMember(NetCallBack<List<TbGroupUserInfo>> callBack , String myKey, String groupId) {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(myKey)) {
            THttpChatRequest.getInstance().getChatMembers(callBack,myKey,groupId);
        }
    }

    /**
     * Unlike the member query, this one passes its arguments through without any emptiness check.
     */
    public static void getGroupChatInfo(NetCallBack<TbGroupInfo> callBack ,String myKey,String groupId) {
        THttpChatRequest.getInstance().getChatGroups(callBack,myKey,groupId);
    }

}
