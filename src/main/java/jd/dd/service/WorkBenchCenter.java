/*
 * Runs the chat service's work bench as a lazily created singleton. It owns a long-lived
 * connection (ConnectionPanel), a Dispatcher that sends packets over it, and a handler on its own
 * HandlerThread that receives numeric commands and connection status notifications. Each message
 * is copied onto the thread pool from DDThreadFactory. There, a switch either queues a command on
 * PriorityTaskQueue (login, logout, release), sends a packet, or updates waiter states and
 * rebroadcasts the event through AppConfig. Login success starts the post-auth setup, and when
 * every waiter is offline a ReleaseCommand is queued whose finishRelease callback drops pending
 * handler messages and releases resources.
 */
package jd.dd.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.Dispatcher;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.service.login.LoginCommand;
import jd.dd.statistics.dev.STDTimeTrackerDispatcher;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.util.jss.JSSConfigUtils;

/**
 * Acts as the ICoreContext given to ConnectionPanel in the constructor, so the connection layer
 * reaches back through getDispatcher, getConnectionPanel and the sendHandlerMessage methods.
 */
public class WorkBenchCenter implements ICoreContext
{
	public static final String TAG = WorkBenchCenter.class.getSimpleName();

	/**
	 * Holder idiom: SINSTANCE is built on the first getInstance call, because the JVM initializes
	 * the nested class lazily and thread-safely.
	 */
	private static class SingletonHolder
	{
		private static final WorkBenchCenter SINSTANCE = new WorkBenchCenter();
	}

	public static WorkBenchCenter getInstance()
	{
		return SingletonHolder.SINSTANCE;
	}

	private ConnectionPanel mConnectionPanel;
	private Dispatcher mDispatcher;

	/**
	 * Messages are posted to this handler's looper, but handleMessage only hands each one off, so
	 * the real work runs on pool threads, not on mHandlerThread.
	 */
	public WorkBenchHandler mHandler;
	public HandlerThread mHandlerThread;

	/**
	 * mHandler is created before ConnectionPanel receives this, so any sendHandlerMessage call
	 * made through the ICoreContext already finds a handler.
	 */
	private WorkBenchCenter()
	{
		LogUtils.log("=DD=",
				"===================WorkBenchCenter construct ,开始实例化==================");

		mHandlerThread = new HandlerThread("WorkBenchCenter");
		// start() must come before getLooper(), which waits until the thread's looper exists.
		mHandlerThread.start();
		mHandler = new WorkBenchHandler(mHandlerThread.getLooper());

		mConnectionPanel = new ConnectionPanel(this);// 长链接
		mDispatcher = new Dispatcher(mConnectionPanel);// 发包入口

		mDispatcher.startIncomeMsgProcesser();

		WatchDog.getInstance().watch();
	}

	/**
	 * Sends the unread push for the waiter's own app. When the group switch is open for the pin,
	 * it sends a second push for the app that ConfigCenter maps the formatted pin/app key to.
	 */
	private void sendPushUnread(String pin, String app)
	{
		ServiceManager.getInstance().sendPushUnread(pin, app);

		if (MessageUtil.isGroupSwitchOpen(pin))
		{
			String key = LogicUtils.formatWaiterKey(pin, app);
			String myClientApp = ConfigCenter.getTargetApp(key);
			ServiceManager.getInstance().sendPushUnread(pin, myClientApp);
		}
	}

	@Override
	public Context getContext()
	{
		return DDApp.getApplication().getApplicationContext();
	}

	@Override
	public void sendHandlerMessage(Message message)
	{
		mHandler.sendMessage(message);
	}

	@Override
	public void sendHandlerMessage(int what)
	{
		mHandler.sendEmptyMessage(what);
	}

	@Override
	public void sendHandlerMessageDelayed(Message message, long delayMillis)
	{
		mHandler.sendMessageDelayed(message, delayMillis);
	}

	@Override
	public Dispatcher getDispatcher()
	{
		return mDispatcher;
	}

	@Override
	public ConnectionPanel getConnectionPanel()
	{
		return mConnectionPanel;
	}

	/**
	 * Every broadcast from this class goes through here. A null object is left out of the intent;
	 * a non-null object must be Serializable, or the cast throws ClassCastException.
	 */
	private void sendExBroadcastCommand(final int what, final Object obj1, final Object obj2)
	{
		Intent intent = new Intent(TcpConstant.BROADCAST_SERVICE_COMMAND);

		intent.putExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, what);
		if (obj1 != null)
			intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, (Serializable) obj1);
		if (obj2 != null)
			intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2, (Serializable) obj2);

		AppConfig.getInst().sendExBroadcast(intent);
	}

	/**
	 * Every message taken by WorkBenchHandler is run through this pool.
	 */
	public void asyncExecute(Runnable task)
	{
		DDThreadFactory.obtainThreadDispatcher().execute(task);
	}

	public class WorkBenchHandler extends Handler implements ReleaseCommand.ReleaseListener
	{

		public WorkBenchHandler(Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// The Looper recycles msg once handleMessage returns, while the Runnable runs later on
			// another thread, so a copy is taken first.
			final Message threadMsg = Message.obtain(msg);
			asyncExecute(new Runnable()
			{
				@Override
				public void run()
				{
					switch (threadMsg.what)
					{
					case TcpConstant.SERVICE_COMMAND_SEND_PACKET: // 发消息指令
						onCommandSendPacket(threadMsg);
						break;
					case TcpConstant.SERVICE_COMMAND_LOGIN:// 登录指令
						onCommandLogin(threadMsg);
						break;
					case TcpConstant.SERVICE_COMMAND_LOGOUT:// 登出指令
						onCommandLogout(threadMsg);
						break;
					case TcpConstant.SERVICE_COMMAND_DELETE: // 硬编码删除指令
						onCommandDelete(threadMsg);
						break;

					case TcpConstant.NOTIFY_STATUS_LOGIN_SUCCESS: // 登陆成功
						onStateLoginSuccess(threadMsg);
						break;
					case TcpConstant.NOTIFY_STATUS_LOGIN_FAILED: // 登陆失败
						onStateAuthFail(threadMsg);
						break;

					case TcpConstant.NOTIFY_FAILURE_88:
						onStateFailure88(threadMsg);
						break;

					case TcpConstant.NOTIFY_STATUS_USER_IN_THE_LOGIN:
						onStateUserInTheLogin(threadMsg);
						break;
					case TcpConstant.NOTIFY_STATUS_USER_IS_AUTHENTICATED:
						onStateUserIsAuthenticated(threadMsg);
						break;

					case TcpConstant.NOTIFY_STATUS_LOGOUT_SUCCESS: // 登出成功
						onStateLogoutSuccess(threadMsg);
						break;

					case TcpConstant.NOTIFY_STATUS_LOGOUT_FAILED: // Logout失败
						onStateLogoutFailed();
						break;

					case TcpConstant.NOTIFY_INIT_RECENT_CONTACT_ERROR:
						onStateInitRecentContactError(threadMsg);
						break;
					case TcpConstant.NOTIFY_INIT_RECENT_CONTACT_FINISHED:
						onStateInitRecentContactFinished(threadMsg);
						break;
					case TcpConstant.NOTIFY_RELOAD_RECENT_CONTACT: // 重新加载联系人
						onStateReloadRecentContact(threadMsg);
						break;

					case TcpConstant.NOTIFY_STATUS_AID_INVALID: // Aid过期错误逻辑
						onStateAidInvalid(threadMsg);
						break;

					case TcpConstant.NOTIFY_STATUS_CONNECTED_CLOSED:
					case TcpConstant.NOTIFY_STATUS_CONNECTED_ERROR: // 所有未捕获错误信息
						onStateError(threadMsg);
						break;

					// Heartbeat receipts are consumed here with no further action.
					case TcpConstant.SERVICE_COMMAND_HEART_BEAT_RECEIVED: // 触发发消息指令
						break;

					case TcpConstant.NOTIFY_MESSAGE_READED_NOTIFY: // 收到消息已读消息
						onStateMessageReadNotify(threadMsg);
						break;

					case TcpConstant.NOTIFY_MSG_5S_INFORM_ONCE: // 离线拉取(一次5s最新消息)
						scheduleCome5sOnce(threadMsg);
						break;
					default:
						break;
					}
				}
			});
		}

		/**
		 * If obj is not a UserInfo, LoginCommand gets null. The login itself runs later from
		 * PriorityTaskQueue, not on this thread.
		 */
		private void onCommandLogin(Message msg)
		{
			UserInfo userInfo = null;
			if (msg.obj instanceof UserInfo)
			{
				userInfo = (UserInfo) msg.obj;
			}

			LogUtils.log("=DD=", "WorkBenchCenter onCommandLogin() ,开始登陆." + userInfo);

			LoginCommand loginCommand = new LoginCommand(getConnectionPanel(), userInfo);
			PriorityTaskQueue.getInstance().append(loginCommand);
		}

		/** 界面发消息 **/
		private void onCommandSendPacket(Message msg)
		{
			if (msg == null)
			{
				LogUtils.log("WorkBenchCenter onCommandSendPacket() 失败，message = null");
				return;
			}

			// obj must be a BaseMessage or null; any other type fails this cast.
			BaseMessage message = (BaseMessage) msg.obj;
			getDispatcher().sendMessage(message);
		}

		private void onCommandLogout(Message msg)
		{
			LogUtils.d(TAG, "WorkBenchCenter onCommandLogout->SERVICE_COMMAND_LOGOUT->");

			// Only arg1 == 1 marks a manual logout, and a non-String obj leaves the key null.
			boolean isManually = msg.arg1 == 1;
			String myDDKey = null;
			Object obj = msg.obj;
			if (obj != null && obj instanceof String)
			{
				myDDKey = (String) obj;
			}
			LogoutCommand command = new LogoutCommand(getConnectionPanel(), myDDKey, isManually);
			PriorityTaskQueue.getInstance().append(command);
		}

		private void onCommandDelete(Message msg)
		{
			LogUtils.d(TAG, "WorkBenchCenter onCommandDelete()");
			String myDDKey = null;
			if (msg.obj instanceof String)
			{
				myDDKey = (String) msg.obj;
			}

			Waiter waiter = WaiterManager.getInstance().getWaiter(myDDKey);
			// When no waiter matches the key, nothing is logged out, deleted or broadcast.
			if (waiter == null) return;

			State state = waiter.getState();

			// A logout is queued only when the waiter's state is non-zero; the waiter is removed
			// and NOTIFY_STATUS_DELETE_USER broadcast either way.
			if (state != null && state.getState() != 0)
			{
				// The same msg is reused, so its String obj becomes the logout key and its arg1
				// the manual flag.
				onCommandLogout(msg);
			}

			WaiterManager.getInstance().deleteWaiter(myDDKey);
			sendExBroadcastCommand(TcpConstant.NOTIFY_STATUS_DELETE_USER, myDDKey, null);
		}

		/**
		 * Tells the UI the TCP link is down, sets every waiter's state to 0, rebroadcasts the
		 * original what (closed or error) with any BaseMessage, then queues a release.
		 */
		private void onStateError(Message msg)
		{
			try
			{
				Intent showDlg = new Intent(TcpConstant.BROADCAST_SERVICE_COMMAND);
				showDlg.putExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, TcpConstant.NOTIFY_MESSAGE_TCP_DISCONNECT);
				AppConfig.getInst().sendExBroadcast(showDlg);

				LogUtils.log("WorkBenchCenter ,onErrorState() 处理失败情况");

				BaseMessage baseMessage = null;
				if (msg.obj != null && msg.obj instanceof BaseMessage)
				{
					baseMessage = (BaseMessage) msg.obj;
				}

				Collection<Waiter> waiters = WaiterManager.getInstance().getWaiters().values();
				for (Waiter waiter : waiters)
				{
					WaiterManager.getInstance().updateAllState(waiter, 0);
				}

				sendExBroadcastCommand(msg.what, baseMessage, null);

				stopAndQuit();
			}
			finally
			{
				// The finally block releases the wake lock even if the broadcasts or state updates
				// throw.
				TelephoneUtils.releaseWakeLock();
			}
		}

		/** 正在执行登陆操作（最优先触发） **/
		private void onStateUserInTheLogin(Message msg)
		{
			LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_USER_IN_THE_LOGIN");
			sendExBroadcastCommand(msg.what, null, null);
		}

		/** 验证通过（次优先触发） **/
		private void onStateUserIsAuthenticated(Message msg)
		{
			LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_USER_IS_AUTHENTICATED");
			STDTimeTrackerDispatcher.instance().dispatchTimeTrackDiscarded(2);
			sendExBroadcastCommand(msg.what, null, null);
		}

		/** 登陆成功 **/
		private void onStateLoginSuccess(Message msg)
		{
			if (msg.obj instanceof auth_result)
			{
				auth_result authResult = (auth_result) msg.obj;

				LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_LOGIN_SUCCESS");

				String pin = "";
				String app = "";
				String myKey = "";
				Waiter waiter = null;
				// A failure while saving or loading account data is only logged, so
				// doActionAfterAuth and the success broadcast still run. When authResult.to is
				// null, the initial values are used as pin, app and key.
				try
				{
					if (authResult.to != null)
					{
						pin = authResult.to.pin;
						app = authResult.to.app;
						myKey = LogicUtils.formatWaiterKey(pin, app);
					}

					AccountDbHelper.saveAccountInfo(myKey, 1);
					TbAccountInfo tbInfo = AccountDbHelper.queryAccountInfo(myKey);
					AppConfig.getInst().setAccountInfo(tbInfo);

					// If getWaiter returns null, setMySetting throws and waiter stays null, so the
					// flavor calls below are skipped.
					waiter = WaiterManager.getInstance().getWaiter(myKey);
					waiter.setMySetting(SettingDbHelper.getMySetting(myKey));
				}
				catch (Throwable e)
				{
					LogUtils.i(TAG, "WorkBenchCenter->onStateLoginSuccess exception : " + e);
				}

				doActionAfterAuth(authResult, pin, app);

				HeartBeatStatics.getInstance().reportSuccess();

				sendExBroadcastCommand(msg.what, authResult, null);

				if (waiter != null)
				{
					FlavorsManager.getInstance().requestSwitch(waiter.getMyKey());
					FlavorsManager.getInstance().afterLoginAction(waiter.getMyPin(), waiter.getClientAppId());
				}

			}
			else if (msg.obj instanceof failure)
			{
				LogUtils.log("WorkBenchCenter->onStateLoginSuccess 登陆成功的方法里参数传过来的是 failure类型消息");
			}
			else
			{
				LogUtils.log("WorkBenchCenter->onStateLoginSuccess 异常 msg:" + msg.toString());
			}

			// Reached on all three branches, so the wake lock is released whatever type obj has.
			TelephoneUtils.releaseWakeLock();
		}

		/**
		 * 初始化好友参数、心跳
		 * 
		 * @param auth_result
		 * @param pin
		 * @param app
		 */
		private void doActionAfterAuth(auth_result auth_result, String pin, String app)
		{
			// The steps run in a fixed order: time sync, setting requests, keep-alive, dispatcher
			// post-auth action, contact init, a 10 s delayed notice, unread pushes, session logs,
			// and a 6 s delayed organization fetch. An exception stops the remaining steps and is
			// only logged.
			try
			{
				LogUtils.log("WorkBenchCenter->doActionAfterAuth()");
				auth_result.Body body = auth_result.body;

				JSSConfigUtils.initJSSConfig(getContext(), body);

				String targetUserInfo = LogicUtils.formatWaiterKey(pin, app);

				// syncTimestamp catches its own errors, so a bad server timestamp does not stop
				// the rest of the setup.
				syncTimestamp(auth_result);
				// 请求系统参数设置
				getSystemSetting(pin, app);

				// 登录成功之后开启心跳
				getConnectionPanel().getConnection().startKeepAlive();
				getDispatcher().actionAfterAuthed();

				// The formatted waiter key is the payload here; a reload after a contact error
				// later posts a bare Object to the same key.
				getDispatcher().putIncomeGlobalMsg("init.contacts.info", targetUserInfo);
				// 登陆完成10s后发送一次通知
				Message msg = Message.obtain();
				// Comes back through this handler as NOTIFY_MSG_5S_INFORM_ONCE, which
				// scheduleCome5sOnce rebroadcasts once, 10 s after login.
				msg.what = TcpConstant.NOTIFY_MSG_5S_INFORM_ONCE;
				// Comes back through this handler as NOTIFY_MSG_5S_INFORM_ONCE, which
				// scheduleCome5sOnce rebroadcasts once, 10 s after login.
				sendHandlerMessageDelayed(msg, 10000L);

				sendPushUnread(pin, app);

				// 在线日志
				ServiceManager.getInstance().sendChatSessionLog(targetUserInfo, true);
				// 请求群聊离线日志
				requestGroupSessionLog(pin);

				//获取组织结构
				getDispatcher().executeDelayTask(new Runnable()
				{
					@Override
					public void run()
					{
						FlavorsManager.getInstance().getOrganizationAfterAuth(getContext(), pin);
					}
				}, 6000L, TimeUnit.MILLISECONDS);

			}
			catch (Exception e)
			{
				LogUtils.e(TAG, "doActionAfterAuth # Exception=" + e.toString());
			}
		}

		/**
		 * The group offline session log is requested only when the group switch is open for this
		 * pin, the same check sendPushUnread uses.
		 */
		private void requestGroupSessionLog(String pin)
		{
			boolean status = MessageUtil.isGroupSwitchOpen(pin);
			if (status)
			{
				THttpChatRequest.getInstance().getGroupSessionLog(null, pin, 15, true, 2);
			}
		}

		/**
		 * 同步时间
		 * 
		 * @param msg
		 */
		private void syncTimestamp(BaseMessage msg)
		{
			try
			{
				// A null or non-numeric timestamp makes parseLong throw NumberFormatException,
				// which skips all three saves and the sync without any log.
				long baseTime = Long.parseLong(msg.timestamp);
				long loginTime = SyncTimeHelper.getInstance().currentTimestamp();

				// 保存服务器时间
				SyncTimeHelper.getInstance().saveServiceLoginTime(baseTime);
				// 保存客户端时间
				SyncTimeHelper.getInstance().saveClientLoginTime(loginTime);
				// 进行时间同步
				SyncTimeHelper.getInstance().syncTimestamp();
			}
			catch (Exception e)
			{
			}
		}

		/**
		 * 发送系统设置指令
		 * 
		 * @param pin
		 * @param app
		 */
		private void getSystemSetting(String pin, String app)
		{
			// All three setting requests share one key built from pin and app.
			String buyerKey = LogicUtils.formatWaiterKey(pin, app);

			// 请求服务端系统参数指令
			ServiceManager.getInstance().sendGetSysSettingMsg(buyerKey, "msg_setting");

			// 发送自动回复系统配置消息
			ServiceManager.getInstance().sendGetSysSettingMsg(buyerKey, "jd_shop_autoreply");

			// 发送强提醒系统配置消息
			ServiceManager.getInstance().sendGetSysSettingMsg(buyerKey, "strong_remainder");
		}

		/**
		 * Rebroadcasts the delayed notice that doActionAfterAuth posts; it carries no payload.
		 */
		private void scheduleCome5sOnce(Message msg)
		{
			LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_MSG_5S_INFORM_ONCE");
			sendExBroadcastCommand(msg.what, null, null);
		}

		private void onStateAidInvalid(Message msg)
		{
			LogUtils.d(TAG, "WorkBenchCenter->onStateAidInvalid()");

			// offline returns null when no waiter can be resolved; then nothing is broadcast and
			// checkQuit is skipped.
			Waiter waiter = offline(msg);
			if (waiter == null) return;

			sendExBroadcastCommand(TcpConstant.NOTIFY_STATUS_AID_INVALID, msg.obj, waiter);
			checkQuit();
		}

		/**
		 * Resolves the waiter from the key of BaseMessage.to and sets its state to 0. It returns
		 * null if msg is null, obj is not a BaseMessage, or no waiter matches.
		 */
		private Waiter offline(Message msg)
		{
			if (msg == null)
			{
				return null;
			}
			Waiter waiter = null;
			if (msg.obj != null && msg.obj instanceof BaseMessage)
			{
				BaseMessage baseMessage = (BaseMessage) msg.obj;
				String buyerKey = LogicUtils.formatWaiterKey(baseMessage.to);

				waiter = WaiterManager.getInstance().getWaiter(buyerKey);
			}

			if (waiter != null)
			{
				WaiterManager.getInstance().updateAllState(waiter, 0);
			}

			return waiter;
		}

		/**
		 * The release is queued, not run here. This handler is registered as the release listener,
		 * and finishRelease is its callback.
		 */
		private void stopAndQuit()
		{
			LogUtils.log("WorkBenchCenter stopAndQuit() ");

			ReleaseCommand releaseCommand = new ReleaseCommand();
			releaseCommand.setReleaseListener(this);
			PriorityTaskQueue.getInstance().append(releaseCommand);
		}

		private void onStateFailure88(Message msg)
		{
			LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_FAILURE_88");

			Waiter waiter = offline(msg);
			if (waiter == null) return;
			// Runs after offline has already set the state to 0, so the waiter is broadcast with
			// cleared state.
			waiter.clearState();// 通知客户端，发送失败状态
			sendExBroadcastCommand(TcpConstant.NOTIFY_FAILURE_88, msg.obj, waiter);
			checkQuit();
		}

		private void onStateInitRecentContactError(Message msg)
		{
			LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_INIT_RECENT_CONTACT_ERROR");
			// Removing any pending reload first keeps at most one reload queued. Repeated errors
			// push the reload back to 5 s after the last error.
			sendExBroadcastCommand(msg.what, null, null);
			// Removing any pending reload first keeps at most one reload queued; repeated errors
			// push the reload back to 5 s after the last error.
			mHandler.removeMessages(TcpConstant.NOTIFY_RELOAD_RECENT_CONTACT);

			/** 延时5s **/
			mHandler.sendEmptyMessageDelayed(TcpConstant.NOTIFY_RELOAD_RECENT_CONTACT, 5000L);
		}

		private void onStateInitRecentContactFinished(Message msg)
		{
			LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_INIT_RECENT_CONTACT_FINISHED");
			sendExBroadcastCommand(msg.what, null, null);
		}

		private void onStateReloadRecentContact(Message msg)
		{
			LogUtils.d(TAG, "WorkBenchCenter->onCommandReloadRecentContact() MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO->");
			// Reuses the same global message as post-auth init, with a placeholder Object instead
			// of a waiter key.
			getDispatcher().putIncomeGlobalMsg("init.contacts.info", new Object());
		}

		private void onStateMessageReadNotify(Message msg)
		{
			LogUtils.log(TAG, "WorkBenchCenter->NOTIFY_MESSAGE_READED_NOTIFY");
			// getData returns an empty Bundle when none was set, so a missing "myKey" gives from
			// == null rather than an exception.
			Bundle bundle = msg.getData();
			String from = bundle.getString("myKey");

			sendExBroadcastCommand(msg.what, msg.obj, from);// 抛出消息读取事件
		}

		private void onStateLogoutSuccess(Message msg)
		{
			LogUtils.log("WorkBenchCenter scheduleLogoutSuccess() logout成功");
			Object obj = msg.obj;
			// The waiter returned by offline is ignored here, so unlike the other offline paths
			// the broadcast and checkQuit run even when no waiter matched.
			offline(msg);// 状态更改

			List<Waiter> list = null;
			if (obj != null && obj instanceof List)
			{
				list = (List) obj;
			}

			/**
			 * 发送广播通知
			 */
			sendExBroadcastCommand(TcpConstant.NOTIFY_STATUS_LOGOUT_SUCCESS, msg.obj, list);
			checkQuit();
		}

		/**
		 * Quits only if every waiter is offline. Example: with two waiters, one offline and one
		 * online, isAllLogout becomes true && true, then true && false = false, so there is no
		 * release. An empty waiter map leaves it true, so the release is queued.
		 */
		private void checkQuit()
		{
			LogUtils.log("WorkBenchCenter checkQuit() ");
			Collection<Waiter> waiters = WaiterManager.getInstance().getWaiters().values();
			boolean isAllLogout = true;
			boolean idleState = false;
			for (Waiter w : waiters)
			{
				idleState = w.getState().isOffLine();
				isAllLogout = isAllLogout && idleState;
			}

			if (isAllLogout)
			{
				stopAndQuit();
				// The chat id maps are cleared right after the release is queued, not after it
				// finishes.
				AppConfig.getInst().clearChatingIdMaps();
			}
		}

		private void onStateLogoutFailed()
		{
			LogUtils.log("=DD=", "WorkBenchCenter scheduleLogoutFailed() logout失败");
			sendExBroadcastCommand(TcpConstant.NOTIFY_STATUS_LOGOUT_FAILED, null, null);
		}

		private void onStateAuthFail(Message msg)
		{
			// The wake lock is released first, before offline can return early.
			TelephoneUtils.releaseWakeLock();

			LogUtils.log("WorkBenchCenter ,onStateAuthFail() 处理失败情况");

			Waiter waiter = offline(msg);
			if (waiter == null) return;
			sendExBroadcastCommand(msg.what, msg.obj, waiter);
			checkQuit();
		}

		@Override
		public void finishRelease()
		{
			// Passing null drops every pending callback and message, including the delayed 10 s
			// notice and any queued contact reload.
			WorkBenchCenter.this.mHandler.removeCallbacksAndMessages(null);

			AppConfig.getInst().releaseResourceAfterLogout();
		}

	}
}
