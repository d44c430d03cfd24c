/*
 * Takes no arguments, because the caller only signals that verification may begin.
 */
package com.garsarix.paysdk.qzone;

/**
 * Called when the Qzone pay page is done, to start verifying the order.
 */
public interface QueryStartListener {
    void start();
}
