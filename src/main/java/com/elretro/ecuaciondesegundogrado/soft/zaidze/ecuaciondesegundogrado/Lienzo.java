/*
 * Draws a plot of a parabola on an Android view: a grid with numbered ticks, the curve, a gray dot
 * at the y-intercept and a red dot at the vertex. aumentoX and aumentoY are the origin's pixel
 * position, and modificaescala is the number of pixels per unit. A point (x, y) lands at (x·scale
 * + aumentoX, -y·scale + aumentoY); the minus sign flips y because canvas y grows downward.
 * Callers set the origin, scale and x range with the setters, then call Centrar to redraw. The
 * curve reads Grafica's static coefficients and the dots read Calculo's, so they show whatever was
 * last stored there.
 */
package com.elretro.ecuaciondesegundogrado.soft.zaidze.ecuaciondesegundogrado;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class Lienzo extends View {
    Grafica grafo = new Grafica();
    Calculo coordenadas = new Calculo();
    /**
     * Pixel position of the origin; by default it sits 58 px from the left and 100 px from the
     * top.
     */
    private float aumentoY = 100;
    private float aumentoX = 58;
    private int segundoparametroy = 0;
    private int primerparametrox = 0;
    private int anchox;
    private int altoy;
    /**
     * Static, so the plotted x range is shared by every Lienzo.
     */
    private static float xInicial=-10;
    private static float xFinal=10;
    private int contadorEtiquetasXPositivas;
    private int contadorEtiquetasYNegativas;
    private int contadorEtiquetasYPositivas;
    private int contadorEtiquetasXNegativas;
    private int contadorAuxiliarX;
    private int contadorAuxiliarY;
    /**
     * Pixels per unit on both axes. The grid loops need at least 1, because at 0 their counter
     * never moves and the loop never ends.
     */
    private int modificaescala = 20;
    private int contadorTotal = 0;


    public Lienzo(Context context){super(context);}

    public void xinicial(float inicio){
        xInicial = inicio;
    }

    public void xfinal(float finalx){
        xFinal = finalx;
    }

    /**
     * Takes effect on the next draw; it does not request one itself.
     */
    public void Escala(int escala){
        modificaescala = escala;
    }
    /**
     * Only schedules onDraw; the origin, scale and range must already be set.
     */
    public void Centrar(){

        invalidate();
    }

    @Override
    @SuppressLint("ShowToast")
    protected void onDraw(Canvas lienzo){
        super.onDraw(lienzo);
        // Counters restart on each draw because every label is its tick's index counted from the
        // origin.
        contadorTotal = 0;
        contadorEtiquetasXPositivas = 0;
        contadorEtiquetasYNegativas = 0;
        contadorEtiquetasXNegativas = 0;
        contadorEtiquetasYPositivas = 0;
        lienzo.drawRGB(231,231,231);

        Paint pincel1 = new Paint();
        pincel1.setARGB(233,0,0,0);

        int ancho = lienzo.getWidth();
        int alto = lienzo.getHeight();
        // Recorded for dameAncho and dameAlto and for the off-screen checks below.
        anchox = ancho;
        altoy = alto;
        // The axes are drawn first, while the paint is still nearly opaque black.
        lienzo.drawLine(0,aumentoY,ancho,aumentoY,pincel1);
        lienzo.drawLine(aumentoX,0,aumentoX,alto,pincel1);
        pincel1.setStrokeWidth(1);
        pincel1.setAntiAlias(false);
        pincel1.setMaskFilter(null);

        // Vertical lines right of the origin. Each pass draws a line and a label, then jumps
        // modificaescala pixels; the -1 offsets the loop's i++. The paint switches to opaque black
        // for text and back to translucent gray, so every later line in this loop is gray.
        for (int i = (int) aumentoX ; i < ancho; i++) {
            lienzo.drawLine(i,0,i,alto,pincel1);
            if (aumentoY > 0 && aumentoY < altoy) {
                pincel1.setARGB(255, 0, 0, 0);
                lienzo.drawText(""+contadorEtiquetasXPositivas,i, aumentoY, pincel1);
                pincel1.setARGB(100,154,154,154);
                i = i + modificaescala-1;
                contadorEtiquetasXPositivas = contadorEtiquetasXPositivas + 1;
            }  else {
                // If the origin row is above the view, labels pin to y = 20 to stay visible. The
                // final else covers an origin at or below the bottom edge, including aumentoY of
                // exactly 0, and pins labels to the bottom.
                if (aumentoY < 0){
                    pincel1.setARGB(255, 0, 0, 0);
                    lienzo.drawText(""+contadorEtiquetasXPositivas, i , 20, pincel1);
                    pincel1.setARGB(100,154,154,154);
                    i = i + modificaescala-1;
                    contadorEtiquetasXPositivas = contadorEtiquetasXPositivas + 1;
                } else {
                    pincel1.setARGB(255, 0, 0, 0);
                    lienzo.drawText(""+contadorEtiquetasXPositivas, i , altoy, pincel1);
                    pincel1.setARGB(100,154,154,154);
                    i = i + modificaescala-1;
                    contadorEtiquetasXPositivas = contadorEtiquetasXPositivas + 1;
                }
            }

        }
        // Lines left of the origin, stepping down. Tick 0 gets no visible label because the
        // previous loop already drew it. The right alignment set here stays on the paint for later
        // loops.
        for (int i = (int) aumentoX  ; i > 0; i--) {
            lienzo.drawLine(i,0,i,alto,pincel1);
            pincel1.setARGB(255,0,0,0);
            if (aumentoY > 0 && aumentoY < altoy) {
                if (contadorEtiquetasXNegativas == 0) {
                    lienzo.drawText("", aumentoY, i, pincel1);
                    pincel1.setARGB(100,154,154,154);
                } else {
                    pincel1.setTextAlign(Paint.Align.RIGHT);
                    lienzo.drawText("-" + contadorEtiquetasXNegativas, i, aumentoY, pincel1);
                    pincel1.setARGB(100,154,154,154);
                }
                i = i - modificaescala + 1;
                contadorEtiquetasXNegativas = contadorEtiquetasXNegativas + 1;
            } else {
                if (aumentoY < 0){
                    if (contadorEtiquetasXNegativas == 0){
                        pincel1.setTextAlign(Paint.Align.RIGHT);
                        pincel1.setARGB(100,154,154,154);
                    } else {
                        pincel1.setTextAlign(Paint.Align.RIGHT);
                        lienzo.drawText("-" + contadorEtiquetasXNegativas, i, 20, pincel1);
                        pincel1.setARGB(100,154,154,154);
                    }
                    i = i - modificaescala + 1;
                    contadorEtiquetasXNegativas = contadorEtiquetasXNegativas + 1;
                } else {
                    if (contadorEtiquetasXNegativas == 0){
                        lienzo.drawText("", i, altoy, pincel1);
                        pincel1.setARGB(100,154,154,154);
                    } else {
                        pincel1.setTextAlign(Paint.Align.RIGHT);
                        lienzo.drawText("-" + contadorEtiquetasXNegativas, i, altoy, pincel1);
                        pincel1.setARGB(100,154,154,154);
                    }
                    i = i - modificaescala + 1;
                    contadorEtiquetasXNegativas = contadorEtiquetasXNegativas + 1;
                }
            }
        }

        // Horizontal lines below the origin carry negative labels. Labels sit on the y axis when
        // it is on screen; otherwise they go to the left edge when the origin is left of the view,
        // or to the right edge.
        for (int i = (int) aumentoY; i < alto; i++) {
            lienzo.drawLine(0,i,ancho,i,pincel1);
            pincel1.setARGB(255,0,0,0);
            if (aumentoX > 0 && aumentoX < anchox  ){
                if (contadorEtiquetasYNegativas == 0){
                    lienzo.drawText("",aumentoX,i,pincel1);
                    pincel1.setARGB(100,154,154,154);
                } else {
                    pincel1.setTextAlign(Paint.Align.RIGHT);
                    lienzo.drawText("-"+contadorEtiquetasYNegativas,aumentoX,i,pincel1);
                    pincel1.setARGB(100,154,154,154);
                }
                contadorEtiquetasYNegativas = contadorEtiquetasYNegativas + 1;
                i = i + modificaescala - 1;
            }
            else {
                if ( aumentoX < 0 ){
                    if (contadorEtiquetasYNegativas == 0) {
                        pincel1.setTextAlign(Paint.Align.RIGHT);
                        lienzo.drawText("", 30, i, pincel1);
                        pincel1.setARGB(100,154,154,154);
                    } else {
                        pincel1.setTextAlign(Paint.Align.LEFT);
                        lienzo.drawText("-"+contadorEtiquetasYNegativas,1,i,pincel1);
                        pincel1.setARGB(100,154,154,154);
                    }
                    contadorEtiquetasYNegativas = contadorEtiquetasYNegativas + 1;
                    i = i + modificaescala - 1;
                } else {
                    if (contadorEtiquetasYNegativas == 0){
                        lienzo.drawText("", anchox-30, i, pincel1);
                        pincel1.setARGB(100,154,154,154);
                    } else {
                        pincel1.setTextAlign(Paint.Align.RIGHT);
                        lienzo.drawText("-" + contadorEtiquetasYNegativas, anchox, i, pincel1);
                        pincel1.setARGB(100,154,154,154);
                    }
                    contadorEtiquetasYNegativas = contadorEtiquetasYNegativas + 1;
                    i = i + modificaescala-1;
                }
            }
        }
        // Lines above the origin carry positive labels starting from 0, which marks the origin
        // row.
        for (int i = (int) aumentoY; i > 0; i--){
            lienzo.drawLine(0,i,ancho,i,pincel1);
            pincel1.setARGB(255,0,0,0);
            if (aumentoX > 0 && aumentoX < anchox  ){
                pincel1.setTextAlign(Paint.Align.RIGHT);
                lienzo.drawText(""+contadorEtiquetasYPositivas,aumentoX,i,pincel1);
                pincel1.setARGB(100,154,154,154);
                contadorEtiquetasYPositivas = contadorEtiquetasYPositivas + 1;
                i = i - modificaescala + 1;
            }
            else {
                if ( aumentoX < 0 ){
                    pincel1.setTextAlign(Paint.Align.LEFT);
                    lienzo.drawText(""+contadorEtiquetasYPositivas,1,i,pincel1);
                    pincel1.setARGB(100,154,154,154);
                    contadorEtiquetasYPositivas = contadorEtiquetasYPositivas + 1;
                    i = i - modificaescala + 1;
                } else {
                    pincel1.setTextAlign(Paint.Align.RIGHT);
                    lienzo.drawText(""+contadorEtiquetasYPositivas,anchox,i,pincel1);
                    pincel1.setARGB(100,154,154,154);
                    contadorEtiquetasYPositivas = contadorEtiquetasYPositivas + 1;
                    i = i - modificaescala+1;
                }
            }
        }
        /**Linea grafica*/
        pincel1.setColor(Color.BLUE);
        pincel1.setStrokeWidth(2);
        pincel1.setAntiAlias(true);
        /**for para coeficiente cuadratico*/
        // each pass advances x twice by 0.1 to draw one segment, then steps back once
        for(float x = (float)(xInicial-0.1); x < xFinal-0.1; x = (float) (x - 0.1)) {
            // The net step per pass is 0.1, because the header's subtraction undoes one of the two
            // additions, so each segment starts where the last one ended. With the default range
            // -10 to 10, the first segment spans -10 to -9.9 and the last ends near 10; float
            // rounding makes the count drift slightly.
            x = (float) (x + 0.1);
            float coordenadax1 = ((x*modificaescala)+aumentoX);
            // Example with the defaults: x = 2 and f(x) = 3 map to (2·20 + 58, -3·20 + 100) = (98,
            // 40).
            float coordenaday1 = ((-(grafo.damegrafico(x)*modificaescala))+aumentoY);
            x = (float) (x + 0.1);
            float coordenadax2 = ((x*modificaescala)+aumentoX);
            float coordenaday2 = ((-(grafo.damegrafico(x)*modificaescala))+aumentoY);

            lienzo.drawLine(coordenadax1,coordenaday1,coordenadax2,coordenaday2,pincel1);
        }

        pincel1.setColor(Color.GRAY);
        pincel1.setStrokeWidth(3);
        // The gray dot marks the y-intercept (0, c).
        lienzo.drawCircle((0*modificaescala)+aumentoX,-(coordenadas.dameindependiente()*modificaescala)+aumentoY,3.0f,pincel1);
        pincel1.setColor(Color.RED);
        pincel1.setStrokeWidth(3);
        // The red dot marks the vertex, using coordinates already rounded to two decimals.
        lienzo.drawCircle((coordenadas.dameverticex()*modificaescala)+aumentoX,-(coordenadas.dameverticey()*modificaescala)+aumentoY,3.0f,pincel1);
    }
    /**
     * Half of the width recorded in the last onDraw, so 0 before the first draw. Integer division
     * runs first, so 1081 gives 540.0.
     */
    public float dameAncho(){
        return this.anchox/2;
    }

    public float dameAlto(){
        return this.altoy/2;
    }

    /**
     * Sets the origin column in pixels; like the other setters, it needs a later Centrar to show.
     */
    public void aumentoX(int x){
        aumentoX = x;
    }

    public void aumentoY(int y){
        aumentoY = y;
    }

    public float damexinicial(){
        return this.xInicial;
    }

    public float damexfinal(){
        return this.xFinal;
    }

}
