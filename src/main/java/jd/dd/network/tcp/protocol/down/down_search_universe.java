/*
 * Holds the server's answer to a user search and turns it into contacts. The body carries the
 * keyword and a list of Info users. switchSearchUniverseToUserEntity reads only its argument, not
 * this instance, so it can be called on any object and given any answer.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.Info;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Users found by a search (answer to search_universe).
 */
public class down_search_universe extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_search_universe() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("keyword")
        public String keyword;
        @Expose
        @SerializedName("users")
        public List<Info> users;
    }

    /**
     * The users found, as contacts of the account the answer is for (to).
     */
    public List<UserEntity> switchSearchUniverseToUserEntity(down_search_universe result) {
        // Always returns a list and never null: when result, body, users or to is missing, the
        // list is empty.
        List<UserEntity> list = new ArrayList<>();
        if (result == null || result.body == null || result.body.users == null || result.to == null) {
            return list;
        }
        // The owner key comes from the envelope's to pin and app, so each entity is filed under
        // the account the answer was addressed to.
        String myKey = LogicUtils.formatWaiterKey(result.to.pin, result.to.app);
        for (Info info : result.body.users) {
            UserEntity entity = new UserEntity(myKey, info.pin, info.app);
            entity.setNickname(info.nickname);
            entity.setAvatar(info.avatar);
            list.add(entity);
        }
        return list;
    }
}
