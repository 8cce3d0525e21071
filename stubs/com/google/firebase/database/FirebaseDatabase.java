/*
 * Stand-in for the Firebase Realtime Database client: a small working in-memory database in this
 * process, with only the members the app calls. Firebase's server can't be had here.
 */
package com.google.firebase.database;

import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree; a node is a TreeMap of children in key order, a leaf is its value. */
    final TreeMap<String, Object> root = new TreeMap<>(DataSnapshot.KEY_ORDER);

    private FirebaseDatabase() {
        // The server's one fixed node, which the app reads to tell that it is online.
        TreeMap<String, Object> check = new TreeMap<>(DataSnapshot.KEY_ORDER);
        check.put("STATUS", "ONLINE");
        root.put("INTERNET CHECK", check);
    }

    /**
     * No FirebaseApp is needed here, unlike Firebase, which throws when none is initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
