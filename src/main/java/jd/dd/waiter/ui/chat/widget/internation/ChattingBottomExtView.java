/*
 * Frame layout that stacks the chat input's extension panels on top of each other: an
 * audio-recording panel, an attachment/plugin panel and an emoji board. All three start hidden
 * (GONE), so the frame takes no visible space until one is shown.
 */
package jd.dd.waiter.ui.chat.widget.internation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import dd.ddui.R;

import jd.dd.waiter.ui.widget.EmojiBoard;

/**
 * 聊天底部扩展面板: 录音面板、多附件面板、表情面板
 */
public class ChattingBottomExtView extends FrameLayout {

    private Context mContext;
    private LayoutInflater inflater;

    //语音面板
    private View audioRecordPanalview;
    //加号扩张面板
    private View addIconView;
    //常用语扩张面板
    private View quickReplyView;
    //小插件扩张面板
    private View pluginView;

    public ChattingBottomExtView(Context context) {
        super(context);
        mContext = context;
    }

    public ChattingBottomExtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Only this constructor calls initView; the one- and three-argument constructors leave the
        // frame without children.
        initView(context);
    }

    public ChattingBottomExtView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    private void initView(Context context){
        inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout root's layout_ attributes, and addView
        // then gives each panel FrameLayout's default match-parent params.
        audioRecordPanalview = inflater.inflate(R.layout.dd_chatting_bottom_ext_audio_record, null);
        audioRecordPanalview.setVisibility(View.GONE);
        addView(audioRecordPanalview);

        pluginView = inflater.inflate(R.layout.dd_chatting_bottom_ext_file_etc, null);
        pluginView.setVisibility(View.GONE);
        addView(pluginView);

        View emojView = new EmojiBoard(mContext);
        emojView.setVisibility(View.GONE);
        addView(emojView);



    }


}
