/*
 * Hosts the signed-in screens. Anyone without a current Firebase user is sent to
 * Firsttimeuseractivity and this activity closes. Otherwise a five-button tab bar swaps a newly
 * built fragment into the content layout on each press. Only a first launch puts the home fragment
 * in, because a recreated activity gets back the fragment that the fragment manager saved.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

public class Thehomepage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //A PERSON WHO IS NOT SIGNED IN STARTS AT THE SIGN UP SCREEN
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            // The return stops onCreate before any layout or listener is set up, so the finished
            // activity touches no views.
            startActivity(new Intent(Thehomepage.this, Firsttimeuseractivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_thehomepage);

        //EACH TAB BUTTON PUTS A FRESH FRAGMENT IN THE CONTENT LAYOUT
        View.OnClickListener thetablistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds a new instance, so pressing the tab already shown starts that
                // fragment over. An id not listed here does nothing.
                if (v.getId() == R.id.homebutton) {
                    replacethecontent(new homefragment());
                } else if (v.getId() == R.id.trendingbutton) {
                    replacethecontent(new trendingfragment());
                } else if (v.getId() == R.id.askbutton) {
                    replacethecontent(new postfragment());
                } else if (v.getId() == R.id.watchlistbutton) {
                    replacethecontent(new followingfragment());
                } else if (v.getId() == R.id.accountbutton) {
                    replacethecontent(new accountfragment());
                }
            }
        };
        // One listener serves all five buttons and tells them apart only by view id.
        findViewById(R.id.homebutton).setOnClickListener(thetablistener);
        findViewById(R.id.trendingbutton).setOnClickListener(thetablistener);
        findViewById(R.id.askbutton).setOnClickListener(thetablistener);
        findViewById(R.id.watchlistbutton).setOnClickListener(thetablistener);
        findViewById(R.id.accountbutton).setOnClickListener(thetablistener);

        if (savedInstanceState == null) {
            replacethecontent(new homefragment());
        }
    }

    public void replacethecontent(Fragment fragment) {
        // replace removes whatever fragment is in contentlayout before adding the given one.
        // commit only schedules the change on the main thread, so it lands after the current click
        // handler returns.
        getFragmentManager().beginTransaction().replace(R.id.contentlayout, fragment).commit();
    }
}
