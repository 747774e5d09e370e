/*
 * Stand-in for the retail scan library's DecodeFormatManager (outside code, not served): reads the
 * barcode formats a scan asks for from its intent ("SCAN_FORMATS", comma separated, or
 * "SCAN_MODE").
 */
package com.jd.retail.scan;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

public final class DecodeFormatManager {
    private DecodeFormatManager() {
    }

    /** The formats named by the intent; null when it names none (then every format is tried). */
    public static Set<BarcodeFormat> parseDecodeFormats(Intent intent) {
        String formats = intent.getStringExtra("SCAN_FORMATS");
        if (formats != null && !formats.trim().isEmpty()) {
            Set<BarcodeFormat> set = EnumSet.noneOf(BarcodeFormat.class);
            for (String name : formats.split(",")) {
                try {
                    set.add(BarcodeFormat.valueOf(name.trim()));
                } catch (IllegalArgumentException ignored) {
                    // unknown format names are passed over
                }
            }
            return set.isEmpty() ? null : set;
        }
        String mode = intent.getStringExtra("SCAN_MODE");
        if ("QR_CODE_MODE".equals(mode)) {
            return EnumSet.of(BarcodeFormat.QR_CODE);
        }
        if ("DATA_MATRIX_MODE".equals(mode)) {
            return EnumSet.of(BarcodeFormat.DATA_MATRIX);
        }
        if ("PRODUCT_MODE".equals(mode)) {
            return EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
        }
        if ("ONE_D_MODE".equals(mode)) {
            return EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
        }
        return null;
    }
}
