/* Stand-in for AdMob (an ad service, not served here): loads when the device has a connected network
   and an ad unit id, and shows a plain full-screen test ad with a close button. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private AdRequest request;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Decides from the network and ad unit id alone, where AdMob requests an ad from its servers.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        final boolean canLoad = network != null && network.isConnected() && adUnitId != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = canLoad;
            if (canLoad) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(2);
            }
        });
    }

    /**
     * Shows the test ad even when none is loaded, unlike AdMob, which shows nothing until an ad
     * has loaded.
     */
    public void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(context);
        close.setText("Test ad" + ("1".equals(request.networkExtras.getString("npa")) ? " (non-personalized)" : "")
                + "\n\nClose");
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(dialogInterface -> adListener.onAdClosed());
        loaded = false;
        dialog.show();
        adListener.onAdOpened();
    }
}
