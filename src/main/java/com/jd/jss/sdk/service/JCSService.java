package com.jd.jss.sdk.service;

import com.jd.jss.sdk.security.JCSCredentials;

/**
 * A client of the JSS storage service, signed in with a key pair.
 */
public abstract class JCSService extends StorageServiceBase {

    protected JCSService(JCSCredentials credentials) {
        super(credentials);
    }
}
