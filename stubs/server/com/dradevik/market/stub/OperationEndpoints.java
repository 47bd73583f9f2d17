/*
 * Stand-in for the shop platform's operation and statistics paths: clients, comments and replies,
 * 30-day figures, the order check (year, month, month summary) and the region ranking.
 * Seeds: seed/clients.json (client profiles by mobile), seed/comments.json (comments on stored
 * orders), seed/regions.json (regions and their shops). Every figure is summed from the stored
 * orders (seed/orders.json), leaving out cancelled ones (status 4); month figures run through yesterday.
 */
package com.dradevik.market.stub;

import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class OperationEndpoints {
    static void register(StubServer server) {
        server.route("/shopuser/getall", req -> {
            JsonObject denied = check(server, req, plain(server), EncryptUtils.encryptPassword(pwd(server)), "p");
            if (denied != null) {
                return denied;
            }
            int sid = req.getInt("sid", -1);
            List<JsonObject> mine = orders(server, sid, "");
            mine.sort(Comparator.comparing(o -> o.get("ordertime").getAsString()));
            Map<String, JsonObject> clients = new LinkedHashMap<>();
            for (JsonObject o : mine) {
                String m = o.get("user_mobile").getAsString();
                JsonObject c = clients.computeIfAbsent(m, k -> client(server, k));
                c.addProperty("addr", o.get("address").getAsString());
                c.getAsJsonArray("orders").add(o.get("ordertime").getAsString());
            }
            JsonArray users = new JsonArray();
            List<JsonObject> listed = new ArrayList<>(clients.values());
            // isall=1 asks for every client (the app turns load-more off)
            for (JsonObject c : "1".equals(req.get("isall")) ? listed : page(listed, req)) {
                String m = c.get("user_m").getAsString();
                int[] all = sum(server, -1, m), here = sum(server, sid, m);
                c.addProperty("all_orders", all[0]);
                c.addProperty("all_price", String.valueOf(all[1]));
                c.addProperty("in_orders", here[0]);
                c.addProperty("in_price", String.valueOf(here[1]));
                users.add(c);
            }
            JsonObject reply = StubServer.ok();
            reply.add("users", users);
            return reply;
        });
        server.route("/shopserv/recv_comments", req -> {
            JsonObject denied = check(server, req, StringUtils.reverseAndEncode(plain(server)), EncryptUtils.encryptPassword(pwd(server)), "p");
            if (denied != null) {
                return denied;
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.db.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonObject o = OrdersEndpoints.find(server.db.getAsJsonArray("orders"), c.get("oid").getAsInt());
                if (o.get("shop_id").getAsInt() == req.getInt("sid", -1)) {
                    String m = o.get("user_mobile").getAsString();
                    c.addProperty("m", m.substring(0, 3) + "****" + m.substring(7));
                    c.addProperty("avatar", client(server, m).get("user_avatar").getAsString());
                    c.addProperty("user_addr", o.get("address").getAsString());
                    c.addProperty("citme", o.get("ordertime").getAsString());
                    found.add(c);
                }
            }
            found.sort(Comparator.comparing((JsonObject c) -> c.get("citme").getAsString()).reversed());
            JsonArray comments = new JsonArray();
            page(found, req).forEach(comments::add);
            JsonObject reply = StubServer.ok();
            reply.addProperty("total", found.size());
            reply.add("comments", comments);
            return reply;
        });
        server.route("/shopserv/reply", req -> {
            JsonObject denied = check(server, req, StringUtils.reverseAndEncodeString(plain(server)), EncryptUtils.encrypt(pwd(server)), "p");
            if (denied != null) {
                return denied;
            }
            String text = req.get("reply");
            if (text == null || text.isEmpty()) {
                return StubServer.error(111, "empty reply");
            }
            for (JsonElement e : server.db.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                boolean byId = req.get("comment_id") != null ? c.get("comment_id").getAsString().equals(req.get("comment_id"))
                        : c.get("oid").getAsString().equals(req.get("oid")) && c.get("pid").getAsString().equals(req.get("pid"));
                JsonObject o = OrdersEndpoints.find(server.db.getAsJsonArray("orders"), c.get("oid").getAsInt());
                if (byId && o.get("shop_id").getAsInt() == req.getInt("sid", -1)) {
                    c.addProperty("reply", text);
                    return StubServer.ok();
                }
            }
            return StubServer.error(20016, "no such comment in this shop");
        });
        server.route("/shop_stat/days30", req -> {
            JsonObject denied = check(server, req, plain(server), EncryptUtils.encryptPassword(pwd(server)), "p");
            if (denied != null) {
                return denied;
            }
            JsonArray stat = new JsonArray();
            for (int ago = 30; ago >= 1; ago--) {
                String date = LocalDate.now().minusDays(ago).toString();
                JsonObject day = figures(orders(server, req.getInt("sid", -1), date));
                JsonObject s = new JsonObject();
                s.addProperty("date", date);
                s.addProperty("total_amount", day.get("allPrice").getAsString());
                s.addProperty("order_num", day.get("allSales").getAsInt());
                s.addProperty("product_num", day.get("pNo").getAsInt());
                stat.add(s);
            }
            JsonObject reply = StubServer.ok();
            reply.add("stat", stat);
            return reply;
        });
        server.route("/dd_op_test/ordercheck/ymq", req -> {
            if (!bound(server, req)) {
                return StubServer.error(222, "shop not bound to this account");
            }
            JsonObject reply = StubServer.ok();
            reply.add("data", figures(monthOrders(server, req.getInt("sid", -1), req.get("y") + "-" + req.get("m"))));
            return reply;
        });
        server.route("/dd_op_test/ordercheck/yq", req -> {
            if (!bound(server, req)) {
                return StubServer.error(222, "shop not bound to this account");
            }
            String year = req.get("y");
            LocalDate now = LocalDate.now();
            JsonArray months = new JsonArray();
            for (int mon = year.equals(String.valueOf(now.getYear())) ? now.getMonthValue() : 12; mon >= 1; mon--) {
                String ym = year + "-" + (mon < 10 ? "0" : "") + mon;
                JsonObject f = figures(monthOrders(server, req.getInt("sid", -1), ym));
                JsonObject month = new JsonObject();
                month.addProperty("m", ym);
                month.add("counts", f.get("allSales"));
                month.add("pNo", f.get("pNo"));
                month.add("tp", f.get("allPrice"));
                months.add(month);
            }
            JsonObject mode = new JsonObject();
            mode.add("month", months);
            JsonArray data = new JsonArray();
            data.add(mode);
            JsonObject reply = StubServer.ok();
            reply.add("data", data);
            return reply;
        });
        server.route("/dd_op_test/ordercheck/mq", req -> {
            if (!bound(server, req)) {
                return StubServer.error(222, "shop not bound to this account");
            }
            List<JsonObject> month = monthOrders(server, req.getInt("sid", -1), req.get("y") + "-" + req.get("m"));
            Map<String, List<JsonObject>> days = new TreeMap<>();
            for (JsonObject o : month) {
                days.computeIfAbsent(o.get("ordertime").getAsString().substring(0, 10), k -> new ArrayList<>()).add(o);
            }
            JsonArray day = new JsonArray();
            days.forEach((d, list) -> {
                JsonObject f = figures(list);
                JsonObject row = new JsonObject();
                row.addProperty("d", d);
                row.add("dc", f.get("allSales"));
                row.add("dp", f.get("allPrice"));
                row.add("disc", f.get("disc"));
                row.add("disp", f.get("disp"));
                day.add(row);
            });
            JsonObject data = figures(month);
            data.add("day", day);
            JsonObject reply = StubServer.ok();
            reply.add("data", data);
            return reply;
        });
        server.route("/dd_op_test/ordercheck/getRegionShopRank", req -> {
            int sid = req.getInt("sid", -1);
            if (!bound(server, req)) {
                return StubServer.error(222, "shop not bound to this account");
            }
            if (!server.db.getAsJsonObject("account").get("tid").getAsString().equals(req.get("tid"))) {
                return StubServer.error(20010, "session expired");
            }
            for (JsonElement e : server.db.getAsJsonArray("regions")) {
                JsonObject region = e.getAsJsonObject();
                List<JsonObject> ranks = new ArrayList<>();
                for (JsonElement s : region.getAsJsonArray("shops")) {
                    int id = s.getAsJsonObject().get("sid").getAsInt();
                    JsonObject f = figures(orders(server, id, ""));
                    JsonObject r = new JsonObject();
                    r.addProperty("sid", String.valueOf(id));
                    r.add("rid", region.get("rid"));
                    r.add("rname", region.get("rname"));
                    r.addProperty("sname", id == sid ? "本店" : s.getAsJsonObject().get("sname").getAsString());
                    r.add("sa", f.get("allPrice"));
                    r.add("pno", f.get("allSales"));
                    ranks.add(r);
                }
                if (ranks.stream().noneMatch(r -> r.get("sid").getAsInt() == sid)) {
                    continue;
                }
                ranks.sort(Comparator.comparing((JsonObject r) -> r.get("sa").getAsInt()).reversed()
                        .thenComparing(r -> r.get("sid").getAsInt()));
                int top = region.get("top").getAsInt();
                JsonArray data = new JsonArray();
                for (int i = 0; i < ranks.size(); i++) {
                    ranks.get(i).addProperty("rank", i + 1);
                    if (i < top || ranks.get(i).get("sid").getAsInt() == sid) {
                        data.add(ranks.get(i));
                    }
                }
                JsonObject reply = StubServer.ok();
                reply.add("top", region.get("top"));
                reply.add("rid", region.get("rid"));
                reply.add("rname", region.get("rname"));
                reply.add("data", data);
                return reply;
            }
            return StubServer.error(223, "region not open");
        });
    }

    static String plain(StubServer server) {
        return server.db.getAsJsonObject("account").get("mobile").getAsString();
    }

    static String pwd(StubServer server) {
        return server.db.getAsJsonObject("account").get("pwd").getAsString();
    }

    static boolean bound(StubServer server, StubServer.Req req) {
        return MoreEndpoints.bound(server.db.getAsJsonObject("account"), req.getInt("sid", -1));
    }

    /** The error reply unless sid is one of the account's shops and m and the password field match what the app computes; else null. */
    static JsonObject check(StubServer server, StubServer.Req req, String m, String pwd, String pwdKey) {
        if (!bound(server, req)) {
            return StubServer.error(222, "shop not bound to this account");
        }
        if (!m.equals(req.get("m")) || !pwd.equals(req.get(pwdKey))) {
            return StubServer.error(20010, "account check failed");
        }
        return null;
    }

    /** The shop's (any shop's for sid -1) orders, not cancelled, whose time starts with prefix. */
    static List<JsonObject> orders(StubServer server, int sid, String prefix) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((sid < 0 || o.get("shop_id").getAsInt() == sid) && o.get("status").getAsInt() != 4
                    && o.get("ordertime").getAsString().startsWith(prefix)) {
                found.add(o);
            }
        }
        return found;
    }

    /** The shop's orders of month ym ("yyyy-MM") before today: the app labels the current month as running through yesterday. */
    static List<JsonObject> monthOrders(StubServer server, int sid, String ym) {
        String today = LocalDate.now().toString();
        List<JsonObject> found = orders(server, sid, ym);
        found.removeIf(o -> o.get("ordertime").getAsString().compareTo(today) >= 0);
        return found;
    }

    /** Order count and amount of a client's orders at a shop (all shops for sid -1). */
    static int[] sum(StubServer server, int sid, String mobile) {
        int[] r = new int[2];
        for (JsonObject o : orders(server, sid, "")) {
            if (o.get("user_mobile").getAsString().equals(mobile)) {
                r[0]++;
                r[1] += o.get("total_price").getAsInt();
            }
        }
        return r;
    }

    /** Order count, amount, dishes, discounts and online-paid / unpaid amounts of these orders. */
    static JsonObject figures(List<JsonObject> orders) {
        int sales = 0, price = 0, dishes = 0, disc = 0, disp = 0, online = 0, offline = 0;
        for (JsonObject o : orders) {
            int total = o.get("total_price").getAsInt();
            sales++;
            price += total;
            for (JsonElement item : o.getAsJsonArray("items")) {
                dishes += item.getAsJsonObject().get("counts").getAsInt();
            }
            if (o.get("dp").getAsInt() > 0) {
                disc++;
                disp += o.get("dp").getAsInt();
            }
            if (o.get("pay_status").getAsInt() == 1) {
                online += total;
            } else {
                offline += total;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("allSales", sales);
        f.addProperty("allPrice", price);
        f.addProperty("pNo", dishes);
        f.addProperty("disc", disc);
        f.addProperty("disp", disp);
        f.addProperty("o_tp", online);
        f.addProperty("of_tp", offline);
        return f;
    }

    static JsonObject client(StubServer server, String mobile) {
        for (JsonElement e : server.db.getAsJsonArray("clients")) {
            if (e.getAsJsonObject().get("user_m").getAsString().equals(mobile)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("orders", new JsonArray());
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_m", mobile);
        c.addProperty("user_avatar", "");
        c.add("orders", new JsonArray());
        return c;
    }

    static <T> List<T> page(List<T> all, StubServer.Req req) {
        int count = req.getInt("count", 15), from = (req.getInt("page", 1) - 1) * count;
        return all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + count, all.size()));
    }
}
