package com.jd.jss.sdk.service;

/** Hears an object upload: bytes sent so far, and a stop (cancelled by the object's flag). */
public interface OnFileUploadListener {
    void onProgress(long bytesSent);

    void onStop();
}
