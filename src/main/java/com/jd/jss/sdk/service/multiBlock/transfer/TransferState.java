/*
 * Records the result of one block upload: the upload id and block number are fixed at
 * construction, while the status can be replaced afterwards, as TransferTask does once the service
 * answers.
 */
package com.jd.jss.sdk.service.multiBlock.transfer;

import com.jd.jss.sdk.service.constant.StatusEnum;

/** How one block's transfer ended: its status, upload id and block number. */
public class TransferState {
    private StatusEnum stutus;
    private final String uploadId;
    private final int blockSeqNum;

    public TransferState(StatusEnum status, String uploadId, int blockSeqNum) {
        this.stutus = status;
        this.uploadId = uploadId;
        this.blockSeqNum = blockSeqNum;
    }

    public StatusEnum getStutus() {
        return stutus;
    }

    public void setStutus(StatusEnum status) {
        this.stutus = status;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getBlockSeqNum() {
        return blockSeqNum;
    }
}
