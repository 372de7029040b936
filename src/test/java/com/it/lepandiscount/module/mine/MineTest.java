/*
 * Robolectric tests of the account tab (tab index 3) and the settings page, run against the local
 * backend that AppTestCase drives. Each test either stays logged out or calls login first. It then
 * uses waitFor for the asynchronous loads before asserting on view text and visibility. Taps are
 * checked with assertOpens against an activity class and an expected URL, or null where none is
 * given, and its return value can be handed to launch. Stopping backend mid-test makes every later
 * request fail to connect.
 */
package com.it.lepandiscount.module.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.lepandiscount.AppTestCase;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.activity.NormalBrowserActivity;
import com.it.lepandiscount.module.mine.activity.SettingActivity;
import com.it.lepandiscount.net.HttpConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestCase {

    /**
     * Without a login, the tab shows the logged-out name and hides the order, settings and
     * three-ad groups, and its login action leads to LoginActivity.
     */
    @Test
    public void loggedOutMineOffersLogin() {
        View mine = launchTab(3);
        assertEquals("暂未登录", text(mine, R.id.tv_username));
        for (int id : new int[]{R.id.ll_order_group, R.id.ll_setting_group, R.id.ll_three_ad}) {
            assertFalse(shown(mine.findViewById(id)));
        }
        assertOpens(mine.findViewById(R.id.tv_login_action), LoginActivity.class, null);
    }

    @Test
    public void refusedLoginAndFailedLogoutKeepTheState() {
        // The backend refuses these credentials with its wrong-phone-or-password message, which
        // the app must show as a toast without storing any session.
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getInstance().getLoginBackData());

        login("13800000001");
        SettingActivity setting = launch(SettingActivity.class);
        backend.stop();
        setting.findViewById(R.id.tv_logout).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertFalse(setting.isFinishing());
        assertNotNull(MyApplication.getInstance().getLoginBackData());
    }

    @Test
    public void mineTapsOpenTheirPages() {
        login("13800000001");
        View mine = launchTab(3);
        RecyclerView orders = mine.findViewById(R.id.rlv_order_list);
        // These parts load asynchronously and in no fixed order, so one waitFor covers all of them
        // before any text is compared.
        waitFor(() -> text(mine, R.id.tv_show_total_save).equals("88.80") && orders.getChildCount() == 4
                && shown(mine.findViewById(R.id.ll_three_ad)) && shown(mine.findViewById(R.id.ll_red_pack_ad)));
        // Joining four values with spaces lets one comparison cover the name, the member label and
        // the two wallet amounts.
        assertEquals("小乐 云享会员 12.50 3.20", text(mine, R.id.tv_username) + " " + text(mine, R.id.tv_vip_label)
                + " " + text(mine, R.id.tv_show_can_get) + " " + text(mine, R.id.tv_show_wait_in));
        // For this account, the open-VIP prompt stays hidden once its data has loaded.
        assertFalse(shown(mine.findViewById(R.id.rl_open_vip_label)));
        assertOpens(mine.findViewById(R.id.ll_wait_in), BrowserActivity.class, HttpConfig.WALLET_URL);
        assertOpens(mine.findViewById(R.id.ll_get_money_setting), BrowserActivity.class, HttpConfig.WITHDRAWAL_SETTINGS_URL);
        assertOpens(mine.findViewById(R.id.tv_open_vip), BrowserActivity.class, HttpConfig.OPEN_VIP_URL);
        assertOpens(mine.findViewById(R.id.iv_three_ad_2), BrowserActivity.class, "https://h5.example/ad/14-2");
        assertOpens(mine.findViewById(R.id.ll_red_pack_ad), BrowserActivity.class, "https://h5.example/ad/15-1");
        assertOpens(orders.getChildAt(1), BrowserActivity.class, "https://h5.example/order/jd");
        assertOpens(mine.findViewById(R.id.ll_setting), SettingActivity.class, null);

        // The value assertOpens returns for the customer-service tap is passed to launch, so the
        // BrowserActivity under test starts as that tap would start it.
        BrowserActivity browser = launch(BrowserActivity.class,
                assertOpens(mine.findViewById(R.id.ll_server_help), BrowserActivity.class, HttpConfig.CUSTOMER_SERVICE_URL));
        WebView web = browser.findViewById(R.id.web_view);
        assertEquals(HttpConfig.CUSTOMER_SERVICE_URL, shadowOf(web).getLastLoadedUrl());
        // The web view must load the page with the stored access token in X-ACCESS-TOKEN, the
        // header the backend reads to find a session.
        assertEquals(MyApplication.getInstance().getLoginBackData().getAccessToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("X-ACCESS-TOKEN"));
        browser.findViewById(R.id.iv_back).performClick();
        assertTrue(browser.isFinishing());

        SmartRefreshLayout refresh = mine.findViewById(R.id.srl_refresh);
        // autoRefresh returns true only when a refresh begins, and waiting for isRefreshing to
        // turn false shows that the reload finishes.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> !refresh.isRefreshing());
    }

    /**
     * A successful logout closes the settings page and clears both the in-memory session and the
     * "login_token" entry in the MMKV store named after the package.
     */
    @Test
    public void settingsOpenPagesAndLogOut() {
        login("13800000001");
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals("1.0.11", text(setting.getWindow().getDecorView(), R.id.tv_version_name));
        assertOpens(setting.findViewById(R.id.rl_about_use), NormalBrowserActivity.class, HttpConfig.ABOUT_US_URL);
        assertOpens(setting.findViewById(R.id.rl_user_aggrement), NormalBrowserActivity.class, HttpConfig.USER_AGREEMENT_URL);
        assertOpens(setting.findViewById(R.id.rl_privity), NormalBrowserActivity.class, HttpConfig.PRIVACY_AGREEMENT_URL);
        setting.findViewById(R.id.tv_logout).performClick();
        waitFor(setting::isFinishing);
        assertNull(MyApplication.getInstance().getLoginBackData());
        assertEquals("", MMKV.mmkvWithID(setting.getPackageName()).getString("login_token", ""));
        View mine = launchTab(3);
        assertEquals("暂未登录", text(mine, R.id.tv_username));
        assertFalse(mine.findViewById(R.id.ll_can_get).isShown());

        // When opened again while logged out, the settings page hides its logout button, and its
        // back icon finishes it.
        SettingActivity loggedOut = launch(SettingActivity.class);
        assertFalse(shown(loggedOut.findViewById(R.id.tv_logout)));
        loggedOut.findViewById(R.id.iv_back).performClick();
        assertTrue(loggedOut.isFinishing());
    }
}
