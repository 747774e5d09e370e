// Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: only what the
// app's share code calls. A share is handed to the Weibo app (package com.sina.weibo) as a send
// intent; its answer comes back to the share screen as extras that handleWeiboResponse reads.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;

    @Override
    String text() {
        if (multiMessage == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (multiMessage.mediaObject != null) {
            text.append(multiMessage.mediaObject.title).append(' ');
        }
        if (multiMessage.textObject != null) {
            text.append(multiMessage.textObject.text).append(' ');
        }
        if (multiMessage.mediaObject != null) {
            text.append(multiMessage.mediaObject.actionUrl);
        }
        return text.toString().trim();
    }
}
