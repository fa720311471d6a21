/*
 * Drives a launched MainActivity through clicks, touches and key events, then checks its text
 * fields, toasts, visibilities and the coordinates the Lienzo draws. setUp gives each test a fresh
 * activity from launch. press, text and solve wrap findViewById clicks and reads, and tapHandle
 * sends a tap to slid2 and idles the main looper. draw renders the Lienzo into a Dibujo, a Canvas
 * that records lines, blue curve points and dots by colour rather than pixels. From the keypad
 * traces, btnmultiplicacion writes X², btndivision writes X and btncierraparentesis clears the
 * active field.
 */
package com.elretro.ecuaciondesegundogrado.soft.zaidze.ecuaciondesegundogrado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setUp rebuilds this before every test, so no field text, scale or drawer state carries over
     * from one test to the next.
     */
    private MainActivity activity;

    /** Starts the app as the launcher does: the activity that the manifest's launcher intent names. */
    static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity handles the launcher category,
        // and the next line then throws a NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the activity visible, so its views are
        // attached before any click; the cast fails if the launcher names a different activity.
        return (MainActivity) Robolectric.buildActivity(main, launcher).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        activity = launch();
    }

    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clears the equation field, types the keys and presses agregar. */
    private void solve(int... keys) {
        // Clearing the field first means text from an earlier solve never ends up in front of the
        // new keys.
        press(R.id.btncierraparentesis);
        press(keys);
        press(R.id.agregar);
    }

    /** A tap on the drawer's handle, then time for its slide to end. */
    private void tapHandle() {
        View handle = activity.findViewById(R.id.handle2);
        // These give the handle's centre; getLeft and getTop are relative to the handle's parent.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = handle.getTop() + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.slid2.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes at the same point 50 ms after the down, so the pair reads as a tap and not
        // a drag.
        activity.slid2.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moves the paused main looper's clock on by two seconds, so the slide animation has ended
        // before isOpened is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** What the Lienzo on layout1 draws on a 400x600 canvas. */
    private Dibujo draw() {
        Dibujo dibujo = new Dibujo();
        ((Lienzo) activity.layout1.getChildAt(0)).onDraw(dibujo);
        return dibujo;
    }

    @Test
    public void launcherOpensMainScreen() {
        LinearLayout banner = (LinearLayout) activity.findViewById(R.id.anuncio);
        assertTrue(activity.layout1.getChildAt(0) instanceof Lienzo);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, activity.teclado.getVisibility());
        assertEquals(View.VISIBLE, activity.panelEntrada.getVisibility());
        Dibujo dibujo = draw();
        assertEquals(0, dibujo.lines.get(0)[0], 0);
        assertEquals(100, dibujo.lines.get(0)[1], 0);
        assertTrue(dibujo.lines.size() > 40);
    }

    @Test
    public void keypadWritesTheEquationUnderItsGuards() {
        // Repeated keys are ignored: the second X², the second X and the second decimal point add
        // nothing, which gives 3X²+2X-1.5.
        press(R.id.btn3, R.id.btnmultiplicacion, R.id.btnmultiplicacion, R.id.btnmas, R.id.btn2,
                R.id.btndivision, R.id.btndivision, R.id.btnmenos, R.id.btn1, R.id.btnpunto, R.id.btnpunto, R.id.btn5);
        assertEquals("3X²+2X-1.5", text(R.id.valoringreso));
        press(R.id.btnborrar);
        assertEquals("3X²+2X-1.", text(R.id.valoringreso));
        press(R.id.btncierraparentesis);
        assertEquals("", text(R.id.valoringreso));
        // Deleting from an empty field leaves it empty and does not throw.
        press(R.id.btnborrar);
        assertEquals("", text(R.id.valoringreso));
    }

    @Test
    public void solveShowsRealAndImaginaryRoots() {
        solve(R.id.btn3, R.id.btnmultiplicacion, R.id.btnmas, R.id.btn2, R.id.btndivision, R.id.btnmenos, R.id.btn5);
        // 3X²+2X-5: b²-4ac = 4+60 = 64, so the roots are (-2±8)/6, that is 1.0 and -1.666…, shown
        // rounded to two decimals as -1.67.
        assertEquals("Discriminante:64.0\nraices reales:\nX1=1.0\nX2=-1.67", text(R.id.datosalida));
        // The vertex x is -b/2a = -2/6 ≈ -0.33 and its y is 3/9 - 2/3 - 5 ≈ -5.33; the y cut is
        // (0, c).
        assertEquals("vértice=(-0.33,-5.33)", text(R.id.datosalida2));
        assertEquals("corte eje y=(0.0,-5.0)", text(R.id.datosalida3));
        assertEquals("3X²+2X-5", text(R.id.muestraecuacion));

        // With no digit before X² or X the coefficient is 1, so these keys give X²+2X+5.
        solve(R.id.btnmultiplicacion, R.id.btnmas, R.id.btn2, R.id.btndivision, R.id.btnmas, R.id.btn5);
        // b²-4ac = 4-20 = -16, so the roots are -b/2a = -1.0 plus or minus √16/2 = 2.0i, and the
        // vertex y is 1-2+5 = 4.
        assertEquals("Discriminante:-16.0\nraices imaginarias:\nX1=-1.0+2.0i\nX2=-1.0-2.0i", text(R.id.datosalida));
        assertEquals("vértice=(-1.0,4.0)", text(R.id.datosalida2));
    }

    @Test
    public void solveReadsBareSignsAndMissingTerms() {
        // -X²-X: a and b are -1 from their signs alone, and c is 0 as the text ends in X.
        solve(R.id.btnmenos, R.id.btnmultiplicacion, R.id.btnmenos, R.id.btndivision);
        // The roots (1±1)/(-2) give -1.0 and 0.0.
        assertEquals("Discriminante:1.0\nraices reales:\nX1=-1.0\nX2=0.0", text(R.id.datosalida));
        // X²-4: no linear term, so the constant is read right after X²; the vertex x is 0.0, not -0.0.
        solve(R.id.btnmultiplicacion, R.id.btnmenos, R.id.btn4);
        assertEquals("Discriminante:16.0\nraices reales:\nX1=2.0\nX2=-2.0", text(R.id.datosalida));
        assertEquals("vértice=(0.0,-4.0)", text(R.id.datosalida2));
    }

    @Test
    public void textWithoutSquareIsAnInputError() {
        solve(R.id.btn3, R.id.btndivision, R.id.btnmas, R.id.btn2);
        // 3X+2 has no X², so a toast reports the error and the shown equation is not filled in.
        assertEquals("error en la entrada", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.muestraecuacion));
    }

    @Test
    public void canvasDrawsTheSolvedParabolaAndItsPoints() {
        // For X²-4X+3 the y cut (0,3) is drawn as the gray dot and the vertex (2,-1) as the red
        // dot.
        solve(R.id.btnmultiplicacion, R.id.btnmenos, R.id.btn4, R.id.btndivision, R.id.btnmas, R.id.btn3);
        Dibujo dibujo = draw();
        // Origin (58, 100), 20 pixels a unit: (0,3) is at (58, 40) and the vertex (2,-1) at (98, 120).
        assertEquals(58, dibujo.dots.get(Color.GRAY)[0], 0.01);
        assertEquals(40, dibujo.dots.get(Color.GRAY)[1], 0.01);
        assertEquals(98, dibujo.dots.get(Color.RED)[0], 0.01);
        assertEquals(120, dibujo.dots.get(Color.RED)[1], 0.01);
        assertFalse(dibujo.curve.isEmpty());
        for (float[] p : dibujo.curve) {
            // Each recorded end point is mapped back to x units and must lie on the parabola
            // within 0.05 pixels, so every blue segment follows the solved equation.
            float x = (p[0] - 58) / 20;
            assertEquals(100 - (x * x - 4 * x + 3) * 20, p[1], 0.05);
        }
    }

    @Test
    public void boundsSetThePlottedRange() {
        solve(R.id.btnmultiplicacion);
        // Clicking xinicial makes it the field the keypad writes to; the minus after the 2 is
        // ignored, which leaves -2.
        press(R.id.xinicial, R.id.btncierraparentesis, R.id.btnmenos, R.id.btn2, R.id.btnmenos);
        press(R.id.xfinal, R.id.btncierraparentesis, R.id.btn2);
        assertEquals("-2", text(R.id.xinicial));
        // While a bound field is active, the plus, X² and X keys are disabled.
        assertFalse(activity.btnmas.isEnabled());
        assertFalse(activity.btnmultiplicacion.isEnabled());
        assertFalse(activity.btndivision.isEnabled());
        press(R.id.btncierraparentesis, R.id.btnmenos);
        assertEquals("-", text(R.id.xfinal));
        Dibujo dibujo = draw();
        // At 20 pixels a unit, 58∓40 covers x from -2 to 2, so the lone minus left in xfinal does
        // not replace the end bound of 2.
        assertEquals(58 - 40, dibujo.minCurveX(), 0.5);
        assertEquals(58 + 40, dibujo.maxCurveX(), 0.5);

        // Clicking the equation field makes it active again and turns those keys back on.
        press(R.id.valoringreso);
        assertTrue(activity.btnmas.isEnabled());
        assertTrue(activity.btnmultiplicacion.isEnabled());
        assertTrue(activity.btndivision.isEnabled());
    }

    @Test
    public void zoomChangesScaleDownToEighteen() {
        solve(R.id.btnmultiplicacion, R.id.btnmas, R.id.btn3);
        // One zoom step raises the scale from 20 to 21 pixels a unit, so the y cut (0,3) sits at
        // 100-63 = 37.
        press(R.id.btn_escalaMas);
        assertEquals(100 - 3 * 21, draw().dots.get(Color.GRAY)[1], 0.01);
        // Four steps back would reach 17, but the scale stops at 18: 21, 20, 19, 18, 18.
        press(R.id.btn_escalaMenos, R.id.btn_escalaMenos, R.id.btn_escalaMenos, R.id.btn_escalaMenos);
        assertEquals(100 - 3 * 18, draw().dots.get(Color.GRAY)[1], 0.01);
    }

    @Test
    public void centrePutsOriginMidCanvas() {
        // The first draw happens on the 400x600 Dibujo before centring; btn_centro then puts the
        // origin at half of each size, 200 and 300.
        draw();
        press(R.id.btn_centro);
        Dibujo dibujo = draw();
        assertEquals(300, dibujo.lines.get(0)[1], 0);
        assertEquals(200, dibujo.lines.get(1)[0], 0);
    }

    @Test
    public void dragMovesOriginThreePixelsPerMove() {
        long t = SystemClock.uptimeMillis();
        // There are two moves of (-10, +10) each. The origin shifts 3 pixels per move in the
        // drag's direction, not by the finger's distance, so y goes from 100 to 106 and x from 58
        // to 52.
        activity.layout1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.layout1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, 110, 0));
        activity.layout1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 80, 120, 0));
        Dibujo dibujo = draw();
        assertEquals(106, dibujo.lines.get(0)[1], 0);
        assertEquals(52, dibujo.lines.get(1)[0], 0);
    }

    @Test
    public void panelsAndResultsDrawerToggle() {
        // btnabrirentrada hides the input panel and the keypad together and flips its label to >;
        // clicking the shown equation brings both back.
        press(R.id.btnabrirentrada);
        assertEquals(View.GONE, activity.panelEntrada.getVisibility());
        assertEquals(View.GONE, activity.teclado.getVisibility());
        assertEquals(">", text(R.id.btnabrirentrada));
        press(R.id.muestraecuacion);
        assertEquals(View.VISIBLE, activity.panelEntrada.getVisibility());
        assertEquals(View.VISIBLE, activity.teclado.getVisibility());
        assertEquals("<", text(R.id.btnabrirentrada));

        // The handle's label follows the drawer: > when opened, < when closed.
        tapHandle();
        assertTrue(activity.slid2.isOpened());
        assertEquals(">", text(R.id.handle2));
        tapHandle();
        assertFalse(activity.slid2.isOpened());
        assertEquals("<", text(R.id.handle2));
    }

    @Test
    public void backClosesKeypadPanelDrawerThenApp() {
        tapHandle();
        // Only ACTION_DOWN is sent. With the drawer opened above, each back closes one layer in
        // turn, keypad, then input panel, then drawer, and only the fourth press finishes the
        // activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals(View.GONE, activity.teclado.getVisibility());
        assertEquals(View.VISIBLE, activity.panelEntrada.getVisibility());
        activity.dispatchKeyEvent(back);
        assertEquals(View.GONE, activity.panelEntrada.getVisibility());
        assertTrue(activity.slid2.isOpened());
        activity.dispatchKeyEvent(back);
        assertFalse(activity.slid2.isOpened());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    /** Records the Lienzo's lines, its blue curve's points and its dots by colour. */
    static class Dibujo extends Canvas {
        final List<float[]> lines = new ArrayList<>();
        /**
         * Both ends of each blue line are stored, so points come in pairs and a point shared by
         * neighbouring segments appears twice.
         */
        final List<float[]> curve = new ArrayList<>();
        /**
         * Keyed by colour, so a later circle of the same colour replaces the earlier one.
         */
        final Map<Integer, float[]> dots = new HashMap<>();

        @Override
        public int getWidth() {
            // A fixed size keeps the expected pixels, such as the centre at 200 and 300,
            // independent of the test device's screen.
            return 400;
        }

        @Override
        public int getHeight() {
            return 600;
        }

        /**
         * Background fills and text are dropped, so only geometry is recorded.
         */
        @Override
        public void drawRGB(int r, int g, int b) {
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
            lines.add(new float[]{x1, y1, x2, y2});
            if (paint.getColor() == Color.BLUE) {
                curve.add(new float[]{x1, y1});
                curve.add(new float[]{x2, y2});
            }
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            dots.put(paint.getColor(), new float[]{cx, cy});
        }

        float minCurveX() {
            float min = Float.MAX_VALUE;
            for (float[] p : curve) min = Math.min(min, p[0]);
            return min;
        }

        float maxCurveX() {
            // This starts from -Float.MAX_VALUE, not Float.MIN_VALUE, which is the smallest
            // positive float; an empty curve returns it, as minCurveX returns Float.MAX_VALUE.
            float max = -Float.MAX_VALUE;
            for (float[] p : curve) max = Math.max(max, p[0]);
            return max;
        }
    }
}
