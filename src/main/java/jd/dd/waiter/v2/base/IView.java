package jd.dd.waiter.v2.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface IView {

    /**
     * AbstractPresenter calls this once in its constructor and keeps the activity it returns.
     */
    FragmentActivity getFragmentActivity();

    Fragment getFragment();

    /**
     * 显示空页面布局; 没有数据, 需要显示"没有XXX"提示信息的布局
     * <p>
     * 在层级结构上, 如果显示了空页面布局, 则隐藏主体内容布局;
     */
    void showBlankLayout();

    /**
     * 隐藏空布局
     * <p>
     * 在层级结构上, 如果显示了主体布局, 则隐藏空页面布局;
     */
    void hideBlankLayout();

    /**
     * 显示加载信息对话框
     */
    void showLoading();

    /**
     * 隐藏加载信息对话框
     */
    void hideLoading();

    /**
     * 显示错误信息
     */
    void showError(String error);
}
