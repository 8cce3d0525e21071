/*
 * Stand-in for Firebase's Query (see FirebaseDatabase): reads from the in-memory tree. Children
 * always come in key order, so orderByKey() changes nothing.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final String[] path;
    private int limitFirst = -1;
    private int limitLast = -1;
    private String endAtKey;

    Query(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.limitFirst = limitFirst;
        query.limitLast = limitLast;
        query.endAtKey = endAtKey;
        return query;
    }

    public Query orderByKey() {
        return copy();
    }

    /**
     * Any int is taken as a limit here, and a query can carry both a first and a last limit,
     * applied one after the other in select; Firebase throws for a limit that is not positive, or
     * when a limit was already set.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.limitFirst = limit;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.limitLast = limit;
        return query;
    }

    /** Keeps the children whose keys come before or at the given key. */
    public Query endAt(String key) {
        Query query = copy();
        query.endAtKey = key;
        return query;
    }

    /**
     * Takes the data as it stands now and hands it to the listener later, on the main thread,
     * after the listeners added before this one.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.length == 0 ? null : path[path.length - 1], select());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    Object select() {
        Object node = database.root;
        for (String name : path) {
            node = node instanceof TreeMap ? ((TreeMap<?, ?>) node).get(name) : null;
        }
        if (!(node instanceof TreeMap)) {
            return node;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<String, Object> child : ((TreeMap<String, Object>) node).entrySet()) {
            if (endAtKey == null || DataSnapshot.KEY_ORDER.compare(child.getKey(), endAtKey) <= 0) {
                children.add(child);
            }
        }
        if (limitFirst >= 0 && children.size() > limitFirst) {
            children = children.subList(0, limitFirst);
        }
        if (limitLast >= 0 && children.size() > limitLast) {
            children = children.subList(children.size() - limitLast, children.size());
        }
        TreeMap<String, Object> selected = new TreeMap<>(DataSnapshot.KEY_ORDER);
        for (Map.Entry<String, Object> child : children) {
            selected.put(child.getKey(), deepCopy(child.getValue()));
        }
        return selected.isEmpty() ? null : selected;
    }

    private static Object deepCopy(Object value) {
        if (!(value instanceof TreeMap)) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(DataSnapshot.KEY_ORDER);
        for (Map.Entry<String, Object> child : ((TreeMap<String, Object>) value).entrySet()) {
            copy.put(child.getKey(), deepCopy(child.getValue()));
        }
        return copy;
    }
}
