package com.jd.jss.sdk.service.model;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.OnFileUploadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An object of the storage service: its key (name) in a bucket, metadata (content type, length,
 * user metadata) and its data, from a stream or an attached file. An upload reports its progress
 * to the listener and stops when the cancel flag is set.
 */
public class StorageObject {
    public static final String METADATA_HEADER_CONTENT_TYPE = "Content-Type";
    public static final String METADATA_HEADER_CONTENT_LENGTH = "Content-Length";

    private String key;
    private String bucketName;
    private final Map<String, Object> metadata = new HashMap<>();
    private transient InputStream dataInputStream;
    private File dataInputFile;
    private OnFileUploadListener onFileUploadListener;
    private volatile boolean cancelFileUploadFlag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** The object's name: its key. */
    public String getName() {
        return key;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDataInputStream(InputStream in) {
        this.dataInputFile = null;
        this.dataInputStream = in;
    }

    /** Takes the file's data, name (as key, unless one is set), length and content type. */
    public void AttachFileObject(File file) {
        this.dataInputStream = null;
        this.dataInputFile = file;
        if (key == null) {
            key = file.getName();
        }
        setContentLength(file.length());
        if (getContentType() == null) {
            setContentType(com.jd.jss.sdk.service.utils.Mimetypes.getInstance().getMimetype(file));
        }
    }

    public File getDataInputFile() {
        return dataInputFile;
    }

    public InputStream getDataInputStream() {
        if (dataInputStream == null && dataInputFile != null) {
            try {
                dataInputStream = new FileInputStream(dataInputFile);
            } catch (FileNotFoundException e) {
                throw new ServiceException("Cannot open file input stream", e);
            }
        }
        return dataInputStream;
    }

    /** Whether there is data to send (a stream or a file). */
    public boolean isHasReadSource() {
        return dataInputStream != null || (dataInputFile != null && dataInputFile.isFile());
    }

    public long getContentLength() {
        Object length = metadata.get(METADATA_HEADER_CONTENT_LENGTH);
        if (length == null) {
            return dataInputFile != null ? dataInputFile.length() : 0;
        }
        return Long.parseLong(length.toString());
    }

    public void setContentLength(long length) {
        metadata.put(METADATA_HEADER_CONTENT_LENGTH, String.valueOf(length));
    }

    public String getContentType() {
        return (String) metadata.get(METADATA_HEADER_CONTENT_TYPE);
    }

    public void setContentType(String type) {
        metadata.put(METADATA_HEADER_CONTENT_TYPE, type);
    }

    public void addMetadata(String name, Object value) {
        metadata.put(name, value);
    }

    public Object getMetadata(String name) {
        return metadata.get(name);
    }

    /** The user metadata (everything but content type and length), which a copy may replace. */
    public Map<String, Object> getModifiableMetadata() {
        Map<String, Object> map = new HashMap<>(metadata);
        map.remove(METADATA_HEADER_CONTENT_TYPE);
        map.remove(METADATA_HEADER_CONTENT_LENGTH);
        return map;
    }

    public Map<String, Object> getMetadataMap() {
        return metadata;
    }

    public OnFileUploadListener getOnFileUploadListener() {
        return onFileUploadListener;
    }

    public void setOnFileUploadListener(OnFileUploadListener listener) {
        this.onFileUploadListener = listener;
    }

    public boolean isCancelFileUploadFlag() {
        return cancelFileUploadFlag;
    }

    public void setCancelFileUploadFlag(boolean cancel) {
        this.cancelFileUploadFlag = cancel;
    }

    @Override
    public String toString() {
        return "StorageObject[" + bucketName + "/" + key + ", " + getContentLength() + " bytes]";
    }
}
