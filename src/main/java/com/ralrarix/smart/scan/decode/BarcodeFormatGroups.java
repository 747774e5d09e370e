package com.ralrarix.smart.scan.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode formats a picture is decoded for, in three groups: two-dimensional codes, product
 * (retail) codes and the other one-dimensional (industrial) codes.
 */
final class BarcodeFormatGroups {
    static final Set<BarcodeFormat> FIRST_FORMAT_GROUP = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417));
    static final Set<BarcodeFormat> SECOND_FORMAT_GROUP = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED));
    static final Set<BarcodeFormat> THIRD_FORMAT_GROUP = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR));

    private BarcodeFormatGroups() {
    }
}
