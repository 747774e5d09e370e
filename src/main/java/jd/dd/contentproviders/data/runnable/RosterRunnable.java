/*
 * Saves one roster entry from a set-roster message as a user row through UserDao; check stops the
 * work when the body is null.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.network.tcp.protocol.down.down_set_roster;

public class RosterRunnable extends BaseDataRunnable {

    private down_set_roster.Body mBody;

    public RosterRunnable(Context context, String myKey, String appType, down_set_roster.Body value) {
        super(context, myKey, appType);
        mBody = value;
    }

    @Override
    protected boolean check() {
        return mBody != null;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    protected Object doInBackgroundSafe(String myKey) {
        // 保存到数据库
        UserEntity user = new UserEntity(myKey);
        user.fillSetRoster(user, mBody);
        // A single insert-or-update per message, with no batch around it, unlike the list-based
        // runnables.
        UserDao.insertOrUpdate(getContext(), user);
        return null;
    }

}
