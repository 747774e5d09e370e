/*
 * Acts as a MutableLiveData whose new observers do not receive the value set before they
 * subscribed, only later ones: every setValue bumps a shared counter, and each observer is wrapped
 * in a VersionedObserver tied to that counter.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicInteger

open class VolatileLiveData<T> : MutableLiveData<T>() {
    private val version = AtomicInteger(0)
    /**
     * Maps each caller's observer to its wrapper so removeObserver can find the wrapper actually
     * registered with LiveData; observing with the same observer twice replaces the stored
     * wrapper.
     */
    private val observers: HashMap<Observer<in T>, Observer<T>> = HashMap()

    override fun setValue(value: T?) {
        version.incrementAndGet()
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val versionedObserver = VersionedObserver(version, observer)
        observers[observer] = versionedObserver
        super.observe(owner, versionedObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        val versionedObserver = VersionedObserver(version, observer)
        observers[observer] = versionedObserver
        super.observeForever(versionedObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val versionedObserver = observers[observer]
        if (versionedObserver != null) {
            observers.remove(observer)
            super.removeObserver(versionedObserver)
        }
    }
}
