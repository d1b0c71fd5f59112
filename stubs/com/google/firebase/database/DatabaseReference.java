/*
 * Part of the Firebase Realtime Database stand-in: a location in the tree of one database URL.
 * setValue stores an object as its public fields, less those marked @Exclude, as the real
 * database does.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    DatabaseReference(Tree tree, String path) {
        super(tree, path, 0);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(tree, Tree.join(this.path, path));
    }

    public DatabaseReference push() {
        return child(Tree.nextKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Returns nothing, unlike the real setValue and removeValue, which return a Task for the
     * write.
     */
    public void setValue(Object value) {
        tree.set(path, toStored(value));
    }

    public void removeValue() {
        tree.set(path, null);
    }

    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putStored(node, String.valueOf(entry.getKey()), entry.getValue());
            }
            return node;
        }
        try {
            // Only public fields are stored; the real database also stores the values of public
            // getters, which this stub never reads.
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Exclude.class)) {
                    putStored(node, field.getName(), field.get(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Can't store " + value.getClass().getName(), e);
        }
        return node;
    }

    private static void putStored(Map<String, Object> node, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) {
            node.put(key, stored);
        }
    }
}
