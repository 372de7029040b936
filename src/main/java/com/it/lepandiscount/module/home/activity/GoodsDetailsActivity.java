/*
 * Shows one product by using the list row layout as the whole screen. The GoodsDataBean arrives as
 * a Parcelable extra and is bound through a GoodsListViewHolder built on the activity's content
 * view, so the page shows exactly what a list row shows.
 */
package com.it.lepandiscount.module.home.activity;

import android.content.Intent;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.module.shopping.adapter.GoodsListAdapter;

/**
 * 商品详情：图片、标题、价格、券和返利，与商品列表的一项相同
 */
public class GoodsDetailsActivity extends BaseActivity {

    public static void startGoodsDetailsActivity(BaseActivity baseActivity, GoodsDataBean goodsDataBean, int platform) {
        Intent intent = new Intent(baseActivity, GoodsDetailsActivity.class);
        intent.putExtra("goods", goodsDataBean);
        intent.putExtra("platform", platform);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_like_goods;
    }

    @Override
    protected void initData() {
        GoodsDataBean goodsDataBean = getIntent().getParcelableExtra("goods");
        // The holder is an inner class, so it needs an outer GoodsListAdapter instance, which is
        // created only for this; android.R.id.content is the root that holds the inflated layout.
        new GoodsListAdapter(this).new GoodsListViewHolder(findViewById(android.R.id.content)).bindData(goodsDataBean);
    }

    @Override
    protected void initListener() {
    }
}
