package com.jd.jss.sdk.service;

import com.jd.jss.sdk.security.JCSCredentials;

/**
 * A client of the JSS storage service, signed in with a key pair.
 */
public abstract class JCSService {
    protected final JCSCredentials credentials;

    protected JCSService(JCSCredentials credentials) {
        this.credentials = credentials;
    }
}
