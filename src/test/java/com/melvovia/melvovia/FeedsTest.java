/*
 * Robolectric tests for the three feed tabs (home, trending and watch list), driven through
 * Thehomepage after a fresh install with one signed-up account. Questions are seeded under
 * APPROVED through AppHost, and entries under TOP TEN and FAVORITES choose what trending and the
 * watch list show. Each test opens a tab, reads cards from that tab's GridView and taps their
 * controls. It drains the main looper after every action so database writes land before counts are
 * read back. Together they cover paging by ten, card rendering, vote bookkeeping under PEOPLE
 * CHOICE, the star toggle, comment sending, and how long the vote sound's player lives.
 */
package com.melvovia.melvovia;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Home, trending and watch list: the feeds, voting and starring on their cards. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    private DatabaseReference database;
    private String uid;
    private Thehomepage home;

    @Before
    public void install() {
        AppHost.freshInstall();
        uid = AppHost.signedUp("Abebe");
        database = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Opens a new Thehomepage on the given tab and keeps the activity in home for later lookups.
     */
    private GridView open(int tab, int grid) {
        home = AppHost.openTab(tab);
        return (GridView) home.findViewById(grid);
    }

    /** The card on the screen, or the one the grid would show when scrolled to it. */
    private static View card(GridView grid, int position) {
        // getChildAt counts only laid-out children from the first visible position. For example,
        // with position 10 and first visible 8 it reads child 2. A null child means the card is
        // off screen, so the adapter builds an equivalent one.
        View shown = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return shown != null ? shown : grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int star(View card) {
        return shadowOf(((ImageView) card.findViewById(R.id.favoriteibutton)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(View card, int id) {
        card.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * String.valueOf turns the stored number into text such as "1", and a missing value into
     * "null".
     */
    private String count(String key, String count) {
        return String.valueOf(AppHost.read("APPROVED/" + key + "/" + count).getValue());
    }

    /** Taps a bar while another person's vote for the same choice is being saved. */
    private void voteAsAnotherVoteLands(View card, int bar, final String key, final String count) {
        // The listener registered right after the click writes 1 to the chosen count and to
        // TOTALCOUNT while the app's vote is still pending. Draining the looper lets both finish,
        // and the callers expect the counts to end at 2, not 1.
        card.findViewById(bar).performClick();
        database.child("APPROVED").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                database.child("APPROVED").child(key).child(count).setValue(1);
                database.child("APPROVED").child(key).child("TOTALCOUNT").setValue(1);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        AppHost.idle();
    }

    /** Sends a comment from the feed's own comment box, after opening the card's comments. */
    private void commentInTheFeed(View card, String text) {
        // Unlike the home card, which starts ExtraCommentsActivity, this expects the comment box
        // to be among home's own views after the tap.
        tap(card, R.id.additionalcommentslinearlayout);
        ((EditText) home.findViewById(R.id.theadditionalcommentedittext)).setText(text);
        home.findViewById(R.id.sendadditioncommentbutton).performClick();
        AppHost.idle();
    }

    @Test
    public void homeShowsTheNewestTenWithTheirCardsThenTheRestOnScroll() {
        String[] keys = new String[12];
        // Makes q1 through q12; only q12 (index 11) has a third choice, "maybe".
        for (int i = 0; i < 12; i++) {
            keys[i] = AppHost.approvedQuestion("q" + (i + 1), i == 11 ? "maybe" : "");
        }
        // q12 gets 1 and 2 votes out of 3, two comments and a star from this account.
        database.child("APPROVED").child(keys[11]).child("FIRSTCOUNT").setValue(1);
        database.child("APPROVED").child(keys[11]).child("SECONDCOUNT").setValue(2);
        database.child("APPROVED").child(keys[11]).child("TOTALCOUNT").setValue(3);
        database.child("APPROVED COMMENTS").child(keys[11]).child("c1").child("COMMENT").setValue("first");
        database.child("APPROVED COMMENTS").child(keys[11]).child("c2").child("COMMENT").setValue("second");
        database.child("FAVORITES").child(uid).child(keys[11]).setValue("AY");

        GridView grid = open(R.id.homebutton, R.id.homefragmentgridview);

        // Only ten load at first, newest first: item i is q(12 - i), so item 0 is q12 and item 9
        // is q3.
        assertEquals(10, grid.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertEquals("q" + (12 - i), grid.getAdapter().getItem(i));
        }
        View newest = card(grid, 0);
        assertEquals("q12", text(newest, R.id.thequestiontextview));
        assertEquals("yes", text(newest, R.id.firstchoice));
        assertEquals("maybe", text(newest, R.id.thirdchoice));
        assertEquals("1\n(33%)", text(newest, R.id.firstchoicecount));
        assertEquals("2\n(67%)", text(newest, R.id.secondchoicecount));
        // The second bar's progress is the same 67 percent shown in its label, from 2 of 3.
        assertEquals(67, ((ProgressBar) newest.findViewById(R.id.progressbartwo)).getProgress());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.thethirdlinearylayout).getVisibility());
        // An empty CHOICEFOUR hides the fourth row, while the non-empty third choice shows its
        // row.
        assertEquals(View.GONE, newest.findViewById(R.id.thefourthlinearlayout).getVisibility());
        // The poster label joins the name to a relative date, and the comment count matches the
        // two children under APPROVED COMMENTS for the key.
        assertEquals("Kebede, ዛሬ የተጠየቀ", text(newest, R.id.theposternametextview));
        assertEquals("2 ሌሎች አስተያየቶች", text(newest, R.id.commentcounttextview));
        assertEquals(R.drawable.highlightedstaricon, star(newest));
        View next = card(grid, 1);
        // A card with no votes shows the zero form, and an unstarred card shows the plain star.
        assertEquals("0\n (0%)", text(next, R.id.firstchoicecount));
        assertEquals(View.GONE, next.findViewById(R.id.thethirdlinearylayout).getVisibility());
        assertEquals(R.drawable.staricon, star(next));

        // Tapping the comments area starts ExtraCommentsActivity and leaves the question's key,
        // title and picture in homefragment's static fields.
        tap(newest, R.id.additionalcommentslinearlayout);
        Intent comments = shadowOf(home).getNextStartedActivity();
        assertEquals(ExtraCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(keys[11], homefragment.thequestionuidpublicstring);
        assertEquals("q12", homefragment.thequestiontitlepublicstring);
        assertEquals("EMPTY", homefragment.thequestionprofilepicpublicstring);

        AppHost.assertTheLastTwoComeOnScroll(grid);
    }

    @Test
    public void homeVoteCountsOnceMovesOnChangeAndRefusesARepeat() {
        String key = AppHost.approvedQuestion("q", "");
        View card = card(open(R.id.homebutton, R.id.homefragmentgridview), 0);
        String choice = "PEOPLE CHOICE/" + uid + "/" + key + "/CHOICE";

        // A first vote records FIRST and adds one to both the choice count and TOTALCOUNT.
        tap(card, R.id.progressbarone);
        assertEquals("FIRST", AppHost.read(choice).getValue());
        assertEquals("1", count(key, "FIRSTCOUNT"));
        assertEquals("1", count(key, "TOTALCOUNT"));
        assertEquals("ምርጫዎ ተመዝግቧል", ShadowToast.getTextOfLatestToast());

        // Changing to the second choice moves the vote: FIRSTCOUNT drops back to 0, SECONDCOUNT
        // becomes 1 and TOTALCOUNT stays at 1.
        tap(card, R.id.progressbartwo);
        assertEquals("SECOND", AppHost.read(choice).getValue());
        assertEquals("0", count(key, "FIRSTCOUNT"));
        assertEquals("1", count(key, "SECONDCOUNT"));
        assertEquals("1", count(key, "TOTALCOUNT"));

        // Resetting makes sure the toast read next is the one from the repeat.
        ShadowToast.reset();
        // Voting the same choice again changes no count and shows a different toast.
        tap(card, R.id.progressbartwo);
        assertEquals("SECOND", AppHost.read(choice).getValue());
        assertEquals("0", count(key, "FIRSTCOUNT"));
        assertEquals("1", count(key, "SECONDCOUNT"));
        assertEquals("1", count(key, "TOTALCOUNT"));
        assertEquals("ምርጫዎ ከዚህ በፊት ተመዝግቧል ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeVoteAddsToAVoteSavedAtTheSameTime() {
        String key = AppHost.approvedQuestion("q", "");
        View card = card(open(R.id.homebutton, R.id.homefragmentgridview), 0);

        // Another vote saved under FIRSTCOUNT while this one is pending leaves 2, so both votes
        // are kept.
        voteAsAnotherVoteLands(card, R.id.progressbarone, key, "FIRSTCOUNT");
        assertEquals("2", count(key, "FIRSTCOUNT"));
        assertEquals("2", count(key, "TOTALCOUNT"));
    }

    @Test
    public void feedsKeepOneVoteSoundAndLetItGoWithTheTab() {
        String key = AppHost.approvedQuestion("q", "");
        // The one question goes under TOP TEN and FAVORITES, so each of the three feeds shows a
        // card.
        database.child("TOP TEN").child(key).setValue("AY");
        database.child("FAVORITES").child(uid).child(key).setValue("AY");
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created while a feed is open.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        int[][] feeds = {{R.id.homebutton, R.id.homefragmentgridview}, {R.id.trendingbutton, R.id.toptengridview},
                {R.id.watchlistbutton, R.id.watchlistgridview}};
        for (int[] feed : feeds) {
            players.clear();
            GridView grid = open(feed[0], feed[1]);
            // Three card builds must still leave exactly one player that has not reached END.
            for (int i = 0; i < 3; i++) {
                grid.getAdapter().getView(0, null, grid);
            }
            assertEquals(1, playing(players));
            // Switching to the ask tab replaces the feed fragment, after which every recorded
            // player must be in END.
            home.findViewById(R.id.askbutton).performClick();
            AppHost.idle();
            assertEquals(0, playing(players));
        }
    }

    /**
     * Counts the players not in END, the state a released MediaPlayer ends in.
     */
    private static int playing(List<ShadowMediaPlayer> players) {
        int playing = 0;
        for (ShadowMediaPlayer player : players) {
            playing += player.getState() == ShadowMediaPlayer.State.END ? 0 : 1;
        }
        return playing;
    }

    @Test
    public void homeStarTogglesTheFavorite() {
        String key = AppHost.approvedQuestion("q", "");
        View card = card(open(R.id.homebutton, R.id.homefragmentgridview), 0);

        tap(card, R.id.favoriteibutton);
        assertEquals("AY", AppHost.read("FAVORITES/" + uid + "/" + key).getValue());
        assertEquals(R.drawable.highlightedstaricon, star(card));

        tap(card, R.id.favoriteibutton);
        assertFalse(AppHost.read("FAVORITES/" + uid + "/" + key).exists());
        assertEquals(R.drawable.staricon, star(card));
    }

    @Test
    public void trendingShowsTheTopTenOnlyAndTakesVotesAndStars() {
        // Three questions are pushed in order, and only first and third go under TOP TEN.
        String first = AppHost.approvedQuestion("first", "");
        AppHost.approvedQuestion("second", "");
        String third = AppHost.approvedQuestion("third", "");
        database.child("TOP TEN").child(first).setValue("AY");
        database.child("TOP TEN").child(third).setValue("AY");

        GridView grid = open(R.id.trendingbutton, R.id.toptengridview);

        // Only the two TOP TEN entries appear, with the later-pushed third ahead of first.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("third", grid.getAdapter().getItem(0));
        assertEquals("first", grid.getAdapter().getItem(1));
        View card = card(grid, 0);
        // A trending vote adds to a concurrent one just as on home, and records SECOND for this
        // account.
        voteAsAnotherVoteLands(card, R.id.progressbartwo, third, "SECONDCOUNT");
        assertEquals("SECOND", AppHost.read("PEOPLE CHOICE/" + uid + "/" + third + "/CHOICE").getValue());
        assertEquals("2", count(third, "SECONDCOUNT"));
        assertEquals("2", count(third, "TOTALCOUNT"));
        tap(card, R.id.favoriteibutton);
        assertEquals("AY", AppHost.read("FAVORITES/" + uid + "/" + third).getValue());
        assertEquals(R.drawable.highlightedstaricon, star(card));

        // The comment stored from the feed carries the question text under THE QUESTION.
        commentInTheFeed(card, "good one");
        assertEquals("third", AppHost.read("APPROVED COMMENTS/" + third).getChildren().iterator().next().child("THE QUESTION").getValue());
        assertEquals(1, ((GridView) home.findViewById(R.id.theadditionalcommentsgridview)).getAdapter().getCount());
    }

    @Test
    public void watchListShowsTheStarredPageByPageAndTakesVotesAndStars() {
        // All twelve are starred; one more question that is not starred must stay out of the list.
        String[] keys = new String[12];
        for (int i = 0; i < 12; i++) {
            keys[i] = AppHost.approvedQuestion("q" + (i + 1), "");
            database.child("FAVORITES").child(uid).child(keys[i]).setValue("AY");
        }
        AppHost.approvedQuestion("not starred", "");

        GridView grid = open(R.id.watchlistbutton, R.id.watchlistgridview);

        // With starred entries the empty-state text is hidden, and paging by ten works as on home.
        assertEquals(View.GONE, home.findViewById(R.id.nothinginwatchtext).getVisibility());
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("q12", grid.getAdapter().getItem(0));
        View card = card(grid, 0);
        assertEquals(R.drawable.highlightedstaricon, star(card));
        voteAsAnotherVoteLands(card, R.id.progressbarone, keys[11], "FIRSTCOUNT");
        assertEquals("FIRST", AppHost.read("PEOPLE CHOICE/" + uid + "/" + keys[11] + "/CHOICE").getValue());
        assertEquals("2", count(keys[11], "FIRSTCOUNT"));
        // Unstarring from the watch list removes the FAVORITES entry and restores the plain star.
        tap(card, R.id.favoriteibutton);
        assertFalse(AppHost.read("FAVORITES/" + uid + "/" + keys[11]).exists());
        assertEquals(R.drawable.staricon, star(card));

        commentInTheFeed(card, "good one");
        assertEquals("q12", AppHost.read("APPROVED COMMENTS/" + keys[11]).getChildren().iterator().next().child("THE QUESTION").getValue());
        assertEquals(1, ((GridView) home.findViewById(R.id.theadditionalcommentsgridview)).getAdapter().getCount());

        AppHost.assertTheLastTwoComeOnScroll(grid);
    }

    @Test
    public void watchListWithNothingStarredShowsTheEmptyState() {
        // Only an unstarred question exists, so the list is empty: the empty image and text show
        // and the loading bar is hidden.
        AppHost.approvedQuestion("not starred", "");

        GridView grid = open(R.id.watchlistbutton, R.id.watchlistgridview);

        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nothinginwatchimage).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nothinginwatchtext).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.theprogressbarinternet).getVisibility());
    }
}
