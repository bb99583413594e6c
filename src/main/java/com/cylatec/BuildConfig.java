package com.cylatec;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cylatec";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL_API = "https://api.backend.example/v1/api/";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
  public static final int VERSION_CODE = 88;
  public static final String VERSION_NAME = "5.19.0";
  public static final String BASE_URL_TOKEN = "https://auth.backend.example/oauth2/";
  public static final String API_KEY = "https://appapi.backend.example/WebServices/";
  public static final String HOST_KEY = "https://appapi.backend.example/";
}
