/*
 * Defines the shared message envelope: Gson-mapped header fields, a sender and a receiver Uid, and
 * plain public fields that hold local send state. The constructors fill the header and build
 * from/to only when a pin is given. The sender is also stamped with the client type, the device id
 * and, when the flavor supports group messages, a group marker. toJson serializes the object
 * through the shared BaseGson instance, parseTypeFinder reads JSON back into a bare BaseMessage,
 * and toString lists public fields by reflection.
 */
package jd.dd.network.tcp.protocol;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.utils.BaseGson;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.flavors.FlavorsManager;

/**
 * 客户端所有要发送发对象的基类
 */
public class BaseMessage implements Serializable,Comparable<BaseMessage> {
    /**
     * These are the values for sendState, and a new message starts at SS_NORMAL (0).
     */
    public static final int SS_NORMAL = 0;
    public static final int SS_SENDING = 1;
    public static final int SS_PENDING = 2;
    public static final int SS_FAILED = 3;
    public static final int SS_SUCCESSFUL = 4;
    public static final String JSON_DATA_MID_FIELD_TEXT = "mid";
    public static final String JSON_DATA_FROM_FIELD_TEXT = "from";
    public static final String JSON_DATA_TO_FIELD_TEXT = "to";
    public static final String JSON_DATA_DATETIME_FIELD_TEXT = "datetime";
    public static final String JSON_DATA_BODY_FIELD_TEXT = "body";
    public static final String JSON_DATA_GID_FIELD_TEXT = "gid";
    public static final String JSON_DATA_TIMESTAMP_FIELD_TEXT = "timestamp";
    public static final String JSON_DATA_UPID_FIELD_TEXT = "upid";

    // 用于分管FlavorsManager.class中的ver
    @Expose
    @SerializedName("ver")
    public String ver = FlavorsManager.getInstance().getVer();
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("aid")
    public String aid;
    @Expose
    @SerializedName("revokeFlag")
    public String revokeFlag;
    @Expose
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("a2")
    public String a2;
    //发消息者 uid
    @Expose
    @SerializedName("from")
    public Uid from;
    //收消息者 uid
    @Expose
    @SerializedName("to")
    public Uid to;
    // ID 用来区分同一用户同一时间发的消息的先后
    @Expose
    @SerializedName("mid")
    public long mid;
    // 用户在前端组合消息的ID
    @Expose
    @SerializedName("gid")
    public String gid;
    @Expose
    @SerializedName("type")
    public String type;
    // 消息创建时间 Date to String
    @Expose
    @SerializedName("datetime")
    public String datetime;
    // 消息创建时间
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    @Expose
    @SerializedName("offline")
    public String offline;
    public ArrayList<String> msgids;
    // 消息是不是Tip消息 是Tip true
    public boolean isTip = false;
    // 消息发送状态
    public int sendState = SS_NORMAL;
    // 数据库里消息的id
    public int dbId = -1;
    // 重发的次数
    public int resendTime = 0;
    // 超时map的key
    public int timeoutMapKey = 0;

    /**
     * Holds the address of one party of a message; its toString leaves out art.
     */
    public  static class Uid implements Serializable {

        //pin码
        @Expose
        @SerializedName("pin")
        public String pin;
        //发消息者 应用标识
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("clientType")
        public String clientType;
        @Expose
        @SerializedName("dvc")
        public String dvc;

        //DM看板群标记 看板客服id(客户收)
        @Expose
        public String art;

        @Override
        public String toString() {
            return "Uid{" +
                    "pin='" + pin + '\'' +
                    ", app='" + app + '\'' +
                    ", clientType='" + clientType + '\'' +
                    ", dvc='" + dvc + '\'' +
                    '}';
        }
    }

    /**
     * from is created only for a non-empty fromPin, so a null fromPin leaves from null and fromApp
     * is dropped. Only the sender gets clientType, dvc and possibly art, while to carries just pin
     * and app. ver keeps the FlavorsManager default.
     */
    public BaseMessage(String id, String aid, long mid, String gid,
                String fromPin, String fromApp, String toPin, String toApp,
                String type, String datetime) {
        this.id = id;
        this.aid = aid;
        if (!TextUtils.isEmpty(fromPin)) {
            from = new Uid();
            from.pin = fromPin;
            from.app = fromApp;
            from.clientType = ConfigCenter.getClientType();
            from.dvc = TelephoneUtils.getDeviceID();
            if (FlavorsManager.getInstance().supportGroupMessage()) {
                from.art = "customerGroupMsg";
            }
        }

        if (!TextUtils.isEmpty(toPin)) {
            to = new Uid();
            to.pin = toPin;
            to.app = toApp;
        }

        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.datetime = datetime;
    }

    /**
     * The pin rules match the first constructor, and timestamp is also set. ver is first set by
     * its initializer from FlavorsManager and is then overwritten by the ver argument, even when
     * that argument is null.
     */
    public BaseMessage(String id, String aid, long mid, String gid,
                String fromPin, String fromApp, String toPin, String toApp,
                String type, String timestamp, String ver, String datetime) {
        this.id = id;
        this.aid = aid;

        if (!TextUtils.isEmpty(fromPin)) {
            from = new Uid();
            from.pin = fromPin;
            from.app = fromApp;
            from.clientType = ConfigCenter.getClientType();
            from.dvc = TelephoneUtils.getDeviceID();
            if (FlavorsManager.getInstance().supportGroupMessage()) {
                from.art = "customerGroupMsg";
            }
        }
        if (!TextUtils.isEmpty(toPin)) {
            to = new Uid();
            to.pin = toPin;
            to.app = toApp;
        }

        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.ver = ver;
        this.timestamp = timestamp;
        this.datetime = datetime;
    }

    /**
     * Stores the given Uid objects as they are, without filling clientType, dvc or art, and leaves
     * ver at its FlavorsManager default.
     */
    public BaseMessage(String id, String aid, long mid, String gid, Uid from, Uid to, String type, String datetime) {
        this.id = id;
        this.aid = aid;
        this.from = from;
        this.to = to;
        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.datetime = datetime;
    }

    /**
     * Leaves every field at its default, for example sendState SS_NORMAL, dbId -1 and resendTime
     * 0.
     */
    public BaseMessage() {

    }

    /**
     * 客户端判断这个数据的TYPE，是什么类型，从哪个类继承，拿去解析，这个json可能来自于服务器
     */
    public BaseMessage parseTypeFinder(String json) {
        // Always parses into BaseMessage rather than the caller's subclass, so only the fields
        // declared here are filled. The instance it is called on is neither read nor changed.
        return BaseGson.instance().gson().fromJson(json, BaseMessage.class);
    }

    public String toJson() {
        // Gson serializes by this object's runtime class, so a subclass's own fields are written
        // too.
        return BaseGson.instance().gson().toJson(this);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass().getName());
        sb.append("[");

        // getFields returns only public fields, including inherited ones and static constants, so
        // the output also lists SS_NORMAL=0 and the JSON key strings.
        Field[] fields = this.getClass().getFields();
        for (Field f : fields) {
            String name = f.getName();
            Object objectVal = null;
            try {
                // On a reflection failure the stack trace is printed and objectVal stays null, so
                // the entry reads "name=null".
                objectVal = f.get(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            sb.append(name);
            sb.append("=");
            sb.append(objectVal + "");
            // A comma follows every entry, the last one included, so the text ends with ",]"
            // whenever any field exists.
            sb.append(",");
        }

        sb.append("]");

        return sb.toString();
    }

    @Override
    public int compareTo(BaseMessage another) {
        // Returns 0 for every argument, so all messages rank as equal and a stable sort keeps
        // their existing order.
        return 0;
    }

}
