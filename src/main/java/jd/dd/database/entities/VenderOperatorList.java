package jd.dd.database.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The purchasers related to a supplier account (one page), as the account service returns them.
 */
public class VenderOperatorList implements Serializable {
    @SerializedName("count")
    private int count;
    @SerializedName("purchaserRelationList")
    private List<PurchaserRelationListBean> purchaserRelationList;

    public int getCount() {
        return count;
    }

    public List<PurchaserRelationListBean> getPurchaserRelationList() {
        return purchaserRelationList;
    }

    public static class PurchaserRelationListBean implements Serializable {
        /** The purchaser's pin on the staff chat ("ee" app). */
        @SerializedName("purchaserCode")
        private String purchaserCode;

        public String getPurchaserCode() {
            return purchaserCode;
        }
    }
}
