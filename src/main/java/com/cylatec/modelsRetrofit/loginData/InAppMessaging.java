/*
 * Realm-persisted model with a single int read from the JSON key view; a missing key leaves it at
 * 0.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class InAppMessaging extends RealmObject {
    @Expose @SerializedName("view")
    private int view;
    public InAppMessaging() {
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }
}
