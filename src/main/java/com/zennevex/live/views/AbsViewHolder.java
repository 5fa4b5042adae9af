/*
 * Holds the context, parent container and inflated view that a page needs, and forwards onDestroy
 * to an optional listener.
 */
package com.zennevex.live.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.live.interfaces.LifeCycleAdapter;

/**
 * A page that a host shows in one of its containers. The constructor hands args to
 * processArguments, inflates getLayoutId() and calls init; the host adds getContentView(), calls
 * loadData, and calls onDestroy when it takes the page away.
 */
public abstract class AbsViewHolder {

    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;
    /**
     * Stays null unless a subclass sets it; onDestroy checks for that.
     */
    protected LifeCycleAdapter mLifeCycleListener;

    public AbsViewHolder(Context context, ViewGroup parentView, Object... args) {
        mContext = context;
        mParentView = parentView;
        // Runs inside this constructor, before any subclass field initializer or constructor body.
        // A value it stores in a field that has an initializer is therefore overwritten
        // afterwards.
        processArguments(args);
        // parentView only supplies layout parameters; with attachToRoot false, the host must add
        // the view itself.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected void processArguments(Object... args) {
    }

    protected abstract int getLayoutId();

    public abstract void init();

    protected View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public void loadData() {
    }

    public void onDestroy() {
        if (mLifeCycleListener != null) {
            mLifeCycleListener.onDestroy();
        }
    }
}
