/* Stand-in for AdMob (an ad service, not served here). */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    final Bundle networkExtras = new Bundle();

    public static class Builder {

        private final AdRequest request = new AdRequest();

        /**
         * Adapter class ignored; real AdMob keys extras by it.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.networkExtras.putAll(extras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
