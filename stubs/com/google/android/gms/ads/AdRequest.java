/*
 * Stand-in for the Google Mobile Ads service (an ad service, not rebuilt here): only the members the
 * app calls. Nothing is fetched, loaded or shown, so no ad is ever served.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
