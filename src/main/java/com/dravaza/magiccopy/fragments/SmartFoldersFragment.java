/*
 * Lists the smart categories read live from the smart_categories node in key order and hands a
 * tapped category to the parent pager, which opens its clips. onCreateView binds the list, builds
 * the adapter over the shared categories list and subscribes; onDestroyView removes that listener,
 * so each view has its own subscription. Added children are appended and removed ones taken out by
 * equality, each followed by a full refresh.
 */
package com.dravaza.magiccopy.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.BuildConfig;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.CategoryPagerAdapter;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.adapters.SmartCategoryRVAdapter;
import com.dravaza.magiccopy.models.SmartCategory;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class SmartFoldersFragment extends Fragment {

    @BindView(R.id.rvCategories) RecyclerView rvCategories;

    private SmartCategoryRVAdapter adapter;

    /**
     * Given to the adapter and changed in place; click positions index into this list.
     */
    private ArrayList<SmartCategory> categories = new ArrayList<>();

    private DatabaseReference mDatabase;
    /** Added with each view and removed when the view is destroyed. */
    private ChildEventListener categoriesListener;

    /**
     * Must be set before a category is tapped, since the delayed click calls into it.
     */
    private CategoryPagerAdapter parentPager;

    public static SmartFoldersFragment newInstance() {
        SmartFoldersFragment fragment = new SmartFoldersFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setParentPager(CategoryPagerAdapter parentPager) {
        this.parentPager = parentPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_folders, container, false);

        ButterKnife.bind(this, view);
        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl(BuildConfig.DATABASE_URL);
        setupAdapter();
        loadCategories();

        return view;
    }

    private void setupAdapter() {
        rvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SmartCategoryRVAdapter(categories);
        adapter.setClickListener(new ClipboardRVAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The Handler is made on the UI thread that delivers the click, so the delayed run
                // happens there too; the category is looked up by position when the 500 ms delay
                // ends, not at tap time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parentPager.openClipboardForCategory(categories.get(position));
                    }
                }, 500);
            }
        });
        rvCategories.setAdapter(adapter);
    }

    private void loadCategories() {
        // The listener reports every category again, so the list kept from an earlier view is
        // emptied first.
        categories.clear();
        // orderByKey delivers the existing categories in key order first, so appending keeps that
        // order in the list.
        categoriesListener = mDatabase.child("smart_categories").orderByKey().addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                SmartCategory category = snapshot.getValue(SmartCategory.class);

                categories.add(category);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                SmartCategory category = snapshot.getValue(SmartCategory.class);

                categories.remove(category);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener by rebuilding the same path and ordering used in loadCategories,
        // so the two must stay identical.
        mDatabase.child("smart_categories").orderByKey().removeEventListener(categoriesListener);
    }
}
