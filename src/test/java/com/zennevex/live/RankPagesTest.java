package com.zennevex.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zennevex.live.activity.MainActivity;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.custom.RefreshView;

import org.junit.Test;

/**
 * The coin rankings and the live contribution ranking, for the chosen period.
 */
public class RankPagesTest extends AppTest {

    @Test
    public void consumeRankPutsTopThreeOnPodiumAndSwitchesPeriod() {
        MainActivity activity = startPage(3);
        idleUntil(() -> count(list(activity)) == 1);
        assertEquals("Carla", name(activity, R.id.name));
        assertEquals("Ivana", name(activity, R.id.name2));
        assertEquals("Anna", text(list(activity), 0, R.id.name));
        ((Spinner) activity.findViewById(R.id.period)).setSelection(3);
        idleUntil(() -> "Anna".equals(name(activity, R.id.name)) && count(list(activity)) == 7);
        assertEquals("Jack", text(list(activity), 0, R.id.name));
    }

    @Test
    public void profitRankRanksReceivers() {
        MainActivity activity = startPage(4);
        idleUntil(() -> count(list(activity)) == 1);
        assertEquals("Anna", name(activity, R.id.name));
        assertEquals("Carla", text(list(activity), 0, R.id.name));
    }

    @Test
    public void refreshedRankDoesNotListPodiumAgain() {
        MainActivity activity = startPage(3);
        idleUntil(() -> count(list(activity)) == 1);
        ((Spinner) activity.findViewById(R.id.period)).setSelection(3);
        idleUntil(() -> "Anna".equals(name(activity, R.id.name)) && count(list(activity)) == 7);
        ((RefreshView) activity.findViewById(R.id.refreshView)).onRefresh();
        idle(300);
        assertEquals("Anna", name(activity, R.id.name));
        assertEquals("Jack", text(list(activity), 0, R.id.name));
    }

    @Test
    public void contributionFillsHeaderAndOpensProfile() {
        MainActivity activity = startPage(5);
        idleUntil(() -> count(list(activity)) == 2);
        ((Spinner) activity.findViewById(R.id.period)).setSelection(3);
        idleUntil(() -> "Elena".equals(name(activity, R.id.name)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.third).getVisibility());
        assertEquals("Carla", name(activity, R.id.name0));
        tap(list(activity), 1);
        assertEquals("3", next(activity, PersonalInformationActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void contributionHeaderShowsOnlyWhatThereIs() {
        MainActivity activity = startPage(5);
        idleUntil(() -> count(list(activity)) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.second).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.third).getVisibility());
        setting("uid", "12");
        MainActivity none = startPage(5);
        idleUntil(() -> shows(none, R.string.no_data_default));
        assertEquals(View.INVISIBLE, none.findViewById(R.id.first).getVisibility());
    }

    private static String name(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
