/*
 * Raises a view's height to the largest height reported through a LiveData while the view is
 * attached to a window. The observer records each distinct value in a set. On each new value it
 * restarts a one-second delayed runnable, so a burst of values ends in a single update. The
 * runnable takes the maximum of the current height and all recorded values and writes it to the
 * layout params only when it differs.
 */
package com.weltetia.wireless.cms.widget.product

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import jd.cdyjy.market.cms.utils.LogUtil

fun View.updateProductItemViewLayout(itemHeightLiveData: LiveData<Int>) {
    LogUtil.d("updateProductItemViewLayout", " >>> ${this.hashCode()}")
    // The set lives as long as this call's closures, so values seen before a detach still count
    // after a reattach, and repeated values never trigger another update.
    val cacheValues = LinkedHashSet<Int?>()
    val updateHeightRunnable = object : Runnable {
        override fun run() {
            // Starting from the current height means the view can only grow: with height 200 and
            // recorded values 150 and 320, the result is 320.
            var height = this@updateProductItemViewLayout.height
            for (integer in cacheValues) {
                integer ?: continue
                height = height.coerceAtLeast(integer)
            }
            LogUtil.d(
                "updateProductItemViewLayout",
                "runnable.run ${this@updateProductItemViewLayout.hashCode()} , $height , ${this@updateProductItemViewLayout.height}"
            )
            if (height != this@updateProductItemViewLayout.height) {
                val layoutParams: ViewGroup.LayoutParams? =
                    this@updateProductItemViewLayout.layoutParams?.apply {
                        this.height = height
                    }
                this@updateProductItemViewLayout.layoutParams = layoutParams
            }
        }
    }
    val mObserver = object : Observer<Int> {
        override fun onChanged(integer: Int) {
            LogUtil.d(
                "updateProductItemViewLayout",
                "observer.onChanged ${this@updateProductItemViewLayout.hashCode()} $integer"
            )
            // 仅在出现新的高度值时才刷新，避免重复刷新
            if (cacheValues.add(integer)) {
                // Removing the pending run first means the update happens one second after the
                // latest new value, not once per value.
                this@updateProductItemViewLayout.removeCallbacks(updateHeightRunnable)
                this@updateProductItemViewLayout.postDelayed(updateHeightRunnable, 1000)
            }
        }
    }
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // observeForever is not bound to a lifecycle owner, so the detach callback below is
            // the only place the observer is removed.
            itemHeightLiveData.observeForever(mObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            itemHeightLiveData.removeObserver(mObserver)
        }
    })
}
