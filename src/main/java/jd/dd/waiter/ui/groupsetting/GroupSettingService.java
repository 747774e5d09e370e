/*
 * Loads one group's profile and member list for the account key and group id fixed at
 * construction, and reports them through a single registered CallBack. getGroupInfo posts database
 * reads, then starts HTTP requests, then asks ServiceManager to send a group-info message. Each
 * source reports group info and members separately. The listener may therefore get each kind
 * twice, once from the local database and once from the network, in whatever order they arrive. No
 * request stores its results here; they are only handed to the listener.
 */
package jd.dd.waiter.ui.groupsetting;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupUserService;

public class GroupSettingService {

    private String                 myKey;
    private String                 mMyGroupId;

    public interface CallBack {
        public void queryGroupInfoSuccess(TbGroupInfo myGroup);

        public void queryGroupUserInfoSuccess(List<TbGroupUserInfo> groupUserList);
    }

    /**
     * Read when a result arrives, not when the request starts, so a listener set late still gets
     * later results; while it is null, results are dropped without notice.
     */
    private CallBack mCallback;

    public void setCallback(CallBack callback) {
        mCallback = callback;
    }

    public GroupSettingService(String key, String groupId) {
        myKey = key;
        mMyGroupId = groupId;

    }

    /**
     * Starts all fetches without waiting on any of them, so the caller learns of results only
     * through the listener.
     */
    public void getGroupInfo(){
        getFromDb();
        getFromNet();
        // The list holds just this one group id.
        ServiceManager.getInstance()
                .sendGetGroupInfoMessage(myKey, Arrays.asList(mMyGroupId), 2L);
    }

    /**
     * 群资料 群成员信息
     */
    private void getFromDb() {
        getGroupInfoFromDb();
        getGroupUserInfoFromDb();
    }

    /**
     * 取群资料群成员信息
     */
    public void getFromNet() {
        getGroupInfoFromNet();
        getGroupUserInfoFromNet();
    }

    /**
     * 获取DB 群资料信息
     */
    public void getGroupInfoFromDb() {
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<TbGroupInfo>() {

            @Override
            public TbGroupInfo doInBackground() throws Exception {
                // Only the key is checked here; an empty group id still reaches the query, unlike
                // the member lookup below, which checks both.
                if (TextUtils.isEmpty(myKey)) {
                    return null;
                }
                TbGroupInfo myGroupInfo = GroupInfoService.queryGroupInfo(myKey, mMyGroupId);

                return myGroupInfo;
            }

            @Override
            public void onSuccess(TbGroupInfo myGroupInfo) {
                // A missing row yields no callback, so the listener cannot tell an uncached group
                // from one whose read is still pending.
                if (null != myGroupInfo) {
                    if (null != mCallback) {
                        mCallback.queryGroupInfoSuccess(myGroupInfo);
                    }
                }
            }
        });
    }

    /**
     * 获取db 群成员
     */
    public void getGroupUserInfoFromDb() {
        ContentDatabaseManager.getInstance()
                              .post(myKey,
                                    new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {

                                        @Override
                                        public List<TbGroupUserInfo> doInBackground()
                                                throws Exception {

                                            if (TextUtils.isEmpty(myKey)
                                                    || TextUtils.isEmpty(mMyGroupId)) {
                                                return null;
                                            }

                                            List<TbGroupUserInfo> groupUserlist = GroupUserService
                                                    .queryGroupUsers(myKey, mMyGroupId);
                                            return groupUserlist;
                                        }

                                        @Override
                                        public void onSuccess(List<TbGroupUserInfo> groupUsreList) {
                                            if (null != groupUsreList) {
                                                if (null != mCallback) {
                                                    // An empty list is treated like no data, so a group
                                                    // with no stored members never reaches the listener
                                                    // from this path.
                                                    if (!groupUsreList.isEmpty()) {
                                                        mCallback.queryGroupUserInfoSuccess(groupUsreList);
                                                    }
                                                }
                                            }
                                        }
                                    });
    }

    /**
     * 取群信息
     */
    private void getGroupInfoFromNet() {
        NetCallBack<TbGroupInfo> callback = new NetCallBack<TbGroupInfo>() {
            @Override
            public void success(TbGroupInfo groupInfo) {
                // Only a reply whose code equals "0" is passed on; any other code is dropped just
                // like a null body.
                if (null != groupInfo && null != mCallback
                    && TextUtils.equals("0", groupInfo.code)) {

                    mCallback.queryGroupInfoSuccess(groupInfo);
                }
            }

            // Failures are ignored, so whatever the database path delivered stays the listener's
            // latest group info.
            @Override
            public void fail(Exception e) {
            }
        };
        THttpChatRequest.getInstance()
                        .getChatGroups(callback, myKey, mMyGroupId);
    }

    /**
     * 取群成员信息
     */
    private void getGroupUserInfoFromNet() {
        NetCallBack<List<TbGroupUserInfo>> callback = new NetCallBack<List<TbGroupUserInfo>>() {
            @Override
            public void success(List<TbGroupUserInfo> groupUserList) {
                if (null != groupUserList && null != mCallback) {
                    // Same rule as the database path: null or empty lists never reach the
                    // listener.
                    if (!groupUserList.isEmpty()) {
                        mCallback.queryGroupUserInfoSuccess(groupUserList);
                    }
                }
            }

            // Errors are ignored here as well; the listener is never told that the member request
            // failed.
            @Override
            public void fail(Exception e) {
            }
        };
        THttpChatRequest.getInstance()
                        .getChatMembers(callback, myKey, mMyGroupId);
    }

}
