/*
 * Maps one row of the account table to an object: each @Column field is bound to a column name
 * from COLUMNS, and the LEVEL_ and TYPE_ constants give the values stored in level and mallType.
 * fillInfoByAccount turns the stored profile into a protocol Info for a pin and app passed in by
 * the caller.
 */
package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.waiter.CommonUtil;

@Table(name = "account")
public class TbAccountInfo extends TbBase implements Serializable {
    private static final long serialVersionUID = -8692910407703733993L;

    /**
     * Values for level; 1, 2 and 11 are the only ones given names here, and the TYPE_ values below
     * do the same for mallType.
     */
    public static final int LEVEL_MAIN_ACCOUNT = 1; //主账号
    public static final int LEVEL_LEADER = 2;//接待分组的组长
    public static final int LEVEL_WAITER = 11;//接待人

    public static final int TYPE_JD = 101;//JD自营
    public static final int TYPE_BRAND = 22;//京东自营品牌店
    public static final int TYPE_POP = 33;//POP联营商家


    public interface COLUMNS {
        String USER_ID = "userId";
        String NICKNAME = "nickname";
        String MALL_NAME = "mallName";
        String BRAND_NAME = "brandName";
        String MALL_TYPE = "mallType";
        String AVATAR = "avatar";
        String SIGNATURE = "signature";
        String STATUS = "status";
        String IS_PC_ONLINE = "isPCOnline";
        String LEVEL = "level";
        String SUPPLIER_NAME = "supplierName";
        String GROUP_NAME = "groupName";
        String GROUP_ID = "groupId";
        String MALL_ID = "mallId";
        String ADDRESS = "address";
        String CAREER = "career";
        String ID_NO = "idNo";
        String SPECIALTY = "specialty";
        String VERIFIED = "verified";
        String ROBOT_AVATAR = "robotAvatar";
    }

    /**
     * The account key is stored under the userId column, not a column called myKey, so queries on
     * it must use COLUMNS.USER_ID.
     */
    @Column(column = COLUMNS.USER_ID, noCase = true)
    public String myKey;
    @Column(column = COLUMNS.NICKNAME)
    public String nickname;
    @Column(column = COLUMNS.MALL_NAME)
    public String mallName;
    @Column(column = COLUMNS.BRAND_NAME)
    public String brandName;
    @Column(column = COLUMNS.MALL_TYPE)
    public int mallType;
    @Column(column = COLUMNS.AVATAR)
    public String avatar;
    @Column(column = COLUMNS.STATUS)
    public int status;
    @Column(column = COLUMNS.SIGNATURE)
    public String signature;
    @Column(column = COLUMNS.LEVEL)
    public int level;//账号级别
    @Column(column = COLUMNS.IS_PC_ONLINE)
    public boolean isPCOnline;
    @Column(column = COLUMNS.SUPPLIER_NAME)
    public String supplierName;
    @Column(column = COLUMNS.GROUP_NAME)
    public String groupName;
    @Column(column = COLUMNS.GROUP_ID)
    public long groupId;
    /**
     * Starts at -1 rather than 0, so an object that was never filled from a row or from the server
     * holds -1 here.
     */
    @Column(column = COLUMNS.MALL_ID)
    public long mallId = -1;
    @Column(column = COLUMNS.ID_NO)
    public long idNo;
    @Column(column = COLUMNS.ADDRESS)
    public long address;
    @Column(column = COLUMNS.CAREER)
    public long career;
    @Column(column = COLUMNS.SPECIALTY)
    public long specialty;
    @Column(column = COLUMNS.VERIFIED)
    public long verified;
    @Column(column = COLUMNS.ROBOT_AVATAR)
    public String robotAvatar;

    public TbAccountInfo() {
        super();
    }


    /**
     * Builds a fresh Info whose pin and app come from the arguments, not from this row; app_pin is
     * derived from both with CommonUtil.formatAppPin. Only nickname, avatar and robotAvatar are
     * copied from the account, so every other Info field keeps its default.
     */
    public Info fillInfoByAccount(String wid, String dId) {
        Info info = new Info();
        info.pin = wid;
        info.app = dId;

        info.app_pin = CommonUtil.formatAppPin(info.pin, info.app);
        info.nickname = this.nickname;
        info.avatar = this.avatar;
        info.robotAvatar = this.robotAvatar;
        return info;
    }

    @Override
    public String toString() {
        return "TbAccountInfo{" +
                "myKey='" + myKey + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mallName='" + mallName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", mallType=" + mallType +
                ", avatar='" + avatar + '\'' +
                ", status=" + status +
                ", signature='" + signature + '\'' +
                ", level=" + level +
                ", isPCOnline=" + isPCOnline +
                ", supplierName='" + supplierName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupId=" + groupId +
                ", mallId=" + mallId +
                ", idNo=" + idNo +
                ", address=" + address +
                ", career=" + career +
                ", specialty=" + specialty +
                ", verified=" + verified +
                '}';
    }
}
