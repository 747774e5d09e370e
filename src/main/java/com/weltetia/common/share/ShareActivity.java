package com.weltetia.common.share;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.weltetia.appshare.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.permission.PermissionManager;
import com.weltetia.common.unification.statusbar.IStatusController;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.FileService;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.common.utils.QQUtil;
import com.weltetia.common.utils.ShareCallbackListenerParcel;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.ToolUtil;
import com.weltetia.common.utils.WeiboUtil;
import com.weltetia.common.utils.WeixinUtil;
import com.weltetia.jdsdk.widget.JDToast;
import com.weltetia.sdk.jdtoast.ToastUtils;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.utils.DPIUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareActivity extends AppCompatActivity implements IStatusController, IWeiboHandler.Response, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "ShareActivity";
    private static final String CANCEL = "Cancel";
    /**
     * Target width in pixels for the thumbnail cut from the big share image; setBigImgThumbData
     * scales to it before compressing.
     */
    private static final float IMAGE_SIZE = 240;
    /**
     * Size cap for ordinary thumbnails: compressBitmap2Bytes lowers JPEG quality until the output
     * is at most 32768 bytes, and isThumbDataWrong rejects anything larger.
     */
    private static final int BYTE_LENGTH = 32 * 1024;
    /**
     * Larger cap of 131072 bytes, used instead of BYTE_LENGTH whenever isShareToMp is true.
     */
    private static final int BYTE_LENGTH_MP = 128 * 1024;
    /**
     * Used both as the sampling target when decoding the big share image and as the width limit
     * when scaling it down.
     */
    private static final float IMAGE_SIZE_BIG = 1080;
    /**
     * Sampling width for the local mini-program icon decoded in shareToMpWithLocalThumbData.
     */
    private static final float IMAGE_SIZE_MP = 720;
    /**
     * Every saved share image overwrites this one file name, and getBigImgPath and saveShareBitmap
     * must agree on it.
     */
    private static final String SHARE_BIG_IMAGE_NAME = "share_qrcode_image.png";
    /**
     * Value of ShareInfo.getEventFrom that swaps the default thumbnail for the share_wx_hb
     * drawable.
     */
    private static final String CLICK_SHARE_VALUE_HB = "shareFromHb";

    /**
     * Cap of 10 MiB for the JPEG written to disk and for the bytes re-decoded in getBitmap4Share.
     */
    private static final int BYTE_LENGTH_BIG = 10 * 1024 * 1024;
    /**
     * Passed to PermissionManager.requestPermission and matched in both EasyPermissions callbacks
     * to resume or abandon the share.
     */
    public static final int SHARE_PERMISSION_CODE = 111;//存储权限请求码

    /**
     * Set to this in onCreate and used as the Context for toasts, SDK calls and views built in
     * code.
     */
    private Activity thisActivity;
    private int mAction;//1.调用分享面板 2.直接分享 3.直接返回结果 4.抽奖分享
    /**
     * Zero means no result yet; finish() and the panel close animation report 15 while it is still
     * zero.
     */
    private int mSharedResult;//11.分享成功 12.分享失败 13.分享取消 14.校验失败
    private String mSharedMsg;
    /**
     * URL half of the last result transaction, decoded by splitTransaction and used only by
     * setResultMta.
     */
    private String mSharedUrl;
    private String mLotteryToken;//抽奖token
    private String mLotteryBizId;
    private String mLotterySourceType;//统计用来源类型
    /**
     * An empty string means no channel is chosen; the value "QRCode" keeps the screen open on taps
     * outside the panel and in onResume.
     */
    private String mSelectedChannel = "";
    /**
     * Each entry is a map read through the keys "channel", "image" and "text";
     * showShareBigImgPanel replaces the whole list with three fixed channels.
     */
    private List<Map<String, Object>> mChannelSet;
    private ShareInfo mShareInfo;
    /**
     * Thumbnail JPEG bytes, possibly passed in through the 'bytes' extra; replaced whenever
     * isThumbDataWrong rejects them.
     */
    private byte[] mThumbData;
    /**
     * When set, dealResult reports through this listener instead of calling setResult.
     */
    private ShareUtil.CallbackListener mCallbackListener;
    private ShareUtil.ClickCallbackListener mClickCallbackListener;

    /**
     * Logo and product images for the composed QR poster; both are recycled and cleared once the
     * poster has been drawn.
     */
    private Bitmap mBitmapSubLogo;
    private Bitmap mBitmapProduct;
    /**
     * Big share image, taken from a download, base64 content, a file path or the rendered poster
     * view.
     */
    private Bitmap mShareBigBitmap;
    /**
     * Overlay container for the current panel; its child count decides whether finish() animates
     * and whether onResume closes the screen.
     */
    private RelativeLayout mRootView;
    /**
     * Path of the file that doShareImage shares; set from directPath or by saveShareBitmap.
     */
    private String mBitmapSavedPath;
    /**
     * Pending channel share; shareToDo runs it once a usable thumbnail exists, and the async
     * thumbnail paths run it from their callbacks.
     */
    private Runnable mShareRunnable;
    /**
     * Posted 6 seconds after an image load starts. If it runs first it marks the load as timed
     * out, so later completions are ignored, then shows an error and closes; the completion
     * handlers remove it when they win the race.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            mIsTimeout = true;
            ToastUtils.showToastY(thisActivity, R.string.share_qr_error);
            finish();
        }
    };
    private boolean mIsTimeout;
    /**
     * onResume closes a screen with no panel once 5 seconds have passed since this time, and
     * dealResult drops results more than 30 seconds after it. It stays 0 until a share starts, so
     * dealResult reports nothing before then.
     */
    private long mDoShareMillis;//触发分享的时间
    /**
     * Time of the last finish() call that was acted on, used for the 250 ms debounce.
     */
    private long mFinishMillis;//finish的时间
    /**
     * Channel part of a returned transaction; passed to onComplete on success.
     */
    private String mSharedChannel;//用户实际分享的渠道
    private int mLotteryRuleType;//抽奖优惠券类型
    private long mLotteryActivityId;//抽奖活动id
    private String mLotteryRuleContent;//抽奖优惠券内容
    /**
     * While true, onResume skips all result delivery and close handling.
     */
    private boolean mLotteryXViewOpening = false;//抽奖红包xview是否显示


    /**
     * One listener is reused for every QQ call, and its transaction field is set just before each
     * call so the result carries the right channel.
     */
    private BaseUiListener mBaseUiListener = new BaseUiListener();

    /*******************************************************
     * handler
     *******************************************************/
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Exposed so the timeout runnable is removed from the same main-thread queue it was posted on.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Posting is skipped once the activity is finishing, so delayed UI work posted through here
     * does not start on a closing screen.
     */
    public void post(Runnable runnable) {

        if (!isFinishing()) {
            handler.post(runnable);
        }
    }

    public void post(Runnable runnable, int delayMillis) {
        if (!isFinishing()) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * 获取大图的保存路径
     *
     * @return 保存路径，目录不存在时返回空串
     */
    public static final String getBigImgPath() {
        // Returns "" when FileService gives no directory; doShareImage treats an empty path as a
        // failed image.
        FileService.Directory directory = FileService.getDirectory(1);
        if (directory != null) {
            return directory.getPath() + "/" + SHARE_BIG_IMAGE_NAME;
        }
        return "";
    }


    /**
     * Activity的接口
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup is wrapped so any Throwable is printed rather than propagated out of
        // onCreate.
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate_start");
            //在Android8.0的设备上不能指定方向
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            }
            // 不做动画
            overridePendingTransition(R.anim.nothing, R.anim.nothing);
            // A non-null saved state means the activity is being recreated, and any Weibo response
            // carried by the intent is passed to onResponse here.
            if (savedInstanceState != null) {
                try {
                    WeiboUtil.getWBShareApi().handleWeiboResponse(getIntent(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent intent = getIntent();
            if (intent == null) {
                ToastUtils.showToastY(thisActivity, R.string.share_setting_none);
                finish();
                return;
            }

            //将activity传入
            thisActivity = this;

            //数据初始化
            initData(intent);

            //如果是直接返回结果，直接将结果返回
            if (mAction == 3) {
                // Action 3 only reports the result read by initData to statistics and closes; no
                // views are built.
                setResultMta();
                finish();
                return;
            }
            //参数检查,参数异常则提示并关闭页面
            if (mShareInfo == null || (mShareInfo.getShareImageInfo() == null && (TextUtils.isEmpty(mShareInfo.getUrl()) || !mShareInfo.getUrl().startsWith("http")))) {
                // Rejects a missing ShareInfo, and shares without image info whose URL is empty or
                // does not start with "http"; a share with image info needs no URL here.
                ToastUtils.showToastY(thisActivity, R.string.share_setting_none);
                finish();
                return;
            }
            // The host check is switched on by JdSdk; with it on, a URL matching no whitelist
            // entry closes the screen with the SDK's message or the default string.
            if (JdSdk.getInstance().getIsCheckHost()) {
                //白名单逻辑（限制分享的url）
                if (!isUrlInWhiteList(mShareInfo.getUrl())) {
                    String hostCheckToast = JdSdk.getInstance().getHostCheckToast();
                    if (TextUtils.isEmpty(hostCheckToast)) {
                        ToastUtils.showToast(thisActivity, getString(R.string.share_host_setting_error));
                    } else {
                        ToastUtils.showToast(thisActivity, hostCheckToast);
                    }
                    finish();
                    return;
                }
            }
            //分享渠道初始化
            ShareUtil.init(thisActivity);
            //UI及View初始化
            UnStatusBarTintUtil.defaultSetTranslucent(this);
            // The layout must be set before mRootView is looked up; the status bar tint uses the
            // hint 1 from statusBarHint.
            setContentView(R.layout.activity_share);
            if (UnStatusBarTintUtil.isEnable(this)) {
                UnStatusBarTintUtil.setStatusBar4Base(this, statusBarHint());
            }
            mRootView = (RelativeLayout) findViewById(R.id.share_activity);
            // Tapping the dimmed area closes the screen, except while QRCode is selected and its
            // image is being prepared.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //二维码分享时点击灰色区域不关闭页面
                    if (TextUtils.isEmpty(mSelectedChannel) || !"QRCode".equals(mSelectedChannel)) {
                        finish();
                    }
                }
            });


            //设置面板
            boolean directShareEnable = false;
            // The image-sharing variant of the channels is packed only when QRCode is listed and
            // the image info has a product or logo URL; the last argument flags the lottery
            // action.
            boolean bigImgEnable = false;
            if (mShareInfo.getChannelsList() != null && mShareInfo.getChannelsList().contains("QRCode")) {
                directShareEnable = true;
            }
            if (mShareInfo.getShareImageInfo() != null && (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().productUrl)
                    || (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().logoUrl)))) {
                bigImgEnable = true;
            }
            if (mShareInfo.getShareImageInfo() != null && bigImgEnable && directShareEnable) {
                //二维码分享时展示图片分享
                mChannelSet = ShareUtil.packChannels(mShareInfo.getChannelsList(), true, mAction == 4);
            } else {
                mChannelSet = ShareUtil.packChannels(mShareInfo.getChannelsList(), false, mAction == 4);
            }

            //设置内容默认值
            setShareInfo();

            //根据分享类型显示不同面板或直接分享
            if (mAction == 1) {
                // Action 1 shows the regular panel, and an empty channel list closes with the
                // 'none' toast; action 4 below does the same for the lottery panel.
                if (mChannelSet.size() == 0) {
                    ToastUtils.showToastY(thisActivity, R.string.share_setting_none);
                    finish();
                    return;
                }
                setShareTm();
                showPanel();
            } else if (mAction == 4) {
                if (mChannelSet.size() == 0) {
                    ToastUtils.showToastY(thisActivity, R.string.share_setting_none);
                    finish();
                    return;
                }
                showLotteryPanel();
            } else if (mAction == 2) {
                // Action 2 shares at once and needs exactly one channel: ["Wxfriends"] selects
                // Wxfriends, while two channels abort.
                if (mChannelSet.size() != 1) {
                    ToastUtils.showToastY(thisActivity, R.string.share_setting_none);
                    finish();
                    return;
                }
                mSelectedChannel = mChannelSet.get(0).get("channel").toString();
                setShareTm();
                setMta("Share_SendDirect", mShareInfo.getUrl(), mSelectedChannel);
                // QRCode, or a share without image info, goes through doShare; any other channel
                // with image info shares the ready image through doShareImageDirect.
                if ("QRCode".equalsIgnoreCase(mSelectedChannel) || mShareInfo.getShareImageInfo() == null) {
                    doShare();
                } else {
                    doShareImageDirect();
                }
            } else {
                finish();
            }
            Log.d(TAG, "onCreate_end");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached when the try block completes or throws, but not after its early returns.
        UnStatusBarTintUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // setIntent comes first so the Weibo handler reads the new intent that carries the
            // response.
            setIntent(intent);
            WeiboUtil.getWBShareApi().handleWeiboResponse(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLotteryXViewOpening) {
            return;
        }
        Log.d(TAG, "onResume: " + this.mSharedResult);
        Log.d(TAG, "onResume: " + this);
        //已有分享结果时直接回调（成功且有cps链接时除外）
        if (mSharedResult != 0 && (mSharedResult != 11 || TextUtils.isEmpty(mShareInfo.getCpsUrl()))) {
            // Any stored result is delivered and the screen closed, except a success (11) on a
            // share with a CPS URL, which falls through. For example, 13 always closes, and 11
            // closes when getCpsUrl is empty.
            dealResult();
            finish();
            return;
        }
        //面板已关闭，且未选择渠道或距触发分享已超过5s
        if (mRootView.getChildCount() == 0 && (TextUtils.isEmpty(mSelectedChannel) || System.currentTimeMillis() > mDoShareMillis + 5000)) {
            // No panel remains, and either no channel was chosen or more than 5 seconds have
            // passed since the share started, so close. A share at t=10000 resumed at t=16000
            // closes.
            finish();
            return;
        }
        //非二维码渠道分享后返回时关闭页面
        if (!TextUtils.isEmpty(mSelectedChannel) && !mSelectedChannel.equals("QRCode")) {
            // Coming back from any channel except QRCode closes; QRCode stays because its image
            // panel may still be loading or showing.
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void finish() {
        // A call within 250 ms of the last accepted one is ignored, so repeated taps do not
        // restart the slide-out. A call at t=1000 followed by one at t=1200 drops the second.
        Log.d(TAG, "finish");
        //若上一次finish距离此次间隔小于250ms则不执行finish
        if (mFinishMillis + 250 > System.currentTimeMillis()) {
            return;
        }
        // 关闭时有动画
        mFinishMillis = System.currentTimeMillis();
        // With exactly one panel, closePanelAnimation slides it out and calls super.finish when
        // the animation ends; otherwise the screen closes now, reporting 15 if no result was set.
        if (!closePanelAnimation(true)) {
            if (mSharedResult == 0) {
                setResult(15, new Intent());
            }
            super.finish();
        }
        // Suppresses the window transition on both paths.
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the Tencent SDK, which reports the share outcome through
        // mBaseUiListener.
        if (QQUtil.getTencentInstance() != null) {
            QQUtil.getTencentInstance();
            Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Maps Weibo codes to result codes: 0 to success 11, 1 to cancel 13, 2 to failure 12. Any
        // other code leaves mSharedResult unchanged.
        switch (baseResp.errCode) {
            case 0:
                setSharedResult(11, baseResp.transaction, baseResp.errMsg);
                break;
            case 1:
                setSharedResult(13, baseResp.transaction, baseResp.errMsg);
                break;
            case 2:
                setSharedResult(12, baseResp.transaction, baseResp.errMsg);
                break;
        }
    }

    /**
     * Stores the result and message, splits the transaction into URL and channel, then reports
     * statistics; onResume delivers the result to the caller later.
     */
    public void setSharedResult(int result, String transaction, String msg) {
        mSharedResult = result;
        Log.d(TAG, "setSharedResult: " + this.mSharedResult);
        mSharedMsg = msg;
        splitTransaction(transaction);
        setResultMta();
    }

    /*******************************************************
     * 数据初始化
     *******************************************************/

    /**
     * 数据初始化
     *
     * @param intent
     */
    private void initData(Intent intent) {
        // Missing extras default to 0, so an intent without 'action' reaches the final else in
        // onCreate and closes.
        mAction = intent.getIntExtra("action", 0);
        mSharedResult = intent.getIntExtra("result", 0);
        Log.d(TAG, "initData: " + this.mSharedResult);
        mLotteryRuleType = intent.getIntExtra("ruleType", 0);
        mLotteryActivityId = intent.getLongExtra("activityId", 0);
        if (intent.hasExtra("bizId")) {
            mLotteryBizId = intent.getStringExtra("bizId");
        }
        if (intent.hasExtra("sourceType")) {
            mLotterySourceType = intent.getStringExtra("sourceType");
        }
        if (intent.hasExtra("ruleContent")) {
            mLotteryRuleContent = intent.getStringExtra("ruleContent");
        }
        if (intent.hasExtra("transaction")) {
            // A caller-supplied transaction restores the URL and channel of a result passed in.
            splitTransaction(intent.getStringExtra("transaction"));
        }
        if (intent.hasExtra("msg")) {
            mSharedMsg = intent.getStringExtra("msg");
        }
        if (intent.hasExtra("shareInfo")) {
            mShareInfo = intent.getParcelableExtra("shareInfo");
        }
        if (intent.hasExtra("bytes")) {
            mThumbData = intent.getByteArrayExtra("bytes");
        }
        // Callbacks arrive inside a Parcelable wrapper; if the listener stays null, dealResult
        // falls back to setResult.
        if (intent.hasExtra("parcel")) {
            ShareCallbackListenerParcel parcel = intent.getParcelableExtra("parcel");
            if (parcel != null) {
                mCallbackListener = parcel.getCallbackListener();
                mClickCallbackListener = parcel.getClickCallbackListener();
            }
        }
    }

    /**
     * 判断要分享的url是不是在白名单中
     *
     * @param url 要分享的url
     * @return boolean 白名单中返回true,否则返回false
     */
    private boolean isUrlInWhiteList(String url) {
        // An empty or missing whitelist allows every URL; otherwise the first matching entry wins.
        // For ["a.com", "b.com"] and host m.b.com, the second entry returns true.
        ArrayList<String> mWhiteHostList = JdSdk.getInstance().getWhiteHostList();
        if (mWhiteHostList != null && mWhiteHostList.size() > 0) {
            for (String whiteHost : mWhiteHostList) {
                boolean ret = checkShareUrl(url, whiteHost);
                if (ret) {
                    return ret;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 检查分享的域名是否合法
     *
     * @param shareUrl    分享的域地址
     * @param needCheckBu 域名机构
     * @return boolean 分享的域名是否合法
     */
    private boolean checkShareUrl(String shareUrl, String needCheckBu) {
        // Only http and https URLs can pass; an empty URL, a URL with no scheme or one with any
        // other scheme fails.
        if (!TextUtils.isEmpty(shareUrl)) {
            Uri shareUri = Uri.parse(shareUrl);
            if (shareUri != null && isHttpOrHttps(shareUri.getScheme())) {
                String shareUriHost = shareUri.getHost();
                return checkPayHost(shareUriHost, needCheckBu);
            }
        }
        return false;
    }

    /**
     * 检查scheme协议是http或https
     *
     * @param scheme uri协议部分
     * @return boolean 是http或https返回true否则返回false
     */
    private boolean isHttpOrHttps(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 检查分享的域名是否为指定的域名机构的域名
     *
     * @param shareHost   分享的域地址
     * @param needCheckBu 域名机构
     * @return boolean ture为是此机构的域名，false为不是此机构域名
     */
    private boolean checkPayHost(String shareHost, String needCheckBu) {
        // Accepts an exact host match, ignoring case, or a subdomain. The entry "example.com" or
        // ".example.com" accepts m.example.com through the suffix ".example.com", but rejects
        // badexample.com because the dot is required. The suffix test is case-sensitive, and a
        // null entry never matches.
        boolean ret = false;
        if (needCheckBu != null) {
            if (needCheckBu.equalsIgnoreCase(shareHost)
                    || shareHost.endsWith(needCheckBu.startsWith(".") ? needCheckBu : "." + needCheckBu)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 分割transaction
     *
     * @param transaction
     */
    private void splitTransaction(String transaction) {
        // Element 0 is URL-decoded into mSharedUrl and element 1 is kept as the channel; the QQ
        // paths build transactions as the encoded URL plus "##" and the channel name.
        String[] transactions = ShareUtil.splitTransaction(transaction);
        mSharedUrl = ShareUtil.urlDecode(transactions[0]);
        mSharedChannel = transactions[1];
    }

    /*******************************************************
     * TM_MTA统计
     *******************************************************/

    /**
     * 自定义事件上报
     *
     * @param s
     * @param param
     * @param vCtrl
     */
    private void setMta(String s, String param, String vCtrl) {

    }

    private void setPlusInfo() {

    }

    private void setShareTm() {
    }

    /**
     * 设置抽奖链接
     */
    private void setLotteryShareUrl() {
    }

    /**
     * 设置返回结果的MTA
     */
    private void setResultMta() {
        // Builds the statistics value from the selected channel. With no CPS URL, Wxfriends gives
        // "Wxfriends_1_0"; with a CPS URL and source type "x" it gives "Wxfriends_2_x". Codes
        // other than 11, 12 and 13 report nothing.
        String vCtrl = mSelectedChannel;
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.getCpsUrl())) {
            vCtrl += "_" + 2 + "_" + mLotterySourceType;
        } else {
            vCtrl += "_" + 1 + "_" + 0;
        }
        Log.d(TAG, "setResultMta: " + mSharedResult);
        if (mSharedResult == 11) {
            setMta("Share_ShareSuccess", mSharedUrl, vCtrl);
        } else if (mSharedResult == 13) {
            setMta("Share_ShareCancel", mSharedUrl, vCtrl);
        } else if (mSharedResult == 12) {
            setMta("Share_ShareFail", mSharedUrl, vCtrl);
        }
    }

    /**
     * 设置返回结果
     */
    private void callbackForResult() {
        // Only codes 11, 12 and 13 reach the listener; 14 (failed channel check) and any other
        // code produce no callback.
        if (mSharedResult == 11) {
            mCallbackListener.onComplete(mSharedChannel);
        } else if (mSharedResult == 13) {
            mCallbackListener.onCancel();
        } else if (mSharedResult == 12) {
            mCallbackListener.onError(mSharedMsg);
        }
    }

    /**
     * 处理返回结果
     */
    private void dealResult() {
        Log.d(TAG, "dealResult: " + this);
        //大于30s不处理
        if (mDoShareMillis + 30 * 1000 < System.currentTimeMillis()) {
            // Results more than 30 seconds after the share started are dropped. Because
            // mDoShareMillis is 0 until a share starts, a result with no share behind it is
            // dropped too.
            return;
        }
        // The parceled listener takes the place of setResult when present; otherwise the result
        // code itself becomes the activity result, with the selected channel, shared channel and
        // message as extras.
        if (mCallbackListener != null) {
            callbackForResult();
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectedChannel", mSelectedChannel);
            intent.putExtra("sharedChannel", mSharedChannel);
            intent.putExtra("sharedMsg", mSharedMsg);
            setResult(mSharedResult, intent);
        }
    }

	/*******************************************************
	 * UI及View
	 *******************************************************/

    /**
     * 设置内容默认值
     */
    private void setShareInfo() {
        // Fills an empty title and summary from resources, then the two Weixin texts from the
        // summary, so the summary must be filled first.
        if (TextUtils.isEmpty(mShareInfo.getTitle())) {
            mShareInfo.setTitle(getString(R.string.app_name));
        }
        if (TextUtils.isEmpty(mShareInfo.getSummary())) {
            mShareInfo.setSummary(getString(R.string.share_defaut_summary));
        }
        if (TextUtils.isEmpty(mShareInfo.getWxcontent())) {
            mShareInfo.setWxcontent(mShareInfo.getSummary());
        }
        if (TextUtils.isEmpty(mShareInfo.getWxMomentsContent())) {
            mShareInfo.setWxMomentsContent(mShareInfo.getSummary());
        }
        if (!TextUtils.isEmpty(mShareInfo.getUrl())) {
            // Rewrites one fixed host and path in the URL to another before encoding; other URLs
            // pass unchanged. The encoded URL then becomes the transaction, which the QQ paths
            // extend with the channel name.
            if (mShareInfo.getUrl().contains("short.example/abc123")) {
                mShareInfo.setUrl(mShareInfo.getUrl().replace("short.example/abc123", "share.example/abc123"));
            }
        }

        //将url做转码，并存储用来作为transaction
        mShareInfo.setTransaction(ShareUtil.urlEncode(mShareInfo.getUrl()));
    }

    /**
     * 显示分享面板
     */
    private void showPanel() {
        // 弹出面板
        showPanelAnimation(R.layout.share_layout);

        // 标题是否显示
        TextView title = (TextView) findViewById(R.id.share_panel_title);
        // Title visibility follows ShareInfo.isShowPanelTitle.
        if (mShareInfo.isShowPanelTitle()) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        // 关闭activity
        findViewById(R.id.share_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports statistics, passes "Cancel" to the click listener, then closes.
                setMta("Share_Cancel", "", "1_0");
                if (mClickCallbackListener != null) {
                    mClickCallbackListener.onClick(CANCEL);
                }
                finish();
            }
        });

        // 显示渠道
        GridView listView = (GridView) findViewById(R.id.share_channels);

        // Five columns in landscape and four in portrait, judged from the application's screen
        // width and height.
        if (DPIUtil.getWidth(thisActivity.getApplication()) > DPIUtil.getHeight(thisActivity.getApplication())) {
            listView.setNumColumns(5);
        } else {
            listView.setNumColumns(4);
        }

        ChannelsAdapter channelsAdapter = new ChannelsAdapter();
        listView.setAdapter(channelsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Guards against positions past the channel list; on a miss the previous selection
                // stays.
                if (mChannelSet.size() > arg2) {
                    mSelectedChannel = mChannelSet.get(arg2).get("channel").toString();
                }
                // 如果是自定义的分享二维码活动且点击分享二维码或微信好友时私有回调
                if (mShareInfo.isCustomQrcode() && (mSelectedChannel.equals("QRCode") || mSelectedChannel.equals("Wxfriends"))) {
                    // Custom QR activities hand QRCode and Wxfriends taps back to the caller: the
                    // screen closes first, the click listener gets the bare channel name, and no
                    // share starts here.
                    finish();
                    if (mClickCallbackListener != null) {
                        mClickCallbackListener.onClick(mSelectedChannel);
                    }
                } else {
                    // 点击渠道标题
                    onChannelItemClick(arg2, "", "1_0");
                    // 分享
                    doShare();
                }
            }
        });
        // Panel-open statistics, with the value "1_0" for the regular panel.
        setMta("Share_SharePanelPop", mShareInfo.getUrl(), "1_0");
    }

    /**
     * 显示二维码面板
     */
    private void postShowShareBigImgPanel() {
        // Shows the image panel after 250 ms, so the earlier panel's 200 ms slide-out and removal
        // finish first; nothing is shown if the screen is already finishing.
        post(new Runnable() {
            @Override
            public void run() {
                showShareBigImgPanel();
            }
        }, 250);
    }

    /**
     * 显示分享二维码面板
     */
    private void showShareBigImgPanel() {
        // Without a big image there is nothing to show, and the panel stays hidden.
        if (mShareBigBitmap == null) {
            return;
        }
        // Selection cleared; the next image-channel tap sets it again before sharing.
        mSelectedChannel = "";
        // 弹出面板
        showPanelAnimation(R.layout.share_layout_image);
        // The empty click listener makes the panel clickable, so taps on it are consumed instead
        // of reaching mRootView's close handler.
        findViewById(R.id.share_layout_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // 关闭activity
        findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning true consumes every touch, so neither scroll container scrolls the preview.
        findViewById(R.id.share_scroll_width).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        findViewById(R.id.share_scroll_heigh).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ImageView image1 = (ImageView) findViewById(R.id.share_big_img_heigh);
        ImageView image2 = (ImageView) findViewById(R.id.share_big_img_width);
        //根据图片模式决定显示长图还是宽图
        if (mShareInfo.getShareImageInfo() != null) {
            // "height_mode" shows the image in the tall scroll view, and any other or missing mode
            // uses the wide one; with no image info, neither image view gets the bitmap.
            String imageContentMode = mShareInfo.getShareImageInfo().imageContentMode;
            if (imageContentMode != null && imageContentMode.equals("height_mode")) {
                findViewById(R.id.share_scroll_width).setVisibility(View.GONE);
                findViewById(R.id.share_scroll_heigh).setVisibility(View.VISIBLE);
                image1.setImageBitmap(mShareBigBitmap);
            } else {
                findViewById(R.id.share_scroll_heigh).setVisibility(View.GONE);
                findViewById(R.id.share_scroll_width).setVisibility(View.VISIBLE);
                image2.setImageBitmap(mShareBigBitmap);
            }
        }

        // 显示渠道
        List<String> channels = Arrays.asList("Wxfriends", "Wxmoments", "QQfriends");
        // The image panel always offers these three channels and replaces the list used by the
        // first panel; the new adapter and the click handler index into it.
        mChannelSet = ShareUtil.packChannels(channels, false, false);
        GridView listView = (GridView) findViewById(R.id.share_channels);
        ChannelsAdapter channelsAdapter = new ChannelsAdapter();
        listView.setAdapter(channelsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // 点击渠道标题
                onChannelItemClick(arg2, "ShareQRCode_", "1_0");
                // 分享
                doShareImage();
            }
        });
    }

    /**
     * 显示抽奖面板
     */
    private void showLotteryPanel() {
        // 弹出面板
        showPanelAnimation(R.layout.share_layout_lottery);

        // 点击规则后关闭页面
        findViewById(R.id.share_lottery_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule link only reports statistics and closes.
                setMta("Share_GiftRule", mShareInfo.getUrl(), mLotterySourceType);
                finish();
            }
        });

        // 关闭activity
        findViewById(R.id.share_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel statistics value is "2_" followed by the lottery source type.
                setMta("Share_Cancel", "", "2_" + mLotterySourceType);
                finish();
            }
        });

        // 显示渠道
        GridView listView = (GridView) findViewById(R.id.share_channels);
        if (DPIUtil.getWidth(thisActivity.getApplication()) > DPIUtil.getHeight(thisActivity.getApplication())) {
            listView.setNumColumns(5);
        } else {
            listView.setNumColumns(4);
        }
        ChannelsAdapter channelsAdapter = new ChannelsAdapter();
        listView.setAdapter(channelsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // 抽奖，点击分享渠道
                onChannelItemClick(arg2, "Share_", "2_" + mLotterySourceType);
                // Lottery taps use the "Share_" prefix, which tells onChannelItemClick to add the
                // mini-program suffix for Wxfriends.
                doShareLottery();
            }
        });

        // 设置优惠券
        if (!TextUtils.isEmpty(mLotteryRuleContent)) {
            // Coupon text from the 'ruleContent' extra replaces the layout's text only when it is
            // non-empty.
            TextView ruleView = (TextView) findViewById(R.id.share_lottery_content);
            ruleView.setText(mLotteryRuleContent);
        }
        setMta("Share_SharePanelPop", mShareInfo.getUrl(), "2_" + mLotterySourceType);
    }

    /**
     * 显示登陆面板
     */
    private void showLoginPanel() {
        // Adds a full-screen login prompt over the root view; both buttons clear every panel, and
        // the back button first runs any pending share through shareToDo.
        View view = getLayoutInflater().inflate(R.layout.share_layout_login, null);
        if (view == null) {
            return;
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(DPIUtil.getWidth(thisActivity.getApplication()), DPIUtil.getHeight(thisActivity.getApplication())));
        mRootView.addView(view);
        TextView ruleView = (TextView) findViewById(R.id.share_login_content);
        ruleView.setText(mLotteryRuleContent);
        findViewById(R.id.share_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share starts before the views are removed.
                shareToDo();
                mRootView.removeAllViews();
            }
        });
        findViewById(R.id.share_login_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.removeAllViews();
            }
        });
    }

    /**
     * 面板弹出动画
     *
     * @param resource
     */
    private void showPanelAnimation(int resource) {
        // Slides the panel up from one own height below to its place over 200 ms; fill-after keeps
        // it at the end position.
        TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnim.setFillAfter(true);
        translateAnim.setDuration(200);

        View view = getLayoutInflater().inflate(resource, null);
        // Added as a new child, so a second panel shown before the first is removed leaves two
        // children, and closePanelAnimation then declines to animate.
        mRootView.addView(view);
        view.startAnimation(translateAnim);
    }

    /**
     * 面板关闭动画
     */
    private boolean closePanelAnimation(boolean isFinish) {
        // Animates only when exactly one panel is present; otherwise it returns false and finish()
        // closes at once.
        if (mRootView == null || mRootView.getChildCount() != 1) {
            return false;
        }
        // The reverse slide, from its place to one own height below, over 200 ms.
        TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0F);
        translateAnim.setFillAfter(true);
        translateAnim.setDuration(200);
        translateAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Every panel is removed at the end, leaving the root empty; onResume's no-panel
                // rule depends on this.
                mRootView.removeAllViews();
                // isFinish is false for a channel tap, which only hides the panel and keeps the
                // activity.
                if (isFinish) {
                    if (mSharedResult == 0) {
                        setResult(15, new Intent());
                    }
                    ShareActivity.super.finish();
                }
            }
        });
        // Started from a posted runnable after this method returns; the null checks cover a panel
        // removed in between.
        post(new Runnable() {
            @Override
            public void run() {
                if (mRootView != null && mRootView.getChildAt(0) != null) {
                    mRootView.getChildAt(0).startAnimation(translateAnim);
                }
            }
        });
        return true;
    }

	/*******************************************************
	 * 分享
	 *******************************************************/

    /**
     * 点击渠道标题的处理
     * @param postion
     * @param prefix 统计字段前缀
     * @param mtaSuffix mta字段后缀
     */
    private void onChannelItemClick(int postion, String prefix, String mtaSuffix) {
        // Hides the panel without finishing; the share started after this call runs while the
        // panel slides out.
        closePanelAnimation(false);
        if (mChannelSet.size() > postion) {
            mSelectedChannel = mChannelSet.get(postion).get("channel").toString();
        }
        if (mClickCallbackListener != null) {
            mClickCallbackListener.onClick(prefix + mSelectedChannel);
        }
        //prefix为Share_时为抽奖红包
        if ("Wxfriends".equals(mSelectedChannel) && "Share_".equals(prefix)) {
            // For lottery Wxfriends taps, the suffix gets _1 without a mini-program id and _2 with
            // one, so "2_x" becomes "2_x_2".
            mtaSuffix += "_" + (TextUtils.isEmpty(mShareInfo.getMpId()) ? 1 : 2);
        }
        setMta(prefix + mSelectedChannel, mShareInfo.getUrl(), mtaSuffix);
    }

    /**
     * 分享处理（非图片）
     */
    private void doShare() {
        Log.d(TAG, "doshare: " + this);
        // The start time feeds the 5 s and 30 s windows. Weixin and Weibo shares are wrapped in
        // mShareRunnable so shareToDo can supply a valid thumbnail first, while QQ shares call the
        // SDK directly. A failed app check on any channel reports result 14.
        mDoShareMillis = System.currentTimeMillis();
        if ("Wxfriends".equals(mSelectedChannel)) {
            if (WeixinUtil.check()) {
                mShareRunnable = new Runnable() {
                    @Override
                    public void run() {
                        WeixinUtil.doWXShare(mShareInfo, true, mThumbData);
                    }
                };
                shareToDo();
            } else {
                shareBlock();
            }
        } else if ("Wxmoments".equals(mSelectedChannel)) {
            if (WeixinUtil.check()) {
                mShareRunnable = new Runnable() {
                    @Override
                    public void run() {
                        WeixinUtil.doWXShare(mShareInfo, false, mThumbData);
                    }
                };
                shareToDo();
            } else {
                shareBlock();
            }
        } else if ("QQfriends".equals(mSelectedChannel)) {
            if (QQUtil.check()) {
                // The channel is appended to the transaction so the result can be split back into
                // URL and channel.
                mBaseUiListener.transaction = mShareInfo.getTransaction() + "##QQfriends";
                QQUtil.shareToQQ(thisActivity, mShareInfo, mBaseUiListener);
            } else {
                shareBlock();
            }
        } else if ("QQzone".equals(mSelectedChannel)) {
            if (QQUtil.check()) {
                mBaseUiListener.transaction = mShareInfo.getTransaction() + "##QQzone";
                QQUtil.shareToQZone(thisActivity, mShareInfo, mBaseUiListener);
            } else {
                shareBlock();
            }
        } else if ("Sinaweibo".equals(mSelectedChannel)) {
            if (WeiboUtil.check()) {
                mShareRunnable = new Runnable() {
                    @Override
                    public void run() {
                        WeiboUtil.doWBShare(thisActivity, mShareInfo, mThumbData);
                    }
                };
                shareToDo();
            } else {
                shareBlock();
            }
        } else if ("CopyURL".equals(mSelectedChannel)) {
            // CopyURL puts the share URL, tagged for this channel by ShareUtil.getShareUrl, on the
            // clipboard and closes without setting a result.
            ClipboardManager manager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", ShareUtil.getShareUrl(mShareInfo.getUrl(), "CopyURL"));
            manager.setPrimaryClip(clip);
            ToastUtils.showToastY(thisActivity, R.string.share_copy_success);
            finish();
        } else if ("QRCode".equals(mSelectedChannel)) {
            //getShareImageInfo()为空时直接finish
            if (mShareInfo.getShareImageInfo() == null || (TextUtils.isEmpty(mShareInfo.getShareImageInfo().productUrl) &&
                    TextUtils.isEmpty(mShareInfo.getShareImageInfo().productPath) && TextUtils.isEmpty(mShareInfo.getShareImageInfo().directUrl)
            && TextUtils.isEmpty(mShareInfo.getShareImageInfo().directContent) && TextUtils.isEmpty(mShareInfo.getShareImageInfo().directPath))) {
                // QRCode needs at least one image source (product URL or path, direct URL, direct
                // content or direct path); a logo URL alone is not enough.
                ToastUtils.showToastY(thisActivity, R.string.share_setting_none);
                finish();
                return;
            }
            // Reset so an earlier timeout does not block this load.
            mIsTimeout = false;
            // Source priority: a local direct file shows without a timeout, base64 content is
            // decoded synchronously, and only the remaining cases start the 6-second timeout.
            if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().directPath)) {
                mBitmapSavedPath = mShareInfo.getShareImageInfo().directPath;
                loadLocalBitmap();
            } else if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().directContent)) {
                getImageFromBase64(mShareInfo.getShareImageInfo().directContent);
            } else {
                ToastUtils.showToastY(thisActivity, R.string.share_making_pic);
                post(mTimeoutRunnable, 6000);
                // A direct URL is a finished image. Otherwise the poster is composed from a
                // product image and a logo, and each completion calls onDownloadImageComplete,
                // which waits for both.
                if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().directUrl)) {
                    downloadImage(ShareUtil.urlDecode(mShareInfo.getShareImageInfo().directUrl), 3);
                } else {
                    if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().productPath)) {
                        // The local product file is decoded with sampling toward 1080 wide, then
                        // checked for completion at once; that check still waits for the logo when
                        // a logo URL exists.
                        mBitmapProduct = getBitmapFromFile(mShareInfo.getShareImageInfo().productPath, IMAGE_SIZE_BIG);
                        onDownloadImageComplete();
                    } else {
                        downloadImage(ShareUtil.urlDecode(mShareInfo.getShareImageInfo().productUrl), 2);
                    }
                    // The logo download starts in both cases; an empty logo URL returns at once
                    // without a request.
                    downloadImage(ShareUtil.urlDecode(mShareInfo.getShareImageInfo().logoUrl), 1);
                }
            }
        } else {
            // Any unknown channel closes.
            finish();
        }
    }

    /**
     * 获取base64图片
     *
     * @param base64
     */
    private void getImageFromBase64(String base64) {
        // Empty input does nothing, leaving any posted timeout to close the screen.
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        Bitmap bitmap = base64ToBitmap(base64);
        // A null or empty bitmap is ignored in the same way.
        if (bitmap != null && bitmap.getByteCount() >= 1) {
            mShareBigBitmap = bitmap;
            onDownloadImageCompleteDirect();
        }
    }

    /**
     * base64转Bitmap
     *
     * @param imgStr
     * @return
     */
    private Bitmap base64ToBitmap(String imgStr) {
        String base64Str = imgStr;
        String[] base64Arr;
        // Keeps only the text after the first comma, as in a data URI prefix, so
        // "data:image/png;base64,<payload>" yields "<payload>". Input with no comma decodes
        // nothing, and the result is null.
        if (base64Str != null && ((base64Arr = base64Str.split(",")).length >= 2)) {
            base64Str = base64Arr[1];
        } else {
            base64Str = "";
        }
        byte[] imageBytes = Base64.decode(base64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * 分享处理（图片）
     */
    private void doShareImage() {
        // Every channel here shares from the saved file or a copy of it, so a missing path ends
        // with an error.
        if (TextUtils.isEmpty(mBitmapSavedPath)) {
            ToastUtils.showToastY(thisActivity, R.string.share_qr_error);
            finish();
            return;
        }
        if (mShareBigBitmap == null) {
            // Decodes again from the file when the bitmap is not held in memory.
            mShareBigBitmap = getBitmapFromFile(mBitmapSavedPath, IMAGE_SIZE_BIG);
        }
        // A missing image or a thumbnail outside the size cap ends the share with an error.
        if (mShareBigBitmap == null || isThumbDataWrong()) {
            ToastUtils.showToastY(thisActivity, R.string.share_qr_error);
            finish();
            return;
        } else {
            // ToolUtil.checkOrCopyImage returns the path to share, and an empty path is treated as
            // failure.
            String sharePath = ToolUtil.checkOrCopyImage(this, mBitmapSavedPath);
            if (!TextUtils.isEmpty(sharePath)) {
                mDoShareMillis = System.currentTimeMillis();
                if ("Wxfriends".equals(mSelectedChannel)) {
                    if (WeixinUtil.check()) {
                        // When WeixinUtil.checkSupportFileProvider is true, the share gets a URI
                        // built for com.tencent.mm from the file; otherwise it gets a bitmap
                        // decoded again from a JPEG of at most 10 MiB.
                        if (WeixinUtil.checkSupportFileProvider()) {
                            WeixinUtil.doWXShare(mShareInfo, true, mThumbData, ToolUtil.transformFilePath2Uri(this, "com.tencent.mm", sharePath));
                        } else {
                            WeixinUtil.doWXShare(mShareInfo, true, mThumbData, getBitmap4Share());
                        }
                    } else {
                        shareBlock();
                    }
                } else if ("Wxmoments".equals(mSelectedChannel)) {
                    if (WeixinUtil.check()) {
                        if (WeixinUtil.checkSupportFileProvider()) {
                            WeixinUtil.doWXShare(mShareInfo, false, mThumbData, ToolUtil.transformFilePath2Uri(this, "com.tencent.mm", sharePath));
                        } else {
                            WeixinUtil.doWXShare(mShareInfo, false, mThumbData, getBitmap4Share());
                        }
                    } else {
                        shareBlock();
                    }
                } else if ("QQfriends".equals(mSelectedChannel)) {
                    if (QQUtil.check()) {
                        mBaseUiListener.transaction = mShareInfo.getTransaction() + "##" + "QQfriends";
                        // QQ receives the saved file path itself, not the path returned by
                        // checkOrCopyImage.
                        QQUtil.shareToQQ(thisActivity, mShareInfo, mBitmapSavedPath, mBaseUiListener);
                    } else {
                        shareBlock();
                    }
                } else {
                    finish();
                }
            } else {
                ToastUtils.showToastY(thisActivity, R.string.share_qr_error);
                finish();
            }
        }
    }

    /**
     * 分享处理（抽奖红包）
     */
    private void doShareLottery() {
        // Each supported channel stores its share in mShareRunnable and calls checkLogin. The
        // runnable runs only when shareToDo is called later, from the login panel's back button or
        // a storage permission grant. Any other channel does nothing and leaves the screen open.
        mDoShareMillis = System.currentTimeMillis();
        if ("Wxfriends".equals(mSelectedChannel)) {
            if (WeixinUtil.check()) {
                mShareRunnable = new Runnable() {
                    @Override
                    public void run() {
                        WeixinUtil.doWXShare(mShareInfo, true, mThumbData);
                    }
                };
                checkLogin();
            } else {
                shareBlock();
            }
        } else if ("Wxmoments".equals(mSelectedChannel)) {
            if (WeixinUtil.check()) {
                mShareRunnable = new Runnable() {
                    @Override
                    public void run() {
                        WeixinUtil.doWXShare(mShareInfo, false, mThumbData);
                    }
                };
                checkLogin();
            } else {
                shareBlock();
            }
        } else if ("QQfriends".equals(mSelectedChannel)) {
            if (QQUtil.check()) {
                mShareRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mBaseUiListener.transaction = mShareInfo.getTransaction() + "##QQfriends";
                        QQUtil.shareToQQ(thisActivity, mShareInfo, mBaseUiListener);
                    }
                };
                checkLogin();
            } else {
                shareBlock();
            }
        } else if ("QQzone".equals(mSelectedChannel)) {
            if (QQUtil.check()) {
                mShareRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mBaseUiListener.transaction = mShareInfo.getTransaction() + "##QQzone";
                        QQUtil.shareToQZone(thisActivity, mShareInfo, mBaseUiListener);
                    }
                };
                checkLogin();
            } else {
                shareBlock();
            }
        }
    }

    /**
     * 分享二维码处理
     */
    private void doShareImageDirect() {
        // Direct image sharing supports only Wxfriends, Wxmoments and QQfriends, compared ignoring
        // case; any other channel closes.
        if (mSelectedChannel.equalsIgnoreCase("Wxfriends") || mSelectedChannel.equalsIgnoreCase("Wxmoments") || mSelectedChannel.equalsIgnoreCase("QQfriends")) {
            if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().directPath)) {
                mBitmapSavedPath = mShareInfo.getShareImageInfo().directPath;
                // Local file: decode, make the thumbnail and share at once, with no timeout.
                mShareBigBitmap = getBitmapFromFile(mBitmapSavedPath, IMAGE_SIZE_BIG);
                setBigImgThumbData();
                doShareImage();
            } else if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().directUrl)) {
                //启动下载倒计时
                mDoShareMillis = System.currentTimeMillis();
                // Download path: the timeout closes the screen if onDownloadImageCompleteDirect
                // has not run within 6 seconds.
                post(mTimeoutRunnable, 6000);

                downloadImage(ShareUtil.urlDecode(mShareInfo.getShareImageInfo().directUrl), 3);
            } else if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().directContent)) {
                // Base64 is decoded synchronously, so when decoding succeeds, the timeout posted
                // here is removed within the same call.
                mDoShareMillis = System.currentTimeMillis();
                post(mTimeoutRunnable, 6000);
                getImageFromBase64(mShareInfo.getShareImageInfo().directContent);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 渠道校验失败时返回结果
     */
    private void shareBlock() {
        // Result 14 with a fixed message; dealResult runs here directly instead of waiting for
        // onResume.
        mSharedResult = 14;
        mSharedMsg = "check failed";
        dealResult();
        finish();
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Asks for storage read and write. If both are already held, the share proceeds; otherwise
        // the answer arrives in onPermissionsGranted or onPermissionsDenied with
        // SHARE_PERMISSION_CODE.
        String[] mCameraPerms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (PermissionManager.checkPermission(this, mCameraPerms)) {
            //有权限去分享
            shareToDo();
        } else {
            //没权限去请求
            PermissionManager.requestPermission(this, getResources().getString(R.string.permission_dialog_msg_app_necessary_setting, "存储空间"),
                    SHARE_PERMISSION_CODE, mCameraPerms);
        }
    }

    /**
     * 分享操作
     */
    private void shareToDo() {
        // With no pending share there is nothing to do.
        if (mShareRunnable == null) {
            return;
        }
        // When the current bytes are missing or too large, the thumbnail comes from the local
        // mini-program icon if it exists, from the default drawable if there is no icon URL, and
        // otherwise from a download. Each path runs mShareRunnable itself once the bytes are
        // ready.
        if (isThumbDataWrong()) {
            //判断是否分享到小程序并且能使用本地缩略图
            // 返回true 代表直接使用本地的icon 否则等到通过网络拿到icon 在向微信分享
            if (isShareToMpUseLocalIcon()) {
                shareToMpWithLocalThumbData();
            } else if (TextUtils.isEmpty(mShareInfo.getIconUrl())) {
                shareWithDefaultThumbData();
            } else {
                tryShareWithNetThumbData();
            }
        } else {
            mShareRunnable.run();
        }
    }

    /**
     * 分享到小程序使用本地图片
     */
    private void shareToMpWithLocalThumbData() {
        // Decoded with sampling toward 720 wide and compressed to at most 128 KiB; an undecodable
        // file falls back to the default icon.
        Bitmap bitmap = getBitmapFromFile(mShareInfo.getMpLocalIconPath(), IMAGE_SIZE_MP);
        if (bitmap != null) {
            mThumbData = compressBitmap2Bytes(bitmap, BYTE_LENGTH_MP);
            if (mShareRunnable != null) {
                mShareRunnable.run();
            }
        } else {
            shareWithDefaultThumbData();
        }
    }

    /**
     * 分享默认缩略图
     */
    private void shareWithDefaultThumbData() {
        // Default icon, swapped for share_wx_hb when getEventFrom equals "shareFromHb"; a null
        // event source is compared as an empty string.
        int drawable = R.drawable.share_default_icon;
        String sourcePlatform = mShareInfo.getEventFrom() == null ? "" : mShareInfo.getEventFrom();
        if (sourcePlatform.equals(CLICK_SHARE_VALUE_HB)) {
            drawable = R.drawable.share_wx_hb;
        }
        Drawable dra = ContextCompat.getDrawable(thisActivity, drawable);
        if (dra == null) {
            return;
        }
        // The drawable is cast to BitmapDrawable and compressed to at most 32 KiB, which also fits
        // the mini-program cap.
        mThumbData = compressBitmap2Bytes(((BitmapDrawable) dra).getBitmap(), BYTE_LENGTH);
        if (mShareRunnable != null) {
            mShareRunnable.run();
        }
    }

    /**
     * 尝试网络分享
     */
    private void tryShareWithNetThumbData() {
        // Any throw while building or starting the request, such as IllegalArgumentException from
        // a malformed URL, falls back to the default icon.
        try {
            shareWithNetThumbData();
        } catch (Throwable t) {
            OKLog.e(TAG, t);
            shareWithDefaultThumbData();
        }
    }

    /**
     * 网络分享
     */
    private void shareWithNetThumbData() {

        // Mini-program shares prefer getMpIconUrl when it is set; all others use getIconUrl.
        String url = isShareToMp() && !TextUtils.isEmpty(mShareInfo.getMpIconUrl()) ? mShareInfo.getMpIconUrl() : mShareInfo.getIconUrl();

        Request request = new Request.Builder().url(url).build();
        // Each call builds a new client, wrapped through ShooterOkhttp3Instrumentation, and a call
        // created from it.
        OkHttpClient client = (OkHttpClient) ShooterOkhttp3Instrumentation.newInstance(new OkHttpClient());
        Call call = ShooterOkhttp3Instrumentation.newCall(client, request);
        // 对url中的图片进行异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                shareWithDefaultThumbData();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The size cap follows the share type: 128 KiB for a mini-program, 32 KiB
                // otherwise.
                int length = BYTE_LENGTH;
                if (isShareToMp()) {
                    length = BYTE_LENGTH_MP;
                }
                byte[] mImageData = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(mImageData, 0, mImageData.length);
                if (bitmap == null) {
                    shareWithDefaultThumbData();
                } else {
                    // Redrawn onto a white RGB_565 canvas so transparent areas turn white rather
                    // than unpredictable in the JPEG, which has no alpha channel.
                    Bitmap bitmapReplace = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                    Canvas mCanvas = new Canvas(bitmapReplace);
                    mCanvas.drawColor(Color.WHITE);
                    mCanvas.drawBitmap(bitmap, 0, 0, null);
                    mThumbData = compressBitmap2Bytes(bitmapReplace, length);
                    if (mShareRunnable != null) {
                        mShareRunnable.run();
                    }
                }
            }
        });
    }

    /**
     * 异步下载图片，seq：1为logo，2为商品图，3为直接分享的大图
     */
    private void downloadImage(final String url, final int seq) {
        // An empty URL sends no request and makes no completion call. A network failure falls back
        // to shareWithDefaultThumbData, which shares only if mShareRunnable is set, and an
        // undecodable body returns silently, leaving the timeout to close the screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = (OkHttpClient) ShooterOkhttp3Instrumentation.newInstance(new OkHttpClient());
        Call call = ShooterOkhttp3Instrumentation.newCall(client, request);
        // 对url中的图片进行异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                shareWithDefaultThumbData();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] mImageData = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(mImageData, 0, mImageData.length);
                if (bitmap == null || bitmap.getByteCount() < 1) {
                    return;
                }
                // seq 3 is a finished image and goes straight to the direct handler; 1 and 2 fill
                // the logo or product slot, then check whether both are present.
                if (seq == 3) {
                    mShareBigBitmap = bitmap;
                    onDownloadImageCompleteDirect();
                    return;
                }
                if (seq == 1) {
                    mBitmapSubLogo = bitmap;
                } else if (seq == 2) {
                    mBitmapProduct = bitmap;
                }
                onDownloadImageComplete();
            }
        });
    }

    /**
     * Two-pass decode: read the bounds only, then sample by ceil(width / size). A 2160-wide image
     * at 1080 gives 2 and decodes 1080 wide; 3000 wide gives 3, which BitmapFactory rounds down to
     * 2, so it decodes 1500 wide; 800 wide gives 1 and decodes at full size. An unreadable file
     * decodes to null.
     */
    private Bitmap getBitmapFromFile(String filePath, float size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = (int) Math.ceil((options.outWidth / size));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 根据size按倍率解码bitmap，避免OOM
     *
     * @param bytes Bitmap原始数据
     * @param size  目标宽度
     * @return
     */
    private Bitmap getBitmapFromByteArray(byte[] bytes, float size) {
        // Same two-pass sampling as getBitmapFromFile, applied to bytes in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解码尺寸
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        //按宽度计算采样倍率
        options.inSampleSize = (int) Math.ceil((options.outWidth / size));
        //生成压缩后的图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private Bitmap getBitmap4Share() {
        // Compresses the big image to a JPEG of at most 10 MiB, then decodes it back with sampling
        // toward 1080 wide for the bitmap-based Weixin share.
        return getBitmapFromByteArray(compressBitmap2Bytes(mShareBigBitmap, BYTE_LENGTH_BIG), IMAGE_SIZE_BIG);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float size) {
        // Only scales down: 1440x2000 at size 1080 scales by 0.75 to 1080x1500, while a bitmap no
        // wider than size is returned as the same object.
        if (bitmap.getWidth() > size) {
            Matrix matrix = new Matrix();
            float scale = size / bitmap.getWidth();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private byte[] compressBitmap2Bytes(Bitmap bitmap, int length) {
        // Tries JPEG quality 95, 85 and so on down to 5 until the output fits the limit, so at
        // most ten passes; if quality 5 is still too large, its output is returned anyway. With a
        // 32 KiB limit, 50 KiB at 95 and 30 KiB at 85 returns the 85 bytes.
        int radio = 95;
        byte[] mBytes = new byte[0];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((mBytes.length == 0 || mBytes.length > length) && radio > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, radio, baos);
            radio -= 10;
            mBytes = baos.toByteArray();
        }
        return mBytes;
    }

    private boolean isShareToMp() {
        // A mini-program share is the Wxfriends channel with a non-empty mini-program id.
        return "Wxfriends".equals(mSelectedChannel) && !TextUtils.isEmpty(mShareInfo.getMpId());
    }

    /**
     * 判断是否能用使用本地缩略图
     *
     * @return
     */
    private boolean isShareToMpUseLocalIcon() {
        // True only for mini-program shares whose local icon path names an existing file; a throw
        // during the file check counts as false.
        if (isShareToMp()
                && !TextUtils.isEmpty(mShareInfo.getMpLocalIconPath())) {
            try {
                File file = new File(mShareInfo.getMpLocalIconPath());
                if (file.exists()) {
                    return true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;

    }

    /**
     * 判断缩略图数据是否为空或超出大小限制
     *
     * @return
     */
    private boolean isThumbDataWrong() {
        // Null or empty bytes count as wrong. Otherwise the cap is 131072 bytes for mini-program
        // shares and 32768 for the rest, so 40000 bytes is wrong for a normal share but fine for a
        // mini-program.
        boolean isThumbDataWrong = true;
        if (mThumbData != null && mThumbData.length != 0) {
            if (isShareToMp()) {
                isThumbDataWrong = mThumbData.length > BYTE_LENGTH_MP;
            } else {
                isThumbDataWrong = mThumbData.length > BYTE_LENGTH;
            }
        }
        return isThumbDataWrong;

    }

    /**
     * 分享二维码：二维码加载(本地加载)
     */
    private void loadLocalBitmap() {
        // Local QRCode image: decode it, make the thumbnail and show the panel after the 250 ms
        // delay; no timeout is involved.
        mShareBigBitmap = getBitmapFromFile(mBitmapSavedPath, IMAGE_SIZE_BIG);
        setBigImgThumbData();
        postShowShareBigImgPanel();
    }

    /**
     * 分享二维码：下载完成图片处理(直接下载)
     */
    private void onDownloadImageCompleteDirect() {
        // Completions that arrive after a timeout, or with no image, are dropped.
        if (mIsTimeout || mShareBigBitmap == null) {
            return;
        }
        getHandler().removeCallbacks(mTimeoutRunnable);
        // Saving writes the fixed file and sets mBitmapSavedPath; on failure an error shows and
        // the screen closes after 1.5 seconds.
        if (!saveShareBitmap()) {
            post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToastY(thisActivity, R.string.share_qr_error);
                    finish();
                }
            }, 1500);
        } else {
            // The thumbnail comes first; then a direct share (action 2) goes straight to the
            // channel, while QRCode shows the image panel.
            setBigImgThumbData();
            //直接分享
            if (!"QRCode".equalsIgnoreCase(mSelectedChannel)) {
                doShareImage();
            } else {
                postShowShareBigImgPanel();
            }
        }
    }

    /**
     * 分享二维码：下载完成图片处理（logo与商品图）
     */
    private void onDownloadImageComplete() {
        //mShareInfo为null直接返回
        if (mShareInfo == null) {
            return;
        }
        //选中二维码且图片尚未下载完成时直接返回
        if (!TextUtils.isEmpty(mSelectedChannel) && "QRCode".equals(mSelectedChannel)) {
            // Runs after each of the logo and product completions and goes on only once the
            // product is present, and the logo too when a logo URL was given, so the later of the
            // two does the work. Any selection other than QRCode returns.
            if ((!TextUtils.isEmpty(mShareInfo.getShareImageInfo().logoUrl) && mBitmapSubLogo == null) || mBitmapProduct == null) {
                return;
            }
        } else {
            return;
        }
        //超时不处理
        if (mIsTimeout) {
            return;
        }

        // Cancels the timeout before the slow render and save.
        getHandler().removeCallbacks(mTimeoutRunnable);

        // The poster is built in code, drawn to a bitmap and saved; a missing QR code or a failed
        // save shows an error and closes after 1.5 seconds.
        View view = createShareBigImgView();
        if (view == null || !saveBitmapFromView(view)) {
            post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToastY(thisActivity, R.string.share_qr_error);
                    finish();
                }
            }, 1500);
        } else {
            setBigImgThumbData();
            //显示二维码面板
            postShowShareBigImgPanel();
        }
    }

    /**
     * 二维码构建非直接分享绘制二维码图片
     *
     * @return
     */
    private View createShareBigImgView() {
        //总布局
        LinearLayout view = new LinearLayout(thisActivity);
        // A white vertical column one screen wide, with sizes taken from a 720-wide design through
        // calSizeFrom720. mBitmapProduct must be non-null, because its aspect ratio sets the
        // product height.
        view.setLayoutParams(new ViewGroup.LayoutParams(DPIUtil.getWidth(thisActivity.getApplication()), ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);

        //预览图布局top部分
        RelativeLayout header = new RelativeLayout(thisActivity);
        header.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.getWidth(thisActivity.getApplication()), calSizeFrom720(144)));
        header.setPadding(calSizeFrom720(40), calSizeFrom720(50), calSizeFrom720(40), calSizeFrom720(40));
        view.addView(header);

        //预览图布局logo部分
        ImageView logo = new ImageView(thisActivity);
        logo.setId(R.id.img_1);
        header.addView(logo);
        RelativeLayout.LayoutParams lp;
        //短logo背景定制处理
        if (mBitmapSubLogo != null && (mBitmapSubLogo.getWidth() / (float) mBitmapSubLogo.getHeight()) < 4.26) {
            lp = new RelativeLayout.LayoutParams(calSizeFrom720(146), calSizeFrom720(54));
            logo.setLayoutParams(lp);
            logo.setImageDrawable(ContextCompat.getDrawable(thisActivity, R.drawable.share_qr_logo_short));
            lp = new RelativeLayout.LayoutParams(calSizeFrom720(10), calSizeFrom720(10));
            lp.leftMargin = calSizeFrom720(14);
            lp.rightMargin = calSizeFrom720(14);
            lp.topMargin = calSizeFrom720(22);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.img_1);
            TextView spanWidth = new TextView(thisActivity);
            spanWidth.setId(R.id.id_image);
            spanWidth.setLayoutParams(lp);
            spanWidth.setBackgroundResource(R.drawable.button_b_02);
            header.addView(spanWidth);
            lp = new RelativeLayout.LayoutParams(calSizeFrom720(54) * mBitmapSubLogo.getWidth() / mBitmapSubLogo.getHeight(), calSizeFrom720(54));
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.id_image);
            ImageView logo2 = new ImageView(thisActivity);
            logo2.setLayoutParams(lp);
            logo2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logo2.setImageBitmap(mBitmapSubLogo);
            header.addView(logo2);
        } else {
            lp = new RelativeLayout.LayoutParams(calSizeFrom720(290), calSizeFrom720(54));
            logo.setLayoutParams(lp);
            logo.setImageDrawable(ContextCompat.getDrawable(thisActivity, R.drawable.share_qr_logo_long));
        }
        //预览图布局标签文案部分
        if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().slogan)) {
            // Optional slogan: a single line at most 200 design units wide, on the header's right.
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, calSizeFrom720(42));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.RIGHT_OF);
            lp.topMargin = calSizeFrom720(12);
            TextView slogan = new TextView(thisActivity);
            slogan.setLayoutParams(lp);
            slogan.setSingleLine(true);
            slogan.setMaxWidth(calSizeFrom720(200));
            slogan.setText(mShareInfo.getShareImageInfo().slogan);
            slogan.setTextSize(TypedValue.COMPLEX_UNIT_PX, calSizeFrom720(28));
            slogan.setTextColor(0xFF000000);
            slogan.setGravity(Gravity.CENTER_VERTICAL);
            slogan.setBackgroundResource(R.drawable.share_qr_slogan_bg);
            slogan.setPadding(calSizeFrom720(23), 0, calSizeFrom720(10), 0);
            header.addView(slogan);
        }
        //预览图布局商品图片部分
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DPIUtil.getWidth(thisActivity.getApplication()), DPIUtil.getWidth(thisActivity.getApplication()) * mBitmapProduct.getHeight() / mBitmapProduct.getWidth());
        // The product image spans the screen width and keeps its ratio, so a 1080-pixel screen and
        // an 800x1000 image give a height of 1350 pixels.
        ImageView product = new ImageView(thisActivity);
        product.setLayoutParams(llp);
        product.setScaleType(ImageView.ScaleType.FIT_CENTER);
        product.setImageBitmap(mBitmapProduct);
        view.addView(product);
        //预览图布局标题部分
        TextView title;
        // Title of up to 5 lines and description of up to 10, each cut with an ellipsis and added
        // only when non-empty.
        if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().productTitle)) {
            title = new TextView(thisActivity);
            title.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.getWidth(thisActivity.getApplication()), ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setText(mShareInfo.getShareImageInfo().productTitle);
            title.setPadding(calSizeFrom720(40), calSizeFrom720(20), calSizeFrom720(40), 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calSizeFrom720(32));
            title.setTextColor(0xFF000000);
            title.setLineSpacing(0, 1.3f);
            title.setMaxLines(5);
            title.setEllipsize(TextUtils.TruncateAt.END);
            view.addView(title);
        }
        //预览图布局描述部分
        TextView desc;
        if (!TextUtils.isEmpty(mShareInfo.getShareImageInfo().productDesc)) {
            desc = new TextView(thisActivity);
            desc.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.getWidth(thisActivity.getApplication()), ViewGroup.LayoutParams.WRAP_CONTENT));
            desc.setText(mShareInfo.getShareImageInfo().productDesc);
            desc.setPadding(calSizeFrom720(40), calSizeFrom720(20), calSizeFrom720(40), 0);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, calSizeFrom720(30));
            desc.setTextColor(0xFF9F9F9F);
            desc.setLineSpacing(0, 1.3f);
            desc.setMaxLines(10);
            desc.setEllipsize(TextUtils.TruncateAt.END);
            view.addView(desc);
        }
        //预览图布局二维码部分
        Bitmap bitmap;
        // The QR code encodes the share URL tagged for the QRCode channel; if it cannot be made,
        // the whole poster is abandoned and the caller reports an error.
        if ((bitmap = ShareUtil.createQRCode(ShareUtil.getShareUrl(mShareInfo.getUrl(), "QRCode"))) == null) {
            return null;
        }
        llp = new LinearLayout.LayoutParams(calSizeFrom720(256), calSizeFrom720(256));
        llp.topMargin = calSizeFrom720(12);
        llp.bottomMargin = calSizeFrom720(6);
        llp.gravity = Gravity.CENTER;
        ImageView qrcode = new ImageView(thisActivity);
        qrcode.setLayoutParams(llp);
        qrcode.setScaleType(ImageView.ScaleType.FIT_CENTER);
        qrcode.setImageBitmap(bitmap);
        view.addView(qrcode);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.CENTER;
        // The two caption lines below the code share the same layout params.
        TextView lookDetail = new TextView(thisActivity);
        lookDetail.setLayoutParams(llp);
        lookDetail.setText(getString(R.string.share_look_detail));
        lookDetail.setPadding(0, calSizeFrom720(5), 0, 0);
        lookDetail.setGravity(Gravity.CENTER);
        lookDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, calSizeFrom720(26));
        lookDetail.setTextColor(0xFF9F9F9F);
        view.addView(lookDetail);
        TextView downloadApp = new TextView(thisActivity);
        downloadApp.setLayoutParams(llp);
        downloadApp.setText(getString(R.string.share_download_app));
        downloadApp.setPadding(0, calSizeFrom720(5), 0, calSizeFrom720(50));
        downloadApp.setGravity(Gravity.CENTER);
        downloadApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, calSizeFrom720(26));
        downloadApp.setTextColor(0xFF9F9F9F);
        view.addView(downloadApp);
        return view;
    }

    /**
     * 按720设计稿换算尺寸
     *
     * @return
     */
    private int calSizeFrom720(int value) {
        // Converts a length on the 720-wide design to pixels for the current screen width.
        return DPIUtil.getWidthByDesignValue720(thisActivity.getApplication(), value);
    }

    /**
     * 保存Bitmap
     *
     * @return
     */
    private boolean saveShareBitmap() {
        // Compresses to a JPEG of at most 10 MiB, writes it under the fixed file name in the
        // FileService directory, and returns whether the save succeeded.
        if (mShareBigBitmap == null) {
            return false;
        }
        byte[] mBytes = compressBitmap2Bytes(mShareBigBitmap, BYTE_LENGTH_BIG);
        mBitmapSavedPath = getBigImgPath();
        FileService.Directory directory = FileService.getDirectory(1);
        return FileService.saveToSDCard(directory, SHARE_BIG_IMAGE_NAME, mBytes);
    }

    /**
     * 保存view成Bitmap
     *
     * @return
     */
    private boolean saveBitmapFromView(View view) {
        // An unspecified measure lets every view take its natural size; layout and draw then
        // render the whole poster into an RGB_565 bitmap without attaching it to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // The source images are no longer needed once drawn, so they are recycled to free memory.
        if (mBitmapSubLogo != null) {
            mBitmapSubLogo.recycle();
            mBitmapSubLogo = null;
        }
        if (mBitmapProduct != null) {
            mBitmapProduct.recycle();
            mBitmapProduct = null;
        }

        // The poster is capped at 1080 pixels wide before saving.
        mShareBigBitmap = scaleBitmap(bitmap, IMAGE_SIZE_BIG);
        return saveShareBitmap();
    }

    /**
     * 设置大图缩略图
     */
    private void setBigImgThumbData() {
        // Thumbnail: scaled to at most 240 wide, then a JPEG of at most 32 KiB.
        if (mShareBigBitmap == null) {
            return;
        }
        Bitmap bitmap = scaleBitmap(mShareBigBitmap, IMAGE_SIZE);
        mThumbData = compressBitmap2Bytes(bitmap, BYTE_LENGTH);
    }


	
	/*******************************************************
	 * 定制View及Adapter
	 *******************************************************/

    /**
     * 渠道列表的适配器
     */
    private class ChannelsAdapter extends BaseAdapter {
        public ChannelsAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // The count follows mChannelSet, so swapping the list and setting a new adapter is how
            // the image panel changes its channels.
            return mChannelSet != null ? mChannelSet.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // A recycled row reuses the holder stored in its tag, and the fresh holder is then
            // discarded.
            ViewHolder viewHolder = new ViewHolder();
            View view;
            if (arg1 == null) {
                view = LayoutInflater.from(thisActivity.getApplication()).inflate(R.layout.share_layout_item, null);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.share_layout_item_img);
                viewHolder.textView = (TextView) view.findViewById(R.id.share_layout_item_text);
                view.setTag(viewHolder);
            } else {
                view = arg1;
                viewHolder = (ViewHolder) view.getTag();
            }
            if (arg0 < mChannelSet.size()) {
                Map<String, Object> map = mChannelSet.get(arg0);
                // Each channel map supplies an Integer drawable id under "image" and a label under
                // "text".
                viewHolder.imageView.setBackgroundResource((Integer) map.get("image"));
                viewHolder.textView.setText(map.get("text").toString());
            }
            return view;
        }


        protected class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }

    /**
     * Rotate动画
     */
    private class MyRotate extends Animation {
        private float mCenterX = 0;
        private float mCenterY = 0;
        private Camera mCamera = new Camera();

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Spins the view one full turn around its vertical axis over 500 ms, slowing toward
            // the end.
            this.mCenterX = width / 2;
            this.mCenterY = height / 2;
            this.setDuration(500);
            this.setInterpolator(new DecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            mCamera.save();
            mCamera.rotateY(360 * interpolatedTime);
            mCamera.getMatrix(matrix);
            // Shifts left by the center before the camera matrix and back after it, so the
            // rotation axis runs through the view's horizontal center.
            matrix.preTranslate(-mCenterX, 0);
            matrix.postTranslate(mCenterX, 0);
            mCamera.restore();
        }

    }

    /**
     * 检查登录状态
     */
    private void checkLogin() {
    }
    /*******************************************************
     * OtherApi
     *******************************************************/

    @Override
    public String getServerConfigValue() {
        return null;
    }

    @Override
    public int statusBarHint() {
        // Hint passed to UnStatusBarTintUtil.setStatusBar4Base in onCreate.
        return 1;
    }

    @Override
    public boolean isDisplayCutout() {
        return false;
    }

    @Override
    public boolean statusBarTransparentEnable() {
        return false;
    }

    private class BaseUiListener implements IUiListener {

        /**
         * Set before each QQ call so the result can be split into URL and channel.
         */
        public String transaction;

        @Override
        public void onComplete(Object arg0) {
            // The success message is the SDK's response object as text.
            setSharedResult(11, transaction, arg0.toString());
        }

        @Override
        public void onCancel() {
            setSharedResult(13, transaction, "");
        }

        @Override
        public void onError(UiError arg0) {
            setSharedResult(12, transaction, arg0.errorMessage);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(TAG, "requestCode: " + requestCode);
        // A storage permission grant resumes the pending share.
        if (requestCode == SHARE_PERMISSION_CODE) {
            //授权成功后再次处理分享
            shareToDo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "requestCode: " + requestCode);
        if (requestCode == SHARE_PERMISSION_CODE) {
            // 用户拒绝授权
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // When the system will not show a rationale, a toast points the user to the app
                // settings; in every denial for this request code, the share is then abandoned and
                // the screen closed.
                String toastMessage = "请到设置界面，打开应用的存储权限";
                JDToast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
            }
            //结束掉此次分享
            finish();
        }
    }

}
