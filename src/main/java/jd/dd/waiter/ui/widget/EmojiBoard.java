/*
 * Shows an emoji picker: a row of tab labels above a ViewPager with one grid page per label, the
 * first two for recent and classic emojis and the rest for custom emoji groups loaded from the
 * chatting flavor. Every constructor calls init, which inflates the layout, builds the page
 * adapter and then fills the tag list that the adapter shares by reference. Tab clicks move the
 * pager, and page changes move the tab selection back. Click, delete and send listeners are passed
 * through to the adapter, which hands them to each page it builds.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.adapter.EmojiAdapter;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class EmojiBoard extends LinearLayout {
    private List<String> mEmojiGroupTag;

    private LinearLayout tagLayout;

    private EmojiPageAdapter mPageAdapter;
    private ViewPager mEmojiViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a page index with no matching tab view, since the tab row and the
            // pager are filled separately.
            if (position > tagLayout.getChildCount() - 1) {
                return;
            }

            for (int j = 0; j < tagLayout.getChildCount(); j++) {
                View childAt = tagLayout.getChildAt(j);
                if (j == position) {
                    childAt.setSelected(true);
                } else {
                    childAt.setSelected(false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private SmilyParser mSmilyParser;
    private IChattingFlavor mIChattingFlavor;

    /**
     * Order matters: the adapter must exist before initEmojiData, because refreshEmojiTag hands it
     * the tag list, and the flavor must exist before loadCustomEmoji asks it for data.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root's layout params in the XML are ignored and the view
        // gets LinearLayout defaults from addView.
        View itemView = inflater.inflate(R.layout.layout_emoji_board, null);
        addView(itemView);

        tagLayout = itemView.findViewById(R.id.chatting_emoji_board_tag_layout);
        mEmojiViewPager = itemView.findViewById(R.id.chatting_emoji_board_vp);
        this.setId(R.id.smily_view);

        mPageAdapter = new EmojiPageAdapter(getContext());
        mEmojiViewPager.setAdapter(mPageAdapter);
        mIChattingFlavor = UiFlavorsManager.getInstance().createChattingFlavor();
        initEmojiData();
    }

    private void initEmojiData() {
        mSmilyParser = SmilyParser.getInstance();
        mEmojiGroupTag = new ArrayList<>();

        // The two fixed tags come first, so pages 0 and 1 are always recent and classic, and
        // custom groups start at index 2.
        mEmojiGroupTag.add(getContext().getString(R.string.dd_emoji_recent_tag));
        mEmojiGroupTag.add(getContext().getString(R.string.dd_emoji_classic_tag));
        refreshEmojiTag();
        mEmojiViewPager.addOnPageChangeListener(mPageChangeListener);
        loadCustomEmoji();
    }

    /**
     * Rebuilds the whole tab row from mEmojiGroupTag and selects the first tab, whichever page is
     * showing. An empty list returns before anything is removed or pushed to the adapter.
     */
    private void refreshEmojiTag() {
        if (mEmojiGroupTag.size() <= 0){
            return;
        }

        tagLayout.removeAllViews();
        for (String tag : mEmojiGroupTag) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TextView tv = (TextView) inflater.inflate(R.layout.layout_emoji_board_tag, null);
            tv.setText(tag);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf returns the first match, so if two tags have the same text, clicking
                    // either one opens the first of those pages.
                    mEmojiViewPager.setCurrentItem(mEmojiGroupTag.indexOf(tag));
                }
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tagLayout.addView(tv, params);
        }
        tagLayout.getChildAt(0).setSelected(true);
        mPageAdapter.setTagPages(mEmojiGroupTag);
    }

    /**
     * Null or empty input leaves tags and pages unchanged. Each call appends to the existing tags
     * and never removes the earlier ones. If two groups share a name, both tags are added, but the
     * map keeps only the later group, so both pages show that group's emojis.
     */
    private void updateCustomEmojiData(List<CustomEmojiGroup> customEmojis){
        if (customEmojis == null){
            return;
        }

        if (customEmojis.size() <= 0){
            return;
        }

        Map<String,CustomEmojiGroup> emojiGroupMap = new HashMap<>();
        for (CustomEmojiGroup customEmojiGroup : customEmojis) {
            mEmojiGroupTag.add(customEmojiGroup.getName());
            emojiGroupMap.put(customEmojiGroup.getName(),customEmojiGroup);
        }
        refreshEmojiTag();
        mPageAdapter.setCustomEmojiData(emojiGroupMap);
    }

    public void loadCustomEmoji(){
        List<CustomEmojiGroup> customEmojis = mIChattingFlavor.loadCustomEmojiData(getContext(), DDApp.getPin());
        updateCustomEmojiData(customEmojis);
    }

    public void setOnEmojiItemSelectedListener(EmojiAdapter.OnEmojiClickListener onEmojiClickListener) {
        mPageAdapter.setOnEmojiClickListener(onEmojiClickListener);
    }

    public void setOnEmojiDeleteListener(OnEmojiDeleteListener onEmojiDeleteListener) {
        mPageAdapter.setOnEmojiDeleteListener(onEmojiDeleteListener);
    }

    public void setOnEmojiSendListener(OnEmojiSendListener onEmojiSendListener) {
        mPageAdapter.setOnEmojiSendListener(onEmojiSendListener);
    }


    public interface OnEmojiDeleteListener {
        void onDelete();
    }

    public interface OnEmojiSendListener {
        void onSend();
    }


    /**
     * Builds one RecyclerView grid per tag and uses the inflated page view itself as the page key.
     * Column counts are worked out once, when the adapter is created.
     */
    public static class EmojiPageAdapter extends PagerAdapter {
        private List<String> tags;
        private Context context;

        private EmojiAdapter.OnEmojiClickListener emojiClickListener;
        private OnEmojiDeleteListener emojiDeleteListener;
        private OnEmojiSendListener emojiSendListener;
        private Map<String,CustomEmojiGroup> customEmojiGroups;
        /**
         * Both widths come from screen pixels at adapter creation, so a rotation or resize later
         * does not change the column count.
         */
        private int sImgColumn = countColumn(SMALL_TYPE);
        private int bImgColumn = countColumn(CUSTOM_TYPE);

        public EmojiPageAdapter(Context context) {
            this.context = context;
        }

        public void setTagPages(List<String> tags) {
            this.tags = tags;
            // Because getItemPosition is not overridden, notifyDataSetChanged keeps pages that
            // already exist. Those pages keep the emoji click listener they were built with; only
            // pages instantiated later pick up a new one.
            notifyDataSetChanged();
        }

        public void setOnEmojiClickListener(EmojiAdapter.OnEmojiClickListener onEmojiClickListener) {
            this.emojiClickListener = onEmojiClickListener;
            notifyDataSetChanged();
        }

        public void setOnEmojiDeleteListener(OnEmojiDeleteListener onEmojiDeleteListener) {
            this.emojiDeleteListener = onEmojiDeleteListener;
            notifyDataSetChanged();
        }

        public void setOnEmojiSendListener(OnEmojiSendListener onEmojiSendListener) {
            this.emojiSendListener = onEmojiSendListener;
            notifyDataSetChanged();
        }

        public void setCustomEmojiData(Map<String, CustomEmojiGroup> customEmojiGroups) {
            this.customEmojiGroups = customEmojiGroups;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tags != null ? tags.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return (view == o);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String tag = tags.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.layout_emoji_board_panel, null);
            RecyclerView emojiList = itemView.findViewById(R.id.emoji_board_panel_list);

            int column;

            EmojiAdapter emojiAdapter;
            // Positions 0 and 1 use the small grid, and every later position uses the big custom
            // grid.
            if (position < SMIX_TYPE){
                emojiAdapter = new EmojiAdapter(context,SMALL_TYPE);
                column = sImgColumn;
            }else {
                emojiAdapter = new EmojiAdapter(context, CUSTOM_TYPE);
                column = bImgColumn;
            }

            GridLayoutManager glm = new GridLayoutManager(context,column);
            glm.setOrientation(RecyclerView.VERTICAL);

            final int constColumn = column;
            // Item 0 of every page is its title string, so it spans the whole row, and each emoji
            // takes one column.
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int itemPosition) {
                    if (itemPosition == 0){
                        return constColumn;
                    }
                    else {
                        return 1;
                    }
                }
            });
            emojiList.setLayoutManager(glm);
            // Only page 1, the classic page, shows the delete and send buttons. Their clicks read
            // the listener fields when they happen, so listeners set later still take effect.
            if (CUSTOM_TYPE == position){
                ViewGroup viewGroup = itemView.findViewById(R.id.emoji_button_layout);
                viewGroup.setVisibility(View.VISIBLE);
                viewGroup.findViewById(R.id.emoji_delete_btn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emojiDeleteListener != null) {
                            emojiDeleteListener.onDelete();
                        }
                    }
                });
                viewGroup.findViewById(R.id.emoji_send_btn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emojiSendListener != null) {
                            emojiSendListener.onSend();
                        }
                    }
                });
            }
            List<Object> emojiDatas = new ArrayList<>();

            // Page 0 gets the recent list from AppConfig, page 1 the full classic set, and each
            // later page the custom group stored under its tag name. That group is looked up only
            // once setCustomEmojiData has supplied a map.
            if (position == 0){
                emojiDatas.add(context.getString(R.string.dd_emoji_recent_title));
                emojiDatas.addAll(AppConfig.getInst().mSmilyRecentList);
            }else if (CUSTOM_TYPE == position){
                emojiDatas.add(context.getString(R.string.dd_emoji_classic_title));
                emojiDatas.addAll(SmilyParser.getInstance().getSmilyData());
            } else {
                emojiDatas.add(context.getString(R.string.dd_emoji_custom_title));
                if ( this.customEmojiGroups != null) {
                    List<CustomEmoji> customEmojis = this.customEmojiGroups.get(tag).getEmojiList();
                    emojiDatas.addAll(customEmojis);
                }
            }
            emojiAdapter.setData(emojiDatas);
            emojiAdapter.setOnEmojiClickListener(emojiClickListener);
            emojiList.setAdapter(emojiAdapter);
            // The container is cast to ViewPager, so this adapter only works when attached to one.
            ViewPager viewPager = (ViewPager) container;
            viewPager.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Example: on a 1080 px wide screen with a 16 px page offset on each side, the usable
         * width is 1048. With a 96 px item that gives 10.9, which the int cast truncates to 10
         * columns. Any type other than the two known ones keeps a 1 px width and so gets one
         * column per pixel.
         */
        private int countColumn(int type){
           float width = DensityUtil.getWidthPixels() - (DensityUtil.px(R.dimen.offset_simly_page) * 2);
           float itemWidthPixels = 1;
           if (type == SMALL_TYPE){
                itemWidthPixels = DensityUtil.px(R.dimen.custom_emoji_size);
           }else if (CUSTOM_TYPE == type){
                itemWidthPixels = DensityUtil.px(R.dimen.custom_emoji_big_size);
           }

            int count = (int) (width/itemWidthPixels);
            return count;
        }
    }

    public CharSequence getSmileyLastMacher(CharSequence source) {
        return mSmilyParser.getSmileyLastMacher(source);
    }
    public static final int SMALL_TYPE = 0;
    public static final int CUSTOM_TYPE = 1;
    public static final int SMIX_TYPE = 2;
    /**
     * Plain holder for a custom group. Its name is used both as the tab label and as the key for
     * finding its emojis.
     */
    public static class CustomEmojiGroup{
        private String name;
        private String img;
        private List<CustomEmoji> emojiList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<CustomEmoji> getEmojiList() {
            return emojiList;
        }

        public void setEmojiList(List<CustomEmoji> emojiList) {
            this.emojiList = emojiList;
        }
    }

    /**
     * Plain holder for one custom emoji, added as-is to the page adapter's data after the title.
     */
    public static class CustomEmoji{
        private String name;
        private String img;
        private long id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
    public EmojiBoard(Context context) {
        super(context);
        init();
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


}
