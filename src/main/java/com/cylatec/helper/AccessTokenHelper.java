package com.cylatec.helper;

import com.cylatec.api.EcotrakApi;
import com.cylatec.models.TokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets a client-credentials token and hands it on as the Authorization header value
 * "<token type> <access token>", for example "Bearer abc123".
 */
public class AccessTokenHelper {
    private final AccessTokenCallBack callBack;

    public AccessTokenHelper(AccessTokenCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A reply without a usable token ends in emptyResponseError, a network failure in failure.
     */
    public void getAccessToken() {
        EcotrakApi.getAccessToken(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                TokenResponse token = response.body();
                if (response.isSuccessful() && token != null && token.getAccessToken() != null) {
                    callBack.success(String.format("%s %s", token.getTokenType(), token.getAccessToken()));
                } else {
                    callBack.emptyResponseError();
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                callBack.failure();
            }
        });
    }
}
