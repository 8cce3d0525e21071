/*
 * First step of asking a question. The next button normalises the typed text and shows a
 * one-button dialog if nothing is left. Otherwise it stores the question in the static field and
 * swaps postfragmenttwo into the content layout, where the tab bar's fragments also go.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

/**
 * First step of asking: the question itself. postfragmenttwo then takes the choices and reads the
 * question from thequestionaskedglobalstring.
 */
public class postfragment extends Fragment {

    /**
     * Static, so it outlives this fragment. It stays null until a non-empty question is accepted,
     * and then holds the last one accepted.
     */
    public static String thequestionaskedglobalstring;

    private EditText thequestionedittext;
    private Button nextbutton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_postfragment, container, false);

        thequestionedittext = (EditText) v.findViewById(R.id.thequestionedittext);
        nextbutton = (Button) v.findViewById(R.id.nextbutton);

        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //TRIMS AND COLLAPSES REPEATED WHITESPACE//
                String thequestion = thequestionedittext.getText().toString().trim().replaceAll("\\s+", " ");

                // Example: "  Is   it  ok? " becomes "Is it ok?", while input made only of spaces
                // becomes "" and goes to the dialog.
                if (thequestion.equals("")) {
                    questionisempty();
                } else {
                    thequestionaskedglobalstring = thequestion;
                    getFragmentManager().beginTransaction().replace(R.id.contentlayout, new postfragmenttwo()).commit();
                }
            }
        });

        return v;
    }

    public void questionisempty() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The single button only dismisses the dialog; nothing is stored and this fragment stays
        // on screen.
        builder.setMessage("ጥያቄዎን ይጻፉ").setPositiveButton("እሺ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        }).setTitle("").create();

        builder.show();

    }
}
