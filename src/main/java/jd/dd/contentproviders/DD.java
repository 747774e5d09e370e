package jd.dd.contentproviders;

import android.net.Uri;

/**
 * Uris of the SDK's content provider (DDProvider, authority "<package>.DD"). Every table uri names
 * the database it reads with the query parameter databaseOwner (LogicUtils.databaseOwner).
 */
public final class DD {

    public static String AUTHORITY;
    public static Uri DD_CONTENT_URI;

    private static final String PARAM_OWNER = "databaseOwner";

    private DD() {
    }

    public static synchronized void create(String authority) {
        AUTHORITY = authority;
        DD_CONTENT_URI = Uri.parse("content://" + authority);
    }

    private static Uri uri(String path, String owner) {
        Uri.Builder builder = DD_CONTENT_URI.buildUpon().appendPath(path);
        if (owner != null) {
            builder.appendQueryParameter(PARAM_OWNER, owner);
        }
        return builder.build();
    }

    public static final class Group {
        public static Uri contentUri(String owner) {
            return uri("Group", owner);
        }
    }

    public static final class User {
        public static Uri contentUri(String owner) {
            return uri("User", owner);
        }
    }

    public static final class Label {
        public static Uri contentUri(String owner) {
            return uri("Label", owner);
        }
    }

    public static final class GroupUser {
        public static Uri contentUri(String owner) {
            return uri("GroupUser", owner);
        }

        /** Group users joined with their contact rows. */
        public static Uri groupUserUri(String owner) {
            return uri("GroupUserRelated", owner);
        }
    }

    public static final class ChatList {
        public static Uri contentUri(String owner) {
            return uri("ChatList", owner);
        }

        /** Chat list rows joined with their contact rows. */
        public static Uri chatListUserUri(String owner) {
            return uri("ChatListUserRelated", owner);
        }
    }
}
