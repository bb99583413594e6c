/*
 * Realm model holding three String fields, user_id, reference_id and module, without Gson
 * annotations.
 */
package com.cylatec.modelsRetrofit.loginData;

import io.realm.RealmObject;

public class CheckModel extends RealmObject {

    private String user_id;
    private String reference_id;
    private String module;

    public CheckModel() {
    }
}
