package com.cylatec.utility;

/**
 * Callback after a note or photo request: an id or response text with two request codes.
 */
public interface AddNoteCallBack {

    void userCallBack(String response, int requestCode, int position);
}
