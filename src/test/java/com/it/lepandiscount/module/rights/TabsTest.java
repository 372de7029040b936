/*
 * Robolectric tests of two tabs whose content comes from the backend's data file. launchTab gives
 * the tab's root view, and each test waits until the asynchronous loads fill it. The tests then
 * check visibility, the URLs that ads open and the platform extra that a goods tap sends.
 * restartBackend swaps in edited data, so the middle-ad layout can be tried with one banner and
 * with none.
 */
package com.it.lepandiscount.module.rights;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.it.lepandiscount.AppTestCase;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The rights tab (1) and the shopping tab (2). */
public class TabsTest extends AppTestCase {

    @Test
    public void rightsTabShowsAdsCategoriesAndGoods() {
        View rights = launchTab(1);
        RecyclerView goods = rights.findViewById(R.id.rlv_data);
        // A non-null tag on the second middle-ad image is taken as the sign that its banner is
        // bound, so this wait also covers the banner load.
        waitFor(() -> goods.getChildCount() == 4 && rights.findViewById(R.id.iv_rights_two_ad_2).getTag() != null
                && ((TabLayout) rights.findViewById(R.id.tab_qy)).getTabCount() == 2 && shown(rights.findViewById(R.id.floating_ad)));
        assertTrue(shown(rights.findViewById(R.id.ll_two_ad)) && !shown(rights.findViewById(R.id.iv_middle_only_one_ad)));
        assertOpens(rights.findViewById(R.id.iv_head_ad), BrowserActivity.class, "https://h5.example/ad/6-1");
        assertOpens(rights.findViewById(R.id.iv_rights_two_ad_1), BrowserActivity.class, "https://h5.example/ad/7-1");
        goods.getChildAt(3).performClick();
        Intent details = nextStartedActivity();
        // The fourth goods row must start a details page with platform 2, read from the next
        // started intent; 0 would mean the extra is missing.
        assertEquals(2, details.getIntExtra("platform", 0));

        SmartRefreshLayout refresh = rights.findViewById(R.id.srl_refresh);
        assertTrue(refresh.autoRefresh());
        settle(refresh);
    }

    @Test
    public void rightsMiddleAdsForOneAndNoBanner() throws Exception {
        // The edit removes the second banner of group 7, the array the backend serves for
        // banner/list?type=7, which leaves a single middle ad.
        restartBackend(3600, data -> data.getAsJsonObject("banners").getAsJsonArray("7").remove(1));
        View one = launchTab(1);
        waitFor(() -> one.findViewById(R.id.iv_middle_only_one_ad).getTag() != null);
        assertTrue(shown(one.findViewById(R.id.iv_middle_only_one_ad)) && !shown(one.findViewById(R.id.ll_two_ad)));

        // After a refresh, an empty group 7 must hide both the single-ad image and the two-ad row.
        restartBackend(3600, data -> data.getAsJsonObject("banners").add("7", new JsonArray()));
        SmartRefreshLayout refresh = one.findViewById(R.id.srl_refresh);
        refresh.autoRefresh();
        settle(refresh);
        assertFalse(shown(one.findViewById(R.id.iv_middle_only_one_ad)) || shown(one.findViewById(R.id.ll_two_ad)));
    }

    @Test
    public void shoppingTabPagesAndRefreshes() {
        // assertPagesAndRefreshes returns the goods list, and its first row must open details with
        // platform 1.
        assertPagesAndRefreshes(launchTab(2)).getChildAt(0).performClick();
        assertEquals(1, nextStartedActivity().getIntExtra("platform", 0));
    }
}
