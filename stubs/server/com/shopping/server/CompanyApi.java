package com.shopping.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Backend replacement, enterprise purchase: joining, goods, cart and orders.
 * <p>
 * A join request leaves the account under review ("2") until {@link #approve(String)} is called,
 * or at once when the system property "shopping.company.autoApprove" is "true". Enterprise goods
 * are the seed goods with company "1"; they are priced only when an order is delivered
 * ({@link #deliver(String)}), and an order may be edited while it is still to be delivered.
 */
public final class CompanyApi {

    /** Order status as the records screen sends it. */
    public static final String TO_DELIVER = "1";
    public static final String DELIVERED = "2";

    /** One line of an enterprise order. */
    public static final class Line {
        public final String goodsId;
        public final String num;
        public final String info;

        Line(String goodsId, String num, String info) {
            this.goodsId = goodsId;
            this.num = num;
            this.info = info;
        }
    }

    /** An enterprise order. */
    public static final class Order {
        public final String id;
        public final String uid;
        public final String orderNo;
        public final String createtime;
        public String deliveryTime;
        public String content;
        public String status = TO_DELIVER;
        public List<Line> lines;

        Order(String id, String uid, String orderNo, String createtime) {
            this.id = id;
            this.uid = uid;
            this.orderNo = orderNo;
            this.createtime = createtime;
        }
    }

    private final BackendServer server;
    /** Goods ids in each user's enterprise cart, by uid. */
    public final Map<String, Set<String>> carts = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    private final Map<String, JsonObject> goods = new HashMap<>();
    private final List<JsonObject> goodsInOrder = new ArrayList<>();
    private final Map<String, String> parentCategory = new HashMap<>();

    CompanyApi(BackendServer server) {
        this.server = server;
        for (JsonElement element : server.seed.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if ("1".equals(item.get("company").getAsString())) {
                goods.put(item.get("id").getAsString(), item);
                goodsInOrder.add(item);
            }
        }
        for (JsonElement element : server.seed.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("children")) {
                for (JsonElement child : category.getAsJsonArray("children")) {
                    parentCategory.put(child.getAsJsonObject().get("category_id").getAsString(),
                            category.get("category_id").getAsString());
                }
            }
        }
        server.route("/api/mine/company_join.html", this::join);
        server.route("/api/company/index.html", this::index);
        server.route("/api/company/add_cart.html", this::addCart);
        server.route("/api/company/my_cart.html", this::myCart);
        server.route("/api/company/delete_cart.html", this::deleteCart);
        server.route("/api/company/add_order.html", this::addOrder);
        server.route("/api/company/order_list.html", this::orderList);
        server.route("/api/company/order_detail.html", this::orderDetail);
        server.route("/api/company/edit_order.html", this::editOrder);
    }

    /** Approves a join request under review. */
    public void approve(String uid) {
        BackendServer.User user = server.usersByUid.get(uid);
        if (user != null && "2".equals(user.isCompany)) {
            user.isCompany = "1";
        }
    }

    /** Marks an order delivered: it is priced from the goods and can no longer be edited. */
    public void deliver(String orderId) {
        order(orderId).status = DELIVERED;
    }

    public Order order(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    private Set<String> cart(BackendServer.User user) {
        return carts.computeIfAbsent(user.uid, uid -> new LinkedHashSet<>());
    }

    /** The user must be an approved company. */
    private BackendServer.User company(BackendServer.Request request) {
        BackendServer.User user = request.user();
        if (!"1".equals(user.isCompany)) {
            throw new BackendServer.Refused("请先通过企业认证");
        }
        return user;
    }

    private JsonObject join(BackendServer.Request request) {
        BackendServer.User user = request.user();
        for (String name : new String[]{"company_name", "company_person", "company_mobile", "company_address"}) {
            user.extra.addProperty(name, request.need(name));
        }
        user.extra.addProperty("company_lng", request.param("company_lng"));
        user.extra.addProperty("company_lat", request.param("company_lat"));
        if (!"1".equals(user.isCompany)) {
            user.isCompany = "2";
        }
        if ("true".equals(System.getProperty("shopping.company.autoApprove"))) {
            approve(user.uid);
        }
        return BackendServer.ok("1".equals(user.isCompany) ? "企业认证成功" : "提交成功，请等待审核", null);
    }

    private JsonObject index(BackendServer.Request request) {
        BackendServer.User user = company(request);
        String category = request.param("category_id");
        String keyword = request.param("keyword");
        Set<String> cart = cart(user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : goodsInOrder) {
            String itemCategory = item.get("category_id").getAsString();
            boolean inCategory = category.isEmpty() || category.equals("0") || category.equals(itemCategory)
                    || category.equals(parentCategory.get(itemCategory));
            if (inCategory && item.get("name").getAsString().contains(keyword)) {
                String id = item.get("id").getAsString();
                JsonObject card = new JsonObject();
                card.addProperty("id", id);
                card.addProperty("name", item.get("name").getAsString());
                card.addProperty("image", BackendServer.image("goods_" + id));
                card.addProperty("is_cart", cart.contains(id) ? "1" : "0");
                list.add(card);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("cart_goods", String.valueOf(cart.size()));
        return BackendServer.page(request, list, 9, data);
    }

    private JsonObject addCart(BackendServer.Request request) {
        BackendServer.User user = company(request);
        String id = request.need("goods_id");
        if (!goods.containsKey(id)) {
            throw new BackendServer.Refused("商品不存在");
        }
        if (!cart(user).add(id)) {
            throw new BackendServer.Refused("此商品已在购物车");
        }
        JsonObject data = new JsonObject();
        data.addProperty("cart_goods", String.valueOf(cart(user).size()));
        return BackendServer.ok("加入购物车成功", data);
    }

    private JsonObject myCart(BackendServer.Request request) {
        BackendServer.User user = company(request);
        JsonArray data = new JsonArray();
        for (String id : cart(user)) {
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", id);
            row.addProperty("goods_name", goods.get(id).get("name").getAsString());
            row.addProperty("goods_unit", goods.get(id).get("unit").getAsString());
            data.add(row);
        }
        return data.size() == 0 ? BackendServer.empty("购物车还是空的") : BackendServer.ok(data);
    }

    private JsonObject deleteCart(BackendServer.Request request) {
        BackendServer.User user = company(request);
        for (String id : request.need("goods_id").split(",")) {
            cart(user).remove(id.trim());
        }
        return BackendServer.ok("删除成功", null);
    }

    /** The lines of goods_item: [{goods_id, num, info}], num a positive number with one decimal at most. */
    private List<Line> lines(BackendServer.Request request) {
        List<Line> lines = new ArrayList<>();
        String text = request.param("goods_item");
        JsonArray items = text.isEmpty() ? new JsonArray() : new JsonParser().parse(text).getAsJsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String id = item.has("goods_id") ? item.get("goods_id").getAsString() : "";
            if (!goods.containsKey(id)) {
                throw new BackendServer.Refused("商品不存在");
            }
            String num = item.has("num") ? item.get("num").getAsString() : "";
            if (!num.matches("\\d+(\\.\\d?)?") || new BigDecimal(num).signum() <= 0) {
                throw new BackendServer.Refused("请输入商品数量！");
            }
            lines.add(new Line(id, num, item.has("info") ? item.get("info").getAsString() : ""));
        }
        if (lines.isEmpty() && request.param("content").isEmpty()) {
            throw new BackendServer.Refused("请选择商品或填写备注");
        }
        return lines;
    }

    private JsonObject addOrder(BackendServer.Request request) {
        BackendServer.User user = company(request);
        String deliveryTime = request.need("delivery_time");
        List<Line> lines = lines(request);
        Date now = new Date();
        String id = String.valueOf(orders.size() + 1);
        Order order = new Order(id, user.uid,
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now) + id,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(now));
        order.deliveryTime = deliveryTime;
        order.content = request.param("content");
        order.lines = lines;
        orders.add(order);
        for (Line line : lines) {
            cart(user).remove(line.goodsId);
        }
        return BackendServer.ok("下单成功", null);
    }

    private JsonObject orderList(BackendServer.Request request) {
        BackendServer.User user = company(request);
        String status = request.param("status");
        List<JsonObject> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.uid.equals(user.uid) && order.status.equals(status)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", order.id);
                row.addProperty("order_no", order.orderNo);
                row.addProperty("delivery_time", day(order.deliveryTime));
                row.addProperty("content", order.content);
                row.addProperty("goods_count", goodsCount(order));
                row.addProperty("edit", edit(order));
                list.add(row);
            }
        }
        return BackendServer.page(request, list, 10, new JsonObject());
    }

    /** A delivery day "yyyy-MM-dd" as the app's day labels show it: "yyyy-MM-dd 周五". */
    private static String day(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return date + " " + new SimpleDateFormat("EEE", Locale.CHINA).format(parsed).replace("星期", "周");
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    private static String goodsCount(Order order) {
        return "共" + order.lines.size() + "种商品";
    }

    private static String edit(Order order) {
        return TO_DELIVER.equals(order.status) ? "1" : "0";
    }

    private Order ownOrder(BackendServer.Request request, BackendServer.User user) {
        Order order = order(request.need("id"));
        if (order == null || !order.uid.equals(user.uid)) {
            throw new BackendServer.Refused("订单不存在");
        }
        return order;
    }

    private JsonObject orderDetail(BackendServer.Request request) {
        Order order = ownOrder(request, company(request));
        boolean priced = DELIVERED.equals(order.status);
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (Line line : order.lines) {
            JsonObject item = goods.get(line.goodsId);
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", line.goodsId);
            row.addProperty("goods_name", item.get("name").getAsString());
            row.addProperty("goods_unit", item.get("unit").getAsString());
            row.addProperty("num", line.num);
            row.addProperty("info", line.info);
            row.addProperty("price", priced ? item.get("price").getAsString() : "");
            total = total.add(new BigDecimal(line.num).multiply(new BigDecimal(item.get("price").getAsString())));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", order.id);
        data.addProperty("order_no", order.orderNo);
        data.addProperty("createtime", order.createtime);
        data.addProperty("delivery_time", day(order.deliveryTime));
        data.addProperty("content", order.content);
        data.addProperty("edit", edit(order));
        data.addProperty("goods_count", goodsCount(order));
        data.add("goods_list", list);
        data.addProperty("kefu", server.seed.getAsJsonObject("global").get("kefu_mobile").getAsString());
        data.addProperty("total_price", priced ? total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() : "");
        return BackendServer.ok(data);
    }

    private JsonObject editOrder(BackendServer.Request request) {
        Order order = ownOrder(request, company(request));
        if (!TO_DELIVER.equals(order.status)) {
            throw new BackendServer.Refused("订单已配送，不能修改");
        }
        String deliveryTime = request.need("delivery_time");
        order.lines = lines(request);
        order.deliveryTime = deliveryTime;
        order.content = request.param("content");
        return BackendServer.ok("修改成功", null);
    }
}
