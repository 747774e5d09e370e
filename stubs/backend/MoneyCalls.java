/*
 * Stand-in backend, part money: the calls of the buyer's and the seller's wallet (account status and
 * details, bound cards, balance, withdrawal, the seller's warranty money), of the card recharge and
 * of the bill center, from state kept in memory per user (pin): the user's wallet (its state, the
 * company and account it is held under, the balance, the bound cards), the warranty money asked of a
 * seller's shop, the recharges started and the bills of the market.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoneyCalls {
    private static final Gson GSON = new Gson();

    /** Wallet states (accountStatus): 2 opened. */
    public static final int OPENED = 2;

    private final Backend backend;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, Recharge> recharges = new HashMap<>();
    private long nextCard = 1;
    private long nextRecharge = 1;

    /** A user's wallet. */
    public static final class Wallet {
        public int accountType = 1;
        /** 0 company (public account), 1 company (legal person), 2 personal. */
        public int companyType = 2;
        public int accountStatus = 0;
        public String accountNo = "";
        public String companyName = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal unavailable = BigDecimal.ZERO;
        /** Bound cards, in the order they were bound. */
        public final List<Card> cards = new ArrayList<>();
        /** The warranty money the seller's shop must pay (0: none asked), and whether it is paid. */
        public BigDecimal deposit = BigDecimal.ZERO;
        public boolean depositPaid = false;
        /** Most one card recharge may bring in. */
        public BigDecimal rechargeLimit = new BigDecimal("50000");
    }

    public static final class Card {
        public String bindCardId;
        public String cardNo;
        public String bankName;
        public String branchBankName = "";
        public String accountName;
    }

    /** A card recharge: started by sznp_seller_account_recharge, paid at the bank. */
    public static final class Recharge {
        public String topUpNo;
        public String pin;
        public BigDecimal amount;
        /** 0 handling, 2 failed, 4 succeeded (RechargeResultResponse). */
        public int payState = 0;
    }

    MoneyCalls(Backend backend) {
        this.backend = backend;
    }

    private static final Map<Backend, MoneyCalls> PARTS = new java.util.WeakHashMap<>();

    /** This part's calls on backend (one state per backend). */
    public static synchronized MoneyCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, MoneyCalls::new);
    }

    // ---- what the backend's operators set up

    /** Opens pin's wallet (companyType as in Wallet) under companyName with this balance. */
    public Wallet openWallet(String pin, int companyType, String companyName, String balance) {
        backend.account(pin); // outside this part's lock: the server takes the backend's lock first
        synchronized (this) {
            Wallet wallet = wallet(pin);
            wallet.accountStatus = OPENED;
            wallet.companyType = companyType;
            wallet.companyName = companyName;
            wallet.accountNo = "8800" + String.format("%08d", backend.account(pin).accountId);
            wallet.balance = new BigDecimal(balance);
            return wallet;
        }
    }

    /** Binds a card to pin's wallet. */
    public synchronized Card bindCard(String pin, String cardNo, String bankName, String accountName) {
        Card card = new Card();
        card.bindCardId = "BC" + (nextCard++);
        card.cardNo = cardNo;
        card.bankName = bankName;
        card.accountName = accountName;
        wallet(pin).cards.add(card);
        // the same card in the mine tab's card list, which answers sznp_buyer_getBindCardInfo
        MineSettingCalls.BankCard same = MineSettingCalls.of(backend).bindCard(pin, accountName, bankName, "", cardNo, "", 0);
        same.bindCardId = card.bindCardId;
        same.cardStatus = 1;
        return card;
    }

    /** A transfer into pin's wallet account arrived (the top-up the wallet's dialog explains). */
    public synchronized void transferIn(String pin, String amount) {
        Wallet wallet = wallet(pin);
        wallet.balance = wallet.balance.add(new BigDecimal(amount));
    }

    /** Asks pin's shop for warranty money. */
    public synchronized void askDeposit(String pin, String amount) {
        wallet(pin).deposit = new BigDecimal(amount);
    }

    /** The bank answers for a recharge: paid (true) or refused. */
    public synchronized void bankPays(String topUpNo, boolean paid) {
        Recharge recharge = recharges.get(topUpNo);
        recharge.payState = paid ? 4 : 2;
        if (paid) {
            Wallet wallet = wallet(recharge.pin);
            wallet.balance = wallet.balance.add(recharge.amount);
        }
    }

    public synchronized Wallet wallet(String pin) {
        return wallets.computeIfAbsent(pin == null ? "" : pin, k -> new Wallet());
    }

    public synchronized List<Recharge> recharges() {
        return new ArrayList<>(recharges.values());
    }

    // ---- the calls

    synchronized String call(String functionId, String pin, JsonObject body) {
        Wallet wallet = wallet(pin);
        Map<String, Object> data = new LinkedHashMap<>();
        switch (functionId) {
            case "sznp_buyer_getAccountStatus":
                if (wallet.accountStatus == 0) {
                    return answer("0", true, "", null);
                }
                data.put("accountType", wallet.accountType);
                data.put("companyType", wallet.companyType);
                data.put("accountNo", wallet.accountNo);
                data.put("accountStatus", wallet.accountStatus);
                data.put("failReason", "");
                data.put("finishTime", 0);
                return answer("0", true, "", data);
            case "sznp_buyer_getAccountInfo":
            case "sznp_seller_getAccountInfo":
                if (wallet.accountStatus != OPENED) {
                    return answer("1", false, "钱包未开通", null);
                }
                data.put("accountType", wallet.accountType);
                data.put("accountStatus", wallet.accountStatus);
                data.put("accountNo", wallet.accountNo);
                data.put("companyName", wallet.companyName);
                return answer("0", true, "", data);
            case "sznp_buyer_getBindCardInfo":
            case "sznp_seller_getBindCardInfo": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Card card : wallet.cards) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("accountType", wallet.accountType);
                    item.put("accountName", card.accountName);
                    item.put("logo", "");
                    item.put("cardNo", card.cardNo);
                    item.put("bankName", card.bankName);
                    item.put("branchBankName", card.branchBankName);
                    item.put("cardStatus", 1);
                    item.put("bindCardId", card.bindCardId);
                    list.add(item);
                }
                return answer("0", true, "", list);
            }
            case "sznp_buyer_queryBalance":
            case "sznp_seller_queryBalance":
                if (wallet.accountStatus != OPENED) {
                    return answer("1", false, "钱包未开通", null);
                }
                data.put("accountNo", wallet.accountNo);
                data.put("availableBalance", wallet.balance.toPlainString());
                data.put("unavailableBalance", wallet.unavailable.toPlainString());
                data.put("accountStatus", String.valueOf(wallet.accountStatus));
                return answer("0", true, "", data);
            case "sznp_buyer_withdraw":
            case "sznp_seller_withdraw": {
                BigDecimal amount = decimal(body, "amount");
                Card card = card(wallet, string(body, "bindCardId"));
                if (card == null) {
                    return answer("1", false, "请先绑定银行卡", null);
                }
                if (amount == null || amount.signum() <= 0) {
                    return answer("1", false, "提现金额有误", null);
                }
                if (amount.compareTo(wallet.balance) > 0) {
                    return answer("1", false, "可用余额不足", null);
                }
                wallet.balance = wallet.balance.subtract(amount);
                return answer("0", true, "", true);
            }
            case "sznp_seller_getDepositInfoByVenderId": {
                Map<String, Object> category = category(1, 0, "农资", category(11, 1, "化肥", category(111, 11, "复合肥", null)));
                data.put("venderId", body.has("venderId") ? body.get("venderId").getAsLong() : 0);
                data.put("shopId", backend.account(pin).shopId);
                data.put("depositAmount", wallet.deposit.doubleValue());
                data.put("businessCategory", new ArrayList<>(List.of(category)));
                data.put("mainCategory", category);
                data.put("depositStatus", wallet.depositPaid ? 1 : 0);
                data.put("leftTime", 0);
                return answer("0", true, "", data);
            }
            case "sznp_seller_payDeposit":
                if (wallet.depositPaid) {
                    return answer("1", false, "保证金已缴纳", null);
                }
                if (wallet.deposit.compareTo(wallet.balance) > 0) {
                    return answer("1", false, "可用余额不足", null);
                }
                wallet.balance = wallet.balance.subtract(wallet.deposit);
                wallet.depositPaid = true;
                backend.account(pin).depositStatus = 1;
                return answer("0", true, "", true);
            case "sznp_seller_account_rechargeInfo":
                if (wallet.accountStatus != OPENED) {
                    return answer("1", false, "钱包未开通", null);
                }
                data.put("accountName", wallet.companyName);
                data.put("rechargeLimit", wallet.rechargeLimit.toPlainString());
                return answer("0", true, "", data);
            case "sznp_seller_account_recharge": {
                BigDecimal amount = decimal(body, "amount");
                if (amount == null || amount.signum() <= 0 || amount.compareTo(wallet.rechargeLimit) > 0) {
                    return answer("1", false, "充值金额有误", null);
                }
                Recharge recharge = new Recharge();
                recharge.topUpNo = "TU" + (nextRecharge++);
                recharge.pin = pin == null ? "" : pin;
                recharge.amount = amount;
                recharges.put(recharge.topUpNo, recharge);
                data.put("msg", "");
                data.put("serialNo", recharge.topUpNo);
                data.put("tokenId", "token-" + recharge.topUpNo);
                data.put("refresh", false);
                data.put("accountId", string(body, "accountId"));
                data.put("toRecharge", true);
                return answer("0", true, "", data);
            }
            case "sznp_seller_query_recharge_result": {
                Recharge recharge = recharges.get(string(body, "topUpNo"));
                if (recharge == null) {
                    return answer("1", false, "充值记录不存在", null);
                }
                data.put("msg", recharge.payState == 2 ? "银行扣款失败" : "");
                data.put("payState", recharge.payState);
                data.put("refresh", false);
                data.put("accountId", string(body, "accountId"));
                data.put("toRecharge", recharge.payState == 2);
                data.put("topUpAmount", recharge.amount.toPlainString());
                data.put("roundLoad", body.has("roundLoad") && !body.get("roundLoad").isJsonNull() && body.get("roundLoad").getAsBoolean());
                return answer("0", true, "", data);
            }
            default:
                return null;
        }
    }

    /** A business category and its one child (the gateway's BusinessCategoryModel). */
    private static Map<String, Object> category(int key, int parent, String value, Map<String, Object> child) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("categoryKey", key);
        category.put("pCategoryKey", parent);
        category.put("categoryValue", value);
        category.put("childCategory", child);
        return category;
    }

    private static Card card(Wallet wallet, String bindCardId) {
        for (Card card : wallet.cards) {
            if (card.bindCardId.equals(bindCardId)) {
                return card;
            }
        }
        return null;
    }

    private static BigDecimal decimal(JsonObject body, String name) {
        try {
            return body.has(name) && !body.get(name).isJsonNull() ? new BigDecimal(body.get(name).getAsString()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String answer(String code, boolean success, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("success", success);
        json.addProperty("message", message);
        json.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return GSON.toJson(json);
    }
}
