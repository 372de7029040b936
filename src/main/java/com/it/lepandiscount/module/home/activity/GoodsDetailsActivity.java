package com.it.lepandiscount.module.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;

/**
 * 商品详情：图片、标题、价格、券和返利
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
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initData() {
        GoodsDataBean goodsDataBean = getIntent().getParcelableExtra("goods");
        Glide.with(this).load(goodsDataBean.getPictUrl()).into((ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_title)).setText(goodsDataBean.getTitle());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + goodsDataBean.getLwzkPrice());
        TextView tv_market_price = findViewById(R.id.tv_market_price);
        tv_market_price.setText("￥" + goodsDataBean.getZkFinalPrice());
        tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_coupon = findViewById(R.id.tv_product_coupon);
        if (goodsDataBean.getCouponAmount() != null && !goodsDataBean.getCouponAmount().equals("")) {
            tv_coupon.setText(goodsDataBean.getCouponAmount() + "券");
        } else {
            tv_coupon.setVisibility(View.GONE);
        }
        TextView tv_back_money = findViewById(R.id.tv_back_money);
        if (goodsDataBean.getRebateMoney() != null && !goodsDataBean.getRebateMoney().equals("")) {
            tv_back_money.setText("返" + goodsDataBean.getRebateMoney());
        } else {
            tv_back_money.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
