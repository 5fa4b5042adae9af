/*
 * Holds its own row list, which refreshData, insertList and clearData change and then notify.
 * onCreateViewHolder inflates mLayoutId and adds a click listener, and onBindViewHolder passes
 * each bean to the subclass's onBind, which fills the row with bindUser, bindRecord or setText.
 * The adapter also tracks the list it is attached to, so callers can tell whether it is already
 * shown somewhere.
 */
package com.zennevex.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.live.R;
import com.zennevex.live.glide.ImgLoader;
import com.zennevex.live.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of beans shown one row each from mLayoutId; a tapped row goes to the OnItemClickListener.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Rows in display order; a row's index is its adapter position.
     */
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;
    private final int mLayoutId;
    private RecyclerView mRecyclerView;

    public RefreshAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * Fills one row.
     */
    protected abstract void onBind(View itemView, T bean);

    public void refreshData(List<T> list) {
        // Copies the elements into mList, so later changes to the passed list don't show; a null
        // list empties the adapter.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page.
     */
    public void insertList(List<T> list) {
        // Example: 20 rows plus a page of 10 notify an insert of 10 at position 20, so the
        // existing rows keep their views.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list showing this adapter, or null.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Tracked through attach and detach, so RefreshView can tell whether this adapter is
        // already shown.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not fixed at bind time, so a row
                // moved by later inserts still reports its own bean; NO_POSITION, during a pending
                // change, drops the tap.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder.itemView, mList.get(position));
    }

    /**
     * Fills an item_user row: avatar, name, the verified tag when isAuth is 1, and a line of text.
     */
    protected void bindUser(View itemView, String avatar, String name, int isAuth, String text) {
        ImgLoader.display(avatar, (ImageView) itemView.findViewById(R.id.avatar));
        setText(itemView, R.id.name, name);
        // INVISIBLE rather than GONE keeps the tag's space, so names line up whether or not the
        // user is verified.
        itemView.findViewById(R.id.tag).setVisibility(isAuth == 1 ? View.VISIBLE : View.INVISIBLE);
        setText(itemView, R.id.text, text);
    }

    /**
     * Fills an item_record row: what, with whom or for how much, and when.
     */
    protected void bindRecord(View itemView, String name, String text, String time) {
        setText(itemView, R.id.name, name);
        setText(itemView, R.id.text, text);
        setText(itemView, R.id.time, time);
    }

    /**
     * The id must name a TextView in the row.
     */
    protected void setText(View itemView, int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }
}
