/*
 * A one-method interface; bean is the tapped row's item and position is its index in the list.
 */
package com.zennevex.live.interfaces;

/**
 * Told which row of a list was tapped.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
