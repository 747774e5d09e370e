package jd.dd.contentproviders.base;

import android.content.ContentProvider;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A content provider whose change notifications can be held back during a batch: between
 * startBatchOperation and endBatchOperation of some uris, changes under them are not announced; the
 * end announces each uri once.
 */
public abstract class ContentProviderWithDecorator extends ContentProvider implements ContentProviderDecorator {

    private final Set<Uri> mBatchUris = Collections.synchronizedSet(new HashSet<Uri>());

    @Override
    public void startBatchOperation(Uri... uris) {
        if (uris != null) {
            for (Uri uri : uris) {
                if (uri != null) {
                    mBatchUris.add(uri);
                }
            }
        }
    }

    @Override
    public void endBatchOperation(Uri... uris) {
        endBatchOperationWithoutNotification(uris);
        if (uris != null && getContext() != null) {
            for (Uri uri : uris) {
                if (uri != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            }
        }
    }

    @Override
    public void endBatchOperationWithoutNotification(Uri... uris) {
        if (uris != null) {
            for (Uri uri : uris) {
                mBatchUris.remove(uri);
            }
        }
    }

    /**
     * Drops every pending batch, so later changes are announced at once again.
     */
    @Override
    public boolean clearContents() {
        mBatchUris.clear();
        return true;
    }

    /**
     * True while a batch covers the uri: same authority and a batch path that is the uri's path
     * or a whole-segment prefix of it.
     */
    protected boolean isInBatch(Uri uri) {
        synchronized (mBatchUris) {
            for (Uri batch : mBatchUris) {
                if (batch.getAuthority() != null && batch.getAuthority().equals(uri.getAuthority())
                        && uri.getPath() != null && batch.getPath() != null
                        && (uri.getPath().equals(batch.getPath())
                        || uri.getPath().startsWith(batch.getPath().endsWith("/")
                        ? batch.getPath() : batch.getPath() + "/"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
