package jd.dd.waiter.v2.flavors.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import jd.dd.utils.WeakHandler;
import jd.dd.waiter.ui.widget.SmilyView;
import jd.dd.waiter.util.entities.SmileList;
import jd.dd.waiter.util.entities.SmilesTabResponse;

/**
 * 大表情接口定义
 */

public interface IBigJoySmilyProxy {
    /**
     * 上下文传进来
     *
     * @param context
     */
    void bindContext(Context context);

    /**
     * 初始化布局
     *
     * @param view
     */
    void initView(View view);

    /**
     * 初始化底部 Tab
     *
     */
    void initTabBottom(SmilyView smilyView);

    /**
     * 隐藏大表情页面
     */
    void hideBigJoySmily();

    /**
     * 改变大表情状态
     *
     * @param position
     */
    void changeBigSmileTabStatus(int position);

    /**
     * 大表情的列表
     *
     * @return
     */
    List<ImageView> getBigSmilyList();

    /**
     * 释放资源
     */
    void release();

    /**
     * 下载表情
     */
    void doDownBigSmile(SmileList item);

    /**
     * 更新表情 Tab
     */
    void updateSmileTab(SmilesTabResponse data);

    /**
     * 大表情接口请求
     */
    void sendBigSmileRequest(WeakHandler handler);

    /**
     * 请求分页号
     *
     * @param pageNum
     */
    void setCurrentPage(int pageNum);
}
