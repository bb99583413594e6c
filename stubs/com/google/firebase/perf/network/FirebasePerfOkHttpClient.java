// Stand-in for Firebase Performance's FirebasePerfOkHttpClient, whose real version needs Firebase
// initialised: the call is executed as it is, without tracing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
