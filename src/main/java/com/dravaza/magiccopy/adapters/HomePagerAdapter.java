/*
 * A three-page home pager that keeps references to the fragments it builds so the host can call
 * the clipboard page directly. When the system restores pages, instantiateItem takes back only the
 * clipboard fragment, so the other two references may stay null. reloadClips needs
 * clipboardFragment to be set, while setReturningFromNoteViewer skips the call when it is null.
 */
package com.dravaza.magiccopy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravaza.magiccopy.fragments.ClipboardFragment;
import com.dravaza.magiccopy.fragments.ProfileFragment;
import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;

/**
 * Home tabs: page 0 is the clipboard, page 1 the smart categories, page 2 the profile.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * These are set in getItem. Only clipboardFragment is also set again in instantiateItem.
     */
    ClipboardFragment clipboardFragment;
    SmartCategoriesFragment smartCategoriesFragment;
    ProfileFragment profileFragment;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when it creates a fragment; a page that the
        // system restored is taken up in instantiateItem instead.
        if(i == 0){
            clipboardFragment = ClipboardFragment.newInstance();
            return clipboardFragment;
        } else if(i == 1){
            smartCategoriesFragment = SmartCategoriesFragment.newInstance();
            return smartCategoriesFragment;
        } else {
            profileFragment = ProfileFragment.newInstance();
            return profileFragment;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof ClipboardFragment) {
            // This picks up a clipboard page that the system restored, which never passes through
            // getItem.
            clipboardFragment = (ClipboardFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public void reloadClips() {
        // This throws NullPointerException if page 0 has not been created or restored yet.
        clipboardFragment.reloadClips();
    }

    public void setReturningFromNoteViewer(boolean returningFromNoteViewer) {
        if(clipboardFragment != null) {
            clipboardFragment.setReturningFromNoteViewer(returningFromNoteViewer);
        }
    }
}
