/*
 * Stores one blacklisted contact per row of the blacklist table. It reuses Info for pin, app,
 * app_pin, nickname and avatar and adds its own grouping and presence columns. fill_by_black_user
 * copies a server blacklist entry into these fields.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.waiter.CommonUtil;

@Table(name="blacklist")
public class TbBlackList extends Info {

    public static final int CONAECT_TYPE_MY=1;

    /**
     * Key of the local account that owns this row, held under column mypin.
     */
    @Column(column = "mypin", noCase = true)
    public String myKey;
    @Column(column = "isTop")
    public boolean isTop=false;
    @Column(column = "groupId")
    public long groupId;//分组ID

    @Column(column = "kind")
    public String kind;//联系人

    @Column(column = "groupLabel")
    public String groupLabel;//好友

    @Column(column = "onlineweb")
    public int onlineweb;// 0 不在线 >=1 在线

    @Column(column = "presence")
    public int presence;//0 离开 1 在线 2离线  3忙碌

    @Column(column = "type")
    public int type;//联系人类型

    @Column(column = "status")
    public String status;//签名

    @Column(column = "groupname")
    public String groupname;//联系人分组名

    @Column(column = "groupType")
    public String groupType;//分组类型 0 我的好友 1 客服 2 我的关注 3 客户端临时联系人



    @Override
    public String toString() {


        return "TbBlackList [myKey=" + myKey +
                ", isTop=" + isTop +
                ", groupId=" + groupId +
                ", kind=" + kind +
                ", groupLabel=" + groupLabel +
                ", avatar=" + avatar +
                ", nickname=" + nickname +
                ", onlineweb=" + onlineweb +
                ", presence=" + presence +
                ", type=" + type +
                ", status=" + status +
                ", groupname=" + groupname +
                ", groupType=" + groupType + "]";
    }

    /**
     * Does nothing when given null, so the row keeps whatever it held; otherwise every listed
     * field is overwritten, including with nulls from the source.
     */
    public void fill_by_black_user(all_black_list_result.User blackUser) {
        if (blackUser != null) {
            groupname = blackUser.groupname;
            groupType = blackUser.groupType;
            avatar = blackUser.avatar;

            pin = blackUser.pin;
            app = blackUser.app;
            // The server entry's id becomes groupId.
            groupId = blackUser.id;
            nickname = blackUser.nickname;
            onlineweb = blackUser.onlineweb;
            presence = blackUser.presence;
            type = blackUser.type;
            status=blackUser.status;
            // Runs last because it reads pin and app, which are set only a few lines above; placed
            // earlier it would combine the old values.
            app_pin = CommonUtil.formatAppPin(pin, app);
        }
    }
}
