package com.dradevik.market.stub;

import com.dradevik.market.util.EncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/** The stand-in server's More-tab paths: update check (and its package), customer service, staff accounts. */
class MoreEndpoints {
    static void register(StubServer server) {
        server.route("/getnew", req -> {
            JsonObject update = server.db.getAsJsonObject("update");
            JsonObject reply = StubServer.ok();
            if (update != null && newer(update.get("new_ver").getAsString(), req.get("ver"))) {
                String url = update.get("url").getAsString();
                server.files.put(URI.create(url).getPath(), update.get("apk").getAsString().getBytes(StandardCharsets.UTF_8));
                reply.addProperty("new_ver", update.get("new_ver").getAsString());
                reply.addProperty("url", url);
                reply.addProperty("memo", update.get("memo").getAsString());
            }
            return reply;
        });
        server.route("/dd_op_test/shopapp/getRegionMgrInfo", req -> {
            JsonObject account = server.db.getAsJsonObject("account");
            String sid = req.get("sid");
            if (!account.get("tid").getAsString().equals(req.get("tid"))) {
                return StubServer.error(20010, "session expired");
            }
            if (!bound(account, req.getInt("sid", -1)) || !server.db.getAsJsonObject("regionmgr").has(sid)) {
                return StubServer.error(222, "shop not bound to this account");
            }
            JsonObject reply = StubServer.ok();
            JsonObject mgr = server.db.getAsJsonObject("regionmgr").getAsJsonObject(sid);
            reply.add("u", mgr.get("u"));
            reply.add("m", mgr.get("m"));
            return reply;
        });
        server.route("/shopconf/q", req -> {
            JsonObject denied = check(server, req);
            if (denied != null) {
                return denied;
            }
            JsonObject reply = StubServer.ok();
            reply.add("all", staff(server, req));
            return reply;
        });
        server.route("/shopconf/ureg", req -> {
            JsonObject denied = check(server, req);
            if (denied != null) {
                return denied;
            }
            String mobile = req.get("ex_m");
            if (mobile == null || mobile.isEmpty() || req.get("name") == null || req.get("name").isEmpty()) {
                return StubServer.error(10108, "name and mobile required");
            }
            if (find(staff(server, req), mobile) >= 0) {
                return StubServer.error(20020, "mobile already bound");
            }
            JsonObject one = new JsonObject();
            one.addProperty("login", 0);
            one.addProperty("name", req.get("name"));
            one.addProperty("m", mobile);
            one.addProperty("btel", req.get("ex_btel") == null ? "" : req.get("ex_btel"));
            staff(server, req).add(one);
            return StubServer.ok();
        });
        server.route("/shopconf/ud", req -> {
            JsonObject denied = check(server, req);
            if (denied != null) {
                return denied;
            }
            int index = find(staff(server, req), req.get("ex_m"));
            if (index < 0) {
                return StubServer.error(20021, "no such staff account");
            }
            staff(server, req).remove(index);
            return StubServer.ok();
        });
    }

    /** Whether version a is later than version b, compared number by number. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bound(JsonObject account, int sid) {
        return account.getAsJsonArray("shops").contains(new JsonPrimitive(sid));
    }

    /** The error reply unless sid, shop_m and s_pw name the account and one of its shops; null when they do. */
    static JsonObject check(StubServer server, StubServer.Req req) {
        JsonObject account = server.db.getAsJsonObject("account");
        if (!bound(account, req.getInt("sid", -1))) {
            return StubServer.error(222, "shop not bound to this account");
        }
        if (!account.get("mobile").getAsString().equals(req.get("shop_m"))) {
            return StubServer.error(223, "wrong mobile");
        }
        if (!EncryptUtils.encryptPassword(account.get("pwd").getAsString()).equals(req.get("s_pw"))) {
            return StubServer.error(20010, "account check failed");
        }
        return null;
    }

    /** The staff list of the request's shop (created empty when the seed has none). */
    static JsonArray staff(StubServer server, StubServer.Req req) {
        JsonObject all = server.db.getAsJsonObject("staff");
        if (!all.has(req.get("sid"))) {
            all.add(req.get("sid"), new JsonArray());
        }
        return all.getAsJsonArray(req.get("sid"));
    }

    static int find(JsonArray staff, String mobile) {
        for (int i = 0; i < staff.size(); i++) {
            if (staff.get(i).getAsJsonObject().get("m").getAsString().equals(mobile)) {
                return i;
            }
        }
        return -1;
    }
}
