/*
 * Subclasses ClassicsHeader without changing its behaviour; its one constructor passes a Context
 * straight on.
 */
package lorvivia.smart.refresh.layout.headers;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 下拉刷新头部：带文字与箭头的经典样式，供聊天列表等页面的 SmartRefreshLayout 使用。
 */
public class LorviViaHeader extends ClassicsHeader {

    public LorviViaHeader(Context context) {
        super(context);
    }
}
