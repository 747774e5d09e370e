/*
 * Shows a customer's marks as small coloured dots. setFillterTag clears the old dots and then adds
 * none for 0, a single yellow dot for 1, and for any other value one dot per set bit among bits 0
 * to 3. Those dots come in the order yellow, green, blue, red, and each one after yellow is
 * shifted 3dp left so it overlaps the previous dot. The shared LayoutParams are built only in the
 * two-argument constructor, which XML inflation uses.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dd.ddui.R;

import jd.dd.waiter.v2.utils.DisplayUtils;

/**
 * 客户标记的卡片
 */
public class CustomSignTagLayout extends LinearLayout {

    private LayoutParams mWithLeftMargin;
    private LayoutParams mWithoutLeftMargin;

    public CustomSignTagLayout(Context context) {
        super(context);
    }

    public CustomSignTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp square dots. The negative left margin makes each later dot overlap the one before
        // it by 3dp.
        mWithLeftMargin = new LayoutParams(DisplayUtils.dp2px(getContext(), 10), DisplayUtils.dp2px(getContext(), 10));
        mWithLeftMargin.leftMargin = -DisplayUtils.dp2px(getContext(), 3);
        mWithoutLeftMargin = new LayoutParams(DisplayUtils.dp2px(getContext(), 10), DisplayUtils.dp2px(getContext(), 10));
    }

    public CustomSignTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 主要业务，设置标记
     *
     * @param filterTag 客户标记
     *                  0  无
     *                  1  有,显示为黄色
     *                  +2 +4 +8 组合使用
     */
    public void setFillterTag(int filterTag) {
        // Clearing first makes each call replace the earlier marks rather than add to them.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        switch (filterTag) {
            case 0://无
                break;
            case 1:
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(mWithoutLeftMargin);
                addView(imageView);
                imageView.setBackgroundResource(R.drawable.dd_icon_msg_adapter_yellow);
                break;
            default:
                // Example: 6 = 2 + 4 sets bits 1 and 2, giving a green then a blue dot. 3 gives
                // yellow then green. Bits above 3 are ignored, so 16 shows nothing.
                showChooseSign(filterTag);
        }
    }


    private void showChooseSign(int filterTag) {
        int len = 4;
        for (int i = 0; i < len; i++) {
            // t takes the values 1, 2, 4, 8 for i = 0 to 3.
            int t = 1 << i;
            if ((filterTag & t) == t) {
                createImageView(i);
            }
        }

    }

    /**
     * 创建一个图片
     *
     */
    private void createImageView(int i) {

        ImageView imageView = new ImageView(getContext());

        // i is the bit index. Only bit 0 (yellow) gets no negative margin, so the first dot is not
        // pulled left.
        if (i == 3) {
            imageView.setLayoutParams(mWithLeftMargin);
            imageView.setBackgroundResource(R.drawable.dd_icon_msg_adapter_red);
        } else if (i == 2) {
            imageView.setLayoutParams(mWithLeftMargin);
            imageView.setBackgroundResource(R.drawable.dd_icon_msg_adapter_blue);
        } else if (i == 1) {
            imageView.setLayoutParams(mWithLeftMargin);
            imageView.setBackgroundResource(R.drawable.dd_icon_msg_adapter_green);
        } else {
            imageView.setLayoutParams(mWithoutLeftMargin);
            imageView.setBackgroundResource(R.drawable.dd_icon_msg_adapter_yellow);
        }
        addView(imageView);
    }


}
