// Stand-in for the maker's analytics SDK (JDMA): its settings. A plain stand-in: the values are
// kept only so the builder chain works.
package com.weltetia.jdma;

import com.weltetia.jdma.minterface.JDMABaseInfo;

public class JDMAConfig {

    private final JDMAConfigBuilder builder;

    private JDMAConfig(JDMAConfigBuilder builder) {
        this.builder = builder;
    }

    public String getSiteId() {
        return builder.siteId;
    }

    public static class JDMAConfigBuilder {
        private String uid;
        private String siteId;
        private String appDevice;
        private String channel;
        private String appVersionName;
        private String appBuildId;
        private String installationId;
        private JDMABaseInfo baseInfo;

        public JDMAConfigBuilder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public JDMAConfigBuilder siteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        public JDMAConfigBuilder appDevice(String appDevice) {
            this.appDevice = appDevice;
            return this;
        }

        public JDMAConfigBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public JDMAConfigBuilder appVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public JDMAConfigBuilder appBuildId(String appBuildId) {
            this.appBuildId = appBuildId;
            return this;
        }

        public JDMAConfigBuilder installationId(String installationId) {
            this.installationId = installationId;
            return this;
        }

        public JDMAConfigBuilder JDMABaseInfo(JDMABaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public JDMAConfig build() {
            return new JDMAConfig(this);
        }
    }
}
