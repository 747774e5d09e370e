/*
 * Stand-in backend, part mine-setting: the calls of the buyer's "mine" tab and settings. The
 * buyer's bank card and its verification by the random amount the bank sent
 * (sznp_buyer_getBindCardInfo, sznp_buyer_getBindCardStatus, sznp_buyer_verifyCard), the
 * sub-accounts (sznp_subAccountList, sznp_subAccountEdit, sznp_subAccountCancel,
 * sznp_getInvitationCode), the recharge check of the wallet card (sznp_seller_account_rechargeVerify),
 * the profile (sznp_updateNickname, the SMS codes sznp_sendMsg / sznp_checkMsg / sznp_checkSmsCode /
 * sznp_sendSmsCode, sznp_updateMobilePhone, sznp_updatePwd; each also as ..._buyer, served alike),
 * and the store addresses with the region tree (sznp_listVenderAddress, sznp_getNationByParentCode,
 * sznp_getAllCountryDistrict, sznp_saveVenderAddress, sznp_updateVenderAddress). State in memory
 * per user (pin): what one call stores, the next one reads. The trading account itself
 * (sznp_accountBindDetail) is OrderCartCalls', the binding check (sznp_accountBindPageCheck) the
 * Backend's.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.field;
import static backend.Backend.longOf;
import static backend.Backend.answer;

public final class MineSettingCalls {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Wrong amounts a card may be given before its verification fails for good. */
    public static final int VERIFY_TRIES = 3;
    /** Code of the invitation call when the inviting user has no wallet yet. */
    public static final String NO_WALLET = "10001";

    /** What a user keeps in the profile. */
    public static final class Profile {
        public String nickName = "";
        public String mobile = "";
        public String password = "";
        /** Needed before sub-accounts can be invited; companyName is what the invitation names. */
        public boolean walletOpen = false;
        public String companyName = "";
    }

    public static final class SubAccount {
        public String subPin;
        public String subName;
        public String subTel;
    }

    /** A bank card bound to the buyer's wallet; the bank sent it a random amount to verify. */
    public static final class BankCard {
        public String bindCardId;
        public long accountType = 1;
        public String accountName = "";
        public String logo = "";
        public String bankName = "";
        public String branchBankName = "";
        public String cardNo = "";
        /** 0 being bound (to verify), 1 verified, 2 failed. */
        public int cardStatus = 0;
        public String failReason = "";
        /** The amount the bank sent, e.g. "0.37". */
        public String amount = "0.00";
        /** When the amount was sent. */
        public long bankVerifyDate;
        public int wrongTries = 0;
    }

    /** A region of the country: code, name, and the code of the region it lies in. */
    public static final class Region {
        public long code;
        public String name;
        public long parentCode;
    }

    public static final class Address {
        public long id;
        public String name = "";
        public String contactPhone = "";
        /** Code of the last region picked and the names of the path to it. */
        public long addressId;
        public String address = "";
        public String addressDetail = "";
        public int defaultType = 0;
        public final List<Map<String, Object>> addressList = new ArrayList<>();
    }

    private final Backend backend;
    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, List<SubAccount>> subAccounts = new HashMap<>();
    private final Map<String, List<BankCard>> cards = new HashMap<>();
    private final Map<Long, Region> regions = new LinkedHashMap<>();
    private final Map<String, List<Address>> addresses = new HashMap<>();
    /** The last SMS code sent to each phone number. */
    private final Map<String, String> sms = new HashMap<>();
    /** The step code a user got by proving the code of the current phone (pin -> step code). */
    private final Map<String, String> steps = new HashMap<>();
    private long nextAddressId = 1;
    private long nextCardId = 1;

    private MineSettingCalls(Backend backend) {
        this.backend = backend;
    }

    private static final Map<Backend, MineSettingCalls> PARTS = new java.util.WeakHashMap<>();

    /** This part's calls on backend (one state per backend). */
    public static synchronized MineSettingCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, MineSettingCalls::new);
    }

    // ---- what the backend's operators (and the users' phones) see and set up

    public synchronized Profile profile(String pin) {
        return profiles.computeIfAbsent(pin == null ? "" : pin, p -> new Profile());
    }

    public synchronized SubAccount addSubAccount(String pin, String subPin, String subName, String subTel) {
        SubAccount account = new SubAccount();
        account.subPin = subPin;
        account.subName = subName;
        account.subTel = subTel;
        subAccounts(pin).add(account);
        return account;
    }

    /** The sub-accounts of pin, in the order they joined. */
    public synchronized List<SubAccount> subAccounts(String pin) {
        return subAccounts.computeIfAbsent(pin == null ? "" : pin, p -> new ArrayList<>());
    }

    /** Binds a card to pin's wallet; the bank sends it amount at sentAt, which the user verifies. */
    public synchronized BankCard bindCard(String pin, String accountName, String bankName, String branchBankName,
                                          String cardNo, String amount, long sentAt) {
        BankCard card = new BankCard();
        card.bindCardId = "BC" + (1000 + nextCardId++);
        card.accountName = accountName;
        card.bankName = bankName;
        card.branchBankName = branchBankName;
        card.cardNo = cardNo;
        card.amount = amount;
        card.bankVerifyDate = sentAt;
        cards.computeIfAbsent(pin == null ? "" : pin, p -> new ArrayList<>()).add(card);
        return card;
    }

    public synchronized List<BankCard> cards(String pin) {
        return cards.computeIfAbsent(pin == null ? "" : pin, p -> new ArrayList<>());
    }

    /** Adds a region under parentCode (the country's top regions lie under 4744). */
    public synchronized Region region(long parentCode, long code, String name) {
        Region region = new Region();
        region.parentCode = parentCode;
        region.code = code;
        region.name = name;
        regions.put(code, region);
        return region;
    }

    /** The store addresses of pin. */
    public synchronized List<Address> addresses(String pin) {
        return addresses.computeIfAbsent(pin == null ? "" : pin, p -> new ArrayList<>());
    }

    /** The last code an SMS brought to phone (null: none). */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    // ---- the calls

    /** Answers functionId for pin, or null when it is not a call of this part. */
    synchronized String call(String functionId, String pin, JsonObject body) {
        String id = functionId.endsWith("_buyer") ? functionId.substring(0, functionId.length() - "_buyer".length()) : functionId;
        switch (id) {
            case "sznp_subAccountList":
                return subAccountList(pin, body);
            case "sznp_subAccountEdit":
                return subAccountEdit(pin, body);
            case "sznp_subAccountCancel": {
                SubAccount account = subAccount(pin, field(body, "subPin"));
                if (account == null) {
                    return answer("1", false, "子账号不存在", null);
                }
                subAccounts(pin).remove(account);
                return answer("0", true, "解绑成功", "解绑成功");
            }
            case "sznp_getInvitationCode": {
                Profile profile = profile(pin);
                if (!profile.walletOpen) {
                    return answer(NO_WALLET, false, "请先开通钱包", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("invitationUrl", backend.url("/web/invitation?inviter=" + pin));
                data.put("companyName", profile.companyName);
                return answer("0", true, "", data);
            }
            case "sznp_seller_account_rechargeVerify": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("refresh", false);
                data.put("toRecharge", true);
                data.put("msg", "");
                data.put("accountId", String.valueOf(backend.account(pin).accountId));
                return answer("0", true, "", data);
            }
            case "sznp_buyer_getBindCardInfo": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (BankCard card : cards(pin)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("accountType", card.accountType);
                    item.put("accountName", card.accountName);
                    item.put("bindCardId", card.bindCardId);
                    item.put("logo", card.logo);
                    item.put("cardNo", card.cardNo);
                    item.put("bankName", card.bankName);
                    item.put("branchBankName", card.branchBankName);
                    item.put("cardStatus", card.cardStatus);
                    list.add(item);
                }
                return answer("0", true, "", list);
            }
            case "sznp_buyer_getBindCardStatus": {
                if (cards(pin).isEmpty()) {
                    return answer("1", false, "未绑定银行卡", null);
                }
                BankCard card = cards(pin).get(0);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cardStatus", card.cardStatus);
                data.put("failReason", card.failReason);
                data.put("cardNo", card.cardNo);
                data.put("bankVerifyDate", card.bankVerifyDate);
                return answer("0", true, "", data);
            }
            case "sznp_buyer_verifyCard":
                return verifyCard(pin, body);
            case "sznp_sendMsg": {
                String mobile = profile(pin).mobile;
                if (mobile.isEmpty()) {
                    return answer("1", false, "账号未绑定手机号", null);
                }
                sms.put(mobile, newCode());
                return answer("0", true, "验证码已发送", true);
            }
            case "sznp_checkMsg":
            case "sznp_checkSmsCode": {
                Profile profile = profile(pin);
                String code = field(body, "authCode");
                if (code == null || !code.equals(sms.get(profile.mobile))) {
                    return answer("1", false, "验证码错误", null);
                }
                sms.remove(profile.mobile);
                String step = Long.toHexString(RANDOM.nextLong());
                steps.put(pin, step);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("stepCode", step);
                return answer("0", true, "", data);
            }
            case "sznp_sendSmsCode": {
                String mobile = field(body, "mobile");
                if (!stepped(pin, field(body, "authCode"))) {
                    return answer("1", false, "请先验证原手机号", null);
                }
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return answer("1", false, "手机号格式不正确", null);
                }
                if (mobile.equals(profile(pin).mobile)) {
                    return answer("1", false, "新手机号不能与原手机号相同", null);
                }
                sms.put(mobile, newCode());
                return answer("0", true, "验证码已发送", true);
            }
            case "sznp_updateMobilePhone": {
                String mobile = field(body, "mobile");
                String code = field(body, "authCode");
                if (mobile == null || !steps.containsKey(pin) || code == null || !code.equals(sms.get(mobile))) {
                    return answer("1", false, "验证码错误", null);
                }
                sms.remove(mobile);
                steps.remove(pin);
                profile(pin).mobile = mobile;
                return answer("0", true, "修改成功", true);
            }
            case "sznp_updateNickname": {
                String nickName = field(body, "nickName");
                if (nickName == null || nickName.trim().isEmpty()) {
                    return answer("1", false, "昵称不能为空", null);
                }
                if (nickName.length() > 20) {
                    return answer("1", false, "昵称不能超过20个字符", null);
                }
                profile(pin).nickName = nickName;
                return answer("0", true, "修改成功", true);
            }
            case "sznp_updatePwd": {
                String newPwd = field(body, "newPwd");
                String confirmPwd = field(body, "confirmPwd");
                if (!stepped(pin, field(body, "authCode"))) {
                    return answer("1", false, "请先验证手机号", null);
                }
                if (newPwd == null || newPwd.length() < 6 || newPwd.length() > 20) {
                    return answer("1", false, "密码长度为6-20位", null);
                }
                if (!newPwd.equals(confirmPwd)) {
                    return answer("1", false, "两次输入的密码不一致", null);
                }
                steps.remove(pin);
                profile(pin).password = newPwd;
                return answer("0", true, "修改成功", true);
            }
            case "sznp_listVenderAddress": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Address address : addresses(pin)) {
                    list.add(address(address));
                }
                return answer("0", true, "", list);
            }
            case "sznp_getNationByParentCode":
                return answer("0", true, "", children(body.has("parentCode") && !body.get("parentCode").isJsonNull()
                        ? body.get("parentCode").getAsLong() : 4744));
            case "sznp_getAllCountryDistrict":
                return answer("0", true, "", children(4744));
            case "sznp_saveVenderAddress":
                return saveAddress(pin, body, null);
            case "sznp_updateVenderAddress": {
                Address address = null;
                if (body.has("id") && !body.get("id").isJsonNull()) {
                    long addressId = body.get("id").getAsLong();
                    for (Address a : addresses(pin)) {
                        if (a.id == addressId) {
                            address = a;
                        }
                    }
                }
                if (address == null) {
                    return answer("1", false, "地址不存在", null);
                }
                return saveAddress(pin, body, address);
            }
            default:
                return null;
        }
    }

    private String subAccountList(String pin, JsonObject body) {
        List<SubAccount> all = subAccounts(pin);
        long page = Math.max(1, longOf(body, "page", 1));
        long pageSize = Math.max(1, longOf(body, "pageSize", 10));
        List<Map<String, Object>> content = new ArrayList<>();
        for (long i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            SubAccount account = all.get((int) i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("subPin", account.subPin);
            item.put("subName", account.subName);
            item.put("subTel", account.subTel);
            content.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalElements", all.size());
        data.put("size", pageSize);
        data.put("page", page);
        data.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        data.put("content", content);
        return answer("0", true, "", data);
    }

    private String subAccountEdit(String pin, JsonObject body) {
        SubAccount account = subAccount(pin, field(body, "subPin"));
        if (account == null) {
            return answer("1", false, "子账号不存在", null);
        }
        String name = field(body, "subName");
        if (name == null || !name.matches("[A-Za-z0-9\u4e00-\u9fa5]{1,20}")) {
            return answer("1", false, "子账号名称仅支持汉字、字母和数字，最多20个字符", null);
        }
        account.subName = name;
        return answer("0", true, "修改成功", "修改成功");
    }

    private SubAccount subAccount(String pin, String subPin) {
        for (SubAccount account : subAccounts(pin)) {
            if (account.subPin.equals(subPin)) {
                return account;
            }
        }
        return null;
    }

    private String verifyCard(String pin, JsonObject body) {
        BankCard card = null;
        for (BankCard c : cards(pin)) {
            if (c.bindCardId.equals(field(body, "bindCardId"))) {
                card = c;
            }
        }
        if (card == null) {
            return answer("1", false, "银行卡不存在", null);
        }
        if (card.cardStatus != 0) {
            return answer("1", false, card.cardStatus == 1 ? "银行卡已验证" : "验证已失败，请重新绑卡", null);
        }
        BigDecimal amount;
        try {
            amount = body.get("amount").getAsBigDecimal();
        } catch (RuntimeException e) {
            return answer("1", false, "验证金额不正确", null);
        }
        if (amount.compareTo(new BigDecimal(card.amount)) == 0) {
            card.cardStatus = 1;
            card.failReason = "";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cardStatus", card.cardStatus);
            data.put("failReason", card.failReason);
            return answer("0", true, "", data);
        }
        card.wrongTries++;
        int left = VERIFY_TRIES - card.wrongTries;
        if (left <= 0) {
            card.cardStatus = 2;
            card.failReason = "验证金额错误次数过多";
            return answer("20002", false, "验证金额错误次数过多，请重新绑卡", null);
        }
        return answer("20001", false, "验证金额不正确，还可尝试" + left + "次", null);
    }

    private boolean stepped(String pin, String stepCode) {
        return stepCode != null && stepCode.equals(steps.get(pin));
    }

    private List<Map<String, Object>> children(long parentCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Region region : regions.values()) {
            if (region.parentCode == parentCode) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", region.code);
                item.put("name", region.name);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A new address (into null) or a change of one: what the request leaves out stays as it was;
     * a default address makes the others plain ones.
     */
    private String saveAddress(String pin, JsonObject body, Address into) {
        Address address = into == null ? new Address() : into;
        String name = field(body, "name");
        String phone = field(body, "contactPhone");
        String detail = field(body, "addressDetail");
        Long regionCode = body.has("addressId") && !body.get("addressId").isJsonNull() ? body.get("addressId").getAsLong() : null;
        if (into == null || name != null) {
            if (name == null || name.trim().isEmpty()) {
                return answer("1", false, "请填写联系人", null);
            }
        }
        if (into == null || phone != null) {
            if (phone == null || !phone.matches("\\d{11}")) {
                return answer("1", false, "请填写正确的联系电话", null);
            }
        }
        String path = null;
        if (into == null || regionCode != null) {
            path = regionCode == null ? null : path(regionCode);
            if (path == null || !children(regionCode).isEmpty()) {
                return answer("1", false, "请选择所在地区", null);
            }
        }
        if (into == null || detail != null) {
            if (detail == null || detail.trim().isEmpty()) {
                return answer("1", false, "请填写详细地址", null);
            }
        }
        if (name != null) address.name = name;
        if (phone != null) address.contactPhone = phone;
        if (detail != null) address.addressDetail = detail;
        if (regionCode != null) {
            address.addressId = regionCode;
            address.address = path;
            address.addressList.clear();
            for (Region region : chain(regionCode)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("addressName", region.name);
                bean.put("addressId", region.code);
                address.addressList.add(bean);
            }
        }
        if (body.has("defaultType") && !body.get("defaultType").isJsonNull()) {
            address.defaultType = body.get("defaultType").getAsInt();
        }
        if (into == null) {
            address.id = nextAddressId++;
            addresses(pin).add(address);
        }
        if (address.defaultType == 1) {
            for (Address other : addresses(pin)) {
                if (other != address) {
                    other.defaultType = 0;
                }
            }
        }
        return answer("0", true, into == null ? "保存成功" : "修改成功", true);
    }

    /** The regions from the top down to code (empty when code is unknown). */
    private List<Region> chain(long code) {
        List<Region> chain = new ArrayList<>();
        Region region = regions.get(code);
        while (region != null) {
            chain.add(0, region);
            region = regions.get(region.parentCode);
        }
        return chain;
    }

    private String path(long code) {
        List<Region> chain = chain(code);
        if (chain.isEmpty()) {
            return null;
        }
        StringBuilder path = new StringBuilder();
        for (Region region : chain) {
            path.append(region.name);
        }
        return path.toString();
    }

    private static Map<String, Object> address(Address address) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("address", address.address);
        item.put("addressDetail", address.addressDetail);
        item.put("addressId", address.addressId);
        item.put("contactPhone", address.contactPhone);
        item.put("defaultType", address.defaultType);
        item.put("id", address.id);
        item.put("name", address.name);
        item.put("addressList", address.addressList);
        return item;
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }


}
