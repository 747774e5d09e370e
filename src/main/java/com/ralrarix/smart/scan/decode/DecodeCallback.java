/*
 * Receives the outcome of a photo decode: a ZXing Result on success, or a failure signal with no
 * details.
 */
package com.ralrarix.smart.scan.decode;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecodeSuccess(Result result);
    void onDecodeFailure();
}
