/*
 * Looks up the content provider behind DD.DD_CONTENT_URI and, when it is an in-process
 * ContentProviderDecorator, forwards batch start, batch end and clearing calls to it. Every method
 * is synchronized on the class, so these calls run one at a time. Each does nothing, or returns
 * false, when no decorator is found.
 */
package jd.dd.contentproviders.utils;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.base.ContentProviderWithDecorator;

public class ContentProviderUtils {

	/**
	 * 开始批量操作，数据不会刷新到数据库，直到endBatchOperation被调用
	 */
	public static synchronized ContentProviderDecorator startBatchOperation(final Context context, final Uri... uris) {
		// Returns the decorator, which may be null, so the caller can pass the same instance to
		// endBatchOperation.
		final ContentProviderDecorator contentProvider = getContentProviderDecorator(context);
		if (null != contentProvider) {
			contentProvider.startBatchOperation(uris);
		}
		return contentProvider;
	}

	/**
	 * 开始批量操作，数据不会刷新到数据库，直到endBatchOperation被调用
	 */
	public static synchronized void startBatchOperation(final ContentProviderWithDecorator contentProvider, final Uri... uris) {
		if (null != contentProvider) {
			contentProvider.startBatchOperation(uris);
		}
	}

	/**
	 * 结束批量操作，刷新数据
	 */
	public static synchronized void endBatchOperation(final ContentProviderDecorator contentProvider, final Uri... uris) {
		if (null != contentProvider) {
			contentProvider.endBatchOperation(uris);
		}
	}

	/**
	 * 结束批量操作，刷新数据，但是不发通知
	 */
	public static synchronized void endBatchOperationWithoutNotification(final ContentProviderDecorator contentProvider, final Uri... uris) {
		if (null != contentProvider) {
			contentProvider.endBatchOperationWithoutNotification(uris);
		}
	}


	public static synchronized boolean clearGroupContents(Context context) {
		boolean flag = false;
		ContentProviderDecorator provider = getContentProviderDecorator(context);
		if (provider != null) {
			flag = provider.clearContents();
		}
		return flag;
	}

	public static synchronized ContentProviderDecorator getContentProviderDecorator(Context context) {
		ContentProviderDecorator contentProvider = null;
		ContentResolver contentResolver = context.getContentResolver();
		ContentProviderClient client = contentResolver.acquireContentProviderClient(DD.DD_CONTENT_URI);
		if (null != client) {
			// getLocalContentProvider returns null when the provider runs in another process, so
			// only an in-process provider yields a decorator. The client is released at once while
			// the provider reference is kept.
			ContentProvider provider = client.getLocalContentProvider();
			client.release();
			if (provider instanceof ContentProviderDecorator) {
				contentProvider = (ContentProviderDecorator) provider;
			}
		}
		return contentProvider;
	}

}
