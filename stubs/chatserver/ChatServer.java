/*
 * Stand-in for the chat SDK's long-link server (jd.dd.network.tcp), for the tests and the start
 * harness. A TCP server on loopback (the SDK reads its address from the manifest's meta-data
 * DD_TCP_ADDRESS) that speaks the packets as jd.dd.network.tcp.protocol defines them: one JSON
 * object a line ("\n" ends a packet, a leading '#' is dropped), "type" naming the packet, "id" its
 * id, "from"/"to" the two sides ({pin, app}). It
 *  - authenticates the accounts it was given (auth -> auth_result, or failure type auth);
 *  - acknowledges up packets (ack with body.type = the packet's type; a chat message's ack carries
 *    the server's mid; a chat message sent again with the same id is stored once);
 *  - stores chat messages and relays them to the receiver when signed in (else on push_unread);
 *  - answers chat_session_log (the account's conversations and their last messages), pull (the
 *    history of one conversation) and the contact queries (get_labels, get_rosters, set_roster,
 *    remove_roster, modify_roster, get_card) from what it stored.
 *  - pushes system notices (single_notice) and answers red-packet grabs (event_message) of the
 *    red packets it holds;
 *  - hands a customer on to a colleague (transfer_user) or to another shop (chat_transfer_group)
 *    and answers the transfer screen's HTTP calls (transferCall);
 *  - answers get_waiter_info (the shop the account serves) and get_sys_setting from the account;
 *  - revokes a message its sender takes back (revoke_message) and passes the invitation to rate
 *    (chat_invite_evaluate) on to the customer.
 * Its state is kept in memory; start() begins with a fresh one.
 */
package chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ChatServer {

    private static ChatServer current;

    private final ServerSocket serverSocket;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Integer> withheldAcks = new LinkedHashMap<>();
    private String tokenKey;
    private long nextMid = 1000;
    private volatile boolean running = true;

    /** An account the server knows: pin and app, the credentials it accepts and its contacts. */
    public static final class Account {
        public final String pin;
        public final String app;
        /** Session id (aid) of a signed-in client, accepted as the credential of auth. */
        public String token;
        /** Password; auth may carry it AES-encrypted in body.token (see tokenKey). */
        public String password;
        public String nickname;
        public String avatar = "";
        /** The signature of the account's profile (get_user_info / set_user_info). */
        public String signature = "";
        public String waiterLevel = "other";
        public String waiterType = "1";
        /** labelId -> label name. */
        public final Map<String, String> labels = new LinkedHashMap<>();
        /** Contacts: appPin (pin@app) -> {pin, app, labelId, note}. */
        public final Map<String, JsonObject> rosters = new LinkedHashMap<>();
        /**
         * imv2-b: the organisation the account belongs to, as an org_new body (groupId "1" the root,
         * its groups, their groups with users {id = the group's id, pin, nickname}); the server
         * sends it after sign-in and on an org_new request.
         */
        public JsonObject org;
        /**
         * The shop (mall) the account serves as its waiter ("" none) and the shop's type (33: a shop
         * whose chat title offers its orders, ChattingFragment): get_waiter_info answers them.
         */
        public String mallId = "";
        public int mallType = 33;
        /** The account's system settings (get_sys_setting): name -> value. */
        public final Map<String, String> settings = new LinkedHashMap<>();

        Account(String pin, String app) {
            this.pin = pin;
            this.app = app;
            this.nickname = pin;
        }
    }

    /** A stored chat message. */
    private static final class Message {
        String id;
        String type;
        long mid;
        long timestamp;
        String datetime;
        JsonObject from;
        JsonObject to;
        JsonObject body;
        boolean delivered;
        boolean read;
    }

    /** A connected client and the account it signed in. */
    private final class Session implements Runnable {
        final Socket socket;
        final OutputStream out;
        Account account;
        String aid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) >= 0) {
                    if (b == '\n') {
                        String text = new String(line.toByteArray(), StandardCharsets.UTF_8).trim();
                        line.reset();
                        if (text.startsWith("#")) {
                            text = text.substring(1);
                        }
                        if (!text.isEmpty()) {
                            handle(this, JsonParser.parseString(text).getAsJsonObject());
                        }
                    } else {
                        line.write(b);
                    }
                }
            } catch (Exception ignored) {
                // the client went away or the server dropped it
            } finally {
                close();
            }
        }

        synchronized void send(JsonObject packet) {
            try {
                out.write((packet.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private ChatServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /**
     * Starts a server on 127.0.0.1:port with a fresh state (a server started before in this JVM is
     * stopped first).
     */
    public static synchronized ChatServer start(int port) {
        if (current != null) {
            current.stop();
        }
        try {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            final ChatServer server = new ChatServer(socket);
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    server.accept();
                }
            }, "chat-server-accept");
            acceptor.setDaemon(true);
            acceptor.start();
            current = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("chat server cannot listen on " + port, e);
        }
    }

    public static ChatServer get() {
        return current;
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session session : sessions) {
            session.close();
        }
        if (current == this) {
            current = null;
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * Key of the AES token of auth (the SDK's JDNDKToolUtil.getKey()); without it only the session
     * id (token) is accepted as credential.
     */
    public synchronized void setTokenKey(String key) {
        this.tokenKey = key;
    }

    /** Registers (or returns) the account pin@app. */
    public synchronized Account account(String pin, String app) {
        String key = key(pin, app);
        Account account = accounts.get(key);
        if (account == null) {
            account = new Account(pin.toLowerCase(Locale.ROOT), app);
            accounts.put(key, account);
        }
        return account;
    }

    /**
     * The next count packets of this type are taken (a chat message is stored and relayed) but not
     * acknowledged, as when an ack is lost on the way.
     */
    public synchronized void withholdAcks(String type, int count) {
        withheldAcks.put(type, count);
    }

    private synchronized boolean takeWithheldAck(String type) {
        Integer left = withheldAcks.get(type);
        if (left == null || left <= 0) {
            return false;
        }
        withheldAcks.put(type, left - 1);
        return true;
    }

    /** Every packet received so far, in order. */
    public List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The packets of this type received so far. */
    public List<JsonObject> received(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject packet : received()) {
            if (type.equals(string(packet, "type"))) {
                list.add(packet);
            }
        }
        return list;
    }

    /** Waits until a packet of this type has been received (count in all), false on timeout. */
    public boolean awaitReceived(String type, int count, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (received(type).size() >= count) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return received(type).size() >= count;
    }

    /** Whether the account has a signed-in connection. */
    public boolean isSignedIn(String pin, String app) {
        return session(pin, app) != null;
    }

    /** Closes the connection of the account, as a server that drops a client. */
    public void drop(String pin, String app) {
        Session session = session(pin, app);
        if (session != null) {
            session.close();
        }
    }

    /** The stored messages between two pins (either direction), oldest first, as JSON. */
    public synchronized List<JsonObject> messages(String pinA, String pinB) {
        List<JsonObject> list = new ArrayList<>();
        for (Message m : messages) {
            if (between(m, pinA, pinB)) {
                list.add(packet(m, "chat_message"));
            }
        }
        return list;
    }

    /** Sends a packet to the account's connection (as the server would push it). */
    public boolean push(String pin, String app, JsonObject packet) {
        Session session = session(pin, app);
        if (session == null) {
            return false;
        }
        session.send(packet);
        return true;
    }

    // ---------------------------------------------------------------- protocol

    private void accept() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread thread = new Thread(session, "chat-server-session");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Session session, JsonObject packet) {
        received.add(packet);
        String type = string(packet, "type");
        if ("auth".equals(type)) {
            auth(session, packet);
            return;
        }
        if (session.account == null) {
            session.send(failure(packet, type, 111, "not signed in"));
            return;
        }
        switch (type) {
            case "client_heartbeat":
                if (!takeWithheldAck(type)) {
                    session.send(ack(session, packet, type, 0));
                }
                break;
            case "chat_message":
            case "staff_message":
                chat(session, packet);
                break;
            case "push_unread":
                session.send(ack(session, packet, type, 0));
                deliverPending(session);
                break;
            case "msg_read_ack":
                read(session, packet);
                session.send(ack(session, packet, type, 0));
                break;
            case "chat_session_log":
                session.send(sessionLog(session, packet));
                break;
            case "pull":
                session.send(pull(session, packet));
                break;
            case "get_labels":
                session.send(labels(session, packet));
                break;
            case "get_rosters":
                for (JsonObject reply : rosters(session, packet)) {
                    session.send(reply);
                }
                break;
            case "set_roster":
            case "remove_roster":
            case "modify_roster":
                session.send(roster(session, packet, type));
                break;
            case "get_card":
                session.send(cards(session, packet));
                break;
            // imv2-b: the organisation and the contact groups (labels)
            case "org_new":
            case "set_label":
            case "remove_roster_label":
                session.send(directory(session, packet, type));
                break;
            case "group_get":
            case "group_roster_get":
            case "group_invite":
            case "group_member_delete":
            case "group_out":
            case "group_set":
                group(session, packet, type);
                break;
            case "get_user_info":
            case "set_user_info":
                profile(session, packet, type);
                break;
            case "get_waiter_info":
                session.send(waiterInfo(session, packet));
                break;
            case "get_sys_setting":
                session.send(sysSetting(session, packet));
                break;
            case "out":
                session.send(ack(session, packet, type, 0));
                session.close();
                break;
            case "event_message":
                event(session, packet);
                break;
            case "transfer_user":
            case "chat_transfer_group":
                transfer(session, packet);
                break;
            case "revoke_message":
                revoke(session, packet);
                break;
            case "chat_invite_evaluate":
                session.send(ack(session, packet, type, 0));
                inviteEvaluate(session, packet);
                break;
            default:
                session.send(ack(session, packet, type, 0));
                break;
        }
    }

    private void auth(Session session, JsonObject packet) {
        JsonObject from = object(packet, "from");
        String pin = string(from, "pin");
        String app = string(from, "app");
        Account account;
        synchronized (this) {
            account = pin == null || app == null ? null : accounts.get(key(pin, app));
        }
        JsonObject body = object(packet, "body");
        String aid = string(packet, "aid");
        boolean ok = account != null && ((account.token != null && account.token.equals(aid))
                || (account.password != null && account.password.equals(decrypt(string(body, "token")))));
        if (!ok) {
            JsonObject failure = failure(packet, "auth", 100, account == null ? "unknown account" : "wrong credential");
            failure.add("to", uid(pin, app));
            session.send(failure);
            return;
        }
        // a second sign-in of the account replaces the first, which is told (code 5)
        Session old = session(pin, app);
        if (old != null && old != session) {
            JsonObject notice = envelope("server_msg", UUID.randomUUID().toString(), null, uid(account.pin, account.app));
            JsonObject b = new JsonObject();
            b.addProperty("code", 5);
            b.addProperty("type", "kick");
            b.addProperty("msg", "signed in elsewhere");
            notice.add("body", b);
            old.send(notice);
            old.close();
        }
        session.account = account;
        session.aid = aid != null && !aid.isEmpty() ? aid : UUID.randomUUID().toString().replace("-", "");
        JsonObject result = envelope("auth_result", string(packet, "id"), null, uid(account.pin, account.app));
        result.addProperty("aid", session.aid);
        JsonObject b = new JsonObject();
        b.addProperty("code", "0");
        b.addProperty("waiterLevel", account.waiterLevel);
        b.addProperty("waiterType", account.waiterType);
        b.addProperty("datetime", result.get("datetime").getAsString());
        result.add("body", b);
        session.send(result);
        // imv2-b: the account's organisation and contact groups follow the sign-in
        if (account.org != null) {
            session.send(directory(session, null, "org_new"));
        }
        if (!account.labels.isEmpty()) {
            session.send(labels(session, null));
        }
    }

    private void chat(Session session, JsonObject packet) {
        Message m = null;
        boolean repeat = false;
        synchronized (this) {
            String id = string(packet, "id");
            // a packet sent again (its ack was not seen) is the same message: stored once
            for (Message old : messages) {
                if (id != null && id.equals(old.id) && session.account.pin.equals(string(old.from, "pin"))) {
                    m = old;
                    repeat = true;
                }
            }
            if (m == null) {
                m = new Message();
                m.id = id;
                m.type = string(packet, "type");
                m.mid = ++nextMid;
                m.timestamp = System.currentTimeMillis();
                m.datetime = datetime(m.timestamp);
                m.from = uid(session.account.pin, session.account.app);
                JsonObject to = object(packet, "to");
                m.to = uid(lower(string(to, "pin")), string(to, "app"));
                // a customer transferred to a colleague writes on to the colleague
                m.to = transfers.getOrDefault(key(session.account.pin, session.account.app) + ">" + string(m.to, "pin"), m.to);
                m.body = object(packet, "body") == null ? new JsonObject() : object(packet, "body").deepCopy();
                m.body.addProperty("id", m.id);
                m.body.addProperty("mid", m.mid);
                m.body.addProperty("datetime", m.datetime);
                m.body.addProperty("timestamp", String.valueOf(m.timestamp));
                m.body.add("from", m.from);
                m.body.add("to", m.to);
                messages.add(m);
            }
        }
        if (!takeWithheldAck(m.type)) {
            JsonObject ack = ack(session, packet, m.type, m.mid);
            ack.addProperty("datetime", m.datetime);
            ack.addProperty("timestamp", String.valueOf(m.timestamp));
            session.send(ack);
        }
        Session receiver = repeat ? null : session(string(m.to, "pin"), string(m.to, "app"));
        if (receiver != null) {
            receiver.send(packet(m, m.type));
            m.delivered = true;
        }
    }

    /**
     * revoke_message (body.uuid: the id of a message the account sent): the stored message is marked
     * revoked (body.revokeFlag "1", as pull hands it out), the ack names it (body.uuid) and the other
     * side, when signed in, gets the revoke (from the sender, body.uuid and the message's mid).
     */
    private void revoke(Session session, JsonObject packet) {
        String uuid = string(object(packet, "body"), "uuid");
        Message m = null;
        synchronized (this) {
            for (Message old : messages) {
                if (old.id != null && old.id.equals(uuid) && session.account.pin.equals(string(old.from, "pin"))) {
                    m = old;
                    m.body.addProperty("revokeFlag", "1");
                }
            }
        }
        if (m == null) {
            session.send(failure(packet, "revoke_message", 404, "no such message"));
            return;
        }
        JsonObject ack = ack(session, packet, "revoke_message", 0);
        ack.getAsJsonObject("body").addProperty("uuid", uuid);
        session.send(ack);
        Session receiver = session(string(m.to, "pin"), string(m.to, "app"));
        if (receiver != null) {
            JsonObject revoke = envelope("revoke_message", null, m.from, m.to);
            JsonObject b = new JsonObject();
            b.addProperty("uuid", uuid);
            b.addProperty("mid", m.mid);
            revoke.add("body", b);
            receiver.send(revoke);
        }
    }

    /**
     * chat_invite_evaluate (body.customer, body.appId, body.msg): the customer, when signed in, gets
     * the invitation from the waiter; the waiter gets chat_invite_evaluate back, code "1" and the
     * text when the customer got it, else "0" and the reason.
     */
    private void inviteEvaluate(Session session, JsonObject packet) {
        Account me = session.account;
        JsonObject body = object(packet, "body");
        String customer = lower(string(body, "customer"));
        String app = string(body, "appId");
        Session to = customer == null || app == null ? null : session(customer, app);
        if (to != null) {
            JsonObject invite = envelope("chat_invite_evaluate", null, uid(me.pin, me.app), uid(customer, app));
            invite.add("body", body.deepCopy());
            to.send(invite);
        }
        JsonObject result = envelope("chat_invite_evaluate", string(packet, "id"), null, uid(me.pin, me.app));
        JsonObject r = new JsonObject();
        r.addProperty("customer", customer);
        r.addProperty("appId", app);
        r.addProperty("code", to != null ? "1" : "0");
        r.addProperty("msg", to != null ? string(body, "msg") : "客户不在线");
        result.add("body", r);
        session.send(result);
    }

    private void deliverPending(Session session) {
        List<Message> pending = new ArrayList<>();
        synchronized (this) {
            for (Message m : messages) {
                if (!m.delivered && session.account.pin.equals(string(m.to, "pin"))
                        && session.account.app.equals(string(m.to, "app"))) {
                    pending.add(m);
                    m.delivered = true;
                }
            }
        }
        for (Message m : pending) {
            session.send(packet(m, m.type));
        }
    }

    private void read(Session session, JsonObject packet) {
        JsonElement body = packet.get("body");
        if (body == null || !body.isJsonArray()) {
            return;
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String sender = lower(string(item, "sender"));
            long mid = item.has("mid") ? item.get("mid").getAsLong() : 0;
            Session other = null;
            synchronized (this) {
                for (Message m : messages) {
                    if (m.mid <= mid && string(m.from, "pin").equals(sender)
                            && session.account.pin.equals(string(m.to, "pin"))) {
                        m.read = true;
                    }
                }
            }
            for (Session s : sessions) {
                if (s.account != null && s.account.pin.equals(sender)) {
                    other = s;
                }
            }
            if (other != null) {
                JsonObject notice = envelope("msg_read_ack", UUID.randomUUID().toString(),
                        uid(session.account.pin, session.account.app), uid(other.account.pin, other.account.app));
                JsonArray list = new JsonArray();
                JsonObject r = new JsonObject();
                r.addProperty("sender", session.account.pin);
                r.addProperty("app", session.account.app);
                r.addProperty("mid", mid);
                list.add(r);
                notice.add("body", list);
                other.send(notice);
            }
        }
    }

    /** The account's conversations: for each other side, its last message. */
    private synchronized JsonObject sessionLog(Session session, JsonObject packet) {
        Account me = session.account;
        Map<String, Message> last = new LinkedHashMap<>();
        for (Message m : messages) {
            JsonObject other;
            if (me.pin.equals(string(m.from, "pin")) && me.app.equals(string(m.from, "app"))) {
                other = m.to;
            } else if (me.pin.equals(string(m.to, "pin")) && me.app.equals(string(m.to, "app"))) {
                other = m.from;
            } else {
                continue;
            }
            last.put(key(string(other, "pin"), string(other, "app")), m);
        }
        JsonObject reply = envelope("chat_session_log", string(packet, "id"), null, uid(me.pin, me.app));
        JsonArray bodys = new JsonArray();
        for (Message m : last.values()) {
            JsonObject b = new JsonObject();
            // the session's other side (the last message may be the account's own)
            JsonObject other = me.pin.equals(string(m.from, "pin")) && me.app.equals(string(m.from, "app")) ? m.to : m.from;
            b.addProperty("pin", string(other, "pin"));
            b.addProperty("appId", string(other, "app"));
            b.addProperty("msgid", m.id);
            b.addProperty("mid", m.mid);
            b.addProperty("type", string(m.body, "type"));
            b.addProperty("content", string(m.body, "content"));
            b.addProperty("datetime", m.datetime);
            b.add("from", m.from);
            b.add("to", m.to);
            JsonObject msg = m.body.deepCopy();
            msg.addProperty("readFlag", m.read ? 1 : 0);
            b.add("msg", msg);
            bodys.add(b);
        }
        reply.add("bodys", bodys);
        return reply;
    }

    /**
     * History of the conversation with the user named by the request (body.lastId "pin:app:..." or
     * the envelope's to), newest last.
     */
    private synchronized JsonObject pull(Session session, JsonObject packet) {
        Account me = session.account;
        JsonObject body = object(packet, "body");
        String other = null;
        String lastId = string(body, "lastId");
        if (lastId != null && lastId.contains(":")) {
            other = lastId.substring(0, lastId.indexOf(':'));
        } else if (object(packet, "to") != null) {
            other = string(object(packet, "to"), "pin");
        }
        JsonObject reply = envelope("pull_result", string(packet, "id"), null, uid(me.pin, me.app));
        JsonObject b = new JsonObject();
        b.add("uid", uid(me.pin, me.app));
        JsonArray msgs = new JsonArray();
        for (Message m : messages) {
            if (other != null && between(m, me.pin, lower(other))) {
                JsonObject gm = envelope(m.type, m.id, m.from, m.to);
                gm.addProperty("mid", m.mid);
                gm.addProperty("timestamp", String.valueOf(m.timestamp));
                gm.addProperty("datetime", String.valueOf(m.timestamp));
                gm.addProperty("readFlag", m.read ? 1 : 0);
                gm.add("body", m.body);
                msgs.add(gm);
            }
        }
        b.add("msgs", msgs);
        reply.add("body", b);
        return reply;
    }

    private synchronized JsonObject labels(Session session, JsonObject packet) {
        Account me = session.account;
        JsonObject reply = envelope("get_labels", string(packet, "id"), uid(me.pin, me.app), uid(me.pin, me.app));
        JsonObject b = new JsonObject();
        b.addProperty("kind", 0);
        JsonArray list = new JsonArray();
        int seq = 0;
        for (Map.Entry<String, String> label : me.labels.entrySet()) {
            JsonObject l = new JsonObject();
            l.addProperty("labelId", Long.parseLong(label.getKey()));
            l.addProperty("name", label.getValue());
            l.addProperty("seq", ++seq);
            l.addProperty("attr", 0);
            l.addProperty("ver", 1);
            list.add(l);
        }
        b.add("labels", list);
        reply.add("body", b);
        return reply;
    }

    /** One get_rosters answer per label asked for (all labels when none). */
    private synchronized List<JsonObject> rosters(Session session, JsonObject packet) {
        Account me = session.account;
        List<String> labelIds = new ArrayList<>();
        JsonObject body = object(packet, "body");
        if (body != null && body.has("labels") && body.get("labels").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("labels")) {
                labelIds.add(string(e.getAsJsonObject(), "labelId"));
            }
        }
        if (labelIds.isEmpty()) {
            labelIds.addAll(me.labels.keySet());
        }
        List<JsonObject> replies = new ArrayList<>();
        for (String labelId : labelIds) {
            JsonObject reply = envelope("get_rosters", string(packet, "id"), null, uid(me.pin, me.app));
            JsonObject b = new JsonObject();
            b.addProperty("labelId", labelId);
            JsonArray list = new JsonArray();
            for (JsonObject roster : me.rosters.values()) {
                if (labelId != null && labelId.equals(string(roster, "labelId"))) {
                    list.add(roster.deepCopy());
                }
            }
            b.add("rosters", list);
            reply.add("body", b);
            replies.add(reply);
        }
        return replies;
    }

    private synchronized JsonObject roster(Session session, JsonObject packet, String type) {
        Account me = session.account;
        JsonObject body = object(packet, "body");
        String pin = lower(string(body, "pin"));
        String app = string(body, "app");
        if (app == null) {
            app = string(object(packet, "to"), "app");
        }
        String appPin = pin + "@" + app;
        JsonObject roster = me.rosters.get(appPin);
        if ("set_roster".equals(type)) {
            roster = new JsonObject();
            roster.addProperty("pin", pin);
            roster.addProperty("app", app);
            roster.addProperty("labelId", string(body, "labelId"));
            me.rosters.put(appPin, roster);
        } else if ("remove_roster".equals(type)) {
            me.rosters.remove(appPin);
        } else if (roster != null) {
            roster.addProperty("note", string(body, "note"));
        }
        JsonObject reply = envelope(type, string(packet, "id"), null, uid(me.pin, me.app));
        JsonObject b = new JsonObject();
        b.addProperty("pin", pin);
        b.addProperty("app", app);
        b.addProperty("labelId", string(body, "labelId"));
        if (body != null && body.has("note")) {
            b.addProperty("note", string(body, "note"));
        }
        reply.add("body", b);
        return reply;
    }

    private synchronized JsonObject cards(Session session, JsonObject packet) {
        Account me = session.account;
        JsonObject reply = envelope("get_card", string(packet, "id"), null, uid(me.pin, me.app));
        JsonArray list = new JsonArray();
        JsonElement body = packet.get("body");
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject ask = e.getAsJsonObject();
                Account account = accounts.get(key(string(ask, "pin"), string(ask, "app")));
                JsonObject info = new JsonObject();
                info.addProperty("pin", lower(string(ask, "pin")));
                info.addProperty("app", string(ask, "app"));
                info.addProperty("nickname", account == null ? string(ask, "pin") : account.nickname);
                info.addProperty("avatar", account == null ? "" : account.avatar);
                list.add(info);
            }
        }
        reply.add("body", list);
        return reply;
    }

    // ---------------------------------------------------------------- the waiter's shop and settings

    /** get_waiter_info: the shop the account serves (mallId, also as venderId) and its type. */
    private synchronized JsonObject waiterInfo(Session session, JsonObject packet) {
        Account me = session.account;
        JsonObject reply = envelope("get_waiter_info", string(packet, "id"), null, uid(me.pin, me.app));
        JsonObject b = new JsonObject();
        if (!me.mallId.isEmpty()) {
            b.addProperty("mallId", Long.parseLong(me.mallId));
            b.addProperty("venderId", me.mallId);
        }
        b.addProperty("mallType", me.mallType);
        reply.add("body", b);
        return reply;
    }

    /** get_sys_setting (body.code the setting's name): the name and the account's value of it (none when unset). */
    private synchronized JsonObject sysSetting(Session session, JsonObject packet) {
        Account me = session.account;
        String name = string(object(packet, "body"), "code");
        JsonObject reply = envelope("get_sys_setting", string(packet, "id"), uid(me.pin, me.app), uid(me.pin, me.app));
        JsonObject b = new JsonObject();
        b.addProperty("name", name);
        b.addProperty("val", me.settings.get(name));
        reply.add("body", b);
        return reply;
    }

    // ---------------------------------------------------------------- group chats (imui-b)

    /** Public half of the stand-in key pair whose private half the SDK's EncodeUtil holds. */
    private static final String MEMBERS_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqSWD4mLU0uc/Huy/2eUyGIfY3yTOtdpH9qVIVxnhfITyE7M/Cs2wTseWAn+udajxPe0JeKAmBV7Sh6xwGTWgNWfXMZwhZr3IPkxSnHft7t5hZJEiKlLlW8KRbQKMLMC1wM4mrr26dInIo74jkF22TFaV11tGT2BsKo+14rl5sTTNs+LilGo9mvFbR6ANGR3OgWzM2/n45ADZbkxmM7rDjhbUM4dS9nAhfIt4iIzA/VzeimioddkU4ZJ93PPyULrbFdPQ7TNgV1hwT7mwWz100NBZtcC0/yHpz2IeA3zZlICOxKOylIckMs+6eDS8yIfenfLHIBWD6HTPp8wlWKpLeQIDAQAB";

    /** A group chat the server keeps: its facts and its members (pin -> {pin, app, nick, role, joinTime}). */
    public static final class Group {
        public final String gid;
        public String name;
        public String notice = "";
        public String autoReply = "";
        public final Map<String, JsonObject> members = new LinkedHashMap<>();

        Group(String gid) {
            this.gid = gid;
        }

        /** Adds (or updates) a member; role "0" owner, "1" administrator, "2" member. */
        public synchronized Group member(String pin, String app, String nick, String role) {
            JsonObject m = new JsonObject();
            m.addProperty("pin", lower(pin));
            m.addProperty("app", app);
            m.addProperty("nick", nick);
            m.addProperty("role", role);
            m.addProperty("joinTime", System.currentTimeMillis());
            members.put(lower(pin), m);
            return this;
        }

        public synchronized List<String> nicks() {
            List<String> list = new ArrayList<>();
            for (JsonObject m : members.values()) {
                list.add(string(m, "nick"));
            }
            return list;
        }

        synchronized String role(String pin) {
            JsonObject m = members.get(lower(pin));
            return m == null ? null : string(m, "role");
        }
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();

    /** Registers (or returns) the group of this id. */
    public synchronized Group group(String gid, String name) {
        Group group = groups.get(gid);
        if (group == null) {
            group = new Group(gid);
            groups.put(gid, group);
        }
        group.name = name;
        return group;
    }

    /**
     * The group packets: group_get (body.gids) -> group_get_result with the facts of the asker's
     * groups; group_roster_get (body.gid) -> group_roster_get_result with the members; group_invite
     * (body.invitees) and group_member_delete (body.mebmers) by an owner or administrator (a member
     * may remove only members of a lower role), group_out (the asker leaves; not the owner) and
     * group_set as MessageFactory.createGroupSetMessage builds it from ServiceManager.sendGroupSet
     * (the group id in body.mid, the setting's flag in body.role: 128 the notice, its text in
     * body.lastReadMid; 8 the auto reply, its text in body.senderId). A change is acknowledged and
     * pushed to every signed-in member (and to the members removed), to = that member; a refused
     * one is answered with a failure of the packet's type. False for other packets.
     */
    private boolean group(Session session, JsonObject packet, String type) {
        Account me = session.account;
        JsonObject body = object(packet, "body");
        switch (type) {
            case "group_get": {
                JsonArray list = new JsonArray();
                synchronized (this) {
                    JsonArray gids = body != null && body.has("gids") && body.get("gids").isJsonArray() ? body.getAsJsonArray("gids") : new JsonArray();
                    for (JsonElement e : gids) {
                        Group g = groups.get(e.getAsString());
                        if (g != null && g.role(me.pin) != null) {
                            JsonObject info = new JsonObject();
                            info.addProperty("gid", g.gid);
                            info.addProperty("name", g.name);
                            info.addProperty("avatar", "");
                            info.addProperty("notice", g.notice);
                            info.addProperty("autoReply", g.autoReply);
                            info.addProperty("forbidAll", 0);
                            list.add(info);
                        }
                    }
                }
                JsonObject reply = envelope("group_get_result", string(packet, "id"), null, uid(me.pin, me.app));
                JsonObject b = new JsonObject();
                b.add("groups", list);
                reply.add("body", b);
                session.send(reply);
                return true;
            }
            case "group_roster_get": {
                Group g;
                JsonArray items = new JsonArray();
                synchronized (this) {
                    g = groups.get(string(body, "gid"));
                    if (g != null) {
                        for (JsonObject m : g.members.values()) {
                            JsonObject item = new JsonObject();
                            JsonObject user = uid(string(m, "pin"), string(m, "app"));
                            user.addProperty("nickName", string(m, "nick"));
                            item.add("user", user);
                            item.addProperty("role", string(m, "role"));
                            item.addProperty("banned", "0");
                            item.add("joinTime", m.get("joinTime"));
                            items.add(item);
                        }
                    }
                }
                if (g == null) {
                    session.send(failure(packet, type, 404, "no such group"));
                    return true;
                }
                JsonObject reply = envelope("group_roster_get_result", string(packet, "id"), null, uid(me.pin, me.app));
                JsonObject b = new JsonObject();
                b.addProperty("gid", g.gid);
                b.add("items", items);
                reply.add("body", b);
                session.send(reply);
                return true;
            }
            case "group_invite":
            case "group_member_delete":
            case "group_out":
            case "group_set":
                break;
            default:
                return false;
        }
        String gid = "group_set".equals(type) ? string(body, "mid") : string(body, "gid");
        List<JsonObject> told = new ArrayList<>();
        JsonObject push = new JsonObject();
        Group g;
        String refusal = null;
        synchronized (this) {
            g = groups.get(gid);
            String myRole = g == null ? null : g.role(me.pin);
            if (myRole == null) {
                refusal = "not a member of the group";
            } else if ("group_invite".equals(type)) {
                if ("2".equals(myRole)) {
                    refusal = "only the owner or an administrator may invite";
                } else {
                    JsonArray invitees = body.getAsJsonArray("invitees");
                    for (JsonElement e : invitees) {
                        JsonObject m = e.getAsJsonObject();
                        g.member(string(m, "pin"), string(m, "app"), string(m, "nickName") == null ? string(m, "pin") : string(m, "nickName"), "2");
                    }
                    push.add("invitees", invitees);
                }
            } else if ("group_member_delete".equals(type)) {
                JsonArray removed = body.getAsJsonArray("mebmers");
                for (JsonElement e : removed) {
                    String role = g.role(string(e.getAsJsonObject(), "pin"));
                    if (role == null || myRole.compareTo(role) >= 0) {
                        refusal = "no right to remove " + string(e.getAsJsonObject(), "pin");
                    }
                }
                if (refusal == null) {
                    for (JsonElement e : removed) {
                        told.add(g.members.remove(lower(string(e.getAsJsonObject(), "pin"))));
                    }
                    push.add("mebmers", removed);
                }
            } else if ("group_out".equals(type)) {
                if ("0".equals(myRole)) {
                    refusal = "the owner cannot leave the group";
                } else {
                    told.add(g.members.remove(me.pin));
                }
            } else {
                int flag = body.has("role") ? body.get("role").getAsInt() : 0;
                if ("2".equals(myRole)) {
                    refusal = "only the owner or an administrator may change the group";
                } else if (flag == 128) {
                    g.notice = string(body, "lastReadMid");
                } else if (flag == 8) {
                    g.autoReply = string(body, "senderId");
                }
            }
            if (refusal == null) {
                told.addAll(g.members.values());
                push.addProperty("gid", g.gid);
                JsonObject info = new JsonObject();
                info.addProperty("gid", g.gid);
                info.addProperty("groupName", g.name);
                info.addProperty("user_count", g.members.size());
                push.add("group", info);
            }
        }
        if (refusal != null) {
            session.send(failure(packet, type, 403, refusal));
            return true;
        }
        session.send(ack(session, packet, type, 0));
        for (JsonObject m : told) {
            JsonObject notice = envelope(type, null, uid(me.pin, me.app), uid(string(m, "pin"), string(m, "app")));
            notice.add("body", push.deepCopy());
            Session member = session(string(m, "pin"), string(m, "app"));
            if (member == null && lower(me.pin).equals(string(m, "pin"))) {
                member = session;
            }
            if (member != null) {
                member.send(notice);
            }
        }
        return true;
    }

    /**
     * The signed-in account's own profile: get_user_info -> get_user_info with body.profile
     * {nickname, avatar, signature}; set_user_info stores the fields its body.profile carries, then
     * acknowledges.
     */
    private void profile(Session session, JsonObject packet, String type) {
        Account me = session.account;
        JsonObject profile = object(object(packet, "body"), "profile");
        synchronized (this) {
            if ("set_user_info".equals(type) && profile != null) {
                me.nickname = string(profile, "nickname") == null ? me.nickname : string(profile, "nickname");
                me.avatar = string(profile, "avatar") == null ? me.avatar : string(profile, "avatar");
                me.signature = string(profile, "signature") == null ? me.signature : string(profile, "signature");
            }
            profile = new JsonObject();
            profile.addProperty("nickname", me.nickname);
            profile.addProperty("avatar", me.avatar);
            profile.addProperty("signature", me.signature);
        }
        if ("set_user_info".equals(type)) {
            session.send(ack(session, packet, type, 0));
            return;
        }
        JsonObject reply = envelope(type, string(packet, "id"), null, uid(me.pin, me.app));
        JsonObject b = new JsonObject();
        b.add("profile", profile);
        reply.add("body", b);
        session.send(reply);
    }

    /**
     * The chat SDK's HTTP group calls (THttpChatRequest: GET .../api?functionId=..&body=<JSON>),
     * answered from the groups kept here: getChatGroups (body.gid) -> the group's facts, code "0"
     * (code "1" for a group the server does not hold); getGroupChatMembers (body.gid) -> code "0"
     * and chat_users, the member list [{pin, nick, role, avatar, banned, initials (the pin's first
     * letter)}] RSA-encrypted with
     * MEMBERS_PUBLIC_KEY (PKCS#1 blocks of 245 bytes, Base64). Null for other calls.
     */
    public synchronized String http(String functionId, String body) {
        if (!"getChatGroups".equals(functionId) && !"getGroupChatMembers".equals(functionId)) {
            return null;
        }
        JsonObject params = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        Group g = groups.get(string(params, "gid"));
        JsonObject answer = new JsonObject();
        if (g == null) {
            answer.addProperty("code", "1");
            answer.addProperty("msg", "no such group");
            return answer.toString();
        }
        answer.addProperty("code", "0");
        answer.addProperty("msg", "");
        if ("getChatGroups".equals(functionId)) {
            answer.addProperty("gid", g.gid);
            answer.addProperty("groupId", g.gid);
            answer.addProperty("name", g.name);
            answer.addProperty("groupName", g.name);
            answer.addProperty("avatar", "");
            answer.addProperty("notice", g.notice);
            answer.addProperty("intro", "");
            answer.addProperty("threshold", "");
            answer.addProperty("max", 500);
            answer.addProperty("user_count", g.members.size());
            return answer.toString();
        }
        JsonArray users = new JsonArray();
        for (JsonObject m : g.members.values()) {
            JsonObject u = new JsonObject();
            u.addProperty("pin", string(m, "pin"));
            u.addProperty("nick", string(m, "nick"));
            u.addProperty("role", string(m, "role"));
            u.addProperty("avatar", "");
            u.addProperty("banned", "0");
            char first = Character.toUpperCase(string(m, "pin").charAt(0));
            u.addProperty("initials", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            users.add(u);
        }
        try {
            java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(MEMBERS_PUBLIC_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = users.toString().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < plain.length; off += 245) {
                out.write(cipher.doFinal(plain, off, Math.min(245, plain.length - off)));
            }
            answer.addProperty("chat_users", java.util.Base64.getEncoder().encodeToString(out.toByteArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }

    // ---------------------------------------------------------------- system notices, red packets (imv2-c)

    /** A red packet the server holds: what grabbing it gives, and who has grabbed it. */
    public static final class RedPacket {
        public final String id;
        public String senderPin;
        public String amount;
        public String wishing;
        public boolean expired;
        final List<String> grabbedBy = new ArrayList<>();

        RedPacket(String id) {
            this.id = id;
        }
    }

    private final Map<String, RedPacket> redPackets = new LinkedHashMap<>();

    /** Registers (or returns) the red packet of this id. */
    public synchronized RedPacket redPacket(String id, String senderPin, String amount, String wishing) {
        RedPacket packet = redPackets.get(id);
        if (packet == null) {
            packet = new RedPacket(id);
            redPackets.put(id, packet);
        }
        packet.senderPin = senderPin;
        packet.amount = amount;
        packet.wishing = wishing;
        return packet;
    }

    /**
     * Pushes a system notice (single_notice, from the system account of the app) to the account's
     * connection; false when it is not signed in.
     */
    public boolean notice(String pin, String app, String id, String title, String content, String url) {
        long mid;
        synchronized (this) {
            mid = ++nextMid;
        }
        JsonObject packet = envelope("single_notice", UUID.randomUUID().toString(), uid("system", app), uid(lower(pin), app));
        packet.addProperty("mid", mid);
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("title", title);
        body.addProperty("content", content);
        body.addProperty("createTime", datetime(System.currentTimeMillis()));
        body.addProperty("nType", 1);
        body.addProperty("url", url);
        packet.add("body", body);
        return push(pin, app, packet);
    }

    /**
     * An event of the client: acknowledged; a red packet grab (body type redPack, subType grab,
     * data {packId, ext: {"payload": msgid}}) is answered with the event redPack_grab: resultCode
     * "0" and the amount the first time an account grabs it, "2" when it grabbed it before, "3"
     * when it expired, "1" for a packet the server does not hold; data.payload echoes the payload.
     */
    private void event(Session session, JsonObject packet) {
        session.send(ack(session, packet, "event_message", 0));
        JsonObject body = object(packet, "body");
        if (!"redPack".equals(string(body, "type")) || !"grab".equals(string(body, "subType"))) {
            return;
        }
        JsonObject data = object(body, "data");
        String ext = string(data, "ext");
        String payload = null;
        if (ext != null && ext.startsWith("{")) {
            payload = string(JsonParser.parseString(ext).getAsJsonObject(), "payload");
        }
        JsonObject result = new JsonObject();
        String code;
        synchronized (this) {
            RedPacket red = redPackets.get(string(data, "packId"));
            String me = key(session.account.pin, session.account.app);
            if (red == null) {
                code = "1";
            } else {
                code = red.expired ? "3" : red.grabbedBy.contains(me) ? "2" : "0";
                JsonObject info = new JsonObject();
                info.addProperty("grabRedPackAmount", red.amount);
                info.addProperty("sendUserId", red.senderPin);
                info.addProperty("wishing", red.wishing);
                info.addProperty("imageUrl", "");
                if ("0".equals(code)) {
                    red.grabbedBy.add(me);
                    result.add("redPackData", info);
                } else {
                    result = info;
                }
            }
        }
        JsonObject reply = envelope("event_message", null, null, uid(session.account.pin, session.account.app));
        JsonObject b = new JsonObject();
        b.addProperty("type", "redPack_grab");
        b.addProperty("subType", "grab");
        b.addProperty("resultCode", code);
        b.addProperty("resultMsg", "1".equals(code) ? "红包不存在" : "");
        b.add("resultData", result);
        JsonObject d = new JsonObject();
        d.addProperty("payload", payload);
        b.add("data", d);
        reply.add("body", b);
        session.send(reply);
    }

    /**
     * imv2-b: org_new (the account's organisation), set_label (a new contact group when no labelId
     * is given, else a rename) and remove_roster_label (the group goes, its contacts with it).
     */
    private synchronized JsonObject directory(Session session, JsonObject packet, String type) {
        Account me = session.account;
        JsonObject body = object(packet, "body");
        JsonObject reply = envelope(type, string(packet, "id"), null, uid(me.pin, me.app));
        JsonObject b = new JsonObject();
        if ("org_new".equals(type)) {
            if (me.org == null) {
                return failure(packet, type, 404, "no organisation");
            }
            b = me.org.deepCopy();
        } else if ("set_label".equals(type)) {
            String labelId = string(body, "labelId");
            if (labelId == null || labelId.isEmpty()) {
                long next = 1;
                for (String id : me.labels.keySet()) {
                    next = Math.max(next, Long.parseLong(id) + 1);
                }
                labelId = String.valueOf(next);
            }
            me.labels.put(labelId, string(body, "name"));
            b.addProperty("labelId", labelId);
            b.addProperty("name", string(body, "name"));
            b.addProperty("seq", new ArrayList<>(me.labels.keySet()).indexOf(labelId) + 1);
            b.addProperty("attr", 0);
            b.addProperty("ver", 1);
        } else {
            String labelId = string(body, "labelId");
            me.labels.remove(labelId);
            me.rosters.values().removeIf(r -> labelId != null && labelId.equals(string(r, "labelId")));
            b.addProperty("labelId", labelId);
        }
        reply.add("body", b);
        return reply;
    }

    // ---------------------------------------------------------------- transfer to a colleague

    /** Customers handed on: "customer@app>waiter" (the waiter they wrote to) -> the colleague now serving them. */
    private final Map<String, JsonObject> transfers = new LinkedHashMap<>();

    /**
     * A shop the server holds (venderId: the mallId its waiters serve): its name, its default group
     * (defGid) and whether it may hand customers to other shops (crossOpen 1; 0, not open, unless
     * set) and in which form (subType 0: to the main account, 1: to other shops).
     */
    public static final class Shop {
        public final String venderId;
        public String name;
        public long defGid;
        public int crossOpen;
        public int subType;

        Shop(String venderId) {
            this.venderId = venderId;
        }
    }

    private final Map<String, Shop> shops = new LinkedHashMap<>();

    /** Registers (or returns) the shop of this id. */
    public synchronized Shop shop(String venderId, String name) {
        Shop shop = shops.computeIfAbsent(venderId, Shop::new);
        shop.name = name;
        return shop;
    }

    /** The pins of the shop's waiters with this app (those signed in only, when online). */
    private List<String> waiters(Shop shop, String app, boolean online) {
        List<String> pins = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (shop.venderId.equals(a.mallId) && a.app.equals(app) && (!online || session(a.pin, app) != null)) {
                pins.add(a.pin);
            }
        }
        return pins;
    }

    /**
     * The transfer screen's HTTP calls (OrgRequest, JSON body; null: not one of them). getOrgOnline:
     * the groups of the asking waiter's organisation that hold colleagues (OrgEntity, code 0), each
     * colleague "chat" while signed in with the waiter's app, else "off". chat_transfer_exe (code 1;
     * the asker in params.from): getCrossOpen, the asker's shop's crossOpen and subType;
     * getTransferVenderList, the page (params.page, pageSize) of the other shops whose name holds
     * params.fuzzyName (all without it), {total, data: [{venderId, venderName, appId (the asker's),
     * defGid, onlineSize, waiterSize (its waiters with that app)}]}.
     */
    public synchronized String transferCall(String functionId, String body) {
        if (!"getOrgOnline".equals(functionId) && !"chat_transfer_exe".equals(functionId)) {
            return null;
        }
        JsonObject params = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if ("chat_transfer_exe".equals(functionId)) {
            JsonObject p = object(params, "params");
            String app = string(object(p, "from"), "app");
            Account asker = accounts.get(key(string(object(p, "from"), "pin"), app));
            Shop own = asker == null ? null : shops.get(asker.mallId);
            JsonObject data = new JsonObject();
            if ("getCrossOpen".equals(string(params, "m"))) {
                data.addProperty("crossOpen", own == null ? 0 : own.crossOpen);
                data.addProperty("subType", own == null ? 0 : own.subType);
            } else if ("getTransferVenderList".equals(string(params, "m"))) {
                List<JsonObject> found = new ArrayList<>();
                for (Shop s : shops.values()) {
                    if (s != own && (string(p, "fuzzyName") == null || s.name.contains(string(p, "fuzzyName")))) {
                        JsonObject v = new JsonObject();
                        v.addProperty("venderId", s.venderId);
                        v.addProperty("venderName", s.name);
                        v.addProperty("appId", app);
                        v.addProperty("defGid", s.defGid);
                        v.addProperty("onlineSize", waiters(s, app, true).size());
                        v.addProperty("waiterSize", waiters(s, app, false).size());
                        found.add(v);
                    }
                }
                int size = p.get("pageSize").getAsInt();
                int from = Math.min(found.size(), (p.get("page").getAsInt() - 1) * size);
                JsonArray page = new JsonArray();
                found.subList(from, Math.min(found.size(), from + size)).forEach(page::add);
                data.addProperty("total", found.size());
                data.add("data", page);
            }
            boolean known = data.size() > 0;
            answer.addProperty("code", known ? 1 : 2);
            answer.addProperty("msg", known ? "" : "unknown m " + string(params, "m"));
            answer.add("data", known ? data : null);
            return answer.toString();
        }
        Account me = null;
        for (Account a : accounts.values()) {
            if (a.org != null && a.pin.equals(lower(string(params, "pin")))) {
                me = a;
            }
        }
        answer.addProperty("code", me == null ? 1 : 0);
        answer.addProperty("msg", me == null ? "no organisation" : "");
        JsonArray groups = new JsonArray();
        if (me != null) {
            onlineGroups(me.org, me.app, groups);
        }
        answer.add("data", groups);
        return answer.toString();
    }

    private void onlineGroups(JsonObject group, String app, JsonArray out) {
        if (group.has("users")) {
            JsonObject g = new JsonObject();
            g.addProperty("groupId", string(group, "groupId"));
            g.addProperty("groupName", string(group, "groupName"));
            JsonArray users = new JsonArray();
            for (JsonElement e : group.getAsJsonArray("users")) {
                JsonObject u = uid(lower(string(e.getAsJsonObject(), "pin")), app);
                u.addProperty("nickname", string(e.getAsJsonObject(), "nickname"));
                u.addProperty("avatar", "");
                u.addProperty("presence", session(string(u, "pin"), app) != null ? "chat" : "off");
                users.add(u);
            }
            g.add("users", users);
            out.add(g);
        }
        if (group.has("groups")) {
            for (JsonElement e : group.getAsJsonArray("groups")) {
                onlineGroups(e.getAsJsonObject(), app, out);
            }
        }
    }

    /**
     * transfer_user: the customer goes to the colleague (body.waiter, signed in with the waiter's
     * app), who gets chat_transfer_in; the waiter gets chat_transfer_result (code "1", else "0" with
     * the reason). chat_transfer_group: the same to a signed-in waiter (the waiter's app) of the shop
     * body.venderId whose default group is body.groupId; none there: a failure of the packet's type.
     */
    private void transfer(Session session, JsonObject packet) {
        Account me = session.account;
        JsonObject body = object(packet, "body");
        String customer = lower(string(body, "customer"));
        String app = string(body, "cappId");
        String colleague = lower(string(body, "waiter"));
        boolean toShop = "chat_transfer_group".equals(string(packet, "type"));
        if (toShop) {
            synchronized (this) {
                Shop shop = shops.get(string(body, "venderId"));
                List<String> online = shop == null || !String.valueOf(shop.defGid).equals(string(body, "groupId"))
                        ? new ArrayList<String>() : waiters(shop, me.app, true);
                colleague = online.isEmpty() ? null : online.get(0);
            }
        }
        Session to = colleague == null || colleague.equals(me.pin) ? null : session(colleague, me.app);
        if (toShop && to == null) {
            session.send(failure(packet, "chat_transfer_group", 404, "该店铺客服不在线"));
            return;
        }
        JsonObject result = envelope("chat_transfer_result", string(packet, "id"), null, uid(me.pin, me.app));
        JsonObject r = new JsonObject();
        r.addProperty("customer", customer);
        r.addProperty("appId", app);
        r.addProperty("code", to != null ? "1" : "0");
        r.addProperty("msg", to != null ? "" : "客服不在线");
        result.add("body", r);
        if (to != null) {
            JsonObject in = envelope("chat_transfer_in", null, uid(me.pin, me.app), uid(colleague, me.app));
            JsonObject b = new JsonObject();
            b.addProperty("customer", customer);
            b.addProperty("appId", app);
            b.addProperty("waiter", me.pin);
            b.addProperty("reason", string(body, "reason"));
            synchronized (this) {
                transfers.put(key(customer, app) + ">" + me.pin, uid(colleague, me.app));
                b.addProperty("mid", ++nextMid);
            }
            in.add("body", b);
            to.send(in);
        }
        session.send(result);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject ack(Session session, JsonObject packet, String type, long mid) {
        JsonObject ack = envelope("ack", string(packet, "id"), null, uid(session.account.pin, session.account.app));
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("code", "0");
        if (mid > 0) {
            body.addProperty("mid", mid);
        }
        ack.add("body", body);
        return ack;
    }

    private JsonObject failure(JsonObject packet, String type, int code, String msg) {
        JsonObject failure = envelope("failure", string(packet, "id"), null, object(packet, "from"));
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        failure.add("body", body);
        return failure;
    }

    private JsonObject packet(Message m, String type) {
        JsonObject packet = envelope(type, m.id, m.from, m.to);
        packet.addProperty("mid", m.mid);
        packet.addProperty("datetime", m.datetime);
        packet.addProperty("timestamp", String.valueOf(m.timestamp));
        packet.add("body", m.body.deepCopy());
        return packet;
    }

    private static JsonObject envelope(String type, String id, JsonObject from, JsonObject to) {
        JsonObject packet = new JsonObject();
        packet.addProperty("type", type);
        packet.addProperty("id", id == null ? UUID.randomUUID().toString() : id);
        packet.addProperty("ver", "4.1");
        if (from != null) {
            packet.add("from", from.deepCopy());
        }
        if (to != null) {
            packet.add("to", to.deepCopy());
        }
        long now = System.currentTimeMillis();
        packet.addProperty("timestamp", String.valueOf(now));
        packet.addProperty("datetime", datetime(now));
        return packet;
    }

    private static JsonObject uid(String pin, String app) {
        JsonObject uid = new JsonObject();
        uid.addProperty("pin", pin);
        uid.addProperty("app", app);
        return uid;
    }

    private Session session(String pin, String app) {
        for (Session s : sessions) {
            if (s.account != null && s.account.pin.equals(lower(pin)) && s.account.app.equals(app)) {
                return s;
            }
        }
        return null;
    }

    private static boolean between(Message m, String pinA, String pinB) {
        String from = string(m.from, "pin");
        String to = string(m.to, "pin");
        String a = lower(pinA);
        String b = lower(pinB);
        return (a.equals(from) && b.equals(to)) || (b.equals(from) && a.equals(to));
    }

    /** AES (ECB, PKCS5) of the token, hex, key cut or padded to 16 bytes: as the SDK's AESUtils. */
    private String decrypt(String hex) {
        if (tokenKey == null || hex == null || hex.isEmpty()) {
            return null;
        }
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(tokenKey.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String datetime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static String key(String pin, String app) {
        return lower(pin) + "@" + app;
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    private static JsonObject object(JsonObject o, String name) {
        if (o == null || !o.has(name) || !o.get(name).isJsonObject()) {
            return null;
        }
        return o.getAsJsonObject(name);
    }

    private static String string(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
