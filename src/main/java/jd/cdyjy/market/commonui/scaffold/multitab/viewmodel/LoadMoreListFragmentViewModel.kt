/*
 * Drives paged list loading for a fragment: load subscribes to a source, classifies each result
 * with a PageResultParser, and publishes the list through items and the outcome through events. A
 * refresh replaces the list and sets page to 1; a load-more merges into it and increments page. On
 * a failed refresh items becomes null, while a failed load-more only posts LOAD_MORE_FAILED.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.o

import jd.cdyjy.market.commonui.scaffold.multitab.event.LoadEvent
import jd.cdyjy.market.commonui.scaffold.multitab.parser.PageResultParser

class LoadMoreListFragmentViewModel<T> : ViewModel() {
    var refreshing: Boolean = false
    val items = MutableLiveData<List<Any>?>()
    var page = 0
    val events = MutableLiveData<LoadEvent>()
    private var disposable: Disposable? = null
    /**
     * True only while the most recently stored subscription exists and has not been disposed;
     * before any load it is false.
     */
    val isLoading: Boolean
        get() = null != disposable && !disposable!!.isDisposed

    fun load(
        singleResource: o<T>,
        refresh: Boolean,
        listener: PageResultParser<T>
    ) {
        disposable = singleResource
            .b(io.reactivex.g.a_2.b())
            .a(AndroidSchedulers.mainThread())
            .a(Consumer<T> {
                when {
                    listener.isFailure(it) -> {
                        if (refresh) {
                            // A failed refresh sets items to null, distinct from the empty list a
                            // successful empty refresh posts, so observers can tell failure apart
                            // from no data.
                            items.value = null
                        } else {
                            events.value = LoadEvent(LoadEvent.LoadEventType.LOAD_MORE_FAILED)
                        }
                    }
                    else -> {
                        if (refresh) {
                            page = 1
                        } else {
                            page++
                        }
                        // An empty load-more page is not special-cased here and still goes through
                        // mergePage with the current list.
                        if (listener.isEmptyResult(it) && refresh) {
                            items.value = ArrayList()
                            //如果不是last page, 则还有可能被加载更多
                            if (listener.isLastPage(it)) {
                                events.value = LoadEvent(LoadEvent.LoadEventType.LOAD_FINISH)
                            }
                        } else {
                            items.value = listener.mergePage(
                                it,
                                items.value as List<Any>?,
                                refresh
                            )
                            if (listener.isLastPage(it)) {
                                events.value = LoadEvent(LoadEvent.LoadEventType.LOAD_FINISH)
                            } else {
                                events.value = LoadEvent(LoadEvent.LoadEventType.LOADING)
                            }
                        }
                    }
                }
            }, Consumer<Throwable> {
                if (refresh) {
                    items.value = null
                } else {
                    events.value = LoadEvent(
                        LoadEvent.LoadEventType.LOAD_MORE_FAILED)
                }
                if (refreshing) {
                    it.printStackTrace()
                }
            })
    }

    /**
     * Disposes the current subscription if it is still active, so it posts no further items or
     * events; calling it before any load, or a second time, does nothing.
     */
    fun cancel() {
        if (null != disposable && !disposable?.isDisposed!!) {
            disposable?.dispose()
        }
    }
}
