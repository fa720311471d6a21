/*
 * Drives a screen where a quadratic equation is typed on an on-screen keypad, solved, listed as
 * text and drawn. Every keypad button goes to onClick, which appends to one of three targets (the
 * equation field, or the xinicial and xfinal bounds), chosen by the pantalla flags that each
 * target's own click handler sets. A group of shared boolean gates decides which keys may type at
 * any moment. The agregar handler splits the equation text into three coefficients, passes them to
 * Calculo for the result texts and to Grafica, then redraws the Lienzo view. Touch drags and the
 * scale and centre buttons change the Lienzo's offset and scale, and Back closes the open panels
 * one at a time before finishing.
 */
package com.elretro.ecuaciondesegundogrado.soft.zaidze.ecuaciondesegundogrado;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The activity is the click listener of every keypad button and the touch listener of the graph
 * area. Panel, keypad and drawer visibility are tracked in the estado int fields, which the Back
 * handler reads to decide what to close next.
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener, View.OnTouchListener, SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {
    /**
     * This is 1 while input is valid. A failed parse sets it to 0, so no result is shown, until the
     * shown equation is blanked.
     */
    int errorEntrada = 1;
    /**
     * Buttons used as the lower and upper bound fields. After each keypad press on one of them,
     * its text is parsed and sent to the Lienzo through fondo.xinicial or fondo.xfinal.
     */
    static Button xinicial;
    static Button xfinal;
    /**
     * Shows the last equation that parsed, and is blanked when a parse fails. Tapping it toggles
     * the input panel and the keypad in the same way as the menu button.
     */
    TextView muestraecuacion;
    static Button agregar;
    Button menu;
    /**
     * 1 while panelEntrada is visible and 0 while it is hidden. The menu button, muestraecuacion,
     * agregar and Back each flip it together with the panel's visibility, so the value and the
     * panel stay in step.
     */
    int estadoentrada = 1;
    public float estadoX, estadoY, estadoX1, estadoY1;
    String lectura;
    String cadena;
    TextView entrada;
    float vector_x, vector_y;
    public int x;
    public int y;
    TextView lineal;
    TextView independiente;
    float a, b, c;
    LinearLayout layout1, layout2;
    /**
     * 1 while the keypad is visible. Back hides the keypad first whenever this is 1, before it
     * looks at the panel or the drawer.
     */
    int estadoteclado = 1;
    public float ejeX_DelMove = 1.0f, ejeY_DelMove = 1.0f;
    /**
     * Records the selected target, 1 for the equation, 2 for xinicial and 3 for xfinal. It is set
     * in the same handlers that set the pantalla flags.
     */
    int valorparapantalla = 1;
    //nos va ayudar para saber en que campo se encuetra la entrada
    boolean pantallaecuacion = true;
    /**
     * The three target handlers each set one pantalla flag true and the other two false. With the
     * starting values (equation true, bounds false), at most one target receives a key at a time.
     */
    boolean pantallaxinicial = false;
    boolean pantallaxfinal = false;
    Button btnx;
    /**
     * 1 while the results drawer slid2 is closed and 0 while it is open. slid2's own listeners
     * keep it current, and Back closes the drawer when it is 0.
     */
    int estadoslibresultados = 1;
    Button btnabreparentesis, btncierraparentesis, btnmas, btnmenos, btnpunto,
            btnhandle, btnhandle2;
    static Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0;
    Button btnmultiplicacion, btndivision;
    FrameLayout teclado;
    AdView adView;
    /**
     * The drawing view added to layout1. Scale and pan changes are handed to it and followed by
     * invalidate so it repaints with the new values.
     */
    Lienzo fondo;
    SlidingDrawer slid, slid2;
    /**
     * Result texts filled by agregar: the discriminant and roots, the vertex, and the y-axis
     * crossing.
     */
    static TextView valora, valorb, valorc, datosalida, datosalida2, datosalida3;
    TextView valorx1, valorx2;
    FrameLayout dibujo, panelEntrada;
    Button btnborrar;
    Button btn_centrar;
    Button btn_escalamas;
    Button btn_escalamenos;
    Button btnresultados;
    Button btndevectores;
    Button teoria;
    EditText prueba1, prueba2;
    TextView intervalo;
    TextView salida2, salida;

    /**
     * Current scale passed to fondo.Escala. The plus button raises it with no upper limit. The
     * minus button lowers it only while it is above 18, so those buttons never take it below 18.
     */
    int modificaescala = 20;
    int anchox;
    int altoy;
    Button calcular;

    //nos permite hacer un scroll en toda nuestra pantalla de dibujo con un punto de partida
    // They start at the Lienzo's own origin, so the first drag moves it from there.
    public int aumentoX = 58;
    public int aumentoY = 100;


    /**
     * Builds the screen. It finds the views, creates the Calculo and Grafica helpers, adds the
     * Lienzo to layout1, loads the banner and attaches every listener. The handlers it registers
     * share state through the activity's fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        panelEntrada = (FrameLayout) findViewById(R.id.flentrada);
        teclado = (FrameLayout) findViewById(R.id.teclado);
        menu = (Button) findViewById(R.id.btnabrirentrada);
        teoria = (Button) findViewById(R.id.btnteoria);
        teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Teoria screen with startActivity and no finish, so this activity stays
                // underneath and Back returns to it.
                Intent i = new Intent(getBaseContext(), Teoria.class);
                startActivity(i);
            }
        });

        // Created once and captured by the agregar handler, so every later equation reuses these
        // same two instances.
        final Calculo calculo = new Calculo();
        final Grafica grafico = new Grafica();
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        // The Lienzo goes inside layout1, and the touch listener is set on layout1 rather than on
        // the Lienzo. Drags anywhere in that layout pan the graph through onTouch.
        fondo = new Lienzo(this);
        layout1.addView(fondo);
        layout1.setOnTouchListener(this);
        
        // The banner is built in code, given its unit id and the BANNER size, then loaded and
        // placed in the R.id.anuncio layout.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout anuncio = (LinearLayout) findViewById(R.id.anuncio);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        anuncio.addView(adView);
        entrada = (TextView) findViewById(R.id.valoringreso);

        slid2 = (SlidingDrawer) findViewById(R.id.slidingDrawer2);
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn5 = (Button) findViewById(R.id.btn5);
        btn6 = (Button) findViewById(R.id.btn6);
        btn7 = (Button) findViewById(R.id.btn7);
        btn8 = (Button) findViewById(R.id.btn8);
        btn9 = (Button) findViewById(R.id.btn9);
        btn0 = (Button) findViewById(R.id.btn0);
        btnmas = (Button) findViewById(R.id.btnmas);
        btnmenos = (Button) findViewById(R.id.btnmenos);
        btnborrar = (Button) findViewById(R.id.btnborrar);
        btncierraparentesis = (Button) findViewById(R.id.btncierraparentesis);
        btnpunto = (Button) findViewById(R.id.btnpunto);
        btnhandle2 = (Button) findViewById(R.id.handle2);
        muestraecuacion = (TextView) findViewById(R.id.muestraecuacion);
        btnmultiplicacion = (Button) findViewById(R.id.btnmultiplicacion);
        btndivision = (Button) findViewById(R.id.btndivision);
        agregar = (Button) findViewById(R.id.agregar);
        datosalida = (TextView) findViewById(R.id.datosalida);
        datosalida2 = (TextView) findViewById(R.id.datosalida2);
        datosalida3 = (TextView) findViewById(R.id.datosalida3);

        btn_centrar = (Button) findViewById(R.id.btn_centro);
        btn_escalamas = (Button) findViewById(R.id.btn_escalaMas);
        btn_escalamenos = (Button) findViewById(R.id.btn_escalaMenos);
        btnresultados = (Button) findViewById(R.id.handle2);
        xinicial = (Button) findViewById(R.id.xinicial);
        xfinal = (Button) findViewById(R.id.xfinal);


        // All keypad keys share this activity's onClick, which picks the field to write into from
        // the pantalla flags.
        btnpunto.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btnmas.setOnClickListener(this);
        btnmenos.setOnClickListener(this);
        btnborrar.setOnClickListener(this);
        btncierraparentesis.setOnClickListener(this);
        btnmultiplicacion.setOnClickListener(this);
        btndivision.setOnClickListener(this);


        // With the key listeners removed, these views take no typed input, so their text changes
        // only through the on-screen keypad.
        xfinal.setKeyListener(null);
        xinicial.setKeyListener(null);
        entrada.setKeyListener(null);
        // Choosing the lower bound shows the keypad and makes xinicial the target. The '+', X² and
        // X keys are disabled because a bound is a plain number; the equation handler turns them
        // back on.
        xinicial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teclado.setVisibility(View.VISIBLE);
                estadoteclado = 1;
                valorparapantalla = 2;
                pantallaxinicial = true;
                pantallaecuacion = false;
                pantallaxfinal = false;
                btnmas.setEnabled(false);
                btnmultiplicacion.setEnabled(false);
                btndivision.setEnabled(false);
            }
        });
        // Same steps as for xinicial, but they make xfinal the target and record 3 in
        // valorparapantalla.
        xfinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teclado.setVisibility(View.VISIBLE);
                estadoteclado = 1;
                valorparapantalla = 3;
                pantallaxinicial = false;
                pantallaecuacion = false;
                pantallaxfinal = true;
                btnmas.setEnabled(false);
                btnmultiplicacion.setEnabled(false);
                btndivision.setEnabled(false);
            }
        });

        // '<' pairs with a closed results drawer or a visible input panel, and '>' with the other
        // state. These match the texts that the listeners below set.
        btnresultados.setText("<");
        menu.setText("<");

        muestraecuacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // estadoentrada == 1 means the input panel is shown. This handler and the menu
                // button toggle the panel and the keypad together.
                if (estadoentrada == 0) {
                    panelEntrada.setVisibility(View.VISIBLE);
                    menu.setText("<");
                    teclado.setVisibility(View.VISIBLE);
                    estadoteclado = 1;
                    estadoentrada = 1;
                } else {
                    panelEntrada.setVisibility(View.GONE);
                    teclado.setVisibility(View.GONE);
                    menu.setText(">");
                    estadoentrada = 0;
                }

            }
        });

        // Choosing the equation makes it the target and turns back on the '+', X² and X keys that
        // the bound handlers turned off.
        entrada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teclado.setVisibility(View.VISIBLE);
                estadoteclado = 1;
                valorparapantalla = 1;
                pantallaxinicial = false;
                pantallaecuacion = true;
                pantallaxfinal = false;
                btnmas.setEnabled(true);
                btnmultiplicacion.setEnabled(true);
                btndivision.setEnabled(true);
                entrada.invalidate();

            }
        });


        btn_escalamas.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Each press enlarges the scale by one step. The new value is passed to the Lienzo
                // before it is redrawn.
                modificaescala += 1;
                fondo.Escala(modificaescala);
                fondo.invalidate();
            }
        });
        btn_escalamenos.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // With the starting value 20, two presses reach 18. Further presses leave the
                // scale unchanged, but the view is still redrawn.
                if (modificaescala > 18) {
                    modificaescala -= 1;
                    fondo.Escala(modificaescala);
                }
                fondo.invalidate();
            }
        });

        btn_centrar.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The activity's own offsets are replaced by the Lienzo's width and height values.
                // The next drag in onTouch then continues from the centred position instead of
                // jumping back to the old offset.
                aumentoX = (int) fondo.dameAncho();
                aumentoY = (int) fondo.dameAlto();
                fondo.aumentoX(aumentoX);
                fondo.aumentoY(aumentoY);
                fondo.Centrar();
            }
        });


        // Opening the drawer flips the handle text to '>' and records 0, so Back knows the drawer
        // must be closed before the activity can finish.
        slid2.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                btnresultados.setText(">");
                estadoslibresultados = 0;
            }
        });
        slid2.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                btnresultados.setText("<");
                estadoslibresultados = 1;
            }
        });


        agregar.setOnClickListener(new View.OnClickListener() {
            @Override
            /*el metodo realizara de separación del termino cuadratico
            * el termino lineal y el independiente*/
            public void onClick(View v) {

                // Pressing agregar toggles the input panel the same way the menu button does. It
                // then always hides the keypad before parsing the equation text.
                if (estadoentrada == 0) {
                    panelEntrada.setVisibility(View.VISIBLE);
                    menu.setText("<");
                    estadoentrada = 1;
                } else {
                    panelEntrada.setVisibility(View.GONE);
                    menu.setText(">");
                    estadoentrada = 0;
                }

                teclado.setVisibility(View.GONE);

                try {
                    //lo primero es obtener lo que se a ingresado en la entrada de texto
                    lectura = entrada.getText().toString();
                    //luego sacar la longitud del texto
                    int cantidadCaracter = lectura.length();
                    String x = "X", menos_x = "-X", mas_x = "+X";
                    //posicion del exponente que cierra el termino cuadratico
                    int a = lectura.indexOf('²');

                    // Everything before '²' is the quadratic part. With no '²', indexOf returns -1
                    // and substring throws, which lands in the catch. For "2X²+3X+1", a is 2 and
                    // the part is "2X".
                    String termcuadratico = lectura.substring(0, a);

                    if (termcuadratico.equalsIgnoreCase(menos_x)) {
                        terCuadratico = -1.0f;
                    }
                    if (termcuadratico.equalsIgnoreCase(x)) {
                        terCuadratico = 1;
                    }
                    if (termcuadratico.equalsIgnoreCase(mas_x)) {
                        terCuadratico = 1;
                    }

                    //aqui evitamos la posicion literal de la tecla "X" de las demás
                    if (!termcuadratico.equalsIgnoreCase(mas_x) && !termcuadratico.equalsIgnoreCase(x) && !termcuadratico.equalsIgnoreCase(menos_x)) {
                        // A part with digits loses the X that sits just before '²' and is parsed
                        // with its sign: "2X" gives parseFloat("2") = 2.0, and "-2.5X" gives -2.5.
                        // A bare X, -X or +X is handled by the checks above instead.
                        terCuadratico = Float.parseFloat(lectura.substring(0, a - 1));
                    }

                    //luego se busca almacenar la X en una determinada posicion para extraer los demás datos
                    int posicionCaracter = lectura.indexOf('X', a);
                    if (posicionCaracter != -1) {
                        String termlineal = lectura.substring(a + 1, posicionCaracter);

                        if (posicionCaracter == 0) {
                            termlineal = "+";
                            terLineal = 1;
                        }
                        if (termlineal.equalsIgnoreCase("-")) {
                            termlineal = "-";
                            terLineal = -1;
                        }
                        if (termlineal.equalsIgnoreCase("+")) {
                            terLineal = 1;
                        }
                        // When only a sign sits between '²' and X, that sign alone sets the term
                        // to 1 or -1. For "X²-X+1" it is "-", so no parse happens. Otherwise the
                        // text between them is parsed, e.g. "+2" gives 2.0 and "2" gives 2.0.
                        if (!termlineal.equalsIgnoreCase("-") && !termlineal.equalsIgnoreCase("+")) {
                            terLineal = Float.parseFloat(lectura.substring(a + 1, posicionCaracter));
                        }
                    } else {//si no encuentra la posicion literal establecemos el termino lineal a 0
                        terLineal = 0;
                        posicionCaracter = a;
                    }
                    // An X as the last character means there is no constant. For "X²-X",
                    // posicionCaracter is 3 and the length is 4, so the constant is 0. Otherwise
                    // the rest is parsed with its sign: for "2X²+3X+1" it is "+1", giving 1.0.
                    if (posicionCaracter == cantidadCaracter - 1) {
                        terIndependiente = 0;
                    } else {
                        terIndependiente = Float.parseFloat(lectura.substring(posicionCaracter + 1, cantidadCaracter));
                    }
                } catch (Exception e) {
                    // errorEntrada = 0 skips the calculation, result text and graph below, so
                    // the last results and graph stay, and blanks the shown equation.
                    Toast.makeText(getBaseContext(), "error en la entrada", Toast.LENGTH_SHORT).show();
                    errorEntrada = 0;
                }


                // Both Calculo calls receive the same terms and run before any dame getter is
                // read. If damevalores returns "real", the real-root text is shown; any other
                // value shows each root as its real part joined to its imaginary part and "i".
                if (errorEntrada == 1) {
                    calculo.calculos(terCuadratico, terLineal, terIndependiente);
                    calculo.calcular(terCuadratico, terLineal, terIndependiente);

                    if (calculo.damevalores().equalsIgnoreCase("real")) {

                        datosalida.setText("Discriminante:" + calculo.damediscriminante() + "\nraices reales:" + "\nX1=" + calculo.damex1() + "\nX2=" + calculo.damex2());
                        datosalida2.setText("vértice=(" + calculo.dameverticex() + "," + calculo.dameverticey() + ")");
                        // At x = 0 only the constant remains, so the y-axis crossing is (0, c).
                        // For c = 1 the text reads "corte eje y=(0.0,1.0)".
                        datosalida3.setText("corte eje y=(0.0," + terIndependiente + ")");
                    } else {
                        datosalida.setText("Discriminante:" + calculo.damediscriminante() + "\nraices imaginarias:" + "\nX1=" + calculo.damex1() + calculo.damex1imaginaria() + "i" + "\nX2=" + calculo.damex2() + calculo.damex2imaginaria() + "i");
                        datosalida2.setText("vértice=(" + calculo.dameverticex() + "," + calculo.dameverticey() + ")");
                        datosalida3.setText("corte eje y=(0.0," + terIndependiente + ")");
                    }

                    // The graph and the shown equation are updated only after a parse that got
                    // through. The invalidate after this branch repaints the Lienzo in both cases.
                    grafico.Graficar(terCuadratico, terLineal, terIndependiente);
                    muestraecuacion.setText(entrada.getText().toString());
                } else {
                    muestraecuacion.setText("");
                    // Set back to 1 here, so the next press of agregar parses its text afresh.
                    errorEntrada = 1;
                }
                fondo.invalidate();

            }
        });


        // Toggles the input panel and the keypad together. A visible panel pairs with the text '<'
        // and a hidden one with '>'.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (estadoentrada == 0) {
                    panelEntrada.setVisibility(View.VISIBLE);
                    menu.setText("<");
                    teclado.setVisibility(View.VISIBLE);
                    estadoteclado = 1;
                    estadoentrada = 1;
                } else {
                    panelEntrada.setVisibility(View.GONE);

                    menu.setText(">");
                    teclado.setVisibility(View.GONE);
                    estadoentrada = 0;
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed with the screen, so it does not outlive it on rotation or finish.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Requiring repeat count 0 stops a held Back key from closing several things at once. Each
        // press closes one thing in turn: the keypad while estadoteclado is 1, then the input
        // panel, then the results drawer, and only then the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // atrapamos al boton atras: se cierran los paneles abiertos antes de salir de la aplicacion
            if (estadoteclado == 1) {
                teclado.setVisibility(View.GONE);
                estadoteclado = 0;
            } else if (estadoentrada == 1) {
                panelEntrada.setVisibility(View.GONE);
                menu.setText(">");
                estadoentrada = 0;
            } else if (estadoslibresultados == 0) {
                slid2.close();
                estadoslibresultados = 1;
            } else {
                finish();
            }
            // Back is reported as handled, so the system does not also close the activity on top
            // of what was done here. Every other key goes to the default handling.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    /**
     * Appends the pressed key to the selected target. The gates punto, mas, menos, por, division
     * and valorx are single fields shared by all three targets, so a gate closed while typing one
     * field is still closed when another field becomes the target.
     */
    @Override
    public void onClick(View v) {
        // Equation entry. A digit reopens X and X². X² or X closes its own gate and reopens the
        // signs and the point. Tracing "2X²+3X+1": '2' opens X², X² reopens '+', '+' closes itself
        // so "++" cannot occur, '3' opens X, and X reopens '+' for the constant.
        if (pantallaecuacion == true) {
            switch (v.getId()) {

                case R.id.btn7:
                    entrada.setText(entrada.getText().toString() + "7");
                    division = true;
                    por = true;
                    break;
                case R.id.btn8:
                    entrada.setText(entrada.getText().toString() + "8");
                    division = true;
                    por = true;
                    break;
                case R.id.btn9:

                    entrada.setText(entrada.getText().toString() + "9");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmas:

                    // '+' types only while mas is open. mas is reopened by X², X, the clear key or
                    // deleting a '+', never by a digit. The point gate is reopened here whether or
                    // not the sign was typed.
                    if (mas == true) {

                        entrada.setText(entrada.getText().toString() + "+");
                        mas = false;
                        punto = true;
                        valorx = true;
                    }
                    punto = true;
                    valorx = true;
                    break;
                case R.id.btnborrar:

                    try {
                        String borrar = entrada.getText().toString();
                        int a = borrar.length();
                        if (borrar.indexOf(".", a - 1) != -1) {
                            punto = true;
                        }
                        if (borrar.indexOf('X', a - 1) != -1) {
                            valorx = true;
                            division = true;
                        }
                        if (borrar.indexOf('²', a - 1) != -1) {
                            por = true;
                        }
                        if (borrar.indexOf('+', a - 1) != -1) {
                            mas = true;
                        }
                        if (borrar.indexOf('-', a - 1) != -1) {
                            menos = true;
                        }
                        // Only the key of the character being removed is enabled again. This
                        // removes the last character. On an empty field a - 1 is -1,
                        // substring throws, and the empty catch leaves the text unchanged.
                        borrar = borrar.substring(0, a - 1);
                        entrada.setText(borrar);
                    } catch (Exception e) {

                    }
                    break;
                case R.id.btn4:
                    entrada.setText(entrada.getText().toString() + "4");
                    division = true;
                    por = true;
                    break;
                case R.id.btn5:

                    entrada.setText(entrada.getText().toString() + "5");
                    division = true;
                    por = true;
                    break;
                case R.id.btn6:

                    entrada.setText(entrada.getText().toString() + "6");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmenos:

                    // Same gating as '+', using its own menos gate, so one '+' and one '-' can
                    // each follow a given X term.
                    if (menos == true) {

                        entrada.setText(entrada.getText().toString() + "-");
                        menos = false;
                        punto = true;
                        valorx = true;
                    }
                    punto = true;
                    valorx = true;
                    break;
                case R.id.btncierraparentesis:

                    // This key empties the whole field and reopens every gate except valorx.
                    entrada.setText("");
                    por = true;
                    mas = true;
                    menos = true;
                    division = true;
                    punto = true;
                    break;
                case R.id.btn1:

                    entrada.setText(entrada.getText().toString() + "1");
                    division = true;
                    por = true;
                    break;
                case R.id.btn2:

                    entrada.setText(entrada.getText().toString() + "2");
                    division = true;
                    por = true;
                    break;
                case R.id.btn3:

                    entrada.setText(entrada.getText().toString() + "3");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmultiplicacion:
                    if (por == true) {
                        // X² can follow a digit but not itself: por is closed here and reopened
                        // only by a digit, the clear key or deleting a '²'.
                        entrada.setText(entrada.getText().toString() + "X²");
                        por = false;
                        punto = true;
                        valorx = true;
                        menos = true;
                        mas = true;
                    }
                    break;
                case R.id.btndivision:
                    if (division == true) {
                        // X is gated the same way through division, which a digit reopens. Typing
                        // "XX" in a row is therefore refused.
                        entrada.setText(entrada.getText().toString() + "X");
                        division = false;
                        punto = true;
                        valorx = true;
                        menos = true;
                        mas = true;
                    }

                    break;
                case R.id.btn0:

                    entrada.setText(entrada.getText().toString() + "0");
                    division = true;
                    por = true;
                    break;
                case R.id.btnpunto:
                    // One point per number: punto reopens only after a sign, an X term, the clear
                    // key or deleting the point.
                    if (punto == true) {
                        entrada.setText(entrada.getText().toString() + ".");
                        punto = false;
                    }
                    break;
            }

        }
        // Bound entry. Only digits, the point, a leading minus, delete and clear can arrive here,
        // because the bound handlers disable the '+', X² and X buttons.
        if (pantallaxinicial == true) {
            switch (v.getId()) {
                case R.id.btn7:
                    xinicial.setText(xinicial.getText().toString() + "7");
                    division = true;
                    por = true;
                    break;
                case R.id.btn8:
                    xinicial.setText(xinicial.getText().toString() + "8");
                    division = true;
                    por = true;
                    break;
                case R.id.btn9:

                    xinicial.setText(xinicial.getText().toString() + "9");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmas:

                    if (mas == true) {

                        xinicial.setText(xinicial.getText().toString() + "+");
                        mas = false;
                        punto = true;
                        valorx = true;
                    }
                    punto = true;
                    valorx = true;
                    break;
                case R.id.btnborrar:

                    // Removes the last character. Each check searches from the last index, so only
                    // that final character can reopen a gate. On an empty field the substring
                    // throws and the text stays as it was.
                    try {
                        String borrar = xinicial.getText().toString();
                        int b = borrar.length();
                        if (borrar.indexOf(".", b - 1) != -1) {
                            punto = true;
                        }
                        if (borrar.indexOf('X', b - 1) != -1) {
                            valorx = true;
                        }
                        if (borrar.indexOf('*', b - 1) != -1) {
                            por = true;
                        }
                        if (borrar.indexOf('/', b - 1) != -1) {

                            division = true;
                        }
                        if (borrar.indexOf('+', b - 1) != -1) {
                            mas = true;
                        }
                        if (borrar.indexOf('-', b - 1) != -1) {
                            menos = true;
                        }
                        borrar = borrar.substring(0, b - 1);
                        xinicial.setText(borrar);

                    } catch (Exception e) {


                    }
                    break;
                case R.id.btn4:
                    xinicial.setText(xinicial.getText().toString() + "4");
                    division = true;
                    por = true;
                    break;
                case R.id.btn5:
                    xinicial.setText(xinicial.getText().toString() + "5");
                    division = true;
                    por = true;
                    break;
                case R.id.btn6:
                    xinicial.setText(xinicial.getText().toString() + "6");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmenos:
                    // A minus is accepted only while the bound is empty, so it can only ever be
                    // the leading sign.
                    if (xinicial.getText().length() == 0) {
                        if (menos == true) {
                            xinicial.setText(xinicial.getText().toString() + "-");
                            menos = false;
                            punto = true;
                            valorx = true;
                        }
                        punto = true;
                        valorx = true;
                    }
                    break;

                case R.id.btncierraparentesis:
                    xinicial.setText("");
                    por = true;
                    mas = true;
                    menos = true;
                    division = true;

                    punto = true;
                    break;
                case R.id.btn1:
                    xinicial.setText(xinicial.getText().toString() + "1");
                    division = true;
                    por = true;
                    break;
                case R.id.btn2:
                    xinicial.setText(xinicial.getText().toString() + "2");
                    division = true;
                    por = true;
                    break;
                case R.id.btn3:
                    xinicial.setText(xinicial.getText().toString() + "3");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmultiplicacion:
                    if (por == true) {
                        xinicial.setText(xinicial.getText().toString() + "X²");
                        por = false;
                        punto = true;
                        valorx = true;
                    }
                    break;
                case R.id.btndivision:
                    if (division == true) {
                        xinicial.setText(xinicial.getText().toString() + "X");
                        division = false;
                        punto = true;
                        valorx = true;
                    }
                    break;
                case R.id.btn0:
                    xinicial.setText(xinicial.getText().toString() + "0");
                    division = true;
                    por = true;
                    break;
                case R.id.btnpunto:
                    if (punto == true) {
                        xinicial.setText(xinicial.getText().toString() + ".");
                        punto = false;
                    }
                    break;
            }
            // After every key the bound is reparsed and sent to the Lienzo. Text that is not yet a
            // number, such as "" or "-", makes parseFloat throw, which is ignored, so the Lienzo
            // keeps its last value. "-2.5" sends -2.5.
            try {
                fondo.xinicial(Float.parseFloat(xinicial.getText().toString()));
            } catch (Exception e) {
            }

        }
        if (pantallaxfinal == true) {
            switch (v.getId()) {
                case R.id.btn7:
                    xfinal.setText(xfinal.getText().toString() + "7");
                    division = true;
                    por = true;
                    break;
                case R.id.btn8:
                    xfinal.setText(xfinal.getText().toString() + "8");
                    division = true;
                    por = true;
                    break;
                case R.id.btn9:

                    xfinal.setText(xfinal.getText().toString() + "9");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmas:

                    if (mas == true) {

                        xfinal.setText(xfinal.getText().toString() + "+");
                        mas = false;
                        punto = true;
                        valorx = true;
                    }
                    punto = true;
                    valorx = true;
                    break;
                case R.id.btnborrar:

                    // Same last-character delete as for the lower bound, now working on xfinal.
                    try {
                        String borrar = xfinal.getText().toString();
                        int b = borrar.length();
                        if (borrar.indexOf(".", b - 1) != -1) {
                            punto = true;
                        }
                        if (borrar.indexOf('X', b - 1) != -1) {
                            valorx = true;
                        }
                        if (borrar.indexOf('*', b - 1) != -1) {
                            por = true;
                        }
                        if (borrar.indexOf('/', b - 1) != -1) {

                            division = true;
                        }
                        if (borrar.indexOf('+', b - 1) != -1) {
                            mas = true;
                        }
                        if (borrar.indexOf('-', b - 1) != -1) {
                            menos = true;
                        }
                        borrar = borrar.substring(0, b - 1);
                        xfinal.setText(borrar);

                    } catch (Exception e) {

                    }
                    break;
                case R.id.btn4:
                    xfinal.setText(xfinal.getText().toString() + "4");
                    division = true;
                    por = true;
                    break;
                case R.id.btn5:
                    xfinal.setText(xfinal.getText().toString() + "5");
                    division = true;
                    por = true;
                    break;
                case R.id.btn6:
                    xfinal.setText(xfinal.getText().toString() + "6");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmenos:
                    // Same rule as for xinicial: a minus is taken only into an empty field, as a
                    // leading sign.
                    if (xfinal.getText().length() == 0) {
                        if (menos == true) {
                            xfinal.setText(xfinal.getText().toString() + "-");
                            menos = false;
                            punto = true;
                            valorx = true;
                        }
                        punto = true;
                        valorx = true;
                    }
                    break;

                case R.id.btncierraparentesis:
                    xfinal.setText("");
                    por = true;
                    mas = true;
                    menos = true;
                    division = true;

                    punto = true;
                    break;
                case R.id.btn1:
                    xfinal.setText(xfinal.getText().toString() + "1");
                    division = true;
                    por = true;
                    break;
                case R.id.btn2:
                    xfinal.setText(xfinal.getText().toString() + "2");
                    division = true;
                    por = true;
                    break;
                case R.id.btn3:
                    xfinal.setText(xfinal.getText().toString() + "3");
                    division = true;
                    por = true;
                    break;
                case R.id.btnmultiplicacion:
                    if (por == true) {
                        xfinal.setText(xfinal.getText().toString() + "X²");
                        por = false;
                        punto = true;
                        valorx = true;
                    }
                    break;
                case R.id.btndivision:
                    if (division == true) {
                        xfinal.setText(xfinal.getText().toString() + "X");
                        division = false;
                        punto = true;
                        valorx = true;
                    }
                    break;
                case R.id.btn0:
                    xfinal.setText(xfinal.getText().toString() + "0");
                    division = true;
                    por = true;
                    break;
                case R.id.btnpunto:
                    if (punto == true) {
                        xfinal.setText(xfinal.getText().toString() + ".");
                        punto = false;
                    }
                    break;
            }
            // The upper bound is reparsed and sent to fondo.xfinal after every key. Partial text
            // that does not parse leaves the Lienzo's previous value in place.
            try {
                fondo.xfinal(Float.parseFloat(xfinal.getText().toString()));
            } catch (Exception e) {
            }

        }
    }

    /**
     * Gates read by onClick. A true value lets that key type, and all of them start open.
     */
    boolean punto = true;
    boolean mas = true;
    boolean menos = true;//se hace que considere como negativos la entrada desde el teclado
    boolean por = true;
    boolean division = true;
    boolean valorx = true;

    /**
     * Coefficients of the quadratic, linear and constant terms, written by the agregar parse and
     * read by Calculo, Grafica and the result texts.
     */
    float terCuadratico = 0.0f;
    float terLineal = 0.0f;
    float terIndependiente = 0.0f;
    int a1 = 0;
    int b1 = 0;
    int c1 = 0;
    int d1 = 0;

    public boolean estado = true;
    public float escala1 = 2 * 10;
    /**
     * Latest touch position, overwritten at the start of every touch event.
     */
    float cor_x = 3 * 8, cor_y = 3 * 8;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // ACTION_DOWN fixes the reference point. Each move then compares the finger against that
        // point rather than the previous event, so the direction reverses only when the finger
        // crosses it. A finger exactly level with the point counts as the positive side and adds
        // 3.
        int eventAction = event.getAction();
        cor_x = event.getX();
        cor_y = event.getY();
        switch (eventAction) {

            //posicion x y posicion y en la cual se encuetra actualmente el dedo
            case MotionEvent.ACTION_DOWN:
                estadoX = event.getX();
                estadoY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Each move event shifts the view by a fixed 3 units rather than by the finger's
                // travel, so panning speed follows the event rate. Ten move events to the left of
                // the start point lower aumentoX by 30.
                if (estadoX > event.getX()) {
                    aumentoX = aumentoX - 3;
                    fondo.aumentoX(aumentoX);
                } else {
                    aumentoX = aumentoX + 3;
                    fondo.aumentoX(aumentoX);
                }


                if (estadoY > event.getY()) {
                    aumentoY = aumentoY - 3;
                    fondo.aumentoY(aumentoY);
                } else {
                    aumentoY = aumentoY + 3;
                    fondo.aumentoY(aumentoY);
                }


                break;

            default:

        }
        // The Lienzo is repainted after every touch event. Returning true claims the gesture: if
        // ACTION_DOWN were not consumed, the later move events would not reach this listener.
        fondo.invalidate();
        return true;
    }

    /**
     * Empty: the results drawer gets its own open and close listeners in onCreate, and those keep
     * estadoslibresultados and the handle text current.
     */
    @Override
    public void onDrawerOpened() {
    }

    /**
     * Empty for the same reason as onDrawerOpened. Closing slid2 is tracked by the listener set on
     * it in onCreate.
     */
    @Override
    public void onDrawerClosed() {
    }
}
