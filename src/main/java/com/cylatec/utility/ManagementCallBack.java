package com.cylatec.utility;

import android.view.View;

import java.util.HashMap;

/**
 * Callback with a request code, its values and the view it came from.
 */
public interface ManagementCallBack {

    void userCallBack(int requestCode, HashMap<String, String> param, View view);
}
