/*
 * Stand-in for Firebase Realtime Database, which no registry reached here serves: a small working
 * in-memory database. Each URL has its own tree, which starts with the smart_categories node read
 * from smart_categories.json on the class path. Listeners are called on the main thread.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Tree> trees = new HashMap<>();

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public synchronized DatabaseReference getReferenceFromUrl(String url) {
        Tree tree = trees.get(url);
        if (tree == null) {
            tree = new Tree();
            tree.root.putAll(readSeed());
            trees.put(url, tree);
        }
        return new DatabaseReference(tree, "");
    }

    private static Map<String, Object> readSeed() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/smart_categories.json")) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return toMap(new JSONObject(json));
        } catch (Exception e) {
            throw new IllegalStateException("smart_categories.json is missing or unreadable", e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws Exception {
        Map<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
