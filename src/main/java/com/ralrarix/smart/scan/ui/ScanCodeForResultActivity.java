/*
 * Scanning screen that returns one code to the activity that launched it, whether the camera
 * decoded it or the user typed it in. startActivity packs a ScanParamsBean and a request code into
 * the intent. onCreate reads that bean, or rebuilds one from loose bundle extras, and onStart
 * applies it to the widgets and writes the decode settings back into the intent. Both scanResult
 * and onInputCode end in the private setResult, which returns the text plus any caller-supplied
 * form value and then finishes.
 */
package com.ralrarix.smart.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.ralrarix.smart.scan.R;
import com.ralrarix.smart.scan.data.ScanParamsBean;
import com.orhanobut.logger.Logger;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 *  zxing 封装的扫描界面，扫描结果通过 setResult 返回
 *
 *   scanResult : 扫描解析成功的时候执行的回调
 *   initExtendView: 控件初始化的回调
 *       showInputCodeBtn: 设置手输条码按钮
 *
 */
public class ScanCodeForResultActivity extends BaseScanActivity {


    /**
     * Key of the Serializable ScanParamsBean extra; a bean found under it takes priority over the
     * loose extras read in handleIntentData.
     */
    public static final String KEY_PARAMS = "params";
    //结果中回传的 form 值
    public static final String SCAN_FORM_TYPE_CODE = "form";
    //扫描结果的 key
    public static final String SCAN_RESULT_CODE = "result";
    public static final String KEY_REQUEST_CODE = "requestCode";
    /**
     * Only filled on the fallback path where no bean extra exists, so a caller using startActivity
     * never gets a form value back.
     */
    private String mFormValue;
    /**
     * Null when the intent carries neither a bean nor any extras; handleParams then does nothing.
     */
    private ScanParamsBean mScanParamsBean;


    public static void startActivity(Activity owner, int requestCode, ScanParamsBean bean) {
        Intent intent = new Intent(owner, ScanCodeForResultActivity.class);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_PARAMS, bean);
        // The same request code goes to startActivityForResult, so the owner's onActivityResult
        // sees it together with the RESULT_OK intent built in setResult.
        owner.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setExtendLayoutId() {
        return 0;
    }

    @Override
    protected void initExtendView() {
        View translucentView = findViewById(R.id.translucent_view);
        // 重设状态栏高度
        ViewGroup.LayoutParams  params = translucentView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight();
        translucentView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean needStatusBarHeight() {
        return false;
    }

    @Override
    protected void scanResult(Result result) {
        Logger.d("scan result :" + result.toString());
        // Result.toString() yields the decoded text, so the caller receives only the code string
        // and not the format or raw bytes.
        setResult(result.toString());
    }

    @Override
    protected void onInputCode(String s) {
        Logger.d("input code  :" +s);
        setResult(s);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the bean is ready before onStart applies it.
        handleIntentData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not just the first, so settings are reapplied each time the
        // screen becomes visible again.
        handleParams(mScanParamsBean);
    }

    /**
     * 处理参数
     */
    private void handleIntentData() {
        if (getIntent() == null) {
            return;
        }
        //获取参数
        mScanParamsBean = (ScanParamsBean) getIntent().getSerializableExtra(KEY_PARAMS);
        if (mScanParamsBean == null) {
            // Fallback for callers that put individual extras instead of a bean; missing booleans
            // read as false, so both buttons stay hidden unless requested.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mScanParamsBean = new ScanParamsBean();
                mScanParamsBean.setActivityTitle(bundle.getString("activityTitle"));
                mScanParamsBean.setCodeName(bundle.getString("codeName"));
                mScanParamsBean.setScanHintString(bundle.getString("scanHintString"));
                mScanParamsBean.setShowInputCodeView(bundle.getBoolean("isShowInputCodeView"));
                mScanParamsBean.setShowFlashSwitchView(bundle.getBoolean("isShowFlashSwitchView"));
                mFormValue = bundle.getString(SCAN_FORM_TYPE_CODE);
            }
        }
    }

    /**
     * 处理参数
     *
     */
    private void handleParams(ScanParamsBean scanParamsBean) {
        if (scanParamsBean == null) {
            return;
        }
        //设置输入条码按钮
        showInputCodeBtn(scanParamsBean.isShowInputCodeView());
        //设置开灯按钮
        showFlashSwitch(scanParamsBean.isShowFlashSwitchView());
        //设置页面标题
        setNavigationTitle(scanParamsBean.getActivityTitle());
        //设置头部提示文字
        setScanTip(scanParamsBean.getScanHintString());
        //设置头部条码类型名称
        setCodeName(scanParamsBean.getCodeName());

        // Decode settings are stored as extras on this activity's own intent, so code that later
        // reads getIntent() sees them; each onStart overwrites the same keys.
        Intent intent = getIntent();
        intent.putExtra("SCAN_FORMATS", scanParamsBean.getDecodeFormats());
        intent.putExtra("SCAN_MODE", scanParamsBean.getDecodeMode());
        if (scanParamsBean.getDecodeHintType() != null) {
            // Hint extras are merged into the intent only when present, so a null value never
            // reaches putExtras.
            intent.putExtras(scanParamsBean.getDecodeHintType());
        }
        intent.putExtra("CHARACTER_SET", scanParamsBean.getScanCharSet());
    }

    private void setResult(String result) {
        Intent rIntent = new Intent();
        rIntent.putExtra(SCAN_RESULT_CODE, result);
        //回传调用方传入的 form 值
        if (!TextUtils.isEmpty(mFormValue)) {
            rIntent.putExtra(SCAN_FORM_TYPE_CODE, mFormValue);
        }
        setResult(RESULT_OK, rIntent);
        // finish() right after setResult closes the screen on the first code, so one launch
        // returns exactly one result.
        finish();
    }
}
