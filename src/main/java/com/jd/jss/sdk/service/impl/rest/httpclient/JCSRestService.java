package com.jd.jss.sdk.service.impl.rest.httpclient;

import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.JCSService;

/**
 * The JSS client that talks to the service over its REST interface (host and timeout from
 * ConfigManager).
 */
public class JCSRestService extends JCSService {
    public JCSRestService(JCSCredentials credentials) {
        super(credentials);
    }
}
