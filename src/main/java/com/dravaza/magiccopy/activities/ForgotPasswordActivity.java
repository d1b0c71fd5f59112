/*
 * Sends a password reset email. While the request runs, the sent panel shows its progress; on
 * success it shows the sent message with its animation, and on failure it hides again and the
 * service's message shows. The back row and Okay close the screen.
 */
package com.dravaza.magiccopy.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dravaza.magiccopy.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Fields stay null until onCreate binds them; every click handler set in setEvents relies on that
 * binding having run first.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.rlBack) RelativeLayout rlBack;
    @BindView(R.id.btnContinue) Button btnContinue;
    @BindView(R.id.btnOkay) Button btnOkay;
    @BindView(R.id.etEmail) AppCompatEditText etEmail;
    /**
     * The sent panel is shown as a whole, while llProgressing and llSuccess switch between the
     * request's running and finished states.
     */
    @BindView(R.id.rlEmailSent) RelativeLayout rlEmailSent;
    @BindView(R.id.llProgressing) LinearLayout llProgressing;
    @BindView(R.id.llSuccess) LinearLayout llSuccess;
    @BindView(R.id.lottieEmailSent) LottieAnimationView lottieEmailSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the layout
        // just inflated.
        ButterKnife.bind(this);

        // The action bar is null when the theme has none, so it is hidden only when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a field of only spaces counts as empty, and the trimmed address is
                // the one sent.
                String email = etEmail.getText().toString().trim();

                // With no email, the field shows an error and no request starts.
                if (email.isEmpty()) {
                    etEmail.setError("Enter your email");
                    return;
                }

                // The progress state is set on every tap, so a retry after a failure starts again
                // from progress and not from an earlier success.
                rlEmailSent.setVisibility(View.VISIBLE);
                llProgressing.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);

                // The completion listener is added without an executor, so it runs on the main
                // thread and may touch the views.
                FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            llProgressing.setVisibility(View.GONE);
                            llSuccess.setVisibility(View.VISIBLE);
                            lottieEmailSent.playAnimation();
                        } else {
                            // On failure the whole panel is hidden again so the form can be used
                            // for another try.
                            rlEmailSent.setVisibility(View.GONE);
                            Toast.makeText(ForgotPasswordActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
