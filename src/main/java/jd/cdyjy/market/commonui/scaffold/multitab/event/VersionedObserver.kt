/*
 * Wraps an observer so it skips the value already present when the wrapper was created: it records
 * the shared sequence at construction and forwards nothing until that sequence changes, after
 * which the real observer receives every value.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.event

import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicInteger

internal class VersionedObserver<T>(currentSeq: AtomicInteger, observer: Observer<in T>) :
    Observer<T> {
    private val seq: AtomicInteger

    private val observer: Observer<in T>

    private val version: Int

    private var guard: Observer<in T>

    init {
        this.seq = currentSeq
        this.observer = observer
        version = currentSeq.get()
        guard = Observer<T> { t ->
            if (seq.get() != version) {
                //for volatile data(seq is different)
                guard = this@VersionedObserver.observer
                guard.onChanged(t)
            }
        }
    }

    override fun onChanged(t: T) {
        guard.onChanged(t)
    }
}
