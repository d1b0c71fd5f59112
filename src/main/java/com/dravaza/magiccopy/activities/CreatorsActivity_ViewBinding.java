/*
 * Fills CreatorsActivity's view fields by looking up each id in a root view and clears them again
 * on unbind. findRequiredViewAsType throws if an id is missing from the layout or its view has a
 * different type, so the layout and the field types must change together.
 */
package com.dravaza.magiccopy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class CreatorsActivity_ViewBinding implements Unbinder {
  private CreatorsActivity target;

  @UiThread
  public CreatorsActivity_ViewBinding(CreatorsActivity target) {
    // Uses the window's decor view as the root for the lookups, so this constructor only works
    // after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatorsActivity_ViewBinding(CreatorsActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.btnCoffee = Utils.findRequiredViewAsType(source, R.id.btnCoffee, "field 'btnCoffee'", Button.class);
    // The field llCreatorOne comes from id llDinuka. If either the field or the id is renamed,
    // this pair must be renamed too.
    target.llCreatorOne = Utils.findRequiredViewAsType(source, R.id.llDinuka, "field 'llCreatorOne'", LinearLayout.class);
    target.llCreatorTwo = Utils.findRequiredViewAsType(source, R.id.llShehan, "field 'llCreatorTwo'", LinearLayout.class);
    target.llCreatorThree = Utils.findRequiredViewAsType(source, R.id.llNuwan, "field 'llCreatorThree'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatorsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.btnCoffee = null;
    target.llCreatorOne = null;
    target.llCreatorTwo = null;
    target.llCreatorThree = null;
  }
}
