/*
 * Static entry points for account and contact actions. Each one guards its inputs and then
 * forwards to ServiceManager, THttpChatRequest, UiFlavorsManager or FlavorsManager. None returns a
 * value, so input that fails a guard is dropped without notice.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class UserRequest {
    /**
     * Needs both a key and a non-empty list; a null list, an empty list or an empty key sends
     * nothing.
     */
    public static void statusSub(String mykey, ArrayList<status_sub.Body> list) {
        if (!TextUtils.isEmpty(mykey)&& list != null &&list.size()>0){
            ServiceManager.getInstance().sendStatusSub(mykey, list);
        }
    }

    /**
     * Only the list is checked here; the key is passed on even when it is empty.
     */
    public static void getCard(String mykey,ArrayList<get_card.Body> list) {
        if (list != null &&list.size()>0){
            ServiceManager.getInstance().sendGetCard(mykey, list);
        }

    }

    /**
     * Like getCard, this checks only that the label list is non-empty.
     */
    public static void getRosters(String mykey, List<get_rosters.Body.Label> list) {
        if (list != null &&list.size() >0) {
            ServiceManager.getInstance().sendGetRosters(mykey,list);
        }
    }

    /**
     * The status int goes through unchanged; only an empty key stops the switch.
     */
    public static void changeStatus(String mykey, int status) {
        if (!TextUtils.isEmpty(mykey)) {
            ServiceManager.getInstance().sendWaiterStatusSwitch(mykey, status);
        }
    }

    public static void logout(String mykey) {
        if (!TextUtils.isEmpty(mykey)) {
            ServiceManager.getInstance().logout(mykey);
        }
    }

    /**
     * Login goes through the UI flavor manager rather than ServiceManager; a null waiter is
     * ignored.
     */
    public static void login(Waiter waiter, int mTitle) {
        if (waiter != null) {
            UiFlavorsManager.getInstance().loginByChangeTitle(waiter, mTitle);
        }
    }

    public static void getWaiterInfo(String mykey) {
        if (!TextUtils.isEmpty(mykey)) {
            ServiceManager.getInstance().sendGetWaiterInfo(mykey);
        }
    }




    /**
     * Returns without calling the listener when the server app or key is empty, or when the chat
     * list is null or empty. Callers cannot tell this case apart from a request that is still
     * pending.
     */
    public static void getExclusiveStatus(String mykey,String serverApp, List<ChatListEntity> mChatList,HttpCallBack<ExclusiveUser.ExclusiveUserList> listener) {
        if (TextUtils.isEmpty(serverApp) || TextUtils.isEmpty(mykey) || mChatList==null || mChatList.size() == 0){
            return;
        }
        THttpChatRequest.getInstance().setQueryExclusivesParam(listener,mykey,mChatList,serverApp);

    }



    /**
     * Has no guard at all; any key, including an empty one, is forwarded.
     */
    public static void requestSwitch(String mykey) {
        FlavorsManager.getInstance().requestSwitch(mykey);
    }
}
