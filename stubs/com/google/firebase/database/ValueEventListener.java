/*
 * Part of the Firebase Realtime Database stand-in: hears a node's value. onCancelled is never
 * called here.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
