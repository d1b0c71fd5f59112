/*
 * Finds the vpCategories pager in SmartCategoriesFragment's inflated view and clears it on unbind;
 * unbind throws if called twice.
 */
package com.dravaza.magiccopy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;

public class SmartCategoriesFragment_ViewBinding implements Unbinder {
  private SmartCategoriesFragment target;

  @UiThread
  public SmartCategoriesFragment_ViewBinding(SmartCategoriesFragment target, View source) {
    this.target = target;

    // The lookup requires the view to be a NonSwipeableViewPager.
    target.vpCategories = Utils.findRequiredViewAsType(source, R.id.vpCategories, "field 'vpCategories'", NonSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCategories = null;
  }
}
