// Stand-in for the login SDK's data units (jd.wjlogin_sdk.tlvtype), which no registry serves: the
// units of an answer packet in the order they came.
package jd.wjlogin_sdk.tlvtype;

import java.util.ArrayList;
import java.util.List;

public class TlvPack {

    private final List<Object> items = new ArrayList<>();

    public void add(Object tlv) {
        items.add(tlv);
    }

    /** The first unit of this type, or null. */
    public <T> T get(Class<T> type) {
        for (Object item : items) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        return null;
    }

    public int size() {
        return items.size();
    }
}
