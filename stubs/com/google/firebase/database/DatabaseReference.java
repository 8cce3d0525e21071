/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path in the in-memory tree.
 */
package com.google.firebase.database;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastPushTime;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    /**
     * The path is not checked here, unlike Firebase, which throws on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        String[] names = pathString.split("/");
        String[] childPath = Arrays.copyOf(path, path.length + names.length);
        System.arraycopy(names, 0, childPath, path.length, names.length);
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key; keys made later sort after the ones made earlier. */
    public DatabaseReference push() {
        char[] key = new char[20];
        synchronized (DatabaseReference.class) {
            lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
            long time = lastPushTime;
            for (int i = 7; i >= 0; i--) {
                key[i] = PUSH_CHARS.charAt((int) (time % 64));
                time /= 64;
            }
        }
        for (int i = 8; i < key.length; i++) {
            key[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        }
        return child(new String(key));
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /**
     * Writes the value here; null removes the node, and parents left empty go with it. An
     * increment adds to the number stored now (a missing or non-number value counts as 0).
     */
    public void setValue(Object value) {
        if (value instanceof ServerValue.Increment) {
            Object current = select();
            long base = current instanceof Number ? ((Number) current).longValue() : 0;
            value = base + ((ServerValue.Increment) value).delta;
        }
        Object stored = toStored(value);
        if (stored == null) {
            remove(database.root, 0);
            return;
        }
        TreeMap<String, Object> parent = database.root;
        for (int i = 0; i < path.length - 1; i++) {
            Object next = parent.get(path[i]);
            if (!(next instanceof TreeMap)) {
                next = new TreeMap<String, Object>(DataSnapshot.KEY_ORDER);
                parent.put(path[i], next);
            }
            parent = (TreeMap<String, Object>) next;
        }
        parent.put(path[path.length - 1], stored);
    }

    private void remove(TreeMap<String, Object> node, int depth) {
        if (depth == path.length - 1) {
            node.remove(path[depth]);
            return;
        }
        Object next = node.get(path[depth]);
        if (next instanceof TreeMap) {
            remove((TreeMap<String, Object>) next, depth + 1);
            if (((TreeMap<?, ?>) next).isEmpty()) {
                node.remove(path[depth]);
            }
        }
    }

    /** Maps become nodes, whole numbers come back as Long, and an empty map is no node. */
    private static Object toStored(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(DataSnapshot.KEY_ORDER);
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                Object stored = toStored(child.getValue());
                if (stored != null) {
                    node.put(child.getKey().toString(), stored);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && Math.abs(number) < 9.0E15) {
                return (long) number;
            }
            return number;
        }
        // Any other object is stored as it stands, unlike Firebase, which turns a bean into a map
        // of its properties.
        return value;
    }
}
