/*
 * Shows the signed-in user's clips from the Firebase database in a RecyclerView and saves the
 * device's current clipboard text as a new clip. onCreateView binds the views, sets up the list,
 * subscribes to the user's clips through loadClipboard, and starts a 600 ms checker that switches
 * between the loading, empty and list layouts. Clips from the listener go into the shared
 * clipboard list behind a header at index 0. Once they stop arriving, onLoadingComplete runs
 * copyLastItem once, and it hands the system clipboard's text to saveClip. Menu and swipe actions
 * copy, view, share or delete clips, and deletes go both to the database and to the list.
 */
package com.dravaza.magiccopy.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.BuildConfig;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.activities.ViewerActivity;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.adapters.RecyclerItemTouchHelper;
import com.dravaza.magiccopy.helpers.DateHelper;
import com.dravaza.magiccopy.helpers.NetworkHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.whalemare.sheetmenu.SheetMenu;

public class ClipboardFragment extends Fragment implements ClipboardRVAdapter.ItemClickListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * ButterKnife.bind fills these in onCreateView, and they are null before that, so
     * setupClipboard and the checker must run after binding.
     */
    @BindView(R.id.rvClipboard)
    RecyclerView rvClipboard;
    @BindView(R.id.llNoClips)
    LinearLayout llNoClips;
    @BindView(R.id.llClips)
    LinearLayout llClips;
    @BindView(R.id.llLoadingClips)
    LinearLayout llLoadingClips;
    @BindView(R.id.tvLoaderText)
    TextView tvLoaderText;

    /**
     * Ad unit given to every banner AdView that addBannerAds creates.
     */
    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Spacing between ad slots: addBannerAds inserts at 3, 11, 19 and so on, and loadBannerAd
     * steps by the same amount, so the two must agree on this value.
     */
    public static final int ITEMS_PER_AD = 8;

    public ClipboardFragment() {
        // Required empty public constructor
    }

    /**
     * Backing list shared with the adapter: loadClipboard puts the TYPE_HEADER item at index 0,
     * clips follow newest first, and ad items may be mixed in; click and swipe positions index
     * straight into it.
     */
    private ArrayList<ClipboardItem> clipboard = new ArrayList<>();
    private ClipboardRVAdapter adapter;
    private ClipboardManager clipboardManager;
    /**
     * Set when the viewer activity is started, or through the setter, so the next onResume skips
     * copyLastItem once and clears the flag.
     */
    private boolean returningFromNoteViewer;
    /**
     * Replaced on each loadClipboard and each child added; a child added cancels the one before,
     * so loading completes DELAY after the last child of a burst.
     */
    private Timer timer = new Timer();
    /** The view check, started with each view and cancelled when the view is destroyed. */
    private Timer checkerTimer;
    /**
     * Milliseconds of quiet after the latest onChildAdded before loading counts as done.
     */
    private final long DELAY = 800;
    /**
     * Milliseconds before loading completes when no child arrives at all, as for a user with no
     * stored clips.
     */
    private final long INIT_DELAY = 2000;

    /**
     * True until the first onLoadingComplete runs on the UI thread; nothing sets it back to true,
     * so later loadClipboard calls neither show the loader nor copy the clipboard again.
     */
    private boolean isLoading = true;

    /**
     * False until the first onResume, which only sets it; that resume follows creation, and the
     * copy for it comes from loading completion instead.
     */
    private boolean shouldExecuteOnResume;

    public static ClipboardFragment newInstance() {
        ClipboardFragment fragment = new ClipboardFragment();
        return fragment;
    }

    private DatabaseReference mDatabase;
    /**
     * Listener from the latest loadClipboard, kept so it can be removed before re-subscribing and
     * in onDestroy.
     */
    private ChildEventListener clipsListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldExecuteOnResume = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_clipboard, container, false);

        // Must come before setupClipboard and the checker, which both touch the bound views.
        ButterKnife.bind(this, v);

        // Initialization
        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl(BuildConfig.DATABASE_URL);
        // Used by the copy menu action; copyLastItem fetches the service again before reading.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // Setup clipboard
        setupClipboard();

        // Load clipboard
        loadClipboard();

        // Its first tick runs at once (initial delay 0) and then every 600 ms, reading clipboard
        // and isLoading.
        setupClipboardChecker();

        return v;
    }

    /**
     * Every 600 ms the timer thread posts a task to the UI thread that picks the visible layout
     * from isLoading and the list size.
     */
    private void setupClipboardChecker()
    {
        // Separate from the timer field, so loadClipboard replacing that field never stops this
        // checker.
        checkerTimer = new Timer();
        checkerTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // The timer thread can tick after the fragment detaches, and with no activity
                // there is no UI thread to post to.
                if(getActivity() == null) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The test is size() > 1 because index 0 is the header; a list holding
                        // only the header counts as empty.
                        if (isLoading == false) {
                            // Not loading
                            if (clipboard.size() > 1) {
                                // With items
                                llClips.setVisibility(View.VISIBLE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.GONE);
                            }
                            else
                            {
                                // Empty
                                llClips.setVisibility(View.GONE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            // While loading, only the loader is made visible; the other two
                            // layouts keep the visibility they already had.
                            llLoadingClips.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, 0, 600);
    }

    /**
     * Connects the RecyclerView to the shared clipboard list with this fragment as click listener;
     * the touch helper allows no drag directions and only a left swipe, which ends in onSwiped.
     */
    private void setupClipboard()
    {
        rvClipboard.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClipboardRVAdapter(getActivity(), clipboard, true);
        adapter.setClickListener(this);
        rvClipboard.setAdapter(adapter);

        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(rvClipboard);
    }

    /**
     * Inserts the ad items first and then loads them, since loadBannerAds expects the slots that
     * addBannerAds creates.
     */
    private void loadClipboardAds()
    {
        addBannerAds();
        loadBannerAds();
    }

    /**
     * Clears the list and re-subscribes to the user's clips. Each listener re-adds all existing
     * children, so the previous call's listener is removed first.
     */
    private void loadClipboard()
    {
        if (clipsListener != null) {
            mDatabase.child("clips").child(UserSession.getInstance().getUserId()).removeEventListener(clipsListener);
        }

        // Remove the existing clipboard items first
        clipboard.clear();

        // Add the leading item of view type 0
        ClipboardItem placeholderItem = new ClipboardItem(ClipboardRVAdapter.TYPE_HEADER);
        clipboard.add(placeholderItem);
        // notifyDataSetChanged, because the whole list was replaced.
        adapter.notifyDataSetChanged();

        // Fallback: if no child arrives within INIT_DELAY, loading completes anyway. The first
        // onChildAdded cancels this timer through the shared field.
        timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                onLoadingComplete();
            }
        }, INIT_DELAY);

        // Firebase first delivers each existing child in key order and then each later addition.
        // Every child goes to index 1, so with ascending push keys the newest clip ends up just
        // below the header.
        clipsListener = mDatabase.child("clips").child(UserSession.getInstance().getUserId()).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                ClipboardItem clipboardItem = dataSnapshot.getValue(ClipboardItem.class);
                // Sets viewType so the adapter draws the item as a clip, whatever the snapshot
                // held for it.
                clipboardItem.viewType = ClipboardRVAdapter.TYPE_CLIP;
                clipboard.add(1, clipboardItem);
                adapter.notifyItemInserted(1);

                // Each child moves the completion to DELAY after it. onLoadingComplete ignores
                // every call after the first.
                timer.cancel();
                // Example: children arriving at 0, 100 and 200 ms cancel the timers set at 0 and
                // 100, so loading completes at 200 + DELAY = 1000 ms.
                timer = new Timer();
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        onLoadingComplete();
                    }
                }, DELAY);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // Removes the list element that ClipboardItem.equals matches to the deleted
                // snapshot, then redraws the whole list.
                ClipboardItem clipboardItem = dataSnapshot.getValue(ClipboardItem.class);
                clipboard.remove(clipboardItem);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Called on a Timer thread; the check and the copy run on the UI thread, where the list
     * changes, so the isLoading guard makes the copy happen only once per fragment.
     */
    private void onLoadingComplete()
    {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isLoading == true) {
                    isLoading = false;
                    copyLastItem();
                }
            }
        });
    }

    /**
     * Inserts newClip below the header unless an item with the same id is already listed; only ids
     * are compared, never text.
     */
    private void checkNewlyAddedClip(ClipboardItem newClip) {
        boolean newlyAdded = true;

        for(ClipboardItem c : clipboard)
        {
            if(c.id.equals(newClip.id))
            {
                newlyAdded = false;
                break;
            }
        }

        if(newlyAdded)
        {
            // This clip is not existing in the clipboard
            newClip.viewType = ClipboardRVAdapter.TYPE_CLIP;
            clipboard.add(1, newClip);
            adapter.notifyItemInserted(1);
        }
    }

    /**
     * Reads the first item of the system's primary clip and, if its text is non-empty, builds a
     * clip from it and passes it to saveClip. It returns without doing anything when detached,
     * when the clipboard is empty, or when the database is not set.
     */
    private void copyLastItem() {
        Log.d("CLIPTRACE", "Copying last message");
        if (getActivity() == null) return;

        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = null;

        if(clipboardManager != null) { clip = clipboardManager.getPrimaryClip(); }

        if (clip != null && clip.getItemCount() > 0) {

            if (mDatabase == null) { return; }

            if (clip.getItemAt(0).getText() != null && clip.getItemAt(0).getText().length() > 0) {
                String content = clip.getItemAt(0).getText().toString();
                ClipboardItem currentClipboard = new ClipboardItem();
                currentClipboard.text = content;
                // push().getKey() only makes a new, time-ordered key on the device; nothing is
                // written until saveClip calls setValue under that key.
                currentClipboard.id = mDatabase.child("clips").child(UserSession.getInstance().getUserId()).push().getKey();
                currentClipboard.copied_at = DateHelper.getInstance().getDate();
                currentClipboard.copied_at_timestamp = DateHelper.getInstance().getTimestamp();
                currentClipboard.copied_os = "Android";
                currentClipboard.copied_device_type = "Android";
                currentClipboard.copied_mac_address = NetworkHelper.getInstance().getMACAddress();

                saveClip(currentClipboard);
            }
        }
    }

    /**
     * Writes latestClip only when its text matches no listed item and differs from the last stored
     * clip. The saved clip reaches the list through onChildAdded, not directly from here.
     */
    private void saveClip(final ClipboardItem latestClip)
    {
        // First do a validation if the current copied text is not equal to any
        // of the clipboard's items
        boolean existing = false;

        // The loop goes on after a match because only the final flag matters; items with null
        // text, such as the header and ads, never match, since equals(null) is false.
        for(ClipboardItem c : clipboard)
        {
            if(latestClip.text.equals(c.text))
            {
                existing = true;
            }
        }

        if(existing == false)
        {
            // orderByKey().limitToLast(1) returns the child with the greatest push key, which is
            // the most recently pushed clip; the single-value read stops listening after one
            // answer.
            mDatabase.child("clips").child(UserSession.getInstance().getUserId()).orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // No stored clips at all: write the clip and tell the host activity that this
                    // is the first copy.
                    if(!dataSnapshot.getChildren().iterator().hasNext())
                    {
                        mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(latestClip.id).setValue(latestClip);
                        displayFirstCopyDialog();
                    }
                    else {
                        // Compare against the most recently stored clip
                        for (DataSnapshot clipboardSnapshot : dataSnapshot.getChildren())
                        {
                            ClipboardItem lastStoredClip = clipboardSnapshot.getValue(ClipboardItem.class);

                            if(lastStoredClip != null)
                            {
                                // Stored text equal to the new text means this clip was already
                                // saved, so nothing is written.
                                if(!lastStoredClip.text.equals(latestClip.text))
                                {
                                    mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(latestClip.id).setValue(latestClip);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Casts the host to HomeActivity, so the fragment must be attached to one when a first clip is
     * saved.
     */
    private void displayFirstCopyDialog()
    {
        ((HomeActivity) getActivity()).displayFirstCopyMessage();
    }

    // implement the interface to get callbacks on click
    @Override
    public void onItemClick(View view, final int position) {
        // Shows a bottom sheet of clip options; position is taken when the row is clicked and used
        // when an option is picked.
        new SheetMenu() {
            {
                setMenu(R.menu.clip_options);
                setTitle("Clip Options");
                setAutoCancel(true);
                setShowIcons(true);
                setClick(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Get the selected clip
                        final ClipboardItem selectedClip = clipboard.get(position);

                        // After this copy, the next copyLastItem finds the text already listed, so
                        // saveClip stores nothing new.
                        if (item.getItemId() == R.id.item_copy) {
                            ClipData selectedClipData = ClipData.newPlainText("label", selectedClip.text);
                            clipboardManager.setPrimaryClip(selectedClipData);
                            Toast.makeText(getActivity(), "Text Copied!", Toast.LENGTH_LONG).show();
                        }

                        if (item.getItemId() == R.id.item_view) {
                            Intent intent = new Intent(getActivity(), ViewerActivity.class);
                            intent.putExtra("VIEWING_CLIP", selectedClip);
                            startActivityForResult(intent, 100);
                            // Makes the onResume after the viewer closes skip the copy; a
                            // RESULT_OK for request 100 reloads the list in onActivityResult.
                            returningFromNoteViewer = true;
                        }

                        if (item.getItemId() == R.id.item_share) {
                            shareClip(selectedClip);
                        }

                        // Deletes from the database and the local list here, and the database
                        // removal also fires onChildRemoved.
                        if (item.getItemId() == R.id.item_delete) {
                            deleteClip(clipboard.get(position));
                            clipboard.remove(position);
                            adapter.notifyDataSetChanged();
                        }

                        return false;
                    }
                });
            }
        }.show(getActivity());
    }

    private void shareClip(ClipboardItem clip)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, clip.text);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Copies the clipboard on every resume except the first after creation and the one after
     * returning from the viewer, so text copied elsewhere is picked up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (shouldExecuteOnResume == true) {
            if (returningFromNoteViewer == false) {
                copyLastItem();
            } else {
                returningFromNoteViewer = false;
            }
        } else {
            shouldExecuteOnResume = true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only clip rows are deleted, and swipes on header or ad rows do nothing. The item is read
        // before removeItem, which gets the same position.
        if (viewHolder instanceof ClipboardRVAdapter.ClipViewHolder)
        {
            final ClipboardItem deletedItem = clipboard.get(viewHolder.getAdapterPosition());
            adapter.removeItem(viewHolder.getAdapterPosition());
            deleteClip(deletedItem);
        }
    }

    /**
     * Removes the clip's node by id and shows a Snackbar; the local list is left alone, so each
     * caller removes the item itself.
     */
    private void deleteClip(ClipboardItem clip)
    {
        mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(clip.id).removeValue();
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Removed clip from clipboard!", Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Lets the host rebuild the list and re-subscribe; isLoading is already false, so no clipboard
     * copy follows.
     */
    public void reloadClips()
    {
        loadClipboard();
    }

    /**
     * Example with 10 items, a header and 9 clips: an ad goes in at 3 (size 11), then at 11, which
     * equals the size and is appended (size 12); 19 > 12 ends the loop. The bound reads the size
     * again after each insert.
     */
    private void addBannerAds() {
        // Insert an ad item every ITEMS_PER_AD positions, starting at index 3.
        for (int index = 3; index <= clipboard.size(); index += ITEMS_PER_AD)
        {
            AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);

            ClipboardItem adViewItem = new ClipboardItem();
            adViewItem.adView = adView;
            adViewItem.viewType = ClipboardRVAdapter.TYPE_AD;

            clipboard.add(index, adViewItem);
        }
    }

    /**
     * Starts the chain at the first slot that addBannerAds uses, and the AdListener loads the
     * later slots one after another.
     */
    private void loadBannerAds() {
        // Load the first ad in the items list.
        loadBannerAd(3);
    }

    /**
     * Loads the ad at index and, once it loads or fails, moves on ITEMS_PER_AD further. The chain
     * ends at the first index past the list, at a non-ad item, or at an ad item with no AdView.
     */
    private void loadBannerAd(final int index) {
        // If there are no more ad items to be loaded, then return.
        if (index >= clipboard.size()) {
            return;
        }

        ClipboardItem item = clipboard.get(index);
        if (item.viewType != ClipboardRVAdapter.TYPE_AD) {
            // The item should be an ad.
            return;
        }

        final AdView adView = clipboard.get(index).adView;
        if (adView == null) {
            return;
        }

        // Set an AdListener to continue with the next ad item once this one
        // has loaded or failed to load.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Redraws so the row shows the loaded banner.
                adapter.notifyDataSetChanged();
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call loadBannerAd()
                // to load the next ad in the items list, skipping the ad that
                // failed to load to avoid getting stuck in a loop.
                Log.e("ClipboardFragment", errorCode + " The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load an ad into the AdView.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Nothing is stopped here; the checker keeps ticking while paused until onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops the checker, whose ticks change the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        checkerTimer.cancel();
    }

    /**
     * Detaches the clips listener so database events stop reaching this fragment's list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipsListener != null) {
            mDatabase.child("clips").child(UserSession.getInstance().getUserId()).removeEventListener(clipsListener);
        }
    }

    /**
     * Request 100 is the viewer started from onItemClick, and only a RESULT_OK from it reloads the
     * clips.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            loadClipboard();
        }
    }

    /**
     * Lets the host mark the next resume as a return from the viewer, so copyLastItem is skipped
     * once.
     */
    public void setReturningFromNoteViewer(boolean returningFromNoteViewer) {
        this.returningFromNoteViewer = returningFromNoteViewer;
    }
}
