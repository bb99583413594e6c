package com.cylatec.rest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {
    /**
     * Replaces the picture of an existing document (commonPhotoEdit), with the same headers and
     * fields as the multipart edit request.
     */
    @Multipart
    @POST("commonPhotoEdit")
    Call<ResponseNew> uploadImage(@Header("USER-ID") String userId, @Header("DEVICE-ID") String deviceId,
                                  @Header("TOKEN") String token, @Part MultipartBody.Part image,
                                  @Part("document_type_id") RequestBody documentTypeId,
                                  @Part("description") RequestBody description, @Part("secure") RequestBody secure,
                                  @Part("exp_date") RequestBody expDate, @Part("document_id") RequestBody documentId);
}
