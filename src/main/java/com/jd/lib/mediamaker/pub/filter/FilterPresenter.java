package com.jd.lib.mediamaker.pub.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * Colour filters of the editors. A filter is a lookup-table picture (a 512x512 PNG of 8x8 tiles:
 * 64 blue levels, each tile red across and green down); processFilter maps every pixel through it
 * and blends the result with the original by strength (0..1).
 */
public class FilterPresenter {

    public static Bitmap processFilter(Context context, Bitmap original, String lutPath, float strength) {
        if (original == null || original.isRecycled() || TextUtils.isEmpty(lutPath) || !new File(lutPath).isFile()) {
            return null;
        }
        Bitmap lut = BitmapFactory.decodeFile(lutPath);
        if (lut == null || lut.getWidth() < 512 || lut.getHeight() < 512) {
            return null;
        }
        int width = original.getWidth();
        int height = original.getHeight();
        int[] pixels = new int[width * height];
        original.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] table = new int[512 * 512];
        lut.getPixels(table, 0, 512, 0, 0, 512, 512);
        float s = Math.max(0f, Math.min(1f, strength));
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24;
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            int blue = b * 63 / 255;
            int tileX = (blue % 8) * 64;
            int tileY = (blue / 8) * 64;
            int q = table[(tileY + g * 63 / 255) * 512 + tileX + r * 63 / 255];
            int nr = (int) (r + (((q >> 16) & 0xff) - r) * s);
            int ng = (int) (g + (((q >> 8) & 0xff) - g) * s);
            int nb = (int) (b + ((q & 0xff) - b) * s);
            pixels[i] = (a << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
