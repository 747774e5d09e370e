/*
 * Stand-in backend, part money: the calls of the buyer's and the seller's wallet (account status and
 * details, balance, withdrawal, the seller's warranty money), of the card recharge and
 * of the bill center, from state kept in memory per user (pin): the user's wallet (its state, the
 * company and account it is held under, the balance: the one balance of the backend, which the mine
 * tab's sznp_accountBindDetail (OrderCartCalls) reads too), the warranty money asked of a seller's shop,
 * the recharges started, and the bill center's bills (sznp_seller_reconciliation_buyhistory,
 * sznp_seller_reconciliation_beOverdue, sznp_reconciliationV2ToPay), paid with the main card bound to
 * the trading account and its password (sznp_seller_queryAccountMainCard; the binding is OrderCartCalls',
 * the card LoginCalls'), and a bill's PDF (GET /bill/<paramId>.pdf). The
 * cards a withdrawal goes to are the mine screens' (sznp_buyer_getBindCardInfo: MineSettingCalls,
 * sznp_seller_getBindCardInfo: SellerCalls).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.intOf;
import static backend.Backend.string;
import static backend.Backend.answer;

public final class MoneyCalls {
    private static final Gson GSON = new Gson();

    /** Wallet states (accountStatus): 2 opened. */
    public static final int OPENED = 2;

    private final Backend backend;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, Recharge> recharges = new HashMap<>();
    private final Map<String, BillAccount> billAccounts = new HashMap<>();
    private long nextBill = 1;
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
        /** The warranty money the seller's shop must pay (0: none asked), and whether it is paid. */
        public BigDecimal deposit = BigDecimal.ZERO;
        public boolean depositPaid = false;
        /** Most one card recharge may bring in. */
        public BigDecimal rechargeLimit = new BigDecimal("50000");
    }

    /** The account's bills; they are paid with the main card bound to its trading account and its password. */
    public static final class BillAccount {
        /** Newest first. */
        public final List<Bill> bills = new ArrayList<>();
    }

    /**
     * A bill of the account (a purchase on credit): seen for free until its free time is over, then
     * only once paid for.
     */
    public static final class Bill {
        public String paramId;
        /** When it was bought (ms). */
        public long buyTime;
        public String spend;
        public String queryPayId;
        public String choosedCard = "账户支出";
        public int choosedCardType = 43;
        public String choosedProduct = "白条";
        public int choosedProductType = 7;
        public String settlementTimeRange = "";
        public boolean freeTimeOver = false;
        public boolean paid = false;

        /** 1 when it must be paid for to be seen, else 0. */
        int overdue() {
            return freeTimeOver && !paid ? 1 : 0;
        }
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

    /** The main card bound to pin's trading account (the account binding's), or null. */
    private LoginCalls.MainCard mainCard(String pin) {
        String cardNo = OrderCartCalls.of(backend).mainCardNo(pin);
        return cardNo == null ? null : LoginCalls.of(backend).card(cardNo);
    }

    /** A bill of pin's account, bought at buyTime (ms) for spend. */
    public synchronized Bill addBill(String pin, long buyTime, String spend) {
        Bill bill = new Bill();
        bill.paramId = "B" + (nextBill++);
        bill.queryPayId = "P" + (100000 + nextBill);
        bill.buyTime = buyTime;
        bill.spend = spend;
        List<Bill> list = bills(pin).bills;
        int at = 0;
        while (at < list.size() && list.get(at).buyTime > buyTime) {
            at++;
        }
        list.add(at, bill);
        return bill;
    }

    public synchronized BillAccount bills(String pin) {
        return billAccounts.computeIfAbsent(pin == null ? "" : pin, k -> new BillAccount());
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
                String bindCardId = string(body, "bindCardId");
                if (functionId.startsWith("sznp_buyer") ? !buyerCard(pin, bindCardId) : !sellerCard(pin, bindCardId)) {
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
                // not paid yet (0): the user may pay it again at the bank; failed (2): it is over
                data.put("toRecharge", recharge.payState != 4);
                data.put("topUpAmount", recharge.amount.toPlainString());
                data.put("roundLoad", body.has("roundLoad") && !body.get("roundLoad").isJsonNull() && body.get("roundLoad").getAsBoolean());
                return answer("0", true, "", data);
            }
            default:
                return billCall(functionId, pin, body);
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

    /** Whether bindCardId is a card pin bound (the buyer's: the mine screens' cards). */
    private boolean buyerCard(String pin, String bindCardId) {
        for (MineSettingCalls.BankCard card : MineSettingCalls.of(backend).cards(pin)) {
            if (card.bindCardId.equals(bindCardId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether bindCardId is a card of pin's shop (the seller's: SellerCalls'). */
    private boolean sellerCard(String pin, String bindCardId) {
        for (Map<String, Object> card : SellerCalls.of(backend).seller(pin).cards) {
            if (bindCardId.equals(card.get("bindCardId"))) {
                return true;
            }
        }
        return false;
    }

    /** GET /bill/<paramId>.pdf: the bill as the file its page exports (a one-page PDF). */
    synchronized String path(String path, String requestBody) {
        if (!path.startsWith("/bill/") || !path.endsWith(".pdf")) {
            return null;
        }
        String paramId = path.substring("/bill/".length(), path.length() - ".pdf".length());
        for (BillAccount account : billAccounts.values()) {
            Bill bill = bill(account, paramId);
            if (bill != null) {
                return "%PDF-1.4\n% " + bill.queryPayId + " " + bill.spend + "\n%%EOF\n";
            }
        }
        return null;
    }

    private String billCall(String functionId, String pin, JsonObject body) {
        BillAccount account = bills(pin);
        Map<String, Object> data = new LinkedHashMap<>();
        switch (functionId) {
            case "sznp_seller_queryAccountMainCard": {
                LoginCalls.MainCard card = mainCard(pin);
                if (card == null) {
                    return answer("1", false, "未绑定主卡", null);
                }
                data.put("cardNo", card.cardNo);
                data.put("cardState", "1");
                return answer("0", true, "", data);
            }
            case "sznp_seller_reconciliation_buyhistory": {
                int page = Math.max(1, intOf(body, "page", 1));
                int pageSize = Math.max(1, intOf(body, "pageSize", 20));
                long start = string(body, "startTime").isEmpty() ? Long.MIN_VALUE : Long.parseLong(string(body, "startTime"));
                long end = string(body, "endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(string(body, "endTime"));
                List<Bill> chosen = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                for (Bill bill : account.bills) {
                    if (bill.buyTime >= start && bill.buyTime <= end) {
                        chosen.add(bill);
                        total = total.add(new BigDecimal(bill.spend));
                    }
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                List<Map<String, Object>> content = new ArrayList<>();
                for (int i = (page - 1) * pageSize; i < Math.min(chosen.size(), page * pageSize); i++) {
                    Bill bill = chosen.get(i);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("beOverdue", bill.overdue());
                    item.put("buyTime", format.format(new Date(bill.buyTime)));
                    item.put("choosedCard", bill.choosedCard);
                    item.put("choosedCardType", bill.choosedCardType);
                    item.put("choosedProduct", bill.choosedProduct);
                    item.put("choosedProductType", bill.choosedProductType);
                    item.put("paramId", bill.paramId);
                    item.put("queryPayId", bill.queryPayId);
                    item.put("settlementTimeRange", bill.settlementTimeRange);
                    item.put("spend", bill.spend);
                    content.add(item);
                }
                Map<String, Object> records = new LinkedHashMap<>();
                records.put("page", page);
                records.put("content", content);
                data.put("records", records);
                data.put("buyCount", String.valueOf(chosen.size()));
                data.put("spendTotal", total.toPlainString());
                return answer("0", true, "", data);
            }
            case "sznp_seller_reconciliation_beOverdue": {
                Bill bill = bill(account, string(body, "paramId"));
                return bill == null ? answer("1", false, "账单不存在", null) : answer("0", true, "", bill.overdue());
            }
            case "sznp_reconciliationV2ToPay": {
                Bill bill = bill(account, string(body, "paramId"));
                if (bill == null) {
                    return answer("1", false, "账单不存在", null);
                }
                LoginCalls.MainCard card = mainCard(pin);
                if (card == null || !card.password.equals(string(body, "password"))) {
                    data.put("payCode", "30006");
                    data.put("payMsg", "交易密码错误");
                } else {
                    bill.paid = true;
                    data.put("payCode", "200");
                    data.put("payMsg", "支付成功");
                }
                return answer("0", true, "", data);
            }
            default:
                return null;
        }
    }

    private static Bill bill(BillAccount account, String paramId) {
        for (Bill bill : account.bills) {
            if (bill.paramId.equals(paramId)) {
                return bill;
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

}
