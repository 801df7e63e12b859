/*
 * Receives a result as an integer code plus an untyped payload that the receiver casts.
 */
package com.evsavo.app.water.callback;

public interface ResultCallback {
    void onResult(int resultCode, Object data);
}
