package com.cylatec.utility;

import java.util.HashMap;

/**
 * Callback with a request code or position and the values that go with it (may be null).
 */
public interface EditCallBack {

    void userCallBack(int requestCode, HashMap<String, String> param);
}
