/*
 * Stores and reads the group chat messages of one account; each method takes an account key, gets
 * its DbHandler through db() and works on the group message table, and some also write the chat
 * info table through ChatInfoHelper. Many statements are raw SQL built with String.format, with
 * text values passed through escape() before being put inside quotes; the rest use the
 * Selector/WhereBuilder query builder. Incoming messages come in through the two save overloads,
 * the list save or the queue-draining batch save, which skip duplicate msgids and then store chat
 * info with the message. The read side pages history by datetime and mid, builds a window around
 * an anchor message and counts unread rows. Most methods catch failures and return false, null, 0
 * or an empty list; findMessageByMsgId and the private searchAnchorHistory pass DbException on.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wcdb.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.entities.RoamItem;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.ReadStatusUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.processor.ReadStatusUpdateTask;
import jd.dd.waiter.util.LogUtils;

/**
 * 专用于操作数据库表【群消息】
 */
class GroupMessageHelper {
    private static final String LOGTAG = GroupMessageHelper.class.getSimpleName();
    
    /**
     * Looks up the DbHandler for the given account key on every call; nothing is cached in this
     * class, so each statement below resolves the handler again.
     */
    private static DbHandler db(String myKey) {
        return  DbHandler.getInstance(myKey);
    }

    /**
     * Doubles each single quote so the value can sit inside a '...' literal in the formatted SQL,
     * e.g. it's becomes it''s. Null passes through as null, and String.format then writes it as
     * the four letters null.
     */
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Returns one RoamItem per stored message of the conversation whose state is 1 or 5, in the
     * order the database yields them. Columns are read by position, so the select list and the
     * getInt/getString indices must change together; mid is read as an int into maxMid.
     */
    public static List<RoamItem> queryMessages(String myPin, String gid) {
    	LogUtils.threadCheck(LOGTAG, "queryMessages");
        
        String sql = String.format("select mid,app,datetime,sid,msgid from %s where gid = '%s' and (state = 1 or state = 5)",
                TableUtils.getTableName(TbGroupChatMessage.class),
                escape(gid));
        
        Cursor cursor = null;
        
        List<RoamItem> resultList = new ArrayList<RoamItem>();
        
        // Any failure during the query or the iteration is swallowed; the caller gets the rows
        // read so far, possibly an empty list, but never null.
        try {
            cursor = db(myPin).execQuery(sql);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while(cursor.moveToNext()) {
                            RoamItem roamItem = new RoamItem();
                            roamItem.maxMid = cursor.getInt(0);
                            roamItem.app    = cursor.getString(1);
                            roamItem.datetime = cursor.getString(2);
                            roamItem.sid    = cursor.getString(3);
                            roamItem.msgid = cursor.getString(4);
                            resultList.add(roamItem);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        } finally {
        	// Closing in finally releases the cursor even when reading fails partway through.
        	DbHandler.closeQuietly(cursor);
        }
        
        return resultList;
    }
    
    /**
     * Sets state 0 on the conversation's state-1 messages up to the largest rawMid in the list.
     * Returns false without touching the table when the list is null or empty, and false when the
     * update throws.
     */
    public static boolean updateMessageReadNotifyToREAD2(String myPin, String gid, ArrayList<Integer> rawMids){
    	LogUtils.threadCheck(LOGTAG, "updateMessageReadNotifyToREAD2");
    	boolean result = false;
    	if(rawMids == null || rawMids.isEmpty()){
    		return result;
    	}
    	
    	try {
    		// Only the maximum matters, because the update uses rawMid <= max: for [3, 9, 5] the
    		// loop ends with 9. If every entry is 0 or negative the bound stays 0. A null element
    		// throws on unboxing and makes the method return false.
    		int maxRawMid = 0;
    		for ( Iterator<Integer> iterator = rawMids.iterator(); iterator.hasNext(); ) {
    			Integer rawMid = iterator.next();
    			if(rawMid > maxRawMid){
    				maxRawMid = rawMid;
    			}
			}
    		
    		// The conversation id is matched against the reserve1 column here, not gid, and only
    		// rows in state 1 are changed, so rows in any other state keep theirs.
    		String sql = String.format("UPDATE %s SET state = %d WHERE  reserve1='%s' AND rawMid <= %d AND state = %d",
    				TableUtils.getTableName(TbGroupChatMessage.class),  
    				0, escape(gid) ,maxRawMid, 1);
    		db(myPin).execNonQuery(sql);
    		result = true;
		} catch (Exception e) {
			e.toString();
		}
    	
    	return result;
    }
    
    /**
     * Returns, for each gid, the largest mid stored for that conversation, skipping rows whose mid
     * is exactly 1000000000 and rows at or above 2000000000. Only DbException is caught; rows read
     * before that failure stay in the returned list.
     */
    public static ArrayList<MaxMidItem> getUnReadMsgByMaxMid(String myPin) {
    
        String sql = String.format(
                "select max(mid),gid from %s where  mid <> %d and mid < %d group by gid", 
                TableUtils.getTableName(TbGroupChatMessage.class), 
                1000000000L,
                2000000000 );
        
        Cursor cursor = null;
        
        ArrayList<MaxMidItem> msgList = new ArrayList<MaxMidItem>();
        try {
            cursor = db(myPin).execQuery(sql);
    
            if (cursor != null && cursor.getCount() > 0) {
    
                while (cursor.moveToNext()) {
                    MaxMidItem item = new MaxMidItem();
                    // Columns are found by name; SQLite names an aggregate result column after its
                    // expression text, which is why the lookup uses "max(mid)". A column that is
                    // not found leaves that field of the item unset.
                    int sender = cursor.getColumnIndex("gid");
                    if (sender >= 0) {
                        item.sender = cursor.getString(sender);
                    }
                    int id = cursor.getColumnIndex("max(mid)");
                    if(id >= 0) {
                        item.mid = cursor.getLong(id);
                    }
                    msgList.add(item);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            
        }  finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                }
            }
        } 
        return msgList;
    }
	
	/**
	 * Sets the given state on every message of one conversation, where the from argument is
	 * compared with gid, but only on rows now in state 1 or 10. Returns true once the statement
	 * runs, even if no row matched.
	 */
	public static boolean updateChatMessageStateByFrom(String myKey, String from, int state) {
        boolean success = false;
        
        try {
            String sql = String.format(
                    "UPDATE %s SET state = %d WHERE (state= 1 or state = 10 ) and gid ='%s'  ", TableUtils.getTableName(TbGroupChatMessage.class),
                    state, escape(from));
            db(myKey).execNonQuery(sql);
            success = true;
        } catch (Exception e) {
           e.toString();
        }
        
        return success;
    }
	
    /**
     * Returns up to maxLength messages of a conversation, newest first, at or before the given
     * datetime; an empty datetime drops the time bound. Ordering by mid after datetime breaks ties
     * between messages with the same timestamp. Returns null when the query fails.
     */
    public static List<TbGroupChatMessage> getChatMsgBEDateTime(String myPin, String gid, String datetime,int maxLength) {
        LogUtils.threadCheck(LOGTAG, "getChatMsgBEDateTime");
        List<TbGroupChatMessage> list = null;
        WhereBuilder wb = WhereBuilder.b("gid", "=", gid);
        if (!TextUtils.isEmpty(datetime)) {
            wb.and("datetime", "<=", datetime);
        }
        
        // The order and limit clauses are appended as raw expressions after the conditions, so
        // they must come after every and() call; maxLength is put into the limit as it is.
        wb.expr("order by datetime desc, mid desc");
        
        wb.expr("limit " + maxLength);
        
        Selector where = Selector.from(TbGroupChatMessage.class).where(wb);
        
        try {
            list = db(myPin).findAll(where);
        } catch (DbException e) {
            e.printStackTrace();
        }
        
    	return list;
	}	

	/**
	 * Stores a message from the protocol layer and returns the stored row, or null when the
	 * message is not one of the four handled types, when it is a duplicate with direction 2, or
	 * when the database save fails.
	 */
	public static TbGroupChatMessage saveChatMessage(String myKey, BaseMessage message) {
        LogUtils.threadCheck(LOGTAG, "saveChatMessage");
        
        TbChatMessages tbMessage = null;
        // Three protocol types carry the row object in body; down_chat_message builds it from the
        // account key instead. Whatever body is found is then used as a group message row.
        if(message instanceof chat_message) {
            tbMessage = ((chat_message) message).body;
        } else if(message instanceof down_chat_message) {
            down_chat_message downChatMessage = (down_chat_message) message;
            tbMessage = downChatMessage.fillTbChatMessage(myKey, message);
        } else if(message instanceof chat_message_43){
            tbMessage = ((chat_message_43) message).body;
        } else if(message instanceof staff_message){
            tbMessage = ((staff_message) message).body;
        }

        if(tbMessage == null) {
            return null;
        }
        TbGroupChatMessage tb = (TbGroupChatMessage) tbMessage;

        // direction 为 2 且库中已存在的消息不再保存
        if (2 == tb.direction && existChatMsg(myKey, tb)) {
            return null;
        }

        try {
            // Template processing runs before the row is written, so the stored content is the
            // processed form.
            MessageUtil.processTemplateMessage(tb);
            
            tb.myKey = myKey;

            // The waiter pin is taken from the account key; when it matches the sender, the
            // message is stored in state 0 unless it is already in state 8 or 2, e.g. state 1
            // becomes 0 while state 8 stays 8.
            String waiterPinFromKey = LogicUtils.getWaiterPinFromKey(myKey);
            if (tb.from2.equalsIgnoreCase(waiterPinFromKey)) { // 代表发送的消息
                if ( tb.state != 8 && tb.state != 2 ) {
                    tb.state = 0;
                }
            }
            
            try {
                db(myKey).saveBindingId(tb);
                // 保存会话
                if ( tb.chatinfo != null ) {
                    // The chat info takes this message's app_pin, datetime and msgid before it is
                    // saved, so it refers to the row just written.
                    tb.chatinfo.app_pin = tb.app_pin;
                    tb.chatinfo.datetime = tb.datetime;
                    tb.chatinfo.msgId = tb.msgid;
                    ChatInfoHelper.saveChatInfo(myKey, tb.chatinfo);
                }

                // 把存到数据库的主键id设置到message的dbId中
                message.dbId = tb.id;
            } catch (DbException e) {
                // A database failure is logged and makes the result null, which tells the caller
                // nothing was stored; message.dbId is then left as it was.
                LogUtils.e(LOGTAG, String.format("DbHelper.saveChatMessage() %s", e.toString()));
                LogUtils.log("=DD="+"数据库保存ChatMessage失败！id : " + tb.msgid + "uuid : "
                        + tb.uuid + Log.getStackTraceString(e) );
                tb = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return tb;
	}
	
	/**
	 * Stores a group message row as given and returns true only when it was written; a row whose
	 * msgid already exists is skipped and gives false, apart from the mid exception below. Unlike
	 * the protocol overload, the state of the account's own messages is not changed here.
	 */
	public static boolean saveChatMessage(String myKey, TbGroupChatMessage message) {
        LogUtils.threadCheck(LOGTAG, "saveChatMessage");

        boolean success = false;
        try {
            MessageUtil.processTemplateMessage(message);
            // The duplicate check runs before the write and is only logged at this point; the
            // decision to write is made below.
            boolean isTheSame = existChatMsg(myKey, message);
            if(isTheSame) {
                LogUtils.d("排查漫游丢失", myKey+"不进行存储|"+" 存在这条消息 id:"+message.msgid +"，content:"+ message.content
                        +"，mid:"+message.mid+"datetime:"+message.datetime);
            } else {
                LogUtils.d("排查漫游丢失", myKey+"开始存储|"+" 不存在这条消息 id:"+message.msgid +"，content:"+ message.content
                        +"，mid:"+message.mid+"datetime:"+message.datetime);
            }

            // mid 为 1000000000 的消息即使已存在也保存
            if(1000000000L == message.mid || !isTheSame) {
                message.myKey = myKey;
                db(myKey).saveBindingId( message );
                // 保存会话
                if ( message.chatinfo != null ) {
                    // Chat info is saved after the message and takes its app_pin, datetime and
                    // msgid.
                    message.chatinfo.app_pin = message.app_pin;
                    message.chatinfo.datetime = message.datetime;
                    message.chatinfo.msgId = message.msgid;
                    ChatInfoHelper.saveChatInfo(myKey, message.chatinfo);
                }

                success = true;
            }
        } catch (DbException e) {
            // Only DbException is caught here; any other exception leaves the method and, inside
            // saveChatMessageList, stops the loop before setTransactionSuccessful.
            LogUtils.log("=DD="+"数据库保存ChatMessage失败！id : " + message.msgid + "uuid : "
                    + message.uuid + Log.getStackTraceString(e));
        }

        return success;
    }
	
    /**
     * Saves a list of history messages into one conversation inside a single transaction, first
     * overwriting each message's gid with the given one. A DbException on one message is absorbed
     * by saveChatMessage and does not affect the others; any other exception skips
     * setTransactionSuccessful, so the transaction ends without being marked successful.
     */
    public static void saveChatMessageList(String myKey, String gid, List<TbGroupChatMessage> messages) {
        LogUtils.threadCheck(LOGTAG, "saveChatMessageList");
        try {
            db(myKey).beginTransaction();
            
            int index=1;
            for(TbGroupChatMessage message : messages) {
                message.gid         = gid;

                boolean b = saveChatMessage(myKey, message);
                LogUtils.d("DDChattingWG", "第"+index+"条漫游消息存入本地数据库 ===> "+b+"，message: " + message);
                ++index;
                
            }
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction sits in finally so the transaction begun above is always closed, even
            // when messages is null and the loop throws at once.
            db(myKey).endTransaction();
        }
    }
    
    /**
     * 添加或更新数据库中消息
     * @param messageQueue 待存入数据库消息的队列
     * @return  以小写app_pin为键的消息表
     */
    public static HashMap<String, TbGroupChatMessage> saveChatMessageBatch(BlockingQueue<TbGroupChatMessage> messageQueue, Vector<TbGroupChatMessage> secondMessages) {
        // Drains the queue with poll until it is empty and returns, keyed by lowercase app_pin,
        // one message per peer: the first message seen for that peer, replaced by any later stored
        // message with a larger mid. Each message is handled in its own try, so a failure is
        // logged and the loop goes on to the next one.
        LogUtils.threadCheck(LOGTAG, "saveChatMessageBatch");
        
        HashMap<String, TbGroupChatMessage> hashMap = new HashMap<String, TbGroupChatMessage>();
        try {

            while (true) {
                // poll does not block, so messages added after the queue runs empty are left for
                // the next call.
                TbGroupChatMessage  message = messageQueue.poll();
                if ( message == null ) {
                    break;
                }
                try {

                MessageUtil.processTemplateMessage(message);

                // Role 1 messages are never stored: they only claim a map slot for their peer if
                // none exists yet, and pass their role_message_mids to
                // updateMessageReadNotifyToREAD2 before the loop continues.
                if ( 1 == message.role ) {
                    if ( !hashMap.containsKey(message.app_pin.toLowerCase()) ) {
                        LogUtils.d(LOGTAG, "IncomeCharMsgProcessor-->>role is refresh unread count. find it");
                        hashMap.put(message.app_pin.toLowerCase(), message);
                    } else {
                        LogUtils.d(LOGTAG, "IncomeCharMsgProcessor-->>role is refresh unread count. not find it");
                    }
                    
                    ArrayList<Integer> rawMids = message.role_message_mids;
                    // 设置消息已读状态
                    updateMessageReadNotifyToREAD2( message.myKey, message.app_pin, rawMids );
                    continue;
                }
                // 已存在的消息只有来源为"unknown"时才更新
                TbGroupChatMessage msg = findMessageByMsgId( message.myKey, message.msgid);
                if ( null != msg ) {
                    if( TextUtils.equals("unknown", msg.msgSource) ) { // 从会话日志中保存的消息
                        message.id = msg.id;
                        LogUtils.d(LOGTAG, "进入会话页发现之前保存了sessionlog数据，需要需要更新：" + message.msgid);
                    }
                    else {
                        continue;
                    }
                }
                // 设置消息已读状态
                MessageUtil.setMessageReadState(message);

                // 每个app_pin只保留mid最大的消息
                TbGroupChatMessage record = hashMap.get(message.app_pin.toLowerCase());
                if (record == null) {
                    hashMap.put(message.app_pin.toLowerCase(), message);
                } else {
                    if (message.mid > record.mid) {
                        hashMap.put(message.app_pin.toLowerCase(), message);
                    }
                }

                String myPin = message.myKey;
                String targetAppPin = message.app_pin;
                ReadStatusUpdateTask.ChatThreadInfo chatThreadInfo = new ReadStatusUpdateTask.ChatThreadInfo(myPin, targetAppPin);
                // A maxMid at or above this message's mid stores it in state 0; e.g. maxMid 120
                // with mid 118 gives state 0, while mid 121 keeps the state set by
                // setMessageReadState.
                long maxMid = ReadStatusUtil.getMaxMid(chatThreadInfo);
                LogUtils.i(LOGTAG, "其他端已读标记 maxmid is : " + maxMid + "msgid = " + message.msgid + " chatThreadInfo = " + chatThreadInfo);
                if (maxMid >= message.mid) { // 其他端已读过的消息标记为已读
                    message.state = 0;
                }

                // The row is written and the foreground UI notified only while WaiterManager still
                // holds this account; otherwise the message may still be in the returned map but
                // is not stored.
                if ( WaiterManager.getInstance().contains( myPin )) {

                    saveOrUpdateChatMessage( message, myPin );

                    AppConfig.getInst().notifyForegroundChatUI( message );
                }
                } catch (Exception e) {
                    LogUtils.e(LOGTAG, "saveChatMessageBatch() " + message.msgid + " " + e.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
	}
    /**
     * Writes the message with saveOrUpdate inside a transaction on the handler of message.myKey;
     * saveChatMessageBatch copies an existing row's id into the message before calling this for
     * rows it replaces. lang is cleared before the write, so rows stored through this path carry
     * no language value.
     */
    public static void saveOrUpdateChatMessage(TbGroupChatMessage message, String myPin) {
		
		try {
		    message.lang = null;
		    db(message.myKey).beginTransaction();
		    db(message.myKey).saveOrUpdate(message);
		    db(message.myKey).setTransactionSuccessful();
		    LogUtils.d(LOGTAG, "saveOrUpdateChatMessage message was successsul->" + myPin + " " + message.toString());
		} catch (Exception e) {
		    // Failures are only logged; the method returns nothing, so callers cannot tell whether
		    // the row was written.
		    LogUtils.e(LOGTAG, String.format("Exception:DbHelper.saveOrUpdateChatMessage() %s", e.toString()));
		    LogUtils.log("saveOrUpdateChatMessage() "+"数据库保存ChatMessage失败！id : " + message.msgid + "uuid : "
		       + message.uuid  );
		} finally {
		    db(myPin).endTransaction();
		}
    }
    
    /**
     * 检查消息是否存在于数据库中
     */
    public static boolean existChatMsg(String myPin, TbGroupChatMessage message) {
        // Matches by msgid alone, across every conversation of the account. Query failures are
        // swallowed and count as not found, so a failing check lets callers go on to save the
        // message.
        LogUtils.threadCheck(LOGTAG, "existChatMsg");
        
        Cursor cursor = null;
        int rowCount = 0;
        
        String tableName = TableUtils.getTableName(TbGroupChatMessage.class);
        
        try {
            String sql =  String.format("SELECT id FROM %s WHERE msgid='%s'", tableName, escape(message.msgid) );
            cursor = db(myPin).execQuery(sql);

            LogUtils.d("DbHandler", "get chat_message cursor from existChatMsg...");
            
            rowCount = cursor != null ? cursor.getCount() : 0;
        } catch(Exception e) {
            e.toString();
        } finally {
            if ( cursor != null ) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                }
            }
        }
        
        return rowCount > 0;
    }

    /**
     * 检查会话中是否存在某条消息；id为空时按mid查找，两者均为空时视为存在
     */
    public static boolean isChatMsgExist(String myPin, String gid, String id, long mid) {
        LogUtils.threadCheck(LOGTAG, "isChatMsgExist");
        if (TextUtils.isEmpty(id) && mid == 0L) {
            return true;
        }
        // A non-empty id is matched against the id column and takes priority over mid; e.g. an
        // empty id with mid 42 looks for mid 42, while id "7" ignores mid. Either way the match is
        // limited to the given gid.
        WhereBuilder where = WhereBuilder.b("gid", "=", gid);
        if (TextUtils.isEmpty(id)) {
            where.and("mid", "=", mid);
        } else {
            where.and("id", "=", id);
        }
        boolean exist = false;
        try {
            // A null from findFirst means no match; a DbException is printed and also reported as
            // not existing.
            TbGroupChatMessage message = db(myPin).findFirst(Selector.from(TbGroupChatMessage.class).where(where));
            if (message != null) {
                exist = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return exist;
    }
    
    /**
     * Removes every group message and every chat info row of the account. The two deletes are not
     * in one transaction, so a failure in the second leaves the messages deleted while the method
     * returns false.
     */
    public static boolean deleteChatMessages(String myPin) {
        LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
        
        boolean success = false;
        try {
            db(myPin).deleteAll(TbGroupChatMessage.class);
            db(myPin).deleteAll(TbChatInfo.class);
            success = true;
        } catch (Exception e) {
        }
        
        return success;
    }
    
    /**
     * The same msgid condition is applied to the message table and the chat info table, so the
     * message and its chat info go together; any exception gives false.
     */
    public static boolean deleteChatMessages(String myPin, String msgId) {
        LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
        
        boolean success = false;
        try {
            WhereBuilder where = WhereBuilder.b("msgid", "=", msgId);
            db(myPin).delete(TbGroupChatMessage.class, where);
            db(myPin).delete(TbChatInfo.class, where);
            success = true;
        } catch (Exception e) {
        }
        
        return success;
    }

    /**
     * Removes the whole conversation: every message with this gid and every chat info row matched
     * by the same gid condition. Only DbException is caught here.
     */
    public static boolean deleteChatMessagesByCustomerId(String myPin, String gid) {
        LogUtils.threadCheck(LOGTAG, "deleteChatMessagesByCustomerId");
        
        boolean success = false;
        try {
            WhereBuilder where = WhereBuilder.b("gid", "=", gid);
            db(myPin).delete(TbGroupChatMessage.class, where);
            db(myPin).delete(TbChatInfo.class, where);
            success = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        
        return success;
    }
    
    /**
     * Deletes the messages whose msgid is in idList with one raw DELETE ... IN statement. Each id
     * is escaped first, and a null list is passed on as null to CommonUtil.makeToArrayString,
     * which is given the comma separator and the parentheses for the IN list. Unlike the single-id
     * overload, chat info rows are left in place. Any failure gives false.
     */
    public static boolean deleteChatMessages(String myPin, ArrayList<String> idList) {
        
        LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
        
        boolean success = false;
        
        try {
            ArrayList<String> escapedIds = null;
            if (idList != null) {
                escapedIds = new ArrayList<String>(idList.size());
                for (String id : idList) {
                    escapedIds.add(escape(id));
                }
            }
            String ids = CommonUtil.makeToArrayString(escapedIds, ",", "(", ")");
            String sql = String.format("DELETE FROM %s WHERE msgid IN %s", TableUtils.getTableName(TbGroupChatMessage.class), ids);
            db(myPin).execNonQuery(sql);
            
            success = true;
        } catch (Exception e) {
            success = false;
        }
        
        return success;
        
    }

    /**
     * 按msgid更新或保存消息，并保存其会话信息
     */
    public static boolean updateChatMessage(String myPin, TbGroupChatMessage message) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessage");
        boolean success = false;
        // The msgid lookup chooses between update and insert: copying the old id makes update hit
        // the existing row, so a message saved again with the same msgid replaces its earlier copy
        // instead of adding one.
        try {
            TbGroupChatMessage old = getChatMessageByMsgId(myPin, message.msgid);
            if (old != null) {
                message.id = old.id;
                db(myPin).update(message);
            } else {
                db(myPin).save(message);
            }
            // 保存会话
            if (message.chatinfo != null) {
                // Unlike the save methods, this path also copies myKey from the message into its
                // chat info.
                message.chatinfo.myKey = message.myKey;
                message.chatinfo.app_pin = message.app_pin;
                message.chatinfo.msgId = message.msgid;
                message.chatinfo.datetime = message.datetime;
                ChatInfoHelper.saveChatInfo(myPin, message.chatinfo);
            }
            success = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 更新消息的翻译内容
     */
    public static boolean updateChatMessageTranslateContent(String myPin, String msgId, String chatTranslateContent) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageTranslateContent");
        boolean success = false;
        // All three strings must be non-empty or nothing happens and false is returned. A msgid
        // with no stored row still gives true, because success is set whether or not a row was
        // found.
        if (!TextUtils.isEmpty(myPin) && !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(chatTranslateContent)) {
            try {
                TbGroupChatMessage message = getChatMessageByMsgId(myPin, msgId);
                if (message != null) {
                    message.chatTranslateContent = chatTranslateContent;
                    db(myPin).update(message);
                }
                success = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
    
    /**
     * 更新chat_message中字段"state"，不修改状态为3或8的消息
     * @param msgid
     * @param state
     */
    public static boolean updateChatMessageState(String myPin, String msgid, int state) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
        boolean success;
        
        try {
            // States 3 and 8 are excluded in the WHERE clause, so such rows keep their state; e.g.
            // setting 0 on a row in state 8 changes nothing yet still returns true.
            String sql = String.format(
                    "UPDATE %s SET state = %d WHERE msgid = '%s' AND state <> %d AND state <> %d", 
                    TableUtils.getTableName(TbGroupChatMessage.class), state, escape(msgid), 3, 8);
            db(myPin).execNonQuery(sql);
            
            success = true;
        } catch (Exception e) {
            e.toString();
            success = false;
        }
        
        return success;
    }
    
    /**
     * 更新chat_message中mid不大于指定值的消息的字段"state"，不修改状态为3或8的消息
     * @param gid
     * @param mid
     * @param state
     */
    public static boolean updateChatMessageState(String myPin, String gid, long mid, int state) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
        boolean success;
        
        try {
            // Every message of the conversation with mid up to and including the bound changes,
            // e.g. bound 50 updates mids 12 and 50 but not 51; states 3 and 8 are skipped as in
            // the single-message overload.
            String sql = String.format(
                    "UPDATE %s SET state = %d WHERE mid <= %d AND gid = '%s'  AND state <> %d AND state <> %d", 
                    TableUtils.getTableName(TbGroupChatMessage.class), state, mid, escape(gid), 3, 8);
            db(myPin).execNonQuery(sql);
            
            success = true;
        } catch (Exception e) {
            e.toString();
            success = false;
        }
        
        return success;
    }
    
    /**
     * 更新某条消息的状态、mid和时间
     * @param msgid
     * @param mid
     * @param state
     * @param datetime
     * @return
     */
    public static boolean updateChatMessageState(String myPin, String msgid, long mid, int state, String datetime) {
        
        LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
        
        boolean success;
        
        try {
            // Unlike the other overloads, this one changes the row whatever its current state and
            // also rewrites mid and datetime; a null datetime is stored as the text null, because
            // escape passes null through and String.format prints it.
            String sql = String.format(
                    "UPDATE %s SET state = %d,mid = %d,datetime = '%s' WHERE msgid = '%s'", 
                    TableUtils.getTableName(TbGroupChatMessage.class), state, mid, escape(datetime), escape(msgid));
            db(myPin).execNonQuery(sql);
            
            success = true;
        } catch (Exception e) {
            e.toString();
            success = false;
        }
        
        return success;
    }

    /**
     * 更新chat_message中字段"audioStatu"，并把"state"置为0
     * @param msgid 消息ID
     * @param audioState new audio state
     */
    public static boolean updateChatMessageAudioState(String myPin, String msgid, int audioState) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageAudioState");
        boolean success;
        
        try {
            // state is forced to 0 along with the new audio status, whatever the previous state
            // was.
            String sql = String.format(
                    "UPDATE %s SET state = %d,audioStatu = %d WHERE msgid = '%s'", 
                    TableUtils.getTableName(TbGroupChatMessage.class), 0, audioState, escape(msgid));
            db(myPin).execNonQuery(sql);
            success = true;
        } catch(Exception e) {
           e.toString();
           success = false;
        }
        
        return success;
    }
    
    /**
     * 通过msgid 更新localFilePath
     * @param msgid 消息ID
     * @param path new path
     */
    public static boolean updateChatMessageLocalFilePathByMsdId( String myPin, String msgid, String path) {
        boolean success;
        try {
            // A null path is written as the text null, since escape returns null and String.format
            // prints it inside the quotes.
            String sql = String.format( "UPDATE %s SET localFilePath = '%s' WHERE msgid = '%s'", 
                    TableUtils.getTableName(TbGroupChatMessage.class), escape(path), escape(msgid));
            db(myPin).execNonQuery(sql);
            success = true;
        } catch(Exception e) {
           success = false;
        }
        
        return success;
    }

    /**
     * 通过msgid 更新fileStatus
     * @param msgid 消息ID
     * @param fileStatus new file status
     */
    public static boolean updateChatMessageFileUploadStatus(String myPin, String msgid, String fileStatus) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageFileUploadStatus");
        boolean success;
        try {
            // fileStatus is stored as a quoted string, so a numeric status is kept as text.
            String sql = String.format("UPDATE %s SET fileStatus = '%s' WHERE msgid = '%s'",
                    TableUtils.getTableName(TbGroupChatMessage.class), escape(fileStatus), escape(msgid));
            db(myPin).execNonQuery(sql);
            success = true;
        } catch (Exception e) {
            e.toString();
            success = false;
        }
        return success;
    }
    
    /**
     * 获取聊天记录
     * @param gid           会话ID
     * @param type          消息"type"字段
     * @return
     */
    public static List<TbGroupChatMessage> getChatMessages(String myPin,
            String gid, String type) {
        // Returns every message of the conversation with the given type, oldest first by datetime
        // then mid. COLLATE NOCASE applies to the type comparison it follows, so TEXT and text
        // both match. Any failure gives null.
        LogUtils.threadCheck(LOGTAG, "getChatMessages");

        try {
            String expr = String
                    .format("gid='%s' and type='%s' COLLATE NOCASE order by datetime,mid",
                            escape(gid), escape(type));
            Selector selector = Selector.from(TbGroupChatMessage.class).expr(
                    expr);
            return db(myPin).findAll(selector);
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }
    
    
    /**
     * 获取聊天记录
     * @param myPin          我的pin
     * @param gid          用户的id
     * @param datetime      最远时间
     * @param mid           消息mid
     * @return
     */
    public static List<TbGroupChatMessage> getChatMessages2(String myPin,
            String gid, String datetime, long mid, String msgId) {
        // Pages backwards through a conversation ten messages at a time, newest first. With no
        // datetime it returns the ten latest; with a datetime and a positive mid, messages older
        // than that mid at or before the datetime; with mid 0 or less, messages at or before the
        // datetime other than msgId. Returns null when nothing matches.
        LogUtils.threadCheck(LOGTAG, "getChatMessages2");
        // Escaping runs before the null check below; escape keeps null as null, so a missing
        // datetime still picks the unbounded branch.
        gid = escape(gid);
        datetime = escape(datetime);
        msgId = escape(msgId);
        long times1 = System.currentTimeMillis();
        List<TbGroupChatMessage> chatMsgs = null ;
        try {

            String expr = null;
            if (datetime != null) {
                if (mid > 0) {
                    expr = String.format("gid = '%s' and mid < %d and datetime <= '%s' order by datetime desc , mid desc", 
                            gid, mid, datetime);
                } else {
                    expr = String.format("gid = '%s' and datetime <= '%s' and msgid <> '%s' order by datetime desc , mid desc", 
                            gid, datetime,msgId);
                }
            } else {
                expr = String.format("gid = '%s' order by datetime desc , mid desc", gid);
            }
            
            chatMsgs = db(myPin).findAll(
                            Selector.from(TbGroupChatMessage.class).expr(expr)
                                    .limit(10));
            
            if ( chatMsgs == null || chatMsgs.size() == 0) {
                return null;
            }
            
            for ( Iterator<TbGroupChatMessage> iterator = chatMsgs.iterator(); iterator.hasNext();) {
                TbGroupChatMessage tbGroupChatMessage = iterator.next();
                // isAnchorMsg is cleared on every row here; only the anchor path sets it to true.
                tbGroupChatMessage.isAnchorMsg = false;
            }
            
            long times2 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-2-  获取10条最近的聊天内容耗时 : " + ( times2 - times1 ) );
            long times3 = System.currentTimeMillis();
            
            if(chatMsgs != null && !chatMsgs.isEmpty()){
                for (TbGroupChatMessage msg : chatMsgs) {
                    // Chat info is fetched per row only when pid or orderId is positive, which
                    // keeps the extra lookups to messages that carry one of them.
                    if(msg.pid > 0 || msg.orderId > 0){
                        msg.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myPin, msg.msgid);
                    }
                }
            }
            
            long times4 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-3-  填充ChatInfo信息耗时 : " + ( times4 - times2 ) + ",总耗时：" + (times4 - times3) );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMsgs;
    }
    
    public static List<TbGroupChatMessage> getChatMsgWithAnchor(String myPin,
            String anchorMsgId) {
        // Builds a history window from the message with anchorMsgId: the anchor's conversation
        // from its datetime onward, topped up with older messages when fewer than ten are found,
        // with the anchor flagged and chat info filled. Returns null when the anchor is missing or
        // the window is empty; an exception after the search returns the list as it stood.
        LogUtils.threadCheck(LOGTAG, "getChatMsgWithAuthor");
        long times1 = System.currentTimeMillis();
        List<TbGroupChatMessage> chatMsgList = null;
        
        try {
            TbGroupChatMessage anchorTbChatMsg = findMessageByMsgId(myPin, anchorMsgId);
            if (anchorTbChatMsg == null) {
                LogUtils.e("ERROR: 获取聊天记录失败，锚点msg 不存在。auchor msg id ：" + anchorMsgId + ",myKey:" + myPin);
                return null;
            }
            chatMsgList = searchAnchorHistory(myPin, anchorTbChatMsg);
            if ( chatMsgList == null || chatMsgList.size() == 0) {
                LogUtils.e("ERROR: 搜索获取聊天记录失败，搜出结果为空。auchor msg id ：" + anchorMsgId + ",myKey:" + myPin);
                return null;
            }
            
            long times2 = System.currentTimeMillis();
            LogUtils.i("搜索获取聊天记录内容耗时 : " + ( times2 - times1 ));
     
            chatMsgList = postProcessAnchorMessageList( chatMsgList, myPin, anchorTbChatMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMsgList;
    }

    
    /**
     * Plain lookup by msgid that, unlike getChatMessageByMsgId, leaves chatinfo unset and passes
     * DbException to the caller; in saveChatMessageBatch that exception lands in the per-message
     * catch.
     */
    public static TbGroupChatMessage findMessageByMsgId(String myPin, String msgid) throws DbException {
        WhereBuilder where = WhereBuilder.b("msgid", "=", msgid);
        TbGroupChatMessage findFirst = db(myPin).findFirst(Selector.from(TbGroupChatMessage.class).where(where) );
        
        return findFirst;
    }

    /**
     * 搜索聊天历史
     * @param myPin
     * @param anchorTbChatMsg
     * @return
     * @throws DbException
     */
    private static List<TbGroupChatMessage> searchAnchorHistory(
            String myPin, 
            TbGroupChatMessage anchorTbChatMsg) throws DbException {
        // Fetches every message of the anchor's conversation at or after the anchor's datetime,
        // oldest first; the bound is inclusive, so the anchor itself is part of the result.
        String expr = String.format(Locale.getDefault(),
                "gid='%s' AND datetime >= '%s' ORDER BY datetime ASC , mid ASC", 
                escape(anchorTbChatMsg.gid), escape(anchorTbChatMsg.datetime));
        List<TbGroupChatMessage> chatMsgList = db(myPin).findAll(
                Selector.from(TbGroupChatMessage.class).expr(expr));
        
        if ( chatMsgList == null || chatMsgList.size() == 0) {
            return chatMsgList;
        }
        if ( chatMsgList.size() >= 10) {
            return chatMsgList;
        }
        
        
        // When fewer than ten are found, older messages fill the gap: 4 results give moreSize 6.
        // The extra query selects by the anchor's app_pin rather than gid, newest first, limited
        // to moreSize rows.
        int moreSize = 10 - chatMsgList.size();
        LogUtils.d("搜索获取聊天记录，搜出结果较少。补充搜索 moreSize：" + moreSize );
        
        String morExpr = String.format(Locale.getDefault(), 
                " app_pin='%s' AND datetime < '%s' ORDER BY datetime DESC , mid DESC", 
                escape(anchorTbChatMsg.app_pin), escape(anchorTbChatMsg.datetime));
        List<TbGroupChatMessage> moreList = db(myPin).findAll(Selector
                .from(TbGroupChatMessage.class).expr(morExpr).limit(moreSize));
        if ( moreList == null || moreList.size() == 0) {
            return chatMsgList;
        }
        
        // Inserting each extra row at the front reverses the descending result, so the list stays
        // oldest first: [m5, m4, m3] ends as m3, m4, m5 followed by the anchor window.
        for (TbGroupChatMessage tbChatMessages : moreList) {
            chatMsgList.add(0, tbChatMessages);
        }
        
        return chatMsgList;
        
    }
    
    /**
     * 对锚点消息进行处理【填充ChatInfo】【设置为isAnchorMsg】
     * @param chatMsgList
     * @param myPin
     * @param anchorTbChatMsg
     * @return
     */
    private static List<TbGroupChatMessage> postProcessAnchorMessageList(
            List<TbGroupChatMessage> chatMsgList, String myPin,
            TbGroupChatMessage anchorTbChatMsg) {
        for (TbGroupChatMessage iterator : chatMsgList) {
            // The anchor is found by comparing msgid, so any row sharing the anchor's msgid is
            // flagged, and every other row is set to false explicitly.
            iterator.isAnchorMsg = TextUtils.equals(iterator.msgid,anchorTbChatMsg.msgid);
            
            if(iterator.pid > 0 || iterator.orderId > 0){
                iterator.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myPin, iterator.msgid);
            }
        }

        return chatMsgList;
    }
    
    /**
     * 统计加载|刷新比该消息时间小的消息数
     * @param gid
     * @param datetime
     * @param mid
     * @param msgId
     * @return
     */
    public static long countForBeforeChatMessages(String myPin,
            String gid, String datetime, long mid, String msgId) {
        // Counts the rows getChatMessages2 would page through for the same arguments, using the
        // same conditions but without the limit of ten; e.g. 37 older messages count 37 while
        // getChatMessages2 returns ten of them. Returns 0 when counting fails.
        LogUtils.threadCheck(LOGTAG, "countForBeforeChatMessages");
        gid = escape(gid);
        datetime = escape(datetime);
        msgId = escape(msgId);
        
        try {
            String expr = null;
            if ( datetime != null ) {
                if ( mid > 0) {
                    
                    expr = String.format("gid = '%s' and mid < %d and datetime <= '%s' order by datetime desc , mid desc", 
                            gid, mid, datetime);
                    
                } else {
                    expr = String.format("gid = '%s' and datetime <= '%s' and msgid <> '%s' order by datetime desc , mid desc", 
                            gid, datetime,msgId);
                }
                
            } else {
                expr = String.format("gid = '%s' order by datetime desc , mid desc", gid);
            }

            return db(myPin).count(
                    Selector.from(TbGroupChatMessage.class).expr(expr));
        } catch (Exception e) {
            e.toString();
        }
        return 0;

    }
    
    /**
     * 将所有消息标记为已读
     * @return
     */
    public static boolean updateAllMsgRead(String myPin) {
        LogUtils.threadCheck(LOGTAG, "updateAllMsgRead");
        
        boolean success = false;
        String tableName = TableUtils.getTableName(TbGroupChatMessage.class);
        // Sets state 0 on every row of the table, whatever its current state or conversation; the
        // variant below limits this to rows in state 1.
        String sql = String.format("UPDATE %s SET state = %d ",
                tableName, 0);
        try {
            db(myPin).execNonQuery(sql);
            success = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        
        return success;
    }

    /**
     * 将所有未读(未读是state是1)消息标记为已读,之所以多加这段逻辑是因为updateAllMsgRead 会把一些不可见的消息都给改成已读了
     * @return
     */
    public static boolean updateAllMsgReadOnlyForUnreadState(String myPin) {


        LogUtils.threadCheck(LOGTAG, "updateAllMsgReadOnlyForUnreadState");
        
        boolean success = false;
        String tableName = TableUtils.getTableName(TbGroupChatMessage.class);
        // Only rows in state 1 change; rows in any other state, such as 3 or 8, keep theirs.
        String sql = String.format("UPDATE %s SET state = %d WHERE  state=%d",
                tableName, 0, 1);
        try {
            db(myPin).execNonQuery(sql);
            success = true;
        } catch (DbException e) {
            e.printStackTrace();
        }

        return success;
    }
    
    public static void updateMsgRevokeStatus(String myKey, String msgId, String revokeStatus, long revokeTime){
        // Read-modify-write: the row is loaded by msgid, its revoke fields are set and the whole
        // entity is updated; nothing happens if no row has this msgid.
        LogUtils.threadCheck(LOGTAG, "updateMsgRevokeStatus");
        
        try {
            TbGroupChatMessage message = getChatMessageByMsgId(myKey,msgId);
            if(message != null) {
                message.revokeStatus = revokeStatus;
                message.revokeTime = revokeTime;
                db(myKey).update(message);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息为msgid的TbChatMessages，如果不存在，则返回null
     * 
     * @param myKey
     * @param msgid
     * @return
     */
    public static TbGroupChatMessage getChatMessageByMsgId(String myKey, String msgid) {
        // Besides the row itself, the chat info stored under the same msgid is attached, which
        // costs a second query per call; findMessageByMsgId skips that step. A DbException is
        // printed and gives null.
        LogUtils.threadCheck(LOGTAG, "getChatMessageByMsgId");
        
        WhereBuilder where = WhereBuilder.b("msgid", "=", msgid);
        
        TbGroupChatMessage TbChatMessages = null;
        try {
            TbChatMessages = db(myKey).findFirst(Selector
                    .from(TbGroupChatMessage.class).where(where));
            
            if(TbChatMessages != null){
                TbChatMessages.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myKey, TbChatMessages.msgid);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        
        return TbChatMessages;
    }
    public static TbGroupChatMessage getChatMessageByMId(String myKey, String mid) {
        // Works like getChatMessageByMsgId but matches the mid column, given as a string; when
        // several rows share the mid, the first one found is returned.
        LogUtils.threadCheck(LOGTAG, "getChatMessageByMsgId");
        
        WhereBuilder where = WhereBuilder.b("mid", "=", mid);
        
        TbGroupChatMessage TbChatMessages = null;
        try {
            TbChatMessages = db(myKey).findFirst(Selector
                    .from(TbGroupChatMessage.class).where(where));
            
            if(TbChatMessages != null){
                TbChatMessages.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myKey, TbChatMessages.msgid);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        
        return TbChatMessages;
    }
    /**
     * Don't call this method in UI thread
     * @param myKey
     * @param msgId
     * @param isManualLoaded
     */
    public static void updateMsgImageOriginal(String myKey, String msgId, boolean isManualLoaded) {
        LogUtils.threadCheck(LOGTAG, "updateMsgImageOriginal");
        // Stores the original flag through a full entity update; a missing row is ignored and any
        // exception is only logged.
        try {
            TbGroupChatMessage message = getChatMessageByMsgId(myKey,msgId);
            if(message != null) {
                message.original = isManualLoaded;
                db(myKey).update(message);
            }
        } catch(Exception ee) {
            LogUtils.d(ee.toString());
        } 
    }
    
    /**
     * 统计某个会话中未撤回的未读消息数
     * @param myPin
     * @param enterPin
     * @return
     */
    public static long countForUnreadMsgsAllChatBypin(String myPin, String enterPin) {
        LogUtils.threadCheck(LOGTAG, "countForUnreadMsgsAllChatBypin");
        try {
            // enterPin is formatted with LogicUtils.getFormattedMyPin before being compared with
            // gid. The revokeStatus test needs the is null branch because in SQL NULL <> '1' is
            // not true, so rows with no revoke status would otherwise drop out of the count.
            String formattedMyPin = LogicUtils.getFormattedMyPin(enterPin);
            String expr = String
                    .format("state = %d  and gid = '%s' and ( revokeStatus is null or revokeStatus <> '%s' )  ",
                            1, escape(formattedMyPin), "1");
            return db(myPin).count(
                    Selector.from(TbGroupChatMessage.class).expr(expr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    
        return 0;
    }
    
    /**
     * 统计所有未撤回的未读消息数
     * 
     * @param myPin
     * @return
     */
    public static long countAllUnreadMessages(String myPin) {
        LogUtils.threadCheck(LOGTAG, "countAllUnreadMessages");

        long count = 0L;
        try {
            // Same unread and revoke conditions as the per-conversation count, but over every
            // conversation of the account; 0 on failure.
            String expr = String.format("state = %d   and ( revokeStatus is null or revokeStatus <> '%s' )  ",
                    1, "1");
            count = db(myPin).count(
                    Selector.from(TbGroupChatMessage.class).expr(expr));

            LogUtils.v("排查未读数问题", "1 myKey:" + myPin + ",count:" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 通过数据库统计所有的未读消息
     * @param myPin 客服pin
     * @param gids 需要统计的用户的ID列表
     * @return
     */
    public static long countAllUnreadMessagesByGids(String myPin, List<String> gids) {
        LogUtils.threadCheck(LOGTAG, "countAllUnreadMessages");

        long count = 0L;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("state = 1")
                .append(" AND ").append("( revokeStatus is null or revokeStatus <> '1' )");
            // A null or empty gids list adds no IN clause, so the count then covers every
            // conversation. For ["a", "b"] the condition ends with gid IN (  'a' , 'b'  ), each
            // gid escaped before it is quoted.
            if (null != gids && gids.size() > 0) {
                stringBuilder.append(" and gid IN ( ");
                for (int i = 0 ; i < gids.size(); i++) {
                    stringBuilder.append(" '").append(escape(gids.get(i))).append("' ");
                    if (i != gids.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                stringBuilder.append(" )");
            }
            count = db(myPin).count(
                    Selector.from(TbGroupChatMessage.class).expr(stringBuilder.toString()));
            LogUtils.v("排查未读数问题","1 myKey:"+myPin+",count:"+count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    
        return count;
    }
    


    /**
     * 更新消息可读状态
     * 
     * @param myPin
     * @param msgId
     */
    public static void updateMsgReadStatus(String myPin, String msgId,
            int readStatus) {
        LogUtils.threadCheck(LOGTAG, "updateMsgReadStatus");
        try {
            // readStatus is changed by loading the row by msgid and writing the whole entity back;
            // a missing row is only logged.
            TbGroupChatMessage message = getChatMessageByMsgId(myPin, msgId);
            if (message != null) {
                message.readStatus = readStatus;
                db(myPin).update(message);
                LogUtils.d(LOGTAG, "发送的消息已被读，id:" + msgId + "，myKey：" + myPin);
            } else {
                LogUtils.e(LOGTAG, "未找到这条消息，id:" + msgId + "，myKey：" + myPin);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 批量更新消息已读
     * @param myPin
     * @param gid
     * @param mid
     * @param readStatus
     * @return
     */
    public static List<TbGroupChatMessage> updateMsgReadByMid(String myPin, String gid, long mid,
            int readStatus) {
        LogUtils.threadCheck(LOGTAG, "updateMsgReadByMid");

        // The waiter pin is taken from the account key and formatted, then compared with from2 to
        // select messages sent by this account.
        String waiterPin = LogicUtils.getFormattedMyPin(LogicUtils
                .getWaiterPinFromKey(myPin));
        try {
            // Rows qualify when mid is nonzero and at most the bound, state is neither 4 nor 8,
            // and readStatus is still 0; e.g. bound 30 matches mids 10 and 30 but not 31 or 0.
            WhereBuilder where = WhereBuilder.b("gid", "=", gid)
                    .and("mid", "<=", mid).and("mid", "!=", 0)
                    .and("from2", "=", waiterPin)
                    .and("state", "<>", 4)
                    .and("state", "<>", 8)
                    .and("readStatus", "=", 0);
            long l1 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-10- 刷新已读状态，查找符合条件的数据 ");
            List<TbGroupChatMessage> chatMessageList = db(myPin).findAll(Selector
                    .from(TbGroupChatMessage.class).where(where));
            long l2 = System.currentTimeMillis();
            if (chatMessageList != null && chatMessageList.size() > 0) {
                
                LogUtils.i("排查进入会话页面慢", "-11- 查找完毕，条数： "
                        + chatMessageList.size() + "耗时：" + ( l2-l1 ));
                
                int i = 0;
                for (TbGroupChatMessage iterator : chatMessageList) {
                    iterator.readStatus = readStatus;
                    i++;
                }
                // Only the readStatus column is written back for the batch, so the other fields
                // loaded above are not rewritten.
                db(myPin).updateAll(chatMessageList, "readStatus");
                LogUtils.d(LOGTAG, "批量刷新未读数，gid:" + gid + ",mid:" + mid
                        + ",刷新条数：" + i);
                
            } else {
                LogUtils.d(LOGTAG, "未刷新未读数，gid:" + gid + ",mid:" + mid);
            }
            long l3 = System.currentTimeMillis();
            
            LogUtils.i("排查进入会话页面慢", "-12- 更新完毕，条数： "
                    + chatMessageList.size() + "，耗时：" + ( l3-l2 ) + ",总耗时：" + (l3-l1));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    /**
     * 
     * 搜索聊天记录
     * 
     * @param myPin
     * @param search
     * @return
     */
    public static List<TbGroupChatMessage> searchChat(String myPin, String search) {
        LogUtils.threadCheck(LOGTAG, "searchChat");
        
        // An empty search text or account key returns null before any query runs.
        if (TextUtils.isEmpty(search)){
            return null;
        }
        if (TextUtils.isEmpty(myPin)){
            return null;
        }
        
        try {
            //text是搜索的内容
            String expr = String.format(
                    "content LIKE '%%%s%%' %s AND state <> '%s' AND (revokeStatus isNULL OR revokeStatus <> '%s' ) AND ( type = '%s')  ORDER BY datetime DESC",
                    DbUtils.sqliteEscape(search), " ESCAPE '/' ",
                    8, "1", "text");
            List<TbGroupChatMessage> chatMsgs = db(myPin).findAll(Selector
                    .from(TbGroupChatMessage.class).expr(expr));
            return chatMsgs;
            
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    /**
     * 获取某一个会话的最后一条聊天内容
     * 
     * @param myPin
     * @param gid
     * @return
     */
	 public static TbGroupChatMessage getLastChatMsg(String myPin, String gid) {
        LogUtils.threadCheck(LOGTAG, "getLastChatMsg");
        
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(gid)){
            return null;
        }
        
        try {
            // The positional arguments fill in the account pin, gid, the excluded state 8 and
            // revoke status 1; the account pin is matched against the mypin column as well as
            // choosing the database. Returns the newest visible message by datetime, or null when
            // none exists, either key is empty or the query fails.
            String expr = String.format(
                    "mypin = '%1$s' AND gid = '%2$s' AND state <> '%3$s' AND (revokeStatus isNULL OR revokeStatus <> '%4$s' ) ORDER BY datetime DESC",
                    escape(myPin), escape(gid), 8, "1");
            TbGroupChatMessage msg = DbHandler.getInstance(myPin).findFirst(
                    Selector.from(TbGroupChatMessage.class).expr(expr).limit(1));
            return msg;
            
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

   
}
