/*
 * Stand-in for the shop platform's settings backend: shop info and its updates, print copies, restaurant
 * categories, delivery areas (in the app's "#price$lng-lat|...!!...#" text) and the shop's map position.
 * State: seed/settings.json (categories, each shop's info), seed/areas.json, and the shared seed/shops.json.
 */
package com.dradevik.market.stub;

import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.Rc4;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** The stand-in server's settings paths. */
class SettingsEndpoints {
    private static final String[] NUMBERS = {"send_dist", "dp", "lbp", "min_p", "dist_p"};
    private static final String[] TEXTS = {"op_time", "tel", "memo"};

    static void register(StubServer server) {
        server.route("/shopconf/getinfo", req -> {
            JsonObject denied = check(server, req.get("sid"), req.get("m"), req.get("p"), null);
            if (denied != null) {
                return denied;
            }
            JsonObject info = info(server, req.get("sid"));
            JsonObject reply = StubServer.ok();
            for (String key : info.keySet()) {
                if (!key.equals("category")) {
                    reply.add(key, info.get(key));
                }
            }
            JsonArray cgs = new JsonArray();
            for (String code : info.get("category").getAsString().split(";")) {
                JsonObject cate = category(server, code);
                if (cate != null) {
                    JsonObject cg = new JsonObject();
                    cg.add("cg_id", cate.get("code"));
                    cg.add("cg_name", cate.get("name"));
                    cgs.add(cg);
                }
            }
            reply.add("cgs", cgs);
            return reply;
        });
        server.route("/shopconf/upinfo", req -> {
            JsonObject denied = check(server, req.get("sid"), req.get("m"), req.get("p"), null);
            if (denied != null) {
                return denied;
            }
            JsonObject info = info(server, req.get("sid"));
            for (String key : NUMBERS) {
                if (req.get(key) != null) {
                    try {
                        info.addProperty(key.equals("lbp") ? "lp" : key, Float.parseFloat(req.get(key)));
                    } catch (NumberFormatException e) {
                        return StubServer.error(10108, key + " is no number");
                    }
                }
            }
            for (String key : TEXTS) {
                if (req.get(key) != null) {
                    info.addProperty(key, req.get(key));
                }
            }
            if (req.get("category") != null) {
                for (String code : req.get("category").split(";")) {
                    if (category(server, code) == null) {
                        return StubServer.error(10108, "no category " + code);
                    }
                }
                info.addProperty("category", req.get("category"));
            }
            return StubServer.ok();
        });
        server.route("/shopconf/up", req -> {
            JsonObject shop = bound(server, req.get("sid"));
            int copies = req.getInt("pnum", 0);
            if (shop == null || copies < 1 || copies > 4) {
                return StubServer.error(10108, "bad shop or pnum");
            }
            shop.addProperty("pnum", copies);
            shop.addProperty("pip", req.get("pip"));
            shop.addProperty("optime", req.get("optime"));
            shop.addProperty("interval", req.getInt("interval", 0));
            return StubServer.ok();
        });
        server.route("/dd_op_test/shopcategory/getall", req -> {
            JsonObject reply = StubServer.ok();
            reply.add("data", server.db.getAsJsonObject("settings").get("categories"));
            return reply;
        });
        server.route("/shop_area/area_info", req -> {
            JsonObject denied = check(server, req.get("sid"), req.get("m"), req.get("p"), null);
            if (denied != null) {
                return denied;
            }
            JsonArray areas = server.db.getAsJsonObject("areas").getAsJsonArray(req.get("sid"));
            if (areas == null || areas.isEmpty()) {
                return StubServer.error(20017, "no delivery area set");
            }
            StringBuilder text = new StringBuilder("#");
            for (JsonElement area : areas) {
                text.append(text.length() > 1 ? "!!" : "").append(area.getAsJsonObject().get("price").getAsFloat()).append('$');
                for (JsonElement point : area.getAsJsonObject().getAsJsonArray("points")) {
                    JsonArray p = point.getAsJsonArray();
                    text.append(p.get(0).getAsDouble()).append('-').append(p.get(1).getAsDouble()).append('|');
                }
                text.setLength(text.length() - 1);
            }
            JsonObject reply = StubServer.ok();
            reply.addProperty("area_info", text.append('#').toString());
            return reply;
        });
        server.route("/shop_area/area_up", req -> {
            JsonObject denied = check(server, req.get("sid"), req.get("m"), req.get("p"), null);
            if (denied != null) {
                return denied;
            }
            String text = req.get("area_info");
            if (text == null || !text.matches("#.+#")) {
                return StubServer.error(10108, "area_info must be #...#");
            }
            JsonArray areas = new JsonArray();
            try {
                for (String one : text.substring(1, text.length() - 1).split("!!")) {
                    String[] priceAndPoints = one.split("\\$");
                    JsonObject area = new JsonObject();
                    area.addProperty("price", Float.parseFloat(priceAndPoints[0]));
                    JsonArray points = new JsonArray();
                    for (String point : priceAndPoints[1].split("\\|")) {
                        String[] lngLat = point.split("-");
                        JsonArray p = new JsonArray();
                        p.add(Double.parseDouble(lngLat[0]));
                        p.add(Double.parseDouble(lngLat[1]));
                        points.add(p);
                    }
                    area.add("points", points);
                    areas.add(area);
                }
            } catch (RuntimeException e) {
                return StubServer.error(10108, "bad area_info: " + e.getMessage());
            }
            server.db.getAsJsonObject("areas").add(req.get("sid"), areas);
            return StubServer.ok();
        });
        server.route("/dd_op_test/shopapp/loadShopGeoCode", req -> {
            JsonObject denied = check(server, req.get("sid"), req.get("m"), null, req.get("pwd"));
            if (denied != null) {
                return denied;
            }
            JsonObject shop = bound(server, req.get("sid"));
            JsonObject data = new JsonObject();
            data.add("id", shop.get("sid"));
            data.add("lat", shop.get("lat"));
            data.add("lng", shop.get("lng"));
            JsonObject reply = StubServer.ok();
            reply.add("data", data);
            return reply;
        });
        server.route("/dd_op_test/shopapp/correctShopGeoCode", req -> {
            JsonObject denied = check(server, req.get("sid"), req.get("m"), null, req.get("pwd"));
            if (denied != null) {
                return denied;
            }
            double lng, lat;
            try {
                lng = Double.parseDouble(req.get("lng"));
                lat = Double.parseDouble(req.get("lat"));
            } catch (RuntimeException e) {
                return StubServer.error(10108, "lng and lat must be numbers");
            }
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return StubServer.error(10108, "lng or lat out of range");
            }
            JsonObject shop = bound(server, req.get("sid"));
            shop.addProperty("lng", lng);
            shop.addProperty("lat", lat);
            return StubServer.ok();
        });
    }

    /** The account's shop with this sid (seed/shops.json), or null when it is not one of the account's. */
    static JsonObject bound(StubServer server, String sid) {
        try {
            int id = Integer.parseInt(sid);
            boolean own = server.db.getAsJsonObject("account").getAsJsonArray("shops").contains(new JsonPrimitive(id));
            return own ? AccountEndpoints.shop(server, id) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The error reply unless sid is the account's shop, m its mobile, and p its encrypted password or pwd its geo key; null when they are. */
    static JsonObject check(StubServer server, String sid, String m, String p, String pwd) {
        JsonObject account = server.db.getAsJsonObject("account");
        String mobile = account.get("mobile").getAsString();
        String password = account.get("pwd").getAsString();
        if (bound(server, sid) == null) {
            return StubServer.error(222, "shop not bound to this account");
        }
        if (!mobile.equals(m)) {
            return StubServer.error(223, "wrong mobile");
        }
        boolean signed = p != null ? EncryptUtils.encryptPassword(password).equals(p)
                : Rc4.crypt(password, mobile + "YOUR_KEY_SUFFIX").equals(pwd);
        return signed ? null : StubServer.error(20010, "account check failed");
    }

    /** The shop's stored info (seed/settings.json "shops"). */
    static JsonObject info(StubServer server, String sid) {
        return server.db.getAsJsonObject("settings").getAsJsonObject("shops").getAsJsonObject(sid);
    }

    static JsonObject category(StubServer server, String code) {
        for (JsonElement cate : server.db.getAsJsonObject("settings").getAsJsonArray("categories")) {
            if (cate.getAsJsonObject().get("code").getAsString().equals(code.trim())) {
                return cate.getAsJsonObject();
            }
        }
        return null;
    }
}
