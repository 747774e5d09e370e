package com.jd.jss.sdk.security;

import java.io.Serializable;

/**
 * The key pair a JSS (storage service) client signs its requests with.
 */
public class JCSCredentials implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String accessKey;
    private final String secretKey;

    public JCSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
