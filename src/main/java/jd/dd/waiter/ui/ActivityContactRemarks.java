/*
 * Screen for editing one contact remark: it prefills the field from the launching intent, filters
 * typed text and returns the trimmed remark to the caller with RESULT_OK. onCreate must call init
 * before initView, because the delayed keyboard task in initView uses the input manager that init
 * sets. It must also call initNavigationBar before initListener, because the cancel and confirm
 * views exist only after the custom navigation view is set. Cancel finishes without result data,
 * so the caller receives null data.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.utils.DDTextUtils;

import me.tangke.navigationbar.NavigationBar;

/**
 * 联系人备注信息的Activity
 */

public class ActivityContactRemarks extends DDBaseImmersiveActivity implements TextWatcher, View.OnClickListener {

    /**
     * Extra key used both for the incoming old remark and for the returned remark.
     */
    public final static String REMARK = "remark";

    private EditText remarks;
    private TextView cancel, confirm;

    private InputMethodManager mInputManager;   // 软键盘管理类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_remarks);
        init();
        initNavigationBar();
        initView();
        initListener();
    }

    private void init() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initNavigationBar() {
        NavigationBar navigationBar = getNavigationBar();
        navigationBar.setDisplayOptions(NavigationBar.DISPLAY_CUSTOM);
        // The custom view must be set before the two findViewById calls, otherwise cancel and
        // confirm would be null.
        navigationBar.setCustomView(R.layout.contact_remarks_navigation);
        cancel = (TextView)findViewById(R.id.contact_remarks_navigation_cancel);
        confirm = (TextView)findViewById(R.id.contact_remarks_navigation_confirm);
    }

    private void initView() {
        remarks = (EditText)findViewById(R.id.contact_remarks);
        String currentRemark = "";
        String oldRemark = "";  // 为了保存原来的旧备注信息
        Intent intent = getIntent();
        if (intent != null) {
            String userPin = intent.getStringExtra(ActivityContactRemarksGuide.USER_PIN);
            String ddName = intent.getStringExtra("dd");
            String appid = intent.getStringExtra(ActivityContactRemarksGuide.APP_ID);
            oldRemark = intent.getStringExtra(REMARK);
            // An existing remark wins; the dd extra is used only when there is no remark and no
            // user pin.
            if (!TextUtils.isEmpty(oldRemark)) {
                currentRemark = oldRemark;
            } else {
                if (TextUtils.isEmpty(userPin)) currentRemark = ddName;
            }
            remarks.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Index 2 of the compound drawables is the right-hand drawable, which serves
                    // as the clear icon.
                    Drawable drawable = remarks.getCompoundDrawables()[2];
                    //如果右边没有图片，不再处理
                    if (drawable == null) return false;
                    //不是抬起事件不处理
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
                    //点击右侧图标时清空输入内容
                    if (motionEvent.getX() > remarks.getWidth() - remarks.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        // A tap clears the text when it lands on the icon area: with width 600,
                        // right padding 20 and icon width 48, any x above 532 clears.
                        remarks.setText("");
                    }
                    // Returning false lets the EditText still handle the touch, for example to
                    // place the cursor.
                    return false;
                }
            });
        }
        if (!TextUtils.isEmpty(currentRemark)) {
            remarks.setText(currentRemark);
            ableConfirm();
        } else {
            unAbleConfirm();
        }
        // 键盘的弹出增加延迟，防止出现键盘不弹出的情况
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                remarks.requestFocus();     //  以获取焦点
                remarks.setFocusableInTouchMode(true);      // 允许触摸模式下获取焦点
                mInputManager.showSoftInput(remarks, 0);    // 显示输入法
                // 设置光标的位置到文本末尾
                if (!TextUtils.isEmpty(remarks.getText())) {
                    String text = remarks.getText().toString();
                    int length = text.length();
                    remarks.setSelection(length);
                }
            }
        }, 200);
    }

    private void initListener() {
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        remarks.addTextChangedListener(this);
    }


    /**
     * 不可确定按钮
     */
    private void unAbleConfirm() {
        confirm.setEnabled(true);
    }

    /**
     * 可确定按钮
     */
    private void ableConfirm() {
        confirm.setEnabled(true);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole text rather than the changed span, runs it through
        // DDTextUtils.StringFilter and writes it back only if the filter changed it.
        String charBefore = remarks.getText().toString();
        String charAfter = DDTextUtils.StringFilter(charBefore);
        if (!charBefore.equals(charAfter)) {
            // setText fires this watcher again; the nested pass sees the filtered text and stops
            // there if the filter leaves it as is. The cursor is then moved to the end, because
            // the old position may no longer fit the shorter text.
            remarks.setText(charAfter);
            remarks.setSelection(charAfter.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including the clear icon and the filter's own setText.
        if (s.length() > 0) {
            ableConfirm();
        } else {
            unAbleConfirm();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.contact_remarks_navigation_cancel) {
            finish();
        }
        if (v.getId() == R.id.contact_remarks_navigation_confirm) {
            modifyRemarks();
        }
    }

    private void modifyRemarks() {
        // Because of the trim, a remark made only of spaces counts as empty and shows the tip
        // instead of returning.
        String charSequence = remarks.getText().toString().trim();
        if (TextUtils.isEmpty(charSequence)) {
            ToastUtils.showToast(getString(R.string.dd_remarks_null_tips));
        } else {
            finishActivityWithResult(charSequence);
        }
    }

    /**
     * The caller reads the remark from the REMARK extra in onActivityResult.
     */
    private void finishActivityWithResult(String charSequence) {
        Intent intent = new Intent();
        intent.putExtra(REMARK, charSequence);
        setResult(RESULT_OK, intent);
        finish();
    }

}
