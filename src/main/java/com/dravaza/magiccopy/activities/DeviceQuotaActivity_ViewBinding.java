/*
 * Fills DeviceQuotaActivity's subtitle and continue-button fields from a root view and clears them
 * on unbind. Each lookup throws if the id is missing or the view is not of the stated type.
 */
package com.dravaza.magiccopy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class DeviceQuotaActivity_ViewBinding implements Unbinder {
  private DeviceQuotaActivity target;

  @UiThread
  public DeviceQuotaActivity_ViewBinding(DeviceQuotaActivity target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceQuotaActivity_ViewBinding(DeviceQuotaActivity target, View source) {
    this.target = target;

    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceQuotaActivity target = this.target;
    // A repeated unbind fails fast, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.btnContinue = null;
  }
}
