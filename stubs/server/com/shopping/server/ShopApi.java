/*
 * Serves cart, address, order, payment and review routes from maps and lists held only in this
 * object, reading goods, prices and stock from the server's seed data. Stock is only checked,
 * never taken down, when a cart line or order is made. An order starts at "0", or at "1" when
 * balance covers it, and order_pay builds a pay reply without ever changing the status. Only
 * deliver moves an order from "1" to "5", a review moves it to "4", and an unpaid order is closed
 * ("6") when it is next looked up after 30 minutes, with any balance it used given back.
 */
package com.shopping.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.shopping.server.BackendServer.ok;

/**
 * Backend replacement, cart, addresses, orders, payment and reviews of orders.
 * <p>
 * Order status: "0" to pay, "1" to send, "5" to review (delivered), "4" done, "6" closed; my_order
 * takes "-1" for all. order_btn op_id: "1" pay, "2" cancel, "3" delete, "4" review, "5" buy again.
 */
public final class ShopApi {

    /** Delivery fee, waived from FREE_SHIPPING of goods up. */
    static final double SHIPPING = 5.00;
    static final double FREE_SHIPPING = 99.00;
    /** Time to pay an order, in seconds. */
    static final int PAY_SECONDS = 30 * 60;

    /** One cart line. */
    public static final class Line {
        public final String cartId;
        public final String goodsId;
        public int num;

        Line(String cartId, String goodsId, int num) {
            this.cartId = cartId;
            this.goodsId = goodsId;
            this.num = num;
        }
    }

    /** One order; lines hold goods id, num and the unit price paid. */
    public static final class Order {
        public final String id;
        public final String uid;
        public final String orderNo;
        public final String outTradeNo;
        public final List<Line> lines = new ArrayList<>();
        public final Map<String, Double> prices = new HashMap<>();
        public String status = "0";
        public double goodsMoney;
        public double shipping;
        public double shippingReduce;
        public double balanceUsed;
        public double payMoney;
        public JsonObject address;
        public String message = "";
        public String timeOut = "";
        public final long created = System.currentTimeMillis();
        public String closeTime = "";
        public String signTime = "";

        Order(String id, String uid) {
            this.id = id;
            this.uid = uid;
            this.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(id));
            this.outTradeNo = "T" + orderNo;
        }
    }

    private final BackendServer server;
    /** Cart lines per uid. */
    public final Map<String, List<Line>> carts = new HashMap<>();
    /** Addresses per uid: {id, receiver_name, receiver_mobile, province, city, district, address, door, lng, lat, receiver_address, is_default}. */
    public final Map<String, List<JsonObject>> addresses = new HashMap<>();
    /** Orders, newest first. */
    public final List<Order> orders = new ArrayList<>();
    /** Reviews: {goods_id, uid, order_id, member_name, addtime, user_img, scores, content, explain_first, images:[{url}]}. */
    public final List<JsonObject> reviews = new ArrayList<>();
    private int nextId = 1;

    ShopApi(BackendServer server) {
        this.server = server;
        server.route("/api/mine/add_cart.html", r -> {
            addToCart(r.user(), goods(r.need("goods_id")).get("id").getAsString(), Math.max(1, BackendServer.number(r.param("num"), 1)));
            return ok("加入购物车成功", null);
        });
        server.route("/api/mine/my_cart.html", r -> myCart(r.user()));
        server.route("/api/mine/cart_num.html", r -> {
            Line line = line(r.user(), r.need("cart_id"));
            int num = BackendServer.number(r.need("num"), 0);
            if (num < 1) {
                throw new BackendServer.Refused("数量不能少于1");
            }
            if (num > stock(line.goodsId)) {
                throw new BackendServer.Refused("库存不足");
            }
            line.num = num;
            return myCart(r.user());
        });
        server.route("/api/mine/cart_delete.html", r -> {
            List<Line> cart = cart(r.user());
            cart.remove(line(r.user(), r.need("cart_id")));
            return ok("删除成功", null);
        });
        server.route("/api/mine/cart_order.html", this::cartOrder);
        server.route("/api/mine/order_create.html", this::createOrder);
        server.route("/api/mine/order_online.html", r -> {
            MineApi.RechargeOrder recharge = server.area(MineApi.class).recharge(r.param("out_trade_no"));
            JsonObject data = new JsonObject();
            if (recharge != null && recharge.uid.equals(r.user().uid)) {
                data.addProperty("money", recharge.money.setScale(2).toPlainString());
                data.addProperty("time", String.valueOf(Math.max(0, PAY_SECONDS - (System.currentTimeMillis() - recharge.createdAt) / 1000)));
                return ok(data);
            }
            Order order = byTradeNo(r.user(), r.need("out_trade_no"));
            data.addProperty("money", money(order.payMoney));
            data.addProperty("time", String.valueOf(secondsLeft(order)));
            return ok(data);
        });
        server.route("/api/mine/order_pay.html", r -> {
            MineApi.RechargeOrder recharge = server.area(MineApi.class).recharge(r.param("out_trade_no"));
            String tradeNo;
            String amount;
            if (recharge != null && recharge.uid.equals(r.user().uid) && !recharge.paid) {
                tradeNo = recharge.outTradeNo;
                amount = recharge.money.setScale(2).toPlainString();
            } else {
                Order order = byTradeNo(r.user(), r.need("out_trade_no"));
                if (!"0".equals(order.status) || secondsLeft(order) <= 0) {
                    throw new BackendServer.Refused("订单不是待付款状态");
                }
                tradeNo = order.outTradeNo;
                amount = money(order.payMoney);
            }
            // there is no payment service: the pay order is made, the payment never confirmed
            JsonObject data = new JsonObject();
            String type = r.need("type");
            data.addProperty("type", type);
            if ("1".equals(type)) {
                data.addProperty("payOrder", "out_trade_no=" + tradeNo + "&total_amount=" + amount);
            } else if ("2".equals(type)) {
                JsonObject pay = new JsonObject();
                pay.addProperty("appid", "wx_replacement");
                pay.addProperty("partnerid", "0");
                pay.addProperty("prepayid", "prepay_" + tradeNo);
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("noncestr", tradeNo);
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("sign", "0");
                data.addProperty("appid", "wx_replacement");
                data.add("payOrder", pay);
            } else {
                throw new BackendServer.Refused("不支持的支付方式");
            }
            return ok(data);
        });
        server.route("/api/mine/my_order.html", this::myOrders);
        server.route("/api/mine/order_detail.html", r -> ok(detail(order(r.user(), r.need("order_id")))));
        server.route("/api/mine/order_close.html", r -> {
            Order order = order(r.user(), r.need("order_id"));
            if (!"0".equals(order.status)) {
                throw new BackendServer.Refused("订单不能取消");
            }
            close(order);
            return ok("订单已取消", detail(order));
        });
        server.route("/api/mine/order_delete.html", r -> {
            Order order = order(r.user(), r.need("order_id"));
            if (!"4".equals(order.status) && !"6".equals(order.status)) {
                throw new BackendServer.Refused("订单不能删除");
            }
            orders.remove(order);
            return ok("订单已删除", null);
        });
        server.route("/api/mine/order_again.html", r -> {
            BackendServer.User user = r.user();
            for (Line line : order(user, r.need("order_id")).lines) {
                addToCart(user, line.goodsId, line.num);
            }
            return ok("已加入购物车", null);
        });
        server.route("/api/mine/order_evaluate.html", r -> {
            Order order = toReview(r.user(), r.need("order_id"));
            JsonObject data = new JsonObject();
            data.addProperty("order_no", order.orderNo);
            JsonArray list = new JsonArray();
            for (Line line : order.lines) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", line.goodsId);
                item.addProperty("goods_name", goods(line.goodsId).get("name").getAsString());
                item.addProperty("image", BackendServer.image("goods_" + line.goodsId));
                list.add(item);
            }
            data.add("goods_list", list);
            return ok(data);
        });
        server.route("/api/mine/order_evaluate_op.html", r -> {
            BackendServer.User user = r.user();
            Order order = toReview(user, r.need("order_id"));
            int scores = BackendServer.number(r.need("scores"), 0);
            if (scores < 1 || scores > 5) {
                throw new BackendServer.Refused("请选择评分");
            }
            String content = r.need("content");
            JsonArray images = new JsonArray();
            for (String name : r.files.keySet()) {
                JsonObject image = new JsonObject();
                image.addProperty("url", BackendServer.image("review_" + order.id + "_" + name));
                images.add(image);
            }
            for (Line line : order.lines) {
                JsonObject review = new JsonObject();
                review.addProperty("goods_id", line.goodsId);
                review.addProperty("goods_name", goods(line.goodsId).get("name").getAsString());
                review.addProperty("uid", user.uid);
                review.addProperty("order_id", order.id);
                review.addProperty("member_name", user.nickname);
                review.addProperty("addtime", now());
                review.addProperty("user_img", user.avatar);
                review.addProperty("scores", scores + ".0");
                review.addProperty("content", content);
                review.addProperty("explain_first", "");
                review.add("images", images.deepCopy());
                reviews.add(0, review);
                server.area(CatalogApi.class).addReview(line.goodsId, review);
            }
            order.status = "4";
            return ok("评价成功", null);
        });
        server.route("/api/mine/my_address.html", r -> {
            List<JsonObject> list = new ArrayList<>(addresses(r.user()));
            return BackendServer.page(r, new ArrayList<JsonElement>(list), 10, new JsonObject());
        });
        server.route("/api/mine/add_address.html", r -> {
            BackendServer.User user = r.user();
            JsonObject address = new JsonObject();
            address.addProperty("id", String.valueOf(nextId++));
            address.addProperty("is_default", addresses(user).isEmpty() ? "1" : "0");
            fillAddress(r, address);
            addresses(user).add(address);
            return ok("添加成功", null);
        });
        server.route("/api/mine/edit_address.html", r -> {
            fillAddress(r, address(r.user(), r.need("id")));
            return ok("修改成功", null);
        });
        server.route("/api/mine/delete_address.html", r -> {
            List<JsonObject> list = addresses(r.user());
            JsonObject address = address(r.user(), r.need("id"));
            list.remove(address);
            if ("1".equals(address.get("is_default").getAsString()) && !list.isEmpty()) {
                list.get(0).addProperty("is_default", "1");
            }
            return ok("删除成功", null);
        });
        // the chosen address becomes the default one, which orders are sent to
        server.route("/api/mine/select_address.html", r -> {
            JsonObject chosen = address(r.user(), r.need("id"));
            for (JsonObject address : addresses(r.user())) {
                address.addProperty("is_default", address == chosen ? "1" : "0");
            }
            return ok("设置成功", null);
        });
        server.profileParts.add((user, data) -> {
            String[][] badges = {{"order_pay", "0"}, {"order_send", "1"}, {"order_evaluate", "5"}, {"order_close", "6"}};
            for (String[] badge : badges) {
                int count = 0;
                for (Order order : orders) {
                    if (order.uid.equals(user.uid) && order.status.equals(badge[1])) {
                        count++;
                    }
                }
                data.addProperty(badge[0], String.valueOf(count));
            }
        });
    }

    // ---- for other areas and tests ----

    /** The reviews a user wrote, newest first. */
    public List<JsonObject> reviewsBy(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject review : reviews) {
            if (review.get("uid").getAsString().equals(uid)) {
                out.add(review);
            }
        }
        return out;
    }

    /** The shop delivers a paid order: it waits for the buyer's review. */
    public void deliver(String orderId) {
        for (Order order : orders) {
            if (order.id.equals(orderId) && "1".equals(order.status)) {
                order.status = "5";
                order.signTime = now();
            }
        }
    }

    public List<Line> cart(BackendServer.User user) {
        return carts.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    public List<JsonObject> addresses(BackendServer.User user) {
        return addresses.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    // ---- cart ----

    private void addToCart(BackendServer.User user, String goodsId, int num) {
        for (Line line : cart(user)) {
            if (line.goodsId.equals(goodsId)) {
                line.num += num;
                return;
            }
        }
        if (stock(goodsId) < num) {
            throw new BackendServer.Refused("库存不足");
        }
        cart(user).add(0, new Line(String.valueOf(nextId++), goodsId, num));
    }

    private Line line(BackendServer.User user, String cartId) {
        for (Line line : cart(user)) {
            if (line.cartId.equals(cartId)) {
                return line;
            }
        }
        throw new BackendServer.Refused("购物车中没有该商品");
    }

    private JsonObject myCart(BackendServer.User user) {
        JsonArray list = new JsonArray();
        List<String> inCart = new ArrayList<>();
        for (Line line : cart(user)) {
            JsonObject goods = goods(line.goodsId);
            JsonObject item = new JsonObject();
            item.addProperty("cart_id", line.cartId);
            item.addProperty("goods_id", line.goodsId);
            item.addProperty("goods_name", goods.get("name").getAsString());
            item.addProperty("image", BackendServer.image("goods_" + line.goodsId));
            item.addProperty("num", String.valueOf(line.num));
            item.addProperty("price", goods.get("price").getAsString());
            item.addProperty("tips", line.num > stock(line.goodsId) ? "库存不足" : "");
            list.add(item);
            inCart.add(line.goodsId);
        }
        JsonArray like = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            String id = goods.get("id").getAsString();
            if (like.size() < 4 && !inCart.contains(id) && stock(id) > 0) {
                like.add(card(goods, null));
            }
        }
        JsonObject data = new JsonObject();
        data.add("cartlist", list);
        data.add("you_like", like);
        return ok(data);
    }

    // ---- orders ----

    /** The lines an order would be made of: from the cart (order_tag 1), one goods (2) or a goods_item list (3). */
    private List<Line> wanted(BackendServer.Request r) {
        BackendServer.User user = r.user();
        List<Line> lines = new ArrayList<>();
        String tag = r.param("order_tag");
        if ("1".equals(tag)) {
            for (String cartId : r.need("cart_id").split(",")) {
                lines.add(line(user, cartId.trim()));
            }
        } else if ("2".equals(tag)) {
            lines.add(new Line("0", goods(r.need("goods_id")).get("id").getAsString(), Math.max(1, BackendServer.number(r.param("num"), 1))));
        } else if ("3".equals(tag)) {
            for (JsonElement element : new JsonParser().parse(r.need("goods_item")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                lines.add(new Line("0", goods(item.get("goods_id").getAsString()).get("id").getAsString(), item.get("num").getAsInt()));
            }
        } else {
            throw new BackendServer.Refused("缺少参数order_tag");
        }
        if (lines.isEmpty()) {
            throw new BackendServer.Refused("请选择需购买的商品");
        }
        return lines;
    }

    private JsonObject cartOrder(BackendServer.Request r) {
        BackendServer.User user = r.user();
        List<Line> lines = wanted(r);
        JsonArray list = new JsonArray();
        StringBuilder sku = new StringBuilder();
        double goodsMoney = 0;
        boolean inStock = true;
        for (Line line : lines) {
            JsonObject goods = goods(line.goodsId);
            double price = Double.parseDouble(goods.get("price").getAsString());
            goodsMoney += price * line.num;
            JsonObject item = new JsonObject();
            item.addProperty("goods_name", goods.get("name").getAsString());
            item.addProperty("image", BackendServer.image("goods_" + line.goodsId));
            item.addProperty("num", String.valueOf(line.num));
            item.addProperty("price", goods.get("price").getAsString());
            item.addProperty("tips", line.num > stock(line.goodsId) ? "库存不足" : "");
            inStock &= line.num <= stock(line.goodsId);
            list.add(item);
            sku.append(sku.length() == 0 ? "" : ",").append(line.goodsId).append(':').append(line.num).append(':').append(line.cartId);
        }
        JsonObject address = defaultAddress(user);
        JsonObject data = new JsonObject();
        data.add("address", address == null ? null : address.deepCopy());
        data.addProperty("can_buy", address != null && inStock ? "1" : "0");
        data.addProperty("tips", address == null ? "请添加收货地址" : inStock ? "" : "部分商品库存不足");
        data.addProperty("express_money", money(SHIPPING));
        data.addProperty("express_account", money(goodsMoney >= FREE_SHIPPING ? SHIPPING : 0));
        data.addProperty("member_account", money(balance(user)));
        data.addProperty("order_money", money(goodsMoney));
        data.addProperty("time_show", "1");
        data.addProperty("goods_sku_list", sku.toString());
        data.add("list", list);
        return ok(data);
    }

    private JsonObject createOrder(BackendServer.Request r) {
        BackendServer.User user = r.user();
        JsonObject address = defaultAddress(user);
        if (address == null) {
            throw new BackendServer.Refused("请添加收货地址");
        }
        Order order = new Order(String.valueOf(nextId++), user.uid);
        List<Line> fromCart = new ArrayList<>();
        for (String part : r.need("goods_sku_list").split(",")) {
            String[] sku = part.split(":");
            if (sku.length < 3) {
                throw new BackendServer.Refused("商品信息有误");
            }
            String goodsId = goods(sku[0]).get("id").getAsString();
            int num = BackendServer.number(sku[1], 0);
            if (num < 1 || num > stock(goodsId)) {
                throw new BackendServer.Refused("库存不足");
            }
            double price = Double.parseDouble(goods(goodsId).get("price").getAsString());
            order.lines.add(new Line(sku[2], goodsId, num));
            order.prices.put(goodsId, price);
            order.goodsMoney += price * num;
            if (!"0".equals(sku[2])) {
                fromCart.add(line(user, sku[2]));
            }
        }
        order.shipping = SHIPPING;
        order.shippingReduce = order.goodsMoney >= FREE_SHIPPING ? SHIPPING : 0;
        double total = order.goodsMoney + order.shipping - order.shippingReduce;
        if ("1".equals(r.param("balance"))) {
            order.balanceUsed = Math.min(balance(user), total);
            server.area(MineApi.class).deduct(user, java.math.BigDecimal.valueOf(order.balanceUsed).setScale(2, java.math.RoundingMode.HALF_UP), "订单" + order.orderNo);
        }
        order.payMoney = Math.round((total - order.balanceUsed) * 100) / 100.0;
        order.status = order.payMoney > 0 ? "0" : "1";
        order.address = address.deepCopy();
        order.message = r.param("leavemessage");
        order.timeOut = "请选择时间".equals(r.param("time_out")) ? "" : r.param("time_out");
        cart(user).removeAll(fromCart);
        orders.add(0, order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", order.id);
        data.addProperty("out_trade_no", order.outTradeNo);
        data.addProperty("paid", "0".equals(order.status) ? "0" : "1");
        return ok("下单成功", data);
    }

    private JsonObject myOrders(BackendServer.Request r) {
        BackendServer.User user = r.user();
        String status = r.param("status");
        String keyword = r.param("keyword");
        List<JsonElement> list = new ArrayList<>();
        for (Order order : orders) {
            if (!order.uid.equals(user.uid)) {
                continue;
            }
            if (!status.isEmpty() && !"-1".equals(status) && !status.equals(order.status)) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(order, keyword)) {
                continue;
            }
            JsonObject item = new JsonObject();
            int all = 0;
            JsonArray goods = new JsonArray();
            for (Line line : order.lines) {
                all += line.num;
                goods.add(card(goods(line.goodsId), line));
            }
            item.addProperty("order_id", order.id);
            item.addProperty("order_no", order.orderNo);
            item.addProperty("out_trade_no", order.outTradeNo);
            item.addProperty("status_name", statusName(order.status));
            item.addProperty("status_color", "0".equals(order.status) ? "#FF6600" : "#27C79B");
            item.addProperty("allnum", String.valueOf(all));
            item.addProperty("order_money", money(order.goodsMoney + order.shipping - order.shippingReduce));
            item.addProperty("shipping_money", money(order.shipping - order.shippingReduce));
            item.add("order_btn", buttons(order.status));
            item.add("goods_list", goods);
            list.add(item);
        }
        return BackendServer.page(r, list, 10, new JsonObject());
    }

    private boolean matches(Order order, String keyword) {
        if (order.orderNo.contains(keyword)) {
            return true;
        }
        for (Line line : order.lines) {
            if (goods(line.goodsId).get("name").getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject detail(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("id", order.id);
        data.addProperty("order_no", order.orderNo);
        data.addProperty("out_trade_no", order.outTradeNo);
        data.addProperty("order_status", order.status);
        data.addProperty("status_name", statusName(order.status));
        data.addProperty("receiver_name", order.address.get("receiver_name").getAsString());
        data.addProperty("receiver_mobile", order.address.get("receiver_mobile").getAsString());
        data.addProperty("receiver_address", order.address.get("receiver_address").getAsString());
        data.addProperty("goods_money", money(order.goodsMoney));
        data.addProperty("shipping_money", money(order.shipping));
        data.addProperty("shipping_money_reduce", order.shippingReduce > 0 ? money(order.shippingReduce) : "0");
        data.addProperty("user_money_reduce", order.balanceUsed > 0 ? money(order.balanceUsed) : "0");
        data.addProperty("pay_money", money(order.payMoney));
        data.addProperty("buyer_message", order.message);
        data.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.created)));
        data.addProperty("time_out", order.timeOut);
        data.addProperty("close_time", "0".equals(order.status) ? "剩余支付时间" + (secondsLeft(order) / 60) + "分钟"
                : "6".equals(order.status) ? order.closeTime : "");
        data.addProperty("sign_time", order.signTime);
        JsonArray goods = new JsonArray();
        List<String> ordered = new ArrayList<>();
        for (Line line : order.lines) {
            goods.add(card(goods(line.goodsId), line));
            ordered.add(line.goodsId);
        }
        data.add("order_goods", goods);
        data.add("order_btn", buttons(order.status));
        JsonArray like = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (like.size() < 4 && !ordered.contains(item.get("id").getAsString()) && stock(item.get("id").getAsString()) > 0) {
                like.add(card(item, null));
            }
        }
        data.add("you_like", like);
        return data;
    }

    private Order order(BackendServer.User user, String orderId) {
        for (Order order : orders) {
            if (order.id.equals(orderId) && order.uid.equals(user.uid)) {
                expire(order);
                return order;
            }
        }
        throw new BackendServer.Refused("订单不存在");
    }

    private Order byTradeNo(BackendServer.User user, String outTradeNo) {
        for (Order order : orders) {
            if (order.outTradeNo.equals(outTradeNo) && order.uid.equals(user.uid)) {
                expire(order);
                return order;
            }
        }
        throw new BackendServer.Refused("订单不存在");
    }

    private Order toReview(BackendServer.User user, String orderId) {
        Order order = order(user, orderId);
        if (!"5".equals(order.status)) {
            throw new BackendServer.Refused("该订单不能评价");
        }
        return order;
    }

    /** An order not paid in time is closed. */
    private void expire(Order order) {
        if ("0".equals(order.status) && secondsLeft(order) <= 0) {
            close(order);
        }
    }

    private void close(Order order) {
        order.status = "6";
        order.closeTime = now();
        if (order.balanceUsed > 0) {
            MineApi.Account account = server.area(MineApi.class).account(server.usersByUid.get(order.uid));
            account.money = account.money.add(java.math.BigDecimal.valueOf(order.balanceUsed).setScale(2, java.math.RoundingMode.HALF_UP));
            order.balanceUsed = 0;
        }
    }

    private static long secondsLeft(Order order) {
        return Math.max(0, PAY_SECONDS - (System.currentTimeMillis() - order.created) / 1000);
    }

    private static String statusName(String status) {
        switch (status) {
            case "0":
                return "待付款";
            case "1":
                return "待发货";
            case "5":
                return "待评价";
            case "4":
                return "已完成";
            default:
                return "已关闭";
        }
    }

    private static JsonArray buttons(String status) {
        JsonArray out = new JsonArray();
        switch (status) {
            case "0":
                out.add(button("1", "立即支付", "#FF6600"));
                out.add(button("2", "取消订单", "#616161"));
                break;
            case "5":
                out.add(button("4", "评价", "#27C79B"));
                out.add(button("5", "再来一单", "#27C79B"));
                break;
            case "4":
            case "6":
                out.add(button("3", "删除订单", "#616161"));
                out.add(button("5", "再来一单", "#27C79B"));
                break;
            default:
                break;
        }
        return out;
    }

    private static JsonObject button(String opId, String name, String color) {
        JsonObject button = new JsonObject();
        button.addProperty("op_id", opId);
        button.addProperty("name", name);
        button.addProperty("txcolor", color);
        button.addProperty("bgcolor", color);
        return button;
    }

    // ---- addresses ----

    private JsonObject address(BackendServer.User user, String id) {
        for (JsonObject address : addresses(user)) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        throw new BackendServer.Refused("地址不存在");
    }

    private JsonObject defaultAddress(BackendServer.User user) {
        for (JsonObject address : addresses(user)) {
            if ("1".equals(address.get("is_default").getAsString())) {
                return address;
            }
        }
        return null;
    }

    private static void fillAddress(BackendServer.Request r, JsonObject address) {
        address.addProperty("receiver_name", r.need("name"));
        address.addProperty("receiver_mobile", r.need("mobile"));
        address.addProperty("province", r.param("province_id"));
        address.addProperty("city", r.param("city_id"));
        address.addProperty("district", r.param("district_id"));
        address.addProperty("address", r.need("address"));
        address.addProperty("door", r.need("door"));
        address.addProperty("lng", r.param("lng"));
        address.addProperty("lat", r.param("lat"));
        address.addProperty("receiver_address", r.param("address") + r.param("door"));
    }

    // ---- goods and money ----

    private JsonObject goods(String id) {
        for (JsonElement element : server.seed.getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.Refused("商品不存在");
    }

    private int stock(String goodsId) {
        return BackendServer.number(goods(goodsId).get("stock").getAsString(), 0);
    }

    /** A goods card {id, name, image, price, discount, sales, num}; num only for an order line. */
    private static JsonObject card(JsonObject goods, Line line) {
        JsonObject card = new JsonObject();
        String id = goods.get("id").getAsString();
        card.addProperty("id", id);
        card.addProperty("name", goods.get("name").getAsString());
        card.addProperty("image", BackendServer.image("goods_" + id));
        card.addProperty("price", goods.get("price").getAsString());
        card.addProperty("discount", goods.get("discount").getAsString());
        card.addProperty("sales", goods.get("sales").getAsString());
        if (line != null) {
            card.addProperty("num", String.valueOf(line.num));
        }
        return card;
    }

    private double balance(BackendServer.User user) {
        return server.area(MineApi.class).balance(user).doubleValue();
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
