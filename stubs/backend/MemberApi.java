/*
 * Part of the backend stand-in (see BackendServer): memberships, the orders of the membership
 * goods, and each account's delivery addresses and invoice titles, starting from member.json beside
 * this class (the four tiers, each with its goods and price; the seed account's address, invoice
 * title and orders). Alipay and WeChat Pay are outside services: for them it answers the order
 * string or the prepay fields that their apps would take, and nothing is paid. The wallet pays at
 * once: the price is taken from the account's balance (cash), or refused when the balance is short;
 * a paid membership or goods order raises the account's level to that tier.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MemberApi {

    /** Orders per page of api/user/order/list. */
    static final int PAGE_SIZE = 10;
    static final String ALIPAY = "2";
    static final String WECHAT = "3";
    static final String WALLET = "4";
    /** Order states: 1 unpaid, 2 paid (to be shipped), 3 shipped, 4 received (to be evaluated). */
    static final String UNPAID = "1";
    static final String PAID = "2";
    static final String SHIPPED = "3";
    static final String RECEIVED = "4";

    /** One account's addresses, invoice titles and orders (newest last), as the app reads them. */
    static class Account {
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> invoices = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    private final UserApi users;
    /** The tiers by level, which is also their goods_id. */
    private final Map<String, JsonObject> tiers = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextId = 1;
    private int nextOrder = 100001;

    MemberApi(BackendServer server, UserApi users) throws java.io.IOException {
        this.users = users;
        JsonObject seed = BackendServer.readJson("member.json");
        for (JsonElement e : seed.getAsJsonArray("tiers")) {
            tiers.put(e.getAsJsonObject().get("level").getAsString(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("accounts").entrySet()) {
            Account account = account(e.getKey());
            JsonObject o = e.getValue().getAsJsonObject();
            for (JsonElement a : o.getAsJsonArray("addresses")) {
                account.addresses.add(record(a.getAsJsonObject()));
            }
            for (JsonElement i : o.getAsJsonArray("invoices")) {
                account.invoices.add(record(i.getAsJsonObject()));
            }
            for (JsonElement r : o.getAsJsonArray("orders")) {
                order(account, r.getAsJsonObject().get("goods_id").getAsString()).put("status", r.getAsJsonObject().get("status").getAsString());
            }
        }
        server.route("api/vip/buy", this::buy);
        server.route("api/vip/buyGoods", this::buyGoods);
        server.route("api/user/order/list", this::orderList);
        server.route("api/user/order/confirm", this::confirm);
        server.route("api/user/receivedAddress/selectList", req -> list(req, a -> a.addresses, false));
        server.route("api/user/receivedAddress/add", this::addAddress);
        server.route("api/user/receivedAddress/update", this::updateAddress);
        server.route("api/user/receivedAddress/delete", req -> delete(req, a -> a.addresses, "收货地址"));
        server.route("api/user/invoice/selectList", req -> list(req, a -> a.invoices, true));
        server.route("api/user/invoice/addInvoice", this::addInvoice);
        server.route("api/user/invoice/update", this::updateInvoice);
        server.route("api/user/invoice/deleteInvoice", req -> delete(req, a -> a.invoices, "发票抬头"));
    }

    private Account account(String mobile) {
        return accounts.computeIfAbsent(mobile, m -> new Account());
    }

    /** A record with a new id and the seed's fields. */
    private Map<String, Object> record(JsonObject fields) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", nextId++);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            record.put(e.getKey(), e.getValue().getAsString());
        }
        return record;
    }

    /** A new unpaid order of a tier's goods. */
    private Map<String, Object> order(Account account, String goodsId) {
        JsonObject tier = tiers.get(goodsId);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_sn", "JR" + nextOrder++);
        order.put("status", UNPAID);
        order.put("goods_name", tier.get("goods_name").getAsString());
        order.put("goods_price", tier.get("price").getAsString());
        order.put("goods_num", "1");
        order.put("goods_id", Integer.parseInt(goodsId));
        account.orders.add(order);
        return order;
    }

    private interface Rows {
        List<Map<String, Object>> of(Account account);
    }

    private static BackendServer.Reply notLoggedIn() {
        return BackendServer.refuse(401, "请登录", null);
    }

    // ---- memberships and goods ----

    private BackendServer.Reply buy(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject tier = tiers.get(req.get("level"));
        if (tier == null) {
            return BackendServer.refuse(422, "会员等级不存在", null);
        }
        return pay(user, tier, req.get("pay_type"), "开通会员成功", null);
    }

    private BackendServer.Reply buyGoods(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject tier = tiers.get(req.get("goods_id"));
        if (tier == null) {
            return BackendServer.refuse(422, "商品不存在", null);
        }
        Account account = account(user.mobile);
        if (find(account.addresses, req.get("received_address_id")) == null) {
            return BackendServer.refuse(422, "请选择收货地址", null);
        }
        String payType = req.get("pay_type");
        if (!payType.equals(ALIPAY) && !payType.equals(WECHAT) && !payType.equals(WALLET)) {
            return BackendServer.refuse(422, "请选择支付方式", null);
        }
        if (WALLET.equals(payType) && user.cash.compareTo(new BigDecimal(tier.get("price").getAsString())) < 0) {
            return BackendServer.refuse(204, "余额不足", null);
        }
        // An unpaid order of the same goods (left by an Alipay or WeChat try) is the one paid now.
        Map<String, Object> order = null;
        for (Map<String, Object> o : account.orders) {
            if (UNPAID.equals(o.get("status")) && req.get("goods_id").equals(String.valueOf(o.get("goods_id")))) {
                order = o;
            }
        }
        if (order == null) {
            order = order(account, req.get("goods_id"));
        }
        return pay(user, tier, payType, "购买成功", order);
    }

    /**
     * Pays a tier's price: Alipay answers the order string, WeChat the prepay fields (both unpaid
     * here); the wallet takes the price from the balance, raises the level and marks the order paid.
     */
    private BackendServer.Reply pay(UserApi.User user, JsonObject tier, String payType, String paidMessage, Map<String, Object> order) {
        String price = tier.get("price").getAsString();
        String tradeNo = order != null ? (String) order.get("order_sn") : "VIP" + nextOrder++;
        switch (payType) {
            case ALIPAY:
                // The order string carries only the trade number, subject and amount, with no app
                // id or sign, so unlike a real Alipay app order string it is not one that Alipay
                // would accept for payment, and the order stays unpaid.
                return BackendServer.ok("", "out_trade_no=" + tradeNo + "&subject=" + tier.get("name").getAsString()
                        + "&total_amount=" + price);
            case WECHAT:
                Map<String, Object> prepay = new LinkedHashMap<>();
                // The app id and partner id are fixed placeholders, not the registered ids that a
                // real WeChat Pay prepay answer carries.
                prepay.put("appid", "YOUR_WX_APP_ID");
                prepay.put("partnerid", "1000000000");
                prepay.put("prepayid", "wx" + tradeNo);
                prepay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                prepay.put("timestamp", (int) (System.currentTimeMillis() / 1000));
                // The sign is only the upper-case hex of the map's hash code. WeChat Pay expects a
                // sign computed from these fields with the merchant's key and checks it, so a
                // payment started with these fields would not be accepted.
                prepay.put("sign", Integer.toHexString(prepay.hashCode()).toUpperCase());
                return BackendServer.ok("", prepay);
            case WALLET:
                BigDecimal amount = new BigDecimal(price);
                if (user.cash.compareTo(amount) < 0) {
                    return BackendServer.refuse(204, "余额不足", null);
                }
                user.cash = user.cash.subtract(amount);
                if (user.level.compareTo(tier.get("level").getAsString()) < 0) {
                    user.level = tier.get("level").getAsString();
                }
                if (order != null) {
                    order.put("status", PAID);
                }
                return BackendServer.ok(paidMessage, null);
            default:
                return BackendServer.refuse(422, "请选择支付方式", null);
        }
    }

    // ---- orders ----

    private BackendServer.Reply orderList(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> matching = new ArrayList<>();
        List<Map<String, Object>> orders = account(user.mobile).orders;
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (req.get("status").isEmpty() || req.get("status").equals(orders.get(i).get("status"))) {
                matching.add(orders.get(i));
            }
        }
        int page = req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
        int from = Math.min((page - 1) * PAGE_SIZE, matching.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", matching.subList(from, Math.min(from + PAGE_SIZE, matching.size())));
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply confirm(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        for (Map<String, Object> order : account(user.mobile).orders) {
            if (req.get("order_sn").equals(order.get("order_sn"))) {
                if (!SHIPPED.equals(order.get("status"))) {
                    return BackendServer.refuse(422, "该订单未发货，不能确认收货", null);
                }
                order.put("status", RECEIVED);
                return BackendServer.ok("确认收货成功", null);
            }
        }
        return BackendServer.refuse(404, "订单不存在", null);
    }

    // ---- addresses and invoice titles ----

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The rows; an account without invoice titles gets data null, as the app expects. */
    private BackendServer.Reply list(BackendServer.Request req, Rows rows, boolean nullWhenEmpty) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = rows.of(account(user.mobile));
        return BackendServer.ok("", list.isEmpty() && nullWhenEmpty ? null : list);
    }

    /** Deletes a row by id; an unknown id is answered with HTTP 404. */
    private BackendServer.Reply delete(BackendServer.Request req, Rows rows, String what) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = rows.of(account(user.mobile));
        Map<String, Object> row = find(list, req.get("id"));
        if (row == null) {
            return BackendServer.envelope(404, 404, what + "不存在", null);
        }
        list.remove(row);
        return BackendServer.ok("删除成功", null);
    }

    /**
     * Copies the given fields into a row. is_default "1" makes it the only default, "0" clears it,
     * "" (the apps send it when the box was not touched) leaves it as it was.
     */
    private static void fill(Map<String, Object> row, List<Map<String, Object>> rows, BackendServer.Request req, String... fields) {
        for (String field : fields) {
            row.put(field, req.get(field));
        }
        String isDefault = req.get("is_default");
        if ("1".equals(isDefault)) {
            for (Map<String, Object> other : rows) {
                other.put("is_default", "0");
            }
        }
        if (!isDefault.isEmpty() || !row.containsKey("is_default")) {
            row.put("is_default", "1".equals(isDefault) ? "1" : "0");
        }
    }

    private static final String[] ADDRESS_FIELDS = {"contacts", "phone", "province", "city", "county", "detail_address"};

    private static String checkAddress(BackendServer.Request req) {
        if (req.get("contacts").isEmpty()) {
            return "请填写收货人姓名";
        }
        if (!req.get("phone").matches("1\\d{10}")) {
            return "手机号码格式不正确";
        }
        if (req.get("province").isEmpty() || req.get("detail_address").isEmpty()) {
            return "请填写收货地址";
        }
        return null;
    }

    private BackendServer.Reply addAddress(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        String error = checkAddress(req);
        if (error != null) {
            return BackendServer.refuse(422, error, null);
        }
        List<Map<String, Object>> addresses = account(user.mobile).addresses;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId++);
        fill(row, addresses, req, ADDRESS_FIELDS);
        addresses.add(row);
        return BackendServer.ok("添加成功", null);
    }

    private BackendServer.Reply updateAddress(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> addresses = account(user.mobile).addresses;
        Map<String, Object> row = find(addresses, req.get("id"));
        if (row == null) {
            return BackendServer.refuse(404, "收货地址不存在", null);
        }
        String error = checkAddress(req);
        if (error != null) {
            return BackendServer.refuse(422, error, null);
        }
        fill(row, addresses, req, ADDRESS_FIELDS);
        return BackendServer.ok("修改成功", null);
    }

    private static final String[] INVOICE_FIELDS = {"type", "invoice_name", "invoice_phone", "invoice_address", "invoice_number",
            "invoice_bank", "bank_account", "contact_phone", "contact_email"};

    private BackendServer.Reply addInvoice(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return notLoggedIn();
        }
        if (req.get("invoice_name").isEmpty() || !req.get("type").matches("[01]")) {
            return BackendServer.refuse(422, "请填写发票抬头", null);
        }
        List<Map<String, Object>> invoices = account(user.mobile).invoices;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId++);
        fill(row, invoices, req, INVOICE_FIELDS);
        invoices.add(row);
        return BackendServer.ok("添加成功", null);
    }

    /** The app reads only the HTTP code of this answer, so refusals go out as HTTP errors. */
    private BackendServer.Reply updateInvoice(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return BackendServer.envelope(401, 401, "请登录", null);
        }
        List<Map<String, Object>> invoices = account(user.mobile).invoices;
        Map<String, Object> row = find(invoices, req.get("id"));
        if (row == null) {
            return BackendServer.envelope(404, 404, "发票抬头不存在", null);
        }
        if (req.get("invoice_name").isEmpty() || !req.get("type").matches("[01]")) {
            return BackendServer.envelope(422, 422, "请填写发票抬头", null);
        }
        fill(row, invoices, req, INVOICE_FIELDS);
        return BackendServer.ok("修改成功", null);
    }
}
