/*
 * Holds the settings of one gateway request. Each setter returns the request itself so calls
 * chain; only the logger is fixed at construction, and every other field stays null until its
 * setter runs.
 */
package com.weltetia.lib.light_http_toolkit.http;

import com.weltetia.lib.light_http_toolkit.encrypt.EncryptManager;
import com.weltetia.lib.light_http_toolkit.log.Logger;

/**
 * One gateway request, configured by {@link RequestFactory#createHttpRequest()}.
 */
public class HttpRequest {

    /**
     * The only final field; the others can be set again at any time.
     */
    private final Logger logger;
    private String url;
    private EncryptManager encryptManager;
    private String appId;
    private String secretKey;
    private String sdkVersion;
    private String gatewayClient;

    public HttpRequest(Logger logger) {
        this.logger = logger;
    }

    /**
     * Setters may be called in any order and more than once; the last value set wins.
     */
    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setEncryptManager(EncryptManager encryptManager) {
        this.encryptManager = encryptManager;
        return this;
    }

    public HttpRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public HttpRequest setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public HttpRequest setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public HttpRequest setGatewayClient(String gatewayClient) {
        this.gatewayClient = gatewayClient;
        return this;
    }
}
