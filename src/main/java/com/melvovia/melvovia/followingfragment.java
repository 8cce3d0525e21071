/*
 * Shows the signed-in user's followed polls from the Firebase Realtime Database in a grid that
 * loads more as it scrolls, and lets the user vote on up to five choices, follow or unfollow a
 * poll, and post extra comments. onCreateView finds the newest key under FAVORITES for the user
 * and calls fetchpostforthewatchlist. That method pages backwards through the keys and, for each
 * one, chains reads of APPROVED, PEOPLE CHOICE, FAVORITES and APPROVED COMMENTS to fill the
 * parallel lists that WatchListQuestionsGridAdapter reads by position. Those lists must stay the
 * same length and aligned index by index, because getView reads every one of them at a single
 * position. A scroll near the end starts the next page only after the previous page's comment
 * counts have all arrived. Votes change per-choice counters with server-side increments and record
 * the user's choice under PEOPLE CHOICE, while CommentsGridAdapter shows the comment list that
 * fetchpostfortheadditionalcomments fills.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Card data lives in parallel ArrayList fields plus a few int flags that the adapter, the scroll
 * listener and many nested database callbacks all share. Firebase callbacks and view callbacks
 * both arrive on the main thread here, so these fields are read and written without locking.
 * fetchpostforthewatchlist swaps in new list instances on a first page, and the adapters read the
 * fields again on every call, so they always see the current lists.
 */
public class followingfragment extends Fragment {

    /**
     * Grid of followed poll cards. onCreateView disables it until the INTERNET CHECK read returns
     * at least one child, and the close button on the comments overlay enables it again and brings
     * it to the front.
     */
    private GridView watchlistgridview;

    /**
     * Empty-state picture and text. onCreateView hides both first, and they are shown only when
     * the user's FAVORITES node does not exist at all.
     */
    private ImageView nothinginwatchimage;
    private TextView nothinginwatchtext;

    /**
     * Loading spinner. It is shown at the start of onCreateView and hidden either by the
     * empty-FAVORITES check or once every row of a page has its comment count.
     */
    private ProgressBar theprogressbarinternet;

    /**
     * Overlay that holds the comment views. It starts hidden, and thexbutton hides it again and
     * puts the grid back in front.
     */
    private LinearLayout thelinearlayouttoshowthecomments;
    private Button thexbutton;

    /**
     * Source of the comment text for the send button. commentreceived clears it once the user
     * confirms the success dialog.
     */
    private EditText theadditionalcommentedittext;
    /**
     * Disabled while a comment is being sent. It is enabled again only from the positive button of
     * the commentreceived dialog, which cannot be cancelled.
     */
    private Button sendadditioncommentbutton;

    /**
     * Comment list grid, backed by a CommentsGridAdapter that reads THEADDITIONALCOMMENTARRAY and
     * its two companion lists.
     */
    private GridView theadditionalcommentsgridview;

    private ImageView additionalcommentimageview;
    /**
     * Holds the question text of the card whose comment area was tapped last. The send handler
     * copies this text into the THE QUESTION field of each new comment.
     */
    private TextView additioncommenttitle;

    /**
     * Key of the question whose comments are being sent and listed. Only a tap on a card's comment
     * area sets it, so sending and fetchpostfortheadditionalcomments both need such a tap first to
     * have a path segment to use.
     */
    String thequestionuidforadditioncomments;
    /**
     * One MediaPlayer shared by every card. getView creates it lazily, each vote tap starts it,
     * and onDestroy releases it and sets it back to null.
     */
    private MediaPlayer mp;

    /**
     * Scratch fields for the text of one question's choice counts, such as "3" plus a newline plus
     * "(60%)". They are overwritten for each question and copied straight into the count lists.
     */
    String firstcounttobeadded;
    String secondcounttobeadded;
    String thirdcounttobeadded;
    String fourthcounttobeadded;
    String fifthcounttobeadded;

    /**
     * Paging cursor: the largest FAVORITES key the next page may include. It is first set to the
     * newest key, then to the smallest key of each loaded page. The scroll listener compares it
     * with the oldest key to tell when nothing older is left.
     */
    String endatstringvalue = "";
    /**
     * 0 means the running fetch is the first page: the lists are reset and each row is inserted at
     * index 0. 1 means a page started by scrolling, and its rows are inserted at
     * howmanyinthearray.
     */
    int isitsecondentry = 0;
    /**
     * Size of QUESTIONSARRAY taken when a scroll page starts. Every row of that page is inserted
     * at this index, so new rows land after all the rows already shown.
     */
    int howmanyinthearray = 0;
    /**
     * Gate for paging on scroll. fetchpostforthewatchlist sets it to 0 when it starts, and it
     * becomes 1 only after every row has its comment count, so one page must finish before the
     * next can begin.
     */
    int activatethescrolllistner = 0;


    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Root reference used for most writes and reads. Some callbacks build a fresh root from
     * FirebaseDatabase.getInstance() instead, which points at the same database.
     */
    DatabaseReference myReftwo = database.getReference();

    /**
     * Question texts. Its size is the grid's item count and the scroll listener's measure of how
     * many rows are loaded, so every other card list must be at least this long.
     */
    ArrayList<String> QUESTIONSARRAY = new ArrayList<>();

    /**
     * The five choice labels of each question. An empty string hides that choice's row for the
     * third, fourth and fifth choices in getView.
     */
    ArrayList<String> FIRSTCHOICEARRAY = new ArrayList<>();
    ArrayList<String> SECONDCHOICEARRAY = new ArrayList<>();
    ArrayList<String> THIRDCHOICEARRAY = new ArrayList<>();
    ArrayList<String> FOURTHCHOICEARRAY = new ArrayList<>();
    ArrayList<String> FIFTHCHOICEARRAY = new ArrayList<>();

    /**
     * Question keys, used as database path segments by the vote and follow handlers. Late
     * callbacks use indexOf on this list to find their row, and fetchpostforthewatchlist checks
     * contains to skip keys that an overlapping page already loaded.
     */
    ArrayList<String> KEYARRAY = new ArrayList<>();

    /**
     * The user's recorded choice for each row: "EMPTY" when there is no vote, otherwise "FIRST"
     * through "FIFTH". getView uses it to pick which bar gets the selected drawable, and vote taps
     * update it at once.
     */
    ArrayList<String> SELECTEDCHOICEARRAY = new ArrayList<>();

    /**
     * Display text of each choice's count with its rounded percentage on a second line, built in
     * fetchpostforthewatchlist.
     */
    ArrayList<String> FIRSTCOUNTARRAY = new ArrayList<>();
    ArrayList<String> SECONDCOUNTARRAY = new ArrayList<>();
    ArrayList<String> THIRDCOUNTARRAY = new ArrayList<>();
    ArrayList<String> FOURTHCOUNTARRAY = new ArrayList<>();
    ArrayList<String> FIFTHCOUNTARRAY = new ArrayList<>();

    /**
     * Bar fill for each choice, kept as the string form of an integer percentage that getView
     * turns back into a number with Integer.parseInt. A 0% share is stored as "1", so every bar
     * shows at least a sliver.
     */
    ArrayList<String> FIRSTPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> SECONDPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> THIRDPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> FOURTHPROGRESSVALUE = new ArrayList<>();
    ArrayList<String> FIFTHPROGRESSVALUE = new ArrayList<>();

    /**
     * Image URLs of the poster's picture for Picasso. The comment-area tap also hands the value to
     * homefragment.
     */
    ArrayList<String> PROFILEPICARRAY = new ArrayList<>();
    /**
     * Poster name joined with a label for how long ago the question was posted, built from the
     * question's DATE in fetchpostforthewatchlist.
     */
    ArrayList<String> POSTERNAMEARRAY = new ArrayList<>();

    /**
     * Star state per row, "HIGHLIGHTED" or "NOTHIGHLIGHTED". Each row is added as "NOTHIGHLIGHTED"
     * and then corrected by a separate FAVORITES read; the star tap flips it.
     */
    ArrayList<String> FAVORITEICONWATCH = new ArrayList<>();

    /**
     * Comment count per row as text. A row starts with null until its APPROVED COMMENTS read
     * returns, and a list with no nulls left marks the page as complete.
     */
    ArrayList<String> ADDITIONALCOMMENTCOUNTARRAY = new ArrayList<>();
    /**
     * Comment texts for the comment grid. This list and the picture and name lists below are
     * rebuilt together and must stay the same length.
     */
    ArrayList<String> THEADDITIONALCOMMENTARRAY = new ArrayList<>();
    ArrayList<String> THEADDITIONALPICTUREARRAY = new ArrayList<>();
    ArrayList<String> THEADDITIONALNAMEARRAY = new ArrayList<>();

    /**
     * Adapter for the poll cards. It reads the fragment's parallel lists by position, paints
     * counts, bars, choices and the star, and wires the vote, follow and comment taps for each
     * card.
     */
    class WatchListQuestionsGridAdapter extends BaseAdapter {

        private Context mContext;


        public WatchListQuestionsGridAdapter(Context c ){
            // The stored context is used only to inflate cells and as Picasso's context.
            mContext = c;
        }

        @Override
        public int getCount() {
            // The item count comes from QUESTIONSARRAY alone, so any other list that is shorter
            // would fail when getView reads it at the same position.
            return QUESTIONSARRAY.size();
        }

        @Override
        public Object getItem(int position) {
            return QUESTIONSARRAY.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; rows have no stable id because fetches insert them at index
            // 0 or in the middle.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View grid;

            // Inflates a cell only when there is no recycled view to reuse. Because cells are
            // recycled, every visibility, drawable and listener below is set again on each call
            // instead of relying on what the view already holds.
            if(convertView == null){

                grid = LayoutInflater.from(mContext).inflate(R.layout.watchlistgridviewmodel, parent, false);
            }
            else{
                grid = convertView;

            }

            // Debug trace written on every bind.
            Log.d("jkls", "INSIDE THE ADAPTERRR: ADAPTERRR");


            TextView thequestionTextView = (TextView) grid.findViewById(R.id.thequestiontextview);
            TextView firstchoicetextview = (TextView) grid.findViewById(R.id.firstchoice);
            TextView secondchoicetextview = (TextView) grid.findViewById(R.id.secondchoice);
            TextView thirdchoicetextview = (TextView) grid.findViewById(R.id.thirdchoice);
            TextView fourthchoicetextview = (TextView) grid.findViewById(R.id.fourthchoice);
            TextView fifthchoicetextview = (TextView) grid.findViewById(R.id.fifthchoice);

            TextView posternametxt = (TextView) grid.findViewById(R.id.theposternametextview);
            // The poster name and picture are made visible and raised on each bind, so a recycled
            // cell cannot keep them hidden or behind other views.
            posternametxt.setVisibility(View.VISIBLE);
            posternametxt.bringToFront();

            ImageView theposterImage = (ImageView) grid.findViewById(R.id.thefaceimageview);
            theposterImage.setVisibility(View.VISIBLE);
            theposterImage.bringToFront();

            TextView firstcount = (TextView) grid.findViewById(R.id.firstchoicecount);
            TextView secondcount = (TextView) grid.findViewById(R.id.secondchoicecount);
            TextView thirdcount = (TextView) grid.findViewById(R.id.thirdchoicecount);
            TextView fourthcount = (TextView) grid.findViewById(R.id.fourthchoicecount);
            TextView fifthcount = (TextView) grid.findViewById(R.id.fifthchoicecount);

            final ImageView favoriteibutton = (ImageView) grid.findViewById(R.id.favoriteibutton);


            TextView additionalcommentcounttxtview = (TextView) grid.findViewById(R.id.commentcounttextview);
            // The count label joins the row's comment count with a fixed suffix.
            additionalcommentcounttxtview.setText(ADDITIONALCOMMENTCOUNTARRAY.get(position) + " ሌሎች አስተያየቶች");

            // The star image follows FAVORITEICONWATCH; only the two values this class stores are
            // handled, each with its own drawable.
            if(FAVORITEICONWATCH.get(position).equals("NOTHIGHLIGHTED")){

                favoriteibutton.setImageResource(R.drawable.staricon);

            }

            if(FAVORITEICONWATCH.get(position).equals("HIGHLIGHTED")){

                favoriteibutton.setImageResource(R.drawable.highlightedstaricon);

            }

            // Tapping a card's comment area hands the question to ExtraCommentsActivity.
            LinearLayout theadditionallayout = (LinearLayout) grid.findViewById(R.id.additionalcommentslinearlayout);
            theadditionallayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The key, picture and title go into homefragment's static fields before the
                    // activity starts. The same key and title are also stored on this fragment,
                    // where the comment send handler reads them.
                    homefragment.thequestionuidpublicstring = KEYARRAY.get(position);
                    thequestionuidforadditioncomments = KEYARRAY.get(position);
                    additioncommenttitle.setText(QUESTIONSARRAY.get(position));
                    homefragment.thequestionprofilepicpublicstring = PROFILEPICARRAY.get(position);
                    homefragment.thequestiontitlepublicstring = QUESTIONSARRAY.get(position);

                    Intent intent = new Intent(getActivity(), ExtraCommentsActivity.class);
                    startActivity(intent);

                }
            });



            // The star toggles following by checking whether FAVORITES/uid/questionKey exists.
            favoriteibutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The star stays disabled until the read below answers, so a second tap cannot
                    // start another toggle from the same state.
                    favoriteibutton.setEnabled(false);

                    // Requires a signed-in user: getCurrentUser() returns null otherwise, and
                    // calling getUid() on it would throw.
                    final String currentuseruid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // Single read of this question's follow entry for the current user.
                    DatabaseReference myReff = FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position));
                    myReff.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // The entry exists, so the user is unfollowing: setValue(null) deletes
                            // the node, and the star, the toast and the list value change to
                            // match.
                            if (dataSnapshot.exists()) {

                                myReftwo.child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).setValue(null);
                                favoriteibutton.setImageResource(R.drawable.staricon);
                                Toast.makeText(getActivity(), "ከሚከታተሉት ውስጥ ወጥቷል", Toast.LENGTH_SHORT).show();
                                // Keeping FAVORITEICONWATCH in step means a later rebind of this
                                // cell shows the same star.
                                FAVORITEICONWATCH.set(position, "NOTHIGHLIGHTED");
                                favoriteibutton.setEnabled(true);

                            } else {

                                // There is no entry, so the user is following: a string value is
                                // written under the question key. Only whether this node exists is
                                // ever checked by this class.
                                myReftwo.child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).setValue("AY");
                                favoriteibutton.setImageResource(R.drawable.highlightedstaricon);
                                Toast.makeText(getActivity(), "የሚከታተሉት ውስጥ ተጨምሯል", Toast.LENGTH_SHORT).show();
                                FAVORITEICONWATCH.set(position, "HIGHLIGHTED");
                                favoriteibutton.setEnabled(true);

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // On a cancelled read only the star is re-enabled; neither the
                            // database nor the icon changes.
                            favoriteibutton.setEnabled(true);
                        }
                    });

                }
            });


            // Count texts were formatted during the fetch, so they show the counts as loaded; a
            // vote tap does not rewrite them.
            firstcount.setText(FIRSTCOUNTARRAY.get(position));
            secondcount.setText(SECONDCOUNTARRAY.get(position));
            thirdcount.setText(THIRDCOUNTARRAY.get(position));
            fourthcount.setText(FOURTHCOUNTARRAY.get(position));
            fifthcount.setText(FIFTHCOUNTARRAY.get(position));

            // Poster name with the posted-ago label built in fetchpostforthewatchlist.
            posternametxt.setText(POSTERNAMEARRAY.get(position));

            //for the picture

            Picasso.with(mContext)
                    .load(PROFILEPICARRAY.get(position))
                    .placeholder(R.drawable.otherfaceicon)
                    .into(theposterImage);

            //progressbars
            final ProgressBar progressbarone = (ProgressBar) grid.findViewById(R.id.progressbarone);
            // The five bars double as the vote buttons; they are final so the click listeners
            // below can reach them.
            final ProgressBar progressbartwo = (ProgressBar) grid.findViewById(R.id.progressbartwo);
            final ProgressBar progressbarthree = (ProgressBar) grid.findViewById(R.id.progressbarthree);
            final ProgressBar progressbarfour = (ProgressBar) grid.findViewById(R.id.progressbarfour);
            final ProgressBar progressbarfive = (ProgressBar) grid.findViewById(R.id.progressbarfive);

            // Stored percentages are parsed back to ints. The fetch never stores "0", so an
            // unvoted choice still gets a fill of 1.
            progressbarone.setProgress(Integer.parseInt(FIRSTPROGRESSVALUE.get(position)));
            progressbartwo.setProgress(Integer.parseInt(SECONDPROGRESSVALUE.get(position)));
            progressbarthree.setProgress(Integer.parseInt(THIRDPROGRESSVALUE.get(position)));
            progressbarfour.setProgress(Integer.parseInt(FOURTHPROGRESSVALUE.get(position)));
            progressbarfive.setProgress(Integer.parseInt(FIFTHPROGRESSVALUE.get(position)));

            // Exactly one of these five blocks matches a stored selection. It sets all five
            // drawables, which also clears any highlight left on a recycled cell. For example,
            // "THIRD" gives the third bar the selected drawable and the other four the plain one.
            if(SELECTEDCHOICEARRAY.get(position).equals("EMPTY")){

                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

            }

            // The user picked the first choice, so only the first bar is highlighted.
            if(SELECTEDCHOICEARRAY.get(position).equals("FIRST")){

                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

            }

            // The user picked the second choice, so the second bar gets the selected drawable.
            if(SELECTEDCHOICEARRAY.get(position).equals("SECOND")){

                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));


            }

            // The third choice is the recorded one.
            if(SELECTEDCHOICEARRAY.get(position).equals("THIRD")){

                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

            }

            // The fourth choice is the recorded one.
            if(SELECTEDCHOICEARRAY.get(position).equals("FOURTH")){


                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));



            }

            // The fifth choice is the recorded one.
            if(SELECTEDCHOICEARRAY.get(position).equals("FIFTH")){

                progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));

            }

            // The vote sound is created only once and shared by all cells; onDestroy sets it back
            // to null.
            if (mp == null) {
                mp = MediaPlayer.create(getActivity(), R.raw.soundone);
            }


            // Vote for choice one. The window blocks touches and the highlight moves at once. The
            // handler then reads the user's previous choice: with none, FIRSTCOUNT and TOTALCOUNT
            // each go up by one; with another choice, FIRSTCOUNT goes up and the old count goes
            // down, so TOTALCOUNT stays the same; with the same choice, no counter changes.
            progressbarone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches until a
                    // later callback clears it, so no other vote or scroll can run while this one
                    // is in flight.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE);

                    // The bars are disabled as well; success and failure callbacks enable them
                    // again.
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    // The signed-in user's uid is part of the PEOPLE CHOICE path; a null current
                    // user would throw here.
                    final String currentuserID = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // Optimistic highlight: the first bar shows as selected before the database
                    // has answered.
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

                    // Reads PEOPLE CHOICE/uid/questionKey to learn whether, and how, this user
                    // voted before.
                    final DatabaseReference theindividualreff = FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuserID).child(KEYARRAY.get(position));
                    theindividualreff.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // A previous vote exists, so this is a change of vote or a repeat of
                            // the same vote.
                            if(dataSnapshot.exists()){

                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                // The new choice is written before the old one is examined. The
                                // old value still comes from dataSnapshot, which was taken before
                                // this write.
                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIRST");

                                SELECTEDCHOICEARRAY.set(position, "FIRST");

                                // The previous choice must be stored as a CHOICE child; getValue()
                                // returns null for a missing child, and toString() on it would
                                // throw.
                                final String currentchoicemade = dataSnapshot.child("CHOICE").getValue().toString();

                                // Same choice as before: no counter changes. The bars and the
                                // window are released here, and a toast is shown.
                                if(currentchoicemade.equals("FIRST")) {

                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);

                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }

                                // Any other previous choice adds one to FIRSTCOUNT. This callback
                                // only shows a toast on success; the matching decrement branch
                                // below enables the bars again and clears the touch block.
                                if(!currentchoicemade.equals("FIRST")) {

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            // The count is read and parsed, but the write below
                                            // does not use it.
                                            String currentfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();

                                            Integer newfirstcount = Integer.parseInt(currentfirstcount) + 1;

                                            // ServerValue.increment(1) is applied by the server to
                                            // whatever value is stored, so votes that arrive at
                                            // the same time both count instead of one overwriting
                                            // the other.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(1));

                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            // On a cancelled read the bars and the window are
                                            // freed without changing any counter.
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                                // Moving from the second choice takes one away from SECONDCOUNT.
                                // For example, counts 2,3,0,0,0 with total 5 become 3,2,0,0,0, and
                                // the total stays 5.
                                if(currentchoicemade.equals("SECOND")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentsecondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();

                                            Integer newsecondcount = Integer.parseInt(currentsecondcount) - 1;

                                            // The server applies the -1 delta to the stored value,
                                            // so the parsed count above does not affect the
                                            // result.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));

                                            // This is the path that frees the bars and the window
                                            // when the vote moves away from the second choice.
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            // A cancelled counter read only releases the UI.
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                                // Moving from the third choice takes one away from THIRDCOUNT
                                // while the branch above adds one to FIRSTCOUNT.
                                if(currentchoicemade.equals("THIRD")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentthirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();

                                            Integer newthirdcount = Integer.parseInt(currentthirdcount) - 1;

                                            // Server-side decrement of the old third-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));


                                            // The bars and the window are released once the
                                            // decrement has been issued.
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                                // Moving from the fourth choice takes one away from FOURTHCOUNT.
                                if(currentchoicemade.equals("FOURTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();

                                            Integer newfourthcount = Integer.parseInt(currentfourthcount) - 1;

                                            // Server-side decrement of the old fourth-choice
                                            // count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));


                                            // Releases the bars and the window after the decrement
                                            // is issued.
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }


                                // Moving from the fifth choice takes one away from FIFTHCOUNT.
                                if(currentchoicemade.equals("FIFTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();

                                            Integer newfifthcount = Integer.parseInt(currentfifthcount) - 1;

                                            // Server-side decrement of the old fifth-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));


                                            // Releases the UI once the old fifth-choice count has
                                            // been lowered.
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }



                            } else{

                                // First vote on this question: the choice is recorded locally and
                                // in PEOPLE CHOICE, then both FIRSTCOUNT and TOTALCOUNT go up by
                                // one.
                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                // Writing CHOICE creates the PEOPLE CHOICE entry, so the next tap
                                // on any bar takes the previous-vote branch instead of this one.
                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIRST");
                                SELECTEDCHOICEARRAY.set(position, "FIRST");

                                // The question's counters are read once; the values parsed below
                                // are not used by the increments.
                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        String currentfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                        String currenttotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();

                                        Integer newfirstcount = Integer.parseInt(currentfirstcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(currenttotalcount) + 1;

                                        // Both increments run on the server. For example, counts
                                        // 2,1,0,0,0 with total 3 become 3,1,0,0,0 with total 4.
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));


                                        // A first vote always ends here, freeing the bars and the
                                        // touch block.
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);

                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        // Cancelled counter read: release the UI and leave the
                                        // counts unchanged.
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // The PEOPLE CHOICE read itself was cancelled: the UI is released, but
                            // the optimistic highlight stays on bar one and SELECTEDCHOICEARRAY is
                            // unchanged.
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });


                    //play the sound

                    mp.start();

                }
            });

            // Vote for choice two, following the same steps as choice one with SECONDCOUNT as the
            // counter that goes up.
            progressbartwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Blocks touches on the whole window while the vote is being resolved.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE);

                    // All five bars are disabled until a callback releases them.
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String currentuserID = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // The second bar is highlighted straight away; the database has not answered
                    // yet.
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

                    // Looks up the user's earlier vote on this question.
                    final DatabaseReference theindividualreff = FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuserID).child(KEYARRAY.get(position));
                    theindividualreff.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // The user has voted before, so this is a change of vote or a repeat.
                            if(dataSnapshot.exists()){

                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                // The new CHOICE is written first; the old one is still read from
                                // the snapshot taken before the write.
                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("SECOND");
                                SELECTEDCHOICEARRAY.set(position, "SECOND");

                                // The previous CHOICE child is expected to exist inside an
                                // existing entry.
                                final String currentchoicemade = dataSnapshot.child("CHOICE").getValue().toString();

                                // Moving from the first choice takes one away from FIRSTCOUNT and
                                // frees the UI.
                                if(currentchoicemade.equals("FIRST")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer newfirstcount = Integer.parseInt(currentfirstcount) - 1;
                                            // The server applies the -1 to the stored FIRSTCOUNT.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));

                                            // Releases the bars and the window once the old
                                            // first-choice count has been lowered.
                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                                // Tapping the choice that is already recorded changes no counter;
                                // it just releases the UI and shows a toast.
                                if(currentchoicemade.equals("SECOND")){
                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);

                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }

                                // Any different earlier choice adds one to SECONDCOUNT. Success
                                // here only shows a toast; the decrement branch for the old choice
                                // frees the UI.
                                if(!currentchoicemade.equals("SECOND")) {

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentsecondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();

                                            Integer newsecondcount = Integer.parseInt(currentsecondcount) + 1;

                                            // Server-side +1 for the second choice; TOTALCOUNT is
                                            // untouched because one vote moves between choices.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(1));

                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                                // Moving from the third choice takes one away from THIRDCOUNT and
                                // frees the UI.
                                if(currentchoicemade.equals("THIRD")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentthirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer newthirdcount = Integer.parseInt(currentthirdcount) - 1;
                                            // Server-side decrement of the third-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));



                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }


                                // Moving from the fourth choice takes one away from FOURTHCOUNT.
                                if(currentchoicemade.equals("FOURTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer newfourthcount = Integer.parseInt(currentfourthcount) - 1;

                                            // Server-side decrement of the fourth-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));


                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }


                                // Moving from the fifth choice takes one away from FIFTHCOUNT.
                                if(currentchoicemade.equals("FIFTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer newfifthcount = Integer.parseInt(currentfifthcount) - 1;

                                            // Server-side decrement of the fifth-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));


                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }



                            } else{

                                // No earlier vote: record SECOND and add one to both SECONDCOUNT
                                // and TOTALCOUNT.
                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                // This write creates the PEOPLE CHOICE entry that later taps will
                                // find.
                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("SECOND");
                                SELECTEDCHOICEARRAY.set(position, "SECOND");

                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        String currentsecondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                        String currenttotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();

                                        Integer newsecondcount = Integer.parseInt(currentsecondcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(currenttotalcount) + 1;

                                        // Example: counts 0,0,0,0,0 with total 0 become 0,1,0,0,0
                                        // with total 1, which a reload shows as 100% for the
                                        // second choice.
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));


                                        // Every first vote ends by freeing the bars and the
                                        // window.
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);

                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // The choice lookup was cancelled: only the UI is released, and bar
                            // two stays highlighted.
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });


                    //play the sound

                    mp.start();

                }
            });


            // Vote for choice three, using the same steps with THIRDCOUNT as the counter that goes
            // up.
            progressbarthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Touch block for the whole window while this vote is resolved.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE);

                    // Bars stay disabled until a database callback answers.
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String currentuserID = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // The third bar is highlighted optimistically.
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

                    // Reads the user's existing vote for this question, if any.
                    final DatabaseReference theindividualreff = FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuserID).child(KEYARRAY.get(position));
                    theindividualreff.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // An earlier vote exists.
                            if(dataSnapshot.exists()){

                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                // The new choice replaces the old one in PEOPLE CHOICE; the
                                // snapshot still holds the earlier value for the comparisons
                                // below.
                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("THIRD");
                                SELECTEDCHOICEARRAY.set(position, "THIRD");

                                final String currentchoicemade = dataSnapshot.child("CHOICE").getValue().toString();

                                // Moving from the first choice takes one away from FIRSTCOUNT.
                                if(currentchoicemade.equals("FIRST")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer newfirstcount = Integer.parseInt(currentfirstcount) - 1;
                                            // Server-side decrement of the first-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));


                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                                // Moving from the second choice takes one away from SECONDCOUNT.
                                if(currentchoicemade.equals("SECOND")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentsecondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer newsecondcount = Integer.parseInt(currentsecondcount) - 1;
                                            // Server-side decrement of the second-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));

                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                                // Same choice tapped again: no counter changes, the UI is released
                                // and a toast is shown.
                                if(currentchoicemade.equals("THIRD")){

                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);

                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }

                                // A different earlier choice adds one to THIRDCOUNT. On success
                                // this callback leaves freeing the UI to the decrement branch for
                                // the old choice.
                                if(!currentchoicemade.equals("THIRD")) {

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentthirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();

                                            Integer newthirdcount = Integer.parseInt(currentthirdcount) + 1;

                                            // Server-side +1 for the third choice.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(1));

                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                                // Moving from the fourth choice takes one away from FOURTHCOUNT.
                                if(currentchoicemade.equals("FOURTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer newfourthcount = Integer.parseInt(currentfourthcount) - 1;

                                            // Server-side decrement of the fourth-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));


                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }


                                // Moving from the fifth choice takes one away from FIFTHCOUNT.
                                if(currentchoicemade.equals("FIFTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer newfifthcount = Integer.parseInt(currentfifthcount) - 1;

                                            // Server-side decrement of the fifth-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));

                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }



                            } else{

                                // First vote: record THIRD and add one to THIRDCOUNT and
                                // TOTALCOUNT.
                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("THIRD");
                                SELECTEDCHOICEARRAY.set(position, "THIRD");

                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        String currentthirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                        String currenttotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();

                                        Integer newthirdcount = Integer.parseInt(currentthirdcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(currenttotalcount) + 1;

                                        // Example: counts 1,1,0,0,0 with total 2 become 1,1,1,0,0
                                        // with total 3.
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));


                                        // The first-vote path always releases the bars and the
                                        // window here.
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);

                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // The choice lookup failed: only the UI is released.
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });


                    //play the sound

                    mp.start();

                }
            });

            // Vote for choice four, using the same steps with FOURTHCOUNT as the counter that goes
            // up.
            progressbarfour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The window ignores touches until a callback clears the flag.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE);

                    // All bars are disabled while the vote resolves.
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String currentuserID = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // The fourth bar is highlighted before the database answers.
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));

                    // Reads the user's earlier vote on this question.
                    final DatabaseReference theindividualreff = FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuserID).child(KEYARRAY.get(position));
                    theindividualreff.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // An earlier vote exists.
                            if(dataSnapshot.exists()){

                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                // Records FOURTH; the comparisons below use the value captured
                                // before this write.
                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("FOURTH");
                                SELECTEDCHOICEARRAY.set(position, "FOURTH");

                                final String currentchoicemade = dataSnapshot.child("CHOICE").getValue().toString();

                                // Moving from the first choice takes one away from FIRSTCOUNT.
                                if(currentchoicemade.equals("FIRST")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer newfirstcount = Integer.parseInt(currentfirstcount) - 1;
                                            // Server-side decrement of the first-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));


                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                                // Moving from the second choice takes one away from SECONDCOUNT.
                                if(currentchoicemade.equals("SECOND")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentsecondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer newsecondcount = Integer.parseInt(currentsecondcount) - 1;
                                            // Server-side decrement of the second-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));

                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                                // Moving from the third choice takes one away from THIRDCOUNT.
                                if(currentchoicemade.equals("THIRD")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentthirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer newthirdcount = Integer.parseInt(currentthirdcount) - 1;

                                            // Server-side decrement of the third-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));

                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                                // Repeat of the recorded choice: no counter changes, the UI is
                                // released and a toast is shown.
                                if(currentchoicemade.equals("FOURTH")){

                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);

                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }

                                // Any other earlier choice adds one to FOURTHCOUNT; on success the
                                // decrement branch for the old choice frees the UI.
                                if(!currentchoicemade.equals("FOURTH")) {

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();

                                            Integer newfourthcount = Integer.parseInt(currentfourthcount) + 1;

                                            // Server-side +1 for the fourth choice.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(1));

                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }


                                // Moving from the fifth choice takes one away from FIFTHCOUNT.
                                if(currentchoicemade.equals("FIFTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer newfifthcount = Integer.parseInt(currentfifthcount) - 1;

                                            // Server-side decrement of the fifth-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(-1));

                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }



                            } else{

                                // First vote: record FOURTH and add one to FOURTHCOUNT and
                                // TOTALCOUNT.
                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("FOURTH");
                                SELECTEDCHOICEARRAY.set(position, "FOURTH");

                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        String currentfourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                        String currenttotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();

                                        Integer newfourthcount = Integer.parseInt(currentfourthcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(currenttotalcount) + 1;

                                        // Example: counts 4,0,1,0,0 with total 5 become 4,0,1,1,0
                                        // with total 6.
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));


                                        // The first-vote path always frees the bars and the window
                                        // here.
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);

                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Cancelled lookup: release the UI only.
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });


                    //play the sound

                    mp.start();
                }
            });

            // Vote for choice five, using the same steps with FIFTHCOUNT as the counter that goes
            // up.
            progressbarfive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Touch block on the whole window during the vote.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams. FLAG_NOT_TOUCHABLE);

                    // Bars are disabled until a callback answers.
                    progressbarone.setEnabled(false);
                    progressbartwo.setEnabled(false);
                    progressbarthree.setEnabled(false);
                    progressbarfour.setEnabled(false);
                    progressbarfive.setEnabled(false);

                    final String currentuserID = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // The fifth bar is highlighted optimistically.
                    progressbarone.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbartwo.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarthree.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfour.setProgressDrawable(getResources().getDrawable(R.drawable.progressbardrawableone));
                    progressbarfive.setProgressDrawable(getResources().getDrawable(R.drawable.selectedprogressbardrawable));

                    // Reads the user's earlier vote on this question.
                    final DatabaseReference theindividualreff = FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuserID).child(KEYARRAY.get(position));
                    theindividualreff.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // An earlier vote exists.
                            if(dataSnapshot.exists()){

                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                // Records FIFTH; the old value still comes from the earlier
                                // snapshot.
                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIFTH");
                                SELECTEDCHOICEARRAY.set(position, "FIFTH");

                                final String currentchoicemade = dataSnapshot.child("CHOICE").getValue().toString();

                                // Moving from the first choice takes one away from FIRSTCOUNT.
                                if(currentchoicemade.equals("FIRST")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfirstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                            Integer newfirstcount = Integer.parseInt(currentfirstcount) - 1;

                                            // Server-side decrement of the first-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIRSTCOUNT").setValue(ServerValue.increment(-1));


                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }

                                // Moving from the second choice takes one away from SECONDCOUNT.
                                if(currentchoicemade.equals("SECOND")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentsecondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                            Integer newsecondcount = Integer.parseInt(currentsecondcount) - 1;
                                            // Server-side decrement of the second-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("SECONDCOUNT").setValue(ServerValue.increment(-1));


                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                                // Moving from the third choice takes one away from THIRDCOUNT.
                                if(currentchoicemade.equals("THIRD")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentthirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                            Integer newthirdcount = Integer.parseInt(currentthirdcount) - 1;

                                            // Server-side decrement of the third-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("THIRDCOUNT").setValue(ServerValue.increment(-1));

                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }

                                // Moving from the fourth choice takes one away from FOURTHCOUNT.
                                if(currentchoicemade.equals("FOURTH")){

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            String currentfourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                            Integer newfourthcount = Integer.parseInt(currentfourthcount) - 1;

                                            // Server-side decrement of the fourth-choice count.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FOURTHCOUNT").setValue(ServerValue.increment(-1));

                                            progressbarone.setEnabled(true);
                                            progressbartwo.setEnabled(true);
                                            progressbarthree.setEnabled(true);
                                            progressbarfour.setEnabled(true);
                                            progressbarfive.setEnabled(true);

                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });

                                }


                                // Repeat of the recorded choice: release the UI and show a toast
                                // without changing any counter.
                                if(currentchoicemade.equals("FIFTH")){

                                    progressbarone.setEnabled(true);
                                    progressbartwo.setEnabled(true);
                                    progressbarthree.setEnabled(true);
                                    progressbarfour.setEnabled(true);
                                    progressbarfive.setEnabled(true);

                                    Toast.makeText(getActivity(), "ምርጫዎ ከዚህ በፊት ተመዝግቧል ", Toast.LENGTH_SHORT).show();
                                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                }

                                // A different earlier choice adds one to FIFTHCOUNT; on success
                                // this callback shows a toast and leaves releasing the UI to the
                                // decrement branch.
                                if(!currentchoicemade.equals("FIFTH")) {

                                    myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            // Debug trace for the fifth-choice increment.
                                            Log.d("abcd", "add to choice five");

                                            String currentfifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                            Integer newfifthcount = Integer.parseInt(currentfifthcount) + 1;
                                            // Server-side +1 for the fifth choice.
                                            myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(1));

                                            Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        }
                                    });
                                }




                            } else{

                                // First vote: record FIFTH and add one to FIFTHCOUNT and
                                // TOTALCOUNT.
                                final String currentuserIDupdate = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                myReftwo.child("PEOPLE CHOICE").child(currentuserIDupdate).child(KEYARRAY.get(position)).child("CHOICE").setValue("FIFTH");
                                SELECTEDCHOICEARRAY.set(position, "FIFTH");

                                myReftwo.child("APPROVED").child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        String currentfifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                        String currenttotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();

                                        Integer newfifthcount = Integer.parseInt(currentfifthcount) + 1;
                                        Integer newtotalcount = Integer.parseInt(currenttotalcount) + 1;

                                        // Example: counts 0,0,0,0,2 with total 2 become 0,0,0,0,3
                                        // with total 3.
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("FIFTHCOUNT").setValue(ServerValue.increment(1));
                                        myReftwo.child("APPROVED").child(KEYARRAY.get(position)).child("TOTALCOUNT").setValue(ServerValue.increment(1));


                                        // The first-vote path always frees the bars and the window
                                        // here.
                                        progressbarone.setEnabled(true);
                                        progressbartwo.setEnabled(true);
                                        progressbarthree.setEnabled(true);
                                        progressbarfour.setEnabled(true);
                                        progressbarfive.setEnabled(true);

                                        Toast.makeText(getActivity(), "ምርጫዎ ተመዝግቧል", Toast.LENGTH_SHORT).show();

                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                });

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Cancelled lookup: release the UI only.
                            progressbarone.setEnabled(true);progressbartwo.setEnabled(true);progressbarthree.setEnabled(true);progressbarfour.setEnabled(true);progressbarfive.setEnabled(true);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    });


                    //play the sound

                    mp.start();
                }
            });

            // Rows for the optional third, fourth and fifth choices.
            final RelativeLayout thirdrelativelyout = (RelativeLayout) grid.findViewById(R.id.thethirdlinearylayout);
            final RelativeLayout fourthrelativelyout = (RelativeLayout) grid.findViewById(R.id.thefourthlinearlayout);
            final RelativeLayout fifthrelativelyout = (RelativeLayout) grid.findViewById(R.id.thefifthlinearlayout);

            // A blank third choice hides all three optional rows. The checks that follow then show
            // again each row whose own text is not empty, so in the end each row is visible
            // exactly when its own choice text is non-empty. For example, third "" and fourth
            // "Yes" leaves the fourth row visible.
            if(THIRDCHOICEARRAY.get(position).equals("")){
                thirdrelativelyout.setVisibility(View.GONE);
                fourthrelativelyout.setVisibility(View.GONE);
                fifthrelativelyout.setVisibility(View.GONE);
            }

            // Blank fourth choice: hide its row.
            if(FOURTHCHOICEARRAY.get(position).equals("")){
                fourthrelativelyout.setVisibility(View.GONE);
            }

            // Blank fifth choice: hide its row.
            if(FIFTHCHOICEARRAY.get(position).equals("")){
                fifthrelativelyout.setVisibility(View.GONE);
            }

            // The VISIBLE cases are set explicitly because a recycled cell may have had these rows
            // hidden for an earlier question.
            if(!THIRDCHOICEARRAY.get(position).equals("")){
                thirdrelativelyout.setVisibility(View.VISIBLE);
            }

            if(!FOURTHCHOICEARRAY.get(position).equals("")){
                fourthrelativelyout.setVisibility(View.VISIBLE);
            }

            if(!FIFTHCHOICEARRAY.get(position).equals("")){
                fifthrelativelyout.setVisibility(View.VISIBLE);
            }


            // Choice texts are set even for hidden rows; blank ones are simply not shown.
            thequestionTextView.setText(QUESTIONSARRAY.get(position));
            firstchoicetextview.setText(FIRSTCHOICEARRAY.get(position));
            secondchoicetextview.setText(SECONDCHOICEARRAY.get(position));
            thirdchoicetextview.setText(THIRDCHOICEARRAY.get(position));
            fourthchoicetextview.setText(FOURTHCHOICEARRAY.get(position));
            fifthchoicetextview.setText(FIFTHCHOICEARRAY.get(position));

            // The cell's listeners capture this position, so they act on the row the cell was last
            // bound to.
            return grid;
        }
    }

    public followingfragment() {
        // Required empty public constructor
    }

    // one vote sound for all the cards, let go when the tab goes
    @Override
    public void onDestroy() {
        // Releasing frees the player's native resources. Setting the field to null makes the lazy
        // check in getView build a new player if cells are bound again.
        super.onDestroy();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_followingfragment, container, false);

        // Grid views are looked up from the inflated layout; the comment grid gets its adapter at
        // once, while its lists are still empty.
        watchlistgridview = (GridView) view.findViewById(R.id.watchlistgridview);
        theadditionalcommentsgridview = (GridView) view.findViewById(R.id.theadditionalcommentsgridview);
        theadditionalcommentsgridview.setAdapter(new CommentsGridAdapter(getActivity()));

        nothinginwatchimage = (ImageView) view.findViewById(R.id.nothinginwatchimage);
        nothinginwatchtext = (TextView) view.findViewById(R.id.nothinginwatchtext);
        // The empty state stays hidden until the FAVORITES read confirms there is nothing to show.
        nothinginwatchimage.setVisibility(View.GONE);
        nothinginwatchtext.setVisibility(View.GONE);

        thelinearlayouttoshowthecomments = (LinearLayout) view.findViewById(R.id.thelinearlayouttoshowthecomments);

        additionalcommentimageview = (ImageView) view.findViewById(R.id.additionalcommentimageview);
        additioncommenttitle = (TextView) view.findViewById(R.id.additioncommenttitle);
        thexbutton = (Button) view.findViewById(R.id.thexbutton);


        // The comment overlay starts hidden.
        thelinearlayouttoshowthecomments.setVisibility(View.GONE);

        // The close button hides the overlay, enables the card grid, makes it visible and in front
        // again, and then hides itself.
        thexbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thelinearlayouttoshowthecomments.setVisibility(View.GONE);

                watchlistgridview.setEnabled(true);
                watchlistgridview.setVisibility(View.VISIBLE);
                watchlistgridview.bringToFront();

                thexbutton.setVisibility(View.GONE);
            }
        });


        theadditionalcommentedittext = (EditText) view.findViewById(R.id.theadditionalcommentedittext);
        sendadditioncommentbutton = (Button) view.findViewById(R.id.sendadditioncommentbutton);

        // Send handler: normalizes the text, rejects blanks, then looks up the poster's name and
        // picture before writing the comment.
        sendadditioncommentbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trims the ends and turns every run of whitespace, newlines included, into one
                // space; for example "  hi \n\n there  " becomes "hi there".
                final String thecomment = theadditionalcommentedittext.getText().toString().trim().replaceAll("\\s+", " ");
                // Debug trace of the normalized length.
                Log.d("abcd", "the length " + thecomment.length());

                // A blank comment only opens the empty-comment dialog; nothing is sent.
                if(thecomment.equals("")){
                    commentisempty();
                }

                // Non-blank text is sent.
                if(!thecomment.equals("")){

                    // Blocks repeated sends; commentreceived enables the button again.
                    sendadditioncommentbutton.setEnabled(false);

                    // The poster's uid is stored with the comment and used to look up the account.
                    final String theuid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    java.util.Date date = new java.util.Date();
                    // The date is stored as MM/dd/yyyy in the device's default time zone. The age
                    // labels later split this string on "/" as month, day and year.
                    final String currentpostingtime = new SimpleDateFormat("MM/dd/yyyy").format(date);


                    // Reads the poster's account once to copy NAME and PROFILE PIC into the
                    // comment.
                    myReftwo.child("ACCOUNTS").child(theuid).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Both account fields must exist; a missing child gives null, and
                            // toString() on null would throw.
                            final String name = dataSnapshot.child("NAME").getValue().toString();
                            final String profilepic = dataSnapshot.child("PROFILE PIC").getValue().toString();

                            final Map newspost = new HashMap();
                            // push().getKey() makes a new key on the client without writing
                            // anything. These keys sort by creation time, which the orderByKey
                            // listing of comments depends on.
                            String newID = myReftwo.child("UNAPPROVED COMMENTS").push().getKey();

                            // The comment record holds its own key and the question key, so either
                            // copy can be traced back to the other.
                            newspost.put("COMMENT", thecomment);
                            newspost.put("POSTER UID", theuid);
                            newspost.put("POSTER NAME", name);
                            newspost.put("POSTER PROFILE PIC", profilepic);
                            newspost.put("DATE", currentpostingtime);
                            newspost.put("KEY", newID);
                            newspost.put("QUESTION KEY", thequestionuidforadditioncomments);
                            newspost.put("THE QUESTION", additioncommenttitle.getText().toString());
                            // LIVE OR NOT starts as WAITING on both copies.
                            newspost.put("LIVE OR NOT", "WAITING");

                            // The same record is written under UNAPPROVED COMMENTS by key and
                            // under APPROVED COMMENTS per question. The per-question copy is the
                            // one the comment counts and fetchpostfortheadditionalcomments read.
                            myReftwo.child("UNAPPROVED COMMENTS").child(newID).setValue(newspost);
                            myReftwo.child("APPROVED COMMENTS").child(thequestionuidforadditioncomments).child(newID).setValue(newspost);

                            // Shows the success dialog and reloads the comment list, which now
                            // includes the new comment.
                            commentreceived();
                            fetchpostfortheadditionalcomments();

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });



                }
            }
        });


        // The card adapter is attached before any data arrives; the grid shows nothing until a
        // fetch fills the lists and invalidates the views.
        final WatchListQuestionsGridAdapter theadapter = new WatchListQuestionsGridAdapter(getActivity());
        watchlistgridview.setAdapter(theadapter);

        // The current uid forms the FAVORITES paths used below and inside the scroll listener.
        final String currentuseruiddd = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The spinner is shown and the grid disabled until the reads below answer.
        theprogressbarinternet = (ProgressBar) view.findViewById(R.id.theprogressbarinternet);
        theprogressbarinternet.setVisibility(View.VISIBLE);
        theprogressbarinternet.bringToFront();
        watchlistgridview.setEnabled(false);

        // Reads INTERNET CHECK. The grid is enabled for each child returned, so a node with no
        // children leaves it disabled.
        myReftwo.child("INTERNET CHECK").orderByKey()
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot ds : dataSnapshot.getChildren()) {

                            watchlistgridview.setEnabled(true);

                            String broken = ds.getKey();


                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


        // show the empty state when nothing is followed
        DatabaseReference dbb =  FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruiddd);
        // A missing FAVORITES node shows the empty state and hides the spinner; otherwise this
        // read changes nothing.
        dbb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(!dataSnapshot.exists()){
                    nothinginwatchimage.setVisibility(View.VISIBLE);
                    nothinginwatchtext.setVisibility(View.VISIBLE);
                    theprogressbarinternet.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // orderByKey with limitToLast(1) returns only the largest key under the user's FAVORITES,
        // so this loop runs at most once. That key becomes the paging cursor, and the first page
        // starts with the lists reset.
        myReftwo.child("FAVORITES").child(currentuseruiddd).orderByKey().limitToLast(1)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot ds : dataSnapshot.getChildren()) {

                            String broken = ds.getKey();
                            endatstringvalue = broken;
                            isitsecondentry = 0;
                            fetchpostforthewatchlist();

                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

        // Loads the next page of older favorites when the user scrolls to the end.
        watchlistgridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
                // Fires when the last loaded row is on screen and at least one row exists. For
                // example, with 10 rows, first visible 6 and 4 visible, 6 + 4 = 10 reaches the
                // size.
                if(firstVisibleItem+visibleItemCount>=QUESTIONSARRAY.size() && QUESTIONSARRAY.size()>=1){

                        // limitToFirst(1) on orderByKey returns the oldest key under the user's
                        // FAVORITES.
                        myReftwo.child("FAVORITES").child(currentuseruiddd).orderByKey().limitToFirst(1)
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        for (DataSnapshot ds : dataSnapshot.getChildren()) {

                                            String firstgetkey = ds.getKey();

                                            // When the oldest key equals the cursor, the last page
                                            // already reached the start of the list, so no query
                                            // is made.
                                            if(!firstgetkey.equals(endatstringvalue)) {

                                                // Only when the previous page has finished;
                                                // fetchpostforthewatchlist sets this gate to 0 as
                                                // soon as it starts, so later scroll events cannot
                                                // start a second page.
                                                if (activatethescrolllistner == 1) {

                                                    // Checks again with the positions captured from the
                                                    // scroll event that started this query.
                                                    if (firstVisibleItem + visibleItemCount >= QUESTIONSARRAY.size()) {

                                                        Toast.makeText(getActivity(), "Loading...", Toast.LENGTH_SHORT).show();

                                                        // Marks the fetch as a following page and records
                                                        // where its rows must be inserted.
                                                        isitsecondentry = 1;

                                                        howmanyinthearray = QUESTIONSARRAY.size();

                                                        fetchpostforthewatchlist();


                                                    }

                                                }

                                            }



                                        }

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });

                }
            }
        });


        return view;


    }

    /**
     * Loads one page of up to ten followed questions, ending at the cursor key. For each key it
     * not yet has, it reads the question from APPROVED, then the user's vote, then, inside the
     * vote callback, the follow state and the comment count. Each row is added to every parallel
     * list at the same index. The page counts as done when no comment count is still null.
     */
    public void fetchpostforthewatchlist(){

        final String currentuseruiddd = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Closes the scroll gate for the whole fetch; the last comment-count callback of the page
        // opens it again.
        activatethescrolllistner = 0;

        // A first page replaces every card list with an empty one. A following page keeps the
        // existing rows and inserts after them.
        if(isitsecondentry==0){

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

        }

        // Ordered by key and capped by endAt at the cursor, limitToLast(10) returns the ten
        // largest keys no greater than the cursor, in ascending order. For example, with keys
        // k01..k25 and the cursor at k25 the page is k16..k25; the cursor then becomes k16, and
        // the next page is k07..k16.
        myReftwo.child("FAVORITES").child(currentuseruiddd).orderByKey().limitToLast(10).endAt(endatstringvalue)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        int count=0;

                        for (DataSnapshot ds : dataSnapshot.getChildren()) {

                            final String thekeytofetchquestion = ds.getKey();
                            count = count+1;


                            final String ghostkey = ds.getKey();

                            // The first child is the smallest key of the page, so it becomes the
                            // cursor for the next page.
                            if(count==1){

                                endatstringvalue = ghostkey;

                            }

                            // Pages overlap by one key, because endAt includes the cursor. The
                            // overlapping key is already in KEYARRAY from the finished previous
                            // page, so this check skips it.
                            if(!KEYARRAY.contains(ghostkey)){
                                // Reads the full question record; keys with no APPROVED record are
                                // skipped and add no row.
                                FirebaseDatabase.getInstance().getReference().child("APPROVED").child(thekeytofetchquestion)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {

                                                // Only existing question records add a row, so a
                                                // page may add fewer than ten rows.
                                                if(dataSnapshot.exists()){

                                                    // Every field below must be present in the record; a
                                                    // missing child gives null, and toString() on null
                                                    // would throw.
                                                    final String thequestion = dataSnapshot.child("QUESTION").getValue().toString();
                                                    final String thefirstchoice = dataSnapshot.child("CHOICEONE").getValue().toString();
                                                    final String thesecondchoice = dataSnapshot.child("CHOICETWO").getValue().toString();
                                                    final String thethirdchoice = dataSnapshot.child("CHOICETHREE").getValue().toString();
                                                    final String thefourthchoice = dataSnapshot.child("CHOICEFOUR").getValue().toString();
                                                    final String thefifthchoice = dataSnapshot.child("CHOICEFIVE").getValue().toString();
                                                    final String thequestionkey = dataSnapshot.child("KEY").getValue().toString();
                                                    final String firstcount = dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                                    final String secondcount = dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                                    final String thirdcount = dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                                    final String fourthcount = dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                                    final String fifthcount = dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                                    final String thetotalcount = dataSnapshot.child("TOTALCOUNT").getValue().toString();
                                                    final String theposterpic = dataSnapshot.child("POSTER PROFILE PIC").getValue().toString();
                                                    final String theposteraname = dataSnapshot.child("POSTER NAME").getValue().toString();
                                                    final String thepostingtime = dataSnapshot.child("DATE").getValue().toString();

                                                    // Counts are held as BigDecimal so the percentages
                                                    // can be rounded with a fixed mode.
                                                    final BigDecimal firstcountbd = new BigDecimal(firstcount);
                                                    final BigDecimal secondcountbd = new BigDecimal(secondcount);
                                                    final BigDecimal thirdcountbd = new BigDecimal(thirdcount);
                                                    final BigDecimal fourthcountbd = new BigDecimal(fourthcount);
                                                    final BigDecimal fifthcountbd = new BigDecimal(fifthcount);
                                                    final BigDecimal thetotalcountbd = new BigDecimal(thetotalcount);

                                                    final BigDecimal onehundered = new BigDecimal(100);





                                                    // Reads the current user's vote on this question,
                                                    // which decides between the voted and not-voted
                                                    // branches below.
                                                    DatabaseReference myrefone = FirebaseDatabase.getInstance().getReference().child("PEOPLE CHOICE").child(currentuseruiddd).child(thequestionkey);

                                                    myrefone.addListenerForSingleValueEvent(new ValueEventListener() {

                                                        @Override
                                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                                            // Checks whether the user still follows this
                                                            // question and sets the star state by index. It
                                                            // needs thequestionkey to be in KEYARRAY when it
                                                            // runs, and the key is added further down in this
                                                            // same callback.
                                                            DatabaseReference myreffone = FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruiddd).child(thequestionkey);
                                                            myreffone.addListenerForSingleValueEvent(new ValueEventListener() {

                                                                @Override
                                                                public void onDataChange(DataSnapshot dataSnapshot) {

                                                                    if(dataSnapshot.exists()){

                                                                        FAVORITEICONWATCH.set(KEYARRAY.indexOf(thequestionkey), "HIGHLIGHTED");

                                                                    } else{

                                                                        FAVORITEICONWATCH.set(KEYARRAY.indexOf(thequestionkey), "NOTHIGHLIGHTED");


                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(DatabaseError databaseError) {

                                                                }
                                                            });

                                                            // The user has voted: the stored CHOICE becomes this
                                                            // row's selection.
                                                            if(dataSnapshot.exists()){

                                                                final String choicebytheuser = dataSnapshot.child("CHOICE").getValue().toString();

                                                                // First page: each row is inserted at index 0 of
                                                                // every list, so rows appear in reverse order of the
                                                                // arrival of these reads. For example, if reads
                                                                // arrive A, B, C the grid shows C, B, A.
                                                                if(isitsecondentry==0){

                                                                    SELECTEDCHOICEARRAY.add(0, choicebytheuser);

                                                                    QUESTIONSARRAY.add(0, thequestion);

                                                                    FIRSTCHOICEARRAY.add(0, thefirstchoice);
                                                                    SECONDCHOICEARRAY.add(0, thesecondchoice);
                                                                    THIRDCHOICEARRAY.add(0, thethirdchoice);
                                                                    FOURTHCHOICEARRAY.add(0, thefourthchoice);
                                                                    FIFTHCHOICEARRAY.add(0, thefifthchoice);

                                                                    KEYARRAY.add(0, thequestionkey);
                                                                    FAVORITEICONWATCH.add(0, "NOTHIGHLIGHTED");
                                                                    // A null placeholder marks this row's comment count
                                                                    // as pending; the APPROVED COMMENTS callback below
                                                                    // fills it in.
                                                                    ADDITIONALCOMMENTCOUNTARRAY.add(0, null);

                                                                    PROFILEPICARRAY.add(0, theposterpic);

                                                                }

                                                                // Following page: each row is inserted at
                                                                // howmanyinthearray, the size before the page began.
                                                                // A later arrival pushes an earlier one down; for
                                                                // example, with 10 rows, D arrives first at 10, then
                                                                // E arrives at 10 and D moves to 11.
                                                                if(isitsecondentry==1){


                                                                    SELECTEDCHOICEARRAY.add(howmanyinthearray, choicebytheuser);

                                                                    QUESTIONSARRAY.add(howmanyinthearray, thequestion);

                                                                    FIRSTCHOICEARRAY.add(howmanyinthearray, thefirstchoice);
                                                                    SECONDCHOICEARRAY.add(howmanyinthearray, thesecondchoice);
                                                                    THIRDCHOICEARRAY.add(howmanyinthearray, thethirdchoice);
                                                                    FOURTHCHOICEARRAY.add(howmanyinthearray, thefourthchoice);
                                                                    FIFTHCHOICEARRAY.add(howmanyinthearray, thefifthchoice);

                                                                    KEYARRAY.add(howmanyinthearray, thequestionkey);
                                                                    FAVORITEICONWATCH.add(howmanyinthearray, "NOTHIGHLIGHTED");
                                                                    ADDITIONALCOMMENTCOUNTARRAY.add(howmanyinthearray, null);

                                                                    PROFILEPICARRAY.add(howmanyinthearray, theposterpic);

                                                                }

                                                                // Today's date in the same MM/dd/yyyy form as the
                                                                // stored DATE, so the two can be compared as strings
                                                                // and split the same way.
                                                                java.util.Date date = new java.util.Date();
                                                                final String currentdatetotestonimpact = new SimpleDateFormat("MM/dd/yyyy").format(date);

                                                                String currentyearwithtime = currentdatetotestonimpact.split("/")[2];
                                                                final String currentday = new SimpleDateFormat("dd").format(date);
                                                                String currentmonth = new SimpleDateFormat("MM").format(date);

                                                                // The stored DATE must contain at least two "/"
                                                                // separators; otherwise these indexes are out of
                                                                // range.
                                                                final String postingmonth = thepostingtime.split("/")[0];
                                                                final String postingday = thepostingtime.split("/")[1];
                                                                final String postingyear = thepostingtime.split("/")[2];

                                                                // Posted today: the name gets the today label. Each
                                                                // branch in this chain adds exactly one name entry,
                                                                // which keeps POSTERNAMEARRAY aligned with the other
                                                                // lists.
                                                                if(currentdatetotestonimpact.equals(thepostingtime)){

                                                                    if(isitsecondentry==0){

                                                                        POSTERNAMEARRAY.add(0, theposteraname + ", " + "ዛሬ የተጠየቀ");


                                                                    }

                                                                    if(isitsecondentry==1){

                                                                        POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ዛሬ የተጠየቀ");


                                                                    }

                                                                } else if(!currentdatetotestonimpact.equals(thepostingtime)){

                                                                    // Same month and year: the age is a plain day
                                                                    // difference; exactly one day gets its own label.
                                                                    // For example, posted 03/12/2024 and today
                                                                    // 03/15/2024 gives 15 - 12 = 3 days.
                                                                    if(currentmonth.equals(postingmonth)&&currentyearwithtime.equals(postingyear)){

                                                                        int daysago = Integer.parseInt(currentday) - Integer.parseInt(postingday);

                                                                        if(daysago==1){

                                                                            if(isitsecondentry==0){

                                                                                POSTERNAMEARRAY.add(0, theposteraname + ", " + "ትላንትና የተጠየቀ");


                                                                            }

                                                                            if(isitsecondentry==1){

                                                                                POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ትላንትና የተጠየቀ");


                                                                            }


                                                                        } else{

                                                                            if(isitsecondentry==0){

                                                                                POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                            }

                                                                            if(isitsecondentry==1){

                                                                                POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                            }


                                                                        }

                                                                    } else if(!currentdatetotestonimpact.equals(thepostingtime)){

                                                                        // Same year, different month.
                                                                        if(currentyearwithtime.equals(postingyear)){

                                                                            // Month difference within the year; for example,
                                                                            // posted in 01 and today in 04 gives 3.
                                                                            int monthsago = Integer.parseInt(currentmonth) - Integer.parseInt(postingmonth);

                                                                            if(monthsago==1){

                                                                                // One month apart, the age is counted in days:
                                                                                // today's day plus the days left in the posting
                                                                                // month, whose length comes from GregorianCalendar.
                                                                                // For example, posted 02/25/2024 and today
                                                                                // 03/03/2024 gives 3 + (29 - 25) = 7, since February
                                                                                // 2024 has 29 days.
                                                                                int daysago = (Integer.parseInt(currentday)) + (new java.util.GregorianCalendar(Integer.parseInt(postingyear), Integer.parseInt(postingmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(postingday));

                                                                                if(isitsecondentry==0){

                                                                                    POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                                }

                                                                                if(isitsecondentry==1){

                                                                                    POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                                }

                                                                            }

                                                                            // Any other month gap is shown in months.
                                                                            if(monthsago!=1){


                                                                                if(isitsecondentry==0){

                                                                                    POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                                }

                                                                                if(isitsecondentry==1){

                                                                                    POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                                }

                                                                            }

                                                                        } else if(!currentyearwithtime.equals(postingyear)){


                                                                            // Across years, both dates are turned into day
                                                                            // numbers using 365-day years and 30-day months. The
                                                                            // same year offset is subtracted from both, so it
                                                                            // cancels in the difference.
                                                                            int totaldaysthen = ((Integer.parseInt(postingyear) - 2016) * 365) + ((Integer.parseInt(postingmonth) - 1) * 30) + Integer.parseInt(postingday);
                                                                            int totaldaysnow = ((Integer.parseInt(currentyearwithtime) - 2016) * 365) + ((Integer.parseInt(currentmonth) - 1) * 30) + Integer.parseInt(currentday);

                                                                            // Integer division by 30 gives whole months. For
                                                                            // example, posted 12/20/2023 and today 01/10/2024:
                                                                            // then = 7*365 + 11*30 + 20 = 2905, now = 8*365 + 0
                                                                            // + 10 = 2930, and (2930 - 2905) / 30 = 0.
                                                                            int monthsago = (totaldaysnow - totaldaysthen) / 30;

                                                                            if(isitsecondentry==0){

                                                                                POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                            }


                                                                            if(isitsecondentry==1){

                                                                                POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                            }

                                                                        }

                                                                    }

                                                                }



                                                                // With no votes, the percentages are not computed,
                                                                // since BigDecimal.divide by zero would throw. Every
                                                                // choice shows 0 and (0%), and every bar gets the
                                                                // minimum fill of "1".
                                                                if(thetotalcount.equals("0")){

                                                                    firstcounttobeadded = "0" + "\n" + " (0%)";
                                                                    secondcounttobeadded = "0" + "\n" + " (0%)";
                                                                    thirdcounttobeadded = "0" + "\n" + " (0%)";
                                                                    fourthcounttobeadded = "0" + "\n" + " (0%)";
                                                                    fifthcounttobeadded = "0" + "\n" + " (0%)";

                                                                    if(isitsecondentry==0){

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

                                                                    if(isitsecondentry==1){

                                                                        FIRSTCOUNTARRAY.add(howmanyinthearray, firstcounttobeadded);
                                                                        SECONDCOUNTARRAY.add(howmanyinthearray, secondcounttobeadded);
                                                                        THIRDCOUNTARRAY.add(howmanyinthearray, thirdcounttobeadded);
                                                                        FOURTHCOUNTARRAY.add(howmanyinthearray, fourthcounttobeadded);
                                                                        FIFTHCOUNTARRAY.add(howmanyinthearray, fifthcounttobeadded);

                                                                        FIRSTPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        SECONDPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        THIRDPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        FOURTHPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        FIFTHPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                    }


                                                                }

                                                                // Each percentage is count * 100 / total, rounded
                                                                // HALF_UP to a whole number. For example, counts 1
                                                                // and 2 with total 3 give 33.33 to 33 and 66.67 to
                                                                // 67.
                                                                if(!thetotalcount.equals("0")){

                                                                        BigDecimal firstpercentage = (firstcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                        BigDecimal secondpercentage = (secondcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                        BigDecimal thirdpercentage = (thirdcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                        BigDecimal fourthpercentage = (fourthcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                        BigDecimal fifthpercentage = (fifthcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);

                                                                        // Count text is the raw count, a newline, then the
                                                                        // rounded percentage in parentheses.
                                                                        firstcounttobeadded = (firstcount + "\n" + "(" + firstpercentage + "%)");
                                                                        secondcounttobeadded = (secondcount + "\n" + "(" + secondpercentage + "%)");
                                                                        thirdcounttobeadded = (thirdcount + "\n" + "(" + thirdpercentage + "%)");
                                                                        fourthcounttobeadded = (fourthcount + "\n" + "(" + fourthpercentage + "%)");
                                                                        fifthcounttobeadded = (fifthcount + "\n" + "(" + fifthpercentage + "%)");



                                                                    if(isitsecondentry==0){

                                                                        FIRSTCOUNTARRAY.add(0, firstcounttobeadded);
                                                                        SECONDCOUNTARRAY.add(0, secondcounttobeadded);
                                                                        THIRDCOUNTARRAY.add(0, thirdcounttobeadded);
                                                                        FOURTHCOUNTARRAY.add(0, fourthcounttobeadded);
                                                                        FIFTHCOUNTARRAY.add(0, fifthcounttobeadded);

                                                                    }

                                                                    if(isitsecondentry==1){

                                                                        FIRSTCOUNTARRAY.add(howmanyinthearray, firstcounttobeadded);
                                                                        SECONDCOUNTARRAY.add(howmanyinthearray, secondcounttobeadded);
                                                                        THIRDCOUNTARRAY.add(howmanyinthearray, thirdcounttobeadded);
                                                                        FOURTHCOUNTARRAY.add(howmanyinthearray, fourthcounttobeadded);
                                                                        FIFTHCOUNTARRAY.add(howmanyinthearray, fifthcounttobeadded);

                                                                    }


                                                                    // A 0% choice gets a bar value of "1" so it still
                                                                    // shows a sliver. With scale 0, a zero quotient
                                                                    // prints as "0", which is what these checks compare
                                                                    // against.
                                                                    if(firstpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIRSTPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIRSTPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(secondpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            SECONDPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            SECONDPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(thirdpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            THIRDPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            THIRDPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(fourthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FOURTHPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FOURTHPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(fifthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIFTHPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIFTHPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }


                                                                    // Non-zero percentages are stored as they are. For
                                                                    // each choice exactly one of the zero and non-zero
                                                                    // checks adds a value, so every progress list gains
                                                                    // exactly one entry per row.
                                                                    if(!firstpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIRSTPROGRESSVALUE.add(0, firstpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIRSTPROGRESSVALUE.add(howmanyinthearray, firstpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!secondpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            SECONDPROGRESSVALUE.add(0, secondpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            SECONDPROGRESSVALUE.add(howmanyinthearray, secondpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!thirdpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            THIRDPROGRESSVALUE.add(0, thirdpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            THIRDPROGRESSVALUE.add(howmanyinthearray, thirdpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!fourthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FOURTHPROGRESSVALUE.add(0, fourthpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FOURTHPROGRESSVALUE.add(howmanyinthearray, fourthpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!fifthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIFTHPROGRESSVALUE.add(0, fifthpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIFTHPROGRESSVALUE.add(howmanyinthearray, fifthpercentage.toString());

                                                                        }

                                                                    }

                                                                }

                                                                //see if there is a comment for the specific question
                                                                FirebaseDatabase.getInstance().getReference().child("APPROVED COMMENTS").child(thequestionkey)
                                                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(DataSnapshot dataSnapshot) {

                                                                                // Comment count for this row: the number of children
                                                                                // under APPROVED COMMENTS/questionKey, or "0" when
                                                                                // the node is missing. The row is found again
                                                                                // through indexOf, since insertions may have moved
                                                                                // it.
                                                                                if(dataSnapshot.exists()){

                                                                                    Integer theadditionalcommentcount = (int) dataSnapshot.getChildrenCount();
                                                                                    ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(thequestionkey), theadditionalcommentcount.toString());

                                                                                } else{

                                                                                    ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(thequestionkey), "0");
                                                                                }

                                                                                // Once no placeholder is left, every row of the page
                                                                                // has all its data, so the grid is redrawn, the
                                                                                // scroll gate opens and the spinner is hidden.
                                                                                if(!ADDITIONALCOMMENTCOUNTARRAY.contains(null)){
                                                                                    new WatchListQuestionsGridAdapter(getActivity()).notifyDataSetInvalidated();

                                                                                    // invalidateViews makes the grid rebuild its visible
                                                                                    // cells from the lists, picking up the new rows and
                                                                                    // counts.
                                                                                    watchlistgridview.invalidateViews();

                                                                                    activatethescrolllistner = 1;

                                                                                    theprogressbarinternet.setVisibility(View.GONE);

                                                                                }



                                                                            }

                                                                            @Override
                                                                            public void onCancelled(DatabaseError databaseError) {

                                                                            }
                                                                        });



                                                            } else if(!dataSnapshot.exists()){

                                                                // Not-voted branch: builds the row the same way as
                                                                // the voted branch but with "EMPTY" as the
                                                                // selection, so getView paints all five bars plain.
                                                                if(isitsecondentry==0){

                                                                    SELECTEDCHOICEARRAY.add(0, "EMPTY");

                                                                    QUESTIONSARRAY.add(0, thequestion);

                                                                    FIRSTCHOICEARRAY.add(0, thefirstchoice);
                                                                    SECONDCHOICEARRAY.add(0, thesecondchoice);
                                                                    THIRDCHOICEARRAY.add(0, thethirdchoice);
                                                                    FOURTHCHOICEARRAY.add(0, thefourthchoice);
                                                                    FIFTHCHOICEARRAY.add(0, thefifthchoice);

                                                                    KEYARRAY.add(0, thequestionkey);
                                                                    FAVORITEICONWATCH.add(0, "NOTHIGHLIGHTED");
                                                                    // Pending comment count for this row, filled in by
                                                                    // the APPROVED COMMENTS read below.
                                                                    ADDITIONALCOMMENTCOUNTARRAY.add(0, null);

                                                                    PROFILEPICARRAY.add(0, theposterpic);

                                                                }

                                                                // Rows of a following page go in at the size
                                                                // recorded when the scroll started.
                                                                if(isitsecondentry==1){


                                                                    SELECTEDCHOICEARRAY.add(howmanyinthearray, "EMPTY");

                                                                    QUESTIONSARRAY.add(howmanyinthearray, thequestion);

                                                                    FIRSTCHOICEARRAY.add(howmanyinthearray, thefirstchoice);
                                                                    SECONDCHOICEARRAY.add(howmanyinthearray, thesecondchoice);
                                                                    THIRDCHOICEARRAY.add(howmanyinthearray, thethirdchoice);
                                                                    FOURTHCHOICEARRAY.add(howmanyinthearray, thefourthchoice);
                                                                    FIFTHCHOICEARRAY.add(howmanyinthearray, thefifthchoice);

                                                                    KEYARRAY.add(howmanyinthearray, thequestionkey);
                                                                    FAVORITEICONWATCH.add(howmanyinthearray, "NOTHIGHLIGHTED");
                                                                    ADDITIONALCOMMENTCOUNTARRAY.add(howmanyinthearray, null);

                                                                    PROFILEPICARRAY.add(howmanyinthearray, theposterpic);

                                                                }

                                                                // Today's date, used for the same age-label
                                                                // comparison as in the voted branch.
                                                                java.util.Date date = new java.util.Date();
                                                                final String currentdatetotestonimpact = new SimpleDateFormat("MM/dd/yyyy").format(date);

                                                                String currentyearwithtime = currentdatetotestonimpact.split("/")[2];
                                                                final String currentday = new SimpleDateFormat("dd").format(date);
                                                                String currentmonth = new SimpleDateFormat("MM").format(date);

                                                                final String postingmonth = thepostingtime.split("/")[0];
                                                                final String postingday = thepostingtime.split("/")[1];
                                                                final String postingyear = thepostingtime.split("/")[2];

                                                                // Same-day posts get the today label.
                                                                if(currentdatetotestonimpact.equals(thepostingtime)){

                                                                    if(isitsecondentry==0){

                                                                        POSTERNAMEARRAY.add(0, theposteraname + ", " + "ዛሬ የተጠየቀ");


                                                                    }

                                                                    if(isitsecondentry==1){

                                                                        POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ዛሬ የተጠየቀ");


                                                                    }

                                                                } else if(!currentdatetotestonimpact.equals(thepostingtime)){

                                                                    // Same month and year: day difference, with one day
                                                                    // getting its own label.
                                                                    if(currentmonth.equals(postingmonth)&&currentyearwithtime.equals(postingyear)){

                                                                        int daysago = Integer.parseInt(currentday) - Integer.parseInt(postingday);

                                                                        if(daysago==1){

                                                                            if(isitsecondentry==0){

                                                                                POSTERNAMEARRAY.add(0, theposteraname + ", " + "ትላንትና የተጠየቀ");


                                                                            }

                                                                            if(isitsecondentry==1){

                                                                                POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ትላንትና የተጠየቀ");


                                                                            }


                                                                        } else{

                                                                            if(isitsecondentry==0){

                                                                                POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                            }

                                                                            if(isitsecondentry==1){

                                                                                POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                            }


                                                                        }

                                                                    } else if(!currentdatetotestonimpact.equals(thepostingtime)){

                                                                        // Same year, different month.
                                                                        if(currentyearwithtime.equals(postingyear)){

                                                                            int monthsago = Integer.parseInt(currentmonth) - Integer.parseInt(postingmonth);

                                                                            if(monthsago==1){

                                                                                // One month apart: today's day plus the days
                                                                                // remaining in the posting month. For example,
                                                                                // posted 01/30/2024 and today 02/02/2024 gives 2 +
                                                                                // (31 - 30) = 3.
                                                                                int daysago = (Integer.parseInt(currentday)) + (new java.util.GregorianCalendar(Integer.parseInt(postingyear), Integer.parseInt(postingmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(postingday));

                                                                                if(isitsecondentry==0){

                                                                                    POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                                }

                                                                                if(isitsecondentry==1){

                                                                                    POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + daysago + " ቀን በፊት የተጠየቀ");


                                                                                }

                                                                            }

                                                                            // Gaps of more than one month are shown in months.
                                                                            if(monthsago!=1){


                                                                                if(isitsecondentry==0){

                                                                                    POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                                }

                                                                                if(isitsecondentry==1){

                                                                                    POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                                }

                                                                            }

                                                                        } else if(!currentyearwithtime.equals(postingyear)){


                                                                            // Cross-year age with 365-day years and 30-day
                                                                            // months. For example, posted 06/15/2023 and today
                                                                            // 06/15/2024 gives a difference of 365 days, and 365
                                                                            // / 30 = 12 months.
                                                                            int totaldaysthen = ((Integer.parseInt(postingyear) - 2016) * 365) + ((Integer.parseInt(postingmonth) - 1) * 30) + Integer.parseInt(postingday);
                                                                            int totaldaysnow = ((Integer.parseInt(currentyearwithtime) - 2016) * 365) + ((Integer.parseInt(currentmonth) - 1) * 30) + Integer.parseInt(currentday);

                                                                            int monthsago = (totaldaysnow - totaldaysthen) / 30;

                                                                            if(isitsecondentry==0){

                                                                                POSTERNAMEARRAY.add(0, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                            }


                                                                            if(isitsecondentry==1){

                                                                                POSTERNAMEARRAY.add(howmanyinthearray, theposteraname + ", " + "ከ " + monthsago + " ወር በፊት የተጠየቀ");


                                                                            }

                                                                        }

                                                                    }

                                                                }



                                                                // Zero total: no division; every choice gets the 0%
                                                                // text and a bar value of "1".
                                                                if(thetotalcount.equals("0")){

                                                                    firstcounttobeadded = "0" + "\n" + " (0%)";
                                                                    secondcounttobeadded = "0" + "\n" + " (0%)";
                                                                    thirdcounttobeadded = "0" + "\n" + " (0%)";
                                                                    fourthcounttobeadded = "0" + "\n" + " (0%)";
                                                                    fifthcounttobeadded = "0" + "\n" + " (0%)";

                                                                    if(isitsecondentry==0){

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

                                                                    if(isitsecondentry==1){

                                                                        FIRSTCOUNTARRAY.add(howmanyinthearray, firstcounttobeadded);
                                                                        SECONDCOUNTARRAY.add(howmanyinthearray, secondcounttobeadded);
                                                                        THIRDCOUNTARRAY.add(howmanyinthearray, thirdcounttobeadded);
                                                                        FOURTHCOUNTARRAY.add(howmanyinthearray, fourthcounttobeadded);
                                                                        FIFTHCOUNTARRAY.add(howmanyinthearray, fifthcounttobeadded);

                                                                        FIRSTPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        SECONDPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        THIRDPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        FOURTHPROGRESSVALUE.add(howmanyinthearray, "1");
                                                                        FIFTHPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                    }


                                                                }

                                                                // Percentages rounded HALF_UP to whole numbers. For
                                                                // example, counts 1,1,1 with total 3 each give 33,
                                                                // so the displayed shares add up to 99.
                                                                if(!thetotalcount.equals("0")){

                                                                    BigDecimal firstpercentage = (firstcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                    BigDecimal secondpercentage = (secondcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                    BigDecimal thirdpercentage = (thirdcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                    BigDecimal fourthpercentage = (fourthcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);
                                                                    BigDecimal fifthpercentage = (fifthcountbd.multiply(onehundered)).divide(thetotalcountbd, 0, RoundingMode.HALF_UP);

                                                                    firstcounttobeadded = (firstcount + "\n" + "(" + firstpercentage + "%)");
                                                                    secondcounttobeadded = (secondcount + "\n" + "(" + secondpercentage + "%)");
                                                                    thirdcounttobeadded = (thirdcount + "\n" + "(" + thirdpercentage + "%)");
                                                                    fourthcounttobeadded = (fourthcount + "\n" + "(" + fourthpercentage + "%)");
                                                                    fifthcounttobeadded = (fifthcount + "\n" + "(" + fifthpercentage + "%)");



                                                                    if(isitsecondentry==0){

                                                                        FIRSTCOUNTARRAY.add(0, firstcounttobeadded);
                                                                        SECONDCOUNTARRAY.add(0, secondcounttobeadded);
                                                                        THIRDCOUNTARRAY.add(0, thirdcounttobeadded);
                                                                        FOURTHCOUNTARRAY.add(0, fourthcounttobeadded);
                                                                        FIFTHCOUNTARRAY.add(0, fifthcounttobeadded);

                                                                    }

                                                                    if(isitsecondentry==1){

                                                                        FIRSTCOUNTARRAY.add(howmanyinthearray, firstcounttobeadded);
                                                                        SECONDCOUNTARRAY.add(howmanyinthearray, secondcounttobeadded);
                                                                        THIRDCOUNTARRAY.add(howmanyinthearray, thirdcounttobeadded);
                                                                        FOURTHCOUNTARRAY.add(howmanyinthearray, fourthcounttobeadded);
                                                                        FIFTHCOUNTARRAY.add(howmanyinthearray, fifthcounttobeadded);

                                                                    }


                                                                    // Zero-percent bars get "1" so they stay visible.
                                                                    if(firstpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIRSTPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIRSTPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(secondpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            SECONDPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            SECONDPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(thirdpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            THIRDPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            THIRDPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(fourthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FOURTHPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FOURTHPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }

                                                                    if(fifthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIFTHPROGRESSVALUE.add(0, "1");

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIFTHPROGRESSVALUE.add(howmanyinthearray, "1");

                                                                        }

                                                                    }


                                                                    // Non-zero shares are stored as computed; exactly
                                                                    // one of the two checks adds a value per choice.
                                                                    if(!firstpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIRSTPROGRESSVALUE.add(0, firstpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIRSTPROGRESSVALUE.add(howmanyinthearray, firstpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!secondpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            SECONDPROGRESSVALUE.add(0, secondpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            SECONDPROGRESSVALUE.add(howmanyinthearray, secondpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!thirdpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            THIRDPROGRESSVALUE.add(0, thirdpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            THIRDPROGRESSVALUE.add(howmanyinthearray, thirdpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!fourthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FOURTHPROGRESSVALUE.add(0, fourthpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FOURTHPROGRESSVALUE.add(howmanyinthearray, fourthpercentage.toString());

                                                                        }

                                                                    }

                                                                    if(!fifthpercentage.toString().equals("0")){

                                                                        if(isitsecondentry==0){

                                                                            FIFTHPROGRESSVALUE.add(0, fifthpercentage.toString());

                                                                        }

                                                                        if(isitsecondentry==1){

                                                                            FIFTHPROGRESSVALUE.add(howmanyinthearray, fifthpercentage.toString());

                                                                        }

                                                                    }

                                                                }

                                                                //see if there is a comment for the specific question
                                                                FirebaseDatabase.getInstance().getReference().child("APPROVED COMMENTS").child(thequestionkey)
                                                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(DataSnapshot dataSnapshot) {

                                                                                // Fills this row's comment count: the number of
                                                                                // children, or "0" when there are no comments.
                                                                                if(dataSnapshot.exists()){

                                                                                    Integer theadditionalcommentcount = (int) dataSnapshot.getChildrenCount();
                                                                                    ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(thequestionkey), theadditionalcommentcount.toString());

                                                                                } else{

                                                                                    ADDITIONALCOMMENTCOUNTARRAY.set(KEYARRAY.indexOf(thequestionkey), "0");
                                                                                }

                                                                                // The last pending count of the page redraws the
                                                                                // grid, opens the scroll gate and hides the spinner.
                                                                                if(!ADDITIONALCOMMENTCOUNTARRAY.contains(null)){
                                                                                    new WatchListQuestionsGridAdapter(getActivity()).notifyDataSetInvalidated();

                                                                                    watchlistgridview.invalidateViews();

                                                                                    activatethescrolllistner = 1;

                                                                                    theprogressbarinternet.setVisibility(View.GONE);

                                                                                }



                                                                            }

                                                                            @Override
                                                                            public void onCancelled(DatabaseError databaseError) {

                                                                            }
                                                                        });


                                                            }

                                                        }

                                                        @Override
                                                        public void onCancelled(DatabaseError databaseError) {

                                                        }
                                                    });






                                                }

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {

                                            }
                                        });

                            }



                        }



                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });



    }

    /**
     * Warns that the comment box is blank. The OK button only dismisses the dialog, and the text
     * box is left as it was.
     */
    public void commentisempty(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("ያልዎትን አስተያየት ወይም ሀሳብ ይጻፉ")
                .setPositiveButton("እሺ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });

        builder.setTitle("አስተያየት መስጫው ባዶ ነው");
        builder.create();
        builder.show();


    }

    /**
     * Confirms that the comment was sent. The dialog cannot be cancelled, so its button is the
     * only way out, and that button clears the box and enables the send button again.
     */
    public void commentreceived(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("የጻፉት አስተያየት ለህዝብ ተላልፏል ");
        builder.setCancelable(false)
                .setPositiveButton("\uD83D\uDC4D", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // toggleSoftInput switches the keyboard's shown state rather than simply
                        // hiding it.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        dialog.dismiss();
                        theadditionalcommentedittext.setText("");
                        sendadditioncommentbutton.setEnabled(true);

                    }
                });

        builder.setTitle("አስተያየትዎ ተላልፏል");
        builder.create();
        builder.show();


    }


    //fetch the additional comments for the questions

    public void fetchpostfortheadditionalcomments(){

        // New list instances empty the comment grid; CommentsGridAdapter reads the fields on each
        // call, so it sees them.
        THEADDITIONALCOMMENTARRAY = new ArrayList<>();
        THEADDITIONALPICTUREARRAY = new ArrayList<>();
        THEADDITIONALNAMEARRAY = new ArrayList<>();

        // Reads the latest 100 comments of the selected question in key order. Push keys sort by
        // creation time, so the list runs oldest to newest within those 100.
        myReftwo.child("APPROVED COMMENTS").child(thequestionuidforadditioncomments)
                .orderByKey().limitToLast(100).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot ds: dataSnapshot.getChildren()){

                    // Each comment must have all four fields; a missing child would make
                    // toString() throw.
                    String thecomment = ds.child("COMMENT").getValue().toString();
                    String thepictuire = ds.child("POSTER PROFILE PIC").getValue().toString();
                    String thename = ds.child("POSTER NAME").getValue().toString();
                    String thedate = ds.child("DATE").getValue().toString();

                    // Today's date in the same MM/dd/yyyy form the send handler stores.
                    java.util.Date date = new java.util.Date();
                    String currentdatetotestonimpact = new SimpleDateFormat("MM/dd/yyyy").format(date);
                    String currentyearwithtime = currentdatetotestonimpact.split("/")[2];
                    String currentday = new SimpleDateFormat("dd").format(date);
                    String currentmonth = new SimpleDateFormat("MM").format(date);

                    // The stored DATE is split as month, day and year.
                    String postingmonth = thedate.split("/")[0];
                    String postingday = thedate.split("/")[1];
                    String postingyear = thedate.split("/")[2];

                    // Written today: the name gets the today label. Every branch of this chain
                    // adds exactly one name, keeping the three comment lists aligned.
                    if(currentdatetotestonimpact.equals(thedate)){


                        THEADDITIONALNAMEARRAY.add(thename + ", " + "ዛሬ የተጻፈ");


                    } else if(!currentdatetotestonimpact.equals(thedate)){

                        // Same month and year: the age is a day difference; for example, the 20th
                        // against the 18th is 2 days.
                        if(currentmonth.equals(postingmonth)&&currentyearwithtime.equals(postingyear)){

                            int daysago = Integer.parseInt(currentday) - Integer.parseInt(postingday);

                            if(daysago==1){

                                THEADDITIONALNAMEARRAY.add(thename + ", " + "ትላንትና የተጻፈ");

                            } else{

                                THEADDITIONALNAMEARRAY.add(thename + ", " + "ከ " + daysago + " ቀን በፊት የተጻፈ");


                            }


                        } else if(!currentdatetotestonimpact.equals(thedate)){

                            // Same year, different month.
                            if(currentyearwithtime.equals(postingyear)){

                                int monthsago = Integer.parseInt(currentmonth) - Integer.parseInt(postingmonth);

                                // One month apart: today's day plus the rest of the posting month.
                                // For example, posted 04/28/2024 and today 05/02/2024 gives 2 +
                                // (30 - 28) = 4 days.
                                if(monthsago==1){

                                    int daysago = (Integer.parseInt(currentday)) + (new java.util.GregorianCalendar(Integer.parseInt(postingyear), Integer.parseInt(postingmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(postingday));

                                    THEADDITIONALNAMEARRAY.add(thename + ", " + "ከ " + daysago + " ቀን በፊት የተጻፈ");

                                }

                                // Larger gaps within the year are shown in months.
                                if(monthsago!=1){

                                    THEADDITIONALNAMEARRAY.add(thename + ", " + "ከ " + monthsago + " ወር በፊት የተጻፈ");

                                }


                            } else if(!currentyearwithtime.equals(postingyear)){


                                // Across years, the same 365-day and 30-day approximation as the
                                // card labels. For example, posted 11/01/2023 and today 02/01/2024
                                // gives (2920 + 30 + 1) - (2555 + 300 + 1) = 95 days, and 95 / 30
                                // = 3 months.
                                int totaldaysthen = ((Integer.parseInt(postingyear) - 2016) * 365) + ((Integer.parseInt(postingmonth) - 1) * 30) + Integer.parseInt(postingday);
                                int totaldaysnow = ((Integer.parseInt(currentyearwithtime) - 2016) * 365) + ((Integer.parseInt(currentmonth) - 1) * 30) + Integer.parseInt(currentday);

                                int monthsago = (totaldaysnow - totaldaysthen) / 30;

                                THEADDITIONALNAMEARRAY.add(thename + ", " + "ከ " + monthsago + " ወር በፊት የተጻፈ");

                            }

                        }

                    }

                    // Comment and picture are added after the name, so all three lists grow
                    // together for each comment.
                    THEADDITIONALCOMMENTARRAY.add(thecomment);
                    THEADDITIONALPICTUREARRAY.add(thepictuire);

                    // The attached adapter is told about each added comment, and the grid scrolls
                    // toward the newest entry at the end.
                    BaseAdapter myadapter = (BaseAdapter) theadditionalcommentsgridview.getAdapter();
                    myadapter.notifyDataSetChanged();
                    theadditionalcommentsgridview.invalidateViews();
                    theadditionalcommentsgridview.smoothScrollToPosition(THEADDITIONALPICTUREARRAY.size());

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Adapter for the comment grid. It shows picture, name label and text from the three comment
     * lists and alternates the text background from row to row.
     */
    class CommentsGridAdapter extends BaseAdapter {

        private Context mContext;


        public CommentsGridAdapter(Context c ){
            mContext = c;
        }

        @Override
        public int getCount() {
            // The count comes from the comment text list; the name and picture lists must be at
            // least this long.
            return THEADDITIONALCOMMENTARRAY.size();
        }

        @Override
        public Object getItem(int position) {
            return THEADDITIONALCOMMENTARRAY.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View grid;

            // Reuses recycled cells; the background is set on every bind, so a reused cell never
            // keeps an old one.
            if(convertView == null){
                grid = LayoutInflater.from(mContext).inflate(R.layout.additionalconvolistmodel, parent, false);
            }
            else{
                grid = convertView;

            }

            ImageView theimageview = (ImageView) grid.findViewById(R.id.theadditionalcommentimage);
            TextView thenametextview = (TextView) grid.findViewById(R.id.theadditionalcommentname);
            TextView thecommnettextview = (TextView) grid.findViewById(R.id.theadditionalcommentcomment);

            Picasso.with(mContext)
                    .load(THEADDITIONALPICTUREARRAY.get(position))
                    .placeholder(R.drawable.otherfaceicon)
                    .into(theimageview);

            // Name label already includes the how-long-ago text built during the fetch.
            thenametextview.setText(THEADDITIONALNAMEARRAY.get(position));
            thecommnettextview.setText(THEADDITIONALCOMMENTARRAY.get(position));

            // Only the last decimal digit of the position is used. Even digits get the first
            // background and odd digits the second, so the backgrounds alternate by row. For
            // example, positions 12 and 13 end in 2 and 3 and get different backgrounds.
            String castedtostring = String.valueOf(position);
            String chosenone = castedtostring.substring(castedtostring.length() - 1);

            if(chosenone.equals("0")||chosenone.equals("5")){
                thecommnettextview.setBackgroundResource(R.drawable.recieverstextdrawble);
            }

            if(chosenone.equals("1")||chosenone.equals("6")){
                thecommnettextview.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }

            if(chosenone.equals("2")||chosenone.equals("7")){
                thecommnettextview.setBackgroundResource(R.drawable.recieverstextdrawble);
            }

            if(chosenone.equals("3")||chosenone.equals("8")){
                thecommnettextview.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }

            if(chosenone.equals("4")||chosenone.equals("9")){
                thecommnettextview.setBackgroundResource(R.drawable.recieverstextdrawble);
            }

            return grid;
        }
    }



}
