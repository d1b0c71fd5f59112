/*
 * Builds the profile tab. After binding its views, it takes a database root reference, shows the
 * version, reads the user's name once, loads a banner ad and wires the rows. The name read and the
 * clear-all row both go through mDatabase, keyed by the id UserSession holds when they run. Log
 * out and clear all change the session or the stored clips; the other rows start screens or a
 * share chooser.
 */
package com.dravaza.magiccopy.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.BuildConfig;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.CreatorsActivity;
import com.dravaza.magiccopy.activities.GuideActivity;
import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.activities.MainActivity;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.User;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows the signed-in user's name, the app version and a banner ad, with rows to donate, tell a
 * friend, clear every clip, log out, read the terms and see the guide again.
 */
public class ProfileFragment extends Fragment {

    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.tvVersion) TextView tvVersion;
    @BindView(R.id.rowDonate) LinearLayout rowDonate;
    @BindView(R.id.rowTellAFriend) LinearLayout rowTellAFriend;
    @BindView(R.id.rowClearAll) LinearLayout rowClearAll;
    @BindView(R.id.rowLogout) LinearLayout rowLogout;
    @BindView(R.id.rowTerms) LinearLayout rowTerms;
    @BindView(R.id.rowGuide) LinearLayout rowGuide;
    @BindView(R.id.adView) AdView adView;

    /**
     * This is the root reference from DATABASE_URL. It is set in onCreateView before loadUserName
     * and setEvents use it.
     */
    private DatabaseReference mDatabase;

    /**
     * Takes no arguments, since the tab reads everything it needs from the session and the
     * database.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);

        // Binding to the inflated view, because a fragment has no window of its own; it must
        // precede every view access below.
        ButterKnife.bind(this, v);
        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl(BuildConfig.DATABASE_URL);

        // A VERSION_NAME of 1.2 shows as "Version 1.2".
        tvVersion.setText("Version " + BuildConfig.VERSION_NAME);
        loadUserName();
        adView.loadAd(new AdRequest.Builder().build());
        setEvents();

        return v;
    }

    private void loadUserName() {
        // A single-value read shows the name as it is when the view is created; later changes to
        // users/<uid> do not update the view.
        mDatabase.child("users").child(UserSession.getInstance().getUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                // A missing users node yields a null user, and the name view keeps whatever text
                // the layout gives it.
                if (user != null) {
                    tvUserName.setText(user.name);
                }
            }

            // A cancelled read is ignored, so the name view stays as the layout left it.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void setEvents() {
        rowDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CreatorsActivity.class));
            }
        });

        rowTellAFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain-text ACTION_SEND goes through a chooser, so the user picks the sharing
                // app on each tap.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "I keep my clipboard in sync across all my devices with this app. Try it too!");
                startActivity(Intent.createChooser(intent, "Tell a friend via"));
            }
        });

        rowClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the whole clips/<uid> node in one write, with no confirmation step, then
                // has the host reload its list. The cast requires this fragment to sit inside
                // HomeActivity.
                mDatabase.child("clips").child(UserSession.getInstance().getUserId()).removeValue();
                ((HomeActivity) getActivity()).reloadClips();
            }
        });

        rowLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signing out first means that MainActivity, started next, finds no current user
                // and routes to the guide or the landing screen.
                FirebaseAuth.getInstance().signOut();

                Intent intent = new Intent(getActivity(), MainActivity.class);
                // The flags clear the task, so Back cannot return to screens of the signed-out
                // user.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        rowTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/app"));
                // As in CreatorsActivity, nothing opens when no app handles the link.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        rowGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GuideActivity.class);
                // True here, while MainActivity's first-run route sends false; GuideActivity reads
                // the flag from the extras.
                intent.putExtra("IS_LOGGED_IN", true);
                startActivity(intent);
            }
        });
    }
}
