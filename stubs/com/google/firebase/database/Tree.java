/*
 * Part of the Firebase Realtime Database stand-in: the data of one database URL, kept as nested
 * sorted maps, and the child listeners registered on its nodes. Writes may come from any thread;
 * every listener call is posted to the main Looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Tree {

    private static long lastPushId;

    final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private static class Registration {
        final String path;
        final ChildEventListener listener;
        volatile boolean active = true;

        Registration(String path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    static String join(String path, String child) {
        return path.isEmpty() ? child : path + "/" + child;
    }

    /** A key that sorts after every key made before it, as the real push ids do. */
    static synchronized String nextKey() {
        // Keys are a dash and 19 digits, taken from the clock in milliseconds times 1000 or one
        // above the last key; real push ids are 20 characters that end in random ones.
        lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
        return String.format("-%019d", lastPushId);
    }

    private static String[] split(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** True when path is the node at or below the node at ancestor. */
    private static boolean isUnder(String path, String ancestor) {
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }

    @SuppressWarnings("unchecked")
    synchronized Object get(String path) {
        Object node = root;
        for (String key : split(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> children(String path, int limit) {
        Object node = get(path);
        Map<String, Object> children = new TreeMap<>();
        if (node instanceof Map) {
            children.putAll((Map<String, Object>) node);
        }
        while (limit > 0 && children.size() > limit) {
            children.remove(children.keySet().iterator().next());
        }
        return children;
    }

    /** Writes value (null removes) at path and tells the child listeners of each affected node. */
    synchronized void set(String path, Object value) {
        Map<Registration, Map<String, Object>> before = new LinkedHashMap<>();
        for (Registration r : registrations) {
            if (isUnder(path, r.path) || isUnder(r.path, path)) {
                before.put(r, children(r.path, 0));
            }
        }

        String[] keys = split(path);
        if (keys.length == 0) {
            root.clear();
            if (value instanceof Map) {
                root.putAll(DataSnapshot.copyMap(value));
            }
        } else {
            write(root, keys, 0, value);
        }

        for (Map.Entry<Registration, Map<String, Object>> entry : before.entrySet()) {
            Registration r = entry.getKey();
            Map<String, Object> old = entry.getValue();
            // Every child of the node is compared, whatever limitToLast the listener was added
            // with, so a child pushed out of a limited window is never reported removed here,
            // unlike the real database.
            Map<String, Object> now = children(r.path, 0);
            for (Map.Entry<String, Object> child : old.entrySet()) {
                if (!now.containsKey(child.getKey())) {
                    post(r, Kind.REMOVED, new DataSnapshot(child.getKey(), child.getValue()), null);
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : now.entrySet()) {
                String key = child.getKey();
                DataSnapshot snapshot = new DataSnapshot(key, child.getValue());
                if (!old.containsKey(key)) {
                    post(r, Kind.ADDED, snapshot, previous);
                } else if (old.get(key) != child.getValue() || isUnder(path, join(r.path, key))) {
                    post(r, Kind.CHANGED, snapshot, previous);
                }
                previous = key;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void write(Map<String, Object> node, String[] keys, int index, Object value) {
        String key = keys[index];
        if (index == keys.length - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new TreeMap<String, Object>();
            node.put(key, child);
        }
        write((Map<String, Object>) child, keys, index + 1, value);
        // Like the real database, a node left without children no longer exists.
        if (((Map<String, Object>) child).isEmpty()) {
            node.remove(key);
        }
    }

    synchronized ChildEventListener addChildListener(String path, int limit, ChildEventListener listener) {
        Registration registration = new Registration(path, listener);
        String previous = null;
        for (Map.Entry<String, Object> child : children(path, limit).entrySet()) {
            post(registration, Kind.ADDED, new DataSnapshot(child.getKey(), child.getValue()), previous);
            previous = child.getKey();
        }
        registrations.add(registration);
        return listener;
    }

    synchronized void removeChildListener(String path, ChildEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.path.equals(path) && r.listener == listener) {
                r.active = false;
                registrations.remove(i);
            }
        }
    }

    synchronized void readOnce(String path, int limit, final ValueEventListener listener) {
        String[] keys = split(path);
        String key = keys.length == 0 ? null : keys[keys.length - 1];
        final DataSnapshot snapshot = new DataSnapshot(key, limit > 0 ? children(path, limit) : get(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private enum Kind { ADDED, CHANGED, REMOVED }

    private static void post(final Registration r, final Kind kind, final DataSnapshot snapshot, final String previous) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A listener removed before this call ran hears nothing more.
                if (!r.active) {
                    return;
                }
                if (kind == Kind.ADDED) {
                    r.listener.onChildAdded(snapshot, previous);
                } else if (kind == Kind.CHANGED) {
                    r.listener.onChildChanged(snapshot, previous);
                } else {
                    r.listener.onChildRemoved(snapshot);
                }
            }
        });
    }
}
