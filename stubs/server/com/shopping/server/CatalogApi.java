package com.shopping.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Backend replacement, the catalogue: home feed, categories, goods lists and detail, reviews, pre-sale, on-time delivery, fruit, cities.
 * Goods, categories, adverts, cities and the first reviews come from seed.json; reviews written
 * by buyers are added through {@link #addReview}.
 */
public final class CatalogApi {

    private static final int PAGE_SIZE = 10;

    private final BackendServer server;
    /** Goods by id, in seed order. */
    public final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** Reviews by goods id, newest first. */
    public final Map<String, List<JsonObject>> reviews = new LinkedHashMap<>();

    CatalogApi(BackendServer server) {
        this.server = server;
        for (JsonElement item : server.seed.getAsJsonArray("goods")) {
            goods.put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
        }
        if (server.seed.has("reviews")) {
            for (Map.Entry<String, JsonElement> entry : server.seed.getAsJsonObject("reviews").entrySet()) {
                for (JsonElement review : entry.getValue().getAsJsonArray()) {
                    reviews.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(review.getAsJsonObject());
                }
            }
        }
        server.route("/api/publics/getCity.html", r -> BackendServer.ok(server.seed.get("cities")));
        server.route("/api/publics/index.html", this::index);
        server.route("/api/publics/category.html", r -> {
            JsonObject data = new JsonObject();
            data.add("category", categories(true));
            data.add("adv", adverts().get("category"));
            return BackendServer.ok(data);
        });
        server.route("/api/publics/category_one.html", r -> {
            JsonObject data = new JsonObject();
            data.add("list", categories(false));
            data.add("advance_adv", adverts().get("advance"));
            data.add("timely_adv", adverts().get("timely"));
            return BackendServer.ok(data);
        });
        server.route("/api/publics/goods_list.html", r -> {
            String keyword = r.param("keyword");
            JsonObject data = new JsonObject();
            data.add("adv", adverts().get("goods_list"));
            return BackendServer.page(r, cards(inCategory(r.param("category_id")).and(inCity(r))
                    .and(g -> keyword.isEmpty() || text(g, "name").contains(keyword))), PAGE_SIZE, data);
        });
        server.route("/api/publics/advance_list.html", r -> BackendServer.page(r,
                cards(inCategory(r.param("category_id")).and(g -> "1".equals(text(g, "presell")))), PAGE_SIZE, new JsonObject()));
        server.route("/api/publics/timely_list.html", r -> BackendServer.page(r,
                cards(inCategory(r.param("category_id")).and(g -> "1".equals(text(g, "timely")))), PAGE_SIZE, new JsonObject()));
        server.route("/api/publics/fruit_list.html", r -> {
            List<JsonObject> fruits = new ArrayList<>();
            for (JsonObject g : goods.values()) {
                if ("1".equals(text(g, "fruit"))) {
                    JsonObject fruit = card(g);
                    fruit.addProperty("max_buy", maxBuy(g));
                    fruit.addProperty("num", "0");
                    fruits.add(fruit);
                }
            }
            JsonObject data = new JsonObject();
            data.add("adv", adverts().get("fruit"));
            return BackendServer.page(r, fruits, PAGE_SIZE, data);
        });
        server.route("/api/publics/goods_detail.html", this::detail);
        server.route("/api/publics/goods_evaluates.html", r -> {
            goods(r.need("id"));
            return BackendServer.page(r, reviews.getOrDefault(r.param("id"), new ArrayList<>()), PAGE_SIZE, new JsonObject());
        });
    }

    /** A goods item by id, refused when there is none. */
    public JsonObject goods(String id) {
        JsonObject item = goods.get(id);
        if (item == null) {
            throw new BackendServer.Refused("商品不存在");
        }
        return item;
    }

    /** The goods card that lists show: id, name, image, price, discount, sales. */
    public JsonObject card(JsonObject g) {
        JsonObject card = new JsonObject();
        card.addProperty("id", text(g, "id"));
        card.addProperty("name", text(g, "name"));
        card.addProperty("image", BackendServer.image("goods_" + text(g, "id")));
        card.addProperty("price", text(g, "price"));
        card.addProperty("discount", text(g, "discount"));
        card.addProperty("sales", text(g, "sales"));
        return card;
    }

    /** A buyer's review of a goods item, shown first. */
    public void addReview(String goodsId, JsonObject review) {
        reviews.computeIfAbsent(goodsId, k -> new ArrayList<>()).add(0, review);
    }

    private JsonObject index(BackendServer.Request r) {
        List<JsonObject> hot = cards(inCity(r));
        hot.sort((a, b) -> Integer.parseInt(text(b, "sales")) - Integer.parseInt(text(a, "sales")));
        JsonObject data = new JsonObject();
        if (r.page() == 1) {
            data.add("adv_slider", adverts().get("slider"));
            data.add("adv_area", adverts().get("area"));
        }
        BackendServer.User user = server.usersByUid.get(r.param("uid"));
        if (user != null && user.token != null && user.token.equals(r.param("token"))) {
            data.addProperty("is_sign", server.area(MineApi.class).signedToday(user) ? "1" : "0");
        }
        return BackendServer.page(r, hot, PAGE_SIZE, data);
    }

    private JsonObject detail(BackendServer.Request r) {
        JsonObject g = goods(r.need("id"));
        String id = text(g, "id");
        BackendServer.User user = server.usersByUid.get(r.param("uid"));
        boolean loggedIn = user != null && user.token != null && user.token.equals(r.param("token"));
        MineApi mine = server.area(MineApi.class);
        if (loggedIn) {
            mine.browse(user, id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("goods_name", text(g, "name"));
        data.addProperty("price", text(g, "price"));
        data.addProperty("market_price", text(g, "market_price"));
        data.addProperty("sales", text(g, "sales"));
        data.addProperty("introduction", text(g, "description"));
        data.addProperty("description", "<p>" + text(g, "description") + "</p>");
        JsonArray images = new JsonArray();
        images.add(BackendServer.image("goods_" + id));
        images.add(BackendServer.image("goods_" + id + "_2"));
        data.add("images", images);
        data.addProperty("is_collect", loggedIn && mine.isCollected(user, id) ? "1" : "0");
        data.addProperty("max_buy", maxBuy(g));
        data.addProperty("is_open_presell", text(g, "presell"));
        if ("1".equals(text(g, "presell"))) {
            int sales = Integer.parseInt(text(g, "sales"));
            int stock = Integer.parseInt(text(g, "stock"));
            data.addProperty("progress", String.valueOf(sales * 100 / Math.max(1, sales + stock)));
            // the pre-sale ends three days from now (seconds since the epoch)
            data.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 3 * 24 * 3600));
            data.addProperty("presell_time", "预售结束后3天内发货");
        }
        if ("1".equals(text(g, "discount"))) {
            data.addProperty("promotion_info", "特价");
            data.addProperty("promotion_color", "#FF5000");
        }
        data.addProperty("baoyou_name", "满99元包邮");
        List<JsonObject> list = reviews.getOrDefault(id, new ArrayList<>());
        data.addProperty("evaluates_count", String.valueOf(list.size()));
        JsonArray first = new JsonArray();
        for (int i = 0; i < list.size() && i < 2; i++) {
            first.add(list.get(i));
        }
        data.add("evaluates_list", first);
        return BackendServer.ok(data);
    }

    /** Top-level categories, with their child_list when asked. */
    private JsonArray categories(boolean children) {
        JsonArray out = new JsonArray();
        for (JsonElement item : server.seed.getAsJsonArray("categories")) {
            JsonObject c = item.getAsJsonObject();
            JsonObject category = new JsonObject();
            category.addProperty("category_id", text(c, "category_id"));
            category.addProperty("category_name", text(c, "category_name"));
            if (children) {
                JsonArray childList = new JsonArray();
                for (JsonElement child : c.getAsJsonArray("children")) {
                    JsonObject copy = child.getAsJsonObject().deepCopy();
                    copy.addProperty("category_pic", BackendServer.image("category_" + text(copy, "category_id")));
                    childList.add(copy);
                }
                category.add("child_list", childList);
            }
            out.add(category);
        }
        return out;
    }

    /** Goods of a category: a child category, a top-level one with its children, or all for "0" / none. */
    private Predicate<JsonObject> inCategory(String categoryId) {
        if (categoryId.isEmpty() || categoryId.equals("0")) {
            return g -> true;
        }
        List<String> ids = new ArrayList<>();
        ids.add(categoryId);
        for (JsonElement item : server.seed.getAsJsonArray("categories")) {
            if (text(item.getAsJsonObject(), "category_id").equals(categoryId)) {
                for (JsonElement child : item.getAsJsonObject().getAsJsonArray("children")) {
                    ids.add(text(child.getAsJsonObject(), "category_id"));
                }
            }
        }
        return g -> ids.contains(text(g, "category_id"));
    }

    /** Goods of the city sent, or of every city when none is sent. */
    private static Predicate<JsonObject> inCity(BackendServer.Request r) {
        String cityId = r.param("city_id");
        return g -> cityId.isEmpty() || text(g, "city_id").equals(cityId);
    }

    private List<JsonObject> cards(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (filter.test(g)) {
                out.add(card(g));
            }
        }
        return out;
    }

    private JsonObject adverts() {
        return server.seed.getAsJsonObject("adverts");
    }

    private static String maxBuy(JsonObject g) {
        return g.has("max_buy") ? text(g, "max_buy") : "0";
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
