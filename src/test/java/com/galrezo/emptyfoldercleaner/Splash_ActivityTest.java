/*
 * Drives the splash screen under Robolectric through each of its paths: the consent dialog for EEA
 * locales, the ad and its non-personalized marking, the exit after three seconds without network,
 * and the jump to the main screen. Consent, ad count and terms stay in preferences between starts
 * within one test.
 */
package com.galrezo.emptyfoldercleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {

    private static Splash_Activity start() {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        // Runs the tasks already posted to the main looper, such as the consent and ad-load
        // results, so callers see their effects.
        wait(0);
        return splash;
    }

    private static void wait(int millis) {
        // Moves the main looper's clock forward by millis and runs each task due by then; zero
        // runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Takes the intent off the queue, so a second call sees the next one; the short name is
        // relative to the package, as in .DisclosureActivity1.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    // Closes the shown ad and returns its text
    private static String closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        wait(0);
        // The ad's button text includes (non-personalized) only when the request carried npa set
        // to 1.
        return shadowOf(ad.getWindow().getDecorView()).innerText();
    }

    // Answers the consent dialog, after the 15 s fallback has passed
    private static Splash_Activity consent(boolean personalized) {
        Splash_Activity splash = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(splash.getString(R.string.app_description3)));
        // Passing 16 s checks that the splash still starts nothing while the consent dialog waits
        // for an answer.
        wait(16000);
        assertNull(next(splash));
        ((CheckBox) shadowOf(dialog).getView()).setChecked(personalized);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        wait(0);
        return splash;
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void outsideEeaShowsTestAdThenDisclosure() {
        Splash_Activity splash = start();
        assertEquals("1.7", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        // The first start raises the count from its default 0 to 1.
        assertEquals(1, AppPref.getCount(splash));
        // A US locale gives no consent dialog, so the latest dialog is the ad.
        closeAd();
        assertEquals(".DisclosureActivity1", next(splash));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inEeaPersonalizedConsentGivesPersonalizedAd() {
        Splash_Activity splash = consent(true);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());
        assertFalse(closeAd().contains("non-personalized"));
        assertEquals(".DisclosureActivity1", next(splash));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void inEeaCancelClosesAndNonPersonalizedConsentIsKept() {
        Splash_Activity splash = start();
        // Cancel finishes the splash without starting another screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        wait(0);
        assertTrue(splash.isFinishing());
        assertNull(next(splash));

        splash = consent(false);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());
        assertTrue(closeAd().contains("non-personalized"));
        assertEquals(".DisclosureActivity1", next(splash));

        start(); // no dialog: the stored answer is used
        assertTrue(closeAd().contains("non-personalized"));
    }

    @Test
    public void withoutNetworkTheAdFailsAndTheSplashLeavesAfterThreeSeconds() {
        // With no active network, both the consent update and the ad load fail.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        // Cleared first, so the check below shows the splash set it after the failed update.
        Ad_Global.npaflag = false;
        Splash_Activity splash = start();
        assertTrue(Ad_Global.npaflag);
        // Nothing starts at 2999 ms, and the disclosure starts at exactly 3000 ms.
        wait(2999);
        assertNull(next(splash));
        wait(1);
        assertEquals(".DisclosureActivity1", next(splash));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void pastShowcountNoAdAndAcceptedTermsOpenMainActivity() {
        DisclosureActivity1 disclosure = Robolectric.setupActivity(DisclosureActivity1.class);
        disclosure.findViewById(R.id.accept).performClick();
        assertEquals(".MainActivity", next(disclosure));
        assertTrue(disclosure.isFinishing());

        // With showcount 3 this stores 4, past the limit, so no ad should show.
        AppPref.setCount(disclosure, Ad_Global.showcount + 1);
        Splash_Activity splash = consent(true);
        wait(3000);
        assertEquals(".MainActivity", next(splash));
        // No dialog is left showing, so no ad is open when MainActivity starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
