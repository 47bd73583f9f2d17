/*
 * Stand-in for the shop platform's join paths (/shop_join/...), used by the join page through ShopJoinBiz:
 * get_token gives out a token and the slice of it that is the key; mreg takes the token and the phone,
 * RC4-encrypted with that key and Base64-encoded ("info"), and sends the phone a code (db.join_codes);
 * submit takes the shop's details with the phone (Base64) and the code (EncryptUtils.encrypt) and keeps
 * the request in db.join_requests for review. Tokens and codes are used once.
 */
package com.dradevik.market.stub;

import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.Rc4;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class JoinEndpoints {
    static void register(StubServer server) {
        List<String[]> tokens = new ArrayList<>();
        server.db.add("join_requests", new JsonArray());

        server.route("/shop_join/get_token", req -> AccountEndpoints.issueToken(req, "_example_shop_join_reg_", tokens));
        server.route("/shop_join/mreg", req -> {
            String sealed = decode(req.get("info"));
            for (String[] token : tokens) {
                String t = token[0];
                int start = Integer.parseInt(token[1]);
                String key = t.substring(start, start + Integer.parseInt(token[2]));
                String plain = sealed == null ? "" : Rc4.crypt(sealed, key);
                if (plain.startsWith(t + "|")) {
                    tokens.remove(token);
                    String mobile = plain.substring(t.length() + 1);
                    if (mobile.isEmpty()) {
                        return StubServer.error(111, "missing mobile");
                    }
                    AccountEndpoints.sendCode(server, "join_codes", mobile);
                    return StubServer.ok();
                }
            }
            return StubServer.error(20011, "token check failed");
        });
        server.route("/shop_join/submit", req -> {
            String mobile = decode(req.get("m"));
            JsonObject join = new JsonObject();
            for (String key : new String[] {"sname", "area", "addr", "link"}) {
                if (req.get(key) == null || req.get(key).trim().isEmpty()) {
                    return StubServer.error(111, "missing " + key);
                }
                join.addProperty(key, req.get(key));
            }
            if (AccountEndpoints.takeCode(server, "join_codes", mobile, req.get("p"), EncryptUtils::encrypt) == null) {
                return StubServer.error(20010, "wrong or expired code");
            }
            join.addProperty("email", req.get("email"));
            join.addProperty("mobile", mobile);
            join.addProperty("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            server.db.getAsJsonArray("join_requests").add(join);
            return StubServer.ok();
        });
    }

    /** Base64 text as android.util.Base64 writes it (line breaks allowed), as a string; null if it is not Base64. */
    private static String decode(String text) {
        try {
            return text == null ? null : new String(Base64.getMimeDecoder().decode(text));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
