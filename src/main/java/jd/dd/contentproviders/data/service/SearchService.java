/*
 * Runs substring searches over contacts, workmates and chat messages for one account. isInvalid
 * checks every input first, and bad input yields a new empty list rather than null. The contact
 * and workmate searches escape the text with DbUtils.sqliteEscape, wrap it in %, and bind it to
 * LIKE clauses that declare '/' as the escape character.
 */
package jd.dd.contentproviders.data.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.dao.GroupUserRelatedDao;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.db.ChatDbHelper;

public class SearchService {

    private static boolean isInvalid(Context context, String pin, String content) {
        return context == null || TextUtils.isEmpty(pin) || TextUtils.isEmpty(content);
    }

    /**
     * Takes six placeholders in this order: owner pin, four copies of the pattern, then an app
     * type. The user-pin match counts only for rows whose app type differs from that last
     * argument.
     */
    private final static String SEARCH_USER =
            "contact_user_pin =? AND " +
                    " (contact_user_remarks_note LIKE ?  ESCAPE '/' " +
                    " OR contact_user_nickname LIKE ?  ESCAPE '/' " +
                    " OR contact_user_dd_account LIKE ?  ESCAPE '/' " +
                    " OR ( contact_user_user_pin LIKE ?  ESCAPE '/'" +
                    " AND contact_user_app_type <> ? ) ) ";

    /**
     * A limit of zero or less means no limit. A positive limit is appended to the order clause;
     * for example, 20 gives "row_last_update_time DESC  LIMIT 20". Results are ordered newest
     * update first.
     */
    public static List<UserEntity> searchContacts(Context context, String pin, String content, int limit) {
        if (isInvalid(context, pin, content)) {
            return new ArrayList<>();
        }
        String sort = "row_last_update_time DESC ";
        if (limit > 0) {
            sort = sort + " LIMIT " + limit;
        }
        // The same wrapped pattern matches the text anywhere in a field; for example, "li" becomes
        // "%li%" after escaping.
        content = "%" + DbUtils.sqliteEscape(content) + "%";
        // The literal "ee" fills the app-type placeholder, so rows with that app type can match
        // only by note, nickname or account, not by user pin.
        return UserDao.queryAll(context, pin, SEARCH_USER, new String[]{pin, content, content, content, content, "ee"}, sort);
    }

    /**
     * Matches the pattern against note, nickname, account and user pin, with no app-type
     * exclusion.
     */
    private final static String SEARCH_WORKMATES =
            "contact_user_pin =? AND " +
                    " (contact_user_remarks_note LIKE ?  ESCAPE '/' " +
                    " OR contact_user_nickname LIKE ?  ESCAPE '/' " +
                    " OR contact_user_dd_account LIKE ?  ESCAPE '/' " +
                    " OR contact_user_user_pin LIKE ?  ESCAPE '/' " +
                    " ) ";

    /**
     * Same four-field match plus an equality test on contact_user_status, which takes a sixth
     * placeholder.
     */
    private final static String SEARCH_WORKMATES_ONLINE =
            "contact_user_pin =? AND " +
                    "(contact_user_user_pin LIKE ?  ESCAPE '/' " +
                    " OR contact_user_nickname LIKE ?  ESCAPE '/' " +
                    " OR contact_user_dd_account LIKE ?  ESCAPE '/' " +
                    " OR contact_user_remarks_note LIKE ?  ESCAPE '/' " +
                    " ) " +
                    " AND contact_user_status =? ";

    public static List<GroupUserRelatedEntity> searchWorkmates(Context context, String pin, String content, int workmateType) {

        if (isInvalid(context, pin, content)) {
            return new ArrayList<>();
        }
        content = "%" + DbUtils.sqliteEscape(content) + "%";

        // -1 means no status filter. Any other value is bound as text and compared with
        // contact_user_status.
        if (workmateType != -1) {
            return GroupUserRelatedDao.queryAll(context, pin, SEARCH_WORKMATES_ONLINE, new String[]{pin, content, content, content, content, String.valueOf(workmateType)});
        } else {
            return GroupUserRelatedDao.queryAll(context, pin, SEARCH_WORKMATES, new String[]{pin, content, content, content, content});
        }
    }

    /**
     * The keyword is only validated here; it is passed to ChatDbHelper without the escaping and
     * wrapping used by the other searches.
     */
    public static List<TbChatMessages> searchChat(Context context, String pin, String keyword) {
        if (isInvalid(context, pin, keyword)) {
            return new ArrayList<>();
        }
        return ChatDbHelper.searchChat(pin, keyword);
    }
}
