package com.cylatec.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Each check returns true when the permissions are already granted. Otherwise it requests them
 * and returns false; the screen goes on from onRequestPermissionsResult with the request code.
 */
public class PermissionManager {
    /**
     * Request codes the screens' onRequestPermissionsResult expect.
     */
    private static final int REQUEST_PHONE = 121;
    private static final int REQUEST_PHOTO = 123;
    private static final int REQUEST_LOCATION = 125;

    /**
     * Location, for the geotag and the nearby-location lists.
     */
    public static boolean askForPermission(Activity activity) {
        return check(activity, REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Phone, for calling a contact.
     */
    public static boolean askForPhonePermission(Activity activity) {
        return check(activity, REQUEST_PHONE, Manifest.permission.CALL_PHONE);
    }

    /**
     * Camera and storage, for taking photos and keeping them in the Pictures folder.
     */
    public static boolean checkPhotoPermission(Context context) {
        return check(context, REQUEST_PHOTO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Context context, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
                }
                return false;
            }
        }
        return true;
    }
}
