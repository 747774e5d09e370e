/*
 * Base for serializable tree items: holds the id, parent id and expand flag that Foldable needs,
 * so a subclass only has to supply the type.
 */
package jd.dd.waiter.transfer.pojo;

import java.io.Serializable;

public abstract class JSLTranBasePojo implements Serializable, Foldable {

    private String _id;

    private String _parentId;

    /**
     * Starts false, so a new item is collapsed until expand or toggle is called.
     */
    private boolean mIsExpand;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_parentId(String _parentId) {
        this._parentId = _parentId;
    }

    @Override
    public String _getId() {
        return _id;
    }

    @Override
    public String _getParentId() {
        return _parentId;
    }

    @Override
    public boolean isExpand() {
        return mIsExpand;
    }

    @Override
    public void expand() {
        mIsExpand = true;
    }

    @Override
    public void collapse() {
        mIsExpand = false;
    }

    /**
     * Flips the flag by calling expand or collapse, so a subclass that overrides those still sees
     * every change.
     */
    public void toggle(){
        if(isExpand()){
            collapse();
        } else {
            expand();
        }
    }

}
