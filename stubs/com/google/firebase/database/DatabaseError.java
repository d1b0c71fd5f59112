/*
 * Part of the Firebase Realtime Database stand-in: the error type of onCancelled, which the
 * in-memory database never calls.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
