// Stand-in for the Zendesk SDK's ErrorResponse (the chat service is not rebuilt): the error a
// ZendeskCallback gets.
package com.zendesk.service;

public interface ErrorResponse {
}
