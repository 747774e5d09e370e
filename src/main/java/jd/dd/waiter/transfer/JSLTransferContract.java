/*
 * Defines the presenter/view pair for the transfer pages and the two type values. The type values
 * pick a fragment's mode and also serve as the page index in the activity.
 */
package jd.dd.waiter.transfer;

import java.util.List;

import jd.dd.waiter.v2.base.IView;

/**
 * 转接 内部转接 和外部转接
 */
public interface JSLTransferContract
{
	interface Presenter
	{
		/**
		 * 组织信息
		 */
		void getOrgOnline(String pin, String platform, String branch);

		/**
		 * 按页获取外部转接组
		 */
		void getOutVender(String pin, int pageIndex, int pageSize);
	}

	interface View extends IView
	{
		/**
		 * 获取转接 成功
		 */
		void onSucceed(List<Object> jsonObjects);

		void onFailed(String msg);
	}

	// 内部转接
	int TYPE_INNER_WAITER = 0;
	// 外部转接
	int TYPE_OUTSIDE_WAITER = 1;
}
