package com.weltetia.lib.light_http_toolkit.encrypt;

import com.weltetia.lib.light_http_toolkit.http.SdkConfig;

/**
 * Holds the encryption settings of one request factory; the requests it creates share it.
 */
public class EncryptManager {

    private final SdkConfig config;

    public EncryptManager(SdkConfig config) {
        this.config = config;
    }
}
