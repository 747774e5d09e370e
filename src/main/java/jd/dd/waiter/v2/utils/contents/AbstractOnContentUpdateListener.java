package jd.dd.waiter.v2.utils.contents;

import java.util.List;

/**
 * Listener of a content change named by its key (e.g. the help dot of the chat list); rows holds
 * the new content.
 */
public abstract class AbstractOnContentUpdateListener {

    public abstract String getKey();

    public abstract boolean isActive();

    public abstract void onContentUpdated(List<Object[]> rows);
}
