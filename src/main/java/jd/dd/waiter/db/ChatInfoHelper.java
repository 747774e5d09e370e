/*
 * Looks up and upserts chat-info rows by msgId in the account's database. saveChatInfo inserts a
 * new row when no row matches; otherwise it copies the stored id onto the given object and updates
 * that row. DbException is caught and printed in both methods, and the lookup returns null when it
 * fails.
 */
package jd.dd.waiter.db;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.waiter.util.LogUtils;

class ChatInfoHelper {

    private static final String LOGTAG = ChatDbHelper.class.getSimpleName();

    private static DbHandler db(String myKey) {
        return DbHandler.getInstance(myKey);
    }

    public static TbChatInfo getChatInfoByMsgId(String myKey, String msgId) {
        LogUtils.threadCheck(LOGTAG, "getChatInfoByMsgId");

        TbChatInfo tbChatInfo = null;
        try {
            tbChatInfo = db(myKey).findFirst(Selector.from(TbChatInfo.class).where("msgId", "=", msgId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbChatInfo;
    }

    public static void saveChatInfo(String myKey, TbChatInfo tbChatInfo) {
        LogUtils.threadCheck(LOGTAG, "saveChatInfo");

        try {
            // A failed lookup also returns null, so in that case the row is saved as if it were
            // new.
            TbChatInfo info = getChatInfoByMsgId(myKey, tbChatInfo.msgId);
            if (info == null) {
                db(myKey).save(tbChatInfo);
                return;
            }
            tbChatInfo.id = info.id; //设置id
            db(myKey).update(tbChatInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
