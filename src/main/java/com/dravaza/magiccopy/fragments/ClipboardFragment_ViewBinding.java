/*
 * Finds each view that ClipboardFragment binds in the inflated layout and assigns it to the
 * matching fragment field, then sets those fields back to null on unbind.
 */
package com.dravaza.magiccopy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class ClipboardFragment_ViewBinding implements Unbinder {
  private ClipboardFragment target;

  /**
   * Each lookup fails when source has no view with the required id or the view is of another
   * class.
   */
  @UiThread
  public ClipboardFragment_ViewBinding(ClipboardFragment target, View source) {
    this.target = target;

    target.rvClipboard = Utils.findRequiredViewAsType(source, R.id.rvClipboard, "field 'rvClipboard'", RecyclerView.class);
    target.llNoClips = Utils.findRequiredViewAsType(source, R.id.llNoClips, "field 'llNoClips'", LinearLayout.class);
    target.llClips = Utils.findRequiredViewAsType(source, R.id.llClips, "field 'llClips'", LinearLayout.class);
    target.llLoadingClips = Utils.findRequiredViewAsType(source, R.id.llLoadingClips, "field 'llLoadingClips'", LinearLayout.class);
    target.tvLoaderText = Utils.findRequiredViewAsType(source, R.id.tvLoaderText, "field 'tvLoaderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardFragment target = this.target;
    // A second unbind throws, because target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClipboard = null;
    target.llNoClips = null;
    target.llClips = null;
    target.llLoadingClips = null;
    target.tvLoaderText = null;
  }
}
