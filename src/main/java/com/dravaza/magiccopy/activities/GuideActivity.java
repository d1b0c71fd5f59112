/*
 * Runs a paged walkthrough in which the continue button moves forward one page at a time. On the
 * last page it either ends the guide or records that it was seen and opens the landing screen,
 * depending on the IS_LOGGED_IN extra. currentPage is shared between the page-change listener,
 * which keeps it current, and the button, which reads it to choose the next step.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.GuidePagerAdapter;
import com.dravaza.magiccopy.helpers.UserSession;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vpHome) ViewPager vpHome;
    @BindView(R.id.btnContinue) Button btnContinue;
    @BindView(R.id.rlBack) RelativeLayout rlBack;
    @BindView(R.id.rlActionBar) RelativeLayout rlActionBar;

    GuidePagerAdapter adapter;
    /**
     * This is 1-based, equal to the pager index plus one, so it starts at 1 for the first page at
     * index 0.
     */
    int currentPage = 1;
    boolean isLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the launching intent has no extras, which would make this
        // line throw. A missing IS_LOGGED_IN key reads as false.
        isLoggedIn = bundle.getBoolean("IS_LOGGED_IN");

        if (!isLoggedIn) {
            rlActionBar.setVisibility(View.GONE);
        }

        setupViewPager();

        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetInPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter right when the user swipes as well as when the button moves
                // the pager.
                currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch shows the index equal to currentPage, which is the next page.
                // Example: on the first page currentPage is 1, setCurrentItem(1) moves to index 1,
                // and the listener sets currentPage to 2. Only values 1 to 4 are handled, and the
                // fourth page ends the guide.
                if (currentPage == 1) {
                    vpHome.setCurrentItem(1);
                }
                else if (currentPage == 2) {
                    vpHome.setCurrentItem(2);
                }
                else if (currentPage == 3) {
                    vpHome.setCurrentItem(3);
                }
                else if (currentPage == 4) {
                    proceed();
                }
            }
        });
    }

    private void proceed() {
        // The guide-seen flag is stored through UserSession before LandingActivity starts. This
        // activity is not finished on that path, so it stays on the back stack. A logged-in user
        // simply returns to the caller.
        if (!isLoggedIn) {
            UserSession.getInstance().setHasSeenWelcomeGuide(true, GuideActivity.this);
            startActivity(new Intent(GuideActivity.this, LandingActivity.class));
        }
        else {
            finish();
        }
    }

    private void setupViewPager() {
        adapter = new GuidePagerAdapter(getSupportFragmentManager());
        vpHome.setAdapter(adapter);
    }
}
