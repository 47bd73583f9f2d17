package com.dradevik.market.stub;

import com.dradevik.market.util.Rc4;
import com.dradevik.market.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in server's account paths: the account's shops and session. */
public class AccountEndpoints {
    static void register(StubServer server) {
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
