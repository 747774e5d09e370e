/*
 * Combines the view-facing and model-listener callbacks into one contract that a quick-reply page
 * implements. Through it the business layer can bind a model, refresh, release resources and react
 * to page selection.
 */
package jd.dd.waiter.ui.quickreplay.interf;

import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;

/**
 * 统一接口 给 业务逻辑层调用
 */
public interface DDQuickViewHolderInterface extends DDQuickViewFaceListener, IDDQuickReplyModelListener {

    void bindViewModel(DDQuickReplyModelBasic model);
    // 重新加载数据状态
    void refreshData();
    // 释放资源
    void releaseResource();
    // 是不是被选中了
    void setSelection();
    // 如果tab切换隐藏菜单
    void onPageUnSelected();
    void onPageSelected();

    /**快捷短语的类型**/
    int getQuickReplyType();
}
