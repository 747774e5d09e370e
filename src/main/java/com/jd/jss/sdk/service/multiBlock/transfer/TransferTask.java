/*
 * Uploads one block of a file as a Callable that yields a TransferState. call() builds a
 * TransferBlock from the file, block size, index and last-block flag and passes it to the
 * service's putBlock under the upload id.
 */
package com.jd.jss.sdk.service.multiBlock.transfer;

import com.jd.jss.sdk.service.JCSService;
import com.jd.jss.sdk.service.constant.StatusEnum;
import com.jd.jss.sdk.service.multiBlock.model.TransferBlock;

import java.io.File;
import java.util.concurrent.Callable;

/** Sends block blockSeqNum of the file (blockSize bytes; the last block the rest) to the upload. */
public class TransferTask implements Callable<TransferState> {
    private final String uploadId;
    private final File file;
    private final JCSService service;
    private final long blockSize;
    private final int blockSeqNum;
    private final boolean isLastBlock;

    public TransferTask(String uploadId, File file, JCSService service, long blockSize, int blockSeqNum, boolean isLastBlock) {
        this.uploadId = uploadId;
        this.file = file;
        this.service = service;
        this.blockSize = blockSize;
        this.blockSeqNum = blockSeqNum;
        this.isLastBlock = isLastBlock;
    }

    @Override
    public TransferState call() {
        // Starts at the service-failure status, so if building the block or putBlock throws, the
        // exception is only printed and the task still returns this failure state instead of
        // throwing.
        TransferState state = new TransferState(StatusEnum.JD_BLOCK_UPLOAD_SERVICE_FAIL, uploadId, blockSeqNum);
        try {
            TransferBlock block = new TransferBlock(file, blockSize, blockSeqNum, isLastBlock);
            state.setStutus(service.putBlock(uploadId, block));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }
}
