/*
 * Stand-in for Firebase's ServerValue (see FirebaseDatabase): an increment that setValue applies to
 * the value stored at the moment of the write, so counts written at the same time all add up.
 */
package com.google.firebase.database;

public class ServerValue {

    static final class Increment {
        final long delta;

        Increment(long delta) {
            this.delta = delta;
        }
    }

    public static Object increment(long delta) {
        return new Increment(delta);
    }
}
