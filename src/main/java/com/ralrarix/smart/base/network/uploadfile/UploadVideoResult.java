package com.ralrarix.smart.base.network.uploadfile;

/**
 * Reply of the file upload: code "0" is success; on success message carries the URL of the
 * stored file.
 */
public class UploadVideoResult {

    public String code;

    public String message;

    public UploadVideoResult(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
