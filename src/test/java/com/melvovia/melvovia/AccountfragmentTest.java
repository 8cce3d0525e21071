/*
 * Robolectric tests that drive the account tab through Thehomepage, each starting from a fresh
 * install with one signed-up account named Abebe. Questions are seeded under APPROVED and copied
 * under STUFF I ASKED for that uid, then the tab is opened and its buttons, dialogs and list cards
 * are pressed. Dialogs are found as the latest one Robolectric recorded, and each press or dialog
 * answer drains the main looper so database callbacks and fragment transactions finish before
 * anything is read back. Results are checked both on screen and by reading database paths through
 * AppHost.
 */
package com.melvovia.melvovia;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab: my questions, rename, feedback, share and change picture. */
@RunWith(RobolectricTestRunner.class)
public class AccountfragmentTest {

    /**
     * Expected date label for a question dated today, kept as escapes and compared verbatim with
     * the card's dateteller text.
     */
    private static final String TODAY = "\u12db\u122c \u12e8\u1270\u1320\u12e8\u1240";
    private DatabaseReference database;
    private String uid;
    private Thehomepage home;

    @Before
    public void install() {
        // Resets the Firebase singletons before an account exists, so each test starts from empty
        // servers. signedUp must follow, because Thehomepage sends a person with no current user
        // to the sign-up screen.
        AppHost.freshInstall();
        uid = AppHost.signedUp("Abebe");
        database = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Builds a new Thehomepage with the account tab pressed and keeps it in home for press and the
     * view lookups.
     */
    private void openTheAccountTab() {
        home = AppHost.openTab(R.id.accountbutton);
    }

    /**
     * Drains the main looper after the click, so listeners, database callbacks and fragment
     * commits have run before the test asserts.
     */
    private void press(int id) {
        home.findViewById(id).performClick();
        AppHost.idle();
    }

    /** A question this person asked, as postfragmenttwo writes it; moderation may have approved it. */
    private String asked(String question, boolean approved) {
        // The question is made under APPROVED first so it carries every field postfragmenttwo
        // writes, then that value is copied under STUFF I ASKED/uid with the same key. For an
        // unapproved one the APPROVED entry is deleted, leaving only the person's own copy.
        String key = AppHost.approvedQuestion(question, "");
        DataSnapshot written = AppHost.read("APPROVED/" + key);
        database.child("STUFF I ASKED").child(uid).child(key).setValue(written.getValue());
        if (!approved) {
            database.child("APPROVED").child(key).setValue(null);
        }
        return key;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Asserting the dialog is showing guards against reading one that was already dismissed.
     */
    private static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String message() {
        return text(dialog().getWindow().getDecorView(), android.R.id.message);
    }

    /**
     * Depth-first search for the first EditText under a view, returning null when there is none.
     * For a view that is not a ViewGroup the loop condition fails at once, so it runs zero times.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText input = input(((ViewGroup) view).getChildAt(i));
            if (input != null) {
                return input;
            }
        }
        return null;
    }

    private static EditText dialogInput() {
        return input(dialog().getWindow().getDecorView());
    }

    /**
     * Takes a DialogInterface button constant such as BUTTON_POSITIVE. Draining afterwards lets
     * any dialog opened in response become the latest one.
     */
    private static void answer(int button) {
        dialog().getButton(button).performClick();
        AppHost.idle();
    }

    @Test
    public void showsTheNameAndPlaceholderPicture() {
        openTheAccountTab();
        assertEquals("Abebe", text(home.getWindow().getDecorView(), R.id.thenametextview));
        // signedUp stores PROFILE PIC as "EMPTY", so the tab shows the faceicon placeholder.
        assertEquals(R.drawable.faceicon,
                shadowOf(((ImageView) home.findViewById(R.id.theimageview)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myQuestionsShowStatusDateAndResultsPageByPage() {
        String[] keys = new String[12];
        // Makes q1 through q12; all are approved except the last (index 11, q12).
        for (int i = 0; i < 12; i++) {
            keys[i] = asked("q" + (i + 1), i != 11);
        }
        // q11 gets 1 and 2 votes out of 3, which the card shows as 33% and 67%.
        database.child("APPROVED").child(keys[10]).child("FIRSTCOUNT").setValue(1);
        database.child("APPROVED").child(keys[10]).child("SECONDCOUNT").setValue(2);
        database.child("APPROVED").child(keys[10]).child("TOTALCOUNT").setValue(3);
        openTheAccountTab();
        press(R.id.accountsecondbutton);

        GridView grid = (GridView) home.findViewById(R.id.accounttabgridview);
        // Only a first page of ten loads, newest first, so position 0 is q12.
        assertEquals(10, grid.getAdapter().getCount());
        View notApproved = grid.getChildAt(0);
        assertEquals("q12", text(notApproved, R.id.thequestiontextview));
        // The unapproved q12 still shows " LIVE" and zero counts from its copy under STUFF I
        // ASKED. A zero total uses the "0\n (0%)" form, with a space before the bracket, unlike
        // the non-zero form.
        assertEquals(" LIVE", text(notApproved, R.id.statustext));
        assertEquals(TODAY, text(notApproved, R.id.dateteller));
        assertEquals("0\n (0%)", text(notApproved, R.id.firstchoicecount));
        // getView builds the second card afresh, so the check does not depend on how many children
        // the grid has laid out.
        View approved = grid.getAdapter().getView(1, null, grid);
        assertEquals("q11", text(approved, R.id.thequestiontextview));
        assertEquals("1\n(33%)", text(approved, R.id.firstchoicecount));
        assertEquals("2\n(67%)", text(approved, R.id.secondchoicecount));
        // CHOICETHREE is empty for these questions, so the third choice row is hidden.
        assertEquals(View.GONE, approved.findViewById(R.id.thethirdlinearylayout).getVisibility());

        // Starring writes "AY" under FAVORITES/uid/key and highlights the icon, even for a
        // question missing from APPROVED.
        notApproved.findViewById(R.id.favoriteibutton).performClick();
        AppHost.idle();
        assertEquals("AY", AppHost.read("FAVORITES/" + uid + "/" + keys[11]).getValue());
        assertEquals(R.drawable.highlightedstaricon,
                shadowOf(((ImageView) notApproved.findViewById(R.id.favoriteibutton)).getDrawable()).getCreatedFromResId());

        // Scrolling to the end brings in the remaining two, q2 and q1, after the first ten.
        AppHost.assertTheLastTwoComeOnScroll(grid);
    }

    @Test
    public void withNoQuestionsTheAskFirstQuestionButtonOpensAsking() {
        openTheAccountTab();
        // With nothing under STUFF I ASKED the list shows its empty text, plus a button that swaps
        // postfragment into the content layout.
        press(R.id.accountsecondbutton);

        assertEquals(View.VISIBLE, home.findViewById(R.id.nothingpostedtextview).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.askfirstquestion).getVisibility());
        press(R.id.askfirstquestion);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.contentlayout) instanceof postfragment);
    }

    @Test
    public void renameRefusesEmptyAndAdminNamesThenChangesTheName() {
        openTheAccountTab();
        // The rename dialog's input is prefilled with the current name.
        press(R.id.thenametextview);
        assertEquals("Abebe", dialogInput().getText().toString());

        // An empty name and "ADMIN" are each refused with their own message and leave NAME
        // unchanged. Pressing OK on a refusal brings the rename dialog back with its input.
        dialogInput().setText("");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("\u12e8\u12a0\u12ab\u12cd\u1295\u1275 \u1235\u121d \u12ed\u1333\u1349", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        dialogInput().setText("ADMIN");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("\u12e8\u1218\u1228\u1321\u1275 \u1235\u121d \u12a0\u12ed\u1348\u1240\u12f5\u121d\u1363 \u120c\u120b \u1235\u121d \u12ed\u121d\u1228\u1321", message());
        assertEquals("Abebe", AppHost.read("ACCOUNTS/" + uid + "/NAME").getValue());

        // A valid name is written to ACCOUNTS/uid/NAME and shown on the tab at once, followed by a
        // confirmation dialog.
        answer(DialogInterface.BUTTON_POSITIVE);
        dialogInput().setText("Almaz");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Almaz", AppHost.read("ACCOUNTS/" + uid + "/NAME").getValue());
        assertEquals("Almaz", text(home.getWindow().getDecorView(), R.id.thenametextview));
        assertEquals("\u12e8\u12a0\u12ab\u12cd\u1295\u1275 \u1235\u121e \u1270\u1240\u12ed\u122f\u120d", message());

        answer(DialogInterface.BUTTON_POSITIVE);
        // Reopening the dialog prefills the new name, and confirming it unchanged keeps NAME as it
        // is.
        press(R.id.thenametextview);
        assertEquals("Almaz", dialogInput().getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Almaz", AppHost.read("ACCOUNTS/" + uid + "/NAME").getValue());
    }

    @Test
    public void feedbackRefusesAnEmptyMessageThenSendsIt() {
        openTheAccountTab();
        // Sending an empty box writes nothing under FEEDBACK and shows a prompt. OK on the prompt
        // returns to the input.
        press(R.id.sendyourfeedback);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("\u1325\u12eb\u1244\u12ce\u1295 \u12c8\u12ed\u121d \u12a0\u1235\u1270\u12eb\u12e8\u1275\u12ce\u1295 \u12ed\u133b\u1349", message());
        assertFalse(AppHost.read("FEEDBACK").exists());

        answer(DialogInterface.BUTTON_POSITIVE);
        // A non-empty message is stored as one pushed child holding the text, the sender's uid and
        // a date.
        dialogInput().setText("More questions please");
        answer(DialogInterface.BUTTON_POSITIVE);

        DataSnapshot feedback = AppHost.read("FEEDBACK");
        assertEquals(1, feedback.getChildrenCount());
        DataSnapshot sent = feedback.getChildren().iterator().next();
        assertEquals("More questions please", sent.child("MESSAGE").getValue());
        assertEquals(uid, sent.child("MESSAGE SENDER UID").getValue());
        assertTrue(sent.child("MESSAGE DATE").exists());
        assertEquals("\u1218\u120d\u12a5\u12ad\u1276 \u12f0\u122d\u1236\u1293\u120d \u1363 \u12a5\u1293\u1218\u1230\u130d\u1293\u1208\u1295", message());
    }

    @Test
    public void shareSendsTheAppsTextThroughAChooser() {
        openTheAccountTab();
        // Share starts a chooser that wraps a plain-text ACTION_SEND, whose text contains the
        // app's store id.
        press(R.id.sharethisapp);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.melvovia.melvovia"));
    }

    @Test
    public void changePictureAsksForPermissionsThenStoresThePickedImage() {
        openTheAccountTab();
        // Without granted permissions, the button requests CAMERA and both storage permissions
        // with request code 1, and also shows a dialog.
        press(R.id.changepicturebutton);

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // The dialog's negative button is what starts changeprofilepic.
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent change = shadowOf(home).getNextStartedActivity();
        assertEquals(changeprofilepic.class.getName(), change.getComponent().getClassName());

        // The recorded intent is replayed into a real changeprofilepic to check the gallery
        // request and what it stores.
        changeprofilepic picker = Robolectric.buildActivity(changeprofilepic.class, change).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A RESULT_OK carrying a content URI stores that URI's string as PROFILE PIC and finishes
        // the picker.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), AppHost.read("ACCOUNTS/" + uid + "/PROFILE PIC").getValue());
        assertTrue(picker.isFinishing());

        // Once permissions are granted, no new request is made (the last request is the same
        // object) and the dialog shows straight away.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(R.id.changepicturebutton);
        assertSame(request, shadowOf(home).getLastRequestedPermission());
        assertTrue(dialog().isShowing());

        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the taps above started
        }
        // Built with no intent and without the dialog being answered, the picker finds
        // openthegallery not set to "YES", finishes, and starts no gallery.
        changeprofilepic notAsked = Robolectric.buildActivity(changeprofilepic.class).setup().get();
        assertTrue(notAsked.isFinishing());
        assertNull(shadowOf(notAsked).getNextStartedActivity());
    }
}
