package jd.dd.config;

import java.util.List;

import jd.dd.database.framework.dbtable.TbTracker;

/**
 * One server environment of the chat SDK: its scheme, the long-link trackers and the hosts of its
 * HTTP services.
 */
public interface EnvConfig {

    int getServerEnv();

    String getHttpsType();

    String getHttpType();

    /** Long-link addresses, the first one tried first. */
    List<TbTracker> defaultTrackers();

    /** Address of the tracker service (the long-link address list). */
    String trackerLocateHost();

    /** Host of the HTTP gateway of the chat server (group, session-log and member calls). */
    String httpGateway();

    /** Base url of the color API gateway (no trailing slash). */
    String colorGateway();

    String colorAppId();

    String colorSecretKey();

    Domain domain();

    /**
     * Hosts of the chat SDK's web services, each without a trailing slash.
     */
    interface Domain {
        String DOMAIN_SOA();

        String HOST_TAB();

        String HOST_PLUG();

        String HOST_SHORTCUT();

        String DOMAIN_EULA();

        String HISTORY_CHAT_MESSAGE();

        String HOST_DDMS();

        String HOST_APP_DD();

        String DOMAIN_FILE();

        String IMAGE_ADDRESS();
    }
}
