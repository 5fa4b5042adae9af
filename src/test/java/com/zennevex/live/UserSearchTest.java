/*
 * Runs searches on pages 1 and 2 and checks matching, paging, clearing, the server's error message
 * and the empty layout for another user's fans.
 */
package com.zennevex.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zennevex.live.activity.MainActivity;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.custom.RefreshView;
import com.zennevex.live.views.FansSearchViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching the signed-in user's fans and follows.
 */
public class UserSearchTest extends AppTest {

    @Test
    public void fansSearchListsMatchesPageByPageAndOpensProfile() {
        MainActivity activity = startPage(1);
        search(activity, "n");
        idleUntil(() -> count(list(activity)) == 5);
        assertEquals("Ben", text(list(activity), 0, R.id.name));
        // Reaching the last row of the full first page loads page 2, which holds one more match.
        list(activity).scrollToPosition(4);
        idleUntil(() -> count(list(activity)) == 6);
        tap(list(activity), 0);
        // The first row is Ben, whose uid the profile receives as its extra.
        assertEquals("2", next(activity, PersonalInformationActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void followSearchListsTheFollowedMatches() {
        MainActivity activity = startPage(2);
        search(activity, "an");
        idleUntil(() -> count(list(activity)) == 2);
        assertEquals("Gianna", text(list(activity), 1, R.id.name));
    }

    @Test
    public void emptyKeyClearsAndSendsNothing() {
        MainActivity activity = startPage(1);
        search(activity, "n");
        idleUntil(() -> count(list(activity)) == 5);
        search(activity, "");
        // A fixed wait, because the empty key sends no request to wait for.
        idle(300);
        assertEquals(0, count(list(activity)));
    }

    @Test
    public void nonZeroCodeShowsItsMessage() {
        // The server does not know this uid, so it replies with code 700 and this message, which
        // the page shows as a toast.
        setting("uid", "99");
        MainActivity activity = startPage(2);
        search(activity, "n");
        idleUntil(() -> "unknown user 99".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherUsersFansShowTheirOwnNoDataLayout() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Built directly in a bare activity; the third argument goes to processArguments as the
        // user whose fans are searched.
        FansSearchViewHolder holder = new FansSearchViewHolder(activity, container, "5");
        container.addView(holder.getContentView());
        holder.getSearch("nobody");
        ((RefreshView) activity.findViewById(R.id.refreshView)).onRefresh();
        // Nothing matches, so the holder shows the layout for another user's fans.
        idleUntil(() -> shows(activity, R.string.no_data_fans_2));
    }
}
