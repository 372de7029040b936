/*
 * Binds the views of a home-screen fragment's layout to fields on a HomeFragment, and later clears
 * them. The constructor runs the base binding first. It then resolves each required view from the
 * source view by id and type and stores it in the matching target field. unbind reverses this: it
 * nulls every field it set, then hands off to the base class. The binder keeps its own reference
 * to the target, which also marks whether a binding is live, so the calls must come in the order
 * construct, then unbind once.
 */
package com.it.lepandiscount.module.home.fragment;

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

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  private HomeFragment target;

  /**
   * The source must be a view hierarchy containing every id looked up below, or construction fails
   * at the first missing one.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The base class binds the fields it declares before this class binds its own.
    super(target, source);
    this.target = target;

    // Each lookup fails fast: findRequiredViewAsType throws if the id is absent or the view is not
    // of the given class, and the quoted field text names the field in that error.
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_small_title = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
    target.iv_red_pack = Utils.findRequiredViewAsType(source, R.id.iv_red_pack, "field 'iv_red_pack'", ImageView.class);
    target.ll_has_member = Utils.findRequiredViewAsType(source, R.id.ll_has_member, "field 'll_has_member'", LinearLayout.class);
    target.tv_member_code = Utils.findRequiredViewAsType(source, R.id.tv_member_code, "field 'tv_member_code'", TextView.class);
    target.ll_no_member = Utils.findRequiredViewAsType(source, R.id.ll_no_member, "field 'll_no_member'", LinearLayout.class);
    target.tv_open_vip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.iv_head_ad = Utils.findRequiredViewAsType(source, R.id.iv_head_ad, "field 'iv_head_ad'", ImageView.class);
    target.ll_hfcz = Utils.findRequiredViewAsType(source, R.id.ll_hfcz, "field 'll_hfcz'", LinearLayout.class);
    target.iv_middle_ad = Utils.findRequiredViewAsType(source, R.id.iv_middle_ad, "field 'iv_middle_ad'", ImageView.class);
    target.ll_qycp = Utils.findRequiredViewAsType(source, R.id.ll_qycp, "field 'll_qycp'", LinearLayout.class);
    target.tab_qy = Utils.findRequiredViewAsType(source, R.id.tab_qy, "field 'tab_qy'", TabLayout.class);
    target.vp_qy = Utils.findRequiredViewAsType(source, R.id.vp_qy, "field 'vp_qy'", ViewPager.class);
    target.ll_flds = Utils.findRequiredViewAsType(source, R.id.ll_flds, "field 'll_flds'", LinearLayout.class);
    target.rlv_goods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlv_goods'", RecyclerView.class);
    target.floating_ad = Utils.findRequiredViewAsType(source, R.id.floating_ad, "field 'floating_ad'", FloatDragLayout.class);
    target.iv_floating_ad = Utils.findRequiredViewAsType(source, R.id.iv_floating_ad, "field 'iv_floating_ad'", ImageView.class);
    target.iv_close_floating = Utils.findRequiredViewAsType(source, R.id.iv_close_floating, "field 'iv_close_floating'", ImageView.class);
    // These camel-case fields are bound from snake-case ids, e.g. ivHfzc from R.id.iv_hfzc, so
    // renaming either side needs both kept in step.
    target.ivHfzc = Utils.findRequiredViewAsType(source, R.id.iv_hfzc, "field 'ivHfzc'", ImageView.class);
    target.ivFlds = Utils.findRequiredViewAsType(source, R.id.iv_flds, "field 'ivFlds'", ImageView.class);
    target.ivZshy = Utils.findRequiredViewAsType(source, R.id.iv_zshy, "field 'ivZshy'", ImageView.class);
    target.ivHfzc2 = Utils.findRequiredViewAsType(source, R.id.iv_hfzc2, "field 'ivHfzc2'", ImageView.class);
    target.ivFlds2 = Utils.findRequiredViewAsType(source, R.id.iv_flds2, "field 'ivFlds2'", ImageView.class);
    target.ivZshy2 = Utils.findRequiredViewAsType(source, R.id.iv_zshy2, "field 'ivZshy2'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the view hierarchy be released while the fragment object lives
    // on; any later access to these fields in the fragment sees null.
    target.iv_top_bg = null;
    target.tv_title = null;
    target.tv_small_title = null;
    target.iv_red_pack = null;
    target.ll_has_member = null;
    target.tv_member_code = null;
    target.ll_no_member = null;
    target.tv_open_vip = null;
    target.srl_refresh = null;
    target.iv_head_ad = null;
    target.ll_hfcz = null;
    target.iv_middle_ad = null;
    target.ll_qycp = null;
    target.tab_qy = null;
    target.vp_qy = null;
    target.ll_flds = null;
    target.rlv_goods = null;
    target.floating_ad = null;
    target.iv_floating_ad = null;
    target.iv_close_floating = null;
    target.ivHfzc = null;
    target.ivFlds = null;
    target.ivZshy = null;
    target.ivHfzc2 = null;
    target.ivFlds2 = null;
    target.ivZshy2 = null;

    // Base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
