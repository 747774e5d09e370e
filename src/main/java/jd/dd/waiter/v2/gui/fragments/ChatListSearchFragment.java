/*
 * Searches the conversation list for typed keywords and shows the matches in a list. The key from
 * the arguments yields a pin and app id, which build one ChatListSearchTask in initView. The
 * keyboard's search action posts that task with the current keywords to ContentDatabaseManager.
 * onFinish then installs a new adapter over the returned cursor, or shows the empty view when
 * nothing matched. Tapping a result opens the system notice screen or a chat with that target.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.ChatListSearchAdapter;
import jd.dd.waiter.v2.base.BaseFragment;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.runnable.ChatListSearchTask;
import jd.dd.waiter.v2.gui.chatlist.ChatListAdapter;
import jd.dd.waiter.v2.gui.chatlist.ChatListModel;

/**
 * 类描述：会话列表搜索Fragment
 */
public class ChatListSearchFragment extends BaseFragment implements ChatListSearchTask.onSearchListener, ChatListAdapter.OnChatListClickListener {
    /**
     * Account key passed in through newInstance. It yields the pin and app id, and it is the queue
     * key when a search is posted.
     */
    private String myKey;
    private String myAppId;
    private ListView mListView;
    private ChatListSearchAdapter mAdapter;
    private TextView mEmptyView;


    private ChatListSearchTask mTask;
    private EditText mEditText;
    private View mClearIcon;
    /**
     * Latest text of the edit box, refreshed on every change. search reads it, and onFinish hands
     * it to the new adapter.
     */
    private String mKeywords;
    /**
     * Stays null if the fragment had no activity when initView ran; of its users, only the clear
     * handler checks for null.
     */
    private InputMethodManager mInputManager;

    public static ChatListSearchFragment newInstance(String myKey) {
        Bundle args = new Bundle();
        // Stored under "myKey", the same key initArguments reads back.
        args.putString("myKey", myKey);
        ChatListSearchFragment fragment = new ChatListSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chat_list_search;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            myKey = bundle.getString("myKey");
            // The app id comes from the key, so a null bundle leaves both myKey and myAppId null.
            myAppId = LogicHelper.getWaiterAppIdFromKey(myKey);
        }
    }



    @Override
    protected void initView() {
        if (getActivity() != null) {
            mInputManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        // findView must come first because initListener attaches listeners to the views it looks
        // up.
        findView();
        initListener();
        initTask();
    }


    private void initTask() {
        // One task is built here and reused by every search; search sets fresh keywords and the
        // listener on it each time.
        String myPin = LogicHelper.getWaiterPinFromKey(this.myKey);
        this.mTask = new ChatListSearchTask(getContext(), myPin, myAppId);
    }



    @Override
    protected void setBlankLayout() {

    }

    private void findView() {
        mListView = (ListView) findViewById(R.id.chat_list_search_lv);
        mEmptyView = (TextView) findViewById(R.id.chat_list_search_empty_tv);
        mEditText = (EditText) findViewById(R.id.input);
        mEditText.setHint(R.string.search);
        mClearIcon = findViewById(R.id.clear);
    }

    private void initListener() {
        //监听输入内容变化
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keywords follow each edit, so a later search action uses the box's text as
                // it stands then.
                ChatListSearchFragment.this.mKeywords = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds at least one character.
                mClearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        //监听软件盘的搜索按钮
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query. Returning false leaves the event unconsumed
                // for other actions too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // After submitting, the cursor and soft keyboard are hidden so the results are
                    // visible.
                    mEditText.setCursorVisible(false);
                    IBinder binder = mEditText.getWindowToken();
                    if (binder != null) {
                        mInputManager.hideSoftInputFromWindow(binder, 0);
                    }
                }
                return false;
            }
        });

        //清除输入框
        mClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
                // setText("") already fires onTextChanged with an empty string, and this line sets
                // the same value directly.
                ChatListSearchFragment.this.mKeywords = "";
                mEditText.setCursorVisible(true);
                if (mInputManager != null) {
                    mInputManager.showSoftInput(mEditText, 0);
                }
            }
        });

        //返回
        findViewById(R.id.txt_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure while hiding the keyboard during teardown is logged and swallowed rather
        // than thrown.
        try {
            IBinder binder = mEditText.getWindowToken();
            if (binder != null) {
                mInputManager.hideSoftInputFromWindow(binder, 0);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    private void search() {
        // Null or empty keywords post nothing, so the previous results stay on screen.
        if (TextUtils.isEmpty(mKeywords)) {
            return;
        }
        if (mTask == null) {
            return;
        }
        mTask.setKeyWords(mKeywords);
        mTask.setOnTaskFinishListener(this);
        // The task runs through the database manager under myKey and reports back through onFinish
        // with its cursor.
        ContentDatabaseManager.getInstance().post(myKey, mTask);
    }


    @Override
    public void onFinish(Cursor cursor) {
        // A late result is dropped if the fragment has lost its activity or been detached.
        if (getActivity() != null && isAdded() && !isDetached()) {
            if (cursor != null && cursor.getCount() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                // The old cursor is kept aside and closed only after the new adapter is set. It is
                // not closed when the same cursor object comes back.
                Cursor oldCursor = mAdapter != null ? mAdapter.getCursor() : null;
                mAdapter = null;
                mAdapter = new ChatListSearchAdapter(mActivity, cursor, new ChatListModel());
                mAdapter.setKeyText(mKeywords);
                mAdapter.setOnChatListClickListener(this);
                mListView.setAdapter(mAdapter);
                if (oldCursor != null && oldCursor != cursor) {
                    oldCursor.close();
                }
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                // On no rows, no adapter takes this cursor, so it is closed here.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }


    /**
     * The listener's mark, topping and delete callbacks are left empty; search results only react
     * to item clicks.
     */
    @Override
    public void onMark(ChatListPojo pojo) {

    }

    @Override
    public void onTopping(ChatListPojo pojo) {

    }

    @Override
    public void onDelete(ChatListPojo pojo) {

    }

    @Override
    public void onItemClick(ChatListPojo pojo) {
        if (mActivity == null || pojo == null) {
            return;
        }
        //系统消息
        if (LogicHelper.isSystemNotice(pojo.getTargetUserPin()) && !TextUtils.isEmpty(myKey)) {
            DDUIHelper.openSystemNoticeActivity(mActivity, myKey);
            return;
        }

        // 点击聊天
        if (!TextUtils.isEmpty(pojo.getTargetUserPin()) && !TextUtils.isEmpty(pojo.getTargetUserApp())) {
            UIHelper.showChatActivity(mActivity, myKey, pojo.getTargetUserPin(), pojo.getTargetUserApp(), LogicHelper.isWorkmate(pojo.getTargetUserApp()));
        }
    }
}
