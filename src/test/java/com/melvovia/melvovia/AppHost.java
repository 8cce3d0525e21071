package com.melvovia.melvovia;

import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** What the device and a fresh install give the app, for the start class and the tests. */
final class AppHost {

    static final String ANDROID_ID = "5a1e7c0ddeadbeef";

    /** The device's part: an Android id, and the vote sound's media. */
    static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.melvovia.melvovia/" + R.raw.soundone),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** A new install on the device: the servers hold only what they start with, nobody is signed in. */
    static void freshInstall() {
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseAuth.class, "instance", null);
        device();
    }

    /** Someone who has signed up as the sign-up screen does it; returns the uid. */
    static String signedUp(String name) {
        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, String> account = new HashMap<>();
        account.put("NAME", name);
        account.put("TOKEN", "token");
        account.put("PROFILE PIC", "EMPTY");
        FirebaseDatabase.getInstance().getReference().child("ACCOUNTS").child(uid).setValue(account);
        return uid;
    }

    /** Reads a path through the database API, as the app does. */
    static DataSnapshot read(String path) {
        final DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return read[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
