/*
 * Fills GuideActivity's pager, continue button, back row and action-bar fields from a root view
 * and clears them on unbind. Each lookup throws if its id is absent or its view has a different
 * type, so layout changes must match these field types.
 */
package com.dravaza.magiccopy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the search root, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rlActionBar, "field 'rlActionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Fails on a second unbind, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHome = null;
    target.btnContinue = null;
    target.rlBack = null;
    target.rlActionBar = null;
  }
}
