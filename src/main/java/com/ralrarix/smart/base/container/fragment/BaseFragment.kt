/*
 * Base fragment that logs each lifecycle callback with the concrete class name and reports a page
 * view once the view is created. Subclasses opt in to the report by overriding initPageMark.
 */
package com.ralrarix.smart.base.container.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.statistics.StatisticsTracker

/**
 * 生命周期相关
 */
abstract class BaseFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a fragment whose view is recreated, for example when it
        // comes back from the back stack, reports again. The first two elements are passed by
        // position and the third as the named pageParam, which may be null.
        val pageInfo = initPageMark()
        pageInfo?.let {
            StatisticsTracker.trackPageView(
                it.first,
                it.second,
                pageParam = it.third
            )
        }
    }

    /**
     * 初始化上报埋点信息
     * @return Triple<第一个pageid, 第二个pagename, 第三个modeid< -1或者null代表页面打点>>
     */
    /** The page's id for the page-view reports; the screens name their own. */
    open fun initJdPageMark(): String? = null

    /**
     * Returning null, as the default does, means no page view is reported for this fragment.
     */
    open fun initPageMark(): Triple<String, String, String?>? {
        return null   //默认为空
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // this::class resolves to the runtime subclass, so each log line names the concrete screen
        // rather than BaseFragment.
        LogUtils.log("${this::class.java.name}    onCreate:")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.log("${this::class.java.name}    onStart:")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("${this::class.java.name}    onResume:")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.log("${this::class.java.name}    onPause:")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.log("${this::class.java.name}    onStop:")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.log("${this::class.java.name}    onDestroyView :")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.log("${this::class.java.name}    onDestroy:")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.log("${this::class.java.name}    onDetach:")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.log("${this::class.java.name}    setUserVisibleHint isVisibleToUser:$isVisibleToUser")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.log("${this::class.java.name}    onConfigurationChanged")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.log("${this::class.java.name}    onHiddenChanged hidden:$hidden")
    }

}
