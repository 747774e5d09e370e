/*
 * Shows the strong-reminder switch for one account key. Its initial position is read from
 * SwitchCenter for that key, and each toggle goes to sendSettingMsg, which starts or stops the
 * reminder service through StrongRemindHelper. A change is kept only if the waiter exists, the
 * network is up and the waiter is online; otherwise the switch is set back to its previous
 * position.
 */
package jd.dd.waiter.ui.setting;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

import jd.dd.config.SwitchCenter;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.strongremind.StrongRemindHelper;

public class SuperNotifySwitchLayout extends RelativeLayout implements com.jd.jmworkstation.view.SwitchView.OnStateChangedListener {

    private String myKey;
    private SwitchView mStringReminderView;

    /**
     * Built in code with the key; the key is assigned before initViews because the initial switch
     * state is looked up by it.
     */
    public SuperNotifySwitchLayout(Context context, String myKey) {
        super(context);
        this.myKey = myKey;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dd_fragment_strong_reminder, this);
        mStringReminderView = (com.jd.jmworkstation.view.SwitchView) findViewById(R.id.messageReminder);
        boolean switchStatus = SwitchCenter.getInstance().isAllowStrongReminder(myKey);
        mStringReminderView.setOpened(switchStatus);
        mStringReminderView.setOnStateChangedListener(this);
    }

    @Override
    public void toggleToOn(SwitchView v) {
        int id = v.getId();
        if (R.id.messageReminder == id) {
            sendSettingMsg(myKey, v, true);
        }
    }

    @Override
    public void toggleToOff(SwitchView v) {
        int id = v.getId();
        if (R.id.messageReminder == id) {
            sendSettingMsg(myKey, v, false);
        }
    }

    /**
     * Example: turning the switch on while offline calls setOpened(false) and shows the offline
     * toast; with no waiter for the key the switch reverts without a toast.
     */
    private void sendSettingMsg(String myKey, com.jd.jmworkstation.view.SwitchView v, boolean isOpen) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            //没有对应的 waiter，还原开关状态
            v.setOpened(!isOpen);
        } else {
            if (!CommonUtil.isNetworkAvailable() || waiter.getState().isOffLine()) {
                v.setOpened(!isOpen);
                ToastUtils.showToast(R.string.tip_add_contact_offline);
            } else {
                v.setOpened(isOpen);
                if (isOpen) {
                    StrongRemindHelper.getInstance().startStrongRemindService(myKey);
                } else {
                    StrongRemindHelper.getInstance().stopStrongRemindService(myKey);
                }
            }
        }
    }
}
