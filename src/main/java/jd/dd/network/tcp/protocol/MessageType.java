/*
 * Keeps a lookup from a received packet's type text to the BaseMessage subclass its JSON is read
 * into. The table is built once in a static block when the class is first used, and after that it
 * is only read. Several types share one class. Some entries point to classes from the up package,
 * so one class can describe a packet in both directions.
 */
package jd.dd.network.tcp.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.chat_session_open;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_back_door;
import jd.dd.network.tcp.protocol.down.down_chat_invite_evaluate;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_get_group_rosters;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.network.tcp.protocol.down.down_get_new_notice_type;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;
import jd.dd.network.tcp.protocol.down.down_get_user_info;
import jd.dd.network.tcp.protocol.down.down_get_waiter_info;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;
import jd.dd.network.tcp.protocol.down.down_search_new;
import jd.dd.network.tcp.protocol.down.down_search_universe;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.network.tcp.protocol.down.down_set_label;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.down.send_sts_msg;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.network.tcp.protocol.down.vender_order_msg;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.network.tcp.protocol.up.staff_message;

/**
 * The packets the client receives: the value of a packet's "type" -> the class its JSON is read
 * into (MessageFactory.toSocketMessage). A type missing here is dropped.
 */
public final class MessageType {

    /**
     * Public and mutable. Entries are filled during class initialization, which makes them visible
     * to every thread that reads the map afterwards. Keys are the wire type names and need not
     * match the class names; for example "ack" gives down_ack and "remote_command" gives
     * down_back_door.
     */
    public static final Map<String, Class<? extends BaseMessage>> protocolTypeClasses = new HashMap<>();

    static {
        // A short local alias for the same map, so each put below fills protocolTypeClasses
        // itself.
        Map<String, Class<? extends BaseMessage>> m = protocolTypeClasses;
        // Keys are case-sensitive strings, so a type sent with different letter case finds no
        // class.
        m.put("ack", down_ack.class);
        m.put("auth_result", auth_result.class);
        m.put("failure", failure.class);
        m.put("server_msg", down_server_msg.class);
        m.put("broadcast", broadcast.class);
        m.put("chat_message", down_chat_message.class);
        // staff_message is read into a class from the up package, the same type the client uses
        // for sending.
        m.put("staff_message", staff_message.class);
        m.put("send_sts_msg", send_sts_msg.class);
        // Two wire types, leave_msg and chat_leave_msg, are both read into down_leave_msg_old. A
        // put with an existing key would replace the earlier class rather than add a second one.
        m.put("leave_msg", down_leave_msg_old.class);
        m.put("chat_leave_msg", down_leave_msg_old.class);
        // revoke_message also comes from the up package, so one class serves both the outgoing and
        // the incoming revoke.
        m.put("revoke_message", revoke_message.class);
        m.put("msg_read_ack", msg_read_ack.class);
        m.put("chat_session_log", down_chat_session_log.class);
        m.put("chat_session_open", chat_session_open.class);
        m.put("chat_transfer_in", down_chat_transfer_in.class);
        m.put("chat_transfer_result", down_chat_transfer_result.class);
        m.put("chat_invite_evaluate", down_chat_invite_evaluate.class);
        m.put("chat_translate_result", chat_translate_result.class);
        // The key is the result type check_session_read_result, while the class is named
        // down_check_session_read.
        m.put("check_session_read_result", down_check_session_read.class);
        // event_message packets are read into TcpDownEvent, whose body carries its own type and
        // subType.
        m.put("event_message", TcpDownEvent.class);
        m.put("single_notice", single_notice.class);
        m.put("vender_order_msg", vender_order_msg.class);
        m.put("remote_command", down_back_door.class);
        m.put("get_card", down_get_card.class);
        m.put("get_user_info", down_get_user_info.class);
        m.put("get_waiter_info", down_get_waiter_info.class);
        m.put("get_sys_setting", down_get_sys_setting.class);
        m.put("get_new_notice_type", down_get_new_notice_type.class);
        m.put("get_labels", down_get_labels.class);
        m.put("set_label", down_set_label.class);
        m.put("remove_roster_label", down_remove_roster_label.class);
        m.put("get_rosters", down_get_rosters.class);
        m.put("set_roster", down_set_roster.class);
        m.put("remove_roster", down_remove_roster.class);
        m.put("modify_roster", down_modify_roster.class);
        m.put("all_black_list_result", all_black_list_result.class);
        m.put("status_sub", down_status_sub.class);
        m.put("get_customer_starred_flag", down_get_customer_starred_flag.class);
        m.put("set_customer_starred_flag", down_set_customer_starred_flag.class);
        m.put("org_new", down_org_new.class);
        m.put("search_new", down_search_new.class);
        m.put("search_universe", down_search_universe.class);
        m.put("pull_result", down_pull_result.class);
        // Group replies use result-style keys: group_get_result is read as down_get_group_info and
        // group_roster_get_result as down_get_group_rosters.
        m.put("group_get_result", down_get_group_info.class);
        m.put("group_roster_get_result", down_get_group_rosters.class);
        m.put("group_admin_set", down_get_group_admin_set.class);
        // group_banned_post maps to group_ban, a class without the down_ prefix.
        m.put("group_banned_post", group_ban.class);
        m.put("group_member_delete", down_group_member_delete.class);
        m.put("group_member_in", down_group_member_in.class);
        m.put("group_invite", down_get_group_invite.class);
        m.put("group_out", down_group_out.class);
        // a group's settings changed: screens only ask for the group info again
        m.put("group_set", BaseMessage.class);
    }

    /**
     * Private, so no instance is ever made; only the static map is used.
     */
    private MessageType() {
    }
}
