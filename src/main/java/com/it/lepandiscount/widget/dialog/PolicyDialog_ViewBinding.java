/*
 * Binds PolicyDialog's content text and its disagree and agree buttons by id; construction throws
 * if any is missing or is not a TextView. With no base binding, unbind only clears these three
 * fields, and a second call throws because target is already null.
 */
package com.it.lepandiscount.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.lepandiscount.R;

public class PolicyDialog_ViewBinding implements Unbinder {
  private PolicyDialog target;

  public PolicyDialog_ViewBinding(PolicyDialog target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_dis_agree = Utils.findRequiredViewAsType(source, R.id.tv_dis_agree, "field 'tv_dis_agree'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
  }

  @Override
  public void unbind() {
    PolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_dis_agree = null;
    target.tv_agree = null;
  }
}
