/*
 * Checks the theory screen. Clicking btnteoria in a launched MainActivity must request Teoria, and
 * the test then builds Teoria from that same intent. Teoria loads a bundled HTML asset into its
 * WebView, keeps progressBar2 visible until progress reaches 100, and finishes on back.
 */
package com.elretro.ecuaciondesegundogrado.soft.zaidze.ecuaciondesegundogrado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeoriaTest {

    @Test
    public void theoryButtonShowsThePageAndBackLeaves() throws Exception {
        MainActivity main = MainActivityTest.launch();
        main.findViewById(R.id.btnteoria).performClick();
        // Robolectric only records the started intent and does not launch the activity, so Teoria
        // is built by hand on the next lines.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Teoria.class.getName(), started.getComponent().getClassName());
        Teoria teoria = Robolectric.buildActivity(Teoria.class, started).setup().get();

        WebView pagina = (WebView) teoria.findViewById(R.id.pagina);
        String url = shadowOf(pagina).getLastLoadedUrl();
        assertEquals("file:///android_asset/imagenescuadratica/teoria.html", url);
        try (InputStream page = teoria.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("b² - 4ac"));
            assertTrue(html.contains("(0, c)"));
        }

        // Progress is fed by hand through the WebChromeClient that Teoria registered: 40 keeps the
        // bar shown, and 100 hides it.
        shadowOf(pagina).getWebChromeClient().onProgressChanged(pagina, 40);
        assertEquals(View.VISIBLE, teoria.findViewById(R.id.progressBar2).getVisibility());
        shadowOf(pagina).getWebChromeClient().onProgressChanged(pagina, 100);
        assertEquals(View.GONE, teoria.findViewById(R.id.progressBar2).getVisibility());

        teoria.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(teoria.isFinishing());
    }
}
