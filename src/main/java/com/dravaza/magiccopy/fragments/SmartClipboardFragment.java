/*
 * Shows the current user's clips that belong to one smart category, read live from the realtime
 * database, as a loading, empty or list state. onCreateView binds the views, builds the list and
 * starts a 600 ms poll that picks one of the three layouts from the shared isLoading flag and the
 * list size. setSelectedSmartCategory starts loadClipboard, which needs the adapter and database
 * reference that onCreateView sets, so it can only run once the view exists. Each load listens to
 * the last 100 clips by key and keeps those whose category matches the selected code name. Loading
 * ends by timer: 2000 ms with no children, 800 ms after the last child, or at once on a failed
 * read.
 */
package com.dravaza.magiccopy.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.BuildConfig;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.CategoryPagerAdapter;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.adapters.RecyclerItemTouchHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.dravaza.magiccopy.models.SmartCategory;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SmartClipboardFragment extends Fragment implements ClipboardRVAdapter.ItemClickListener
        , RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rvClipboard)
    RecyclerView rvClipboard;
    @BindView(R.id.llNoClips)
    LinearLayout llNoClips;
    @BindView(R.id.llClips)
    LinearLayout llClips;
    @BindView(R.id.llLoadingClips)
    LinearLayout llLoadingClips;

    /**
     * Root reference built from the build's database URL in onCreateView; every clip query starts
     * from it.
     */
    private DatabaseReference mDatabase;
    /**
     * The query and listener from the latest loadClipboard call are kept as a pair, so the
     * listener is removed from the same query it was added to.
     */
    private Query clipsQuery;
    private ChildEventListener clipsListener;

    private ClipboardRVAdapter adapter;
    /**
     * Given to the adapter in setupClipboard; each change made here is followed by an adapter
     * notify call, and the newest matching clip sits at index 0.
     */
    private ArrayList<ClipboardItem> clipboard = new ArrayList<>();
    /**
     * Starts true and is set again by each loadClipboard call; it is written from Timer threads
     * and database callbacks and read by the UI-thread poll.
     */
    private boolean isLoading = true;
    /**
     * Counts down to the end of loading; after each cancel it is replaced with a new Timer, since
     * a cancelled java.util.Timer cannot take new tasks.
     */
    private Timer timer = new Timer();
    /** The view check, started with each view and cancelled when the view is destroyed. */
    private Timer checkerTimer;
    /**
     * Quiet time after the latest added child before loading is treated as done.
     */
    private final long DELAY = 800; // in ms
    /** Loading completes after this many ms even when no child event arrives. */
    private final long INIT_DELAY = 2000;

    /**
     * Its code_name is compared with each clip's category; it is set before loadClipboard runs.
     */
    private SmartCategory selectedSmartCategory;
    /**
     * Set by the pager; the back button asks it to return to the category list.
     */
    private CategoryPagerAdapter parentPager;

    public static SmartClipboardFragment newInstance() {
        SmartClipboardFragment fragment = new SmartClipboardFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_clipboard, container, false);

        ButterKnife.bind(this, view);
        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl(BuildConfig.DATABASE_URL);
        // setupClipboard must run before any load, because loadClipboard notifies the adapter
        // created there.
        setupClipboard();
        setupClipboardChecker();
        setEvents();

        return view;
    }

    /**
     * Polls every 600 ms on a separate Timer thread and switches to the UI thread before touching
     * views; the poll stops when the view is destroyed.
     */
    private void setupClipboardChecker() {
        checkerTimer = new Timer();
        checkerTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // getActivity returns null once the fragment is detached, and then the tick does
                // nothing.
                if (getActivity() == null) { return; }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This list has no placeholder item, so a single matching clip is
                        // enough to leave the empty state.
                        if (!isLoading) {
                            if (clipboard.size() > 0) {
                                llClips.setVisibility(View.VISIBLE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.GONE);
                            } else {
                                llClips.setVisibility(View.GONE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // While loading, only the loading layout is forced visible; the other
                            // two keep whatever visibility they had.
                            llLoadingClips.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }, 0, 600);
    }

    public void setParentPager(CategoryPagerAdapter parentPager) {
        this.parentPager = parentPager;
    }

    public void setSelectedSmartCategory(SmartCategory category) {
        // Setting a category starts a new load at once, so calling this again with another
        // category replaces the list contents.
        selectedSmartCategory = category;

        loadClipboard();

    }

    private void setupClipboard() {
        rvClipboard.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClipboardRVAdapter(getActivity(), clipboard, false);
        adapter.setClickListener(this);
        rvClipboard.setAdapter(adapter);

        // Attaches left-swipe handling to the list, with this fragment as the listener.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(rvClipboard);
    }



    /**
     * Each call clears the list and adds a new listener on the query, after removing the previous
     * call's one, so events from a previous category's listener cannot add items.
     */
    private void loadClipboard() {
        if (clipsListener != null) {
            clipsQuery.removeEventListener(clipsListener);
        }

        clipboard.clear();
        // The list may still show the previous category's clips; it must learn of the clear.
        adapter.notifyDataSetChanged();
        // The 2000 ms fallback lets an empty result still leave the loading state; cancelling the
        // previous timer first stops an earlier load's countdown from ending this one early.
        isLoading = true;
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onLoadingComplete();
            }
        }, INIT_DELAY);

        // The limit applies before the category filter in onChildAdded, so if the last 100 clips
        // hold 3 of this category, the list shows 3.
        clipsQuery = mDatabase.child("clips").child(UserSession.getInstance().getUserId()).orderByKey().limitToLast(100);
        clipsListener = clipsQuery
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        ClipboardItem item = snapshot.getValue(ClipboardItem.class);

                        if (item.category.equals(selectedSmartCategory.code_name)) {
                            // add
                            item.viewType = ClipboardRVAdapter.TYPE_CLIP;
                            // Children arrive in key order, and each match goes to index 0, so the
                            // highest key ends at the top.
                            clipboard.add(0, item);

                            adapter.notifyItemInserted(0);
                        }

                        // Each added child restarts an 800 ms countdown, cancelling the one before,
                        // so loading ends 800 ms after the last child.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                onLoadingComplete();
                            }
                        }, DELAY);

                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                        ClipboardItem item = snapshot.getValue(ClipboardItem.class);

                        // Removes the first element equal to the item read from the snapshot; a
                        // clip that was skipped for its category is not found and the list stays
                        // as it is.
                        clipboard.remove(item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // On a failed read the message is shown and loading ends at once, so the
                        // next poll shows the empty or list state.
                        Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        onLoadingComplete();
                    }
                });

    }

    private void setEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parentPager must have been set through setParentPager before the back button is
                // tapped.
                parentPager.goBackToCategories();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        checkerTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clip listener stays attached while the view is recreated and is detached only when
        // the fragment itself is destroyed.
        if (clipsListener != null) {
            clipsQuery.removeEventListener(clipsListener);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

    }

    /**
     * Runs on a Timer thread, or when the read fails, and only flips the flag; the 600 ms poll
     * picks up the change and updates the views.
     */
    private void onLoadingComplete() {
        // Later calls find the flag already false and change nothing.
        if (isLoading) {
            isLoading = false;
        }
    }
}
