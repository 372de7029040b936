/*
 * RecyclerView adapter for order-type entries. setOrderTypeDataBeans swaps the list and redraws
 * every row. Each row loads its icon with Glide and shows the name, and a tap passes that row's
 * bean to the listener if one is set. Until a list is given, the adapter reports zero items.
 */
package com.it.lepandiscount.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.mine.bean.OrderTypeDataBean;

import java.util.List;

/**
 * 我的订单入口，点击交给 OnOrderTypeClickListener
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OrderTypeViewHolder> {
    /**
     * Held by reference, not copied, and null until the first set call.
     */
    private List<OrderTypeDataBean> orderTypeDataBeans;
    private Context mContext;
    private OnOrderTypeClickListener onOrderTypeClickListener;

    public OrderTypeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOrderTypeDataBeans(List<OrderTypeDataBean> orderTypeDataBeans) {
        this.orderTypeDataBeans = orderTypeDataBeans;
        // Redraws every row each time a new list is set; nothing is compared against the old list.
        notifyDataSetChanged();
    }

    public void setOnOrderTypeClickListener(OnOrderTypeClickListener onOrderTypeClickListener) {
        this.onOrderTypeClickListener = onOrderTypeClickListener;
    }

    @NonNull
    @Override
    public OrderTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderTypeViewHolder holder, int position) {
        // Assumes position is below getItemCount, which RecyclerView ensures after
        // notifyDataSetChanged.
        OrderTypeDataBean orderTypeDataBean = orderTypeDataBeans.get(position);
        Glide.with(mContext).load(orderTypeDataBean.getIcon()).into(holder.iv_icon);
        holder.tv_name.setText(orderTypeDataBean.getName());
        // The listener is read when the tap happens, so one set after binding still gets taps, and
        // a null listener means taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onOrderTypeClickListener != null) {
                onOrderTypeClickListener.onOrderTypeClick(orderTypeDataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so get is never called before data arrives.
        return orderTypeDataBeans != null ? orderTypeDataBeans.size() : 0;
    }

    public interface OnOrderTypeClickListener {
        void onOrderTypeClick(OrderTypeDataBean orderTypeDataBean);
    }

    static class OrderTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        OrderTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
