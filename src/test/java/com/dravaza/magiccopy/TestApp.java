package com.dravaza.magiccopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dravaza.magiccopy.activities.MainActivity;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Steps that the tests share: the app's own flows, run as a user runs them. */
public final class TestApp {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private TestApp() {}

    public static DatabaseReference db() {
        return FirebaseDatabase.getInstance().getReferenceFromUrl(BuildConfig.DATABASE_URL);
    }

    /** Signs up and in a new account with a fresh email, through the auth service. */
    public static FirebaseUser newSignedInUser() {
        String email = UUID.randomUUID() + "@test.example";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /** Starts the app at its launcher as a returning user would, and follows it to its next screen. */
    public static <T extends Activity> T launch(Class<T> expected) {
        return launchController(expected).get();
    }

    /** Opens the screen that from last started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return start(shadowOf(from).getNextStartedActivity(), expected).get();
    }

    public static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> expected) {
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        started.add(controller);
        return controller;
    }

    /**
     * Destroys what the test started, so that no page's timer or listener acts in a later test.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** The same start, kept as a controller to pause and resume. */
    public static <T extends Activity> ActivityController<T> launchController(Class<T> expected) {
        UserSession.getInstance().setHasSeenWelcomeGuide(true, RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return start(shadowOf(main).getNextStartedActivity(), expected);
    }

    /** Reads a node once, as the app's single value reads do. */
    public static DataSnapshot read(DatabaseReference node) {
        final DataSnapshot[] read = new DataSnapshot[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    public static DatabaseReference userClips() {
        return db().child("clips").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    /** Makes https links open in a browser activity, so the app's resolveActivity finds one. */
    public static void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    public static ClipboardItem clip(String text, String os, String category) {
        ClipboardItem item = new ClipboardItem();
        item.text = text;
        item.copied_os = os;
        item.copied_device_type = os;
        item.category = category;
        return item;
    }

    /** Stores a clip for the signed-in user, as another device would. */
    public static ClipboardItem seed(String text, String os, String category) {
        DatabaseReference clips = userClips();
        ClipboardItem item = clip(text, os, category);
        item.id = clips.push().getKey();
        clips.child(item.id).setValue(item);
        return item;
    }

    /** Lets real time pass for the app's timers while the main Looper keeps running. */
    public static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
