/*
 * Opens the ranking pages on the API server's gift data and checks two things: the podium, which
 * holds the first three entries, and the list below it, which holds the rest. It also checks what
 * changing the period or refreshing does to both.
 */
package com.zennevex.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zennevex.live.activity.MainActivity;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.custom.RefreshView;

import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The coin rankings and the live contribution ranking, for the chosen period.
 */
public class RankPagesTest extends AppTest {

    @Test
    public void consumeRankPutsTopThreeOnPodiumAndSwitchesPeriod() {
        MainActivity activity = startPage(3);
        // The default period has four senders; three fill the podium, so the list holds one row.
        idleUntil(() -> count(list(activity)) == 1);
        assertEquals("Carla", name(activity, R.id.name));
        assertEquals("Ivana", name(activity, R.id.name2));
        assertEquals("Anna", text(list(activity), 0, R.id.name));
        ((Spinner) activity.findViewById(R.id.period)).setSelection(3);
        // Position 3 of the period selector brings more senders: Anna moves onto the podium, and
        // seven rows remain below it.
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
        // A fixed wait, because a correct refresh changes nothing on screen that idleUntil could
        // watch for.
        idle(300);
        // If the refresh put the podium users back into the list, Jack would no longer be its
        // first row.
        assertEquals("Anna", name(activity, R.id.name));
        assertEquals("Jack", text(list(activity), 0, R.id.name));
    }

    @Test
    public void pullToRefreshPutsNewLeaderOnPodium() throws IOException {
        // a ranking that Ben heads once it has changed
        AtomicBoolean changed = new AtomicBoolean();
        // This server gives the same reply to every service and parameter, so only the changed
        // flag decides the ranking.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String rows = (changed.get() ? "{'uid':'2','user_nicename':'Ben'}," : "")
                    + "{'uid':'1','user_nicename':'Anna'}";
            // fastjson's parser accepts the single-quoted JSON; the reply has no msg field.
            byte[] body = ("{'code':0,'info':[{'list':[" + rows + "]}]}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Replaces the server that @Before set up; that one keeps running until @After stops it.
        setting("server", "http://localhost:" + server.getAddress().getPort() + "/");
        MainActivity activity = startPage(3);
        idleUntil(() -> "Anna".equals(name(activity, R.id.name)));
        changed.set(true);
        ((RefreshView) activity.findViewById(R.id.refreshView)).onRefresh();
        // The second podium slot fills only once the refreshed two-row ranking arrives.
        idleUntil(() -> !name(activity, R.id.name1).isEmpty());
        server.stop(0);
        assertEquals("Ben", name(activity, R.id.name));
        assertEquals("Anna", name(activity, R.id.name1));
    }

    @Test
    public void contributionFillsHeaderAndOpensProfile() {
        MainActivity activity = startPage(5);
        idleUntil(() -> count(list(activity)) == 2);
        ((Spinner) activity.findViewById(R.id.period)).setSelection(3);
        // After the period change Elena leads, and the second list row belongs to uid 3.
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
        // With two contributors, the third slot is hidden but keeps its space, as INVISIBLE does.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.third).getVisibility());
        // A user the data knows but who has nothing to rank, so the page shows its empty state.
        setting("uid", "12");
        MainActivity none = startPage(5);
        idleUntil(() -> shows(none, R.string.no_data_default));
        assertEquals(View.INVISIBLE, none.findViewById(R.id.first).getVisibility());
    }

    private static String name(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
