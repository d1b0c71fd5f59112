/*
 * Part of the Firebase Auth stand-in: the result of a sign-in or a sign-up.
 */
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
