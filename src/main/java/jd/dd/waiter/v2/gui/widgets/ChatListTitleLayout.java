/*
 * Title bar for a chat list. The constructor inflates the title layout, caches its child views,
 * builds the online-state popup, wires the click listeners and only then adds the inflated view to
 * this frame. Every tap is reported to a single OnItemClickListener as an integer code plus the
 * tapped view; the state area opens the popup, and each popup row closes it before reporting.
 * setTheme restyles the icons, the height and the background from a style resource, while
 * changeTitleState and onlyShowTitleText switch the state area between an icon with a label and a
 * spinner with text.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dd.ddui.R;

import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;

public class ChatListTitleLayout extends FrameLayout {
    private Context mContext;

    private ImageView mImageViewBack;
    private ImageView mImageViewFilter;
    private ImageView mImageViewAddress;
    private ImageView mImageViewMore;
    private View mRootView;
    private View mRightMoreDot;

    private LinearLayout mStateLayout;
    private ImageView mStateImageView;
    private TextView mStateTextView;
    private ImageView mDropImageView;
    private ProgressBar mStateProgressBar;

    /**
     * Receives every click; when null, taps only have their local effects such as opening or
     * closing the popup.
     */
    private OnItemClickListener mOnItemClickListener;
    private OverflowPopWindow mPopWindow;

    private ViewGroup mBackgroundLayout;

    /**
     * Style resource applied by fillAttrs; 0 means no restyling is done.
     */
    private int mTheme;
    /**
     * Drawable ids resolved from the context theme for the popup's online and do-not-disturb rows;
     * each stays 0 when the theme lacks its attribute.
     */
    private int mOnlineDrawableResId;
    private int mDndDrawableResId;

    /**
     * Type codes sent by this class: 1 mImageViewFilter, 2 mImageViewBack, 3 mImageViewAddress, 4
     * mImageViewMore, 5 state area opened, 6 do-not-disturb row, 7 online row, 8 offline row.
     */
    public interface OnItemClickListener {
        void onClick(int type, View view);
    }

    public ChatListTitleLayout(Context context) {
        this(context, null);
    }

    public ChatListTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // This view is not attached yet, so getRootView returns this frame itself; it only
        // supplies layout params, because attachToRoot is false and the view is attached later by
        // addView.
        ViewGroup rootView =  (ViewGroup) getRootView();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dd_layout_chat_list_title, rootView, false);
        // findView must run before createPopWindow and setListener, since they dereference
        // mDropImageView, mStateLayout and the icon fields it fills.
        findView(view);
        createPopWindow();
        setListener();
        addView(view);
    }

    private void createPopWindow() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View imageView = inflater.inflate(R.layout.dd_layout_online_state_pop, null, false);
        final ImageView iv_online = imageView.findViewById(R.id.layout_state_pop_online_iv);
        final ImageView iv_dnd = imageView.findViewById(R.id.layout_state_pop_dnd_iv);

        // The popup icons come from the context theme, not from mTheme, so setTheme does not
        // change them; an attribute that does not resolve to a resource id leaves the icon as the
        // popup layout defines it.
        final Resources.Theme theme = mContext.getTheme();
        if (theme != null) {
            TypedValue outValue = new TypedValue();
            theme.resolveAttribute(R.attr.chat_list_title_drawable_state_online, outValue, true);
            if (outValue.resourceId > 0) {
                mOnlineDrawableResId = outValue.resourceId;
                Glide.with(mContext).load(mOnlineDrawableResId).into(iv_online);
            }

            outValue = new TypedValue();
            theme.resolveAttribute(R.attr.chat_list_title_drawable_state_dnd, outValue, true);
            if (outValue.resourceId > 0) {
                mDndDrawableResId = outValue.resourceId;
                Glide.with(mContext).load(mDndDrawableResId).into(iv_dnd);
            }
        }

        View layout_online = imageView.findViewById(R.id.layout_online);
        // The tags match the state values changeTitleState handles (1 online, 3 do-not-disturb, 0
        // offline), so a listener can read the chosen state from the view's tag while the type
        // code tells which row was tapped.
        layout_online.setTag(1);
        layout_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopWindow is read from the field at click time, so assigning it after these
                // listeners are built works; dismissing also fires the dismiss listener that turns
                // the arrow back.
                mPopWindow.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(7, layout_online);
                }
            }
        });

        View layout_dnd = imageView.findViewById(R.id.layout_dnd);
        layout_dnd.setTag(3);
        layout_dnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(6, layout_dnd);
                }
            }
        });

        View layout_offline = imageView.findViewById(R.id.layout_offline);
        layout_offline.setTag(0);
        layout_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(8, layout_offline);
                }
            }
        });

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException during construction.
        mPopWindow = new OverflowPopWindow((Activity) mContext, imageView, R.style.Scorpio_Animation_Top);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow returns to 0 degrees on every dismissal, whether by a row tap or by
                // touching outside, undoing the 180-degree turn made on opening.
                mDropImageView.animate().setDuration(300).rotation(0).start();
            }
        });
    }

    private void setListener() {
        mStateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropImageView.animate().setDuration(300).rotation(180).start();

                // show the popup right below the state layout
                int[] position = new int[2];
                // Example: a state area at screen y 80 with height 48 gives top 128, so the
                // popup's top edge sits on the area's bottom edge, with x offset 0.
                v.getLocationOnScreen(position);
                int top = position[1] + v.getHeight();
                mPopWindow.showPopWindowAtLocation(v, Gravity.TOP, 0, top);
                // The listener hears code 5 only after the popup is already shown, so it cannot
                // stop it from opening.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(5, mStateLayout);
                }
            }
        });

        mImageViewBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(2, mImageViewBack);
                }
            }
        });

        mImageViewFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(1, mImageViewFilter);
                }
            }
        });

        mImageViewAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(3, mImageViewAddress);
                }
            }
        });

        mImageViewMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(4, mImageViewMore);
                }
            }
        });
    }

    private void fillAttrs() {
        // With no style set, the icons, height and background keep their values from the layout.
        if (mTheme == 0) {
            return;
        }

        // A fresh theme built from the resources rather than the context theme, so only mTheme's
        // attributes are seen; force true lets the style override earlier values.
        final Resources.Theme theme = mContext.getResources().newTheme();
        theme.applyStyle(mTheme, true);
        resolveAttr(theme, R.attr.chat_list_title_drawable_left1, mImageViewBack);
        resolveAttr(theme, R.attr.chat_list_title_drawable_left2, mImageViewFilter);
        resolveAttr(theme, R.attr.chat_list_title_drawable_right1, mImageViewAddress);
        resolveAttr(theme, R.attr.chat_list_title_drawable_right2, mImageViewMore);
        resolveAttr(theme, R.attr.chat_list_title_drawable_drop, mDropImageView);
        resolveLayoutHeight(theme,R.attr.chat_list_title_layout_height, mRootView);
        resolveBackgroundColor(theme, R.attr.chat_list_title_background_color, mBackgroundLayout);
    }

    /**
     * Applies a text color only when the attribute resolves to a color resource id.
     */
    private void resolveTextColor(Resources.Theme theme, int attrTextColor, TextView textView) {
        TypedValue outValue = new TypedValue();
        theme.resolveAttribute(attrTextColor, outValue, true);
        if (outValue.resourceId > 0) {
            textView.setTextColor(getResources().getColor(outValue.resourceId));
        }
    }

    private void resolveBackgroundColor(Resources.Theme theme, int attrBackground, View backgroundView) {
        TypedValue outValue = new TypedValue();
        theme.resolveAttribute(attrBackground, outValue, true);
        // A color written as a literal in the style has no resource id and is ignored; only color
        // resources are applied.
        if (outValue.resourceId > 0) {
            backgroundView.setBackgroundColor(getResources().getColor(outValue.resourceId));
        }
    }

    private void resolveLayoutHeight(Resources.Theme theme, int attrLayoutHeight, View rootView) {
        TypedValue outValue = new TypedValue();
        theme.resolveAttribute(attrLayoutHeight, outValue, true);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The attribute is converted to pixels with the display metrics, for example 48dp at
        // density 3.0 gives 144; a view without layout params keeps its height.
        if (layoutParams != null) {
            layoutParams.height = (int) outValue.getDimension(getResources().getDisplayMetrics());
            rootView.setLayoutParams(layoutParams);
        }
    }

    private void resolveAttr(Resources.Theme theme, int attrSrc, ImageView imageView) {
        TypedValue outValue = new TypedValue();
        theme.resolveAttribute(attrSrc, outValue, true);
        // An icon attribute that does not resolve to a drawable hides the icon with GONE, so its
        // space collapses instead of leaving a gap.
        if (outValue.resourceId > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(outValue.resourceId);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void findView(View view) {
        mRootView = view.findViewById(R.id.navigationBar);
        mImageViewBack = view.findViewById(R.id.chat_list_title_left1);
        mImageViewFilter = view.findViewById(R.id.chat_list_title_left2);
        mImageViewAddress = view.findViewById(R.id.chat_list_title_right1);
        mImageViewMore = view.findViewById(R.id.chat_list_title_right2);
        mRightMoreDot = view.findViewById(R.id.chat_list_title_right2_tips);

        mStateLayout = view.findViewById(R.id.chat_list_title_layout_state);
        mStateImageView = view.findViewById(R.id.chat_list_title_state_iv);
        mStateTextView = view.findViewById(R.id.chat_list_title_state_tv);
        mDropImageView = view.findViewById(R.id.chat_list_title_state_drop);
        mStateProgressBar = view.findViewById(R.id.chat_list_title_state_pb);
        // Indeterminate tinting exists from API 21; below that the spinner keeps its default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.white));
            mStateProgressBar.setIndeterminateTintList(colorStateList);
            mStateProgressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        mBackgroundLayout = view.findViewById(R.id.chat_list_bg);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setTheme(int theme) {
        mTheme = theme;
        fillAttrs();
        invalidate();
    }

    /**
     * 显示进度条和文字，隐藏状态图标
     */
    public void onlyShowTitleText(String text) {
        // The text view's visibility is not set here, so the text shows only if that view is
        // already visible.
        mStateProgressBar.setVisibility(View.VISIBLE);
        mStateImageView.setVisibility(View.GONE);
        mStateTextView.setText(text);
    }

    /**
     * 改变顶部文字信息
     */
    public void changeTitleState(int state) {
        // Example: state 6 shows the same online icon and label as 1; a state other than 0, 1, 3
        // or 6 hides the spinner but keeps the previous icon and text.
        mStateProgressBar.setVisibility(View.GONE);
        mStateImageView.setVisibility(View.VISIBLE);
        mStateTextView.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                mStateImageView.setImageResource(R.drawable.dd_offline);
                mStateTextView.setText(R.string.dd_login_state_offline);
                break;
            case 3:
                mStateImageView.setImageResource(R.drawable.dd_dnd);
                mStateTextView.setText(R.string.dd_login_state_busy);
                break;
            case 1:
            case 6:
                mStateImageView.setImageResource(R.drawable.dd_online);
                mStateTextView.setText(R.string.dd_login_state_online);
                break;
        }
    }

    public void setStateText(CharSequence title) {
        if (mStateTextView != null) {
            mStateTextView.setText(title);
        }
    }
    public void setRight2DotVisible(boolean visible) {
        if (mRightMoreDot != null) {
            // GONE rather than INVISIBLE, so a hidden dot takes no space.
            mRightMoreDot.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setBackground(View child) {
        if (mBackgroundLayout != null) {
            // Replaces whatever the background container held with the given child; does nothing
            // when the layout has no such container.
            mBackgroundLayout.removeAllViews();
            mBackgroundLayout.addView(child);
        }
    }
}
