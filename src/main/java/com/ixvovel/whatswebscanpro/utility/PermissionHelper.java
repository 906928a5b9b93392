/*
 * Checks and requests the INTERNET and ACCESS_NETWORK_STATE permissions for one Activity. The has
 * methods return true only when ContextCompat reports PERMISSION_GRANTED. The request methods each
 * ask for a single permission, with request code 11 for internet and 12 for network state. Results
 * arrive in the activity's onRequestPermissionsResult, where those codes tell the two requests
 * apart.
 */
package com.ixvovel.whatswebscanpro.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

    /**
     * Serves both as the context for permission checks and as the activity that receives request
     * results.
     */
    Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasInternetPermission() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public boolean hasNetworkStatePermission() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }


    public void requestInternetPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.INTERNET)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.INTERNET}, 11);
        } else {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.INTERNET}, 11);
        }
    }

    public void requestNetworkStatePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_NETWORK_STATE)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 12);
        } else {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 12);
        }
    }

}
