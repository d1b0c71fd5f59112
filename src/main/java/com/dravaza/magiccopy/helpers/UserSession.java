/*
 * Process-wide singleton that keeps the signed-in user's id and plan in memory, with the plan
 * starting as FREE. The user id and a welcome-guide flag are also stored in the private
 * preferences file MCSP. The in-memory id is set only by setUserId and is never read back from
 * preferences, so getUserId returns null until setUserId runs in this process.
 */
package com.dravaza.magiccopy.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseUser;

public class UserSession {

    private static UserSession singleton = null;
    private String userId;
    private String plan = "FREE";

    private UserSession() {}

    public static UserSession getInstance() {

        if (singleton == null)
            singleton = new UserSession();

        return singleton;
    }

    public void setUserId(FirebaseUser user, Context context) {
        userId = user.getUid();
        SharedPreferences sp = context.getSharedPreferences("MCSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("USER_ID", userId);
        // apply writes to disk asynchronously, but the field above is already updated for later
        // getUserId calls.
        editor.apply();
    }

    public void setHasSeenWelcomeGuide(boolean hasSeenWelcomeGuide, Context context) {
        SharedPreferences sp = context.getSharedPreferences("MCSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("WELCOME_GUIDE", hasSeenWelcomeGuide);
        editor.apply();
    }

    public boolean getHasSeenWelcomeGuide(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MCSP", Context.MODE_PRIVATE);
        // Returns false when the flag was never stored.
        return prefs.getBoolean("WELCOME_GUIDE", false);
    }

    public String getUserId() {
        return this.userId;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlan() {
        return this.plan;
    }
}
