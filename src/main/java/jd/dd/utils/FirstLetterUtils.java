package jd.dd.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Initial letters for the contact index: a Latin letter gives itself, a Chinese character of the
 * GB2312 first level the initial of its pinyin (from the code ranges of that level, which is
 * ordered by pinyin), anything else "#". Letters come upper-case.
 */
public class FirstLetterUtils {

    private static final int[] SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * The initials of each character of the text, e.g. "张三a" -> "ZSA".
     */
    public static String cn2py(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(initial(text.charAt(i)));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase(Locale.ROOT).charAt(0);
        }
        if (c < 0x80) {
            return '#';
        }
        try {
            byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (b.length < 2) {
                return '#';
            }
            int secPos = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
            for (int i = 0; i < LETTERS.length; i++) {
                if (secPos >= SEC_POS[i] && secPos < SEC_POS[i + 1]) {
                    return LETTERS[i];
                }
            }
        } catch (Exception ignored) {
        }
        return '#';
    }
}
