/*
 * Shows a clip's text for editing, or an empty field for a new quick note. Save writes a new note
 * as a clip, or only the new text of a viewed clip, since the parcel carries no category and the
 * rest of the stored clip stays as it is; then it returns RESULT_OK so the caller reloads its
 * list. The back row closes without saving.
 */
package com.dravaza.magiccopy.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.BuildConfig;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.helpers.DateHelper;
import com.dravaza.magiccopy.helpers.NetworkHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ViewerActivity extends BaseActivity {

    @BindView(R.id.rlBack) RelativeLayout rlBack;
    @BindView(R.id.etClipText) AppCompatEditText etClipText;
    @BindView(R.id.btnSave) Button btnSave;

    /**
     * Null for a new quick note.
     */
    ClipboardItem viewingClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewingClip = getIntent().getParcelableExtra("VIEWING_CLIP");
        if (viewingClip != null) {
            etClipText.setText(viewingClip.text);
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

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveClip();
            }
        });
    }

    private void saveClip() {
        String text = etClipText.getText().toString();

        if (text.trim().isEmpty()) {
            Toast.makeText(this, "Write something to save", Toast.LENGTH_LONG).show();
            return;
        }

        DatabaseReference clips = FirebaseDatabase.getInstance().getReferenceFromUrl(BuildConfig.DATABASE_URL)
                .child("clips").child(UserSession.getInstance().getUserId());

        if (viewingClip != null) {
            clips.child(viewingClip.id).child("text").setValue(text);
        } else {
            // A new note gets the same fields as a clip copied from the system clipboard.
            ClipboardItem note = new ClipboardItem();
            note.text = text;
            note.id = clips.push().getKey();
            note.copied_at = DateHelper.getInstance().getDate();
            note.copied_at_timestamp = DateHelper.getInstance().getTimestamp();
            note.copied_os = "Android";
            note.copied_device_type = "Android";
            note.copied_mac_address = NetworkHelper.getInstance().getMACAddress();
            clips.child(note.id).setValue(note);
        }

        setResult(RESULT_OK);
        finish();
    }
}
