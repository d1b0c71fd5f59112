/*
 * Hosts the main screen: a pager that cannot be swiped, three bottom tabs that switch it, a
 * quick-note button that opens the viewer, and a first-copy overlay. onCreate first sends users
 * without a Firebase session back to MainActivity after removing the stored USER_ID. It then
 * builds the adapter and the listeners. The adapter is shared state: tab clicks, the viewer result
 * and the public reloadClips all go through it, and it is only set after setupViewPager.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.HomePagerAdapter;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;
import com.google.firebase.auth.FirebaseAuth;

public class HomeActivity extends BaseActivity {

    /**
     * NonSwipeableViewPager is used so that page changes come only from the tab methods below.
     */
    @BindView(R.id.vpHome) NonSwipeableViewPager vpHome;

    @BindView(R.id.tabProfile) RelativeLayout tabProfile;
    @BindView(R.id.ivProfile) ImageView ivProfile;
    @BindView(R.id.tvProfile) TextView tvProfile;

    @BindView(R.id.tabClipboard) RelativeLayout tabClipboard;
    @BindView(R.id.ivClipboard) ImageView ivClipboard;
    @BindView(R.id.tvClipboard) TextView tvClipboard;

    @BindView(R.id.tabCategories) RelativeLayout tabCategories;
    @BindView(R.id.ivCategories) ImageView ivCategories;
    @BindView(R.id.tvCategories) TextView tvCategories;

    @BindView(R.id.ivQuickNote) ImageView ivQuickNote;

    @BindView(R.id.btnOkay) Button btnOkay;
    @BindView(R.id.rlFirstCopy) RelativeLayout rlFirstCopy;

    /**
     * This is null until setupViewPager runs, so reloadClips and the listeners depend on onCreate
     * having finished.
     */
    HomePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // A null current user means no Firebase sign-in. The locally stored USER_ID is removed so
        // that preferences and the auth state agree.
        if (mAuth.getCurrentUser() == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            sharedPreferences.edit().remove("USER_ID").apply();

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK with NEW_TASK clears the whole task, so back cannot return to this
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // finish only schedules the close, so the rest of onCreate still runs and the pager
            // and listeners are set up anyway.
            finish();
        }

        setupViewPager();
        setEvents();
    }

    private void setEvents() {
        tabClipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectClipboard();
            }
        });

        tabCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCategories();
            }
        });

        tabProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectProfile();
            }
        });

        ivQuickNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is flagged before the viewer starts, so the flag is already set when
                // this activity resumes.
                adapter.setReturningFromNoteViewer(true);

                Intent intent = new Intent(HomeActivity.this, ViewerActivity.class);
                // Request code 100 must match the check in onActivityResult; change both together.
                startActivityForResult(intent, 100);
            }
        });

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlFirstCopy.setVisibility(View.GONE);
            }
        });

    }

    private void selectClipboard() {
        // Passing false jumps straight to the page without scrolling. Pages 0, 1 and 2 match the
        // clipboard, categories and profile tabs. Each select method repaints all three icons and
        // labels so only one tab is highlighted.
        vpHome.setCurrentItem(0, false);

        ivClipboard.setImageResource(R.drawable.ic_clipboard);
        ivCategories.setImageResource(R.drawable.ic_category_grey);
        ivProfile.setImageResource(R.drawable.ic_user_grey);

        // getResources().getColor resolves the colour resource to an ARGB int, and the selected
        // tab uses colorPrimaryDark while the others use grey_off.
        tvClipboard.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tvCategories.setTextColor(getResources().getColor(R.color.grey_off));
        tvProfile.setTextColor(getResources().getColor(R.color.grey_off));
    }

    private void selectCategories() {
        vpHome.setCurrentItem(1, false);

        ivClipboard.setImageResource(R.drawable.ic_clipboard_grey);
        ivCategories.setImageResource(R.drawable.ic_category);
        ivProfile.setImageResource(R.drawable.ic_user_grey);

        tvClipboard.setTextColor(getResources().getColor(R.color.grey_off));
        tvCategories.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tvProfile.setTextColor(getResources().getColor(R.color.grey_off));
    }

    private void selectProfile() {
        vpHome.setCurrentItem(2, false);

        ivClipboard.setImageResource(R.drawable.ic_clipboard_grey);
        ivCategories.setImageResource(R.drawable.ic_category_grey);
        ivProfile.setImageResource(R.drawable.ic_user);

        tvClipboard.setTextColor(getResources().getColor(R.color.grey_off));
        tvCategories.setTextColor(getResources().getColor(R.color.grey_off));
        tvProfile.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    private void setupViewPager() {
        adapter = new HomePagerAdapter(getSupportFragmentManager());
        vpHome.setAdapter(adapter);
    }

    /**
     * Public entry point that passes the request to the adapter. It throws if called before
     * onCreate has set the adapter.
     */
    public void reloadClips() {
        adapter.reloadClips();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the request-100 viewer reloads the clips. A cancelled viewer
        // leaves the list as it was.
        if (resultCode == RESULT_OK && requestCode == 100) {
            adapter.reloadClips();
        }
    }

    /**
     * Shows the first-copy overlay. btnOkay's listener hides it again with GONE.
     */
    public void displayFirstCopyMessage() {
        rlFirstCopy.setVisibility(View.VISIBLE);
    }
}
