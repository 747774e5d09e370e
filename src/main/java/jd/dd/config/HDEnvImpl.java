/*
 * Builds the chat environment from the app's manifest meta-data, read anew on every call, with
 * built-in constants used when a value is empty or no application context exists. One base url
 * feeds every Domain host, the tracker host and the HTTP gateway, so a single value moves all HTTP
 * services together; defaultTrackers parses one address into a one-element tracker list.
 */
package jd.dd.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.env.BaseEnv;
import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.utils.ManifestUtils;

/**
 * The environment of this app, read from the manifest's meta-data:
 * DD_TCP_ADDRESS ("host:port", "ssl://host:port" for TLS) is the long-link server,
 * DD_HTTP_HOST the base url of the chat HTTP services (all Domain hosts and the HTTP gateway),
 * BASE_URL_COLOR_ONLINE / SELLER_COLOR_APP_ID / SELLER_COLOR_SEC_KEY the color gateway.
 * Without DD_TCP_ADDRESS the long link goes to the built-in address.
 */
public class HDEnvImpl extends BaseEnv {

    public static final String META_TCP_ADDRESS = "DD_TCP_ADDRESS";
    public static final String META_HTTP_HOST = "DD_HTTP_HOST";

    private static final String BUILT_IN_TCP = "ssl://ap-dd1.jd.com:443";
    private static final String BUILT_IN_HTTP = "https://dd.shop.example";

    private final Domain mDomain = new Domain() {
        @Override
        public String DOMAIN_SOA() {
            return http() + "/soa";
        }

        @Override
        public String HOST_TAB() {
            return http() + "/tab";
        }

        @Override
        public String HOST_PLUG() {
            return http() + "/plug";
        }

        @Override
        public String HOST_SHORTCUT() {
            return http() + "/shortcut";
        }

        @Override
        public String DOMAIN_EULA() {
            return http() + "/eula";
        }

        @Override
        public String HISTORY_CHAT_MESSAGE() {
            return http() + "/history";
        }

        @Override
        public String HOST_DDMS() {
            return http() + "/ddms";
        }

        @Override
        public String HOST_APP_DD() {
            return http() + "/appdd";
        }

        @Override
        public String DOMAIN_FILE() {
            return http() + "/file";
        }

        @Override
        public String IMAGE_ADDRESS() {
            return http() + "/img";
        }
    };

    public HDEnvImpl(int serverEnv) {
        super(serverEnv);
    }

    /**
     * Returns null when DDApp has no application yet, so every caller treats null like a missing
     * key.
     */
    private static String meta(String key) {
        Context context = DDApp.getApplication();
        return context == null ? null : ManifestUtils.getMetaValue(context, key);
    }

    private static String trimSlash(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    private static String http() {
        String host = meta(META_HTTP_HOST);
        return trimSlash(TextUtils.isEmpty(host) ? BUILT_IN_HTTP : host);
    }

    @Override
    public List<TbTracker> defaultTrackers() {
        String address = meta(META_TCP_ADDRESS);
        if (TextUtils.isEmpty(address)) {
            address = BUILT_IN_TCP;
        }
        String protocol = "TCP";
        if (address.startsWith("ssl://")) {
            protocol = "SSL";
            address = address.substring("ssl://".length());
        }
        TbTracker tracker = new TbTracker();
        int colon = address.lastIndexOf(':');
        tracker.ip = colon < 0 ? address : address.substring(0, colon);
        tracker.port = colon < 0 ? 443 : Integer.parseInt(address.substring(colon + 1));
        tracker.protocol = protocol;
        List<TbTracker> list = new ArrayList<>();
        list.add(tracker);
        return list;
    }

    @Override
    public String trackerLocateHost() {
        return http() + "/tracker";
    }

    @Override
    public String httpGateway() {
        return http();
    }

    /**
     * An unset BASE_URL_COLOR_ONLINE yields the empty string rather than null, unlike colorAppId
     * and colorSecretKey, which pass the meta-data value through and are null when absent.
     */
    @Override
    public String colorGateway() {
        String url = meta("BASE_URL_COLOR_ONLINE");
        return TextUtils.isEmpty(url) ? "" : trimSlash(url);
    }

    @Override
    public String colorAppId() {
        return meta("SELLER_COLOR_APP_ID");
    }

    @Override
    public String colorSecretKey() {
        return meta("SELLER_COLOR_SEC_KEY");
    }

    @Override
    public Domain domain() {
        return mDomain;
    }
}
