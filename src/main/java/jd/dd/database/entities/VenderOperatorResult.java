package jd.dd.database.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The shop's operator (the platform's purchaser assigned to the shop), as the account service
 * returns it.
 */
public class VenderOperatorResult implements Serializable {
    @SerializedName("venderOperatorVO")
    private VenderOperatorVOBean venderOperatorVO;

    public VenderOperatorVOBean getVenderOperatorVO() {
        return venderOperatorVO;
    }

    public static class VenderOperatorVOBean implements Serializable {
        /** The operator's pin on the staff chat ("ee" app). */
        @SerializedName("erpId")
        private String erpId;
        @SerializedName("popName")
        private String popName;

        public String getErpId() {
            return erpId;
        }

        public String getPopName() {
            return popName;
        }
    }
}
