/*
 * Keeps an in-memory map of group info keyed by gid and refreshes single entries from the network.
 * putGroupInfo and putGroupInfos fill the map. The two-argument getGroupInfo fetches one group
 * remotely, caches it, then notifies the listener registered through setGroupChatChangeListener,
 * which is held only weakly.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.waiter.v2.data.remote.GroupChatRequest;

public class ChatListModel {
    public interface GroupInfoChangeListener {
        void onGroupInfoChange(TbGroupInfo tbGroupInfo);
    }

    /**
     * Weak, so the model never keeps the listener alive; a collected listener simply gets no
     * callback.
     */
    private WeakReference<GroupInfoChangeListener> mWeakPreference;
    private Map<String, TbGroupInfo> mGroupInfoCache = new HashMap<>();

    public TbGroupInfo getGroupInfo(String gid) {
        if (TextUtils.isEmpty(gid)) return null;
        return mGroupInfoCache.get(gid);
    }

    public void putGroupInfos(List<TbGroupInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (TbGroupInfo tempGroupInfo : list) {
                putGroupInfo(tempGroupInfo);
            }
        }
    }

    public void putGroupInfo(TbGroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(groupInfo.gid)) {
            return;
        }

        String gid = groupInfo.gid;
        // A later entry with the same gid replaces the earlier one.
        mGroupInfoCache.put(gid, groupInfo);
    }

    public void getGroupInfo(String vKey, String gid) {
        GroupChatRequest.getGroupChatInfo(new NetCallBack<TbGroupInfo>() {
            @Override
            public void success(TbGroupInfo obj) {
                if (obj != null) {
                    putGroupInfo(obj);

                    // Assumes setGroupChatChangeListener was called before the response arrives,
                    // since the reference field itself is read without a null check.
                    GroupInfoChangeListener ls = mWeakPreference.get();
                    if (ls != null) {
                        ls.onGroupInfoChange(obj);
                    }
                }

            }

            // A failed request leaves the cache unchanged and notifies nobody.
            @Override
            public void fail(Exception e) {

            }


        }, vKey, gid);
    }

    public void setGroupChatChangeListener(GroupInfoChangeListener observer) {
        mWeakPreference = new WeakReference<>(observer);
    }
}
