/*
 * Scanning screen that hands each code to a ScanCodeViewModel for checking instead of returning it
 * directly. The view model is created in onCreate after the parent has parsed its intent, and
 * three LiveData streams are observed with this activity as lifecycle owner. Error messages appear
 * as toasts. A check response pauses scanning and opens a confirm dialog: cancel resumes, and
 * confirm resumes and, when the response's result is true, requests verification. Any verification
 * value closes the screen.
 */
package com.ralrarix.smart.scan.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.Result;
import com.ralrarix.smart.base.common.util.ToastUtils;
import com.ralrarix.smart.base.container.dialogfragment.DialogBean;
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment;
import com.ralrarix.smart.scan.R;
import com.ralrarix.smart.scan.data.ScanResponse;
import com.ralrarix.smart.scan.viewmodel.ScanCodeViewModel;
import com.ralrarix.smart.scan.viewmodel.ScanViewModelFactories;
import com.orhanobut.logger.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 *  zxing 封装的扫描界面，扫描结果交给 ViewModel 校验
 * <p>
 * scanResult : 扫描解析成功的时候执行的回调
 * initExtendView: 控件初始化的回调
 * showInputCodeBtn: 设置手输条码按钮
 */
public class ScanCodeVerificationActivity extends ScanCodeForResultActivity {

    /**
     * Assigned in initViewModel during onCreate; scanResult and onInputCode dereference it, so no
     * code may arrive before onCreate finishes.
     */
    private ScanCodeViewModel mViewModel;


    @Override
    protected void initExtendView() {
        View translucentView = findViewById(R.id.translucent_view);
        // 重设状态栏高度
        ViewGroup.LayoutParams  params = translucentView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight();
        translucentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void scanResult(Result result) {
        Logger.d("scan result :" + result.toString());
        // Passes getText(), the decoded text, to the view model, which then drives the UI through
        // the observers.
        mViewModel.handleResult(result.getText());
    }

    @Override
    protected void onInputCode(String code) {
        Logger.d("input code  :" + code);
        mViewModel.handleResult(code);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the parent's intent handling has run and the activity can
        // serve as lifecycle owner.
        initViewModel();
    }


    private void initViewModel() {
        ScanViewModelFactories scanViewModelFactories =
                ScanViewModelFactories.INSTANCE;
        ViewModelProvider.Factory scanCodeViewModelFactory = scanViewModelFactories.createScanCodeViewModelFactory();
        // ViewModelProvider gives this activity the same instance across configuration changes;
        // the factory is used only when none exists yet.
        mViewModel = new ViewModelProvider(this, scanCodeViewModelFactory).get(ScanCodeViewModel.class);
        setSubscribe();
    }

    private void setSubscribe() {
        //订阅验证结果
        mViewModel.getErrorMsg().observe(this, new ErrorMsgObserver());
        mViewModel.getCheckScanResultData().observe(this, new CheckResultObserver());
        mViewModel.getVerificationResult().observe(this, new VerificationResultObserver());
    }

    private class ErrorMsgObserver implements Observer {
        @Override
        public void onChanged(Object o) {
            // Raw Observer: the value is cast, so the stream must emit Strings or a
            // ClassCastException is thrown.
            final String errorMsgString = (String) o;
            showErrorMsg(errorMsgString);
        }

        public void showErrorMsg(String message) {
            ToastUtils.INSTANCE.showToast(ScanCodeVerificationActivity.this,
                    message, Toast.LENGTH_SHORT);
        }
    }


    private class CheckResultObserver implements Observer {
        @Override
        public void onChanged(Object o) {
            final ScanResponse response = (ScanResponse) o;
            showCheckResultDialog(response);
        }

        public void showCheckResultDialog(ScanResponse response) {
            // pause() comes before the dialog, and both dialog buttons call resume(), so every
            // path out of the dialog restarts scanning.
            pause();
            final DialogBean staticBean = new DialogBean(getResources().getString(R.string.scan_code),
                    response.getMsg());
            DialogShowFragment dialogShowFragment = new DialogShowFragment(staticBean)
                    .setOnCancel(new CancelAction())
                    .setOnEnter(new EnterAction(response));
            // Each response opens a new dialog fragment under the same tag.
            dialogShowFragment.show(getSupportFragmentManager(), "SCAN_CODE_FRAGMENT");
        }

        private class CancelAction implements Function0 {
            @Override
            public Object invoke() {
                return onCancel();
            }

        }

        public Unit onCancel() {
            resume();
            return null;
        }

        private class EnterAction implements Function0 {

            /**
             * Each dialog keeps its own response, so the confirm button acts on the code it was
             * shown for.
             */
            private final ScanResponse response;

            EnterAction(ScanResponse response) {
                this.response = response;
            }

            @Override
            public Object invoke() {
                return onEnter();
            }

            public Unit onEnter() {
                resume();
                // A response whose result is false only resumes scanning; verification is
                // requested only for a true result.
                if (response.getResult()) {
                    mViewModel.scanCodeVerification(response.getScanCode());
                }
                return null;
            }
        }
    }


    private class VerificationResultObserver implements Observer {
        @Override
        public void onChanged(Object o) {
            final Boolean result = (Boolean) o;
            finishOnVerified(result);
        }

        public void finishOnVerified(Boolean result) {
            // Finishes whether the value is true or false; the value itself is not read.
            finish();
        }
    }




}
