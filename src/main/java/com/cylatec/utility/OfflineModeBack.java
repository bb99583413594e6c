/*
 * Callback interface that reports offline mode with a boolean sync flag.
 */
package com.cylatec.utility;

public interface OfflineModeBack {

    void onOfflineMode(boolean sync);
}
