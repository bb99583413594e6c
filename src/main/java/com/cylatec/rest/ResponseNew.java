package com.cylatec.rest;

/**
 * Reply of the image upload. Nothing reads its keys, so Gson drops them.
 */
public class ResponseNew {
}
