/*
 * Checks the ways a user reaches the home screen: launcher routing, the four-page guide, sign-in,
 * sign-up, password reset, and sending a signed-out user back to the start. signOut runs before
 * each test so it starts with nobody signed in. JUnit builds a new instance per test, so each test
 * gets its own random email. Robolectric only records started intents, so tests either check the
 * recorded intent or start the next screen through TestApp.
 */
package com.dravaza.magiccopy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dravaza.magiccopy.TestApp;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    /**
     * One random address per test instance. Within signUpStoresTheNameAndRefusesATakenEmail the
     * same address is used twice on purpose, to reach the taken-email case.
     */
    private final String email = UUID.randomUUID() + "@test.example";

    @Before
    public void signOut() {
        // MainActivity and HomeActivity both route on the current user, so each test starts signed
        // out.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void closeScreens() {
        TestApp.closeAll();
    }

    @Test
    public void launcherRoutesByGuideAndSignIn() {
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

    @Test
    public void guideWalksFourPagesThenLandsOrCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaching the guide through MainActivity gives it IS_LOGGED_IN false, so its action bar
        // is hidden.
        GuideActivity guide = TestApp.next(main, GuideActivity.class);
        assertEquals(View.GONE, guide.rlActionBar.getVisibility());
        assertEquals(4, guide.vpHome.getAdapter().getCount());

        // Continue on pages 0 to 2 only advances, to pages 1, 2 and 3. The seen flag is set only
        // by Continue on the last page, which then leads to LandingActivity.
        for (int page = 1; page <= 3; page++) {
            guide.btnContinue.performClick();
            assertEquals(page, guide.vpHome.getCurrentItem());
        }
        assertFalse(UserSession.getInstance().getHasSeenWelcomeGuide(guide));
        guide.btnContinue.performClick();
        assertTrue(UserSession.getInstance().getHasSeenWelcomeGuide(guide));
        TestApp.next(guide, LandingActivity.class);

        // Opened again from the profile by a signed-in user: the last page only closes it.
        Intent again = new Intent(guide, GuideActivity.class).putExtra("IS_LOGGED_IN", true);
        // Built directly with IS_LOGGED_IN true and moved to page 3, the last page. Continue there
        // finishes the guide and starts nothing.
        GuideActivity fromProfile = Robolectric.buildActivity(GuideActivity.class, again).setup().get();
        fromProfile.vpHome.setCurrentItem(3);
        fromProfile.btnContinue.performClick();
        assertTrue(fromProfile.isFinishing());
        assertNull(shadowOf(fromProfile).getNextStartedActivity());

        GuideActivity backed = Robolectric.buildActivity(GuideActivity.class, again).setup().get();
        // With IS_LOGGED_IN true the action bar shows, and its back control finishes the guide.
        assertEquals(View.VISIBLE, backed.rlActionBar.getVisibility());
        backed.rlBack.performClick();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void signInNeedsBothFieldsAndTheRightPassword() {
        // createAccount leaves the new user signed in, so the test signs out before the landing
        // screen opens.
        FirebaseUser user = createAccount();
        FirebaseAuth.getInstance().signOut();
        LandingActivity landing = TestApp.launch(LandingActivity.class);

        landing.etEmail.setText(email);
        // An email without a password is refused with a toast.
        landing.btnSignIn.performClick();
        TestApp.idle();
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());

        landing.etPassword.setText("wrong");
        landing.btnSignIn.performClick();
        TestApp.idle();
        assertEquals("The email or the password is wrong.", ShadowToast.getTextOfLatestToast());
        // A wrong password starts nothing and leaves nobody signed in.
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        landing.etPassword.setText("secret1");
        landing.btnSignIn.performClick();
        TestApp.idle();
        Intent home = shadowOf(landing).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A correct sign-in restarts at HomeActivity in a new task. It stores the uid in
        // UserSession and under USER_ID in the MCSP preferences, then finishes the landing screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertEquals(user.getUid(), UserSession.getInstance().getUserId());
        assertEquals(user.getUid(), landing.getSharedPreferences("MCSP", Context.MODE_PRIVATE).getString("USER_ID", null));
        assertTrue(landing.isFinishing());
    }

    @Test
    public void signUpStoresTheNameAndRefusesATakenEmail() {
        LandingActivity landing = signUp("Ada", "secret1");
        TestApp.next(landing, HomeActivity.class);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, UserSession.getInstance().getUserId());
        User stored = TestApp.read(TestApp.db().child("users").child(uid)).getValue(User.class);
        assertEquals("Ada", stored.name);
        assertEquals(uid, stored.id);

        FirebaseAuth.getInstance().signOut();
        LandingActivity second = signUp("Bob", "other12");
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void resetPasswordSendsToAKnownEmailOnly() {
        createAccount();
        FirebaseAuth.getInstance().signOut();
        LandingActivity landing = TestApp.launch(LandingActivity.class);
        landing.tvForgotPassword.performClick();
        ForgotPasswordActivity reset = TestApp.next(landing, ForgotPasswordActivity.class);

        reset.btnContinue.performClick();
        TestApp.idle();
        assertNotNull(reset.etEmail.getError());
        assertEquals(View.GONE, reset.rlEmailSent.getVisibility());

        reset.etEmail.setText("nobody@test.example");
        reset.btnContinue.performClick();
        TestApp.idle();
        assertEquals(View.GONE, reset.rlEmailSent.getVisibility());
        assertEquals("There is no account with this email address.", ShadowToast.getTextOfLatestToast());

        reset.etEmail.setText(email);
        reset.btnContinue.performClick();
        TestApp.idle();
        assertEquals(View.VISIBLE, reset.rlEmailSent.getVisibility());
        assertEquals(View.GONE, reset.llProgressing.getVisibility());
        assertEquals(View.VISIBLE, reset.llSuccess.getVisibility());
        TestApp.waitFor(300);
        // The animation loads off the main thread, then plays.
        assertTrue(reset.lottieEmailSent.getProgress() > 0);
        reset.btnOkay.performClick();
        assertTrue(reset.isFinishing());

        // The reset screen can be opened again from the same landing screen, and its back control
        // finishes it.
        landing.tvForgotPassword.performClick();
        ForgotPasswordActivity backed = TestApp.next(landing, ForgotPasswordActivity.class);
        backed.rlBack.performClick();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void homeWithNobodySignedInGoesBackToTheStart() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("USER_ID", "stale").commit();
        HomeActivity home = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class), HomeActivity.class).get();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains("USER_ID"));
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags());
        assertTrue(home.isFinishing());
    }

    /**
     * Fills a new landing screen with the name, this test's email and the password, then taps sign
     * up. It idles so the next screen or the error toast is ready for the caller.
     */
    private LandingActivity signUp(String name, String password) {
        LandingActivity landing = TestApp.launch(LandingActivity.class);
        landing.etName.setText(name);
        landing.etEmail.setText(email);
        landing.etPassword.setText(password);
        landing.btnSignUp.performClick();
        TestApp.idle();
        return landing;
    }

    /**
     * Creates the account with the password secret1, which the sign-in and reset tests type later.
     * It returns the user that is current right after the call.
     */
    private FirebaseUser createAccount() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        return FirebaseAuth.getInstance().getCurrentUser();
    }
}
