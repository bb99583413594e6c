/*
 * Builds and runs blocking OkHttp requests against the backend and returns the response body as
 * text. The constructor snapshots the stored token, user id and device id. Each request method
 * maps the path through AppManager.toBackendUrl and builds a client with 60-second timeouts. It
 * sends the three values as USER-ID, DEVICE-ID and TOKEN headers, for POST only when the token is
 * non-empty, then executes through the Firebase Performance wrapper and logs the URL and body.
 * Both methods block, so they must run off the main thread, as ApiCall does from doInBackground.
 */
package com.cylatec.apiHandlers;

import android.app.Activity;
import android.util.Log;

import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.FileUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttp {
    Activity activity;
    /**
     * Read once in the constructor, each defaulting to an empty string; a value stored later is
     * not seen by this instance.
     */
    String token, user_id, device_id;

    public OkHttp(Activity activity) {
        this.activity = activity;
        token = PreferencesManager.getInstance().getPreferencesString("token", "");
        user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        device_id = PreferencesManager.getInstance().getPreferencesString("device_id", "");
    }

    /**
     * method is compared case-insensitively with "post"; any other value sends a GET with param as
     * query parameters. For a POST, param must be non-null because its entries are iterated
     * without a check.
     */
    public String getOkhttpResponse(HashMap<String, String> param, String demoUrl, String method) throws IOException {
        demoUrl = AppManager.toBackendUrl(demoUrl);
        OkHttpClient okHttpClient;
        Request request;
        // A new client per call means requests share no connection pool or cache.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        if (method.equalsIgnoreCase("post")) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : param.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            MultipartBody requestBody = builder.build();
            // Without a stored token the POST goes out with no identity headers.
            if (token.length() > 0) {
                Headers.Builder headersBuilder = new Headers.Builder();
                headersBuilder.add("USER-ID", user_id);
                headersBuilder.add("DEVICE-ID", device_id);
                headersBuilder.add("TOKEN", token);
                Headers requestHeaders = headersBuilder.build();
                request = new Request.Builder()
                        .post(requestBody)
                        .url(demoUrl)
                        .headers(requestHeaders)
                        .build();
            } else {
                request = new Request.Builder()
                        .post(requestBody)
                        .url(demoUrl)
                        .build();
            }
        } else {
            // For every non-POST call the three headers are attached, with empty values when
            // nothing is stored.
            if (token.length() >= 0) {
                Headers.Builder headersBuilder = new Headers.Builder();
                headersBuilder.add("USER-ID", user_id);
                headersBuilder.add("DEVICE-ID", device_id);
                headersBuilder.add("TOKEN", token);
                Headers requestHeaders = headersBuilder.build();
                // HttpUrl.parse returns null for a string that is not an http or https URL, and
                // newBuilder would then throw; for example, a URL ending in /list with param
                // {page=2} gains ?page=2.
                HttpUrl.Builder urlBuilder = HttpUrl.parse(demoUrl)
                        .newBuilder();
                if (param != null && param.size() > 0) {
                    // addQueryParameter percent-encodes keys and values; a null value would throw
                    // on toString.
                    for (Object entry : param.entrySet()) {
                        urlBuilder.addQueryParameter(((Map.Entry) entry).getKey().toString(), ((Map.Entry) entry).getValue().toString());
                    }
                }
                HttpUrl httpUrl = urlBuilder.build();
                request = new Request.Builder()
                        .url(httpUrl)
                        .headers(requestHeaders)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(demoUrl)
                        .build();
            }
        }
        Log.i("REQUEST-URL", demoUrl);
        Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        // The status code is not checked, so an error body is returned the same way as a
        // successful one; string() reads the whole body and releases the response.
        String stringResponse = response.body().string();
        Log.i("HTTP-REQUEST-URL", demoUrl);
        Log.i("HTTP-REQUEST-RESPONSE", stringResponse);
        return stringResponse;
    }

    /**
     * Sends a multipart POST holding every param entry plus one part per file; param must be
     * non-null.
     */
    public String getOkhttpImageResponse(HashMap<String, String> param, String demoUrl, String method, ArrayList<File> image) throws IOException {
        demoUrl = AppManager.toBackendUrl(demoUrl);
        OkHttpClient okHttpClient;
        Request request;
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // Parts are named by position: two files give imageArray1 and imageArray2, each keeping
        // the file's own name as its filename.
        for (int i = 0; i < image.size(); i++) {
            String type = "", extension, fileName = image.get(i).getName();
            int index = fileName.lastIndexOf(".");
            // A file name without a dot stops the upload and returns "" before anything is sent;
            // ApiCall then fails to parse "" as JSON and passes "" to its callback.
            if (index == -1) {
                return "";
            }
            // The extension keeps its dot, so photo.jpg yields .jpg for FileUtils.getMediaType;
            // the file content is read from disk when the request body is written.
            extension = fileName.substring(index);
            type = FileUtils.getMediaType(extension);
            builder.addFormDataPart("imageArray" + (i + 1), image.get(i).getName(), RequestBody.create(MediaType.parse(type), image.get(i)));
        }
        MultipartBody requestBody = builder.build();
        // As in the plain POST, identity headers are added only when a token is stored.
        if (token.length() > 0) {
            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.add("USER-ID", user_id);
            headersBuilder.add("DEVICE-ID", device_id);
            headersBuilder.add("TOKEN", token);
            Headers requestHeaders = headersBuilder.build();
            request = new Request.Builder()
                    .post(requestBody)
                    .url(demoUrl)
                    .headers(requestHeaders)
                    .build();
        } else {
            request = new Request.Builder()
                    .post(requestBody)
                    .url(demoUrl)
                    .build();
        }
        Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        String stringResponse = response.body().string();
        Log.i("HTTP-REQUEST-URL", demoUrl);
        Log.i("HTTP-REQUEST-RESPONSE", stringResponse);
        return stringResponse;
    }
}
