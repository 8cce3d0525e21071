/*
 * Shows a grid of up to ten poll questions, each with five vote bars. It records the signed-in
 * user's vote, favorite and comments in a Firebase Realtime Database, and lists the approved
 * comments for one question. onCreateView wires the views and starts fetchpostfortopten, whose
 * nested single-value reads fill a set of parallel lists indexed by grid position.
 * TrendingQuestionsGridAdapter reads those lists straight from the fragment's fields and installs
 * vote and favorite listeners that write counts with server-side increments. The send button
 * writes a comment record and then calls fetchpostfortheadditionalcomments, which refills the
 * lists that CommentsGridAdapter reads.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps all screen state in instance fields, so both inner adapters and every Firebase callback
 * share the same lists. The adapters never hold their own copies, so assigning a new list to a
 * field changes what they show at their next call. Firebase delivers these callbacks on the
 * Android main thread, which is why the lists are changed without locking, alongside the adapter
 * reads.
 */
public class trendingfragment extends Fragment {
    /**
     * FirebaseDatabase.getInstance() returns the default database instance, so the later calls in
     * this class that use getInstance() directly reach the same database as myReftwo.
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Root reference. Every path in this class is built from it with child(), for example
     * APPROVED, then the question key, then FIRSTCOUNT. A path segment that is renamed here must
     * also be renamed wherever else the same node is read or written.
     */
    DatabaseReference myReftwo = database.getReference();

    /**
     * Parallel lists: entry i of each list in this block describes the question at grid position
     * i. Every insertion must therefore add exactly one entry to each of them at the same index.
     * fetchpostfortopten inserts at index 0 in all of them within one callback, and each branch of
     * its age and percentage logic adds exactly one value per list, which keeps them aligned.
     */
    ArrayList<String> QUESTIONSARRAY = new ArrayList<>();
    ArrayList<String> FIRSTCHOICEARRAY = new ArrayList<>();
    ArrayList<String> SECONDCHOICEARRAY = new ArrayList<>();
    ArrayList<String> THIRDCHOICEARRAY = new ArrayList<>();
    ArrayList<String> FOURTHCHOICEARRAY = new ArrayList<>();
    ArrayList<String> FIFTHCHOICEARRAY = new ArrayList<>();
    /**
     * Question keys, one per row. The callbacks that arrive after a row is inserted find it again
     * with KEYARRAY.indexOf(key) and do not keep the insert position, because each later row
     * inserted at index 0 moves every earlier row up by one.
     */
    ArrayList<String> KEYARRAY = new ArrayList<>();
    /**
     * Holds the user's stored choice for each row: FIRST to FIFTH as read from PEOPLE CHOICE, or
     * EMPTY when no entry exists. getView maps the value to the bar that gets the selected
     * drawable. The vote handlers set it at once when a tap is recorded, so a rebind keeps the
     * highlight.
     */
    ArrayList<String> SELECTEDCHOICEARRAY = new ArrayList<>();
    /**
     * Display text for each option. It is the raw count string, a newline, then the rounded
     * percentage in brackets: two votes out of three gives 2\n(67%). A zero total gives 0\n (0%)
     * for all five options.
     */
    ArrayList<String> FIRSTCOUNTARRAY = new ArrayList<>();
    ArrayList<String> SECONDCOUNTARRAY = new ArrayList<>();
    ArrayList<String> THIRDCOUNTARRAY = new ArrayList<>();
    ArrayList<String> FOURTHCOUNTARRAY = new ArrayList<>();
    ArrayList<String> FIFTHCOUNTARRAY = new ArrayList<>();
    /**
     * Bar progress for each option, stored as strings and parsed with Integer.parseInt in getView.
     * A 0% option is stored as 1 instead of 0, so these lists only hold 1 or a positive rounded
     * percentage.
     */
    ArrayList<String> FIRSTPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> SECONDPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> THIRDPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> FOURTHPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> FIFTHPROGRESSVALUE = new ArrayList<>();
    /**
     * Poster profile picture URL and poster name for each row. The name entry already carries the
     * age suffix that fetchpostfortopten appends after comparing the stored DATE with today.
     */
    ArrayList<String> PROFILEPICARRAY = new ArrayList<>();
    ArrayList<String> POSTERNAMEARRAY = new ArrayList<>();
    /**
     * Either HIGHLIGHTED or NOTHIGHLIGHTED for each row. Rows are inserted as NOTHIGHLIGHTED and
     * corrected in place when the FAVORITES read for that key returns. The favorite button also
     * updates the entry after each toggle.
     */
    ArrayList<String> FAVORITEICONWATCH = new ArrayList<>();
    /**
     * Comment count text for each row. null marks a row whose APPROVED COMMENTS count has not
     * arrived yet. The question grid is rebuilt only when the list contains no null, so this list
     * doubles as the tracker that tells when loading has finished.
     */
    ArrayList<String> ADDITIONALCOMMENTCOUNTARRAY = new ArrayList<>();
    /**
     * Three lists aligned by index for CommentsGridAdapter: comment text, poster picture URL, and
     * poster name with its age label. fetchpostfortheadditionalcomments replaces and fills them,
     * one entry per list for each comment.
     */
    ArrayList<String> THEADDITIONALCOMMENTARRAY = new ArrayList<>();
    ArrayList<String> THEADDITIONALPICTUREARRAY = new ArrayList<>();
    ArrayList<String> THEADDITIONALNAMEARRAY = new ArrayList<>();


    /**
     * Scratch values for the count text of the question being processed. Each one is overwritten
     * for every question and copied straight into the matching count list, so no value carries
     * over between rows.
     */
    String firstcounttobeadded;
    String secondcounttobeadded;
    String thirdcounttobeadded;
    String fourthcounttobeadded;
    String fifthcounttobeadded;
    /**
     * Grid of question cards. It starts disabled and is enabled by the INTERNET CHECK read or by
     * the comment panel's close button.
     */
    private GridView toptengridview;
    private GridView theadditionalcommentsgridview;
    /**
     * Comment panel, hidden when the view is created. The close button hides it again and brings
     * the question grid back to the front.
     */
    private LinearLayout thelinearlayouttoshowthecomments;
    private ImageView additionalcommentimageview;
    private TextView additioncommenttitle;
    private Button thexbutton;
    private EditText theadditionalcommentedittext;
    private Button sendadditioncommentbutton;
    /**
     * Key of the question whose comments are sent or listed. It is assigned only in the card's
     * comments click handler, so the send button and fetchpostfortheadditionalcomments both expect
     * a card's comments area to have been tapped first.
     */
    String thequestionuidforadditioncomments;
    /**
     * Vote sound. It is created on the first getView call, shared by every card's five bars, and
     * released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Loading indicator. It is raised in onCreateView and hidden only when every row loaded so far
     * has its comment count.
     */
    private ProgressBar theprogressbarinternet;

    // one vote sound for all the cards, let go when the tab goes
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after release means the null check in getView creates a new
        // player rather than calling start on a released one.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    /**
     * Inflates the layout and attaches both adapters while their lists are still empty. It then
     * wires the close and send buttons and starts two reads, INTERNET CHECK and the top-ten load.
     * It returns before any data arrives, so the question grid starts with zero cards behind the
     * progress bar and fills in as the callbacks complete.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View thefragmentview = inflater.inflate(R.layout.fragment_trendingfragment, container, false);
        toptengridview = thefragmentview.findViewById(R.id.toptengridview);
        theadditionalcommentsgridview = thefragmentview.findViewById(R.id.theadditionalcommentsgridview);
        // The comments adapter is set once here. fetchpostfortheadditionalcomments later swaps the
        // lists behind it and calls notifyDataSetChanged on this same instance, so replacing it
        // elsewhere would break that link.
        theadditionalcommentsgridview.setAdapter(new CommentsGridAdapter(getActivity()));
        thelinearlayouttoshowthecomments = thefragmentview.findViewById(R.id.thelinearlayouttoshowthecomments);
        additionalcommentimageview = thefragmentview.findViewById(R.id.additionalcommentimageview);
        additioncommenttitle = thefragmentview.findViewById(R.id.additioncommenttitle);
        thexbutton = thefragmentview.findViewById(R.id.thexbutton);
        // The panel starts hidden, so the question grid is the first thing shown.
        thelinearlayouttoshowthecomments.setVisibility(View.GONE);
        thexbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the panel undoes whatever covered the question grid: it re-enables the
                // grid, makes it visible, raises it above sibling views and hides the close button
                // itself.
                thelinearlayouttoshowthecomments.setVisibility(View.GONE);
                toptengridview.setEnabled(true);
                toptengridview.setVisibility(View.VISIBLE);
                toptengridview.bringToFront();
                thexbutton.setVisibility(View.GONE);


            }
        });
        theadditionalcommentedittext = thefragmentview.findViewById(R.id.theadditionalcommentedittext);
        sendadditioncommentbutton = thefragmentview.findViewById(R.id.sendadditioncommentbutton);
        // Attached while QUESTIONSARRAY is empty, so getCount returns 0. The grid shows cards once
        // fetchpostfortopten attaches a new adapter after the comment counts arrive.
        toptengridview.setAdapter(new TrendingQuestionsGridAdapter(getActivity()));
        sendadditioncommentbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims both ends and collapses every run of whitespace, newlines included, into
                // one space. For example, two spaces, hi, a newline, three spaces, there becomes
                // hi there. A comment made only of whitespace therefore becomes the empty string
                // and takes the empty-comment path below.
                final String thecomment = theadditionalcommentedittext.getText().toString().trim().replaceAll("\\s+", " ");


                Log.d("abcd", "the length " + String.valueOf(thecomment.length()));

                // The two ifs test the same condition and act as if and else. An empty comment
                // only shows the dialog, writes nothing and leaves the send button enabled.
                if (thecomment.equals("")) {
                    commentisempty();

                }
                if (!thecomment.equals("")) {
                    // The button stays disabled from this tap until the user presses the button in
                    // the commentreceived dialog, which is the only place that enables it again. A
                    // second tap therefore cannot start another account read and write for the
                    // same text.
                    sendadditioncommentbutton.setEnabled(false);

                    // Requires a signed-in user, because the uid is read directly from
                    // getCurrentUser(). The same uid is stored in the comment record as POSTER
                    // UID.
                    final String theuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    Date currentpostingtimedate = new Date();
                    // Stored as MM/dd/yyyy in the device's default time zone. The age labels in
                    // this class split DATE on the slash and read month, day and year from indexes
                    // 0, 1 and 2, so this pattern and those splits must change together.
                    final String currentpostingtime = new SimpleDateFormat("MM/dd/yyyy").format(currentpostingtimedate);

                    // Reads the poster's account once to copy NAME and PROFILE PIC into the
                    // comment record. Both children must exist, because getValue() on a missing
                    // child returns null and toString() on null throws NullPointerException.
                    myReftwo.child("ACCOUNTS").child(theuid).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String postername = dataSnapshot.child("NAME").getValue().toString();
                            String posterprofilepic = dataSnapshot.child("PROFILE PIC").getValue().toString();
                            Map<String, Object> posttoapprovecomment = new HashMap<String, Object>();
                            // push().getKey() generates a new key on the client without writing
                            // anything. The same key names the record under both paths below and
                            // is also stored inside the record as KEY.
                            String postpushkeytoapprovecomments = myReftwo.child("UNAPPROVED COMMENTS").push().getKey();
                            posttoapprovecomment.put("COMMENT", thecomment);
                            posttoapprovecomment.put("POSTER UID", theuid);
                            posttoapprovecomment.put("POSTER NAME", postername);
                            posttoapprovecomment.put("POSTER PROFILE PIC", posterprofilepic);
                            posttoapprovecomment.put("DATE", currentpostingtime);
                            posttoapprovecomment.put("KEY", postpushkeytoapprovecomments);
                            // Links the comment to the last card whose comments area was tapped.
                            // THE QUESTION copies the panel heading, which that same click set to
                            // the question text.
                            posttoapprovecomment.put("QUESTION KEY", thequestionuidforadditioncomments);
                            posttoapprovecomment.put("THE QUESTION", additioncommenttitle.getText().toString());
                            // The record is written with status WAITING under both paths, because
                            // the same map object is passed to both writes.
                            posttoapprovecomment.put("LIVE OR NOT", "WAITING");
                            // The same map is written to the flat UNAPPROVED COMMENTS list and to
                            // APPROVED COMMENTS under the question key. The second path is the one
                            // fetchpostfortheadditionalcomments lists and the one
                            // fetchpostfortopten counts for each card.
                            myReftwo.child("UNAPPROVED COMMENTS").child(postpushkeytoapprovecomments).setValue(posttoapprovecomment);
                            myReftwo.child("APPROVED COMMENTS").child(thequestionuidforadditioncomments).child(postpushkeytoapprovecomments).setValue(posttoapprovecomment);
                            // Shows the confirmation and then reloads this question's comment
                            // list. The reload is issued after both writes. The Realtime Database
                            // client applies its own pending writes to later reads on the same
                            // device, so the reload can include the new comment before the server
                            // confirms it.
                            commentreceived();
                            fetchpostfortheadditionalcomments();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });


                }
            }
        });
        theprogressbarinternet = thefragmentview.findViewById(R.id.theprogressbarinternet);
        // The progress bar is shown and raised above the grid, and the grid is disabled until data
        // arrives. fetchpostfortopten hides the bar once comment counts are complete.
        theprogressbarinternet.setVisibility(View.VISIBLE);
        theprogressbarinternet.bringToFront();

        toptengridview.setEnabled(false);
        // A single read of INTERNET CHECK, used only to re-enable the question grid. The grid is
        // enabled once for each child present, so one child is enough. If the node is empty or the
        // read is cancelled, the grid stays disabled until the close button enables it.
        myReftwo.child("INTERNET CHECK").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()) {
                    toptengridview.setEnabled(true);
                    String quesuid = postsnapshot.getKey();
                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // The top-ten load starts after both adapters and the progress bar are in place, because
        // its callbacks call setAdapter and invalidateViews on the grid and hide the progress bar.
        fetchpostfortopten();
        return thefragmentview;
    }

    /**
     * Empties the row lists and then chains single-value reads for each question. First come the
     * last ten TOP TEN keys, then each question's APPROVED record, then the user's PEOPLE CHOICE
     * entry. Inside that entry's callback, the row is inserted at index 0 of every list and two
     * more reads patch it in place: FAVORITES sets the star state and APPROVED COMMENTS sets the
     * comment count. Rows appear in the order their callbacks arrive, not in key order, and the
     * grid is rebuilt whenever no inserted row still waits for its count.
     */
    public void fetchpostfortopten() {
        // New list objects are assigned rather than calling clear(). The adapter reads these
        // fields on every call, so it sees the empty lists at once. Callbacks still pending from
        // an earlier load would add to the new lists. The three THEADDITIONAL lists are not
        // touched here.
        QUESTIONSARRAY = new ArrayList<>();
        FIRSTCHOICEARRAY = new ArrayList<>();
        SECONDCHOICEARRAY = new ArrayList<>();
        THIRDCHOICEARRAY = new ArrayList<>();
        FOURTHCHOICEARRAY = new ArrayList<>();
        FIFTHCHOICEARRAY = new ArrayList<>();
        KEYARRAY = new ArrayList<>();
        SELECTEDCHOICEARRAY = new ArrayList<>();
        FIRSTCOUNTARRAY = new ArrayList<>();
        SECONDCOUNTARRAY = new ArrayList<>();
        THIRDCOUNTARRAY = new ArrayList<>();
        FOURTHCOUNTARRAY = new ArrayList<>();
        FIFTHCOUNTARRAY = new ArrayList<>();
        FIRSTPROGRESSVALUE = new ArrayList<>();
        SECONDPROGRESSVALUE = new ArrayList<>();
        THIRDPROGRESSVALUE = new ArrayList<>();
        FOURTHPROGRESSVALUE = new ArrayList<>();
        FIFTHPROGRESSVALUE = new ArrayList<>();
        PROFILEPICARRAY = new ArrayList<>();
        POSTERNAMEARRAY = new ArrayList<>();
        FAVORITEICONWATCH = new ArrayList<>();
        ADDITIONALCOMMENTCOUNTARRAY = new ArrayList<>();
        // Captured once and shared by every nested read below; requires a signed-in user.
        final String currentuseruiddd = FirebaseAuth.getInstance().getCurrentUser().getUid();


        // orderByKey with limitToLast(10) keeps the ten last keys in key order. Only the keys of
        // TOP TEN are used: each one is looked up under APPROVED, so TOP TEN acts purely as a list
        // of question keys.
        myReftwo.child("TOP TEN").orderByKey().limitToLast(10).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()) {
                    final String quesuid = postsnapshot.getKey();
                    // A key without an APPROVED record fails exists() and produces no row, so the
                    // grid can show fewer than ten cards. Each question's read runs independently,
                    // so the rows arrive in any order.
                    myReftwo.child("APPROVED").child(quesuid).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {


                                // Every child read here must exist, because getValue() on a
                                // missing child returns null and toString() then throws. DATE must
                                // have the MM/dd/yyyy form that the split below expects, and the
                                // counts must be decimal number strings for the BigDecimal
                                // constructors.
                                final String the_question = dataSnapshot.child("QUESTION").getValue().toString();
                                final String first_choice = dataSnapshot.child("CHOICEONE").getValue().toString();
                                final String second_choice = dataSnapshot.child("CHOICETWO").getValue().toString();
                                final String third_choice = dataSnapshot.child("CHOICETHREE").getValue().toString();
                                final String fourth_choice = dataSnapshot.child("CHOICEFOUR").getValue().toString();
                                final String fifth_choice = dataSnapshot.child("CHOICEFIVE").getValue().toString();
                                final String key = dataSnapshot.child("KEY").getValue().toString();
                                String firstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                String secondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                String thirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                String fourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                String fifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                String totalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                String profilepicpostertowatch = dataSnapshot.child("POSTER PROFILE PIC").getValue().toString();
                                String posternameofposter = dataSnapshot.child("POSTER NAME").getValue().toString();
                                String datewhenquestionwasposted = dataSnapshot.child("DATE").getValue().toString();


                                // The counts go through BigDecimal so the percentage division can
                                // round to a whole number with HALF_UP. new BigDecimal throws
                                // NumberFormatException on text that is not a number, which ends
                                // this callback before any list is touched.
                                BigDecimal firstcountbd = new BigDecimal(firstcount);
                                BigDecimal secondcountbd = new BigDecimal(secondcount);
                                BigDecimal thirdcountbd = new BigDecimal(thirdcount);
                                BigDecimal fourthcountbd = new BigDecimal(fourthcount);
                                BigDecimal fifthcountbd = new BigDecimal(fifthcount);
                                BigDecimal totalcountbd = new BigDecimal(totalcount);
                                BigDecimal onehundered = new BigDecimal("100");


                                // The user's PEOPLE CHOICE entry for this question decides the
                                // row's SELECTEDCHOICEARRAY value. The row itself is inserted only
                                // inside this callback, so a question appears in the grid only
                                // after this read returns.
                                FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuseruiddd).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        // Started before the row is inserted below. Its callback
                                        // finds the row with KEYARRAY.indexOf(key), so it depends
                                        // on the synchronous insertion later in this same callback
                                        // having already happened.
                                        FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruiddd).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                if (dataSnapshot.exists()) {
                                                    // Replaces the NOTHIGHLIGHTED placeholder with the
                                                    // stored state. The star changes on screen the next
                                                    // time the grid binds this row, for example at the
                                                    // rebuild after comment counts arrive.
                                                    FAVORITEICONWATCH.set(KEYARRAY.indexOf(key), "HIGHLIGHTED");
                                                } else {
                                                    FAVORITEICONWATCH.set(KEYARRAY.indexOf(key), "NOTHIGHLIGHTED");
                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                            }
                                        });
                                        // Both branches build the row the same way, except for
                                        // SELECTEDCHOICEARRAY. It gets the stored CHOICE here and
                                        // EMPTY in the else branch. A change to how rows are built
                                        // must be made in both branches to keep the lists aligned.
                                        if (dataSnapshot.exists()) {
                                            final String thechoice = dataSnapshot.child("CHOICE").getValue().toString();
                                            // Each list gets add(0, …) in this one callback, so
                                            // index 0 of every list is now this question and every
                                            // earlier row has moved up by one position.
                                            SELECTEDCHOICEARRAY.add(0, thechoice);
                                            QUESTIONSARRAY.add(0, the_question);
                                            FIRSTCHOICEARRAY.add(0, first_choice);
                                            SECONDCHOICEARRAY.add(0, second_choice);
                                            THIRDCHOICEARRAY.add(0, third_choice);
                                            FOURTHCHOICEARRAY.add(0, fourth_choice);
                                            FIFTHCHOICEARRAY.add(0, fifth_choice);
                                            KEYARRAY.add(0, key);
                                            FAVORITEICONWATCH.add(0, "NOTHIGHLIGHTED");
                                            // null marks the row as not yet counted. The APPROVED
                                            // COMMENTS callback below replaces it, and the grid
                                            // rebuild waits until no null remains.
                                            ADDITIONALCOMMENTCOUNTARRAY.add(0, null);
                                            PROFILEPICARRAY.add(0, profilepicpostertowatch);
                                            Log.d("jkls", "withing the loop" + String.valueOf(FAVORITEICONWATCH.size()) + " " + String.valueOf(QUESTIONSARRAY.size()));

                                            // Today's date is formatted the same way as DATE and
                                            // split into year, day and month strings, so the
                                            // comparisons below work on strings with the same zero
                                            // padding.
                                            Date datepostset = new Date();
                                            String presentdate = new SimpleDateFormat("MM/dd/yyyy").format(datepostset);
                                            String presentyear = presentdate.split("/")[2];
                                            String presentday = new SimpleDateFormat("dd").format(datepostset);
                                            String presentmonth = new SimpleDateFormat("MM").format(datepostset);


                                            // DATE is split on the slash into month at index 0,
                                            // day at index 1 and year at index 2. A value with
                                            // fewer than two slashes would throw
                                            // ArrayIndexOutOfBoundsException here.
                                            String comparedmonth = datewhenquestionwasposted.split("/")[0];
                                            String comparedday = datewhenquestionwasposted.split("/")[1];
                                            String comparedyear = datewhenquestionwasposted.split("/")[2];
                                            // Picks the age label in four cases: identical date
                                            // strings, same month and year (days apart), same year
                                            // but a different month (days or months apart), and a
                                            // different year (approximate months). The cases cover
                                            // every date, and each inserts exactly one name.
                                            if (presentdate.equals(datewhenquestionwasposted)) {
                                                POSTERNAMEARRAY.add(0, posternameofposter + ", ዛሬ የተጠየቀ");
                                            } else if (!presentdate.equals(datewhenquestionwasposted) && presentmonth.equals(comparedmonth) && presentyear.equals(comparedyear)) {
                                                // Plain subtraction of day numbers within one month.
                                                // For example, today day 20 and posted day 13 gives
                                                // 7. A difference of exactly 1 takes the separate
                                                // one-day label instead of the numeric one.
                                                int day_difference = Integer.parseInt(presentday) - Integer.parseInt(comparedday);
                                                if (day_difference == 1) {
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ትላንትና የተጠየቀ");
                                                } else {
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + day_difference + " ቀን በፊት የተጠየቀ");
                                                }
                                            } else if (!presentdate.equals(datewhenquestionwasposted) && !presentmonth.equals(comparedmonth) && presentyear.equals(comparedyear)) {
                                                // Month numbers subtracted within one year. For
                                                // example, today month 9 and posted month 6 gives 3,
                                                // which is shown as months.
                                                int month_difference = Integer.parseInt(presentmonth) - Integer.parseInt(comparedmonth);
                                                if (month_difference == 1) {
                                                    //find the days away
                                                    int day_difference = new java.util.GregorianCalendar(Integer.parseInt(comparedyear), Integer.parseInt(comparedmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(comparedday);
                                                    int total_daysaway = Integer.parseInt(presentday) + day_difference;
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + total_daysaway + " ቀን በፊት የተጠየቀ");

                                                }
                                                // Two ifs on month_difference cover 1 and every
                                                // other value, so exactly one label is added in this
                                                // case.
                                                if (month_difference != 1) {
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + month_difference + " ወር በፊት የተጠየቀ");
                                                }

                                            } else if (!presentdate.equals(datewhenquestionwasposted) && !presentyear.equals(comparedyear)) {
                                                // approximate months elapsed when posted in an earlier year
                                                int daysinyearspreviousdate = ((Integer.parseInt(comparedyear) - 2016) * 365) + ((Integer.parseInt(comparedmonth) - 1) * 30) + Integer.parseInt(comparedday);
                                                // Both dates become day counts from one base year,
                                                // using 365-day years and 30-day months. The base
                                                // year cancels in the difference. For example, a
                                                // one-year gap with posted month 3 day 15 and today
                                                // month 1 day 20 gives (365 + 0 + 20) - (60 + 15) =
                                                // 310, and integer division gives 310 / 30 = 10
                                                // months.
                                                int daysinyearspresentdate = ((Integer.parseInt(presentyear) - 2016) * 365) + ((Integer.parseInt(presentmonth) - 1) * 30) + Integer.parseInt(presentday);
                                                int monthsago = (daysinyearspresentdate - daysinyearspreviousdate) / 30;

                                                POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + monthsago + " ወር በፊት የተጠየቀ");

                                            }
                                            // A TOTALCOUNT of 0 skips the division, because
                                            // dividing a BigDecimal by zero throws
                                            // ArithmeticException. Every option then shows zero
                                            // votes and zero percent, with progress 1.
                                            if (totalcount.equals("0")) {
                                                firstcounttobeadded = "0\n (0%)";
                                                secondcounttobeadded = "0\n (0%)";
                                                thirdcounttobeadded = "0\n (0%)";
                                                fourthcounttobeadded = "0\n (0%)";
                                                fifthcounttobeadded = "0\n (0%)";

                                                FIRSTCOUNTARRAY.add(0, firstcounttobeadded);
                                                SECONDCOUNTARRAY.add(0, secondcounttobeadded);
                                                THIRDCOUNTARRAY.add(0, thirdcounttobeadded);
                                                FOURTHCOUNTARRAY.add(0, fourthcounttobeadded);
                                                FIFTHCOUNTARRAY.add(0, fifthcounttobeadded);
                                                FIRSTPROGRESSVALUE.add(0, "1");
                                                SECONDPROGRESSVALUE.add(0, "1");
                                                THIRDPROGRESSVALUE.add(0, "1");
                                                FOURTHPROGRESSVALUE.add(0, "1");
                                                FIFTHPROGRESSVALUE.add(0, "1");
                                            }
                                            // Each percentage is count × 100 / total, rounded
                                            // HALF_UP to a whole number. For example, counts 2, 1,
                                            // 0, 0, 0 with total 3 give 66.67 → 67, 33.33 → 33 and
                                            // 0. The rounded values need not add up to 100: counts
                                            // 1, 1, 1 give 33 three times.
                                            if (!totalcount.equals("0")) {
                                                BigDecimal firstpercentage = (firstcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal secondpercentage = (secondcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal thirdpercentage = (thirdcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal fourthpercentage = (fourthcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal fifthpercentage = (fifthcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                // The count part is the stored count string
                                                // unchanged, followed by a newline and the bracketed
                                                // percent. For example, count 2 with 67 percent
                                                // becomes 2\n(67%).
                                                firstcounttobeadded = firstcount + "\n(" + firstpercentage + "%)";
                                                secondcounttobeadded = secondcount + "\n(" + secondpercentage + "%)";
                                                thirdcounttobeadded = thirdcount + "\n(" + thirdpercentage + "%)";
                                                fourthcounttobeadded = fourthcount + "\n(" + fourthpercentage + "%)";
                                                fifthcounttobeadded = fifthcount + "\n(" + fifthpercentage + "%)";

                                                FIRSTCOUNTARRAY.add(0, firstcounttobeadded);
                                                SECONDCOUNTARRAY.add(0, secondcounttobeadded);
                                                THIRDCOUNTARRAY.add(0, thirdcounttobeadded);
                                                FOURTHCOUNTARRAY.add(0, fourthcounttobeadded);
                                                FIFTHCOUNTARRAY.add(0, fifthcounttobeadded);
                                                // A BigDecimal with scale 0 prints zero as 0, so a
                                                // 0% option gets progress 1 and any other option
                                                // gets its percent. Each option has a matching pair
                                                // of ifs with opposite tests, so exactly one value
                                                // is added per list.
                                                if (firstpercentage.toString().equals("0")) {
                                                    FIRSTPROGRESSVALUE.add(0, "1");

                                                }
                                                if (secondpercentage.toString().equals("0")) {
                                                    SECONDPROGRESSVALUE.add(0, "1");

                                                }
                                                if (thirdpercentage.toString().equals("0")) {
                                                    THIRDPROGRESSVALUE.add(0, "1");

                                                }
                                                if (fourthpercentage.toString().equals("0")) {
                                                    FOURTHPROGRESSVALUE.add(0, "1");

                                                }
                                                if (fifthpercentage.toString().equals("0")) {
                                                    FIFTHPROGRESSVALUE.add(0, "1");

                                                }
                                                if (!firstpercentage.toString().equals("0")) {
                                                    FIRSTPROGRESSVALUE.add(0, firstpercentage.toString());
                                                }
                                                if (!secondpercentage.toString().equals("0")) {
                                                    SECONDPROGRESSVALUE.add(0, secondpercentage.toString());
                                                }
                                                if (!thirdpercentage.toString().equals("0")) {
                                                    THIRDPROGRESSVALUE.add(0, thirdpercentage.toString());
                                                }
                                                if (!fourthpercentage.toString().equals("0")) {
                                                    FOURTHPROGRESSVALUE.add(0, fourthpercentage.toString());
                                                }
                                                if (!fifthpercentage.toString().equals("0")) {
                                                    FIFTHPROGRESSVALUE.add(0, fifthpercentage.toString());

                                                }

                                            }
                                            // Counts the children under APPROVED COMMENTS for this
                                            // key, which includes every stored comment there, not
                                            // only the last 100 that the comment list shows.
                                            FirebaseDatabase.getInstance().getReference().child("APPROVED COMMENTS").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    if (dataSnapshot.exists()) {
                                                        // getChildrenCount returns a long, and the cast
                                                        // narrows it to int before it is stored as text.
                                                        Integer sizeofcomments = (int) dataSnapshot.getChildrenCount();
                                                        // indexOf(key) finds the row's current position,
                                                        // which may have shifted since it was inserted as
                                                        // other rows were added at index 0.
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), sizeofcomments.toString());
                                                    } else {
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), "0");
                                                    }

                                                    // The grid gets a new adapter each time no row is
                                                    // waiting, which can happen several times as rows
                                                    // arrive. Each newly inserted row's count callback
                                                    // passes through this check again, so the final
                                                    // rebuild includes every row. invalidateViews forces
                                                    // the visible cards to rebind from the current
                                                    // lists.
                                                    if (!ADDITIONALCOMMENTCOUNTARRAY.contains(null)) {
                                                        toptengridview.setAdapter(new TrendingQuestionsGridAdapter(getActivity()));
                                                        toptengridview.invalidateViews();
                                                        // The progress bar is hidden only here and in the
                                                        // twin check below, so it stays up until at least
                                                        // one complete pass with no null entries.
                                                        theprogressbarinternet.setVisibility(View.GONE);

                                                    }

                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                                }
                                            });


                                        } else {
                                            // No PEOPLE CHOICE entry means the user has not voted
                                            // on this question. EMPTY makes getView give all five
                                            // bars the unselected drawable.
                                            final String thechoice = "EMPTY";
                                            SELECTEDCHOICEARRAY.add(0, thechoice);
                                            QUESTIONSARRAY.add(0, the_question);
                                            FIRSTCHOICEARRAY.add(0, first_choice);
                                            SECONDCHOICEARRAY.add(0, second_choice);
                                            THIRDCHOICEARRAY.add(0, third_choice);
                                            FOURTHCHOICEARRAY.add(0, fourth_choice);
                                            FIFTHCHOICEARRAY.add(0, fifth_choice);
                                            // Insertion order and content match the voted branch,
                                            // so the parallel lists stay aligned whichever branch
                                            // a question takes.
                                            KEYARRAY.add(0, key);
                                            FAVORITEICONWATCH.add(0, "NOTHIGHLIGHTED");
                                            ADDITIONALCOMMENTCOUNTARRAY.add(0, null);
                                            PROFILEPICARRAY.add(0, profilepicpostertowatch);

                                            // Today's date is formatted in the device's default
                                            // time zone, the same way the comment sender formats
                                            // the date it stores.
                                            Date datepostset = new Date();
                                            String presentdate = new SimpleDateFormat("MM/dd/yyyy").format(datepostset);
                                            String presentyear = presentdate.split("/")[2];
                                            String presentday = new SimpleDateFormat("dd").format(datepostset);
                                            String presentmonth = new SimpleDateFormat("MM").format(datepostset);


                                            String comparedmonth = datewhenquestionwasposted.split("/")[0];
                                            String comparedday = datewhenquestionwasposted.split("/")[1];
                                            String comparedyear = datewhenquestionwasposted.split("/")[2];

                                            // The same four-way age choice as in the voted branch,
                                            // adding exactly one poster label to the row.
                                            if (presentdate.equals(datewhenquestionwasposted)) {
                                                POSTERNAMEARRAY.add(0, posternameofposter + ", ዛሬ የተጠየቀ");
                                            } else if (!presentdate.equals(datewhenquestionwasposted) && presentmonth.equals(comparedmonth) && presentyear.equals(comparedyear)) {
                                                // For example, today day 15 and posted day 14 gives
                                                // 1, which takes the one-day label. Today day 15 and
                                                // posted day 2 gives 13 days.
                                                int day_difference = Integer.parseInt(presentday) - Integer.parseInt(comparedday);
                                                if (day_difference == 1) {
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ትላንትና የተጠየቀ");
                                                } else {
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + day_difference + " ቀን በፊት የተጠየቀ");
                                                }
                                            } else if (!presentdate.equals(datewhenquestionwasposted) && !presentmonth.equals(comparedmonth) && presentyear.equals(comparedyear)) {
                                                // This case is reached only when the years match and
                                                // the months differ, so the difference is between
                                                // -11 and 11 and is never 0.
                                                int month_difference = Integer.parseInt(presentmonth) - Integer.parseInt(comparedmonth);
                                                if (month_difference == 1) {
                                                    //find the days away
                                                    int day_difference = new java.util.GregorianCalendar(Integer.parseInt(comparedyear), Integer.parseInt(comparedmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(comparedday);
                                                    // getActualMaximum accounts for leap years. In a
                                                    // leap year, posted day 27 of month 2 and today day
                                                    // 1 gives 29 - 27 + 1 = 3 days.
                                                    int total_daysaway = Integer.parseInt(presentday) + day_difference;
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + total_daysaway + " ቀን በፊት የተጠየቀ");

                                                }
                                                if (month_difference != 1) {
                                                    POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + month_difference + " ወር በፊት የተጠየቀ");
                                                }

                                            } else if (!presentdate.equals(datewhenquestionwasposted) && !presentyear.equals(comparedyear)) {
                                                // approximate months elapsed when posted in an earlier year
                                                int daysinyearspreviousdate = ((Integer.parseInt(comparedyear) - 2016) * 365) + ((Integer.parseInt(comparedmonth) - 1) * 30) + Integer.parseInt(comparedday);
                                                // An example with a two-year gap: posted month 12
                                                // day 1, today month 1 day 1. The counts are 0 + 330
                                                // + 1 = 331 and 730 + 0 + 1 = 731, a difference of
                                                // 400, and 400 / 30 = 13 months by integer division.
                                                int daysinyearspresentdate = ((Integer.parseInt(presentyear) - 2016) * 365) + ((Integer.parseInt(presentmonth) - 1) * 30) + Integer.parseInt(presentday);
                                                int monthsago = (daysinyearspresentdate - daysinyearspreviousdate) / 30;

                                                POSTERNAMEARRAY.add(0, posternameofposter + ", ከ " + monthsago + " ወር በፊት የተጠየቀ");

                                            }
                                            // The same zero-total guard as in the voted branch:
                                            // the division below runs only when TOTALCOUNT is not
                                            // the string 0.
                                            if (totalcount.equals("0")) {
                                                firstcounttobeadded = "0\n (0%)";
                                                secondcounttobeadded = "0\n (0%)";
                                                thirdcounttobeadded = "0\n (0%)";
                                                fourthcounttobeadded = "0\n (0%)";
                                                fifthcounttobeadded = "0\n (0%)";

                                                FIRSTCOUNTARRAY.add(0, firstcounttobeadded);
                                                SECONDCOUNTARRAY.add(0, secondcounttobeadded);
                                                THIRDCOUNTARRAY.add(0, thirdcounttobeadded);
                                                FOURTHCOUNTARRAY.add(0, fourthcounttobeadded);
                                                FIFTHCOUNTARRAY.add(0, fifthcounttobeadded);
                                                FIRSTPROGRESSVALUE.add(0, "1");
                                                SECONDPROGRESSVALUE.add(0, "1");
                                                THIRDPROGRESSVALUE.add(0, "1");
                                                FOURTHPROGRESSVALUE.add(0, "1");
                                                FIFTHPROGRESSVALUE.add(0, "1");

                                            }
                                            // For example, counts 0, 0, 1, 0, 0 with total 1 give
                                            // the third option 100, shown as 1\n(100%). The other
                                            // four get 0% text and progress 1.
                                            if (!totalcount.equals("0")) {
                                                BigDecimal firstpercentage = (firstcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal secondpercentage = (secondcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal thirdpercentage = (thirdcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal fourthpercentage = (fourthcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal fifthpercentage = (fifthcountbd.multiply(onehundered)).divide(totalcountbd, 0, RoundingMode.HALF_UP);
                                                firstcounttobeadded = firstcount + "\n(" + firstpercentage + "%)";
                                                secondcounttobeadded = secondcount + "\n(" + secondpercentage + "%)";
                                                thirdcounttobeadded = thirdcount + "\n(" + thirdpercentage + "%)";
                                                fourthcounttobeadded = fourthcount + "\n(" + fourthpercentage + "%)";
                                                fifthcounttobeadded = fifthcount + "\n(" + fifthpercentage + "%)";

                                                FIRSTCOUNTARRAY.add(0, firstcounttobeadded);
                                                SECONDCOUNTARRAY.add(0, secondcounttobeadded);
                                                THIRDCOUNTARRAY.add(0, thirdcounttobeadded);
                                                FOURTHCOUNTARRAY.add(0, fourthcounttobeadded);
                                                FIFTHCOUNTARRAY.add(0, fifthcounttobeadded);
                                                if (firstpercentage.toString().equals("0")) {
                                                    FIRSTPROGRESSVALUE.add(0, "1");

                                                }
                                                if (secondpercentage.toString().equals("0")) {
                                                    SECONDPROGRESSVALUE.add(0, "1");

                                                }
                                                if (thirdpercentage.toString().equals("0")) {
                                                    THIRDPROGRESSVALUE.add(0, "1");

                                                }
                                                if (fourthpercentage.toString().equals("0")) {
                                                    FOURTHPROGRESSVALUE.add(0, "1");

                                                }
                                                if (fifthpercentage.toString().equals("0")) {
                                                    FIFTHPROGRESSVALUE.add(0, "1");

                                                }
                                                if (!firstpercentage.toString().equals("0")) {
                                                    FIRSTPROGRESSVALUE.add(0, firstpercentage.toString());
                                                }
                                                if (!secondpercentage.toString().equals("0")) {
                                                    SECONDPROGRESSVALUE.add(0, secondpercentage.toString());
                                                }
                                                if (!thirdpercentage.toString().equals("0")) {
                                                    THIRDPROGRESSVALUE.add(0, thirdpercentage.toString());
                                                }
                                                if (!fourthpercentage.toString().equals("0")) {
                                                    FOURTHPROGRESSVALUE.add(0, fourthpercentage.toString());
                                                }
                                                if (!fifthpercentage.toString().equals("0")) {
                                                    FIFTHPROGRESSVALUE.add(0, fifthpercentage.toString());

                                                }

                                            }
                                            // The same comment-count read as in the voted branch.
                                            // Whichever count callback returns while no null is
                                            // left triggers the rebuild, so the order in which
                                            // rows finish loading does not matter.
                                            FirebaseDatabase.getInstance().getReference().child("APPROVED COMMENTS").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    if (dataSnapshot.exists()) {
                                                        Integer sizeofcomments = (int) dataSnapshot.getChildrenCount();
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), sizeofcomments.toString());
                                                    } else {
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), "0");
                                                    }

                                                    if (!ADDITIONALCOMMENTCOUNTARRAY.contains(null)) {
                                                        // A new adapter instance is built each time, but
                                                        // because it reads the same fields, its content is
                                                        // the same as the old adapter's. invalidateViews
                                                        // makes every visible card bind again.
                                                        toptengridview.setAdapter(new TrendingQuestionsGridAdapter(getActivity()));
                                                        toptengridview.invalidateViews();
                                                        theprogressbarinternet.setVisibility(View.GONE);

                                                    }

                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }
                                });


                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });


                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Binds one question card for each entry of QUESTIONSARRAY. Every other row list must be at
     * least as long, because getView reads all of them at the same position. It reads the
     * fragment's fields on every call, so replacing a list field changes what it shows without
     * attaching a new adapter.
     */
    class TrendingQuestionsGridAdapter extends BaseAdapter {
        private Context mContext;

        public TrendingQuestionsGridAdapter(Context c) {
            mContext = c;
        }

        /**
         * The row count follows QUESTIONSARRAY alone. fetchpostfortopten adds to that list in the
         * same callback as the others, which keeps the lengths equal.
         */
        public int getCount() {
            return QUESTIONSARRAY.size();
        }

        public Object getItem(int position) {
            return QUESTIONSARRAY.get(position);
        }

        /**
         * Positions serve as ids. They do not identify a question across reloads, because rows are
         * inserted at index 0 in arrival order.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the grid supplies one. The choice rows' visibility, bar
         * drawables, star icon and texts are therefore set from the lists on every bind rather
         * than left over from an earlier question. It also installs click listeners that capture
         * position and read KEYARRAY.get(position) when tapped. A tap after a reload that
         * reordered the rows acts on whatever key is now at that position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;

            if (convertView == null) {
                grid = LayoutInflater.from(mContext).inflate(R.layout.watchlistgridviewmodel, parent, false);
            } else {
                grid = convertView;
            }
            Log.d("jkls", "INSIDE THE ADAPTERRR: ADAPTERRR");
            final TextView thequestiontextview;
            thequestiontextview = grid.findViewById(R.id.thequestiontextview);
            final TextView firstchoiceview;
            firstchoiceview = grid.findViewById(R.id.firstchoice);
            final TextView secondchoiceview;
            secondchoiceview = grid.findViewById(R.id.secondchoice);
            final TextView thirdchoiceview;
            thirdchoiceview = grid.findViewById(R.id.thirdchoice);
            final TextView fourthchoiceview;
            fourthchoiceview = grid.findViewById(R.id.fourthchoice);
            final TextView fifthchoiceview;
            fifthchoiceview = grid.findViewById(R.id.fifthchoice);
            final TextView theposternametextview;
            theposternametextview = grid.findViewById(R.id.theposternametextview);
            theposternametextview.setVisibility(View.VISIBLE);
            theposternametextview.bringToFront();


            final ImageView thefaceimageview;
            thefaceimageview = grid.findViewById(R.id.thefaceimageview);
            thefaceimageview.setVisibility(View.VISIBLE);
            thefaceimageview.bringToFront();
            final TextView firstchoicecountview = grid.findViewById(R.id.firstchoicecount);
            final TextView secondchoicecountview = grid.findViewById(R.id.secondchoicecount);
            final TextView thirdchoicecountview = grid.findViewById(R.id.thirdchoicecount);
            final TextView fourthchoicecountview = grid.findViewById(R.id.fourthchoicecount);
            final TextView fifthchoicecountview = grid.findViewById(R.id.fifthchoicecount);
            final ImageView favoriteibutton = grid.findViewById(R.id.favoriteibutton);
            TextView thecommentcount = grid.findViewById(R.id.commentcounttextview);

            // Shows the comment count text that fetchpostfortopten stored for the row, followed by
            // a fixed label.
            thecommentcount.setText(ADDITIONALCOMMENTCOUNTARRAY.get(position) + " ሌሎች አስተያየቶች");


            LinearLayout theadditionalcommentslinearlayout = grid.findViewById(R.id.additionalcommentslinearlayout);
            theadditionalcommentslinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the question key, profile picture and title in static fields on
                    // homefragment and then starts ExtraCommentsActivity. The key is also stored
                    // in thequestionuidforadditioncomments and the title in the panel heading; the
                    // send button reads both.
                    homefragment.thequestionuidpublicstring = KEYARRAY.get(position);
                    thequestionuidforadditioncomments = KEYARRAY.get(position);
                    additioncommenttitle.setText(QUESTIONSARRAY.get(position));
                    homefragment.thequestionprofilepicpublicstring = PROFILEPICARRAY.get(position);
                    homefragment.thequestiontitlepublicstring = QUESTIONSARRAY.get(position);
                    Intent toadditionalcommentsplace = new Intent(getActivity(), ExtraCommentsActivity.class);
                    startActivity(toadditionalcommentsplace);

                }
            });
            // Two checks for the two stored states. The icon is set on every bind because a
            // recycled view may still carry the other star image.
            if(FAVORITEICONWATCH.get(position).equals("NOTHIGHLIGHTED")){
                favoriteibutton.setImageResource(R.drawable.staricon);

            }
            if(FAVORITEICONWATCH.get(position).equals("HIGHLIGHTED")){
                favoriteibutton.setImageResource(R.drawable.highlightedstaricon);

            }
            // Decides the toggle from the live FAVORITES entry rather than from FAVORITEICONWATCH,
            // so the result follows the database. The button stays disabled until the read
            // completes or is cancelled, so a double tap cannot run two toggles at once.
            favoriteibutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    favoriteibutton.setEnabled(false);

                    final String currentuseruid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                // Writing null deletes the node, so exists() is false on the next
                                // read and the next tap adds the favorite again.
                                myReftwo.child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).setValue(null);
                                favoriteibutton.setImageResource(R.drawable.staricon);
                                Toast.makeText(getActivity(), "ከሚከታተሉት ውስጥ ወጥቷል", Toast.LENGTH_SHORT).show();
                                FAVORITEICONWATCH.set(position, "NOTHIGHLIGHTED");
                                favoriteibutton.setEnabled(true);


                            } else {
                                // Any stored value marks a favorite, because only exists() is
                                // checked when reading. The local flag is updated as well, so a
                                // later rebind of this card keeps the icon that was just set.
                                myReftwo.child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).setValue("AY");
                                favoriteibutton.setImageResource(R.drawable.highlightedstaricon);
                                Toast.makeText(getActivity(), "የሚከታተሉት ውስጥ ተጨምሯል", Toast.LENGTH_SHORT).show();
                                FAVORITEICONWATCH.set(position, "HIGHLIGHTED");
                                favoriteibutton.setEnabled(true);


                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            favoriteibutton.setEnabled(true);
                        }
                    });

                }
            });


            // The count text and the poster label with its age suffix come straight from the lists
            // built in fetchpostfortopten. Nothing is recomputed while binding.
            firstchoicecountview.setText(FIRSTCOUNTARRAY.get(position));
            secondchoicecountview.setText(SECONDCOUNTARRAY.get(position));
            thirdchoicecountview.setText(THIRDCOUNTARRAY.get(position));
            fourthchoicecountview.setText(FOURTHCOUNTARRAY.get(position));
            fifthchoicecountview.setText(FIFTHCOUNTARRAY.get(position));
            theposternametextview.setText(POSTERNAMEARRAY.get(position));
            // Picasso loads the picture asynchronously and shows the placeholder meanwhile.
            // Loading into the same ImageView again replaces that view's earlier request, so a
            // recycled card does not end up with the previous row's picture.
            Picasso.with(mContext).load(PROFILEPICARRAY.get(position)).placeholder(R.drawable.otherfaceicon).into(thefaceimageview);

            final ProgressBar progressbarone;
            progressbarone = grid.findViewById(R.id.progressbarone);
            final ProgressBar progressbartwo;
            progressbartwo = grid.findViewById(R.id.progressbartwo);
            final ProgressBar progressbarthree;
            progressbarthree = grid.findViewById(R.id.progressbarthree);
            final ProgressBar progressbarfour;
            progressbarfour = grid.findViewById(R.id.progressbarfour);
            final ProgressBar progressbarfive;
            progressbarfive = grid.findViewById(R.id.progressbarfive);


            // The stored percent strings become bar progress. They are 1 for a 0% option and the
            // rounded percent otherwise, so no bar receives 0.
            progressbarone.setProgress(Integer.parseInt(FIRSTPROGRESSVALUE.get(position)));
            progressbartwo.setProgress(Integer.parseInt(SECONDPROGRESSVALUE.get(position)));
            progressbarthree.setProgress(Integer.parseInt(THIRDPROGRESSVALUE.get(position)));
            progressbarfour.setProgress(Integer.parseInt(FOURTHPROGRESSVALUE.get(position)));
            progressbarfive.setProgress(Integer.parseInt(FIFTHPROGRESSVALUE.get(position)));


            // When the value is EMPTY or one of FIRST to FIFTH, exactly one of these six blocks
            // matches. It gives the chosen bar the selected drawable and the other bars the plain
            // one, or all five the plain drawable for EMPTY.
            if (SELECTEDCHOICEARRAY.get(position).equals("EMPTY")) {
                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
            }
            if (SELECTEDCHOICEARRAY.get(position).equals("FIRST")) {
                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));


            }
            if (SELECTEDCHOICEARRAY.get(position).equals("SECOND")) {
                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));


            }
            if (SELECTEDCHOICEARRAY.get(position).equals("THIRD")) {
                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));


            }
            if (SELECTEDCHOICEARRAY.get(position).equals("FOURTH")) {
                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));


            }
            if (SELECTEDCHOICEARRAY.get(position).equals("FIFTH")) {
                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));


            }
            // Created on the first bind and then reused by every card. It must exist before any
            // bar's listener runs, because those listeners call mp.start() without a check.
            if (mp == null) {
                mp = MediaPlayer.create(getActivity(), R.raw.soundone);
            }
            // First-option vote. It blocks window touches, disables the five bars, highlights this
            // bar at once and reads the user's PEOPLE CHOICE entry for the question. Touches come
            // back when one of the callbacks below clears the window flag. Only
            // SELECTEDCHOICEARRAY and the highlight change on the card; the count text and bar
            // lengths stay as loaded until fetchpostfortopten runs again.
            progressbarone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches, so no
                    // other card can start a vote while this one is in progress.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);
                    final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    // The highlight changes before the read, so the tap shows immediately. The
                    // stored choice is written in the callback.
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // An existing entry means the user is changing a vote. The new CHOICE
                            // is written and the local selection updated before the previous
                            // choice is compared.
                            if (dataSnapshot.exists()) {
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                // The write happens before gotthelastchoice is read, but
                                // gotthelastchoice comes from this snapshot, which was taken
                                // before the write, so it still holds the previous choice.
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIRST");
                                SELECTEDCHOICEARRAY.set(position, "FIRST");
                                final String gotthelastchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Same option as before: nothing under APPROVED changes. The bars
                                // and window are released and the already-recorded toast is shown.
                                if (gotthelastchoice.equals("FIRST")) {
                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);

                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                                // A different previous option adds one to FIRSTCOUNT. TOTALCOUNT
                                // stays the same because the vote only moves between options. This
                                // callback only shows the toast; the bars and window are released
                                // by the matching decrement callback below.
                                if (!gotthelastchoice.equals("FIRST")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            // ServerValue.increment adds the delta on the server
                                            // to whatever value is stored there, so votes from
                                            // other users arriving at the same time add up instead
                                            // of overwriting each other. Integer.parseInt above
                                            // still requires FIRSTCOUNT to hold a number.
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIRSTCOUNT").getValue().toString());
                                            Integer countafter = countcurrent + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();


                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice SECOND: one is taken off SECONDCOUNT, and this
                                // callback ends the flow by re-enabling the bars and clearing the
                                // window flag. For example, counts 3, 5, 0, 0, 0 with total 8
                                // become 4, 4, 0, 0, 0 with total still 8, counting the increment
                                // above.
                                if (gotthelastchoice.equals("SECOND")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("SECONDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice THIRD: THIRDCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("THIRD")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("THIRDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice FOURTH: FOURTHCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FOURTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FOURTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice FIFTH: FIFTHCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FIFTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIFTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                            } else {
                                // No previous entry means a first vote, so both FIRSTCOUNT and
                                // TOTALCOUNT go up by one. For example, counts 3, 5 with total 8
                                // become 4, 5 with total 9. The choice is written before the
                                // APPROVED read, so the next tap on this card takes the
                                // change-of-vote path.
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIRST");
                                SELECTEDCHOICEARRAY.set(position, "FIRST");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        String firstcountvalueclick = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                        String totalcountvalueclick = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer firstcountvalueclickinteger = Integer.parseInt(firstcountvalueclick);
                                        Integer firstcountvalueclickintegerfinal = firstcountvalueclickinteger + 1;
                                        Integer totalcountvalueclickinteger = Integer.parseInt(totalcountvalueclick);
                                        Integer totalcountvalueclickintegerfinal = totalcountvalueclickinteger + 1;
                                        // Two separate writes, one per counter. Each is an atomic
                                        // server increment on its own node.
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // The sound plays on the tap itself, before any callback returns, whatever the
                    // outcome of the vote.
                    mp.start();

                }
            });
            // Second-option vote, with the same flow as the first bar and SECONDCOUNT as the
            // counter to raise. The previous-choice checks are independent ifs. A change from
            // FIRST therefore fires both the FIRST decrement, which releases the bars, and the
            // not-SECOND increment, which shows the recorded toast.
            progressbartwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // An existing entry means a change of vote: CHOICE becomes SECOND in
                            // the database and locally before the previous value from the snapshot
                            // is compared.
                            if (dataSnapshot.exists()) {
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("SECOND");
                                SELECTEDCHOICEARRAY.set(position, "SECOND");
                                final String gotthelastchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Previous choice FIRST: one comes off FIRSTCOUNT, and this
                                // callback re-enables the bars and clears the window flag.
                                if (gotthelastchoice.equals("FIRST")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIRSTCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Same option again: everything is released at once with the
                                // already-recorded toast, and no count changes.
                                if (gotthelastchoice.equals("SECOND")) {
                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }
                                // Any other previous option adds one to SECONDCOUNT. It runs
                                // alongside exactly one of the decrements around it when the
                                // previous value is one of the other four options.
                                if (!gotthelastchoice.equals("SECOND")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("SECONDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();


                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });


                                }
                                // Previous choice THIRD: THIRDCOUNT goes down by one, and the bars
                                // and window are released here.
                                if (gotthelastchoice.equals("THIRD")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("THIRDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice FOURTH: FOURTHCOUNT goes down by one, and the
                                // bars and window are released here.
                                if (gotthelastchoice.equals("FOURTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FOURTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice FIFTH: FIFTHCOUNT goes down by one, and the bars
                                // and window are released here.
                                if (gotthelastchoice.equals("FIFTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIFTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                            } else {
                                // First vote on this question: SECONDCOUNT and TOTALCOUNT both go
                                // up by one, for example 3, 5 with total 8 becomes 3, 6 with total
                                // 9.
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("SECOND");
                                SELECTEDCHOICEARRAY.set(position, "SECOND");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        String secondcountvalueclick = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                        String totalcountvalueclick = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer secondcountvalueclickinteger = Integer.parseInt(secondcountvalueclick);
                                        Integer secondcountvalueclickintegerfinal = secondcountvalueclickinteger + 1;
                                        Integer totalcountvalueclickinteger = Integer.parseInt(totalcountvalueclick);
                                        Integer totalcountvalueclickintegerfinal = totalcountvalueclickinteger + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });


                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // Played on every tap, including a tap on the option that was already chosen.
                    mp.start();

                }
            });
            // Third-option vote, with the same flow as the other bars. This bar gets the selected
            // drawable, THIRD is written as the choice, and THIRDCOUNT is the counter that rises
            // on a change or a first vote.
            progressbarthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // A change of vote: CHOICE becomes THIRD before the previous value
                            // from the snapshot is compared.
                            if (dataSnapshot.exists()) {
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("THIRD");
                                SELECTEDCHOICEARRAY.set(position, "THIRD");
                                final String gotthelastchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Previous choice FIRST: FIRSTCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FIRST")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIRSTCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice SECOND: SECONDCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("SECOND")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("SECONDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Same option again: release with the already-recorded toast and
                                // no count change.
                                if (gotthelastchoice.equals("THIRD")) {
                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }
                                // Any other previous option adds one to THIRDCOUNT. The release
                                // comes from the matching decrement callback, not from this one.
                                if (!gotthelastchoice.equals("THIRD")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("THIRDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();


                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });


                                }
                                // Previous choice FOURTH: FOURTHCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FOURTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FOURTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice FIFTH: FIFTHCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FIFTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIFTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                            } else {
                                // First vote: THIRDCOUNT and TOTALCOUNT both go up by one. For
                                // example, counts 0, 0, 2 with total 2 become 0, 0, 3 with total
                                // 3, shown as 100% after the next reload.
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("THIRD");
                                SELECTEDCHOICEARRAY.set(position, "THIRD");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        String thirdcountvalueclick = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                        String totalcountvalueclick = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer thirdcountvalueclickinteger = Integer.parseInt(thirdcountvalueclick);
                                        Integer thirdcountvalueclickintegerfinal = thirdcountvalueclickinteger + 1;
                                        Integer totalcountvalueclickinteger = Integer.parseInt(totalcountvalueclick);
                                        Integer totalcountvalueclickintegerfinal = totalcountvalueclickinteger + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // Played on every tap of the third bar, before the PEOPLE CHOICE read returns.
                    mp.start();

                }
            });
            // Fourth-option vote, with the same flow as the other bars. FOURTH is written as the
            // choice, and FOURTHCOUNT rises on a change or a first vote.
            progressbarfour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // A change of vote: CHOICE becomes FOURTH in the database and in
                            // SELECTEDCHOICEARRAY before the previous value is compared.
                            if (dataSnapshot.exists()) {
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("FOURTH");
                                SELECTEDCHOICEARRAY.set(position, "FOURTH");
                                final String gotthelastchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Previous choice FIRST: FIRSTCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FIRST")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIRSTCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice SECOND: SECONDCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("SECOND")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("SECONDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice THIRD: THIRDCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("THIRD")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("THIRDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Same option again: release with the already-recorded toast and
                                // no count change.
                                if (gotthelastchoice.equals("FOURTH")) {
                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }
                                // Any other previous option adds one to FOURTHCOUNT; the matching
                                // decrement callback does the release.
                                if (!gotthelastchoice.equals("FOURTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FOURTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });


                                }
                                // Previous choice FIFTH: FIFTHCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FIFTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIFTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                            } else {
                                // First vote: FOURTHCOUNT and TOTALCOUNT both go up by one.
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("FOURTH");
                                SELECTEDCHOICEARRAY.set(position, "FOURTH");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        String fourthcountvalueclick = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                        String totalcountvalueclick = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer fourthcountvalueclickinteger = Integer.parseInt(fourthcountvalueclick);
                                        Integer fourthcountvalueclickintegerfinal = fourthcountvalueclickinteger + 1;
                                        Integer totalcountvalueclickinteger = Integer.parseInt(totalcountvalueclick);
                                        Integer totalcountvalueclickintegerfinal = totalcountvalueclickinteger + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });

                    // Played on every tap of the fourth bar, whatever the vote outcome.
                    mp.start();

                }
            });
            // Fifth-option vote, with the same flow as the other bars. FIFTH is written as the
            // choice, and FIFTHCOUNT rises on a change or a first vote.
            progressbarfive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));

                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // A change of vote: CHOICE becomes FIFTH before the previous value
                            // from the snapshot is compared.
                            if (dataSnapshot.exists()) {
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIFTH");
                                SELECTEDCHOICEARRAY.set(position, "FIFTH");
                                final String gotthelastchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Previous choice FIRST: FIRSTCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FIRST")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIRSTCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice SECOND: SECONDCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("SECOND")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("SECONDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice THIRD: THIRDCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("THIRD")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("THIRDCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Previous choice FOURTH: FOURTHCOUNT goes down by one, and this
                                // callback releases the bars and window.
                                if (gotthelastchoice.equals("FOURTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FOURTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }
                                // Same option again: release with the already-recorded toast and
                                // no count change.
                                if (gotthelastchoice.equals("FIFTH")) {
                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }
                                // Any other previous option adds one to FIFTHCOUNT; the release
                                // comes from the matching decrement callback above.
                                if (!gotthelastchoice.equals("FIFTH")) {
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            Log.d("abcd", "add to choice five");

                                            Integer countcurrent = Integer.parseInt(dataSnapshot.child("FIFTHCOUNT").getValue().toString());
                                            Integer countafter = countcurrent + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();


                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });


                                }

                            } else {
                                // First vote: FIFTHCOUNT and TOTALCOUNT both go up by one. For
                                // example, counts 1, 1, 0, 0, 0 with total 2 become 1, 1, 0, 0, 1
                                // with total 3.
                                final String uidfromauth = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(uidfromauth).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIFTH");
                                SELECTEDCHOICEARRAY.set(position, "FIFTH");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        String fifthcountvalue = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                        String totalcountvalue = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer fifthcountvalueinteger = Integer.parseInt(fifthcountvalue);
                                        Integer fifthcountvalueintegerfinal = fifthcountvalueinteger + 1;
                                        Integer totalcountvalueinteger = Integer.parseInt(totalcountvalue);
                                        Integer totalcountvalueintegerfinal = totalcountvalueinteger + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });


                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // Played on every tap of the fifth bar, before any read returns.
                    mp.start();

                }
            });
            // The containers for choice rows three to five. An empty choice text hides its row, so
            // a question can show two, three, four or five options.
            RelativeLayout thirdchoicelayout = grid.findViewById(R.id.thethirdlinearylayout);
            RelativeLayout fourthchoicelayout = grid.findViewById(R.id.thefourthlinearlayout);
            RelativeLayout fifthchoicelayout = grid.findViewById(R.id.thefifthlinearlayout);
            // An empty third choice hides rows three, four and five together. The later checks
            // then set rows four and five from their own text. For example, an empty third choice
            // and a non-empty fourth ends with row three hidden and row four visible.
            if (THIRDCHOICEARRAY.get(position).equals("")) {

                thirdchoicelayout.setVisibility(View.GONE);
                fourthchoicelayout.setVisibility(View.GONE);
                fifthchoicelayout.setVisibility(View.GONE);
            }
            if (FOURTHCHOICEARRAY.get(position).equals("")) {

                fourthchoicelayout.setVisibility(View.GONE);
            }
            if (FIFTHCHOICEARRAY.get(position).equals("")) {

                fifthchoicelayout.setVisibility(View.GONE);
            }
            // The VISIBLE branches are needed because convertView may come from a card whose rows
            // were hidden for a question with fewer options.
            if (!THIRDCHOICEARRAY.get(position).equals("")) {

                thirdchoicelayout.setVisibility(View.VISIBLE);

            }
            if (!FOURTHCHOICEARRAY.get(position).equals("")) {

                fourthchoicelayout.setVisibility(View.VISIBLE);
            }
            if (!FIFTHCHOICEARRAY.get(position).equals("")) {

                fifthchoicelayout.setVisibility(View.VISIBLE);
            }

            // The texts are set after the visibility, and a hidden row still receives its empty
            // text.
            thequestiontextview.setText(QUESTIONSARRAY.get(position));
            firstchoiceview.setText(FIRSTCHOICEARRAY.get(position));
            secondchoiceview.setText(SECONDCHOICEARRAY.get(position));
            thirdchoiceview.setText(THIRDCHOICEARRAY.get(position));
            fourthchoiceview.setText(FOURTHCHOICEARRAY.get(position));
            fifthchoiceview.setText(FIFTHCHOICEARRAY.get(position));

            return grid;


        }
    }

    /**
     * Called from the send button when the cleaned comment is empty. Its single button only
     * dismisses the dialog. Nothing is written, and the send button stays enabled because that
     * path never disabled it.
     */
    public void commentisempty() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String errormessage = "ያልዎትን አስተያየት ወይም ሀሳብ ይፃፉ";
        final String title = "አስተያየት መስጫው ባዶ ነው";
        builder.setMessage(errormessage)
                .setPositiveButton("እሺ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })

                .setTitle(title);

        // Create the AlertDialog object and show it
        final AlertDialog number_dialogue = builder.create();
        number_dialogue.show();
    }

    /**
     * Confirms a sent comment. setCancelable(false) blocks dismissal by back or an outside tap, so
     * the positive button is the only way to close the dialog, and its handler is the only place
     * the send button is re-enabled.
     */
    public void commentreceived() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String errormessage = "የፃፉት አስተያየት ለህዝብ ተላልፏል ";
        builder.setMessage(errormessage);

        builder.setCancelable(false)
                .setPositiveButton("\uD83D\uDC4D", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // toggleSoftInput flips the keyboard state: it shows the keyboard if it is
                        // hidden and hides it if it is shown.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        dialog.dismiss();
                        // The text is cleared before the button is re-enabled, so pressing send
                        // again straight away finds an empty comment and gets the empty-comment
                        // dialog.
                        theadditionalcommentedittext.setText("");
                        sendadditioncommentbutton.setEnabled(true);
                    }
                })

                .setTitle("አስተያየትዎ ተላልፏል");

        // Create the AlertDialog object and show it
        final AlertDialog new_dialogue = builder.create();
        new_dialogue.show();
    }

    /**
     * Replaces the three comment lists and reads the last 100 comments stored under APPROVED
     * COMMENTS for the current question key. Each comment is appended with its poster name and age
     * label and its picture, and the comments adapter is notified after every append. It requires
     * thequestionuidforadditioncomments to be set and is called from the send path after the
     * comment is written.
     */
    public void fetchpostfortheadditionalcomments() {
        THEADDITIONALCOMMENTARRAY = new ArrayList<>();
        THEADDITIONALPICTUREARRAY = new ArrayList<>();
        THEADDITIONALNAMEARRAY = new ArrayList<>();
        // orderByKey with limitToLast(100) keeps the 100 last keys. getChildren walks them in
        // ascending key order, and Firebase push keys sort by creation time, so the newest comment
        // ends up last.
        myReftwo.child("APPROVED COMMENTS").child(thequestionuidforadditioncomments).orderByKey().limitToLast(100).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()) {
                    // Each record must carry COMMENT, POSTER PROFILE PIC, POSTER NAME and DATE,
                    // the fields the send button writes. A missing one makes toString() throw on a
                    // null value.
                    String thecommenttoadd = postsnapshot.child("COMMENT").getValue().toString();
                    String theprofilepictoadd = postsnapshot.child("POSTER PROFILE PIC").getValue().toString();
                    String thenameoftheposter = postsnapshot.child("POSTER NAME").getValue().toString();
                    String datepostedcomment = postsnapshot.child("DATE").getValue().toString();
                    // Today's date is computed again for each comment and formatted like the
                    // stored DATE, so the string and field comparisons below line up.
                    Date datepostset = new Date();
                    String presentdate = new SimpleDateFormat("MM/dd/yyyy").format(datepostset);
                    String presentyear = presentdate.split("/")[2];
                    String presentday = new SimpleDateFormat("dd").format(datepostset);
                    String presentmonth = new SimpleDateFormat("MM").format(datepostset);
                    String comparedmonth = datepostedcomment.split("/")[0];
                    String comparedday = datepostedcomment.split("/")[1];
                    String comparedyear = datepostedcomment.split("/")[2];
                    // The same four-way age choice as the question cards, with the comment label
                    // suffixes. Exactly one name is added for each comment.
                    if (presentdate.equals(datepostedcomment)) {
                        thenameoftheposter = thenameoftheposter + ", ዛሬ የተፃፈ";

                        THEADDITIONALNAMEARRAY.add(thenameoftheposter);
                    } else if (!presentdate.equals(datepostedcomment) && presentmonth.equals(comparedmonth) && presentyear.equals(comparedyear)) {
                        // For example, today day 9 and posted day 8 gives 1 and the one-day label.
                        // Today day 9 and posted day 1 gives 8 days.
                        int day_difference = Integer.parseInt(presentday) - Integer.parseInt(comparedday);
                        if (day_difference == 1) {
                            thenameoftheposter = thenameoftheposter + ", ትላንትና የተፃፈ";
                            THEADDITIONALNAMEARRAY.add(thenameoftheposter);
                        } else {
                            thenameoftheposter = thenameoftheposter + ", ከ " + day_difference + " ቀን በፊት የተፃፈ";
                            THEADDITIONALNAMEARRAY.add(thenameoftheposter);
                        }
                    } else if (!presentdate.equals(datepostedcomment) && !presentmonth.equals(comparedmonth) && presentyear.equals(comparedyear)) {
                        // For example, today month 7 and posted month 4 in the same year gives 3
                        // months. A difference of 1 is shown in days instead.
                        int month_difference = Integer.parseInt(presentmonth) - Integer.parseInt(comparedmonth);
                        if (month_difference == 1) {
                            //find the days away
                            int day_difference = new java.util.GregorianCalendar(Integer.parseInt(comparedyear), Integer.parseInt(comparedmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(comparedday);
                            // For example, posted day 30 of a 31-day month and today day 2 gives
                            // 31 - 30 + 2 = 3 days.
                            int total_daysaway = Integer.parseInt(presentday) + day_difference;
                            thenameoftheposter = thenameoftheposter + ", ከ " + total_daysaway + " ቀን በፊት የተፃፈ";
                            THEADDITIONALNAMEARRAY.add(thenameoftheposter);

                        }
                        if (month_difference != 1) {
                            thenameoftheposter = thenameoftheposter + ", ከ " + month_difference + " ወር በፊት የተፃፈ";
                            THEADDITIONALNAMEARRAY.add(thenameoftheposter);
                        }

                    } else if (!presentdate.equals(datepostedcomment) && !presentyear.equals(comparedyear)) {
                        // approximate months elapsed when posted in an earlier year
                        int daysinyearspreviousdate = ((Integer.parseInt(comparedyear) - 2016) * 365) + ((Integer.parseInt(comparedmonth) - 1) * 30) + Integer.parseInt(comparedday);
                        // For example, posted month 6 day 10 one year earlier and today month 2
                        // day 5 gives (365 + 30 + 5) - (150 + 10) = 240, and 240 / 30 = 8 months.
                        int daysinyearspresentdate = ((Integer.parseInt(presentyear) - 2016) * 365) + ((Integer.parseInt(presentmonth) - 1) * 30) + Integer.parseInt(presentday);
                        int monthsago = (daysinyearspresentdate - daysinyearspreviousdate) / 30;

                        thenameoftheposter = thenameoftheposter + ", ከ " + monthsago + " ወር በፊት የተፃፈ";
                        THEADDITIONALNAMEARRAY.add(thenameoftheposter);

                    }

                    // The comment and picture are appended after the name, so all three lists have
                    // the same length at the end of each pass through the loop.
                    THEADDITIONALCOMMENTARRAY.add(thecommenttoadd);
                    THEADDITIONALPICTUREARRAY.add(theprofilepictoadd);
                    // This is the adapter set in onCreateView. It reads these fields directly, so
                    // notifying the same instance is enough for it to pick up the replaced lists.
                    BaseAdapter commentsAdapter = (BaseAdapter) theadditionalcommentsgridview.getAdapter();
                    commentsAdapter.notifyDataSetChanged();
                    theadditionalcommentsgridview.invalidateViews();
                    // Scrolls toward the end after each append. The size is one past the last
                    // index, so the target is the newest comment.
                    theadditionalcommentsgridview.smoothScrollToPosition(THEADDITIONALPICTUREARRAY.size());


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Binds one comment bubble for each entry of THEADDITIONALCOMMENTARRAY and reads the picture
     * and name lists at the same position, so the three lists must stay the same length.
     */
    class CommentsGridAdapter extends BaseAdapter {
        private Context mContext;

        public CommentsGridAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return THEADDITIONALCOMMENTARRAY.size();
        }

        public Object getItem(int position) {
            return THEADDITIONALCOMMENTARRAY.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Sets the picture, name and comment text on every bind, and picks the bubble background
         * from the last decimal digit of the position. A recycled view therefore always gets a
         * background chosen for its new position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;

            if (convertView == null) {
                grid = LayoutInflater.from(mContext).inflate(R.layout.additionalconvolistmodel, parent, false);
            } else {
                grid = convertView;
            }
            ImageView thepictureofadditionalposterview = (ImageView) grid.findViewById(R.id.theadditionalcommentimage);
            TextView thenameofadditionalpostertextview = (TextView) grid.findViewById(R.id.theadditionalcommentname);
            TextView thecommentofthecomment = (TextView) grid.findViewById(R.id.theadditionalcommentcomment);
            // Picasso shows the placeholder until the picture loads, and replaces any earlier
            // request made for this reused ImageView.
            Picasso.with(mContext).load(THEADDITIONALPICTUREARRAY.get(position)).placeholder(R.drawable.otherfaceicon).into(thepictureofadditionalposterview);
            thenameofadditionalpostertextview.setText(THEADDITIONALNAMEARRAY.get(position));
            thecommentofthecomment.setText(THEADDITIONALCOMMENTARRAY.get(position));
            String stringofnumberposition = String.valueOf(position);
            // The last base-ten digit of the position. substring at length - 1 works for any
            // non-negative int, for example 0 gives 0 and 27 gives 7.
            String lastdigitofposition = stringofnumberposition.substring(stringofnumberposition.length()-1);
            // Digits 0, 2, 4, 5, 7 and 9 get one drawable, and 1, 3, 6 and 8 get the other. This
            // is the same as position mod 5 being even or odd, so positions 3, 4, 5 and 6 get the
            // second, first, first and second drawable. Every digit is covered, so each bubble
            // gets exactly one background.
            if (lastdigitofposition.equals("0") || lastdigitofposition.equals("5")) {
                thecommentofthecomment.setBackgroundResource(R.drawable.recieverstextdrawble);
            }
            if (lastdigitofposition.equals("1") || lastdigitofposition.equals("6")) {
                thecommentofthecomment.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }
            if (lastdigitofposition.equals("2") || lastdigitofposition.equals("7")) {
                thecommentofthecomment.setBackgroundResource(R.drawable.recieverstextdrawble);
            }
            if (lastdigitofposition.equals("3") || lastdigitofposition.equals("8")) {
                thecommentofthecomment.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }
            if (lastdigitofposition.equals("4") || lastdigitofposition.equals("9")) {
                thecommentofthecomment.setBackgroundResource(R.drawable.recieverstextdrawble);
            }


            return grid;

        }
    }
}
