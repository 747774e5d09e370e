package jd.dd.network.dns;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tracker service's answer: long-link addresses (IPs or a host name) grouped by port and
 * protocol.
 */
public class ResponseBean {

    @SerializedName("tcp")
    public List<IpModel> tcp;

    public static class IpModel {
        @SerializedName("ips")
        public List<String> ips;
        @SerializedName("port")
        public int port;
        @SerializedName("protocol")
        public String protocol;
    }
}
