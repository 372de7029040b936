/*
 * Looks up ShoppingFragment's refresh layout and goods list by id after the base class binds its
 * own views, and nulls both on unbind before passing on to the base class. Each lookup throws if
 * the view is missing or has another type, so the layout must hold both ids. A second unbind
 * throws because target is already null.
 */
package com.it.lepandiscount.module.shopping.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.it.lepandiscount.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShoppingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShoppingFragment target;

  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    super(target, source);
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rlv_goods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlv_goods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rlv_goods = null;

    super.unbind();
  }
}
