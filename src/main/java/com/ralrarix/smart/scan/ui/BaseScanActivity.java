/*
 * Hosts a camera barcode scanner screen that subclasses extend with their own result handling and
 * an optional extra layout. onResume checks the camera permission and builds a CameraManager from
 * the resolution and detect-area settings plus the decode formats, hints and character set in the
 * launching intent. It then opens the camera once the preview surface exists; the
 * CaptureActivityHandler created there feeds decodes back into handleDecode, which passes them to
 * scanResult and schedules the next preview restart. onPause tears the handler and camera down, so
 * each resume rebuilds them. A manual entry panel pauses scanning while shown and hands typed text
 * to onInputCode.
 */
package com.ralrarix.smart.scan.ui;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.jd.retail.scan.CaptureActivityHandler;
import com.jd.retail.scan.DecodeFormatManager;
import com.jd.retail.scan.DecodeHintManager;
import com.jd.retail.scan.ScanView;
import com.jd.retail.scan.camera.CameraManager;
import com.jd.retail.scan.cameramask.CameraScannerMaskView;
import com.ralrarix.smart.base.common.util.ToastUtils;
import com.ralrarix.smart.base.container.activity.BaseActivity;
import com.ralrarix.smart.scan.R;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Subclasses supply the extend layout, result callbacks and any setup through the abstract
 * methods; the ScanView methods expose the camera manager, handler and context to the scan
 * handler.
 */
public abstract class BaseScanActivity extends BaseActivity implements SurfaceHolder.Callback, ScanView {

    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult.
     */
    private final static int PERMISSION_CAMERA = 1;
    /**
     * Rebuilt by initCameraManager on each resume and set to null in onPause, so it is null
     * whenever the activity is paused or the permission request is still pending.
     */
    private CameraManager mCameraManager;
    private CaptureActivityHandler mHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean mHasSurface;
    private Collection<BarcodeFormat> mDecodeFormats;
    private Map<DecodeHintType, ?> mDecodeHints;
    private String mCharacterSet;
    private SurfaceView mSurfaceView;
    private TextView mInputConfirmTv;
    private CameraScannerMaskView mCameraScannerMaskView;
    private View.OnClickListener mOnClickListener;
    private RelativeLayout mOpenFlashLightRl;
    private TextView mFlashTipTv;
    private ImageView mFlashIconTv;
    private EditText mInputCodeEt;
    private LinearLayout mInputCodeBtnLl;
    private LinearLayout mInputCodeLl;
    private TextView mBottomTipTv;
    private LinearLayout mInputBackScanLl;
    private ImageView mInputCodeBtnIconIv;
    private RelativeLayout mExtendView;
    private TextView mInputCodeBtnTextTv;
    /**
     * Tracks the torch as last reported by CameraManager; reset to false whenever a new manager is
     * built, as the new camera starts with the torch off.
     */
    private boolean mFlashIsOpen = false;
    private boolean mClickMaskToHideExtendView = false;
    private boolean mClickMaskToHideSoftKeyboard = false;
    /**
     * Delay before the preview restarts after a successful decode; values of 0 or below restart it
     * immediately.
     */
    private long mSuccessDurationMs = 2000;
    private OnCameraMaskClickListener mOnCameraMaskClickListener;
    /**
     * Null means DEFAULT_CAMERA_RESOLUTION is used; read only in initCameraManager, so a change
     * takes effect at the next resume.
     */
    private Point mCameraResolutionPoint;
    /**
     * Used in the empty-input toast and, through setCodeName, in the manual input button text.
     */
    private String mCodeName = "条码";
    /**
     * Null means the matching DEFAULT_ constant is used; like the resolution, this is read only
     * when the manager is built.
     */
    private Float mDetectAreaHeightPercent;
    private Float mDetectAreaWidthPercent;
    /**
     * Stays true until the first runtime permission request is sent; afterwards onResume no longer
     * goes through requestPermission.
     */
    private boolean isFirstAskCamera = true;
    private boolean mShowTopTip = false;

    //默认扫码窗口宽高比
    private static final Float DEFAULT_DETECT_AREA_HEIGHT_PERCENT = 0.38f;
    private static final Float DEFAULT_DETECT_AREA_WIDTH_PERCENT = 0.66f;

    /**
     * Fallback preview resolution passed to the CameraManager builder when no resolution was set.
     */
    private static final android.graphics.Point DEFAULT_CAMERA_RESOLUTION = new android.graphics.Point(720, 1280);

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so callers of ScanView get a
        // context that outlives this screen.
        return this.getApplicationContext();
    }

    /**
     * 提供子类一个设置拓展布局
     *
     * @return layout id, 0 for none
     */
    protected abstract int setExtendLayoutId();

    /**
     * Called as the last step of initView, after every base view is found, so subclasses can look
     * up their views and call the setters here.
     */
    protected abstract void initExtendView();

    /**
     * Receives each non-blank decode while scanning is running; the preview restart is already
     * queued when this runs.
     */
    protected abstract void scanResult(Result rawResult);

    /**
     * Receives the trimmed, non-empty text from the manual input panel after the scan views are
     * restored.
     */
    protected abstract void onInputCode(String code);

    /**
     * Layout added into the content view; -1 adds none.
     *
     * @return layout id
     */
    protected final int getLayoutId() {
        return R.layout.scan_content_layout;
    }

    //Make scan view out of content layout.
    protected FrameLayout mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout holds the preview surface, mask, navigation bar and input panel that
        // initView looks up.
        setContentView(R.layout.scan_base_activity);
        //The bottom default content View container.
        mContentView = (FrameLayout) findViewById(R.id.content_view);

        if (getLayoutId() != -1) {
            //layout ui
            mContentView.addView(getLayoutInflater().inflate(getLayoutId(), null));
        }
        //top-left back button.
        mNavigationLeftBtn = (ImageView) findViewById(R.id.navigation_left_btn);
        // The navigation views are found before initView because initView styles them through the
        // null-guarded setNavigation methods.
        mNavigationLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //the nav bar view
        mNavigationBar = (LinearLayout) findViewById(R.id.navigation_bar);
        //the top-medium title view
        mNavigationTitleTv = (TextView) findViewById(R.id.navigation_title_tv);
        //top-right operator view
        mNavigationRightTv = (TextView) findViewById(R.id.navigation_right_tv);
        // Keeps the screen on while the scanner is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Scanning starts enabled; pause and resume toggle this flag later.
        isRunning = true;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Start drawing the scanner mask.
        mCameraScannerMaskView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //This sentence must be added before initial Camera.
        if (isFirstAskCamera) {
            // The permission check only runs while isFirstAskCamera is still true. Once the camera
            // was asked for, later resumes build a new camera manager if none exists.
            requestPermission();
        } else if (mCameraManager == null) {
            initCameraManager();
        }
        // With a live surface the camera opens now; otherwise surfaceCreated opens it once the
        // surface exists. On the first resume the permission request may still be pending, so
        // initCamera finds no manager and returns; after the dialog the activity resumes again,
        // and since the surface usually exists by then, the camera opens on that pass.
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (mHasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * Builds the camera manager and reads the decode settings from the intent.
     */
    private void initCameraManager() {
        // The new camera starts with the torch off, so the flag and tip text are reset to match.
        mFlashIsOpen = false;
        mFlashTipTv.setText("点击开启手电筒");
        mCameraScannerMaskView.resume();
        //build the CameraManager with the configured resolution and detect area.
        CameraManager.Builder builder = new CameraManager.Builder();
        builder.setContext(this);
        // Each value falls back to its default when unset, e.g. no detect-area setting gives a
        // 0.66 by 0.38 share of the preview.
        builder.setDefaultCameraResolution(mCameraResolutionPoint == null ? DEFAULT_CAMERA_RESOLUTION : mCameraResolutionPoint);
        builder.setDetectAreaHeightPercent(mDetectAreaHeightPercent == null ? DEFAULT_DETECT_AREA_HEIGHT_PERCENT : mDetectAreaHeightPercent);
        builder.setDetectAreaWidthPercent(mDetectAreaWidthPercent == null ? DEFAULT_DETECT_AREA_WIDTH_PERCENT : mDetectAreaWidthPercent);
        mCameraManager = builder.build();
        // Dropped so initCamera creates a handler bound to this new manager.
        mHandler = null;
        mDecodeFormats = null;
        //extract the format and hints data from intent.
        Intent intent = getIntent();
        // Formats, hints and the CHARACTER_SET extra come from the intent that started the
        // activity and are handed to the handler in initCamera.
        mDecodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
        mDecodeHints = DecodeHintManager.parseDecodeHints(intent);
        mCharacterSet = intent.getStringExtra("CHARACTER_SET");

        //Log the decode formats and hints from intent.
        if (mDecodeFormats != null) {
            Logger.d("decodeFormats:" + mDecodeFormats.toString());
        } else {
            Logger.d("decodeFormats is null");
        }
        if (mDecodeHints != null) {
            Logger.d("decodeHints:" + mDecodeHints.toString());
        } else {
            Logger.d("decodeHints is null");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //pause the mask view
        mCameraScannerMaskView.pause();
        // The handler is quit and dropped before the camera is stopped and closed; both fields end
        // up null, so the next onResume builds fresh ones.
        if (mHandler != null) {
            mHandler.quitSynchronously();
            mHandler = null;
        }
        if (mCameraManager != null) {
            mCameraManager.stopPreview();
            mCameraManager.closeDriver();
            mCameraManager = null;
        }
    }

    //暂停扫描
    private boolean isRunning;

    /**
     * Only stops results from reaching scanResult; the camera and handler keep running.
     */
    public void pause() {
        isRunning = false;
    }

    //恢复扫码
    public void resume() {
        isRunning = true;
        // Queues an immediate preview restart so decoding picks up again; nothing is sent when the
        // handler is null.
        sendReplyMessage(R.id.restart_preview, null, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCameraScannerMaskView.stop();
    }

    protected void initView() {
        //manually define all the click events here.
        initOnClickListener();
        mSurfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        mInputCodeBtnLl = (LinearLayout) findViewById(R.id.input_code_btn_ll);
        // One shared listener serves every clickable view and switches on the view id.
        mInputCodeBtnLl.setOnClickListener(mOnClickListener);
        findViewById(R.id.navigation_right_tv);
        mCameraScannerMaskView = (CameraScannerMaskView) findViewById(R.id.camera_scanner_mask_view);
        mCameraScannerMaskView.setOnClickListener(mOnClickListener);
        //init the flashlight switch views.
        mOpenFlashLightRl = (RelativeLayout) findViewById(R.id.scan_flash_light_rl);
        mOpenFlashLightRl.setOnClickListener(mOnClickListener);
        mFlashTipTv = (TextView) findViewById(R.id.scan_flash_light_text);
        mFlashTipTv.setOnClickListener(mOnClickListener);
        mFlashIconTv = (ImageView) findViewById(R.id.scan_flash_light_icon);
        mFlashIconTv.setOnClickListener(mOnClickListener);
        //init the manual input code views
        mFlashTipTv.setOnClickListener(mOnClickListener);
        mInputCodeLl = (LinearLayout) findViewById(R.id.scan_code_import_ll);
        mInputCodeBtnIconIv = (ImageView) findViewById(R.id.input_code_btn_icon_iv);
        mInputCodeBtnTextTv = (TextView) findViewById(R.id.input_code_btn_text_tv);
        mInputCodeEt = (EditText) findViewById(R.id.scan_code_input_et);
        mInputBackScanLl = (LinearLayout) findViewById(R.id.scan_code_input_back_scan_ll);
        mInputBackScanLl.setOnClickListener(mOnClickListener);
        //底部提示TextView
        mBottomTipTv = (TextView) findViewById(R.id.scan_bottom_tip_tv);
        mInputConfirmTv = (TextView) findViewById(R.id.scan_code_input_confirm);
        mInputConfirmTv.setOnClickListener(mOnClickListener);
        mExtendView = (RelativeLayout) findViewById(R.id.extend_view);
        // setExtendLayoutId is called twice, so it should return the same id each time.
        if (setExtendLayoutId() != 0) {
            mExtendView.addView(getLayoutInflater().inflate(setExtendLayoutId(), null));
        }
        // Hidden by default; subclasses show it with showExtendView.
        mExtendView.setVisibility(View.GONE);

        setNavigationLeftButtonImage(R.drawable.common_btn_back_white);
        setNavigationBarBg(R.color.common_transparent);
        setNavigationTitleColorByID(R.color.common_white);
        initExtendView();
    }

    //init the clicks buttons events.
    private void initOnClickListener() {
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                //click the manual input button events, switch to input mode, key pan open
                if (id == R.id.input_code_btn_ll) {
                    // Entering input mode turns the torch off, swaps the scan views for the input
                    // panel, opens the keyboard on the field and pauses result delivery.
                    closeFlashLight();
                    mInputCodeBtnLl.setVisibility(View.GONE);
                    mCameraScannerMaskView.setVisibility(View.GONE);
                    mInputCodeLl.setVisibility(View.VISIBLE);
                    openPan(mInputCodeEt);
                    pause();
                }
                //switch the flashlight events.
                else if (id == R.id.scan_flash_light_rl || id == R.id.scan_flash_light_text || id == R.id.scan_flash_light_icon) {
                    switchFlash();
                }
                //back or left cancel button events
                else if (id == R.id.scan_code_input_back_scan_ll) {
                    // Back restores the scan views, hides the keyboard and resumes scanning,
                    // leaving any typed text in the field.
                    mCameraScannerMaskView.setVisibility(View.VISIBLE);
                    mInputCodeLl.setVisibility(View.GONE);
                    mInputCodeBtnLl.setVisibility(View.VISIBLE);
                    closePan();
                    resume();
                }
                //确认手动输入
                else if (id == R.id.scan_code_input_confirm) {
                    String code = mInputCodeEt.getText().toString().trim();
                    // Blank or whitespace-only input shows a toast and keeps the input panel open.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.INSTANCE.showToast(v.getContext(), "请输入有效" + mCodeName, 0);
                        return;
                    }
                    mCameraScannerMaskView.setVisibility(View.VISIBLE);
                    mInputCodeLl.setVisibility(View.GONE);
                    mInputCodeBtnLl.setVisibility(View.VISIBLE);
                    //clear the ui and data
                    mInputCodeEt.setText("");
                    resume();
                    onInputCode(code);
                    closePan();
                } else if (id == R.id.camera_scanner_mask_view) {
                    // The custom listener runs first, then the optional hide of the extend view
                    // and keyboard enabled through the two setters.
                    if (mOnCameraMaskClickListener != null) {
                        mOnCameraMaskClickListener.onMaskClick(v);
                    }
                    if (mClickMaskToHideExtendView) {
                        showExtendView(false);
                    }
                    if (mClickMaskToHideSoftKeyboard) {
                        closePan();
                    }
                }
            }
        };
    }

    /**
     * Opens the camera driver on the surface and creates the decode handler.
     *
     * @param surfaceHolder the preview surface holder, must not be null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null manager means the permission request has not finished yet; the camera opens on a
        // later resume instead.
        if (mCameraManager == null) {
            Logger.e("initCamera cameraManager is null.");
            return;
        }
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        //当前已经开启相机，则不重复开启
        if (mCameraManager.isOpen()) {
            Logger.e("initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            //open the camera driver.
            mCameraManager.openDriver(surfaceHolder);
            // The handler is created only once per manager; it receives the intent's decode
            // settings and drives decoding through handleDecode.
            if (mHandler == null) {
                mHandler = new CaptureActivityHandler(this, mDecodeFormats, mDecodeHints, mCharacterSet, mCameraManager);
            }
        } catch (IOException ioe) {
            if (!TextUtils.isEmpty(ioe.getMessage())) {
                Logger.e(ioe.getMessage());
            }
        } catch (RuntimeException e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Logger.e("Unexpected error initializing camera" + e);
            }
        }
    }

    /**
     * Posts a message with the given id to the scan handler, delayed when delayMillis is above 0;
     * with no handler it does nothing.
     */
    private void sendReplyMessage(int id, Object object, long delayMillis) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id, object);
            if (delayMillis > 0) {
                mHandler.sendMessageDelayed(message, delayMillis);
            } else {
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Handle Camera's permission.
     */
    public void requestPermission() {
        // Below Android M the permission is granted at install, so the manager is built directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // First denial: the flag is cleared and the system dialog is shown; its answer
                // comes back through onRequestPermissionsResult, which calls this method again.
                if (isFirstAskCamera) {
                    //当前无权限，询问系统获取权限
                    isFirstAskCamera = false;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                } else {
                    //当前无权限且已询问过，直接初始化
                    initCameraManager();
                }
            } else {
                //当前已获取权限
                initCameraManager();
            }
        } else {
            initCameraManager();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CAMERA:
                // Re-runs the check, which now builds the camera manager because isFirstAskCamera
                // is already false.
                requestPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    //扫码后操作
    @Override
    public void handleDecode(Result rawResult, Bitmap barcodeBitmap, float scaleFactor) {
        // A null result or null text restarts the preview at once; blank text does so only while
        // running, and while paused it is dropped without a restart.
        if (rawResult == null || rawResult.getText() == null || (TextUtils.isEmpty(rawResult.getText().trim()) && isRunning)) {
            sendReplyMessage(R.id.restart_preview, null, 0);
            return;
        }
        if (isRunning) {
            Logger.d("扫码结果：" + rawResult.toString());
            // With the default 2000 ms, the next decode can start about two seconds after this
            // result, which limits repeated reads of the same code.
            sendReplyMessage(R.id.restart_preview, null, mSuccessDurationMs);
            scanResult(rawResult);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            Logger.w("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first creation per surface opens the camera; surfaceDestroyed clears the flag
        // for the next one.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        mHasSurface = false;
    }

    /**
     * 控制闪光灯打开和关闭
     */
    private void switchFlash() {
        // The flag and tip text change only when CameraManager reports success; without a manager
        // nothing happens, and a failed open shows a toast while a failed close is silent.
        if (mCameraManager != null) {
            if (mFlashIsOpen) {
                if (mCameraManager.closeFlashLight()){
                    mFlashTipTv.setText("点击开启手电筒");
                    mFlashIsOpen=false;
                }
            } else {
                if (mCameraManager.openFlashLight()) {
                    mFlashTipTv.setText("点击关闭手电筒");
                    mFlashIsOpen = true;
                } else {
                    ToastUtils.INSTANCE.showToast(this, "无法开启手电筒", 0);
                }
            }
        }
    }

    /**
     * Turns the torch off only when it is on, through the same toggle so the tip text stays in
     * sync.
     */
    public void closeFlashLight() {
        if (mCameraManager != null && mFlashIsOpen) {
            switchFlash();
        }
    }

    /**
     * 设置是否显示手动输入按钮
     *
     * @param isShow
     */
    public void showInputCodeBtn(boolean isShow) {
        // Views are null before initView, so calls made earlier are ignored.
        if (mInputCodeBtnLl == null) {
            return;
        }
        mInputCodeBtnLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showExtendView(boolean show) {
        if (mExtendView != null) {
            mExtendView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showFlashSwitch(boolean showFlashSwitch) {
        if (mOpenFlashLightRl != null) {
            mOpenFlashLightRl.setVisibility(showFlashSwitch ? View.VISIBLE : View.GONE);
        }
    }

    public void showInputBtnIcon(boolean showInputBtnIcon) {
        if (mInputCodeBtnIconIv != null) {
            mInputCodeBtnIconIv.setVisibility(showInputBtnIcon ? View.VISIBLE : View.GONE);
        }
    }

    public void switchToScanMode() {
        // Acts only while the input panel is showing; it restores views and hides the keyboard but
        // leaves the scanning flag as it is, so a caller may also need resume().
        if (mInputCodeLl != null && mInputCodeLl.getVisibility() == View.VISIBLE) {
            if (mInputCodeBtnLl != null) {
                mInputCodeBtnLl.setVisibility(View.VISIBLE);
            }
            if (mCameraScannerMaskView != null) {
                mCameraScannerMaskView.setVisibility(View.VISIBLE);
            }
            mInputCodeLl.setVisibility(View.GONE);
            closePan();
        }
    }

    public void setCodeName(String codeName) {
        // Null or empty names are ignored, keeping the previous name.
        if (TextUtils.isEmpty(codeName)) {
            return;
        }
        this.mCodeName = codeName;
        if (mInputCodeBtnTextTv != null) {
            // The button text is the scan_input_btn_tip string with the name filled in and shown
            // in white.
            mInputCodeBtnTextTv.setText(decorateRankItemText(this, codeName, R.string.scan_input_btn_tip, R.color.common_white));
        }
    }

    //设置扫码界面提示文字
    public void setScanTip(String scanTip) {
        if (mCameraScannerMaskView != null) {
            mCameraScannerMaskView.setText(scanTip);
        }
    }

    public void setBottomTipText(String tipText) {
        if (mBottomTipTv != null) {
            // Setting a tip also makes the bottom tip view visible.
            mBottomTipTv.setVisibility(View.VISIBLE);
            mBottomTipTv.setText(tipText);
        }
    }

    /**
     * When enabled, tapping the camera mask hides the extend view.
     */
    public void setClickMaskHideExtendViewEnable(boolean enable) {
        mClickMaskToHideExtendView = enable;
    }

    /**
     * When enabled, tapping the camera mask hides the soft keyboard.
     */
    public void setClickMaskHideSoftKeyboardEnable(boolean enable) {
        mClickMaskToHideSoftKeyboard = enable;
    }

    public void setSuccessDurationMs(long successDurationMs) {
        this.mSuccessDurationMs = successDurationMs;
    }

    public void setOnCameraMaskClickListener(OnCameraMaskClickListener onCameraMaskClickListener) {
        this.mOnCameraMaskClickListener = onCameraMaskClickListener;
    }

    public Point getCameraResolutionPoint() {
        return mCameraResolutionPoint;
    }

    public void setCameraResolutionPoint(Point cameraResolutionPoint) {
        this.mCameraResolutionPoint = cameraResolutionPoint;
    }

    public Float getDetectAreaHeightPercent() {
        return mDetectAreaHeightPercent;
    }

    public void setDetectAreaHeightPercent(Float detectAreaHeightPercent) {
        this.mDetectAreaHeightPercent = detectAreaHeightPercent;
    }

    public Float getDetectAreaWidthPercent() {
        return mDetectAreaWidthPercent;
    }

    public void setDetectAreaWidthPercent(Float detectAreaWidthPercent) {
        this.mDetectAreaWidthPercent = detectAreaWidthPercent;
    }

    public interface OnCameraMaskClickListener {
        void onMaskClick(View maskView);
    }

    private LinearLayout mNavigationBar;
    private ImageView mNavigationLeftBtn;
    private TextView mNavigationTitleTv;
    /**
     * Public so subclasses and callers can set the right-hand text and its click handling
     * directly.
     */
    public TextView mNavigationRightTv;

    public void setNavigationLeftButtonImage(int resId) {
        if (mNavigationLeftBtn != null) {
            mNavigationLeftBtn.setVisibility(View.VISIBLE);
            mNavigationLeftBtn.setImageResource(resId);
        }
    }

    public void setNavigationBarBg(int resId) {
        if (mNavigationBar != null) {
            mNavigationBar.setBackgroundResource(resId);
        }
    }

    public void setNavigationTitle(String title) {
        if (mNavigationTitleTv != null && !TextUtils.isEmpty(title)) {
            mNavigationTitleTv.setText(title);
        }
    }

    public void setNavigationTitleColorByID(int colorId) {
        if (mNavigationTitleTv != null) {
            mNavigationTitleTv.setTextColor(getResources().getColor(colorId));
        }
    }


    /**
     * 打开或显示键盘
     */
    public void openPan(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            if (view == null) {
                return;
            }
            // The view is focused first because the keyboard opens for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);// 强行打开
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭或隐藏键盘
     */
    public void closePan() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the activity's decor view token, so the keyboard hides for whichever view
                // in this window holds focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 兼容弹框
     */
    public void closePan(Application application, Dialog dialog) {
        View view = null;
        if (dialog != null && dialog.getWindow() != null) {
            // peekDecorView returns null while the dialog has no decor yet, in which case there is
            // no keyboard to hide and the method returns.
            view = dialog.getWindow().peekDecorView();
        }

        if (view == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the string resource with data as its argument and colors the last data.length()
     * characters, so the coloring lands on data only when the resource places the argument at the
     * end. Example: a formatted text of 10 characters with data of 2 colors indexes 8 to 10.
     */
    public SpannableString decorateRankItemText(Context context, String data, int strId, int coloId) {
        if (TextUtils.isEmpty(data)) {
            // Empty data is replaced by a placeholder, so the span covers those characters
            // instead.
            data = "--";
        }
        String tips = context.getString(strId, data);
        SpannableString spannableString = new SpannableString(tips);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(coloId));
        spannableString.setSpan(colorSpan, tips.length() - data.length(), tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
