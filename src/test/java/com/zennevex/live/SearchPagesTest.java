/*
 * Drives page 0, the search screen, through MainActivity against the API server's user and video
 * rows, and follows its taps into the player and the profile.
 */
package com.zennevex.live;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennevex.live.activity.MainActivity;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.activity.VideoPlayActivity;
import com.zennevex.live.views.SearchHomePageViewHolder;

import org.junit.Test;

/**
 * The start, the search home, the comprehensive results, the player and the profile.
 */
public class SearchPagesTest extends AppTest {

    @Test
    public void startShowsSearchHomeWithoutRecords() {
        MainActivity activity = startPage(0);
        // The home video list shows a whole first page of five.
        idleUntil(() -> count(list(activity, R.id.recyclerView1)) == 5);
        TextView all = (TextView) activity.findViewById(R.id.text_all);
        assertEquals(activity.getString(R.string.search16), all.getText().toString());
        // No search has run in this test, so no saved keys are listed.
        assertEquals(0, count(list(activity, R.id.recyclerView)));
    }

    @Test
    public void searchShowsUsersAndVideosAndOpensProfile() {
        MainActivity activity = startPage(0);
        search(activity, "anna");
        // anna matches two users and three videos; the wait is on the videos.
        idleUntil(() -> count(list(activity, R.id.recyclerView1)) == 3);
        RecyclerView users = list(activity, R.id.recyclerView);
        assertEquals(2, count(users));
        assertEquals("Anna", text(users, 0, R.id.name));
        tap(users, 0);
        PersonalInformationActivity profile = next(activity, PersonalInformationActivity.class);
        ViewGroup content = (ViewGroup) profile.findViewById(android.R.id.content);
        // The profile shows the uid it was opened with as its first view.
        assertEquals("1", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void resultVideoPlaysEvenAfterSearchHomeStoresItsList() {
        MainActivity activity = startPage(0);
        search(activity, "anna");
        idleUntil(() -> count(list(activity, R.id.recyclerView1)) == 3);
        // A second search home, built so it loads and stores its own video list while the results
        // are on screen.
        SearchHomePageViewHolder home = new SearchHomePageViewHolder(activity, new FrameLayout(activity));
        idleUntil(() -> count((RecyclerView) home.getContentView().findViewById(R.id.recyclerView1)) == 5);
        // The tapped row must still play the result's own video, not one from the home page's
        // list.
        tap(list(activity, R.id.recyclerView1), 1);
        TextView title = (TextView) next(activity, VideoPlayActivity.class).findViewById(R.id.title);
        assertEquals("Gianna piano night", title.getText().toString());
    }

    @Test
    public void savedKeyTappedOnSearchHomeRunsThatSearch() {
        MainActivity activity = startPage(0);
        search(activity, "carla");
        idleUntil(() -> count(list(activity, R.id.recyclerView1)) == 1);
        // An empty key goes back to the search home, which now lists carla as a saved key.
        search(activity, "");
        idle(0);
        RecyclerView records = list(activity, R.id.recyclerView);
        assertEquals(1, count(records));
        tap(records, 0);
        idleUntil(() -> count(list(activity, R.id.recyclerView1)) == 1);
        assertEquals("Carla", text(list(activity, R.id.recyclerView), 0, R.id.name));
    }

    @Test
    public void playerPlaysTappedVideoThenLoadsNextPage() {
        MainActivity activity = startPage(0);
        idleUntil(() -> count(list(activity, R.id.recyclerView1)) == 5);
        // Row 4 is the last on the first page of five, so the video after it is on page 2.
        tap(list(activity, R.id.recyclerView1), 4);
        VideoPlayActivity player = next(activity, VideoPlayActivity.class);
        TextView title = (TextView) player.findViewById(R.id.title);
        assertEquals("Ben guitar session", title.getText().toString());
        // The click moves the player on. The next title appears only after page 2 has been
        // requested and loaded.
        title.performClick();
        idleUntil(() -> title.getText().toString().equals("Kim draws a cat"));
    }
}
