/*
 * Tests ApiClient and ApiRequest against StubServer. Each test starts a fresh server and signs in,
 * and call sends a request's URL, waits with idle and returns the captured ApiResponse. The cases
 * cover the shop session reply, the server's code for a wrong password, code 4 for an unreachable
 * server, how market.server replaces the host, and how the query is encoded.
 */
package com.dradevik.market.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.bean.User;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private User user;

    @Before
    public void setUp() throws Exception {
        // startServer points market.server at the new server, which undoes the property changes
        // the tests below make.
        AppTestSupport.startServer();
        user = AppTestSupport.signIn();
    }

    private ApiResponse call(ApiRequest request) {
        // The AtomicReference lets the callback, whichever thread it runs on, hand its reply to
        // the test.
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        ApiClient.getInstance().request(request.toUrl(), reply::set);
        AppTestSupport.idle();
        // A null here means no reply arrived within idle's wait.
        assertNotNull(reply.get());
        return reply.get();
    }

    @Test
    public void shopSessionListsTheAccountsShops() throws Exception {
        ApiResponse reply = call(ShopApi.getShopSession(user));
        assertEquals(0, reply.retCode);
        // The tid and the first shop's sid match the account and shop 1001 that signIn stored.
        assertEquals("5f3a9c21d7e04b6a", reply.json.getString("tid"));
        JSONArray shops = new JSONArray(reply.json.getString("bind_shop"));
        assertEquals(2, shops.length());
        assertEquals(1001, shops.getJSONObject(0).getInt("sid"));
    }

    @Test
    public void wrongPasswordGetsTheServersErrorCode() {
        // Only the password differs from the seeded account, so the server answers with its error
        // code 20010.
        user.pwd = "9999";
        assertEquals(20010, call(ShopApi.getShopSession(user)).retCode);
    }

    @Test
    public void unreachableServerMapsToTheIoCode() {
        // Nothing is expected to listen on port 1, so the connection fails and the reply carries
        // code 4.
        System.setProperty("market.server", "http://127.0.0.1:1");
        assertEquals(4, call(ShopApi.getShopSession(user)).retCode);
    }

    @Test
    public void serverUrlKeepsThePathAndQuery() {
        System.setProperty("market.server", "http://127.0.0.1:8090");
        // Only the scheme, host and port are replaced; the path and query stay as they are.
        assertEquals("http://127.0.0.1:8090/dd_op_test/shopapp/x?a=1",
                ApiClient.serverUrl("http://www.platform.example:9090/dd_op_test/shopapp/x?a=1"));
        System.clearProperty("market.server");
        // With the property cleared, the URL is returned unchanged.
        assertEquals("http://shop.platform.example/s/get", ApiClient.serverUrl("http://shop.platform.example/s/get"));
    }

    @Test
    public void toUrlEncodesStringsAndJoinsParams() {
        ApiRequest request = new ApiRequest();
        request.url = "http://h/p";
        // With no params, no '?' is added.
        assertEquals("http://h/p", request.toUrl());
        request.putString("b", "x y&z");
        request.putString("a", 7);
        // a comes before b even though b was added first. Strings are form-encoded, with space as
        // + and & as %26, and the number 7 is written as its text.
        assertEquals("http://h/p?a=7&b=x+y%26z", request.toUrl());
    }
}
