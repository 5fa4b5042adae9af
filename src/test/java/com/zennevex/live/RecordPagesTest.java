/*
 * Each page starts on the signed-in user's first page of records. The tests check the row text,
 * the loading of the next page and the refresh switch.
 */
package com.zennevex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zennevex.live.activity.MainActivity;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;

import org.junit.Test;

/**
 * The paged records of gifts given, gifts received and recharges.
 */
public class RecordPagesTest extends AppTest {

    @Test
    public void giftsGivenArePagedAndRefreshable() {
        MainActivity activity = startPage(6);
        idleUntil(() -> count(list(activity)) == 5);
        assertEquals("Rose x1", text(list(activity), 0, R.id.name));
        // Refresh stays enabled while there are records.
        assertTrue(swipe(activity).isEnabled());
        list(activity).scrollToPosition(4);
        // Scrolling to the fifth row loads page 2, which adds one row.
        idleUntil(() -> count(list(activity)) == 6);
    }

    @Test
    public void giftsReceivedShowTheSender() {
        MainActivity activity = startPage(7);
        idleUntil(() -> count(list(activity)) == 5);
        // The sender's name and the coins, as the row formats them.
        assertEquals("Ben  100", text(list(activity), 0, R.id.text));
    }

    @Test
    public void rechargeRecordsShowCoinsAndMoney() {
        MainActivity activity = startPage(8);
        idleUntil(() -> count(list(activity)) == 5);
        assertEquals("600", text(list(activity), 1, R.id.name));
        assertEquals("6.00", text(list(activity), 1, R.id.text));
    }

    @Test
    public void noRecordsShowNoDataAndTurnRefreshOff() {
        // uid 12 has no records in the data, so the first page comes back empty.
        setting("uid", "12");
        MainActivity activity = startPage(6);
        idleUntil(() -> shows(activity, R.string.no_data_default));
        assertFalse(swipe(activity).isEnabled());
    }

    @Test
    public void cancelledRequestGetsNoReply() {
        boolean[] replied = new boolean[1];
        HttpUtil.getGiveGifts(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                replied[0] = true;
            }
        });
        // Cancelled straight after it is queued, before the reply can come back.
        HttpUtil.cancel("getGiveGifts");
        // Long enough for a reply to arrive, so a missing callback is due to the cancel.
        idle(500);
        assertFalse(replied[0]);
    }

    private static SwipeRefreshLayout swipe(MainActivity activity) {
        return (SwipeRefreshLayout) list(activity).getParent();
    }
}
