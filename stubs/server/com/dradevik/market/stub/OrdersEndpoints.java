/*
 * Stand-in for the shop platform's order paths (order list of the day, one order, status history,
 * reprint). Seed: seed/orders.json, an array of orders in the fields the app's OrderInfo,
 * OrderDishInfo and StatusInfo parse; each order's "days_ago" plus its times of day become
 * "yyyy-MM-dd HH:mm:ss" dates relative to today when the server starts.
 */
package com.dradevik.market.stub;

import com.dradevik.market.util.EncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrdersEndpoints {
    static void register(StubServer server) {
        JsonArray orders = server.db.getAsJsonArray("orders");
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            String day = LocalDate.now().minusDays(o.remove("days_ago").getAsInt()) + " ";
            o.addProperty("ordertime", day + o.get("ordertime").getAsString());
            if (!o.get("ex_time").getAsString().isEmpty()) {
                o.addProperty("ex_time", day + o.get("ex_time").getAsString());
            }
            for (JsonElement s : o.getAsJsonArray("his_status")) {
                s.getAsJsonObject().addProperty("modtime", day + s.getAsJsonObject().get("modtime").getAsString());
            }
        }
        server.route("/shop_order/gets", req -> {
            int sid = req.getInt("shopid", -1);
            if (AccountEndpoints.shop(server, sid) == null) {
                return StubServer.error(222, "no such shop");
            }
            String today = LocalDate.now().toString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("shop_id").getAsInt() == sid && o.get("ordertime").getAsString().startsWith(today)) {
                    found.add(o);
                }
            }
            found.sort(Comparator.comparing(o -> o.get("ordertime").getAsString()));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            JsonObject reply = StubServer.ok();
            reply.add("orders", list);
            return reply;
        });
        server.route("/shop_order/get_one", req -> {
            JsonObject reply = StubServer.ok();
            JsonObject order = find(orders, req.getInt("order_id", -1));
            if (order != null) {
                reply.add("order", order);
            }
            return reply;
        });
        server.route("/order/so_status", req -> {
            JsonObject checked = check(server, req, req.get("pw"), orders);
            if (checked.has("ret_code")) {
                return checked;
            }
            JsonObject reply = StubServer.ok();
            reply.add("his_status", checked.get("his_status"));
            return reply;
        });
        server.route("/shoporder/print", req -> {
            JsonObject order = check(server, req, req.get("p"), orders);
            if (order.has("ret_code")) {
                return order;
            }
            if (order.get("status").getAsInt() == 4) {
                return StubServer.error(20004, "order cancelled");
            }
            JsonElement printer = AccountEndpoints.shop(server, req.getInt("sid", -1)).get("printer");
            String state = printer == null ? "online" : printer.getAsString();
            if (state.equals("offline")) {
                return StubServer.error(10013, "printer offline");
            }
            if (state.equals("no_paper")) {
                return StubServer.error(10014, "printer out of paper");
            }
            order.addProperty("prints", order.has("prints") ? order.get("prints").getAsInt() + 1 : 1);
            return StubServer.ok();
        });
    }

    static JsonObject find(JsonArray orders, int oid) {
        for (JsonElement e : orders) {
            if (e.getAsJsonObject().get("orderid").getAsInt() == oid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shop's order named by oid once sid, m and the encrypted password match the account; else the error reply. */
    static JsonObject check(StubServer server, StubServer.Req req, String pwd, JsonArray orders) {
        JsonObject account = server.db.getAsJsonObject("account");
        int sid = req.getInt("sid", -1);
        if (!account.getAsJsonArray("shops").contains(new com.google.gson.JsonPrimitive(sid))) {
            return StubServer.error(222, "shop not bound to this account");
        }
        if (!account.get("mobile").getAsString().equals(req.get("m"))) {
            return StubServer.error(223, "wrong mobile");
        }
        if (!EncryptUtils.encryptPassword(account.get("pwd").getAsString()).equals(pwd)) {
            return StubServer.error(20010, "account check failed");
        }
        JsonObject order = find(orders, req.getInt("oid", -1));
        if (order == null || order.get("shop_id").getAsInt() != sid) {
            return StubServer.error(20015, "no such order in this shop");
        }
        return order;
    }
}
