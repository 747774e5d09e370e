/*
 * Builds the cursor queries that feed the chat list from the per-user chat list content provider.
 * As loader callbacks, onCreateLoader picks one of three selections by loader id, while
 * onLoadFinished and onLoaderReset forward to the listener set through setOnLoadListener. The
 * filter query depends on setFilter being called before that loader is created. The static helpers
 * run the all-rows and single-chat queries directly.
 */
package jd.dd.waiter.v2.gui.chatlist.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.Collections;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogImpl;
import jd.dd.waiter.v2.gui.chatlist.ChatListAdapter;

public class ChatListLoader extends CursorLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public interface  OnLoadListener {
        void onLoadFinished(Loader<Cursor> loader, Cursor data);
        void onLoaderReset(Loader<Cursor> loader);
    }
    public static final int LOADER_ID = 1;//all
    public static final int LOADER_FILTER_ID = 2;
    public static final int LOADER_SINGLE_CHAT_ID = 3;
    public static final String BUNDLE_MY_KEY = "loader_bundle_my_KEY";
    private static final String[] PROJECTION = ChatListAdapter.PROJECTION;
    /**
     * The row cap rides inside the sort order string, so every query here returns at most 300
     * rows.
     */
    private static final String LIMIT = " LIMIT 300 OFFSET 0 ";
    private static final String SORT =
            "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC " +
                    LIMIT;
    private static final String WHERE = "chat_list_pin=? AND chat_list_visible =? ";
    private static final String FILTER_WHERE = "chat_list_pin=? AND chat_list_visible =? AND chat_list_filter IN ( ? ) ";
    private static final String SINGLE_CHAT_WHERE = "chat_list_pin=? AND chat_list_visible =? AND chat_list_conversation_type = ?";
    private OnLoadListener mOnLoadListener;

    private int mFilter = 0;

    public ChatListLoader(Context context) {
        super(context);
    }

    public void setOnLoadListener(OnLoadListener l) {
        mOnLoadListener = l;
    }

    public void setFilter(int filter) {
        mFilter = filter;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Without a key no user database can be chosen, so after logging a bare CursorLoader with
        // no uri or selection is returned.
        String myKey = (null != args && !TextUtils.isEmpty(args.getString(BUNDLE_MY_KEY))) ? args.getString(BUNDLE_MY_KEY):null;
        if (TextUtils.isEmpty(myKey)) {
            LogImpl.getInstance().e("DD_CRASH", "initLoader失败，myKey为空。");
            return new CursorLoader(getContext());
        }

        //create the Loader
        Uri uri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myKey));

        // Any id other than LOADER_ID and LOADER_FILTER_ID falls through to the single-chat
        // branch.
        if (id == LOADER_ID) {
            // Binds myKey to chat_list_pin and 1 to chat_list_visible.
            String[] args1 = {myKey, String.valueOf(1)};
            return new CursorLoader(getContext(), uri, PROJECTION,
                    WHERE,
                    args1,
                    SORT
            );
        } else if (id == LOADER_FILTER_ID) {
            String filters = getFilters(mFilter);
            // For example, filter 5 yields "5 , 7 , 13 , 15", so values has four entries and args1
            // becomes myKey, 1, 5, 7, 13, 15.
            String[] values = filters.split(" , ");
            String[] args1 = new String[values.length + 2];
            args1[0] = myKey;
            args1[1] = String.valueOf(1);
            System.arraycopy(values, 0, args1, 2, values.length);
            // Expands the single placeholder to one per value, here "( ? , ? , ? , ? )", so the
            // selection and its argument array stay the same length.
            String where = FILTER_WHERE.replace("( ? )",
                    "( " + TextUtils.join(" , ", Collections.nCopies(values.length, "?")) + " )");
            return  new CursorLoader(getContext(), uri, PROJECTION,
                    where,
                    args1,
                    SORT
            );
        } else {
            // The third argument restricts chat_list_conversation_type to 0.
            String[] args1 = {myKey, String.valueOf(1), String.valueOf(0)};
            return new CursorLoader(getContext(), uri, PROJECTION,
                    SINGLE_CHAT_WHERE,
                    args1,
                    SORT
            );
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (null != mOnLoadListener) {
            mOnLoadListener.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (null != mOnLoadListener) {
            mOnLoadListener.onLoaderReset(loader);
        }
    }

    // Lists every value in 1..15 that contains all bits of the filter, separated by " , "
    private String getFilters(int filter) {
        // Values outside 1..15 pass through as a single value, giving one placeholder. Inside the
        // range 15 always matches, so it is the last value written and no separator trails.
        if (filter > 15 || filter <= 0) return String.valueOf(filter);
        StringBuilder filters = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            if ((filter & i) == filter) {
                filters.append(i);
                if (i != 15) {
                    filters.append(" , ");
                }
            }
        }
        return filters.toString();
    }

    /**
     * Uses the same selection as LOADER_ID but queries directly on the calling thread; the caller
     * owns the returned cursor.
     */
    public static Cursor createQuery(Context context, String myKey) {
        Uri uri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myKey));
        String[] args1 = {myKey, String.valueOf(1)};

        return context.getContentResolver().query(uri, PROJECTION,
                WHERE,
                args1,
                SORT
        );
    }

    public static Cursor createSingleChatQuery(Context context, String myKey) {
        Uri uri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myKey));
        String[] args1 = {myKey, String.valueOf(1), String.valueOf(0)};

        return context.getContentResolver().query(uri, PROJECTION,
                SINGLE_CHAT_WHERE,
                args1,
                SORT
        );
    }
}
