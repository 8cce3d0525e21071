/*
 * Builds the second step of posting a question: it shows the question text held in a static field
 * of postfragment, collects two to four answer choices, validates them and writes the finished
 * question to the Firebase Realtime Database. On creation it looks up the signed-in user's name
 * and profile picture under ACCOUNTS, and only that callback enables the finish button. The
 * add-choice icons reveal the optional third and fourth fields in order. Each field's TextWatcher
 * keeps a live character counter against the 65-character limit. On finish, the cleaned choices
 * are checked, stored as one map under two paths, and a blocking dialog then returns the user to
 * postfragment.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class postfragmenttwo extends Fragment {

    /**
     * Assigned nowhere in this class; the user is read through FirebaseAuth.getInstance() instead.
     */
    private FirebaseAuth mAuth;
    private TextView thequestionasked;

    private EditText theedittextfirstchoice;
    private EditText theedittextsecondchoice;
    private EditText theedittextthirdchoice;
    private EditText theedittextfourthchoice;

    private TextView textcounterfirstchoice;
    private TextView textcountersecondchoice;
    private TextView textcounterthirdchoice;
    private TextView textcounterfourthchoice;

    private ImageView addthirdchoice;
    private ImageView addfourthchoice;

    private Button finishbutton;

    /**
     * Package-private fields filled once per view creation: theuid synchronously, the poster name
     * and picture later by the ACCOUNTS read.
     */
    String theuid;
    String postername;
    String posterprofilepic;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_postfragmenttwo, container,
                false);

        final DatabaseReference myReftwo;

        myReftwo=FirebaseDatabase.getInstance().getReference();

        //FIREBASE COMMANDS//
        FirebaseUser thefirebaseuser = FirebaseAuth.getInstance().getCurrentUser();
        // Reads the uid straight from the current user, so this screen must only be shown after
        // sign-in has completed.
        theuid = thefirebaseuser.getUid();

        // This one-time read fills postername and posterprofilepic asynchronously. The finish
        // button stays off until it has run, so a question always goes out with both fields.
        myReftwo.child("ACCOUNTS").child(theuid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                DataSnapshot thenamesnap = dataSnapshot.child("NAME");
                // NAME and PROFILE PIC are converted with toString(), so the stored values are
                // text whatever type the node holds.
                postername = thenamesnap.getValue().toString();

                DataSnapshot theprofilepicsnap = dataSnapshot.child("PROFILE PIC");
                posterprofilepic = theprofilepicsnap.getValue().toString();
                // finishbutton is assigned further down in onCreateView, but this callback runs
                // only after onCreateView has returned, so the field is already set here.
                finishbutton.setEnabled(true);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        //FIREBASE COMMANDS//


        //CHECK TO SEE IF THE CURRENT QUESTION IS NULL//
        if(postfragment.thequestionaskedglobalstring==null)
        {
            // Starts a swap back to postfragment when no question text exists, so a choice can't
            // be attached to a missing question; the rest of this method still runs and builds
            // this view.
            getFragmentManager().beginTransaction().replace(R.id.contentlayout, new postfragment()).commit();
        }
        //CHECK TO SEE IF THE CURRENT QUESTION IS NULL//


        thequestionasked= (TextView) v.findViewById(R.id.thequestionasked);
        // The same static string is read again at submit time, so whatever it holds then is what
        // gets stored as QUESTION.
        thequestionasked.setText(postfragment.thequestionaskedglobalstring);
        addthirdchoice= (ImageView) v.findViewById(R.id.addthirdchoice);
        addfourthchoice=(ImageView) v.findViewById(R.id.addfourthchoice);

        theedittextfirstchoice=(EditText) v.findViewById(R.id.theedittextfirstchoice);
        theedittextsecondchoice=(EditText) v.findViewById(R.id.theedittextsecondchoice);
        theedittextthirdchoice=(EditText) v.findViewById(R.id.theedittextthirdchoice);
        theedittextfourthchoice=(EditText) v.findViewById(R.id.theedittextfourthchoice);

        textcounterfirstchoice=(TextView) v.findViewById(R.id.textcounterfirstchoice);
        textcountersecondchoice=(TextView) v.findViewById(R.id.textcountersecondchoice);
        textcounterthirdchoice=(TextView) v.findViewById(R.id.textcounterthirdchoice);
        textcounterfourthchoice=(TextView) v.findViewById(R.id.textcounterfourthchoice);

        // Only two choices show at first; the add-fourth icon stays hidden until the third field
        // is revealed, so the fourth can never appear before the third.
        theedittextthirdchoice.setVisibility(View.GONE);
        theedittextfourthchoice.setVisibility(View.GONE);
        textcounterthirdchoice.setVisibility(View.GONE);
        textcounterfourthchoice.setVisibility(View.GONE);
        addfourthchoice.setVisibility(View.GONE);

        // Each field gets its own watcher, which updates only that field's counter.
        theedittextfirstchoice.addTextChangedListener(firstchoicetextwatcher);
        theedittextsecondchoice.addTextChangedListener(secondchoicetextwatcher);
        theedittextthirdchoice.addTextChangedListener(thirdchoicetextwatcher);
        theedittextfourthchoice.addTextChangedListener(fourthchoicetextwatcher);

        finishbutton= (Button)v.findViewById(R.id.finishbutton);
        // Disabled until the ACCOUNTS callback runs. If that read never delivers data, the button
        // stays disabled.
        finishbutton.setEnabled(false);

        // Hides itself and reveals the third field, its counter and the add-fourth icon. Nothing
        // hides them again, so the reveal is one-way.
        addthirdchoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addthirdchoice.setVisibility(View.GONE);
                addfourthchoice.setVisibility(View.VISIBLE);
                theedittextthirdchoice.setVisibility(View.VISIBLE);
                textcounterthirdchoice.setVisibility(View.VISIBLE);

            }
        });

        // Last step of the reveal chain; the add-fourth icon hides itself since no further choice
        // field exists.
        addfourthchoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addfourthchoice.setVisibility(View.GONE);
                theedittextfourthchoice.setVisibility(View.VISIBLE);
                textcounterfourthchoice.setVisibility(View.VISIBLE);

            }
        });

        // Validation order: empty first or second choice, then any choice over 65 characters, then
        // a third left blank while a fourth is filled. Only input passing all three is written.
        finishbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //TRIMS AND COLLAPSES REPEATED WHITESPACE//
                String thefirstchoiceedittext =
                        theedittextfirstchoice.getText().toString().trim().replaceAll("\\s+", " ");

                String thesecondchoiceedittext =
                        theedittextsecondchoice.getText().toString().trim().replaceAll("\\s+", " ");

                String thethirdchoiceedittext =
                        theedittextthirdchoice.getText().toString().trim().replaceAll("\\s+", " ");

                String thefourthchoiceedittext =
                        theedittextfourthchoice.getText().toString().trim().replaceAll("\\s+", " ");
                //TRIMS AND COLLAPSES REPEATED WHITESPACE//


                //TEST IF THE CHOICES ONE AND TWO ARE EMPTY, IF AT LEAST ONE IS EMPTY DIALOG//
                if(thefirstchoiceedittext.equals("")||thesecondchoiceedittext.equals("")){

                    // A whitespace-only entry counts as empty here, because the trim above reduces
                    // it to "".
                    cantbeempty();

                }

                // The exact complement of the test above, so either the dialog shows or the checks
                // below run, never both.
                if(!thefirstchoiceedittext.equals("")&&!thesecondchoiceedittext.equals(""))
                {

                    // Checked on the cleaned text, while the watchers count the raw text: a raw "a
                    // b" of 5 characters is "a b", 3, here, so a field whose counter shows over 65
                    // can still pass. Hidden fields usually hold "", which passes.
                    if (thefirstchoiceedittext.length() > 65 || thesecondchoiceedittext.length() > 65 || thethirdchoiceedittext.length() > 65 || thefourthchoiceedittext.length() > 65) {

                        textistoolong();
                        return;

                    }

                    //THIRD CHOICE CAN'T BE EMPTY IF THE FOURTH ISN'T
                    if (thethirdchoiceedittext.equals("") && !thefourthchoiceedittext.equals("")) {

                        // Example: choices "yes", "no", "", "maybe" end here. Clearing the third
                        // field after revealing the fourth is how this case arises.
                        thirdcantbeemptyiffourthisnt();
                        return;

                    }

                    //GET THE DATE//
                    Date c = new Date();
                    // Uses the device's default locale and time zone, so DATE is the poster's
                    // local day as month/day/year text, not a timestamp.
                    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                    String formattedDate = df.format(c);
                    //GET THE DATE//

                    Map Newquestionfirstphase = new HashMap();

                    // push() makes the key on the device without a network round trip, so the same
                    // key can name both copies and be stored inside them as KEY.
                    String push=myReftwo.child("ASKED").push().getKey();

                    // Empty third and fourth choices are stored as "" rather than left out, so
                    // every question has all choice fields.
                    Newquestionfirstphase.put("QUESTION",postfragment.thequestionaskedglobalstring);
                    Newquestionfirstphase.put("CHOICEONE",thefirstchoiceedittext);
                    Newquestionfirstphase.put("CHOICETWO",thesecondchoiceedittext);
                    Newquestionfirstphase.put("CHOICETHREE",thethirdchoiceedittext);
                    Newquestionfirstphase.put("CHOICEFOUR",thefourthchoiceedittext);
                    // The map has five choice slots and five counters even though this screen
                    // fills at most four; the fifth is always "" and 0.
                    Newquestionfirstphase.put("CHOICEFIVE","");
                    // A fixed status text is written with every new question.
                    Newquestionfirstphase.put("LIVEORNOT","\u12a0\u130d\u1263\u1265\u1290\u1271 \u1260\u1218\u1273\u12e8\u1275 \u120b\u12ed \u1290\u12cd");
                    Newquestionfirstphase.put("POSTER UID",theuid);
                    Newquestionfirstphase.put("POSTER NAME",postername);
                    Newquestionfirstphase.put("POSTER PROFILE PIC",posterprofilepic);
                    Newquestionfirstphase.put("DATE",formattedDate);
                    Newquestionfirstphase.put("KEY",push);

                    //COUNTERS INITIALIZER FOR 5 CHOICES//
                    Newquestionfirstphase.put("FIRSTCOUNT",0);
                    // All vote counters and TOTALCOUNT start at 0; the numbers are stored as
                    // Integer values in this raw map.
                    Newquestionfirstphase.put("SECONDCOUNT",0);
                    Newquestionfirstphase.put("THIRDCOUNT",0);
                    Newquestionfirstphase.put("FOURTHCOUNT",0);
                    Newquestionfirstphase.put("FIFTHCOUNT",0);
                    Newquestionfirstphase.put("TOTALCOUNT",0);

                    // Both writes send the same map under the same key, and neither call waits for
                    // completion, so the dialog below shows whether or not the writes have reached
                    // the server.
                    myReftwo.child("ASKED").child(push).setValue(Newquestionfirstphase);
                    //also stored under the poster's own asked list//
                    myReftwo.child("STUFF I ASKED").child(theuid).child(push).setValue(Newquestionfirstphase);

                    // Called only after both writes have been issued; the early returns above skip
                    // it.
                    questionsubmited();


                }


            }
        });


        return v;
    }


    /**
     * Shown for an empty first or second choice; OK only dismisses, so all typed text stays for
     * editing.
     */
    public void cantbeempty(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("ምርጫ አንድና ምርጫ ሁለት ባዶ መሆን አይችሉም").setPositiveButton("እሺ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        }).setTitle("").create();

        builder.show();

    }


    /**
     * Shown when any of the four cleaned choices is longer than 65 characters; dismissing keeps
     * the input as typed.
     */
    public void textistoolong(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("\u121d\u122d\u132b\u12ce\u1279 \u12a8 65 \u134a\u12f0\u120d \u1218\u1265\u1208\u1325 \u12e8\u1208\u1263\u1278\u12c9\u121d").setPositiveButton("እሺ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        }).setTitle("").create();

        builder.show();

    }


    /**
     * Shown when the third choice is blank but the fourth is not; nothing is written in this case.
     */
    public void thirdcantbeemptyiffourthisnt(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("ምርጫ አራትን ካስገቡ ምርጫ  ሶስትን ባዶ መተው አይችሉም").setPositiveButton("እሺ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();


            }
        }).setTitle("").create();

        builder.show();

    }


    /**
     * Not cancelable, so back or an outside tap can't close it; OK is the only way out and always
     * leads back to postfragment.
     */
    public void questionsubmited(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("\u1325\u12eb\u1244\u12ce \u12c8\u12ed\u121d \u1218\u120d\u12a5\u12ad\u1276 \u12f0\u122d\u1236\u1293\u120d\u1362 \u1260\u1325\u1242\u1275 \u1230\u12a0\u1273\u1275 \u12cd\u1235\u1325 \u1270\u1308\u1262 \u12eb\u120d\u1206\u1290 \u12a0\u1208\u121e\u1206\u1291\u1295 \u12a0\u1228\u130b\u130d\u1320\u1295 \u1208\u1205\u12dd\u1265 \u12a5\u1293\u1233\u120d\u1348\u12cb\u1208\u1295").setCancelable(false).setPositiveButton("እሺ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                // Replaces this fragment with a new postfragment in the same container, so the
                // filled-in choices are discarded and a fresh question can begin.
                getFragmentManager().beginTransaction().replace(R.id.contentlayout, new postfragment()).commit();
            }
        }).setTitle("\uD83D\uDC4D").create();

        builder.show();

    }

    /**
     * Reports the length of the first choice as "n/65" and turns the counter dark red past the
     * limit, gray otherwise.
     */
    private TextWatcher firstchoicetextwatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {



        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Reads the field's current text rather than the callback's arguments; in
            // onTextChanged that text already includes the edit.
            int thelength=theedittextfirstchoice.getText().length();

            String thelengthlive=String.valueOf(thelength);

            textcounterfirstchoice.setText(thelengthlive+"/65");

            // The two tests split all lengths with no gap: 65 gives "65/65" in gray, 66 gives
            // "66/65" in red. Both colors use alpha 200, so the counter is slightly translucent.
            if(thelength>65){

                textcounterfirstchoice.setTextColor(Color.argb(200,100, 7, 9));

            }
            if(thelength<=65){

                textcounterfirstchoice.setTextColor(Color.argb(200,108, 108, 108));

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {



        }
    };

    /**
     * Same rule as the first watcher, applied to the second choice and its counter.
     */
    private TextWatcher secondchoicetextwatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {



        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            int thelength=theedittextsecondchoice.getText().length();

            String thelengthlive=String.valueOf(thelength);

            textcountersecondchoice.setText(thelengthlive+"/65");

            if(thelength>65){

                textcountersecondchoice.setTextColor(Color.argb(200,100, 7, 9));

            }
            if(thelength<=65){

                textcountersecondchoice.setTextColor(Color.argb(200,108, 108, 108));

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {



        }
    };

    /**
     * Same rule for the third choice. It can fire while the field is hidden, but it only updates
     * the hidden counter.
     */
    private TextWatcher thirdchoicetextwatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {



        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            int thelength=theedittextthirdchoice.getText().length();

            String thelengthlive=String.valueOf(thelength);

            textcounterthirdchoice.setText(thelengthlive+"/65");

            if(thelength>65){

                textcounterthirdchoice.setTextColor(Color.argb(200,100, 7, 9));

            }
            if(thelength<=65){

                textcounterthirdchoice.setTextColor(Color.argb(200,108, 108, 108));

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {



        }
    };

    /**
     * Same rule for the fourth choice; its counter only shows once the add-fourth icon has been
     * tapped.
     */
    private TextWatcher fourthchoicetextwatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {



        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            int thelength=theedittextfourthchoice.getText().length();

            String thelengthlive=String.valueOf(thelength);

            textcounterfourthchoice.setText(thelengthlive+"/65");

            if(thelength>65){

                textcounterfourthchoice.setTextColor(Color.argb(200,100, 7, 9));

            }
            if(thelength<=65){

                textcounterfourthchoice.setTextColor(Color.argb(200,108, 108, 108));

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {



        }
    };



}
