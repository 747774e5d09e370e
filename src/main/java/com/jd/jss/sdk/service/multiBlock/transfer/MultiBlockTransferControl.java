/*
 * Runs block uploads on the shared TransferManager pool and reports whether all of them succeeded.
 * multiBlockUpload submits one TransferTask per block and collects the results in completion
 * order. singleBlockUpload submits a single putBlock call and waits for it.
 */
package com.jd.jss.sdk.service.multiBlock.transfer;

import com.jd.jss.sdk.service.JCSService;
import com.jd.jss.sdk.service.constant.StatusEnum;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;

public class MultiBlockTransferControl {
	
	/**
	 * execute the whole multi-block upload 
	 * @param blockData block count, block size and uploadId
	 * @param pFile the file to upload
	 * @return true if every block was uploaded successfully
	 * @throws Exception
	 */
	public boolean multiBlockUpload(final Map<String, Object> blockData, final File pFile, final JCSService service) throws Exception {
		// The casts unbox the Integer and Long that segmentFile stores; a missing key makes
		// unboxing throw NullPointerException.
		int blockCount = (int)blockData.get("blockCount");
		long blockSize = (long)blockData.get("blockSize");
		final String uploadId = (String)blockData.get("uploadId");
		
		CompletionService<TransferState> completionService = 
			new ExecutorCompletionService<TransferState>(TransferManager.threadPool);
		for (int seq=0;seq < blockCount;seq++) {
			// Sequence numbers start at 0. With blockCount 3, tasks go out for seq 0, 1 and 2, and
			// only seq 2 is flagged as last. When the pool and its queue are full,
			// CallerRunsPolicy runs the task on this thread, so submit can block.
			completionService.submit(new TransferTask(uploadId, pFile, service,  
					blockSize, seq, (seq == blockCount - 1)));
		}
		
		boolean result = true;
		
		for(int j=0; j<blockCount; j++) {
			
			// Exactly blockCount results are taken, one per task. A task that threw makes get
			// throw ExecutionException, which leaves this method.
			Future<TransferState> tf = completionService.take();
			TransferState state = tf.get();
			if(!state.getStutus().getCode().equals(StatusEnum.JD_BLOCK_UPLOAD_SUCCESS.getCode())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * upload a single block synchronously
	 * @return true if the block was uploaded successfully
	 */
	public boolean singleBlockUpload(final String uploadId, final int blockSeqNum,
			final long blockSize, final InputStream inputStream, final JCSService service) {
		CompletionService<TransferState> completionService = 
			new ExecutorCompletionService<TransferState>(TransferManager.threadPool);
		
		completionService.submit(new Callable<TransferState>(){

			@Override
			public TransferState call() throws Exception {
				TransferState state = new TransferState(
						StatusEnum.JD_BLOCK_UPLOAD_SERVICE_FAIL, uploadId, blockSeqNum);
				state.setStutus(service.putBlock(uploadId, blockSeqNum, blockSize, inputStream));
				return state;
			}
			
		});
		
		try {
			Future<TransferState> tf = completionService.take();
			TransferState state = tf.get();
			if(state.getStutus().getCode().equals(StatusEnum.JD_BLOCK_UPLOAD_SUCCESS.getCode()))return true;
			else return false;
		} catch (Exception e) {
			return false;
		}
	}
}
