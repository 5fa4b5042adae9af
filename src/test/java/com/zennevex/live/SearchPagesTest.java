package com.zennevex.live;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zennevex.live.activity.MainActivity;

import org.junit.Test;

/**
 * The search home and the comprehensive results, from the start.
 */
public class SearchPagesTest extends AppTest {

    @Test
    public void startShowsSearchHome() {
        final MainActivity activity = startPage(0);
        idleUntil(() -> count(activity.findViewById(R.id.container), R.id.recyclerView1) == 5);
        assertEquals(activity.getString(R.string.search16), ((TextView) activity.findViewById(R.id.text_all)).getText().toString());
    }
}
