/*
 * Callback reporting an image operation's outcome as an integer error value.
 */
package com.cylatec.helper;

public interface ImageHelper {
    void imageResponse(int errorValue);
}
