/*
 * Shows the shopping tab: a two-column grid of platform 1 goods, fetched page by page.
 * Pull-to-refresh reloads from page 1 and pull-up appends the next page. initData sets up the
 * header, footer, grid and adapter, then asks for the first page, and initListener wires the
 * refresh callbacks and item taps. loadGoodsData and its callbacks share currentPageIndex and
 * goodsDataBeanList: the index goes up before each request and back down on failure, and the list
 * is replaced on page 1 and grown on later pages.
 */
package com.it.lepandiscount.module.shopping.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.api.GoodsListApi;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.module.home.bean.GoodsListData;
import com.it.lepandiscount.module.shopping.adapter.GoodsListAdapter;
import com.it.lepandiscount.net.bean.HttpData;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物fragment：商品分页列表，下拉刷新、上拉加载更多
 */
public class ShoppingFragment extends BaseFragment {

    public static ShoppingFragment init() {
        return new ShoppingFragment();
    }

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rlv_goods)
    RecyclerView rlv_goods;

    private GoodsListAdapter goodsListAdapter;
    /**
     * Number of the last page requested; 0 means none yet, so the next load asks for page 1.
     */
    private int currentPageIndex = 0;
    /**
     * Every record loaded so far, in page order; the adapter is handed this same list after each
     * successful page.
     */
    private List<GoodsDataBean> goodsDataBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(2, "购物", R.drawable.shopping_selector);
    }

    @Override
    protected void initData() {
        srl_refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        srl_refresh.setRefreshFooter(new ClassicsFooter(getActivity()));

        rlv_goods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodsListAdapter = new GoodsListAdapter(getActivity());
        rlv_goods.setAdapter(goodsListAdapter);

        loadGoodsData();
    }

    private void loadGoodsData() {
        // Raised before the request so the API gets the wanted page; after pages 1 and 2 have
        // loaded, 2 becomes 3.
        currentPageIndex++;
        EasyHttp.get(this)
                .api(new GoodsListApi().setPlatform(1).setCurrent(currentPageIndex))
                .request(new OnHttpListener<HttpData<GoodsListData>>() {
                    @Override
                    public void onSucceed(HttpData<GoodsListData> result) {
                        // Page 1 means a first load or a refresh, so earlier records are dropped
                        // instead of having the new page appended after them.
                        if (currentPageIndex == 1) {
                            goodsDataBeanList.clear();
                        }
                        if (result.getData() != null && result.getData().getRecords() != null && result.getData().getRecords().size() > 0) {
                            goodsDataBeanList.addAll(result.getData().getRecords());
                        } else {
                            // A missing or empty page marks the end, so the footer stops offering
                            // load more.
                            srl_refresh.setNoMoreData(true);
                        }
                        goodsListAdapter.setGoodsDataBeanList(goodsDataBeanList);

                        // Whichever animation is running is ended; the first load from initData is
                        // neither a refresh nor a load-more, so it ends nothing.
                        if (srl_refresh.isRefreshing()) {
                            srl_refresh.finishRefresh(true);
                        } else if (srl_refresh.isLoading()) {
                            srl_refresh.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (srl_refresh.isRefreshing()) {
                            srl_refresh.finishRefresh(false);
                        } else if (srl_refresh.isLoading()) {
                            srl_refresh.finishLoadMore(false);
                        }
                        // Rolling back makes the next load ask for the same page again; a failed
                        // page 3 leaves the index at 2.
                        currentPageIndex--;
                    }
                });
    }

    @Override
    protected void initListener() {
        srl_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoodsData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to 0 so loadGoodsData raises it to 1, which sends the success path through
                // the list clear.
                currentPageIndex = 0;
                loadGoodsData();
            }
        });

        // The host activity must be a BaseActivity, or this cast throws when an item is tapped.
        goodsListAdapter.setOnItemClickListener(goodsDataBean ->
                GoodsDetailsActivity.startGoodsDetailsActivity((BaseActivity) getActivity(), goodsDataBean, 1));
    }

    @Override
    public void onClick(View v) {

    }
}
