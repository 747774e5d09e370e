package jd.dd.contentproviders.base;

import android.net.Uri;

/**
 * Declares batch operations over the given Uris, ending with or without notification, plus
 * clearing contents.
 */
public interface ContentProviderDecorator {
    void startBatchOperation(Uri... Uris);

    void endBatchOperation(Uri... Uris);

    void endBatchOperationWithoutNotification(Uri... Uris);

    boolean clearContents();
}
