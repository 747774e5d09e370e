/*
 * Buffers incoming TCP messages of types broadcast, status_sub and msg_read_ack into the shared
 * IncomeMsgProcessor's global-message map, keyed by message type, then drains that map in
 * processDelayGlobalMsg into local broadcast intents, handler messages and database tasks.
 * Presence updates pass through AppConfig's presence cache, keyed by app_pin, before being queued
 * as CopyOnWriteArrayLists of LocalStatus. For the last message of each chat, chat-list and
 * online-status updates are posted to ContentDatabaseManager under the owning waiter key. Many of
 * those posted runnables do follow-up work in onSuccess, such as sending requests or notifying the
 * UI.
 */
package jd.dd.waiter.processor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.runnable.OnlineStatusRunnable;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.IncomeMsgProcessor;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;

public class IncomeMessageProcessorImpl implements IncomeMsgProcessor.Processor {
	private static final String TAG = IncomeMessageProcessorImpl.class.getSimpleName();

	/**
	 * Held weakly, so this processor does not keep the Context reachable; the posted database
	 * tasks read it through get() and must handle a cleared reference.
	 */
	private WeakReference<Context> mContext;


	public IncomeMessageProcessorImpl(Context context) {
		this.mContext = new WeakReference<>(context);
	}

	@Override
	public void putIncomeGlobalMessage(final BaseMessage message) {
		// The shared processor is looked up on every call rather than cached, so each put goes to
		// whichever dispatcher WorkBenchCenter currently holds.
		final IncomeMsgProcessor incomeMsgProcessor = WorkBenchCenter.getInstance().getDispatcher().getIncomeMsgProcessor();
		// Types other than these three are ignored. This first comparison calls equals on
		// message.type itself, so type must be non-null.
		if (message.type.equals("broadcast")) {
			// 处理 广播
			processBroadcastMessage(incomeMsgProcessor, message);

		} else if ("status_sub".equals(message.type)) {
			// 处理 请求PIN的在线状态，接收其他用户的在线状态 等状态
			processStatusSubMessage(incomeMsgProcessor, message);

		} else if ("msg_read_ack".equals(message.type)) {
			// 处理 他人已读 任务
			processReadAckMessage(incomeMsgProcessor, message);
		}
	}

	/**
	 * Acts only when the broadcast's pin and app form the key of a waiter held by WaiterManager;
	 * otherwise it logs and returns without saving.
	 */
	private void updatePcOnlineStatus(broadcast.Body b) {
		String myKey = LogicUtils.formatWaiterKey(b.pin, b.app);
		if (!WaiterManager.getInstance().contains(myKey)) {
			LogUtils.d(TAG, myKey + " is not contained in the waiter manager.");
			return;
		}
		Waiter w = WaiterManager.getInstance().getWaiter(myKey);
		TbAccountInfo accountInfo = w.getAccountInfo();
		if (accountInfo == null) {
			return;
		}

		try {
			// inf "6" is saved as status 1 and inf "3" as 3. A non-numeric inf leaves the old
			// status, but isPCOnline is still set and the account is still saved.
			int status = Integer.parseInt(b.inf);
			// PC端传递的状态 6 按在线 1 处理
			accountInfo.status = status == 6 ? 1 : status;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// ct 1 marks the PC as online; any other ct value marks it offline.
		accountInfo.isPCOnline = (b.ct == 1 ? true : false);
		AccountDbHelper.saveAccountInfo(myKey, accountInfo);
	}

	/**
	 * <p>
	 * 存在自己多个指令所发过来的别人的状态
	 *
	 * @param incomeMsgProcessor
	 * @param m
	 */
	private void updateOnStatusChanged(IncomeMsgProcessor incomeMsgProcessor, broadcast m) {
		final broadcast.Body state = m.body;
		String app_pin = CommonUtil.formatAppPin(state.pin, state.app);
		LocalStatus presence = AppConfig.getInst().getPresenceInfo(app_pin);
		if (null != presence) {
			// A cached presence is reused when m.to.pin is null or equals its toPin; otherwise a
			// fresh LocalStatus replaces it for this pin.
			if (m.to.pin != null && !m.to.pin.equals(presence.toPin)) { // toPin 不同时重建状态
				presence = new LocalStatus();
				presence.app = state.app;
				presence.pin = state.pin;
				presence.app_pin = app_pin;
			}
		} else {
			presence = new LocalStatus();
			presence.app = state.app;
			presence.pin = state.pin;
			presence.app_pin = app_pin;
		}

		// If inf fails to parse, status, ct and toPin keep their reused or default values, yet the
		// presence is still cached and queued below.
		try {
			presence.status = Integer.parseInt(state.inf);
			presence.ct = state.ct;
			LogUtils.d("switchstatus", "type===MESSAGE_BROADCAST====topin=" + m.to.pin + "---thread=" + android.os.Process.myTid());
			presence.toPin = m.to.pin;
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppConfig.getInst().putPresenceInfo(app_pin, presence);
		// inf is parsed again in its own try, so a bad inf skips only this database write and not
		// the cache update before it.
		try {
			String thisToPin = LogicUtils.formatWaiterKey(m.to.pin, m.to.app);
			UserService.onlineStatus(DDApp.getApplication(), thisToPin, state.pin, state.app, Integer.parseInt(state.inf));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unlike the status_sub path, this append does no duplicate check, so two broadcasts for
		// one app_pin before a drain queue two entries.
		List<LocalStatus> statusForTheMsg = (List<LocalStatus>) incomeMsgProcessor.getGlobalMsg(m.type);
		if (null == statusForTheMsg) {
			statusForTheMsg = new CopyOnWriteArrayList<LocalStatus>();
		}
		statusForTheMsg.add(presence);
		// Re-putting registers a freshly created list; for an existing list it is the same object
		// put back.
		incomeMsgProcessor.putGlobalMsg(m.type, statusForTheMsg);
	}

	private void updateEc(IncomeMsgProcessor incomeMsgProcessor, broadcast m) {
		// ec 为 1 时更新在线状态
		if (m.body.ec == 1) {
			// Only broadcasts with ec == 1 reach the presence cache and the queue; all others
			// update only the waiter's own account record.
			updateOnStatusChanged(incomeMsgProcessor, m);
		}

	}

	private void processBroadcastMessage(IncomeMsgProcessor incomeMsgProcessor, BaseMessage message) {
		// The cast assumes that every message typed "broadcast" is a broadcast instance.
		broadcast m = (broadcast) message;
		if (null == m.body) {
			LogUtils.e(TAG, "No body.");
			return;
		}

		final broadcast.Body state = m.body;
		if (TextUtils.isEmpty(state.pin)) {
			LogUtils.e(TAG, "Pin is empty.");
			return;
		}
		// The pin is lowercased in place on the message body, so both the waiter key and app_pin
		// built later use the lowercase form.
		state.pin = state.pin.toLowerCase();

		// The PC status is applied for every valid broadcast before the ec check.
		updatePcOnlineStatus(state);

		updateEc(incomeMsgProcessor, m);
	}

	private void processDownStatusSubItem(IncomeMsgProcessor incomeMsgProcessor, down_status_sub m,
	                                       down_status_sub.status_sub_item status_sub_item) {
		// For ee, th.ee and id.ee, any inf other than "0" becomes "1": "2" becomes "1", and a null
		// inf also becomes "1" because "0".equals(null) is false.
		if (TextUtils.equals(status_sub_item.app, "ee") ||
				TextUtils.equals(status_sub_item.app, "th.ee") ||
				TextUtils.equals(status_sub_item.app, "id.ee")) {
			if (!"0".equals(status_sub_item.inf)) {
				status_sub_item.inf = "1";
			}
		}

		String app_pin = CommonUtil.formatAppPin(status_sub_item.uid, status_sub_item.app);
		LocalStatus presence = AppConfig.getInst().getPresenceInfo(app_pin);

		// A cached presence whose toPin matches, or any cached presence when m.to.pin is null, is
		// reused, with this item's inf and ct copied onto it.
		if (null != presence) {
			if (m.to.pin != null && !m.to.pin.equals(presence.toPin)) { // toPin 不同时重建状态
				presence = new LocalStatus();
				presence.app = status_sub_item.app;
				presence.pin = status_sub_item.uid;
				presence.app_pin = app_pin;

				// If inf fails to parse, the fresh presence keeps default status and ct and no
				// toPin.
				try {
					presence.status = Integer.parseInt(status_sub_item.inf);
					presence.ct = status_sub_item.ct;
					LogUtils.d("switchstatus", "type===MESSAGE_STATUS_SUB====topin=" + m.to.pin);
					presence.toPin = m.to.pin;
				} catch (Exception e) {

				}
			} else {
				// The reused presence keeps its earlier toPin; only status and ct change.
				try {
					presence.status = Integer.parseInt(status_sub_item.inf);
					presence.ct = status_sub_item.ct;
				} catch (Exception e) {

				}
			}
		} else {
			presence = new LocalStatus();
			presence.app = status_sub_item.app;
			presence.pin = status_sub_item.uid;
			presence.app_pin = app_pin;

			try {
				presence.status = Integer.parseInt(status_sub_item.inf);
				presence.ct = status_sub_item.ct;
				LogUtils.d("switchstatus", "type===MESSAGE_STATUS_SUB====topin=" + m.to.pin);
				presence.toPin = m.to.pin;
			} catch (Exception e) {

			}
		}

		AppConfig.getInst().putPresenceInfo(presence.app_pin, presence);

		List<LocalStatus> statusForTheMsg = (List<LocalStatus>) incomeMsgProcessor.getGlobalMsg(m.type);
		if (null == statusForTheMsg) {
			statusForTheMsg = new CopyOnWriteArrayList<>();
		}

		// Duplicates are detected by app_pin. When one is already queued, the new presence object
		// is not added and the queued entry stays as it is.
		boolean is_pin_exist = false;
		if (!statusForTheMsg.isEmpty()) {
			for (LocalStatus entity : statusForTheMsg) {
				if (TextUtils.equals(entity.app_pin, presence.app_pin)) {
					is_pin_exist = true;// 已存在
				}
			}
		}

		if (!is_pin_exist) {
			statusForTheMsg.add(presence);
		}

		// A one-item status_sub also registers the same list object under "status_sub_single", so
		// one drain handles it by both the filtered and the unfiltered broadcast paths.
		if (m.body.size() == 1) {
			incomeMsgProcessor.putGlobalMsg("status_sub_single", statusForTheMsg);
		}
		incomeMsgProcessor.putGlobalMsg(m.type, statusForTheMsg);
	}

	private void processDownStatusSub(IncomeMsgProcessor incomeMsgProcessor, down_status_sub m) {
		if (m == null) {
			return;
		}

		if (m.body == null) {
			return;
		}

		if (m.body.isEmpty()) {
			return;
		}

		// The key is built from the message's to pin and app, which is the waiter receiving the
		// status.
		String myKey = LogicUtils.formatWaiterKey(m.to.pin, m.to.app);
		// The database update for the whole batch is posted before the per-item cache updates run.
		downStatusSub(myKey, m.body);

		for (down_status_sub.status_sub_item sub_item : m.body) {
			processDownStatusSubItem(incomeMsgProcessor, m, sub_item);
		}
	}

	private void processStatusSubMessage(IncomeMsgProcessor incomeMsgProcessor, BaseMessage message) {
		if (message instanceof down_status_sub) {
			down_status_sub m = (down_status_sub) message;
			processDownStatusSub(incomeMsgProcessor, m);
		}
	}

	private void processReadAckMessage(IncomeMsgProcessor incomeMsgProcessor, BaseMessage message) {
		// store the data for latter usage.
		List<msg_read_ack> readAcks = (List<msg_read_ack>) incomeMsgProcessor.getGlobalMsg(message.type);
		if (null == readAcks) {
			readAcks = new CopyOnWriteArrayList<>();
		}

		msg_read_ack bm = (msg_read_ack) message;
		// An ack without a body is neither added nor re-put, so it never reaches
		// processDelayReadAckMessage.
		if (!readAcks.contains(bm) && bm.body != null) {
			readAcks.add(bm);
		}

		if (bm.body != null) {
			incomeMsgProcessor.putGlobalMsg(message.type, readAcks);
		}

	}

	/**
	 * Posts one OnlineStatusRunnable carrying all the items, queued under myKey in
	 * ContentDatabaseManager.
	 */
	private static void downStatusSub(String myKey, ArrayList<down_status_sub.status_sub_item> bodies) {
		// should be run in database operation thread.
		ContentDatabaseManager.getInstance().post(myKey, new OnlineStatusRunnable(
						DDApp.getApplication(), myKey, bodies
				)
		);
	}

	/**
	 * 更新工作台本地客服信息
	 *
	 * @param presence
	 * @return 客服状态是否已更新
	 */
	private boolean updateWaiterManager(LocalStatus presence) {
		// 存在该客服时，比较该客服的的状态是否有改变
		String p_key = LogicUtils.formatWaiterKey(presence.pin, presence.app);
		// Returns true only when the pin belongs to a local waiter whose state is not 0; that
		// waiter's states are then set to presence.status. State 0, or an unknown pin, returns
		// false and changes nothing.
		if (WaiterManager.getInstance().contains(p_key)) {
			LogUtils.d("switchstatus IncomeCharMsgProcessor=pin在本地客服集合中");
			Waiter waiter = WaiterManager.getInstance().getWaiter(p_key);
			int localWaiterState = waiter.getState().getState();
			if (localWaiterState == 0) {
				return false;
			} else {
				LogUtils.d("switchstatus IncomeCharMsgProcessor=本地此客服状态不为离线，且此客服pin状态改变，更改waiter状态并添加进集合发广播--本地状态=" + localWaiterState + "--更改状态为=" + presence.status);
				WaiterManager.getInstance().updateAllState(waiter, presence.status);
				return true;
			}
		}
		return false;
	}

	/**
	 * 更新本地状态
	 */
	private void updateLocalStatuses(List<LocalStatus> list, LocalStatus item) {

		LogUtils.d("switchstatus IncomeCharMsgProcessor-->>验证====pin=" + item.pin + "--topin=" + item.toPin);

		// 有其他人的状态变更才需要发送广播通知UI刷新
		boolean ifItHasMsgToNotform = false;

		// A status about someone other than the receiving waiter is always forwarded, and a null
		// toPin also counts as different. The waiter's own status is forwarded only when
		// updateWaiterManager changed it.
		if (!item.pin.equals(item.toPin)) {
			ifItHasMsgToNotform = true;
			LogUtils.d("switchstatus IncomeCharMsgProcessor=pin和topin不一样，添加进集合发广播");
		} else {
			ifItHasMsgToNotform = updateWaiterManager(item) ? true : false;
		}

		if (ifItHasMsgToNotform)
			list.add(item);
	}

	private void processDelayBroadcastMessage(final Object o) {
		// Each item is filtered through updateLocalStatuses into a new ArrayList, and only the
		// kept items are sent.
		CopyOnWriteArrayList<LocalStatus> items = (CopyOnWriteArrayList<LocalStatus>) o;
		final ArrayList<LocalStatus> list = new ArrayList<>();
		for (final LocalStatus item : items) {
			updateLocalStatuses(list, item);
		}

		// 没用东西，更新个毛
		if (list.size() == 0) {
			return;
		}

		try {
			LogUtils.d("switchstatus IncomeCharMsgProcessor-->>改变状态发广播更新ui---thread=" + android.os.Process.myTid());
			Intent intent = new Intent(TcpConstant.BROADCAST_SERVICE_COMMAND);
			// The list is an ArrayList, so it travels as a Serializable extra under "obj1", with
			// what = NOTIFY_UPDATE_PRESENCE_STATE.
			intent.putExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, TcpConstant.NOTIFY_UPDATE_PRESENCE_STATE);
			intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, list);
			AppConfig.getInst().sendExBroadcast(intent);
		} catch (Exception e) {
			LogUtils.d("switchstatus IncomeCharMsgProcessor.MESSAGE_PRESENCE.Exception=" + e.toString() + "---thread=" + android.os.Process.myTid());
		}
	}

	/**
	 * 发广播是孤立的
	 *
	 * @param o
	 */
	private void processDelayStatusSubSingalMessage(final Object o) {
		LogUtils.d("IncomeCharMsgProcessor-->> Single status_sub...");
		try {
			// The queued list is copied into an ArrayList and sent unfiltered, unlike
			// processDelayBroadcastMessage, which drops unchanged own statuses.
			final ArrayList items = new ArrayList((List) o);
			Intent intent = new Intent(TcpConstant.BROADCAST_SERVICE_COMMAND);
			intent.putExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, TcpConstant.NOTIFY_UPDATE_PRESENCE_STATE);
			intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, items);
			AppConfig.getInst().sendExBroadcast(intent);
		} catch (Exception e) {
			LogUtils.d("IncomeCharMsgProcessor.MESSAGE_PRESENCE.Exception=" + e.toString());
		}
	}

	/**
	 * 加载联系人缓存，成功后发送 1153，失败时发送 1152
	 *
	 * @param o
	 */
	private void processDelayLocalFunInitContactsInfoMessage(final Object o) {
		LogUtils.d("IncomeCharMsgProcessor-->>processDelayGlobalMsg-->>MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO");
		boolean loaded = false;
		try {
			LogUtils.d("delayTimeCase", "调用方法出事化 init"
					+ new SimpleDateFormat("mm:ss SSS").format(new Date(System.currentTimeMillis())));
			// The queued value for "init.contacts.info" is taken as the waiter key through
			// toString().
			asyncLoadCachedUserData(o.toString());
			loaded = true;
		} catch (Exception e) {
			LogUtils.d("IncomeCharMsgProcessor.init.Exception=" + e.toString());
		} finally {
			// loaded becomes true as soon as asyncLoadCachedUserData returns without throwing, so
			// 1153 is sent then, and 1152 only when that call throws.
			int what = loaded ? 1153 : 1152;
			LogUtils.d("IncomeCharMsgProcessor.init.sendHandlerMessage.what=" + what);
			WorkBenchCenter.getInstance().sendHandlerMessage(what);
		}
	}

	private void processDelayReadAckMessage(final Object o) {
		// For each ack, the stored read state is updated first and the UI is notified afterwards,
		// using a key built from the ack's from pin and app.
		CopyOnWriteArrayList<msg_read_ack> ackList = (CopyOnWriteArrayList<msg_read_ack>) o;
		if (CollectionUtils.isListEmpty(ackList)) {
			return;
		}

		for (msg_read_ack ack : ackList) {
			updateStateByAck(ack);

			// notify which to sync
			final String myKey = LogicUtils.formatWaiterKey(ack.from.pin, ack.from.app);
			onStateUpdated((ArrayList<msg_read_ack.BodyRead>) ack.body, myKey);
		}
	}

	@Override
	public void processDelayGlobalMsg(final Map<String, Object> globalMessages) {
		LogUtils.d(TAG, "processDelayGlobalMsg() called with: globalMessages = [" + globalMessages + "]");
		Iterator it = globalMessages.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry item = (Map.Entry) it.next();
			final String msgType = (String) item.getKey();
			final Object o = item.getValue();
			LogUtils.d("switchstatus IncomeCharMsgProcessor-->>processDelayGlobalMsg-->>msgType=" + msgType);
			// broadcast and status_sub lists share the filtered presence path.
			if ("broadcast".equals(msgType) || "status_sub".equals(msgType)) {
				processDelayBroadcastMessage(o);
			} else if ("status_sub_single".equals(msgType)) {
				processDelayStatusSubSingalMessage(o);

			} else if ("init.contacts.info".equals(msgType)) {
				processDelayLocalFunInitContactsInfoMessage(o);
			} else if ("msg_read_ack".equals((msgType))) {
				processDelayReadAckMessage(o);
			}

			// 处理完毕后，立即移除
			it.remove();
		}
	}

	/**
	 * update ui
	 */
	private void onStateUpdated(List<msg_read_ack.BodyRead> obj, String myKey) {
		// The BodyRead list travels as obj, and the waiter key travels in the data bundle under
		// "myKey".
		Message message = new Message();
		message.what = TcpConstant.NOTIFY_MESSAGE_READED_NOTIFY;
		message.obj = obj;
		Bundle bundle = new Bundle();
		bundle.putString("myKey", myKey);
		message.setData(bundle);

		WorkBenchCenter.getInstance().sendHandlerMessage(message);

	}

	/**
	 * update the status from ack.
	 */
	private void updateStateByAck(msg_read_ack m) {
		// The cast requires the ack body to be an ArrayList. An empty or null body is logged and
		// skipped.
		ArrayList<msg_read_ack.BodyRead> body = (ArrayList<msg_read_ack.BodyRead>) m.body;

		if (body == null || body.isEmpty()) {
			LogUtils.e("其他端已读标记", "MESSAGE_MSG_READ_ACK 已读回执无数据");
			return;
		}
		LogUtils.d("其他端已读标记", "updateStateByAck() called with: entity = [" + m + "]");
		for (msg_read_ack.BodyRead bodyRead : body) {
			String app_pin = LogicUtils.formatWaiterKey(m.from.pin, m.from.app);

			// Each BodyRead gets its own ReadStatusUpdateTask, all keyed by the sender's pin and
			// app.
			new ReadStatusUpdateTask(app_pin, bodyRead).updateStateByAck();
		}
	}

	@Override
	public void putIncomeGlobalMsg(String msgId, Object obj) {
		IncomeMsgProcessor incomeMsgProcessor = WorkBenchCenter.getInstance().getDispatcher().getIncomeMsgProcessor();
		// Null values are rejected before anything is stored, so the drain never receives a null
		// value from this path.
		if (obj == null)
			throw new NullPointerException("the obj is null.");
		LogUtils.d("switchstatus，IncomeCharMsgProcessor->putIncomeGlobalMsg->type=" + msgId + " # obj=" + obj);
		incomeMsgProcessor.putGlobalMsg(msgId, obj);
	}

	@Override
	public void processIncomeLastMsg(HashMap<String, TbChatMessages> lastMsgs) {

		// For each last message, the chat-list update is posted before the online-status update,
		// both under msg.myKey.
		for (TbChatMessages msg : lastMsgs.values()) {
			LogUtils.d(TAG, msg.msgid + " :" + msg.content);

			String waiterPin = "";
			if (TextUtils.equals(msg.from2, LogicUtils.getWaiterPinFromKey(msg.myKey))) {
				waiterPin = msg.from2;
			} else {
				waiterPin = msg.to2;
			}
			updateChatList(msg.myKey, msg);
			updateOnlineStatus(msg.myKey, msg);
		}
	}

	private void updateOnlineStatus(String myKey, final TbChatMessages msg) {
		// Group messages carry no single peer, so no online status is recorded for them.
		if (MessageUtil.isGroupMessage(msg)) {
			return;
		}
		ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
			@Override
			public Object doInBackground() throws Exception {
				String waiterPin = LogicUtils.getWaiterPinFromKey(myKey);
				String otherPin = "";
				// The peer is whichever of to2 and from2 is not the waiter's pin (compared
				// ignoring case); status 1 is recorded for that peer.
				if (msg.to2.equalsIgnoreCase(waiterPin)) {
					otherPin = msg.from2;
				} else {
					otherPin = msg.to2;
				}
				UserService.onlineStatus(DDApp.getApplication(), myKey, otherPin, msg.app, 1);
				return null;
			}

			@Override
			public void onSuccess(Object o) {

			}
		});
	}

	private void updateChatList(String myKey, final TbChatMessages msg) {
		ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
			@Override
			public Boolean doInBackground() throws Exception {
				// A message without app_pin yields false, so onSuccess still notifies, but with
				// isCreated false.
				if (null == msg || TextUtils.isEmpty(msg.app_pin)) {
					return false;
				}

				boolean isCreated = ChatListService.updateNewChatMessage(DDApp.getApplication(), myKey, msg);
				int cnt = 0;
				// For group chats, the unread count is counted from group storage and written
				// back. For single chats, computeUnreadCount supplies a count that is only logged
				// here.
				if (MessageUtil.isGroupMessage(msg)) {
					cnt = (int) GroupMessageDbService.countForUnreadMsgsAllChatBypin(myKey, msg.gid);
					ChatListService.updateUnreadCount(DDApp.getApplication(), myKey, msg.gid, cnt);
				} else {
					cnt = ChatListService.computeUnreadCount(DDApp.getApplication(), myKey, msg.app_pin);
				}

				LogUtils.log("有单聊消息下行，更新会话列表。msg.id:" + msg.msgid + ", appPin : " + msg.app_pin + "，" +
						"更新数据条数：" + cnt + "，type:" + msg.protocolType + ",isNewSession:" + isCreated);


				// Only a newly created single chat (empty gid) triggers get_card and status_sub
				// for the peer, whose pin is taken from app_pin.
				if (isCreated && TextUtils.isEmpty(msg.gid)) {
					String toWho = msg.app_pin;

					ArrayList<get_card.Body> bodies = new ArrayList<>();
					get_card.Body body = new get_card.Body();
					body.app = msg.app;
					body.pin = CommonUtil.getPinFromAppPin(toWho, msg.app);

					bodies.add(body);
					ServiceManager.getInstance().sendGetCard(myKey, bodies);
					LogUtils.log("创建新会话，发送get_card ，请求用户信息。app :" + body.app + " , pin : " + body.pin);

					// request the user status
					ArrayList<status_sub.Body> bodies_s = new ArrayList<>();
					status_sub.Body body_s = new status_sub.Body();
					body_s.uid = CommonUtil.getPinFromAppPin(toWho, msg.app);
					body_s.app = msg.app;
					bodies_s.add(body_s);
					ServiceManager.getInstance().sendStatusSub(myKey, bodies_s);
				}

				return isCreated;
			}

			@Override
			public void onSuccess(Boolean isCreated) {
				// This can be null if the Context has been collected by the time the task
				// succeeds.
				Context context = mContext.get();
				BCLocaLightweight.notifyUpdateChatList(context, msg, isCreated, myKey);
				// Only messages with role 0 raise the notification-bar reminder.
				if (msg.role == 0) {
					LogUtils.d("IncomeCharMsgProcessor-->>后台处理最后一条消息的消息顶层任务栏通知" + msg.msgid);
					AppConfig.getInst().notifyRemind(myKey, msg);
				}
			}
		});
	}

	/**
	 * 异步加载数据->>快速刷新界面
	 */
	public void asyncLoadCachedUserData(final String myKey) {
		ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
			@Override
			public Object doInBackground() throws Exception {
				// Stops early if the Context is gone or myKey is empty, returning null without
				// loading anything.
				if (mContext == null || mContext.get() == null || TextUtils.isEmpty(myKey)) {
					LogUtils.e(TAG, "错误：asyncLoadCachedUserData 失败。" +
							"context：" + mContext + "，myKey:" + myKey);
					return null;
				}

				Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);

				List<UserEntity> users = UserService.getAllUsers(mContext.get(), myKey);
				if (users != null && users.size() > 0) {
					for (UserEntity user : users) {
						// A user is cached only when the waiter exists and the user has a
						// non-empty app_pin; if the waiter is missing, every user is skipped.
						if (user != null && waiter != null && !TextUtils.isEmpty(user.getAppPin())) {
							waiter.putUser(user.getAppPin(), user);
						}
					}
				}
				return null;
			}

			@Override
			public void onSuccess(Object o) {
				// Once the cached users are loaded, fresh user-info and waiter-info requests are
				// sent for the same key.
				ServiceManager.getInstance().sendGetUserInfo(myKey);
				ServiceManager.getInstance().sendGetWaiterInfo(myKey);
			}
		});
	}



}
