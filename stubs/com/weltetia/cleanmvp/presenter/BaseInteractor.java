// Stand-in for the maker's clean-MVP framework (com.weltetia.cleanmvp, not served anywhere): an
// interactor does a presenter's requests and posts their outcome as BaseEvents on the default EventBus.
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

public abstract class BaseInteractor {

    protected void postEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }

    /** Stops the requests under way. */
    public abstract void cancleIO();

    public abstract void clearState(int state);
}
