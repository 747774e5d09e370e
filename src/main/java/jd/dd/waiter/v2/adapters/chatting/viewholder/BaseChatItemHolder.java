/*
 * Base view holder for one chat message row. When the holder is created it finds the time label,
 * the left and right checkboxes and the content frame, then inflates the subclass layout into that
 * frame. On each bind it sets the checkboxes for edit mode and then decides whether to show the
 * message time. Subclasses supply the layout id, the edit flag and the checkbox handling. The
 * adapter supplies the item list, the click handler and the cache. `onViewHolderCreated` must run
 * before any bind, because the view fields are only assigned there.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.DateUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

public abstract class BaseChatItemHolder
        extends BaseViewHolder<TbChatMessages> {
    private ChattingUserInfo mChattingUserInfo = null;
    private AbsChattingMessageAdapter mAdapter = null;
    /**
     * These view fields stay null until `initView` runs, so binding before `onViewHolderCreated`
     * would throw a `NullPointerException`.
     */
    private TextView mTimeTextView = null;
    private android.widget.CheckBox mLeftCheckBox = null;
    private android.widget.CheckBox mRightCheckBox = null;
    private FrameLayout mContentView = null;
    private Context context;

    public BaseChatItemHolder(
            Context context,
            View rootView,
            AbsChattingMessageAdapter adapter,
            ChattingUserInfo chattingUserInfo) {
        super(context, rootView);
        this.context = context;
        // `TAG` is inherited and subclasses overwrite it after this `super` call, so the most
        // derived constructor's value is the one kept.
        TAG = BaseChatItemHolder.class.getSimpleName();
        mChattingUserInfo = chattingUserInfo;
        mAdapter = adapter;
    }

    @Override
    public void onBindViewHolder(TbChatMessages item, int position) {
        // The log line reads `item` fields directly, so a null item fails here, before any view is
        // touched.
        LogUtils.d(TAG, "onBindViewHolder()  item = [" + item.content + "], position = [" + position + "] type = [ " + item.type + "] datetime = [ " + item.datetime + "]msgId = [" + item.msgid + "]");
        handleEditMode(item);
        handleTime(item,position);
    }

    protected AbsChattingMessageAdapter getAdapter() {
        return mAdapter;
    }

    protected ChattingUserInfo getChattingUserInfo() {
        return mChattingUserInfo;
    }

    /**
     * `getPrevMsgTime` indexes this list with the bind position, so the position handed to
     * `onBindViewHolder` must be an index into the adapter's items.
     */
    protected List<TbChatMessages> getItems() {
        return mAdapter.items();
    }

    protected FrameLayout getContentView() {
        return mContentView;
    }

    public abstract int getLayoutId();

    /**
     * Logs an error and returns null when there is no adapter or no click handler, so callers must
     * null-check the result before calling `obtain` or `sendMessage`.
     */
    protected AbstractChatClickHandler getChatItemHandler() {
        if (getAdapter() == null) {
            LogUtils.e(TAG, "ERROR: adapter is null !");
            return null;
        }

        if (getAdapter().getChatClickHandler() == null) {
            LogUtils.e(TAG, "ERROR: chatItemHandler is null !");
            return null;
        }

        return getAdapter().getChatClickHandler();
    }

    protected boolean isGroupChat(TbChatMessages item) {
        if (item == null)
            return false;

        return LogicHelper.isGroupChat(item);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        initView(itemView);
    }

    private void initView(View itemView) {
        mTimeTextView = (TextView) itemView.findViewById(R.id.chat_item_time_tv);
        mLeftCheckBox = (android.widget.CheckBox) itemView.findViewById(R.id.chat_item_left_cb);
        mRightCheckBox = (android.widget.CheckBox) itemView.findViewById(R.id.chat_item_right_cb);
        mContentView = (FrameLayout) itemView.findViewById(R.id.chat_item_content_view);
        // The layout is inflated with `attachToRoot` false so the frame's layout params apply, and
        // then it is added explicitly. Each created holder gets exactly one child view.
        View v = LayoutInflater.from(getContext()).inflate(getLayoutId(), mContentView, false);
        mContentView.addView(v);
    }

    /**
     * When editing is off, both checkboxes are hidden. When it is on, the subclass decides
     * visibility alone, so it must reset both boxes to clear state left from a recycled row.
     */
    private void handleEditMode(TbChatMessages item) {
        if (isEnableEdit()) {
            handleEditModeIfEnabled(mLeftCheckBox, mRightCheckBox, item);
        } else {
            mLeftCheckBox.setVisibility(View.GONE);
            mRightCheckBox.setVisibility(View.GONE);
        }
    }

    public abstract boolean isEnableEdit();

    public abstract void handleEditModeIfEnabled(
            android.widget.CheckBox leftCheckBox,
            android.widget.CheckBox rightCheckBox,
            TbChatMessages item);

    public android.widget.CheckBox getLeftCheckBox() {
        return mLeftCheckBox;
    }

    public android.widget.CheckBox getRightCheckBox() {
        return mRightCheckBox;
    }

    protected boolean isForceHideTime() {
        return false;
    }

    public boolean isForceShowTime() {
        return false;
    }

    /**
     * A forced hide is checked first, so it wins when a subclass also forces the time to show.
     */
    private void handleTime(TbChatMessages item, int position) {
        if (isForceHideTime()) {
            mTimeTextView.setVisibility(View.GONE);
            return;
        }
        if (isForceShowTime()) {
            mTimeTextView.setVisibility(View.VISIBLE);
            mTimeTextView.setText(DateUtils.getTimeStr(context, item.datetime));
        } else {
            timeFill(item, position);
        }
    }

    /**
     * The time is hidden only when the helper judges the nearest earlier dated message to be
     * within three minutes of this one. At position 0 the previous time is the item's own string,
     * so the first row always shows its time.
     */
    private void timeFill(TbChatMessages item, int position) {
        if (!TextUtils.isEmpty(item.datetime)) {
            final String curDate = item.datetime;
            String datetimePrev = null;
            if(position == 0) {
                datetimePrev = item.datetime;
            } else {
                datetimePrev = getPrevMsgTime(position, item);
            }
            // Same reference means no earlier time was found: always show the time
            if(datetimePrev != null && datetimePrev == curDate) {
                mTimeTextView.setVisibility(View.VISIBLE);
            } else if(datetimePrev != null && jd.dd.utils.DateUtils.compareDatetimeBetween3Minutes(datetimePrev, curDate)) {
                mTimeTextView.setVisibility(View.GONE);
            } else {
                mTimeTextView.setVisibility(View.VISIBLE);
            }
            // The text is set even while the label is hidden, so the field always holds this
            // item's time.
            mTimeTextView.setText(DateUtils.getTimeStr(context, item.datetime));
        } else {
            // The text is cleared as well as hidden, so a recycled row cannot keep an earlier
            // message's time.
            mTimeTextView.setVisibility(View.GONE);
            mTimeTextView.setText(null);
        }
    }

    /**
     * Walks back from the previous index and skips rows with an empty datetime. For example, at
     * position 3 with rows 2 and 1 undated, it returns row 0's time. It returns the item's own
     * string when no earlier row is dated.
     */
    private String getPrevMsgTime(int position, TbChatMessages item) {
        position--;
        while (position >= 0) {
            TbChatMessages tbChatMessages = getItems().get(position);
            if (!TextUtils.isEmpty(tbChatMessages.datetime)) {
                return tbChatMessages.datetime;
            }
            position--;
        }
        return item.datetime;
    }
}
