/*
 * Wraps a single integer parsed by Gson from the "manage_qr_code" key and storable by Realm; a
 * missing or null key leaves it at 0.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class QrCode extends RealmObject {

    @SerializedName("manage_qr_code")
    @Expose
    private int manageQrCode;

    public int getManageQrCode() {
        return manageQrCode;
    }

    public void setManageQrCode(int manageQrCode) {
        this.manageQrCode = manageQrCode;
    }

}
