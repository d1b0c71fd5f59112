package com.dravaza.magiccopy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravaza.magiccopy.TestApp;
import com.dravaza.magiccopy.helpers.UserSession;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    @Test
    public void launcherRoutesByGuideAndSignIn() {
        FirebaseAuth.getInstance().signOut();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(guide.getBooleanExtra("IS_LOGGED_IN", true));
        assertTrue(first.isFinishing());

        TestApp.launch(LandingActivity.class);

        FirebaseUser user = TestApp.newSignedInUser();
        TestApp.launch(HomeActivity.class);
        assertEquals(user.getUid(), UserSession.getInstance().getUserId());
    }
}
