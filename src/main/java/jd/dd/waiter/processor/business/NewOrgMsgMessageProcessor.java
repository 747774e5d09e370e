/*
 * Handles a global organization update by saving the new structure and refreshing contact cards
 * for the people in it. The receiver's pin and app form the workbench key, which is also the queue
 * key when OrgNewRunnable is posted to ContentDatabaseManager. The same body is then walked to
 * gather unique user pins, which are requested from ServiceManager in get_card batches of up to
 * ten. Finally, a local broadcast reports the group id. The time tracker event is closed as soon
 * as the packet arrives, before any of this work.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.OrgNewRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.TimeTracker;

/**
 * 全局组织机构的组织更新处理
 */
public class NewOrgMsgMessageProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "org_new");
    }

    @Override
    public void process(final BaseMessage packet) {
        if (packet instanceof down_org_new) {
            // pickOutMyPin reads packet.to.pin, so packet.to must be non-null in this branch.
            final String pin = pickOutMyPin(packet);
            String app = packet.to.app;
            final String myKey = LogicUtils.formatWaiterKey(pin, app);
            // 拿到总实验组织结构Id，并记录下来
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_TOP_EST_GROUP_ID);

            // save group root
            down_org_new.Body body = ((down_org_new) packet).body;
            // The runnable is built even when body is null; only the card refresh and the
            // broadcast skip a null body.
            OrgNewRunnable orgNewRunnable = new OrgNewRunnable(context, pin, app, body);
            ContentDatabaseManager.getInstance().post(myKey, orgNewRunnable);

            // 获取组织机构里面的所有人员信息
            getUserInfoByOrgNew(myKey, body);

            if (body != null) {
                BCLocaLightweight.notifyOrganizationUpdate(context, body.groupId);
            }
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // The receiving side of the packet is treated as the local account.
        return packet.to.pin;
    }

    /**
     * 拉全局组织机构，需要做人员信息的更新
     */
    private void getUserInfoByOrgNew(String myKey, down_org_new.Body body) {
        // 在这里进行组织机构的人员User信息的更新
        if (body == null) {
            return;
        }

        LogicUtils.getWaiterPinFromKey(myKey);
        String waiterApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        // 过滤下PIN，去掉反复的
        HashMap<String, get_card.Body> users = new HashMap<>();
        ArrayList<get_card.Body> temp = new ArrayList<>(10);

        // Walks exactly two levels, top groups then their subgroups. Users on a top group itself
        // or below the second level are not collected. body.groups must be non-null or the loop
        // throws; a top group without subgroups is skipped.
        for (down_org_new.Body group : body.groups) {
            if (group == null || group.groups == null) {
                continue;
            }

            for (down_org_new.Body item : group.groups) {
                if (item == null) {
                    continue;
                }

                List<down_org_new.Body.User> lst = item.users;
                if (lst == null || lst.size() <= 0) {
                    continue;
                }

                for (down_org_new.Body.User user : lst) {
                    // user must be non-null, because its pin is read directly.
                    get_card.Body get_body = new get_card.Body();
                    get_body.pin = user.pin;
                    get_body.app = waiterApp;
                    if (!users.containsKey(get_body.pin)) {
                        users.put(get_body.pin, get_body);
                    }
                }
            }
        }

        // 分批每次发送10个
        for (Map.Entry<String, get_card.Body> entry : users.entrySet()) {
            temp.add(entry.getValue());
            if (temp.size() >= 10) {
                ServiceManager.getInstance().sendGetCard(myKey, temp);
                // The same list object is cleared and reused after each send, so any reference
                // sendGetCard keeps to it would see later batches.
                temp.clear();
            }
        }

        // Sends the remainder when the count is not a multiple of ten; an empty map sends nothing.
        if (temp.size() > 0) {
            ServiceManager.getInstance().sendGetCard(myKey, temp);
        }
    }
}
