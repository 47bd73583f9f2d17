/*
 * Stand-in for the shop platform's dish and dish-category paths (/p/...) and the hot-dish ranking
 * (/shop_stat/p_ranking). Seed: seed/dishes.json, {"<sid>": [categories {id, item, priority, ps: [dishes]}]}.
 * Writes need a one-time token from /p/get_token, signed by the app as "info"; the ranking is
 * computed from the stored orders (seed/orders.json).
 */
package com.dradevik.market.stub;

import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DishesEndpoints {
    private static final String[] DISH_FIELDS = {"pname:name", "takeaway_p:p", "dinein_p:dinein_p"};
    private static final String[] DISH_INTS = {"priority", "famous_dish", "hotlevel"};

    static void register(StubServer server) {
        List<String[]> tokens = new ArrayList<>();

        server.route("/p/get_token", req -> AccountEndpoints.issueToken(req, "YOUR_APP_KEY", tokens));
        server.route("/p/p_getall", req -> {
            JsonArray cates = shopCates(server, req, true);
            if (cates == null) {
                return StubServer.error(20010, "account check failed");
            }
            JsonObject reply = StubServer.ok();
            reply.add("items", cates);
            return reply;
        });
        server.route("/p/getitems", req -> {
            JsonArray cates = shopCates(server, req, true);
            if (cates == null) {
                return StubServer.error(20010, "account check failed");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : cates) {
                JsonObject c = e.getAsJsonObject(), item = new JsonObject();
                item.add("item_id", c.get("id"));
                item.add("item_name", c.get("item"));
                item.add("priority", c.get("priority"));
                items.add(item);
            }
            JsonObject reply = StubServer.ok();
            reply.add("items", items);
            return reply;
        });
        server.route("/p/down", req -> setStop(server, req, 1));
        server.route("/p/up", req -> setStop(server, req, 0));

        server.route("/p/p_add", req -> {
            JsonArray cates = signedCates(server, req, tokens);
            JsonObject cate = cates == null ? null : byId(cates, req.getInt("item_id", -1));
            if (cate == null) {
                return cates == null ? StubServer.error(20011, "token check failed") : StubServer.error(20012, "no such category");
            }
            JsonObject dish = null;
            for (JsonElement e : cate.getAsJsonArray("ps")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(req.get("pname"))) {
                    dish = e.getAsJsonObject();
                }
            }
            if (dish == null) {
                dish = new JsonObject();
                dish.addProperty("id", nextId(server, "ps"));
                dish.addProperty("stop", 0);
            }
            cate.getAsJsonArray("ps").remove(dish);
            place(cate.getAsJsonArray("ps"), fill(dish, req));
            return StubServer.ok();
        });
        server.route("/p/p_mod", req -> {
            JsonArray cates = signedCates(server, req, tokens);
            JsonObject[] found = cates == null ? null : findDish(cates, req.getInt("pid", -1));
            JsonObject target = cates == null ? null : byId(cates, req.getInt("item_id", -1));
            if (found == null || target == null) {
                return cates == null ? StubServer.error(20011, "token check failed") : StubServer.error(20012, "no such dish or category");
            }
            found[0].getAsJsonArray("ps").remove(found[1]);
            place(target.getAsJsonArray("ps"), fill(found[1], req));
            return StubServer.ok();
        });
        server.route("/p/p_down", req -> {
            JsonArray cates = signedCates(server, req, tokens);
            JsonObject[] found = cates == null ? null : findDish(cates, req.getInt("pid", -1));
            if (found == null) {
                return cates == null ? StubServer.error(20011, "token check failed") : StubServer.error(20012, "no such dish");
            }
            found[0].getAsJsonArray("ps").remove(found[1]);
            return StubServer.ok();
        });

        server.route("/p/add_item", req -> {
            JsonArray cates = signedCates(server, req, tokens);
            if (cates == null) {
                return StubServer.error(20011, "token check failed");
            }
            if (StringUtils.isNullOrEmpty(req.get("name")) || byName(cates, req.get("name")) != null) {
                return StubServer.error(20013, "category name empty or taken");
            }
            JsonObject cate = new JsonObject();
            cate.addProperty("id", nextId(server, "cate"));
            cate.addProperty("item", req.get("name"));
            cate.addProperty("priority", cates.size() + 1);
            cate.add("ps", new JsonArray());
            cates.add(cate);
            return StubServer.ok();
        });
        server.route("/p/mod_item", req -> {
            JsonArray cates = signedCates(server, req, tokens);
            JsonObject cate = cates == null ? null : byId(cates, req.getInt("id", -1));
            if (cate == null || !cate.get("item").getAsString().equals(req.get("old_name"))) {
                return cates == null ? StubServer.error(20011, "token check failed") : StubServer.error(20012, "no such category");
            }
            JsonObject other = byName(cates, req.get("new_name"));
            if (StringUtils.isNullOrEmpty(req.get("new_name")) || (other != null && other != cate)) {
                return StubServer.error(20013, "category name empty or taken");
            }
            cate.addProperty("item", req.get("new_name"));
            return StubServer.ok();
        });
        server.route("/p/d_item", req -> {
            JsonArray cates = signedCates(server, req, tokens);
            JsonObject cate = cates == null ? null : byId(cates, req.getInt("item_id", -1));
            if (cate == null) {
                return cates == null ? StubServer.error(20011, "token check failed") : StubServer.error(20012, "no such category");
            }
            cates.remove(cate);
            return StubServer.ok();
        });
        server.route("/p/orderitems", req -> {
            JsonArray cates = signedCates(server, req, tokens);
            if (cates == null) {
                return StubServer.error(20011, "token check failed");
            }
            String[] ids = String.valueOf(req.get("ids")).split(",");
            JsonArray sorted = new JsonArray();
            for (String id : ids) {
                JsonObject cate = byId(cates, parse(id));
                if (cate == null || sorted.contains(cate)) {
                    return StubServer.error(20012, "ids must list each category once");
                }
                cate.addProperty("priority", sorted.size() + 1);
                sorted.add(cate);
            }
            if (sorted.size() != cates.size()) {
                return StubServer.error(20012, "ids must list each category once");
            }
            for (int i = 0; i < sorted.size(); i++) {
                cates.set(i, sorted.get(i));
            }
            return StubServer.ok();
        });

        server.route("/shop_stat/p_ranking", req -> {
            if (shopCates(server, req, true) == null) {
                return StubServer.error(20010, "account check failed");
            }
            int days = new int[] {0, 1, 7, 30}[Math.max(1, Math.min(3, req.getInt("time", 3)))];
            String from = LocalDate.now().minusDays(days - 1).toString();
            Map<String, JsonObject> byName = new LinkedHashMap<>();
            for (JsonElement e : server.db.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("shop_id").getAsInt() != req.getInt("sid", -1) || o.get("status").getAsInt() == 4
                        || o.get("ordertime").getAsString().compareTo(from) < 0) {
                    continue;
                }
                for (JsonElement i : o.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    JsonObject row = byName.computeIfAbsent(item.get("name").getAsString(), n -> {
                        JsonObject r = new JsonObject();
                        r.addProperty("name", n);
                        r.addProperty("count", 0);
                        r.addProperty("amount", 0f);
                        return r;
                    });
                    int counts = item.get("counts").getAsInt();
                    row.addProperty("count", row.get("count").getAsInt() + counts);
                    row.addProperty("amount", row.get("amount").getAsFloat() + counts * item.get("price").getAsFloat());
                }
            }
            String key = req.getInt("order", 0) == 1 ? "amount" : "count";
            List<JsonObject> rows = new ArrayList<>(byName.values());
            rows.sort((a, b) -> Float.compare(b.get(key).getAsFloat(), a.get(key).getAsFloat()));
            JsonArray stat = new JsonArray();
            for (JsonObject row : rows) {
                row.addProperty("rank", stat.size() + 1);
                stat.add(row);
            }
            JsonObject reply = StubServer.ok();
            reply.add("stat", stat);
            return reply;
        });
    }

    /** The shop's categories when sid is the account's and, if asked, m/p are its mobile and encrypted password. */
    private static JsonArray shopCates(StubServer server, StubServer.Req req, boolean checkPassword) {
        JsonObject account = server.db.getAsJsonObject("account");
        if (checkPassword && !(account.get("mobile").getAsString().equals(req.get("m"))
                && EncryptUtils.encryptPassword(account.get("pwd").getAsString()).equals(req.get("p")))) {
            return null;
        }
        String sid = String.valueOf(req.getInt("sid", -1));
        if (!account.getAsJsonArray("shops").contains(new JsonPrimitive(Integer.parseInt(sid)))) {
            return null;
        }
        JsonObject dishes = server.db.getAsJsonObject("dishes");
        if (!dishes.has(sid)) {
            dishes.add(sid, new JsonArray());
        }
        return dishes.getAsJsonArray(sid);
    }

    /** The shop's categories when "info" is a token the server gave out, signed with the account's mobile (used once). */
    private static JsonArray signedCates(StubServer server, StubServer.Req req, List<String[]> tokens) throws Exception {
        User user = new User();
        user.mobile = server.db.getAsJsonObject("account").get("mobile").getAsString();
        for (String[] t : tokens) {
            if (StringUtils.generateSignedToken(user, t[0], parse(t[1]), parse(t[2])).equals(req.get("info"))) {
                tokens.remove(t);
                return shopCates(server, req, false);
            }
        }
        return null;
    }

    /** /p/down and /p/up: tid and pw as the app's ShopApi sends them, then the dish's stop flag. */
    private static JsonObject setStop(StubServer server, StubServer.Req req, int stop) {
        User user = new User();
        user.sid = req.getInt("sid", -1);
        ApiRequest expected = stop == 1 ? ShopApi.downProduct(user, 0) : ShopApi.upProduct(user, 0);
        JsonArray cates = shopCates(server, req, false);
        if (cates == null || !expected.params.get("tid").equals(req.get("tid")) || !expected.params.get("pw").equals(req.get("pw"))) {
            return StubServer.error(20010, "account check failed");
        }
        JsonObject[] found = findDish(cates, req.getInt("pid", -1));
        if (found == null) {
            return StubServer.error(20012, "no such dish");
        }
        found[1].addProperty("stop", stop);
        return StubServer.ok();
    }

    /** Copies the request's dish fields in. */
    private static JsonObject fill(JsonObject dish, StubServer.Req req) {
        for (String f : DISH_FIELDS) {
            dish.addProperty(f.split(":")[1], req.get(f.split(":")[0]));
        }
        for (String f : DISH_INTS) {
            dish.addProperty(f, req.getInt(f, 0));
        }
        return dish;
    }

    /** Priority 1 puts the dish first, anything else last. */
    private static void place(JsonArray ps, JsonObject dish) {
        if (dish.get("priority").getAsInt() == 1) {
            JsonArray copy = ps.deepCopy();
            while (ps.size() > 0) {
                ps.remove(0);
            }
            ps.add(dish);
            ps.addAll(copy);
        } else {
            ps.add(dish);
        }
    }

    private static JsonObject[] findDish(JsonArray cates, int pid) {
        for (JsonElement c : cates) {
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("ps")) {
                if (d.getAsJsonObject().get("id").getAsInt() == pid) {
                    return new JsonObject[] {c.getAsJsonObject(), d.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static JsonObject byId(JsonArray cates, int id) {
        for (JsonElement c : cates) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byName(JsonArray cates, String name) {
        for (JsonElement c : cates) {
            if (c.getAsJsonObject().get("item").getAsString().equals(name)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest category ("cate") or dish ("ps") id of every shop. */
    private static int nextId(StubServer server, String kind) {
        int max = 0;
        for (Map.Entry<String, JsonElement> shop : server.db.getAsJsonObject("dishes").entrySet()) {
            for (JsonElement c : shop.getValue().getAsJsonArray()) {
                if (kind.equals("cate")) {
                    max = Math.max(max, c.getAsJsonObject().get("id").getAsInt());
                } else {
                    for (JsonElement d : c.getAsJsonObject().getAsJsonArray("ps")) {
                        max = Math.max(max, d.getAsJsonObject().get("id").getAsInt());
                    }
                }
            }
        }
        return max + 1;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
