/*
 * Starts at the launcher activity and builds each activity handed on, for as long as the current
 * one is finishing and has started another. The last such activity is the screen; a dialog that is
 * showing replaces it for the picture. The texts of the activity, and of the dialog when one
 * shows, are printed depth-first. The chosen window is then drawn into a PNG. NATIVE graphics mode
 * is used so that draw() renders real pixels.
 */
package com.melvovia.melvovia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a device would: the launcher activity Thehomepage, then whatever activity
 * it hands on to. Prints the texts of the screen that shows and saves a picture of it under
 * target/. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.device();

        Activity activity = Robolectric.buildActivity(Thehomepage.class).setup().get();
        AppHost.idle();
        Intent next;
        // isFinishing is tested first because getNextStartedActivity removes the intent it
        // returns. With nobody signed in, Thehomepage finishes and hands on to
        // Firsttimeuseractivity, which becomes the screen.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The class is loaded by name from the intent's component and built with that same
            // intent, so its extras carry over.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            AppHost.idle();
        }

        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so the picture is taken of the dialog's window
        // instead.
        if (dialog != null && dialog.isShowing()) {
            screen = dialog.getWindow().getDecorView();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        if (screen != activity.getWindow().getDecorView()) {
            System.out.println("Dialog:");
            printTexts(screen);
        }

        // The bitmap takes the view's laid-out size; a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and target/ must already exist or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /**
     * An invisible view returns before recursing, so its whole subtree is skipped. An empty
     * EditText prints its hint in brackets. A non-empty EditText is still a TextView, so it falls
     * to the second branch and prints its text, while an empty TextView prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
