package com.jd.jss.sdk.service;

import android.os.Environment;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.constant.CommonConstants;
import com.jd.jss.sdk.service.constant.ServicePointEnum;
import com.jd.jss.sdk.service.constant.StatusEnum;
import com.jd.jss.sdk.service.model.JCSBucket;
import com.jd.jss.sdk.service.model.JCSObject;
import com.jd.jss.sdk.service.model.Status;
import com.jd.jss.sdk.service.model.StorageBucket;
import com.jd.jss.sdk.service.model.StorageObject;
import com.jd.jss.sdk.service.multiBlock.model.TransferBlock;
import com.jd.jss.sdk.service.utils.LogUtils;
import com.jd.jss.sdk.service.utils.RestUtils;
import com.jd.jss.sdk.service.utils.Validator;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base class of the JCS storage service. It validates and logs requests and
 * delegates the actual REST/HTTP work to the abstract *Impl methods.
 */
public abstract class StorageServiceBase {

	protected final String TAG = "JSS-SDK";
	protected JCSCredentials credentials = null;
	private boolean isShutdown = false;
	public static final int BUCKET_STATUS__MY_BUCKET = 0;

	protected abstract StorageBucket[] listAllBucketsImpl(ServicePointEnum servicePoint);

	protected abstract StorageObject[] listAllObjectsImpl(String bucketName,
			ServicePointEnum servicePoint);

	protected abstract StorageObject[] listAllObjectsImplPageSize(
			String bucketName, ServicePointEnum servicePoint,
			long startIndex, long lastIndex);

	protected abstract StorageObject putObjectImpl(String bucketName,
			StorageObject object, ServicePointEnum servicePoint,
			boolean resumeUpload, boolean continueUpload);

	protected abstract StorageObject putObjectImpl(String bucketName,
			StorageObject object, ServicePointEnum servicePoint,
			boolean resumeUpload, boolean continueUpload,
			OnFileUploadListener listener);

	protected abstract StorageObject putObjectImplMigration(String bucketName,
			StorageObject object, ServicePointEnum servicePoint,
			boolean resumeUpload, boolean continueUpload, boolean random);

	protected abstract StorageBucket createBucketImpl(String bucketName,
			String location, ServicePointEnum servicePoint);

	protected abstract StorageBucket createBucketImplForMigration(
			String bucketName, String location,
			ServicePointEnum servicePoint, boolean random);

	protected abstract void deleteBucketImpl(String bucketName,
			ServicePointEnum servicePoint);

	public void cancelSecretOutLink(String url) {
		LogUtils.d(TAG, "StorageServiceBase, cancelSecretOutLink(url: "+url+")");
		cancelSecretOutLinkImpl(url);
	}

	protected abstract void cancelSecretOutLinkImpl(String url);

	/**
	 * Generate an out-link for a specific object, accessible via a regular
	 * internet URL before a specified expiry time. This is used to access a
	 * particular object for download.
	 *
	 * @param bucketName
	 * @param objectKey
	 * @param invalidTime
	 * @param secret
	 * @throws ServiceException
	 * @return the out-link
	 */
	protected abstract String createOutLinkImpl(String bucketName,
			String objectKey, int invalidTime, boolean secret,
			ServicePointEnum servicePoint);

	protected abstract StorageObject headObjectImpl(String bucketName,
			String objectKey);

	protected abstract void deleteObjectImpl(String bucketName, String objectKey,
			ServicePointEnum servicePoint);

	/**
	 * Delete a specific out-link in Jcs, so that it can no longer be used to
	 * download the associated object.
	 *
	 * @param bucketName
	 *            the bucket name.
	 * @param objectKey
	 *            the object key.
	 *
	 * @throws ServiceException
	 */
	protected abstract void deleteOutLinkImpl(String bucketName,
			String objectKey, ServicePointEnum servicePoint);

	protected abstract Map<String, Object> copyObjectImpl(
			String sourceBucketName, String sourceObjectKey,
			String destinationBucketName, String destinationObjectKey,
			Map<String, Object> destinationMetadata,
			String[] ifModifiedSinceAndNoneMatchEtags);

	/**
	 * get object, optionally restricted to a byte range.
	 *
	 */
	protected abstract StorageObject getObjectImpl(String bucketName,
			String objectKey, Long byteRangeStart, Long byteRangeEnd,
			ServicePointEnum servicePoint);

	protected abstract Status fetchContinueUploadStatusImplMigration(
			String bucketName, String objectKey, boolean random);

	protected abstract String initUploadImpl(String bucketName,
			String objectName, long fileSize, String initHashStr,
			ServicePointEnum servicePoint);

	protected abstract StatusEnum putBlockImpl(String uploadId,
			int blockSequenceNum, long blockSize, InputStream dataInputStream,
			ServicePointEnum servicePoint);

	protected abstract StatusEnum putBlockImpl(String uploadId,
			TransferBlock block, ServicePointEnum servicePoint);

	protected abstract StatusEnum putBlockMappedByteBufferImpl(String uploadId,
			TransferBlock block, ServicePointEnum servicePoint);

	protected abstract void mergeBlocksImpl(String bucketName,
			String objectName, String uploadId, ServicePointEnum servicePoint);

	protected abstract String getSignatureIdentifier();

	protected abstract int getHttpPort();

	protected abstract int getHttpsPort();

	public abstract String getRestHeaderPrefix();

	public abstract String getRestMetadataPrefix();

	public abstract String getEndpoint();

	protected abstract void shutdownImpl();

	/**
	 * Creates a StorageServiceBase implementation using the given JCS
	 * credentials.
	 *
	 * @param credentials
	 *            the JCS credentials to represent the signed-in Jcs
	 *            user, or null if operating in anonymous mode.
	 */
	public StorageServiceBase(JCSCredentials credentials) {
		// This sets the static LogUtils.LOG, so constructing one service with DEBUG_ENABLED turns
		// on logging for every LogUtils caller. File output is set up before the first log line,
		// so the constructor's own message is written too.
		if(CommonConstants.DEBUG_ENABLED){
			LogUtils.LOG = true;
			LogUtils.setNeedPrintToFile(
					true,
					Environment.getExternalStorageDirectory()
							.getAbsolutePath(), false);
			LogUtils.d(TAG, "StorageServiceBase, StorageServiceBase(credentials: "+credentials+")");
		}
		// A null credentials value means anonymous mode, and isAuthenticatedConnection() then
		// reports false.
		this.credentials = credentials;
	}

	/**
	 * Marks this service as shut down and shuts down the implementation.
	 */
	public void shutdown() {
		LogUtils.d(TAG, "StorageServiceBase, shutdown() ---->");
		// The flag is set before shutdownImpl, so isShutdown() returns true even if shutdownImpl
		// throws.
		isShutdown = true;
		shutdownImpl();
	}

	public boolean isShutdown() {
		LogUtils.d(TAG, "StorageServiceBase, isShutdown() ---->");
		return isShutdown;
	}

	/**
	 * @return true if this StorageService is able to access its JCS
	 *         resources using an authenticated account.
	 */
	public boolean isAuthenticatedConnection() {
		LogUtils.d(TAG, "StorageServiceBase, isAuthenticatedConnection() ---->");
		return (this.credentials != null);
	}

	/**
	 * @return the JCS credentials this service uses for its signed-in
	 *         identity, or null if anonymous.
	 */
	public JCSCredentials getProviderCredentials() {
		LogUtils.d(TAG, "StorageServiceBase, getProviderCredentials() ---->");
		return this.credentials;
	}

	/**
	 * Lists all buckets associated with the signed-in account.
	 *
	 * @return JCS buckets associated with the signed-in account.
	 *
	 * @throws ServiceException
	 */
	public StorageBucket[] listAllBuckets() {
		LogUtils.d(TAG, "StorageServiceBase, listAllBuckets() ---->");
		// All bucket listing goes to the PLATFORM service point.
		return listAllBucketsImpl(ServicePointEnum.PLATFORM);
	}

	/**
	 * Shortcut or convenience method for listObjects(bucketName, null, null, 1000).
	 */
	public StorageObject[] listObjects(String bucketName) {
		LogUtils.d(TAG, "StorageServiceBase, listObjects(bucketName: " + bucketName
				+ ")");
		return listObjects(bucketName, null, null, 1000);
	}

	/**
	 * Convenience method, which returns a subset of the objects.
	 *
	 * @param bucketName
	 * @param startIndex
	 * @param lastIndex
	 * @return objects between startIndex and lastIndex.
	 */
	public StorageObject[] listObjectsPageSize(String bucketName,
			long startIndex, long lastIndex) {
		LogUtils.d(TAG, "StorageServiceBase, listObjectsPageSize" + "(bucketName: "
				+ bucketName + ", startIndex:" + startIndex + ", lastIndex:"
				+ lastIndex + ")");
		return listObjectsPageSize(bucketName, null, null, 1000, startIndex,
				lastIndex);
	}

	/**
	 * Convenience method for listObjects(bucket.getName(), null, null, 1000).
	 */
	public StorageObject[] listObjects(StorageBucket bucket) {
		LogUtils.d(TAG, "StorageServiceBase, listObjects(bucket: " + bucket + ")");
		return listObjects(bucket.getName(), null, null, 1000);
	}

	/**
	 * Convenience method for listObjects(bucketname, prefix,
	 * delimiter, 1000).
	 */
	public StorageObject[] listObjects(String bucketName, String prefix,
			String delimiter) {
		LogUtils.d(TAG, "StorageServiceBase, listObjects(bucketName: " + bucketName
				+ ", prefix:" + prefix + ", delimiter:" + delimiter + ")");
		return listObjects(bucketName, prefix, delimiter, 1000);
	}

	/**
	 * Lists all objects in a bucket. The prefix, delimiter and
	 * maxListingLength are only logged; all objects of the bucket are listed.
	 *
	 * @param bucketName
	 *            - the bucket to list all objects for.
	 * @param prefix
	 * @param delimiter
	 * @param maxListingLength
	 */
	public StorageObject[] listObjects(String bucketName, String prefix,
			String delimiter, long maxListingLength) {
		LogUtils.d(TAG, "StorageServiceBase, listObjects" + "(bucketName: "
				+ bucketName + ", prefix:" + prefix + ", delimiter:" + delimiter
				+ ", maxListingLength:" + maxListingLength + ")");
		// prefix, delimiter and maxListingLength do not affect the request. The whole bucket is
		// listed from the PLATFORM service point.
		return listAllObjectsImpl(bucketName, ServicePointEnum.PLATFORM);
	}

	/**
	 * Lists the objects of a bucket between startIndex and lastIndex. The
	 * prefix, delimiter and maxListingLength are only logged.
	 *
	 * @param bucketName
	 * @param prefix
	 * @param delimiter
	 * @param maxListingLength
	 * @return the objects between startIndex and lastIndex.
	 */
	public StorageObject[] listObjectsPageSize(String bucketName, String prefix,
			String delimiter, long maxListingLength, long startIndex,
			long lastIndex) {
		LogUtils.d(TAG, "StorageServiceBase, listObjectsPageSize"
				+ "(bucketName: " + bucketName + ", prefix:" + prefix
				+ ", delimiter:" + delimiter + ", maxListingLength:"
				+ maxListingLength + ", startIndex:" + startIndex
				+ ", lastIndex:" + lastIndex + ")");
		// Only startIndex and lastIndex reach the implementation.
		return listAllObjectsImplPageSize(bucketName, ServicePointEnum.PLATFORM,
				startIndex, lastIndex);
	}

	/**
	 * Creates a bucket with the given name.
	 *
	 * @return the new bucket.
	 * @throws ServiceException
	 */
	public StorageBucket createBucket(String bucketName) {
		LogUtils.d(TAG, "StorageServiceBase, createBucket(bucketName: "
				+ bucketName + ")");
		this.validBucket(bucketName);
		return createBucketImpl(bucketName, null, ServicePointEnum.PLATFORM);
	}

	/**
	 * Creates a bucket with the given name for migration.
	 *
	 * @return the new bucket.
	 * @throws ServiceException
	 */
	public StorageBucket createBucket(String bucketName, boolean random) {
		LogUtils.d(TAG, "StorageServiceBase, createBucket(bucketName: "
				+ bucketName + ", flag:" + random + ")");
		this.validBucket(bucketName);
		return createBucketImplForMigration(bucketName, null,
				ServicePointEnum.PLATFORM, random);
	}

	/**
	 * Creates a bucket. If it is important to know whether the bucket name is
	 * used before attempting this create operation, use getBucket(bucketName)
	 * to check the name first.
	 *
	 * @param bucket
	 *            the bucket to create.
	 *
	 * @return the new bucket.
	 * @throws ServiceException
	 *
	 */
	public StorageBucket createBucket(StorageBucket bucket) {
		LogUtils.d(TAG, "StorageServiceBase, createBucket(bucket: " + bucket + ")");
		// Unlike createBucket(String), this overload does not run validBucket on the name.
		return createBucketImpl(bucket.getName(), null, ServicePointEnum.PLATFORM);
	}

	/**
	 * Retrieve a previously created bucket.
	 *
	 * @param bucketName
	 *            the bucket name to retrieve
	 *
	 * @return the bucket or null if it is not among the listed buckets.
	 *
	 * @throws ServiceException
	 */
	public StorageBucket getBucket(String bucketName) {
		LogUtils.d(TAG, "StorageServiceBase, getBucket(bucketName: " + bucketName
				+ ")");
		// Each lookup lists every bucket from the service and scans them in order. Names match
		// exactly and case-sensitively, so a null bucketName returns null.
		StorageBucket[] buckets = listAllBuckets();
		for (int i = 0; i < buckets.length; i++) {
			if (buckets[i].getName().equals(bucketName)) {
				return buckets[i];
			}
		}
		return null;
	}

	public StorageBucket getOrCreateBucket(String bucketName) {
		LogUtils.d(TAG, "StorageServiceBase, getOrCreateBucket(bucketName: "
				+ bucketName + ")");

		// The lookup and the create are separate requests. When the bucket is not listed,
		// createBucket validates the name, so an invalid name throws ServiceException instead of
		// returning null.
		StorageBucket bucket = getBucket(bucketName);
		if (bucket == null) {
			bucket = createBucket(bucketName);
		}
		return bucket;
	}

	/**
	 * Deletes the specified bucket.
	 *
	 * @param bucket
	 *            the bucket to delete.
	 *
	 * @throws ServiceException
	 */
	public void deleteBucket(StorageBucket bucket) {
		LogUtils.d(TAG, "StorageServiceBase, deleteBucket(bucketName: " + bucket
				+ ")");
		deleteBucketImpl(bucket.getName(), ServicePointEnum.PLATFORM);
	}

	/**
	 * Deletes the specified bucket.
	 *
	 * @param bucketName
	 *            the name of the bucket to delete.
	 *
	 * @throws ServiceException
	 */
	public void deleteBucket(String bucketName) {
		LogUtils.d(TAG, "StorageServiceBase, deleteBucket(bucketName: " + bucketName
				+ ")");
		deleteBucketImpl(bucketName, ServicePointEnum.PLATFORM);
	}

	/**
	 * Generate an out-link for a specific object, accessible via a regular
	 * internet URL before a specified expiry time. This is used to access a
	 * particular object for download.
	 *
	 * @param bucketName
	 *
	 *            the bucket name.
	 * @param objectName
	 *
	 *            the name of the object within its bucket, used to name file if
	 *            download it
	 * @param invalidTime
	 * @throws ServiceException
	 *
	 * @return the out-link for downloading the object
	 *
	 */
	public String createOutLink(String bucketName, String objectName,
			int invalidTime) {
		// The object name is filtered before it is logged and sent. createSecretOutLink passes its
		// name to the implementation as given.
		objectName = RestUtils.stringFilter(objectName);
		LogUtils.d(TAG, "StorageServiceBase, createOutLink(bucketName: "
				+ bucketName + ", objectName:" + objectName + ", invalidTime:"
				+ invalidTime + ")");

		return createOutLinkImpl(bucketName, objectName, invalidTime, false,
				ServicePointEnum.OUTLINKSERVICEPOINT);
	}

	/**
	 * Generate an out-link for a specific object, accessible via a regular
	 * internet URL before a specified expiry time. This is used to access a
	 * particular object for download.
	 *
	 * @param bucket
	 *            the bucket.
	 * @param object
	 *            the object within its bucket.
	 *            used to name file if download it
	 * @param invalidTime
	 * @throws ServiceException
	 *
	 * @return the out-link for downloading the object
	 */
	public String createOutLink(StorageBucket bucket, StorageObject object,
			int invalidTime) {
		LogUtils.d(TAG, "StorageServiceBase, createOutLink(bucketName: "
				+ bucket + ", object:" + object + ", invalidTime:" + invalidTime
				+ ")");
		// The object's name is used here, not its key.
		return createOutLink(bucket.getName(), object.getName(), invalidTime);
	}

	/**
	 * Generate a secret out-link from the specified bucket name and
	 * object name.
	 *
	 * @param bucketName
	 *            the bucket name.
	 * @param objectName
	 *            the object key.
	 * @param invalidTime
	 * @return the secret out-link of the object.
	 *
	 */
	public String createSecretOutLink(String bucketName, String objectName,
			int invalidTime) {
		LogUtils.d(TAG, "StorageServiceBase, createSecretOutLink(bucketName: "
				+ bucketName + ", objectName:" + objectName + ", invalidTime:"
				+ invalidTime + ")");

		return createOutLinkImpl(bucketName, objectName, invalidTime, true,
				ServicePointEnum.OUTLINKSERVICEPOINT);
	}

	/**
	 * Check whether certain object exists in certain bucket
	 *
	 * @param bucketName
	 *            the name of certain bucket
	 * @param objectKey
	 *            the name of certain object
	 * @throws ServiceException
	 *             service exception
	 *
	 * @return whether this object is in certain this bucket
	 */
	public boolean isObjectInBucket(String bucketName, String objectKey) {
		LogUtils.d(TAG, "StorageServiceBase, isObjectInBucket(bucketName: " + bucketName
				+ ")");
		// Absence is signalled only by headObject returning null. Exceptions from headObjectImpl
		// propagate instead of yielding false.
		return (headObject(bucketName, objectKey) == null) ? false : true;
	}

	/**
	 * get the continue-upload status of an object for migration.
	 *
	 * @param bucketName
	 * @param objectKey
	 * @param random
	 * @return the upload status
	 */
	public Status fetchContinueUploadStatusMigration(String bucketName,
			String objectKey, boolean random) {
		LogUtils.d(TAG, "StorageServiceBase, fetchContinueUploadStatusMigration"
				+ "(bucketName: " + bucketName + ", objectKey:" + objectKey
				+ ", flag:" + random + ")");
		return this.fetchContinueUploadStatusImplMigration(bucketName,
				objectKey, random);
	}

	/**
	 * Makes the first step to upload the file by multi block, on the storage
	 * service. And obtains the uploadId using store service;
	 *
	 * @param bucketName
	 *            the bucket which stores the uploading file.
	 * @param objectName
	 *            the file's name.
	 * @param fileSize
	 *            the file size
	 * @param initHashStr
	 *            the file's md5
	 *
	 * @throws ServiceException
	 *             service exception
	 *
	 * @return the uploadId, which is generated when initial the upload action,
	 *         and used to identity the uploading file in a bucket.
	 */
	public String initMultiBlockUpload(String bucketName, String objectName,
			long fileSize, String initHashStr) {
		LogUtils.d(TAG, "StorageServiceBase, initMultiBlockUpload" + "(bucketName: "
				+ bucketName + "," + "objectName: " + objectName + ","
				+ "fileSize: " + fileSize + "," + "md5: " + initHashStr
				+ ")");
		// This is the first step of a multi-block upload. The returned uploadId must be passed to
		// every putBlock call and then to mergeBlocks. All three use the MULTIBLOCKTRANSFER
		// service point.
		return this.initUploadImpl(bucketName, objectName, fileSize,
				initHashStr, ServicePointEnum.MULTIBLOCKTRANSFER);
	}

	/**
	 * Put the file block to the storage service.
	 *
	 * @param uploadId
	 *            the uploadId.(which is generated when initiate the upload
	 *            action).
	 * @param blockSequenceNum
	 *            the block sequence number.
	 * @param blockSize
	 *            the block size
	 * @param dataInputStream
	 *            the block data as inputStream.
	 *
	 * @throws ServiceException
	 * @return the status of putting the block with blockSequenceNum.
	 */
	public StatusEnum putBlock(String uploadId, int blockSequenceNum,
			long blockSize, InputStream dataInputStream) {
		LogUtils.d(TAG, "StorageServiceBase, putBlock" + "(uploadId: " + uploadId
				+ "," + "blockSeqNum: " + blockSequenceNum + ","
				+ "blockSize: " + blockSize + "," + "is: " + dataInputStream
				+ ")");
		return this.putBlockImpl(uploadId, blockSequenceNum, blockSize,
				dataInputStream, ServicePointEnum.MULTIBLOCKTRANSFER);
	}

	/**
	 * Put the file block to the storage service.
	 *
	 * @param uploadId
	 *            the uploadId.(which is generated when initiate the upload
	 *            action).
	 * @param transferBlock
	 *            the block which will be transferred.
	 *
	 * @throws ServiceException
	 *
	 * @return the status of putting the block.
	 */
	public StatusEnum putBlock(String uploadId, TransferBlock transferBlock) {
		LogUtils.d(TAG, "StorageServiceBase, putBlock" + "(uploadId: " + uploadId
				+ ", block:" + transferBlock + ")");
		return this.putBlockImpl(uploadId, transferBlock,
				ServicePointEnum.MULTIBLOCKTRANSFER);
	}

	/**
	 * Put the file block to the storage service.
	 *
	 * @param uploadId
	 *            the uploadId.(which is generated when initiate the upload
	 *            action).
	 * @param transferBlock
	 *            the block data.
	 * @throws ServiceException
	 * @return the status of putting the block.
	 */
	public StatusEnum putBlockMappedByteBuffer(String uploadId,
			TransferBlock transferBlock) {
		LogUtils.d(TAG, "StorageServiceBase, putBlockMappedByteBuffer"
				+ "(uploadId: " + uploadId + ", block:" + transferBlock + ")");
		return this.putBlockMappedByteBufferImpl(uploadId, transferBlock,
				ServicePointEnum.MULTIBLOCKTRANSFER);
	}

	/**
	 *
	 * @param bucketName
	 * @param object
	 * @return
	 */
	public StorageObject putObject(String bucketName, StorageObject object) {
		LogUtils.d(TAG, "StorageServiceBase, putObject(bucketName: " + bucketName
				+ ", object:" + object + ")");
		// Validation runs before any request, so an invalid bucket name or object throws
		// ServiceException without contacting the service.
		this.validBucket(bucketName);
		this.invalidObject(object);
		return this.putObjectImpl(bucketName, object, ServicePointEnum.PLATFORM,
				false, false);
	}

	/**
	 *
	 * @param bucketName
	 * @param object
	 * @return
	 */
	public StorageObject putObject(String bucketName, StorageObject object,
			OnFileUploadListener listener) {
		LogUtils.d(TAG, "StorageServiceBase, putObject(bucketName: " + bucketName
				+ ", object:" + object + ")");
		this.validBucket(bucketName);
		this.invalidObject(object);
		return this.putObjectImpl(bucketName, object, ServicePointEnum.PLATFORM,
				false, false, listener);
	}

	/**
	 *
	 * @param bucketName
	 * @param object
	 * @param random
	 * @return object .
	 */
	public StorageObject putObjectMigration(String bucketName,
			StorageObject object, boolean random) {
		LogUtils.d(TAG, "StorageServiceBase, putObjectMigration(bucketName: "
				+ bucketName + ", object:" + object + ", flag:" + random + ")");
		this.validBucket(bucketName);
		this.invalidObject(object);
		return this.putObjectImplMigration(bucketName, object,
				ServicePointEnum.PLATFORM, false, false, random);
	}

	/**
	 * upload the object into the bucket.
	 *
	 * @param bucket
	 * @param object
	 * @return the uploaded object.
	 *
	 */
	public StorageObject putObject(StorageBucket bucket, StorageObject object) {
		LogUtils.d(TAG, "StorageServiceBase, putObject(bucket: " + bucket
				+ ", object:" + object + ")");
		this.validBucket(bucket.getName());
		this.invalidObject(object);

		// This behaves like the listener overload called with a null listener.
		return putObjectImpl(bucket.getName(), object,
				ServicePointEnum.PLATFORM, false, false, null);
	}

	/**
	 * continue uploading the object into the bucket.
	 *
	 * @param bucket
	 * @param object
	 * @return the uploaded object.
	 */
	public StorageObject putObjectContinue(StorageBucket bucket,
			StorageObject object) {

		LogUtils.d(TAG, "StorageServiceBase, putObjectContinue(bucket: " + bucket
				+ ", object:" + object + ")");

		// Unlike putObject, this path skips validBucket and invalidObject and passes true for both
		// resumeUpload and continueUpload.
		return this.putObjectImpl(bucket.getName(), object,
				ServicePointEnum.PLATFORM, true, true, null);
	}

	/**
	 * This method allows you to copy and optionally rename an object.
	 *
	 * @param sourceBucketName
	 *            the name of the bucket in which the source object is stored.
	 * @param sourceObjectKey
	 *            the key under which the source object is stored.
	 * @param destinationBucketName
	 *            the name of the bucket to store the new object.
	 * @param destinationObject
	 *            the object whose key names the new object and whose metadata
	 *            is used when replaceMetadata is true.
	 * @param replaceMetadata
	 *            if true, the metadata of the destination object is sent with
	 *            the copy. If false, no metadata is sent.
	 * @param ifModifiedSinceAndNoneMatchEtags
	 *            only logged.
	 *
	 * @return the result of the copy operation.
	 */
	public Map<String, Object> copyObject(String sourceBucketName,
			String sourceObjectKey, String destinationBucketName,
			StorageObject destinationObject, boolean replaceMetadata,
			String[] ifModifiedSinceAndNoneMatchEtags) {
		LogUtils.d(TAG, "StorageServiceBase, copyObject" + "(sourceBucketName: "
				+ sourceBucketName + ", sourceObjectKey:" + sourceObjectKey
				+ ", destinationBucketName: " + destinationBucketName
				+ ", destinationObject:" + destinationObject
				+ ",, replaceMetadata: " + replaceMetadata + ", ifMatchTags:"
				+ ifModifiedSinceAndNoneMatchEtags + ")");
		// With replaceMetadata false, the metadata map sent is null. destinationObject must be
		// non-null either way, since its key is read below.
		Map replaceMetadataMap = null;
		if (replaceMetadata) {
			replaceMetadataMap = destinationObject.getModifiableMetadata();
		}

		// The conditional ETag array is only logged; the implementation always receives null for
		// it.
		return this.copyObjectImpl(sourceBucketName, sourceObjectKey,
				destinationBucketName, destinationObject.getKey(),
				replaceMetadataMap, null);
	}

	public Map<String, Object> copyObject(String sourceBucketName,
			String sourceObjectKey, String destinationBucketName,
			StorageObject destinationObject, boolean replaceMetadata) {
		LogUtils.d(TAG, "StorageServiceBase, copyObject" + "(sourceBucketName: "
				+ sourceBucketName + ", sourceObjectKey:" + sourceObjectKey
				+ ", destinationBucketName: " + destinationBucketName
				+ ", destinationObject:" + destinationObject
				+ ", replaceMetadata:" + replaceMetadata + ")");
		return this.copyObject(sourceBucketName, sourceObjectKey,
				destinationBucketName, destinationObject, replaceMetadata, null);
	}

	/**
	 * This method allows you to move an object to a new bucket and optionally
	 * rename it. <br>
	 * This operation is performed by copying the object associated with the
	 * existing object key to a new key and deleting the existing object.
	 *
	 * @param sourceBucketName
	 *            the name of the bucket in which the source object is stored.
	 * @param sourceObjectKey
	 *            the key under which the source object is stored.
	 * @param destinationBucketName
	 *            the name of the bucket to move the object to.
	 * @param destinationObject
	 * @param replaceMetadata
	 *            description of param copy.
	 * @return the result of the copy; an exception thrown while deleting the
	 *         source object is stored under the key "DeleteException".
	 */
	public Map<String, Object> moveObject(String sourceBucketName,
			String sourceObjectKey, String destinationBucketName,
			StorageObject destinationObject, boolean replaceMetadata) {
		LogUtils.d(TAG, "StorageServiceBase, moveObject(sourceBucketName: "
				+ sourceBucketName + ", sourceObjectKey:" + sourceObjectKey
				+ ", destinationBucketName: " + destinationBucketName
				+ ", destinationObject:" + destinationObject
				+ ", replaceMetadata:" + replaceMetadata + ")");
		// The copy runs first, and any exception from it propagates. So the source object is
		// deleted only after a copy that returned normally.
		Map<String, Object> result = this.copyObject(sourceBucketName,
				sourceObjectKey, destinationBucketName, destinationObject,
				replaceMetadata);
		// A failed delete does not throw. The caller must look for the "DeleteException" key in
		// the returned map to tell a full move from a copy that left the source in place. This put
		// needs the map returned by copyObjectImpl to accept new entries.
		try {
			// Delete the source object.
			this.deleteObject(sourceBucketName, sourceObjectKey);
		} catch (Exception ex) {
			// Add the delete exception to the result map rather than throwing it, because the
			// copy operation still succeeded.
			result.put("DeleteException", ex);
		}
		return result;
	}

	/**
	 * Renames an object by copying it to a new key within the same bucket
	 * and deleting the original object.
	 *
	 * @param bucketName
	 *            the bucket name.
	 * @param sourceObjectKey
	 *            name of the source object to rename.
	 * @param destinationObject
	 *            the object carrying the new key.
	 *
	 * @return the result of the move.
	 */
	public Map<String, Object> renameObject(String bucketName,
			String sourceObjectKey, StorageObject destinationObject) {
		LogUtils.d(TAG, "StorageServiceBase, renameObject(bucketName: "
				+ bucketName + ", sourceObjectKey:" + sourceObjectKey
				+ ", destinationObject:" + destinationObject + ")");

		// Copy the old object to a new key, and delete the old object.
		return this.moveObject(bucketName, sourceObjectKey, bucketName,
				destinationObject, false);
	}

	/**
	 * @param bucketName
	 *            bucket name.
	 * @param object
	 *            the object whose metadata is updated.
	 * @return the result of copying the object onto itself with the new
	 *         metadata.
	 *
	 */
	public Map<String, Object> updateObjectMetadata(String bucketName,
			StorageObject object) {
		LogUtils.d(TAG, "StorageServiceBase, updateObjectMetadata(bucketName: "
				+ bucketName + ", object:" + object + ")");
		String sourceObjectKey = object.getKey();
		// The object is copied onto itself (source key equals destination key) with
		// replaceMetadata true, so its modifiable metadata is sent.
		return this.copyObject(bucketName, sourceObjectKey, bucketName, object,
				true);
	}

	/**
	 * Delete an object.
	 *
	 * @param bucketName
	 *            bucket name
	 * @param objectKey
	 *            object name
	 *
	 * @throws ServiceException
	 */
	public void deleteObject(String bucketName, String objectKey) {
		LogUtils.d(TAG, "StorageServiceBase, deleteObject(bucketName: "
				+ bucketName + ", objectKey:" + objectKey + ")");
		deleteObjectImpl(bucketName, objectKey, ServicePointEnum.PLATFORM);
	}

	/**
	 * Deletes an object.
	 *
	 * @param bucket
	 *            the bucket with the object you are deleting.
	 * @param object
	 *            the object to delete.
	 * @throws ServiceException
	 */
	public void deleteObject(StorageBucket bucket, StorageObject object) {
		LogUtils.d(TAG, "StorageServiceBase, deleteObject(bucket: " + bucket
				+ ", object:" + object + ")");
		// object.getName() is used as the key here, whereas copy and metadata updates use
		// getKey().
		deleteObjectImpl(bucket.getName(), object.getName(),
				ServicePointEnum.PLATFORM);
	}

	/**
	 * Delete a specific out-link in Jcs, so that it can no longer be used to
	 * download the associated object.
	 *
	 * @param bucketName
	 *            the bucket name.
	 * @param objectKey
	 *            the object key.
	 *
	 * @throws ServiceException
	 */
	public void invalidOutLink(String bucketName, String objectKey) {
		LogUtils.d(TAG, "StorageServiceBase, invalidOutLink(bucketName: "
				+ bucketName + ", objectKey:" + objectKey + ")");
		// Out-link deletion goes to the same OUTLINKSERVICEPOINT service point used to create
		// links.
		deleteOutLinkImpl(bucketName, objectKey, ServicePointEnum.OUTLINKSERVICEPOINT);
	}

	/**
	 * Delete a specific out-link in Jcs, so that it can no longer be used to
	 * download the associated object.
	 *
	 * @param bucket
	 *            the bucket.
	 * @param object
	 *            the object by which the out-link was generated.
	 *
	 * @throws ServiceException
	 */
	public void invalidOutLink(StorageBucket bucket, StorageObject object) {
		LogUtils.d(TAG, "StorageServiceBase, invalidOutLink(bucket: " + bucket
				+ ", object:" + object + ")");
		invalidOutLink(bucket.getName(), object.getName());
	}

	/**
	 * get object's meta data
	 *
	 * @param bucketName
	 *            the name of bucket.
	 * @param objectKey
	 *            the name of object.
	 *
	 * @return metadata-object
	 */
	public StorageObject headObject(String bucketName, String objectKey) {
		LogUtils.d(TAG, "StorageServiceBase, headObject(bucketName: " + bucketName
				+ ", objectKey:" + objectKey + ")");
		return headObjectImpl(bucketName, objectKey);
	}

	/**
	 *
	 * @param bucketName
	 * @param objectKey
	 * @return
	 */
	public StorageObject getObject(String bucketName, String objectKey) {
		LogUtils.d(TAG, "StorageServiceBase, getObject(bucketName: " + bucketName
				+ ", objectKey:" + objectKey + ")");
		return getObject(bucketName, objectKey, null);
	}

	/**
	 *
	 * @param bucketName
	 *            name of the bucket containing the object.
	 * @param objectKey
	 *            name of the object.
	 * @param byteRangeStart
	 *
	 * @return object data.
	 *
	 */
	public StorageObject getObject(String bucketName, String objectKey,
			Long byteRangeStart) {
		LogUtils.d(TAG, "StorageServiceBase, getObject(bucketName: " + bucketName
				+ ", objectKey:" + objectKey + ", byteRangeStart:"
				+ byteRangeStart + ")");
		return this.getObjectImpl(bucketName, objectKey, byteRangeStart, null,
				ServicePointEnum.PLATFORM);
	}

	/**
	 *
	 * @param bucketName
	 *            name of the bucket containing the object.
	 * @param objectKey
	 *            name of the object.
	 * @param byteRangeStart
	 * @param byteRangeEnd
	 * @return
	 */
	public StorageObject getObject(String bucketName, String objectKey,
			Long byteRangeStart, Long byteRangeEnd) {
		LogUtils.d(TAG, "StorageServiceBase, getObject(bucketName: " + bucketName
				+ ", objectKey:" + objectKey + ", byteRangeStart: "
				+ byteRangeStart + ", byteRangeEnd:" + byteRangeEnd + ")");
		return this.getObjectImpl(bucketName, objectKey, byteRangeStart,
				byteRangeEnd, ServicePointEnum.PLATFORM);
	}

	/**
	 * Creates a StorageBucket instance to represent provider's bucket. It is
	 * necessary for StorageService concrete implementations to override this
	 * method if the concrete implementation should Service additional or
	 * non-standard JSS fields.
	 *
	 * @return
	 */
	protected StorageBucket newBucket() {
		LogUtils.d(TAG, "StorageServiceBase, newBucket() ---->");
		return new JCSBucket();
	}

	/**
	 * Creates a StorageObject to represent Jcs's object. It is necessary
	 * for StorageService concrete implementations to override this method if
	 * the concrete implementation should Service additional or non-standard
	 * Jcs fields.
	 *
	 * @return
	 */
	protected StorageObject newObject() {
		LogUtils.d(TAG, "StorageServiceBase, newObject() ---->");
		return new JCSObject();
	}

	/**
	 * Method ensures metadata item keys contain the REST metadata prefix at
	 * the start, unless they are HTTP header metadata names or already start
	 * with the REST header prefix. Content-MD5 and Content-Length items are
	 * dropped.
	 *
	 * @param metadata
	 *             A map to convert into Jcs items.
	 *
	 * @return
	 *         A map with the renamed keys.
	 */
	public Map<String, Object> renameMetadataKeys(Map<String, Object> metadata) {
		LogUtils.d(TAG, "StorageServiceBase, renameMetadataKeys(bucketName: "
				+ metadata + ")");

		Map<String, Object> renamedMetadata = new HashMap<String, Object>();
		// A null map yields an empty map, never null, so callers can iterate the result directly.
		if (metadata == null) {
			return renamedMetadata;
		}
		String key;
		Object value;
		for (Map.Entry<String, Object> entry : metadata.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();

			// Content-MD5 and Content-Length are dropped whatever their case, so they never reach
			// the request as metadata. A null key throws NullPointerException here.
			if (key.toLowerCase().equals("content-md5")
					|| key.toLowerCase().equals("content-length")) {
				continue;
			}

			// A key passes unchanged if it is a known HTTP header name or already carries the
			// header prefix. Every other key gets the metadata prefix, so "color" becomes
			// getRestMetadataPrefix() + "color". The header-name check uses the lower-cased key;
			// the prefix check is case-sensitive.
			if (!RestUtils.HTTP_HEADER_METADATA_NAMES.contains(key.toLowerCase(Locale.getDefault()))
					&& !key.startsWith(this.getRestHeaderPrefix())) {
				key = this.getRestMetadataPrefix() + key;
			}
			renamedMetadata.put(key, value);
		}
		return renamedMetadata;
	}

	/**
	 * Gets the current local time.
	 *
	 * @return an object containing the current time
	 */
	public Date getCurrentTime() {
		// currentTimeMillis is read twice, so the logged value and the returned Date can differ
		// slightly.
		LogUtils.d(TAG, "StorageServiceBase, getCurrentTime() ---->" + System.currentTimeMillis());
		return new Date(System.currentTimeMillis());
	}

	/**
	 * merge blocks to the complete file.
	 *
	 * @param bucketName
	 *            the bucket which stores the uploading file.
	 * @param objectName
	 *            the file's name.
	 * @param uploadId
	 *            the file's upload identifier which identify itself.
	 */
	public void mergeBlocks(String bucketName, String objectName,
			String uploadId) {
		LogUtils.d(TAG, "StorageServiceBase, mergeBlocks(bucketName: "
				+ bucketName + ", objectName:" + objectName + ", uploadId:"
				+ uploadId + ")");
		// Call this only after the blocks for uploadId have been put.
		mergeBlocksImpl(bucketName, objectName, uploadId,
				ServicePointEnum.MULTIBLOCKTRANSFER);
		return;
	}

	/**
	 * Throws ServiceException for a bucket name that is null or blank ("118"), longer than the
	 * limit ("116"), or containing a character Validator rejects ("117"). It returns normally
	 * otherwise.
	 */
	private void validBucket(String bucketName) {
		LogUtils.d(TAG, "StorageServiceBase, validBucket(bucketName: " + bucketName
				+ ")");

		// The null check comes first so the later Validator calls never see null. A name made only
		// of whitespace counts as empty.
		if (bucketName == null || "".equals(bucketName.trim())) {
			throw new ServiceException("Empty Bucket name",
					"118");
		}
		int bucketNameByteLen = 100;
		// The limit is 100 as measured by Validator.checkLength. The message appends the measured
		// length, e.g. "... length is more than 100<105.".
		if (!Validator.checkLength(bucketName, bucketNameByteLen)) {
			throw new ServiceException("Bucket name：" + bucketName
					+ " length is more than " + bucketNameByteLen + "<"
					+ Validator.length(bucketName) + ".",
					"116");
		}

		// This check runs last, so a name that is both too long and has a bad character reports
		// "116".
		if (!Validator.checkSpecialChar(bucketName)) {
			throw new ServiceException("Bucket name: " + bucketName
					+ ", contain invalidate characator.",
					"117");
		}
	}

	/**
	 * Throws ServiceException with an "object"-prefixed code when the object cannot be uploaded,
	 * and returns normally otherwise. A null object throws NullPointerException on the first
	 * check.
	 */
	private void invalidObject(StorageObject localObject) {
		LogUtils.d(TAG, "StorageServiceBase, invalidObject(object: " + localObject
				+ ")");

		// Checks run in this order: data source, size, blank name, name length. An object that
		// breaks several rules reports only the first. For example, one with no input stream and a
		// blank name throws object119, not object118.
		if (localObject.getDataInputStream() == null
				|| !localObject.isHasReadSource()) {
			throw new ServiceException("object's data source is null",
					"object119");
		}
		// The trailing L makes the whole product a long: 5 * 1024 * 1024 * 1024L = 5368709120
		// bytes (5 GiB). Without it the int product would wrap to 1073741824. Because the test is
		// >=, an object of exactly 5 GiB is rejected.
		if (localObject.getContentLength() >= 5 * 1024 * 1024 * 1024L) {
			throw new ServiceException("object's content length over 5g",
					"object120");
		}
		if (localObject.getName() == null
				|| "".equals(localObject.getName().trim())) {
			throw new ServiceException("Empty Object name",
					"object118");
		}
		int objectNameByteLen = 100;
		if (!Validator.checkLength(localObject.getName(), objectNameByteLen)) {
			throw new ServiceException("Object name：" + localObject.getName()
					+ " length is more than " + objectNameByteLen + "<"
					+ Validator.length(localObject.getName()) + ".",
					"object116");
		}
	}
}
