/*
 * Robolectric tests of the app's request layer: token refresh, forced logout, cached answers and
 * malformed responses. restartBackend(1, null) gives access tokens a one-second life. A sleep of
 * just over a second therefore makes the next authorised request come back expired. The session
 * lives both in MyApplication and as the "login_token" entry in the package's MMKV store, and the
 * tests check both.
 */
package com.it.lepandiscount.net;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.it.lepandiscount.AppTestCase;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.MyApplication;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NetworkTest extends AppTestCase {

    private static MMKV store() {
        return MMKV.mmkvWithID(MyApplication.getInstance().getPackageName());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        restartBackend(1, null);
        login("13800000001");
        String stored = store().getString("login_token", "");
        // Sleeping past the lifetime makes user/info answer 1001. The tab can show the name only
        // after a refresh and a retry, and the stored token must change because each refresh
        // issues new tokens.
        Thread.sleep(1100);
        View mine = launchTab(3);
        waitFor(() -> text(mine, R.id.tv_username).equals("小乐"));
        assertNotEquals(stored, store().getString("login_token", ""));
    }

    @Test
    public void failedRefreshLogsOut() throws Exception {
        restartBackend(1, null);
        login("13800000001");
        // Rewriting the stored refreshToken to one the backend never issued makes the refresh
        // answer 1000, and onCreate runs again so that the edited entry is loaded.
        store().putString("login_token", store().getString("login_token", "").replaceAll("\"refreshToken\":\"[^\"]*\"", "\"refreshToken\":\"unknown\""));
        MyApplication.getInstance().onCreate();
        Thread.sleep(1100);
        launchTab(3);
        // The failed refresh must end the session completely: a toast, a null session, an empty
        // stored token and the logged-out name.
        waitFor(() -> ShadowToast.showedToast("登录已过期"));
        assertNull(MyApplication.getInstance().getLoginBackData());
        assertEquals("", store().getString("login_token", ""));
        assertEquals("暂未登录", text(launchTab(3), R.id.tv_username));
    }

    @Test
    public void lastGoodAnswersAreServedWhenTheBackendIsDown() {
        RecyclerView goods = launchTab(0).findViewById(R.id.rlv_goods);
        // Ten rows make one full goods page. After the backend stops, the same page must still
        // appear, served from the last good answer kept for that URL.
        waitFor(() -> goods.getChildCount() == 10);
        backend.stop();
        RecyclerView again = launchTab(0).findViewById(R.id.rlv_goods);
        waitFor(() -> again.getChildCount() == 10);
    }

    /** In the backend's place: an expired token, empty home categories, else an error page. */
    @Test
    public void badAnswersFailTheirRequests() throws Exception {
        login("13800000001");
        backend.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            // URLs ending in info get the expired-token code, the type=1 categories request gets
            // an empty body, and every other request gets an HTML page sent with status 502.
            String answer = uri.endsWith("info") ? "{\"code\":1001,\"msg\":\"登录已过期\"}" : uri.endsWith("type=1") ? "" : "<html>502</html>";
            byte[] body = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(answer.startsWith("<") ? 502 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            launchMain();
            // Each bad answer must surface as its own toast, and the expired answer must also drop
            // the session.
            waitFor(() -> ShadowToast.showedToast("HTTP 502") && ShadowToast.showedToast("返回数据为空") && ShadowToast.showedToast("登录已过期"));
            assertNull(MyApplication.getInstance().getLoginBackData());
        } finally {
            server.stop(0);
        }
    }
}
