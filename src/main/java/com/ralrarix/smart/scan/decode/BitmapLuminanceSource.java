/*
 * Wraps an Android Bitmap as a ZXing luminance source. It converts every pixel to one grey byte
 * once, in the constructor, and then serves rows and the full matrix from that array.
 */
package com.ralrarix.smart.scan.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] pixels;
    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int [] data = new int[getWidth() * getHeight()];
        // 获取图片像素数组
        pixels = new byte[getWidth() * getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for(int i = 0; i < data.length; i++){
            // Grey is (R + 2G + B) / 4, and alpha is ignored. For example, 0xFF102030 gives (16 +
            // 64 + 48) / 4 = 32.
            pixels[i] = (byte)((((data[i] >> 16) & 0xff) + 2 * ((data[i] >> 8) & 0xff) + (data[i] & 0xff)) / 4);
        }
    }
    @Override
    public byte[] getMatrix(){
        // Returns the internal array, not a copy.
        return pixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Copies width bytes starting at y * width. The row passed in must have room for them.
        System.arraycopy(pixels, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
