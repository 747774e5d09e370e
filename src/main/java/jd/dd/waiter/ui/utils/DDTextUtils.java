package jd.dd.waiter.ui.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Text helpers of the chat screens: search-hit highlighting, remark filtering, phone check.
 */
public class DDTextUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** text with every (case-insensitive) occurrence of keyword in color. */
    public static SpannableString highLightText(String text, String keyword, int color) {
        return highLight(text, keyword, color, null);
    }

    /** As highLightText, with a background colour behind each occurrence too; the spans text already has are kept. */
    public static SpannableString highLightTextAndBackground(CharSequence text, String keyword, int color, int background) {
        return highLight(text, keyword, color, background);
    }

    private static SpannableString highLight(CharSequence text, String keyword, int color, Integer background) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) return s;
        String lower = text.toString().toLowerCase();
        String key = keyword.toLowerCase();
        int from = 0;
        int at;
        while ((at = lower.indexOf(key, from)) >= 0) {
            s.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (background != null) {
                s.setSpan(new BackgroundColorSpan(background), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = at + key.length();
        }
        return s;
    }

    /** str without the characters a remark may not hold (anything but letters, digits, CJK, space, _ and -). */
    public static String StringFilter(String str) {
        if (str == null) return "";
        return str.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5 _\\-]", "");
    }

    /** True for an 11-digit mobile number starting with 1; else tells the user and answers false. */
    public static boolean isPhoneNum(String phone, Context context) {
        if (phone != null && PHONE.matcher(phone.trim()).matches()) return true;
        if (context != null) Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        return false;
    }
}
