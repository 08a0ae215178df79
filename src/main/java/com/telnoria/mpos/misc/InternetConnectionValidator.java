/*
 * Reports whether the active network is connected, using the system ConnectivityManager.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class InternetConnectionValidator {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network this is null, so false is returned, as it is when the
        // connectivity service is unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
