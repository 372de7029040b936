/*
 * Binds GoodsListFragment's category layout by id on top of the base fragment bindings, and clears
 * it again on unbind before the base class clears its own. Construction throws if the view is
 * missing or is not an AutoNewLineLayout, and a second unbind throws because target is already
 * null.
 */
package com.it.lepandiscount.module.shopping.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.it.lepandiscount.R;
import com.it.lepandiscount.widget.AutoNewLineLayout;

public class GoodsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GoodsListFragment target;

  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.home_item_category = Utils.findRequiredViewAsType(source, R.id.home_item_category, "field 'home_item_category'", AutoNewLineLayout.class);
  }

  @Override
  public void unbind() {
    GoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_item_category = null;

    super.unbind();
  }
}
