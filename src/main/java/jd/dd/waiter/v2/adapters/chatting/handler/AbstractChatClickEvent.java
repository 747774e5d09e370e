/*
 * Implements a chain of responsibility for chat item clicks: each event handles one message type
 * and passes any other type on to its successor. handleMessage compares msg.what with getType,
 * then calls beforeHandleClick, handleClick and afterHandleClick in that order, giving each the
 * message's TbChatMessages and data Bundle. The chat item context is held through a WeakReference,
 * so getChatItemContext and getActivity can return null once it is collected, and subclasses must
 * check for that.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import java.lang.ref.WeakReference;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.LogUtils;

public abstract class AbstractChatClickEvent {

	protected static String TAG = AbstractChatClickEvent.class.getSimpleName();
	public static final String BUNDLE_KEY_CLICK_FROM = "bundle_key_click_from";

	private AbstractChatClickEvent mNext;
	/**
	 * Held weakly so the event chain does not keep the chat screen reachable; it is read only
	 * through the two getters, which check it for null.
	 */
	private WeakReference<IChatItemContext> mChatItemContext;

	public AbstractChatClickEvent(IChatItemContext chatItemContext) {
		mChatItemContext = new WeakReference<IChatItemContext>(chatItemContext);
	}

	protected final IChatItemContext getChatItemContext() {
		if (mChatItemContext == null || mChatItemContext.get() == null) {
			return null;
		}
		return mChatItemContext.get();
	}

	/**
	 * Returns the successor rather than this, so a chain is built as a.setNext(b).setNext(c).
	 */
	public AbstractChatClickEvent setNext(AbstractChatClickEvent next) {
		mNext = next;
		return next;
	}

	public AbstractChatClickEvent getNext() {
		return mNext;
	}

	public abstract int getType();

	public void handleMessage(Message msg) {
		// msg.obj must be a TbChatMessages or the cast throws; Message.getData never returns null,
		// so the bundle passed on is non-null here.
		if (msg.what == getType()) {
			TbChatMessages message = (TbChatMessages) msg.obj;
			Bundle bundle = msg.getData();
			beforeHandleClick(message, bundle);
			handleClick(message, bundle);
			afterHandleClick(message, bundle);
		} else if (mNext == null) {
			LogUtils.i(TAG, "Chat Click Not Find Processor");
		} else {
			mNext.handleMessage(msg);
		}
	}

	protected void beforeHandleClick(TbChatMessages message, Bundle bundle) {
		String clickFrom = "unknown";
		if (bundle != null) {
			clickFrom = bundle.getString(BUNDLE_KEY_CLICK_FROM, clickFrom);
		}

		LogUtils.d(TAG, "聊天消息-点击事件来源 >>>>>>" + clickFrom);
	}

	/**
	 * 子类执行动作
	 */
	protected abstract void handleClick(TbChatMessages message, Bundle extra);

	protected final Activity getActivity() {
		return mChatItemContext == null || mChatItemContext.get() == null ? null : mChatItemContext.get().obtainActivity();
	}

	protected void afterHandleClick(TbChatMessages message, Bundle bundle) {
	}

}
