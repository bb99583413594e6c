/*
 * Callback that passes a checked flag and a phone number.
 */
package com.cylatec.utility;

public interface PhoneCallBack {

    void userCallBack(boolean isChecked, String phoneNumber);
}
