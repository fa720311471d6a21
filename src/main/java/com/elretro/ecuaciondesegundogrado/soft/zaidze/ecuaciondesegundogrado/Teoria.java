/*
 * Shows a bundled HTML theory page in a WebView with JavaScript enabled, keeps link clicks inside
 * that view, and shows a progress bar while pages load. Pressing back closes the screen and
 * requests an interstitial ad, which its listener shows once the ad has loaded.
 */
package com.elretro.ecuaciondesegundogrado.soft.zaidze.ecuaciondesegundogrado;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Teoria extends AppCompatActivity {
    WebView pagina;
    AdView adView;
    InterstitialAd interstitialAd;
    RelativeLayout pagina2;
    ProgressBar barra;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teoria);

        adView = new AdView(this);

        pagina=(WebView) findViewById(R.id.pagina);
        pagina2=(RelativeLayout) findViewById(R.id.pagina2);
        pagina.getSettings().setJavaScriptEnabled(true);
        barra=(ProgressBar) findViewById(R.id.progressBar2);

        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing links to another app.
        pagina.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        });

        pagina.loadUrl("file:///android_asset/imagenescuadratica/teoria.html");
        pagina.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                // Resetting to 0 before adding the progress makes the bar show the current value
                // instead of a running sum; the bar is made visible again on every update.
                barra.setProgress(0);
                barra.setVisibility(View.VISIBLE);

                Teoria.this.setProgress(progress * 1000);
                barra.incrementProgressBy(progress);

                // hide the bar once the page has fully loaded
                if(progress == 100) {
                    barra.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A new ad is built on each back press. finish() below runs at once without waiting,
            // so the ad appears only if it loads afterwards.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAd.show();
                }

            });
            finish();
            // Returning true consumes the key so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
