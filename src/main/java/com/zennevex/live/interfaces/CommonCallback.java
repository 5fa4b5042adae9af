/*
 * A one-method interface, so a lambda can be passed wherever a CommonCallback is expected.
 */
package com.zennevex.live.interfaces;

/**
 * Hands one value back to its caller.
 */
public interface CommonCallback<T> {
    void callback(T bean);
}
