/*
 * Provides a settings row with a title from XML attributes and a content text, plus the dialogs
 * opened from it to view or edit that text. Setup and clicks go through a
 * GroupEditableItemClickListener: registering one calls initialContent at once, and a click calls
 * viewClicked, which picks the dialog to show. On confirm, the owner/admin dialog checks the
 * edited text against the 300-character limit and against the row's current content, and only
 * changed text is handed to sendGroupSetProtocol. The row's own text is not updated by the dialog.
 */
package jd.dd.waiter.ui.groupsetting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import dd.ddui.R;

import jd.dd.utils.ToastUtils;

/**
 * 编辑Item(群名称、公告、群分类)
 */
public class GroupSettingEditableItem extends LinearLayout implements View.OnClickListener {
    private TextView mTitle;
    private TextView mContent;
    private ImageView mIcon;
    /**
     * Upper bound in characters, checked on confirm; e.g. 301 characters shows a warning toast and
     * keeps the dialog open.
     */
    private static final int MAX_WORDS_LENGTH_LIMIT = 300;

    private GroupEditableItemClickListener mListener;

    /**
     * 可编辑Item点击事件
     */
    public interface GroupEditableItemClickListener {
        // 初始化内容
        void initialContent();

        // Item被点击
        void viewClicked();

        // 发送群设置群名，群公告协议
        void sendGroupSetProtocol(String content);
    }

    public GroupSettingEditableItem(Context context) {
        this(context, null);
    }

    public GroupSettingEditableItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSettingEditableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化View
     */
    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout to the item and returns the item itself,
        // so the click listener set here is the item's own onClick.
        View view = LayoutInflater.from(context).inflate(R.layout.dd_groupchat_setting_editable_item, this);
        view.setOnClickListener(this);

        // The title comes from the itemTitle attribute; with no attrs or no such attribute it is
        // null and the title shows empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DDGroupSettingEditableItem);
        String title = typedArray.getString(R.styleable.DDGroupSettingEditableItem_itemTitle);
        typedArray.recycle();

        mTitle = (TextView) view.findViewById(R.id.dd_group_editable_item_title);
        mContent = (TextView) view.findViewById(R.id.dd_group_editable_item_content);
        mIcon = (ImageView) view.findViewById(R.id.dd_group_editable_item_icon);

        mTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.viewClicked();
        }
    }

    /**
     * set编辑内容
     */
    public void setContent(String content) {
        // Null or empty content is ignored, so the previous text stays shown.
        if (mContent != null && !TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }
    }

    /**
     * get编辑内容
     */
    public String getContent() {
        return mContent == null ? null : mContent.getText().toString();
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; initialContent runs right
     * away, so the listener must be ready to fill the row when it is passed in.
     */
    public void setOnClickListener(GroupEditableItemClickListener listener) {
        mListener = listener;
        if (mListener != null) {
            mListener.initialContent();
        }
    }

    /**
     * 显示群名，群公告的弹出框（群管理员/群主）
     */
    public void showEditableToast(String title) {
        // Both dialogs inflate the same layout and show one of its two sections; this one gets
        // cancel and confirm buttons.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dd_item_group_edit_toast, null);
        setShowView(view, true);
        setShowContent(view, mContent.getText().toString(), title);
        setAlertDialog(view, R.id.owner_administrator_cancel_button, R.id.owner_administrator_confirm_button);
    }

    /**
     * 显示群名，群公告(普通成员)
     */
    public void showNormalToast(String title) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dd_item_group_edit_toast, null);
        setShowView(view, false);
        setShowContent(view, mContent.getText().toString(), title);
        // Passing 0 as confirmID means no confirm handler, so the single button only dismisses and
        // nothing is sent.
        setAlertDialog(view, R.id.normal_button, 0);
    }

    /**
     * 显示无权限弹框
     */
    public void showNoRightToast(String title) {
        // The views are found through the dialog after its content is set, because the dialog
        // looks them up in its window's content.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dd_item_group_no_right_toast, null);
        final AlertDialog mDialog = new AlertDialog.Builder(getContext(), R.style.dialog_cancel_frame).create();
        mDialog.show();
        mDialog.getWindow().setContentView(view);

        TextView text = (TextView) mDialog.findViewById(R.id.dd_group_no_right_toast_title);
        text.setText(title);
        Button iKnowButton = (Button) mDialog.findViewById(R.id.i_know_button);
        iKnowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 根据权限显示群设置弹出框（管理员/群主和普通成员）
     */
    private void setShowView(View view, boolean type) {
        // true shows the admin section with its EditText; false shows the read-only text; the
        // other section is GONE.
        view.findViewById(R.id.edit_toast_owner_administrator).setVisibility(type ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.edit_toast_normal).setVisibility(type ? View.GONE : View.VISIBLE);
    }

    /**
     * Both sections get the same content, whichever one is visible.
     */
    private void setShowContent(View view, String content, String title) {
        TextView dialogTitle = (TextView) view.findViewById(R.id.dd_group_toast_title);
        dialogTitle.setText(title);
        EditText edit = (EditText) view.findViewById(R.id.owner_administrator_edit_text);
        edit.setText(content);
        TextView normalTextView = (TextView) view.findViewById(R.id.normal_text_view);
        normalTextView.setText(content);
    }

    private void setAlertDialog(View view, int cancelID, int confirmID) {
        final AlertDialog mDialog = new AlertDialog.Builder(getContext(), R.style.dialog_cancel_frame).create();
        mDialog.show();
        mDialog.getWindow().setContentView(view);
        // fix alert dialog editText没有焦点的问题
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Asks for the soft keyboard to show when the dialog window takes focus.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Looked up even for the read-only dialog, where its section is GONE; only the confirm
        // handler reads it.
        final EditText editText = (EditText) mDialog.findViewById(R.id.owner_administrator_edit_text);
        if (cancelID != 0) {
            Button cancelButton = (Button) mDialog.findViewById(cancelID);
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
        }
        if (confirmID != 0) {
            Button confirmButton = (Button) mDialog.findViewById(confirmID);
            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // length counts UTF-16 chars, so a character outside the Basic Multilingual
                    // Plane counts as two.
                    if (editText.getText().length() > MAX_WORDS_LENGTH_LIMIT) {
                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn,
                                getContext().getResources().getString(R.string.dd_title_group_max_length_limit), Toast.LENGTH_SHORT);
                    } else {  // 内容改变的话发送设置协议，没有改变的话直接dismiss
                        // Compared as text, so an unchanged entry sends nothing and only
                        // dismisses.
                        if (!TextUtils.equals(mContent.getText(), editText.getText())) {
                            mListener.sendGroupSetProtocol(editText.getText().toString());
                        }
                        mDialog.dismiss();
                    }
                }
            });
        }
    }
}
