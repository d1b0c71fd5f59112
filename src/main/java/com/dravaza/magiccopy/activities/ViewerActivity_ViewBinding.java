/*
 * Fills ViewerActivity's back row, text field and save button from a root view and clears them on
 * unbind. Each lookup throws if the id is missing or its view has another type.
 */
package com.dravaza.magiccopy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class ViewerActivity_ViewBinding implements Unbinder {
  private ViewerActivity target;

  @UiThread
  public ViewerActivity_ViewBinding(ViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewerActivity_ViewBinding(ViewerActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.etClipText = Utils.findRequiredViewAsType(source, R.id.etClipText, "field 'etClipText'", AppCompatEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.etClipText = null;
    target.btnSave = null;
  }
}
