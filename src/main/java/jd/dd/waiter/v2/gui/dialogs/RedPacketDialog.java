/*
 * Shows the result of opening a red packet as a DialogFragment. newInstance packs a RedPacketPojo
 * and the account key into the arguments, onCreate reads them back, onCreateView inflates and
 * finds the views, and onViewCreated fills them and wires the clicks. resultCode chooses between
 * the success layout with the amount and the failed layout. The close and history clicks both
 * dismiss, and history also opens the red-packet history page through the context provider.
 * RedPacketPojo's converters turn TCP event beans into the pojo and fix its resultCode.
 */
package jd.dd.waiter.v2.gui.dialogs;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import dd.ddui.R;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

public class RedPacketDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = RedPacketDialog.class.getSimpleName();

    private RedPacketPojo mData;
    private View mSucceedLayout;
    private View mFailedLayout;

    private ImageView mUserAvatar;
    private TextView mUserName;
    private TextView mAmountTextView;
    private TextView mFailedTextView;
    private FrameLayout mCloseLayout;
    private TextView mRedPacketTitle;
    private TextView mHistoryTextView;
    private String myKey;

    /**
     * Data travels in the arguments bundle, which the framework restores when the fragment is
     * recreated; this is why RedPacketPojo is Serializable.
     */
    public static RedPacketDialog newInstance(RedPacketPojo data, String key) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("myKey", key);
        RedPacketDialog fragment = new RedPacketDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be set before the dialog is created, so it is applied at the start of
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RedPacketDialogTheme);

        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mData = (RedPacketPojo)
                    arguments.getSerializable("data");
            myKey = arguments.getString("myKey");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dd_dialog_red_packet, container, false);

        mSucceedLayout = rootView.findViewById(R.id.dialog_red_packet_success_layout);
        mFailedLayout = rootView.findViewById(R.id.dialog_red_packet_failed_layout);

        mUserAvatar= (ImageView) rootView.findViewById(R.id.dialog_red_packet_avatar);
        mUserName = (TextView) rootView.findViewById(R.id.dialog_red_packet_nickname);
        mAmountTextView = (TextView) rootView.findViewById(R.id.dialog_red_packet_success_tv);
        mFailedTextView = (TextView) rootView.findViewById(R.id.dialog_red_packet_failed_tv);
        mCloseLayout = (FrameLayout) rootView.findViewById(R.id.dialog_red_packet_close_fl);
        mRedPacketTitle = (TextView) rootView.findViewById(R.id.dialog_red_packet_title);
        mHistoryTextView = (TextView) rootView.findViewById(R.id.dialog_red_packet_history);

        initAnim();
        return rootView;
    }

    /**
     * The window's animation is set from R.style.RedPacketDialogTheme; with no dialog or no window
     * it does nothing.
     */
    private void initAnim() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.windowAnimations = R.style.RedPacketDialogTheme;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without data the views stay as inflated and no click listeners are set, so the close and
        // history views do nothing.
        if (mData == null) {
            return;
        }
        // Only "3" shows the failed layout, and no amount is set for it; "0", "2" and any other
        // code show the success layout with the formatted amount.
        switch (mData.resultCode) {
            case "3":// 红包已过期
                mSucceedLayout.setVisibility(View.GONE);
                mFailedLayout.setVisibility(View.VISIBLE);
                break;
            case "0":// 红包金额
            case "2":
            default:
                mSucceedLayout.setVisibility(View.VISIBLE);
                mFailedLayout.setVisibility(View.GONE);

                //格式化金额
                String amount = mData.amount;
                ViewUtils.setText(mAmountTextView, formatAmount(amount));
                break;
        }


        String reason = mData.wishing;
        String userName = mData.sendUserId;
        String imageUrl = mData.imageUrl;
        ViewUtils.setText(mRedPacketTitle, reason);
        // The sender id is placed into the dd_red_packet_nickname format string, not shown raw.
        ViewUtils.setText(mUserName, getString(R.string.dd_red_packet_nickname, userName));
        ImageLoader.getInstance().displayCircleImage(mUserAvatar, imageUrl, R.drawable.ic_dd_default_avatar);


        mCloseLayout.setOnClickListener(this);
        mHistoryTextView.setOnClickListener(this);
    }

    /**
     * Returns null for an empty amount. The span covers the first amount.length() characters of
     * the formatted text, so it enlarges the amount only when the string resource starts with it;
     * for amount "8.88" characters 0 to 3 are drawn at 3.1 times the normal size.
     */
    private SpannableString formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        String content = getString(R.string.dd_red_packet_amount, amount);
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(3.1f);
        spannableString.setSpan(relativeSizeSpan, 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_red_packet_close_fl) {
            closeDialog();
        } else if (view.getId() == R.id.dialog_red_packet_history) {
            clickHistory();
        }
    }

    /**
     * Dismisses first and then opens the history page for the pin taken from myKey; nothing opens
     * if no context provider is set.
     */
    private void clickHistory() {
        closeDialog();
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider != null) {
            String waiterPinFromKey = LogicHelper.getWaiterPinFromKey(myKey);
            contextProvider.startRedPacketHistory(getActivity(), waiterPinFromKey);
            LogUtils.i(TAG, "打开红包历史页面，pin: " + waiterPinFromKey);
        }
    }

    private void closeDialog() {
        try {
            // dismiss can throw, for example once the host's state has been saved; that failure is
            // ignored and the dialog stays.
            dismiss();
        } catch (Exception e) {
            // Ignore
        }
    }



    /**
     * Serializable payload for the arguments bundle; every converter copies the same four text
     * fields and differs only in the source bean type and the resultCode it sets.
     */
    public static class RedPacketPojo implements Serializable {
        public String wishing;
        // 发送人的京东id
        public String sendUserId;
        // 返回码, 显示红包试用"0" 金额，expired "3", "2" :不能拆
        public String resultCode;
        // 红包金额
        public String amount;
        // 用户头像(需要外部提供)
        public String imageUrl;

        public static RedPacketPojo convertSucceed(TcpDownEvent.RedPackDataBean data) {
            if (data == null) {
                return null;
            }
            RedPacketPojo pojo = new RedPacketPojo();
            pojo.wishing = data.wishing;
            pojo.sendUserId = data.sendUserId;
            pojo.amount = data.grabRedPackAmount;
            pojo.imageUrl = data.imageUrl;
            // "0" selects the success layout in onViewCreated.
            pojo.resultCode = "0";
            return pojo;
        }

        public static RedPacketPojo convertReceived(TcpDownEvent.ResultDataBean data) {
            if (data == null) {
                return null;
            }
            RedPacketPojo pojo = new RedPacketPojo();
            pojo.wishing = data.wishing;
            pojo.sendUserId = data.sendUserId;
            pojo.amount = data.grabRedPackAmount;
            pojo.imageUrl = data.imageUrl;
            // "2" also falls into the success layout, with the amount shown.
            pojo.resultCode = "2";
            return pojo;
        }

        public static RedPacketPojo convertExpired(TcpDownEvent.ResultDataBean data) {
            if (data == null) {
                return null;
            }
            RedPacketPojo pojo = new RedPacketPojo();
            pojo.wishing = data.wishing;
            pojo.sendUserId = data.sendUserId;
            pojo.amount = data.grabRedPackAmount;
            pojo.imageUrl = data.imageUrl;
            // "3" selects the failed layout, so the copied amount is not displayed.
            pojo.resultCode = "3";
            return pojo;
        }
    }
}
