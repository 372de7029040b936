/*
 * Connects MineFragment's view fields to its inflated layout and releases them later. The
 * constructor first lets BaseFragment_ViewBinding record the target, then looks up every id in the
 * source view with a checked cast. A missing id or wrong view type throws during binding inside
 * onCreateView, before initData can touch a field. unbind reverses this: it rejects a second call,
 * nulls every field so the fragment no longer refers to views that have been destroyed, and
 * finally calls super.unbind to clear the base target.
 */
package com.it.lepandiscount.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * A separate typed copy, because the base class keeps its own target private.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The base records the same target so its unbind can check it later.
    super(target, source);
    // Stored after the base constructor returns, so unbind here and in the base both have a target
    // to check.
    this.target = target;

    // The string only names the field in the error thrown when the lookup fails.
    target.tv_open_vip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_vip_label = Utils.findRequiredViewAsType(source, R.id.tv_vip_label, "field 'tv_vip_label'", TextView.class);
    target.rl_open_vip_label = Utils.findRequiredViewAsType(source, R.id.rl_open_vip_label, "field 'rl_open_vip_label'", RelativeLayout.class);
    target.tv_show_can_get = Utils.findRequiredViewAsType(source, R.id.tv_show_can_get, "field 'tv_show_can_get'", TextView.class);
    target.tv_show_wait_in = Utils.findRequiredViewAsType(source, R.id.tv_show_wait_in, "field 'tv_show_wait_in'", TextView.class);
    target.tv_show_total_save = Utils.findRequiredViewAsType(source, R.id.tv_show_total_save, "field 'tv_show_total_save'", TextView.class);
    target.ll_server_help = Utils.findRequiredViewAsType(source, R.id.ll_server_help, "field 'll_server_help'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.ll_get_money_setting = Utils.findRequiredViewAsType(source, R.id.ll_get_money_setting, "field 'll_get_money_setting'", LinearLayout.class);
    // Only the view itself is bound here; its adapter and layout manager are not set by this
    // class.
    target.rlv_order_list = Utils.findRequiredViewAsType(source, R.id.rlv_order_list, "field 'rlv_order_list'", RecyclerView.class);
    target.ll_red_pack_ad = Utils.findRequiredViewAsType(source, R.id.ll_red_pack_ad, "field 'll_red_pack_ad'", LinearLayout.class);
    target.iv_red_pack_ad = Utils.findRequiredViewAsType(source, R.id.iv_red_pack_ad, "field 'iv_red_pack_ad'", ImageView.class);
    target.ll_can_get = Utils.findRequiredViewAsType(source, R.id.ll_can_get, "field 'll_can_get'", LinearLayout.class);
    target.ll_wait_in = Utils.findRequiredViewAsType(source, R.id.ll_wait_in, "field 'll_wait_in'", LinearLayout.class);
    target.ll_total_save = Utils.findRequiredViewAsType(source, R.id.ll_total_save, "field 'll_total_save'", LinearLayout.class);
    target.tv_login_action = Utils.findRequiredViewAsType(source, R.id.tv_login_action, "field 'tv_login_action'", TextView.class);
    target.ll_order_group = Utils.findRequiredViewAsType(source, R.id.ll_order_group, "field 'll_order_group'", LinearLayout.class);
    target.ll_setting_group = Utils.findRequiredViewAsType(source, R.id.ll_setting_group, "field 'll_setting_group'", LinearLayout.class);
    // Typed as SmartRefreshLayout, so the layout must use that class or the cast check throws.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.ll_three_ad = Utils.findRequiredViewAsType(source, R.id.ll_three_ad, "field 'll_three_ad'", LinearLayout.class);
    target.iv_three_ad_1 = Utils.findRequiredViewAsType(source, R.id.iv_three_ad_1, "field 'iv_three_ad_1'", ImageView.class);
    target.iv_three_ad_2 = Utils.findRequiredViewAsType(source, R.id.iv_three_ad_2, "field 'iv_three_ad_2'", ImageView.class);
    target.iv_three_ad_3 = Utils.findRequiredViewAsType(source, R.id.iv_three_ad_3, "field 'iv_three_ad_3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fields are nulled through
    // it.
    MineFragment target = this.target;
    // A repeated unbind fails here, before the base class's own check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added there needs a matching
    // line here.
    target.tv_open_vip = null;
    target.iv_head_icon = null;
    target.tv_username = null;
    target.tv_vip_label = null;
    target.rl_open_vip_label = null;
    target.tv_show_can_get = null;
    target.tv_show_wait_in = null;
    target.tv_show_total_save = null;
    target.ll_server_help = null;
    target.ll_setting = null;
    target.ll_get_money_setting = null;
    target.rlv_order_list = null;
    target.ll_red_pack_ad = null;
    target.iv_red_pack_ad = null;
    target.ll_can_get = null;
    target.ll_wait_in = null;
    target.ll_total_save = null;
    target.tv_login_action = null;
    target.ll_order_group = null;
    target.ll_setting_group = null;
    target.srl_refresh = null;
    target.ll_three_ad = null;
    target.iv_three_ad_1 = null;
    target.iv_three_ad_2 = null;
    target.iv_three_ad_3 = null;

    // Called last, so the base target is cleared only after this level has finished its own
    // clean-up.
    super.unbind();
  }
}
