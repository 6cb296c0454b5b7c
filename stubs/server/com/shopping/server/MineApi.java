package com.shopping.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, balance and top-ups, messages, collections, browse history, my reviews, sign-in.
 * <p>
 * For other areas: {@link #balance}/{@link #deduct} (member_account), {@link #recharge} (a top-up order
 * by out_trade_no, which order_online/order_pay of ShopApi serve; it counts only once {@link #payRecharge}
 * is called), {@link #isCollected}, {@link #addCollection}, {@link #removeCollection}, {@link #browse},
 * {@link #signedToday}.
 */
public final class MineApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Points one sign-in gives. */
    public static final int SIGN_POINTS = 5;

    /** A top-up order: unpaid until payRecharge. */
    public static final class RechargeOrder {
        public final String orderId;
        public final String outTradeNo;
        public final String uid;
        public final BigDecimal money;
        public final BigDecimal gift;
        public final long createdAt = System.currentTimeMillis();
        public boolean paid;

        RechargeOrder(String orderId, String uid, BigDecimal money, BigDecimal gift) {
            this.orderId = orderId;
            this.outTradeNo = "CZ" + orderId;
            this.uid = uid;
            this.money = money;
            this.gift = gift;
        }
    }

    /** One account's figures. */
    public static final class Account {
        public BigDecimal money = BigDecimal.ZERO;
        public BigDecimal express = BigDecimal.ZERO;
        public int points;
        /** newest first: {account_type_name, create_time, money, money_color, text} */
        public final List<JsonObject> records = new ArrayList<>();
        /** newest first: {content, createtime, is_read} */
        public final List<JsonObject> messages = new ArrayList<>();
        /** goods ids, newest first */
        public final List<String> collections = new ArrayList<>();
        /** newest first: {browse_id, goods_id} */
        public final List<JsonObject> browses = new ArrayList<>();
        /** newest first: {sign_time, integral} */
        public final List<JsonObject> signs = new ArrayList<>();
        LocalDate lastSign;
    }

    private final BackendServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, RechargeOrder> recharges = new LinkedHashMap<>();
    private int nextId = 1;

    MineApi(BackendServer server) {
        this.server = server;
        server.profileParts.add((user, data) -> {
            Account account = account(user);
            data.addProperty("balance", account.money.toPlainString());
            data.addProperty("member_account", account.money.toPlainString());
            data.addProperty("point", String.valueOf(account.points));
            long unread = account.messages.stream().filter(m -> "0".equals(m.get("is_read").getAsString())).count();
            data.addProperty("message_count", String.valueOf(unread));
            data.addProperty("qrcode", BackendServer.image("qrcode_" + user.uid));
            data.addProperty("share_desc", "注册即送新人礼包，邀请码" + user.uid);
            data.addProperty("share_url", server.baseUrl() + "/share/register.html?invite=" + user.uid);
        });
        server.route("/api/mine/balance.html", r -> {
            Account account = account(r.user());
            JsonObject data = new JsonObject();
            data.addProperty("money_balance", account.money.toPlainString());
            data.addProperty("express_balance", account.express.toPlainString());
            if (account.records.isEmpty()) {
                // the figures still show; the list is empty
                data.add("list", new JsonArray());
                data.addProperty("page", "1");
                data.addProperty("count", "1");
                return BackendServer.ok(data);
            }
            return BackendServer.page(r, account.records, 10, data);
        });
        server.route("/api/mine/addBalance.html", r -> {
            BackendServer.User user = r.user();
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Refused("请输入正确的金额");
            }
            if (money.signum() <= 0) {
                throw new BackendServer.Refused("请输入正确的金额");
            }
            RechargeOrder order = new RechargeOrder(String.valueOf(nextId++), user.uid, money, gift(money));
            recharges.put(order.outTradeNo, order);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", order.orderId);
            data.addProperty("out_trade_no", order.outTradeNo);
            data.addProperty("paid", "0");
            return BackendServer.ok("下单成功", data);
        });
        server.route("/api/mine/message.html", r -> {
            Account account = account(r.user());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject message : account.messages) {
                shown.add(message.deepCopy());
            }
            JsonObject answer = BackendServer.page(r, shown, 10, new JsonObject());
            for (JsonObject message : account.messages) {
                message.addProperty("is_read", "1");
            }
            return answer;
        });
        server.route("/api/mine/goods_collection.html", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String goodsId : account(r.user()).collections) {
                JsonObject goods = goods(goodsId);
                JsonObject item = new JsonObject();
                item.addProperty("id", goodsId);
                item.addProperty("name", goods.get("name").getAsString());
                item.addProperty("price", goods.get("price").getAsString());
                item.addProperty("image", goodsImage(goodsId));
                list.add(item);
            }
            return BackendServer.page(r, list, 10, new JsonObject());
        });
        server.route("/api/mine/add_goods_collection.html", r -> {
            String goodsId = r.need("goods_id");
            goods(goodsId);
            addCollection(r.user(), goodsId);
            return BackendServer.ok("收藏成功", null);
        });
        server.route("/api/mine/delete_goods_collection.html", r -> {
            BackendServer.User user = r.user();
            for (String goodsId : r.need("goods_id").split(",")) {
                removeCollection(user, goodsId.trim());
            }
            return BackendServer.ok("取消收藏成功", null);
        });
        server.route("/api/mine/goods_browse.html", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject browse : account(r.user()).browses) {
                String goodsId = browse.get("goods_id").getAsString();
                JsonObject goods = goods(goodsId);
                JsonObject item = browse.deepCopy();
                item.addProperty("goods_name", goods.get("name").getAsString());
                item.addProperty("price", goods.get("price").getAsString());
                item.addProperty("image", goodsImage(goodsId));
                list.add(item);
            }
            return BackendServer.page(r, list, 10, new JsonObject());
        });
        server.route("/api/mine/delete_goods_browse.html", r -> {
            Account account = account(r.user());
            List<String> ids = List.of(r.need("browse_id").split(","));
            account.browses.removeIf(b -> ids.contains(b.get("browse_id").getAsString()));
            return BackendServer.ok("删除成功", null);
        });
        server.route("/api/mine/my_evaluates.html", r -> {
            BackendServer.User user = r.user();
            boolean withImages = "1".equals(r.param("type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject review : server.area(ShopApi.class).reviewsBy(user.uid)) {
                JsonElement images = review.get("images");
                if (!withImages || (images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0)) {
                    list.add(review);
                }
            }
            return BackendServer.page(r, list, 10, new JsonObject());
        });
        server.route("/api/mine/sign.html", r -> {
            BackendServer.User user = r.user();
            Account account = account(user);
            if (signedToday(user)) {
                throw new BackendServer.Refused("今天已经签到过了");
            }
            account.lastSign = LocalDate.now();
            account.points += SIGN_POINTS;
            JsonObject sign = new JsonObject();
            sign.addProperty("sign_time", now());
            sign.addProperty("integral", String.valueOf(SIGN_POINTS));
            account.signs.add(0, sign);
            JsonObject data = new JsonObject();
            data.addProperty("qrcode", BackendServer.image("sign_" + user.uid + "_" + account.signs.size()));
            data.addProperty("integral", String.valueOf(SIGN_POINTS));
            return BackendServer.ok("签到成功，积分+" + SIGN_POINTS, data);
        });
        server.route("/api/mine/sign_list.html", r -> {
            Account account = account(r.user());
            if (account.signs.isEmpty()) {
                return BackendServer.empty("暂无签到记录");
            }
            JsonArray list = new JsonArray();
            account.signs.forEach(list::add);
            return BackendServer.ok(list);
        });
    }

    /** The figures of a user, made on first use with two welcome messages. */
    public Account account(BackendServer.User user) {
        return accounts.computeIfAbsent(user.uid, uid -> {
            Account account = new Account();
            addMessage(account, "优惠活动：每日签到可得积分，充值满100元赠10元。");
            addMessage(account, "欢迎注册，祝您购物愉快！");
            return account;
        });
    }

    private static void addMessage(Account account, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("content", content);
        message.addProperty("createtime", now());
        message.addProperty("is_read", "0");
        account.messages.add(0, message);
    }

    // ---- for other areas ----

    /** The cash balance (member_account). */
    public BigDecimal balance(BackendServer.User user) {
        return account(user).money;
    }

    /** Takes money from the balance for an order; refuses when it is short. */
    public void deduct(BackendServer.User user, BigDecimal money, String text) {
        Account account = account(user);
        if (account.money.compareTo(money) < 0) {
            throw new BackendServer.Refused("余额不足");
        }
        account.money = account.money.subtract(money);
        record(account, "消费", money.negate(), text);
    }

    /** A top-up order by out_trade_no, or null when there is none. */
    public RechargeOrder recharge(String outTradeNo) {
        return recharges.get(outTradeNo);
    }

    /** Credits a top-up once its payment is confirmed. */
    public void payRecharge(RechargeOrder order) {
        if (order.paid) {
            return;
        }
        order.paid = true;
        Account account = account(server.usersByUid.get(order.uid));
        account.money = account.money.add(order.money).add(order.gift);
        record(account, "充值", order.money, "余额充值");
        if (order.gift.signum() > 0) {
            record(account, "赠送", order.gift, "充值赠送");
        }
    }

    public boolean isCollected(BackendServer.User user, String goodsId) {
        return account(user).collections.contains(goodsId);
    }

    public void addCollection(BackendServer.User user, String goodsId) {
        List<String> collections = account(user).collections;
        collections.remove(goodsId);
        collections.add(0, goodsId);
    }

    public void removeCollection(BackendServer.User user, String goodsId) {
        account(user).collections.remove(goodsId);
    }

    /** A goods detail opened: the goods moves to the top of the history. */
    public void browse(BackendServer.User user, String goodsId) {
        List<JsonObject> browses = account(user).browses;
        browses.removeIf(b -> goodsId.equals(b.get("goods_id").getAsString()));
        JsonObject browse = new JsonObject();
        browse.addProperty("browse_id", String.valueOf(nextId++));
        browse.addProperty("goods_id", goodsId);
        browses.add(0, browse);
    }

    public boolean signedToday(BackendServer.User user) {
        return LocalDate.now().equals(account(user).lastSign);
    }

    // ---- helpers ----

    private static void record(Account account, String type, BigDecimal money, String text) {
        JsonObject record = new JsonObject();
        record.addProperty("account_type_name", type);
        record.addProperty("create_time", now());
        record.addProperty("money", (money.signum() > 0 ? "+" : "") + money.toPlainString());
        record.addProperty("money_color", money.signum() > 0 ? "#FF5000" : "#333333");
        record.addProperty("text", text);
        account.records.add(0, record);
    }

    /** The gift of the recharge rule whose money matches, else none. */
    private BigDecimal gift(BigDecimal money) {
        for (JsonElement rule : server.seed.getAsJsonObject("global").getAsJsonArray("recharge_rule")) {
            JsonObject r = rule.getAsJsonObject();
            if (new BigDecimal(r.get("money").getAsString()).compareTo(money) == 0) {
                return new BigDecimal(r.get("gift").getAsString());
            }
        }
        return BigDecimal.ZERO;
    }

    private JsonObject goods(String goodsId) {
        for (JsonElement goods : server.seed.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(goodsId)) {
                return goods.getAsJsonObject();
            }
        }
        throw new BackendServer.Refused("商品不存在");
    }

    private static String goodsImage(String goodsId) {
        return BackendServer.image("goods_" + goodsId);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
