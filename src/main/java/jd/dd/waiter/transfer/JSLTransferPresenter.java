/*
 * Lets the user pick a transfer target from one of two lists, loaded from the network. One list is
 * the organization's groups with their online members, fetched by getOrgOnline. The other is
 * outside venders, fetched by getOutVender. Each request goes through OrgRequest using a pin and
 * app id taken from the same key. The response is converted into pojos, and the view gets one flat
 * List<Object> through onSucceed, or an error string through onFailed. The two responses use
 * different success codes: 0 for the organization list and 1 for the vender list.
 */
package jd.dd.waiter.transfer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.business.org.OrgRequest;
import jd.dd.business.org.entities.OrgEntity;
import jd.dd.business.org.entities.OutsideVenderEntity;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.transfer.pojo.JSLTranChildPojo;
import jd.dd.waiter.transfer.pojo.JSLTranGroupPojo;
import jd.dd.waiter.transfer.pojo.JSLTranOutsidePojo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.base.AbstractPresenter;

/**
 * 转接 加载组织架构 数据
 *
 */
public class JSLTransferPresenter extends AbstractPresenter<JSLTransferContract.View> implements JSLTransferContract.Presenter {

    public JSLTransferPresenter(JSLTransferContract.View view) {
        super(view);
    }

    @Override
    public void getOrgOnline(String key, String code, String sign) {
        requestInnerWaiterList(key, code, sign);
    }

    @Override
    public void getOutVender(String key, int vender, int showall) {
        requestOutVender(key, vender, showall);
    }

    private void requestOutVender(String key, int vender, int showall) {
        // The waiter pin and app id both come from the one key, so the key must hold both.
        OrgRequest.getOutsideVender(LogicHelper.getWaiterPinFromKey(key), LogicHelper.getWaiterAppIdFromKey(key),
                vender, showall, new HttpCallBack<OutsideVenderEntity>() {
                    @Override
                    public void onSucceed(OutsideVenderEntity entity) {
                        handleOutVenderSucceed(entity);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        onRequestFailure("ner_error!", e);
                    }
                });
    }

    /**
     * A null entity reports "error", and any code other than 1 forwards the server message.
     * Otherwise each DataBean becomes a JSLTranOutsidePojo. A null data wrapper or an empty list
     * still reaches onSucceed, as an empty list.
     */
    private void handleOutVenderSucceed(OutsideVenderEntity entity) {
        if (entity == null) {
            onRequestFailure("error", null);
            return;
        }
        if (entity.getCode() != 1) {
            onRequestFailure(entity.getMsg(), null);
            return;
        }
        List<Object> mlist = new ArrayList<>();
        // Guards against a missing data wrapper before reading its inner list.
        List<OutsideVenderEntity.Data.DataBean> list = entity.getData() == null ? null : entity.getData().getData();
        if (list != null && list.size() > 0) {
            for (OutsideVenderEntity.Data.DataBean bean : list) {
                JSLTranOutsidePojo outsidePojo = new JSLTranOutsidePojo();
                outsidePojo.convert(bean);

                mlist.add(outsidePojo);
            }
        }
        mView.onSucceed(mlist);
    }

    /**
     * 转接 加载组织架构 数据
     */
    private void requestInnerWaiterList(String key, String code, String sign) {
        OrgRequest.getOrgOnline(LogicHelper.getWaiterPinFromKey(key), LogicHelper.getWaiterAppIdFromKey(key), code, sign, new HttpCallBack<OrgEntity>() {
            @Override
            public void onSucceed(OrgEntity entity) {
                onRequestSucceed(entity);
            }

            @Override
            public void onFailure(Exception e) {
                onRequestFailure("ner_error!", e);
            }
        });
    }

    /**
     * Success for the organization response is code 0, unlike the vender response, where success
     * is code 1.
     */
    private void onRequestSucceed(OrgEntity orgEntity) {
        if (orgEntity == null) {
            onRequestFailure("error", null);
        } else if (orgEntity.getCode() != 0) {
            onRequestFailure(orgEntity.getMsg(), null);
        } else {
            realRequestSucceed(orgEntity.getData());
        }
    }

    /**
     * Flattens groups into one list in which each group row is followed by its online members. For
     * example, group 5 with users whose presence is chat, away and chat gives [group5, user1,
     * user3], with an online count of 2. A null or empty input still calls onSucceed, with an
     * empty list.
     */
    private void realRequestSucceed(List<OrgEntity.GroupBean> mlist) {
        List<Object> results = new ArrayList<>();
        if (CollectionUtils.isListEmpty(mlist)) {
            mView.onSucceed(results);
            return;
        }
        for (OrgEntity.GroupBean child : mlist) {
            JSLTranGroupPojo groupPojo = new JSLTranGroupPojo();
            // The same string id is passed to the group and to each of its children, tying the
            // member rows to their group.
            String groupId = String.valueOf(child.getGroupId());
            groupPojo.fill(groupId, child);

            results.add(groupPojo);

            // A group with no users is still listed, but setOnlineMemberCount is never called for
            // it.
            if (CollectionUtils.isListEmpty(child.getUsers())) {
                continue;
            }
            int num = 0;
            for (OrgEntity.GroupBean.UsersBean orgEntities : child.getUsers()) {
                JSLTranChildPojo childPojo = new JSLTranChildPojo();
                // The child is filled before the presence check, so a non-chat user's pojo is
                // built and then dropped.
                childPojo.fill(groupId, orgEntities);

                // 过滤忙碌状态
                if (!TextUtils.equals(orgEntities.getPresence(), "chat")) {
                    continue;
                }
                num += 1;
                results.add(childPojo);
            }
            // Set after the loop because only users whose presence is "chat" are counted.
            groupPojo.setOnlineMemberCount(num);
        }

        mView.onSucceed(results);
    }

    /**
     * The exception is ignored and only the message is forwarded, and nothing is shown if the view
     * is already gone.
     */
    private void onRequestFailure(String error, Exception e) {

        if (mView != null) {
            mView.onFailed(error);
        }
    }
}
