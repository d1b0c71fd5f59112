/*
 * Part of the Firebase Realtime Database stand-in: a copy of one node's key and value taken when
 * the snapshot was made. getValue maps a stored node onto a class with public fields, as the real
 * database does for plain model classes.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value instanceof Map ? copyMap(value) : value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Object map) {
        // The copy is sorted as plain strings, so the key "10" comes before "9"; the real database
        // puts keys that parse as 32-bit integers first, in numeric order.
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) map).entrySet()) {
            Object child = entry.getValue();
            copy.put(entry.getKey(), child instanceof Map ? copyMap(child) : child);
        }
        return copy;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(value, type);
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object stored, Class<?> type) {
        if (stored == null) {
            return null;
        }
        if (stored instanceof Number) {
            Number number = (Number) stored;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
        }
        if (!(stored instanceof Map) || type == Map.class || type == Object.class) {
            if (!type.isInstance(stored)) {
                throw new IllegalArgumentException("Can't convert " + stored.getClass().getSimpleName() + " to " + type.getSimpleName());
            }
            return stored;
        }
        try {
            Object object = type.getDeclaredConstructor().newInstance();
            Map<String, Object> map = (Map<String, Object>) stored;
            // Only public fields are filled; the real database can also fill a class through its
            // public setters, which this stub ignores.
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Exclude.class)
                        || !map.containsKey(field.getName())) {
                    continue;
                }
                field.set(object, convert(map.get(field.getName()), field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't map a stored node onto " + type.getName() + ": " + e);
        }
    }
}
