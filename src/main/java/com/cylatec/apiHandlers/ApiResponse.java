/*
 * Callback receiving a response string, possibly null, and the request code that issued it.
 */
package com.cylatec.apiHandlers;

public interface ApiResponse {
    void serverResponse(String response, int requestcode);
}
