/*
 * Drives one quick-reply page: an expandable list of phrase groups, a RecyclerView listing the
 * selected group's phrases, an empty view and a loading dialog. onDataFetchSuccess and
 * onDataFetchFail feed in data and switch between these states. A group click or setSelection
 * updates mGroupPosition, moves the highlight through QuickReplyAdapter.toggleSelect and refills
 * the phrase list. Phrase clicks in either list go to the OnPhaseItemClickListener with the group
 * and mQuickReplyType; vertical flings and empty-button clicks go to the DDQuickViewFaceListener.
 * mAdapter exists only after the first non-empty data, and getGroupOnPosition and setSelection
 * dereference it.
 */
package jd.dd.waiter.ui.quickreplay.widget.internation;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.helper.DialogHelper;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyItemsAdapter;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewFaceListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class DDQuickViewFace implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private static final String TAG = DDQuickViewFace.class.getSimpleName();
    /**
     * Held weakly so this object does not keep the context alive; getContext returns null once it
     * has been collected.
     */
    private WeakReference<Context> mContext;

    private ExpandableListView mExpandView;
    private View mContent;
    private View mEmpty;


    /**
     * Null until onDataFetchSuccess first receives a non-empty list, then reused for every later
     * list.
     */
    private QuickReplyAdapter mAdapter;
    /**
     * Created on the first showLoading and reused by later calls.
     */
    private Dialog mDialogSquare;
    private DDQuickViewFaceListener mQuickViewScrollListener;
    private int mTouchSlop = 0;
    /**
     * Only decides whether sync success or failure toasts are shown.
     */
    private boolean isViewVisible = false;
    private TextView mBt;
    private TextView mMsg;
    private OnPhaseItemClickListener mOnChildClickListener;
    private RecyclerView quickReplyContentItems;
    private QuickReplyItemsAdapter quickReplyItemsAdapter;
    /**
     * Not interpreted here; passed unchanged to the item click listener with each chosen phrase.
     */
    private int mQuickReplyType;

    /**
     * rv must contain the empty view (with its hint and button), the phrase RecyclerView, the
     * expandable list and the content container, looked up by id.
     */
    public DDQuickViewFace(View rv) {
        mContext = new WeakReference<>(rv.getContext());
        mEmpty = rv.findViewById(R.id.empty);
        mMsg = (TextView) mEmpty.findViewById(R.id.empty_hint);
        mBt = (TextView) mEmpty.findViewById(R.id.empty_tv);
        mBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuickViewScrollListener != null) mQuickViewScrollListener.onEmptyButtonClick(v);
            }
        });

        quickReplyContentItems = (RecyclerView) rv.findViewById(R.id.quick_reply_content_items);
        quickReplyItemsAdapter = new QuickReplyItemsAdapter(getContext());
        quickReplyContentItems.setLayoutManager(new LinearLayoutManager(getContext()));
        quickReplyItemsAdapter.setOnItemClickListener(new QuickReplyItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DDMallShortCutsChild child, int pos) {
                if (child != null) {
                    // Reports the group at mGroupPosition, which is the group whose phrases this
                    // list currently shows.
                    mOnChildClickListener.onItemClick(child, getGroupOnPosition(mGroupPosition), mQuickReplyType);
                }
            }
        });
        quickReplyContentItems.setAdapter(quickReplyItemsAdapter);

        mExpandView = (ExpandableListView) rv.findViewById(R.id.listview);
        mContent = rv.findViewById(R.id.quick_reply_content);

        mExpandView.setOnChildClickListener(this);
        mExpandView.setOnGroupClickListener(this);

        mTouchSlop = ViewConfiguration.get(mContext.get()).getScaledTouchSlop();
        final GestureDetector gs = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts as vertical only when its vertical speed is larger; velocityX 200
                // and velocityY -900 report onQuickViewScroll(false), an upward fling.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (mQuickViewScrollListener != null)
                        mQuickViewScrollListener.onQuickViewScroll(velocityY > 0);
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        mExpandView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector does not consume the event, the expandable list still scrolls
                // and handles clicks normally.
                return gs.onTouchEvent(event);
            }
        });
    }

    /**
     * -1 means no group is selected yet; onDataFetchSuccess then collapses every group and picks
     * group 0.
     */
    private int mGroupPosition = -1;
    private int mChildPosition = -1;
    /**
     * Posted 10 ms after setSelection so the list has bound the new data; a negative or too-large
     * position, or a missing list, skips the scroll.
     */
    private Runnable mGroupMoveToPosition = new Runnable() {
        @Override
        public void run() {
            if (mExpandView == null) {
                return;
            }
            if (mGroupPosition < 0) {
                return;
            }
            if (mGroupPosition > mAdapter.getGroupCount()) {
                return;
            }
            mExpandView.setSelectedGroup(mGroupPosition);
            LogUtils.d(TAG, "setSelection group position:" + mGroupPosition);
        }
    };
    /**
     * Same deferral for the phrase list; mChildPosition is range-checked against the items
     * adapter's count before scrolling.
     */
    private Runnable mChildMoveToPosition = new Runnable() {
        @Override
        public void run() {
            if (quickReplyContentItems == null) {
                return;
            }
            if (mChildPosition < 0) {
                return;
            }
            if (mChildPosition > quickReplyItemsAdapter.getItemCount()) {
                return;
            }
            childMoveToPosition(mChildPosition);
            LogUtils.d(TAG, "setSelection child position:" + mChildPosition);
        }
    };

    /**
     * toggleSelect receives the old index before mGroupPosition is overwritten, so the old
     * highlight can be cleared. With three groups, setSelection(2, 5) highlights group 2, shows
     * its phrases and, 10 ms later, scrolls to group 2 and phrase 5. An out-of-range position
     * returns early and keeps the current selection.
     */
    public void setSelection(int position, int child_position) {
        DDMallShortCutsGroup group = getGroupOnPosition(position);
        if (group == null) {
            return;
        }
        mAdapter.toggleSelect(mGroupPosition, position);
        mGroupPosition = position;
        quickReplyItemsAdapter.setDDMallShortCutsGroup(group);
        mChildPosition = child_position;
        mExpandView.postDelayed(mGroupMoveToPosition, 10);
        quickReplyContentItems.postDelayed(mChildMoveToPosition, 10);
    }

    private void childMoveToPosition(int child_position) {
        if (quickReplyContentItems != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) quickReplyContentItems.getLayoutManager();
            // An offset of 0 puts the target item's top edge at the top of the list, and turning
            // off stackFromEnd keeps the items laid out from the top.
            layoutManager.scrollToPositionWithOffset(child_position, 0);
            layoutManager.setStackFromEnd(false);
        }
    }


    public void setViewVisible(boolean viewVisible) {
        isViewVisible = viewVisible;
    }

    public void setQuickViewScrollListener(DDQuickViewFaceListener quickViewScrollListener) {
        mQuickViewScrollListener = quickViewScrollListener;
    }

    public void setOnChildClickListener(OnPhaseItemClickListener item) {
        mOnChildClickListener = item;
    }

    public void setQuickReplyType(int quickReplyType) {
        this.mQuickReplyType = quickReplyType;
    }

    public void dismissDialog() {
        try {
            // Dismisses only when both the dialog and the content view exist; an exception thrown
            // by dismiss is logged, not rethrown.
            if (mDialogSquare != null && mContent != null) {
                mDialogSquare.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    public void showLoading() {
        try {
            // Dismissing first keeps a dialog that is already showing from being shown twice.
            dismissDialog();
            if (mDialogSquare == null) {
                mDialogSquare = DialogHelper.createLoadingSquareDialog(mContext.get(), StringUtils.string(R.string.sync_ing), true);
            }
            if (mDialogSquare != null) mDialogSquare.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showContent() {
        dismissDialog();
        mEmpty.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    public void showToast(int icon, String s) {
        ToastUtils.showToastAsSquare(icon, s);
    }

    public void showEmptyMessage(CharSequence title, CharSequence msg) {
        dismissDialog();
        if (mBt != null) {
            // A null or empty title hides the button, leaving only the message.
            boolean visibel = !TextUtils.isEmpty(title);
            mBt.setText(title);
            mBt.setVisibility(visibel ? View.VISIBLE : View.GONE);
        }
        if (mMsg != null) {
            mMsg.setText(msg);
        }
        mContent.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Example: on the first call with four groups, every group is collapsed, group 0 becomes
     * selected and highlighted, and its phrases fill the right-hand list. The content view is
     * shown, plus a success toast if the page is visible and fetch is true. On a later call with
     * mGroupPosition 2, group 2 stays highlighted. If the new list has two or fewer groups,
     * getGroupOnPosition returns null and the phrase list receives null.
     */
    public void onDataFetchSuccess(List<DDMallShortCutsGroup> originData, boolean fetch) {
        if (CollectionUtils.isListNotEmpty(originData)) {
            if (mGroupPosition == -1) {  //  无选中时，默认全部折叠
                for (int i = 0; i < originData.size(); i++) {
                    if (originData.get(i) != null)
                        originData.get(i).isExpandGroup = false;
                }
            }
            if (mAdapter == null) {
                if (originData != null && originData.size() >= 1) { // 选中第一个分组
                    mGroupPosition = 0;
                }
                mAdapter = new QuickReplyAdapter(mContext.get(), mExpandView, originData);
                mAdapter.toggleSelect(-1, 0);
                mExpandView.setAdapter(mAdapter);
            } else {
                mAdapter.putGroupData(originData);
                // A count of zero means the list has no rows yet, so the first group is selected
                // as it is on the first call.
                if (mExpandView.getCount() <= 0) {
                    if (originData != null && originData.size() >= 1) { // 选中第一个分组
                        mGroupPosition = 0;
                        mAdapter.toggleSelect(-1, 0);
                    }
                } else {
                    if (mGroupPosition == -1) {
                        mGroupPosition = 0;
                        mAdapter.toggleSelect(-1, 0);
                    } else {
                        mAdapter.toggleSelect(-1, mGroupPosition);
                    }
                }
            }

            DDMallShortCutsGroup group = getGroupOnPosition(mGroupPosition);
            quickReplyItemsAdapter.setDDMallShortCutsGroup(group);

            if (mDialogSquare != null && mDialogSquare.isShowing()) {
                dismissDialog();
            }
            if (isViewVisible && fetch) {
                showToast(R.drawable.ic_dd_toast_success, StringUtils.string(R.string.sync_success));
            }
            showContent();
        } else {
            // Empty data clears old groups only when some exist; the empty and content views are
            // left as they are.
            if (mAdapter != null && mAdapter.getGroupCount() > 0) {
                mAdapter.putGroupData(Collections.EMPTY_LIST);
            }
        }
    }

    /**
     * On failure the current content stays in place; only the dialog is closed and, if the page is
     * visible, a failure toast is shown.
     */
    public void onDataFetchFail() {
        if (mDialogSquare != null && mDialogSquare.isShowing()) {
            dismissDialog();
        }
        if (isViewVisible) {
            showToast(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.sync_fail));
        }
    }

    public DDMallShortCutsGroup getGroupOnPosition(int index) {
        // Any index at or beyond the group count gives null.
        return index < mAdapter.getGroupCount() ? (DDMallShortCutsGroup) mAdapter.getGroup(index) : null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        DDMallShortCutsChild child = null;
        if (mOnChildClickListener != null) {
            DDMallShortCutsGroup group = getGroupOnPosition(groupPosition);
            if (group != null) {
                child = CollectionUtils.objectAtIndex(group.sps, childPosition);
                if (child != null) {
                    mOnChildClickListener.onItemClick(child, group, mQuickReplyType);
                }
            }
        }
        // Fires after every child click, even when no phrase or listener was found; returning
        // false leaves the list's default handling in place.
        if (mQuickViewScrollListener != null) mQuickViewScrollListener.onChooseQuickReply();
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        DDMallShortCutsGroup group = getGroupOnPosition(groupPosition);
        if (group == null) {
            // Returning true consumes the click, so a group with no backing data neither expands
            // nor collapses.
            return true;
        }
        mAdapter.toggleSelect(mGroupPosition, groupPosition);
        mGroupPosition = groupPosition;
        quickReplyItemsAdapter.setDDMallShortCutsGroup(group);
        // A newly chosen group always shows its phrases from the top; returning false lets the
        // list expand or collapse the group.
        childMoveToPosition(0);
        return false;
    }

    public Context getContext() {
        return mContext.get();
    }
}
