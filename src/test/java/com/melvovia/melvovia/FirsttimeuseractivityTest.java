/*
 * Drives the sign-up screen under Robolectric, reaching it the way the app does: the home page
 * runs first and the test builds the screen from the intent the home page starts. finishWith types
 * a name, clicks finish and then calls AppHost.idle before any checks run. The tests cover four
 * cases: the offline dialog, a sign-up that writes the account and device id and opens home, blank
 * and admin names being refused, and a device id already on record being logged under REINSTALLS.
 */
package com.melvovia.melvovia;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirsttimeuseractivityTest {

    private Firsttimeuseractivity signup;

    @Before
    public void install() {
        AppHost.freshInstall();
    }

    /**
     * The sign-up activity is built from the intent the home page really started, so it gets
     * whatever extras the home page puts on it rather than a bare intent.
     */
    private void launch() {
        Thehomepage home = Robolectric.buildActivity(Thehomepage.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        signup = Robolectric.buildActivity(Firsttimeuseractivity.class, next).setup().get();
    }

    private void finishWith(String name) {
        ((EditText) signup.findViewById(R.id.accountnameedittext)).setText(name);
        signup.findViewById(R.id.finishbutton).performClick();
        AppHost.idle();
    }

    /**
     * getLatestDialog gives null when no dialog has been shown, so this throws
     * NullPointerException in that case; the isShowing check makes a test fail here rather than
     * read the text of a dismissed dialog.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void offlineDialogBlocksUntilTheCheckAnswers() {
        // Setting INTERNET CHECK to null removes the node, so the screen finds no status when it
        // starts, and the expected offline message must show.
        FirebaseDatabase.getInstance().getReference().child("INTERNET CHECK").setValue(null);
        launch();
        AppHost.idle();
        assertEquals("ስልኮ ከኢንተርኔት ጋር አልተገናኘም...", latestDialogMessage());

        // Once STATUS is ONLINE, a fresh activity is built without the home page's intent; the
        // latest dialog must then not be showing.
        FirebaseDatabase.getInstance().getReference().child("INTERNET CHECK").child("STATUS").setValue("ONLINE");
        signup = Robolectric.buildActivity(Firsttimeuseractivity.class).setup().get();
        AppHost.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodNameSignsUpAndOpensHome() {
        launch();

        // The name has leading, trailing and repeated inner spaces; the NAME check below expects
        // "Abebe Kebede", so the stored name is trimmed and each run of spaces becomes one.
        finishWith("  Abebe   Kebede ");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot account = AppHost.read("ACCOUNTS/" + uid);
        assertEquals("Abebe Kebede", account.child("NAME").getValue());
        assertEquals("EMPTY", account.child("PROFILE PIC").getValue());
        assertTrue(account.child("TOKEN").exists());
        // The device id now maps to the new uid, and a fresh install writes nothing under
        // REINSTALLS.
        assertEquals(uid, AppHost.read("DEVICE IDS/" + AppHost.ANDROID_ID + "/UID").getValue());
        assertFalse(AppHost.read("REINSTALLS").exists());
        assertEquals(Thehomepage.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signup.isFinishing());
    }

    @Test
    public void emptyAndAdminNamesAreRefused() {
        launch();
        // "   " is blank only after trimming; "admin" is refused in three casings, so the check
        // ignores case.
        String[] names = {"   ", "admin", "Admin", "ADMIN"};
        String[] messages = {"የአካውንት ስም ይፍጠሩ", "የመረጡት ስም አይፈቀድም፣ ሌላ ስም ይምረጡ",
                "የመረጡት ስም አይፈቀድም፣ ሌላ ስም ይምረጡ", "የመረጡት ስም አይፈቀድም፣ ሌላ ስም ይምረጡ"};
        for (int i = 0; i < names.length; i++) {
            finishWith(names[i]);
            assertEquals(messages[i], latestDialogMessage());
            // Each refusal must re-enable the finish button after its dialog is dismissed,
            // otherwise the next name in the loop could not be tried on the same screen.
            ShadowDialog.getLatestDialog().dismiss();
            assertTrue(((Button) signup.findViewById(R.id.finishbutton)).isEnabled());
        }
        // None of the refused names may sign in, write ACCOUNTS or leave the screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(AppHost.read("ACCOUNTS").exists());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void reinstallKeepsTheOldUid() {
        // Putting olduid under DEVICE IDS/<ANDROID_ID>/UID before launch makes this install look
        // like a reinstall of a known device.
        Map<String, String> device = new HashMap<>();
        device.put("UID", "olduid");
        FirebaseDatabase.getInstance().getReference().child("DEVICE IDS").child(AppHost.ANDROID_ID).setValue(device);
        launch();

        finishWith("Abebe");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot reinstalls = AppHost.read("REINSTALLS");
        // Exactly one REINSTALLS entry holds the old uid, while the device id is moved to the uid
        // of the new sign-in.
        assertEquals(1, reinstalls.getChildrenCount());
        assertEquals("olduid", reinstalls.getChildren().iterator().next().child("UID").getValue());
        assertEquals(uid, AppHost.read("DEVICE IDS/" + AppHost.ANDROID_ID + "/UID").getValue());
        assertTrue(signup.isFinishing());
    }
}
