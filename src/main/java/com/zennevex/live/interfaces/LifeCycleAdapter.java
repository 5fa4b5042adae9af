/*
 * The bodies are empty, so a subclass overrides only the events it needs.
 */
package com.zennevex.live.interfaces;

/**
 * Lifecycle events a view holder can react to; the host calls them through the holder.
 */
public class LifeCycleAdapter {

    public void onDestroy() {
    }
}
