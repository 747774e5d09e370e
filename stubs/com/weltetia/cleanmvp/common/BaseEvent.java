// Stand-in for the maker's clean-MVP framework (com.weltetia.cleanmvp, not served anywhere): the
// event an interactor posts on the default EventBus for its presenter, named by its type, with a bundle.
package com.weltetia.cleanmvp.common;

import android.os.Bundle;

public class BaseEvent {

    private final String type;
    private Bundle bundle;

    public BaseEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
