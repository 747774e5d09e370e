// Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: only what the
// app's share code calls. A share is handed to the Weibo app (package com.sina.weibo) as a send
// intent; its answer comes back to the share screen as extras that handleWeiboResponse reads.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
