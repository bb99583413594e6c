/*
 * Keeps the device's latest location for one activity. When fine or coarse location permission is
 * granted, the constructor subscribes to GPS updates, seeds the cached fix with the most accurate
 * last-known one, and watches for the activity's destruction so it can stop the updates.
 * onLocationChanged then overwrites the cached fix, and the getters read it, returning 0 while
 * none exists. showAlert offers a jump to the system location settings.
 */
package com.cylatec.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.cylatec.application.EcotrakApplication;

import java.util.List;

public class CustomLocationManager implements LocationListener {
    Activity activity;
    private LocationManager locationManager;
    /**
     * Latest fix. It stays null until it is seeded from a last-known location or delivered by GPS.
     */
    Location location;

    public CustomLocationManager(Activity context) {
        activity = context;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Without either permission the constructor stops here. No updates are requested, no
        // callback is registered, location stays null and every getter returns 0.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Asks for GPS fixes no more often than every 2000 ms, and only after a move of at least 1
        // metre. They are delivered to onLocationChanged.
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 2000, 1, this);
        // Registered on the Application, so it sees every activity; it acts only when the
        // destroyed one is the owning activity.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    // The app-wide instance goes on serving the screens that share it.
                    if (EcotrakApplication.customLocationManager != CustomLocationManager.this) {
                        locationManager.removeUpdates(CustomLocationManager.this);
                    }
                    // Removes itself after firing so the Application no longer holds this manager
                    // once its activity is gone.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });

        if (locationManager != null) {
            // Gives the getters a value before the first GPS update arrives.
            location = getLastKnownLocation();
        }
    }

    // Picks the most accurate last known fix among the enabled providers.
    private Location getLastKnownLocation() {
        // Only enabled providers are queried, so an empty list yields null. A smaller getAccuracy
        // means a tighter radius: with gps at 12 m and network at 30 m, the gps fix wins.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            // Rechecked inside the loop because reading a last-known location requires the
            // permission. Without it the whole search returns null.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown == null) {
                continue;
            }
            if (bestLocation == null || lastKnown.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = lastKnown;
            }
        }
        return bestLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Replaces the cached fix unconditionally, so a later, coarser fix overrides a better
        // seeded one.
        this.location = location;
    }

    public void showAlert(String title, String body) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        // The dialog cannot be cancelled and has only this button, so it closes only through it,
        // which opens the system location settings screen.
        alertDialog.setMessage(body).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    public double getLat() {
        if (location != null)
            return location.getLatitude();
        return 0;

    }

    public double getLon() {
        if (location != null)
            return location.getLongitude();
        return 0;
    }

    public double getAlt() {
        if (location != null)
            return location.getAltitude();
        return 0;
    }

    public double getAcc() {
        if (location != null)
            return location.getAccuracy();
        return 0;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
