package jd.dd.waiter.ui.base;

/**
 * A screen served by BaseUIHelper: the service callbacks of BaseHelpInterface, plus the cancel of
 * the helper's request (progress) dialog.
 */
public interface BaseUIHelpInterface extends BaseHelpInterface {
    void onRequestDialogCancel();
}
