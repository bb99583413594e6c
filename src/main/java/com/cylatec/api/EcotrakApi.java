/*
 * Wraps one Retrofit service, built once in the static initializer, in static methods. Each method
 * assembles headers, form fields, query values or an absolute URL, then enqueues the call, so
 * results reach the caller only through the supplied Callback. Most endpoints under BASE_URL share
 * TOKEN, DEVICE-ID and USER-ID headers read from PreferencesManager at call time, so a token saved
 * there is sent on the next request. The token, API and notes endpoints instead take full URLs
 * built from ApiConstants roots, and fetchLocation, getLocation and getLease send the caller's
 * token as an Authorization header. Every method returns as soon as its call is queued.
 */
package com.cylatec.api;

import android.util.Log;

import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.TokenResponse;
import com.cylatec.models.lease.LeaseResponse;
import com.cylatec.models.location.LocationDetailsResponse;
import com.cylatec.models.location.LocationResponse;
import com.cylatec.models.notes.CommonNotesRecipientsResponse;
import com.cylatec.modelsRetrofit.AppVersionModel;
import com.cylatec.modelsRetrofit.CustomerLocationResponse;
import com.cylatec.modelsRetrofit.forgotData.ForgotPasswordCallModel;
import com.cylatec.modelsRetrofit.homeData.UserExtraData;
import com.cylatec.modelsRetrofit.loginData.CheckModel;
import com.cylatec.modelsRetrofit.loginData.LoginCallModel;
import com.cylatec.modelsRetrofit.loginData.LoginModel;
import com.cylatec.modelsRetrofit.loginData.ResponseModel;
import com.cylatec.modelsRetrofit.models.RequestForPricingDetailResponse;
import com.cylatec.modelsRetrofit.models.ServiceHistoryResponse;
import com.cylatec.modelsRetrofit.models.data.ServiceRequestDataResponse;
import com.cylatec.modelsRetrofit.models.db.ServiceRequestDbResponse;
import com.cylatec.modelsRetrofit.models.popUp.ServiceRequestPopUpResponse;
import com.google.common.collect.ImmutableMap;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EcotrakApi {
    /**
     * Shared by every method and created once, when the class is first used, so all requests go
     * through the same OkHttp client and its timeouts.
     */
    private static final EcotrakService service;
    private static final String content = "application/json";

    static {
        new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        // BASIC logging records only the request and response lines with status and timing, not
        // headers or bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // callTimeout caps the whole call at 60 seconds, including redirects, so a slow exchange
        // is cut off even when each single read stays within its own 60-second limit.
        OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS);
        okhttpClient.addInterceptor(interceptor);
        // BASE_URL is the root for every fixed path in EcotrakService; methods that pass an
        // absolute URL through @Url bypass it.
        Retrofit client = new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpClient.build())
                .build();

        service = client.create(EcotrakService.class);
        Log.d("URL",ApiConstants.BASE_URL);
    }

    /**
     * Sends the credentials and device details as form fields. ImmutableMap.Builder.put throws
     * NullPointerException on a null value, so every getter used here must return non-null or the
     * method throws before anything is queued.
     */
    public static void login(LoginCallModel model, Callback<LoginModel> callback) {
        ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                                                   .put("username",model.getUsername())
                                                   .put("password", model.getPassword())
                                                   .put("deviceType", model.getDeviceType())
                                                   .put(  "device_id", model.getDevice_id())
                                                   .put("device_name", model.getDevice_name())
                                                   .put("push_token", model.getPush_token())
                                                   .put("device_version", model.getDevice_version())
                                                   .build();
        Call<LoginModel> call = service.login(map);
        call.enqueue(callback);
    }

         /**
          * Follows the same form-field pattern as login; otp and request must also be non-null,
          * since the builder throws on a null value.
          */
         public static void forgotPassword(ForgotPasswordCallModel model,Callback<ResponseModel> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                                                   .put("email",model.getEmail())
                                                   .put("request",model.getRequest())
                                                   .put("deviceType",model.getDeviceType())
                                                   .put("device_id",model.getDevice_id())
                                                   .put("device_name",model.getDevice_name())
                                                   .put("device_version",model.getDevice_version())
                                                   .put("otp",model.getOtp())
                                                   .build();
              Call<ResponseModel> call = service.forgotPassword(map);
              call.enqueue(callback);
    }

           public static void checkReference(CheckModel model,Callback<ResponseModel> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                                                   .build();
              Call<ResponseModel> call = service.checkReference(map);
              call.enqueue(callback);
    }

           /**
            * The user is identified only by the three headers. If the token, device id or user id
            * in preferences is null, put throws here and no request is made.
            */
           public static void getDataUserDashboard(Callback<UserExtraData> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                                                   .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                                                   .build();
              Call<UserExtraData> call = service.getUserDataDashboard(map);
              call.enqueue(callback);
    }
           /**
            * The device_type query value is always "Android", so the version check asks only about
            * this platform.
            */
           public static void checkAppVersion(Callback<AppVersionModel> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                  .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                   .build();
              Call<AppVersionModel> call = service.checkAppVersion("Android",map);
              call.enqueue(callback);
    }

           public static void getCallPopupList(ImmutableMap<String,String> queryList, Callback<ServiceRequestPopUpResponse> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                  .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                   .build();
              Call<ServiceRequestPopUpResponse> call = service.getCallPopupList(map,queryList);
              call.enqueue(callback);
    }
           /**
            * Builds a multipart POST: each queryList entry becomes a named part, and file is added
            * as one more part beside them.
            */
           public static void getDataServiceRequest(ImmutableMap<String,RequestBody> queryList, MultipartBody.Part file, Callback<ServiceRequestDataResponse> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                  .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                   .build();
              Call<ServiceRequestDataResponse> call = service.getDataServiceRequest(map,queryList,file);
              call.enqueue(callback);
    }
           /**
            * The four ids travel as query parameters on a GET to the same servicerequest path that
            * getDataServiceRequest posts to; the two calls differ only in HTTP method and payload.
            */
           public static void getDbServiceRequest(String asset_id,String asset_type_id,
                                                  String sr_location_id,String customer_id, Callback<ServiceRequestDbResponse> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                  .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                   .build();
              Call<ServiceRequestDbResponse> call = service.getDbServiceRequest(asset_id,asset_type_id,sr_location_id,customer_id,map);
              call.enqueue(callback);
    }

          /**
           * params are posted as form fields to RfpDetails together with the common headers.
           */
          public static void getRequestForPricingDetails(ImmutableMap<String,String> params,Callback<RequestForPricingDetailResponse> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                  .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                  .build();
              Call<RequestForPricingDetailResponse> call = service.getRequestForPricingDetails(map,params);
              call.enqueue(callback);
    }
             public static void getHistoryData(ImmutableMap<String,String> params,Callback<ServiceHistoryResponse> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                  .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                  .build();
              Call<ServiceHistoryResponse> call = service.getHistoryData(map,params);
              call.enqueue(callback);
    }
    /**
     * Posts to customer_locations, the path that EcotrakService.cl() also uses, but this call
     * carries headers and fields and has a typed response.
     */
    public static void getCustomerLocation(ImmutableMap<String,String> params,Callback<CustomerLocationResponse> callback){
          ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                                                     .put("TOKEN",PreferencesManager.getInstance().getAccessToken())
                  .put("DEVICE-ID",PreferencesManager.getInstance().getDeviceId())
                  .put("USER-ID",PreferencesManager.getInstance().getUserId())
                                                     .build();
              Call<CustomerLocationResponse> call = service.getCustomerLocation(map,params);
              call.enqueue(callback);
    }

    public static void getAccessToken(Callback<TokenResponse> callback){
        ImmutableMap<String, String> map = new ImmutableMap.Builder<String, String>()
                .put("grant_type","client_credentials")
                .put("client_id",ApiConstants.CLIENT_ID)
                .put("client_secret",ApiConstants.CLIENT_SECRET)
                .build();
        Call<TokenResponse> call = service.getTokenAccess(ApiConstants.BASE_URL_TOKEN+"token",map);
        call.enqueue(callback);
    }

    /**
     * token is sent unchanged as the Authorization header, so any scheme prefix must already be
     * part of it. page is a string, so "2" yields page=2 next to userId in the query.
     */
    public static void fetchLocation(String id,String page,String token, String search, Callback<LocationResponse>callback){
        Map<String,String>queryMap = new HashMap<>();
        queryMap.put("userId",id);
        queryMap.put("page",page);
        // search is added only when non-empty, so an empty string requests the list unfiltered. A
        // null search throws NullPointerException here.
        if(!search.isEmpty()){
            queryMap.put("search",search);
        }
        Call<LocationResponse> call = service.fetchLocation(ApiConstants.BASE_URL_API+"locations/",token,queryMap);
        call.enqueue(callback);
    }

    public static void getCommonNotesRecipients(String modelName,String referenceId,Callback<CommonNotesRecipientsResponse> callback){
        // Notes endpoints sit under WebServicesNotes/, beside WebServices/, so no relative path
        // from BASE_URL reaches them. An absolute URL is built instead: host + "WebServicesNotes/"
        // + "getCommonNotesRecipients".
        String url = String.format("%s%s%s", ApiConstants.host, ApiConstants.service_version_notes,
                "getCommonNotesRecipients");
        Call<CommonNotesRecipientsResponse> call = service.getCommonNotesRecipients(url,modelName,referenceId,getCommonHeaders());
        call.enqueue(callback);
    }
    /**
     * Reads the three values on each call rather than caching them, so a changed token or user in
     * PreferencesManager takes effect on the next request. A null value throws
     * NullPointerException in put.
     */
    private static ImmutableMap<String, String> getCommonHeaders() {
        return new ImmutableMap.Builder<String, String>()
                .put("TOKEN", PreferencesManager.getInstance().getAccessToken())
                .put("DEVICE-ID", PreferencesManager.getInstance().getDeviceId())
                .put("USER-ID", PreferencesManager.getInstance().getUserId())
                .build();

    }

    /**
     * locationId is appended to the path, so 42 gives BASE_URL_API + "locations/42"; userId is the
     * only query value.
     */
    public static void getLocation(String id,int locationId,String token,Callback<LocationDetailsResponse> callback){
        Map<String,String>queryMap = new HashMap<>();
        queryMap.put("userId",id);
        Call<LocationDetailsResponse> call = service.getLocation(ApiConstants.BASE_URL_API+"locations/"+locationId,token,queryMap);
        call.enqueue(callback);
    }

    /**
     * The URL is BASE_URL_API + "locations/" + locationId + "/lease", so "7" gives
     * locations/7/lease. Unlike getLocation and fetchLocation, userId comes from
     * PreferencesManager, not from a parameter.
     */
    public static void getLease(String locationId,String token, Callback<LeaseResponse>callback){
        String url = String.format("%s%s%s%s", ApiConstants.BASE_URL_API,"locations/",locationId,"/lease");
        Map<String,String>queryMap = new HashMap<>();
        queryMap.put("userId", PreferencesManager.getInstance().getUserId());
        Call<LeaseResponse> call = service.getLease(url,token,queryMap);
        call.enqueue(callback);
    }
}
