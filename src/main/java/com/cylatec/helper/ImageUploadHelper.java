/*
 * Sends files as a multipart form POST and returns the raw response body. upload adds each file to
 * the caller's builder, attaches user, device and token headers from stored preferences, and runs
 * the call synchronously through the Firebase Performance OkHttp wrapper so it is traced.
 */
package com.cylatec.helper;

import com.cylatec.manager.PreferencesManager;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class ImageUploadHelper {
    /**
     * Blocks the calling thread until the response arrives, so it must run off Android's main
     * thread; IOException reaches the caller.
     */
    public static String upload(String url, ArrayList<File> files, MultipartBody.Builder builder) throws IOException {

        // multipart request
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS).build();
        builder.setType(MultipartBody.FORM);
        for(int i = 0; i< files.size(); i++){
            // Parts are numbered from one, so three files become imageArray1, imageArray2 and
            // imageArray3, each sent as image/jpg; an empty list adds only the caller's parts.
            builder.addFormDataPart("imageArray"+(i+1), files.get(i).getName(), RequestBody.create(MediaType.parse("image/jpg"), files.get(i)));
        }
        RequestBody requestBody = builder.build();
        okhttp3.Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("USER-ID", PreferencesManager.getInstance().getPreferencesString("user_id",""));
        headerBuilder.add("DEVICE-ID", PreferencesManager.getInstance().getPreferencesString("device_id",""));
        headerBuilder.add("TOKEN", PreferencesManager.getInstance().getPreferencesString("token",""));

        okhttp3.Headers headers = headerBuilder.build();

        okhttp3.Request request = new okhttp3.Request.Builder()
                .post(requestBody)
                .url(url)
                .headers(headers)
                .build();
        okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

        return response.body().string();
    }
}
