package com.weltetia.lib.light_http_toolkit.http;

import com.weltetia.lib.light_http_toolkit.log.Logger;

/**
 * A multipart (file upload) request for one gateway function, created by
 * {@link RequestFactory#createMultipartRequest(String)}.
 */
public class MultipartRequest {

    private final String function;
    private final Logger logger;

    public MultipartRequest(String function, Logger logger) {
        this.function = function;
        this.logger = logger;
    }
}
