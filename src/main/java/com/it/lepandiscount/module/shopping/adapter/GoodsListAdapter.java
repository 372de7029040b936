/*
 * Feeds a list of goods into a RecyclerView, one row per item built from the item_like_goods
 * layout. Each row shows an image, title, struck-through market price, price, rebate and an
 * optional coupon. The caller supplies the list through setGoodsDataBeanList and may register a
 * click listener. Each holder reads that listener only when its row is tapped, so registering it
 * after binding still takes effect.
 */
package com.it.lepandiscount.module.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsListViewHolder> {
    /**
     * Held by reference, not copied; it stays null until setGoodsDataBeanList is called.
     */
    private List<GoodsDataBean> goodsDataBeanList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public GoodsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setGoodsDataBeanList(List<GoodsDataBean> goodsDataBeanList) {
        this.goodsDataBeanList = goodsDataBeanList;
        // Redraws every row, since the adapter is not told which items changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        return new GoodsListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsListViewHolder holder, int position) {
        holder.bindData(goodsDataBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return goodsDataBeanList != null ? goodsDataBeanList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsDataBean goodsDataBean);
    }

    public class GoodsListViewHolder extends RecyclerView.ViewHolder {
        //下面是views
        private View rootView;
        private ImageView iv_icon;
        private TextView tv_title, tv_market_price, tv_price, tv_back_price, tv_product_coupon;
        //上面是Views

        public GoodsListViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iv_icon = rootView.findViewById(R.id.iv_icon);
            tv_title = rootView.findViewById(R.id.tv_title);
            tv_market_price = rootView.findViewById(R.id.tv_market_price);
            tv_price = rootView.findViewById(R.id.tv_price);
            tv_back_price = rootView.findViewById(R.id.tv_back_price);
            tv_product_coupon = rootView.findViewById(R.id.tv_product_coupon);
        }

        public void bindData(GoodsDataBean goodsDataBean) {
            // Set on every bind so a recycled row reports the item it now shows, not the one it
            // first held.
            rootView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(goodsDataBean);
                }
            });

            // Corners are rounded by 5dp, converted to pixels for the current screen density.
            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(5));
            Glide.with(rootView)
                    .load(goodsDataBean.getPictUrl())
                    .transform(roundedCorners)
                    .into(iv_icon);
            tv_title.setText(goodsDataBean.getTitle());
            tv_market_price.setText("￥" + goodsDataBean.getZkFinalPrice());
            // OR keeps the view's other paint flags while adding the strike-through.
            tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price.setText(goodsDataBean.getLwzkPrice());
            // Concatenating an empty string turns the value into text for setText.
            tv_back_price.setText(goodsDataBean.getRebateMoney() + "");
            // Recycled rows may still be visible from a previous item, so the empty case must hide
            // the label explicitly; a coupon amount of 5 shows as 5券.
            if (goodsDataBean.getCouponAmount() != null && !goodsDataBean.getCouponAmount().equals("")) {
                tv_product_coupon.setVisibility(View.VISIBLE);
                tv_product_coupon.setText(goodsDataBean.getCouponAmount() + "券");
            } else {
                tv_product_coupon.setVisibility(View.GONE);
            }
        }
    }
}
