/*
 * Fills SmartFoldersFragment's rvCategories with the required RecyclerView found by id in the
 * inflated view, and sets it back to null on unbind. A second unbind throws, since the first call
 * clears the stored target.
 */
package com.dravaza.magiccopy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class SmartFoldersFragment_ViewBinding implements Unbinder {
  private SmartFoldersFragment target;

  @UiThread
  public SmartFoldersFragment_ViewBinding(SmartFoldersFragment target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartFoldersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
