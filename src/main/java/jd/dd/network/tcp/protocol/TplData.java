/*
 * Wraps the tplData object of a template message: a message, title, welcome text and option list.
 * Gson reads each one under the key named in its SerializedName.
 */
package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data of a welcome template message (template 40100080): message, title, welcome text and the
 * options offered.
 */
public class TplData implements Serializable {

    /**
     * Expose only matters when the Gson in use is built to skip unannotated fields; SerializedName
     * fixes the JSON key whatever the Java name is.
     */
    @Expose
    @SerializedName("tplData")
    private TplDataBean tplData;

    public TplData() {
    }

    public TplData(TplDataBean tplData) {
        this.tplData = tplData;
    }

    public TplDataBean getTplData() {
        return tplData;
    }

    /**
     * Title and welcome can be set but have no getters here, while message has both. options is
     * read-only and is null when absent.
     */
    public static class TplDataBean implements Serializable {
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("welcome")
        private String welcome;
        @Expose
        @SerializedName("options")
        private List<OptionsBean> options;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean implements Serializable {
            @Expose
            @SerializedName("optionName")
            private String optionName;

            /**
             * Returns the option's text, or null if the JSON lacked optionName.
             */
            public String getOptionName() {
                return optionName;
            }
        }
    }
}
