/*
 * Keeps the splash ad count and the terms flag in one private SharedPreferences file named
 * AppPref, which each getter and setter opens through getPref. Unset keys read as 0 and false.
 * Setters use apply, so the in-memory value changes at once while the disk write happens later.
 */
package com.galrezo.emptyfoldercleaner;

import android.content.Context;
import android.content.SharedPreferences;

/*App preferences: how many splash ads were shown and whether the terms were accepted*/
public class AppPref {

    static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
    }

    public static int getCount(Context context) {
        return getPref(context).getInt("count", 0);
    }

    public static void setCount(Context context, int count) {
        getPref(context).edit().putInt("count", count).apply();
    }

    public static boolean IsTermsAccept(Context context) {
        return getPref(context).getBoolean("terms_accept", false);
    }

    public static void setTermsAccept(Context context, boolean accept) {
        getPref(context).edit().putBoolean("terms_accept", accept).apply();
    }
}
