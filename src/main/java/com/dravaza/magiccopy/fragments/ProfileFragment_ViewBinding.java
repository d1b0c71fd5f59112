/*
 * Binds ProfileFragment's two text views, six row layouts and banner AdView from the inflated
 * view, and sets them back to null on unbind so the fragment keeps no references to the old view.
 */
package com.dravaza.magiccopy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;
import com.google.android.gms.ads.AdView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Runs on the UI thread. Each lookup fails if the layout lacks the id or has a view of another
   * class there, so the layout must contain all nine views.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.rowDonate = Utils.findRequiredViewAsType(source, R.id.rowDonate, "field 'rowDonate'", LinearLayout.class);
    target.rowTellAFriend = Utils.findRequiredViewAsType(source, R.id.rowTellAFriend, "field 'rowTellAFriend'", LinearLayout.class);
    target.rowClearAll = Utils.findRequiredViewAsType(source, R.id.rowClearAll, "field 'rowClearAll'", LinearLayout.class);
    target.rowLogout = Utils.findRequiredViewAsType(source, R.id.rowLogout, "field 'rowLogout'", LinearLayout.class);
    target.rowTerms = Utils.findRequiredViewAsType(source, R.id.rowTerms, "field 'rowTerms'", LinearLayout.class);
    target.rowGuide = Utils.findRequiredViewAsType(source, R.id.rowGuide, "field 'rowGuide'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Calling unbind twice throws. On the first call, target is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvVersion = null;
    target.rowDonate = null;
    target.rowTellAFriend = null;
    target.rowClearAll = null;
    target.rowLogout = null;
    target.rowTerms = null;
    target.rowGuide = null;
    target.adView = null;
  }
}
