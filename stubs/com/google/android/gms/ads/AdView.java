/*
 * Stand-in for the Google Mobile Ads service (an ad service, not rebuilt here): only the members the
 * app calls. Nothing is fetched, loaded or shown, so no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** The banner: an empty view that holds its slot in the layout. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
