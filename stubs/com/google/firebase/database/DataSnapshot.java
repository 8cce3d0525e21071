/*
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): a copy of a node as it stood when
 * it was read.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    /** Firebase's key order: whole-number keys first by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long x = asInteger(a);
            Long y = asInteger(b);
            if (x != null && y != null && !x.equals(y)) {
                return x.compareTo(y);
            }
            if (x != null && y == null) {
                return -1;
            }
            if (x == null && y != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    private static Long asInteger(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? number : null;
    }

    public String getKey() {
        return key;
    }

    /** A leaf's value, or a node as a map of its children's values; null where nothing is. */
    public Object getValue() {
        // Nodes always come back as a HashMap in this stub; real Firebase can return a List when a
        // node's keys look like array indexes.
        if (!(value instanceof TreeMap)) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        for (DataSnapshot child : getChildren()) {
            map.put(child.getKey(), child.getValue());
        }
        return map;
    }

    /**
     * Path parts are not checked here; real Firebase throws DatabaseException for keys holding
     * '.', '#', '$', '[' or ']'.
     */
    public DataSnapshot child(String path) {
        Object node = value;
        String name = key;
        for (String part : path.split("/")) {
            node = node instanceof TreeMap ? ((TreeMap<?, ?>) node).get(part) : null;
            name = part;
        }
        return new DataSnapshot(name, node);
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof TreeMap) {
            for (Map.Entry<String, Object> child : ((TreeMap<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof TreeMap ? ((TreeMap<?, ?>) value).size() : 0;
    }
}
