/*
 * Provides the chat input bar. Only the (Context, AttributeSet) constructor, which XML inflation
 * uses, builds the bar: it inflates the bar layout, wires the edit text, and adds the layout as a
 * child. The other two constructors leave every field null. A text watcher switches between the
 * send and extension buttons. Gaining focus calls the registered OnTextEditHideExtViewLinstener,
 * and a touch-down broadcasts a chat UI change. When a SwitchCenter flag is on, the keyboard's
 * send key presses the visible send button.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.config.SwitchCenter;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.util.StringUtils;

public class ChattingInputControlView extends LinearLayout implements TextView.OnEditorActionListener{
	private String TAG = ChattingInputControlView.class.getSimpleName();
	private EditeTextWithParseSmily editeTextWithPastSmily;
	private ImageView keyboardLeftImageButton, rightsendImageButton, rightExtImageButton;

	private View bottomPanalExtView;

	/**
	 * 当编辑框获取到焦点的时候回调接口，隐藏表情、语音模块
	 */
	OnTextEditHideExtViewLinstener listener;
	/**
	 * 加载输入栏布局并初始化编辑框监听
	 * @param context
	 * @param attrs
	 */
	public ChattingInputControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated with a null parent, so the layout_ attributes on the layout's root are dropped,
		// and addView later gives it default LinearLayout params.
		View layout = LayoutInflater.from(context).inflate(R.layout.dd_activity_chatting_msgedit_and_control_bar, null);
		keyboardLeftImageButton = (ImageView) layout.findViewById(R.id.chatting_bar_right_keyboard_ib);
		rightsendImageButton = (ImageView) layout.findViewById(R.id.chatting_bar_send_ib);
		rightExtImageButton = (ImageView) layout.findViewById(R.id.chatting_bar_ext_ib);
		editeTextWithPastSmily = (EditeTextWithParseSmily) layout.findViewById(R.id.chatting_custom_et);
		editeTextWithPastSmily.addTextChangedListener(new EditChangedListener());
		editeTextWithPastSmily.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// Nothing happens without a listener; losing focus never calls it.
				if(listener == null) return;
				if(b){
					listener.onHide();
				}
			}
		});

		/**
		 * 按下时通知聊天界面变化，抬起时触发点击
		 */
		editeTextWithPastSmily.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action){
					case MotionEvent.ACTION_DOWN:
						BCLocaLightweight.notifyChatUiChange(getContext());
						break;
					case MotionEvent.ACTION_UP:
						// Returning false below leaves the EditText's own touch handling (cursor,
						// keyboard) in place. performClick on release runs any click listener.
						v.performClick();
						break;
				}
				return false;
			}
		});
		// 根据开关决定是否为编辑框加入发送事件监听
		if (SwitchCenter.getInstance().getKeyboardActionSendSwitch(context)) {
			// A plain text class without the multi-line flag makes the field single-line, so the
			// keyboard can show a send key in place of a newline key.
			editeTextWithPastSmily.setImeOptions(EditorInfo.IME_ACTION_SEND);
			editeTextWithPastSmily.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Set whether or not the switch is on; onEditorAction reacts only to IME_ACTION_SEND.
		editeTextWithPastSmily.setOnEditorActionListener(this);
		
		this.addView(layout);
	}
	
	/**
	 * These constructors do not inflate the bar, so getKeyboard returns null and no listeners are
	 * wired.
	 */
	public ChattingInputControlView(Context context) {
		super(context);
	}

	public ChattingInputControlView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * 供子类重写
	 * @param layout
	 */
	protected void initView(View layout) {
	}
	
	/**
	 * 响应键盘发送按钮
	 */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    	// The send press is forwarded only while the send button is visible. Returning false lets
    	// the editor run its default action handling as well.
    	if (actionId == EditorInfo.IME_ACTION_SEND && rightsendImageButton.getVisibility() == View.VISIBLE) {
    		rightsendImageButton.performClick();
    	}
    	return false;
    }
	
	class EditChangedListener implements TextWatcher {
	    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
	    }
	    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	    	// Reads the whole field rather than charSequence. When StringUtils.isAllBlankChar is
	    	// true, send is shown and the extension button hidden; any other result does the
	    	// reverse.
	    	if (StringUtils.isAllBlankChar(editeTextWithPastSmily.getText().toString())) {
	    		rightsendImageButton.setVisibility(View.VISIBLE);
	    		rightExtImageButton.setVisibility(View.GONE);
  			} else {
  				rightsendImageButton.setVisibility(View.GONE);
  				rightExtImageButton.setVisibility(View.VISIBLE);
  			}
	    }
	    public void afterTextChanged(Editable editable) {
	    }
	}
	
	public ImageView getKeyboard(){
		return keyboardLeftImageButton;
	}

    public void setOnTextEditHideExtViewLinstener(OnTextEditHideExtViewLinstener listener){
        this.listener = listener;
    }
    /**
     * 当编辑框获取到焦点的时候回调接口，隐藏表情、语音模块
     */
    public interface OnTextEditHideExtViewLinstener{
        void onHide();
    }
}
