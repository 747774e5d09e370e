package com.jd.jss.sdk.service.multiBlock.transfer;

import com.jd.jss.sdk.service.JCSService;

/** Asks the service to join an upload's blocks into the object. */
public class MultiBlockMergeControl {
    private boolean merged;

    public void mergeBlocks(JCSService service, String bucketName, String objectName, String uploadId) {
        service.mergeBlocks(bucketName, objectName, uploadId);
        merged = true;
    }

    public boolean isMerged() {
        return merged;
    }
}
