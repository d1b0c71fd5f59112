/*
 * Fills ForgotPasswordActivity's eight view fields from one root view and clears them all on
 * unbind. The fields cover the back row, the two buttons, the email field, the sent-email panel,
 * the progress and success layouts and a Lottie animation. Every lookup is required, so a layout
 * without one of these ids, or with a view of a different class, makes binding throw before the
 * activity can use any field.
 */
package com.dravaza.magiccopy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravaza.magiccopy.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, so this constructor is only valid after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", Button.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.rlEmailSent = Utils.findRequiredViewAsType(source, R.id.rlEmailSent, "field 'rlEmailSent'", RelativeLayout.class);
    target.llProgressing = Utils.findRequiredViewAsType(source, R.id.llProgressing, "field 'llProgressing'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
    // lottieEmailSent must be a LottieAnimationView in the layout; a plain view with the same id
    // fails the type check.
    target.lottieEmailSent = Utils.findRequiredViewAsType(source, R.id.lottieEmailSent, "field 'lottieEmailSent'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Rejects a second unbind. Clearing this.target first means that after one call every later
    // call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views, so any code that
    // touches them after unbind gets a NullPointerException.
    target.rlBack = null;
    target.btnContinue = null;
    target.btnOkay = null;
    target.etEmail = null;
    target.rlEmailSent = null;
    target.llProgressing = null;
    target.llSuccess = null;
    target.lottieEmailSent = null;
  }
}
