/*
 * Holds a user's profile, which is mapped to a database table through TbBase and @Column, and to
 * JSON through the Gson annotations. clone copies the profile into a new object, and toString
 * prints its fields.
 */
package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.dbtable.TbBase;

public class Info extends TbBase implements Serializable {
    @Column(column = "ddpin", noCase = true)
    @SerializedName("ddpin")
    @Expose
    public String ddpin;

    @Column(column = "pin", noCase = true)
    @SerializedName("pin")
    @Expose
    public String pin;

    @Column(column = "app")
    @SerializedName("app")
    @Expose
    public String app;

    @Column(column = "apppin")
    public String app_pin;

    @Column(column = "nickname")
    @SerializedName("nickname")
    @Expose
    public String nickname;

    @Column(column = "avatar")
    @SerializedName("avatar")
    @Expose
    public String avatar;

    //性别
    @Column(column = "sex")
    @SerializedName("sex")
    @Expose
    public String sex;

    //个性签名
    @Column(column = "signature")
    @SerializedName("signature")
    @Expose
    public String signature;

    //等级
    @Column(column = "grade")
    @SerializedName("grade")
    @Expose
    public String grade;

    @Column(column = "country")
    @SerializedName("country")
    @Expose
    public String country;

    @Column(column = "ddId")
    @SerializedName("ddId")
    @Expose
    public String ddId;

    @Column(column = "ddAccount")
    @SerializedName("ddAccount")
    @Expose
    public String ddAccount;

    //省份
    @Column(column = "province")
    @SerializedName("province")
    @Expose
    public String province;

    //PLUS标记
    @Column(column = "plus")
    @SerializedName("plus")
    @Expose
    public int plus;

    public String robotAvatar;

    /**
     * Builds a new Info field by field without calling super.clone and copies 12 fields. ddId,
     * ddAccount and robotAvatar are not copied, so they stay null in the copy, and inherited
     * TbBase fields keep the values a fresh Info gets.
     */
    public Info clone() {
        Info cp = new Info();
        cp.app = app;
        cp.app_pin = app_pin;
        cp.pin = pin;
        cp.ddpin = ddpin;
        cp.avatar = avatar;
        cp.country = country;
        cp.nickname = nickname;
        cp.province = province;
        cp.plus = plus;
        cp.grade = grade;
        cp.signature = signature;
        cp.sex = sex;
        return cp;
    }

    @Override
    public String toString() {
        // Covers every field declared here except robotAvatar, and prints plus unquoted because it
        // is an int.
        return "Info{" +
                "ddpin='" + ddpin + '\'' +
                ", pin='" + pin + '\'' +
                ", app='" + app + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", signature='" + signature + '\'' +
                ", grade='" + grade + '\'' +
                ", country='" + country + '\'' +
                ", ddId='" + ddId + '\'' +
                ", ddAccount='" + ddAccount + '\'' +
                ", province='" + province + '\'' +
                ", plus=" + plus +
                '}';
    }
}
