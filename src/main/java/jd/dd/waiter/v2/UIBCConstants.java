package jd.dd.waiter.v2;

/**
 * The chat screens' local (in-process) broadcast: its action and the extra that names the event.
 */
public interface UIBCConstants {
    String ACTION_LOCAL_NOTIFY = "local.notify";
    String EXTRA_KEY = "key";
}
