package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltetia.appshare.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.share.ShareActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sharing: opens the share screen (ShareActivity) for a ShareInfo, and what that screen shares
 * with: the channel entries of its panel, the shared url of a channel, the share's transaction,
 * the QR code of the share picture.
 */
public class ShareUtil {

    /** Told how a share went: shared to channel, cancelled, or failed. */
    public interface CallbackListener {
        void onComplete(String channel);

        void onCancel();

        void onError(String message);
    }

    /** Told of each tap on the share panel (a channel, or "Cancel"). */
    public interface ClickCallbackListener {
        void onClick(String channel);
    }

    private ShareUtil() {
    }

    /**
     * Opens the share screen for share: with one channel it shares there at once, with more it
     * shows the panel of its channels. A null share is ignored.
     */
    public static void open(Activity activity, ShareInfo share) {
        if (activity == null || share == null) {
            return;
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("action", share.getChannelsList().size() == 1 ? 2 : 1);
        intent.putExtra("shareInfo", share);
        activity.startActivity(intent);
    }

    /** Makes ready the channels' SDKs (WeChat, Weibo, QQ) for a share from activity. */
    public static void init(Activity activity) {
        WeixinUtil.getWXApi();
        WeiboUtil.getWBShareApi();
        QQUtil.getTencentInstance();
    }

    /**
     * The panel entries of channels, in their order, each a map of "channel" (its name), "image"
     * (its icon) and "text" (its label); unknown channels are left out, and so is QRCode (the
     * share picture) when withImage is false. A lottery share offers only the WeChat and QQ
     * channels.
     */
    public static ArrayList<Map<String, Object>> packChannels(List<String> channels, boolean withImage, boolean lottery) {
        ArrayList<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
        if (channels == null) {
            return entries;
        }
        for (String channel : channels) {
            int image;
            int text;
            switch (channel) {
                case "Wxfriends":
                    image = R.drawable.share_ic_wxfriends;
                    text = R.string.share_channel_wxfriends;
                    break;
                case "Wxmoments":
                    image = R.drawable.share_ic_wxmoments;
                    text = R.string.share_channel_wxmoments;
                    break;
                case "QQfriends":
                    image = R.drawable.share_ic_qqfriends;
                    text = R.string.share_channel_qqfriends;
                    break;
                case "QQzone":
                    image = R.drawable.share_ic_qqzone;
                    text = R.string.share_channel_qqzone;
                    break;
                case "Sinaweibo":
                    image = R.drawable.share_ic_sinaweibo;
                    text = R.string.share_channel_sinaweibo;
                    break;
                case "CopyURL":
                    image = R.drawable.share_ic_copyurl;
                    text = R.string.share_channel_copyurl;
                    break;
                case "QRCode":
                    if (!withImage) {
                        continue;
                    }
                    image = R.drawable.share_ic_qrcode;
                    text = R.string.share_channel_qrcode;
                    break;
                default:
                    continue;
            }
            if (lottery && !channel.startsWith("Wx") && !channel.startsWith("QQ")) {
                continue;
            }
            Map<String, Object> entry = new HashMap<String, Object>();
            entry.put("channel", channel);
            entry.put("image", image);
            entry.put("text", com.weltetia.jdsdk.JdSdk.getInstance().getApplicationContext().getString(text));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * The parts of a channel's answer transaction "<encoded url>##<channel>": {url, channel},
     * "" for a missing part.
     */
    public static String[] splitTransaction(String transaction) {
        String[] parts = {"", ""};
        if (!TextUtils.isEmpty(transaction)) {
            String[] split = transaction.split("##", 2);
            parts[0] = split[0];
            if (split.length > 1) {
                parts[1] = split[1];
            }
        }
        return parts;
    }

    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String urlDecode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** The url shared to channel: url tagged with the channel it was shared to (shareChannel). */
    public static String getShareUrl(String url, String channel) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("shareChannel", channel).build().toString();
    }

    /** The QR code of text as a 512 x 512 picture; null when text is empty or cannot be encoded. */
    public static Bitmap createQRCode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int size = 512;
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            return null;
        }
    }
}
