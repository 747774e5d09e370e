package com.ralrarix.smart.base.widget.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * @description 进行分页加载监听，底部加载
 */
abstract class OnLoadMoreListener : RecyclerView.OnScrollListener()
