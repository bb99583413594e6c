/*
 * Holds the backend roots and client credentials that EcotrakApi uses to build its Retrofit client
 * and its absolute request URLs. Each host is passed through AppManager.toBackendUrl once, when
 * the class loads.
 */
package com.cylatec.api;

import com.cylatec.manager.AppManager;

public class ApiConstants {
    public static final String host = AppManager.toBackendUrl("https://appapi.assetservice.example/");

    public static final String service_version = "WebServices/";
    public static final String service_version_notes = "WebServicesNotes/";
    /**
     * Ends in "/" because service_version does, and Retrofit requires that of a base URL; relative
     * service paths resolve beneath it.
     */
    public static final String BASE_URL = String.format("%s%s", host, service_version);

    public static final String BASE_URL_TOKEN = AppManager.toBackendUrl("https://auth.assetservice.example/oauth2/");
    public static final String BASE_URL_API = AppManager.toBackendUrl("https://api.assetservice.example/v1/api/");

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
}
