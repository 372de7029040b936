/*
 * Checks the home screen and main activity end to end against the backend data. The tests cover
 * texts and tab order, the policy dialog, ads and their links, empty data and failed requests,
 * member state after logins, category tabs and tiles, goods paging and the floating ad. Each test
 * gets a fresh backend from AppTestCase and asserts on texts, visibility, started intents and
 * stored MMKV keys.
 */
package com.it.lepandiscount.module.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.it.lepandiscount.AppTestCase;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.widget.dialog.PolicyDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestCase {

    /** Also the README's start: prints the texts that the home tab shows. */
    @Test
    public void startShowsHomeFromBackend() {
        // Waits until 10 goods rows and 2 category tabs are on screen, so the printed text is
        // complete.
        MainActivity activity = launchMain();
        RecyclerView goods = activity.findViewById(R.id.rlv_goods);
        TabLayout tabs = activity.findViewById(R.id.tab_qy);
        waitFor(() -> goods.getChildCount() == 10 && tabs.getTabCount() == 2);
        String shown = texts(activity.findViewById(R.id.ll_tabs)) + texts(tabs) + texts(goods);
        System.out.print(shown);
        // Expected order: the four bottom tabs, both category tabs, then the first goods title.
        assertTrue(shown.startsWith("首页\n权益\n购物\n我的\n吃喝玩乐\n居家日用\n纯棉短袖T恤\n"));
    }

    private static String texts(View view) {
        // Only shown TextViews count, each as its text plus a newline; hidden ones add nothing.
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        // Other views are walked depth first in child order; a view that is neither a TextView nor
        // a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void policyAgreeIsRememberedAndExitFinishes() {
        MainActivity first = launchMain();
        View policy = first.getSupportFragmentManager().findFragmentByTag("policy").getView();
        TextView content = policy.findViewById(R.id.tv_content);
        // The policy text holds clickable spans: the first opens the user agreement URL and the
        // second the privacy URL.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals(HttpConfig.USER_AGREEMENT_URL, nextStartedActivity().getStringExtra("url"));
        links[1].onClick(content);
        assertEquals(HttpConfig.PRIVACY_AGREEMENT_URL, nextStartedActivity().getStringExtra("url"));
        policy.findViewById(R.id.tv_agree).performClick();
        assertNull(launchMain().getSupportFragmentManager().findFragmentByTag("policy"));

        // Removing the stored policy_agree key brings the dialog back on the next launch, where
        // disagreeing finishes the activity.
        MMKV.mmkvWithID(first.getPackageName()).remove("policy_agree");
        MainActivity second = launchMain();
        second.getSupportFragmentManager().findFragmentByTag("policy").getView().findViewById(R.id.tv_dis_agree).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void rebuiltMainHoldsOneSetOfTabsAndAWorkingPolicy() {
        // recreate rebuilds the activity as on a configuration change, so restored fragments and
        // newly added ones must not double up.
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        FragmentManager fragments = rebuilt.getSupportFragmentManager();
        assertEquals(4, fragments.getFragments().stream().filter(f -> f instanceof BaseFragment).count());
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof PolicyDialog).count());
        fragments.findFragmentByTag("policy").getView().findViewById(R.id.tv_agree).performClick();
        // Agreeing in the rebuilt activity still stores "1" under policy_agree.
        assertEquals("1", MMKV.mmkvWithID(rebuilt.getPackageName()).getString("policy_agree", ""));
    }

    @Test
    public void adsShowAndOpenTheirPages() {
        MainActivity activity = launchMain();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Waits until the three ad images carry a tag and a fragment with the empty tag has been
        // added.
        waitFor(() -> activity.findViewById(R.id.iv_middle_ad).getTag() != null && activity.findViewById(R.id.iv_floating_ad).getTag() != null
                && activity.findViewById(R.id.iv_red_pack).getTag() != null && fragments.findFragmentByTag("") != null);
        assertTrue(shown(activity.findViewById(R.id.ll_hfcz)) && shown(activity.findViewById(R.id.floating_ad)));
        assertOpens(activity.findViewById(R.id.iv_red_pack), BrowserActivity.class, "https://h5.example/ad/1-1");
        assertOpens(activity.findViewById(R.id.iv_head_ad), BrowserActivity.class, "https://h5.example/ad/2-1");
        assertOpens(activity.findViewById(R.id.iv_middle_ad), BrowserActivity.class, "https://h5.example/ad/3-1");

        // After the close tap and an idle, a fragment under the same empty tag shows an image that
        // opens the 5-2 URL.
        fragments.findFragmentByTag("").getView().findViewById(R.id.tv_close).performClick();
        idle();
        assertOpens(fragments.findFragmentByTag("").getView().findViewById(R.id.iv_ad), BrowserActivity.class, "https://h5.example/ad/5-2");
    }

    @Test
    public void emptyAdsHideTheirPlacesAndFailedRequestsLeaveTheScreen() throws Exception {
        // Banners and categories are emptied, so the home screen must hide its ad places and
        // category section.
        restartBackend(3600, data -> {
            data.getAsJsonObject("banners").entrySet().clear();
            data.getAsJsonObject("categories").entrySet().clear();
        });
        MainActivity activity = launchMain();
        RecyclerView goods = activity.findViewById(R.id.rlv_goods);
        waitFor(() -> goods.getChildCount() == 10);
        assertFalse(shown(activity.findViewById(R.id.ll_hfcz)) || shown(activity.findViewById(R.id.floating_ad))
                || shown(activity.findViewById(R.id.ll_qycp)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
        activity.findViewById(R.id.iv_red_pack).performClick();
        assertNull(nextStartedActivity());

        // With the backend down, a load-more must end and leave the 10 items alone.
        backend.stop();
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_refresh);
        assertTrue(refresh.autoLoadMore());
        settle(refresh);
        assertEquals(10, goods.getAdapter().getItemCount());
        restartBackend(3600, null);
        // After a restart, the next load-more still reaches 12, so the failed attempt skipped no
        // page.
        assertTrue(refresh.autoLoadMore());
        settle(refresh);
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void memberStateFollowsTheLogin() {
        View home = launchTab(0);
        assertTrue(shown(home.findViewById(R.id.ll_no_member)) && !shown(home.findViewById(R.id.ll_has_member)));
        // The test expects this number to be a member with member number 10001.
        login("13800000001");
        View vip = launchTab(0);
        waitFor(() -> shown(vip.findViewById(R.id.ll_has_member)) && !shown(vip.findViewById(R.id.ll_no_member)));
        assertEquals("会员号：10001", text(vip, R.id.tv_member_code));

        // The second number is a plain user: the mine tab labels it so and offers opening VIP, and
        // home falls back to the non-member panel.
        login("13800000002");
        View mine = launchTab(3);
        waitFor(() -> text(mine, R.id.tv_vip_label).equals("普通用户") && shown(mine.findViewById(R.id.rl_open_vip_label)));
        View plain = launchTab(0);
        waitFor(() -> shown(plain.findViewById(R.id.ll_no_member)) && !shown(plain.findViewById(R.id.ll_has_member)));
    }

    @Test
    public void categoryTabsAndTiles() {
        View home = launchTab(0);
        TabLayout tabs = home.findViewById(R.id.tab_qy);
        waitFor(() -> tabs.getTabCount() == 2);
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.new_tab_title);
        TextView second = tabs.getTabAt(1).getCustomView().findViewById(R.id.new_tab_title);
        // Selecting the second tab gives its title the selected colour and greys the first.
        tabs.getTabAt(1).select();
        assertEquals(Color.parseColor("#E3583A"), second.getCurrentTextColor());
        assertEquals(Color.parseColor("#A9A9A9"), first.getCurrentTextColor());

        // The idle lets the pager create the selected page before its view is read.
        idle();
        ViewPager pager = home.findViewById(R.id.vp_qy);
        ViewGroup tiles = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.home_item_category);
        assertEquals(3, tiles.getChildCount());
        // Only the second tile shows a back money label, and tapping the third opens details with
        // that goods item in the goods extra.
        assertFalse(shown(tiles.getChildAt(0).findViewById(R.id.tv_back_money)));
        assertEquals("返9.5", text(tiles.getChildAt(1), R.id.tv_back_money));
        tiles.getChildAt(2).performClick();
        assertEquals("电动牙刷", ((GoodsDataBean) nextStartedActivity().getParcelableExtra("goods")).getTitle());
    }

    @Test
    public void guessYouLikePagesAndRefreshes() {
        assertPagesAndRefreshes(launchTab(0));
    }

    @Test
    public void tapsOpenPagesAndSwitchTabs() {
        MainActivity activity = launchMain();
        assertOpens(activity.findViewById(R.id.tv_open_vip), BrowserActivity.class, HttpConfig.OPEN_VIP_URL);
        assertOpens(activity.findViewById(R.id.iv_hfzc2), BrowserActivity.class, HttpConfig.HFZC_URL);
        RecyclerView goods = activity.findViewById(R.id.rlv_goods);
        waitFor(() -> goods.getChildCount() == 10);
        // Tapping the second goods row starts GoodsDetailsActivity; that intent is then launched
        // to check the title, price and market price.
        goods.getChildAt(1).performClick();
        View details = launch(GoodsDetailsActivity.class, nextStartedActivity()).getWindow().getDecorView();
        assertEquals("无线蓝牙耳机 49 ￥69", text(details, R.id.tv_title) + " " + text(details, R.id.tv_price) + " " + text(details, R.id.tv_market_price));

        // These two images switch the bottom tab to indexes 2 and 1.
        activity.findViewById(R.id.iv_flds).performClick();
        assertEquals(2, shownTab(activity).getTabData().getIndex());
        activity.findViewById(R.id.iv_zshy2).performClick();
        assertEquals(1, shownTab(activity).getTabData().getIndex());
    }

    @Test
    public void floatingAdTapDragAndClose() throws Exception {
        MainActivity activity = launchMain();
        View floating = activity.findViewById(R.id.floating_ad);
        View ad = activity.findViewById(R.id.iv_floating_ad);
        waitFor(() -> ad.getTag() != null);
        // Repeats the tap until some activity has started, then checks the floating ad's URL.
        tap(ad, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("https://h5.example/ad/4-1", nextStartedActivity().getStringExtra("url"));

        float y = floating.getY();
        touch(ad, MotionEvent.ACTION_DOWN, 300, 300);
        // Waiting 150 ms of real time keeps the later release from counting as a tap.
        Thread.sleep(150);
        touch(ad, MotionEvent.ACTION_MOVE, 100, 250);
        // Moving from y 300 to 250 lifts the floating layout by 50.
        assertEquals(y - 50, floating.getY(), 0.5f);
        touch(ad, MotionEvent.ACTION_UP, 100, 250);
        // The release puts it at the left edge, and no activity starts because the gesture was a
        // drag.
        assertEquals(0, floating.getX(), 0.5f);
        assertNull(nextStartedActivity());

        View close = activity.findViewById(R.id.iv_close_floating);
        tap(close, () -> !shown(floating));
        assertFalse(shown(floating));
    }

    /** A tap counts only within 100 ms of real time: a busy machine may need another try. */
    private static void tap(View view, BooleanSupplier done) {
        // Stops as soon as done holds, after at most five down and up pairs; it never fails, so
        // callers assert afterwards.
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            touch(view, MotionEvent.ACTION_DOWN, 0, 0);
            touch(view, MotionEvent.ACTION_UP, 0, 0);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Feeds the event straight to the view's OnTouchListener with down and event times both 0
        // and with x and y as the position.
        shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
