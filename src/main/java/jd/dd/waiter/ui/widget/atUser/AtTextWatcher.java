/*
 * Watches an EditText for a single typed '@' and tells a listener, inserts chosen users as mention
 * text at the cursor, and records them. At send time getAtUsers returns only the recorded users
 * whose mention text is still in the message. The field is held through a weak reference, and the
 * recorded list is shared by insertion and lookup until clearAtUser empties it.
 */
package jd.dd.waiter.ui.widget.atUser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;

public class AtTextWatcher implements TextWatcher {

    private final static String TAG = AtTextWatcher.class.getSimpleName();

    public void setOnAtListener(OnAtListener l) {
        this.mOnAtListener = l;
    }

    private OnAtListener mOnAtListener;

    /**
     * 输入框对象
     */
    private WeakReference<EditText> mEditTextWeakReference;

    private List<TbChatMessages.AtUser> mAtUsers = new ArrayList<>();

    @Override
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Only single-character insertions count: pasting "@x" (count 2) or deleting (count 0)
        // never fires onAt.
        if (count != 1) {
            return;
        }
        if (s.charAt(start) == '@'){
            if (this.mOnAtListener != null){
                mOnAtListener.onAt();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 绑定输入框
     *
     */
    public void bindEditText(EditText editText) {
        // The reference is replaced only when none exists or the earlier field has been collected,
        // so binding a second live EditText keeps the first.
        if (mEditTextWeakReference == null) {
            mEditTextWeakReference = new WeakReference<>(editText);
        } else if (mEditTextWeakReference.get() == null) {
            mEditTextWeakReference = new WeakReference<>(editText);
        }
    }

    private EditText getBindEditText() {
        return (mEditTextWeakReference != null && mEditTextWeakReference.get() != null) ? mEditTextWeakReference.get() : null;
    }

    /**
     * The user is recorded before the insert, so getAtUsers can still report it even when no field
     * is bound.
     */
    public void insertAtUser(TbChatMessages.AtUser atUser,String prefix) {
        if (atUser != null) {
            mAtUsers.add(atUser);
            insertAtUserToEditText(atUser, prefix);
        }
    }

    private void insertAtUserToEditText(TbChatMessages.AtUser atUser, String prefix ) {
        if (getBindEditText() == null) {
            return;
        }
        EditText editText = getBindEditText();
        // The key goes in at the selection start and the cursor moves past it. For example, pin
        // "bob" inserted at position 3 adds "bob " and leaves the cursor at 7.
        int cursorPos = editText.getSelectionStart();
        StringBuilder sb = new StringBuilder(editText.getText().toString());
        String at = formatKey(atUser);
        if (!TextUtils.isEmpty(prefix)){
            at = prefix + at;
        }
        sb.insert(cursorPos, at);
        editText.setText(sb.toString());
        editText.setSelection(cursorPos + at.length());
    }

    public List<TbChatMessages.AtUser> getAtUsers(String text) {
        // Returns null, not an empty list, for empty text or when no users are recorded.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (mAtUsers == null || mAtUsers.size() == 0) {
            return null;
        }

        List<TbChatMessages.AtUser> temp = new ArrayList<>();

        // A user is kept only if "@" plus its formatted key still appears in the text, and users
        // that are equal are added once.
        for (TbChatMessages.AtUser atUser : mAtUsers) {
            // 一个@全部内成员，一个@特定用户
            if (text.contains("@" + formatKey(atUser)) && !temp.contains(atUser)) {
                temp.add(atUser);
            }
        }
        return temp;
    }

    /**
     * 获取格式化的真实内容
     *
     */
    private String formatKey(TbChatMessages.AtUser atUser) {
        if (null == atUser) {
            return "";
        }
        //全部用户
        if (TextUtils.equals(atUser.pin, "dongdong_group_chat_at_all_users")) {
            return DDApp.getApplication().getResources().getString(R.string.dd_at_all) + " ";
        }

        return atUser.pin + " ";
    }

    /**
     * 清空@列表
     *
     */
    public void clearAtUser() {
        mAtUsers.clear();
    }

}
