/*
 * Walks the ask tab through both steps for a signed-up user. An empty question is refused on the
 * first step. A spaced-out question is normalised and carried to postfragmenttwo. The finished
 * question is then checked field by field under ASKED and its copy under STUFF I ASKED/<uid>.
 * Pressing the final dialog's positive button returns to the question step.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Asking a question from the ask tab, through both steps. */
@RunWith(RobolectricTestRunner.class)
public class PostfragmentTest {

    private Thehomepage home;
    private String uid;

    @Before
    public void openTheAskTab() {
        AppHost.freshInstall();
        // This static field lives longer than one test, so it is cleared before each test and no
        // question from an earlier test can reach this one.
        postfragment.thequestionaskedglobalstring = null;
        // The uid from signedUp is kept to check POSTER UID and the STUFF I ASKED path.
        uid = AppHost.signedUp("Abebe");
        home = AppHost.openTab(R.id.askbutton);
    }

    /**
     * Both steps are put into contentlayout, so reading that slot tells which step is on screen.
     */
    private Fragment shown() {
        return home.getFragmentManager().findFragmentById(R.id.contentlayout);
    }

    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private void press(int id) {
        home.findViewById(id).performClick();
        AppHost.idle();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void questionThenChoicesIsAskedAndStored() {
        // Pressing next with no question shows the expected message and keeps the first step.
        press(R.id.nextbutton);
        assertEquals("ጥያቄዎን ይጻፉ", dialogMessage());
        assertTrue(shown() instanceof postfragment);

        // "  Tea   or coffee? " is shown on the second step as "Tea or coffee?", trimmed and with
        // the run of spaces collapsed.
        type(R.id.thequestionedittext, "  Tea   or coffee? ");
        press(R.id.nextbutton);
        assertTrue(shown() instanceof postfragmenttwo);
        assertEquals("Tea or coffee?", ((TextView) home.findViewById(R.id.thequestionasked)).getText().toString());

        type(R.id.theedittextfirstchoice, "Tea");
        type(R.id.theedittextsecondchoice, " Coffee ");
        // The third field starts hidden and is only revealed by addthirdchoice.
        press(R.id.addthirdchoice);
        type(R.id.theedittextthirdchoice, "Both");
        press(R.id.finishbutton);

        DataSnapshot asked = AppHost.read("ASKED");
        assertEquals(1, asked.getChildrenCount());
        DataSnapshot question = asked.getChildren().iterator().next();
        assertEquals("Tea or coffee?", question.child("QUESTION").getValue());
        assertEquals("Tea", question.child("CHOICEONE").getValue());
        assertEquals("Coffee", question.child("CHOICETWO").getValue());
        assertEquals("Both", question.child("CHOICETHREE").getValue());
        // The unused fourth and fifth choices are stored as empty strings, not left out.
        assertEquals("", question.child("CHOICEFOUR").getValue());
        assertEquals("", question.child("CHOICEFIVE").getValue());
        assertEquals(uid, question.child("POSTER UID").getValue());
        assertEquals("Abebe", question.child("POSTER NAME").getValue());
        assertEquals("EMPTY", question.child("POSTER PROFILE PIC").getValue());
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), question.child("DATE").getValue());
        // ASKED gets one child under a generated key, and that key is also written inside the
        // child as KEY.
        assertEquals(question.getKey(), question.child("KEY").getValue());
        assertTrue(question.child("LIVEORNOT").exists());
        // Each counter must be stored as a Long 0; an Integer 0 would not equal 0L here.
        for (String count : new String[]{"FIRSTCOUNT", "SECONDCOUNT", "THIRDCOUNT", "FOURTHCOUNT", "FIFTHCOUNT", "TOTALCOUNT"}) {
            assertEquals(0L, question.child(count).getValue());
        }
        // The copy under STUFF I ASKED/<uid>/<key> must match the ASKED entry in every field,
        // since whole value maps are compared.
        assertEquals(question.getValue(), AppHost.read("STUFF I ASKED/" + uid + "/" + question.getKey()).getValue());

        Fragment choices = shown();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(shown() instanceof postfragment);
        assertNotSame(choices, shown());
    }
}
