/*
 * Registers a new user on first run. It checks the typed account name, signs in anonymously,
 * writes an account record, links the device to the new user and then opens the home page. The
 * click handler does the local checks before calling signin, which is asynchronous. signin writes
 * "ACCOUNTS" first, then reads "DEVICE IDS" for this device before moving on. onStart shows a
 * blocking dialog until a read of "INTERNET CHECK" returns.
 */
package com.melvovia.melvovia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class Firsttimeuseractivity extends AppCompatActivity {

    private EditText accountnameedittext;
    private Button finishbutton;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Shared root reference for all the writes in signin.
     */
    DatabaseReference myReftwo = database.getReference();
    private FirebaseAuth mAuth;
    String theaccountname;
    private ProgressBar theprogressbar;

    /**
     * The messaging token is read on each tap of the finish button and saved as the account's
     * TOKEN in signin.
     */
    String firebasetoken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firsttimeuseractivity);
            mAuth = FirebaseAuth.getInstance();
        accountnameedittext=(EditText)findViewById(R.id.accountnameedittext);
        finishbutton=(Button)findViewById(R.id.finishbutton);
        theprogressbar=(ProgressBar)findViewById(R.id.theprogressbar);
        theprogressbar.setVisibility(View.GONE);
        // The progress bar is shown and the button disabled at the start. Each failure path below
        // hides or re-enables them again; on success, the activity finishes.
        finishbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                theprogressbar.setVisibility(View.VISIBLE);
                theprogressbar.bringToFront();
                finishbutton.setEnabled(false);
                // Trims the name and collapses runs of whitespace, so "  Abebe   K " is saved as
                // "Abebe K".
                theaccountname= (accountnameedittext.getText().toString().trim().replaceAll("\\s+", " "));
                firebasetoken = FirebaseInstanceId.getInstance().getToken();


                if(theaccountname.equals("")){
                    createanaccountname();
                    theprogressbar.setVisibility(View.GONE);
                    finishbutton.setEnabled(true);
                }if(!theaccountname.equals("")){
                    // Rejects "admin" in any letter case, for example "Admin" or "ADMIN", before
                    // any network call is made.
                    if(theaccountname.equalsIgnoreCase("admin")){
                        chooseadifferename();
                        theprogressbar.setVisibility(View.GONE);
                        finishbutton.setEnabled(true);


                    }else{

                        signin();


                    }
                }

            }
        });


    }


    public void signin() {
        // Passing the activity scopes the listener to it, so the callback is dropped if the
        // activity stops first.
        mAuth.signInAnonymously().addOnCompleteListener(Firsttimeuseractivity.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {


                    // After a successful anonymous sign-in, a new uid is available here and is
                    // used as the account key.
                    final String uid=mAuth.getCurrentUser().getUid();
                    Map<String, String> map = new HashMap<>();
                    map.put("NAME",theaccountname);
                    map.put("TOKEN",firebasetoken);
                    map.put("PROFILE PIC","EMPTY");
                    // PROFILE PIC starts as the literal "EMPTY". The comments screen later reads
                    // this field and stores it with each comment.
                    myReftwo.child("ACCOUNTS").child(uid).setValue(map);

                    // ANDROID_ID is the per-device key that links this device to its most recent
                    // uid under "DEVICE IDS".
                    String androidId = Settings.Secure.getString(Firsttimeuseractivity.this.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    Log.d("device id", "asa"+androidId);
                    FirebaseDatabase.getInstance().getReference().child("DEVICE IDS").child(androidId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // An existing entry means this device was registered before. The old
                            // uid is saved under "REINSTALLS", and the entry is then pointed at
                            // the new uid.
                            if(dataSnapshot.exists()){

                                // Read before the entry is overwritten below; after that write,
                                // the old uid would be gone.
                                String s = dataSnapshot.child("UID").getValue().toString();

                                myReftwo.child("REINSTALLS").push().child("UID").setValue(s);
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("UID",uid);

                                // setValue replaces the whole entry, so only the newest uid is
                                // kept per device.
                                myReftwo.child("DEVICE IDS").child(androidId).setValue(map2);

                                Intent intent = new Intent(Firsttimeuseractivity.this,Thehomepage.class);
                                startActivity(intent);

                                // finish() removes this screen so that back does not return to it.
                                // Setting the button state after that has no visible effect.
                                finish();
                                finishbutton.setEnabled(true);

                            }else{


                                Map<String, String> map2 = new HashMap<>();
                                map2.put("UID",uid);

                                myReftwo.child("DEVICE IDS").child(androidId).setValue(map2);

                                Intent intent = new Intent(Firsttimeuseractivity.this,Thehomepage.class);
                                startActivity(intent);

                                finish();
                                finishbutton.setEnabled(true);

                            }



                        }

                        // On a failed device lookup, the account write has already been made. Only
                        // the controls are reset, so the user can tap again.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            theprogressbar.setVisibility(View.GONE);
                            finishbutton.setEnabled(true);
                        }
                    });



                } else {
                    // Anonymous sign-in failed, so nothing was written. The controls are restored
                    // for a retry.
                    Toast.makeText(Firsttimeuseractivity.this, "Authentication failed.",
                            Toast.LENGTH_SHORT).show();
                    theprogressbar.setVisibility(View.GONE);
                    finishbutton.setEnabled(true);

                }
            }
        });

    }



    /**
     * Dialog shown when the name is empty after trimming.
     */
    public void createanaccountname(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(
                "የአካውንት ስም ይፍጠሩ")
                .setPositiveButton("እሺ",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        })
                        .setTitle(
                                "");
        builder.create();
        builder.show();

    }
    /**
     * Dialog shown when the name is "admin" in any case.
     */
    public void chooseadifferename(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(
                "የመረጡት ስም አይፈቀድም፣ ሌላ ስም ይምረጡ")
                .setPositiveButton("እሺ",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        })
                        .setTitle(
                                "");
        builder.create();
        builder.show();

    }
    /**
     * Runs on every start, not only the first. A new blocking dialog is shown each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Show a blocking dialog until the database answers
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user cannot dismiss the notice; only the database callback closes
        // it.
        builder.setCancelable(false);

        builder.setMessage("ስልኮ ከኢንተርኔት ጋር አልተገናኘም...");



        final AlertDialog testdialog = builder.create();
        testdialog.show();
        // Used only as a reachability probe: one read of "INTERNET CHECK". The dialog closes only
        // when that read returns at least one child or is cancelled.
        myReftwo.child("INTERNET CHECK").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // dismiss is called once per child, so any non-empty result closes the dialog. The
                // key value is not used.
                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    testdialog.dismiss();
                    snapshot.getKey();


                }
            }

            // A cancelled read also closes the dialog, so an error does not leave the screen
            // blocked.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                testdialog.dismiss();
            }
        });

    }

}
