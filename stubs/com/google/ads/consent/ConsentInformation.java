/* Stand-in for Google's consent SDK (an ad service, not served here): the status is kept in
   SharedPreferences, and the EEA is told from the device locale's country. */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static final String EEA = "AT BE BG CY CZ DE DK EE ES FI FR GR HR HU IE IS IT LI LT LU LV MT NL NO PL PT RO SE SI SK";

    private final Context context;
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new instance on each call, unlike the SDK, which returns one shared instance; state
     * is shared only through the preferences.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        final String failure = network == null || !network.isConnected() ? "No connected network"
                : publisherIds.length == 0 ? "No publisher id" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.onFailedToUpdateConsentInfo(failure);
            } else {
                listener.onConsentInfoUpdated(getConsentStatus());
            }
        });
    }

    /**
     * Reads the device locale's country, unlike the SDK, which uses the location its server
     * reported.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return country.isEmpty() || EEA.contains(country);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }
}
