/*
 * Connects SmartClipboardFragment's five annotated view fields to views found by id in the
 * inflated layout, and sets them back to null on unbind. Each lookup is required, so a missing id
 * or a view of the wrong type fails at bind time instead of at first use.
 */
package com.dravaza.magiccopy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class SmartClipboardFragment_ViewBinding implements Unbinder {
  private SmartClipboardFragment target;

  @UiThread
  public SmartClipboardFragment_ViewBinding(SmartClipboardFragment target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rvClipboard = Utils.findRequiredViewAsType(source, R.id.rvClipboard, "field 'rvClipboard'", RecyclerView.class);
    target.llNoClips = Utils.findRequiredViewAsType(source, R.id.llNoClips, "field 'llNoClips'", LinearLayout.class);
    target.llClips = Utils.findRequiredViewAsType(source, R.id.llClips, "field 'llClips'", LinearLayout.class);
    target.llLoadingClips = Utils.findRequiredViewAsType(source, R.id.llLoadingClips, "field 'llLoadingClips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartClipboardFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rvClipboard = null;
    target.llNoClips = null;
    target.llClips = null;
    target.llLoadingClips = null;
  }
}
