/*
 * Shows the stored system notices for one account in a RecyclerView and marks them read. onCreate
 * reads the account key and builds the views and adapter. initData then queries all notices on a
 * background dispatcher thread and posts them to MyHandler, which fills the adapter on the main
 * thread and marks the account's notices read in the database. Live notices arrive through
 * onLocalLightweightNotify and are added and sorted into the same adapter, each time resetting the
 * main screen's unread count through notifyUnreadCount. The handler holds the adapter only weakly,
 * and its pending messages are dropped in onDestroy.
 */
package jd.dd.waiter.v2.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.List;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.adapters.SystemNoticeAdapter;

/**
 * 系统通知列表页面
 */
public class SystemNoticeActivity extends AbstractActivity {

    private static final String TAG = SystemNoticeActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private SystemNoticeAdapter mAdapter;
    private ImageView mBackImageView;
    /**
     * Account key from the "key_myKey" extra; it scopes every notice query and every read marking.
     */
    private String myKey;

    /**
     * Created in initData on the main thread, so messages the worker thread sends to it are
     * handled there.
     */
    private MyHandler mHandler;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.v(TAG, "SystemNoticeActivity onNewIntent ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.v(TAG, "SystemNoticeActivity onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_system_notice);
        Intent intent = getIntent();
        myKey = intent.getStringExtra("key_myKey");
        // initView must run first, because initData passes mAdapter into the handler, which would
        // otherwise receive null.
        initView();
        initData();
    }

    private void initData() {
        mHandler = new MyHandler(myKey, mAdapter);
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                // Any exception from the query or the notify is logged, and the list keeps
                // whatever it already shows.
                try {
                    if (mHandler != null) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        // The query runs here on the worker thread; only the resulting list
                        // crosses to the handler in msg.obj.
                        msg.obj = NoticeDbHelper.queryAllNoticeDesc(myKey);
                        mHandler.sendMessage(msg);
                        // Runs right after posting, still on the worker thread, so it does not
                        // wait for the handler to apply the list.
                        notifyUnreadCount();//主动查询最新通知并且已读
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "load system notices failed", e);
                }
            }
        });
    }

    @Override
    public void onLocalLightweightNotify(Intent argv) {
        if (argv != null) {
            String key = argv.getStringExtra("key");
            if (!TextUtils.isEmpty(key)) {
                // Only the "event_system_notice" key is handled; any other notification is
                // ignored.
                if (TextUtils.equals(key, "event_system_notice")) {//如果是系统通知更新，就把新通知加入列表并标记为已读
                    TbNotice tbNotice = (TbNotice) argv.getSerializableExtra("value2");
                    if (tbNotice != null) {
                        // The new notice is appended, the list re-sorted and fully redrawn, then
                        // all of this account's notices are marked read and the unread count
                        // reset.
                        mAdapter.addData(tbNotice);
                        mAdapter.sort();
                        mAdapter.notifyDataSetChanged();
                        NoticeDbHelper.readAllNotice(myKey);
                        notifyUnreadCount();
                    }
                }
            }

        }
    }

    /**
     * 重置主界面“系统通知”的未读消息条数
     */
    private void notifyUnreadCount() {
        UIBCLocalLightweight.notifySystemNoticeRead(this, myKey);
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.system_notice_back_iv);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.system_notice_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemNoticeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSystemNoticeListener(new SystemNoticeAdapter.OnSystemNoticeListener() {
            @Override
            public void onDescClick(TbNotice tbNotice) {
                if (tbNotice != null && !TextUtils.isEmpty(tbNotice.url)) {
                    LogUtils.v(TAG, "onDescClick url:" + tbNotice.url);
                    if (!tbNotice.url.startsWith("http")) {
                        tbNotice.url = "https://" + tbNotice.url;
                    }
                    // Opens the url in the web view with an empty title.
                    DDUIHelper.openSafeWebViewActivity(SystemNoticeActivity.this, "", tbNotice.url);
                }
            }

            @Override
            public void onUrlClick(String url) {
                if (!TextUtils.isEmpty(url)) {
                    LogUtils.v(TAG, "onUrlClick url:" + url);
                    DDUIHelper.openSafeWebViewActivity(SystemNoticeActivity.this, "", url);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        LogUtils.v(TAG, "SystemNoticeActivity onStart ");
        super.onStart();
    }

    @Override
    protected void onResume() {
        LogUtils.v(TAG, "SystemNoticeActivity onResume ");
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtils.v(TAG, "SystemNoticeActivity onPause ");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        LogUtils.v(TAG, "SystemNoticeActivity onResume ");
        super.onRestart();
    }

    @Override
    protected void onStop() {
        LogUtils.v(TAG, "SystemNoticeActivity onStop ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtils.v(TAG, "SystemNoticeActivity onDestroy ");
        super.onDestroy();
        // Drops any pending list message so the handler does not touch the adapter after the
        // screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the adapter is held through a
     * WeakReference so it can be collected once the activity is gone.
     */
    private static class MyHandler extends Handler {
        private String myKey;
        private WeakReference<SystemNoticeAdapter> mSystemNoticeAdapter;

        MyHandler(String myKey, SystemNoticeAdapter mAdapter) {
            this.myKey = myKey;
            this.mSystemNoticeAdapter = new WeakReference<SystemNoticeAdapter>(mAdapter);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs first, then this override applies what-0 messages.
            super.dispatchMessage(msg);
            if (msg == null) {
                return;
            }
            if (msg.what == 0) {
                // Removes any other queued what-0 messages, so only the list in this message is
                // applied.
                removeMessages(msg.what);
                // If the adapter has already been collected, the list is dropped and nothing is
                // marked read.
                if (mSystemNoticeAdapter != null && mSystemNoticeAdapter.get() != null) {
                    // msg.obj is the list from queryAllNoticeDesc, cast unchecked.
                    mSystemNoticeAdapter.get().setData((List<TbNotice>) msg.obj);
                    mSystemNoticeAdapter.get().notifyDataSetChanged();
                    NoticeDbHelper.readAllNotice(myKey);
                }
            }
        }
    }
}
