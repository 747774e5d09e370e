// Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: only what the
// app's share code calls. A share is handed to the Weibo app (package com.sina.weibo) as a send
// intent; its answer comes back to the share screen as extras that handleWeiboResponse reads.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
