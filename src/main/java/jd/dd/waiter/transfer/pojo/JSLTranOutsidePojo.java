/*
 * Tree item for an outside vendor. convert copies the vendor fields from an OutsideVenderEntity
 * data bean, and the Gson annotations give JSON keys equal to the field names. convert does not
 * touch the id and parent id inherited from the base class, and those fields carry no @Expose, so
 * they have to be set separately.
 */
package jd.dd.waiter.transfer.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.business.org.entities.OutsideVenderEntity;

public class JSLTranOutsidePojo extends JSLTranBasePojo {

    /**
     * 供应商名字
     */
    @Expose
    @SerializedName("venderName")
    private String venderName;
    /**
     * 接待小组内客服数量
     */
    @Expose
    @SerializedName("waiterSize")
    private int waiterSize;
    @Expose
    @SerializedName("appId")
    private String appId;
    /**
     * 供应商ID
     */
    @Expose
    @SerializedName("venderId")
    private String venderId;
    /**
     * 在线客服数量
     */
    @Expose
    @SerializedName("onlineSize")
    private int onlineSize;
    /**
     * 默认接待小组ID
     */
    @Expose
    @SerializedName("defGid")
    private long defGid;

    /**
     * Copies six fields one to one; a null bean returns early and leaves the current values in
     * place.
     */
    public void convert(OutsideVenderEntity.Data.DataBean bean) {
        if (bean == null) return;
        setVenderId(bean.getVenderId());
        setVenderName(bean.getVenderName());
        setAppId(bean.getAppId());
        setDefGid(bean.getDefGid());
        setOnlineSize(bean.getOnlineSize());
        setWaiterSize(bean.getWaiterSize());
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public int getWaiterSize() {
        return waiterSize;
    }

    public void setWaiterSize(int waiterSize) {
        this.waiterSize = waiterSize;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public int getOnlineSize() {
        return onlineSize;
    }

    public void setOnlineSize(int onlineSize) {
        this.onlineSize = onlineSize;
    }

    public long getDefGid() {
        return defGid;
    }

    public void setDefGid(long defGid) {
        this.defGid = defGid;
    }

    /**
     * Always reports type 0 for this item kind.
     */
    @Override
    public int _getType() {
        return 0;
    }
}
