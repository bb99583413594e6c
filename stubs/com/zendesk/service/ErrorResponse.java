package com.zendesk.service;

/**
 * Stand-in for the Zendesk SDK's ErrorResponse (the chat service is not rebuilt): the error a
 * ZendeskCallback gets.
 */
public interface ErrorResponse {
}
