/*
 * Asks ServiceManager to pull a group's messages. It pages from base's mid, passed as a string, or
 * from null when base is null. mReadMaxMid is not used.
 */
package jd.dd.waiter.ui.chat.model.history;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ServiceManager;

public class GroupHistoryFetcher implements ChatHistory.HistoryFetcher {

    private final String myKey;
    private final String mGid;
    private final String app;
    GroupHistoryFetcher(String myKey, String gid, String app){
        this.myKey = myKey;
        this.mGid = gid;
        this.app = app;
    }


    @Override
    public void roam(TbChatMessages base, long mReadMaxMid) {
        String mid = base !=null ? String.valueOf(base.mid) :null;
        ServiceManager.getInstance().sendPullMessage(myKey, mGid, mid, app);
    }
}
