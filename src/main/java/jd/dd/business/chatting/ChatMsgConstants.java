/*
 * Holds the native code string used when sending a common card message.
 */
package jd.dd.business.chatting;

public class ChatMsgConstants {
    //通用的卡片发送使用改类型
    public static final String NATIVECODE_COMMON_CARD = "40200001";
}
