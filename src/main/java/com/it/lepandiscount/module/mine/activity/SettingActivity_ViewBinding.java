/*
 * Connects SettingActivity's view fields to its layout. The constructor looks up each id in the
 * source view with a checked cast and throws at once if a required view is missing or has the
 * wrong type. unbind clears this.target first, so a second call throws, and then nulls each field
 * so the activity stops holding the views.
 */
package com.it.lepandiscount.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.lepandiscount.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_about_use = Utils.findRequiredViewAsType(source, R.id.rl_about_use, "field 'rl_about_use'", RelativeLayout.class);
    target.rl_user_aggrement = Utils.findRequiredViewAsType(source, R.id.rl_user_aggrement, "field 'rl_user_aggrement'", RelativeLayout.class);
    target.rl_privity = Utils.findRequiredViewAsType(source, R.id.rl_privity, "field 'rl_privity'", RelativeLayout.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fields are nulled through
    // it.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_about_use = null;
    target.rl_user_aggrement = null;
    target.rl_privity = null;
    target.tv_logout = null;
    target.tv_version_name = null;
  }
}
