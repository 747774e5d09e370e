/*
 * Contract for items in a collapsible tree, linked to each other by id and parent id.
 */
package jd.dd.waiter.transfer.pojo;

public interface Foldable {

    String _getId();

    String _getParentId();

    int _getType();

    boolean isExpand();

    void expand();

    void collapse();

}
