/*
 * Searches the recent-chat list of one account through the ContentResolver by keyword. The keyword
 * is matched as a substring against the user pin, the nickname and the remarks note. The resulting
 * Cursor goes to an onSearchListener, and the listener then owns it and must close it. The caller
 * sets the keywords and listener before the BaseDataRunnable machinery runs doInBackgroundSafe.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.runnable.BaseDataRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.v2.gui.chatlist.ChatListAdapter;

public class ChatListSearchTask extends BaseDataRunnable<Cursor> {
    /**
     * The first argument pins rows to the owning account; the three LIKE placeholders all receive
     * the same wrapped keyword.
     */
    private static final String WHERE = "chat_list_pin =? AND "+
            "(chat_list_user_pin LIKE ? OR " +
                    "contact_user_nickname LIKE ? OR "+
            "contact_user_remarks_note LIKE ? )";

    private String mKeyWords;
    private onSearchListener mOnTaskFinishListener;

    public ChatListSearchTask(Context context, String myKey, String userKey) {
        super(context, myKey, userKey);
    }
    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
    }

    public void setOnTaskFinishListener(onSearchListener listener) {
        mOnTaskFinishListener = listener;
    }
    @Override
    protected Cursor doInBackgroundSafe(String mykey) {
        // An empty keyword skips the query and passes a null cursor on to onSuccess.
        if (TextUtils.isEmpty(mKeyWords)) {
            return null;
        }
        // Wrapping in % makes LIKE match anywhere in the column; for example "abc" becomes
        // "%abc%".
        mKeyWords = "%" + mKeyWords+ "%";
        String[] args = new String[]{
                mykey,mKeyWords,mKeyWords,mKeyWords
        };
        // Higher sort values come first, then newer timestamps, then higher message ids as the
        // final tie-break.
        String orderBy = "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC ";
        String owner = LogicUtils.databaseOwner(mykey);
        return getContext().getContentResolver().query(
                DD.ChatList.chatListUserUri(owner),
                ChatListAdapter.PROJECTION,
                WHERE,args,orderBy);
    }

    @Override
    public void onSuccess(Cursor result) {
        // With no listener, or once the context has been collected, nobody will consume the
        // cursor, so it is closed here to release it.
        if (mOnTaskFinishListener == null || mContext == null || mContext.get() == null){
            if (result != null && !result.isClosed()) {
                result.close();
            }
            return;
        }
        mOnTaskFinishListener.onFinish(result);
    }

    @Override
    protected boolean check() {
        return true;
    }

    public interface onSearchListener{
        void onFinish(Cursor cursor);
    }
}
