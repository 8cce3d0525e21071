/*
 * Shows the signed-in user's account screen with two tabs: a profile panel with name, picture,
 * share and feedback actions, and a grid of the questions the user has posted under STUFF I ASKED
 * in the Firebase Realtime Database. The grid is backed by parallel lists kept as fields;
 * fetchtheposts fills them up to ten items at a time, newest first, and each new item then sends
 * two more reads, one for its favourite state and one for its vote totals and age label. The grid
 * is redrawn only when no item's date label is still null, and that same moment reopens paging
 * from the scroll listener. Paging walks backward by key through endatstringvalue, isitsecondentry
 * and howmanyinthearray, which the tab button and scroll listener set before each call. The
 * remaining methods build dialogs for renaming, sending feedback and changing the profile picture,
 * checking runtime permissions first for the picture.
 */
package com.melvovia.melvovia;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A platform Fragment rather than a support one, so it is swapped through getFragmentManager(), as
 * the ask-first-question button does. All state lives in instance fields shared by onCreateView's
 * listeners, the grid adapter and fetchtheposts; Firebase delivers ValueEventListener results on
 * the main thread, as it does click events, so these fields are not touched concurrently.
 */
public class accountfragment extends Fragment {

    private Button sendyourfeedback,sharethisapp;
    private Button askfirstquestion;
    private ImageView theimageview,changepicturebutton;
    private GridView accounttabgridview;
    private TextView accountfirstbutton,accountsecondbutton,thenametextview,nothingpostedtextview;
    private RelativeLayout thefirstbuttonlinearlayout;
    /**
     * Last known account name, used to prefill the rename box; it is null until the first account
     * read returns and is set again after a successful rename.
     */
    private  String USERNAME;
    /**
     * theprogressbarinternet is the spinner over the screen: shown at start and each time the
     * second tab is opened, hidden when the connection check returns a child, when the user has no
     * questions, or when a load has filled every date label.
     */
    private ProgressBar theprogressbar, theprogressbarinternet;
    /**
     * Key at which the next page query ends, inclusive. The second tab sets it to the newest key;
     * after each page it becomes the oldest key that page returned, so paging walks backward
     * through the keys.
     */
    String endatstringvalue= "";
    /**
     * Load mode read by fetchtheposts: 0 starts over with fresh lists and puts items at the front,
     * 1 keeps the lists and inserts at howmanyinthearray.
     */
    int isitsecondentry=0;
    /**
     * List size captured by the scroll listener just before an appending load; every item of that
     * load is inserted at this index, behind everything already shown.
     */
    int howmanyinthearray=0;
    /**
     * Paging gate: fetchtheposts sets it to 0 when it starts and a grid refresh sets it back to 1,
     * so the scroll listener starts no new page while a load is still filling its lists.
     */
    int activatethescrolllistner=0;
    /**
     * Root reference of the default database, shared by most reads and writes below; some calls
     * build the same root again through FirebaseDatabase.getInstance().
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myReftwo = database. getReference();
    /**
     * The lists from here through KEYARRAY are parallel: index i of each describes the same
     * question, and the adapter reads all of them at one position, so every insert in
     * fetchtheposts must touch each list at the same index to keep their sizes equal.
     */
    ArrayList<String> QUESTIONSARRAY = new ArrayList<>(); //this stores the question.
    ArrayList<String> FIRSTCHOICEARRAY = new ArrayList<>(); //first choice.
    ArrayList<String> SECONDCHOICEARRAY = new ArrayList<>(); //second choice.
    ArrayList<String> THIRDCHOICEARRAY = new ArrayList<>(); //third choice.
    ArrayList<String> FOURTHCHOICEARRAY = new ArrayList<>(); //fourth choice.
    ArrayList<String> FIFTHCHOICEARRAY = new ArrayList<>(); //fifth choice.
    ArrayList<String> LIVEORNOTARRAY = new ArrayList<>(); //Live or not.
    ArrayList<String> DATEARRAY = new ArrayList<>(); //the date estimatitor.
    ArrayList<String> FIRSTCOUNTARRAY = new ArrayList<>(); //this is the count for first choice.
    ArrayList<String> SECONDCOUNTARRAY = new ArrayList<>(); //this is the count for second choice.
    ArrayList<String> THIRDCOUNTARRAY = new ArrayList<>(); //this is the count for third choice.
    ArrayList<String> FOURTHCOUNTARRAY = new ArrayList<>(); //this is the count for fourth choice.
    ArrayList<String> FIFTHCOUNTARRAY = new ArrayList<>(); //this is the count for fifth choice.
    ArrayList<String> FIRSTPROGRESSVALUE = new ArrayList<>(); //this is the count for first choice percentage progressbar.
    ArrayList<String> SECONDPROGRESSVALUE = new ArrayList<>(); //this is the count for second choice percentage progressbar.
    ArrayList<String> THIRDPROGRESSVALUE = new ArrayList<>(); //this is the count for third choice percentage progressbar.
    ArrayList<String> FOURTHPROGRESSVALUE = new ArrayList<>(); //this is the count for fourth choice percentage progressbar.
    ArrayList<String> FIFTHPROGRESSVALUE = new ArrayList<>(); //this is the count for fifth choice percentage progressbar.
    /**
     * Scratch strings for the five vote labels, written by a vote-total callback just before it
     * copies them into the count lists; they carry nothing from one callback to the next.
     */
    String firstcounttobeadded;
    String secondcounttobeadded;
    String thirdcounttobeadded;
    String fourthcounttobeadded;
    String fifthcounttobeadded;
    /**
     * Holds HIGHLIGHTED or NOTHIGHLIGHTED per question; getView picks the star image from it, and
     * both the star click and the favourite read overwrite it.
     */
    ArrayList<String> FAVORITEICONWATCH = new ArrayList<>(); //the highlighted star.
    /**
     * Each question's KEY value; the asynchronous callbacks use indexOf on this list to find where
     * their question sits now, since later inserts can shift positions after a read was sent.
     */
    ArrayList<String> KEYARRAY = new ArrayList<>(); //array of keys.
    /**
     * Public static, so it outlives this fragment and can be read from any class; it is set to YES
     * just before the picture-changing activity starts.
     */
    public static String openthegallery="";
    /**
     * Storage write, camera and storage read permissions, checked together before the picture
     * dialog opens.
     */
    public static final String[] PERMISSIONS ={ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,};



    public accountfragment() {
        // Required empty public constructor
    }




    /**
     * Builds the account screen: binds views, locks the controls behind a connection check, loads
     * the profile, installs the tab, dialog and paging listeners, and returns the inflated root.
     * Data for the grid is not loaded here; it starts only when the second tab is tapped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView;

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView =inflater.inflate(R.layout.fragment_accountfragment, container, false);

        accounttabgridview =(GridView)rootView.findViewById(R.id.accounttabgridview);
        accountfirstbutton =(TextView)rootView.findViewById(R.id.accountfirstbutton);
        accountsecondbutton = (TextView)rootView.findViewById(R.id.accountsecondbutton);
        thefirstbuttonlinearlayout = (RelativeLayout)rootView.findViewById(R.id.thefirstbuttonlinearlayout);
        thenametextview = (TextView)rootView.findViewById(R.id.thenametextview);
        theimageview = (ImageView)rootView.findViewById(R.id.theimageview);
        changepicturebutton = (ImageView)rootView.findViewById(R.id.changepicturebutton);
        theprogressbar = (ProgressBar)rootView.findViewById(R.id.theprogressbar);

        sharethisapp = (Button)rootView.findViewById(R.id.sharethisapp);

        sendyourfeedback = (Button)rootView.findViewById(R.id.sendyourfeedback);
        nothingpostedtextview = (TextView)rootView.findViewById(R.id.nothingpostedtextview);
        askfirstquestion = (Button)rootView.findViewById(R.id.askfirstquestion);


        nothingpostedtextview.setVisibility(View.GONE);
        askfirstquestion.setVisibility(View.GONE);
        //here we hide the nothingpostedtextview and the askfirstquestion button view and this will only show
        //when we click the second button.

        theprogressbar.setVisibility(View.GONE);

        // The spinner is brought to front so it draws above its sibling views while the screen is
        // locked.
        theprogressbarinternet = (ProgressBar)rootView.findViewById(R.id.theprogressbarinternet);
        theprogressbarinternet.setVisibility(View.VISIBLE);
        theprogressbarinternet.bringToFront();

        //the internet checker lines start here.
        accounttabgridview.setEnabled(false);
        // Disabled here and enabled only by the connection check below; the share button and the
        // name label are left out and work at once.
        accountfirstbutton.setEnabled(false);
        accountsecondbutton.setEnabled(false);
        changepicturebutton.setEnabled(false);
        sendyourfeedback.setEnabled(false);


        // A single read of the INTERNET CHECK node serves as the connectivity test: each child
        // found enables the controls and hides the spinner, so the result is the same with one
        // child or many. If the node is empty or missing, or the read is cancelled, the loop never
        // runs and everything stays disabled with the spinner showing.
        myReftwo.child("INTERNET CHECK").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for(DataSnapshot datas: dataSnapshot.getChildren()){
                    accounttabgridview.setEnabled(true);
                    accountfirstbutton.setEnabled(true);
                    accountsecondbutton.setEnabled(true);
                    changepicturebutton.setEnabled(true);
                    sendyourfeedback.setEnabled(true);
                    theprogressbarinternet.setVisibility(View.GONE);
                    datas.getKey();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) { }
        });




        // Offers a fixed plain-text message through the system share sheet.
        sharethisapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Lali \n" +
                        "\u1325\u12eb\u1244\u12ce\u1295\u1293 \u1210\u1233\u1266\u1295 \u1208\u12a2\u1275\u12ee\u1335\u12eb \u1205\u12dd\u1265 \u12e8\u121a\u12eb\u1240\u122d\u1261\u1260\u1275 \u1363 \u1260\u1325\u12eb\u1244\u12ce\u127d\u1293 \u1210\u1233\u1266\u127d \u120b\u12ed  \u12a0\u1235\u1270\u12eb\u12e8\u1275\u12ce\u1295 \u1260\u1290\u133b\u1290\u1275 \u12e8\u121a\u1230\u1321\u1260\u1275 \u12a0\u1355\u120d\u12ac\u123d\u1295\n " +
                        "\n https://play.google.com/store/apps/details?id=com.melvovia.melvovia");
                shareIntent.setType("text/plain");
                // createChooser shows the app picker every time, with a fixed title, instead of
                // reusing a default target app.
                startActivity(Intent.createChooser(shareIntent, "\u12a0\u1355\u120d\u12ac\u123d\u1291\u1295 \u1208\u120c\u120e\u127d \u12eb\u130b\u1229"));

            }
        });

        // Opens the feedback dialog; the button only responds after the connection check enables
        // it.
        sendyourfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendfeedbackalert();


            }
        });

        // The name label itself is the rename control; the connection check never disables it, so
        // renaming works before the check answers.
        thenametextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeaccountnamealert();

            }
        });

        // Opens the picture dialog, which first checks and requests the storage and camera
        // permissions.
        changepicturebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeprofilepicturealert();
            }
        });


        // The grid keeps this one adapter for its life; later refreshes call invalidateViews on
        // the grid, which rebinds rows through it from whatever lists the fields hold at that
        // time.
        AskedQuestionsGridAdapter gridAdapter = new AskedQuestionsGridAdapter(getActivity()); //a new instance of the custom adapter is made here.
        accounttabgridview.setAdapter(gridAdapter); //we set the adapter object here.
        // Start on the first tab: grid hidden, profile panel visible and in front, first tab drawn
        // as selected.
        accounttabgridview.setVisibility(View.GONE);
        thefirstbuttonlinearlayout.setVisibility(View.VISIBLE);
        thefirstbuttonlinearlayout.bringToFront();

        // Tab selection is shown only by swapping the two background drawables; both tab click
        // handlers repeat this swap.
        accountfirstbutton.setBackground(getResources().getDrawable(R.drawable.selectedtextviewdrawable));
        accountsecondbutton.setBackground(getResources().getDrawable(R.drawable.textviewdrawable));

        //here we fetch account details and post it here.
        String CURRENTUSER = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Reads the whole account node once; getCurrentUser() must not be null here, so the screen
        // expects a signed-in user.
        myReftwo.child("ACCOUNTS").child(CURRENTUSER).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // NAME and PROFILE PIC must both exist under the account, since their values are
                // converted with toString.
                String NAME = dataSnapshot.child("NAME").getValue().toString();
                String IMAGEURL = dataSnapshot.child("PROFILE PIC").getValue().toString();

                // Stored so the rename dialog can prefill the current name.
                USERNAME=NAME;

                thenametextview.setText(NAME);


                // The answer can arrive after the fragment has left its activity; Picasso needs a
                // context, so the image load is skipped then while the name is still set.
                if(getActivity()!=null){
                    Picasso.with(getActivity()).load(IMAGEURL).placeholder(R.drawable.faceicon).into(theimageview);
                }



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });




        // Returns to the profile panel: resets the tab drawables, hides the grid and the
        // empty-state views, and reads the account again so name and picture reflect any change
        // since the screen opened.
        accountfirstbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountfirstbutton.setBackground(getResources().getDrawable(R.drawable.selectedtextviewdrawable));
                accountsecondbutton.setBackground(getResources().getDrawable(R.drawable.textviewdrawable));
                accounttabgridview.setVisibility(View.GONE);
                thefirstbuttonlinearlayout.setVisibility(View.VISIBLE);
                nothingpostedtextview.setVisibility(View.GONE);
                askfirstquestion.setVisibility(View.GONE);

                //here we fetch account details and post it here.
                String CURRENTUSERDD = FirebaseAuth.getInstance().getCurrentUser().getUid();

                myReftwo.child("ACCOUNTS").child(CURRENTUSERDD).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        String NAME = dataSnapshot.child("NAME").getValue().toString();
                        String IMAGEURL = dataSnapshot.child("PROFILE PIC").getValue().toString();


                        thenametextview.setText(NAME);

                        if(getActivity()!=null){
                            Picasso.with(getActivity()).load(IMAGEURL).placeholder(R.drawable.faceicon).into(theimageview);
                        }





                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });




            }
        });

        // Opens the grid tab and starts a fresh load every time it is tapped, discarding any items
        // already paged in.
        accountsecondbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String CURRENTUSERDDD = FirebaseAuth.getInstance().getCurrentUser().getUid();

                // Shown until the load finishes or the emptiness check below finds nothing.
                theprogressbarinternet.setVisibility(View.VISIBLE);
                // limitToLast(1) over key order yields only the newest key, so the loop runs at
                // most once; that key becomes the inclusive end of the first page, so the page
                // begins with the newest question.
                myReftwo.child("STUFF I ASKED").child(CURRENTUSERDDD).orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for(DataSnapshot datas: dataSnapshot.getChildren()){

                            String value = datas.getKey();

                            endatstringvalue = value;

                            // Fresh-load mode: fetchtheposts will replace every list and insert at
                            // the front.
                            isitsecondentry=0;


                            fetchtheposts();
                        }


                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


                // Runs alongside the key read above. With no questions at all the key read's loop
                // never calls fetchtheposts, so this check is what shows the empty-state text and
                // button and hides the spinner.
                FirebaseDatabase.getInstance().getReference().child("STUFF I ASKED").child(CURRENTUSERDDD).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists()) {
                            nothingpostedtextview.setVisibility(View.VISIBLE);
                            askfirstquestion.setVisibility(View.VISIBLE);
                            theprogressbarinternet.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

                // The grid is shown at once, before either read answers.
                accounttabgridview.setVisibility(View.VISIBLE);
                accountsecondbutton.setBackground(getResources().getDrawable(R.drawable.selectedtextviewdrawable));
                accountfirstbutton.setBackground(getResources().getDrawable(R.drawable.textviewdrawable));
                thefirstbuttonlinearlayout.setVisibility(View.GONE);


            }
        });

        // Uid captured once for the scroll listener's queries, so the listener keeps using the
        // user who was signed in when the view was built.
        final String currentudidd =FirebaseAuth.getInstance().getCurrentUser().getUid();

        accounttabgridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

                // Fires when the last visible row reaches the end of the loaded list and at least
                // one item exists. Example: 10 loaded, rows 4 to 9 visible gives 4 + 6 = 10, which
                // meets 10. onScroll is called often, so this may send the probe below many times;
                // the checks inside decide whether a page is actually loaded.
                if((firstVisibleItem+visibleItemCount>=QUESTIONSARRAY.size())&& QUESTIONSARRAY.size()>=1){

                    // Probes the oldest key of all the user's questions with limitToFirst(1).
                    myReftwo.child("STUFF I ASKED").child(currentudidd).orderByKey().limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            for(DataSnapshot datas: dataSnapshot.getChildren()){
                                String value = datas.getKey();

                                // If the oldest key overall is already the paging boundary, every
                                // question has been loaded and nothing more is fetched.
                                if(!value.equals(endatstringvalue)){
                                    // Only when no load is still filling the lists.
                                    if(activatethescrolllistner==1){
                                        // Rechecked against the list size as it is now, since the
                                        // lists may have grown between the scroll and this answer.
                                        if(firstVisibleItem+visibleItemCount>=QUESTIONSARRAY.size()){

                                            Toast.makeText(getActivity(), "Loading...", Toast.LENGTH_SHORT).show();

                                            // Append mode with the insert index fixed at the
                                            // current size, so the older page goes behind the rows
                                            // already shown.
                                            isitsecondentry=1;
                                            howmanyinthearray=QUESTIONSARRAY.size();

                                            fetchtheposts();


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


       // Replaces whatever sits in the host's contentlayout container with the post screen.
       askfirstquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postfragment fragment = new postfragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.contentlayout, fragment);
                fragmentTransaction.commit();
            }
        });


        return rootView;
    }






    /**
     * Binds one row per question from the outer fragment's parallel lists. It reads the fields on
     * every call rather than keeping its own copies, so the new list objects that a fresh load
     * assigns are picked up without a new adapter.
     */
    class AskedQuestionsGridAdapter extends BaseAdapter
    {


        private Context mContext;

        /**
         * The context is used only to get a LayoutInflater for rows.
         */
        public AskedQuestionsGridAdapter(Context c)
        {
            mContext = c;

        }

        @Override
        public int getCount()
        {
            return QUESTIONSARRAY.size() ; //returns total of items in the list.
        }

        @Override
        public Object getItem(int position)
        {
            return QUESTIONSARRAY.get(position); //returns list item at the specified position.
        }

        @Override
        public long getItemId(int position)
        {
            // The row id is its position, so ids shift when a load inserts items ahead of a row.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // If it's not recycled, initialize some attributes
            View grid = convertView;
            // Recycled rows keep the views and visibility of whatever question they showed last,
            // so every field below is set again for this position.
            if (grid == null)
            {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                grid = inflater.inflate(R.layout.accountgridviewmodel, parent, false);
            } else
            {
                grid = convertView;
            }
            Log.d("ababa","INSIDE THE ADAPTERRR: ADAPTERRR");


            final TextView thesecquestionelements = (TextView)grid.findViewById(R.id.thequestiontextview);
            final TextView thefirstchoice = (TextView)grid.findViewById(R.id.firstchoice);
            final TextView thesecondchoice = (TextView)grid.findViewById(R.id.secondchoice);
            final TextView thethirdchoice = (TextView)grid.findViewById(R.id.thirdchoice);
            final TextView thefourthchoice =(TextView)grid.findViewById(R.id.fourthchoice);
            final TextView thefifthchoice =(TextView)grid.findViewById(R.id.fifthchoice);
            final TextView thestatustext =(TextView)grid.findViewById(R.id.statustext);
            final TextView thedateteller =(TextView)grid.findViewById(R.id.dateteller);
            final TextView firstchoicecount =(TextView)grid.findViewById(R.id.firstchoicecount);
            final TextView secondchoicecount =(TextView)grid.findViewById(R.id.secondchoicecount);
            final TextView thirdchoicecount =(TextView)grid.findViewById(R.id.thirdchoicecount);
            final TextView fourthchoicecount =(TextView)grid.findViewById(R.id.fourthchoicecount);
            final TextView fifthchoicecount =(TextView)grid.findViewById(R.id.fifthchoicecount);




            final ImageView favoriteibutton =(ImageView)grid.findViewById(R.id.favoriteibutton);//the star buton

            // FAVORITEICONWATCH holds a place for every listed question; its own read sets the
            // star there.
            if (FAVORITEICONWATCH.get(position).equals("NOTHIGHLIGHTED")){
                favoriteibutton.setImageResource(R.drawable.staricon);
            }
            if (FAVORITEICONWATCH.get(position).equals("HIGHLIGHTED")){
                favoriteibutton.setImageResource(R.drawable.highlightedstaricon);
            }

            // Toggles the favourite for this row's question, both in the database and in
            // FAVORITEICONWATCH.
            favoriteibutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled so a second tap cannot start another toggle while this read is
                    // pending.
                    favoriteibutton.setEnabled(false) ;//this disables the button.
                    final String currentuseruid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // Decides from the stored FAVORITES entry rather than from FAVORITEICONWATCH,
                    // so the toggle follows the database even when the star state read has not
                    // come back yet.
                    FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // An existing entry means the question is already a favourite, so this
                            // tap removes it.
                            if (dataSnapshot.exists()) {

                                // Writing null deletes the entry.
                                myReftwo.child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).setValue(null);
                                // The image is changed here directly as well as in the list, since
                                // this row is on screen now.
                                favoriteibutton.setImageResource(R.drawable.staricon);
                                Toast.makeText(getActivity(), "\u12a8\u121a\u12a8\u1273\u1270\u1209\u1275 \u12cd\u1235\u1325 \u12c8\u1325\u1277\u120d" , Toast.LENGTH_SHORT).show();
                                // Updated so the star stays correct when this row is recycled and
                                // bound again.
                                FAVORITEICONWATCH.set(position, "NOTHIGHLIGHTED");
                                // Re-enabled only after the read answers; both branches do it.
                                favoriteibutton.setEnabled(true) ;/// this enables the button.

                            }//if datasnapshot exists ends here

                            else {
                                // Any stored value marks a favourite; the reads in this class only
                                // test exists(), not the value.
                                myReftwo.child("FAVORITES").child(currentuseruid).child(KEYARRAY.get(position)).setValue("AY");
                                favoriteibutton.setImageResource(R.drawable.highlightedstaricon);
                                Toast.makeText(getActivity(), "\u12e8\u121a\u12a8\u1273\u1270\u1209\u1275 \u12cd\u1235\u1325 \u1270\u1328\u121d\u122f\u120d" , Toast.LENGTH_SHORT).show();
                                FAVORITEICONWATCH.set(position, "HIGHLIGHTED");
                                favoriteibutton.setEnabled(true) ;/// this enables the button.

                            }


                        }//THE ON DATE CHANGE ENDS HERE.

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });



                }
            });

            // Count labels hold null until the vote-total callback fills them.
            firstchoicecount.setText(FIRSTCOUNTARRAY.get(position));
            secondchoicecount.setText(SECONDCOUNTARRAY.get(position));
            thirdchoicecount.setText(THIRDCOUNTARRAY.get(position));
            fourthchoicecount.setText(FOURTHCOUNTARRAY.get(position));
            fifthchoicecount.setText(FIFTHCOUNTARRAY.get(position));

            final ProgressBar firstprogressbar = (ProgressBar)grid.findViewById(R.id.progressbarone);
            final ProgressBar secondprogressbar = (ProgressBar)grid.findViewById(R.id.progressbartwo);
            final ProgressBar thirdprogessbar = (ProgressBar)grid.findViewById(R.id.progressbarthree);
            final ProgressBar fourthprogressbar = (ProgressBar)grid.findViewById(R.id.progressbarfour);
            final ProgressBar fifthprogressbar = (ProgressBar)grid.findViewById(R.id.progressbarfive);


            // Each progress string must parse as an integer; the placeholders and the zero-percent
            // cases use 1, otherwise it is the rounded percentage.
            firstprogressbar.setProgress(Integer.parseInt(FIRSTPROGRESSVALUE.get(position)));
            secondprogressbar.setProgress(Integer.parseInt(SECONDPROGRESSVALUE.get(position)));
            thirdprogessbar.setProgress(Integer.parseInt(THIRDPROGRESSVALUE.get(position)));
            fourthprogressbar.setProgress(Integer.parseInt(FOURTHPROGRESSVALUE.get(position)));
            fifthprogressbar.setProgress(Integer.parseInt(FIFTHPROGRESSVALUE.get(position)));


            final RelativeLayout thethirdchoicelayout = (RelativeLayout)grid.findViewById(R.id.thethirdlinearylayout);
            final RelativeLayout thefourthchoicelayout = (RelativeLayout)grid.findViewById(R.id.thefourthlinearlayout);
            final RelativeLayout thefithchoicelayout = (RelativeLayout)grid.findViewById(R.id.thefifthlinearlayout);

            // Hiding and showing run in both directions because a recycled row may carry hidden
            // layouts from another question. An empty third choice hides choices three to five,
            // then the later checks show again any that are not empty: with the third empty and
            // the fourth set, the fourth layout ends visible.
            if(THIRDCHOICEARRAY.get(position).equals("")){
                thethirdchoicelayout.setVisibility(View.GONE);
                thefourthchoicelayout.setVisibility(View.GONE);
                thefithchoicelayout.setVisibility(View.GONE);
            }
            if(FOURTHCHOICEARRAY.get(position).equals("")){
                thefourthchoicelayout.setVisibility(View.GONE);

            }
            if(FIFTHCHOICEARRAY.get(position).equals("")){

                thefithchoicelayout.setVisibility(View.GONE);
            }


            if(!THIRDCHOICEARRAY.get(position).equals("")){

                thethirdchoicelayout.setVisibility(View.VISIBLE);
            }
            if(!FOURTHCHOICEARRAY.get(position).equals("")){

                 thefourthchoicelayout.setVisibility(View.VISIBLE);
            }
            if(!FIFTHCHOICEARRAY.get(position).equals("")){


                thefithchoicelayout.setVisibility(View.VISIBLE);

            }



            thesecquestionelements.setText( QUESTIONSARRAY.get(position)); //sets the questions.
            thefirstchoice.setText( FIRSTCHOICEARRAY.get(position));
            thesecondchoice.setText(SECONDCHOICEARRAY.get(position));
            thethirdchoice.setText(THIRDCHOICEARRAY.get(position));
            thefourthchoice.setText(FOURTHCHOICEARRAY.get(position));
            thefifthchoice.setText(FIFTHCHOICEARRAY.get(position));
            // The status text gets a leading space before the stored value.
            thestatustext.setText(" " + LIVEORNOTARRAY.get(position));
            // The date label is null until the vote-total callback sets it.
            thedateteller.setText(DATEARRAY.get(position));








            return grid;
        }
    }

    /**
     * Loads one page of up to ten of the current user's questions with keys not above
     * endatstringvalue into the parallel lists, then starts per-question reads for star state and
     * vote totals. Callers must set endatstringvalue, isitsecondentry and, when appending,
     * howmanyinthearray first; the second tab and the scroll listener are the callers.
     */
    public void fetchtheposts(){

        final String currentudid =FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Closes paging until a grid refresh reopens it.
        activatethescrolllistner=0;

        // For a fresh load each list is replaced with a new empty object, not cleared; the adapter
        // picks the new objects up because it reads the fields.
        if(isitsecondentry==0){
            QUESTIONSARRAY = new ArrayList<>(); //this stores the question.
            FIRSTCHOICEARRAY = new ArrayList<>(); //first choice.
            SECONDCHOICEARRAY = new ArrayList<>(); //second choice.
            THIRDCHOICEARRAY = new ArrayList<>(); //third choice.
            FOURTHCHOICEARRAY = new ArrayList<>(); //fourth choice.
            FIFTHCHOICEARRAY = new ArrayList<>(); //fifth choice.
            LIVEORNOTARRAY = new ArrayList<>(); //Live or not.
            DATEARRAY = new ArrayList<>(); //the date estimatitor.
            FIRSTCOUNTARRAY = new ArrayList<>(); //this is the count for first choice.
            SECONDCOUNTARRAY = new ArrayList<>(); //this is the count for second choice.
            THIRDCOUNTARRAY = new ArrayList<>(); //this is the count for third choice.
            FOURTHCOUNTARRAY = new ArrayList<>(); //this is the count for fourth choice.
            FIFTHCOUNTARRAY = new ArrayList<>(); //this is the count for fifth choice.
            FIRSTPROGRESSVALUE = new ArrayList<>(); //this is the count for first choice percentage progressbar.
            SECONDPROGRESSVALUE = new ArrayList<>(); //this is the count for second choice percentage progressbar.
            THIRDPROGRESSVALUE = new ArrayList<>(); //this is the count for third choice percentage progressbar.
            FOURTHPROGRESSVALUE = new ArrayList<>(); //this is the count for fourth choice percentage progressbar.
            FIFTHPROGRESSVALUE = new ArrayList<>(); //this is the count for fifth choice percentage progressbar.
            FAVORITEICONWATCH = new ArrayList<>(); //the highlighted star.
            KEYARRAY = new ArrayList<>(); //array of keys.

        }

        // Key order with endAt and limitToLast(10) gives the ten highest keys not above the
        // boundary, delivered in ascending key order. Example: keys k01 to k25 with the boundary
        // at k25 return k16 to k25.
        myReftwo.child("STUFF I ASKED").child(currentudid).orderByKey().limitToLast(10).endAt(endatstringvalue).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                int numberofentry = 0;
                String CURRENTUSERU = FirebaseAuth.getInstance().getCurrentUser().getUid();

                for(DataSnapshot datas: dataSnapshot.getChildren()){
                    // numberofentry counts every child in the page, including ones skipped as
                    // already listed.
                    numberofentry++;

                    String value = datas.getKey();
                    // The first child is the page's oldest key; it becomes the next boundary.
                    // Because endAt is inclusive, the next page returns it again as its newest
                    // child, and the key check below skips it. Continuing the example, the next
                    // page ends at k16 and returns k07 to k16.
                    if(numberofentry==1){
                        endatstringvalue = value;
                    }


                    // Skips a child already listed. The check compares the child's key with
                    // KEYARRAY, which holds each item's KEY field, so it relies on the two
                    // matching.
                    if(!KEYARRAY.contains(value)){


                        // Each question node must carry all nine fields, since every value is
                        // converted with toString.
                        String question = datas.child("QUESTION").getValue().toString();
                        String firstchoice = datas.child("CHOICEONE").getValue().toString();
                        String secondchoice = datas.child("CHOICETWO").getValue().toString();
                        String thirdchoice = datas.child("CHOICETHREE").getValue().toString();
                        String fourthchoice = datas.child("CHOICEFOUR").getValue().toString();
                        String fifthchoice = datas.child("CHOICEFIVE").getValue().toString();
                        String liveornot = datas.child("LIVEORNOT").getValue().toString();
                        String thedate = datas.child("DATE").getValue().toString();
                        String choicekey = datas.child("KEY").getValue().toString();

                        if(isitsecondentry==0){
                            // Children arrive oldest first, so inserting each at 0 leaves the
                            // newest on top: keys a, b, c give [a], then [b, a], then [c, b, a].
                            QUESTIONSARRAY.add(0,question);
                            FIRSTCHOICEARRAY.add(0,firstchoice);
                            SECONDCHOICEARRAY.add(0,secondchoice);
                            THIRDCHOICEARRAY.add(0,thirdchoice);
                            FOURTHCHOICEARRAY.add(0,fourthchoice);
                            FIFTHCHOICEARRAY.add(0,fifthchoice);
                            LIVEORNOTARRAY.add(0,liveornot);
                            KEYARRAY.add(0,choicekey);
                            FAVORITEICONWATCH.add(0,"NOTHIGHLIGHTED");
                            // Placeholders until the callbacks answer: null counts and dates,
                            // progress 1, star off. A null date keeps the grid from refreshing.
                            FIRSTCOUNTARRAY.add(0,null);
                            SECONDCOUNTARRAY.add(0,null);
                            THIRDCOUNTARRAY.add(0,null);
                            FOURTHCOUNTARRAY.add(0,null);
                            FIFTHCOUNTARRAY.add(0,null);
                            FIRSTPROGRESSVALUE.add(0,"1");
                            SECONDPROGRESSVALUE.add(0,"1");
                            THIRDPROGRESSVALUE.add(0,"1");
                            FOURTHPROGRESSVALUE.add(0,"1");
                            FIFTHPROGRESSVALUE.add(0,"1");
                            DATEARRAY.add(0,null);
                        }

                        if(isitsecondentry==1){
                            // Every item of an appending page goes to the same index, so within
                            // the page the order reverses to newest first behind the old rows: [c,
                            // b, a] with size 3 and page x, y gives [c, b, a, x], then [c, b, a,
                            // y, x].
                            QUESTIONSARRAY.add(howmanyinthearray,question);
                            FIRSTCHOICEARRAY.add(howmanyinthearray,firstchoice);
                            SECONDCHOICEARRAY.add(howmanyinthearray,secondchoice);
                            THIRDCHOICEARRAY.add(howmanyinthearray,thirdchoice);
                            FOURTHCHOICEARRAY.add(howmanyinthearray,fourthchoice);
                            FIFTHCHOICEARRAY.add(howmanyinthearray,fifthchoice);
                            LIVEORNOTARRAY.add(howmanyinthearray,liveornot);
                            KEYARRAY.add(howmanyinthearray,choicekey);
                            FAVORITEICONWATCH.add(howmanyinthearray,"NOTHIGHLIGHTED");
                            FIRSTCOUNTARRAY.add(howmanyinthearray,null);
                            SECONDCOUNTARRAY.add(howmanyinthearray,null);
                            THIRDCOUNTARRAY.add(howmanyinthearray,null);
                            FOURTHCOUNTARRAY.add(howmanyinthearray,null);
                            FIFTHCOUNTARRAY.add(howmanyinthearray,null);
                            FIRSTPROGRESSVALUE.add(howmanyinthearray,"1");
                            SECONDPROGRESSVALUE.add(howmanyinthearray,"1");
                            THIRDPROGRESSVALUE.add(howmanyinthearray,"1");
                            FOURTHPROGRESSVALUE.add(howmanyinthearray,"1");
                            FIFTHPROGRESSVALUE.add(howmanyinthearray,"1");
                            DATEARRAY.add(howmanyinthearray,null);
                        }



                        // Star state arrives in its own callback, which sets it at the
                        // question's place in the lists above.
                        FirebaseDatabase.getInstance().getReference().child("FAVORITES").child(CURRENTUSERU).child(choicekey).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // A load begun since then has its own lists; this answer is not
                                // for them.
                                if(!KEYARRAY.contains(choicekey)){
                                    return;
                                }
                                // Only the list entry changes; this callback triggers no redraw,
                                // so the star shows at the next bind of the row.
                                if (dataSnapshot.exists()) {
                                    FAVORITEICONWATCH.set(KEYARRAY.indexOf(choicekey), "HIGHLIGHTED");



                                }else{
                                    FAVORITEICONWATCH.set(KEYARRAY.indexOf(choicekey), "NOTHIGHLIGHTED");


                                }



                            }//THE ON DATE CHANGE ENDS HERE.

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                        // Vote totals for the question; this callback sets the counts, progress
                        // values and the date label at the question's place, whose date stays
                        // null until it returns.
                        FirebaseDatabase.getInstance().getReference().child("APPROVED").child(choicekey).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // A load begun since then has its own lists; this answer is not
                                // for them.
                                if(!KEYARRAY.contains(choicekey)){
                                    return;
                                }
                                // With no APPROVED node the question is shown as having no votes,
                                // in the else branch further down; otherwise the stored totals are
                                // used.
                                if (dataSnapshot.exists()) {
                                    // All six count fields must exist and hold decimal numbers,
                                    // since they are converted with toString and then parsed by
                                    // BigDecimal.
                                    String firstcount =  dataSnapshot.child("FIRSTCOUNT").getValue().toString();
                                    String secondcount =  dataSnapshot.child("SECONDCOUNT").getValue().toString();
                                    String thirdcount =  dataSnapshot.child("THIRDCOUNT").getValue().toString();
                                    String fourthcount =  dataSnapshot.child("FOURTHCOUNT").getValue().toString();
                                    String fithcount =  dataSnapshot.child("FIFTHCOUNT").getValue().toString();
                                    String totalcount  =  dataSnapshot.child("TOTALCOUNT").getValue().toString();

                                    BigDecimal firstcountbd = new BigDecimal(firstcount);
                                    BigDecimal secondcountbd = new BigDecimal(secondcount);
                                    BigDecimal thirdcountbd = new BigDecimal(thirdcount);
                                    BigDecimal fourthcountbd = new BigDecimal(fourthcount);
                                    BigDecimal fithcountbd = new BigDecimal(fithcount);
                                    BigDecimal totalcounttbd = new BigDecimal(totalcount);
                                    BigDecimal onehundred = new BigDecimal(100);

                                    // A total of 0 is handled apart because BigDecimal.divide
                                    // throws ArithmeticException on a zero divisor.
                                    if(totalcount.equals("0")){

                                        // Each label is the count, a line break and the percentage
                                        // in brackets; this branch shows 0 with 0%.
                                        firstcounttobeadded = "0"+"\n"+ " (0%)";
                                        secondcounttobeadded = "0"+"\n"+ " (0%)";
                                        thirdcounttobeadded = "0"+"\n"+ " (0%)";
                                        fourthcounttobeadded = "0"+"\n"+ " (0%)";
                                        fifthcounttobeadded = "0"+"\n"+ " (0%)";

                                        // The index is looked up by key at this moment, because
                                        // inserts from other pages may have moved the question
                                        // since its read was sent.
                                        FIRSTCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), firstcounttobeadded);
                                        SECONDCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), secondcounttobeadded);
                                        THIRDCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), thirdcounttobeadded);
                                        FOURTHCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), fourthcounttobeadded);
                                        FIFTHCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), fifthcounttobeadded);
                                        // Progress 1 rather than 0 for every bar, the same value
                                        // the placeholders use.
                                        FIRSTPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        SECONDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        THIRDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        FOURTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        FIFTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");



                                        //here the date estimation thingy is going to b done.

                                        Date c = new Date();
                                        // Today's date in the same MM/dd/yyyy form the stored DATE
                                        // uses, in the device's default time zone; the day, month
                                        // and year are kept as text for comparison with the stored
                                        // parts.
                                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                                        String formattedDate = df.format(c);
                                        String var = formattedDate;
                                        String[] separated = var.split("/");
                                        String formattedyear = separated[2];

                                        SimpleDateFormat df2 = new SimpleDateFormat("dd");
                                        String formattedDate2 = df2.format(c);
                                        String straightday = formattedDate2;

                                        SimpleDateFormat df3 = new SimpleDateFormat("MM");
                                        String formattedDate3 = df3.format(c);
                                        String formattedmonth = formattedDate3;

                                        //this is the code for the date which have been saved.

                                        String databasedate = thedate;

                                        // The stored DATE must split into month, day and year on
                                        // slashes, with two-digit month and day, so the string
                                        // comparisons against today's fields can match.
                                        String databasemonth = databasedate.split("/")[0];
                                        String databaseday = databasedate.split("/")[1];
                                        String databaseyear = databasedate.split("/")[2];

                                        // Same day: a fixed label without a number.
                                        if (formattedDate.equals(databasedate)) {
                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12db\u122c \u12e8\u1270\u1320\u12e8\u1240");



                                        } else if (formattedDate.equals(databasedate) != true && formattedmonth.equals(databasemonth) && formattedyear.equals(databaseyear)) {

                                            String onefinal = straightday;
                                            String twofinal = databaseday;

                                            // Same month and year: the day difference. Example:
                                            // today the 17th, posted the 12th gives 5 for the
                                            // numbered label.
                                            int Difference = Integer.parseInt(onefinal) - Integer.parseInt(twofinal);

                                            // A difference of exactly 1 gets its own fixed label
                                            // instead of a number.
                                            if(Difference==1){
                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u1275\u120b\u1295\u1275\u1293 \u12e8\u1270\u1320\u12e8\u1240");




                                            }else {

                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+Difference+" \u1240\u1295 \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");




                                            }









                                        }


                                        else if (formattedDate.equals(databasedate) != true && formattedmonth.equals(databasemonth) != true && formattedyear.equals(databaseyear)) {

                                            String onefinal = formattedmonth;
                                            String twofinal = databasemonth;

                                            // Same year, different month: the month difference
                                            // decides the label. Example: today in 07, posted in
                                            // 03 gives 4 for the month label.
                                            int difference = Integer.parseInt(onefinal) - Integer.parseInt(twofinal);
                                            if(difference==1){
                                                // Days left in the month it was posted, plus today.
                                                // Example: today 05/03, posted on 04/28 gives 3 +
                                                // (30 - 28) = 5.
                                                int totaldays = Integer.parseInt(straightday) + (new java.util.GregorianCalendar(Integer.parseInt(databaseyear), Integer.parseInt(databasemonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(databaseday));

                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+totaldays+" \u1240\u1295 \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");
                                            }


                                            if(difference != 1) {

                                                // Any other month gap shows the month count.
                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+difference+" \u12c8\u122d \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");


                                            }


                                        } else if (formattedDate.equals(databasedate) != true && formattedyear.equals(databaseyear) != true) {

                                            // Different year: both dates become rough day numbers
                                            // and the gap is shown in whole months.
                                            String onefinalsum = formattedmonth;
                                            String twofinalsum = databasemonth;
                                            String onefinaldaysum = straightday;
                                            String twofinaldaysum = databaseday;
                                            String onefinalyearsum = formattedyear;
                                            String twofinalyearsum = databaseyear;

                                            // approximate day counts since 2016 (365-day years, 30-day months)
                                            int onefinaldaysdigit = ((Integer.parseInt(twofinalyearsum)-2016)*365)+(Integer.parseInt(twofinalsum)-1)*30+Integer.parseInt(twofinaldaysum);
                                            int twofinaldaysdigit = ((Integer.parseInt(onefinalyearsum)-2016)*365)+(Integer.parseInt(onefinalsum)-1)*30+Integer.parseInt(onefinaldaysum);

                                            int totaldaydiff = (twofinaldaysdigit - onefinaldaysdigit);
                                            // Integer division gives whole months. Example: posted
                                            // 06/15/2017, today 02/15/2018: 365 + 150 + 15 = 530
                                            // and 730 + 30 + 15 = 775, a gap of 245 days, so 8
                                            // months.
                                            int finaldifference = totaldaydiff / 30;

                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+finaldifference+" \u12c8\u122d \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");
                                        }


                                        // The grid refreshes only once every listed question has
                                        // its counts, progress and date; FAVORITEICONWATCH is not
                                        // part of this check.
                                        if(!DATEARRAY.contains(null)){

                                            AskedQuestionsGridAdapter gridAdapter = new AskedQuestionsGridAdapter(getActivity()); //a new instance of the custom adapter is made here.
                                            gridAdapter.notifyDataSetInvalidated();
                                            // invalidateViews rebinds the visible rows through the
                                            // grid's adapter, which reads the lists as they are
                                            // now.
                                            accounttabgridview.invalidateViews();
                                            // Paging opens again only after this refresh.
                                            activatethescrolllistner=1;
                                            theprogressbarinternet.setVisibility(View.GONE);

                                        }




                                    }

                                    // Nonzero total: each count becomes a percentage of it.
                                    if(totalcount.equals("0") != true){




                                        Log.d("rere","not"+firstcount);

                                        // Percent is count times 100 over the total, rounded half
                                        // up to a whole number: 1 of 3 gives 33.33, shown as 33; 2
                                        // of 3 gives 66.67, shown as 67.
                                        BigDecimal firstpercent = firstcountbd.multiply(onehundred).divide(totalcounttbd,0,RoundingMode.HALF_UP);
                                        BigDecimal secondpercent = secondcountbd.multiply(onehundred).divide(totalcounttbd,0,RoundingMode.HALF_UP);
                                        BigDecimal thirdpercent = thirdcountbd.multiply(onehundred).divide(totalcounttbd,0,RoundingMode.HALF_UP);
                                        BigDecimal fourthpercent = fourthcountbd.multiply(onehundred).divide(totalcounttbd,0,RoundingMode.HALF_UP);
                                        BigDecimal fifthpercent = fithcountbd.multiply(onehundred).divide(totalcounttbd,0,RoundingMode.HALF_UP);

                                        // This label format has no space before the bracket,
                                        // unlike the zero branches.
                                        firstcounttobeadded = firstcount+"\n"+"("+firstpercent+"%)";
                                        secondcounttobeadded = secondcount+"\n"+"("+secondpercent+"%)";
                                        thirdcounttobeadded = thirdcount+"\n"+"("+thirdpercent+"%)";
                                        fourthcounttobeadded = fourthcount+"\n"+"("+fourthpercent+"%)";
                                        fifthcounttobeadded = fithcount+"\n"+"("+fifthpercent+"%)";


                                        // Count labels are placed by key index, as in the
                                        // zero-total branch.
                                        FIRSTCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), firstcounttobeadded);
                                        SECONDCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), secondcounttobeadded);
                                        THIRDCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), thirdcounttobeadded);
                                        FOURTHCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), fourthcounttobeadded);
                                        FIFTHCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), fifthcounttobeadded);

                                        // A 0% bar is given progress 1 instead of 0, the same
                                        // value the placeholders use.
                                        if(firstpercent.toString().equals("0")){


                                            FIRSTPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        }

                                        if(secondpercent.toString().equals("0")){

                                            SECONDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        }

                                        if(thirdpercent.toString().equals("0")){

                                            THIRDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        }

                                        if(fourthpercent.toString().equals("0")){

                                            FOURTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        }

                                        if(fifthpercent.toString().equals("0")){

                                            FIFTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                        }


                                        // Any other percentage is stored as its text for the bar.
                                        if(firstpercent.toString().equals("0")!= true){


                                            FIRSTPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), firstpercent.toString());
                                        }

                                        if(secondpercent.toString().equals("0")!= true){

                                            SECONDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), secondpercent.toString());
                                        }

                                        if(thirdpercent.toString().equals("0")!= true){

                                            THIRDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), thirdpercent.toString());
                                        }

                                        if(fourthpercent.toString().equals("0")!= true){

                                            FOURTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), fourthpercent.toString());
                                        }

                                        if(fifthpercent.toString().equals("0")!= true){

                                            FIFTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), fifthpercent.toString());
                                        }




                                        // Same date labelling as in the zero-total branch, here
                                        // for questions with votes.
                                        Date c = new Date();
                                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                                        String formattedDate = df.format(c);
                                        String var = formattedDate;
                                        String[] separated = var.split("/");
                                        String formattedyear = separated[2];

                                        SimpleDateFormat df2 = new SimpleDateFormat("dd");
                                        String formattedDate2 = df2.format(c);
                                        String straightday = formattedDate2;

                                        SimpleDateFormat df3 = new SimpleDateFormat("MM");
                                        String formattedDate3 = df3.format(c);
                                        String formattedmonth = formattedDate3;

                                        //this is the code for the date which have been saved.

                                        String databasedate = thedate;

                                        String databasemonth = databasedate.split("/")[0];
                                        String databaseday = databasedate.split("/")[1];
                                        String databaseyear = databasedate.split("/")[2];

                                        if (formattedDate.equals(databasedate)) {
                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12db\u122c \u12e8\u1270\u1320\u12e8\u1240");



                                        } else if (formattedDate.equals(databasedate) != true && formattedmonth.equals(databasemonth) && formattedyear.equals(databaseyear)) {

                                            String onefinal = straightday;
                                            String twofinal = databaseday;

                                            int Difference = Integer.parseInt(onefinal) - Integer.parseInt(twofinal);

                                            if(Difference==1){
                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u1275\u120b\u1295\u1275\u1293 \u12e8\u1270\u1320\u12e8\u1240");




                                            }else {

                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+Difference+" \u1240\u1295 \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");




                                            }









                                        }


                                        else if (formattedDate.equals(databasedate) != true && formattedmonth.equals(databasemonth) != true && formattedyear.equals(databaseyear)) {

                                            String onefinal = formattedmonth;
                                            String twofinal = databasemonth;

                                            int difference = Integer.parseInt(onefinal) - Integer.parseInt(twofinal);
                                            if(difference==1){
                                                // Days from the posting date to the end of its month
                                                // plus today's day; GregorianCalendar counts months
                                                // from 0, hence the minus one on the stored month.
                                                int totaldays = Integer.parseInt(straightday) + (new java.util.GregorianCalendar(Integer.parseInt(databaseyear), Integer.parseInt(databasemonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(databaseday));

                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+totaldays+" \u1240\u1295 \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");
                                            }


                                            if(difference != 1) {

                                                DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+difference+" \u12c8\u122d \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");


                                            }


                                        } else if (formattedDate.equals(databasedate) != true && formattedyear.equals(databaseyear) != true) {

                                            String onefinalsum = formattedmonth;
                                            String twofinalsum = databasemonth;
                                            String onefinaldaysum = straightday;
                                            String twofinaldaysum = databaseday;
                                            String onefinalyearsum = formattedyear;
                                            String twofinalyearsum = databaseyear;

                                            // approximate day counts since 2016 (365-day years, 30-day months)
                                            int onefinaldaysdigit = ((Integer.parseInt(twofinalyearsum)-2016)*365)+(Integer.parseInt(twofinalsum)-1)*30+Integer.parseInt(twofinaldaysum);
                                            int twofinaldaysdigit = ((Integer.parseInt(onefinalyearsum)-2016)*365)+(Integer.parseInt(onefinalsum)-1)*30+Integer.parseInt(onefinaldaysum);

                                            int totaldaydiff = (twofinaldaysdigit - onefinaldaysdigit);
                                            // A gap under 30 days across a year boundary gives 0
                                            // months: posted 12/20/2017, today 01/10/2018 gives
                                            // 715 and 740, so 25 days and 0.
                                            int finaldifference = totaldaydiff / 30;

                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+finaldifference+" \u12c8\u122d \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");
                                        }



                                        // Same refresh condition as above: redraw only once no
                                        // date label is null.
                                        if(!DATEARRAY.contains(null)){

                                            AskedQuestionsGridAdapter gridAdapter = new AskedQuestionsGridAdapter(getActivity()); //a new instance of the custom adapter is made here.
                                            gridAdapter.notifyDataSetInvalidated();
                                            accounttabgridview.invalidateViews();
                                            activatethescrolllistner=1;
                                            theprogressbarinternet.setVisibility(View.GONE);

                                        }




                                    }







                                } else {


                                    // No APPROVED node: every choice shows 0 votes and 0%, with
                                    // all bars at 1.
                                    firstcounttobeadded = "0"+"\n"+ " (0%)";
                                    secondcounttobeadded = "0"+"\n"+ " (0%)";
                                    thirdcounttobeadded = "0"+"\n"+ " (0%)";
                                    fourthcounttobeadded = "0"+"\n"+ " (0%)";
                                    fifthcounttobeadded = "0"+"\n"+ " (0%)";


                                    FIRSTCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), firstcounttobeadded);
                                    SECONDCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), secondcounttobeadded);
                                    THIRDCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), thirdcounttobeadded);
                                    FOURTHCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), fourthcounttobeadded);
                                    FIFTHCOUNTARRAY.set(KEYARRAY.indexOf(choicekey), fifthcounttobeadded);
                                    FIRSTPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                    SECONDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                    THIRDPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                    FOURTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");
                                    FIFTHPROGRESSVALUE.set(KEYARRAY.indexOf(choicekey), "1");



                                    //here the date estimation thingy is going to b done.

                                    Date c = new Date();
                                    // Same date labelling once more, for questions without a
                                    // totals node.
                                    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                                    String formattedDate = df.format(c);
                                    String var = formattedDate;
                                    String[] separated = var.split("/");
                                    String formattedyear = separated[2];

                                    SimpleDateFormat df2 = new SimpleDateFormat("dd");
                                    String formattedDate2 = df2.format(c);
                                    String straightday = formattedDate2;

                                    SimpleDateFormat df3 = new SimpleDateFormat("MM");
                                    String formattedDate3 = df3.format(c);
                                    String formattedmonth = formattedDate3;

                                    //this is the code for the date which have been saved.

                                    String databasedate = thedate;

                                    String databasemonth = databasedate.split("/")[0];
                                    String databaseday = databasedate.split("/")[1];
                                    String databaseyear = databasedate.split("/")[2];

                                    if (formattedDate.equals(databasedate)) {
                                        DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12db\u122c \u12e8\u1270\u1320\u12e8\u1240");



                                    } else if (formattedDate.equals(databasedate) != true && formattedmonth.equals(databasemonth) && formattedyear.equals(databaseyear)) {

                                        String onefinal = straightday;
                                        String twofinal = databaseday;

                                        int Difference = Integer.parseInt(onefinal) - Integer.parseInt(twofinal);

                                        if(Difference==1){
                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u1275\u120b\u1295\u1275\u1293 \u12e8\u1270\u1320\u12e8\u1240");




                                        }else {

                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+Difference+" \u1240\u1295 \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");




                                        }









                                    }


                                    else if (formattedDate.equals(databasedate) != true && formattedmonth.equals(databasemonth) != true && formattedyear.equals(databaseyear)) {

                                        String onefinal = formattedmonth;
                                        String twofinal = databasemonth;

                                        int difference = Integer.parseInt(onefinal) - Integer.parseInt(twofinal);
                                        if(difference==1){
                                            // Month lengths come from the calendar, so February
                                            // gives 28 or 29 days: posted 02/27 in a leap year,
                                            // today 03/02 gives 2 + (29 - 27) = 4.
                                            int totaldays = Integer.parseInt(straightday) + (new java.util.GregorianCalendar(Integer.parseInt(databaseyear), Integer.parseInt(databasemonth) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - Integer.parseInt(databaseday));

                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+totaldays+" \u1240\u1295 \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");
                                        }


                                        if(difference != 1) {

                                            DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+difference+" \u12c8\u122d \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");


                                        }


                                    } else if (formattedDate.equals(databasedate) != true && formattedyear.equals(databaseyear) != true) {

                                        String onefinalsum = formattedmonth;
                                         String twofinalsum = databasemonth;
                                        String onefinaldaysum = straightday;
                                        String twofinaldaysum = databaseday;
                                        String onefinalyearsum = formattedyear;
                                        String twofinalyearsum = databaseyear;

                                        // approximate day counts since 2016 (365-day years, 30-day months)
                                            int onefinaldaysdigit = ((Integer.parseInt(twofinalyearsum)-2016)*365)+(Integer.parseInt(twofinalsum)-1)*30+Integer.parseInt(twofinaldaysum);
                                        int twofinaldaysdigit = ((Integer.parseInt(onefinalyearsum)-2016)*365)+(Integer.parseInt(onefinalsum)-1)*30+Integer.parseInt(onefinaldaysum);

                                        // The 2016 base cancels out in this subtraction; only the
                                        // differences in year, month and day count.
                                        int totaldaydiff = (twofinaldaysdigit - onefinaldaysdigit);
                                        int finaldifference = totaldaydiff / 30;

                                        DATEARRAY.set(KEYARRAY.indexOf(choicekey), "\u12a8 "+finaldifference+" \u12c8\u122d \u1260\u134a\u1275 \u12e8\u1270\u1320\u12e8\u1240");
                                    }



                                    // Redraw check for this branch too, so a page whose questions
                                    // have no totals still finishes loading.
                                    if(!DATEARRAY.contains(null)){

                                        AskedQuestionsGridAdapter gridAdapter = new AskedQuestionsGridAdapter(getActivity()); //a new instance of the custom adapter is made here.
                                        gridAdapter.notifyDataSetInvalidated();
                                        accounttabgridview.invalidateViews();
                                        activatethescrolllistner=1;
                                        theprogressbarinternet.setVisibility(View.GONE);

                                    }



                                }

                            }//THE ONDATE CHANGE ENDS HERE.

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                    }

                }






            }

            // On a cancelled page read nothing changes: the spinner stays and paging remains
            // closed.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });




    }

    /**
     * Asks for any missing permission, then at once shows the picture dialog without waiting for
     * the user's answer to the request.
     */
    public void changeprofilepicturealert(){

        // Requests all three permissions when any one of them is missing.
        if (!checkPermissionsArray(PERMISSIONS)) {
            verifyPermissions(PERMISSIONS);
        }


        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("\u12e8\u12a0\u12ab\u12cd\u1295\u1275 \u134e\u1276 \u1208\u1218\u1240\u12e8\u122d \u12a8\u1235\u120d\u12ae \u12cd\u1235\u1325 \u134e\u1276 \u12ed\u121d\u1228\u1321")
                .setNegativeButton("\u12a5\u123a", new DialogInterface.OnClickListener() {
                    // The confirming action sits on the negative button; it starts the
                    // picture-changing activity.
                    public void onClick(DialogInterface dialog, int id) {

                        // Set before the activity starts, so the flag already reads YES when it
                        // runs.
                        openthegallery="YES";

                        Intent i = new Intent(getActivity(), changeprofilepic.class);
                        startActivity(i);




                    }
                })

                .setNeutralButton("\u12ed\u1245\u122d", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The neutral button only closes the dialog.
                        dialog.dismiss();
                    }
                })
                .setTitle("")
                .create();
        builder.show();

    }

    public void verifyPermissions(String[] permissions) {

        // Request code 1; since the activity is passed, the result goes to the host activity's
        // onRequestPermissionsResult, not to this fragment.
        ActivityCompat.requestPermissions(
                getActivity(),
                permissions,
                1
        );
    }


    public boolean checkPermissionsArray(String[] permissions) {
        // Returns false at the first permission not granted; an empty array returns true.
        for (int i = 0; i < permissions.length; i++) {
            String check = permissions[i];
            if (!checkPermissions(check)) {
                return false;
            }
        }
        return true;
    }


    public boolean checkPermissions(String permission) {

        // getActivity() must be non-null, so this is only valid while the fragment is attached.
        int permissionRequest = ActivityCompat.checkSelfPermission(getActivity(), permission);

        // Anything other than PERMISSION_GRANTED counts as missing.
        if (permissionRequest != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Rename dialog prefilled with the current name.
     */
    public void changeaccountnamealert(){


        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("\u12e8\u12a0\u12ab\u12cd\u1295\u1275 \u1235\u121d \u1218\u1240\u12e8\u122a\u12eb");
        final EditText input = new EditText(getActivity());
        // setHeight is in pixels.
        input.setHeight(100);
        // Prefilled with the last known name; until the account read returns, this is null.
        input.setText(USERNAME);
        input.setHint("\u12e8\u12a0\u12ab\u12cd\u1295\u1275 \u1235\u121d \u1218\u133b\u134a\u12eb");
        input.setBackgroundResource(R.drawable.commentboxdrawable);
        input.setPadding(20, 20, 20, 20);
        input.setGravity(Gravity.NO_GRAVITY);
        // Single-line input, so Enter does not add a line break.
        input.setSingleLine();
        builder.setView(input);
        builder.setPositiveButton("\u1328\u122d\u123b\u1208\u1201", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String goodtosubmit=input.getText().toString();
                // Only the exact empty string counts as empty; spaces alone pass on to the next
                // check.
                if(goodtosubmit.equals("")){
                    nameisempty();
                }

                else if(!goodtosubmit.equals("")){

                    // "admin" is refused in any casing.
                    if(goodtosubmit.equalsIgnoreCase("admin")){
                        chooseadifferename();
                    }

                    else{
                        // The name is written, and the label, USERNAME and confirmation are
                        // updated at once, without waiting for the write to complete.
                        String CURRENTUSER = FirebaseAuth.getInstance().getCurrentUser().getUid();
                        myReftwo.child("ACCOUNTS").child(CURRENTUSER).child("NAME").setValue(goodtosubmit);
                        thenametextview.setText(goodtosubmit);
                        USERNAME=goodtosubmit;
                        namechanged();

                    }
                }
            }
        });
        builder.setNegativeButton("\u12ed\u1245\u122d", new DialogInterface.OnClickListener() {
            // Cancel only closes the dialog.
            public void onClick(DialogInterface dialog, int whichButton) {}
        }); builder.show();


    }


    public void sendfeedbackalert(){


        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("\u1325\u12eb\u1244\u12ce\u1295 \u12c8\u12ed\u121d \u12a0\u1235\u1270\u12eb\u12e8\u1275\u12ce\u1295 \u12ed\u120b\u12a9\u120d\u1295");
        final EditText input = new EditText(getActivity());
        // A tall box in pixels; unlike the rename box it is not single-line, so long messages can
        // wrap.
        input.setHeight(500);
        input.setHint("\u1208\u1325\u12eb\u1244\u12ce \u12c8\u12ed\u121d \u12a0\u1235\u1270\u12eb\u12e8\u1275\u12ce \u1218\u120d\u1235 \u1208\u1218\u1235\u1320\u1275 \u12a5\u1295\u12f5\u1295\u127d\u120d \u1363 \u12e8 \u12a2\u121c\u120d \u12a0\u12f5\u122b\u123b\u12ce\u1295 \u12a0\u1265\u1228\u12cd \u12eb\u12ab\u1271");
        input.setBackgroundResource(R.drawable.commentboxdrawable);
        input.setPadding(20, 20, 20, 20);
        input.setGravity(Gravity.NO_GRAVITY);
        builder.setView(input);
        builder.setPositiveButton("\u1328\u122d\u123b\u1208\u1201", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String messagetobesent = input.getText().toString();

                if(messagetobesent.equals("")){

                    // An empty message shows a notice whose OK reopens this dialog.
                    missingdetais();

                }

                else{
                    String currentuseruid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                    // The send date is today's date as MM/dd/yyyy.
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                    String formattedDate = df.format(c);

                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("MESSAGE DATE", formattedDate);
                    hashMap.put("MESSAGE SENDER UID", currentuseruid);
                    hashMap.put("MESSAGE", messagetobesent);

                    // push() creates a new child with a unique, time-ordered key, so messages
                    // never overwrite each other.
                    myReftwo.child("FEEDBACK").push().setValue(hashMap);
                   // Shown right after the write is issued, not on its completion.
                   messagesent();



                }




            }
        });
        builder.setNegativeButton("\u12ed\u1245\u122d", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {}
        }); builder.show();


    }

    /**
     * Plain confirmation; OK only closes it.
     */
    public void messagesent(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("\u1218\u120d\u12a5\u12ad\u1276 \u12f0\u122d\u1236\u1293\u120d \u1363 \u12a5\u1293\u1218\u1230\u130d\u1293\u1208\u1295")
                .setPositiveButton("\u12a5\u123a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                              dialog.dismiss();

                    }
                })
                .setTitle("")
                .create();
        builder.show();

    }

    /**
     * Not cancelable, so the user must press OK, which reopens an empty feedback dialog.
     */
    public void missingdetais(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("\u1325\u12eb\u1244\u12ce\u1295 \u12c8\u12ed\u121d \u12a0\u1235\u1270\u12eb\u12e8\u1275\u12ce\u1295 \u12ed\u133b\u1349")
                .setPositiveButton("\u12a5\u123a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                sendfeedbackalert();

                    }
                })
                .setTitle("")
                .setCancelable(false)
                .create();
        builder.show();

    }

    /**
     * Not cancelable; OK reopens the rename dialog, prefilled from USERNAME.
     */
    public void nameisempty(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("\u12e8\u12a0\u12ab\u12cd\u1295\u1275 \u1235\u121d \u12ed\u1333\u1349")
                .setPositiveButton("\u12a5\u123a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        changeaccountnamealert();

                    }
                })
                .setTitle("")
                .setCancelable(false)
                .create();
        builder.show();

    }

    /**
     * Not cancelable; OK only closes it.
     */
    public void namechanged(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("\u12e8\u12a0\u12ab\u12cd\u1295\u1275 \u1235\u121e \u1270\u1240\u12ed\u122f\u120d")
                .setPositiveButton("\u12a5\u123a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
                .setTitle("")
                .setCancelable(false)
                .create();
        builder.show();

    }

    /**
     * Shown for the refused name; it is cancelable, so dismissing it does not reopen the rename
     * dialog, while OK does.
     */
    public void chooseadifferename(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("\u12e8\u1218\u1228\u1321\u1275 \u1235\u121d \u12a0\u12ed\u1348\u1240\u12f5\u121d\u1363 \u120c\u120b \u1235\u121d \u12ed\u121d\u1228\u1321")
                .setPositiveButton("\u12a5\u123a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        changeaccountnamealert();

                    }
                })
                .setTitle("")
                .create();
        builder.show();

    }



}
