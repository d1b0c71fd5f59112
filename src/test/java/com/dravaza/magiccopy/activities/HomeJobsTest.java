/*
 * Drives the signed-in home screen under Robolectric and checks what it does: the clip list,
 * saving the system clipboard text, the per-clip option sheet, swipe delete, quick notes, tab
 * switching, category pages, the profile rows, and pages that are detached, reattached or
 * recreated. Tests seed clips through TestApp before calling openHome, so the clips are part of
 * the first load that the assertions wait for. Most tests check two sides of the same change.
 * storedClips reads the database, while texts, clipList and fragment read the views. signIn runs
 * before each test and closeAll after it.
 */
package com.dravaza.magiccopy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.TestApp;
import com.dravaza.magiccopy.fragments.ClipboardFragment;
import com.dravaza.magiccopy.fragments.ProfileFragment;
import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;
import com.dravaza.magiccopy.fragments.SmartClipboardFragment;
import com.dravaza.magiccopy.fragments.SmartFoldersFragment;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.dravaza.magiccopy.models.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric runs activities, fragments, the clipboard service and toasts in the JVM. shadowOf
 * reads started intents, dialogs and the resource ids that drawables were made from.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** Past the clip list's first load (2 s) and its 600 ms view check. */
    private static final long LOADED = 3200;

    /**
     * The system clipboard service. Tests write to it to feed the home screen and read it back
     * after the Copy option.
     */
    private ClipboardManager clipboard;
    /**
     * The user signed in before each test. The profile test writes a User record under this user's
     * uid.
     */
    private FirebaseUser user;
    /**
     * Set by openHome. It is reassigned after recreate, because the controller then holds a new
     * activity instance. Every helper finds fragments and views through it.
     */
    private HomeActivity home;

    @Before
    public void signIn() {
        clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Cleared before launch so that a clip left by an earlier test is not saved as this test's
        // first copy. Only the clipboard test puts text here itself.
        clipboard.clearPrimaryClip();
        // The user must be signed in before launch. With nobody signed in, the home screen returns
        // to MainActivity, as StartAndAccountTest checks.
        user = TestApp.newSignedInUser();
    }

    /**
     * Launches the home screen, keeps the activity in home, and waits LOADED ms so that assertions
     * see the finished first load. It returns the controller for tests that pause, resume or
     * recreate the screen.
     */
    private ActivityController<HomeActivity> openHome() {
        ActivityController<HomeActivity> controller = TestApp.launchController(HomeActivity.class);
        home = controller.get();
        TestApp.waitFor(LOADED);
        return controller;
    }

    @After
    public void closeScreens() {
        TestApp.closeAll();
    }

    /**
     * Position 0 of the list is a header row, which texts skips, so the newest clip sits at
     * position 1. Seeded as first then second, the clips are listed as second then first.
     */
    @Test
    public void clipListShowsTheUsersClipsNewestFirstWithTheirSource() {
        TestApp.seed("first", "Windows", "");
        TestApp.seed("second", "IOS", "");

        openHome();

        View page = fragment(ClipboardFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llClips).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llLoadingClips).getVisibility());
        RecyclerView list = clipList();
        assertEquals(Arrays.asList("second", "first"), texts(list));
        View newest = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Copied via IOS", ((TextView) newest.findViewById(R.id.tvClipboardSource)).getText().toString());
        // For a clip seeded with the OS value IOS, the platform icon and the round background
        // behind it must both be the iOS resources.
        assertEquals(R.drawable.ic_ios, drawableOf((ImageView) newest.findViewById(R.id.ivClipboardPlatform)));
        assertEquals(R.drawable.circle_ios, shadowOf(newest.findViewById(R.id.rlPlatform).getBackground()).getCreatedFromResId());
    }

    /**
     * The text is put on the system clipboard before launch, so the home screen finds it on start.
     * It stores the text as a clip copied on this Android device.
     */
    @Test
    public void systemClipboardTextIsSavedOnceAndTheFirstCopyIsAnnounced() {
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "hello"));
        ActivityController<HomeActivity> controller = openHome();

        List<ClipboardItem> stored = storedClips();
        assertEquals(1, stored.size());
        ClipboardItem saved = stored.get(0);
        assertEquals("hello", saved.text);
        assertEquals("Android", saved.copied_os);
        assertEquals("Android", saved.copied_device_type);
        // Both copy times must be filled in, but their exact values are not checked.
        assertTrue(saved.copied_at_timestamp > 0);
        assertFalse(saved.copied_at.isEmpty());
        assertEquals(Arrays.asList("hello"), texts(clipList()));
        // The first-copy overlay stays visible until btnOkay hides it.
        assertEquals(View.VISIBLE, home.rlFirstCopy.getVisibility());
        home.btnOkay.performClick();
        assertEquals(View.GONE, home.rlFirstCopy.getVisibility());

        // Coming back with the same text saves nothing; new text is saved, with no overlay.
        controller.pause().resume();
        // Pausing and resuming makes the screen look at the clipboard again. The short wait lets
        // any save and reload finish before the count is read.
        TestApp.waitFor(100);
        assertEquals(1, storedClips().size());
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "world"));
        controller.pause().resume();
        TestApp.waitFor(100);
        // The new text "world" is listed above "hello", newest first.
        assertEquals(Arrays.asList("world", "hello"), texts(clipList()));
        assertEquals(2, storedClips().size());
        assertEquals(View.GONE, home.rlFirstCopy.getVisibility());
    }

    /**
     * chooseOption reopens the sheet from the first clip each time, so Copy, Share, View and
     * Delete act in turn on the same seeded clip.
     */
    @Test
    public void clipOptionsCopyViewShareAndDelete() {
        ClipboardItem clip = TestApp.seed("alpha@example.org", "Windows", "emails");
        openHome();

        Dialog sheet = chooseOption("Copy");
        // Copy puts the clip text back on the system clipboard, shows a toast and closes the
        // sheet.
        assertEquals("alpha@example.org", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied!", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        chooseOption("Share");
        // Share is wrapped in a chooser. The inner SEND intent carries the clip text as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("alpha@example.org", share.getStringExtra(Intent.EXTRA_TEXT));

        // View opens the viewer; its saved text reaches the database, the category stays.
        chooseOption("View");
        // View starts the viewer for a result. Robolectric only records started intents, so the
        // test launches ViewerActivity itself from that same intent.
        Intent viewing = shadowOf(home).getNextStartedActivityForResult().intent;
        ViewerActivity viewer = TestApp.start(viewing, ViewerActivity.class).get();
        assertEquals("alpha@example.org", viewer.etClipText.getText().toString());
        viewer.etClipText.setText("beta@example.org");
        viewer.btnSave.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
        // The clip is read straight from the database by its id, so the check covers the viewer's
        // own write and not just the list.
        ClipboardItem edited = TestApp.read(TestApp.userClips().child(clip.id)).getValue(ClipboardItem.class);
        assertEquals("beta@example.org", edited.text);
        assertEquals("emails", edited.category);
        // Hands RESULT_OK back to home as the viewer would. After idling, the list is expected to
        // show the edited text.
        shadowOf(home).receiveResult(viewing, Activity.RESULT_OK, null);
        TestApp.idle();
        assertEquals(Arrays.asList("beta@example.org"), texts(clipList()));

        // Delete must remove the clip from both the database and the list, then report it in a
        // snackbar.
        chooseOption("Delete");
        TestApp.idle();
        assertTrue(storedClips().isEmpty());
        assertTrue(texts(clipList()).isEmpty());
        assertEquals("Removed clip from clipboard!", snackbarText());
    }

    /**
     * Fakes a left swipe on the row at position 1, the newest clip "swipe me", using touch events
     * built by hand and sent to the list.
     */
    @Test
    public void swipingAClipLeftDeletesIt() {
        TestApp.seed("keep", "Windows", "");
        TestApp.seed("swipe me", "Windows", "");
        openHome();

        RecyclerView list = clipList();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // Every event uses the row's vertical middle, so all of them stay on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        float width = list.getWidth();
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width - 5, y, 0));
        // Ten moves 10 ms apart, each width/10 further left, carry x from width - 5 to -5. With a
        // width of 480, x goes 475, 427, 379 and so on down to -5.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, width - 5 - step * width / 10, y, 0));
        }
        // Lifts the finger at x = 0, 110 ms after the touch began, which ends the swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // The wait lets the removal finish before the list and the database are read.
        TestApp.waitFor(600);

        assertEquals(Arrays.asList("keep"), texts(list));
        List<ClipboardItem> stored = storedClips();
        assertEquals(1, stored.size());
        assertEquals("keep", stored.get(0).text);
        assertEquals("Removed clip from clipboard!", snackbarText());
    }

    @Test
    public void quickNoteIsSavedAsAClipAndAnEmptyOneIsRefused() {
        openHome();
        // With no clips, the empty state shows and the loading state is hidden.
        assertEquals(View.VISIBLE, fragment(ClipboardFragment.class).getView().findViewById(R.id.llNoClips).getVisibility());
        assertEquals(View.GONE, fragment(ClipboardFragment.class).getView().findViewById(R.id.llLoadingClips).getVisibility());

        home.ivQuickNote.performClick();
        // The quick note opens ViewerActivity for a result with empty text. As with View, the test
        // starts it from the recorded intent.
        Intent note = shadowOf(home).getNextStartedActivityForResult().intent;
        ViewerActivity viewer = TestApp.start(note, ViewerActivity.class).get();
        assertEquals("", viewer.etClipText.getText().toString());
        // Saving empty text is refused. A toast appears, the viewer stays open and nothing is
        // stored.
        viewer.btnSave.performClick();
        assertEquals("Write something to save", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());
        assertTrue(storedClips().isEmpty());

        viewer.etClipText.setText("buy milk");
        viewer.btnSave.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
        ClipboardItem saved = storedClips().get(0);
        assertEquals("buy milk", saved.text);
        // A note is stored like a copy, with this device's OS.
        assertEquals("Android", saved.copied_os);

        shadowOf(home).receiveResult(note, Activity.RESULT_OK, null);
        TestApp.idle();
        assertEquals(Arrays.asList("buy milk"), texts(clipList()));
        // After the reload, a clip from another device is listed once, not once per load.
        TestApp.seed("from laptop", "OSX", "");
        TestApp.idle();
        assertEquals(Arrays.asList("from laptop", "buy milk"), texts(clipList()));

        // Starts a second viewer from the same intent and leaves through rlBack. That cancels, so
        // the typed text is not stored and the count stays at 2.
        ViewerActivity backed = TestApp.start(note, ViewerActivity.class).get();
        backed.etClipText.setText("not kept");
        backed.rlBack.performClick();
        assertTrue(backed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backed).getResultCode());
        assertEquals(2, storedClips().size());
    }

    /**
     * Each tab click moves the pager to its page. The chosen tab gets its full icon and the
     * colorPrimaryDark label colour, and the others turn grey.
     */
    @Test
    public void tabsSwitchPagesAndHighlightTheChosenOne() {
        openHome();
        // The colours are read from resources, so the checks follow whatever values the app
        // defines.
        int on = home.getResources().getColor(R.color.colorPrimaryDark);
        int off = home.getResources().getColor(R.color.grey_off);

        home.tabCategories.performClick();
        TestApp.idle();
        assertEquals(1, home.vpHome.getCurrentItem());
        assertTrue(fragment(SmartCategoriesFragment.class).isVisible());
        assertEquals(R.drawable.ic_category, drawableOf(home.ivCategories));
        assertEquals(R.drawable.ic_clipboard_grey, drawableOf(home.ivClipboard));
        assertEquals(on, home.tvCategories.getCurrentTextColor());
        assertEquals(off, home.tvClipboard.getCurrentTextColor());

        home.tabProfile.performClick();
        TestApp.idle();
        assertEquals(2, home.vpHome.getCurrentItem());
        assertTrue(fragment(ProfileFragment.class).isVisible());
        assertEquals(R.drawable.ic_user, drawableOf(home.ivProfile));
        assertEquals(on, home.tvProfile.getCurrentTextColor());
        assertEquals(off, home.tvCategories.getCurrentTextColor());

        // There is no idle here because the page index and the highlight are already set when
        // performClick returns.
        home.tabClipboard.performClick();
        assertEquals(0, home.vpHome.getCurrentItem());
        assertEquals(R.drawable.ic_clipboard, drawableOf(home.ivClipboard));
        assertEquals(R.drawable.ic_user_grey, drawableOf(home.ivProfile));
        assertEquals(on, home.tvClipboard.getCurrentTextColor());
    }

    /**
     * Seeds one clip in emails and one in code, then checks that the Emails folder lists only the
     * emails clip.
     */
    @Test
    public void categoryListsOnlyItsOwnClips() {
        TestApp.seed("ada@example.org", "Windows", "emails");
        TestApp.seed("int x = 1;", "OSX", "code");
        openHome();
        home.tabCategories.performClick();
        TestApp.idle();

        RecyclerView categories = fragment(SmartFoldersFragment.class).getView().findViewById(R.id.rvCategories);
        // The list is laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        layout(categories);
        // The folder list has nine entries, and position 2 must be Emails with its email icon.
        assertEquals(9, categories.getAdapter().getItemCount());
        View emails = categories.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Emails", ((TextView) emails.findViewById(R.id.tvCategoryName)).getText().toString());
        assertEquals(R.drawable.ic_email, drawableOf((ImageView) emails.findViewById(R.id.ivCategoryIcon)));

        View page = openCategory(categories, 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llClips).getVisibility());
        assertEquals(Arrays.asList("ada@example.org"), texts((RecyclerView) page.findViewById(R.id.rvClipboard)));

        // Back on the clip page returns the nested pager to page 0, the folder list.
        page.findViewById(R.id.rlBack).performClick();
        assertEquals(0, ((android.support.v4.view.ViewPager) fragment(SmartCategoriesFragment.class).getView()).getCurrentItem());

        // Opened a second time, a new matching clip is listed once.
        openCategory(categories, 2);
        // This clip is seeded while the reopened category page is showing. It must appear once,
        // above the older one.
        TestApp.seed("grace@example.org", "IOS", "emails");
        TestApp.idle();
        assertEquals(Arrays.asList("grace@example.org", "ada@example.org"), texts((RecyclerView) page.findViewById(R.id.rvClipboard)));
    }

    @Test
    public void aCategoryOfAUserWithNoClipsShowsItsEmptyState() {
        openHome();
        home.tabCategories.performClick();
        TestApp.idle();

        View page = openCategory((RecyclerView) fragment(SmartFoldersFragment.class).getView().findViewById(R.id.rvCategories), 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llNoClips).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llLoadingClips).getVisibility());
    }

    @Test
    public void pagesRebuiltInTheirHostListEachCategoryOnceAndStopPollingWhileGone() throws InterruptedException {
        openHome();
        home.tabCategories.performClick();
        TestApp.idle();
        Fragment clips = fragment(ClipboardFragment.class);
        Fragment categories = fragment(SmartCategoriesFragment.class);

        // commitNow applies the detach at once, so the views are gone before the wait starts.
        home.getSupportFragmentManager().beginTransaction().detach(clips).detach(categories).commitNow();
        TestApp.waitFor(100);
        // Waits 1.3 s of real time on top of the simulated 100 ms. The assertion then requires the
        // main looper to be idle, so a page without a view must stop posting its view checks.
        Thread.sleep(1300);
        assertTrue("a page without a view still posts its view checks", shadowOf(Looper.getMainLooper()).isIdle());

        home.getSupportFragmentManager().beginTransaction().attach(clips).attach(categories).commitNow();
        // 700 ms covers the 600 ms view check that follows the reattach.
        TestApp.waitFor(700);
        assertEquals(View.VISIBLE, clips.getView().findViewById(R.id.llNoClips).getVisibility());
        RecyclerView list = fragment(SmartFoldersFragment.class).getView().findViewById(R.id.rvCategories);
        layout(list);
        // There are still nine categories, so the rebuilt folder list has not added its entries a
        // second time.
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void homeRecreatedByTheSystemStillOpensCategoriesAndReloadsClips() {
        TestApp.seed("ada@example.org", "Windows", "emails");
        ActivityController<HomeActivity> controller = openHome();
        controller.recreate();
        home = controller.get();
        TestApp.waitFor(LOADED);
        home.tabCategories.performClick();
        TestApp.idle();

        View page = openCategory((RecyclerView) fragment(SmartFoldersFragment.class).getView().findViewById(R.id.rvCategories), 2);
        assertEquals(Arrays.asList("ada@example.org"), texts((RecyclerView) page.findViewById(R.id.rvClipboard)));

        home.tabProfile.performClick();
        TestApp.idle();
        // Clear all on the profile page must also empty the clip list on the first tab.
        fragment(ProfileFragment.class).getView().findViewById(R.id.rowClearAll).performClick();
        TestApp.idle();
        home.tabClipboard.performClick();
        TestApp.idle();
        assertTrue(texts(clipList()).isEmpty());
    }

    @Test
    public void profileShowsTheUserAndItsRowsAct() {
        User profile = new User();
        profile.id = user.getUid();
        profile.name = "Ada";
        TestApp.db().child("users").child(user.getUid()).setValue(profile);
        TestApp.seed("old clip", "Windows", "");
        TestApp.installBrowser();
        openHome();
        home.tabProfile.performClick();
        TestApp.idle();

        View page = fragment(ProfileFragment.class).getView();
        assertEquals("Ada", ((TextView) page.findViewById(R.id.tvUserName)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tvVersion)).getText().toString().contains("1.1.10"));

        page.findViewById(R.id.rowDonate).performClick();
        assertEquals(CreatorsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.rowTellAFriend).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        page.findViewById(R.id.rowTerms).performClick();
        Intent terms = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https", terms.getData().getScheme());

        page.findViewById(R.id.rowGuide).performClick();
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide gets IS_LOGGED_IN true, so its last page only closes it, as
        // StartAndAccountTest checks.
        assertTrue(guide.getBooleanExtra("IS_LOGGED_IN", false));

        page.findViewById(R.id.rowClearAll).performClick();
        TestApp.idle();
        assertTrue(storedClips().isEmpty());
        home.tabClipboard.performClick();
        TestApp.idle();
        assertTrue(texts(clipList()).isEmpty());
        home.tabProfile.performClick();

        // page is the profile view looked up before the tab switches, reused here for the logout
        // row.
        page.findViewById(R.id.rowLogout).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // Logout signs the user out and restarts at MainActivity in a new task, with the old task
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags());
    }

    /**
     * Walks the fragments breadth first, starting with the activity's fragments. Child fragments
     * are appended to the list while it is walked, so nested pages are found too. It returns the
     * first instance of type and fails the test if there is none.
     */
    private <F extends Fragment> F fragment(Class<F> type) {
        // A copy, so that appending children leaves the manager's own list untouched.
        List<Fragment> fragments = new ArrayList<>(home.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The clip list on the first tab's ClipboardFragment.
     */
    private RecyclerView clipList() {
        return fragment(ClipboardFragment.class).getView().findViewById(R.id.rvClipboard);
    }

    /**
     * Taps the category at position, waits for its clip page, and checks that the nested pager
     * moved to page 1 before returning that page's view. With no clips the wait needed is 500 +
     * 2000 + 600 = 3100 ms, inside the 3600 ms used.
     */
    private View openCategory(RecyclerView categories, int position) {
        categories.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap opens the list after 500 ms; loading ends 800 ms after the last clip arrives, or
        // after 2 s when none does, and the views follow within 600 ms.
        TestApp.waitFor(3600);
        assertEquals(1, ((android.support.v4.view.ViewPager) fragment(SmartCategoriesFragment.class).getView()).getCurrentItem());
        return fragment(SmartClipboardFragment.class).getView();
    }

    /** Taps the first clip, then the sheet menu's option of that title. */
    private Dialog chooseOption(String title) {
        RecyclerView list = clipList();
        // The list is laid out so the holder at position 1 exists. That position is the first clip
        // below the header.
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<TextView> rows = new ArrayList<>();
        // Walks the sheet's whole view tree, so the option's text is found wherever the menu
        // places it.
        collectTexts(sheet.getWindow().getDecorView(), rows);
        for (TextView row : rows) {
            if (row.getText().toString().equals(title)) {
                row.performClick();
                // Idles so the option's work, such as a database delete, is done before the caller
                // checks it. The sheet is returned so the caller can check whether it closed.
                TestApp.idle();
                return sheet;
            }
        }
        throw new AssertionError("no option " + title);
    }

    /**
     * Collects every TextView under view, depth first. A Button counts too, since it extends
     * TextView. The children of a TextView are not visited, because it is not a ViewGroup.
     */
    private static void collectTexts(View view, List<TextView> into) {
        if (view instanceof TextView) {
            into.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private String snackbarText() {
        // Reads the design library's snackbar text from the home layout. If no snackbar is
        // showing, findViewById returns null and getText throws a NullPointerException.
        return ((TextView) home.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Measures and lays out the list at an exact 480 x 4000 px, so RecyclerView binds view holders
     * without a real window. The 4000 px height leaves room for the few rows these tests seed.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The clip texts that the list shows, top to bottom, past a header row where there is one. */
    private static List<String> texts(RecyclerView list) {
        // Laying out first gives findViewHolderForAdapterPosition a holder for each position.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvClipboardText);
            // Rows without tvClipboardText, such as the header, are skipped.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static int drawableOf(ImageView view) {
        // Icons are compared by the resource id their drawable was made from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the signed-in user's clips from the database in the snapshot's child order. This lets
     * checks run independently of what the list shows.
     */
    private List<ClipboardItem> storedClips() {
        List<ClipboardItem> clips = new ArrayList<>();
        DataSnapshot stored = TestApp.read(TestApp.userClips());
        for (DataSnapshot child : stored.getChildren()) {
            clips.add(child.getValue(ClipboardItem.class));
        }
        return clips;
    }
}
