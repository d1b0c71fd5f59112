/*
 * Where a user who is not signed in starts: sign in with email and password, create an account
 * with a name as well, or open the password reset. A new account's name is written to users/<uid>.
 * After either, the user id is stored and the home screen opens as a new task.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.BuildConfig;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Both buttons end in the same AuthCompleteListener. The name it carries is the only thing that
 * tells a sign-up from a sign-in.
 */
public class LandingActivity extends BaseActivity {

    @BindView(R.id.etName) AppCompatEditText etName;
    @BindView(R.id.etEmail) AppCompatEditText etEmail;
    @BindView(R.id.etPassword) AppCompatEditText etPassword;
    @BindView(R.id.btnSignIn) Button btnSignIn;
    @BindView(R.id.btnSignUp) Button btnSignUp;
    @BindView(R.id.tvForgotPassword) TextView tvForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        // Binding must follow setContentView, because the ids are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setEvents();
    }

    private void setEvents() {
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = etEmail.getText().toString().trim();
                // Unlike the email, the password is not trimmed, so its leading and trailing
                // spaces count.
                String password = etPassword.getText().toString();

                // Both fields are required. When either is missing, one toast shows and no request
                // is made.
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LandingActivity.this, "Enter your email and password", Toast.LENGTH_LONG).show();
                    return;
                }

                // A null name marks a sign-in, so the listener writes no users node.
                FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(new AuthCompleteListener(null));
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String password = etPassword.getText().toString();

                // Sign-up needs all three fields. The name is checked after trimming, so a name of
                // spaces is rejected.
                if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LandingActivity.this, "Enter your name, email and password", Toast.LENGTH_LONG).show();
                    return;
                }

                // The name is written by the listener and not here, because the node's key is the
                // uid that exists only once the account has been created.
                FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener(new AuthCompleteListener(name));
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LandingActivity.this, ForgotPasswordActivity.class));
            }
        });
    }

    /**
     * Ends a sign-in, or a sign-up when a name is given: the new account's name is stored first.
     * A failure shows the service's message and opens nothing.
     */
    private class AuthCompleteListener implements OnCompleteListener<AuthResult> {
        /**
         * Null for a sign-in; otherwise the trimmed, non-empty name checked in the sign-up
         * handler.
         */
        private final String name;

        AuthCompleteListener(String name) {
            this.name = name;
        }

        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            if (!task.isSuccessful()) {
                // On failure the screen stays as it is, with the fields still filled, so the user
                // can correct them and retry.
                Toast.makeText(LandingActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            // On success the result carries the user whose uid keys both the users node and the
            // session.
            FirebaseUser firebaseUser = task.getResult().getUser();

            if (name != null) {
                User user = new User();
                user.id = firebaseUser.getUid();
                user.name = name;
                // The write is not awaited, so the home screen opens while it may still be
                // pending; the stored node holds the user's id and name.
                FirebaseDatabase.getInstance().getReferenceFromUrl(BuildConfig.DATABASE_URL)
                        .child("users").child(user.id).setValue(user);
            }

            // The id is set before the home screen starts.
            UserSession.getInstance().setUserId(firebaseUser, LandingActivity.this);

            Intent intent = new Intent(LandingActivity.this, HomeActivity.class);
            // CLEAR_TASK with NEW_TASK drops this screen and any below it, so Back from the home
            // screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
