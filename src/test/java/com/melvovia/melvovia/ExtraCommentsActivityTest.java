/*
 * Robolectric tests for the comments screen of one question, reached the way a person reaches it:
 * from the comments area of the first home card. Setup seeds an approved question and two
 * comments, one dated a year ago and one today. It then opens Thehomepage, taps the card, and
 * builds ExtraCommentsActivity from the intent the home activity recorded. The tests check how
 * comments are listed and what sending one writes to APPROVED COMMENTS and UNAPPROVED COMMENTS.
 * They also check that an empty comment is refused and leaves both untouched.
 */
package com.melvovia.melvovia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtraCommentsActivityTest {

    /**
     * Uses the same MM/dd/yyyy form the seeded questions store, so the screen's relative-age
     * labels can be derived from these dates.
     */
    private static final SimpleDateFormat DATE = new SimpleDateFormat("MM/dd/yyyy");
    private String key;
    private ExtraCommentsActivity comments;

    @Before
    public void openFromAHomeCard() {
        AppHost.freshInstall();
        AppHost.signedUp("Abebe");
        key = AppHost.approvedQuestion("Tea or coffee?", "");
        // One year back, so the older comment's label counts 12 months instead of saying today.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        comment("Kebede", "older", DATE.format(lastYear.getTime()));
        comment("Almaz", "newer", DATE.format(new Date()));

        // No tab is pressed, because a first launch already shows the home fragment, and its first
        // card is the only question.
        Thehomepage home = Robolectric.buildActivity(Thehomepage.class).setup().get();
        AppHost.idle();
        ((GridView) home.findViewById(R.id.homefragmentgridview)).getChildAt(0)
                .findViewById(R.id.additionalcommentslinearlayout).performClick();
        // The screen gets the question only through what the card click set up, so no key or title
        // is passed in by the test itself.
        comments = Robolectric.buildActivity(ExtraCommentsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppHost.idle();
    }

    /**
     * Each field gets its own setValue under a pushed key, so push order gives the listing order.
     * These seeded comments carry no KEY or POSTER UID.
     */
    private void comment(String name, String text, String date) {
        DatabaseReference comment = FirebaseDatabase.getInstance().getReference().child("APPROVED COMMENTS").child(key).push();
        comment.child("COMMENT").setValue(text);
        comment.child("POSTER NAME").setValue(name);
        comment.child("POSTER PROFILE PIC").setValue("EMPTY");
        comment.child("DATE").setValue(date);
    }

    private View shownComment(int position) {
        GridView list = (GridView) comments.findViewById(R.id.theadditionalcommentsgridview);
        return list.getAdapter().getView(position, null, list);
    }

    private void send(String text) {
        ((EditText) comments.findViewById(R.id.theadditionalcommentedittext)).setText(text);
        comments.findViewById(R.id.sendadditioncommentbutton).performClick();
        AppHost.idle();
    }

    @Test
    public void showsTheQuestionAndItsCommentsOldestFirstWithDates() {
        assertEquals("Tea or coffee?", ((TextView) comments.findViewById(R.id.additioncommenttitle)).getText().toString());
        GridView list = (GridView) comments.findViewById(R.id.theadditionalcommentsgridview);
        assertEquals(2, list.getAdapter().getCount());
        View older = shownComment(0);
        assertEquals("older", ((TextView) older.findViewById(R.id.theadditionalcommentcomment)).getText().toString());
        // Each label joins the poster's name to a relative age, and the older and newer comments
        // get different bubble drawables.
        assertEquals("Kebede, ከ 12 ወር በፊት የተጻፈ", ((TextView) older.findViewById(R.id.theadditionalcommentname)).getText().toString());
        assertEquals(R.drawable.recieverstextdrawble,
                shadowOf(older.findViewById(R.id.theadditionalcommentcomment).getBackground()).getCreatedFromResId());
        View newer = shownComment(1);
        assertEquals("Almaz, ዛሬ የተጻፈ", ((TextView) newer.findViewById(R.id.theadditionalcommentname)).getText().toString());
        assertEquals(R.drawable.receivertextdrawablethree,
                shadowOf(newer.findViewById(R.id.theadditionalcommentcomment).getBackground()).getCreatedFromResId());

        // The X button finishes the activity.
        comments.findViewById(R.id.thexbutton).performClick();
        assertTrue(comments.isFinishing());
    }

    @Test
    public void sentCommentIsStoredTwiceAndListed() {
        // Leading, trailing and repeated spaces are collapsed, so this is stored as "a good
        // point".
        send("  a  good   point ");

        DataSnapshot approved = AppHost.read("APPROVED COMMENTS/" + key);
        // Firebase push keys sort by creation time, so after the loop sent holds the last child,
        // the comment just sent.
        assertEquals(3, approved.getChildrenCount());
        DataSnapshot sent = null;
        for (DataSnapshot comment : approved.getChildren()) {
            sent = comment;
        }
        assertEquals("a good point", sent.child("COMMENT").getValue());
        assertEquals("Abebe", sent.child("POSTER NAME").getValue());
        assertEquals("EMPTY", sent.child("POSTER PROFILE PIC").getValue());
        assertEquals(DATE.format(new Date()), sent.child("DATE").getValue());
        assertEquals(sent.getKey(), sent.child("KEY").getValue());
        assertEquals(key, sent.child("QUESTION KEY").getValue());
        assertEquals("Tea or coffee?", sent.child("THE QUESTION").getValue());
        // The stored copy is marked WAITING, and an identical value sits under UNAPPROVED COMMENTS
        // with the same key.
        assertEquals("WAITING", sent.child("LIVE OR NOT").getValue());
        assertTrue(sent.child("POSTER UID").exists());
        assertEquals(sent.getValue(), AppHost.read("UNAPPROVED COMMENTS/" + sent.getKey()).getValue());

        // The new comment is listed at once, third after the two seeded ones.
        assertEquals(3, ((GridView) comments.findViewById(R.id.theadditionalcommentsgridview)).getAdapter().getCount());
        assertEquals("Abebe, ዛሬ የተጻፈ", ((TextView) shownComment(2).findViewById(R.id.theadditionalcommentname)).getText().toString());
        AlertDialog received = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("የጻፉት አስተያየት ለህዝብ ተላልፏል ", ((TextView) received.findViewById(android.R.id.message)).getText().toString());
        // The send button stays disabled while the confirmation shows and is re-enabled by its OK
        // button, which blocks a second send in between.
        assertFalse(comments.findViewById(R.id.sendadditioncommentbutton).isEnabled());
        received.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(comments.findViewById(R.id.sendadditioncommentbutton).isEnabled());
    }

    @Test
    public void emptyCommentIsRefused() {
        // Text made only of spaces trims to empty, so neither comments node gains a child.
        send("   ");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("ያልዎትን አስተያየት ወይም ሀሳብ ይጻፉ", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, AppHost.read("APPROVED COMMENTS/" + key).getChildrenCount());
        assertFalse(AppHost.read("UNAPPROVED COMMENTS").exists());
    }
}
