/*
 * Declares the backend endpoints as a Retrofit interface whose implementation Retrofit.create
 * generates in EcotrakApi. Methods with a fixed path resolve it against BASE_URL. Methods with a
 * bare @GET or @POST take an absolute URL through @Url, and so reach the token, API and notes
 * hosts instead. Form-encoded methods carry their data in a @FieldMap, and the multipart method
 * uses a @PartMap plus one file @Part. Authentication travels either as a header map or as a
 * single Authorization header.
 */
package com.cylatec.api;

import com.cylatec.models.TokenResponse;
import com.cylatec.models.lease.LeaseResponse;
import com.cylatec.models.location.LocationDetailsResponse;
import com.cylatec.models.location.LocationResponse;
import com.cylatec.models.notes.CommonNotesRecipientsResponse;
import com.cylatec.modelsRetrofit.AppVersionModel;
import com.cylatec.modelsRetrofit.CustomerLocationResponse;
import com.cylatec.modelsRetrofit.homeData.UserExtraData;
import com.cylatec.modelsRetrofit.loginData.LoginModel;
import com.cylatec.modelsRetrofit.loginData.ResponseModel;
import com.cylatec.modelsRetrofit.models.RequestForPricingDetailResponse;
import com.cylatec.modelsRetrofit.models.ServiceHistoryResponse;
import com.cylatec.modelsRetrofit.models.data.ServiceRequestDataResponse;
import com.cylatec.modelsRetrofit.models.db.ServiceRequestDbResponse;
import com.cylatec.modelsRetrofit.models.popUp.ServiceRequestPopUpResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface EcotrakService {
    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("forgotPassword")
    Call<ResponseModel> forgotPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("refrence_access_check")
    Call<ResponseModel> checkReference(@FieldMap Map<String,String> map);

    /**
     * A POST with only headers, so Retrofit sends an empty request body.
     */
    @POST("user_dashboard")
    Call<UserExtraData> getUserDataDashboard(@HeaderMap Map<String,String> headers);
    @GET("appVersionCheck")
    Call<AppVersionModel> checkAppVersion(@Query("device_type") String device_type,@HeaderMap Map<String,String> headers);

    /**
     * These three no-argument calls send no headers or fields, and Call<Void> discards any
     * response body.
     */
    @POST("invoiceManagement")
    Call<Void> url_invoiceManagement();

    @GET("proposalList")
    Call<Void> url_proposalList();

    @POST("customer_locations")
    Call<Void> cl();

    @FormUrlEncoded
    @POST("callpopup")
    Call<ServiceRequestPopUpResponse> getCallPopupList(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> formParams);

    @Multipart
    @POST("servicerequest")
    Call<ServiceRequestDataResponse> getDataServiceRequest(@HeaderMap Map<String,String> headers,@PartMap Map<String,RequestBody> formParams,
                                                           @Part MultipartBody.Part files);

    @GET("servicerequest")
    Call<ServiceRequestDbResponse> getDbServiceRequest(@Query("asset_id") String asset_id,@Query("asset_type_id") String asset_type_id,
                                                       @Query("sr_location_id") String sr_location_id,@Query("customer_id") String customer_id,@HeaderMap Map<String,String> headers);

    @FormUrlEncoded
    @POST("RfpDetails")
    Call<RequestForPricingDetailResponse> getRequestForPricingDetails(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> formParams);

    @FormUrlEncoded
    @POST("asset_history")
    Call<ServiceHistoryResponse> getHistoryData(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> formParams);

    @FormUrlEncoded
    @POST("customer_locations")
    Call<CustomerLocationResponse> getCustomerLocation(@HeaderMap Map<String,String> headers,@FieldMap Map<String,String> formParams);

    @FormUrlEncoded
    @POST
    Call<TokenResponse> getTokenAccess(@Url String test,@FieldMap Map<String,String> formParams);

    @GET
    Call<LocationResponse> fetchLocation(@Url String url, @Header("Authorization") String auth, @QueryMap Map<String, String> query);

    /**
     * model_name and reference_id are the only query parameters; identity comes from the header
     * map built by getCommonHeaders.
     */
    @GET
    Call<CommonNotesRecipientsResponse> getCommonNotesRecipients(@Url String url, @Query("model_name") String modelName,@Query("reference_id") String reference_id,@HeaderMap Map<String,String> headers);

    @GET
    Call<LocationDetailsResponse> getLocation(@Url String url, @Header("Authorization") String m2m, @QueryMap Map<String,String>query);

    /**
     * Used with a URL that already contains the location id and the /lease suffix, so only userId
     * is added as a query value.
     */
    @GET
    Call<LeaseResponse> getLease(@Url String url,@Header("Authorization") String m2m, @QueryMap Map<String,String>query);
}
