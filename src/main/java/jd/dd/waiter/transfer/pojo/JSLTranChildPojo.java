package jd.dd.waiter.transfer.pojo;

import jd.dd.business.org.entities.OrgEntity;

/**
 * A waiter of a group in the transfer list: pin, app, nickname, avatar and how many customers
 * they serve now. Its id is the pin; its parent id is the group's id.
 */
public class JSLTranChildPojo extends JSLTranBasePojo {

    private String pin;
    private String app;
    private String nickname;
    private String avatar;
    private int receivingCount;

    public void fill(String groupId, OrgEntity.GroupBean.UsersBean user) {
        set_parentId(groupId);
        if (user == null) return;
        pin = user.getPin();
        app = user.getApp();
        nickname = user.getNickname();
        avatar = user.getAvatar();
        receivingCount = user.getReceivingCount();
        set_id(pin);
    }

    public String getPin() {
        return pin;
    }

    public String getApp() {
        return app;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getReceivingCount() {
        return receivingCount;
    }

    @Override
    public int _getType() {
        return 1;
    }
}
