/*
 * Stand-in backend, part login: the sign-in server of the login SDK stand-in (POST /applogin_v2,
 * the SDK's packets: see jd.wjlogin_sdk.common.WJLoginHelper) and the gateway calls of the login
 * and account binding screens (sznp_accountRegisterCheck, sznp_bindAccountCheck,
 * sznp_accountVerifyCodeCountdown, sznp_accountBindSendMsg, sznp_accountBind). State in memory:
 * the users who can sign in (phone, password, pin), the SMS codes sent, the sessions (A2) given
 * out, and the market's main cards. A bound card is kept by the trading account it opens, whose
 * owner is OrderCartCalls (sznp_accountBindDetail).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.packet.PacketInfo;
import jd.wjlogin_sdk.packet.PacketWriter;
import jd.wjlogin_sdk.util.ByteStream;
import jd.wjlogin_sdk.util.CryptoUtil;
import jd.wjlogin_sdk.util.MD5;

import static backend.Backend.string;
import static backend.Backend.answer;

public final class LoginCalls {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Seconds before another SMS code may be sent to the same phone. */
    public static final int RESEND_SECONDS = 60;

    /** Reply codes of the sign-in server (FailResult.replyCode). */
    public static final int OK = 0, WRONG_PASSWORD = 6, NO_USER = 7, WRONG_CODE = 8, SEND_TOO_OFTEN = 31,
            CAPTCHA_NEEDED = 17, LOGIN_EXPIRED = 13, ABNORMAL = -54, RISK_CHECK = -113;

    private final Backend backend;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> riskTokens = new HashMap<>();
    private final Map<String, String> safeTokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, MainCard> cards = new LinkedHashMap<>();
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    /** A user who can sign in. */
    public static final class User {
        public final String phone;
        public String password;
        public final String pin;
        /** The account name the SDK reports after sign-in. */
        public String account;
        /** A password sign-in must first pass the risk-check page. */
        public boolean riskCheck;
        /** The account is blocked: every sign-in is refused as abnormal. */
        public boolean abnormal;
        /** A captcha must be passed before a code is sent or a password checked. */
        public boolean captcha;
        String a2;

        User(String phone, String password, String pin) {
            this.phone = phone;
            this.password = password;
            this.pin = pin;
            this.account = phone;
        }
    }

    /** A main card of the market's trade that a user binds to the login (account binding). */
    public static final class MainCard {
        public final String cardNo;
        public final String password;
        /** 1 personal (id card), 2 own shop, 3 partner company (credit code). */
        public final int idType;
        public final String holderId;
        public final String phone;

        MainCard(String cardNo, String password, int idType, String holderId, String phone) {
            this.cardNo = cardNo;
            this.password = password;
            this.idType = idType;
            this.holderId = holderId;
            this.phone = phone;
        }
    }

    private static final class Sms {
        final String code;
        final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private static final Map<Backend, LoginCalls> PARTS = new java.util.WeakHashMap<>();

    /** This part's calls on backend (one state per backend). */
    public static synchronized LoginCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, LoginCalls::new);
    }

    private LoginCalls(Backend backend) {
        this.backend = backend;
        // the test account the backend holds from the start (the harness's user)
        user("13800138000", "abc123", "farmer01");
    }

    // ---- what the backend's operators set up, and what a user's phone receives

    /** Registers a user who signs in with phone and password as pin. */
    public synchronized User user(String phone, String password, String pin) {
        User user = new User(phone, password, pin);
        users.put(phone, user);
        backend.account(pin);
        return user;
    }

    /** Registers a main card (6-digit payment password) whose SMS codes go to phone. */
    public synchronized MainCard mainCard(String cardNo, String password, int idType, String holderId, String phone) {
        MainCard card = new MainCard(cardNo, password, idType, holderId, phone);
        cards.put(cardNo, card);
        return card;
    }

    /** The market's main card cardNo, or null. */
    public synchronized MainCard card(String cardNo) {
        return cards.get(cardNo);
    }

    /** The last SMS code sent to phone (what the user reads on the phone), or null. */
    public synchronized String lastSms(String phone) {
        Sms last = sms.get(phone);
        return last == null ? null : last.code;
    }

    /**
     * The risk-check page: the user opened it with token and passed it. Returns the safe token that
     * the page hands back to the app (null for an unknown token).
     */
    public synchronized String passRiskCheck(String token) {
        String phone = riskTokens.remove(token);
        if (phone == null) {
            return null;
        }
        String safe = newToken();
        safeTokens.put(safe, phone);
        return safe;
    }

    /** The sign-in commands received so far (WJLoginHelper's method names), in order. */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    // ---- the sign-in server (POST /applogin_v2)

    /** The sign-in server's endpoint; null for any other plain path. */
    public synchronized String path(String path, String requestBody) throws Exception {
        return "/applogin_v2".equals(path) ? signIn(requestBody) : null;
    }

    /** Answers one request packet of the login SDK; text is the packet as it was posted. */
    public synchronized String signIn(String text) throws Exception {
        String key = CryptoUtil.keyOf(text.trim());
        ByteStream in = new ByteStream(CryptoUtil.decrypt(text, key));
        in.prepare();
        PacketInfo info = new PacketInfo();
        info.setCommandId(in.readShort());
        info.setUin(in.readLong());
        info.setAppId(in.readInt());
        info.setSdkVersion(in.readInt());
        info.setRequestId(in.readInt());
        info.setStatus(in.readShort());
        info.setPlatform(in.readShort());
        info.setErrorCode(in.readShort());
        info.setSubCommand(in.readShort());
        info.setEncryptType(in.readByte());
        Map<Short, String> fields = new HashMap<>();
        while (in.position() < in.length()) {
            short tag = in.readShort();
            fields.put(tag, in.readString());
        }
        Reply reply = command(info.getCommandId(), fields);
        PacketWriter out = new PacketWriter(info);
        out.writeShort((short) 0xAC);
        out.writeShort((short) 4);
        out.writeInt(reply.code);
        out.writeShort((short) 0x0A);
        out.writeStringWithLength(reply.message);
        reply.texts.forEach((tag, value) -> {
            out.writeShort(tag);
            out.writeStringWithLength(value);
        });
        if (reply.number != null) {
            out.writeShort((short) 0x1B);
            out.writeShort((short) 4);
            out.writeInt(reply.number);
        }
        return CryptoUtil.encrypt(out.toBytes(), key);
    }

    private static final class Reply {
        final int code;
        final String message;
        final Map<Short, String> texts = new LinkedHashMap<>();
        Integer number;

        Reply(int code, String message) {
            this.code = code;
            this.message = message;
        }

        Reply text(int tag, String value) {
            texts.put((short) tag, value);
            return this;
        }

        Reply number(int value) {
            number = value;
            return this;
        }
    }

    private Reply command(short command, Map<Short, String> fields) {
        String account = fields.getOrDefault(WJLoginHelper.REQ_ACCOUNT, "");
        User user = users.get(account);
        switch (command) {
            case WJLoginHelper.CMD_CAPTCHA_SID: {
                commands.add("getCaptchaSid");
                if (user != null && user.captcha) {
                    String sid = newToken();
                    captchas.put(sid, user.phone);
                    return new Reply(CAPTCHA_NEEDED, "请完成安全验证").text(0x31, sid);
                }
                return new Reply(OK, "");
            }
            case WJLoginHelper.CMD_SEND_SMS: {
                commands.add("sendSmsForPhoneNumLogin");
                if (user == null) {
                    return new Reply(NO_USER, "该手机号未注册");
                }
                Reply refused = captchaRefused(user, fields);
                if (refused != null) {
                    return refused;
                }
                Sms last = sms.get(user.phone);
                long waited = last == null ? Long.MAX_VALUE : (System.currentTimeMillis() - last.sentAt) / 1000;
                if (waited < RESEND_SECONDS) {
                    return new Reply(SEND_TOO_OFTEN, "验证码发送过于频繁，请稍后再试").number((int) (RESEND_SECONDS - waited));
                }
                sms.put(user.phone, new Sms(String.format("%06d", RANDOM.nextInt(1_000_000)), System.currentTimeMillis()));
                return new Reply(OK, "").number(RESEND_SECONDS);
            }
            case WJLoginHelper.CMD_CHECK_SMS: {
                commands.add("checkSmsForPhoneNumLogin");
                Sms sent = user == null ? null : sms.get(user.phone);
                if (sent == null || !sent.code.equals(fields.get(WJLoginHelper.REQ_SMS_CODE))) {
                    return new Reply(WRONG_CODE, "验证码错误，请重新输入");
                }
                sms.remove(user.phone);
                return signedIn(user);
            }
            case WJLoginHelper.CMD_PASSWORD_LOGIN: {
                commands.add("JDLoginWithPassword");
                if (user == null || !MD5.encrypt32(user.password).equals(fields.get(WJLoginHelper.REQ_PASSWORD))) {
                    return new Reply(WRONG_PASSWORD, "账号或密码不正确");
                }
                Reply refused = captchaRefused(user, fields);
                if (refused != null) {
                    return refused;
                }
                if (user.riskCheck) {
                    String token = newToken();
                    riskTokens.put(token, user.phone);
                    return new Reply(RISK_CHECK, "需要进行安全验证").text(0x33, "/risk-check").text(0x35, token);
                }
                return signedIn(user);
            }
            case WJLoginHelper.CMD_H5_BACK: {
                commands.add("h5BackToApp");
                String phone = safeTokens.remove(fields.getOrDefault(WJLoginHelper.REQ_TOKEN, ""));
                if (phone == null) {
                    return new Reply(LOGIN_EXPIRED, "安全验证已失效，请重新登录");
                }
                return signedIn(users.get(phone));
            }
            case WJLoginHelper.CMD_JUMP_TOKEN:
            case WJLoginHelper.CMD_REFRESH_A2: {
                boolean jump = command == WJLoginHelper.CMD_JUMP_TOKEN;
                commands.add(jump ? "reqJumpToken" : "refreshA2");
                User owner = byPin(fields.get(WJLoginHelper.REQ_PIN));
                if (owner == null || owner.a2 == null || !owner.a2.equals(fields.get(WJLoginHelper.REQ_A2))) {
                    return new Reply(LOGIN_EXPIRED, "登录已失效，请重新登录");
                }
                if (!jump) {
                    return new Reply(OK, "");
                }
                String to = "";
                try {
                    to = com.google.gson.JsonParser.parseString(fields.getOrDefault(WJLoginHelper.REQ_ACTION, "{}"))
                            .getAsJsonObject().get("to").getAsString();
                } catch (RuntimeException ignored) {
                }
                return new Reply(OK, "").text(0x33, to).text(0x35, newToken());
            }
            default:
                commands.add("command " + command);
                return new Reply(-1, "unknown command " + command);
        }
    }

    /** Signs the user with this pin in as an earlier sign-in on the phone did (registered if unknown): the new A2. */
    public synchronized String session(String pin) {
        User user = byPin(pin);
        if (user == null) {
            user = user(pin, pin, pin);
        }
        user.a2 = newToken();
        return user.a2;
    }

    /** The captcha session that must be passed first (null when none is needed or it was passed). */
    private Reply captchaRefused(User user, Map<Short, String> fields) {
        if (!user.captcha) {
            return null;
        }
        String sid = fields.getOrDefault(WJLoginHelper.REQ_SID, "");
        if (user.phone.equals(captchas.get(sid)) && sid.equals(fields.get(WJLoginHelper.REQ_TOKEN))) {
            captchas.remove(sid);
            return null;
        }
        return new Reply(CAPTCHA_NEEDED, "请完成安全验证");
    }

    private Reply signedIn(User user) {
        if (user.abnormal) {
            return new Reply(ABNORMAL, "账号异常");
        }
        user.a2 = newToken();
        return new Reply(OK, "").text(0x17, user.pin).text(0x18, user.a2).text(0x1E, user.account);
    }

    private User byPin(String pin) {
        for (User user : users.values()) {
            if (user.pin.equals(pin)) {
                return user;
            }
        }
        return null;
    }

    // ---- the gateway calls

    /** Answers functionId for pin, or null when it is not a call of this part. */
    public synchronized String call(String functionId, String pin, JsonObject body) {
        switch (functionId) {
            case "sznp_accountRegisterCheck": {
                boolean registered = users.containsKey(string(body, "phoneNumber"));
                return answer("0", true, registered ? "" : "该手机号未注册", registered);
            }
            case "sznp_bindAccountCheck":
                return bindAccountCheck(pin, body);
            case "sznp_accountVerifyCodeCountdown": {
                Sms last = sms.get(bindSmsKey(pin));
                long left = last == null ? 0 : RESEND_SECONDS - (System.currentTimeMillis() - last.sentAt) / 1000;
                return answer("0", true, "", Math.max(0, left));
            }
            case "sznp_accountBindSendMsg":
                return sendBindMessage(pin, body);
            case "sznp_accountBind": {
                Sms sent = sms.get(bindSmsKey(pin));
                MainCard card = cardOf(pin);
                if (sent == null || card == null || !sent.code.equals(string(body, "verifyCode"))) {
                    return answer("1", false, "验证码错误，请重新输入", null);
                }
                sms.remove(bindSmsKey(pin));
                OrderCartCalls.of(backend).bindMainCard(pin, card.cardNo, card.phone);
                Backend.Account account = backend.account(pin);
                account.bindAccountFlag = false;
                return answer("0", true, "", true);
            }
            default:
                return null;
        }
    }

    /** The card that pin's last binding check was about. */
    private final Map<String, String> checkedCards = new HashMap<>();

    private MainCard cardOf(String pin) {
        String cardNo = checkedCards.get(pin);
        return cardNo == null ? null : cards.get(cardNo);
    }

    private static String bindSmsKey(String pin) {
        return "bind:" + pin;
    }

    private String bindAccountCheck(String pin, JsonObject body) {
        MainCard card = cards.get(string(body, "accountMainCardNo"));
        String boundPin = card == null ? null : OrderCartCalls.of(backend).boundPin(card.cardNo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountId", backend.account(pin).accountId);
        String error = "";
        if (card == null || !card.password.equals(string(body, "accountMainCardPwd"))) {
            error = "主卡号或支付密码错误";
        } else if (card.idType != body.get("cardType").getAsInt() || !card.holderId.equalsIgnoreCase(string(body, "accId"))) {
            error = "证件信息与主卡不符";
        } else if (boundPin != null) {
            error = boundPin.equals(pin) ? "该主卡已绑定当前账号" : "该主卡已被其他账号绑定";
        }
        if (error.isEmpty()) {
            checkedCards.put(pin, card.cardNo);
        }
        data.put("accountPhoneNumber", card == null || !error.isEmpty() ? "" : masked(card.phone));
        data.put("phoneNumber", card == null || !error.isEmpty() ? "" : card.phone);
        data.put("bindAccountFlag", boundPin != null);
        data.put("errMsg", error);
        return answer("0", true, "", data);
    }

    private String sendBindMessage(String pin, JsonObject body) {
        Map<String, Object> data = new LinkedHashMap<>();
        MainCard card = cardOf(pin);
        Sms last = sms.get(bindSmsKey(pin));
        long waited = last == null ? Long.MAX_VALUE : (System.currentTimeMillis() - last.sentAt) / 1000;
        if (card == null || !card.phone.equals(string(body, "phoneNumber"))) {
            data.put("sendResult", false);
            data.put("sendCode", "100001");
            data.put("sendDesc", "手机号与主卡不符");
        } else if (waited < RESEND_SECONDS) {
            data.put("sendResult", false);
            data.put("sendCode", "100002");
            data.put("sendDesc", "验证码发送过于频繁，请稍后再试");
            data.put("remainSeconds", RESEND_SECONDS - waited);
        } else {
            Sms sent = new Sms(String.format("%06d", RANDOM.nextInt(1_000_000)), System.currentTimeMillis());
            sms.put(bindSmsKey(pin), sent);
            sms.put(card.phone, sent);
            data.put("sendResult", true);
            data.put("sendCode", "000000");
            data.put("sendDesc", "");
            data.put("messageAuthKey", newToken());
            data.put("remainSeconds", RESEND_SECONDS);
        }
        return answer("0", true, "", data);
    }

    private static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String newToken() {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

}
