package jd.dd.waiter.db;

import java.util.HashMap;

import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * Stores received messages of one kind of conversation (single chat: ChatDbService, group:
 * GroupMessageDbService). waitToNotify collects, per conversation, the newest message to announce.
 */
public interface ChatDbBusiness {

    /**
     * A refresh message (role ROLE_REFRESH_UNREAD): marks the listed messages read.
     */
    void dealWithRefresh(HashMap<String, TbChatMessages> waitToNotify, TbChatMessages message);

    /**
     * Stores a chat message (or updates the row it replaces).
     */
    void dealChatMessage(HashMap<String, TbChatMessages> waitToNotify, TbChatMessages message) throws DbException;
}
