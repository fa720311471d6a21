/*
 * Evaluates a·x² + b·x + c at a given x, using coefficients that Graficar stores in static fields
 * shared by all instances.
 */
package com.elretro.ecuaciondesegundogrado.soft.zaidze.ecuaciondesegundogrado;

public class Grafica {

    static float cuadratico;
    static float lineal;
    static float independiente;
    private float resultado;

    public void Graficar(float cuadratico, float lineal, float independiente){
        this.cuadratico = cuadratico;
        this.lineal = lineal;
        this.independiente = independiente;
    }

    public float damegrafico(float x){

        // Example: coefficients 1, 0, -4 at x = 3 give 9 + 0 - 4 = 5.
        resultado = (float) ((cuadratico*Math.pow(x,2)) + (lineal * x) + independiente);
        return resultado;
    }
}
