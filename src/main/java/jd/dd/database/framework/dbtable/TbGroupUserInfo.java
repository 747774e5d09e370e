/*
 * Row of the group_user table for one member of a group, identified by the pair of appPin and gid,
 * which equals and hashCode also use. Gson fills the @Expose fields from server JSON, then
 * fillGroupUserInfo stamps the group id and derives appPin from the raw pin before the rows are
 * stored.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;
import jd.dd.database.framework.annotation.Table;
import jd.dd.waiter.CommonUtil;

/**
 *
 * <pre>
 *     Description:接待组成员表
 * </pre>
 */
@Table(name = "group_user")
public class TbGroupUserInfo extends TbBase implements Serializable {
    public static final String GROUP_USER_ROLE_LEADER = "0";// 组长
    public static final String GROUP_USER_ROLE_ADMIN = "1";// 管理员
    public static final String GROUP_USER_ROLE_NORMAL = "2";// 普通成员
    @Expose
    @SerializedName("avatar")
    private String avatar;//组成员头像
    @Expose
    @SerializedName("pin")
    private String pin;//组成员pin
    @Expose
    @SerializedName("appPin")
    @Id
    @Column(column = "appPin")
    public String appPin;//组成员app_pin


    @Expose
    @SerializedName("gid")
    @Id
    @Column(column = "gid")
    public String gid;//appPin + gid 组成唯一标识

    @Expose
    @SerializedName("nick")
    @Column(column = "nick")
    public String nick;//组成员昵称
    @Expose
    @SerializedName("role")
    @Column(column = "role")
    public String role;// 身份 0 组长 1 管理员 2 普通成员
    @Expose
    @SerializedName("initials")
    @Column(column = "initials")
    public String initials;//拼音首字母
    @Expose
    @SerializedName("banned")
    @Column(column = "banned")
    public String banned;//禁言 0-未禁言；1-禁言
    public UserEntity userEntity;

    public TbGroupUserInfo() {
        super();
    }

    /**
     * 在群聊天禁言
     *
     * @return 是否禁言
     */
    public boolean isBanned() {
        // Only the exact string "1" counts as banned; null, "0" or any other value reads as not
        // banned.
        return TextUtils.equals("1", banned);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TbGroupUserInfo that = (TbGroupUserInfo) o;
        // Equality ignores nick, role and the other fields, so two members with the same appPin
        // and gid match even if their details differ.
        return Objects.equals(appPin, that.appPin) && Objects.equals(gid, that.gid);

    }

    @Override
    public int hashCode() {
        return Objects.hash(appPin, gid);
    }

    /**
     * Creates the entity on the first call and reuses it afterwards, so key matters only the first
     * time; avatar, pin and appPin are copied in again on every call.
     */
    public UserEntity getUserEntity(String key) {
        if(userEntity == null){
            userEntity = new UserEntity(key);
        }

        userEntity.setAvatar(avatar);
        userEntity.setUserPin(pin);
        userEntity.setAppPin(appPin);
        return userEntity;
    }

    /**
     * 为组成员设置gid并格式化appPin
     *
     * @param key     我的信息
     * @param members 待格式化的信息
     * @param gid     组id
     * @return List<TbGroupUserInfo>
     */
    public static List<TbGroupUserInfo> fillGroupUserInfo(String key, List<TbGroupUserInfo> members, String gid) {
        // Changes each member in place and returns the same list; appPin is built from the
        // member's pin and the target app of key.
        for (TbGroupUserInfo info : members) {
            info.gid = gid;
            info.appPin = CommonUtil.formatAppPin(info.pin, ConfigCenter.getTargetApp(key));
        }
        return members;
    }
}
