/*
 * Parses a JSON callback string into a flat model holding a type, a send flag, text or image
 * content, and a link url. The model can then say whether it is an image, a link, or unusable.
 * modelFromJson reads the type before the content because the type decides whether content is a
 * plain string or an object holding url and text.
 */
package jd.dd.waiter.ui.chat.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DDChatH5CallBackModel {
    /**
     * type (消息类型,1为文本 2为图片 3、4为链接)
     */
    public int type = -1;
    /**
     * flag 标志本次回调是发送操作还是粘贴操作
     */
    public boolean sendFlg = false;
    /**
     * content (当type=1时，为文本内容,当type=2时为图片地址，其他类型为content中的text)
     */
    public String content;
    /**
     * 类型不为 1、2 时 为content中的url
     */
    public String url;
    /**
     * url缓存
     */
    public ArrayList<String> mcacheUrls;

    public boolean isImg() {
        return this.type == 2;
    }

    public boolean isLinkUrl() {
        return this.type == 4||this.type==3;
    }

    /**
     * The cache list is created once, and each call appends the current url and then the content
     * to it, skipping empty ones. With url "u" and content "t", two calls return [u, t, u, t].
     */
    public ArrayList<String> getUrls() {
        if (mcacheUrls == null) {
            mcacheUrls = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(url)) {
            mcacheUrls.add(url);
        }
        if (!TextUtils.isEmpty(content)) {
            mcacheUrls.add(content);
        }
        return mcacheUrls;
    }

    /**
     * Returns true when the model cannot be used: either type was never set and is still -1, or
     * both content and url are empty.
     */
    public boolean checkInvalidate() {
        if (type == -1) {
            return true;
        }
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(url)) {
            return true;
        }
        return false;
    }

    /**
     * 构造函数
     *
     * @param json JSON字符串
     * @return 对象
     */
    public static DDChatH5CallBackModel modelFromJson(String json) {
        DDChatH5CallBackModel model = new DDChatH5CallBackModel();

        JSONObject jsonObject = JSONObject.parseObject(json);

        if (jsonObject.containsKey("type")) {
            model.type = jsonObject.getIntValue("type");
        }
        if (jsonObject.containsKey("flag")) {
            model.sendFlg = jsonObject.getBoolean("flag");
        }
        if (jsonObject.containsKey("content")) {
            // If the type key is missing, type stays -1 and content is read as an object, the same
            // way as for the link types. For example, {"type":3,"content":{"url":"u","text":"t"}}
            // gives url "u" and content "t".
            if (model.type == 1 || model.type == 2) {
                model.content = jsonObject.getString("content");
            } else {
                // 其他类型的content为json对象，取其中的url和text
                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                if (jsonObject1 != null) {
                    if (jsonObject1.containsKey("url")) {
                        model.url = jsonObject1.getString("url");
                    }
                    if (jsonObject1.containsKey("text")) {
                        model.content = jsonObject1.getString("text");
                    }
                }
            }
        }
        return model;
    }
}
