// Stand-in for the maker's clean-MVP framework (com.weltetia.cleanmvp, not served anywhere): a
// presenter of a view V; it is registered on the default EventBus from its creation (its view
// unregisters it when it closes) and gets its interactor's BaseEvents in onEvent / onEventMainThread.
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

public abstract class BasePresenter<V> {

    protected BasePresenter() {
        EventBus.getDefault().register(this);
    }

    protected abstract void onAttach(V view);

    protected abstract void onDetach(V view);

    protected abstract void onSuspend();

    /** An event, on the thread that posted it. */
    public abstract void onEvent(BaseEvent event);

    /** An event, on the main thread. */
    public abstract void onEventMainThread(BaseEvent event);

    /** The view that stands in while none is attached. */
    protected abstract V createNullObject();
}
