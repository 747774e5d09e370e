/*
 * Decides whether a received text chat message needs machine translation, and starts that
 * translation. doChatTranslate first rewrites message.lang into one of four locale tags. It then
 * calls isNeedTranslate, which checks the global isOpenTranslate switch, the message type, the
 * direction, and whether the language differs from the target. If translation is needed, a
 * one-message request goes through ServiceManager and translateStatus becomes TRANSLATE_LOADING;
 * otherwise it becomes TRANSLATE_SUCCEED. replaceEM is a separate helper that rewrites spaced or
 * full-width forms of a "#E-s" marker.
 */
package jd.dd.waiter.ui.chat.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class TranslateUtils {
    public static final int TRANSLATE_LOADING = 1;
    public static final int TRANSLATE_SUCCEED = 2;
    public static final int TRANSLATE_FAILED = 3;

    /**
     * True only when every condition holds; a null message, an empty lang or target, a non-"text"
     * type, a message for which LogicHelper.isRightMsg is true, or matching languages all give
     * false.
     */
    public static boolean isNeedTranslate(TbChatMessages message, String targetLang) {
        if (isOpenTranslate && message != null
                && TextUtils.equals(message.type, "text")
                && !LogicHelper.isRightMsg(message)
                && !TextUtils.isEmpty(message.lang)
                && !TextUtils.isEmpty(targetLang)
                && !TextUtils.equals(message.lang, targetLang))
            return true;

        return false;
    }

    /**
     * Locale.CHINA prints as "zh_CN", the same tag changeMessageLang gives Chinese and unknown
     * languages, so those messages never need translation against this target.
     */
    public static final String targetLang = Locale.CHINA.toString();
    /**
     * Read once when the class loads; the field is public and mutable, so later assignments take
     * effect on the next check.
     */
    public static boolean isOpenTranslate = UiFlavorsManager.getInstance().isOpenTranslate();

    /**
     * Matches on prefix only: "en-GB" becomes "en_US", and any other non-empty tag such as "ja"
     * becomes "zh_CN". A null or empty lang is left unchanged.
     */
    public static void changeMessageLang(TbChatMessages message) {
        if (message != null && !TextUtils.isEmpty(message.lang)) {
            if (message.lang.startsWith("en")) {
                message.lang = "en_US";
            } else if (message.lang.startsWith("th")) {
                message.lang = "th_TH";
            } else if (message.lang.startsWith("id")) {
                message.lang = "id_ID";
            } else {
                message.lang = "zh_CN";
            }
        }
    }

    /**
     * message must be non-null, because both branches write its translateStatus.
     */
    public static void doChatTranslate(String pin, TbChatMessages message, String targetLang) {

        // Must run before isNeedTranslate, which compares the normalized lang with targetLang.
        changeMessageLang(message);

        if (isNeedTranslate(message, targetLang)) {
            List<chat_translate.Msg> msgs = new ArrayList<>();
            chat_translate.Msg msg = new chat_translate.Msg();
            msg.id = message.msgid;
            msg.content = message.content;
            msgs.add(msg);
            message.translateStatus = TRANSLATE_LOADING;
            ServiceManager.getInstance().sendChatTranslate(pin,
                    message.lang,
                    targetLang,
                    msgs);
        } else {
            message.translateStatus = TRANSLATE_SUCCEED;
        }
    }

    /**
     * Example: " hi # E-s1" is trimmed and rewritten to "hi#E-s1", and "＃E-S" becomes "#E-s".
     * replaceAll takes a regex, but these patterns hold no special characters. Null or empty input
     * is returned unchanged.
     */
    public static String replaceEM(String content) {
        try {
            if (!TextUtils.isEmpty(content) && (content.contains("# E-s") || content.contains("# E-S") || content.contains("＃E-s") || content.contains("＃E-S"))) {
                content = content.trim().replaceAll(" # E-s", "#E-s").replaceAll("# E-s", "#E-s").replaceAll(" # E-S", "#E-s").replaceAll("# E-S", "#E-s");
                return content.replaceAll("＃E-s", "#E-s").replaceAll("＃E-S", "#E-s");
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        return content;
    }
}
