package com.dradevik.market.stub;

import com.dradevik.market.util.Rc4;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the ads backend (ADS_DOMAIN /dd_ads and AdPostTask's /ads host) and the headline
 * text ad paths of CS_DOMAIN. State: server.db "ads" = {categories, small (by sid), list, next_id};
 * uploaded pictures are kept in a temp folder and given back as file URLs.
 */
class AdsEndpoints {
    static final String LIST_KEY = "YOUR_KEY_SUFFIX";
    static final String POST_KEY = "KEY_SUFFIX_PLACEHOLDER";

    static void register(StubServer server) {
        server.route("/dd_ads/shopapp/loadShopAdsCategory", req -> {
            JsonArray ca = new JsonArray();
            for (JsonElement e : ads(server).getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                File icon = new File(StubServer.seedDir(), c.remove("icon").getAsString());
                c.addProperty("icon_url", "file://" + icon.getAbsolutePath());
                ca.add(c);
            }
            JsonObject reply = StubServer.ok();
            reply.add("ca", ca);
            return reply;
        });
        server.route("/dd_ads/shopapp/loadShopAds", req -> {
            JsonObject denied = check(server, req.params, LIST_KEY);
            if (denied != null) {
                return denied;
            }
            int sid = req.getInt("sid", 0), pno = req.getInt("pno", 1), psize = req.getInt("psize", 10);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : ads(server).getAsJsonArray("list")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("shop_id").getAsInt() == sid) {
                    status(ad);
                    mine.add(0, ad);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pno - 1) * psize; i >= 0 && i < Math.min(mine.size(), pno * psize); i++) {
                page.add(mine.get(i));
            }
            JsonObject reply = StubServer.ok();
            reply.add("ads", page);
            reply.addProperty("total", psize > 0 ? (mine.size() + psize - 1) / psize : 0);
            return reply;
        });
        server.route("/dd_ads/shopapp/discardShopAds", req -> {
            JsonObject denied = check(server, req.params, LIST_KEY);
            if (denied != null) {
                return denied;
            }
            JsonObject ad = find(server, req.getInt("id", -1), req.getInt("sid", 0));
            if (ad == null) {
                return StubServer.error(333, "ad not found");
            }
            ad.addProperty("status", 4);
            return StubServer.ok();
        });
        server.route("/ads/shopapp/saveShopAds", req -> save(server, multipart(req.contentType, req.body)));
        server.route("/dd_op_test/shopapp/loadSmallAds", req -> small(server, req.params, null));
        server.route("/dd_op_test/shopapp/pushSmallAds", req -> {
            String text = req.get("ads");
            if (text == null || text.trim().isEmpty() || text.length() > 18) {
                return StubServer.error(111, "bad ads");
            }
            return small(server, req.params, text);
        });
        server.route("/dd_op_test/shopapp/dropSmallAds", req -> small(server, req.params, ""));
    }

    static JsonObject ads(StubServer server) {
        return server.db.getAsJsonObject("ads");
    }

    /** Headline ad of a shop: text null reads it, "" takes it offline (8), else posts it (2). */
    static JsonObject small(StubServer server, Map<String, String> p, String text) {
        JsonObject account = server.db.getAsJsonObject("account");
        if (p.get("sid") == null || p.get("tid") == null) {
            return StubServer.error(111, "missing sid/tid");
        }
        if (!ownsShop(account, p.get("sid")) || !account.get("tid").getAsString().equals(p.get("tid"))) {
            return StubServer.error(222, "not signed");
        }
        JsonObject all = ads(server).getAsJsonObject("small");
        JsonObject ad = all.getAsJsonObject(p.get("sid"));
        if (ad == null) {
            ad = new JsonObject();
            ad.addProperty("ads", "");
            ad.addProperty("type", 4);
            all.add(p.get("sid"), ad);
        }
        if (text != null && !text.isEmpty()) {
            ad.addProperty("ads", text);
            ad.addProperty("type", 2);
        } else if (text != null) {
            ad.addProperty("type", 8);
        }
        JsonObject reply = StubServer.ok();
        reply.add("ads", ad.get("ads"));
        reply.add("type", ad.get("type"));
        return reply;
    }

    static boolean ownsShop(JsonObject account, String sid) {
        for (JsonElement s : account.getAsJsonArray("shops")) {
            if (s.getAsString().equals(sid)) {
                return true;
            }
        }
        return false;
    }

    /** The ads backend's account check: 111 missing, 222 shop not signed, 223 mobile, 224 key. */
    static JsonObject check(StubServer server, Map<String, String> p, String keySuffix) {
        JsonObject account = server.db.getAsJsonObject("account");
        String m = p.get("m");
        if (p.get("sid") == null || m == null || p.get("pwd") == null) {
            return StubServer.error(111, "missing sid/m/pwd");
        }
        if (!ownsShop(account, p.get("sid"))) {
            return StubServer.error(222, "shop not signed");
        }
        if (!account.get("mobile").getAsString().equals(m)) {
            return StubServer.error(223, "wrong mobile");
        }
        if (!Rc4.crypt(account.get("pwd").getAsString(), m + keySuffix).equals(p.get("pwd"))) {
            return StubServer.error(224, "wrong key");
        }
        return null;
    }

    static JsonObject find(StubServer server, int id, int sid) {
        for (JsonElement e : ads(server).getAsJsonArray("list")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("id").getAsInt() == id && ad.get("shop_id").getAsInt() == sid) {
                return ad;
            }
        }
        return null;
    }

    /** Stores a new ad (or the one "id" names) under review, after the date and state rules. */
    static JsonObject save(StubServer server, Map<String, byte[]> parts) throws Exception {
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, byte[]> e : parts.entrySet()) {
            p.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
        }
        JsonObject denied = check(server, p, POST_KEY);
        if (denied != null) {
            return denied;
        }
        int sid = Integer.parseInt(p.get("sid")), id = p.containsKey("id") ? Integer.parseInt(p.get("id")) : -1;
        JsonObject ad = id == -1 ? new JsonObject() : find(server, id, sid);
        if (ad == null) {
            return StubServer.error(333, "ad not found");
        }
        if (p.get("title") == null || p.get("content") == null || !parts.containsKey("pic")) {
            return StubServer.error(111, "missing title/content/pic");
        }
        Date begin, end;
        try {
            begin = day(p.get("begin_time"));
            end = day(p.get("end_time"));
        } catch (ParseException | NullPointerException e) {
            return StubServer.error(111, "bad date");
        }
        Calendar limit = Calendar.getInstance();
        limit.setTime(today());
        limit.add(Calendar.DAY_OF_MONTH, 30);
        Calendar longest = Calendar.getInstance();
        longest.setTime(begin);
        longest.add(Calendar.MONTH, 6);
        if (begin.before(today())) {
            return StubServer.error(340, "begin passed");
        } else if (begin.after(limit.getTime())) {
            return StubServer.error(341, "begin over 30 days away");
        } else if (begin.after(end)) {
            return StubServer.error(343, "begin after end");
        } else if (end.after(longest.getTime())) {
            return StubServer.error(342, "longer than 6 months");
        }
        for (JsonElement e : ads(server).getAsJsonArray("list")) {
            JsonObject other = e.getAsJsonObject();
            int status = status(other);
            if (other != ad && other.get("shop_id").getAsInt() == sid && (status == 1 || status == 6)) {
                return status == 1 ? StubServer.error(300, "online ad exists") : StubServer.error(302, "ad under review");
            }
        }
        JsonObject category = null;
        for (JsonElement c : ads(server).getAsJsonArray("categories")) {
            if (p.containsKey("c_code") && c.getAsJsonObject().get("code").getAsString().equals(p.get("c_code"))) {
                category = c.getAsJsonObject();
            }
        }
        if (p.containsKey("c_code") && category == null) {
            return StubServer.error(111, "unknown c_code");
        }
        if (id == -1) {
            id = ads(server).get("next_id").getAsInt();
            ads(server).addProperty("next_id", id + 1);
            ad.addProperty("id", id);
            ad.addProperty("shop_id", sid);
            ads(server).getAsJsonArray("list").add(ad);
        }
        File dir = Files.createTempDirectory("stub-ads").toFile();
        File pic = new File(dir, "ad_" + id + ".jpg");
        dir.deleteOnExit();
        pic.deleteOnExit();
        Files.write(pic.toPath(), parts.get("pic"));
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd");
        ad.addProperty("c_code", category == null ? 0 : category.get("code").getAsInt());
        ad.addProperty("name", p.get("title"));
        ad.addProperty("summary", p.get("content").split("\n")[0]);
        ad.addProperty("begin_time", out.format(begin));
        ad.addProperty("end_time", out.format(end));
        ad.addProperty("status", 6);
        ad.addProperty("pic_url", "file://" + pic.getAbsolutePath());
        ad.addProperty("shop_name", AccountEndpoints.shop(server, sid).get("major").getAsString());
        JsonArray content = new JsonArray();
        for (String line : p.get("content").split("\n")) {
            JsonObject txt = new JsonObject();
            txt.addProperty("txt", line);
            JsonObject para = new JsonObject();
            para.add("p", txt);
            content.add(para);
        }
        ad.add("content", content);
        return StubServer.ok();
    }

    /** The ad's status, an online ad past its end date turned to expired (3). */
    static int status(JsonObject ad) throws ParseException {
        if (ad.get("status").getAsInt() == 1 && day(ad.get("end_time").getAsString()).before(today())) {
            ad.addProperty("status", 3);
        }
        return ad.get("status").getAsInt();
    }

    static Date day(String text) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("y-M-d");
        f.setLenient(false);
        return f.parse(text);
    }

    static Date today() throws ParseException {
        return day(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /** The parts of a multipart/form-data body by name (a file part gives its bytes). */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
