/*
 * Wires a RightsFragment to its layout by looking up fifteen views under the given root and
 * storing each in a field of the fragment, then clears those same fields on unbind. The
 * constructor lets the base binding run first, then fills this class's fields. Unbind reverses
 * that order, nulling its own fields before handing off to the base. Each binding is meant to be
 * unbound once: a second unbind throws because the target reference is already gone.
 */
package com.it.lepandiscount.module.rights.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.it.lepandiscount.widget.FloatDragLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RightsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept only between construction and unbind; a null value is what marks the bindings as cleared.
   */
  private RightsFragment target;

  public RightsFragment_ViewBinding(RightsFragment target, View source) {
    // The base binding fills the inherited fields before the fragment-specific ones below.
    super(target, source);
    this.target = target;

    // Each lookup is required: ButterKnife fails with the quoted field name if the id is absent
    // from the layout or the view is not of the stated class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_small_title = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
    target.iv_head_ad = Utils.findRequiredViewAsType(source, R.id.iv_head_ad, "field 'iv_head_ad'", ImageView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.ll_qycp = Utils.findRequiredViewAsType(source, R.id.ll_qycp, "field 'll_qycp'", LinearLayout.class);
    target.tab_qy = Utils.findRequiredViewAsType(source, R.id.tab_qy, "field 'tab_qy'", TabLayout.class);
    target.vp_qy = Utils.findRequiredViewAsType(source, R.id.vp_qy, "field 'vp_qy'", ViewPager.class);
    target.iv_middle_only_one_ad = Utils.findRequiredViewAsType(source, R.id.iv_middle_only_one_ad, "field 'iv_middle_only_one_ad'", ImageView.class);
    target.ll_two_ad = Utils.findRequiredViewAsType(source, R.id.ll_two_ad, "field 'll_two_ad'", LinearLayout.class);
    target.iv_rights_two_ad_1 = Utils.findRequiredViewAsType(source, R.id.iv_rights_two_ad_1, "field 'iv_rights_two_ad_1'", ImageView.class);
    target.iv_rights_two_ad_2 = Utils.findRequiredViewAsType(source, R.id.iv_rights_two_ad_2, "field 'iv_rights_two_ad_2'", ImageView.class);
    target.rlv_data = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'rlv_data'", RecyclerView.class);
    target.floating_ad = Utils.findRequiredViewAsType(source, R.id.floating_ad, "field 'floating_ad'", FloatDragLayout.class);
    target.iv_floating_ad = Utils.findRequiredViewAsType(source, R.id.iv_floating_ad, "field 'iv_floating_ad'", ImageView.class);
    target.iv_close_floating = Utils.findRequiredViewAsType(source, R.id.iv_close_floating, "field 'iv_close_floating'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightsFragment target = this.target;
    // Reading the field into a local and then nulling it makes a second call throw rather than
    // touch a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_small_title = null;
    target.iv_head_ad = null;
    target.srl_refresh = null;
    target.ll_qycp = null;
    target.tab_qy = null;
    target.vp_qy = null;
    target.iv_middle_only_one_ad = null;
    target.ll_two_ad = null;
    target.iv_rights_two_ad_1 = null;
    target.iv_rights_two_ad_2 = null;
    target.rlv_data = null;
    target.floating_ad = null;
    target.iv_floating_ad = null;
    target.iv_close_floating = null;

    // Called last so base cleanup runs after this class's fields are cleared, the reverse of the
    // order in the constructor.
    super.unbind();
  }
}
