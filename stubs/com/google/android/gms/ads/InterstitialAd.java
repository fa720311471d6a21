/*
 * Stand-in for the Google Mobile Ads service (an ad service, not rebuilt here): only the members the
 * app calls. Nothing is fetched, loaded or shown, so no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
