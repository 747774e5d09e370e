package com.jd.jss.sdk.service.multiBlock.transfer;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.exceptions.common.Base64;
import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.JCSService;
import com.jd.jss.sdk.service.impl.rest.httpclient.JCSRestService;
import com.jd.jss.sdk.service.model.StorageObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 
 * 多块传输管理
 * 
 *
 */
public class TransferManager {
	
	private static final int COREPOOLSIZE = 6;
	private static final int MAXIMUMPOOLSIZE = 10;
	private static final long KEEPALIVETIME = 60;
	private static BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(MAXIMUMPOOLSIZE);
	private static final TimeUnit UNIT = TimeUnit.SECONDS;
	
	/**
	 * Static, so shared by every TransferManager. It keeps 6 core threads and allows up to 10
	 * threads with a queue of 10. When both are full, CallerRunsPolicy runs the task on the
	 * submitting thread instead of rejecting it.
	 */
	public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(COREPOOLSIZE, MAXIMUMPOOLSIZE,
			KEEPALIVETIME, UNIT, taskQueue ,new ThreadPoolExecutor.CallerRunsPolicy());
	
	private TMConfig configuration = TMConfig.getInstance();
	
	private MultiBlockTransferControl multiBlockTransferControl;
	
	private MultiBlockMergeControl mergeControl;
	
	private JCSService jcsService;
	
	public TransferManager(JCSCredentials awsCredentials) {
		jcsService = new JCSRestService(awsCredentials);
	}

	/**
	 * segment the original file
	 * @param fileSize
	 * @return block number and block size
	 */
	private Map<String, Object> segmentFile(long fileSize){
		
		Map<String, Object> blockData = new HashMap<String, Object>();
		
		long blockSize = configuration.getBlockSize();
		int blockCount = 1;
		int maxBlockCount = configuration.getMaxBlockCount();
		long thresholdSize = configuration.getThresholdSize();
		
		// Files below the threshold stay as one block. Example: fileSize 23 and blockSize 10 give
		// k = 2 with remainder 3, so 3 blocks. With maxBlockCount 4 and fileSize 103, k = 10
		// reaches the cap, so 4 blocks of 103 / 4 = 25 bytes. The truncated 3 bytes go to the last
		// block. blockSize must be non-zero here.
		if(fileSize >= thresholdSize) {
			long k = fileSize / blockSize;
			if(k < maxBlockCount) {
				blockCount = fileSize % blockSize == 0 ? (int)k : (int)k+1;
			}else {
				blockCount = configuration.getMaxBlockCount();
				blockSize = fileSize / blockCount;
			}
		}
		blockData.put("blockCount", blockCount);
		blockData.put("blockSize", blockSize);
		
		return blockData;
	}
	
	
	public boolean multiBlockUpload(String bucketName, StorageObject object){
		File pFile = object.getDataInputFile();
		return multiBlockUpload(bucketName, object.getKey(), pFile);
	}
	
	public boolean multiBlockUpload(String bucketName, String objectName, File pFile){
		System.currentTimeMillis();
		Map<String, Object> blockData = initMultiBlockUpload(bucketName, objectName, pFile); 
		System.currentTimeMillis();
		if(blockData == null)
			throw new ServiceException("multiBlock upload init failed");
		if((int)blockData.get("blockCount") == 1)
			return true;
		
		System.currentTimeMillis();
		boolean uploadSuccess = this.startMultiBlockUpload(pFile, blockData);
		if(!uploadSuccess) {
			throw new ServiceException("some block upload failed");
		}
		
		System.currentTimeMillis();
		System.currentTimeMillis();
		// Merging starts only after every block reported success.
		boolean mergeSuccess = mergeMultiBlock(bucketName, objectName, (String)blockData.get("uploadId"));
		System.currentTimeMillis();
		return mergeSuccess;
	}
	
	/**
	 * Base64 of the MD5 of the whole file, read through its own stream. Returns null for anything
	 * that is not a regular file and on any read failure.
	 */
	private String getMD5(File pFile){
		if(!pFile.isFile()){
			return null;
		}
		MessageDigest digest = null;
		FileInputStream in=null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(pFile);
			while((len=in.read(buffer, 0, 1024))!=-1){
				digest.update(buffer, 0, len);
			}
		}catch(NoSuchAlgorithmException e){
			return null;
		}catch(FileNotFoundException e){
			return null;
		}catch(IOException e){
			return null;
		}finally {
			this.closeStream(in);
		}
		byte[] md5 = digest.digest();
		return new String(Base64.encodeBase64(md5));
	}
	
	private void closeStream(Closeable stream) {
		if(stream != null){
			try{
				stream.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * get uploadId for multiple block
	 * @return block data (blockCount 1 if the file was uploaded as a single object), or null if it could not be opened
	 */
	private Map<String, Object> initMultiBlockUpload(String bucketName, String objectName, File pFile){
		// Returns null when the file cannot be opened. A failed MD5 throws instead.
		long fileSize = pFile.length();
		InputStream objectInputStream = null;
		try {
			objectInputStream = new FileInputStream(pFile);
			String md5 =this.getMD5(pFile);
			if(md5 != null){
				return this.initMultiBlockUpload(bucketName, objectName, fileSize, objectInputStream, md5);
			}else{
				throw new ServiceException("get file md5 failed");
			}
		}catch(FileNotFoundException e){
			return null;
		} finally {
			// Closed only after the inner call returns, so a single-block putObject has already
			// consumed the stream.
			closeStream(objectInputStream);
		}
	}
	
	/**
	 * get uploadId for multiple block
	 * @param inputStream
	 * @param md5
	 * @return {uploadId: String, blockCount: int, blockSize: long, bucketName: String, objectName: String}
	 */
	private Map<String, Object> initMultiBlockUpload(String bucketName, String objectName,
			long fileSize, InputStream inputStream, String md5) 	{
		Map<String, Object> blockData = segmentFile(fileSize);
		// A file that fits one block goes up as a plain object. No uploadId is created and the map
		// is returned with blockCount 1.
		if((int)blockData.get("blockCount") == 1){
			StorageObject objects=new StorageObject();
			objects.setDataInputStream(inputStream);
			objects.setKey(objectName);
			jcsService.putObject(bucketName, objects, null);
			return blockData;
		}
		String uploadId = jcsService.initMultiBlockUpload(bucketName, objectName, fileSize, md5);
		// Adds the uploadId that block uploads and the merge step read back from this map.
		blockData.put("uploadId", uploadId);
		blockData.put("bucketName", bucketName);
		blockData.put("objectName", objectName);
		return blockData;
	}
	
	
	/**
	 * upload a single block of an initialized multi-block upload
	 * @param uploadId
	 * @param blockSeqNum
	 * @param blockSize
	 * @param inputStream
	 * @return true if the block was uploaded successfully
	 */
	public boolean startBlockUpload( String uploadId, final int blockSeqNum,
			long blockSize, final InputStream inputStream) {
		
		// A fresh control per call. The field only keeps the most recent one.
		multiBlockTransferControl = new MultiBlockTransferControl();
		try {
			return multiBlockTransferControl.singleBlockUpload(uploadId, blockSeqNum, blockSize, inputStream, this.jcsService);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * start the multi-block upload
	 * @param pFile
	 * @param blockData {uploadId: String, blockCount: int, blockSize: long}
	 * @return true if every block was uploaded successfully
	 */
	private boolean startMultiBlockUpload(File pFile,  Map<String, Object> blockData){
		multiBlockTransferControl = new MultiBlockTransferControl();
		try {
			// Any exception, including one rethrown from a block task, is reported as false after
			// printing the stack trace.
			return multiBlockTransferControl.multiBlockUpload(blockData, pFile, this.jcsService);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * merge multiple blocks to a single object
	 * @param bucketName
	 * @param objectName
	 * @param uploadId
	 * @return always true
	 */
	public boolean mergeMultiBlock(  final String bucketName, final String objectName, final String uploadId){
		mergeControl = new MultiBlockMergeControl();
		// The merge outcome reaches the caller only as an exception thrown from mergeBlocks.
		mergeControl.mergeBlocks(jcsService, bucketName, objectName, uploadId);
		return true;
	}
	
	/**
	 *  关闭线程池
	 */
	public void closeThreadPool() {
		// Shuts down the static pool for every instance and puts a new one in its place, so a
		// later upload does not hand its blocks to a pool that drops them. A new pool starts no
		// thread until a task comes.
		threadPool.shutdown();
		taskQueue = new ArrayBlockingQueue<Runnable>(MAXIMUMPOOLSIZE);
		threadPool = new ThreadPoolExecutor(COREPOOLSIZE, MAXIMUMPOOLSIZE,
				KEEPALIVETIME, UNIT, taskQueue ,new ThreadPoolExecutor.CallerRunsPolicy());
	}

	public MultiBlockMergeControl getMergeControl() {
		return mergeControl;
	}

	public void setMergeControl(MultiBlockMergeControl mergeControl) {
		this.mergeControl = mergeControl;
	}
}
