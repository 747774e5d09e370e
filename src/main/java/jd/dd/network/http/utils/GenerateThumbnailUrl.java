/*
 * Builds image download addresses, optionally sized as thumbnails. splitUrl cuts an absolute
 * address down to its part starting at jfs with splitTail, checks that part with isTailUrl, and
 * only then lets makeUrl add the image host and the /ee/ path. Any other input is returned
 * unchanged.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Random;

import jd.dd.config.ConfigCenter;
import jd.dd.utils.DensityUtil;

/**
 * 根据原图生成的缩略图地址
 */
public class GenerateThumbnailUrl {

	public static int SIZE_SEND_IMAGE = DensityUtil.getWidthPixels() / 2;

	/**
	 * 生成缩略图
	 * @param oldUrl 原始地址
	 * @param width 缩略图宽度
	 * @param height 缩略图高
	 * @return 原始图地址或者缩略图地址
	 */
	public static String splitUrl(String oldUrl, int width, int height, String trakId) {
		// Falls back to the input, so null, empty or non-jfs addresses come back as given.
		String newUrl = oldUrl;
		if(!TextUtils.isEmpty(oldUrl)) {
			String tailUrl = splitTail(oldUrl);
			if (isTailUrl(tailUrl)) {
				newUrl = GenerateThumbnailUrl.makeUrl(width, height, tailUrl, trakId);
			}
		}
		return newUrl;
	}

	// 从绝对地址中获取相对地址
	public static String splitTail(String url) {
		String trakId = url;
		if(!TextUtils.isEmpty(trakId)) {
			String orig = trakId;
			orig = orig.toLowerCase();
			if (orig.startsWith("http://") || orig.startsWith("https://")) {
				// Cuts from the first jfs found case-insensitively, e.g. an http address whose
				// path ends in jfs/t1/a.jpg leaves jfs/t1/a.jpg.
				int pos = url.toLowerCase().indexOf("jfs");
				if (pos > 0) {
					trakId = url.substring(pos, url.length());
				}
			}
		}
		return trakId;
	}

	// 判断是否为相对地址
	public static boolean isTailUrl(String url) {
		if(!TextUtils.isEmpty(url)) {
			// 相对url
			return url.toLowerCase().startsWith("jfs");
		}else{
			return false;
		}
	}

	public static String makeUrl(String key, String trakId) {
		return makeUrl(0, 0, key, trakId);
	}

	public static String makeUrl(int width, int height, String key, String trakId) {
		if (isTailUrl(key)) {
			ArrayList<String> extraUrl = new ArrayList<>();
            extraUrl.add(ConfigCenter.Domain.IMAGE_ADDRESS());
			int urlIndex = getUrlIndex();
			String serverAddr;
			// The list holds a single host, so any index other than 0 from getUrlIndex falls back
			// to that first host.
			if (urlIndex < 0 || urlIndex >= extraUrl.size()) {
				serverAddr = extraUrl.get(0);
			} else {
				serverAddr = extraUrl.get(urlIndex);
			}

			// Sizes of 10 or less, including the 0, 0 passed by the two-argument overload, give
			// the unsized form; 200 by 150 gives /ee/s200x150_ followed by the key.
			if (width > 10 && height > 10) {
				key = String.format("https://%s/ee/s%dx%d_%s", serverAddr, width, height, key);
			} else {
				key = String.format("https://%s/ee/%s", serverAddr, key);
			}
		}
		return key;
	}

	private static int getUrlIndex(){
		Random rand = new Random();
		return rand.nextInt(7);
	}
}
