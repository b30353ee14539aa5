package com.galrezo.emptyfoldercleaner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/*Ad settings shared by the screens and the ad consent dialog*/
public class Ad_Global {

    // Placeholder ids: no real ad account is set up for this build
    public static String[] publisherIds = {"pub-0000000000000000"};
    public static String AD_Full = "ca-app-pub-0000000000000000/0000000000";

    // The splash stops showing interstitials once the shown count passes this
    public static int showcount = 3;

    // true asks for non-personalized ads
    public static boolean npaflag = false;

    /**
     * Writes to the same preferences file that AppPref reads, under the key "time"; apply() saves
     * in the background.
     */
    public static void storetime(Context context) {
        AppPref.getPref(context).edit().putLong("time", System.currentTimeMillis()).apply();
    }

    /**
     * Only PERSONALIZED clears the flag, so UNKNOWN and NON_PERSONALIZED both ask for
     * non-personalized ads.
     */
    public static void setnpa(Context context) {
        npaflag = ConsentInformation.getInstance(context).getConsentStatus() != ConsentStatus.PERSONALIZED;
    }

    /**
     * The three texts are joined with blank lines between them. OK passes whether the box is
     * checked. The Cancel button dismisses rather than cancels, so onCancel runs once. Back or a
     * touch outside calls it only when cancelable.
     */
    public static void showPersonalizeDialog(boolean cancelable, Activity activity, String title, String text1,
                                             String text2, String text3, final TwoButtonDialogListener listener) {
        final CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(R.string.personalized);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text1 + "\n\n" + text2 + "\n\n" + text3)
                .setView(checkBox)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onOk(checkBox.isChecked()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
