package jd.dd.contentproviders.utils;

/**
 * SQL helpers.
 */
public class DbUtils {

    /**
     * Escapes text for a LIKE pattern with ESCAPE '/': the escape character itself, quotes, and the
     * wildcards % and _ lose their meaning.
     */
    public static String sqliteEscape(String keyWord) {
        if (keyWord == null) {
            return null;
        }
        return keyWord.replace("/", "//")
                .replace("'", "''")
                .replace("[", "/[")
                .replace("]", "/]")
                .replace("%", "/%")
                .replace("&", "/&")
                .replace("_", "/_")
                .replace("(", "/(")
                .replace(")", "/)");
    }
}
