package jd.dd.waiter.ui.widget.atUser;

/**
 * "@" typed in a group chat's input: the member to mention is to be picked.
 */
public interface OnAtListener {
    void onAt();
}
