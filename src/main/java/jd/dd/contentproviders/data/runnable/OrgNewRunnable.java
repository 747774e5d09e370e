/*
 * Turns an organisation-tree download into rows for the group, user and group-user tables of the
 * owner's database. The body is read as at most three levels: the root group, its child groups and
 * their sub-groups. Each group is saved with its parent's id, and user lists are read only from
 * the third level. doInBackgroundSafe gathers everything into three lists, skipping duplicate
 * users and group-users by entity equality. updateBatch then writes groups, users and group-users
 * in that order and times each step. The writes run inside a batch opened on the group and user
 * URIs and closed in a finally through endBatchOperationWithoutNotification, and onSuccess logs
 * the total time from the start recorded in doInBackgroundSafe.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.GroupService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.waiter.util.LogUtils;

public class OrgNewRunnable extends BaseDataRunnable {
    /**
     * Written at the top of doInBackgroundSafe and read by onSuccess for the elapsed-time log.
     */
    long start;
    private down_org_new.Body mBody;
    private Uri mGroupUri;
    private Uri mUserUri;
    private Uri mGroupUserUri;
    /**
     * Used to build user and group-user entities; the same value is also passed to the superclass.
     */
    private String mAppType;

    public OrgNewRunnable(Context context, String myKey, String appType, down_org_new.Body body) {
        super(context, myKey, appType);
        TAG = OrgNewRunnable.class.getSimpleName();
        mBody = body;
        // All three URIs come from the owner derived from getMyKey at construction, so they stay
        // fixed for this instance.
        mUserUri = DD.User.contentUri(LogicUtils.databaseOwner(getMyKey()));
        mGroupUri = DD.Group.contentUri(LogicUtils.databaseOwner(getMyKey()));
        mGroupUserUri = DD.GroupUser.contentUri(LogicUtils.databaseOwner(getMyKey()));
        mAppType = appType;
    }

    @Override
    protected boolean check() {
        // Returns false when there is no body, so there is nothing to save.
        return mBody != null;
    }

    @Override
    public void onSuccess(Object result) {

        long endtime = System.currentTimeMillis();
        LogUtils.e(TAG, getMyKey() + ", OrgNewRunnable time:" + (endtime - start));
    }

    @Override
    protected Object doInBackgroundSafe(String myKey) {
        start = System.currentTimeMillis();
        ContentProviderDecorator updateBatch = ContentProviderUtils.startBatchOperation(getContext(), mGroupUri, mUserUri);
        try {
        List<GroupEntity> groupValues = new ArrayList<>();
        ArrayList<UserEntity> userValues = new ArrayList<>();
        ArrayList<GroupUserEntity> groupUserValue = new ArrayList<>();

        // The root gets a null parent id, which leaves the parent field unset in putGroupValue.
        GroupEntity groupEntity = putGroupValue(mBody, myKey, null);
        groupValues.add(groupEntity);
        String groupId = String.valueOf(mBody.groupId);

        // Example: root 10 has child 11, and 11 has sub-groups 12 and 13. This yields groups 10,
        // 11 (parent 10), 12 and 13 (both parent 11), and only the users of 12 and 13 are
        // collected.
        if (mBody.groups != null && mBody.groups.size() > 0) {
            for (down_org_new.Body body : mBody.groups) {
                groupEntity = putGroupValue(body, myKey, groupId);
                groupValues.add(groupEntity);
                String id = String.valueOf(body.groupId);
                // A child without sub-groups adds only its own group row.
                if (body.groups == null) {
                    continue;
                }
                for (down_org_new.Body subBody : body.groups) {


                    groupEntity = putGroupValue(subBody, myKey, id);
                    groupValues.add(groupEntity);

                    putUserValue(subBody.users, myKey, userValues);

                    putGroupUserValue(subBody.users, myKey, groupUserValue);
                }
            }
        }

        // The call sits inside the try, so the batch is still closed if one of the service calls
        // throws.
        updateBatch(myKey, groupValues, userValues, groupUserValue);

        } finally {
            ContentProviderUtils.endBatchOperationWithoutNotification(updateBatch, mGroupUri, mUserUri);
        }
        return null;
    }

    /**
     * Each service call is timed on its own: the three debug lines give list size and milliseconds
     * per step, and the last gives the total across all three.
     */
    private void updateBatch(String myKey, List<GroupEntity> groupValues, List<UserEntity> userValues, List<GroupUserEntity> groupUserValue) {
        long start = System.currentTimeMillis();
        GroupService.safeUpdateBatch(getContext(), myKey, groupValues);
        long end = System.currentTimeMillis();
        LogUtils.d(TAG, groupValues.size() + ", GroupService:" + (end - start));

        UserService.safeUpdateBatch(getContext(), myKey, userValues);
        long end2 = System.currentTimeMillis();
        LogUtils.d(TAG, userValues.size() + ", UserService:" + (end2 - end));

        GroupService.safeUpdateBatchGroupUser(getContext(), myKey, groupUserValue);
        long end3 = System.currentTimeMillis();
        LogUtils.d(TAG, groupUserValue.size() + ", GroupUserService:" + (end3 - end2));

        LogUtils.d(TAG, "all:" + (end3 - start));
    }

    /**
     * Builds one group entity from a tree node. groupId and version are turned into strings, and
     * the parent id is set only when it is non-empty, so the root keeps the entity's default
     * parent.
     */
    private GroupEntity putGroupValue(down_org_new.Body body, String myKey, String parentId) {
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.setMyKey(myKey);
        groupEntity.setGroupId(String.valueOf(body.groupId));
        groupEntity.setGroupName(body.groupName);

        groupEntity.setGroupType(body.groupType);
        groupEntity.setVersion(String.valueOf(body.version));
        if (!TextUtils.isEmpty(parentId)) {
            groupEntity.setParentGroupId(parentId);
        }
        return groupEntity;
    }

    private void putUserValue(List<down_org_new.Body.User> users, String myKey, List<UserEntity> userValues) {
        if (users == null) {
            return;
        }
        if (userValues == null) {
            return;
        }
        UserEntity userEntity;
        for (down_org_new.Body.User user : users) {
            userEntity = new UserEntity(myKey, user.pin, mAppType);
            userEntity.setNickname(user.nickname);
            // A user listed in several sub-groups is added once, as judged by UserEntity's equals.
            if (!userValues.contains(userEntity)) {
                userValues.add(userEntity);
            }

        }
    }

    private void putGroupUserValue(List<down_org_new.Body.User> users, String myKey, List<GroupUserEntity> groupUserValue) {
        if (users == null) {
            return;
        }
        if (groupUserValue == null) {
            return;
        }
        GroupUserEntity entity;
        for (down_org_new.Body.User user : users) {
            entity = new GroupUserEntity(myKey);
            entity.fillFromOrgNew(user, mAppType);
            // A repeated membership, as judged by GroupUserEntity's equals, is dropped and logged
            // with its pin, group id and key so duplicates in the download can be traced.
            if (!groupUserValue.contains(entity)) {
                groupUserValue.add(entity);
            } else {
                LogUtils.w(TAG, "putGroupUserValue repeat:" + entity.getAppPin() + ",groupId:" + entity.getGroupId() + ",myKey:" + entity.getMyKey());
            }
        }
    }
}
