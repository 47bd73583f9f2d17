/*
 * Test helpers shared by the Robolectric tests. startServer replaces any running StubServer with a
 * fresh one held in a static field. signIn stores a fixed account bound to shop 1001 through
 * AppData. idle runs the main looper until both the HTTP pool and the server report no work. Tests
 * call startServer before signIn so that the shop data comes from that server.
 */
package com.dradevik.market;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.User;
import com.dradevik.market.stub.AccountEndpoints;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.AppData;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/** Shared test set-up: the stand-in server, a signed-in account, and waiting for replies. */
public final class AppTestSupport {
    /**
     * Used by all three helpers; idle reads its inFlight count.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /** A fresh stand-in server (seed state) on a free port; market.server points at it. */
    public static StubServer startServer() throws IOException {
        // The previous server is stopped first so that only one runs at a time.
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        return server;
    }

    /** Saves the seeded account and its shop 1001 as the app's signed-in user. */
    public static User signIn() {
        User user = new User();
        user.mobile = "13812345678";
        user.pwd = "1234";
        user.tokenId = "5f3a9c21d7e04b6a";
        user.sid = 1001;
        // Without a started server, an unstarted StubServer instance is used only to read shop
        // 1001's JSON.
        StubServer seed = server != null ? server : new StubServer();
        user.setCurrentBindShop(new Gson().fromJson(AccountEndpoints.shop(seed, 1001), BindShop.class));
        AppData.instance.saveUser(user);
        // Returns the user as AppData reads it back, so tests work with the saved form.
        return AppData.instance.getCurrentUser();
    }

    /** Runs the main looper until the app's HTTP requests have ended and nothing is left to run (10 s at most). */
    public static void idle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Ends after 10 quiet passes in a row, about 250 ms at 25 ms each, or at the deadline. A
        // busy pass or queued looper work resets the count, because a reply can queue more work
        // that starts another request.
        while (quiet < 10 && System.currentTimeMillis() < end) {
            ExecutorService pool = ApiClient.getHttpClient().getThreadPool();
            // Work is pending while a pool thread is active or the server is still handling a
            // request.
            boolean busy = pool instanceof ThreadPoolExecutor && ((ThreadPoolExecutor) pool).getActiveCount() > 0
                    || server != null && server.inFlight.get() > 0;
            if (busy) {
                quiet = 0;
            } else if (ShadowLooper.getShadowMainLooper().isIdle()) {
                quiet++;
            } else {
                ShadowLooper.idleMainLooper();
                quiet = 0;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A final run handles anything that was queued when the deadline hit.
        ShadowLooper.idleMainLooper();
    }
}
