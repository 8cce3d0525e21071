package com.melvovia.melvovia;

import android.os.Looper;
import android.provider.Settings;
import android.widget.GridView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the device and a fresh install give the app, for the start class and the tests. */
final class AppHost {

    /**
     * A fixed Android id written into secure settings, so any read of it gives the same value
     * every run.
     */
    static final String ANDROID_ID = "5a1e7c0ddeadbeef";

    /** The device's part: an Android id, and the vote sound's media. */
    static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Registers the vote sound so ShadowMediaPlayer can prepare it: 100 ms long, with no
        // preparation delay. Without this, preparing that data source fails.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.melvovia.melvovia/" + R.raw.soundone),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** A new install on the device: the servers hold only what they start with, nobody is signed in. */
    static void freshInstall() {
        // Clearing the static singletons makes the next getInstance calls start with no data and
        // nobody signed in.
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseAuth.class, "instance", null);
        device();
    }

    /** Someone who has signed up as the sign-up screen does it; returns the uid. */
    static String signedUp(String name) {
        // Reading the user right after assumes the sign-in has completed by then.
        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, String> account = new HashMap<>();
        account.put("NAME", name);
        account.put("TOKEN", "token");
        // "EMPTY" is the value that gives the placeholder picture in the account test.
        account.put("PROFILE PIC", "EMPTY");
        FirebaseDatabase.getInstance().getReference().child("ACCOUNTS").child(uid).setValue(account);
        return uid;
    }

    /**
     * A question with the fields postfragmenttwo writes, asked today by "Kebede" and put under
     * APPROVED by moderation; returns its key.
     */
    static String approvedQuestion(String question, String thirdchoice) {
        // Pushed keys sort in creation order, so questions made later come later under APPROVED.
        DatabaseReference approved = FirebaseDatabase.getInstance().getReference().child("APPROVED").push();
        Map<String, Object> fields = new HashMap<>();
        fields.put("QUESTION", question);
        fields.put("CHOICEONE", "yes");
        fields.put("CHOICETWO", "no");
        // An empty choice hides that choice's row on the card.
        fields.put("CHOICETHREE", thirdchoice);
        fields.put("CHOICEFOUR", "");
        fields.put("CHOICEFIVE", "");
        fields.put("LIVEORNOT", "LIVE");
        fields.put("POSTER UID", "kebedeuid");
        fields.put("POSTER NAME", "Kebede");
        fields.put("POSTER PROFILE PIC", "EMPTY");
        // Today's date in the pattern the cards read; the tests expect the "asked today" text.
        fields.put("DATE", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        fields.put("KEY", approved.getKey());
        // Every count starts at 0, so a new card shows "0\n (0%)".
        for (String count : new String[]{"FIRSTCOUNT", "SECONDCOUNT", "THIRDCOUNT", "FOURTHCOUNT", "FIFTHCOUNT", "TOTALCOUNT"}) {
            fields.put(count, 0);
        }
        approved.setValue(fields);
        return approved.getKey();
    }

    /** Reads a path through the database API, as the app does. */
    static DataSnapshot read(String path) {
        // The one-element array lets the listener hand the snapshot out. It stays null if the
        // callback never runs, for example when the read is cancelled.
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
        // Database callbacks are delivered on the main looper, so they only run once it is idled.
        idle();
        return read[0];
    }

    /** Thehomepage with one of its tabs pressed, as a signed-in person opens it. */
    static Thehomepage openTab(int tab) {
        // setup runs create, start and resume. The idle lets the first feed load finish before the
        // tab is tapped.
        Thehomepage home = Robolectric.buildActivity(Thehomepage.class).setup().get();
        idle();
        home.findViewById(tab).performClick();
        idle();
        return home;
    }

    /** In a feed of q1..q12 showing its first page, scrolling to the end brings q2 and q1 after it. */
    static void assertTheLastTwoComeOnScroll(GridView grid) {
        // Selecting position 9, the last of the first page, loads the next page. The oldest two
        // then come last.
        grid.setSelection(9);
        idle();
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("q2", grid.getAdapter().getItem(10));
        assertEquals("q1", grid.getAdapter().getItem(11));
    }

    /**
     * Runs everything queued on the main looper, including database callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
