package com.galrezo.emptyfoldercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

/*Splash screen: asks for ad consent when needed and shows an AdMob interstitial before opening the app*/
public class Splash_Activity extends Activity {

    private InterstitialAd interstitialAd;

    Boolean full_Ad=false;
    InterstitialAd interstitial;

    private int TIME_OUT=3000;
    private Boolean isLoaded = true;

    private WeakReference<Splash_Activity> splash_activityWeakReference;
    Context context;

    TextView version_name;
    boolean Ad_Show=true;

    Splash_Activity splash_activity;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // requestWindowFeature must run before setContentView, otherwise the framework throws when
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Ad_Global.storetime(Splash_Activity.this);

/*
    Fallback timer that leaves the splash screen if no ad has been shown
     */

        new Handler().postDelayed(new SplashTimeoutRunnable(), 15000);


        version_name=findViewById(R.id.version);

        version_name.setText("1.7");
        context=this;
        splash_activity=this;
                splash_activityWeakReference=new WeakReference<>(splash_activity);

        fornpa();

    }



    public void fornpa() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.requestConsentInfoUpdate(Ad_Global.publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                Log.d("consentStatus",consentStatus.toString());

                Log.d("conse",""+ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown());
                // Outside the EEA (or when location is known and not in it) personalized ads are
                // used without asking.
                if(ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()){
                    if(ConsentInformation.getInstance(context).getConsentStatus()== ConsentStatus.PERSONALIZED){
                        Ad_Global.npaflag=false;
                        afternpa();
                    }
                    if(ConsentInformation.getInstance(context).getConsentStatus()== ConsentStatus.NON_PERSONALIZED){
                        Ad_Global.npaflag=true;
                        afternpa();
                    }
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.UNKNOWN) {
                        // Clearing Ad_Show stops both pending timeout runnables from leaving the
                        // splash while the consent dialog is waiting for an answer.
                        Ad_Show=false;
                        try {
                            // The weak reference check keeps the dialog from being shown on an
                            // activity that has been collected or is already finishing, since this
                            // callback can arrive late.
                            if (!(splash_activityWeakReference.get() == null || splash_activityWeakReference.get()
                                    .isFinishing())) {
                                showDialog();
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    Ad_Global.npaflag=false;
                    afternpa();
                }


            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Ad_Global.setnpa(Splash_Activity.this);
                afternpa();
            }
        });
    }

    public void afternpa(){
        // Once the stored count passes Ad_Global.showcount no interstitial is requested; the
        // splash just waits 3 seconds and moves on.
        if (AppPref.getCount(this) > Ad_Global.showcount) {
            Ad_Show=true;
            new Handler().postDelayed(new SplashTimeoutRunnable(), TIME_OUT);
        }
        else {

            if (Ad_Global.npaflag) {
                Log.d("NPA",""+Ad_Global.npaflag);

                Bundle extras = new Bundle();
                // The "npa" extra set to "1" tells the AdMob adapter to request non-personalized
                // ads only.
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                interstitialAd = new InterstitialAd(Splash_Activity.this);
                interstitialAd.setAdUnitId(Ad_Global.AD_Full);
                interstitialAd.loadAd(adRequest);
                // Ad_Show is set back to true here because the UNKNOWN consent path cleared it
                // before the dialog was answered.
                Ad_Show=true;
                interstitialAd.setAdListener(new InterstitialListener());
            }
            else {
                Log.d("NPA",""+Ad_Global.npaflag);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd = new InterstitialAd(Splash_Activity.this);
                interstitialAd.setAdUnitId(Ad_Global.AD_Full);
                interstitialAd.loadAd(adRequest);
                Ad_Show=true;
                interstitialAd.setAdListener(new InterstitialListener());
            }
        }
    }



    private void showDialog() {
        Ad_Global.showPersonalizeDialog(true,Splash_Activity.this, getString(R.string.app_name),
                getString(R.string.app_description1),getString(R.string.app_description2),getString(R.string.app_description3),
                new TwoButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling the consent dialog closes the app without showing an ad or
                        // opening the next screen.
                        finish();
                    }

                    @Override
                    public void onOk(boolean isChecked) {
                        if (isChecked) {
                            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                        }
                        else {
                            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        }
                        // Consent is stored before setnpa so the npa flag is derived from the
                        // user's choice, then the ad flow continues.
                        Ad_Global.setnpa(Splash_Activity.this);
                        afternpa();
                    }
                });
    }


/*
    Goes to the main screen when no ad is being shown
     */
    class SplashTimeoutRunnable implements Runnable{
        @Override
        public void run() {
            if (Ad_Show) {
                GoToMainScreen();
            }
        }
    }




/*
    Call this method when everything is complete on splash screen
     */
    private void GoToMainScreen()
    {
        // Clearing Ad_Show first makes later timeout or ad callbacks skip a second navigation, so
        // the next screen is started once.
        Ad_Show=false;
        if (AppPref.IsTermsAccept(context))
        {
            startActivity(new Intent(this, MainActivity.class));

        }
        else
        {
            startActivity(new Intent(this,DisclosureActivity1.class));
        }
        finish();
    }


    class InterstitialListener extends AdListener {


        @Override
        public void onAdLoaded() {
            if (interstitialAd.isLoaded()) {
                // Ad_Show guards against showing the ad after a timeout has already left the
                // splash; the count goes up only when a show is attempted.
                if (Ad_Show) {
                    Ad_Show=false;
                    AppPref.setCount(Splash_Activity.this, AppPref.getCount(Splash_Activity.this)+1);
                    try {
                        interstitialAd.show();
                    }
                    catch (Exception e)
                    {
                        // If show throws, navigation happens at once because onAdClosed will never
                        // be called.
                        GoToMainScreen();
                    }
                }
            }
        }

        @Override
        public void onAdFailedToLoad(int error) {
            // A failed load waits 3 seconds before leaving, and only if nothing else has navigated
            // meanwhile.
            new Handler().postDelayed(new AdLoadTimeoutRunnable(), TIME_OUT);
        }

        @Override
        public void onAdClosed() {
            GoToMainScreen();
        }


        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }


        /*
        Goes to the main screen after the ad failed to load
         */

        class AdLoadTimeoutRunnable implements Runnable{
            @Override
            public void run() {
                if (Ad_Show) {
                    GoToMainScreen();
                }
            }
        }


    }



}
