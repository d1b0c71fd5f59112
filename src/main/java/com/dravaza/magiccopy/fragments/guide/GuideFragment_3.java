/*
 * Guide page three: it inflates its own layout and holds no arguments or state, so any instance
 * shows the same page.
 */
package com.dravaza.magiccopy.fragments.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravaza.magiccopy.R;

/**
 * Page 3 of the welcome guide.
 */
public class GuideFragment_3 extends Fragment {

    public static GuideFragment_3 newInstance() {
        return new GuideFragment_3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached, and the fragment host adds it to the container.
        return inflater.inflate(R.layout.fragment_guide_3, container, false);
    }
}
