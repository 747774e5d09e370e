/*
 * Bottom-anchored dialog listing cart items to clear, with buttons to move them to a collection or
 * delete them; CartCleanPresenter, created in the constructor, does the work and calls back
 * through the ICartCleanView methods here. onCreate inflates the layout, sizes the window to 80%
 * of screen height, binds views and only then calls the presenter's init. Those callbacks switch
 * between list, error and empty states, set titles, show toasts and open login. Dismissal
 * unregisters the presenter from the default EventBus and reports code 0 to an optional listener.
 */
package com.weltetia.common.cart.clean;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.common.cart.CartCommonUtil;
import com.weltetia.common.cart.clean.entity.CartClearResponse;
import com.weltetia.sdk.jdtoast.ToastUtils;
import com.weltetia.sdk.utils.DPIUtil;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.platform.lib.R;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;
import com.weltetia.sdk.platform.lib.openapi.login.ILoginCallBack;

import de.greenrobot.event.EventBus;

/**
 * 购物车失效商品清理Dialog
 */
public class CartCleanDialog extends Dialog implements DialogInterface.OnDismissListener, ICartCleanView {

    private TextView maintitleTv;
    private TextView subtitleTv;
    private ImageView closeIv;
    private TextView followTv;
    private TextView deleteTv;
    private RelativeLayout rootLayout;//根view
    /**
     * Returned by getCartCleanContext and getActivity, and used here for string resources and to
     * start login.
     */
    private CompactBaseActivity baseActivity;
    private CartCleanPresenter cartCleanPresenter;
    private RecyclerView mCleanRecyclerview;
    private CartCleanDialogDissmissListener cartCleanDialogDissmissListener;

    private LinearLayout bottomLayout;//底部操作布局

    private LinearLayout errorViewLayout;//异常页面
    private ImageView erroImage;
    private TextView jdTipTv2;
    /**
     * Replaced with a default instance when null, so it is never null after construction; its ab
     * flag picks the button and toast texts.
     */
    private CartCleanTransParam cartCleanTransParam;
    /**
     * Millisecond time of the last accepted tap, shared by the follow and delete buttons so one
     * debounce window covers both.
     */
    private long lastClickTime = 0;


    /**
     * The presenter is created here, before onCreate, so it exists by the time initView calls
     * init.
     */
    public CartCleanDialog(CompactBaseActivity baseActivity, CartCleanTransParam cartCleanTransParam) {
        this(baseActivity, R.style.JD_Dialog_From_Bottom);
        this.baseActivity = baseActivity;
        if (cartCleanTransParam == null) {
            cartCleanTransParam = new CartCleanTransParam();
        }
        this.cartCleanTransParam = cartCleanTransParam;

        cartCleanPresenter = new CartCleanPresenter(this, cartCleanTransParam);
    }

    public CartCleanDialog(CompactBaseActivity baseActivity) {
        this(baseActivity, null);
    }


    /**
     * Only applies the theme; the public constructors set the activity, parameters and presenter
     * afterwards.
     */
    private CartCleanDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A positive heightRate sets the height to that fraction of DPIUtil.getHeight(), truncated:
     * 0.8 of 2000 gives 1600, while zero or less keeps the current height. Width and gravity are
     * set either way, on the attributes object the window returns.
     */
    protected void initWindow(float heightRate) {
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            if (attributes != null) {
                if (heightRate > 0) {
                    attributes.height = (int) (DPIUtil.getHeight() * heightRate);
                }
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
            }
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.dialog_annim_bottom_style);
        }

    }

    /**
     * Losing focus switches the window to the exit animation style, replacing the enter style set
     * in show.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            if (getWindow() != null) {
                //退出动画
                getWindow().setWindowAnimations(R.style.dialog_annim_bottom_exit_style);
            }
        }
    }

    public void setCartCleanDialogDissmissListener(CartCleanDialogDissmissListener cartCleanDialogDissmissListener) {
        this.cartCleanDialogDissmissListener = cartCleanDialogDissmissListener;
    }

    /**
     * setContentView must come first, since initView finds every child view in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cart_clean_layout);
        initWindow(0.8f);
        initView();
    }

    private void initView() {

        setOnDismissListener(this);

        mCleanRecyclerview = (RecyclerView) findViewById(R.id.cart_clean_recyclerview);
        // Four columns and no outer edges, matching the column maths in
        // CartCleanGridSpacingItemDecoration.
        mCleanRecyclerview.addItemDecoration(new CartCleanGridSpacingItemDecoration(4, CartCleanGridLayoutManager.CART_CLEAN_SPACING, false));

        subtitleTv = (TextView) findViewById(R.id.cart_clean_subtitle_tv);
        maintitleTv = (TextView) findViewById(R.id.cart_clean_maintitle_tv);

        closeIv = (ImageView) findViewById(R.id.cart_clean_close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        followTv = (TextView) findViewById(R.id.cart_clean_follow_tv);
        String temp = null;
        // With ab false the local string is used as is; otherwise the text is looked up under
        // moveToCollection with that string as the fallback.
        if (!cartCleanTransParam.ab) {
            temp = baseActivity.getString(R.string.bundle_cart_move_to_collect);
        } else {
            temp = CartCommonUtil.getTextInfoWithDefaultValue("moveToCollection", baseActivity.getString(R.string.bundle_cart_move_to_collect));
        }

        followTv.setText(temp);
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 800 ms of the last accepted tap on either button are dropped.
                if (isRepeatClick()) {
                    return;
                }
                if (cartCleanPresenter != null) {
                    cartCleanPresenter.addProductsToFllow();
                }
            }
        });
        deleteTv = (TextView) findViewById(R.id.cart_clean_delete_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRepeatClick()) {
                    return;
                }
                if (cartCleanPresenter != null) {
                    cartCleanPresenter.deleteProducts();
                }
            }
        });


        rootLayout = (RelativeLayout) findViewById(R.id.cart_clean_root_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.cart_clean_bottom_layout);
        errorViewLayout = (LinearLayout) findViewById(R.id.cart_clean_erro_layout);
        erroImage = (ImageView) findViewById(R.id.cart_clean_erro_image);

        // Found under rootLayout; tapping it asks the presenter to fetch again through syncData.
        jdTipTv2 = (TextView) rootLayout.findViewById(R.id.cart_clean_erro_tv2);
        jdTipTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新请求网络，获取数据
                if (cartCleanPresenter != null) {
                    cartCleanPresenter.syncData();
                }

            }
        });

        // init runs last, after every view field the update methods touch has been assigned.
        if (cartCleanPresenter != null) {
            cartCleanPresenter.init();
        }

    }

    /**
     * 显示Toast
     *
     * @param info
     */
    @Override
    public void showToast(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        ToastUtils.showToastInCenter(info);
    }


    /**
     * Both the EventBus unregistration and the listener call, which passes 0, happen only when the
     * presenter exists.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (cartCleanPresenter != null) {
            EventBus.getDefault().unregister(cartCleanPresenter);
            if (cartCleanDialogDissmissListener != null) {
                cartCleanDialogDissmissListener.dissmiss(0);
            }

        }
    }

    @Override
    public Context getCartCleanContext() {
        return baseActivity;
    }

    @Override
    public CompactBaseActivity getActivity() {
        return baseActivity;
    }


    @Override
    public RecyclerView getCartCleanRecyclerview() {
        return mCleanRecyclerview;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }


    /**
     * A null or empty s1 or s2 clears its view to empty text rather than keeping the old text; a
     * view not yet bound is skipped.
     */
    @Override
    public void updateTitle(String s1, String s2) {
        if (!TextUtils.isEmpty(s2)) {
            if (subtitleTv != null) {
                subtitleTv.setText(s2);
            }
        } else {
            if (subtitleTv != null) {
                subtitleTv.setText("");
            }
        }
        if (!TextUtils.isEmpty(s1)) {
            if (maintitleTv != null) {
                maintitleTv.setText(s1);
            }
        } else {
            if (maintitleTv != null) {
                maintitleTv.setText("");
            }
        }
    }

    /**
     * Writes the same subtitle view as updateTitle's s2, so whichever runs last wins; null or
     * empty clears it.
     */
    @Override
    public void updateSelectProductNum(String s1) {

        if (!TextUtils.isEmpty(s1)) {
            if (subtitleTv != null) {
                subtitleTv.setText(s1);
            }
        } else {
            if (subtitleTv != null) {
                subtitleTv.setText("");
            }
        }

    }

    /**
     * 0 shows the list and bottom bar and hides the error layout; 1 hides both and shows the error
     * layout with the retry label; 2 shows that layout with cart_clean_empty_pic and the retry
     * label hidden. Other values change nothing, and nothing happens until all three views are
     * bound.
     */
    @Override
    public void updateBottomUIAndList(int status) {
        if (mCleanRecyclerview == null || bottomLayout == null || errorViewLayout == null) {
            return;
        }
        if (status == 0) {
            //正常显示列表
            bottomLayout.setVisibility(View.VISIBLE);
            mCleanRecyclerview.setVisibility(View.VISIBLE);
            errorViewLayout.setVisibility(View.GONE);
        } else if (status == 1) {
            //失败刷新
            bottomLayout.setVisibility(View.GONE);
            mCleanRecyclerview.setVisibility(View.GONE);
            errorViewLayout.setVisibility(View.VISIBLE);
            if (erroImage != null && jdTipTv2 != null) {
                jdTipTv2.setVisibility(View.VISIBLE);
                erroImage.setImageResource(R.drawable.y_03);
            }
        } else if (status == 2) {
            //空页面
            bottomLayout.setVisibility(View.GONE);
            mCleanRecyclerview.setVisibility(View.GONE);
            errorViewLayout.setVisibility(View.VISIBLE);

            if (erroImage != null && jdTipTv2 != null) {
                erroImage.setImageResource(R.drawable.cart_clean_empty_pic);
                jdTipTv2.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Login is tagged cartCollect; on success with that tag a toast shows text looked up under
     * pleaseChooseSkuToCollection when ab is true or pleaseChooseSkuToAttention otherwise, each
     * with a local string fallback.
     */
    @Override
    public void jumpToLogin() {
        OpenApiHelper.getiJumpUtil().startLoginActivity(baseActivity, null, new ILoginCallBack() {
            @Override
            public void onSuccess(String s) {
                if("cartCollect".equals(s)){
                    if(cartCleanTransParam.ab){
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("pleaseChooseSkuToCollection",baseActivity.getString(R.string.bundle_cart_collect_change_after_login)));
                    }else {
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("pleaseChooseSkuToAttention",baseActivity.getString(R.string.bundle_cart_attent_change_after_login)));
                    }
                }
            }
        }, "cartCollect");

    }

    @Override
    public void clearResponse(CartClearResponse cartClearResponse) {

    }

    @Override
    public ViewGroup getRootView() {
        return rootLayout;
    }

    /**
     * A rejected tap leaves lastClickTime alone, so the window counts from the last accepted tap:
     * with 10,000 stored, a tap at 10,500 is a repeat and one at 10,900 is accepted and stored.
     * The first tap passes because lastClickTime starts at 0.
     */
    private boolean isRepeatClick() {
        boolean repeat = false;
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 800) {
            repeat = true;
        } else {
            lastClickTime = now;
            repeat = false;
        }
        return repeat;
    }

    /**
     * Called from onDismiss, which always passes 0 as code.
     */
    public interface CartCleanDialogDissmissListener {
        void dissmiss(int code);
    }


}
