/*
 * Passes two listeners through an Intent by id. The public constructor stores them in a static
 * table under a new id, and writeToParcel writes only that id. CREATOR rebuilds an instance that
 * holds just the id. On that instance, the first getter call removes the pair from the table and
 * caches it in taken, so both getters answer from that one removal.
 */
package com.weltetia.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a share's listeners to the share screen (ShareActivity's "parcel" extra). Listeners
 * cannot be parcelled: they stay in this process, kept under an id that the parcel carries; the
 * share screen takes them (once) when it reads the parcel.
 */
public class ShareCallbackListenerParcel implements Parcelable {

    /**
     * Every access locks on this map. An entry stays until some instance with its id calls a
     * getter.
     */
    private static final Map<Integer, Object[]> LISTENERS = new HashMap<Integer, Object[]>();
    private static int nextId;

    private final int id;
    private Object[] taken;

    public ShareCallbackListenerParcel(ShareUtil.CallbackListener callbackListener,
                                       ShareUtil.ClickCallbackListener clickCallbackListener) {
        synchronized (LISTENERS) {
            // Pre-increment makes the first id 1, and each new parcel gets the next one.
            id = ++nextId;
            LISTENERS.put(id, new Object[]{callbackListener, clickCallbackListener});
        }
    }

    private ShareCallbackListenerParcel(Parcel in) {
        // Only the id comes back from the parcel; the listeners are looked up in the table.
        id = in.readInt();
    }

    public ShareUtil.CallbackListener getCallbackListener() {
        Object[] listeners = listeners();
        // Index 0 and index 1 follow the array order set in the constructor.
        return listeners == null ? null : (ShareUtil.CallbackListener) listeners[0];
    }

    public ShareUtil.ClickCallbackListener getClickCallbackListener() {
        Object[] listeners = listeners();
        return listeners == null ? null : (ShareUtil.ClickCallbackListener) listeners[1];
    }

    /**
     * The first call removes the entry and keeps it in taken. Another instance with the same id
     * that asks afterwards gets null.
     */
    private Object[] listeners() {
        synchronized (LISTENERS) {
            if (taken == null) {
                taken = LISTENERS.remove(id);
            }
            return taken;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareCallbackListenerParcel> CREATOR = new Creator<ShareCallbackListenerParcel>() {
        @Override
        public ShareCallbackListenerParcel createFromParcel(Parcel in) {
            return new ShareCallbackListenerParcel(in);
        }

        @Override
        public ShareCallbackListenerParcel[] newArray(int size) {
            return new ShareCallbackListenerParcel[size];
        }
    };
}
