/*
 * Shows the comments posted under one question and lets the signed-in user add a comment to it.
 * The question is taken from homefragment's public static fields: thequestionuidpublicstring is
 * the database key, and the title and picture fill the header. onCreate binds the views and click
 * handlers. onStart then sets a CommentsGridAdapter on the grid and calls
 * fetchpostfortheadditionalcomments. That method refills three parallel lists of names, comments
 * and pictures. The adapter reads the same index from each of those lists. Posting writes one map
 * under both "UNAPPROVED COMMENTS" and "APPROVED COMMENTS", then shows a confirmation dialog and
 * refetches the list.
 */
package com.melvovia.melvovia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExtraCommentsActivity extends AppCompatActivity {
    private TextView additioncommenttitle;
    private ImageView additionalcommentimageview;
    private GridView theadditionalcommentsgridview;
    private Button sendadditioncommentbutton;
    private EditText theadditionalcommentedittext;
    private  Button thexbutton;
    /**
     * Root reference shared by the posting and fetching code; every path in this class is built
     * from it with child().
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myReftwo = database.getReference();

    /**
     * Parallel lists: index i of each holds the comment text, picture URL and dated name label of
     * the same comment. The adapter reads all three by position, so they must always be the same
     * length.
     */
    ArrayList<String> THEADDITIONALCOMMENTARRAY = new ArrayList<>();
    ArrayList<String> THEADDITIONALPICTUREARRAY = new ArrayList<>();
    ArrayList<String> THEADDITIONALNAMEARRAY = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_comments);
        additionalcommentimageview=(ImageView)findViewById(R.id.additionalcommentimageview);
        additioncommenttitle=(TextView)findViewById(R.id.additioncommenttitle);
        theadditionalcommentsgridview=(GridView)findViewById(R.id.theadditionalcommentsgridview);
        sendadditioncommentbutton=(Button)findViewById(R.id.sendadditioncommentbutton);
        theadditionalcommentedittext=(EditText) findViewById(R.id.theadditionalcommentedittext);
        thexbutton=(Button)findViewById(R.id.thexbutton);

        // Closes the screen the same way the system back key does.
        thexbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        sendadditioncommentbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trims the input and collapses each run of whitespace to a single space, so "  a
                // \n  b " becomes "a b". Input made only of spaces ends up as "" and counts as
                // empty.
                final String thecomment=theadditionalcommentedittext.getText().toString().trim().replaceAll("\\s+", " ");

                if(thecomment.equals("")){
                    commentisempty();
                }
                if(!thecomment.equals("")){//IF COMMENT IS NOT EMPTY

                    // Clears the box and disables the button before the async account read. A
                    // second tap can then not post the same text twice; commentreceived or
                    // onCancelled turns the button back on.
                    theadditionalcommentedittext.setText("");
                    sendadditioncommentbutton.setEnabled(false);
                    //GET THE USER ID
                    final String theuid= FirebaseAuth.getInstance().getCurrentUser().getUid();

                    //GET THE CURRENTPOSTINGTIME
                    final Date date = new Date();
                    // Dates are stored as MM/dd/yyyy text. fetchpostfortheadditionalcomments
                    // compares and splits them in this exact format, so both sides must keep it.
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                    final String currentpostingtime =format.format(date);


                    // Reads the poster's account once to copy their current NAME and PROFILE PIC
                    // into the comment. Later changes to the account do not reach comments already
                    // written.
                    myReftwo.child("ACCOUNTS").child(theuid).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            //GET THE POSTER NAME
                            String posterName= (dataSnapshot.child("NAME").getValue().toString());
                            //GET THE PROFILE PIC
                            String posterProfilePic=(dataSnapshot.child("PROFILE PIC").getValue().toString());

                            Map<String,String> map = new HashMap<>();
                            // push() makes one key, which is used as the child name under both
                            // parents and is also stored as the KEY field. The two copies can
                            // therefore be matched to each other.
                            final String key=myReftwo.child("UNAPPROVED COMMENTS").push().getKey();
                            map.put("COMMENT",thecomment);
                            map.put("POSTER UID",theuid);
                            map.put("POSTER NAME",posterName);
                            map.put("POSTER PROFILE PIC",posterProfilePic);
                            map.put("DATE",currentpostingtime);
                            map.put("KEY",key);
                            map.put("QUESTION KEY", homefragment.thequestionuidpublicstring);
                            map.put("THE QUESTION",additioncommenttitle.getText().toString());
                            map.put("LIVE OR NOT","WAITING");

                            // The same map is written twice: once to the flat unapproved list, and
                            // once under the question's key in the approved list. The grid reads
                            // only the approved list, so the comment shows up there right away.
                            myReftwo.child("UNAPPROVED COMMENTS").child(key).setValue(map);
                            myReftwo.child("APPROVED COMMENTS").child(homefragment.thequestionuidpublicstring).child(key).setValue(map);


                            commentreceived();

                            // Reloads the whole list so that the new comment appears. This runs
                            // right after setValue, and the fetch may or may not already see the
                            // local write.
                            fetchpostfortheadditionalcomments();

                        }

                        // On a failed account read, puts the typed text back into the box and
                        // re-enables sending, so the user can retry without retyping.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            theadditionalcommentedittext.setText(thecomment);
                            sendadditioncommentbutton.setEnabled(true);
                        }
                    });
                }

            }
        });




    }
    @Override
    protected void onStart() {
        super.onStart();
        // With no question selected, there is nothing to show, so the app opens the home page
        // instead. This activity is not finished here.
        if(homefragment.thequestionuidpublicstring.equals("")){
            startActivity(new Intent(ExtraCommentsActivity.this,Thehomepage.class));
        }else{
            Picasso.with(ExtraCommentsActivity.this).load(homefragment.thequestionprofilepicpublicstring).placeholder(R.drawable.otherfaceicon).into(additionalcommentimageview);
            additioncommenttitle.setText(homefragment.thequestiontitlepublicstring);
            // The adapter has to be set before the fetch runs, because
            // fetchpostfortheadditionalcomments casts getAdapter() to BaseAdapter and notifies it.
            // A new adapter is made on every onStart.
            CommentsGridAdapter commentsAdapter = new CommentsGridAdapter(ExtraCommentsActivity.this);
            theadditionalcommentsgridview.setAdapter(commentsAdapter);
            fetchpostfortheadditionalcomments();
        }

    }

    /**
     * Inner class that reads the outer activity's three list fields directly rather than keeping
     * its own copy. When the fetch assigns new lists to those fields, the adapter sees them
     * without being rebuilt.
     */
    class CommentsGridAdapter extends BaseAdapter {

        private Context mContext;

        public CommentsGridAdapter(Context context) {
            mContext = context;
        }

        /**
         * The comment list sets the row count; the name and picture lists must be at least this
         * long, or getView's get(position) throws.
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

        public View getView(final int position, View convertView, ViewGroup parent) {
            View gridView;

            // Reuses a recycled row when the grid hands one back. The row views are looked up
            // again each time, and every field is overwritten so that no old data is left.
            if (convertView == null) {

                LayoutInflater layoutInflater=LayoutInflater.from(mContext);
                gridView=layoutInflater.inflate(R.layout.additionalconvolistmodel,parent,false);

            } else {
                gridView = convertView;
            }

            //CALL THE VIEWS
            ImageView theimageview = (ImageView) gridView.findViewById(R.id.theadditionalcommentimage);
            TextView thenametextview = (TextView) gridView.findViewById(R.id.theadditionalcommentname);
            TextView thecommenttextview = (TextView) gridView.findViewById(R.id.theadditionalcommentcomment);

            Picasso.with(mContext).load(THEADDITIONALPICTUREARRAY.get(position)).placeholder(R.drawable.otherfaceicon).into(theimageview);
            thenametextview.setText(THEADDITIONALNAMEARRAY.get(position));
            thecommenttextview.setText(THEADDITIONALCOMMENTARRAY.get(position));

            // Picks a background from the last decimal digit of the position. Digits 0, 2, 4, 5, 7
            // and 9 get recieverstextdrawble, and 1, 3, 6 and 8 get receivertextdrawablethree. For
            // example, position 13 ends in '3' and gets the second drawable, while position 25
            // ends in '5' and gets the first.
            String s = String.valueOf(position);
            char lastChar = s.charAt(s.length() - 1);
            //SETUP THE COLORS OF THE TEXTS
            String lastDigit=Character.toString(lastChar);
            if(lastDigit.equals("0")||lastDigit.equals("5")){
                thecommenttextview.setBackgroundResource(R.drawable.recieverstextdrawble);
            }if(lastDigit.equals("1")||lastDigit.equals("6")){
                thecommenttextview.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }if(lastDigit.equals("2")||lastDigit.equals("7")){
                thecommenttextview.setBackgroundResource(R.drawable.recieverstextdrawble);
            }if(lastDigit.equals("3")||lastDigit.equals("8")){
                thecommenttextview.setBackgroundResource(R.drawable.receivertextdrawablethree);
            }if(lastDigit.equals("4")||lastDigit.equals("9")){
                thecommenttextview.setBackgroundResource(R.drawable.recieverstextdrawble);
            }

            return gridView;


        }
    }

    /**
     * Loads up to the last 100 approved comments for the current question, ordered by key. It
     * builds a name label with a relative age for each one and fills the three lists in matching
     * order.
     */
    public void fetchpostfortheadditionalcomments(){
        // New list objects are assigned rather than clearing the old ones. The adapter reads the
        // fields, so it picks up the new, empty lists from the next layout pass on.
        THEADDITIONALCOMMENTARRAY = new ArrayList<>();
        THEADDITIONALPICTUREARRAY = new ArrayList<>();
        THEADDITIONALNAMEARRAY = new ArrayList<>();

        myReftwo.child("APPROVED COMMENTS").child(homefragment.thequestionuidpublicstring).orderByKey().limitToLast(100).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Every child takes exactly one of the four date branches below, and branch three
                // adds exactly one label in each case. Each comment therefore adds one entry to
                // each list, which keeps the lists aligned.
                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {

                    //GET THE DATA FROM THE FIREBASE
                    String comment = snapshot.child("COMMENT").getValue().toString();
                    String profilepic = snapshot.child("POSTER PROFILE PIC").getValue().toString();
                    String profilename = snapshot.child("POSTER NAME").getValue().toString();

                    //SETUP THE TIME FRAMES
                    String postingdate = snapshot.child("DATE").getValue().toString();

                    //CURRENTTIME
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                    String currentdate =format.format(date);
                    //GET THE CURRENTYEAR
                    String[] splitdate = currentdate.split("/");
                    // Index 2 of the "MM/dd/yyyy" split is the four-digit year, index 0 is the
                    // month and index 1 is the day. Posting dates are split the same way.
                    String currentyear = splitdate[2];

                    //GET THE CURRENTDAY
                    SimpleDateFormat dddd = new SimpleDateFormat("dd");
                    String currentday = dddd.format(date);
                    //GET THE CURRENTMONTH
                    SimpleDateFormat mm = new SimpleDateFormat("MM");
                    String currentmonth = mm.format(date);

                    //GET THE POSTINGMONTH
                    String[] splitposteddate = postingdate.split("/");
                    String postmonth = splitposteddate[0];

                    //GET THE POSTINGDAY
                    String[] splitpostingday = postingdate.split("/");
                    String postingday = splitpostingday[1];

                    //GET THE POSTING YEAR
                    String[] splitpostingyear = postingdate.split("/");
                    String postingyear = splitpostingyear[2];


                    //START CALCULATING THE TIME
                    if(currentdate.equals(postingdate)){
                        // Same calendar date: the name label gets a fixed same-day suffix.
                        String today = profilename+", ዛሬ የተጻፈ";
                        THEADDITIONALNAMEARRAY.add(today);


                    }else if(!(currentdate.equals(postingdate))&&(currentmonth.equals(postmonth))&&(currentyear.equals(postingyear))){
                        // Same month and year: the age is the difference of the day numbers. For
                        // example, posted 03/05 and viewed 03/08 gives 3, while a difference of 1
                        // gets a separate fixed suffix.
                        int day = Integer.parseInt(currentday) - Integer.parseInt(postingday);

                        if(day==1){
                            String d = profilename+", ትላንትና የተጻፈ";
                            THEADDITIONALNAMEARRAY.add(d);

                        }else {
                            String d1  = ", ከ "+day + " ቀን በፊት የተጻፈ";
                            String d = profilename+d1;
                            THEADDITIONALNAMEARRAY.add(d);

                        }
                    }else if((!currentdate.equals(postingdate))&&(!currentmonth.equals(postmonth))&&(currentyear.equals(postingyear))){

                        // Same year, different month: the age is counted in whole calendar months.
                        // For example, posted in month 3 and viewed in month 7 gives 4.
                        int month = Integer.parseInt(currentmonth) - Integer.parseInt(postmonth);
                        if(month==1){
                            // One month apart: the age is today's day plus the days left in the
                            // posting month. GregorianCalendar months start at 0, hence the -1.
                            // For example, posted 01/28/2018 and viewed 02/03/2018 gives 3 + (31 -
                            // 28) = 6 days.
                            int daysago = Integer.parseInt(currentday) + (new java.util.GregorianCalendar(Integer.parseInt(postingyear), Integer.parseInt(postmonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(postingday));
                            String d1  = ", ከ "+daysago + " ቀን በፊት የተጻፈ";
                            String d = profilename+d1;
                            THEADDITIONALNAMEARRAY.add(d);

                        }
                        if(month!=1){
                            String d1  = ", ከ "+month+ " ወር በፊት የተጻፈ";
                            String d = profilename+d1;
                            THEADDITIONALNAMEARRAY.add(d);

                        }

                    }else if((!currentdate.equals(postingdate))&&(!currentyear.equals(postingyear))){
                        //GET THE POSTING TIME IN DAYS
                        int postingyears = Integer.parseInt(postingyear)-2016;
                        // Different year: both dates become day counts from 2016 using 365-day
                        // years and 30-day months, and the gap is divided by 30. For example,
                        // posted 12/20/2017 gives 20 + 11*30 + 1*365 = 715. Viewed 01/10/2018
                        // gives 10 + 0 + 2*365 = 740. The result is (740 - 715)/30 = 0 months,
                        // since integer division rounds down.
                        int postingyearmonth= postingyears*365;
                        int postingmonth = Integer.parseInt(postmonth);
                        int postingmonth2 = postingmonth-1;
                        int postingmonth3 =postingmonth2*30;
                        int postingmontht =Integer.parseInt(postingday);
                        int theplacedmonth = postingmontht+postingmonth3+postingyearmonth;
                        //NOW THE CURRENT TIME
                        //GET THE CURRENTYEAR
                        int currentyears = Integer.parseInt(currentyear);
                        int currentyears2 = currentyears-2016;
                        int currentyears3= currentyears2*365;

                        int currentmonth2 = Integer.parseInt(currentmonth);
                        int currentmonth3 =(currentmonth2-1)*30;
                        int currentirregularmonth = Integer.parseInt(currentday);
                        int currenttime = currentyears3 + currentmonth3 + currentirregularmonth;

                        int theresult = (currenttime - theplacedmonth)/30;
                        String d1  = ", ከ "+theresult+ " ወር በፊት የተጻፈ";
                        String d = profilename+d1;
                        THEADDITIONALNAMEARRAY.add(d);

                    }


                    // The comment and picture are added after the name, and all three entries come
                    // from the same snapshot, so one index refers to one comment.
                    THEADDITIONALCOMMENTARRAY.add(comment);
                    THEADDITIONALPICTUREARRAY.add(profilepic);
                    // Notifies the adapter and redraws once per comment, inside the loop. The grid
                    // therefore updates as each item is added rather than only once at the end.
                    BaseAdapter commentsAdapter = (BaseAdapter) theadditionalcommentsgridview.getAdapter();
                    commentsAdapter.notifyDataSetChanged();
                    theadditionalcommentsgridview.invalidateViews();
                    // Scrolling to the list size, which is one past the last index, brings the
                    // newest comment (the last key) into view.
                    theadditionalcommentsgridview.smoothScrollToPosition(THEADDITIONALPICTUREARRAY.size());


                }
            }

            // A failed read leaves the lists empty and the grid blank.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Modal notice shown when the trimmed comment is empty. Its only button just closes the
     * dialog.
     */
    public void commentisempty(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(
                "ያልዎትን አስተያየት ወይም ሀሳብ ይጻፉ")
                .setPositiveButton("እሺ",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        })
                        .setTitle(
                                "አስተያየት መስጫው ባዶ ነው");
        builder.create();
        builder.show();
    }

    public void commentreceived(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("የጻፉት አስተያየት ለህዝብ ተላልፏል ");
        // Not cancelable, so the button inside is the only way out, and that button is what
        // re-enables sending. Backing out of the dialog cannot leave the send button disabled.
        builder.setCancelable(false).setPositiveButton("👍",
                new DialogInterface.OnClickListener()

                {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which)

                    {
                        InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                        // Toggles the soft keyboard with SHOW_FORCED. Because it toggles, the
                        // keyboard is hidden if it was showing and shown if it was not.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                        dialog.dismiss();
                        theadditionalcommentedittext.setText("");
                        sendadditioncommentbutton.setEnabled(true);



                    }
                })
                .setTitle(
                        "አስተያየትዎ ተላልፏል");


        builder.create();
        builder.show();
    }
}
