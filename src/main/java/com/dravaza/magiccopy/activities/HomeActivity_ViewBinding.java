/*
 * Fills HomeActivity's thirteen view fields from one root view and clears them on unbind. The
 * fields are the pager, the three tab groups (container, icon, label), the quick-note icon, and
 * the first-copy overlay with its button. Every lookup is required, so a missing id or a view of
 * another class makes construction throw and leaves the activity only partly bound.
 */
package com.dravaza.magiccopy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, which requires the activity to have called
    // setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // vpHome must be a NonSwipeableViewPager in the layout. A plain ViewPager with this id would
    // fail the type check.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", NonSwipeableViewPager.class);
    target.tabProfile = Utils.findRequiredViewAsType(source, R.id.tabProfile, "field 'tabProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tvProfile, "field 'tvProfile'", TextView.class);
    target.tabClipboard = Utils.findRequiredViewAsType(source, R.id.tabClipboard, "field 'tabClipboard'", RelativeLayout.class);
    target.ivClipboard = Utils.findRequiredViewAsType(source, R.id.ivClipboard, "field 'ivClipboard'", ImageView.class);
    target.tvClipboard = Utils.findRequiredViewAsType(source, R.id.tvClipboard, "field 'tvClipboard'", TextView.class);
    target.tabCategories = Utils.findRequiredViewAsType(source, R.id.tabCategories, "field 'tabCategories'", RelativeLayout.class);
    target.ivCategories = Utils.findRequiredViewAsType(source, R.id.ivCategories, "field 'ivCategories'", ImageView.class);
    target.tvCategories = Utils.findRequiredViewAsType(source, R.id.tvCategories, "field 'tvCategories'", TextView.class);
    target.ivQuickNote = Utils.findRequiredViewAsType(source, R.id.ivQuickNote, "field 'ivQuickNote'", ImageView.class);
    target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", Button.class);
    // Fields are filled in this order, so if a lookup fails, the fields listed before it are
    // already set and the ones after it are still null.
    target.rlFirstCopy = Utils.findRequiredViewAsType(source, R.id.rlFirstCopy, "field 'rlFirstCopy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views. Code that runs after unbind, such as a late tab
    // click or reloadClips path that touches these views, would hit null.
    target.vpHome = null;
    target.tabProfile = null;
    target.ivProfile = null;
    target.tvProfile = null;
    target.tabClipboard = null;
    target.ivClipboard = null;
    target.tvClipboard = null;
    target.tabCategories = null;
    target.ivCategories = null;
    target.tvCategories = null;
    target.ivQuickNote = null;
    target.btnOkay = null;
    target.rlFirstCopy = null;
  }
}
