/*
 * Drives a custom on-screen number keyboard, loaded from an XML keyboard resource, that types into
 * one bound EditText. bindInput stores the field, stops the system soft keyboard from opening for
 * it, then calls showKeyboard, which attaches the keyboard and a shared key listener to the view
 * and makes it visible. Each press goes to keyListener: delete removes the character before the
 * cursor unless a delete listener takes over, cancel and done hide the view and then notify their
 * listeners, and any other code is inserted as a character. With shuffling on, the digit keys get
 * a new random order on every showKeyboard call. onKey reads inputField, so bindInput must run
 * before any key is pressed.
 */
package com.ralrarix.smart.base.widget.view.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralrarix.smart.base.widget.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * @desc   : 数字键盘控件
 */

public class NumberKeyboardController {
    private Context context;
    private EditText inputField;
    private Keyboard keyboard;
    private MyKeyBoardView keyboardView;
    private boolean shuffleKeys;

    /**
     * @param context 上下文
     * @param keyboardView 非公共键盘
     *        <com.ralrarix.smart.base.widget.view.keyboard.MyKeyBoardView
     *        android:id="@+id/mk_keyboard"
     *        android:visibility="gone"
     *        />
     */
    public NumberKeyboardController(
            Context          context,
            MyKeyBoardView keyboardView) {
        // Shuffling is off here, so digit keys keep the order given in the XML layout.
        this(context, false, keyboardView);
    }

    /**
     * 构造方法,创建对象时初始化
     *
     * @param context 上下文
     * @param shuffleKeys 是否打乱数字按键顺序
     */
    public NumberKeyboardController(
            Context          context,
            boolean          shuffleKeys,
            MyKeyBoardView keyboardView) {
        this.context     = context;
        this.shuffleKeys = shuffleKeys;
        keyboard         = new Keyboard(this.context, R.xml.base_widget_number_keyboard);

        // A view given here wins later: showKeyboard uses its own argument only while this field
        // is still null.
        this.keyboardView = keyboardView;
    }

    /**
     * 绑定输入框和键盘
     *
     * @param inputField 输入框
     * @param keyboardView 键盘控件
     *        <com.ralrarix.smart.base.widget.view.keyboard.MyKeyBoardView
     *        android:id="@+id/mk_keyboard"
     *        android:visibility="gone"
     *        />
     */
    public void bindInput(
            EditText inputField,
            MyKeyBoardView keyboardView) {
        this.inputField = inputField;
        suppressSoftInput(context.getApplicationContext(), this.inputField);
        // The view passed here is ignored if one was already supplied to the constructor.
        showKeyboard(keyboardView);
    }

    public void showKeyboard(MyKeyBoardView keyboardView) {
        if (null == keyboard) {
            keyboard = new Keyboard(context, R.xml.base_widget_number_keyboard);
        }

        if (null == this.keyboardView) {
            this.keyboardView = keyboardView;
        }

        // Both branches attach the keyboard, because shuffleDigitKeys ends with its own
        // setKeyboard call.
        if (shuffleKeys) {
            shuffleDigitKeys();
        } else {
            this.keyboardView.setKeyboard(keyboard);
        }

        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setVisibility(View.VISIBLE);
        // The same listener instance is attached on every show, so repeated calls do not stack
        // handlers.
        this.keyboardView.setOnKeyboardActionListener(keyListener);
    }

    /**
     * 禁止弹出键盘
     *
     * @param context 上下文
     * @param editText 输入框
     */
    public static void suppressSoftInput(
            Context  context,
            EditText editText) {
        // From Honeycomb on, setShowSoftInputOnFocus(false) is called by reflection so the field
        // keeps focus and cursor without opening the system keyboard; any exception is printed and
        // swallowed. Older versions fall back to the TYPE_NULL input type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }

        InputMethodManager imm
                = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also closes a soft keyboard that is already open for the field's window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 提供删除键监听，拦截删除事件
     * @param listener 删除按键监听
     */
    public void setDeleteListener(OnDeleteListener listener) {
        // Once a listener is set, the delete key skips the built-in deletion entirely.
        deleteListener = listener;
    }

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(
                int   primaryCode,
                int[] keyCodes) {

            Editable editable   = inputField.getText();
            // Only the selection start is used, so a selected range is not replaced. A typed key
            // goes in at this position, and delete removes the single character before it.
            int      startIndex = inputField.getSelectionStart();

            if (primaryCode == Keyboard.KEYCODE_DELETE) {

                if (null != deleteListener) {
                    deleteListener.onDeleteClick();
                } else {
                    if (editable != null
                            && editable.length() > 0
                            && startIndex > 0) {
                        // Example: text "123" with the cursor at 3 removes the range 2 to 3,
                        // leaving "12". At position 0 nothing is removed.
                        editable.delete(startIndex - 1, startIndex);
                    }
                }
            }
            else if (primaryCode == Keyboard.KEYCODE_CANCEL) { // CANCEL
                // The view is hidden before the listener runs, so the listener sees the keyboard
                // already gone.
                hideKeyboard();
                if (null != cancelListener) { cancelListener.onCancel(); }
            }
            else if (primaryCode == Keyboard.KEYCODE_DONE) { // DONE
                hideKeyboard();
                if (null != doneListener) { doneListener.onDone(); }
            }
            else { // 输入值
                // The key code is cast straight to a char, so codes must be character values: 48
                // inserts "0".
                editable.insert(startIndex, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * This is a substring test, so "4" and "45" both return true, as does an empty label.
     */
    private boolean isDigitString(String keyLabel) {
        String digitKeys = "0123456789";
        return digitKeys.contains(keyLabel);
    }

    /**
     * Collects the keys whose labels pass isDigitString, in layout order. It then builds code and
     * label pairs for 0 up to their count, draws the pairs at random without replacement, and
     * writes them back onto those keys in order.
     */
    private void shuffleDigitKeys() {
        List<Keyboard.Key> keys = keyboard.getKeys();
        List<Keyboard.Key> digitKeys = new ArrayList<>();

        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).label != null
                    && isDigitString(keys.get(i).label.toString())) {
                digitKeys.add(keys.get(i));
            }
        }

        int size = digitKeys.size();

        List<CodeLabel> newList = new ArrayList<>();
        List<CodeLabel> labels  = new LinkedList<>();

        for (int i = 0; i < size; i++) {
            // With a ten-digit layout, this gives codes 48 to 57 and labels "0" to "9". With three
            // digit keys, only "0", "1" and "2" are produced.
            labels.add(new CodeLabel(48 + i, "" + i));
        }

        Random rnd = new Random();
        for (int i = 0; i < size; i++) {
            // The bound shrinks by one each round as the chosen pair is removed, so the index
            // always stays in range and every ordering is equally likely.
            int index = rnd.nextInt(size - i);

            newList.add(new CodeLabel(labels.get(index).getCode(), labels.get(index).getLabel()));
            labels.remove(index);
        }

        for (int i = 0; i < digitKeys.size(); i++) {
            digitKeys.get(i).label = newList.get(i).getLabel();
            // Code and label change together, so each key still types the digit it shows. The keys
            // are changed in place on the shared keyboard.
            digitKeys.get(i).codes[0] = newList.get(i).getCode();
        }
        // Reattaching the keyboard makes the view show the new labels.
        keyboardView.setKeyboard(keyboard);
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //
    //      -- 一些监听 --
    //
    //
    ///////////////////////////////////////////////////////////////////////////

    /** ------------------------------------- 事件 -------------------------- */
    public  OnDeleteListener deleteListener = null;
    /**
     * The cancel and done listeners are public and may stay null; onKey checks each one before
     * calling it.
     */
    public  OnCancelListener cancelListener = null;
    public  OnDoneListener   doneListener   = null;

    /** ------------------------------------- boolean -------------------------- */

    /**
     * 键盘是否显示
     */
    public boolean isKeyboardVisible() {
        int state = keyboardView.getVisibility();
        // Only VISIBLE counts as shown.
        return (state != View.GONE) && (state != View.INVISIBLE);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Only a VISIBLE view is set to GONE; an INVISIBLE view is left as it is.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /** ------------------------------------- 接口定义 -------------------------- */
    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnDoneListener {
        void onDone();
    }

    public interface OnDeleteListener {
        void onDeleteClick();
    }
}
