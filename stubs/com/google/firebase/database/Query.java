/*
 * Part of the Firebase Realtime Database stand-in: a read of one node's children in key order,
 * optionally only the last few.
 */
package com.google.firebase.database;

public class Query {

    final Tree tree;
    final String path;
    private final int limit;

    Query(Tree tree, String path, int limit) {
        this.tree = tree;
        this.path = path;
        this.limit = limit;
    }

    /** Children are always kept sorted by key, so this query is already in that order. */
    public Query orderByKey() {
        return this;
    }

    public Query limitToLast(int limit) {
        return new Query(tree, path, limit);
    }

    /**
     * Calls onChildAdded for each present child (the last ones only, under limitToLast), then
     * onChildAdded, onChildChanged and onChildRemoved as children are written or removed.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        return tree.addChildListener(path, limit, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.readOnce(path, limit, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        tree.removeChildListener(path, listener);
    }
}
