/*
 * Root of the fragment binding chain: it holds the target until unbind, which clears it and throws
 * on a second call. Subclass bindings clear their own fields first, then call this unbind.
 */
package com.it.lepandiscount.base;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
