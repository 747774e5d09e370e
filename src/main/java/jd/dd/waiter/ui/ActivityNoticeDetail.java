/*
 * Shows one notice type's icon, name and summary for the account named by the intent's "key_myKey"
 * extra, and lets the user turn its alert on or off or clear all of its stored notices. The alert
 * switch writes straight into the notice-type map held by AppConfig, and onDestroy saves that
 * whole map to the database. Clearing runs through a confirmation dialog, then loader 0, whose
 * TaskLoader runs the deletion. When the loader finishes, a success message is shown and a
 * notice-changed broadcast goes out.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.concurrent.Callable;

import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.widget.WiperSwitch;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TaskLoader;

/**
 * 商家连连看通知详情页面
 */
public class ActivityNoticeDetail extends BaseActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Boolean>, WiperSwitch.OnChangedListener {
    /**
     * Intent key for the serialized TbNoticeType; getIntent writes it and onContentChanged reads
     * it back with getSerializableExtra and a cast.
     */
    private final static String EXTRA_MESSAGE_TYPE = "MessageType";

    private TbMySetting mSettings;
    private TbNoticeType mType;

    private ImageView icon;
    private TextView mName;
    private TextView mSummary;
    private WiperSwitch mMessageToggle;
    private String myKey;


    /**
     * Only the notice type is packed here, so a caller that needs the account must add the
     * "key_myKey" extra itself, because onCreate reads it.
     */
    public static Intent getIntent(Context cxt, TbNoticeType type) {
        Intent intent = new Intent(cxt, ActivityNoticeDetail.class);
        intent.putExtra(EXTRA_MESSAGE_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_message_detail);
        myKey = getIntent().getStringExtra("key_myKey");

    }

    @Override
    public void onContentChanged() {
        // If no waiter is found for the key, the method returns before any view is bound, so the
        // name, summary, icon and switch keep their layout defaults.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            LogUtils.e("ActivityNoticeDetail waiter is null");
            return;
        }
        TbMySetting mySettings = waiter.getMySetting();
        // Loads the settings from the database only when the waiter has none cached, and stores
        // them back on the waiter so later lookups reuse them.
        if (mySettings == null) {
            mySettings = SettingDbHelper.getMySetting(myKey);
            waiter.setMySetting(mySettings);
        }
        mSettings = mySettings;
        mType = (TbNoticeType) getIntent().getSerializableExtra(EXTRA_MESSAGE_TYPE);
        icon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        mName.setText(mType.msgName);
        mSummary = (TextView) findViewById(R.id.summary);
        mSummary.setText(mType.subMsgName);
        mMessageToggle = (WiperSwitch) findViewById(R.id.messageToggle);
        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(icon, mType.icon, R.drawable.ic_dd_default_avatar);
        // The switch's starting state comes from the in-memory AppConfig entry for this type, not
        // from the settings loaded above.
        boolean hasAlert = AppConfig.getInst().mNoticeTypes.get(mType.type).notify;
        mMessageToggle.setChecked(hasAlert);
        mMessageToggle.setOnChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        final int viewID = v.getId();
        if (viewID == R.id.clearMessages) {
            DialogUtil.showDialogWithOkCancel(ActivityNoticeDetail.this
                    , getString(R.string.title_notify), getString(R.string.message_clear_notice), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // restartLoader rather than initLoader makes every confirmation run a
                            // new deletion, even if loader 0 already finished once.
                            LoaderManager.getInstance(ActivityNoticeDetail.this).restartLoader(0, null, ActivityNoticeDetail.this);
                        }
                    });
        }
    }

    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        TaskLoader<Boolean> loader = new TaskLoader<Boolean>(ActivityNoticeDetail.this,
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // The callable returns true as soon as the deletion call returns; an
                        // exception thrown by the deletion leaves call() without a result.
                        NoticeDbHelper.deleteAllNoticeByType(myKey, mType.type);
                        return true;
                    }

                });
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        // A null result ends here without a message or broadcast.
        if (data == null) {
            return;
        }

        showMyMsg(true, getString(R.string.notification_notice_delete_success));
        // Passes this class's name along with the broadcast.
        BCLocaLightweight.notifyNoticeChanged(this, this.getClass().getName());

    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {

    }

    @Override
    public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
        // Changes only the shared in-memory entry; nothing reaches the database until onDestroy.
        AppConfig.getInst().mNoticeTypes.get(mType.type).notify = checkState;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the entire notice-type map, so switch changes made on this screen persist only
        // once the activity is destroyed.
        NoticeDbHelper.saveNoticeType(myKey, AppConfig.getInst().mNoticeTypes);
    }
}
