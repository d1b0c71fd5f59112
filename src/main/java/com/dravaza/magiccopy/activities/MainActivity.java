/*
 * The launcher: routes a first run to the welcome guide, a signed-in user to the home screen and
 * anyone else to the landing screen, then finishes. UserSession keeps the user id in memory only,
 * so every start sets it again before the home screen opens.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dravaza.magiccopy.helpers.UserSession;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Intent intent;

        if (!UserSession.getInstance().getHasSeenWelcomeGuide(this)) {
            intent = new Intent(this, GuideActivity.class);
            // GuideActivity reads its extras without a null check, so the flag is always sent.
            intent.putExtra("IS_LOGGED_IN", false);
        }
        else if (user != null) {
            UserSession.getInstance().setUserId(user, this);
            intent = new Intent(this, HomeActivity.class);
        }
        else {
            intent = new Intent(this, LandingActivity.class);
        }

        startActivity(intent);
        finish();
    }
}
