/*
 * Walks the determinant, adjugate and inverse screens end to end. open goes from start to
 * operations to the chosen operation, picks the order and loads the entry screen; fill types the
 * cells; a tap on bt_calcular then moves to the result screen, whose text the tests read. id turns
 * a flat row-major index into the names et_aRC for inputs and txt_aRC for outputs, so inputs and
 * expectations are written as flat arrays of n² strings. Other tests check that bad input shows a
 * toast and keeps the entry screen, and that result and theory screens link onward.
 */
package com.telnevel.matrizresol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Determinant, adjugate and inverse of square matrices, driven from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class CuadradasTest {

    /**
     * Row-major 3x3 with a fraction in the first cell; besides the determinant test it also feeds
     * the navigation test.
     */
    private static final String[] DET3 = {"1/2", "1", "0", "2", "3", "1", "0", "1", "4"};
    /**
     * Upper triangular, so its determinant is the product of the diagonal and its inverse is upper
     * triangular too; shared by the inverse, adjugate and empty-cell tests.
     */
    private static final String[] TRIANGULAR4 = {
            "2", "1", "0", "0", "0", "1", "3", "0", "0", "0", "1/2", "1", "0", "0", "0", "4"};

    /** From the start screen to the entry screen of the given order (spinner position n-1). */
    private static AppDriver open(int operacion, int orden) {
        AppDriver app = new AppDriver();
        app.click(R.id.bt_operaciones);
        app.click(operacion);
        // On the square-order screens position 0 is left unselected (loading then only toasts, as
        // setupScreensAskForAnOrder shows), so order n sits at position n-1: order 2 is position 1
        // and order 4 is position 3.
        app.select(R.id.sp_filas, orden - 1);
        app.click(R.id.bt_cargar);
        return app;
    }

    /** Types the cells row by row into et_a11, et_a12, ... of a square matrix. */
    private static void fill(AppDriver app, String... cells) {
        // n is the side length recovered from the cell count (9 cells give 3), so only
        // perfect-square counts map every cell to a field.
        int n = (int) Math.sqrt(cells.length);
        for (int k = 0; k < cells.length; k++) {
            app.type(id(app, "et_a", k, n), cells[k]);
        }
    }

    private static int id(AppDriver app, String prefix, int k, int n) {
        // Index k maps to row k/n+1 and column k%n+1: with n=3, k=5 gives "et_a23", and with n=4,
        // k=15 gives "et_a44"; the id is then looked up by that name.
        return app.activity.getResources().getIdentifier(
                prefix + (k / n + 1) + (k % n + 1), "id", app.activity.getPackageName());
    }

    private static void assertCells(AppDriver app, String... expected) {
        int n = (int) Math.sqrt(expected.length);
        for (int k = 0; k < expected.length; k++) {
            // The cell index in the message pinpoints which result field differs.
            assertEquals("cell " + k, expected[k], app.text(id(app, "txt_a", k, n)));
        }
    }

    @Test
    public void determinantOfThreeByThreeWithFractions() {
        try (AppDriver app = open(R.id.bt_determinante, 3)) {
            app.assertOn(R.id.matrizADeterminante3x3Fragment);
            fill(app, DET3);
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRDeterminante3x3Fragment);
            // 1/2*(12-1) - 1*(8-0) + 0 = -5/2
            assertEquals("-5/2", app.text(R.id.txt_resultado));
        }
    }

    @Test
    public void adjugateOfThreeByThree() {
        try (AppDriver app = open(R.id.bt_adjunta, 3)) {
            fill(app, "2", "1/3", "1", "1", "3", "2", "-1", "1", "1");
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRAdjunta3x3Fragment);
            // C12 = -(1*1 - 2*(-1)) = -3, C21 = -(1/3 - 1) = 2/3, C33 = 6 - 1/3 = 17/3
            assertCells(app, "1", "-3", "4", "2/3", "3", "-7/3", "-7/3", "-3", "17/3");
        }
    }

    @Test
    public void inverseOfTwoByTwoWithADecimal() {
        try (AppDriver app = open(R.id.bt_inversa, 2)) {
            fill(app, "2", "1", "0.5", "3");
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRInversa2x2Fragment);
            // det = 6 - 1/2 = 11/2, inverse = 2/11 * [3 -1; -1/2 2]
            assertCells(app, "6/11", "-2/11", "-1/11", "4/11");
        }
    }

    @Test
    public void inverseOfUpperTriangularFourByFour() {
        try (AppDriver app = open(R.id.bt_inversa, 4)) {
            app.assertOn(R.id.matrizAInversa4x4Fragment);
            fill(app, TRIANGULAR4);
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRInversa4x4Fragment);
            // Back substitution row by row: A * inverse = I, det = 2*1*(1/2)*4 = 4.
            assertCells(app, "1/2", "-1/2", "3", "-3/4", "0", "1", "-6", "3/2",
                    "0", "0", "2", "-1/2", "0", "0", "0", "1/4");
            // The decimal radio button switches the same result screen to decimals, so -3/4 in row
            // 1, column 4 reads -0.75.
            app.click(R.id.rb_decimal);
            assertEquals("-0.75", app.text(R.id.txt_a14));
        }
    }

    @Test
    public void adjugateOfUpperTriangularFourByFour() {
        try (AppDriver app = open(R.id.bt_adjunta, 4)) {
            app.assertOn(R.id.matrizAAdjunta4x4Fragment);
            fill(app, TRIANGULAR4);
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRAdjunta4x4Fragment);
            // The cofactor matrix is det * transposed inverse = 4 * (inverse)^T.
            assertCells(app, "2", "0", "0", "0", "-2", "4", "0", "0",
                    "12", "-24", "8", "0", "-3", "6", "-2", "1");
        }
    }

    @Test
    public void determinantsStayExactAndZeroDenominatorsAreRefused() {
        try (AppDriver app = open(R.id.bt_determinante, 3)) {
            fill(app, "0.1237", "0.2468", "0.5", "0.25", "0.1111", "0.1357", "0.7", "0.3125", "0.4375");
            app.click(R.id.bt_calcular);
            // the Sarrus terms share a denominator of more than a long holds
            assertEquals("-1302889/500000000", app.text(R.id.txt_resultado));
        }
        try (AppDriver app = open(R.id.bt_determinante, 2)) {
            fill(app, "4097", "1", "0", "4097");
            app.click(R.id.bt_calcular);
            // whole and above 2^24, where a float shows 16785408
            assertEquals("16785409", app.text(R.id.txt_resultado));
        }
        try (AppDriver app = open(R.id.bt_adjunta, 3)) {
            // The zero denominator is in the first cell, and the adjugate screen answers with a
            // toast instead of navigating.
            fill(app, "1/0", "1", "0", "2", "3", "1", "0", "1", "4");
            app.click(R.id.bt_calcular);
            // Messages are compared word for word with the app's strings, so rewording one in the
            // app breaks these assertions.
            assertEquals("El denominador no puede ser cero", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizAAdjunta3x3Fragment);
        }
    }

    @Test
    public void determinantBeyondALongIsRefusedRatherThanWrapped() {
        try (AppDriver app = open(R.id.bt_determinante, 3)) {
            // nine coprime denominators: the reduced determinant's denominator is their product
            fill(app, "1/127", "1/131", "1/137", "1/139", "1/149", "1/151", "1/157", "1/163", "1/167");
            // The product of the nine primes is about 3.05×10^19, above Long.MAX_VALUE of about
            // 9.22×10^18, so the screen toasts and stays put.
            app.click(R.id.bt_calcular);
            assertEquals("Los valores son demasiado grandes para calcular el resultado",
                    ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizADeterminante3x3Fragment);
        }
    }

    @Test
    public void singularMatrixHasNoInverse() {
        try (AppDriver app = open(R.id.bt_inversa, 4)) {
            // Row 2 is twice row 1, so the determinant is 0 and no inverse exists.
            fill(app, "1", "2", "3", "4", "2", "4", "6", "8", "0", "1", "0", "1", "1", "0", "1", "0");
            app.click(R.id.bt_calcular);
            assertEquals("EL determinante es igual a cero,\nno existe matriz inversa",
                    ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizAInversa4x4Fragment);
        }
    }

    @Test
    public void setupScreensAskForAnOrder() {
        // Each pair is an operation button and the setup screen it opens; no spinner is touched,
        // so loading must toast and stay.
        int[][] screens = {{R.id.bt_determinante, R.id.determinanteFragment},
                {R.id.bt_adjunta, R.id.adjuntaFragment}, {R.id.bt_inversa, R.id.inversaFragment}};
        for (int[] screen : screens) {
            // A fresh driver per screen starts each case from the start screen with no back stack
            // left from the previous one.
            try (AppDriver app = new AppDriver()) {
                app.click(R.id.bt_operaciones);
                app.click(screen[0]);
                app.click(R.id.bt_cargar);
                assertEquals("Por favor, seleccione el tamaño de la matriz",
                        ShadowToast.getTextOfLatestToast());
                app.assertOn(screen[1]);
            }
        }
    }

    @Test
    public void emptyEntryAsksForAllValues() {
        try (AppDriver app = open(R.id.bt_adjunta, 4)) {
            String[] cells = TRIANGULAR4.clone();
            // Index 15 is row 4, column 4; typing "" still touches et_a44 but presses no key, so
            // only that field stays empty.
            cells[15] = "";
            fill(app, cells);
            app.click(R.id.bt_calcular);
            assertEquals("Por favor, ingrese todos los valores", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizAAdjunta4x4Fragment);
        }
    }

    @Test
    public void resultScreensLeadToTheoryExercisesAndOperations() {
        try (AppDriver app = open(R.id.bt_determinante, 3)) {
            fill(app, DET3);
            app.click(R.id.bt_calcular);
            // From a result screen the theory and exercise buttons open that operation's own
            // screens, back returns to the result, and the start button leads to the operations
            // menu, not the start screen.
            app.click(R.id.bt_irAteoria);
            app.assertOn(R.id.determinanteTeoriaFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.determinanteEjerciciosFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.operacionesFragment);
            app.click(R.id.bt_inversa);
            // Position 1 picks order 2, matching the four cells typed next.
            app.select(R.id.sp_filas, 1);
            app.click(R.id.bt_cargar);
            fill(app, "2", "1", "0.5", "3");
            app.click(R.id.bt_calcular);
            app.click(R.id.bt_irAteoria);
            app.assertOn(R.id.inversaTeoriaFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.inversaEjerciciosFragment);
        }
    }

    @Test
    public void theoryAndExerciseScreensOfDeterminantAndInverse() {
        int[][] topics = {
                {R.id.bt_teoriaDeterminante, R.id.determinanteTeoriaFragment, R.id.determinanteEjerciciosFragment},
                {R.id.bt_teoriaInversa, R.id.inversaTeoriaFragment, R.id.inversaEjerciciosFragment}};
        int[] exercises = {R.id.bt_ejerciciosDeterminante, R.id.bt_ejerciciosInversa};
        try (AppDriver app = new AppDriver()) {
            // Each topic is reached twice, once through the theory screen's exercises button and
            // once straight from the theory-and-exercises menu; both start buttons lead to
            // inicioFragment.
            for (int t = 0; t < topics.length; t++) {
                app.click(R.id.bt_teoriayEjercicios);
                app.click(topics[t][0]);
                app.assertOn(topics[t][1]);
                app.click(R.id.bt_irAprocedimientos);
                app.assertOn(topics[t][2]);
                app.click(R.id.bt_irAinicio);
                app.assertOn(R.id.inicioFragment);
                app.click(R.id.bt_teoriayEjercicios);
                app.click(exercises[t]);
                app.assertOn(topics[t][2]);
                // Back from the exercises returns to the theory-and-exercises menu, where the
                // theory button is tapped again to check its start button.
                app.activity.onBackPressed();
                AppDriver.idle();
                app.click(topics[t][0]);
                app.click(R.id.bt_irAinicio);
                app.assertOn(R.id.inicioFragment);
            }
        }
    }
}
