/*
 * Provides the bottom input bar of a chat screen: a text box that renders smileys, an emoji board,
 * an extension panel for photos and files, a quick-reply button and a send button. Button clicks
 * decide which of the soft keyboard, the emoji board and the extension panel is visible, and the
 * keyboard is hidden whenever a panel opens. Results leave through three routes: the global chat
 * handler from AppConfig (emoji messages and scroll requests), mChattingHandler (downloaded
 * quick-reply images), and SendClickListener (sending, with any @-mentioned users). setChatInfo
 * must be called before text, emoji or quick-reply events arrive, because those paths read info
 * without a null check. initListener attaches the watchers that send typing events, show input
 * suggestions and track @-mentions.
 */
package jd.dd.waiter.ui.chat.widget.internation;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import dd.ddui.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.config.SwitchCenter;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.adapter.EmojiAdapter;
import jd.dd.waiter.ui.adapter.SmilyPageAdapter;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.ChattingInputControlView;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.EmojiBoard;
import jd.dd.waiter.ui.widget.RecommendPhotoPop;
import jd.dd.waiter.ui.widget.atUser.AtTextWatcher;
import jd.dd.waiter.ui.widget.atUser.OnAtListener;
import jd.dd.waiter.ui.window.FragmentDownQuickReplayWindow;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.RecentlyPhotoUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.SoftKeyBoardListener;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.util.entities.SmilesTabResponse;
import jd.dd.waiter.v2.flavors.proxy.IBigJoySmilyProxy;

/**
 * 聊天组件底部部分
 */
public class ChattingBottomPanel extends LinearLayout implements View.OnClickListener,
                                                                 IChattingView,GroupChatBottomPanelRequest,ShortCutsTips.ShortCutsClickListener {
    /**
     * Subtype sent in the typing notification built by sendInputEventMessage.
     */
    private static final String KEYTYPING = "key_typing";
    /**
     * Event type of that notification, paired with KEYTYPING.
     */
    private static final String USERINTERFACEEVENT = "user_interface_event";

    private String TAG = ChattingBottomPanel.class.getSimpleName();

    //输入话语的编辑部分
    private ChattingInputControlView chattingInputControlView;
    private EditeTextWithParseSmily  editeTextWithPastSmily;
    private ImageView quickReplyLeftImageButton;
    private ImageView smileyLeftImageButton;
    private ImageView extRightImageButton;
    /**
     * Held weakly so the panel does not keep its Activity alive; clickQuickReply opens its dialog
     * only while this still resolves to an Activity.
     */
    private WeakReference<Context> mContext;

    private ChattingUserInfo info;

    /**
     * Set to true when the extension panel opens and back to false wherever this class hides it.
     */
    public Boolean isExtensionBarShowBoolean = false;
    //视图右部 功能区部分
    private ImageView                                     keyboardImageButton;
    private View                                          fileExtensionPanalView;
    private ImageView                                     sendRightImageButton;
    private EmojiBoard                                    mSmilyView;
    /**
     * Handler given through setChattingHandler; only the image download task posts to it, while
     * the other paths use AppConfig's chat handler.
     */
    private WeakHandler                                   mChattingHandler;
    AtTextWatcher                                         mAtTextWatcher;
    /**
     * Receives the @-user list on every send; if it is unset, send does nothing.
     */
    SendClickListener sendClickListener;

    /**
     * Quick-reply dialog kept so that choosing a phrase can dismiss it; it is cleared on detach.
     */
    private DialogFragment mDialog;
    //键盘监听
    SoftKeyBoardListener softKeyBoardListener;
    public boolean isKeySoftOut = false;

    /**
     * Suggestion popup, created lazily on the first non-empty input and reused after that.
     */
    private ShortCutsTips  shortListDialog;//输入联想

    /**
     * While true, the next text change skips the suggestion popup, and that change clears the
     * flag.
     */
    private boolean hasDraft;//是否从草稿箱填写数据

    private SmilyPageAdapter.GridViewItemSelected mSmilyPageGridViewItemSelectedListener = new SmilyPageAdapter.GridViewItemSelected(){

        @Override
        public void onGridViewItemSelected(AdapterView<?> parent, View view, int position, long id,
                                           List<Object> curSmilyArray) {
        }
    };

    private OnRecommendPhotoPopClick onRecommendPhotoPopClick;

    /**
     * Handles emoji board taps: type 0 is a built-in smiley that is inserted or sent, type 1 is a
     * custom image sent straight away, and other types are ignored.
     */
    private EmojiAdapter.OnEmojiClickListener mOnEmojiClickListener = new EmojiAdapter.OnEmojiClickListener(){

        @Override
        public void onItemClick(int type, int index, Object data) {
            // A smiley whose parsed text contains one of the two big-smiley prefixes is sent as
            // its own message and not inserted into the input.
            if (type == 0) {
                SmilyParser.SmilyEntry smily = (SmilyParser.SmilyEntry)data;
                String filterString = smily.mText;
                Editable etCache = Editable.Factory.getInstance()
                        .newEditable(editeTextWithPastSmily.getEditableText());
                int iStart = editeTextWithPastSmily.getSelectionStart();
                int iEnd = editeTextWithPastSmily.getSelectionEnd();
                CharSequence parseStr = SmilyParser.getInstance().addSmileySpans(filterString);
                if (parseStr == null) {
                    return;
                }
                if (parseStr.toString().contains("#E-j") || parseStr.toString().contains("#E-b")) {
                    Message m = new Message();
                    m.what = ViewCallback.MSG_SEND_BIG_SMILY;
                    m.obj = parseStr.toString();
                    WeakHandler curHandler = AppConfig.getInst().getChatHandler();
                    if (curHandler != null) {
                        curHandler.sendMessage(m);
                    }
                } else {
                    int iCursor;
                    // With the cursor inside the text the selection is replaced; a cursor at the
                    // very end (iEnd equal to the length) falls through to append, which has the
                    // same effect.
                    if (iStart >= 0 && iEnd < editeTextWithPastSmily.length()) {
                        etCache.replace(iStart, iEnd, parseStr);
                        iCursor = iStart + parseStr.length();
                    } else {
                        etCache.append(parseStr);
                        iCursor = etCache.length();
                    }
                    editeTextWithPastSmily.setText(etCache);
                    // The cursor is placed after the inserted smiley, measured from the old
                    // selection start: a start of 5 with a 4-character token gives 9.
                    editeTextWithPastSmily.setSelection(iCursor, iCursor);
                    // A smiley goes to the front of the recent list only the first time; a repeat
                    // keeps its old position.
                    if (!AppConfig.getInst().mSmilyRecentList.contains(smily)) {
                        AppConfig.getInst().mSmilyRecentList.add(0, smily);
                    }
                }
                // The click is reported for both the big and the inline case, so info must already
                // be set.
                String waiterId = LogicHelper.getWaiterAppIdFromKey(info.getMyKey());
                MtaService.sendChattingEmojiClick(waiterId,smily.mText);
            } else if (type == 1) {
                EmojiBoard.CustomEmoji customEmoji = (EmojiBoard.CustomEmoji)data;
                Message message = Message.obtain();
                message.what = ViewCallback.MSG_SEND_CUSTOM_EMOJI;
                message.obj = customEmoji.getImg();
                WeakHandler curHandler = AppConfig.getInst().getChatHandler();
                if (curHandler != null) {
                    curHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Backspace from the emoji board: it removes the whole smiley token that ends at the cursor,
     * or one character when no token ends there.
     */
    private  EmojiBoard.OnEmojiDeleteListener mOnEmojiDeleteListener = new EmojiBoard.OnEmojiDeleteListener(){

        @Override
        public void onDelete() {
            Editable etCache = Editable.Factory.getInstance()
                    .newEditable(editeTextWithPastSmily.getEditableText());
            // Only the selection start is used, so with a range selected the text before the start
            // is deleted, not the range.
            int iCursorEnd = editeTextWithPastSmily.getSelectionStart();
            // Text such as "ab" followed by a 4-character token, with the cursor at 6, gives a
            // 4-character match, so 2..6 is removed and the cursor lands on 2.
            CharSequence lastText = mSmilyView.getSmileyLastMacher(etCache.subSequence(0, iCursorEnd));
            // At cursor 0 nothing is deleted, yet the text is still reset below.
            if (iCursorEnd > 0) {
                if (lastText != null) {
                    etCache.delete(iCursorEnd - lastText.length(), iCursorEnd);
                } else {
                    etCache.delete(iCursorEnd - 1, iCursorEnd);
                }
            }
            // The edited copy is written back as a whole, which re-renders the smiley spans.
            editeTextWithPastSmily.setText(etCache);
            if (iCursorEnd > 0) {
                if (lastText != null) {
                    editeTextWithPastSmily.setSelection(iCursorEnd - lastText.length(), iCursorEnd
                            - lastText.length());
                } else {
                    editeTextWithPastSmily.setSelection(iCursorEnd - 1, iCursorEnd - 1);
                }
            }
        }
    };

    /**
     * The board's own send key goes through the same path as the send button.
     */
    private EmojiBoard.OnEmojiSendListener mOnEmojiSendListener = new EmojiBoard.OnEmojiSendListener(){
        @Override
        public void onSend() {
            send();
        }
    };


    public ChattingBottomPanel(Context context) {
        super(context);
        mContext = new WeakReference<Context>(context);
    }

    /**
     * The only constructor that inflates the layout and binds views; the other two store the
     * context only.
     */
    public ChattingBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<Context>(context);
        View root = LayoutInflater.from(context).inflate(R.layout.dd_chatting_bottom_panal, null);
        addView(root);
        initView(root);
        initTabBottom();
    }

    public ChattingBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = new WeakReference<Context>(context);
    }


    /**
     * Binds the child views and registers this panel as their click handler; it must run before
     * any other method touches those fields.
     */
    private void initView(View root) {
       /*图片的发送*/
        /*文件的发送*/
        fileExtensionPanalView = root.findViewById(R.id.chatting_bottom_ext_file_ext_ll);
        mSmilyView = (EmojiBoard)root.findViewById(R.id.smily_view);
        mSmilyView.setOnEmojiItemSelectedListener(mOnEmojiClickListener);
        mSmilyView.setOnEmojiDeleteListener(mOnEmojiDeleteListener);
        mSmilyView.setOnEmojiSendListener(mOnEmojiSendListener);
        smileyLeftImageButton = (ImageView)root.findViewById(R.id.chatting_bar_right_smily_ib);
        smileyLeftImageButton.setOnClickListener(this);

        quickReplyLeftImageButton = (ImageView) root.findViewById(R.id.chatting_bar_left_quick_reply_ib);
        quickReplyLeftImageButton.setOnClickListener(this);

        extRightImageButton = (ImageView)root.findViewById(R.id.chatting_bar_ext_ib);
        extRightImageButton.setOnClickListener(this);

        sendRightImageButton = (ImageView)root.findViewById(R.id.chatting_bar_send_ib);
        sendRightImageButton.setOnClickListener(this);

        chattingInputControlView = (ChattingInputControlView)root.findViewById(R.id.chatting_bottom_input_control_view);

        // Looked up from the panel itself, which works because the inflated root was already
        // added.
        editeTextWithPastSmily = (EditeTextWithParseSmily)findViewById(R.id.chatting_custom_et);
        editeTextWithPastSmily.setOnClickListener(this);
        //底部键盘
        keyboardImageButton = chattingInputControlView.getKeyboard();
        keyboardImageButton.setOnClickListener(this);
    }

    /**
     * Clears every text and panel view so that only the controls of the input control view remain;
     * focus is cleared before the keyboard is hidden.
     */
    public void showAudioUI(View anchor) {
        if (editeTextWithPastSmily.isFocused()) editeTextWithPastSmily.clearFocus();
        hideImm(anchor.getContext(), anchor);
        fileExtensionPanalView.setVisibility(View.GONE);
        mSmilyView.setVisibility(View.GONE);
        editeTextWithPastSmily.setVisibility(View.GONE);
    }

    /**
     * Restores the plain text-input state: the input and smiley button are shown, while the panels
     * and the keyboard toggle are hidden.
     */
    public void showKeyboardUI() {

        keyboardImageButton.setVisibility(View.GONE);
        fileExtensionPanalView.setVisibility(View.GONE);
        mSmilyView.setVisibility(View.GONE);
        smileyLeftImageButton.setVisibility(VISIBLE);
        editeTextWithPastSmily.setVisibility(VISIBLE);
    }

    /**
     * Swaps the smiley button for the keyboard toggle, so the same spot switches back to typing,
     * and asks the chat list to scroll.
     */
    private void showSmilyUI(WeakHandler chattingHandler, View anchorView) {
        if (editeTextWithPastSmily.isFocused()) editeTextWithPastSmily.clearFocus();
        hideImm(anchorView.getContext(), anchorView);
        fileExtensionPanalView.setVisibility(View.GONE);

        smileyLeftImageButton.setVisibility(View.GONE);
        mSmilyView.setVisibility(View.VISIBLE);
        keyboardImageButton.setVisibility(View.VISIBLE);
        // The big-smiley request needs both a handler and a proxy; without either, the board opens
        // without asking for one.
        if(chattingHandler!=null && proxy != null){
            proxy.sendBigSmileRequest(chattingHandler);
        }
        scrollListView(chattingHandler);
    }

    /**
     * Opens the file and photo panel in place of the keyboard and emoji board, then asks the list
     * to scroll and may suggest a recent photo.
     */
    private void showExtentionUI(WeakHandler chattingHandler, View anchorView) {

        if (editeTextWithPastSmily.isFocused()) editeTextWithPastSmily.clearFocus();
        hideImm(anchorView.getContext(), anchorView);

        fileExtensionPanalView.setVisibility(View.VISIBLE);
        // hideOtherView and the input's click listener reset this flag when they close the panel.
        isExtensionBarShowBoolean = true;
        if (chattingHandler != null) {
            chattingHandler.sendEmptyMessage(ViewCallback.MSG_SMLIY_UP);
        }

        // Runs after the panel is visible because the suggestion popup is anchored to the
        // extension button.
        checkNewPhoto();//检查最新照片

        smileyLeftImageButton.setVisibility(View.VISIBLE);
        mSmilyView.setVisibility(View.GONE);
        keyboardImageButton.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id, so any view registered with this listener must carry one of these
     * ids.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // After initListener replaces the input's click listener, taps on the input no longer
        // reach this branch.
        if (id == R.id.chatting_custom_et) {
            clickCustomEt();

        } else if (id == R.id.chatting_bar_right_smily_ib) {
            showSmilyUI(AppConfig.getInst().getChatHandler(), v);

        } else if (id == R.id.chatting_bar_ext_ib) {
            clickExt(v);

        } else if (id == R.id.chatting_bar_right_keyboard_ib) {
            clickKeyboard();

        } else if (id == R.id.chatting_bar_left_quick_reply_ib) {
            clickQuickReply(v);

        } else if (id == R.id.chatting_bar_send_ib) {
            send();

        }
    }

    /**
     * Mentions are collected before the listener is called, so the listener gets a non-null list,
     * which may be empty.
     */
    private void send() {
        List<TbChatMessages.AtUser> atUsers = processAtUsers();
        if(sendClickListener!=null){
            sendClickListener.onSendClick(atUsers);
        }
    }

    /**
     * Always returns a list, never null, even when no watcher is bound or no mention is found;
     * getAtUsers further down can return null.
     */
    private List<TbChatMessages.AtUser> processAtUsers() {
        if(mAtTextWatcher==null){
            return new ArrayList<>();
        }

        String content = editeTextWithPastSmily.getText().toString();
        List<TbChatMessages.AtUser> atUsers = mAtTextWatcher.getAtUsers(content);
        if(CollectionUtils.isListEmpty(atUsers)){
            atUsers = new ArrayList<>();
        }
        return atUsers;
    }

    /**
     * Switches to the text layout only when a keyboard listener exists and reports the keyboard
     * hidden; if setKeyBoardListener failed or was never called, a tap does nothing here.
     */
    private void clickCustomEt() {

            if (null != softKeyBoardListener && !softKeyBoardListener.isShowing()) {
                showKeyboardUI();
            }
    }

    private void clickExt(View v) {
        showExtentionUI(AppConfig.getInst().getChatHandler(), v);
    }

    /**
     * Focus and the soft keyboard come first, then the panels are hidden.
     */
    private void clickKeyboard() {
        showKeyboard();
        showKeyboardUI();
    }

    /**
     * Closes the keyboard and panels, then opens the quick-reply dialog for the current account
     * and peer; any failure to show it is only logged.
     */
    private void clickQuickReply(View v){
        if (editeTextWithPastSmily.isFocused()) editeTextWithPastSmily.clearFocus();
        hideImm(v.getContext(), v);
        fileExtensionPanalView.setVisibility(View.GONE);

        mSmilyView.setVisibility(View.GONE);
        smileyLeftImageButton.setVisibility(View.VISIBLE);
        editeTextWithPastSmily.setVisibility(View.VISIBLE);
        keyboardImageButton.setVisibility(View.GONE);
        try {
            // The dialog needs an Activity's fragment manager, so another context, or one already
            // collected, opens nothing.
            if (mContext.get() instanceof Activity) {
                mDialog = FragmentDownQuickReplayWindow.getInstance(info.getMyKey(), info.getmAppPin());
                ((FragmentDownQuickReplayWindow) mDialog)
                        .showBottomWindow(mContext.get())
                        .setOnChildClickListener(onQuickReplyItemClickListener)
                        .show(((Activity) mContext.get()).getFragmentManager(), "");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        scrollListView(AppConfig.getInst().getChatHandler());
    }

    /**
     * Setting focus before asking for the keyboard lets the input method attach to this text box.
     */
    private void showKeyboard() {
        editeTextWithPastSmily.requestFocus();
        editeTextWithPastSmily.setFocusable(true);
        InputMethodUtils.showImm(getContext(), editeTextWithPastSmily);
    }
    /**收起软键盘*/
    private void hideImm(Context context, View anchor) {
        // The keyboard is hidden through the input method service; HIDE_NOT_ALWAYS leaves open a
        // keyboard that the user forced open.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With an anchor, the keyboard of that view's window is hidden.
        if (anchor != null) {
            imm.hideSoftInputFromWindow(anchor.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // With no anchor, the keyboard state is toggled, which can also open it if it was
            // closed.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Resets to the default text layout: the send button stays hidden and the extension button is
     * shown.
     */
    @Override
    public void initViewState(boolean enable) {
        editeTextWithPastSmily.setVisibility(VISIBLE);
        smileyLeftImageButton.setVisibility(VISIBLE);
        extRightImageButton.setVisibility(VISIBLE);
        sendRightImageButton.setVisibility(GONE);
    }

    /**通知列表滚动到底部*/
    public void scrollListView(WeakHandler curHandler) {
        // With no handler the scroll request is silently skipped.
        if (curHandler != null) {
            curHandler.sendEmptyMessage(ViewCallback.MSG_SMLIY_UP);
        }
    }

    @Override
    public void setChattingHandler(WeakHandler chattingHandler) {
        // Used only by the image download task below.
        mChattingHandler = chattingHandler;
    }

    /**
     * Implemented by the screen that sends messages; it gets the mentioned users from the current
     * text.
     */
    public interface SendClickListener{
        void onSendClick(List<TbChatMessages.AtUser> atUsers);
    }

    private void processEditable() {
        Editable etCache = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
        int iCursorStart = editeTextWithPastSmily.getSelectionStart();
        CharSequence lastText = mSmilyView.getSmileyLastMacher(etCache.subSequence(0, iCursorStart));
        if (iCursorStart > 0) {
            if (lastText != null) {
                etCache.delete(iCursorStart - lastText.length(), iCursorStart);
            } else {
                etCache.delete(iCursorStart - 1, iCursorStart);
            }
        }
    }

    /**
     * Runs when a phrase in the quick-reply dialog is picked: the input is filled, the chosen page
     * is stored for the next opening, and the dialog closes.
     */
    public OnPhaseItemClickListener onQuickReplyItemClickListener = new OnPhaseItemClickListener() {
        @Override
        public void onItemClick(DDMallShortCutsChild phase, DDMallShortCutsGroup group, int selectedPagePos) {
            processEditable();

            // This replaces the whole input with the phrase and may start the image download.
            setInputContent(phase);
            // info must be set here; failures while caching are swallowed.
            putSelectedQuickReply(selectedPagePos,phase,group);
            dismissDialog();
        }
    };


    /**
     * Any image download starts before the text is set, so the marker text is already in the input
     * when the result arrives.
     */
    private void setInputContent(DDMallShortCutsChild phase) {
        handlePhaseImg(phase);
        String content = phase.content;
        editeTextWithPastSmily.setText(StringUtils.parseSmily(content));
        // The cursor goes to the raw phrase length; this assumes the smiley-parsed text is at
        // least that long.
        editeTextWithPastSmily.setSelection(content.length());
    }

    /**
     * Starts a background download only when the phrase has an image URL and its content ends with
     * the image marker; otherwise it returns without effect.
     */
    private void handlePhaseImg(DDMallShortCutsChild phase) {
        if(phase==null){
            return;
        }
        if(TextUtils.isEmpty(phase.imagesURL)){
            return;
        }
        String content = phase.content;
        if(content==null){
            return;
        }
        // The marker is matched again in fillQuickReplyText, where each occurrence is replaced by
        // the downloaded image.
        if(content.endsWith("\u3010\u56fe\u7247\u3011")){
            //需要下载
            DDThreadFactory.obtainThreadDispatcher().execute(new DownloadImgTask(phase));
        }
    }

    /**
     * Background job that downloads a quick-reply image, shrinks it and posts it to
     * mChattingHandler; any failed step ends the job quietly.
     */
    private class DownloadImgTask implements Runnable{

        DDMallShortCutsChild phase;
        DownloadImgTask(DDMallShortCutsChild phase){
            this.phase = phase;
        }

        /**
         * The Glide calls inside block until done, so this runs on the dispatcher thread and not
         * the main thread.
         */
        @Override
        public void run() {
            String downloadHttpPath = phase.imagesURL;
            //下载快捷短语的图片
            String imagePath = downloadImg(downloadHttpPath);

            if(TextUtils.isEmpty(imagePath)){
                return;
            }

            //对图片压缩
            Bitmap bitmap = compressImg(imagePath);
            if(bitmap==null){
                return;
            }
            //通知有图快捷短语的图片下载完成
            notifyImgDownloadCompleted(downloadHttpPath, bitmap, imagePath);
        }


        /**
         * Fetches the file at its original size into Glide's cache and returns its absolute path,
         * or null after logging any failure.
         */
        private String downloadImg(String iconPath) {
            try {
                File file = Glide.with(getContext())
                        .load(iconPath)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                return file.getAbsolutePath(); // 拿到图片path.
            } catch (InterruptedException e) {
                LogUtils.e(TAG, e);
            } catch (ExecutionException e) {
                LogUtils.e(TAG, e);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            return null;
        }

        /**
         * Decodes the downloaded file into a bitmap sized for a 150 by 150 target; it returns null
         * if decoding fails.
         */
        private Bitmap compressImg(String localPath) {
            Bitmap bitmap = null;
            try {
                bitmap = Glide.with(getContext())
                        .asBitmap()//强制Glide返回一个Bitmap对象
                        .load(localPath)
                        .into(150, 150)
                        .get();
            } catch (Exception e) {
               LogUtils.e(TAG, e);
            }
            return bitmap;
        }

        /**
         * Packs the URL, bitmap and local path under the same Bundle keys that fillQuickReplyText
         * reads.
         */
        private void notifyImgDownloadCompleted(String imgUrl, Bitmap bitmap, String localPath){
            Message msg = Message.obtain();
            msg.what = ViewCallback.MSG_LOAD_QUICK_REPLY_IMG;
            Bundle data = new Bundle();
            data.putString(ViewCallback.BUNDLE_KEY_QUICK_REPLY_URL, imgUrl);
            data.putParcelable(ViewCallback.BUNDLE_KEY_QUICK_REPLY_BITMAP,bitmap);
            data.putString(ViewCallback.BUNDLE_KEY_QUICK_REPLY_PATH,localPath);
            msg.setData(data);
            // mChattingHandler must have been set through setChattingHandler before the download
            // finishes.
            mChattingHandler.sendMessage(msg);
        }
    }

    /**
     * Flag the host sets through setOpen; while it is true, tapping the input leaves the panels as
     * they are.
     */
    private boolean isOpen = false;

    /**
     * Safe to call before the views are bound, since the button is checked for null.
     */
    @Override
    public void setQuickReplyVisible(boolean visible) {
        if(quickReplyLeftImageButton!=null) {
            quickReplyLeftImageButton.setVisibility(visible?VISIBLE:GONE);
        }
    }

    /**
     * Saves the group and phrase chosen on this page, then the page itself, so that the next
     * quick-reply dialog reopens there.
     */
    private void putSelectedQuickReply(int selectedPage,DDMallShortCutsChild child, DDMallShortCutsGroup group) {
        try {
            LastQuickReplyUtils.putCache(getContext(),
                    info.getMyKey(),
                    selectedPage, //页码
                    info.getmAppPin(),
                    group.groupid,
                    child.phaseid
                    );
            //保存下次进来的页码
            LastQuickReplyUtils.saveSelectedPage(info.getMyKey(),info.getmAppPin(), selectedPage);
        } catch (Exception e) {}
    }

    /**关闭快捷短语*/
    private void dismissDialog() {
        // Dismissal errors are ignored, so picking a phrase never fails because of the dialog.
        try {
            if (mDialog != null) mDialog.dismiss();
        } catch (Exception ignore) {
        }
    }

    /**
     * Must be called before most input events, because emoji, typing and quick-reply paths read
     * this value.
     */
    @Override
    public void setChatInfo(ChattingUserInfo chatInfo) {
        this.info = chatInfo;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setOpen(boolean open) {
        isOpen = open;
    }

    //当输入库出现联想话术时候的点击处理.
    @Override
    public void onShortCutsClickListener(DDMallShortCutsChild phase) {
        // Suggestions without text are ignored, so a tap on one never clears the input.
        if (phase == null || TextUtils.isEmpty(phase.content)) {
            return;
        }
        setInputContent(phase);
    }

    /** 初始化监听 */
    @Override
    public void initListener(boolean isGroup){
        // The mention watcher is added before the watcher below, so it sees each change first.
        mAtTextWatcher = new AtTextWatcher();
        mAtTextWatcher.bindEditText(editeTextWithPastSmily);
        editeTextWithPastSmily.addTextChangedListener(mAtTextWatcher);
        // Runs on every text change: sends the typing event, then shows, updates or hides the
        // suggestion popup.
        editeTextWithPastSmily.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only user typing in the focused box counts; text set while the box has no focus
                // sends no typing event.
                if (editeTextWithPastSmily.isFocused()) {
                    sendInputEventMessage();
                }
                // This local value is the suggestion switch and hides the panel's isOpen field
                // inside this method only.
                boolean isOpen = SwitchCenter.getInstance().gutInputAssociationSwitch(getContext());
                LogUtils.i(TAG,"输入联想是否打开"+isOpen);
                // The popup is closed and not queried for an empty input, a disabled switch, or
                // any chat whose info has a group.
                if(TextUtils.isEmpty(s.toString())
                        ||!isOpen
                        ||!TextUtils.isEmpty(info.getGroup())){//群聊不进行数据访问
                    if(shortListDialog!=null) {
                        shortListDialog.dismiss();
                    }
                    return;
                }
                // Created once with the current account and peer; later changes only feed it new
                // input.
                if(shortListDialog == null) {
                    shortListDialog = new ShortCutsTips(getContext(),info.getMyKey(),info.getmAppPin());
                    shortListDialog.setShortCutsClickListener(ChattingBottomPanel.this);
                }
                // A pending draft blocks the popup for this one change; either way the flag is
                // cleared below.
                if(!hasDraft) {
                    shortListDialog.setInput(s.toString());
                    if (!shortListDialog.isShowing()) {
                        shortListDialog.show(editeTextWithPastSmily);
                    }
                }
                hasDraft = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Replaces the click listener set in initView, so input taps stop reaching onClick.
        editeTextWithPastSmily.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here isOpen is the panel field set by setOpen, not the switch value read in the
                // watcher above.
                if (!isOpen) {
                    TimeTracker.start(TimeTracker.TrackEvent.TS_KEYBOARD);
                    if (fileExtensionPanalView != null && fileExtensionPanalView.isShown()) {
                        fileExtensionPanalView.setVisibility(GONE);
                        isExtensionBarShowBoolean = false;
                    }
                    if ( mSmilyView != null && mSmilyView.isShown()) {
                        mSmilyView.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * Tells the current peer over TCP that this user is typing; it is sent on every focused
     * change, with no rate limit.
     */
    public void sendInputEventMessage() {
        TcpUpEvent.Body body = new TcpUpEvent.Body();
        body.type = USERINTERFACEEVENT;//客户界面事件通知
        body.subType = KEYTYPING;//正在输入

        // The peer is identified by the current chatting UID and app taken from info.
        ServiceManager.getInstance().sendTcpUpEvent(info.getMyKey(), info.getmCurrentChattingUID(),
                                                    info.getmCurrentChattingApp(), body);

    }


    /********************          接口实现            **********************/
    @Override
    public void requestAt() {
        // Same steps as showKeyboard, used when an @-mention is started from outside.
        editeTextWithPastSmily.requestFocus();
        editeTextWithPastSmily.setFocusable(true);
        InputMethodUtils.showImm(getContext(), editeTextWithPastSmily);
    }

    /**
     * Empty or null text clears the box; otherwise the cursor is put after the last character.
     */
    public void fillText(String text) {
        if(TextUtils.isEmpty(text)){
            editeTextWithPastSmily.setText(null);
        } else{
            editeTextWithPastSmily.setText(text);
            editeTextWithPastSmily.setSelection(text.length());
        }
    }

    @Override
    public void fillText(CharSequence text) {
        if(TextUtils.isEmpty(text)){
            editeTextWithPastSmily.setText(null);
        } else{
            editeTextWithPastSmily.setText(text);
            editeTextWithPastSmily.setSelection(text.length());
        }
    }

    /**
     * Applies a downloaded quick-reply image: every image marker in the current text becomes an
     * image span; it exits early if the input is empty, the bundle is null or no bitmap is
     * present.
     */
    @Override
    public void fillQuickReplyText(Bundle data) {
        //先判断当前有无文字
        Editable editable = editeTextWithPastSmily.getText();
        if(TextUtils.isEmpty(editable)){
            return;
        }
        if(data==null){
            return;
        }

        //再判断图片数据是否合法
        Bitmap bitmap = data.getParcelable(ViewCallback.BUNDLE_KEY_QUICK_REPLY_BITMAP);
        if(bitmap==null){
            return;
        }

        String httpPath = data.getString(ViewCallback.BUNDLE_KEY_QUICK_REPLY_URL);
        String localPath = data.getString(ViewCallback.BUNDLE_KEY_QUICK_REPLY_PATH);
        //渲染图片上文字
        Pattern p = Pattern.compile("\u3010\u56fe\u7247\u3011");
        Matcher m = p.matcher(editable);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringUtils.parseSmily(editable.toString()));
        // All markers get their own span, but they share one bitmap, URL and local path.
        while (m.find()) {
            ImageSpanEx span = new ImageSpanEx(getContext(), bitmap);
            span.setImageUrl(httpPath);
            span.setLocalPath(localPath);
            spannableStringBuilder.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The whole text is replaced and the cursor moves to the end, even if the user had placed
        // it elsewhere.
        editeTextWithPastSmily.setText(spannableStringBuilder);
        editeTextWithPastSmily.setSelection(spannableStringBuilder.length());
    }

    @Override
    public Editable getEditContent() {
        return editeTextWithPastSmily.getText();
    }

    @Override
    public boolean hideOtherView() {
        // Closes at most one view per call, the extension panel before the emoji board, and
        // reports whether anything was closed.
        if (fileExtensionPanalView != null&& fileExtensionPanalView.isShown()) {
            fileExtensionPanalView.setVisibility(View.GONE);
            isExtensionBarShowBoolean = false;//控制上传图片和文件是否显示
            return true;
        }
        if (mSmilyView != null && mSmilyView.isShown()) {
            mSmilyView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public View getView() {
        // The panel is always a View, so this returns the panel itself.
        if(this instanceof View){
            return this;
        }
        return null;
    }
    @Override
    public void updateSmileTab(SmilesTabResponse entity) {
        // Null data or a missing proxy leaves the emoji tabs unchanged.
        if (entity == null) return;
        if (proxy == null) return;
        proxy.updateSmileTab(entity);
    }

    private void checkNewPhoto() {
        // Looks up the newest photo and suggests it at most once per file path.
        final RecentlyPhotoUtils.FileItem item =
                RecentlyPhotoUtils.getRecentlyPhotoId(getContext());//根据拍照Id获取最新照片
        // Requires the lookup to call it new and to give a path.
        if (RecentlyPhotoUtils.isNewPhoto(item)) {
            if (item.filePath == null) return;
            // The path is compared with the last one saved, so the same photo is not suggested
            // twice.
            if (RecentlyPhotoUtils.equalsLastPath(item.filePath)) return;
            // Saved before the popup shows, so reopening the panel will not suggest it again even
            // if the popup never appears.
            RecentlyPhotoUtils.saveLastPath(item.filePath);
            // Delayed 200 ms so the extension panel opened just before has time to lay out under
            // the popup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecommendPhotoPop.recommendPhoto(getContext(), extRightImageButton,
                            item.filePath,
                            new RecommendPhotoPop.OnClickPicListener() {
                                @Override
                                public void onClick(String path) {
                                    // The photo's path serves as both full path and thumbnail;
                                    // onRecommendPhotoPopClick must be set before a tap.
                                    Image image = new Image();
                                    image.path = path;
                                    image.thumbnailPath = path;
                                    onRecommendPhotoPopClick.onClick(image);
                                }
                            });
                }
            }, 200);
        }
    }

    @Override
    public void setOnRecommendPhotoPopClick(OnRecommendPhotoPopClick onRecommendPhotoPopClick) {
        // Receives the image built from a tapped photo suggestion in checkNewPhoto.
        this.onRecommendPhotoPopClick = onRecommendPhotoPopClick;
    }

    @Override
    public void release() {
        // Does nothing when no proxy is present.
        if(proxy!=null){
            proxy.release();
        }
    }
    @Override
    public void setViewCallback(ViewCallback viewCallback) {

    }
    @Override
    public void setKeyBoardListener(View rootView) {
        // If the listener cannot be created, the error is only printed and softKeyBoardListener
        // stays null, which makes clickCustomEt do nothing.
        try {
            softKeyBoardListener = new SoftKeyBoardListener(rootView, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                }

                @Override
                public void keyBoardHide(int height) {
                    // Closing the keyboard also closes the suggestion popup so that it does not
                    // float without an input under it.
                    if (shortListDialog != null && shortListDialog.isShowing()) {
                        shortListDialog.dismiss();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //监听发送按钮
    @Override
    public void setSendClickListener(SendClickListener sendClickListener) {
        // send() reads this listener at click time, so it can be replaced at any moment.
        this.sendClickListener = sendClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the dialog reference so the detached panel does not hold it.
        super.onDetachedFromWindow();
        mDialog = null;
    }


    /**
     * Used by the emoji and release paths only when non-null.
     */
    IBigJoySmilyProxy proxy;
    private void initTabBottom(){
    }

    @Override
    public void setRecommendClickListener(IChattingView.ClickListener clickListener) {

    }


    /************************************@用户**********************************************************/
    public void setOnAtListener(OnAtListener onAtListener){
        // Only takes effect after initListener has created the watcher.
        if(mAtTextWatcher!=null){
            mAtTextWatcher.setOnAtListener(onAtListener);
        }
    }

    public void insertAtUser(TbChatMessages.AtUser atUser,String gid){
        // Ignored when no user is given or initListener has not run yet.
        if(atUser==null){
            return;
        }
        if(mAtTextWatcher==null){
            return;
        }
        mAtTextWatcher.insertAtUser(atUser,gid);
    }

    @Override
    public List<TbChatMessages.AtUser> getAtUsers() {
        // Unlike processAtUsers, returns null when no watcher is bound, and passes on whatever the
        // watcher returns for the current text.
        List<TbChatMessages.AtUser> atUsers =null;
        if(mAtTextWatcher!=null){
            String content = editeTextWithPastSmily.getText().toString();
            atUsers = mAtTextWatcher.getAtUsers(content);
        }
        return atUsers;
    }

    @Override
    public void clearAtUsers() {
        // Clears the watcher's stored mentions; this is a no-op before initListener.
        if(mAtTextWatcher!=null){
            mAtTextWatcher.clearAtUser();
        }
    }
}
