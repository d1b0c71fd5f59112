/*
 * Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: accounts live in memory
 * for as long as the process runs. Each call returns an already finished Task of the served
 * play-services-tasks, so callers add their listeners as with the real service.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwordsByEmail = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (usersByEmail.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
        usersByEmail.put(email, user);
        passwordsByEmail.put(email, password);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!usersByEmail.containsKey(email) || !passwordsByEmail.get(email).equals(password)) {
            return Tasks.forException(new Exception("The email or the password is wrong."));
        }
        currentUser = usersByEmail.get(email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** Sends nothing: it only tells whether the email belongs to an account. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!usersByEmail.containsKey(email)) {
            return Tasks.forException(new Exception("There is no account with this email address."));
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
