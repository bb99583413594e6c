package com.cylatec.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the oauth2 token call; callers send "token_type access_token" as Authorization.
 */
public class TokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
