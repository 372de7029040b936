/*
 * Builds the rights tab. When the view is created it sets the title font, the refresh header, a
 * two-column goods grid and the floating ad, then loadAllData starts five separate requests: ad
 * slots 6 (head), 7 (middle) and 8 (floating), the category list for the paged tabs, and page 1 of
 * platform-2 goods. Pull to refresh runs the same five again. Each ad image keeps its link in its
 * view tag, and onClick opens the tapped view's tag in BrowserActivity, so an ad with no loaded
 * data does nothing. Tapping a goods item opens GoodsDetailsActivity.
 */
package com.it.lepandiscount.module.rights.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.api.BannerDataApi;
import com.it.lepandiscount.module.common.api.CategoryDataApi;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.api.GoodsListApi;
import com.it.lepandiscount.module.home.bean.GoodsListData;
import com.it.lepandiscount.module.shopping.adapter.GoodsListAdapter;
import com.it.lepandiscount.module.shopping.fragment.GoodsListFragment;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.it.lepandiscount.widget.FloatDragLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益fragment：顶部广告、中部广告、权益分类、权益商品、悬浮广告
 */
public class RightsFragment extends BaseFragment {

    /**
     * Factory used by MainActivity; the new fragment has no arguments.
     */
    public static RightsFragment init() {
        return new RightsFragment();
    }

    /**
     * The bound fields are filled by BaseFragment before initData runs and cleared in
     * onDestroyView.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_small_title)
    TextView tv_small_title;
    @BindView(R.id.iv_head_ad)
    ImageView iv_head_ad;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.ll_qycp)
    LinearLayout ll_qycp;
    @BindView(R.id.tab_qy)
    TabLayout tab_qy;
    @BindView(R.id.vp_qy)
    ViewPager vp_qy;
    @BindView(R.id.iv_middle_only_one_ad)
    ImageView iv_middle_only_one_ad;
    @BindView(R.id.ll_two_ad)
    LinearLayout ll_two_ad;
    @BindView(R.id.iv_rights_two_ad_1)
    ImageView iv_rights_two_ad_1;
    @BindView(R.id.iv_rights_two_ad_2)
    ImageView iv_rights_two_ad_2;
    @BindView(R.id.rlv_data)
    RecyclerView rlv_data;
    @BindView(R.id.floating_ad)
    FloatDragLayout floating_ad;
    @BindView(R.id.iv_floating_ad)
    ImageView iv_floating_ad;
    @BindView(R.id.iv_close_floating)
    ImageView iv_close_floating;

    private GoodsListAdapter goodsListAdapter;
    /**
     * Kept in a field because the pager adapter's getCount and getItem read it; each category load
     * replaces it.
     */
    private List<Fragment> categoryFragment;
    /**
     * Time of the last ACTION_DOWN on the floating ad or its close button, used to tell a tap from
     * a drag.
     */
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rights;
    }

    /**
     * Index 1 puts this second in the bar, and MainActivity hides it at start.
     */
    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(1, "权益", R.drawable.rights_selector);
    }

    @Override
    protected void initData() {
        // Loaded from assets each time the view is created; createFromAsset throws if the font
        // file is missing.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/庞门正道标题体.ttf");
        tv_title.setTypeface(typeface);
        tv_small_title.setTypeface(typeface);

        srl_refresh.setRefreshHeader(new ClassicsHeader(getActivity()));

        // Two columns, so the goods list fills the grid two items per row.
        rlv_data.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodsListAdapter = new GoodsListAdapter(getActivity());
        rlv_data.setAdapter(goodsListAdapter);

        floating_ad.setNearScreenEdge(true);

        // Runs only after the adapter is set, so the goods result always has an adapter to fill.
        loadAllData();
    }

    private void loadAllData() {
        // Slot 6 shows only the first ad. An empty list leaves the head image and its tag as they
        // were, including those from an earlier load.
        loadBanner(6, adList -> {
            if (adList.size() > 0) {
                showAd(adList.get(0), iv_head_ad);
            }
        });
        // Slot 7 decides the layout: with 1 ad only the single image shows; with 3 ads the
        // two-image row shows the first two and the third is dropped; with 0 ads both are hidden.
        loadBanner(7, adList -> {
            iv_middle_only_one_ad.setVisibility(adList.size() == 1 ? View.VISIBLE : View.GONE);
            ll_two_ad.setVisibility(adList.size() >= 2 ? View.VISIBLE : View.GONE);
            if (adList.size() == 1) {
                showAd(adList.get(0), iv_middle_only_one_ad);
            } else if (adList.size() >= 2) {
                showAd(adList.get(0), iv_rights_two_ad_1);
                showAd(adList.get(1), iv_rights_two_ad_2);
            }
        });
        // The floating container shows only when slot 8 has at least one ad, so a refresh can
        // bring it back after the user closed it.
        loadBanner(8, adList -> {
            floating_ad.setVisibility(adList.size() > 0 ? View.VISIBLE : View.GONE);
            if (adList.size() > 0) {
                showAd(adList.get(0), iv_floating_ad);
            }
        });
        loadCategoryDataFromNet();
        loadGoodsData();
    }

    /**
     * Shared by the three ad slots. onLoaded always gets a non-null list, empty when the body has
     * no data, so callers only check its size. A failed request calls nothing, and the slot keeps
     * what it showed before.
     */
    private void loadBanner(int type, Consumer<List<BannerDataApi.BannerData>> onLoaded) {
        EasyHttp.get(this)
                .api(new BannerDataApi().setType(type))
                .request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                        onLoaded.accept(result.getData() != null ? result.getData() : new ArrayList<>());
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    private void showAd(BannerDataApi.BannerData bannerData, ImageView imageView) {
        Glide.with(getActivity()).load(bannerData.getImg()).into(imageView);
        // The tag is the link onClick opens later; views that never pass through here have no tag.
        imageView.setTag(bannerData.getUrl());
    }

    private void loadCategoryDataFromNet() {
        EasyHttp.get(this)
                .api(new CategoryDataApi().setType(2))
                .request(new OnHttpListener<HttpData<List<CategoryDataApi.CategoryDataBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CategoryDataApi.CategoryDataBean>> result) {
                        loadCategoryView(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    private void loadCategoryView(List<CategoryDataApi.CategoryDataBean> categoryDataList) {
        // A null or empty list hides the whole category section.
        if (categoryDataList == null || categoryDataList.size() == 0) {
            ll_qycp.setVisibility(View.GONE);
            return;
        }
        ll_qycp.setVisibility(View.VISIBLE);

        // One new page fragment per category, in response order, so page i always matches
        // categoryDataList entry i.
        categoryFragment = new ArrayList<>();
        for (CategoryDataApi.CategoryDataBean categoryDataBean : categoryDataList) {
            categoryFragment.add(GoodsListFragment.init(categoryDataBean.getVajraLists()));
        }
        // Uses the child fragment manager, so the category pages live inside this fragment's
        // lifecycle.
        vp_qy.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return categoryFragment.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return categoryFragment.get(position);
            }
        });
        // Creates one tab per pager page, so the tab count equals the category count and tab i
        // lines up with categoryDataList entry i in the loop below.
        tab_qy.setupWithViewPager(vp_qy);

        for (int i = 0; i < tab_qy.getTabCount(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_tab_item, null);
            ((TextView) view.findViewById(R.id.new_tab_title)).setText(categoryDataList.get(i).getProductCategory());
            // Only the first tab starts in the selected style, matching the pager's first page.
            tabImgOrTextControl(view, i == 0);
            tab_qy.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * setupWithViewPager can fire selection callbacks before setCustomView runs; the null check
     * skips those, and the loop in loadCategoryView styles tab 0 itself.
     */
    private void tabImgOrTextControl(View customView, boolean isSelect) {
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.new_tab_title);
        textView.setTextColor(Color.parseColor(isSelect ? "#E3583A" : "#A9A9A9"));
        textView.setTextSize(isSelect ? 16 : 14);
        textView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        customView.findViewById(R.id.v_tag).setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Always loads page 1 and replaces the adapter's whole list. This request alone ends the
     * refresh indicator.
     */
    private void loadGoodsData() {
        EasyHttp.get(this)
                .api(new GoodsListApi().setPlatform(2).setCurrent(1))
                .request(new OnHttpListener<HttpData<GoodsListData>>() {
                    @Override
                    public void onSucceed(HttpData<GoodsListData> result) {
                        // If the body has no data, null is handed to the adapter as the new list.
                        goodsListAdapter.setGoodsDataBeanList(result.getData() != null ? result.getData().getRecords() : null);
                        // The spinner stops when the goods arrive, even if the ad and category
                        // requests are still running.
                        srl_refresh.finishRefresh(true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        srl_refresh.finishRefresh(false);
                    }
                });
    }

    @Override
    protected void initListener() {
        iv_head_ad.setOnClickListener(this);
        iv_middle_only_one_ad.setOnClickListener(this);
        iv_rights_two_ad_1.setOnClickListener(this);
        iv_rights_two_ad_2.setOnClickListener(this);

        // The floating views use touch listeners instead of click listeners, so the same touch can
        // also drag the container: every event goes to floating_ad.onTouchEvent unless it ends a
        // quick tap.
        iv_floating_ad.setOnTouchListener((v, event) -> onFloatingTouch(event, () -> onClick(iv_floating_ad)));
        // A quick tap on the close button hides the container; it stays hidden until slot 8
        // returns an ad on a later load.
        iv_close_floating.setOnTouchListener((v, event) -> onFloatingTouch(event, () -> floating_ad.setVisibility(View.GONE)));

        // A refresh repeats the full first load, ads and categories included, not just the goods
        // page.
        srl_refresh.setOnRefreshListener(refreshLayout -> loadAllData());

        tab_qy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabImgOrTextControl(tab.getCustomView(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabImgOrTextControl(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Passes platform 2 with each goods item, the same platform used to load this list.
        goodsListAdapter.setOnItemClickListener(goodsDataBean ->
                GoodsDetailsActivity.startGoodsDetailsActivity((BaseActivity) getActivity(), goodsDataBean, 2));
    }

    /**
     * Tells a tap from a drag: ACTION_DOWN records the time, and an ACTION_UP less than 100 ms
     * later runs onTap and consumes the event without passing it on. For example, down at t and up
     * at t+80 is a tap, while up at t+150 goes to floating_ad like any move. Every other event
     * goes to floating_ad.onTouchEvent, and its return value decides whether later events in the
     * gesture are delivered.
     */
    private boolean onFloatingTouch(MotionEvent event, Runnable onTap) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastClickTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastClickTime < 100) {
            onTap.run();
            return true;
        }
        return floating_ad.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Ad images with no tag, because their slot never loaded, are ignored; the floating ad
        // reaches this method through onFloatingTouch instead of a click listener.
        Object tag = v.getTag();
        if (tag != null) {
            // The cast relies on the host being a BaseActivity, which holds for MainActivity.
            BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String) tag);
        }
    }
}
