/*
 * Holds the gateway's functionIds, one string constant each, so every caller sends the same
 * spelling. The value, not the constant's name, is what goes into the query, so it must match the
 * server exactly, letter case included. The class holds only static constants, and its private
 * constructor blocks instances.
 */
package jd.dd.network.http;

/**
 * functionIds of the chat server's HTTP gateway (THttpChatRequest: GET &lt;gateway&gt;/api with
 * functionId and body in the query).
 */
public final class HttpConstant {

    /**
     * The constants are sorted by name, not by feature. Adding new ones in that order keeps a
     * second constant with the same value easy to spot, since the compiler would accept it.
     */
    public static final String ADD_CHAT_GROUP = "addChatGroup";
    public static final String CANCEL_GROUP_ADMIN = "cancelGroupAdmin";
    public static final String CREATE_HOTS_POT = "createHotsPot";
    /**
     * This is a separate functionId of its own, not an option of CREATE_HOTS_POT, and the gateway
     * tells the two apart only by this string.
     */
    public static final String CREATE_HOTS_POT_EXTEND = "createHotsPotExtend";
    public static final String DELETE_HOTS_POT = "deleteHotsPot";
    public static final String FOLLOW_BY_PIN_AND_VID = "followByPinAndVid";
    public static final String GET_CHAT_GROUPS = "getChatGroups";
    public static final String GET_GROUPS_DISTURB = "getGroupsDisturb";
    public static final String GET_GROUPS_SESSION_LOG = "getGroupsSessionLog";
    public static final String GET_GROUP_ADMIN = "getGroupAdmin";
    public static final String GET_GROUP_CHAT_MEMBERS = "getGroupChatMembers";
    public static final String GET_GROUP_ERANCE_INFO = "getGroupEranceInfo";
    public static final String GET_GROUP_HAS_GROUP = "getGroupHasGroup";
    public static final String GET_GROUP_HOTS_POT = "getGroupHotsPot";
    public static final String GET_GROUP_HOTS_POTS = "getGroupHotsPots";
    public static final String GET_GROUP_MATERIAL = "getGroupMaterial";
    public static final String GET_GROUP_MEMBER_INFO_BY_PIN = "getGroupMemberInfoByPin";
    public static final String GET_GROUP_MULTI_DETAILS = "getGroupMultiDetails";
    public static final String GET_GROUP_NEWS_TOPICALITY = "getGroupNewsTopicality";
    public static final String GET_GROUP_QA_DETAILS = "getGroupQaDetails";
    public static final String GET_GROUP_SHOP_DETAIL = "getGroupShopDetail";
    public static final String KICK_CHAT_GROUP = "kickChatGroup";
    public static final String QUERY_EXCLUSIVE_USERS = "queryExclusiveUsers";
    public static final String QUIT_CHAT_GROUP = "quitChatGroup";
    public static final String QUIT_CHAT_GROUPS_INFO_BATCH = "quitChatGroupsInfoBatch";
    public static final String SET_GROUPS_DISTURB = "setGroupsDisturb";
    public static final String SET_GROUP_ADMIN = "setGroupAdmin";
    public static final String SHOW_INVITEENTRY = "showInviteentry";
    public static final String UPDATE_MEMBER_INFO = "updateMemberInfo";

    /**
     * Private so that no instance can be made outside the class; only the static fields are meant
     * to be used.
     */
    private HttpConstant() {
    }
}
