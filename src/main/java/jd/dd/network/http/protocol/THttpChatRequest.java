/*
 * Builds and sends the chat and group HTTP calls for a waiter session through one shared instance
 * reached by getInstance. Most public methods split the session key into a waiter pin and app id,
 * pack their arguments into a small JSON object, stage it with setUrlSubjoin under an endpoint
 * constant, then call the inherited execute against mUrl. Member, group, do-not-disturb and
 * session-log calls wrap the caller's NetCallBack in their own HttpCallBack. That callback checks
 * the response code, decodes the payload and writes it to the local group and user stores before
 * reporting back.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.GroupGetDisturb;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.entities.GroupSessionLogInfoResult;
import jd.dd.database.entities.GroupSetDisturb;
import jd.dd.database.entities.GroupUserInfoList;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.HttpConstant;
import jd.dd.network.http.entities.GroupSessionLogResult;
import jd.dd.network.http.okhttp.BaseHttpRequest;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONObject;

/**
 * Each request goes out through execute inherited from BaseHttpRequest. The JSON body is staged on
 * the instance first, so within every method the staging step comes before execute.
 */
public class THttpChatRequest extends BaseHttpRequest {

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile THttpChatRequest tHttpChatRequest;
    /**
     * Computed once in the constructor, so a later change to the gateway configuration does not
     * reach an instance that already exists.
     */
    private final String mUrl;
    private static final String TAG = THttpChatRequest.class.getSimpleName();

    /**
     * Every wrapping callback compares with CODE_SUCCESS.equals(body.code), so a null code counts
     * as failure instead of throwing.
     */
    public static final String CODE_SUCCESS = "0";

    /**
     * The constructor is public, so instances other than the singleton can exist, each with its
     * own mUrl.
     */
    public THttpChatRequest() {
        // A gateway host value H gives the address H + "/api", shared by every call that sends to
        // mUrl.
        mUrl = ConfigCenter.HttpGateway.HOST_HTTP() + "/api";
    }

    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static THttpChatRequest getInstance() {
        if (tHttpChatRequest == null) {
            synchronized (THttpChatRequest.class) {
                if (tHttpChatRequest == null) {
                    tHttpChatRequest = new THttpChatRequest();
                }
            }
        }
        return tHttpChatRequest;
    }

    /**
     * Unlike most methods here, it starts from getUrlSubjoin and lets FlavorsManager add the
     * waiter pin and dataParams, then sends to the SOA domain instead of mUrl. Key parsing is
     * inside the try, so an exception from it is only printed, never thrown to the caller.
     */
    public void executeUrlInfoRequest(HttpCallBack httpCallBack, String mySessionKey, String dataParams) {
        mUrlSubjoin = getUrlSubjoin();
        try {
            String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
            String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
            mUrlSubjoin = FlavorsManager.getInstance().addUrlInfoParams(waiterPin, mUrlSubjoin, dataParams);
            execute(httpCallBack, ConfigCenter.mEnvConfig.domain().DOMAIN_SOA(), waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same shape as executeUrlInfoRequest. Here FlavorsManager builds the subjoin from the waiter
     * pin alone, and the request goes to the HOST_TAB domain.
     */
    public void getBigJoySmileMsg(HttpCallBack httpCallBack, String mySessionKey) {
        mUrlSubjoin = getUrlSubjoin();
        try {
            String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
            String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
            mUrlSubjoin = FlavorsManager.getInstance().addBigSmilyUrlSubjoin(mUrlSubjoin, waiterPin);
            execute(httpCallBack, ConfigCenter.mEnvConfig.domain().HOST_TAB(), waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*邀请评价功能*/
    public void setInviteEntryParam(HttpCallBack httpCallBack, String mySessionKey, String targetUserPin, String vid, String sessionId) {
        // From here on, most methods parse the key and build the JSON outside the try. Any
        // exception from those steps reaches the caller; only execute is guarded.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("userPin", targetUserPin);
        jsonObj.addProperty("venderId", vid);
        jsonObj.addProperty("appId", sessionId);
        // The body pairs the endpoint constant with text such as
        // {"userPin":p,"venderId":v,"appId":s}; the sessionId argument travels under the key
        // appId.
        setUrlSubjoin(HttpConstant.SHOW_INVITEENTRY, jsonObj.toString());
        try {
            // An exception thrown by execute is only printed. This method does not call
            // httpCallBack itself.
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*批量查询专属用户*/
    public void setQueryExclusivesParam(HttpCallBack httpCallBack, String mySessionKey, List<ChatListEntity> chatList, String vid) {
        // Collects one target pin per chat entry, in list order. Entries with pins a and b give
        // {"userPins":["a","b"],"venderId":vid}, and an empty list sends an empty array. A null
        // chatList throws before the try is reached.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        List<String> userPins = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            userPins.add(chatList.get(i).getTargetUserPin());
        }
        // Serialising the pins with Gson and parsing the text back yields a JsonArray. A JsonArray
        // can be nested with add, which addProperty cannot do.
        Gson gson = new Gson();
        String jsonUserPins = gson.toJson(userPins);
        JsonParser jsonParser = new JsonParser();
        jsonObj.add("userPins", jsonParser.parse(jsonUserPins).getAsJsonArray());
        jsonObj.addProperty("venderId", vid);
        setUrlSubjoin(HttpConstant.QUERY_EXCLUSIVE_USERS, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*邀请入群接口*/

    /**
     * 获取群邀请令牌
     */
    public void getGroupEranceInfo(HttpCallBack httpCallBack, String mySessionKey, String groupId) {
        // Sends only the groupId; reading the reply is left entirely to httpCallBack.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_ERANCE_INFO, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取群小店(shop)详情
     */
    public void getGroupShopDetail(HttpCallBack httpCallBack, String mySessionKey, String groupId) {
        // Builds the same single-groupId body as getGroupEranceInfo, sent to the shop-detail
        // endpoint, with the reply passed untouched to httpCallBack.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_SHOP_DETAIL, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 关注小店(shop)
     */
    public void followByPinAndVid(HttpCallBack httpCallBack, String mySessionKey, int shopId) {
        // shopId is added as a number, so the JSON carries it unquoted, e.g. 12 is sent as
        // {"shopId":12}.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("shopId", shopId);
        setUrlSubjoin(HttpConstant.FOLLOW_BY_PIN_AND_VID, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取素材详情
     *
     * @param httpCallBack
     * @param mySessionKey
     * @param type         素材类型
     * @param id           素材id
     */
    public void getMaterial(HttpCallBack httpCallBack, String mySessionKey, String type, String id) {
        // type and id both go as JSON strings even when they hold digits, e.g. an id of "7" is
        // sent as "id":"7".
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("id", id);
        setUrlSubjoin(HttpConstant.GET_GROUP_MATERIAL, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 更新群信息(修改群员自己的avatar)
     *
     * @param httpCallBack
     * @param mySessionKey
     * @param gid
     */
    public void updategGroupMemberAvatar(HttpCallBack httpCallBack, String mySessionKey, String gid, String avatar) {
        // Posts to UPDATE_MEMBER_INFO with only gid and avatar, so the body carries no name key.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("avatar", avatar);
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新群信息(修改群员自己的name)
     *
     * @param httpCallBack
     * @param mySessionKey
     * @param gid
     */
    public void updateGroupMemberName(HttpCallBack httpCallBack, String mySessionKey, String gid, String name) {
        // Uses the same endpoint as the avatar update, with name in place of avatar. Each of the
        // two calls sends just one member field next to gid.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("name", name);
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also posts to UPDATE_MEMBER_INFO, but with no gid key, unlike the two group-member updates
     * above.
     */
    public void updateUserMemberInfo(HttpCallBack httpCallBack, String mySessionKey, String targetUserId, String targetUserName) {
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("nick", targetUserId);
        jsonObj.addProperty("avatar", targetUserName);
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the caller's NetCallBack: onParseBody decodes and stores the member list, and
     * onSucceed reports that list. The ver key carries the app's version code read through
     * TelephoneUtils.
     */
    public void getChatMembers(final NetCallBack<List<TbGroupUserInfo>> callBack, final String mySessionKey, final String gid) {
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("ver", TelephoneUtils.getVersionCode(DDApp.getApplication()));//客户端版本
        setUrlSubjoin(HttpConstant.GET_GROUP_CHAT_MEMBERS, jsonObj.toString());
        try {
            execute(new HttpCallBack<GroupUserInfoList>() {
                // Only onParseBody fills this list. When parsing returns early, the list handed to
                // onSucceed is still empty.
                private List<TbGroupUserInfo> list = new ArrayList<>();

                @Override
                public void onParseBody(GroupUserInfoList body) {
                    if (null == body) {//服务端返回对象为null
                        LogUtils.d(TAG, "getChatMembers error = 服务端返回对象为null");
                        return;
                    }
                    if (!CODE_SUCCESS.equals(body.code)) {//返回结果不正确
                        LogUtils.d(TAG, "getChatMembers errorCode = " + body.code + body.msg + " " + body.toString());
                        return;
                    }

                    //需要进行解析
                    String groupUserInfo = MessageUtil.decryptGroupUserInfo(body.chat_users);

                    // chat_users is decrypted to text first, then turned into member objects, and
                    // the result is copied into a fresh ArrayList.
                    List tGroupUserInfos = new ArrayList<>(MessageUtil.transitToGroupUserInfo(groupUserInfo));
                    // An empty member list stops here before any database write, so the stored
                    // members stay as they were.
                    if (tGroupUserInfos.isEmpty()) {
                        LogUtils.d(TAG, "getChatMembers error = 群成员为0");
                        return;
                    }

                    //去重处理
                    HashSet tGroupUserInfosSet = new HashSet<>(TbGroupUserInfo.fillGroupUserInfo(mySessionKey, tGroupUserInfos, gid));
                    // The HashSet dropped entries equal to one another, so list holds each member
                    // once, but in no defined order.
                    list.addAll(tGroupUserInfosSet);

                    // Builds one user entity per deduplicated member, for the separate user save
                    // below.
                    List<UserEntity> userEntityList = new ArrayList<>();
                    for (TbGroupUserInfo tbGroupUserInfo : list) {
                        userEntityList.add(tbGroupUserInfo.getUserEntity(mySessionKey));
                    }
                    // Runs after the entities are built and only reorders list. The stored group
                    // users and the list given to the caller both follow GroupUserComparator's
                    // order.
                    Collections.sort(list, new GroupUserComparator());

                    // First replaces this group's stored members with the sorted list, then saves
                    // the matching user entities.
                    GroupUserService.clearAndSaveGroupUsers(mySessionKey, gid, list);
                    GroupUserService.saveUsers(mySessionKey, userEntityList);
                }

                @Override
                public void onSucceed(GroupUserInfoList body) {
                    // callBack may be null; then the member list is only persisted.
                    if (callBack != null) {
                        callBack.success(list);
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    // Passes the failure on unchanged when a callback was given.
                    if (callBack != null) {
                        callBack.fail(exception);
                    }
                }
            }, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取最新的热点
     * @param httpCallBack
     * @param mySessionKey
     * @param gid
     */
    public void getNewestTopicality(HttpCallBack httpCallBack, String mySessionKey, String groupId, String gid) {
        // Sends both the groupId and gid forms of the group, as getMultiDetail, getListHotspots
        // and getQADetails also do.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        jsonObj.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_GROUP_NEWS_TOPICALITY, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses org.json so the pins list can be put as one value. JSONObject.put declares a checked
     * JSONException, which is why the whole body sits inside the try.
     */
    public void getMemberDetail(HttpCallBack httpCallBack, String mySessionKey, List<String> pins) {
        try {
            String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
            String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("pins", pins);
            setUrlSubjoin(HttpConstant.GET_GROUP_MEMBER_INFO_BY_PIN, jsonObj.toString());
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*群话题*/
    //创建新话题
    public void createHotspotExtend(HttpCallBack httpCallBack, String mySessionKey, String gid, List<String> mids, Map<String, String> extras) {
        // Puts the message ids and the extras map next to gid. Because put can throw
        // JSONException, the whole body is guarded, key parsing included.
        try {
            String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
            String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("gid", gid);
            jsonObj.put("mids", mids);
            jsonObj.put("extras", extras);
            setUrlSubjoin(HttpConstant.CREATE_HOTS_POT_EXTEND, jsonObj.toString());
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //创建新话题
    public void createHotspot(HttpCallBack httpCallBack, String mySessionKey, String gid, List<String> mids, String groupId, String appId) {
        // groupId is sent under the key sessionId and appId under the lower-case key appid, next
        // to gid and the message ids.
        try {
            String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
            String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("gid", gid);
            jsonObj.put("mids", mids);
            jsonObj.put("sessionId", groupId);
            jsonObj.put("appid", appId);
            setUrlSubjoin(HttpConstant.CREATE_HOTS_POT, jsonObj.toString());
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取多热点详情
    public void getMultiDetail(HttpCallBack httpCallBack, String mySessionKey, String groupId, String gid, String id) {
        // The body carries groupId, gid and the hotspot id, all as strings.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("id", id);
        setUrlSubjoin(HttpConstant.GET_GROUP_MULTI_DETAILS, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取热点列表
    public void getListHotspots(HttpCallBack httpCallBack, String mySessionKey, String groupId, String gid, int pageNo, int pageSize, String indexKey) {
        // A paging request: pageNo and pageSize go as JSON numbers and indexKey as a string, e.g.
        // {"groupId":g,"gid":d,"pageNo":1,"pageSize":20,"indexKey":k}.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("pageNo", pageNo);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("indexKey", indexKey);
        setUrlSubjoin(HttpConstant.GET_GROUP_HOTS_POTS, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取最新热点详情
    public void getNewestHotspot(HttpCallBack httpCallBack, String mySessionKey, String gid) {
        // Only gid is sent; the reply goes straight to httpCallBack.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_GROUP_HOTS_POT, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //删除热点详情
    public void deleteHotspot(HttpCallBack httpCallBack, String mySessionKey, String gid, String id, String indexKey) {
        // indexKey travels with the id and gid; the same key name is used by getListHotspots.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("id", id);
        jsonObj.addProperty("indexKey", indexKey);
        setUrlSubjoin(HttpConstant.DELETE_HOTS_POT, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*群QA*/

    /**
     * get 获取qa详情
     * @param httpCallBack
     * @param mySessionKey
     * @param groupId
     * @param gid
     */
    public void getQADetails(HttpCallBack httpCallBack, String mySessionKey, String groupId, String gid, Integer pageNo, Integer pageSize) {
        // The boxed Integer paging values are added as JSON numbers alongside groupId and gid.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("pageNo", pageNo);
        jsonObj.addProperty("pageSize", pageSize);
        setUrlSubjoin(HttpConstant.GET_GROUP_QA_DETAILS, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /*群类型新增*/
    //关联群查询
    public void isHasGroup(HttpCallBack httpCallBack, String mySessionKey, String groupId) {
        // Only groupId is sent; httpCallBack reads the answer.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_HAS_GROUP, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //邀请入群
    public void addChatGroup(HttpCallBack httpCallBack, String mySessionKey, String groupId, String nick) {
        // groupId and nick make up the whole body.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", groupId);
        jsonObj.addProperty("nick", nick);
        setUrlSubjoin(HttpConstant.ADD_CHAT_GROUP, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //踢出群
    public void kickChatGroup(HttpCallBack httpCallBack, String mySessionKey, String gid, String nick, String appId) {
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.KICK_CHAT_GROUP, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //获取单个群
    public void getChatGroups(final NetCallBack<TbGroupInfo> callBack, final String mySessionKey, String gid) {
        // onParseBody decrypts chat_users in place and upserts the group row. A non-success code
        // is routed to onFailure with an IllegalArgumentException, the only wrapper in this class
        // that does so.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_CHAT_GROUPS, jsonObj.toString());
        try {
            execute(new HttpCallBack<TbGroupInfo>() {
                @Override
                public void onParseBody(TbGroupInfo body) {
                    if (null == body) {//服务端返回对象为null
                        LogUtils.d(TAG, "getChatGroups error = 服务端返回对象为空");
                        return;
                    }

                    if (!CODE_SUCCESS.equals(body.code)) {//返回结果错误
                        LogUtils.d(TAG, "getChatGroups error = " + body.toString());
                        // Sends a bad code to the caller's fail path instead of returning silently
                        // like the other wrappers.
                        onFailure(new IllegalArgumentException());
                        return;
                    }
                    //需要解析
                    body.chat_users = MessageUtil.decryptGroupUserInfo(body.chat_users);
                    // Saving happens after decryption, so the stored chat_users is the decoded
                    // text.
                    GroupInfoService.saveOrUpdateGroupInfoByColumn(mySessionKey, body);
                }

                @Override
                public void onSucceed(TbGroupInfo body) {
                    if (callBack != null) {
                        callBack.success(body);
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (callBack != null) {
                        callBack.fail(exception);
                    }
                }
            }, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //退出群
    public void quitChatGroup(HttpCallBack httpCallBack, String mySessionKey, String gid, String nick) {
        // gid and nick make up the body.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("nick", nick);
        setUrlSubjoin(HttpConstant.QUIT_CHAT_GROUP, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //设置群消息免打扰
    public void setChatGroupsDisturb(final NetCallBack<GroupSetDisturb> callBack, final String mySessionKey, final String gid, final String flag) {
        // The flag stored locally is the one the caller asked for, written only after the server
        // returns the success code. After the write, BCLocaLightweight broadcasts the change for
        // this gid.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("flag", flag);
        setUrlSubjoin(HttpConstant.SET_GROUPS_DISTURB, jsonObj.toString());
        try {
            execute(new HttpCallBack<GroupSetDisturb>() {
                @Override
                public void onParseBody(GroupSetDisturb body) {
                    if (null == body) {//服务端返回对象为null
                        LogUtils.d(TAG, "setChatGroupsDisturb error = 服务端返回对象为空");
                        return;
                    }

                    if (!CODE_SUCCESS.equals(body.code)) {//返回结果错误
                        LogUtils.d(TAG, "setChatGroupsDisturb error = " + body.toString());
                        return;
                    }
                    //更新DB
                    GroupInfoService.updateGroupInfoByFlag(mySessionKey, gid, flag);
                    // Broadcasts only after the database update, so the change is already stored
                    // when the notice is sent.
                    BCLocaLightweight.notifyChatDnd(mySessionKey, gid);
                }

                @Override
                public void onSucceed(GroupSetDisturb body) {
                    if (callBack != null) {
                        callBack.success(body);
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (callBack != null) {
                        callBack.fail(exception);
                    }
                }
            }, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取群消息免打扰
    public void getChatGroupsDisturb(final NetCallBack<GroupGetDisturb> callBack, final String mySessionKey, final String gid) {
        // Sends the current waiter pin with the gid. On success it copies the server's data.flag
        // into the local group row. queryGroupDisturb calls it with a null callBack, so then only
        // the database changes.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("pin", waiterPin);
        setUrlSubjoin(HttpConstant.GET_GROUPS_DISTURB, jsonObj.toString());
        try {
            execute(new HttpCallBack<GroupGetDisturb>() {
                @Override
                public void onParseBody(GroupGetDisturb body) {
                    if (null == body) {//服务端返回对象为null
                        LogUtils.d(TAG, "setChatGroupsDisturb error = 服务端返回对象为空");
                        return;
                    }

                    if (!CODE_SUCCESS.equals(body.code)) {//返回结果错误
                        LogUtils.d(TAG, "setChatGroupsDisturb error = " + body.toString());
                        return;
                    }
                    //更新DB
                    GroupInfoService.updateGroupInfoByFlag(mySessionKey, gid, body.data.flag);
                }

                @Override
                public void onSucceed(GroupGetDisturb body) {
                    if (callBack != null) {
                        callBack.success(body);
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (callBack != null) {
                        callBack.fail(exception);
                    }
                }
            }, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //批量查询群信息
    public void getChatGroupsInfoBatch(HttpCallBack httpCallBack, String mySessionKey, List<String> gids) {
        // Puts the whole gids list under one key; the body is guarded as a whole because put can
        // throw JSONException.
        try {
            String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
            String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("gids", gids);
            setUrlSubjoin(HttpConstant.QUIT_CHAT_GROUPS_INFO_BATCH, jsonObj.toString());
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取群会话列表
    public void getGroupSessionLog(final NetCallBack<GroupSessionLogResult> callBack, final String mySessionKey, int version, boolean includeLastMsg, int type) {
        // onParseBody runs the whole sync: decode the log list, turn it into chat-list items,
        // store group info, query do-not-disturb per group, then update unread counts and the chat
        // list. onSucceed reports what was collected.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("appid", version);
        jsonObj.addProperty("includeLastMsg", includeLastMsg);
        jsonObj.addProperty("type", type);
        setUrlSubjoin(HttpConstant.GET_GROUPS_SESSION_LOG, jsonObj.toString());
        try {
            execute(new HttpCallBack<GroupSessionLogInfoResult>() {
                // Set only at the very end of onParseBody. An early return leaves it as a fresh
                // empty result, which onSucceed still passes on.
                private GroupSessionLogResult mSessionLogResult = new GroupSessionLogResult();

                @Override
                public void onParseBody(GroupSessionLogInfoResult body) {
                    if (null == body) {//服务端返回对象为null
                        LogUtils.d(TAG, "getGroupSessionLog error = 服务端返回对象为空");
                        return;
                    }

                    if (!CODE_SUCCESS.equals(body.code)) {//返回结果错误
                        LogUtils.d(TAG, "getGroupSessionLog error = " + body.toString());
                        return;
                    }

                    //解析接口
                    List<GroupSessionLogInfo> groupSessionLogInfos = convertGroupSessionLog(body);
                    // Null covers both a null body and an empty res string from
                    // convertGroupSessionLog.
                    if (groupSessionLogInfos == null || groupSessionLogInfos.size() == 0) {
                        LogUtils.d(TAG, "getGroupSessionLog error = sessionlog列表数据为0");
                        return;
                    }

                    //会话列表 消息转换
                    List<GroupChatListPojo> groupChatListPojos = MessageUtil.transitToGroupChatMessage(mySessionKey, groupSessionLogInfos);
                    // Group info is saved only when at least one log entry became a chat-list
                    // item.
                    if (groupChatListPojos.isEmpty()) {
                        LogUtils.d(TAG, "getGroupSessionLog error = sessionlog列表数据为0");
                        return;
                    }

                    //群信息转换
                    List<TbGroupInfo> groups = convertGroupInfo(mySessionKey, groupSessionLogInfos);
                    //更新群信息数据表
                    saveGroupInfo(mySessionKey, groups);

                    //查询是否为免打扰群，如果是数据库更新
                    queryGroupDisturb(mySessionKey, groups);

                    //更新未读数
                    MessageUtil.processGroupChatMessage(mySessionKey, groupChatListPojos);

                    //调用之后会话列表才会更新
                    MessageUtil.processGroupChatList(mySessionKey, groupChatListPojos);

                    // All three lists are set together, and only after every step above has run.
                    mSessionLogResult.setGroupChatMessages(groupChatListPojos);
                    mSessionLogResult.setGroupSessionLogInfos(groupSessionLogInfos);
                    mSessionLogResult.setGroupInfos(groups);
                }

                @Override
                public void onSucceed(GroupSessionLogInfoResult body) {
                    if (callBack != null) {
                        callBack.success(mSessionLogResult);
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (callBack != null) {
                        callBack.fail(exception);
                    }
                }
            }, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //保存群组信息
    private void saveGroupInfo(String mySessionKey, List<TbGroupInfo> groups) {
        // Null or empty input skips the database call.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        // Writes only the groupName, name, avatar and flag columns, the fields convertGroupInfo
        // fills besides gid.
        GroupInfoService.saveOrUpdateAllGroupInfoByColumn(mySessionKey, groups, "groupName", "name", "avatar", "flag");
    }

    //查询是否为免打扰群
    private void queryGroupDisturb(String mySessionKey, List<TbGroupInfo> groups) {
        // Null or empty input issues no requests.
        if (groups == null || groups.isEmpty()) {
            return;
        }

        // Issues one getChatGroupsDisturb request per group, with no callback, so n groups mean n
        // requests whose results only update the database.
        for (TbGroupInfo tbGroupInfo : groups) {
            getChatGroupsDisturb(null, mySessionKey, tbGroupInfo.gid);
        }
    }

    //解析接口
    private List<GroupSessionLogInfo> convertGroupSessionLog(GroupSessionLogInfoResult result) {
        // Returns null for both a null result and an empty res, and the caller treats either as no
        // data.
        if (result == null) {
            return null;
        }

        if (TextUtils.isEmpty(result.res)) {
            return null;
        }
        // res holds a JSON array as text, decoded into GroupSessionLogInfo entries through the
        // TypeToken. Text that is not valid JSON makes Gson throw.
        Gson gson = new Gson();
        return gson.fromJson(result.res, new TypeToken<List<GroupSessionLogInfo>>() {
        }.getType());
    }

    //群信息json转换
    private List<TbGroupInfo> convertGroupInfo(String mySessionKey, List<GroupSessionLogInfo> groupSessionLogInfos) {
        // Copies five fields per entry in input order, so the result lines up index by index with
        // the log list.
        List<TbGroupInfo> tbGroupInfos = new ArrayList<>();

        for (GroupSessionLogInfo groupSessionLogInfo : groupSessionLogInfos) {
            TbGroupInfo groupInfo = new TbGroupInfo();
            groupInfo.avatar = groupSessionLogInfo.groupAvatar;
            groupInfo.gid = groupSessionLogInfo.gid;
            groupInfo.groupName = groupSessionLogInfo.groupName;
            groupInfo.name = groupSessionLogInfo.name;
            // shield is stored as the flag string, e.g. a shield of 1 becomes "1".
            groupInfo.flag = String.valueOf(groupSessionLogInfo.shield);
            tbGroupInfos.add(groupInfo);
        }

        return tbGroupInfos;
    }

    //获取管理员列表
    public void getGroupAdmin(HttpCallBack httpCallBack, String mySessionKey, String gid) {
        // Sends only gid; httpCallBack reads the admin list.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_GROUP_ADMIN, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //设置管理员
    public void setGroupAdmin(HttpCallBack httpCallBack, String mySessionKey, String gid, String oper_nick, String pinInfo) {
        // oper_nick and pinInfo are sent as given. setGroupAdmin and cancelGroupAdmin build
        // identical bodies and differ only in endpoint.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("oper_nick", oper_nick);
        jsonObj.addProperty("pinInfo", pinInfo);
        setUrlSubjoin(HttpConstant.SET_GROUP_ADMIN, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //取消管理员
    public void cancelGroupAdmin(HttpCallBack httpCallBack, String mySessionKey, String gid, String oper_nick, String pinInfo) {
        // Sends the same body as setGroupAdmin to CANCEL_GROUP_ADMIN.
        String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mySessionKey);
        String waiterPin = LogicUtils.getWaiterPinFromKey(mySessionKey);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("gid", gid);
        jsonObj.addProperty("oper_nick", oper_nick);
        jsonObj.addProperty("pinInfo", pinInfo);
        setUrlSubjoin(HttpConstant.CANCEL_GROUP_ADMIN, jsonObj.toString());
        try {
            execute(httpCallBack, mUrl, waiterPin, waiterAppId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
