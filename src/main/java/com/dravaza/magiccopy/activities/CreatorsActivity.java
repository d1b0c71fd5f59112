/*
 * Shows a credits screen where the back row closes the activity and the donate button and three
 * creator rows each open a fixed web address in whatever app handles viewing links. onCreate sets
 * the layout, lets ButterKnife fill the view fields, and only then calls setEvents. Listeners
 * attached before binding would land on null fields.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;

public class CreatorsActivity extends BaseActivity {

    @BindView(R.id.rlBack) RelativeLayout rlBack;
    @BindView(R.id.btnCoffee) Button btnCoffee;
    /**
     * The field names differ from the view ids, and binding uses the id in the annotation, so
     * llCreatorOne is filled from the view with id llDinuka.
     */
    @BindView(R.id.llDinuka) LinearLayout llCreatorOne;
    @BindView(R.id.llShehan) LinearLayout llCreatorTwo;
    @BindView(R.id.llNuwan) LinearLayout llCreatorThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creators);
        ButterKnife.bind(this);

        // getSupportActionBar returns null when the theme has no action bar, so the check keeps
        // hide from throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnCoffee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://donate.example/app");
            }
        });

        llCreatorOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://profiles.example/creator_one");
            }
        });

        llCreatorTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://profiles.example/creator_two");
            }
        });

        llCreatorThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://profiles.example/creator_three");
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the parsed address, so the system picks a browser or any
     * other app that handles the link.
     */
    private void openLink(String link) {
        Uri webpage = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // resolveActivity returns null when no installed app can handle the intent. The click then
        // does nothing, where startActivity would have thrown ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
