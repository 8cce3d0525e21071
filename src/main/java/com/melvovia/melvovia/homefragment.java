/*
 * Shows a paged, newest-first feed of approved polls from Firebase Realtime Database, and lets the
 * signed-in user vote on one of up to five choices, star a poll, and open its comments.
 * onCreateView reads the newest key under APPROVED and calls fetchthepostshomefragemnt, which
 * reads up to ten posts ending at endatstringvalue. For each post it reads the user's stored vote,
 * favourite flag and comment count, and inserts the post into a set of parallel lists that share
 * one index per grid row. HomeQuestionsGridAdapter reads those lists directly by position, so the
 * lists must grow together at the same index. A scroll listener loads the next older page once
 * every row's comment count has arrived. Each tap on a choice bar records the choice and adjusts
 * the per-choice counters with server-side increments.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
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

/**
 * Both adapters below are inner classes, so they read and write this fragment's list fields
 * directly rather than holding their own copies; replacing a list field is enough for them to see
 * the new list on the next bind.
 */
public class homefragment extends Fragment {
    /**
     * The poll grid. It starts disabled and is enabled only when the connectivity read in
     * onCreateView returns at least one child.
     */
    private GridView homefragmentgridview;
    private GridView theadditionalcommentsgridview;
    /**
     * Panel for the inline comment views; onCreateView hides it as soon as it is found.
     */
    private LinearLayout thelinearlayouttoshowthecomments;
    private ImageView additionalcommentimageview;
    private TextView additioncommenttitle;
    private Button thexbutton;
    private EditText theadditionalcommentedittext;
    private Button sendadditioncommentbutton;
    /**
     * Upper-bound key for the next APPROVED page query. It starts as the newest key. After each
     * page it becomes the smallest key that page returned, so the next endAt query starts again at
     * that boundary and reaches older keys. The boundary post comes back again and is skipped only
     * when KEYARRAY already holds that key.
     */
    String endatstringvalue = "";
    /**
     * Page mode read by fetchthepostshomefragemnt and by all of its nested callbacks. 0 means a
     * first page: every list is reset and each row is inserted at index 0. 1 means an appended
     * page: rows are inserted at howmanyinthearray. The callbacks read this field when they fire,
     * not when the fetch starts, so it must not change while a page is still loading.
     */
    int isitsecondentry = 0;
    /**
     * Insertion index for every row of an appended page, taken from QUESTIONSARRAY.size() when the
     * scroll trigger starts the fetch. For example, with 10 rows loaded each new row goes in at
     * index 10. A row handled later pushes the earlier-handled rows of the same page down, and the
     * whole page lands below the existing 10.
     */
    int howmanyinthearray = 0;
    /**
     * Scroll gate. fetchthepostshomefragemnt sets it to 0 on entry, and it returns to 1 once no
     * row in ADDITIONALCOMMENTCOUNTARRAY is still null. The scroll callback fetches only while it
     * is 1. Callbacks run one after another, and the first one to pass resets the gate at once, so
     * a burst of onScroll events starts only one page load.
     */
    int activatethescrolllistner = 0;
    //FIREBASE VARIABLES
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    //FIREBASE VARIABLES THAT GET THE NODE REFERENCES FOR ALL THE NODES FROM THE DATABASE
    DatabaseReference myReftwo = database.getReference();
    /**
     * Lists behind CommentsGridAdapter: comment text, then picture URL and author name in the next
     * declarations. Entries at the same index describe one comment row, so all three must hold the
     * same number of entries for getView not to go out of range.
     */
    ArrayList<String> THEADDITIONALCOMMENTARRAY = new ArrayList<String>();       ArrayList<String> THEADDITIONALPICTUREARRAY = new ArrayList<String>();
    ArrayList<String> THEADDITIONALNAMEARRAY = new ArrayList<String>();
    /**
     * Holds the tapped post's KEY value, set together with the profile picture and question text
     * below just before ExtraCommentsActivity is started. Because these fields are static, they
     * keep the last tapped post's values across fragment instances.
     */
    public static String thequestionuidpublicstring;
    private ProgressBar theprogressbarinternet;
    /**
     * One MediaPlayer shared by every row. getView creates it lazily and onDestroy releases it;
     * each tap on a choice bar calls start on it.
     */
    private MediaPlayer mp;
    public static String thequestionprofilepicpublicstring;
    public static String thequestiontitlepublicstring;
    /**
     * Scratch fields that fetchthepostshomefragemnt fills with a "count\n(percent%)" label before
     * inserting it into the matching count list. They are fields, not locals, so each post
     * overwrites the previous post's values.
     */
    String thirdcounttobeadded;
    String firstcounttobeadded;String fourthcounttobeadded;
    String fifthcounttobeadded; String secondcounttobeadded;

    /**
     * Fragments need a public no-argument constructor because the platform re-creates them by
     * reflection, for example after a configuration change.
     */
    public homefragment() {
        // Required empty public constructor
    }

    //ONE VOTE SOUND FOR ALL THE CARDS, LET GO WHEN THE TAB GOES
    @Override
    public void onDestroy() {
        // Runs when the fragment is destroyed; the shared player is freed here and not per row.
        super.onDestroy();
        // The player exists only if at least one row has been bound, so the null check covers a
        // fragment that never showed any poll.
        if (mp != null) {
            mp.release();
            // Clearing the reference keeps release from running twice and lets the lazy check in
            // getView create a fresh player if it is ever needed again.
            mp = null;
        }
    }
    /**
     * Wires the views and attaches the poll adapter over the still-empty lists. It shows the
     * loading spinner, keeps the grid disabled until the connectivity read answers, starts the
     * first page from the newest APPROVED key, and installs the scroll pager that appends older
     * pages.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_homefragment, container, false);
        homefragmentgridview = (GridView) rootView.findViewById(R.id.homefragmentgridview);
        theadditionalcommentsgridview = (GridView) rootView.findViewById(R.id.theadditionalcommentsgridview);
        thelinearlayouttoshowthecomments =(LinearLayout) rootView.findViewById(R.id.thelinearlayouttoshowthecomments);
        additionalcommentimageview = (ImageView) rootView.findViewById(R.id.additionalcommentimageview);
        additioncommenttitle = (TextView) rootView.findViewById(R.id.additioncommenttitle);
        thexbutton = (Button) rootView.findViewById(R.id.thexbutton);
        // The inline comment panel starts hidden.
        thelinearlayouttoshowthecomments.setVisibility(View.GONE);
        theadditionalcommentedittext = (EditText) rootView.findViewById(R.id.theadditionalcommentedittext);
        sendadditioncommentbutton = (Button) rootView.findViewById(R.id.sendadditioncommentbutton);
        // The adapter gets the activity as its Context, for inflation and Picasso. It reads the
        // outer lists on every call, so it does not need to be re-created when
        // fetchthepostshomefragemnt replaces them.
        HomeQuestionsGridAdapter gridAdapter = new HomeQuestionsGridAdapter(getActivity());
        homefragmentgridview.setAdapter(gridAdapter);
        //SETTING THE PROGRESS BAR VISIBLE AND ACTIVE FROM THE FRONT
        theprogressbarinternet = (ProgressBar) rootView.findViewById(R.id.theprogressbarinternet);
        // The spinner stays up until a page completes, meaning every comment count has arrived, or
        // until one of the page queries is cancelled.
        theprogressbarinternet.setVisibility(View.VISIBLE);
        // Without bringToFront the spinner could be drawn beneath the grid in the layout's
        // stacking order.
        theprogressbarinternet.bringToFront();

        // The grid ignores touches until the connectivity read below confirms the database
        // answered with data.
        homefragmentgridview.setEnabled(false);
        // Single-value read of the INTERNET CHECK node. If the node is empty or the read is
        // cancelled, the loop never runs and the grid stays disabled.
        myReftwo.child("INTERNET CHECK").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                    // Enabling once per child is redundant after the first pass but harmless; any
                    // single child is enough.
                    for ( DataSnapshot suchchild:dataSnapshot.getChildren()){
                        homefragmentgridview.setEnabled(true);
                    suchchild.getKey();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // orderByKey with limitToLast(1) returns only the greatest key under APPROVED, which seeds
        // endatstringvalue for the first page. With APPROVED empty the loop body never runs, so no
        // fetch starts and the spinner stays visible.
        myReftwo.child("APPROVED").orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for ( DataSnapshot suchchild:dataSnapshot.getChildren()){
                    String key = suchchild.getKey();
                    // endatstringvalue must be set before the call below because the page query
                    // reads it as its endAt bound.
                    endatstringvalue = key;
                    // Forces first-page mode so the fetch resets every list before inserting.
                    isitsecondentry = 0;
                    fetchthepostshomefragemnt();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled newest-key read leaves nothing to load, so only the spinner is
                // hidden.
                theprogressbarinternet.setVisibility(View.GONE);
            }
        });

        // Pager. It fires a small query whenever the last row is on screen, and decides in that
        // query's callback whether an older page should be loaded.
        homefragmentgridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // True once the last row is visible. For example, with 10 rows, firstVisibleItem 7
                // and visibleItemCount 3 gives 10 >= 10. The size check keeps it from firing on
                // the empty grid before the first page arrives. onScroll runs often, so this query
                // can be issued many times; the gating happens in its callback.
                if ((firstVisibleItem+visibleItemCount) >= (QUESTIONSARRAY.size()) && QUESTIONSARRAY.size()>=1){
                    // orderByKey with limitToFirst(1) returns the smallest key in APPROVED, the
                    // oldest post, to compare with the current page boundary.
                    myReftwo.child("APPROVED").orderByKey().limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for ( DataSnapshot suchchild:dataSnapshot.getChildren()){
                                // Loads only if three things hold. The oldest key differs from
                                // endatstringvalue, which means older posts remain below the last
                                // boundary. The previous page has finished, because the gate is 1.
                                // The last row is still in view against the current list size,
                                // which may have grown since this onScroll, so a stale trigger
                                // after an append is dropped.
                                if (!suchchild.getKey().equals(endatstringvalue) && activatethescrolllistner == 1  && (firstVisibleItem+visibleItemCount) >= (QUESTIONSARRAY.size())){
                                    theprogressbarinternet.setVisibility(View.VISIBLE);
                                    // Both fields are set before the fetch because its nested
                                    // callbacks read them when they fire. The gate keeps the
                                    // scroll path from changing them again until the page
                                    // completes.
                                    isitsecondentry = 1;
                                    // Captures the current row count as the insertion index for
                                    // the whole page.
                                    howmanyinthearray = QUESTIONSARRAY.size();
                                    fetchthepostshomefragemnt();
                                }


                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
                }
            }});
        return rootView;
    }
    /**
     * Drives getCount, so its size is the number of rows the grid shows. The scroll trigger also
     * compares against it. Each poll's question text sits at the same index as its entries in
     * every other list below.
     */
    ArrayList<String> QUESTIONSARRAY = new ArrayList<String>();
    ArrayList<String> FIRSTCHOICEARRAY = new ArrayList<String>();
    ArrayList<String> SECONDCHOICEARRAY = new ArrayList<String>();
    ArrayList<String> THIRDCHOICEARRAY = new ArrayList<String>();
    ArrayList<String> FOURTHCHOICEARRAY = new ArrayList<String>();
    ArrayList<String> FIFTHCHOICEARRAY = new ArrayList<String>();
    //THIS ARRAY GETS THE PUBLIC KEYS WHICH ALLOWS NOT TO REPEAT ANY ENTRIES
    ArrayList<String> KEYARRAY = new ArrayList<String>();
    //THIS ARRAY GETS THE ITEM THAT THE USER SELDRCTED first ORRRR SECOND.
    ArrayList<String> SELECTEDCHOICEARRAY = new ArrayList<String>();
    /**
     * Per-choice label lists, first to fourth here and fifth below, holding strings such as
     * "3\n(75%)". When a post's TOTALCOUNT is "0" the label is "0\n (0%)", with an extra space
     * after the line break.
     */
    ArrayList<String> FIRSTCOUNTARRAY = new ArrayList<String>();ArrayList<String> SECONDCOUNTARRAY = new ArrayList<String>();ArrayList<String> THIRDCOUNTARRAY = new ArrayList<String>();ArrayList<String> FOURTHCOUNTARRAY = new ArrayList<String>();
    ArrayList<String> FIFTHCOUNTARRAY = new ArrayList<String>();
    /**
     * Per-choice bar values, stored as integer percent strings that getView parses with
     * Integer.parseInt. A percent of 0 is stored as "1", so each entry is between 1 and the
     * rounded percent.
     */
    ArrayList<String> FIRSTPROGRESSVALUE = new ArrayList<String>();ArrayList<String> SECONDPROGRESSVALUE = new ArrayList<String>();
    ArrayList<String> THIRDPROGRESSVALUE = new ArrayList<String>();ArrayList<String> FOURTHPROGRESSVALUE = new ArrayList<String>();ArrayList<String> FIFTHPROGRESSVALUE = new ArrayList<String>();
    /**
     * Poster picture URLs that Picasso loads into each row. The value of the tapped row is also
     * copied into a static field before ExtraCommentsActivity starts.
     */
    ArrayList<String>PROFILEPICARRAY = new ArrayList<String>();
    /**
     * Poster name followed by a comma and an Amharic relative-age phrase, built from the post's
     * DATE in fetchthepostshomefragemnt.
     */
    ArrayList<String> POSTERNAMEARRAY = new ArrayList<String>();
    /**
     * "HIGHLIGHTED" or "NOTHIGHLIGHTED". Each row starts as "NOTHIGHLIGHTED" and is corrected when
     * the FAVORITES read for that post returns or when the star is tapped.
     */
    ArrayList<String> FAVORITEICONWATCH = new ArrayList<String>();
    /**
     * Comment count strings, with null as a per-row "still loading" marker. A row is inserted with
     * null and gets its count when the APPROVED COMMENTS read returns. A page counts as finished
     * only when no null is left anywhere in the list.
     */
    ArrayList<String> ADDITIONALCOMMENTCOUNTARRAY = new ArrayList<String>();
    /**
     * Loads one page of up to ten posts with keys at or below endatstringvalue. For each post not
     * seen before, it reads PEOPLE CHOICE for the user's vote, then inside that callback starts
     * the FAVORITES read, inserts the row into every list, builds the age and count labels, and
     * starts the APPROVED COMMENTS read. The last comment count to arrive refreshes the grid,
     * hides the spinner and reopens the scroll gate. Callers set isitsecondentry, and for appended
     * pages howmanyinthearray, before calling.
     */
    public void fetchthepostshomefragemnt(){
            // Requires a signed-in user. FirebaseAuth returns null from getCurrentUser when nobody
            // is signed in, and then the getUid call throws.
            final String currentuseruiddd = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Closes the scroll gate for the whole page load; only the completion check in a
        // comment-count callback opens it again.
        activatethescrolllistner = 0;
        // First-page mode replaces every list with a fresh empty one. The adapter reads the
        // fields, so the grid sees the empties on its next bind. Any new parallel list must be
        // reset here too, or its indices would drift from QUESTIONSARRAY.
        if (isitsecondentry == 0){
            QUESTIONSARRAY = new ArrayList<String>();
            FIRSTCHOICEARRAY = new ArrayList<String>();
            SECONDCHOICEARRAY = new ArrayList<String>();
            THIRDCHOICEARRAY = new ArrayList<String>();
            FOURTHCHOICEARRAY = new ArrayList<String>();
            FIFTHCHOICEARRAY = new ArrayList<String>();
            //THIS ARRAY GETS THE PUBLIC KEYS WHICH ALLOWS NOT TO REPEAT ANY ENTRIES
            KEYARRAY = new ArrayList<String>();
            //THIS ARRAY GETS THE ITEM THAT THE USER SELDRCTED first ORRRR SECOND.
            SELECTEDCHOICEARRAY = new ArrayList<String>();
            FIRSTCOUNTARRAY = new ArrayList<String>();SECONDCOUNTARRAY = new ArrayList<String>();THIRDCOUNTARRAY = new ArrayList<String>();FOURTHCOUNTARRAY = new ArrayList<String>();
            FIFTHCOUNTARRAY = new ArrayList<String>();
            FIRSTPROGRESSVALUE = new ArrayList<String>();SECONDPROGRESSVALUE = new ArrayList<String>();
            THIRDPROGRESSVALUE = new ArrayList<String>();FOURTHPROGRESSVALUE = new ArrayList<String>();FIFTHPROGRESSVALUE = new ArrayList<String>();
            PROFILEPICARRAY = new ArrayList<String>();
            POSTERNAMEARRAY = new ArrayList<String>();
            FAVORITEICONWATCH = new ArrayList<String>();
            ADDITIONALCOMMENTCOUNTARRAY = new ArrayList<String>();
        }
        // orderByKey, then limitToLast(10) with endAt, returns the ten greatest keys that are at
        // most endatstringvalue, delivered in ascending key order. For example, with keys k01 to
        // k25 and endAt k25, the result is k16 to k25. k16 becomes the next bound, and the next
        // page returns k07 to k16.
        myReftwo.child("APPROVED").orderByKey().limitToLast(10).endAt(endatstringvalue).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // count numbers the children in delivery order, so 1 marks the smallest key of
                    // this page.
                    int count = 0;
                    for ( DataSnapshot suchchild:dataSnapshot.getChildren()){
                        count = count + 1;
                        final String key1 = suchchild.getKey();
                        if (count == 1){
                            // The smallest key becomes the bound for the next older page, as in
                            // the k16 example above.
                            endatstringvalue = key1;
                        }
                        // Skips posts already loaded, such as the boundary key that each endAt
                        // page repeats. The test compares the node key with KEYARRAY entries, and
                        // those entries hold each post's KEY field value.
                        if (!KEYARRAY.contains(key1)){
                            // Every field read here calls toString on getValue(). A post missing
                            // any of these children makes getValue() return null and the callback
                            // throws, so every APPROVED post needs all of them. CHOICETHREE to
                            // CHOICEFIVE may be empty strings, which getView hides.
                            String question = suchchild.child("QUESTION").getValue().toString();
                            final String firstchoice = suchchild.child("CHOICEONE").getValue().toString();
                            Log.d("dsae", "THE NUMBER: " + count + "THE FIRST CHOICE: " + firstchoice);
                            String secondchoice = suchchild.child("CHOICETWO").getValue().toString();
                            String thirdchoice = suchchild.child("CHOICETHREE").getValue().toString();
                            String fourthchoice = suchchild.child("CHOICEFOUR").getValue().toString();
                            String fifthchoice = suchchild.child("CHOICEFIVE").getValue().toString();
                            String key = suchchild.child("KEY").getValue().toString();
                            String firstcount = suchchild.child("FIRSTCOUNT").getValue().toString();
                            String secondcount = suchchild.child("SECONDCOUNT").getValue().toString();
                            String thirdcount = suchchild.child("THIRDCOUNT").getValue().toString();
                            String fourthcount = suchchild.child("FOURTHCOUNT").getValue().toString();
                            String fifthcount = suchchild.child("FIFTHCOUNT").getValue().toString();
                            String totalcount = suchchild.child("TOTALCOUNT").getValue().toString();
                                // DATE, read below, is expected as MM/dd/yyyy because the age
                                // calculation splits it on "/" and compares its parts with today's
                                // zero-padded parts.
                                String profilepic = suchchild.child("POSTER PROFILE PIC").getValue().toString();
                                String postername = suchchild.child("POSTER NAME").getValue().toString();
                                String thedate = suchchild.child("DATE").getValue().toString();
                                // The counts become BigDecimal for the percentage math. Each count
                                // string must be a plain decimal number, or the BigDecimal
                                // constructor throws NumberFormatException. The values are built
                                // before it is known whether TOTALCOUNT is zero; division happens
                                // only in the nonzero branch.
                                BigDecimal bdfirstcountbd = new BigDecimal(firstcount);
                                BigDecimal bdsecondcountbd = new BigDecimal(secondcount);
                                BigDecimal  bdthirdcountbd = new BigDecimal(thirdcount);
                                BigDecimal bdfourthcountbd = new BigDecimal(fourthcount);
                                BigDecimal bdfifthcountbd = new BigDecimal(fifthcount);
                                BigDecimal bdtotalcountbd = new BigDecimal(totalcount);
                                BigDecimal onehundered = new BigDecimal(100);
                                // Reads this user's stored vote for the post, keyed by the post's
                                // KEY field. Whether it exists decides if the row is marked with
                                // the stored choice or with "EMPTY".
                                FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuseruiddd).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // The favourite read starts before this callback inserts
                                        // the row. Its answer arrives in a later callback, so by
                                        // then the key is already in KEYARRAY.
                                        FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruiddd).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot4) {
                                                // The row is located with indexOf(key) rather than a
                                                // saved index, because later rows inserted at 0 or
                                                // at howmanyinthearray shift positions while reads
                                                // are still in flight.
                                                if (dataSnapshot4.exists()){
                                                    FAVORITEICONWATCH.set(KEYARRAY.indexOf(key), "HIGHLIGHTED");
                                                }
                                                else{
                                                    FAVORITEICONWATCH.set(KEYARRAY.indexOf(key), "NOTHIGHLIGHTED");
                                                }
                                            }
                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {

                                            }
                                        });
                                        // Voted branch: the row is inserted carrying the stored
                                        // choice so getView can highlight that bar.
                                        if (dataSnapshot.exists()){
                                            // CHOICE holds FIRST to FIFTH as the bar handlers in
                                            // getView write them. getView compares against exactly
                                            // those strings.
                                            String selectedone = dataSnapshot.child("CHOICE").getValue().toString();
                                            // First-page insert at index 0 into every list in the
                                            // same step, so a post handled later ends up above
                                            // posts handled earlier.
                                            if (isitsecondentry == 0){
                                                SELECTEDCHOICEARRAY.add(0,selectedone);
                                                QUESTIONSARRAY.add(0,question);
                                                FIRSTCHOICEARRAY.add(0,firstchoice);
                                                SECONDCHOICEARRAY.add(0,secondchoice);
                                                THIRDCHOICEARRAY.add(0,thirdchoice);
                                                FOURTHCHOICEARRAY.add(0,fourthchoice);
                                                FIFTHCHOICEARRAY.add(0,fifthchoice);
                                                //THIS ARRAY GETS THE PUBLIC KEYS WHICH ALLOWS NOT TO REPEAT ANY ENTRIES
                                                KEYARRAY.add(0,key);
                                                // The favourite flag starts at its default. The
                                                // FAVORITES callback above overwrites it once it
                                                // runs.
                                                FAVORITEICONWATCH.add(0, "NOTHIGHLIGHTED");
                                                // Null marks this row's comment count as pending;
                                                // the completion check waits until no null remains.
                                                ADDITIONALCOMMENTCOUNTARRAY.add(0, null);
                                                PROFILEPICARRAY.add(0,profilepic);
                                            }
                                            // Appended-page insert at the index captured by the
                                            // scroll trigger, which keeps the new page below the
                                            // rows that were already loaded.
                                            if(isitsecondentry == 1){
                                                SELECTEDCHOICEARRAY.add(howmanyinthearray,selectedone);
                                                QUESTIONSARRAY.add(howmanyinthearray,question);
                                                FIRSTCHOICEARRAY.add(howmanyinthearray,firstchoice);
                                                SECONDCHOICEARRAY.add(howmanyinthearray,secondchoice);
                                                THIRDCHOICEARRAY.add(howmanyinthearray,thirdchoice);
                                                FOURTHCHOICEARRAY.add(howmanyinthearray,fourthchoice);
                                                FIFTHCHOICEARRAY.add(howmanyinthearray,fifthchoice);
                                                KEYARRAY.add(howmanyinthearray,key);
                                                FAVORITEICONWATCH.add(howmanyinthearray, "NOTHIGHLIGHTED");
                                                ADDITIONALCOMMENTCOUNTARRAY.add(howmanyinthearray, null);
                                                PROFILEPICARRAY.add(howmanyinthearray,profilepic);
                                            }
                                            //calculate time difference
                                            Date date = new Date();
                                            SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy");
                                            String formattedDate = df1.format(date);
                                            String todayyear = formattedDate.split("/")[2];
                                            String todayday =new SimpleDateFormat("dd").format(date);
                                            String todaymonth = new SimpleDateFormat("MM").format(date);
                                            String pastposttmonth = thedate.split("/")[0];
                                            String pastpostday = thedate.split("/")[1];
                                            String pastpostyear = thedate.split("/")[2];
                                            // Same calendar date: the same-day phrase.
                                            if (formattedDate.equals(thedate)){
                                                if (isitsecondentry == 0){
                                                    POSTERNAMEARRAY.add(0, postername + ", ዛሬ የተጠየቀ");
                                                }
                                                if(isitsecondentry == 1){
                                                    POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ዛሬ የተጠየቀ");
                                                }
                                            }

                                            else if (!formattedDate.equals(thedate) && todaymonth.equals(pastposttmonth) && todayyear.equals(pastpostyear)){
                                                // Same month and year: a plain day difference. For
                                                // example, today 15 and post 12 gives 3. A
                                                // difference of 1 picks the yesterday phrase; any
                                                // other value is shown as a number of days.
                                                int differntyinday = (Integer.parseInt(todayday) - Integer.parseInt(pastpostday));
                                                if (differntyinday == 1){
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ትላንትና የተጠየቀ");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ትላንትና የተጠየቀ");
                                                    }

                                                }
                                                else{
                                                    // Covers every same-month difference other than 1,
                                                    // including any result the day arithmetic above
                                                    // produces.
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ከ " + differntyinday + " ቀን በፊት የተጠየቀ");

                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + differntyinday + " ቀን በፊት የተጠየቀ");

                                                    }
                                                }
                                            }
                                            else if (!formattedDate.equals(thedate) && !todaymonth.equals(pastposttmonth) && todayyear.equals(pastpostyear)){
                                                // Different month in the same year. A gap of exactly
                                                // one month is still shown in days; larger gaps are
                                                // shown as whole months.
                                                int differntyinmonth  = (Integer.parseInt(todaymonth) - Integer.parseInt(pastposttmonth));
                                                if (differntyinmonth==1){
                                                    int todaydaynumber = Integer.parseInt(todayday);
                                                    // Days left in the post's month after the post day.
                                                    // GregorianCalendar months are zero-based, hence the
                                                    // -1. For a post on 02/20/2024, February 2024 has 29
                                                    // days, giving 9. Today on 03/05 then gives 5 + 9 =
                                                    // 14 days.
                                                    int differntyinday = (new java.util.GregorianCalendar(Integer.parseInt(pastpostyear), Integer.parseInt(pastposttmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(pastpostday));
                                                    int daysago = todaydaynumber+differntyinday;
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ከ " + daysago + " ቀን በፊት የተጠየቀ");

                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + daysago + " ቀን በፊት የተጠየቀ");

                                                    }

                                                }
                                                // Two or more months apart gives the raw
                                                // month-number difference; for example, 05/01
                                                // against 02/28 gives 3 months, whatever the day
                                                // numbers are.
                                                if (differntyinmonth != 1){
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ከ " + differntyinmonth + " ወር በፊት የተጠየቀ");

                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + differntyinmonth + " ወር በፊት የተጠየቀ");

                                                    }
                                                }

                                            }
                                            else if (!formattedDate.equals(thedate) && !todayyear.equals(pastpostyear)){
                                                //CURRENT DATE IN DAYS
                                                int todayindays = ((Integer.parseInt(todayyear) - 2016) * 365) + ((Integer.parseInt(todaymonth)-1)*30) + Integer.parseInt(todayday);
                                                //POST DATE IN DAYS
                                                int postindays = ((Integer.parseInt(pastpostyear) - 2016) * 365) + ((Integer.parseInt(pastposttmonth)-1)*30) + Integer.parseInt(pastpostday);
                                                //calculating the difference
                                                int dayssincepost = todayindays - postindays;
                                                // Across years, both dates become approximate day
                                                // counts using 365-day years and 30-day months; the
                                                // base year cancels in the subtraction. For today
                                                // 03/10/2024 and a post on 11/20/2023: 2990 - 2875 =
                                                // 115 days, and 115 / 30 = 3 months. For 01/02/2024
                                                // against 12/30/2023 the counts differ by 7, giving
                                                // 0 months.
                                                int monthsago = dayssincepost/30;
                                                if (isitsecondentry == 0){
                                                    POSTERNAMEARRAY.add(0, postername + ", ከ " + monthsago + " ወር በፊት የተጠየቀ");

                                                }
                                                if(isitsecondentry == 1){
                                                    POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + monthsago + " ወር በፊት የተጠየቀ");

                                                }
                                            }
                                            // TOTALCOUNT is compared as a string, and "0" skips
                                            // the division below, where BigDecimal divide would
                                            // throw ArithmeticException on a zero divisor. Every
                                            // label becomes "0\n (0%)" and every bar value "1".
                                            if (totalcount.equals("0")){
                                                firstcounttobeadded = "0\n (0%)";
                                                secondcounttobeadded = "0\n (0%)";
                                                thirdcounttobeadded = "0\n (0%)";
                                                fourthcounttobeadded = "0\n (0%)";
                                                fifthcounttobeadded = "0\n (0%)";
                                                // Each list gets exactly one entry per row in the
                                                // same insert mode, which keeps the count and bar
                                                // lists aligned with QUESTIONSARRAY.
                                                if (isitsecondentry == 0){
                                                    FIRSTCOUNTARRAY.add(0,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(0,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(0,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(0,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(0,fifthcounttobeadded);
                                                    FIRSTPROGRESSVALUE.add(0,"1");
                                                    SECONDPROGRESSVALUE.add(0,"1");
                                                    THIRDPROGRESSVALUE.add(0,"1");
                                                    FOURTHPROGRESSVALUE.add(0,"1");
                                                    FIFTHPROGRESSVALUE.add(0,"1");
                                                }
                                                if(isitsecondentry == 1){
                                                    FIRSTCOUNTARRAY.add(howmanyinthearray,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(howmanyinthearray,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(howmanyinthearray,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(howmanyinthearray,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(howmanyinthearray,fifthcounttobeadded);
                                                    FIRSTPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    SECONDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    THIRDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    FOURTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    FIFTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                }

                                            }
                                            if (!totalcount.equals("0")){
                                                // Percent is count × 100 / total, rounded to a whole
                                                // number half-up. For example, 2 of 3 gives 66.67,
                                                // which rounds to 67, and 1 of 3 gives 33. The
                                                // shares need not add to 100: votes of 1, 1 and 1
                                                // out of 3 give 33 each, which sums to 99.
                                                BigDecimal percentageone = bdfirstcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagetwo = bdsecondcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagethree = bdthirdcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagefour = bdfourthcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagefive = bdfifthcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                //finished with the math now add the variables to merge the counts and the actual percentges
                                                firstcounttobeadded = firstcount + "\n(" + percentageone + "%)";
                                                // The label puts the raw count above the rounded
                                                // percent. For example, 3 of 4 votes gives
                                                // "3\n(75%)".
                                                secondcounttobeadded = secondcount + "\n(" + percentagetwo + "%)";
                                                thirdcounttobeadded = thirdcount+"\n(" + percentagethree + "%)";
                                                fourthcounttobeadded = fourthcount + "\n(" + percentagefour + "%)";
                                                fifthcounttobeadded = fifthcount + "\n(" + percentagefive + "%)";
                                                // The count labels are inserted in the same mode as
                                                // the rows, at 0 on a first page and at
                                                // howmanyinthearray on an appended one.
                                                if (isitsecondentry == 0){
                                                    FIRSTCOUNTARRAY.add(0,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(0,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(0,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(0,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(0,fifthcounttobeadded);
                                                }
                                                if(isitsecondentry == 1){
                                                    FIRSTCOUNTARRAY.add(howmanyinthearray,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(howmanyinthearray,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(howmanyinthearray,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(howmanyinthearray,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(howmanyinthearray,fifthcounttobeadded);
                                                }
                                                // Divide with scale 0 yields an integer BigDecimal
                                                // whose toString of zero is "0". A zero share is
                                                // stored as bar value "1" instead of "0".
                                                if (percentageone.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIRSTPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIRSTPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagetwo.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        SECONDPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        SECONDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagethree.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        THIRDPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        THIRDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagefour.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FOURTHPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FOURTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagefive.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIFTHPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIFTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }

                                                // Each zero test above is paired with this negated
                                                // test, so every bar list gets exactly one value per
                                                // row.
                                                if (!percentageone.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIRSTPROGRESSVALUE.add(0,percentageone.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIRSTPROGRESSVALUE.add(howmanyinthearray,percentageone.toString());
                                                    }
                                                }
                                                if (!percentagetwo.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        SECONDPROGRESSVALUE.add(0, percentagetwo.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        SECONDPROGRESSVALUE.add(howmanyinthearray, percentagetwo.toString());
                                                    }
                                                }
                                                if (!percentagethree.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        THIRDPROGRESSVALUE.add(0, percentagethree.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        THIRDPROGRESSVALUE.add(howmanyinthearray, percentagethree.toString());
                                                    }
                                                }
                                                if (!percentagefour.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FOURTHPROGRESSVALUE.add(0, percentagefour.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FOURTHPROGRESSVALUE.add(howmanyinthearray, percentagefour.toString());
                                                    }
                                                }
                                                if (!percentagefive.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIFTHPROGRESSVALUE.add(0, percentagefive.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIFTHPROGRESSVALUE.add(howmanyinthearray, percentagefive.toString());
                                                    }
                                                }

                                            }
                                            // Counts the post's comments by reading its node under
                                            // APPROVED COMMENTS. A missing node counts as "0".
                                            FirebaseDatabase.getInstance().getReference("APPROVED COMMENTS").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot3) {
                                                    if (dataSnapshot3.exists()){
                                                        
                                                        // getChildrenCount returns a long; the cast to int
                                                        // keeps the string form as plain digits.
                                                        Integer sizeofcomments = (int)dataSnapshot3.getChildrenCount();
                                                        // indexOf(key) finds the row's current position,
                                                        // which may have shifted since it was inserted.
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), sizeofcomments.toString());
                                                    }
                                                    else{
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), "0");
                                                    }
                                                    // Page completion: once no row holds null, every
                                                    // comment read for the loaded rows has returned. If
                                                    // any of those reads is cancelled, its null stays,
                                                    // the spinner stays visible and the scroll gate
                                                    // stays closed.
                                                    if (!ADDITIONALCOMMENTCOUNTARRAY.contains(null)){
                                                        // This adapter instance is not attached to any view.
                                                        // The grid redraw comes from invalidateViews on the
                                                        // next line, which rebinds the visible rows through
                                                        // the attached adapter.
                                                        HomeQuestionsGridAdapter gridAdapter = new HomeQuestionsGridAdapter(getActivity());
                                                        gridAdapter.notifyDataSetInvalidated();
                                                        homefragmentgridview.invalidateViews();
                                                        theprogressbarinternet.setVisibility(View.GONE);
                                                        // Reopens the scroll gate so the pager may load the
                                                        // next older page.
                                                        activatethescrolllistner = 1;
                                                    }


                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });
                                         }
                                        else{
                                            // Not-voted branch. It matches the voted branch except
                                            // that "EMPTY" is stored as the selected choice, so
                                            // getView draws all five bars unselected.
                                            if (isitsecondentry == 0){
                                                SELECTEDCHOICEARRAY.add(0,"EMPTY");
                                                QUESTIONSARRAY.add(0,question);
                                                FIRSTCHOICEARRAY.add(0,firstchoice);
                                                SECONDCHOICEARRAY.add(0,secondchoice);
                                                THIRDCHOICEARRAY.add(0,thirdchoice);
                                                FOURTHCHOICEARRAY.add(0,fourthchoice);
                                                FIFTHCHOICEARRAY.add(0,fifthchoice);
                                                //THIS ARRAY GETS THE PUBLIC KEYS WHICH ALLOWS NOT TO REPEAT ANY ENTRIES
                                                KEYARRAY.add(0,key);
                                                FAVORITEICONWATCH.add(0, "NOTHIGHLIGHTED");
                                                ADDITIONALCOMMENTCOUNTARRAY.add(0, null);
                                                PROFILEPICARRAY.add(0,profilepic);
                                            }
                                            if(isitsecondentry == 1){
                                               SELECTEDCHOICEARRAY.add(howmanyinthearray,"EMPTY");
                                                QUESTIONSARRAY.add(howmanyinthearray,question);
                                                FIRSTCHOICEARRAY.add(howmanyinthearray,firstchoice);
                                                SECONDCHOICEARRAY.add(howmanyinthearray,secondchoice);
                                                THIRDCHOICEARRAY.add(howmanyinthearray,thirdchoice);
                                                FOURTHCHOICEARRAY.add(howmanyinthearray,fourthchoice);
                                                FIFTHCHOICEARRAY.add(howmanyinthearray,fifthchoice);
                                                KEYARRAY.add(howmanyinthearray,key);
                                                FAVORITEICONWATCH.add(howmanyinthearray, "NOTHIGHLIGHTED");
                                                ADDITIONALCOMMENTCOUNTARRAY.add(howmanyinthearray, null);
                                                PROFILEPICARRAY.add(howmanyinthearray,profilepic);
                                            }
                                            //calculate time difference
                                            Date date = new Date();
                                            // Same relative-age rules as in the voted branch; the
                                            // two copies must be changed together or labels would
                                            // differ depending on whether the user has voted.
                                            SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy");
                                            String formattedDate = df1.format(date);
                                            String todayyear = formattedDate.split("/")[2];
                                            String todayday =new SimpleDateFormat("dd").format(date);
                                            String todaymonth = new SimpleDateFormat("MM").format(date);
                                            String pastposttmonth = thedate.split("/")[0];
                                            String pastpostday = thedate.split("/")[1];
                                            String pastpostyear = thedate.split("/")[2];
                                            // Same-day case, as above.
                                            if (formattedDate.equals(thedate)){
                                                if (isitsecondentry == 0){
                                                    POSTERNAMEARRAY.add(0, postername + ", ዛሬ የተጠየቀ");
                                                }
                                                if(isitsecondentry == 1){
                                                    POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ዛሬ የተጠየቀ");
                                                }
                                            }
                                            else if (!formattedDate.equals(thedate) && todaymonth.equals(pastposttmonth) && todayyear.equals(pastpostyear)){
                                                // Same-month day difference; 1 picks the yesterday
                                                // phrase.
                                                int differntyinday = (Integer.parseInt(todayday) - Integer.parseInt(pastpostday));
                                                if (differntyinday == 1){
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ትላንትና የተጠየቀ");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ትላንትና የተጠየቀ");
                                                    }

                                                }
                                                else{
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ከ " + differntyinday + " ቀን በፊት የተጠየቀ");

                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + differntyinday + " ቀን በፊት የተጠየቀ");

                                                    }
                                                }
                                            }
                                            else if (!formattedDate.equals(thedate) && !todaymonth.equals(pastposttmonth) && todayyear.equals(pastpostyear)){
                                                // Month difference within the same year; a one-month
                                                // gap falls through to the day computation below.
                                                int differntyinmonth  = (Integer.parseInt(todaymonth) - Integer.parseInt(pastposttmonth));
                                                if (differntyinmonth==1){
                                                    int todaydaynumber = Integer.parseInt(todayday);
                                                    // Remaining days of the post's month plus today's
                                                    // day number, as in the 02/20 to 03/05 example
                                                    // giving 14.
                                                    int differntyinday = (new java.util.GregorianCalendar(Integer.parseInt(pastpostyear), Integer.parseInt(pastposttmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(pastpostday));
                                                    int daysago = todaydaynumber+differntyinday;
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ከ " + daysago + " ቀን በፊት የተጠየቀ");

                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + daysago + " ቀን በፊት የተጠየቀ");

                                                    }

                                                }
                                                if (differntyinmonth != 1){
                                                    if (isitsecondentry == 0){
                                                        POSTERNAMEARRAY.add(0, postername + ", ከ " + differntyinmonth + " ወር በፊት የተጠየቀ");

                                                    }
                                                    if(isitsecondentry == 1){
                                                        POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + differntyinmonth + " ወር በፊት የተጠየቀ");

                                                    }
                                                }

                                            }
                                            else if (!formattedDate.equals(thedate) && !todayyear.equals(pastpostyear)){
                                                //CURRENT DATE IN DAYS
                                                int todayindays = ((Integer.parseInt(todayyear) - 2016) * 365) + ((Integer.parseInt(todaymonth)-1)*30) + Integer.parseInt(todayday);
                                                //POST DATE IN DAYS
                                                int postindays = ((Integer.parseInt(pastpostyear) - 2016) * 365) + ((Integer.parseInt(pastposttmonth)-1)*30) + Integer.parseInt(pastpostday);
                                                //calculating the difference
                                                int dayssincepost = todayindays - postindays;
                                                // Approximate whole months across a year boundary,
                                                // truncated toward zero by integer division.
                                                int monthsago = dayssincepost/30;
                                                if (isitsecondentry == 0){
                                                    POSTERNAMEARRAY.add(0, postername + ", ከ " + monthsago + " ወር በፊት የተጠየቀ");

                                                }
                                                if(isitsecondentry == 1){
                                                    POSTERNAMEARRAY.add(howmanyinthearray, postername + ", ከ " + monthsago + " ወር በፊት የተጠየቀ");

                                                }
                                            }
                                            // Zero-total case again, avoiding a division by zero.
                                            if (totalcount.equals("0")){
                                                firstcounttobeadded = "0\n (0%)";
                                                secondcounttobeadded = "0\n (0%)";
                                                thirdcounttobeadded = "0\n (0%)";
                                                fourthcounttobeadded = "0\n (0%)";
                                                fifthcounttobeadded = "0\n (0%)";
                                                if (isitsecondentry == 0){
                                                    FIRSTCOUNTARRAY.add(0,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(0,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(0,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(0,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(0,fifthcounttobeadded);
                                                    FIRSTPROGRESSVALUE.add(0,"1");
                                                    SECONDPROGRESSVALUE.add(0,"1");
                                                    THIRDPROGRESSVALUE.add(0,"1");
                                                    FOURTHPROGRESSVALUE.add(0,"1");
                                                    FIFTHPROGRESSVALUE.add(0,"1");
                                                }
                                                if(isitsecondentry == 1){
                                                    FIRSTCOUNTARRAY.add(howmanyinthearray,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(howmanyinthearray,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(howmanyinthearray,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(howmanyinthearray,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(howmanyinthearray,fifthcounttobeadded);
                                                    FIRSTPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    SECONDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    THIRDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    FOURTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    FIFTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                }

                                            }
                                            // Same rounding and the same zero-to-"1" bar rule as
                                            // the voted branch.
                                            if (!totalcount.equals("0")){
                                                BigDecimal percentageone = bdfirstcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagetwo = bdsecondcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagethree = bdthirdcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagefour = bdfourthcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                BigDecimal percentagefive = bdfifthcountbd.multiply(onehundered).divide(bdtotalcountbd, 0, RoundingMode.HALF_UP);
                                                //finished with the math now add the variables to merge the counts and the actual percentges
                                                firstcounttobeadded = firstcount + "\n(" + percentageone + "%)";
                                                secondcounttobeadded = secondcount + "\n(" + percentagetwo + "%)";
                                                thirdcounttobeadded = thirdcount+"\n(" + percentagethree + "%)";
                                                fourthcounttobeadded = fourthcount + "\n(" + percentagefour + "%)";
                                                fifthcounttobeadded = fifthcount + "\n(" + percentagefive + "%)";
                                                if (isitsecondentry == 0){
                                                    FIRSTCOUNTARRAY.add(0,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(0,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(0,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(0,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(0,fifthcounttobeadded);
                                                }
                                                if(isitsecondentry == 1){
                                                    FIRSTCOUNTARRAY.add(howmanyinthearray,firstcounttobeadded);
                                                    SECONDCOUNTARRAY.add(howmanyinthearray,secondcounttobeadded);
                                                    THIRDCOUNTARRAY.add(howmanyinthearray,thirdcounttobeadded);
                                                    FOURTHCOUNTARRAY.add(howmanyinthearray,fourthcounttobeadded);
                                                    FIFTHCOUNTARRAY.add(howmanyinthearray,fifthcounttobeadded);
                                                }
                                                if (percentageone.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIRSTPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIRSTPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagetwo.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        SECONDPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        SECONDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagethree.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        THIRDPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        THIRDPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagefour.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FOURTHPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FOURTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }
                                                if (percentagefive.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIFTHPROGRESSVALUE.add(0,"1");
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIFTHPROGRESSVALUE.add(howmanyinthearray,"1");
                                                    }
                                                }

                                                if (!percentageone.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIRSTPROGRESSVALUE.add(0,percentageone.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIRSTPROGRESSVALUE.add(howmanyinthearray,percentageone.toString());
                                                    }
                                                }
                                                if (!percentagetwo.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        SECONDPROGRESSVALUE.add(0, percentagetwo.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        SECONDPROGRESSVALUE.add(howmanyinthearray, percentagetwo.toString());
                                                    }
                                                }
                                                if (!percentagethree.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        THIRDPROGRESSVALUE.add(0, percentagethree.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        THIRDPROGRESSVALUE.add(howmanyinthearray, percentagethree.toString());
                                                    }
                                                }
                                                if (!percentagefour.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FOURTHPROGRESSVALUE.add(0, percentagefour.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FOURTHPROGRESSVALUE.add(howmanyinthearray, percentagefour.toString());
                                                    }
                                                }
                                                if (!percentagefive.toString().equals("0")){
                                                    if (isitsecondentry == 0){
                                                        FIFTHPROGRESSVALUE.add(0, percentagefive.toString());
                                                    }
                                                    if(isitsecondentry == 1){
                                                        FIFTHPROGRESSVALUE.add(howmanyinthearray, percentagefive.toString());
                                                    }
                                                }

                                            }
                                            // Comment count for rows the user has not voted on; it
                                            // shares the same null-placeholder completion check.
                                            FirebaseDatabase.getInstance().getReference("APPROVED COMMENTS").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot3) {
                                                    if (dataSnapshot3.exists()){

                                                        Integer sizeofcomments = (int)dataSnapshot3.getChildrenCount();
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), sizeofcomments.toString());
                                                    }
                                                    else{
                                                        ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(key), "0");
                                                    }
                                                    // Either branch's last comment count can be the one
                                                    // that completes the page, so both carry the
                                                    // refresh.
                                                    if (!ADDITIONALCOMMENTCOUNTARRAY.contains(null)){
                                                        HomeQuestionsGridAdapter gridAdapter = new HomeQuestionsGridAdapter(getActivity());
                                                        gridAdapter.notifyDataSetInvalidated();
                                                        homefragmentgridview.invalidateViews();
                                                        theprogressbarinternet.setVisibility(View.GONE);
                                                        activatethescrolllistner = 1;
                                                    }


                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });

                                        }}
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });}}}
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled page query hides the spinner, but the scroll gate stays at 0
                    // because it was closed on entry, so the pager loads no further pages.
                    theprogressbarinternet.setVisibility(View.GONE);
                }});
        // END OF THE IMPLEMENT FETCH
    }

    //CLASS OBJECT AT THE END THAT IS FOR THE THE ADDITIONAL COMMENTS TO APPLY
    class CommentsGridAdapter extends BaseAdapter {
        /**
         * Context used for inflating rows and for Picasso.
         */
        private Context mContext;

        public CommentsGridAdapter(Context c) {
            mContext = c;
        }

        /**
         * The row count comes from the comment text list, so the picture and name lists must hold
         * at least as many entries.
         */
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
         * Binds one comment row. It reuses convertView when the grid offers one, so every field
         * below is set on each bind to overwrite what the recycled row showed.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(mContext);
                grid = inflater.inflate(R.layout.additionalconvolistmodel, parent, false);
            } else {
                grid = convertView;

            }
            ImageView theadditionalcommentimage = (ImageView)grid.findViewById(R.id.theadditionalcommentimage);
            TextView theadditionalcommentname = (TextView)grid.findViewById(R.id.theadditionalcommentname);
            TextView theadditionalcommentcomment = (TextView)grid.findViewById(R.id.theadditionalcommentcomment);
            // Picasso shows the placeholder while the picture loads and keeps it if the load
            // fails.
            Picasso.with(mContext).load(THEADDITIONALPICTUREARRAY.get(position)).
                    placeholder(R.drawable.otherfaceicon).into(theadditionalcommentimage);
            theadditionalcommentname.setText(THEADDITIONALNAMEARRAY.get(position));
            theadditionalcommentcomment.setText(THEADDITIONALCOMMENTARRAY.get(position));
            //SETTING THE BACKGROUND COLOR
            String lastnumber = String.valueOf(position).substring(String.valueOf(position).length() - 1);
            // Background chosen by the position's last decimal digit. Digits 0, 2, 4, 5, 7 and 9
            // use recieverstextdrawble, and 1, 3, 6 and 8 use receivertextdrawablethree. For
            // example, position 13 gets the second one and position 15 the first. All ten digits
            // are covered, so a recycled row always gets a fresh background.
            if (lastnumber.equals("0") || lastnumber.equals("5")){
                theadditionalcommentcomment.setBackgroundResource(R.drawable.recieverstextdrawble);
            }
            if (lastnumber.equals("1") || lastnumber.equals("6")){
                theadditionalcommentcomment.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }
            if (lastnumber.equals("2") || lastnumber.equals("7")){
                theadditionalcommentcomment.setBackgroundResource(R.drawable.recieverstextdrawble);
            }
            if (lastnumber.equals("3")|| lastnumber.equals("8")){
                theadditionalcommentcomment.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }
            if (lastnumber.equals("4") || lastnumber.equals("9")){
                theadditionalcommentcomment.setBackgroundResource(R.drawable.recieverstextdrawble);
            }


            return grid;


        }
    }
    /**
     * Adapter for the poll grid, reading the fragment's parallel lists by position. Each bind also
     * installs the star, comment and five voting listeners for that row.
     */
    class HomeQuestionsGridAdapter extends BaseAdapter {
        private Context mContext;

        public HomeQuestionsGridAdapter(Context c) {
            mContext = c;
        }

        /**
         * getCount follows QUESTIONSARRAY alone. Every other list is indexed with the same
         * position in getView and must be at least as long.
         */
        public int getCount() {
            return QUESTIONSARRAY.size();
        }

        public Object getItem(int position) {
            return QUESTIONSARRAY.get(position);
        }

        /**
         * Item ids are positions, so they are not stable when rows are inserted above.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one poll row from the parallel lists and attaches the row's click listeners.
         * Listeners capture the final position, so a click reads the lists at that index at click
         * time.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            // Reuses convertView when available; visibility, images and drawables are therefore
            // all set again below.
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(mContext);
                grid = inflater.inflate(R.layout.homefragmentfridviewmodel, parent, false);

            } else {
                grid = convertView;
            }
            Log.d("jkls", "INSIDE THE ADAPTERRR: " + "ADAPTERRR");
            TextView thequestiontextview = (TextView) grid.findViewById(R.id.thequestiontextview);
            TextView firstchoiceview = (TextView) grid.findViewById(R.id.firstchoice);
            TextView secondchoiceview = (TextView) grid.findViewById(R.id.secondchoice);
            TextView thirdchoiceview = (TextView) grid.findViewById(R.id.thirdchoice);
            TextView fourthchoiceview = (TextView) grid.findViewById(R.id.fourthchoice);
            TextView fifthchoiceview = (TextView) grid.findViewById(R.id.fifthchoice);
            final TextView theposternametextview = (TextView) grid.findViewById(R.id.theposternametextview);
            // The poster name and face views are made visible and brought to the front on every
            // bind, so a recycled row shows them regardless of its earlier state.
            theposternametextview.setVisibility(View.VISIBLE);
            theposternametextview.bringToFront();
            ImageView thefaceimageview = (ImageView) grid.findViewById(R.id.thefaceimageview);
            thefaceimageview.setVisibility(View.VISIBLE);
            thefaceimageview.bringToFront();
            TextView firstchoicecount = (TextView) grid.findViewById(R.id.firstchoicecount);
            TextView secondchoicecount = (TextView) grid.findViewById(R.id.secondchoicecount);
            TextView thirdchoicecount = (TextView) grid.findViewById(R.id.thirdchoicecount);
            TextView fourthchoicecount = (TextView) grid.findViewById(R.id.fourthchoicecount);
            TextView fifthchoicecount = (TextView) grid.findViewById(R.id.fifthchoicecount);
            TextView commentcounttextview = (TextView) grid.findViewById(R.id.commentcounttextview);
            // Count followed by an Amharic suffix. While the count is still the null placeholder,
            // string concatenation prints it as "null".
            commentcounttextview.setText(ADDITIONALCOMMENTCOUNTARRAY.get(position) + " ሌሎች አስተያየቶች");
            final ImageView favoriteibutton = (ImageView) grid.findViewById(R.id.favoriteibutton);
            LinearLayout additionalcommentslinearlayout = (LinearLayout)grid.findViewById(R.id.additionalcommentslinearlayout);
            // Tapping the comment strip copies the row's key, picture and question into the static
            // fields, then starts ExtraCommentsActivity.
            additionalcommentslinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thequestionuidpublicstring = KEYARRAY.get(position);
                    thequestionprofilepicpublicstring = PROFILEPICARRAY.get(position);
                    thequestiontitlepublicstring = QUESTIONSARRAY.get(position);
                    Intent ExtraCommentsActivityintent = new Intent(getActivity(), ExtraCommentsActivity.class);
                    startActivity(ExtraCommentsActivityintent);
                }});
            // The flag has exactly two values, and each sets its own star image, which matters for
            // recycled rows.
            if (FAVORITEICONWATCH.get(position).equals("NOTHIGHLIGHTED")){
                favoriteibutton.setImageResource(R.drawable.staricon);
            }
            if (FAVORITEICONWATCH.get(position).equals("HIGHLIGHTED")){
                favoriteibutton.setImageResource(R.drawable.highlightedstaricon);
            }
            // Star toggle. The button is disabled while the FAVORITES read is pending, so a second
            // tap cannot start a parallel toggle. The read's answer decides whether to remove or
            // add.
            favoriteibutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favoriteibutton.setEnabled(false);
                    final String currentuseruidagain = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruidagain).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                       public void onDataChange(DataSnapshot dataSnapshot2) {
                           // The favourite exists, so it is removed: setValue(null) deletes the
                           // node in Realtime Database.
                           if (dataSnapshot2.exists()) {
                               myReftwo.child("FAVORITES").child(currentuseruidagain).child(KEYARRAY.get(position)).setValue(null);
                               favoriteibutton.setImageResource(R.drawable.staricon);
                               Toast.makeText(getActivity(), "ከሚከታተሉት ውስጥ ወጥቷል", Toast.LENGTH_SHORT).show();
                               // The local flag is updated so that later binds of this row keep
                               // the new star state without rereading.
                               FAVORITEICONWATCH.set(position, "NOTHIGHLIGHTED");
                               favoriteibutton.setEnabled(true);
                           } else {
                               // Only the node's existence matters, since
                               // fetchthepostshomefragemnt checks exists(), so the stored value is
                               // just a marker.
                               myReftwo.child("FAVORITES").child(currentuseruidagain).child(KEYARRAY.get(position)).setValue("AY");
                               favoriteibutton.setImageResource(R.drawable.highlightedstaricon);
                               Toast.makeText(getActivity(), "የሚከታተሉት ውስጥ ተጨምሯል", Toast.LENGTH_SHORT).show();
                               FAVORITEICONWATCH.set(position, "HIGHLIGHTED");
                               favoriteibutton.setEnabled(true);
                           }
                       }

                       @Override
                       public void onCancelled(DatabaseError databaseError) {
                           // On a cancelled read nothing changes except re-enabling the star.
                           favoriteibutton.setEnabled(true);
                       }
                   });
                }
            });
            // Count labels prepared by fetchthepostshomefragemnt, one per choice.
            firstchoicecount.setText(FIRSTCOUNTARRAY.get(position));
            secondchoicecount.setText(SECONDCOUNTARRAY.get(position));
            thirdchoicecount.setText(THIRDCOUNTARRAY.get(position));
            fourthchoicecount.setText(FOURTHCOUNTARRAY.get(position));
            fifthchoicecount.setText(FIFTHCOUNTARRAY.get(position));
            theposternametextview.setText(POSTERNAMEARRAY.get(position));
            // Poster face loaded by Picasso, with a placeholder for missing or failed images.
            Picasso.with(mContext).load(PROFILEPICARRAY.get(position)).
                    placeholder(R.drawable.otherfaceicon).into(thefaceimageview);
            final ProgressBar progressBarone = (ProgressBar) grid.findViewById(R.id.progressbarone);
            final ProgressBar progressBartwo = (ProgressBar) grid.findViewById(R.id.progressbartwo);
            final ProgressBar progressBarthree = (ProgressBar) grid.findViewById(R.id.progressbarthree);
            final ProgressBar progressbarfour = (ProgressBar) grid.findViewById(R.id.progressbarfour);
            final ProgressBar progressbarfive = (ProgressBar) grid.findViewById(R.id.progressbarfive);

            // Bar values are integer strings from 1 up to the rounded percent; parseInt would
            // throw on anything else.
            int progressvalue100one = Integer.parseInt(FIRSTPROGRESSVALUE.get(position));
            progressBarone.setProgress(progressvalue100one);

            int progressvalue100two = Integer.parseInt(SECONDPROGRESSVALUE.get(position));
            progressBartwo.setProgress(progressvalue100two);

            int progressvalue100three = Integer.parseInt(THIRDPROGRESSVALUE.get(position));
            progressBarthree.setProgress(progressvalue100three);

            int progressvalue100four = Integer.parseInt(FOURTHPROGRESSVALUE.get(position));
            progressbarfour.setProgress(progressvalue100four);

            int progressvalue100five = Integer.parseInt(FIFTHPROGRESSVALUE.get(position));
            progressbarfive.setProgress(progressvalue100five);
            // Selected-choice highlight. Each known value ("EMPTY" or FIRST to FIFTH) sets all
            // five drawables, so a recycled row never keeps an earlier highlight for those values.
            if(SELECTEDCHOICEARRAY.get(position).equals("EMPTY")) {
                progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
            }
            if(SELECTEDCHOICEARRAY.get(position).equals("FIRST")){
                progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
            }
            if(SELECTEDCHOICEARRAY.get(position).equals("SECOND")){
                progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
            }
            if(SELECTEDCHOICEARRAY.get(position).equals("THIRD")){
                progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
            }
            if(SELECTEDCHOICEARRAY.get(position).equals("FOURTH")){
                progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
            }
            if(SELECTEDCHOICEARRAY.get(position).equals("FIFTH")){
                progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
            }
            // The shared player is created on the first bind and reused by every row after that.
            if (mp == null) {
                mp = MediaPlayer.create(getActivity(), R.raw.soundone);
            }
            // Vote for choice one. Touch is blocked on the whole window and all five bars are
            // disabled until a database callback restores them. The bar is highlighted right away,
            // then PEOPLE CHOICE is read to tell a first vote from a changed vote.
            progressBarone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //FLAG_NOT_TOUCHABLE makes it so that the toucah cannot happen
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    //disable all the progress bars from being clicked until the vote is saved
                    progressBarone.setEnabled(false);progressBartwo.setEnabled(false);progressBarthree.setEnabled(false);progressbarfour.setEnabled(false);progressbarfive.setEnabled(false);
                    final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    // The snapshot is taken before any write below, so in the callback it still
                    // holds the previous choice even though CHOICE is overwritten first.
                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A stored vote exists: the new choice is written and the local list
                            // updated before the old choice is read from the snapshot, which is
                            // unaffected by that write.
                            if (dataSnapshot.exists()){
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("FIRST");
                                SELECTEDCHOICEARRAY.set(position,"FIRST");
                                String currentaccountchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Re-tapping the current choice changes no counter; it only
                                // restores touch and shows the Amharic already-recorded toast.
                                if(currentaccountchoice.equals("FIRST")){
                                    progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(),"ምርጫዎ ከዚህ በፊት ተመዝግቧል ",Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                                // Changing to FIRST: FIRSTCOUNT gains one and TOTALCOUNT is left
                                // alone, since the voter was already counted. Touch is restored by
                                // the decrement callback for the old choice further below, not
                                // here. For example, old SECOND with counts 5 and 3 becomes 6 and
                                // 2, with the total staying 8.
                                if(!currentaccountchoice.equals("FIRST")){
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                 public void onDataChange(DataSnapshot dataSnapshot) {

                                        // parseInt throws NumberFormatException if the stored
                                        // count is not an integer string.
                                        String originalfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                        Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                        Integer aftertheadition = valueoftheint + 1;
                                        // ServerValue.increment makes the server apply the change
                                        // atomically against its current value rather than this
                                        // snapshot's, so concurrent voters do not overwrite each
                                        // other.
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(1));

                                        Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();

                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });}
                                // Old choice SECOND: its counter loses one, and this callback
                                // re-enables the bars and clears the touch block.
                                if(currentaccountchoice.equals("SECOND")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });}
                                // Old choice THIRD: decrement THIRDCOUNT, then restore touch.
                                if(currentaccountchoice.equals("THIRD")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old choice FOURTH: decrement FOURTHCOUNT, then restore touch.
                                if(currentaccountchoice.equals("FOURTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old choice FIFTH: decrement FIFTHCOUNT, then restore touch.
                                if(currentaccountchoice.equals("FIFTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                            }
                            else{
                                // No stored vote yet: write FIRST, then increment both FIRSTCOUNT
                                // and TOTALCOUNT, because this voter is new. For example, totals 8
                                // with FIRSTCOUNT 5 become 9 and 6.
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("FIRST");
                                SELECTEDCHOICEARRAY.set(position,"FIRST");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        String oldfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                        String oldtotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer newfirstcount = Integer.parseInt(oldfirstcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(oldtotalcount) + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        //alerting user
                                        Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // If the PEOPLE CHOICE read is cancelled, nothing is written. The bar
                            // highlight set at the start stays, while touch and the bars are
                            // restored.
                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // The sound starts on the tap itself, without waiting for any database
                    // callback.
                    mp.start();
                }
            });
            // Vote for choice two, following the same flow as choice one with SECOND as the
            // written value and SECONDCOUNT as the counter gaining one.
            progressBartwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressBarone.setEnabled(false);progressBartwo.setEnabled(false);progressBarthree.setEnabled(false);progressbarfour.setEnabled(false);progressbarfive.setEnabled(false);
                    final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // With a stored vote, CHOICE is overwritten before the previous value
                            // is read from the unchanged snapshot.
                            if (dataSnapshot.exists()){
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("SECOND");
                                SELECTEDCHOICEARRAY.set(position,"SECOND");
                                String currentaccountchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Old choice FIRST: FIRSTCOUNT loses one, and this callback
                                // restores touch.
                                if(currentaccountchoice.equals("FIRST")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Re-tapping SECOND changes no counter.
                                if(currentaccountchoice.equals("SECOND")){
                                    progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(),"ምርጫዎ ከዚህ በፊት ተመዝግቧል ",Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                                // Any other old choice gives SECONDCOUNT one more; TOTALCOUNT is
                                // unchanged because this is a change of vote.
                                if(!currentaccountchoice.equals("SECOND")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(final DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(1));

                                            Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();

                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });}
                                // Old choice THIRD: decrement THIRDCOUNT and restore touch.
                                if(currentaccountchoice.equals("THIRD")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old choice FOURTH: decrement FOURTHCOUNT and restore touch.
                                if(currentaccountchoice.equals("FOURTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old choice FIFTH: decrement FIFTHCOUNT and restore touch.
                                if(currentaccountchoice.equals("FIFTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                            }
                            else{
                                // First vote on this post: SECOND is written, then SECONDCOUNT and
                                // TOTALCOUNT each gain one.
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("SECOND");
                                SELECTEDCHOICEARRAY.set(position,"SECOND");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        String oldfirstcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                        String oldtotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer newfirstcount = Integer.parseInt(oldfirstcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(oldtotalcount) + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        //alerting user
                                        Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // The sound plays at once for choice two as well.
                    mp.start();
                }
            });
            // Vote for choice three: same flow with THIRD and THIRDCOUNT.
            progressBarthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressBarone.setEnabled(false);progressBartwo.setEnabled(false);progressBarthree.setEnabled(false);progressbarfour.setEnabled(false);progressbarfive.setEnabled(false);
                    final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Existing vote: write THIRD first, then branch on the snapshot's
                            // older value.
                            if (dataSnapshot.exists()){
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("THIRD");
                                SELECTEDCHOICEARRAY.set(position,"THIRD");
                                String currentaccountchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Old FIRST: FIRSTCOUNT loses one.
                                if(currentaccountchoice.equals("FIRST")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old SECOND: SECONDCOUNT loses one.
                                if(currentaccountchoice.equals("SECOND")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Re-tapping THIRD: no counter change, just the already-recorded
                                // toast.
                                if(currentaccountchoice.equals("THIRD")){
                                    progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(),"ምርጫዎ ከዚህ በፊት ተመዝግቧል ",Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                                // Changed vote: THIRDCOUNT gains one. Touch is restored by the
                                // matching decrement callback for the old choice.
                                if(!currentaccountchoice.equals("THIRD")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();

                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });}
                                // Old FOURTH: FOURTHCOUNT loses one.
                                if(currentaccountchoice.equals("FOURTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old FIFTH: FIFTHCOUNT loses one.
                                if(currentaccountchoice.equals("FIFTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                            }
                            else{
                                // First vote: write THIRD, then add one to both THIRDCOUNT and
                                // TOTALCOUNT.
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("THIRD");
                                SELECTEDCHOICEARRAY.set(position,"THIRD");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        String oldfirstcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                        String oldtotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer newfirstcount = Integer.parseInt(oldfirstcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(oldtotalcount) + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        //alerting user
                                        Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // The tap sound for choice three.
                    mp.start();
                }
            });

            // Vote for choice four: same flow with FOURTH and FOURTHCOUNT.
            progressbarfour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressBarone.setEnabled(false);progressBartwo.setEnabled(false);progressBarthree.setEnabled(false);progressbarfour.setEnabled(false);progressbarfive.setEnabled(false);
                    final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Existing vote: write FOURTH, then compare the snapshot's older
                            // value.
                            if (dataSnapshot.exists()){
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("FOURTH");
                                SELECTEDCHOICEARRAY.set(position,"FOURTH");
                                String currentaccountchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Old FIRST: decrement FIRSTCOUNT.
                                if(currentaccountchoice.equals("FIRST")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old SECOND: decrement SECONDCOUNT.
                                if(currentaccountchoice.equals("SECOND")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old THIRD: decrement THIRDCOUNT.
                                if(currentaccountchoice.equals("THIRD")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Re-tapping FOURTH: no counter change.
                                if(currentaccountchoice.equals("FOURTH")){
                                    progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(),"ምርጫዎ ከዚህ በፊት ተመዝግቧል ",Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                                // Changed vote: FOURTHCOUNT gains one, while the total stays the
                                // same.
                                if(!currentaccountchoice.equals("FOURTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();

                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });}
                                // Old FIFTH: decrement FIFTHCOUNT.
                                if(currentaccountchoice.equals("FIFTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                            }
                            else{
                                // First vote: write FOURTH, then increment FOURTHCOUNT and
                                // TOTALCOUNT.
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("FOURTH");
                                SELECTEDCHOICEARRAY.set(position,"FOURTH");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                      String  oldfirstcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                        String  oldtotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer newfirstcount = Integer.parseInt(oldfirstcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(oldtotalcount) + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        //alerting user
                                        Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // The tap sound for choice four.
                    mp.start();

                }
            });
            // Vote for choice five: same flow with FIFTH and FIFTHCOUNT.
            progressbarfive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressBarone.setEnabled(false);progressBartwo.setEnabled(false);progressBarthree.setEnabled(false);progressbarfour.setEnabled(false);progressbarfive.setEnabled(false);

                    final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    progressBarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressBarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Existing vote: write FIFTH, then branch on the snapshot's older
                            // value.
                            if (dataSnapshot.exists()){
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("FIFTH");
                                SELECTEDCHOICEARRAY.set(position,"FIFTH");
                                String currentaccountchoice = dataSnapshot.child("CHOICE").getValue().toString();
                                // Old FIRST: decrement FIRSTCOUNT.
                                if(currentaccountchoice.equals("FIRST")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old SECOND: decrement SECONDCOUNT.
                                if(currentaccountchoice.equals("SECOND")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old THIRD: decrement THIRDCOUNT.
                                if(currentaccountchoice.equals("THIRD")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Old FOURTH: decrement FOURTHCOUNT.
                                if(currentaccountchoice.equals("FOURTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String originalfirstcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint - 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }
                                // Re-tapping FIFTH: no counter change.
                                if(currentaccountchoice.equals("FIFTH")){
                                    progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);
                                    Toast.makeText(getActivity(),"ምርጫዎ ከዚህ በፊት ተመዝግቧል ",Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                                // Changed vote: FIFTHCOUNT gains one, and touch is restored by the
                                // old choice's decrement callback.
                                if(!currentaccountchoice.equals("FIFTH")){
                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            Log.d("abcd", "add to choice five");
                                            String originalfirstcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer valueoftheint = Integer.parseInt(originalfirstcount);
                                            Integer aftertheadition = valueoftheint + 1;
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(1));
                                            Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();

                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                            }
                            else{
                                // First vote: write FIFTH, then increment FIFTHCOUNT and
                                // TOTALCOUNT.
                                final String thecurrentuseruiduniquekey = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                myReftwo.child("PEOPLE CHOICE").child(thecurrentuseruiduniquekey).child(KEYARRAY.get(position)).child("CHOICE").
                                        setValue("FIFTH");
                                SELECTEDCHOICEARRAY.set(position,"FIFTH");
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        String oldfirstcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                        String oldtotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                        Integer newfirstcount = Integer.parseInt(oldfirstcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(oldtotalcount) + 1;
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);
                                        //alerting user
                                        Toast.makeText(getActivity(),"ምርጫዎ ተመዝግቧል",Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            progressBarone.setEnabled(true);progressBartwo.setEnabled(true);progressBarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });
                    // The tap sound for choice five.
                    mp.start();

                }
            });
            // Containers for the optional choices three to five; rows with fewer choices hide the
            // unused ones.
            RelativeLayout thethirdlinearylayout = (RelativeLayout) grid.findViewById(R.id.thethirdlinearylayout);
            RelativeLayout thefourthlinearlayout = (RelativeLayout) grid.findViewById(R.id.thefourthlinearlayout);
            RelativeLayout thefifthlinearlayout = (RelativeLayout) grid.findViewById(R.id.thefifthlinearlayout);
            // An empty third choice hides rows three to five at once; the checks below may show
            // four or five again.
            if (THIRDCHOICEARRAY.get(position).equals("")){
                thethirdlinearylayout.setVisibility(View.GONE);
                thefourthlinearlayout.setVisibility(View.GONE);
                thefifthlinearlayout.setVisibility(View.GONE);
            }
            if (FOURTHCHOICEARRAY.get(position).equals("")){
                thefourthlinearlayout.setVisibility(View.GONE);
            }
            if (FIFTHCHOICEARRAY.get(position).equals("")){
                thefifthlinearlayout.setVisibility(View.GONE);
            }
            // The show checks run after the hide checks, and both directions are needed because a
            // recycled row may carry hidden rows from another poll. For example, with third "" and
            // fourth "x", four is hidden at first and shown again here.
            if (!THIRDCHOICEARRAY.get(position).equals("")){
                thethirdlinearylayout.setVisibility(View.VISIBLE);
            }
            if (!FOURTHCHOICEARRAY.get(position).equals("")){
                thefourthlinearlayout.setVisibility(View.VISIBLE);
            }
            if (!FIFTHCHOICEARRAY.get(position).equals("")){
                thefifthlinearlayout.setVisibility(View.VISIBLE);
            }

            // Question and choice texts are set last; an empty choice still gets its empty text
            // even though its row is hidden.
            thequestiontextview.setText(QUESTIONSARRAY.get(position));
            firstchoiceview.setText(FIRSTCHOICEARRAY.get(position));
            secondchoiceview.setText(SECONDCHOICEARRAY.get(position));
            thirdchoiceview.setText(THIRDCHOICEARRAY.get(position));
            fourthchoiceview.setText(FOURTHCHOICEARRAY.get(position));
            fifthchoiceview.setText(FIFTHCHOICEARRAY.get(position));
            return grid;
        }
    }
}
