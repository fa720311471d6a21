/*
 * Solves a quadratic equation and derives display values: both roots rounded to two decimals, the
 * discriminant, sign-prefixed imaginary parts and the vertex. Coefficients arrive in two ways.
 * calculos stores them for the getters and the vertex methods, while calcular takes its own
 * arguments and fills the root fields. Every field except valores is static, so all instances
 * share that state; valores belongs to the instance that ran calcular.
 */
package com.elretro.ecuaciondesegundogrado.soft.zaidze.ecuaciondesegundogrado;

public class Calculo {

    private static float cuadratico;
    private static float lineal;
    private static float independiente;
    private static float coeficienteA;
    private static float coeficienteB;
    private static float coeficienteC;
    private static float real;
    private static float realoimaginaria;
    private static float auxiliar;
    private static float x1;
    private static float x2;
    private static float x1imaginario;
    private static float x2imaginario;
    private static float x3;
    private static float discriminante;
    private static float bCuadrado;
    private String valores;

    /**
     * Only stores the coefficients; because the fields are static, any other instance, such as the
     * drawing view's, reads the same values afterwards.
     */
    public void calculos(float cuadratico, float lineal, float independiente){

        this.cuadratico = cuadratico;
        this.lineal = lineal;
        this.independiente = independiente;
    }

    public float damecuadratico(){
        return cuadratico;
    }
    public float damelineal(){
        return lineal;
    }
    public float dameindependiente(){
        return independiente;
    }

    /**
     * Example: a = 1, b = -3, c = 2 gives real 1.5 and discriminant 9 - 8 = 1, whose root over 2
     * is 0.5, so x1 = 2 and x2 = 1.
     */
    public void calcular(float a, float b, float c){

        coeficienteA = a;
        coeficienteB = b;
        coeficienteC =c;

        // With a of zero, float division yields infinite or NaN values rather than an exception.
        real = -b/(2*a);
        bCuadrado = (float) Math.pow(b,2);
        auxiliar = bCuadrado - 4 * a * c;
        discriminante = auxiliar;

        if (auxiliar >= 0) {
            // A negative a makes this term negative, so x1 then holds the smaller root.
            realoimaginaria = (float) (Math.pow(auxiliar, 0.5) / (2 * a));
            x1 = real + realoimaginaria;
            x2 = real - realoimaginaria ;
            valores = "real";
        } else{
            // The sign is flipped so the square root is real. Example: a = 1, b = 2, c = 5 gives
            // -16, then 16, then 4 / 2 = 2, so both roots are -1 with imaginary parts +2 and -2.
            auxiliar = auxiliar * -1;
            realoimaginaria = (float) (Math.pow(auxiliar,0.5)/(2*a));
            x1 = real ;
            x2 = real ;
            x1imaginario = realoimaginaria;
            x2imaginario = -realoimaginaria;
            valores = "imaginario";
        }
    }

    public float damex1() {
        // Assigning the int 0 turns a negative zero into positive zero, so it never prints as
        // -0.0.
        if (x1 == 0) {
            x1 = 0;
        }
        // Rounds to two decimals, half to even: 1.2345 becomes 123.45, then 123, then 1.23. The
        // result is stored back, so repeated calls return the same value.
        x1 = (float) (Math.rint(x1 * 100) / 100);
        return x1;
    }

    public float damex2() {
        if(x2 == 0){
            x2= 0;
        }
        x2 = (float) (Math.rint(x2*100)/100);
        return x2;
    }

    public String damex1imaginaria(){
        String x1imaginario1;
        x1imaginario = (float) (Math.rint(x1imaginario*100)/100);
        // Non-negative values get an explicit "+" so the text can follow the real part: 2.0 gives
        // "+2.0" and -2.0 gives "-2.0".
        if (x1imaginario >= 0){
            x1imaginario1 = "+"+x1imaginario;
        } else {
            x1imaginario1 = ""+x1imaginario;
        }
        return x1imaginario1;
    }

    public String damex2imaginaria(){
        String x2imaginario2;
        x2imaginario = (float) (Math.rint(x2imaginario*100)/100);
        if (x2imaginario >= 0){
            x2imaginario2 = "+"+x2imaginario;
        } else {
            x2imaginario2 = ""+ x2imaginario;
        }
        return x2imaginario2;
    }

    public String damevalores(){
        return this.valores;
    }

    public float damediscriminante(){
        return discriminante;
    }

    /**
     * Uses the coefficients from calculos, not those passed to calcular. Example: a = 1, b = -4
     * gives 4 / 2 = 2.
     */
    public float dameverticex(){
        float verticex;
        verticex = (-lineal)/(2*cuadratico);
        verticex = (float)(Math.rint(verticex*100)/100);
        // -0.0 == 0 is true, so a negative zero from rounding, such as -0.004 becoming -0.0, is
        // replaced by 0.0.
        if (verticex == -0){
            verticex = 0.0f;
        }
        return verticex;
    }

    public float dameverticey(){
        float verticey;
        // Computes (4ac - b²) / 4a. Example: a = 1, b = -4, c = 3 gives (12 - 16) / 4 = -1.
        verticey = (float) ((((cuadratico*4)*(independiente)) - Math.pow(lineal,2))/(cuadratico*4));
        verticey = (float)(Math.rint(verticey*100)/100);
        if (verticey == -0){
            verticey = 0.0f;
        }
        return verticey;
    }

}
