/*
 * Base class for the Robolectric UI tests. Before each test it points the server setting at a
 * running API server. Its helpers drive MainActivity's pages and wait for replies, which the main
 * looper delivers.
 */
package com.zennevex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zennevex.live.activity.MainActivity;
import com.zennevex.live.custom.RefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

/**
 * Runs each test against the stubs/ API server, started on a free loopback port, or against the
 * one that -Dserver=URL names; the server setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Stays null when -Dserver is given, so stopServer leaves an outside server running.
     */
    private HttpServer mServer;

    @Before
    public void startServer() throws IOException {
        String server = System.getProperty("server");
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back to build the URL.
            mServer = ApiServer.start(0);
            server = "http://localhost:" + mServer.getAddress().getPort() + "/";
        }
        setting("server", server);
    }

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    protected static void setting(String name, String value) {
        // commit writes synchronously, so the value is stored before the next line starts an
        // activity; mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString(name, value).commit();
    }

    /**
     * Idles the main looper, where replies arrive, until the condition holds or 5 s pass.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // The condition is checked before each round, so one that already holds returns at once;
        // 250 rounds of 20 ms add up to 5 s.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void idle(long millis) {
        // The first idle runs queued tasks, which may send requests. The sleep gives OkHttp's
        // threads time to answer, and the second idle runs the replies they posted.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MainActivity, started and showing the page at this position of its selector.
     */
    protected static MainActivity startPage(int page) {
        // setupActivity takes the activity through create, start and resume, and makes it visible.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((Spinner) activity.findViewById(R.id.page)).setSelection(page);
        idle(0);
        return activity;
    }

    protected static void search(MainActivity activity, String key) {
        EditText search = (EditText) activity.findViewById(R.id.search);
        search.setText(key);
        // Fires the editor-action listener as the keyboard's search key would; the caller still
        // has to wait for the reply.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    protected static RecyclerView list(Activity activity, int recyclerViewId) {
        return (RecyclerView) activity.findViewById(R.id.container).findViewById(recyclerViewId);
    }

    /**
     * The list of the RefreshView shown.
     */
    protected static RecyclerView list(Activity activity) {
        return ((RefreshView) activity.findViewById(R.id.refreshView)).getRecyclerView();
    }

    /**
     * Whether a view showing this string is on screen.
     */
    protected static boolean shows(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        root.findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Only the first match counts, and isShown needs that view and every ancestor to be
        // visible.
        return !found.isEmpty() && found.get(0).isShown();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(0);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The activity that activity started last, started in turn.
     */
    protected static <T extends Activity> T next(Activity activity, Class<T> type) {
        // Takes the intent off Robolectric's record of started activities, so a second call sees
        // the next started activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
