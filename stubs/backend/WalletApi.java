/*
 * Part of the backend stand-in (see BackendServer): the wallet, with its seed in wallet.json beside
 * this class. It keeps each user's records in three ledgers (1 EMB, 2 balance, 3 cash coupons)
 * and bank cards, looks a card number up by the prefix rules of the seed (bank and card type),
 * lists the banks and the branches of a bank in a city, adds and deletes cards, takes top-up
 * orders (left unpaid: the payment services are not here) and withdrawals, which lower the
 * balance (UserApi.User.cash) and refuse more than it holds. The seed's records are the seed
 * account's history; its balance is in seed.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WalletApi {

    /** The ledgers of api/user/embLog (its type). */
    static final int EMB = 1;
    static final int BALANCE = 2;
    /** Rows per page of embLog. */
    static final int PAGE_SIZE = 10;

    /** A ledger row: type is the direction (EMB "1" in, "0" out; balance 1, 4 in, 2, 3 out; coupons 1 in, 2 out). */
    private static class Record {
        final int ledger;
        final String type;
        final String note;
        final BigDecimal amount;
        final String createdAt;

        Record(int ledger, String type, String note, BigDecimal amount, String createdAt) {
            this.ledger = ledger;
            this.type = type;
            this.note = note;
            this.amount = amount;
            this.createdAt = createdAt;
        }
    }

    private static class Card {
        final int id;
        final String userName;
        final String number;
        final String bank;
        final String branch;
        final String phone;
        final String type;

        Card(int id, String userName, String number, String bank, String branch, String phone, String type) {
            this.id = id;
            this.userName = userName;
            this.number = number;
            this.bank = bank;
            this.branch = branch;
            this.phone = phone;
            this.type = type;
        }
    }

    /** A top-up order; none is paid here (no payment service calls back). */
    public static class Order {
        public final String number;
        public final BigDecimal amount;
        public final String payType;

        Order(String number, BigDecimal amount, String payType) {
            this.number = number;
            this.amount = amount;
            this.payType = payType;
        }
    }

    private final UserApi users;
    private final Map<String, String> bankIcons = new LinkedHashMap<>();
    private final List<JsonObject> cardRules = new ArrayList<>();
    private final List<JsonObject> branches = new ArrayList<>();
    /** Per account (mobile), newest first. */
    private final Map<String, List<Record>> records = new HashMap<>();
    private final Map<String, List<Card>> cards = new HashMap<>();
    private final Map<String, List<Order>> orders = new HashMap<>();
    private int nextCardId = 1;

    WalletApi(BackendServer server, UserApi users) throws IOException {
        this.users = users;
        JsonObject seed = BackendServer.readJson("wallet.json");
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            bankIcons.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("icon").getAsString());
        }
        seed.getAsJsonArray("card_rules").forEach(e -> cardRules.add(e.getAsJsonObject()));
        seed.getAsJsonArray("branches").forEach(e -> branches.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            records.computeIfAbsent(r.get("mobile").getAsString(), k -> new ArrayList<>()).add(0, new Record(r.get("ledger").getAsInt(),
                    r.get("type").getAsString(), r.get("note").getAsString(), r.get("amount").getAsBigDecimal(), r.get("created_at").getAsString()));
        }
        server.route("api/user/embLog", this::embLog);
        server.route("api/user/wallet/getBankInfoByCard", this::bankInfoByCard);
        server.route("api/user/wallet/getBankList", this::bankList);
        server.route("api/user/wallet/selectSubBank", this::subBanks);
        server.route("api/user/wallet/addBankCard", this::addBankCard);
        server.route("api/user/wallet/selectBankCardList", this::cardList);
        server.route("api/user/wallet/deleteBankCard", this::deleteBankCard);
        server.route("api/user/wallet/recharge", this::recharge);
        server.route("api/user/wallet/extract", this::extract);
    }

    /** Adds EMB to a user (less when negative) and writes it in the EMB ledger. */
    void emb(UserApi.User user, String note, BigDecimal amount) {
        user.eValue = user.eValue.add(amount);
        record(user, new Record(EMB, amount.signum() < 0 ? "0" : "1", note, amount.abs(), now()));
    }

    /** The top-up orders of an account, oldest first. */
    public List<Order> orders(String mobile) {
        return orders.getOrDefault(mobile, new ArrayList<>());
    }

    private void record(UserApi.User user, Record record) {
        records.computeIfAbsent(user.mobile, k -> new ArrayList<>()).add(0, record);
    }

    private static String now() {
        return LocalDateTime.now().format(NewsApi.TIME);
    }

    private static BackendServer.Reply needLogin() {
        return BackendServer.refuse(401, "请登录", null);
    }

    /** A positive amount in yuan (two decimals at most), or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 && amount.scale() <= 2 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private BackendServer.Reply embLog(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        int ledger = req.get("type").isEmpty() ? EMB : Integer.parseInt(req.get("type"));
        int page = req.get("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.get("page")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record r : records.getOrDefault(user.mobile, new ArrayList<>())) {
            if (r.ledger != ledger) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            String amount = r.amount.setScale(2).toPlainString();
            if (ledger == EMB) {
                row.put("note", r.note);
                row.put("e_value", amount);
                row.put("status", r.type);
            } else {
                row.put("remake", r.note);
                row.put("amount", amount);
                row.put("type", r.type);
            }
            row.put("created_at", r.createdAt);
            rows.add(row);
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return BackendServer.ok("", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    /** The seed's rule for a card number (bank, card_type), or null. */
    private JsonObject rule(String number) {
        if (!number.matches("\\d{16,19}")) {
            return null;
        }
        for (JsonObject rule : cardRules) {
            if (number.startsWith(rule.get("prefix").getAsString())) {
                return rule;
            }
        }
        return null;
    }

    private BackendServer.Reply bankInfoByCard(BackendServer.Request req) {
        if (users.user(req.token) == null) {
            return needLogin();
        }
        JsonObject rule = rule(req.get("card_number"));
        if (rule == null) {
            return BackendServer.refuse(422, "无法识别该银行卡号", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardType", rule.get("card_type").getAsString());
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply bankList(BackendServer.Request req) {
        List<Map<String, Object>> data = new ArrayList<>();
        bankIcons.forEach((name, icon) -> {
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("name", name);
            bank.put("icon", icon);
            data.add(bank);
        });
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply subBanks(BackendServer.Request req) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject b : branches) {
            if (b.get("bank").getAsString().equals(req.get("bank_name")) && b.get("city_id").getAsString().equals(req.get("city_id"))) {
                data.add(Map.of("bank_name", b.get("name").getAsString()));
            }
        }
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply addBankCard(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        String number = req.get("card_number");
        for (String field : new String[] {"user_name", "card_number", "bank_name", "sub_bank_name", "bank_phone"}) {
            if (req.get(field).isEmpty()) {
                return BackendServer.refuse(422, "请填写完整的银行卡信息", null);
            }
        }
        JsonObject rule = rule(number);
        if (rule == null) {
            return BackendServer.refuse(422, "无法识别该银行卡号", null);
        }
        if (!bankIcons.containsKey(req.get("bank_name"))) {
            return BackendServer.refuse(422, "不支持该银行", null);
        }
        List<Card> own = cards.computeIfAbsent(user.mobile, k -> new ArrayList<>());
        if (own.stream().anyMatch(c -> c.number.equals(number))) {
            return BackendServer.refuse(204, "该银行卡已添加", null);
        }
        own.add(new Card(nextCardId++, req.get("user_name"), number, req.get("bank_name"), req.get("sub_bank_name"),
                req.get("bank_phone"), rule.get("card_type").getAsString()));
        return BackendServer.ok("添加成功", null);
    }

    private BackendServer.Reply cardList(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Card c : cards.getOrDefault(user.mobile, new ArrayList<>())) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", c.id);
            card.put("bank_name", c.bank);
            card.put("card_type", c.type);
            card.put("card_number", c.number);
            card.put("bankImg", Map.of("bankImg", bankIcons.get(c.bank)));
            data.add(card);
        }
        return BackendServer.ok("", data);
    }

    private Card card(UserApi.User user, String id) {
        for (Card c : cards.getOrDefault(user.mobile, new ArrayList<>())) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private BackendServer.Reply deleteBankCard(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Card card = card(user, req.get("id"));
        if (card == null) {
            return BackendServer.refuse(404, "银行卡不存在", null);
        }
        cards.get(user.mobile).remove(card);
        return BackendServer.ok("删除成功", null);
    }

    /** Pay type 2 (Alipay) answers the order string, 3 (WeChat Pay) the prepay fields. */
    private BackendServer.Reply recharge(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        BigDecimal amount = amount(req.get("pay_amount"));
        if (amount == null) {
            return BackendServer.refuse(422, "充值金额不正确", null);
        }
        String payType = req.get("pay_type");
        if (!"2".equals(payType) && !"3".equals(payType)) {
            return BackendServer.refuse(422, "不支持的支付方式", null);
        }
        Order order = new Order(UUID.randomUUID().toString().replace("-", ""), amount, payType);
        orders.computeIfAbsent(user.mobile, k -> new ArrayList<>()).add(order);
        String total = amount.setScale(2).toPlainString();
        if ("2".equals(payType)) {
            // The Alipay order string here holds only the trade number, total and subject, with no
            // app_id, method or sign, unlike the signed order string that the Alipay app SDK
            // expects from a real server.
            return BackendServer.ok("", "out_trade_no=" + order.number + "&total_amount=" + total + "&subject=余额充值");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "wx_stand_in");
        data.put("partnerid", "stand_in");
        data.put("prepayid", order.number);
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("timestamp", System.currentTimeMillis() / 1000);
        // The prepay fields use a fixed appid, partnerid and sign ("unsigned"), and a prepayid
        // that is just this order's number, unlike WeChat Pay, whose prepay id comes from its own
        // service and whose fields carry a real signature that is checked when the app pays.
        data.put("sign", "unsigned");
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply extract(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Card card = card(user, req.get("bank_card_id"));
        if (card == null) {
            return BackendServer.refuse(404, "银行卡不存在", null);
        }
        BigDecimal amount = amount(req.get("extract_amount"));
        if (amount == null) {
            return BackendServer.refuse(422, "提现金额不正确", null);
        }
        if (amount.compareTo(user.cash) > 0) {
            return BackendServer.refuse(204, "余额不足", null);
        }
        user.cash = user.cash.subtract(amount);
        record(user, new Record(BALANCE, "2", "提现到" + card.bank + "（尾号" + card.number.substring(card.number.length() - 4) + "）", amount, now()));
        return BackendServer.ok("提现申请已提交", null);
    }
}
