package com.cylatec.utility;

/**
 * Callback for a mode choice: whether offline was chosen, and a flag.
 */
public interface CallModeBack {

    void onMode(boolean isOffline, int flag);
}
