package jd.dd.waiter.v2.data.pojo;

import java.io.Serializable;

/**
 * Base of the chat list's data objects: serializable; equality and hash are those of the object
 * itself (the subclasses' fields play no part).
 */
public class BasePojo implements Serializable {

    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
