package jd.dd.waiter.util;

import android.text.TextUtils;

/**
 * What a picture message is called in one-line previews (the chat list): the emoticon's name when
 * its show id is an emoticon code, else "图片".
 */
public class SmileUtils {

    public static String getContent(String showId) {
        if (!TextUtils.isEmpty(showId) && SmilyParser.getInstance().getSmileyIdByContent(showId) != 0) {
            String named = SmilyParser.getInstance().isIncludeSmiley(showId.trim());
            if (named != null && named.startsWith("[") && named.endsWith("]")) {
                return named.substring(1, named.length() - 1);
            }
        }
        return "图片";
    }
}
