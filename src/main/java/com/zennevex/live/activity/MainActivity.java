/*
 * Shows one page at a time in the container. The page selector's position picks a view holder, the
 * period selector gives the ranking pages a new type, and the search box's editor action goes to
 * whichever page is shown. mHolder is the only page state: show ends the old holder before it
 * attaches and loads the new one, and onDestroy ends the last one. A search from the search home
 * runs through SearchHelper and replaces the page with the comprehensive results, while the page
 * selector stays at position 0.
 */
package com.zennevex.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zennevex.live.AppConfig;
import com.zennevex.live.DataHelper.SearchHelper;
import com.zennevex.live.R;
import com.zennevex.live.interfaces.CommonCallback;
import com.zennevex.live.views.AbsViewHolder;
import com.zennevex.live.views.FansSearchViewHolder;
import com.zennevex.live.views.FollowSearchViewHolder;
import com.zennevex.live.views.GiftGivingViewHolder;
import com.zennevex.live.views.LiveContributeViewHolder;
import com.zennevex.live.views.RankHolder;
import com.zennevex.live.views.ReceivingGiftsViewHolder;
import com.zennevex.live.views.RechargeRecordViewHolder;
import com.zennevex.live.views.SearchHomePageViewHolder;
import com.zennevex.live.views.SearchResultComprehensiveViewHolder;

/**
 * The start: a search box, a page selector, a period selector for the rankings, and the chosen
 * page below them.
 */
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener,
        TextView.OnEditorActionListener, CommonCallback<String> {

    private Spinner mPage;
    private Spinner mPeriod;
    private FrameLayout mContainer;
    /**
     * The page in the container, or null before the first selection; every handler checks its
     * class before casting it.
     */
    private AbsViewHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPage = (Spinner) findViewById(R.id.page);
        mPeriod = (Spinner) findViewById(R.id.period);
        mContainer = (FrameLayout) findViewById(R.id.container);
        ((EditText) findViewById(R.id.search)).setOnEditorActionListener(this);
        mPage.setOnItemSelectedListener(this);
        mPeriod.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Read for both selectors, because a new ranking page takes the current period and a
        // period change applies it to the page shown.
        String type = (String) mPeriod.getSelectedItem();
        // A Spinner also reports its initial item, which is how the first page appears without any
        // tap.
        if (parent == mPage) {
            show(createHolder(position, type));
        } else if (mHolder instanceof RankHolder) {
            ((RankHolder) mHolder).setType(type);
            // Reloads the ranking with the new period; a period change on any page other than
            // these two is ignored.
            mHolder.loadData();
        } else if (mHolder instanceof LiveContributeViewHolder) {
            ((LiveContributeViewHolder) mHolder).setType(type);
            mHolder.loadData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The holder of the page at this position of the page selector.
     */
    private AbsViewHolder createHolder(int page, String type) {
        // Read on each build, so a changed uid setting applies to the next page created.
        String uid = AppConfig.getInstance().getUid();
        // Position 0, and any position past 8, gives the search home, the only page that gets the
        // search callback. The two RankHolder pages differ only in the API name they are given.
        switch (page) {
            case 1:
                return new FansSearchViewHolder(this, mContainer, uid);
            case 2:
                return new FollowSearchViewHolder(this, mContainer, uid);
            case 3:
                return new RankHolder(this, mContainer, type, "Home.consumeList");
            case 4:
                return new RankHolder(this, mContainer, type, "Home.profitList");
            case 5:
                return new LiveContributeViewHolder(this, mContainer, uid, type);
            case 6:
                return new GiftGivingViewHolder(this, mContainer);
            case 7:
                return new ReceivingGiftsViewHolder(this, mContainer);
            case 8:
                return new RechargeRecordViewHolder(this, mContainer);
            default:
                SearchHomePageViewHolder home = new SearchHomePageViewHolder(this, mContainer);
                home.setSearchCallback(this);
                return home;
        }
    }

    /**
     * Ends the page shown and shows this one in its place.
     */
    private void show(AbsViewHolder holder) {
        // The old holder is ended before its view is removed, and loadData runs only after the new
        // view is attached.
        if (mHolder != null) {
            mHolder.onDestroy();
        }
        mContainer.removeAllViews();
        mHolder = holder;
        mContainer.addView(holder.getContentView());
        holder.loadData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The key is trimmed, so a key of only spaces counts as empty.
        String key = v.getText().toString().trim();
        // On the fans and follow pages the key searches within that list, and an empty key clears
        // it.
        if (mHolder instanceof FansSearchViewHolder) {
            if (key.isEmpty()) {
                ((FansSearchViewHolder) mHolder).clearData();
            } else {
                ((FansSearchViewHolder) mHolder).getSearch(key);
            }
        } else if (mHolder instanceof FollowSearchViewHolder) {
            if (key.isEmpty()) {
                ((FollowSearchViewHolder) mHolder).clearData();
            } else {
                ((FollowSearchViewHolder) mHolder).getSearch(key);
            }
        } else if (mPage.getSelectedItemPosition() == 0) {
            // Applies only while the page selector is at 0, which also covers the results page
            // shown there: an empty key brings back the search home, and any other key runs the
            // comprehensive search.
            if (key.isEmpty()) {
                show(createHolder(0, null));
            } else {
                callback(key);
            }
        }
        // Reports every editor action as handled, whatever page is shown.
        return true;
    }

    /**
     * Runs the comprehensive search for a key typed or tapped on the search home, then shows its
     * results.
     */
    @Override
    public void callback(String key) {
        SearchHelper helper = SearchHelper.getInstance(this);
        helper.search(key, new CommonCallback<String>() {
            @Override
            public void callback(String key) {
                // Shown only on a zero reply code, and it replaces whatever page is in the
                // container at that moment.
                show(new SearchResultComprehensiveViewHolder(MainActivity.this, mContainer));
            }
        });
        // Runs right after search has saved the key, so the home's history already shows the key
        // while the request is pending.
        if (mHolder instanceof SearchHomePageViewHolder) {
            ((SearchHomePageViewHolder) mHolder).refreshSearchList(helper.getRecordArray());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page shown together with the activity.
        if (mHolder != null) {
            mHolder.onDestroy();
        }
    }
}
