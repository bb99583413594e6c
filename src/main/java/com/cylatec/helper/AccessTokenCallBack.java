/*
 * Callbacks for a token request: data on success, failure, or empty response.
 */
package com.cylatec.helper;

public interface AccessTokenCallBack {
    void success(String data);
    void failure();
    void emptyResponseError();
}
