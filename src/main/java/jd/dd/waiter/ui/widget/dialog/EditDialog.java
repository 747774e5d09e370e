/*
 * Builds a titled dialog with one text field, a count view and Cancel/OK buttons, sized from the
 * screen of the Activity it is given. Each constructor inflates the layout and binds the views
 * through customeDialog, so every setter works on live views right after construction. A nonzero
 * max count set through setMaxCount limits typing and is checked again when OK is tapped. OK
 * passes the text to the listener unless it is too long, Cancel notifies it, and both then close
 * the dialog, hiding the keyboard.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.quickreplay.widget.DDEditCountView;
import jd.dd.waiter.util.InputMethodUtils;

public class EditDialog extends Dialog implements View.OnClickListener {

    private Button mCancleButton;
    private Button mConfirmButton;
    private TextView mTitleTextView;
    private EditText mEditText;
    /**
     * Must be an Activity, because customeDialog casts it to read the display size.
     */
    private Context mContext;
    private DDEditCountView mCountView;

    private DialogClickListener mListener;
    /**
     * 0 means no limit. Otherwise it caps typing, the cursor position and the text accepted by OK.
     */
    private int mMaxCount = 0;
    private boolean isShowImm = true;

    public EditDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        // Passing -1 for both sizes selects the screen-relative defaults in customeDialog.
        customeDialog(-1, -1);
    }

    /**
     * @param context
     * @param theme
     */
    public EditDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        customeDialog(-1, -1);
    }

    public EditDialog(Context context, int width, int height) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        customeDialog(width, height);
    }

    public void customeDialog(int width, int height) {
        /*
         * 去掉标题，状态栏等等
		 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above must come before this call, because the window refuses
        // feature requests once content is set.
        setContentView(R.layout.dd_layout_identifying_code_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // -1 means default: the width is four fifths of the screen and the height one third. A
        // 1080 x 1920 screen gives 864 x 640 pixels. Any other value is used as pixels.
        if (-1 == width) {
            params.width = 4 * (metrics.widthPixels) / 5;
        } else {
            params.width = width;
        }
        if (-1 == height) {
            params.height = metrics.heightPixels / 3;
        } else {
            params.height = height;
        }
        getWindow().setAttributes(params);

        mCancleButton = (Button) findViewById(R.id.layout_identifying_code_dialog_cancle_btn);
        mCancleButton.setOnClickListener(this);
        mConfirmButton = (Button) findViewById(R.id.layout_identifying_code_dialog_ok_btn);
        mConfirmButton.setOnClickListener(this);
        // 选择
        mConfirmButton.setBackgroundResource(R.drawable.dd_dialog_right_bg_selector);
        mEditText = (EditText) findViewById(R.id.layout_identifying_code_dialog_edit);
        // Focus goes to the field so typing starts there as soon as the dialog shows.
        mEditText.requestFocus();
        mTitleTextView = (TextView) findViewById(R.id.layout_identifying_code_dialog_title_text);
        mCountView = (DDEditCountView) findViewById(R.id.layout_identifying_code_dialog_count);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window closes; both button paths that close the dialog
        // end here.
        InputMethodUtils.hideImm(getContext(), mEditText);
        super.dismiss();
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        // A value of 0 or less only stores the count. A positive value replaces all input filters
        // with a length filter.
        if (mEditText != null && mMaxCount > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
        }

    }


    public void setOnClickListener(DialogClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * [功能说明:设置是否可以编辑]
     *
     * @param isCanEdit
     */
    public void setEnableEdit(boolean isCanEdit) {
        if (mEditText != null) {
            mEditText.setEnabled(isCanEdit);
        }
    }

    /**
     * 是否在弹出之后马上弹出输入法
     *
     * @param isShowImm
     */
    public void showImmAfterShow(boolean isShowImm) {
        this.isShowImm = isShowImm;
    }

    /**
     * 设置输入框内容
     *
     * @param message
     */
    public void setMessage(String message) {
        if (mEditText != null) {
            mEditText.setText(message);
            if (!TextUtils.isEmpty(message)) {
                setCurrentPosition(message.length());
            }
        }
    }

    /**
     * 设置标题内容
     *
     * @param msg
     */
    public void setTitleText(String msg) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(msg);
        }
    }

    /**
     * 设置默认输入框内容
     *
     * @param hitText
     */
    public void setEditHint(String hitText) {
        if (mEditText != null) {
            mEditText.setHint(hitText);
        }
    }

    /**
     * 设置default EditText行数
     *
     * @param lineNums
     */
    public void setEditLines(int lineNums) {
        if (mEditText != null) {
            mEditText.setLines(lineNums);
        }
    }

    /**
     * 设置default EditText字符长度限制
     *
     * @param emCount
     */
    public void setEditMaxCount(int emCount) {
        // Unlike setMaxCount, this leaves mMaxCount alone, so OK does not check the length and the
        // cursor is not clamped. It also sets the count view's limit.
        if (mEditText != null) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(emCount)});
            mCountView.setCountMax(emCount);
        }
        if (mCountView != null && mCountView instanceof DDEditCountView) {
            mCountView.setMax(emCount);
        }
    }

    /**
     * 更改计数View是否展示
     *
     * @param isVisible true 展示   false 不展示
     */
    public void toggleCountViewVisible(boolean isVisible) {
        if (mCountView != null) {
            mCountView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置default EditText宽度(ems)
     *
     * @param maxEmSize
     */
    public void setEditEms(int maxEmSize) {
        if (mEditText != null) {
            mEditText.setEms(maxEmSize);
        }
    }

    /**
     * 设置输入类型
     *
     * @param inputType
     */
    public void setInputType(int inputType) {
        // Has no null check and relies on the field bound in the constructor.
        mEditText.setInputType(inputType);
    }

    /**
     * 设置取消按钮文本内容
     *
     * @param cancle
     */
    public void setCancelButtonText(String cancle) {
        if (mCancleButton != null) {
            mCancleButton.setText(cancle);
        }
    }

    /**
     * 设置确定按钮文本内容
     *
     * @param confirm
     */
    public void setConfirmButtonText(String confirm) {
        if (mConfirmButton != null) {
            mConfirmButton.setText(confirm);
        }
    }

    /**
     * @param isOnly
     */
    public void setOnlyLeftBtn(boolean isOnly) {
        // Showing only Cancel gives it weight 2 so it takes the whole row. The other branch
        // restores weight 1 to both buttons and shows both.
        if (isOnly) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCancleButton
                    .getLayoutParams();
            params.weight = 2f;
            mCancleButton.setLayoutParams(params);
            mConfirmButton.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCancleButton
                    .getLayoutParams();
            params.weight = 1f;
            mCancleButton.setLayoutParams(params);

            mCancleButton.setVisibility(View.VISIBLE);
            params = (LinearLayout.LayoutParams) mConfirmButton
                    .getLayoutParams();
            params.weight = 1f;
            mConfirmButton.setLayoutParams(params);

            mConfirmButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @param isOnly
     */
    public void setOnlyRightBtn(boolean isOnly) {
        // Mirrors setOnlyLeftBtn with the roles of the two buttons swapped.
        if (isOnly) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mConfirmButton
                    .getLayoutParams();
            params.weight = 2f;
            mConfirmButton.setLayoutParams(params);
            mCancleButton.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mConfirmButton
                    .getLayoutParams();
            params.weight = 1f;
            mConfirmButton.setLayoutParams(params);

            mConfirmButton.setVisibility(View.VISIBLE);
            params = (LinearLayout.LayoutParams) mCancleButton
                    .getLayoutParams();
            params.weight = 1f;
            mCancleButton.setLayoutParams(params);

            mCancleButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == R.id.layout_identifying_code_dialog_ok_btn) {
            if (mListener != null && mEditText != null) {
                // Text longer than mMaxCount shows a toast and returns, leaving the dialog open.
                // With no listener this check is skipped and the dialog just closes.
                if (mMaxCount != 0 && mEditText.getText().toString().length() > mMaxCount) {
                    ToastUtils.showToast("最多只能输入" + mMaxCount + "个字符", 0);
                    return;
                }
                mListener.onCommitClick(mEditText.getText().toString());
            }
            dismiss();
        } else if (id == R.id.layout_identifying_code_dialog_cancle_btn) {
            // The listener is told only when the field also exists; the dialog closes either way.
            if (mListener != null && mEditText != null) {
                mListener.onCancleClick();
            }
            dismiss();
        }
    }

    /**
     * 设置光标位置
     *
     * @param currentPosition
     */
    public void setCurrentPosition(int currentPosition) {
        // Clamps only to mMaxCount, not to the text length, so the position must not exceed the
        // current text. setMessage passes the full length: if the length filter cut a 15-character
        // message to a max of 10, the cursor lands at 10.
        if (mMaxCount > 0 && currentPosition > mMaxCount) {
            currentPosition = mMaxCount;
        }
        mEditText.setSelection(currentPosition);
    }

}
