/*
 * Shows one customer's order in a chat-side panel and lets the user copy the order number, edit
 * the seller remark and send order details or picked goods to a chat. onContentChanged builds
 * three request objects from the account key's pin and app id: order detail, order track and
 * remark edit. It fills each with the same uid, aid and order id, then starts the detail and track
 * requests under a progress dialog. The detail listener fills the text views and passes the
 * products to OrderPickController. The track listener passes the reversed track list to that same
 * controller, and the radio tabs switch the controller between the two lists. Click and tab
 * handlers do nothing until a successful detail response has set mDetail.
 */
package jd.dd.waiter.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.network.http.protocol.TEditOrderRemark;
import jd.dd.network.http.protocol.TOrderDetail;
import jd.dd.network.http.protocol.TPlugingDDOrderTrack;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.controller.IOrderPickListener;
import jd.dd.waiter.ui.controller.OrderPickController;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

/**
 * 连连看聊天界面中用户订单详细信息面板界面
 */
public class ActivityOrderDetail extends DDBaseImmersiveActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IOrderPickListener, DialogClickListener {
    /**
     * Intent keys written by getIntent; the account key uses the literal "key_myKey" instead, and
     * onContentChanged reads that same literal.
     */
    private final static String EXTRA_ORDER_ID = "orderId";
    private final static String EXTRA_USER_PIN = "userPin";
    private final static String EXTRA_USER_APP = "userApp";
    public final static String EXTRA_ORDER_DETAIL = "orderDetail";


    /**
     * The customer's app: taken from the intent, or from ConfigCenter's target app for this
     * account when the extra is empty.
     */
    private String mCustomerApp;

    private View mOrderNumberCopy;
    private TextView mOrderNumber;
    private TextView mOrderStatus;
    private TextView mOrderAmount;
    private TextView mOrderTime;
    private TextView mRemark;
    private TextView mRemarkVender;
    /**
     * Empty-state view for the trace tab; onCheckedChanged shows it when the track request failed
     * or returned no entries.
     */
    private View mEmptyTrace;


    private TextView mName;
    private TextView mPhone;
    private TextView mPay;
    private TextView mAddress;
    private ViewGroup mProductContainer;
    private ViewGroup mTraceContainer;

    private String myKey;

    private TextView mPin;

    private OrderPickController mOrderPicker;

    /**
     * Stays null until a detail response succeeds with a body; every handler that reads customer
     * fields depends on this.
     */
    private IepCustomerOrder mDetail;
    private TPlugingDDOrderTrack mOrderTrack;
    private TOrderDetail mOrderDetail;
    private TEditOrderRemark mEditOrderRemark;


    public static Intent getIntent(Context cxt, String orderId, String pin, String userApp, String myKey) {
        Intent intent = new Intent(cxt, ActivityOrderDetail.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_USER_PIN, pin);
        intent.putExtra(EXTRA_USER_APP, userApp);
        intent.putExtra("key_myKey", myKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_order_detail);
    }

    @Override
    public void onContentChanged() {
        mPin = (TextView) findViewById(R.id.customer);

        // The customer row becomes clickable; if the layout has no div_customer view, the parent
        // of the customer text view is used instead.
        View view = findViewById(R.id.div_customer);
        if (view == null) {
            view = (View) mPin.getParent();
        }
        if (view != null) {
            view.setOnClickListener(this);
        }
        myKey = getIntent().getStringExtra("key_myKey");
        // The account key supplies the seller pin and app id that every request below is built
        // with.
        final String pin = LogicHelper.getWaiterPinFromKey(myKey);
        String appId = LogicHelper.getWaiterAppIdFromKey(myKey);

        mEditOrderRemark = new TEditOrderRemark(pin, appId);
        mOrderTrack = new TPlugingDDOrderTrack(pin, appId);
        mOrderDetail = new TOrderDetail(pin, appId);

        mOrderNumber = (TextView) findViewById(R.id.orderNumber);
        mOrderStatus = (TextView) findViewById(R.id.orderStatus);
        mOrderAmount = (TextView) findViewById(R.id.orderAmount);
        mOrderTime = (TextView) findViewById(R.id.orderTime);
        mOrderNumberCopy = findViewById(R.id.icon_order_copy);
        mOrderNumberCopy.setOnClickListener(this);

        mRemark = (TextView) findViewById(R.id.remark);
        mRemarkVender = (TextView) findViewById(R.id.remarkVender);
        mEmptyTrace = findViewById(R.id.emptyTrace);

        mName = (TextView) findViewById(R.id.name);
        mPhone = (TextView) findViewById(R.id.phone);
        mPay = (TextView) findViewById(R.id.pay);
        mAddress = (TextView) findViewById(R.id.address);
        mProductContainer = (ViewGroup) findViewById(R.id.productsContainer);
        mTraceContainer = (ViewGroup) findViewById(R.id.traceContainer);
        mOrderPicker = OrderPickController.geteControllerAtView(ActivityOrderDetail.this, this);

        TextView mOrderDetailView = (TextView) findViewById(R.id.productInfo);
        TextView mTraceDetailView = (TextView) findViewById(R.id.orderTrace);

        mOrderDetailView.setTextColor(getResources().getColor(R.color.jm_text_common_color_selector));
        mOrderDetailView.setBackgroundResource(R.drawable.selector_tab_org);
        mTraceDetailView.setTextColor(getResources().getColor(R.color.jm_text_common_color_selector));
        mTraceDetailView.setBackgroundResource(R.drawable.selector_tab_org);

        RadioGroup group = (RadioGroup) findViewById(R.id.tabs);
        group.setOnCheckedChangeListener(this);
        Button mSendCustomer = (Button) findViewById(R.id.sendCustomer);
        mSendCustomer.setBackgroundResource(R.drawable.btn_common_selector);

        //myPin、myAid、customerPin、orderId
        mOrderDetail.aid = mEditOrderRemark.aid = mOrderTrack.aid = WaiterManager.getInstance().getAidByPin(myKey);
        // The chained assignments give all three requests the same uid, just as the line above
        // gives them the same aid.
        mOrderDetail.uid = mEditOrderRemark.uid = mOrderTrack.uid = pin;
        mOrderTrack.customerPin = getIntent().getStringExtra(EXTRA_USER_PIN);
        mCustomerApp = getIntent().getStringExtra(EXTRA_USER_APP);
        // Falls back to ConfigCenter's target app for this account when the caller passed no app.
        if (TextUtils.isEmpty(mCustomerApp)) mCustomerApp = ConfigCenter.getTargetApp(myKey);
        mOrderTrack.setOnEventListener(mOrderTrackListener);
        mOrderDetail.setOnEventListener(mOrderDetailListener);

        mRemarkVender.setOnClickListener(this);
        mRemark.setOnClickListener(this);

        // The same order id goes into three differently named fields, one for each request type.
        mOrderTrack.orderId = mEditOrderRemark.orderNumber = mOrderDetail.keyowrd = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mEditOrderRemark.setOnEventListener(mEditOrderRemarkListener);
        //显示进度条
        showRequestDialog();
        // Both requests are started together. Only the detail and remark listeners dismiss the
        // progress dialog; the track listener leaves it alone.
        mOrderDetail.execute();
        mOrderTrack.execute();
        addAutoFinishTasker(mOrderDetail);
        addAutoFinishTasker(mEditOrderRemark);
        addAutoFinishTasker(mOrderTrack);
    }


    /**
     * Handles the remark-edit response started from onCommitClick.
     */
    private HttpTaskRunner.IEventListener mEditOrderRemarkListener = new HttpTaskRunner.IEventListener() {

        @Override
        public void onFinished(Message message) {
            // Stops without touching views when AsyncUtils reports the activity is no longer
            // valid; the detail and track listeners do the same check.
            if (AsyncUtils.checkInValid(ActivityOrderDetail.this)) {
                return;
            }
            dismissRequestDialog();
            if (mEditOrderRemark.responseSuccess()) {
                showMyMsg(true, StringUtils.string(R.string.operation_success));
                // Copies the saved remark into mDetail so the next edit dialog opens with the new
                // text.
                mDetail.venderRemark = mEditOrderRemark.remark;
                Intent data = new Intent();
                // Sets RESULT_OK with an empty intent so the caller can tell a remark was changed.
                ActivityOrderDetail.this.setResult(RESULT_OK, data);
                TextViewUtils.setTextViewVisibleIfPossiable(mRemarkVender, 0, 0, mDetail.venderRemark);
            } else {
                showMyMsg(false, getString(R.string.notification_edit_order_remark_failed));
            }
        }
    };


    private HttpTaskRunner.IEventListener mOrderTrackListener = new HttpTaskRunner.IEventListener() {

        @Override
        public void onFinished(Message message) {
            if (AsyncUtils.checkInValid(ActivityOrderDetail.this)) {
                return;
            }
            if (mOrderTrack.responseSuccess()) {
                // A successful response with a null list returns silently; the trace tab's empty
                // view then depends on onCheckedChanged.
                if (mOrderTrack.orderTracks == null) {
                    return;
                }
                getLayoutInflater();
                ArrayList<IepOrderTrack> tmpTracks = mOrderTrack.orderTracks;
                // Collections.reverse works in place, so mOrderTrack.orderTracks itself is
                // reversed too; for example, tracks [A, B, C] reach the picker as [C, B, A].
                Collections.reverse(tmpTracks);
                mOrderPicker.onReceivedTracks(tmpTracks);
            } else {


                if (!mOrderTrack.responseSuccess()) {
                    showMyMsg(false, getString(R.string.notification_get_order_track_failed));
                }
            }
        }
    };


    private HttpTaskRunner.IEventListener mOrderDetailListener = new HttpTaskRunner.IEventListener() {

        @Override
        public void onFinished(Message message) {
            if (AsyncUtils.checkInValid(ActivityOrderDetail.this)) {
                return;
            }
            dismissRequestDialog();
            // Success needs both a success flag and a non-null body; otherwise only the failure
            // message is shown, and mDetail stays null.
            if (mOrderDetail.responseSuccess() && mOrderDetail.orderDetail != null) {
                // Setting mDetail is what lets the click and tab handlers work from this point on.
                IepCustomerOrder extra = mDetail = mOrderDetail.orderDetail;
                mOrderNumber.setText(getString(R.string.label_order_number_full, extra.id));
                ViewUtils.setViewVisible(mOrderNumberCopy, true);
                mOrderAmount.setText(getString(R.string.label_price_with_postfix, extra.price));
                StatusUtils.setOrderStatusColor(mOrderStatus, extra, -1);
                mOrderTime.setText(getString(R.string.label_order_complete_time, extra.time));
                mRemark.setText(extra.remark);
                TextViewUtils.setTextViewVisibleIfPossiable(mRemarkVender, 0, 0, extra.venderRemark);
                mName.setText(extra.nickname);
                mPhone.setText(extra.phone);
                mAddress.setText(extra.address);
                mPay.setText(extra.payType);
                TextViewUtils.setTextViewContentPriority(mPin, extra.customer, extra.nickname);

                String statusDescription = extra.statusDescription;
                int status2 = extra.orderStatus2;
                // For status values 4 and 5, the remark view loses its compound drawable, and
                // onClick then opens a read-only copy dialog instead of the editor.
                switch (status2) {
                    case 4:
                    case 5:
                        mRemarkVender.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    default:
                        break;
                }
                getLayoutInflater();
                // With no product list, the order fields stay filled but the picker gets no goods.
                if (extra.products == null)
                    return;
                mOrderPicker.onReceivedGoods(extra.products);

            } else {
                showMyMsg(false, getString(R.string.notification_get_order_detail_failed));
            }
        }

    };

    @Override
    public void onClick(View v) {
        //订单还未加载成功前
        if (mDetail == null) {
            return;
        }
        final int viewID = v.getId();

        if (viewID == R.id.icon_order_copy) {
            if (mOrderDetail != null) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies only the order id, as plain text with an empty label.
                ClipData clipData = ClipData.newPlainText("", mDetail.id);
                clipboardManager.setPrimaryClip(clipData);
                showMsg(StringUtils.string(R.string.copy_success));
            } else {
                showMsg(StringUtils.string(R.string.copy_fail));
            }
        } else if (viewID == R.id.sendCustomer) {
            // Other activities are closed first, except the cached UI, before the chat opens.
            AppConfig.getInst().finishActivitysExceptCacheUI();
            String payType = mDetail.payType;
            if (TextUtils.isEmpty(payType)) {
                payType = "";
            }
            // Sends the four fields joined by single spaces; an empty pay type becomes "", so
            // nickname "N", phone "P" and address "A" give "N P A " with a trailing space.
            UIHelper.showChatActivity(ActivityOrderDetail.this, myKey,
                    mDetail.customer, mCustomerApp, false,
                    String.format("%s %s %s %s",
                            mDetail.nickname, mDetail.phone,
                            mDetail.address, payType));
        } else if (viewID == R.id.dongdong) {
            UIHelper.showChatActivity(ActivityOrderDetail.this, myKey
                    , mDetail.customer, mCustomerApp, false);
        } else if (viewID == R.id.div_title) {
            UIHelper.showChatActivity(ActivityOrderDetail.this, myKey
                    , mDetail.customer, mCustomerApp, false);
        } else if (viewID == R.id.remark) {
            DialogUtil.showCopyDialog(ActivityOrderDetail.this
                    , StringUtils.string(R.string.title_customer_remark), mDetail.remark, null);
        } else if (viewID == R.id.remarkVender) {
            // The same status values 4 and 5 that removed the remark icon make this a read-only
            // view.
            int orderStatus2 = mDetail.orderStatus2;
            if (orderStatus2 == 4 || orderStatus2 == 5) {
                DialogUtil.showCopyDialog(ActivityOrderDetail.this, StringUtils.string(R.string.title_order_remark)
                        , mDetail.venderRemark, null);
            } else {
                // Opens the editor prefilled with the current remark, with request code 100; this
                // activity receives the commit through onCommitClick.
                DialogUtil.showEditDialog(ActivityOrderDetail.this
                        , StringUtils.string(R.string.title_edit_order_remark), mDetail.venderRemark, ActivityOrderDetail.this, 100);
            }

        }
    }

    @Override
    public void onEnterPickMode(boolean goodsMode) {
    }

    @Override
    public void onFinishPick() {
        AppConfig.getInst().finishActivitysExceptCacheUI();
        // Gets null when there is no picker; null or empty content shows the pick hint. The
        // activity closing above has already happened by then.
        String pickGoodsContent = mOrderPicker != null ? mOrderPicker.getPickGoodsContent() : null;
        if (TextUtils.isEmpty(pickGoodsContent)) {
            showMsg(getString(R.string.hint_pick_goods));
            return;
        }
        UIHelper.showChatActivity(ActivityOrderDetail.this, myKey, mDetail.customer, mCustomerApp, false, pickGoodsContent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mDetail == null) {
            return;
        }

        // true selects the goods list and false selects the trace list in the picker's adapter.
        mOrderPicker.toggleAdapter(checkedId == R.id.productInfo);
        if (checkedId == R.id.productInfo) {
            mEmptyTrace.setVisibility(View.GONE);
        } else if (checkedId == R.id.orderTrace) {
            // The empty view shows on the trace tab when the track request failed or its list is
            // null or empty.
            if (mOrderTrack.responseSuccess() && CollectionUtils.isListNotEmpty(mOrderTrack.orderTracks)) {
                mEmptyTrace.setVisibility(View.GONE);
            } else {
                mEmptyTrace.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCommitClick(String content) {
        // An empty remark is rejected locally and no request is sent.
        if (TextUtils.isEmpty(content)) {
            showMyMsg(false, getString(R.string.notification_invalid_order_remark));
            return;
        }
        // The progress dialog opened here is dismissed by mEditOrderRemarkListener when the
        // response arrives.
        showRequestDialog();
        mEditOrderRemark.remark = content;
        mEditOrderRemark.execute();

    }

    @Override
    public void onCancleClick() {
    }
}
