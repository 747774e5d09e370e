/*
 * Builds and shows a bottom dialog that lists the rows in a CommonDPopEntity.
 * showCommonDLayerDialog creates one JDBottomDialog and one ListView the first time and keeps them
 * in fields for later calls. On every call it fills the list through an anonymous BaseAdapter over
 * popEntity.popInfo, styles the title and positive button from the entity's color fields with
 * resource defaults, and sets the listeners again. Showing and dismissing send status events keyed
 * by the floor data's mManageKey, and tapping a row that has a subUrl jumps to that URL.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.sdk.utils.DPIUtil;
import com.weltetia.sdk.platform.base.BaseData;
import com.weltetia.sdk.platform.business.entity.CommonDPopEntity;
import com.weltetia.sdk.platform.business.entity.CommonDPopInfoEntity;
import com.weltetia.sdk.platform.business.utils.BusinessTools;
import com.weltetia.sdk.platform.business.utils.JumpHelper;
import com.weltetia.sdk.platform.lib.R;
import com.weltetia.sdk.platform.lib.utils.InflateUtil;
import com.weltetia.sdk.platform.utils.PlatformEventUtils;
import com.weltetia.sdk.platform.utils.PlatformTools;

import java.util.List;

public class CommonDDialog {
    /**
     * Vertical padding applied to every row in getView, converted once from 12dp to pixels when
     * the class loads.
     */
    private static final int PADDING = DPIUtil.dip2px(12);
    private Context mContext;
    /**
     * Created on the first show and kept, so repeated calls on one instance reuse the same dialog.
     */
    private JDBottomDialog mLayerDialog;
    /**
     * Built once by initLayerListView; later calls only replace its adapter.
     */
    private ListView mLayerListView;

    public CommonDDialog(Context context) {
        this.mContext = context;
    }

    /**
     * The list is built and filled before addContentWithTitleAndHeight places it in the dialog,
     * and the positive button is fetched and styled only after that call.
     */
    public void showCommonDLayerDialog(CommonDPopEntity popEntity, final BaseData mFloorData) {
        if (mLayerDialog == null) {
            mLayerDialog = new JDBottomDialog(mContext);
        }
        ListView listView = getLayerListView(popEntity);//获取弹窗listview
        mLayerDialog.setTitleTextColor(R.color.platform_color_81838e);
        String title = popEntity.ppTitle;
        // getColorValue takes the server color string ppTitleC, with the dark resource color
        // passed as its default.
        int titleTextColor = PlatformTools.getColorValue(popEntity.ppTitleC, mContext.getResources().getColor(R.color.platform_color_2E2D2D));
        String btnText = popEntity.btn;
        // A null or empty btn text falls back to the localized OK string.
        if (TextUtils.isEmpty(btnText)) {
            btnText = mContext.getResources().getString(R.string.platform_ok);
        }
        mLayerDialog.addContentWithTitleAndHeight(title, listView, btnText, false, true);//设置弹窗属性
        mLayerDialog.setTitleTextColor(titleTextColor);
        Button mLayerBtn = mLayerDialog.getPosButton();
        int btnTextUpColor = PlatformTools.getColorValue(popEntity.btnC, mContext.getResources().getColor(R.color.platform_color_white));
        int btnTextPressColor = PlatformTools.getColorValue(popEntity.btnPressC, mContext.getResources().getColor(R.color.platform_color_E5E5E5));
        // The text color state list is built from the pressed and normal colors, each with its own
        // resource default (white normal, E5E5E5 pressed).
        mLayerBtn.setTextColor(BusinessTools.createColorStateList(btnTextPressColor, btnTextUpColor));//"确定" 文字颜色
        // Normal and pressed backgrounds come from btnBgcM and btnPressBgcM, each with a built-in
        // comma-separated color list as its default; the drawable is set only when one is
        // returned, otherwise the button keeps its existing background.
        Drawable drawable = BusinessTools.getColorDrawable(popEntity.btnBgcM, "#F10000,#FF2000,#FF4F18",
                popEntity.btnPressBgcM, "#D80000,#E51C00,#E54615");
        if (drawable != null) {
            mLayerBtn.setBackgroundDrawable(drawable); //"确定" 背景颜色
        }

        mLayerDialog.setPosBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while showing; the dismissal then goes through the dismiss
                // listener below.
                if (mLayerDialog != null && mLayerDialog.isShowing()) {
                    mLayerDialog.dismiss();
                }
            }
        });

        mLayerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Sent on every dismissal, by the button or any other way, pairing with the show
                // status sent after show().
                PlatformEventUtils.sendDialogHideStatus(mFloorData.mManageKey);
            }
        });
        mLayerDialog.show();
        // Sent only after show() has been called, so the show and hide events come in order.
        PlatformEventUtils.sendDialogShowStatus(mFloorData.mManageKey);
    }

    /**
     * Returns null for a null entity; otherwise returns the shared list with a fresh adapter.
     */
    private ListView getLayerListView(CommonDPopEntity popEntity) {
        if (popEntity == null) {
            return null;
        }
        initLayerListView();//设置listview属性
        setLayerLvAdapter(popEntity);//设置adapter
        return mLayerListView;
    }

    private void setLayerLvAdapter(final CommonDPopEntity popEntity) {
        final List<CommonDPopInfoEntity> dataList = popEntity.popInfo;
        // With no rows the adapter is not touched, so a reused list keeps whatever adapter it
        // already had.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        mLayerListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public CommonDPopInfoEntity getItem(int position) {
                if (position >= 0 && position < dataList.size()) {
                    return dataList.get(position);
                } else {
                    return null;
                }
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0; nothing here looks rows up by id.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a view is inflated and its children cached in a Holder tag
                // only when convertView is null. Otherwise the cached Holder is reused, so each
                // property below is set again for every row.
                Holder holder = null;
                if (convertView == null) {
                    convertView = InflateUtil.inflate(mContext, com.weltetia.sdk.platform.business.R.layout.lib_platform_floor_d_layer_item, null);
                    holder = new Holder();
                    holder.arrowImg = (SimpleDraweeView) convertView.findViewById(com.weltetia.sdk.platform.business.R.id.common_d_layer_item_arrow_img);
                    holder.title = (TextView) convertView.findViewById(com.weltetia.sdk.platform.business.R.id.common_d_layer_item_short_name);
                    holder.content = (TextView) convertView.findViewById(com.weltetia.sdk.platform.business.R.id.common_d_layer_item_name);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                // getItem returns null for an out-of-range position; such a row gets only the
                // padding.
                final CommonDPopInfoEntity data = getItem(position);
                if (data != null) {
                    if (!TextUtils.isEmpty(data.subTitle)) {//标题不为空时显示
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(data.subTitle);
                        holder.title.setTextColor(PlatformTools.getColorValue(popEntity.subTitleC,
                                mContext.getResources().getColor(com.weltetia.sdk.platform.business.R.color.platform_color_2E2D2D)));
                    } else {
                        holder.title.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.subDes)) {//内容不为空时显示
                        holder.content.setVisibility(View.VISIBLE);
                        holder.content.setText(data.subDes);
                        holder.content.setTextColor(PlatformTools.getColorValue(popEntity.subDesC,
                                mContext.getResources().getColor(com.weltetia.sdk.platform.business.R.color.platform_color_848484)));
                    } else {
                        holder.content.setVisibility(View.GONE);
                    }

                    // Reset to INVISIBLE first so a recycled row does not keep an earlier arrow,
                    // while still holding its space. The arrow shows only when subTitle and subUrl
                    // are both non-empty, e.g. a row with a subUrl but no subTitle is clickable
                    // yet shows no arrow.
                    holder.arrowImg.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(data.subTitle) && !TextUtils.isEmpty(data.subUrl)) {//标题,跳转地址不为空时显示
                        holder.arrowImg.setVisibility(View.VISIBLE);
                    }


                    if (!TextUtils.isEmpty(data.subUrl)) {//点击跳转
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpHelper.gotoMWithUrl(mContext, data.subUrl);
                            }
                        });
                    } else {
                        // Clearing the listener stops a recycled row from keeping the previous
                        // row's jump.
                        convertView.setOnClickListener(null);
                    }
                }
                convertView.setPadding(0, PADDING, 0, PADDING);// 上下 PADDING
                return convertView;
            }

        });
    }

    private void initLayerListView() {
        // Styled only on first creation (white background, transparent selector and cache hint,
        // 1px dividers, 10dp side padding), so later calls keep these settings.
        if (mLayerListView == null) {
            mLayerListView = new ListView(mContext);
            mLayerListView.setBackgroundColor(PlatformTools.parseColor("#ffffff"));
            mLayerListView.setCacheColorHint(PlatformTools.parseColor("#00000000"));
            mLayerListView.setDividerHeight(1);
            mLayerListView.setSelector(R.color.transparent);
            mLayerListView.setVerticalScrollBarEnabled(false);
            mLayerListView.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(10), 0);//左右 padding 10dp
            mLayerListView.setFooterDividersEnabled(false);
        }

    }


    /**
     * Caches a row layout's three child views, stored as that row's tag.
     */
    static class Holder {
        SimpleDraweeView arrowImg;
        TextView title;
        TextView content;
    }
}
