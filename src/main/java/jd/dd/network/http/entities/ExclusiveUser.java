package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Answers of the exclusive-customer service: whether the chat shows the exclusive-customer entry
 * (ExclusiveUserQuery), and which customers are exclusive ones (ExclusiveUserList).
 */
public class ExclusiveUser implements Serializable {

    public static class ExclusiveUserQuery implements Serializable {
        @Expose
        @SerializedName("data")
        public Data data;

        public static class Data implements Serializable {
            /** The entry is shown for this customer. */
            @Expose
            @SerializedName("show")
            public boolean show;
        }
    }

    public static class ExclusiveUserList implements Serializable {
        /** Customer pin -> its exclusive state. */
        @Expose
        @SerializedName("data")
        public Map<String, Integer> data;
    }
}
