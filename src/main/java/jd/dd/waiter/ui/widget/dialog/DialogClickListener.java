package jd.dd.waiter.ui.widget.dialog;

/**
 * The two buttons of the chat SDK's input dialogs: commit with the text entered, or cancel.
 */
public interface DialogClickListener {
    void onCommitClick(String content);

    void onCancleClick();
}
