/*
 * A four-page pager that builds a new guide fragment for each page. Indexes 0 to 2 map to the
 * first three guide fragments, and any other index gives the fourth.
 */
package com.dravaza.magiccopy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravaza.magiccopy.fragments.guide.GuideFragment_1;
import com.dravaza.magiccopy.fragments.guide.GuideFragment_2;
import com.dravaza.magiccopy.fragments.guide.GuideFragment_3;
import com.dravaza.magiccopy.fragments.guide.GuideFragment_4;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {

        // FragmentPagerAdapter calls this only when it has no fragment for the page, so each page
        // is built once per fragment manager state.
        if(i == 0){
            return GuideFragment_1.newInstance();
        } else if(i == 1){
            return GuideFragment_2.newInstance();
        } else if(i == 2){
            return GuideFragment_3.newInstance();
        } else  {
            return GuideFragment_4.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
