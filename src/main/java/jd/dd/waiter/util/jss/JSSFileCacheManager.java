/*
 * Keeps one process-wide registry of chat messages being uploaded and a second of those being
 * downloaded, each keyed by message id. getInst lazily creates the shared instance, and each map
 * is created on its first add. Until then, lookups return null, removals do nothing and sizes are
 * 0. Adding a message whose id is already present replaces the earlier entry.
 */
package jd.dd.waiter.util.jss;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * JSS文件上传、下载时的文件Cache管理
 */
public class JSSFileCacheManager {

    private static JSSFileCacheManager instance;

    private Map<String, TbChatMessages> uploadList;
    private Map<String, TbChatMessages> downloadList;

    /**
     * Synchronized so concurrent first calls create a single instance; the map methods below are
     * not synchronized.
     */
    public synchronized static JSSFileCacheManager getInst() {
        if (instance == null) {
            instance = new JSSFileCacheManager();
        }
        return instance;
    }


    /**
     * 添加上传的消息
     */
    public void addUploadItem(TbChatMessages object) {
        if (uploadList == null) {
            uploadList = new HashMap<>();
        }
        // A null object throws here on object.msgid, while removeUploadItem ignores null.
        uploadList.put(object.msgid, object);
    }

    /**
     * 移除上传的消息
     */
    public void removeUploadItem(TbChatMessages object) {
        if (object != null && uploadList != null) {
            uploadList.remove(object.msgid);
        }
    }

    /**
     * 根据消息id查找此消息是否正在上传中
     */
    public TbChatMessages findUploadItem(String msgId) {
        // A null or empty id returns null without consulting the map.
        if (!TextUtils.isEmpty(msgId) && uploadList != null) {
            return uploadList.get(msgId);
        }
        return null;
    }

    /**
     * @return 正在上传的数量
     */
    public int uploadListSize() {
        if (uploadList != null) {
            return uploadList.size();
        }
        return 0;
    }

    /**
     * Returns the live map, or null before the first add; changes made through it alter the
     * registry.
     */
    public Map<String, TbChatMessages> getUploadList() {
        return uploadList;
    }



    //--------------------------------下载------------------------------------------//


    /**
     * 添加下载的消息
     */
    public void addDownloadItem(TbChatMessages object) {
        if (downloadList == null) {
            downloadList = new HashMap<>();
        }
        // Same keying as uploads: the message's msgid, replacing any entry with that id.
        downloadList.put(object.msgid, object);
    }

    /**
     * 移除下载的消息
     */
    public void removeDownloadItem(TbChatMessages object) {
        if (object != null && downloadList != null) {
            downloadList.remove(object.msgid);
        }
    }

    /**
     * 根据消息id查找此消息是否正在下载
     */
    public TbChatMessages findDownloadItem(String msgId) {
        if (!TextUtils.isEmpty(msgId) && downloadList != null) {
            return downloadList.get(msgId);
        }
        return null;
    }

    /**
     * @return 正在下载的数量
     */
    public int downloadListSize() {
        if (downloadList != null) {
            return downloadList.size();
        }
        return 0;
    }

    /**
     * Returns the live map, or null if no download was ever added.
     */
    public Map<String, TbChatMessages> getDownloadList() {
        return downloadList;
    }

}
