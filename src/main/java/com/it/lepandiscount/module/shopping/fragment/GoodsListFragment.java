/*
 * Lays out a fixed list of goods, passed in through the fragment arguments, as inflated item views
 * inside a wrapping container. Each item is sized to a third of the screen width. init packs the
 * list under the key data, initData unpacks it, and loadData rebuilds the container from it.
 * Tapping an item opens the goods details screen for that item.
 */
package com.it.lepandiscount.module.shopping.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.widget.AutoNewLineLayout;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment {
    @BindView(R.id.home_item_category)
    AutoNewLineLayout home_item_category;

    public GoodsListFragment() {
    }

    /**
     * The fragment must be built through this factory; the no-argument constructor leaves no
     * arguments, and initData would then fail.
     */
    public static GoodsListFragment init(ArrayList<GoodsDataBean> goodsDataBeanList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", goodsDataBeanList);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Requires the data entry set by init; a missing list would make the loop in loadData
        // fail.
        ArrayList<GoodsDataBean> goodsDataBeanList = getArguments().getParcelableArrayList("data");
        loadData(goodsDataBeanList);
    }

    @Override
    public void onClick(View v) {

    }

    private void loadData(List<GoodsDataBean> data) {
        // Clearing first keeps repeated loads from stacking duplicate items.
        home_item_category.removeAllViews();
        for (GoodsDataBean goodsDataBean : data) {
            // With a null parent the root's XML layout params are dropped, which is why explicit
            // params are set below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_taobao_goods,null);
            // Width is the screen width minus 16dp, split three ways with integer division: a
            // 1080-pixel screen at 3x density gives (1080 - 48) / 3 = 344 pixels.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((getScreenWidth()-DensityUtils.dp2px(16))/3,ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);

            ImageView iv_icon = itemView.findViewById(R.id.iv_icon);
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            TextView tv_price = itemView.findViewById(R.id.tv_price);
            TextView tv_back_money = itemView.findViewById(R.id.tv_back_money);
            TextView tv_market_price = itemView.findViewById(R.id.tv_market_price);

            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(5));
            Glide.with(getActivity())
                    .load(goodsDataBean.getPictUrl())
                    .transform(roundedCorners)
                    .into(iv_icon);
            tv_title.setText(goodsDataBean.getTitle());
            tv_market_price.setText("￥"+goodsDataBean.getZkFinalPrice());
            tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The rebate label appears only for a non-empty value, prefixed with 返.
            if (goodsDataBean.getRebateMoney() != null && !goodsDataBean.getRebateMoney().equals("")) {
                tv_back_money.setVisibility(View.VISIBLE);
                tv_back_money.setText("返"+goodsDataBean.getRebateMoney());
            } else {
                tv_back_money.setVisibility(View.GONE);
            }
            tv_price.setText(goodsDataBean.getLwzkPrice());
            // The cast requires the host activity to be a BaseActivity.
            itemView.setOnClickListener(view -> GoodsDetailsActivity.startGoodsDetailsActivity((BaseActivity) getActivity(), goodsDataBean, 1));
            home_item_category.addView(itemView);
        }
    }
}
