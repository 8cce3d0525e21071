/*
 * Tests the choices step on its own, starting from a valid question that has already moved to
 * postfragmenttwo. One test steps the main looper a task at a time, to see the finish button
 * before pending work runs. Another follows which fields appear as each add button is pressed, and
 * how the length counter changes. The last feeds invalid choice sets and checks that each one
 * shows its message and writes nothing.
 */
package com.melvovia.melvovia;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The choices step: which fields show when, the live counters, and the checks before writing. */
@RunWith(RobolectricTestRunner.class)
public class PostfragmenttwoTest {

    /**
     * A char array starts as all '\0', so replacing them gives 66 'a's, one past the 65 the
     * counters show as the limit.
     */
    private static final String LONG = new String(new char[66]).replace('\0', 'a');
    private Thehomepage home;

    @Before
    public void openTheChoices() {
        AppHost.freshInstall();
        AppHost.signedUp("Abebe");
        home = AppHost.openTab(R.id.askbutton);
        type(R.id.thequestionedittext, "Tea or coffee?");
        press(R.id.nextbutton);
    }

    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private void press(int id) {
        home.findViewById(id).performClick();
        AppHost.idle();
    }

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void finishWaitsUntilTheAskersAccountIsRead() {
        // The tab and next are pressed again without idling; the main looper then runs one task at
        // a time until finishbutton exists. That catches the step before its pending work runs:
        // finish is disabled there, and enabled only after AppHost.idle.
        press(R.id.askbutton);
        type(R.id.thequestionedittext, "Tea or coffee?");
        home.findViewById(R.id.nextbutton).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (home.findViewById(R.id.finishbutton) == null) {
            looper.runOneTask();
        }
        assertFalse(home.findViewById(R.id.finishbutton).isEnabled());
        AppHost.idle();
        assertTrue(home.findViewById(R.id.finishbutton).isEnabled());
    }

    @Test
    public void choicesThreeThenFourShowInTurnAndCountersFollowTheTyping() {
        // At first the third and fourth fields are hidden, and so is addfourthchoice.
        assertEquals(View.GONE, visibility(R.id.theedittextthirdchoice));
        assertEquals(View.GONE, visibility(R.id.textcounterthirdchoice));
        assertEquals(View.GONE, visibility(R.id.theedittextfourthchoice));
        assertEquals(View.GONE, visibility(R.id.addfourthchoice));

        // Each add button hides itself and reveals its field, that field's counter and the next
        // add button, so the choices open strictly in order.
        press(R.id.addthirdchoice);
        assertEquals(View.VISIBLE, visibility(R.id.theedittextthirdchoice));
        assertEquals(View.VISIBLE, visibility(R.id.textcounterthirdchoice));
        assertEquals(View.GONE, visibility(R.id.addthirdchoice));
        assertEquals(View.VISIBLE, visibility(R.id.addfourthchoice));
        assertEquals(View.GONE, visibility(R.id.theedittextfourthchoice));

        press(R.id.addfourthchoice);
        assertEquals(View.VISIBLE, visibility(R.id.theedittextfourthchoice));
        assertEquals(View.VISIBLE, visibility(R.id.textcounterfourthchoice));
        assertEquals(View.GONE, visibility(R.id.addfourthchoice));

        TextView counter = (TextView) home.findViewById(R.id.textcounterfourthchoice);
        // The counter reads length/65: "Tea" gives "3/65" in grey argb(200,108,108,108), while 66
        // chars give "66/65" in argb(200,100,7,9).
        type(R.id.theedittextfourthchoice, "Tea");
        assertEquals("3/65", counter.getText().toString());
        assertEquals(Color.argb(200, 108, 108, 108), counter.getCurrentTextColor());
        type(R.id.theedittextfourthchoice, LONG);
        assertEquals("66/65", counter.getText().toString());
        assertEquals(Color.argb(200, 100, 7, 9), counter.getCurrentTextColor());
    }

    @Test
    public void emptyTooLongAndFourthWithoutThirdAreRefused() {
        // Each row holds choices one to four and the expected message: choice one empty, choice
        // two blank after trimming, choice three over 65 chars, and a fourth choice with no third.
        String[][] cases = {
                {"", "Coffee", "", "", "ምርጫ አንድና ምርጫ ሁለት ባዶ መሆን አይችሉም"},
                {"Tea", "   ", "", "", "ምርጫ አንድና ምርጫ ሁለት ባዶ መሆን አይችሉም"},
                {"Tea", "Coffee", LONG, "", "\u121d\u122d\u132b\u12ce\u1279 \u12a8 65 \u134a\u12f0\u120d \u1218\u1265\u1208\u1325 \u12e8\u1208\u1263\u1278\u12c9\u121d"},
                {"Tea", "Coffee", "", "Water", "ምርጫ አራትን ካስገቡ ምርጫ  ሶስትን ባዶ መተው አይችሉም"},
        };
        // Both extra fields are revealed once; every field is retyped on each pass, so no case
        // keeps text from the one before.
        press(R.id.addthirdchoice);
        press(R.id.addfourthchoice);
        for (String[] choices : cases) {
            type(R.id.theedittextfirstchoice, choices[0]);
            type(R.id.theedittextsecondchoice, choices[1]);
            type(R.id.theedittextthirdchoice, choices[2]);
            type(R.id.theedittextfourthchoice, choices[3]);
            press(R.id.finishbutton);
            assertEquals(choices[4], ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // No refused case may write anywhere.
        assertFalse(AppHost.read("ASKED").exists());
        assertFalse(AppHost.read("STUFF I ASKED").exists());
    }
}
