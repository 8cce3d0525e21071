/*
 * Acts as a one-shot image picker. The static accountfragment.openthegallery value decides, on
 * creation, whether to open the gallery, and the picked image's content URI string is written
 * under ACCOUNTS/<uid>/PROFILE PIC.
 */
package com.melvovia.melvovia;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Opens the gallery when the account tab asked for it and stores the picked image's address as
 * the account's profile picture.
 */
public class changeprofilepic extends AppCompatActivity {

    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the flag before starting the picker means a later start without a fresh "YES"
        // finishes at once.
        if (accountfragment.openthegallery.equals("YES")) {
            accountfragment.openthegallery = "";
            Intent thegallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            thegallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(thegallery, PICK_IMAGE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, an empty result or another request code writes nothing, but the
        // activity finishes either way.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String CURRENTUSER = FirebaseAuth.getInstance().getCurrentUser().getUid();
            FirebaseDatabase.getInstance().getReference().child("ACCOUNTS").child(CURRENTUSER).child("PROFILE PIC")
                    .setValue(data.getData().toString());
        }
        finish();
    }
}
