/*
 * Builds the home screen: a membership panel, several server-chosen ad images, a pager of category
 * tabs, and a two-column product grid with pull-to-refresh and paged loading. initData starts
 * every network request once. The category request's end callback resets paging and fetches the
 * first product page, so category loading and product loading always run in that order.
 * Pull-to-refresh repeats the same chain, while load-more only fetches the next page. Ad images
 * keep their link URL in the view tag, and the click and touch handlers read it from there.
 */
package com.it.lepandiscount.module.home.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.common.api.BannerDataApi;
import com.it.lepandiscount.module.common.api.CategoryDataApi;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.api.GoodsListApi;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.module.home.bean.GoodsListData;
import com.it.lepandiscount.module.mine.api.UserDataApi;
import com.it.lepandiscount.module.shopping.adapter.GoodsListAdapter;
import com.it.lepandiscount.module.shopping.fragment.GoodsListFragment;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.it.lepandiscount.widget.FloatDragLayout;
import com.it.lepandiscount.widget.dialog.CommonAdDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment {

    /**
     * Factory with no arguments; the fragment needs no bundle because all content comes from
     * network requests in initData.
     */
    public static HomeFragment init() {
        return new HomeFragment();
    }
    @BindView(R.id.tab_qy)
    TabLayout tab_qy;
    @BindView(R.id.vp_qy)
    ViewPager vp_qy;

    @BindView(R.id.ll_flds)
    LinearLayout ll_flds;
    @BindView(R.id.iv_flds)
    ImageView ivFlds;
    @BindView(R.id.iv_flds2)
    ImageView ivFlds2;

    @BindView(R.id.iv_hfzc)
    ImageView ivHfzc;
    @BindView(R.id.iv_hfzc2)
    ImageView ivHfzc2;

    @BindView(R.id.iv_zshy)
    ImageView ivZshy;
    @BindView(R.id.iv_zshy2)
    ImageView ivZshy2;

    @BindView(R.id.floating_ad)
    FloatDragLayout floating_ad;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;



    @BindView(R.id.rlv_goods)
    RecyclerView rlv_goods;

    /**
     * Created in initData. initListener registers the item click on it, so initData must run
     * before initListener.
     */
    private GoodsListAdapter goodsListAdapter;

    /**
     * The last product page number requested. It is 0 before the first request and is counted up
     * from 1 by loadLikeData.
     */
    private int currentPageIndex = 0;
    /**
     * Holds every product loaded so far, across pages. It is cleared only when page 1 succeeds.
     */
    private List<GoodsDataBean> goodsDataBeanList;


    @BindView(R.id.iv_head_ad)
    ImageView iv_head_ad;
    @BindView(R.id.iv_middle_ad)
    ImageView iv_middle_ad;
    @BindView(R.id.iv_red_pack)
    ImageView iv_red_pack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_small_title)
    TextView tv_small_title;


    //会员信息
    @BindView(R.id.ll_has_member)
    LinearLayout ll_has_member;
    @BindView(R.id.ll_no_member)
    LinearLayout ll_no_member;

    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;

    @BindView(R.id.tv_member_code)
    TextView tv_member_code;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;

    @BindView(R.id.ll_qycp)
    LinearLayout ll_qycp;

    @BindView(R.id.iv_floating_ad)
    ImageView iv_floating_ad;
    @BindView(R.id.iv_close_floating)
    ImageView iv_close_floating;

    @BindView(R.id.ll_hfcz)
    LinearLayout ll_hfcz;

    /**
     * Time of the last ACTION_DOWN, shared by both floating-ad touch listeners, used to tell a
     * short tap from a drag.
     */
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(0, "首页", R.drawable.home_selector);
    }

    @Override
    protected void initData() {
        // The custom font is loaded from the app assets on every initData call and applied only to
        // the two title texts.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/庞门正道标题体.ttf");
        tv_title.setTypeface(typeface);
        tv_small_title.setTypeface(typeface);

        //设置头布局
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        srl_refresh.setRefreshHeader(classicsHeader);
        //设置加载更多尾布局
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        srl_refresh.setRefreshFooter(classicsFooter);

        // Two-column grid. The adapter gets the whole accumulated list after every page load, not
        // just the new page.
        rlv_goods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodsListAdapter = new GoodsListAdapter(getActivity());
        rlv_goods.setAdapter(goodsListAdapter);

        // Lets the floating ad layout settle against a screen edge after it is dragged.
        floating_ad.setNearScreenEdge(true);

        // All of these requests run at the same time and update their own views on completion.
        // Their order here does not decide the order in which results arrive.
        loadAdDialog();
        loadFloatingAd();

        loadTopRightAd();
        loadTopAd();

        loadMiddleAd();

        loadUserData();

        // Created before the category request, because that request's end callback is what first
        // fills the list through loadLikeData.
        goodsDataBeanList = new ArrayList<>();

        loadCategoryDataFromNet();
    }

    /**
     * 获取分类数据，结束后重新加载商品列表
     */
    private void loadCategoryDataFromNet() {
        EasyHttp.get(this)
                .api(new CategoryDataApi().setType(1))
                .request(new OnHttpListener<HttpData<List<CategoryDataApi.CategoryDataBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CategoryDataApi.CategoryDataBean>> result) {
                        loadCategoryView(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd fires after both success and failure, so the product list reloads
                        // from page 1 even when categories could not be fetched. Resetting to 0
                        // makes loadLikeData request page 1.
                        currentPageIndex = 0;
                        loadLikeData();
                    }
                });
    }

    /**
     * 获取猜你喜欢数据
     */
    private void loadLikeData() {
        // Incremented before the request, so a first call after a reset asks for page 1, and a
        // load-more after page 2 asks for page 3.
        currentPageIndex++;
        EasyHttp.get(this)
                .api(new GoodsListApi().setPlatform(1).setCurrent(currentPageIndex))
                .request(new OnHttpListener<HttpData<GoodsListData>>() {
                    @Override
                    public void onSucceed(HttpData<GoodsListData> result) {

                        // Page 1 means a fresh load or refresh. Old items are dropped only now,
                        // after the new data arrives, so the grid is not blank while waiting.
                        if (currentPageIndex == 1){
                            goodsDataBeanList.clear();
                        }

                        // An empty or missing page means the end of the list. The footer is told
                        // there is no more data, and the adapter is still refreshed with what is
                        // already held.
                        if (result.getData() != null && result.getData().getRecords() != null && result.getData().getRecords().size() > 0){
                            goodsDataBeanList.addAll(result.getData().getRecords());
                        }else {
                            srl_refresh.setNoMoreData(true);
                        }

                        goodsListAdapter.setGoodsDataBeanList(goodsDataBeanList);

                        // Only one gesture is in progress at a time. The matching header or footer
                        // is finished, and a plain initial load finishes neither.
                        if (srl_refresh.isRefreshing()){
                            srl_refresh.finishRefresh(true);
                        }else if (srl_refresh.isLoading()){
                            srl_refresh.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (srl_refresh.isRefreshing()){
                            srl_refresh.finishRefresh(false);
                        }else if (srl_refresh.isLoading()){
                            srl_refresh.finishLoadMore(false);
                        }
                        // Rolls the page number back so the next load-more asks for the same page
                        // again. Example: page 3 fails, the index returns to 2, and the next
                        // attempt requests 3.
                        currentPageIndex--;
                    }
                });
    }


    /**
     * One GoodsListFragment per category, in server order. RecItemFragAdapter reads it for its
     * count and pages, so it must be rebuilt before a new adapter is set.
     */
    public List<Fragment> categoryFragment;
    /**
     * 加载分类
     * @param categoryDataList
     */
    public final void loadCategoryView(List<CategoryDataApi.CategoryDataBean> categoryDataList){
        // With no categories, the whole category section is hidden, and the pager keeps whatever
        // adapter it had before.
        if (categoryDataList == null || categoryDataList.size() == 0){
            ll_qycp.setVisibility(View.GONE);
            return;
        }else {
            ll_qycp.setVisibility(View.VISIBLE);
        }

        categoryFragment = new ArrayList<>();
        for (int i = 0; i < categoryDataList.size(); i++) {
            GoodsListFragment fragment = GoodsListFragment.init(categoryDataList.get(i).getVajraLists());
            categoryFragment.add(fragment);
        }

        // A new adapter is built on every load, so a refresh replaces all category pages with the
        // newly built fragments.
        vp_qy.setAdapter(new RecItemFragAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));
        // Clears the selection listeners from earlier loads before linking the pager. Without
        // this, each refresh would add another styling listener. The listener added by
        // setupWithViewPager itself comes after the clear.
        tab_qy.clearOnTabSelectedListeners();
        tab_qy.setupWithViewPager(vp_qy);

        //设置自定义tab
        int tabCount = tab_qy.getTabCount();
        // setupWithViewPager creates one tab per adapter page. The tab count therefore equals the
        // category list size, and categoryDataList.get(i) stays in range.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tab_qy.getTabAt(i);
            // Passing i lets tab 0 start in the selected style, matching the pager's first page.
            View view = createTabCustomView(categoryDataList.get(i), i);
            tab.setCustomView(view);
        }

        tab_qy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabImgOrTextControl(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabImgOrTextControl(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Restyles one tab for selection: selected tabs get a larger bold orange title and a visible
     * marker, unselected tabs get a smaller grey title and a hidden marker. Tabs without a custom
     * view are skipped.
     */
    public final void tabImgOrTextControl(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.new_tab_title);
        View v_tag = customView.findViewById(R.id.v_tag);
        if (isSelect) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#E3583A"));
            textView.setTextSize(16);
            // Each call builds the typeface from the default family in the given style, so the
            // custom title font is not used on tabs.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            v_tag.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#A9A9A9"));
            textView.setTextSize(14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            v_tag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates one tab view, stores the category bean as its tag, and shows the category name. Its
     * two style branches match those in tabImgOrTextControl, so a tab built at position 0 looks
     * the same as one selected later.
     */
    public final View createTabCustomView(CategoryDataApi.CategoryDataBean categoryDataBean, int position) {
        // Inflated without a parent, so the layout's root sizing does not apply until TabLayout
        // attaches the view.
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.home_tab_item, null);
        tabView.setTag(categoryDataBean);

        TextView textView = tabView.findViewById(R.id.new_tab_title);
        textView.setText(categoryDataBean.getProductCategory());
        View v_tag = tabView.findViewById(R.id.v_tag);

        if (position == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#E3583A"));
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            v_tag.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#A9A9A9"));
            textView.setTextSize(14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            v_tag.setVisibility(View.INVISIBLE);
        }

        return tabView;
    }
    /**
     * Serves the pages from categoryFragment. An inner class is used so it always reads the
     * fragment's current list.
     */
    public class RecItemFragAdapter extends FragmentStatePagerAdapter {

        public RecItemFragAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }



        @Override
        public int getCount() {
            // Guards against the pager asking for a count before any category load has built the
            // list.
            if (categoryFragment != null){
                return categoryFragment.size();
            }else {
                return 0;
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance already built in loadCategoryView, rather than creating a new
            // one.
            return categoryFragment.get(position);
        }
    }


    /**
     * 获取会员中间的广告
     */
    private void loadMiddleAd(){
        // Ad type 3 fills the banner inside the membership area. Its container is shown only when
        // at least one ad arrives, and only the first ad is used.
        EasyHttp.get(this)
                .api(new BannerDataApi().setType(3))
                .request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                        if (result.getData() != null && result.getData().size() > 0){
                            ll_hfcz.setVisibility(View.VISIBLE);
                            Glide.with(getActivity())
                                    .load(result.getData().get(0).getImg())
                                    .into(iv_middle_ad);
                            // The link is kept on the image so onClick can open it. The tag stays
                            // null until an ad arrives, so earlier taps do nothing.
                            iv_middle_ad.setTag(result.getData().get(0).getUrl());
                        }else {
                            ll_hfcz.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    private void loadTopAd(){
        // Ad type 2 fills the header image. If nothing comes back, the image keeps its previous
        // content and tag.
        EasyHttp.get(this)
                .api(new BannerDataApi().setType(2))
                .request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                        if (result.getData() != null && result.getData().size() > 0){
                            Glide.with(getActivity())
                                    .load(result.getData().get(0).getImg())
                                    .into(iv_head_ad);
                            iv_head_ad.setTag(result.getData().get(0).getUrl());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }


    /**
     * 获取右侧广告
     */
    private void loadTopRightAd(){
        //获取右侧广告
        EasyHttp.get(this)
                .api(new BannerDataApi().setType(1))
                .request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                        if (result.getData() != null && result.getData().size() > 0){
                            Glide.with(getActivity())
                                    .load(result.getData().get(0).getImg())
                                    .into(iv_red_pack);
                            iv_red_pack.setTag(result.getData().get(0).getUrl());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * 获取飘屏广告
     */
    private void loadFloatingAd(){
        // Ad type 4 fills the draggable floating ad. The whole floating layout is hidden when the
        // list is empty.
        EasyHttp.get(this)
                .api(new BannerDataApi().setType(4))
                .request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                        if (result.getData() != null && result.getData().size() > 0){
                            floating_ad.setVisibility(View.VISIBLE);
                            Glide.with(getActivity())
                                    .load(result.getData().get(0).getImg())
                                    .into(iv_floating_ad);

                            // The touch listener on iv_floating_ad reads this tag on a short tap.
                            iv_floating_ad.setTag(result.getData().get(0).getUrl());
                        }else {
                            floating_ad.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * 首页dialog广告
     */
    private void loadAdDialog(){
        // Ad type 5 is a list of popup ads, shown one after another by showAdDialog. It is
        // requested only from initData, not on refresh.
        EasyHttp.get(this)
                .api(new BannerDataApi().setType(5))
                .request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                        if (result.getData() != null && result.getData().size() > 0){
                            showAdDialog(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
    /**
     * 展示dialog
     * @param adDataList
     */
    private void showAdDialog(List<BannerDataApi.BannerData> adDataList){
        // Shows the first ad in the list. Closing it removes that entry and calls this method
        // again with the rest. Example: with three ads, three dialogs appear in turn, and the call
        // on an empty list does nothing.
        if (adDataList.size() > 0){
            BannerDataApi.BannerData bannerData = adDataList.get(0);
            CommonAdDialog adDialog = CommonAdDialog.init(bannerData.getImg());
            adDialog.setOnDialogClickListener(new CommonAdDialog.OnDialogClickListener() {
                @Override
                public void onDismissClick(CommonAdDialog dialog) {
                    // Removes from the same list object that came from the response, which is how
                    // the recursion moves forward.
                    adDataList.remove(0);
                    dialog.dismiss();
                    showAdDialog(adDataList);
                }

                @Override
                public void onPointClick(CommonAdDialog dialog) {
                    // Tapping the image opens its link but leaves the dialog and the rest of the
                    // queue in place.
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), bannerData.getUrl());
                }
            });
            // Uses the activity's fragment manager, so the dialog does not depend on this
            // fragment's child manager.
            adDialog.show(getActivity().getSupportFragmentManager(),"");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads membership state whenever the fragment is shown again through a hide/show
        // switch, where onResume does not run.
        if (!hidden) {
            loadUserData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also called from initData, so the first resume requests user data a second time.
        loadUserData();
    }

    private void loadUserData(){
        // Logged-in state is whether the application holds login data. Without it, the non-member
        // panel and the taller 206dp background are shown, and no request is made.
        boolean hasLogin = MyApplication.getInstance().getLoginBackData() != null;
        if (hasLogin){
            loadUserDataFromNet();
        }else {
            ll_no_member.setVisibility(View.VISIBLE);
            // The background height changes with the panel: 206dp for the non-member layout and
            // 180dp for members.
            iv_top_bg.getLayoutParams().height = DensityUtils.dp2px(206);
            ll_has_member.setVisibility(View.GONE);
        }
    }
    /**
     * 获取用户数据
     */
    private void loadUserDataFromNet(){
        EasyHttp.get(this)
                .api(new UserDataApi())
                .request(new OnHttpListener<HttpData<UserDataApi.UserData>>() {
                    @Override
                    public void onSucceed(HttpData<UserDataApi.UserData> result) {

                        // The user data is stored in the application before the view is updated,
                        // so other screens can read it.
                        MyApplication.getInstance().setUserData(result.getData());

                        if (result.getData().isVip()){
                            ll_no_member.setVisibility(View.GONE);
                            iv_top_bg.getLayoutParams().height = DensityUtils.dp2px(180);
                            ll_has_member.setVisibility(View.VISIBLE);
                            //更新会员信息
                            tv_member_code.setText("会员号："+ result.getData().getId());
                        }else {
                            ll_no_member.setVisibility(View.VISIBLE);
                            iv_top_bg.getLayoutParams().height = DensityUtils.dp2px(206);
                            ll_has_member.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void initListener() {
        tv_open_vip.setOnClickListener(this);

        iv_red_pack.setOnClickListener(this);
        iv_head_ad.setOnClickListener(this);
        iv_middle_ad.setOnClickListener(this);

        ivHfzc.setOnClickListener(this);
        ivHfzc2.setOnClickListener(this);

        ivFlds.setOnClickListener(this);
        ivFlds2.setOnClickListener(this);

        ivZshy.setOnClickListener(this);
        ivZshy2.setOnClickListener(this);

        // 短按视为点击，其余触摸事件交给悬浮层拖动
        iv_floating_ad.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastClickTime = System.currentTimeMillis();
            }else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Releasing within 100 ms of the press counts as a tap and opens the ad link if
                // one has arrived. The event is consumed, so floating_ad never sees that
                // ACTION_UP.
                if (System.currentTimeMillis() - lastClickTime < 100){
                    Object tag = iv_floating_ad.getTag();
                    if (tag != null){
                        BrowserActivity.startBrowserActivity((BaseActivity) getActivity(),(String)tag);
                    }
                    return true;
                }
            }
            return floating_ad.onTouchEvent(event);
        });

        // Same tap test as above. A short tap hides the whole floating ad until a later
        // loadFloatingAd shows it again.
        iv_close_floating.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastClickTime = System.currentTimeMillis();
            }else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (System.currentTimeMillis() - lastClickTime < 100){
                    floating_ad.setVisibility(View.GONE);
                    return true;
                }
            }

            return floating_ad.onTouchEvent(event);
        });

        srl_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only fetches the next page. currentPageIndex carries the paging state
                // between calls.
                loadLikeData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新逻辑
                loadTopRightAd();
                loadTopAd();
                loadMiddleAd();

                loadUserData();
                loadCategoryDataFromNet();
            }
        });

        goodsListAdapter.setOnItemClickListener(new GoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodsDataBean goodsDataBean) {
                // The last argument, 1, matches the platform value that loadLikeData sends to
                // GoodsListApi.
                GoodsDetailsActivity.startGoodsDetailsActivity((BaseActivity) getActivity(),goodsDataBean,1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler for all views registered in initListener. Ad images open the URL stored in
        // their tag, and fixed shortcuts open URLs from HttpConfig or switch MainActivity content.
        switch (v.getId()){
            case R.id.tv_open_vip:
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.OPEN_VIP_URL);
                break;
            case R.id.iv_red_pack:
                Object tag = iv_red_pack.getTag();
                if (tag != null){
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String)tag);
                }
                break;
            case R.id.iv_head_ad:
                Object tag1 = iv_head_ad.getTag();
                if (tag1 != null){
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String)tag1);
                }
                break;
            case R.id.iv_middle_ad:
                Object tag2 = iv_middle_ad.getTag();
                if (tag2 != null){
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String)tag2);
                }
                break;
            case R.id.iv_hfzc:
            case R.id.iv_hfzc2:
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.HFZC_URL);
                break;
            case R.id.iv_flds:
            case R.id.iv_flds2:
                ((MainActivity) getActivity()).switchContent(2);
                break;
            case R.id.iv_zshy:
            case R.id.iv_zshy2:
                ((MainActivity) getActivity()).switchContent(1);
                break;
            default:
                break;
        }
    }

}
