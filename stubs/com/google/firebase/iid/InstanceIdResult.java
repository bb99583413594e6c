// Stand-in for Firebase Instance ID's InstanceIdResult: this app instance's token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
