package com.jd.feedback;

import android.net.Uri;
import android.util.Base64;

import com.jd.feedback.network.FeedbackRequestHelper;
import com.jd.feedback.network.result.FeedbackRequestResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Uploads a feedback's pictures one after another (openFeedbackImage, the picture as Base64) and
 * emits the url the service stored each one at. A picture that cannot be read or stored emits
 * nothing, so the callers see fewer urls than pictures.
 */
public final class FeedbackUploader {

    public static Observable<String> uploadImages(List<Uri> uris) {
        return upload(uris, false, null);
    }

    /** Pictures of a reply to the feedback feedbackId. */
    public static Observable<String> uploadImages(List<Uri> uris, String feedbackId) {
        return upload(uris, true, feedbackId);
    }

    public static Observable<String> uploadReplyImages(List<Uri> uris, String replyId) {
        return upload(uris, true, replyId);
    }

    private static Observable<String> upload(List<Uri> uris, boolean isReply, String feedbackId) {
        return Observable.fromIterable(uris).concatMap(uri -> {
            String image;
            try {
                image = Base64.encodeToString(read(uri), Base64.NO_WRAP);
            } catch (IOException e) {
                return Observable.<String>empty();
            }
            return FeedbackRequestHelper.submitImageFeedback(isReply, image, feedbackId)
                    .map(FeedbackRequestResult::getData)
                    .onErrorResumeNext(error -> Observable.empty());
        });
    }

    private static byte[] read(Uri uri) throws IOException {
        InputStream in = FeedbackSDK.getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
