/*
 * Handles "get_rosters" replies. After ending the roster timer, it queues a RostersRunnable to
 * store the body. It then updates the receiving waiter's in-memory user cache with each roster's
 * note, and finally notifies local listeners with the label id and body. The cache update and the
 * notification are skipped when the roster list or the waiter is missing, though the storage task
 * is already posted by then.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.runnable.RostersRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

public class GetRostersMessageProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_rosters");
    }

    @Override
    public void process(BaseMessage packet) {
        if(packet instanceof down_get_rosters) {
            // 结束耗时
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_ROSTERS);
            final String myKey = LogicUtils.formatWaiterKey(pickOutMyPin(packet), packet.to.app);
            down_get_rosters.Body body = ((down_get_rosters) packet).body;
            final RostersRunnable task = new RostersRunnable(context, myKey, body);
            ContentDatabaseManager.getInstance().post(myKey, task);
            final List<down_get_rosters.Body.Roster> listRoster =body.rosters;
            if (listRoster == null){
                LogUtils.e("GetRostersMessageProcessor", "获取分组下的联系人错误，body.rosters is null");
                return;
            }

            // The waiter is looked up with the same key that was used for the storage task.
            final Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
            if (waiter == null){
                LogUtils.e("GetRostersMessageProcessor", "waiter is null. myKey:" + myKey);
                return;
            }

            // A cached user keeps its other fields and only gets the new note. An unknown pin gets
            // a fresh entity with its note, app type, pin and combined app pin. Both cases are
            // written back with putUser under that app pin.
            for (down_get_rosters.Body.Roster roster : listRoster){
                String appPin = CommonUtil.formatAppPin(roster.pin, roster.app);
                UserEntity userEntity = waiter.getCacheUser(appPin);
                if(userEntity!=null){
                    userEntity.setNote(roster.note);
                }else {
                    userEntity = new UserEntity(myKey);
                    userEntity.setNote(roster.note);
                    userEntity.setAppType(roster.app);
                    userEntity.setUserPin(roster.pin);
                    userEntity.setAppPin(appPin);
                }

                waiter.putUser(appPin, userEntity);
            }
            // Listeners are told only after every roster entry has been put into the cache.
            BCLocaLightweight.notifyGetRosters(context, body.labelId, body);
        }
    }
}
