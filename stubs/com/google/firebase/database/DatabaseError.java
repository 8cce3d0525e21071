/*
 * Stand-in for Firebase's DatabaseError (see FirebaseDatabase). The in-memory database never
 * cancels a read, so none is ever made; the app only names the type in onCancelled.
 */
package com.google.firebase.database;

/**
 * Has no members, unlike Firebase's, which gives getCode and getMessage.
 */
public class DatabaseError {
}
