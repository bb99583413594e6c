/*
 * Single-method callback interface that receives one integer position value.
 */
package com.cylatec.apiHandlers;

public interface AdapterCallback {
    void onMethodCallback(int position);
}
