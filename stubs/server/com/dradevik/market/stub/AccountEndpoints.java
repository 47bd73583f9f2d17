package com.dradevik.market.stub;

import com.dradevik.market.util.Base64;
import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.Rc4;
import com.dradevik.market.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.UnaryOperator;

/**
 * The stand-in server's account paths: SMS code and login (/su/getp, /su/v), the account's shops and session.
 * A code is "sent" by keeping it in db.sms_codes (mobile -> code) and printing it; logging in with it makes it
 * the account's password, as the app then signs every request with the code it logged in with.
 */
public class AccountEndpoints {
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.route("/su/getp", req -> {
            JsonObject account = server.db.getAsJsonObject("account");
            if (!account.get("mobile").getAsString().equals(req.get("m"))) {
                return StubServer.error(10108, "unknown shop mobile");
            }
            sendCode(server, "sms_codes", req.get("m"));
            return StubServer.ok();
        });
        server.route("/su/v", req -> {
            JsonObject account = server.db.getAsJsonObject("account");
            String mobile = account.get("mobile").getAsString();
            if (!Base64.encode(mobile.getBytes()).equals(req.get("m"))) {
                return StubServer.error(10108, "unknown shop mobile");
            }
            String code = takeCode(server, "sms_codes", mobile, req.get("pw"), EncryptUtils::encryptPassword);
            if (code == null) {
                return StubServer.error(20010, "wrong or expired code");
            }
            account.addProperty("pwd", code);
            return StubServer.ok();
        });
        server.route("/s/get", req -> {
            JsonObject account = server.db.getAsJsonObject("account");
            String mobile = account.get("mobile").getAsString();
            String pwd = account.get("pwd").getAsString();
            boolean known = StringUtils.reverseAndEncodeString(mobile).equals(req.get("m"));
            String key = StringUtils.extractDateDigits(mobile).append("YOUR_SESSION_KEY_SUFFIX").toString();
            if (!known || !Rc4.crypt(pwd, key).equals(req.get("p"))) {
                return StubServer.error(20010, "account check failed");
            }
            JsonArray shops = new JsonArray();
            for (JsonElement sid : account.getAsJsonArray("shops")) {
                shops.add(shop(server, sid.getAsInt()));
            }
            JsonObject reply = StubServer.ok();
            reply.add("tid", account.get("tid"));
            reply.add("expire", account.get("expire"));
            reply.add("bind_shop", shops);
            return reply;
        });
    }

    /** A get_token reply for the app's own key q: a new token and the slice of it (start, len) that is the key, kept in tokens as {t, start, len}. */
    static JsonObject issueToken(StubServer.Req req, String appKey, List<String[]> tokens) {
        if (!appKey.equals(req.get("q"))) {
            return StubServer.error(20010, "unknown app");
        }
        String t = UUID.randomUUID().toString().replace("-", "");
        int len = 4 + RANDOM.nextInt(5);
        int start = RANDOM.nextInt(t.length() - len);
        tokens.add(new String[] {t, String.valueOf(start), String.valueOf(len)});
        JsonObject reply = StubServer.ok();
        reply.addProperty("t", t);
        reply.addProperty("start", start);
        reply.addProperty("len", len);
        return reply;
    }

    /** Gives the mobile a new 4-digit code kept in db[book] (mobile -> code); the print stands in for the SMS. */
    static void sendCode(StubServer server, String book, String mobile) {
        if (!server.db.has(book)) {
            server.db.add(book, new JsonObject());
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        server.db.getAsJsonObject(book).addProperty(mobile, code);
        System.out.println("stand-in SMS to " + mobile + ": code " + code);
    }

    /** The mobile's code from db[book] when sent equals it encrypted as the app does (it is then used up); else null. */
    static String takeCode(StubServer server, String book, String mobile, String sent, UnaryOperator<String> encrypt) {
        JsonObject codes = server.db.getAsJsonObject(book);
        JsonElement code = codes == null || mobile == null ? null : codes.get(mobile);
        if (code == null || !encrypt.apply(code.getAsString()).equals(sent)) {
            return null;
        }
        codes.remove(mobile);
        return code.getAsString();
    }

    /** The seeded shop with this sid, or null. */
    public static JsonObject shop(StubServer server, int sid) {
        for (JsonElement shop : server.db.getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("sid").getAsInt() == sid) {
                return shop.getAsJsonObject();
            }
        }
        return null;
    }
}
