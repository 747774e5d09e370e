/*
 * Shows a fixed-height panel that pages between personal phrases (page 0) and team phrases (page
 * 1) in a ViewPager backed by DDQuickReplyPageAdapter, with radio tabs, a settings button and a
 * refresh button below it. Tab clicks only move the pager. The pager's onPageSelected callback
 * then syncs the radio group, the tabs' selected state, the team flag, the analytics event and the
 * underline drawable. The page restored during init is looked up with myKey and mChattingAppPin,
 * so only the four-argument constructor has them set in time. Detaching releases the adapter and
 * unregisters the page listener.
 */
package jd.dd.waiter.ui.quickreplay.widget.internation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.adapter.DDQuickReplyPageAdapter;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class DDChatQuickReplyView extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener, DDQuickViewHolderListener {
    private DDQuickReplyPageAdapter mAdapter;
    private ViewPager mPager;
    private RadioGroup mRadioGroup;
    /**
     * Kept equal to "pager position is 1" by onPageSelected and toggleQuickReplayMode, and decides
     * whether the settings button opens the editor or only shows a toast.
     */
    private boolean mQuickReplayModeTeam = false; // 快捷语 个人或者团队 默认个人快捷语
    private TextView mSetting;
    private View mTabQuickReplayPerson;
    private View mTabQuickReplayTeam;
    private int translateY = 0;
    /**
     * Null unless the four-argument constructor or setMyKey supplies it; the adapter and
     * LastQuickReplyUtils receive whatever value is set when init runs.
     */
    private String myKey;
    private String mChattingAppPin;

    public DDChatQuickReplyView(Context context) {
        super(context);
        init();
    }

    public DDChatQuickReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DDChatQuickReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This is the only constructor that assigns the key and pin before init, so the adapter and
     * the restored page see them.
     */
    public DDChatQuickReplyView(Context context, String myKey, String mChattingAppPin) {
        super(context);
        this.myKey = myKey;
        this.mChattingAppPin = mChattingAppPin;
        init();
    }

    /**
     * mAdapter is created in init, which every constructor calls, so it is non-null here.
     */
    public void setOnChildClickListener(OnPhaseItemClickListener onChildClickListener) {
        mAdapter.setOnChildClickListener(onChildClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the height the parent offers and forces exactly 520 dp, converted to pixels by
        // DDDensityUtils, so the panel has the same height in any container.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DDDensityUtils.dp2px(520), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        // Inflating with this view as root adds the layout's views as children, so the later
        // findViewById calls on this view resolve them.
        View view = inflate(getContext(), R.layout.dd_widget_quick_reply, this);
        setId(R.id.quick_reply_view);
        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            view.findViewById(R.id.chatting_bottom_quick_bottom_normal).setVisibility(GONE);
        }
        translateY = DDDensityUtils.dp2px(50);
        mPager = (ViewPager) findViewById(R.id.viewPager);
        mAdapter = new DDQuickReplyPageAdapter(getContext(), myKey, mChattingAppPin);
        // Registers this view as the holder listener, so empty-button clicks on a page reach
        // onEmptyButtonClick.
        mAdapter.setDDQuickViewScrollListener(this);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.chatting_bottom_quick_bottom);
        mRadioGroup.findViewById(R.id.chatting_bottom_quick_bottom_person).setOnClickListener(this);
        mRadioGroup.findViewById(R.id.chatting_bottom_quick_bottom_team).setOnClickListener(this);
        mTabQuickReplayPerson = findViewById(R.id.chatting_bottom_quick_bottom_person);
        mTabQuickReplayTeam = findViewById(R.id.chatting_bottom_quick_bottom_team);
        mSetting = (TextView) findViewById(R.id.chatting_bottom_quick_bottom_setting);
        mSetting.setOnClickListener(this);
        ViewUtils.setViewsClickListener(this, this, new int[]{R.id.chatting_bottom_quick_bottom_refresh});
        // Must come after the adapter, pager and radio group are set up, because onPageSelected
        // uses all three.
        loadSelectedPage();
    }

    private void loadSelectedPage() {
        int page = LastQuickReplyUtils.getSelectedPage(myKey, mChattingAppPin);
        // A stored -1 means no saved page and falls back to 0, the personal page; calling
        // onPageSelected directly syncs tabs and flag at construction.
        onPageSelected(page == -1 ? 0 : page);
    }

    /**
     * Only later settings and empty-button actions see the new key; the adapter keeps the value it
     * was built with.
     */
    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    /**
     * Returns -1 only without an adapter; otherwise it is the index last passed to the adapter's
     * onPageSelected.
     */
    public int getPageIndex() {
        return mAdapter != null ? mAdapter.getmSelectedPageIndex() : -1;
    }

    /**
     * 变更快捷语tab时更新数据
     */
    public void updatePageAdatper() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing for a null or already selected view; otherwise it clears both tabs, selects v,
     * derives the team flag from v's id and moves the pager to 1 or 0.
     */
    private void toggleQuickReplayMode(View v) {
        if (null != v && !v.isSelected()) {
            mTabQuickReplayTeam.setSelected(false);
            mTabQuickReplayPerson.setSelected(false);
            v.setSelected(true);
            mQuickReplayModeTeam = v.getId() == R.id.chatting_bottom_quick_bottom_team;
            if (mQuickReplayModeTeam) {
                mPager.setCurrentItem(1);
            } else {
                mPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.chatting_bottom_quick_bottom_person) {
                // Draws the underline on the clicked tab at once and clears the other;
                // onPageSelected redraws it later from a posted runnable.
                Drawable drawable = getResources().getDrawable(R.drawable.bg_radio_tab_book);
                ((RadioButton) mTabQuickReplayPerson).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                ((RadioButton) mTabQuickReplayTeam).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mPager.setCurrentItem(0);
        } else if (i == R.id.chatting_bottom_quick_bottom_team) {
                Drawable drawable = getResources().getDrawable(R.drawable.bg_radio_tab_book);
                ((RadioButton) mTabQuickReplayTeam).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                ((RadioButton) mTabQuickReplayPerson).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mPager.setCurrentItem(1);
        } else if (i == R.id.chatting_bottom_quick_bottom_setting) {
            // Team phrases are not edited here, so only a warning toast is shown; the personal
            // branch opens the editor for myKey.
            if (mQuickReplayModeTeam) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, StringUtils.string(R.string.dd_primary_account_setting_on_pc));
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditTeamShortcutPhraseSettingButton", null, "Dongdong_ChatScreen");
            } else {
                DDUIHelper.openEditQuickReplayActivity(getContext(), myKey);
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditPersonalShortcutPhraseSettingButton", null, "Dongdong_ChatScreen");
            }
        } else if (i == R.id.chatting_bottom_quick_bottom_refresh) {//刷新
            // For analytics, page 0 counts as personal and any other page as team.
            int currentPage = mPager.getCurrentItem();
            mAdapter.refreshPage(currentPage);
            if (currentPage == 0) {
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditPersonalShortcutPhraseUpdateButton", null, "Dongdong_ChatScreen");
            } else {
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditTeamShortcutPhraseUpdateButton", null, "Dongdong_ChatScreen");
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // When the pager itself reports the change it is already on position; when
        // loadSelectedPage calls this, it moves the pager.
        mPager.setCurrentItem(position);
        mAdapter.onPageSelected(position);
        // Any position other than 1, including an out-of-range saved page, is treated as personal.
        mQuickReplayModeTeam = position == 1;
        if (!mQuickReplayModeTeam) {
            mRadioGroup.check(R.id.chatting_bottom_quick_bottom_person);
        } else {
            mRadioGroup.check(R.id.chatting_bottom_quick_bottom_team);
        }
        mTabQuickReplayTeam.setSelected(mQuickReplayModeTeam);
        mTabQuickReplayPerson.setSelected(!mQuickReplayModeTeam);
        if (mQuickReplayModeTeam) {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_TeamShortcutPhrase", null, "Dongdong_ChatScreen");
        } else {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_PersonalShortcutPhrase", null, "Dongdong_ChatScreen");
        }
        // 选中的tab底部显示指示图标
        post(new Runnable() {
            @Override
            public void run() {
                ((RadioButton) mTabQuickReplayPerson).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ((RadioButton) mTabQuickReplayTeam).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Uses position as a child index, so the radio children must be ordered person
                // then team; with a saved page of 5 and two children, both tabs stay without an
                // underline.
                if (mRadioGroup != null && mRadioGroup.getChildCount() > position) {
                    RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(position);
                    radioButton.setChecked(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_radio_tab_book);
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                }
            }
        });
    }

    @Override
    public void onEmptyButtonClick(DDQuickReplyModelBasic viewModel, View view) {
        if (mPager == null) {
            return;
        }
        int currentItem = mPager.getCurrentItem();
        // The team page, or a page whose model still needs loading, is refreshed; an empty
        // personal page with data loaded opens the add-phrase screen instead.
        if (viewModel.isNeedLoadData() || currentItem == 1) {
            mAdapter.refreshPage(currentItem);
        } else {
            DDUIHelper.openAddQuickReplayActivity(getContext(), myKey, -1, -1);
        }
    }

    @Override
    public void onQuickViewScroll(DDQuickReplyModelBasic viewModel, boolean down) {

    }

    /**
     * Only page selection matters here; scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing the adapter and removing the listener stop page callbacks from reaching a view
        // that is no longer attached.
        if (null != mAdapter) {
            mAdapter.release();
        }
        if (null != mPager) {
            mPager.removeOnPageChangeListener(this);
        }
    }
}
