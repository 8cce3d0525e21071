/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: anonymous
 * sign-in always succeeds, in this process, with a new random uid.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null before anyone signs in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        // New uid on every call. Firebase returns the already signed-in anonymous user instead.
        currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        return Tasks.forResult((AuthResult) new AuthResult() {
        });
    }
}
