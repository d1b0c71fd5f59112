/*
 * A two-page pager that shows a folders page at index 0 and a clipboard page at index 1, and keeps
 * a reference to each page once it is created or restored. Each page is handed parentPager, the
 * pager it can call back into. openClipboardForCategory and goBackToCategories forward those calls
 * to the SmartCategoriesFragment given at construction. Pages created before setParentPager is
 * called receive null as their parent pager.
 */
package com.dravaza.magiccopy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;
import com.dravaza.magiccopy.fragments.SmartClipboardFragment;
import com.dravaza.magiccopy.fragments.SmartFoldersFragment;
import com.dravaza.magiccopy.models.SmartCategory;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    SmartFoldersFragment smartFoldersFragment;
    SmartClipboardFragment smartClipboardFragment;
    SmartCategoriesFragment smartCategoriesFragment;
    /**
     * Null until setParentPager is called; getItem and instantiateItem pass on whatever value it
     * holds at that moment.
     */
    CategoryPagerAdapter parentPager;

    public CategoryPagerAdapter(FragmentManager fm, SmartCategoriesFragment smartCategoriesFragment) {
        super(fm);
        this.smartCategoriesFragment = smartCategoriesFragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 0 builds the clipboard page, and getCount limits indexes to 0 and
        // 1.
        if (i == 0) {
            smartFoldersFragment = SmartFoldersFragment.newInstance();
            smartFoldersFragment.setParentPager(parentPager);
            return smartFoldersFragment;
        } else {
            smartClipboardFragment = SmartClipboardFragment.newInstance();
            smartClipboardFragment.setParentPager(parentPager);
            return smartClipboardFragment;
        }

    }

    /**
     * A page that the system restored comes from here without getItem, so it is taken up and
     * handed the parent pager here as well.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof SmartFoldersFragment) {
            smartFoldersFragment = (SmartFoldersFragment) fragment;
            smartFoldersFragment.setParentPager(parentPager);
        } else if (fragment instanceof SmartClipboardFragment) {
            smartClipboardFragment = (SmartClipboardFragment) fragment;
            smartClipboardFragment.setParentPager(parentPager);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void setParentPager(CategoryPagerAdapter categoryPagerAdapter) {
        this.parentPager = categoryPagerAdapter;
    }

    /**
     * Needs page 1 to have been instantiated first, otherwise smartClipboardFragment is null here
     * and this throws.
     */
    public void openClipboardForCategory(SmartCategory smartCategory) {
        smartClipboardFragment.setSelectedSmartCategory(smartCategory);
        // The clipboard page is given the category first, and only then is the categories fragment
        // asked to open it.
        smartCategoriesFragment.openClipboardForCategory(smartCategory);
    }

    public void goBackToCategories() {
        smartCategoriesFragment.goBackToCategories();
    }
}
