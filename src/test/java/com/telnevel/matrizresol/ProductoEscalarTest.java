/*
 * Drives the scalar-times-matrix screens. enter2x2 walks to the 2x2 entry screen, types the scalar
 * k and the fixed matrix [3 -5; 2.5 4/7], and taps calculate; each test then checks the result
 * cells or a toast. The matrix mixes an integer, a negative, a decimal and a fraction, and the
 * scalar varies per test.
 */
package com.telnevel.matrizresol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductoEscalarTest {

    /** From the start screen to the 2x2 scalar-product entry screen; types k (if any) and A. */
    private static void enter2x2(AppDriver app, String k) {
        app.click(R.id.bt_operaciones);
        app.click(R.id.bt_productoKA);
        app.assertOn(R.id.productoEscalarFragment);
        // Unlike the square-order screens, these positions equal the row and column counts, so 2
        // and 2 give the 2x2 screen.
        app.select(R.id.sp_filas, 2);
        app.select(R.id.sp_columnasYfilas, 2);
        app.click(R.id.bt_cargar);
        app.assertOn(R.id.matrizKAProducto2x2Fragment);
        // An empty k skips typing, which leaves et_k blank while every matrix cell is filled.
        if (!k.isEmpty()) {
            app.type(R.id.et_k, k);
        }
        app.type(R.id.et_a11, "3");
        app.type(R.id.et_a12, "-5");
        app.type(R.id.et_a21, "2.5");
        app.type(R.id.et_a22, "4/7");
        app.click(R.id.bt_calcular);
    }

    @Test
    public void scalarTimesTwoByTwoGivesExactProducts() {
        try (AppDriver app = new AppDriver()) {
            enter2x2(app, "-2/3");
            app.assertOn(R.id.matrizRProductoE2x2Fragment);
            // -2/3·3 = -2, -2/3·(-5) = 10/3, -2/3·5/2 = -5/3, -2/3·4/7 = -8/21
            assertEquals("-2", app.text(R.id.txt_a11));
            assertEquals("10/3", app.text(R.id.txt_a12));
            assertEquals("-5/3", app.text(R.id.txt_a21));
            assertEquals("-8/21", app.text(R.id.txt_a22));
            // Decimal mode rounds to three places and drops the point for whole numbers: 10/3
            // gives 3.333, -8/21 ≈ -0.38095 gives -0.381, and -2 stays "-2".
            app.click(R.id.rb_decimal);
            assertEquals("-2", app.text(R.id.txt_a11));
            assertEquals("3.333", app.text(R.id.txt_a12));
            assertEquals("-1.667", app.text(R.id.txt_a21));
            assertEquals("-0.381", app.text(R.id.txt_a22));
        }
    }

    @Test
    public void largeWholeProductsAndZeroDenominators() {
        try (AppDriver app = new AppDriver()) {
            // 5592407·3 = 16777221 and 5592407·(-5) = -27962035.
            enter2x2(app, "5592407");
            // whole results above 2^24, where a float would show 16777220 and -27962036
            assertEquals("16777221", app.text(R.id.txt_a11));
            assertEquals("-27962035", app.text(R.id.txt_a12));
        }
        try (AppDriver app = new AppDriver()) {
            enter2x2(app, "1/0");
            assertEquals("El denominador no puede ser cero", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizKAProducto2x2Fragment);
        }
    }

    @Test
    public void emptyScalarIsRefusedWithoutNavigating() {
        try (AppDriver app = new AppDriver()) {
            enter2x2(app, "");
            assertEquals("Por favor, ingrese todos los valores", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizKAProducto2x2Fragment);
        }
    }

    @Test
    public void resultScreenLeadsToTheoryExercisesAndOperations() {
        try (AppDriver app = new AppDriver()) {
            enter2x2(app, "2");
            app.click(R.id.bt_irAteoria);
            app.assertOn(R.id.productoETeoriaFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.productoEEjerciciosFragment);
            // Back from the exercises lands on the result screen again, and its start button opens
            // the operations menu.
            app.activity.onBackPressed();
            AppDriver.idle();
            app.assertOn(R.id.matrizRProductoE2x2Fragment);
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.operacionesFragment);
        }
    }
}
