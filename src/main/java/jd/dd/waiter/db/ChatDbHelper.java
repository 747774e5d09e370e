/*
 * Persists and queries one account's chat messages (TbChatMessages rows) and keeps the linked
 * TbChatInfo rows in step with them. Every method gets its database through db(myKey), so each
 * account key works on its own DbHandler instance. Writes either load an entity, change fields and
 * update it, or run hand-built SQL in which text values pass through escapeSql. Reads build where
 * clauses with WhereBuilder, Selector expressions or raw cursors, and several attach chat info
 * only to messages carrying a pid or orderId. Most methods catch database errors themselves and
 * report them as null, false, zero or an empty list.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wcdb.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.entities.RoamItem;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * Chat 数据库操控器
 */
public class ChatDbHelper {
	private static final String LOGTAG = ChatDbHelper.class.getSimpleName();

	/**
	 * Paging condition used when a datetime and a positive mid are given: rows of one customer
	 * strictly below that mid and at or before that datetime, newest first with mid breaking ties.
	 * For example, mid 500 and a given datetime return rows with mid 499 and lower from that time
	 * or earlier.
	 */
	private static final String SQL2_JD01 = "app_pin='%s' and mid < %d and datetime <= '%s' order by datetime desc , mid desc";
	/**
	 * Paging condition with no time bound: every row of the customer, newest first.
	 */
	private static final String SQL2_JD02 = "app_pin='%s' order by datetime desc , mid desc";
	/**
	 * Paging condition for a datetime without a usable mid: rows at or before the datetime except
	 * the one whose msgid is given, so the starting message is not returned again.
	 */
	private static final String SQL2_JD03 = "app_pin='%s' and datetime <= '%s' and msgid <> '%s' order by datetime desc , mid desc";

	/**
	 * Resolves the handler for one account; every query in this class goes through it, so passing
	 * a different key reads or writes a different database.
	 */
	private static DbHandler db(String mypin) {
		return DbHandler.getInstance(mypin);
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so a value can sit inside a quoted SQL literal, for example
		// O'Neil becomes O''Neil. A null passes through as null, and String.format then writes it
		// as the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 更新消息的撤回状态
	 *
	 * @param myKey
	 * @param msgID        撤回消息ID
	 * @param revokeStatus 撤回状态
	 */
	public static void updateMsgRevokeStatus(String myKey, String msgID, String revokeStatus, long revokeTime) {
		LogUtils.threadCheck(LOGTAG, "updateMsgRevokeStatus");
		// Loads the full row, with its chat info, through getChatMessageByMsgId and writes the
		// whole entity back, so an unknown msgID changes nothing. Database errors are only
		// printed.
		try {
			TbChatMessages messages = getChatMessageByMsgId(myKey, msgID);
			if (messages != null) {
				messages.revokeStatus = revokeStatus;
				messages.revokeTime = revokeTime;
				db(myKey).update(messages);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据base消息判断数据库是否已存数据
	 *
	 * @param baseMessage
	 * @return
	 */
	public static boolean isChatMsgExist(String myKey, String pin, BaseMessage baseMessage) {
		// A null message counts as already stored, so callers that skip stored messages also skip
		// a null one.
		return baseMessage == null || isChatMsgExist(myKey, pin, baseMessage.id, baseMessage.mid);
	}

	/**
	 * 根据消息的信息判断数据库是否已存数据
	 *
	 * @param id 消息的id
	 * @param mid 消息的mid
	 * @return
	 */
	public static boolean isChatMsgExist(String myKey, String pin, String id, long mid) {
		boolean isMsgExist = false;
		LogUtils.threadCheck(LOGTAG, "isChatMsgExist");
		// Without either key there is nothing to match on, and returning true keeps such a message
		// from being stored.
		if (TextUtils.isEmpty(id) && mid == 0) {
			// 同时没有mid和id的消息视为已存在
			return true;
		}

		// The customer pin is normalised with getFormattedMyPin, then id is preferred as the match
		// key and mid is used only when id is empty. For example, id empty and mid 42 gives
		// app_pin = pin and mid = 42.
		WhereBuilder where = WhereBuilder.b("app_pin", "=", LogicUtils.getFormattedMyPin(pin));
		if (TextUtils.isEmpty(id)) {
			where.and("mid", "=", mid);
		} else {
			where.and("id", "=", id);
		}
		try {
			// Any row found means the message exists; a DbException leaves the result false, so a
			// failed lookup reads as not stored.
			if (db(myKey).findFirst(Selector.from(TbChatMessages.class).where(where)) != null) {
				isMsgExist = true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isMsgExist;
	}

	/**
	 * 按照消息的mid同发送者分组来处理消息
	 */
	public static ArrayList<MaxMidItem> getUnReadMsgByMaxMid(String myKey) {
		ArrayList<MaxMidItem> list = new ArrayList<MaxMidItem>();

		// Groups all rows by customer and keeps the highest mid of each, leaving out rows whose
		// mid equals 1000000000 or is 2000000000 or more.
		String table = TableUtils.getTableName(TbChatMessages.class);
		String sql = String.format("select max(mid),app_pin from %s where "
						+ " mid <> %d and mid < %d group by app_pin",
				table, 1000000000, 2000000000);

		Cursor cursor = null;
		try {
			cursor = db(myKey).execQuery(sql);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					MaxMidItem item = new MaxMidItem();
					int index;
					//取发送者
					index = cursor.getColumnIndex("app_pin");
					if (index >= 0) {
						item.sender = cursor.getString(index);
					}

					//取最大mid的值
					index = cursor.getColumnIndex("max(mid)");
					if (index >= 0) {
						item.mid = cursor.getLong(index);
					}

					list.add(item);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Throwable ignored) {
				}
			}
		}
		return list;
	}

	/**
	 * 更新消息表中的发出状态
	 */
	public static boolean updateChatMessageStateByFrom(String mypin, String from,
	                                                   int oldstate) {
		// Sets state to the value passed as oldstate on every row of the formatted pin whose state
		// is 1 or 10. The call reports false on any exception, and no error is logged.
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			from = LogicUtils.getFormattedMyPin(from);
			String sql = String.format("UPDATE %s SET state = %d WHERE (state=1 or state=10) and app_pin='%s'  ",
					table, oldstate, escapeSql(from));
			db(mypin).execNonQuery(sql);
		} catch (Exception e) {
			e.toString();
			return false;
		}
		return true;
	}

	/**
	 * 获取指定时间以前的聊天内容
	 */
	public static List<TbChatMessages> getChatMsgBEDateTime(String myKey, String pin, String datetime, int limitNum) {
		LogUtils.threadCheck(LOGTAG, "getChatMsgBEDateTime");

		// Rows are filtered by the formatted pin, fetched newest first and capped at limitNum.
		WhereBuilder where = WhereBuilder.b("app_pin", "=", LogicUtils.getFormattedMyPin(pin));
		// An empty datetime drops the time bound, so the newest limitNum rows of the pin are
		// returned.
		if (!TextUtils.isEmpty(datetime)) {
			where.and("datetime", "<=", datetime);
		}
		where.expr("order by datetime desc, mid desc");
		where.expr("limit " + limitNum);

		List<TbChatMessages> chatDbs = null;
		try {
			chatDbs = db(myKey).findAll(Selector.from(TbChatMessages.class).where(where));
			// The query returns the newest rows first, and reversing puts them oldest first. For
			// example, rows fetched as 9, 8, 7 come back as 7, 8, 9. If the query throws before
			// this step, null is returned.
			Collections.reverse(chatDbs);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return chatDbs;
	}

	/**
	 * 把消息保存到本地
	 */
	public static TbChatMessages saveChatMessage(String myKey, BaseMessage message) {
		LogUtils.threadCheck(LOGTAG, "saveChatMessage");
		TbChatMessages bean = null;
		// Picks the row entity by message class: outgoing and staff messages carry it in body, and
		// a received down_chat_message builds it from the key. Any other message type yields null
		// and nothing is saved.
		if (message instanceof chat_message) {
			//发出的消息
			bean = ((chat_message) message).body;
		} else if (message instanceof down_chat_message) {
			//收到的消息
			bean = ((down_chat_message) message).fillTbChatMessage(myKey, message);
		} else if (message instanceof chat_message_43) {
			bean = ((chat_message_43) message).body;
		} else if (message instanceof staff_message) {
			bean = ((staff_message) message).body;
		}
		if (bean == null) {
			return null;
		}
		//消息去重
		if (2 == bean.direction) {
			// Only direction 2 is checked for an existing msgid here; other directions are saved
			// without this duplicate check.
			if (existChatMsg(myKey, bean)) {
				return null;
			}
		}
		try {
			MessageUtil.processTemplateMessage(bean);
			bean.myKey = myKey;
			String waiterPin = LogicUtils.getWaiterPinFromKey(myKey);
			// When the sender is the waiter of this key, the state is reset to 0 unless it is 8 or
			// 2, so those two states survive saving.
			if (bean.from2.equalsIgnoreCase(waiterPin)) {
				// 客服发的
				if (bean.state != 8 && bean.state != 2) {
					bean.state = 0;
				}
			}
			try {
				// saveBindingId stores the row; message.dbId is then set from bean.id, which is
				// expected to hold the stored row's id. The chat info gets the message's pin, time
				// and msgid before it is saved, which links the two tables by msgid.
				db(myKey).saveBindingId(bean);

				// 同步保存chatinfo
				if (bean.chatinfo != null) {
					bean.chatinfo.app_pin = bean.app_pin;
					bean.chatinfo.datetime = bean.datetime;
					bean.chatinfo.msgId = bean.msgid;
					// If storing fails, the failure is logged and the method returns null, which
					// callers cannot tell apart from a skipped duplicate.
					ChatInfoHelper.saveChatInfo(myKey, bean.chatinfo);
				}

				// 更新dbId
				message.dbId = bean.id;
			} catch (DbException e) {
				LogUtils.e(LOGTAG, String.format("DbHelper.saveChatMessage() %s", e.toString()));
				LogUtils.log("=DD=数据库保存ChatMessage失败！id : " + bean.msgid + "uuid : " + bean.uuid + Log.getStackTraceString(e));
				bean = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Saves an already built row after template processing, skipping rows whose msgid is already
	 * stored. Returns true only when a save ran to the end, and a DbException yields false.
	 */
	public static boolean saveChatMessage(String myKey, TbChatMessages bean) {
		LogUtils.threadCheck(LOGTAG, "saveChatMessage");
		boolean isOK = false;
		try {
			MessageUtil.processTemplateMessage(bean);

			// This first existence check only chooses which diagnostic line is logged; the save
			// decision repeats the query below.
			if (existChatMsg(myKey, bean)) {
				LogUtils.d("排查漫游丢失", myKey + "不进行存储| 存在这条消息 id:" + bean.msgid + "，content:" + bean.content + "，mid:" + bean.mid + "datetime:" + bean.datetime);
			} else {
				LogUtils.d("排查漫游丢失", myKey + "开始存储| 不存在这条消息 id:" + bean.msgid + "，content:" + bean.content + "，mid:" + bean.mid + "datetime:" + bean.datetime);
			}

			// A mid equal to 1000000000 bypasses the msgid duplicate check, so such a row is
			// inserted even when its msgid is already present.
			if (1000000000 == bean.mid || !existChatMsg(myKey, bean)) {
				bean.myKey = myKey;
				db(myKey).saveBindingId(bean);

				// 同步保存chatinfo
				if (bean.chatinfo != null) {
					bean.chatinfo.app_pin = bean.app_pin;
					bean.chatinfo.datetime = bean.datetime;
					bean.chatinfo.msgId = bean.msgid;
					ChatInfoHelper.saveChatInfo(myKey, bean.chatinfo);
				}
				isOK = true;
			}
		} catch (DbException e) {
			LogUtils.log("=DD=数据库保存ChatMessage失败！id : " + bean.msgid + "uuid : " + bean.uuid + Log.getStackTraceString(e));
		}
		return isOK;
	}

	/**
	 * 将多条聊天记录一次性批量提交到数据库
	 *
	 * @param chatMessages
	 */
	public static void saveChatMessageList(String myKey, List<TbChatMessages> chatMessages) {
		LogUtils.threadCheck(LOGTAG, "saveChatMessageList");
		if (chatMessages == null || chatMessages.isEmpty()) {
			return;
		}
		try {
			// All rows are written inside one transaction. Each inner save catches its own
			// DbException, so a failing row is logged as false and the loop goes on with the rest.
			db(myKey).beginTransaction();
			int count = 0;
			for (TbChatMessages messages : chatMessages) {
				boolean isOk = saveChatMessage(myKey, messages);
				LogUtils.d("DDChattingWG", "第" + (++count) + "条漫游消息存入本地数据库 ===> " + isOk + "，message: " + messages.string());
			}
			db(myKey).setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction runs in finally, so the transaction begun above is closed even when
			// an exception escapes the loop.
			db(myKey).endTransaction();
		}
	}

	/**
	 * 把消息保存到本地
	 */
	public static void saveOrUpdateChatMessage(TbChatMessages bean, String myPin) {
		try {
			// lang is cleared before every save or update, so this path never stores a language
			// value. The transaction is opened on bean.myKey's handler and closed on myPin's, so
			// both keys are expected to name the same account.
			bean.lang = null;
			db(bean.myKey).beginTransaction();
			db(bean.myKey).saveOrUpdate(bean);
			db(bean.myKey).setTransactionSuccessful();

			LogUtils.d(LOGTAG, "saveOrUpdateChatMessage message was successsul->" + bean.toString());
		} catch (Exception e) {
			LogUtils.e(LOGTAG, String.format("Exception:DbHelper.saveOrUpdateChatMessage() %s", e.toString()));
			LogUtils.log("saveOrUpdateChatMessage() 数据库保存ChatMessage失败！id : " + bean.msgid + "uuid : " + bean.uuid);
		} finally {
			db(myPin).endTransaction();
		}
	}

	/**
	 * 判断当前消息是否已存在
	 */
	public static boolean existChatMsg(String myKey, TbChatMessages bean) {
		LogUtils.threadCheck(LOGTAG, "existChatMsg");
		int count = 0;
		String table = TableUtils.getTableName(TbChatMessages.class);
		Cursor cursor = null;
		try {
			// Matches on msgid alone across all customers. Any exception leaves count at 0, so a
			// failed query reads as not existing and the caller goes on to save.
			String sql = String.format("SELECT id FROM %s WHERE msgid='%s'",
					table, escapeSql(bean.msgid));
			cursor = db(myKey).execQuery(sql);
			if (cursor != null) {
				count = cursor.getCount();
			}

			LogUtils.d("DbHandler", "get chat_message cursor from existChatMsg... count :" + count);
		} catch (Exception e) {
			e.toString();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Throwable ignored) {
				}
			}
		}
		return count > 0;
	}


	/**
	 * 删除所有和本人有关的聊天记录
	 */
	public static boolean deleteChatMessages(String myKey) {
		LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
		boolean result = false;
		try {
			// Clears both tables of this account's database; if the first delete throws, the
			// second is skipped and false is returned.
			db(myKey).deleteAll(TbChatMessages.class);
			db(myKey).deleteAll(TbChatInfo.class);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 删除和本人指定的聊天记录
	 */
	public static boolean deleteChatMessages(String myKey, String msgid) {
		LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
		boolean result = false;
		try {
			WhereBuilder where = WhereBuilder.b("msgid", "=", msgid);
			// The same msgid condition is applied to the message table and the chat info table, so
			// both copies go together.
			db(myKey).delete(TbChatMessages.class, where);
			db(myKey).delete(TbChatInfo.class, where);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 删除和指定客户的聊天记录
	 */
	public static boolean deleteChatMessagesByCustomerId(String myKey, String customerId) {
		LogUtils.threadCheck(LOGTAG, "deleteChatMessagesByCustomerId");
		try {
			// Removes every message and chat info row of one customer, matched by the formatted
			// pin.
			WhereBuilder where = WhereBuilder.b("app_pin", "=", LogicUtils.getFormattedMyPin(customerId));
			db(myKey).delete(TbChatMessages.class, where);
			db(myKey).delete(TbChatInfo.class, where);
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}


	/**
	 * 删除和本人指定的聊天记录
	 */
	public static boolean deleteChatMessages(String myKey, ArrayList<String> msgidsInTable) {
		LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
		boolean isDeleteOK = true;
		try {
			// The ids are joined into a parenthesised, comma separated list for the IN clause, for
			// example (a,b,c), and used as given. Only the message table is touched, not chat
			// info.
			String msgidsArray = CommonUtil.makeToArrayString(msgidsInTable, ",", "(", ")");
			String table = TableUtils.getTableName(TbChatMessages.class);
			String sql = String.format("DELETE FROM %s WHERE msgid IN %s",
					table, msgidsArray);
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			isDeleteOK = false;
		}
		return isDeleteOK;
	}

	/**
	 * 更新消息，不存在时保存，并同步保存chatinfo
	 */
	public static boolean updateChatMessage(String myKey, TbChatMessages bean) {
		LogUtils.threadCheck(LOGTAG, "updateChatMessage");
		try {
			// Acts as an upsert keyed by msgid: an existing row lends its primary id so update
			// writes over it, otherwise a new row is saved.
			TbChatMessages messages = getChatMessageByMsgId(myKey, bean.msgid);
			if (messages != null) {
				bean.id = messages.id;
				db(myKey).update(bean);
			} else {
				db(myKey).save(bean);
			}
			if (bean.chatinfo != null) {
				bean.chatinfo.myKey = bean.myKey;
				bean.chatinfo.app_pin = bean.app_pin;
				bean.chatinfo.msgId = bean.msgid;
				bean.chatinfo.datetime = bean.datetime;
				ChatInfoHelper.saveChatInfo(myKey, bean.chatinfo);
			}
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 修改聊天消息文本的翻译内容列
	 *
	 * @param myKey
	 * @param msgId                消息ID
	 * @param chatTranslateContent 翻译内容
	 * @return
	 */
	public static boolean updateChatMessageTranslateContent(String myKey, String msgId, String chatTranslateContent) {
		LogUtils.threadCheck(LOGTAG, "updateChatMessageTranslateContent");
		// An empty key, msgId or translation returns false before any query runs. A msgId that is
		// not found still returns true, since nothing failed.
		if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(msgId) || TextUtils.isEmpty(chatTranslateContent)) {
			return false;
		}
		try {
			TbChatMessages messages = getChatMessageByMsgId(myKey, msgId);
			if (messages != null) {
				messages.chatTranslateContent = chatTranslateContent;
				db(myKey).update(messages);
			}
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 修改数据库中声音消息的上传状态
	 */
	public static boolean updateChatMessageAudioState(String myKey, String msgId, int audioState) {
		boolean isUpdateOK = true;
		LogUtils.threadCheck(LOGTAG, "updateChatMessageAudioState");
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			int state = 0;
			// Writes both the audio status and a state of 0 in one statement, so updating the
			// audio status also resets the message state.
			String sql = String.format("UPDATE %s SET state = %d,audioStatu = %d WHERE msgid = '%s'",
					table, state, audioState, escapeSql(msgId));
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			e.toString();
			isUpdateOK = false;
		}
		return isUpdateOK;
	}


	/**
	 * 修改数据库中消息的本地文件路径
	 */
	public static boolean updateChatMessageLocalFilePathByMsdId(String myKey, String msgID, String localFilePath) {
		boolean isUpdateOK = true;
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			String sql = String.format("UPDATE %s SET localFilePath = '%s' WHERE msgid = '%s'",
					table, escapeSql(localFilePath), escapeSql(msgID));
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			isUpdateOK = false;
		}
		return isUpdateOK;
	}


	public static List<TbChatMessages> getChatMessages(String myKey, String app_pin, String type) {
		LogUtils.threadCheck(LOGTAG, "getChatMessages");
		List<TbChatMessages> list = null;
		try {
			// COLLATE NOCASE applies to the type comparison, so the type matches regardless of
			// letter case. Results are ordered oldest first by datetime, then mid.
			String sql = String.format("app_pin='%s' and type='%s' COLLATE NOCASE order by datetime,mid"
					, escapeSql(LogicUtils.getFormattedMyPin(app_pin)), escapeSql(type));
			list = db(myKey).findAll(Selector.from(TbChatMessages.class).expr(sql));
		} catch (Exception e) {
			e.toString();
		}
		return list;
	}

	/**
	 * 本方法仅用于加载会话信息
	 *
	 * @param myKey 客服帐号
	 * @param app_pin  买家帐号
	 * @param datetime 消息中datetime字段
	 * @param mid      消息中mid字段
	 * @param msgid    mid不大于0时，查询结果中排除的消息msgID
	 * @return 数据库中最近的10条聊天记录
	 */
	public static List<TbChatMessages> getChatMessages2(String myKey, String app_pin, String datetime, long mid, String msgid) {
		LogUtils.threadCheck(LOGTAG, "getChatMessages2");
		List<TbChatMessages> list = null;
		long timeInMillSeconds = System.currentTimeMillis();
		app_pin = LogicUtils.getFormattedMyPin(app_pin);
		try {
			String sql;
			// Chooses one of the three paging conditions: no datetime means the whole
			// conversation, a positive mid pages below that mid, and otherwise the given msgid is
			// left out.
			if (null != datetime) {
				if (mid > 0) {
					sql = String.format(
							SQL2_JD01,
							escapeSql(app_pin), mid, escapeSql(datetime));
				} else {
					sql = String.format(
							SQL2_JD03,
							escapeSql(app_pin), escapeSql(datetime), escapeSql(msgid));
				}
			} else {
				sql = String.format(SQL2_JD02, escapeSql(app_pin));
			}

			// At most ten rows come back, newest first. An empty result returns null rather than
			// an empty list, and the anchor flag is cleared on each row because this path has no
			// anchor.
			list = db(myKey).findAll(Selector.from(TbChatMessages.class).expr(sql).limit(10));
			if (list == null || list.size() == 0) {
				return null;
			} else {
				for (TbChatMessages db : list) {
					db.isAnchorMsg = false;
				}
			}
			long timeInMillSeconds1 = System.currentTimeMillis();
			LogUtils.i("排查进入会话页面慢", "-2-  获取10条最近的聊天内容耗时 : " + (timeInMillSeconds1 - timeInMillSeconds));
			// 根据 TbChatMessages 中的 orderId 和 pid，查询 TbChatInfo 表
			// 用 TbChatInfo 表中的信息完善 TbChatMessages 信息

			long timeInMillSeconds2 = System.currentTimeMillis();

			if (null != list && !list.isEmpty()) {
				for (TbChatMessages tbChatMessages : list) {
					//判定 orderid 和 pid
					if (tbChatMessages.pid > 0 || tbChatMessages.orderId > 0) {
						tbChatMessages.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myKey, tbChatMessages.msgid);
					}
				}
			}

			long timeInMillSeconds3 = System.currentTimeMillis();
			LogUtils.i("排查进入会话页面慢", "-3-  填充ChatInfo信息耗时 : "
					+ (timeInMillSeconds3 - timeInMillSeconds1) + ",总耗时："
					+ (timeInMillSeconds3 - timeInMillSeconds2));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取聊天记录（包含锚点消息）
	 *
	 * @param myKey
	 * @param msgId
	 * @return
	 */
	public static List<TbChatMessages> getChatMsgWithAnchor(String myKey, String msgId) {
		LogUtils.threadCheck(LOGTAG, "getChatMsgWithAuthor");

		List<TbChatMessages> list = null;

		long timeInMillSeconds = System.currentTimeMillis();

		try {
			// 获取锚点消息
			TbChatMessages anchorMsg = findMessageByMsgId(myKey, msgId);
			// A missing anchor returns null. An exception anywhere in this method is printed and
			// whatever list was built so far is returned.
			if (anchorMsg == null) {
				LogUtils.e("ERROR: 获取聊天记录失败，锚点msg 不存在。auchor msg id ：" + msgId + ",myKey:" + myKey);
				return null;
			}

			// 向后搜索
			list = searchAnchorHistory(myKey, anchorMsg);

			// An empty search result is logged and returns null, so callers see the same value as
			// for a missing anchor.
			if (list == null || list.size() == 0) {
				LogUtils.e("ERROR: 搜索获取聊天记录失败，搜出结果为空。auchor msg id ：" + msgId + ",myKey:" + myKey);
				return null;
			} else {

				LogUtils.i("搜索获取聊天记录内容耗时 : " + (System.currentTimeMillis() - timeInMillSeconds));
			}

			// 填充数据
			list = postProcessAnchorMessageList(list, myKey, anchorMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 根据消息ID,在数据库中获取消息
	 *
	 * @param myKey
	 * @param msgId
	 * @return
	 * @throws DbException
	 */
	public static TbChatMessages findMessageByMsgId(String myKey, String msgId) throws DbException {
		// Plain lookup by msgid without attaching chat info; unlike getChatMessageByMsgId it lets
		// DbException reach the caller.
		WhereBuilder where = WhereBuilder.b("msgid", "=", msgId);
		return db(myKey).findFirst(Selector.from(TbChatMessages.class).where(where));
	}

	/**
	 * 搜索相关的聊天记录
	 *
	 * @param myKey
	 * @param anchorMsg
	 * @return
	 * @throws DbException
	 */
	private static List<TbChatMessages> searchAnchorHistory(String myKey, TbChatMessages anchorMsg) throws DbException {
		String sql;
		List<TbChatMessages> list = null;
		String app_pin = LogicUtils.getFormattedMyPin(anchorMsg.app_pin);

		// Target size of the result: the forward search returns every later row, and earlier rows
		// are added only to fill up to this count.
		final int SEARCH_COUNT = 10;

		// 从锚点消息开始向后搜索
		sql = String.format(Locale.getDefault(), "app_pin='%s' AND datetime >= '%s' ORDER BY datetime ASC , mid ASC",
				escapeSql(app_pin), escapeSql(anchorMsg.datetime));
		list = db(myKey).findAll(Selector.from(TbChatMessages.class).expr(sql));

		// 当向后搜索的结果不足十条时，向前补充相关消息
		if (list != null && list.size() != 0) {
			int nSearchSize = list.size();
			// Backfilling happens only when the forward search found something and fewer than ten
			// rows. For example, 4 forward rows give nMoreSize 6, so up to 6 earlier rows are
			// fetched.
			if (nSearchSize < SEARCH_COUNT) {
				// 需要补充的消息总数
				final int nMoreSize = SEARCH_COUNT - nSearchSize;
				LogUtils.d("搜索获取聊天记录，搜出结果较少。补充搜索 moreSize：" + nMoreSize);

				// Earlier rows come newest first with a limit of nMoreSize, so the ones closest to
				// the anchor are kept.
				sql = String
						.format(Locale.getDefault(), " app_pin='%s' AND datetime < '%s' ORDER BY datetime DESC , mid DESC",
								escapeSql(anchorMsg.app_pin), escapeSql(anchorMsg.datetime));
				List<TbChatMessages> moreList = db(myKey).findAll(Selector.from(TbChatMessages.class)
						.expr(sql).limit(nMoreSize));
				if (moreList != null && moreList.size() != 0) {
					for (TbChatMessages chat : moreList) {
						// Inserting each earlier row at the front reverses their newest first
						// order. For example, earlier rows e1 (newest) then e2 end up as e2, e1,
						// anchor, so the whole list runs oldest first.
						list.add(0, chat);
					}
				}
			}
		}

		return list;
	}

	/**
	 * 对查询出来的消息进行处理
	 *
	 * @param list
	 * @param myKey
	 * @param anchorMsg
	 * @return
	 */
	private static List<TbChatMessages> postProcessAnchorMessageList(List<TbChatMessages> list, String myKey, TbChatMessages anchorMsg) {
		// Marks the row whose msgid equals the anchor's as the anchor and attaches chat info to
		// rows with a positive pid or orderId. The list is changed in place and returned.
		for (TbChatMessages tbChatMessages : list) {
			//标记锚点消息
			tbChatMessages.isAnchorMsg = TextUtils.equals(tbChatMessages.msgid, anchorMsg.msgid);

			//判定 orderid 和 pid
			if (tbChatMessages.pid > 0 || tbChatMessages.orderId > 0) {
				tbChatMessages.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myKey, tbChatMessages.msgid);
			}
		}
		return list;
	}

	/**
	 * 获取缺失的漫游消息用于拉取
	 */
	public static List<RoamItem> queryMessages(String myKey, String pin) {
		LogUtils.threadCheck(LOGTAG, "queryMessages");
		String table = TableUtils.getTableName(TbChatMessages.class);
		pin = LogicUtils.getFormattedMyPin(pin);
		// Selects rows of the customer in state 1 or 5. The cursor is then read by position, so
		// the column order in this select must match the getters below.
		String sql = String.format("select mid,app,datetime,sid,msgid from %s where app_pin = '%s' and (state = 1 or state = 5)", table, escapeSql(pin));

		List<RoamItem> items = new ArrayList<RoamItem>();
		try {
			Cursor cursor = db(myKey).execQuery(sql);
			if (cursor != null) {
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							RoamItem item = new RoamItem();
							// Column 0 is mid, read with getInt into maxMid; columns 1 to 4 follow
							// the select order app, datetime, sid, msgid.
							item.maxMid = cursor.getInt(0);
							item.app = cursor.getString(1);
							item.datetime = cursor.getString(2);
							item.sid = cursor.getString(3);
							item.msgid = cursor.getString(4);
							items.add(item);
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				} finally {
					DbHandler.closeQuietly(cursor);
				}
			}
		} catch (Exception ignored) {
		}
		return items;
	}

	/**
	 * 更新消息附件的上传状态
	 *
	 * @param fileStatus 附件的发送状态
	 * @return
	 */
	public static boolean updateChatMessageFileUploadStatus(String myKey, String msgid, String fileStatus) {
		LogUtils.threadCheck(LOGTAG, "updateChatMessageFileUploadStatus");
		boolean result = true;
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			// Writes the file status as text; a msgid with no row updates nothing and still
			// returns true.
			String sql = String.format("UPDATE %s SET fileStatus = '%s' WHERE msgid = '%s'", table, escapeSql(fileStatus), escapeSql(msgid));
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			e.toString();
			result = false;
		}
		return result;

	}

	/** 统计符合条件的此前聊天记录条数 */
	public static long countForBeforeChatMessages(String myKey, String app_pin, String datetime, long mid, String msgid) {
		LogUtils.threadCheck(LOGTAG, "countForBeforeChatMessages");
		long count = 0;
		try {
			app_pin = LogicUtils.getFormattedMyPin(app_pin);
			String sql;
			// Uses the same three conditions as getChatMessages2 but counts every matching row
			// without the ten row limit.
			if (null != datetime) { // 如果传入了时间戳，条件是 小于等于 此时间
				if (mid > 0) {
					sql = String.format(SQL2_JD01, escapeSql(app_pin), mid, escapeSql(datetime));
				} else {
					sql = String.format(SQL2_JD03, escapeSql(app_pin), escapeSql(datetime), escapeSql(msgid));
				}
			} else {
				sql = String.format(SQL2_JD02, escapeSql(app_pin));
			}
			// The counting query goes through DbHandler.count with the expression; any exception
			// leaves the result at 0.
			count = db(myKey).count(Selector.from(TbChatMessages.class).expr(sql));            //获取该对话总记录数量
		} catch (Exception e) {
			e.toString();
		}
		return count;
	}

	/**
	 * 将所有聊天记录置成已读
	 */
	public static boolean updateAllMsgRead(String myKey) {
		boolean isUpdateOK = false;
		LogUtils.threadCheck(LOGTAG, "updateAllMsgRead");
		String table = TableUtils.getTableName(TbChatMessages.class);
		// No where clause: every message row of this account's database gets state 0.
		String sql = String.format("UPDATE %s SET state = %d "
				, table, 0);
		try {
			db(myKey).execNonQuery(sql);
			isUpdateOK = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isUpdateOK;
	}

	/**
	 * 将未读消息[state=1]聊天记录置成已读
	 */
	public static boolean updateAllMsgReadOnlyForUnreadState(String myKey) {
		boolean isUpdateOK = false;
		LogUtils.threadCheck(LOGTAG, "updateAllMsgReadOnlyForUnreadState");
		String table = TableUtils.getTableName(TbChatMessages.class);
		// Only rows in state 1 are moved to state 0; rows in any other state keep their value.
		String sql = String.format("UPDATE %s SET state = %d WHERE "
				+ " state=%d"
				, table, 0, 1);
		try {
			db(myKey).execNonQuery(sql);
			isUpdateOK = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isUpdateOK;
	}


	/**
	 * 根据notify修改状态
	 */
	public static boolean updateChatMessageState(String myKey, String msgId, long mid, int state, String datetime) {
		boolean isUpdateOK = true;
		LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			String sql = String.format("UPDATE %s SET state = %d,mid = %d,datetime = '%s' WHERE msgid = '%s'",
					table, state, mid, escapeSql(datetime), escapeSql(msgId));
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			e.toString();
			isUpdateOK = false;
		}
		return isUpdateOK;
	}

	/**
	 * 按rawMid批量更新已读状态
	 */
	public static boolean updateMessageReadNotifyToREAD2(String myKey, String customerId, ArrayList<Integer> rawMids) {
		boolean result = false;
		LogUtils.threadCheck(LOGTAG, "updateMessageReadNotifyToREAD2");
		if (rawMids != null && !rawMids.isEmpty()) {
			try {
				// Only the largest rawMid in the list is used, starting from 0. For example, [3,
				// 9, 5] gives 9, and a list of only zero or negative values gives 0. A null
				// element throws on unboxing, which is caught and returns false.
				int rawMid = 0;
				//取出当次最大的位置进行设置
				for (Integer id : rawMids) {
					if (id > rawMid) {
						rawMid = id;
					}
				}
				String table = TableUtils.getTableName(TbChatMessages.class);
				// Rows are matched on reserve1 holding the customer id, not on app_pin. Only rows
				// in state 1 with rawMid at or below the maximum become state 0.
				String sql = String.format("UPDATE %s SET state = %d WHERE "
								+ " reserve1='%s' AND rawMid <= %d AND state = %d"
						, table, 0, escapeSql(customerId), rawMid, 1);
				db(myKey).execNonQuery(sql);
				result = true;
			} catch (Exception e) {
				e.toString();
			}
		}
		return result;
	}

	/**
	 * 根据msgid修改keyWordPrompt内容
	 */
	public static boolean updateChatMessageFailContent(String myKey, String msgId, String keyWordPrompt) {
		boolean isUpdateOK = true;
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			String sql = String.format("UPDATE %s SET keyWordPrompt = '%s' WHERE msgid = '%s' ",
					table, escapeSql(keyWordPrompt), escapeSql(msgId));
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			e.toString();
			isUpdateOK = false;
		}
		return isUpdateOK;
	}

	/**
	 * 根据msgid修改状态，状态为3或8的消息不更新
	 */
	public static boolean updateChatMessageState(String myKey, String msgId, int state) {
		boolean isUpdateOK = true;
		LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			int state1 = TbChatMessages.MS_SENDED;//此状态不允许修改
			int state2 = TbChatMessages.MS_DRAFT;//此状态不允许修改
			// The two states named by MS_SENDED and MS_DRAFT are excluded in the where clause, so
			// such rows keep their state even when their msgid matches.
			String sql = String.format("UPDATE %s SET state = %d WHERE msgid = '%s' AND state <> %d AND state <> %d",
					table, state, escapeSql(msgId), state1, state2);
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			e.toString();
			isUpdateOK = false;
		}
		return isUpdateOK;
	}

	/**
	 * 更新指定客户mid及以前消息的状态，状态为3或8的消息不更新
	 *
	 * @param myKey
	 * @param app_pin
	 * @param mid
	 * @param state
	 */
	public static boolean updateChatMessageState(String myKey, String app_pin, long mid, int state) {
		boolean isUpdateOK = true;
		LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
		try {
			String table = TableUtils.getTableName(TbChatMessages.class);
			app_pin = LogicUtils.getFormattedMyPin(app_pin);
			int state1 = TbChatMessages.MS_SENDED;//此状态不允许修改
			int state2 = TbChatMessages.MS_DRAFT;//此状态不允许修改
			// Applies to every row of the formatted pin with mid at or below the given one,
			// including rows with mid 0, and again leaves the two protected states unchanged.
			String sql = String.format("UPDATE %s SET state = %d WHERE mid <= %d AND app_pin = '%s' " +
							" AND state <> %d AND state <> %d",
					table, state, mid, escapeSql(app_pin), state1, state2);
			db(myKey).execNonQuery(sql);
		} catch (Exception e) {
			e.toString();
			isUpdateOK = false;
		}
		return isUpdateOK;
	}

	/**
	 * 根据msgid获取消息及其chatinfo
	 */
	public static TbChatMessages getChatMessageByMsgId(String myKey, String msgid) {
		LogUtils.threadCheck(LOGTAG, "getChatMessageByMsgId");
		WhereBuilder where = WhereBuilder.b("msgid", "=", msgid);
		TbChatMessages chatDb = null;
		try {
			// Attaches the linked chat info to the found row, and the update helpers above then
			// write this whole entity back. A DbException yields null.
			chatDb = db(myKey).findFirst(Selector.from(TbChatMessages.class).where(where));
			if (null != chatDb) {
				chatDb.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myKey, chatDb.msgid);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return chatDb;
	}

	/**
	 * 更新图片是否原图的标识
	 *
	 * @param myKey
	 * @param msgid
	 * @param isFull 是否为原图 true: 原图，false：非原图
	 */
	public static void updateMsgImageOriginal(String myKey, String msgid, boolean isFull) {
		LogUtils.threadCheck(LOGTAG, "updateMsgImageOriginal");
		try {
			TbChatMessages messages = getChatMessageByMsgId(myKey, msgid);
			if (messages != null) {
				// Changes only the original flag in memory, then writes the whole loaded entity
				// back; any exception is only logged.
				messages.original = isFull;
				db(myKey).update(messages);
			}
		} catch (Exception e) {
			LogUtils.d(e.toString());
		}
	}


	/**
	 * 对于指定客户获取对应未读消息条数
	 */
	public static long countForUnreadMsgsAllChatBypin(String myKey, String app_pin) {
		LogUtils.threadCheck(LOGTAG, "countForUnreadMsgsAllChatBypin");
		long count = 0;
		try {
			// Counts rows in state 1 for the pin as passed, without getFormattedMyPin, and skips
			// rows whose revokeStatus is 1. A null revokeStatus counts as not revoked.
			String sql = String.format("state = %d "
							+ " and app_pin = '%s' and ( revokeStatus is null or revokeStatus <> '%s' )  "
					, 1
					, escapeSql(app_pin), "1");
			count = db(myKey).count(Selector.from(TbChatMessages.class).expr(sql));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 获取未读总消息条数
	 */
	public static long countAllUnreadMessages(String myKey) {
		LogUtils.threadCheck(LOGTAG, "countAllUnreadMessages");
		long count = 0;
		try {
			// The same unread rule as the per customer count, but across every customer in this
			// account's database.
			String sql = String.format("state = %d   and ( revokeStatus is null or revokeStatus <> '%s' )  "
					, 1
					, "1");
			count = db(myKey).count(Selector.from(TbChatMessages.class).expr(sql));
			LogUtils.v("排查未读数问题", "1 myKey:" + myKey + ",count:" + count);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 修改单条消息的是否已被接待方阅读的状态
	 *
	 * @param myKey
	 * @param msgId   消息id
	 * @param readSts 消息已读标识
	 */
	public static void updateMsgReadStatus(String myKey, String msgId, int readSts) {
		LogUtils.threadCheck(LOGTAG, "updateMsgReadStatus");
		try {
			TbChatMessages messages = getChatMessageByMsgId(myKey, msgId);
			if (null != messages) {
				// Sets the read flag on one loaded message and writes it back; an unknown id is
				// only logged.
				messages.readStatus = readSts;
				db(myKey).update(messages);
				LogUtils.d(LOGTAG, "发送的消息已被读，id:" + msgId + "，myKey：" + myKey);
			} else {
				LogUtils.e(LOGTAG, "未找到这条消息，id:" + msgId + "，myKey：" + myKey);
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
	}

	/**
	 * 收到服务器返回mid之后刷新该mid及以前本人发出消息的已读状态
	 *
	 * @param pin
	 * @param mid
	 */
	public static List<TbChatMessages> updateMsgReadByMid(String myKey, String pin, long mid, int readSts) {
		LogUtils.threadCheck(LOGTAG, "updateMsgReadByMid");
		final String app_pin = LogicUtils.getFormattedMyPin(pin);
		final String formattedMyPin = LogicUtils.getFormattedMyPin(LogicUtils.getWaiterPinFromKey(myKey));
		// Selects this waiter's own sent messages to the customer (from2 equal to the formatted
		// waiter pin) with a nonzero mid at or below the given one, state other than 4 and 8, and
		// readStatus 0. For example, mid 120 matches rows with mid 100 and 120 but not 0 or 121.
		WhereBuilder where = WhereBuilder.b("app_pin", "=", app_pin).and("mid", "<=", mid).and("mid", "!=", 0)
				.and("from2", "=", formattedMyPin)
				.and("state", "<>", 4).and("state", "<>", 8)
				.and("readStatus", "=", 0);
		List<TbChatMessages> list = null;
		int  totalCount = 0;
		try {
			long nStartTime = System.currentTimeMillis();
			LogUtils.i("排查进入会话页面慢", "-10- 刷新已读状态，查找符合条件的数据 ");
			list = db(myKey).findAll(Selector.from(TbChatMessages.class).where(where));
			long nMidTime = System.currentTimeMillis();
			if (list != null && list.size() > 0) {
				LogUtils.i("排查进入会话页面慢", "-11- 查找完毕，条数： " + list.size() + "耗时：" + (nMidTime - nStartTime));
				for (TbChatMessages db : list) {
					db.readStatus = readSts;
					totalCount++;
				}
				// Only the readStatus column is written for the collected rows, so other fields
				// loaded with them are not saved again.
				db(myKey).updateAll(list, "readStatus");
				LogUtils.d(LOGTAG, "批量刷新未读数，app_pin:" + app_pin + ",mid:" + mid + ",刷新条数：" + totalCount);
			} else {
				LogUtils.d(LOGTAG, "未刷新未读数，app_pin:" + app_pin + ",mid:" + mid);
			}
			long nFinishUpdateTime = System.currentTimeMillis();
			LogUtils.i("排查进入会话页面慢", "-12- 更新完毕，条数： " + list.size() + "，耗时："
					+ (nFinishUpdateTime - nMidTime) + ",总耗时：" + (nFinishUpdateTime - nStartTime));

		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return null;
	}


	/**
	 * 聊天记录关键词搜索
	 *
	 * @param txtKey     搜索的关键词
	 * @param myKey     客服帐号
	 * @return 搜索结果
	 */
	public static List<TbChatMessages> searchChat(String myKey, String txtKey) {
		LogUtils.threadCheck(LOGTAG, "searchChat");
		if (TextUtils.isEmpty(txtKey) || TextUtils.isEmpty(myKey)) {
			return null;
		}
		List<TbChatMessages> list = null;
		try {
			// The key is escaped with DbUtils.sqliteEscape and the ESCAPE '/' clause makes '/' the
			// escape character of the pattern. The doubled %% signs in the format become single %
			// wildcards, so the key matches anywhere in the content, for example abc becomes
			// '%abc%'.
			String tempKey = DbUtils.sqliteEscape(txtKey);
			String likeOperator = " ESCAPE '/' ";
			// Only text type messages that are not in state 8 and not revoked are searched, newest
			// first, across all customers of the account.
			String  contentTemp= String.format("content LIKE '%%%s%%' %s AND state <> '%s' AND (revokeStatus isNULL OR revokeStatus <> '%s' ) AND ( type = '%s')  ORDER BY datetime DESC",
					tempKey, likeOperator,
					8,
					"1",
					"text");

			list = db(myKey).findAll(Selector.from(TbChatMessages.class).expr(contentTemp));
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return list;
	}
	/**
	 * 获取最后一条聊天记录(app_pin)
	 *
	 * @param mypin  本人pin(myKey)
	 * @param app_pin 对方pin
	 * @return
	 */
	public static TbChatMessages getLastChatMsg(String mypin, String app_pin) {
		LogUtils.threadCheck(LOGTAG, "getLastChatMsg");
		if (TextUtils.isEmpty(mypin) || TextUtils.isEmpty(app_pin)) {
			return null;
		}
		TbChatMessages chatDb = null;
		try {
			// The positional specifiers %1$s to %4$s fill the key, the pin, the excluded state 8
			// and the revoked flag. Rows are matched on the mypin column as well as the pin and
			// sorted newest first.
			String sql = String.format("mypin = '%1$s' AND app_pin = '%2$s' AND state <> '%3$s' AND (revokeStatus isNULL OR revokeStatus <> '%4$s' ) ORDER BY datetime DESC",
					escapeSql(mypin), escapeSql(app_pin),
					8,
					"1");
			// findFirst with limit 1 returns the newest matching row, or null when none matches or
			// the query fails.
			chatDb = db(mypin).findFirst(Selector.from(TbChatMessages.class).expr(sql).limit(1));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return chatDb;
	}

}
