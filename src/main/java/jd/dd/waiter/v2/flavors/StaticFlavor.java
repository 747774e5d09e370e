/*
 * Holds process-wide static identifier strings; only COPY_USER_NAME and OPEN_ORDER_LIST start with
 * values, and the rest stay null until assigned.
 */
package jd.dd.waiter.v2.flavors;

public class StaticFlavor {
    /**
     * Null until assigned, so readers must tolerate null.
     */
    public static String CHAT_MESSAGE_PID;
    /**
     * Not final, so any code can overwrite even the preset values.
     */
    public static String COPY_USER_NAME = "Dongdong_PersonalInformation_CopyPin";
    public static String OPEN_ORDER_LIST = "Dongdong_PersonalInformation_ShopOrder";
    public static String ACTIVITY_USERINFO_SENDMESSAGE;
    //address
    public static String CLICK_FILTER;
    /**
     * Like the other address-related fields, starts null.
     */
    public static String CLICK_FILTER_PID;
    public static String ADDRESS_ACTIVITY_PID;
    public static String ADDRESS_CLICK_ORGCHAT;
    public static String ADDRESS_CLICK_CONTACT;
    public static String ADDRESS_CLICK_CREATE_GROUP;
    public static String ADDRESS_CLICK_ASSIGN_GROUP;
    public static String ADDRESS_HOME_PID;
    public static String OPEN_ORGANIZATION_SEARCH;
    public static String OPEN_QUICK_REPLY_ACTIVITY;

}
