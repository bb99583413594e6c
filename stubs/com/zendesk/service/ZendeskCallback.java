// Stand-in for the Zendesk SDK's ZendeskCallback (the chat service is not rebuilt): the result of
// a call, success or error.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
