/*
 * Popup that suggests quick-reply shortcuts above a chat input, filtered by what has been typed.
 * show gathers shortcuts from two sources: locally stored phrases and a team list loaded through a
 * model. Both arrive as messages on mHandler, which appends their items to shortcutList and
 * redraws. setInput stores the text and schedules a delayed redraw. notifyData filters and caps
 * the list, sizes the popup to at most three rows and places it just above the anchor's parent;
 * dismissing clears shortcutList so the next show fetches again.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.adapter.ShortcutAdapter;
import jd.dd.waiter.ui.quickreplay.ShortcutListGenarator;
import jd.dd.waiter.ui.quickreplay.WeakHandler;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ShortCutsTips extends PopupWindow implements IDDQuickReplyModelListener {
    /**
     * Delay in ms before a redraw after setInput; calls arriving faster than this leave only the
     * last redraw pending.
     */
    private static final int DELAY_MESSAGE = 100;
    private View view;
    private Context context;
    private LinearLayout llRoot;
    private String input;
    private static final String TAG = ShortCutsTips.class.getSimpleName();
    private DDQuickReplyModelBasic model;
    private View achor;
    /**
     * Rows shown at their natural height; beyond this the list is held at a fixed 90dp and
     * scrolls.
     */
    private static final int ITEMCOUNTLIMIT = 3;
    /**
     * Upper bound on the suggestions handed to the adapter after filtering.
     */
    private static final int SHORTCUTLIMIT = 15;
    private ShortcutAdapter shortcutAdapter;
    private boolean requested;
    private String mChattingAppPin;
    private String myKey;
    /**
     * There is no case for this in the handler's switch, so a failed load changes nothing on
     * screen.
     */
    private static final int SHORTCUT_FAIL = 3;
    private static final int SHORTCUT_SYNC = 2;
    private static final int SHORTCUT_ASYNC = 1;
    private static final int SHORTCUT_NOTIFY = 4;
    private RecyclerView recyclerView;
    /**
     * Every shortcut gathered from both sources, before filtering.
     */
    private List<DDMallShortCutsChild> shortcutList = new ArrayList<>();
    /**
     * Filtered and capped subset. The adapter was built with this same list instance, so it is
     * edited in place rather than replaced.
     */
    private List<DDMallShortCutsChild> result = new ArrayList<>();
    private WeakHandler mHandler;

    ShortCutsClickListener shortCutsClickListener;

    public void setShortCutsClickListener(ShortCutsClickListener shortCutsClickListener) {
        this.shortCutsClickListener = shortCutsClickListener;
    }

    public interface ShortCutsClickListener {
        void onShortCutsClickListener(DDMallShortCutsChild data);
    }

    public ShortCutsTips(Context context, String myKey, String chatPin) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dd_dialog_input_short_list, null);
        this.myKey = myKey;
        this.mChattingAppPin = chatPin;
        mHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case SHORTCUT_ASYNC:
                    case SHORTCUT_SYNC:
                        // Both load paths put a List of groups in obj. They are appended rather
                        // than replacing earlier items, so local and team shortcuts accumulate
                        // together.
                        List<DDMallShortCutsGroup> result = (List<DDMallShortCutsGroup>) msg.obj;
                        addShortCuts(result);
                        notifyData();
                        break;
                    case SHORTCUT_NOTIFY:
                        notifyData();
                        break;
                }
                return false;
            }
        });
        initView();
    }

    private void notifyData() {
        // With no source items at all there is nothing to suggest, so the popup closes.
        if (CollectionUtils.isListEmpty(shortcutList)) {
            dismiss();
            return;
        }
        int[] xy = new int[2];
        ((View) achor.getParent()).getLocationOnScreen(xy);
        LogUtils.i(TAG, "输入框高度 = " + xy[1]);
        if (xy[1] == 0) {
            return;
        }
        // ShortcutListGenarator runs the equal, begins-with and any-match filters in that order
        // over the current input.
        List<DDMallShortCutsChild> filter = new ShortcutListGenarator(shortcutList, input)
                .addFilter(new ShortcutListGenarator.EqualFilter())
                .addFilter(new ShortcutListGenarator.BeginFilter())
                .addFilter(new ShortcutListGenarator.AnyFilter())
                .filter();
        result.clear();
        result.addAll(filter);
        if (CollectionUtils.isListEmpty(result)) {
            dismiss();
            return;
        }
        // Truncating through subList keeps the list object the adapter holds; e.g. 20 matches
        // become the first 15.
        if (result.size() > SHORTCUTLIMIT) {
            result.subList(SHORTCUTLIMIT, result.size()).clear();
        }
        if (shortcutAdapter != null) {
            shortcutAdapter.notifyDataSetChanged(input, result);
        }
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        int itemCount = shortcutAdapter.getItemCount();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Each row counts as 30dp, so 2 items give 60dp, while 4 or more stay at 90dp. The dp_30
        // margin is added, and y is the parent's top minus that total so the popup's bottom meets
        // the parent; e.g. parent at y=1500 gives y = 1500 − gap.
        if (itemCount > ITEMCOUNTLIMIT) {
            params.height = DensityUtil.dip2px(context, 90);
        } else {
            params.height = DensityUtil.dip2px(context, (itemCount * 30));
        }

        int margin = (int) context.getResources().getDimension(R.dimen.dp_30);
        int gap = params.height + margin;

        setHeight(gap);
        recyclerView.setLayoutParams(params);
        // An already visible popup is moved and resized in place instead of being shown again.
        if (isShowing()) {
            update(0, (xy[1] - gap), DensityUtil.getWidthPixels(), gap);
        } else {
            showAtLocation(((View) achor.getParent()), Gravity.NO_GRAVITY, 0, xy[1] - gap);
        }
        shortcutAdapter.setItemClickListener(new ShortcutAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, DDMallShortCutsChild data) {
                if (shortCutsClickListener != null) {
                    shortCutsClickListener.onShortCutsClickListener(data);
                }
                ShortCutsTips.this.dismiss();
            }
        });
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing here empties the source list, so the next show fetches both sources
                // again.
                shortcutList.clear();
            }
        });
    }

    /**
     * Flattens each group's sps into shortcutList; a null or empty group list adds nothing.
     */
    private void addShortCuts(List<DDMallShortCutsGroup> result) {
        if (CollectionUtils.isListNotEmpty(result)) {
            for (DDMallShortCutsGroup group : result) {
                shortcutList.addAll(group.sps);
            }
        }
    }

    private void fetchMall() {
        // This object is passed as the listener, so results come back through onQuickReplyLoaded
        // or onQuickReplyLoadFail. A null model means there is no team source.
        model = UiFlavorsManager.getInstance().obtainTeamQuickReplyItem(this, context, myKey, mChattingAppPin);
        if (model == null) {
            return;
        }
        model.loadCache();

    }

    private void fetchPhase() {
        shortcutList.clear();
        // Runs only when the myKey + "quickreply" preference is true. The in-memory copy is tried
        // first; if it is empty, phrases are queried from the database and stored back. Even this
        // immediate result goes through mHandler, so adding and redrawing happen in one place.
        if (AppPreference.getBoolean(DDUniversalUI.getInstance().getApplication(), myKey + "quickreply", false)) {
            List groupList = QuickReplyDBHelper.getInstance().getQuickReply(myKey);
            if (CollectionUtils.isListEmpty(groupList)) {
                // nothing cached yet, load from the database
                groupList = QuickReplyDBHelper.queryAllPhases(myKey, 0);
                QuickReplyDBHelper.getInstance().setQuickReply(myKey, groupList);
            }
            Message message = Message.obtain();
            message.what = SHORTCUT_SYNC;
            message.obj = groupList;
            mHandler.sendMessage(message);
        }
    }

    public void show(View achor) {
        this.achor = achor;
        // Fetching happens on the first show and whenever the list is empty, as it is after each
        // dismiss. Otherwise the call only records the anchor and leaves redrawing to setInput.
        if (shortcutList.size() == 0||!requested) {
            shortcutList.clear();
            fetchPhase();
            fetchMall();
            requested = true;
        }
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recycleView);
        llRoot = view.findViewById(R.id.llRoot);
        shortcutAdapter = new ShortcutAdapter(context, result);
        recyclerView.setAdapter(shortcutAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setInput(String input) {
        this.input = input;
        // Clearing pending messages before scheduling makes a burst of calls end in one
        // SHORTCUT_NOTIFY, sent DELAY_MESSAGE ms after the last call.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(SHORTCUT_NOTIFY, DELAY_MESSAGE);
    }

    @Override
    public void onQuickReplyLoaded(List<DDMallShortCutsGroup> groupList, boolean refreshManually) {
        // Hands the groups to mHandler as SHORTCUT_ASYNC, where they are appended and the popup is
        // redrawn.
        Message message = Message.obtain();
        message.what = SHORTCUT_ASYNC;
        message.obj = groupList;
        mHandler.sendMessage(message);
        Log.d(TAG, "onQuickReplyLoaded() called with: groupList = [" + groupList + "], refreshManually = [" + refreshManually + "]");

    }

    @Override
    public void onQuickReplyLoadFail(String tips) {
        Message message = Message.obtain();
        message.what = SHORTCUT_FAIL;
        mHandler.sendMessage(message);
    }
}
