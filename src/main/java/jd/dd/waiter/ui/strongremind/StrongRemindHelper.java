package jd.dd.waiter.ui.strongremind;

import jd.dd.config.SwitchCenter;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.SimpleContextProvider;
import jd.dd.waiter.util.LogUtils;

/**
 * Strong reminders ("super notify") of a waiter account: the server-side setting
 * "strong_remainder" (read back by syssetting.StrongReminder into SwitchCenter) is switched on and
 * off from the settings screens.
 */
public class StrongRemindHelper {

    /** The name of the server setting (as the server spells it). */
    static final String SETTING_NAME = "strong_remainder";

    private static final StrongRemindHelper INSTANCE = new StrongRemindHelper();

    public static StrongRemindHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the strong-reminder entries are offered: only when the host app has a strong-reminder
     * screen to open (a context provider other than the SDK's do-nothing default).
     */
    public boolean remindSwitch() {
        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
        return provider != null && !(provider instanceof SimpleContextProvider);
    }

    /** Turns the account's strong reminders on at the server and remembers it. */
    public void startStrongRemindService(String myKey) {
        switchTo(myKey, true);
    }

    /** Turns the account's strong reminders off at the server and remembers it. */
    public void stopStrongRemindService(String myKey) {
        switchTo(myKey, false);
    }

    /** Notes that the strong-reminder settings were opened for this pin. */
    public void startStrongRemindSettingLog(String pin) {
        LogUtils.d("StrongRemindHelper: strong remind setting opened by " + pin);
    }

    private void switchTo(String myKey, boolean on) {
        ServiceManager.getInstance().sendSetSysSettingMsg(myKey, SETTING_NAME, on ? "1" : "0");
        SwitchCenter.getInstance().setAllowStrongReminder(myKey, on);
    }
}
