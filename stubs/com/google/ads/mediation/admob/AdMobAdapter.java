/* Stand-in for AdMob (an ad service, not served here): only its class is used, as the extras' key. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
