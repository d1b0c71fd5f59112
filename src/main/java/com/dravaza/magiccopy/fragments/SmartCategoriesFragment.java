/*
 * Hosts a pager of category pages whose adapter gets this fragment, so pages can call back and
 * switch between the category list at page 0 and a clip list at page 1. Page changes come through
 * openClipboardForCategory and goBackToCategories. The adapter is created once the view is bound
 * in onCreateView.
 */
package com.dravaza.magiccopy.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.CategoryPagerAdapter;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;
import com.dravaza.magiccopy.models.SmartCategory;

public class SmartCategoriesFragment extends Fragment {

    @BindView(R.id.vpCategories)
    NonSwipeableViewPager vpCategories;

    CategoryPagerAdapter adapter;

    public static SmartCategoriesFragment newInstance()
    {
        SmartCategoriesFragment fragment = new SmartCategoriesFragment();
        return fragment;
    }

    public SmartCategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_smart_categories, container, false);

        ButterKnife.bind(this, v);

        setupCategoryPager();

        return v;
    }

    private void setupCategoryPager()
    {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new CategoryPagerAdapter(getChildFragmentManager(), this);
        adapter.setParentPager(adapter);
        vpCategories.setAdapter(adapter);
    }

    /**
     * The category argument is not read; the call only moves the pager to page 1.
     */
    public void openClipboardForCategory(SmartCategory smartCategory)
    {
        // Open the list of clips for the selected category
        vpCategories.setCurrentItem(1);
    }

    public void goBackToCategories()
    {
        // Display the list of categories
        vpCategories.setCurrentItem(0);
    }
}
