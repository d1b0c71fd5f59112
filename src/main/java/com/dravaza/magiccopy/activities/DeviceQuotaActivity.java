/*
 * Shows a device-quota screen: it binds two views, hides the action bar and sets the subtitle text
 * in code after binding.
 */
package com.dravaza.magiccopy.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;

public class DeviceQuotaActivity extends BaseActivity {

    @BindView(R.id.tvSubtitle) TextView tvSubtitle;
    @BindView(R.id.btnContinue) AppCompatButton btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_quota);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setEvents();

        // Character.toChars turns a code point above 0xFFFF into a two-char surrogate pair, which
        // new String joins into one symbol. A single char cast could not hold a value that large.
        tvSubtitle.setText("Use Magic Copy on Unlimited Devices for just $0.99 " + new String(Character.toChars(0x1F603)));
    }

    private void setEvents() {
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
