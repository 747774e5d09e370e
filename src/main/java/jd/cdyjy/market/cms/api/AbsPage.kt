/*
 * Ties a Fragment to a PageViewModel. When the view is made, it observes the model's start and
 * result LiveData for as long as the view lives, and asks for a FIRST load only if no result is
 * kept yet. The subclass supplies the page code and draws whatever the callbacks hand it.
 */
package jd.cdyjy.market.cms.api

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import jd.cdyjy.market.cms.entity.FloorEntity
import jd.cdyjy.market.cms.repo.PageViewModel

/**
 * A CMS page: loads its page data when its view is made and on request, and hands the subclass
 * the load's start, its floors, background and result.
 */
abstract class AbsPage : Fragment(), IPage {

    /**
     * Scoped to this fragment rather than its view, so the model and its last result survive when
     * the view is destroyed and made again.
     */
    protected val viewModel: PageViewModel by lazy {
        ViewModelProvider(this)[PageViewModel::class.java]
    }

    override fun lifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are dropped when the view is destroyed. On a new view, LiveData replays
        // the last value, so the floors and background are bound again without a new request.
        viewModel.loadStarted.observe(viewLifecycleOwner) {
            onLoadStarted(it, viewModel.hasData)
        }
        viewModel.loadResult.observe(viewLifecycleOwner) { result ->
            if (result.type == ResultType.SUCCESS) {
                // Only a SUCCESS result binds floors and background. EMPTY and FAILED go straight
                // to onLoadFinished and leave the shown floors untouched.
                result.page?.pageFloors?.let { bindFloors(it) }
                setBackground(result.page?.pageStyle)
            }
            onLoadFinished(result.type, result.msg, viewModel.hasData)
        }
        // A kept result means a load has already finished for this fragment, so a rebuilt view
        // reuses it.
        if (viewModel.loadResult.value == null) {
            getPageData(LoadType.FIRST)
        }
    }

    open fun getPageData(loadType: LoadType) {
        viewModel.requestPageData(pageCode(), loadType)
    }

    abstract fun onLoadStarted(type: LoadType, hasData: Boolean)

    abstract fun onLoadFinished(type: ResultType, msg: String?, hasData: Boolean)

    abstract fun setBackground(properties: Map<String, Any?>?)

    abstract fun pageCode(): String

    abstract fun bindFloors(floors: List<FloorEntity>)
}
