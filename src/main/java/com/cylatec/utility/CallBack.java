package com.cylatec.utility;

/**
 * Callback that reports a single flag, e.g. that data changed and should be reloaded.
 */
public interface CallBack {

    void userCallBack(boolean flag);
}
