package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A "UserProfile" object. The service request call popup reads the provider's phone, company and
 * call-in setting from it.
 */
public class UserProfile extends RealmObject {

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    /**
     * 1 asks the customer to call the provider in after creating a service request.
     */
    @Expose
    @SerializedName("call_in_request")
    private int callInServiceRequest;

    /**
     * Realm requires a public no-argument constructor, and Gson uses it too.
     */
    public UserProfile() {
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCallInServiceRequest() {
        return callInServiceRequest;
    }
}
