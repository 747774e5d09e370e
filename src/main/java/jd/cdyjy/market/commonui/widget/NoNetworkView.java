/*
 * A horizontal banner with a left icon, a stretchable text label and a right icon, which opens the
 * system wireless settings when tapped. The four-argument constructor reads every look-and-feel
 * value from styled attributes, falls back to code defaults, and then builds the three children
 * once through initView. Each setter stores its value in the matching field and pushes it to the
 * child view, so it relies on the children that construction creates. The in-activity width and
 * margins are only read and returned through getters; this class never applies them itself.
 */
package jd.cdyjy.market.commonui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jd.cdyjy.market.commonui.R;
import jd.cdyjy.market.commonui.utils.DensityUtils;

public class NoNetworkView extends LinearLayout {
    private Context mContext;

    private Drawable leftIcon;
    private Drawable rightIcon;
    private CharSequence text;
    private float textSize;
    private int textColor;
    private int textGravity;
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    private int textLeftPadding;
    private int textRightPadding;
    private int widthInActivity;
    private int leftMarginInActivity;
    private int rightMarginInActivity;

    private ImageView mIvLeftIcon;
    private ImageView mIvRightIcon;
    private TextView mTvText;

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Values come from the XML attributes first, then from the theme attribute
        // common_ui_noNetworkViewStyle, then from the common_ui_NoNetworkViewTheme style; the code
        // defaults below apply only when none of these sets an attribute.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.common_ui_NoNetworkView,
                R.attr.common_ui_noNetworkViewStyle,
                R.style.common_ui_NoNetworkViewTheme);

        leftIcon = a.getDrawable(R.styleable.common_ui_NoNetworkView_common_ui_left_icon);
        rightIcon = a.getDrawable(R.styleable.common_ui_NoNetworkView_common_ui_right_icon);
        text = a.getText(R.styleable.common_ui_NoNetworkView_common_ui_text);
        // The size is kept in pixels, and the 14dp default is converted through dpToPx, so later
        // calls must apply it as pixels and not scale it again.
        textSize = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_text_size, DensityUtils.converter.dpToPx(mContext, 14.0F));
        textColor = a.getColor(R.styleable.common_ui_NoNetworkView_common_ui_text_color, Color.parseColor("#333333"));
        textGravity = a.getInt(R.styleable.common_ui_NoNetworkView_common_ui_text_gravity, Gravity.CENTER);
        leftPadding = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_left_padding, DensityUtils.converter.dpToPx(mContext, 12.0F));
        topPadding = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_top_padding, DensityUtils.converter.dpToPx(mContext, 12.0F));
        rightPadding = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_right_padding, DensityUtils.converter.dpToPx(mContext, 12.0F));
        bottomPadding = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_bottom_padding, DensityUtils.converter.dpToPx(mContext, 12.0F));
        textLeftPadding = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_text_left_padding, DensityUtils.converter.dpToPx(mContext, 10.0F));
        textRightPadding = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_text_right_padding, DensityUtils.converter.dpToPx(mContext, 10.0F));
        // getLayoutDimension also accepts the match_parent and wrap_content enum values, so this
        // can hold the negative constants MATCH_PARENT (-1) or WRAP_CONTENT (-2) as well as a
        // pixel width.
        widthInActivity = a.getLayoutDimension(R.styleable.common_ui_NoNetworkView_common_ui_width_in_activity, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftMarginInActivity = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_left_margin_in_activity, 0);
        rightMarginInActivity = a.getDimensionPixelSize(R.styleable.common_ui_NoNetworkView_common_ui_right_margin_in_activity, 0);
        // The background is read as a resource id, defaulting to the no-network selector, and it
        // is applied while the typed array is still open.
        int background = a.getResourceId(R.styleable.common_ui_NoNetworkView_common_ui_background,
                R.drawable.common_ui_no_network_selector);
        setBackgroundResource(background);
        // Every attribute read has to happen before recycle, because the array must not be used
        // afterwards.
        a.recycle();

        // This must run after the attributes are read, since the create methods copy the icon,
        // text and padding fields into the new children.
        initView();

        // Tapping the view opens the system wireless settings
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws when no activity handles the wireless-settings action; the
                // exception is only printed, so the tap then does nothing.
                try {
                    Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Children are added left icon, text, right icon, and that addView order is their order on
     * screen.
     */
    private void initView() {
        ImageView leftIcon = createLeftIcon();
        ImageView rightIcon = createRightIcon();
        TextView textView = createText();

        int leftPadding = this.leftPadding;
        int topPadding = this.topPadding;
        int rightPadding = this.rightPadding;
        int bottomPadding = this.bottomPadding;

        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(leftIcon, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // A weight of 1 gives the text any leftover width, pushing the right icon to the far end;
        // if this view wraps its content, there is no leftover width to share.
        params.weight = 1;
        addView(textView, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(rightIcon, params);

        // The orientation can be set after the children are added, because LinearLayout applies it
        // only when it measures.
        setOrientation(HORIZONTAL);
    }

    private ImageView createLeftIcon() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(leftIcon);
        mIvLeftIcon = imageView;
        return imageView;
    }

    private ImageView createRightIcon() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(rightIcon);
        mIvRightIcon = imageView;
        return imageView;
    }

    private TextView createText() {
        TextView textView = new TextView(getContext());
        // COMPLEX_UNIT_PX is needed because textSize already holds pixels, not sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setGravity(textGravity);
        // Only horizontal padding is set on the label; vertical spacing comes from the container
        // padding set in initView.
        textView.setPadding(textLeftPadding, 0, textRightPadding, 0);
        mTvText = textView;
        return textView;
    }

    /**
     * The assignment inside the call both stores the drawable and shows it; passing null clears
     * the image.
     */
    public void setLeftIcon(Drawable icon) {
        mIvLeftIcon.setImageDrawable(this.leftIcon = icon);
    }

    public void setRightIcon(Drawable icon) {
        mIvRightIcon.setImageDrawable(this.rightIcon = icon);
    }

    public void setText(CharSequence text) {
        mTvText.setText(this.text = text);
    }

    /**
     * Unlike TextView.setTextSize(float), which takes sp, this expects a pixel value.
     */
    public void setTextSize(float textSize) {
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize = textSize);
    }

    public void setTextColor(int color) {
        mTvText.setTextColor(this.textColor = color);
    }

    public void setTextGravity(int gravity) {
        mTvText.setGravity(this.textGravity = gravity);
    }

    public ImageView getLeftIconView() {
        return mIvLeftIcon;
    }

    public ImageView getRightIconView() {
        return mIvRightIcon;
    }

    public TextView getTextView() {
        return mTvText;
    }

    /**
     * Returns the raw layout dimension, which may be the MATCH_PARENT or WRAP_CONTENT constant,
     * for a caller to apply when placing the view.
     */
    public int getWidthInActivity() {
        return widthInActivity;
    }
    public int getLeftMarginInActivity() {
        return leftMarginInActivity;
    }
    public int getRightMarginInActivity() {
        return rightMarginInActivity;
    }
}
