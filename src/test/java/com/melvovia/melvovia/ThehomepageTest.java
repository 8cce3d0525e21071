/*
 * Checks where the launcher activity sends a user. With nobody signed in, it finishes and starts
 * the sign-up screen. After a sign-up, it shows the home fragment, and each tab button puts its
 * own fragment into contentlayout.
 */
package com.melvovia.melvovia;

import android.app.Fragment;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThehomepageTest {

    @Before
    public void install() {
        AppHost.freshInstall();
    }

    @Test
    public void nobodySignedInGoesToSignUp() {
        Thehomepage home = Robolectric.buildActivity(Thehomepage.class).setup().get();

        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Firsttimeuseractivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInSeesHomeAndEachTabPutsItsFragment() {
        AppHost.signedUp("Abebe");
        Thehomepage home = Robolectric.buildActivity(Thehomepage.class).setup().get();
        // The home fragment is checked only after AppHost.idle.
        AppHost.idle();
        assertTrue(shown(home) instanceof homefragment);

        // Tabs and fragments are paired by index, and the last press returns to home after the
        // others. Classes are compared exactly, so a subclass would fail.
        int[] tabs = {R.id.trendingbutton, R.id.askbutton, R.id.watchlistbutton, R.id.accountbutton, R.id.homebutton};
        Class<?>[] fragments = {trendingfragment.class, postfragment.class, followingfragment.class,
                accountfragment.class, homefragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            AppHost.idle();
            assertEquals(fragments[i], shown(home).getClass());
        }
    }

    private static Fragment shown(Thehomepage home) {
        return home.getFragmentManager().findFragmentById(R.id.contentlayout);
    }
}
