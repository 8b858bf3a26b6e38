/*
 * Checks the matrix product screens end to end under Robolectric. Each case drives a fresh
 * AppDriver from the start screen through Operaciones to the product setup, picks the three sizes,
 * types both matrices and presses calculate. setup must run first to bring up the entry screen
 * whose et_a and et_b fields typeMatrix fills by name. assertResult then reads the result screen's
 * txt_a cells. The cases cover exact results beyond long, float and double range, refusals shown
 * as toasts, switching between decimal and fraction views, and the buttons on the result screen.
 */
package com.telnevel.matrizresol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductoMatricialTest {

    /** From the start screen to the product setup, picking A's rows, the shared size and B's columns. */
    private static void setup(AppDriver app, int filas, int columnasYFilas, int columnas) {
        app.click(R.id.bt_operaciones);
        app.click(R.id.bt_productoAB);
        app.assertOn(R.id.productoMatricialFragment);
        app.select(R.id.sp_filas, filas);
        app.select(R.id.sp_columnasYfilas, columnasYFilas);
        app.select(R.id.sp_columnas, columnas);
        app.click(R.id.bt_cargar);
    }

    /** Types the cells of one matrix row by row; prefix "et_a" or "et_b". */
    private static void typeMatrix(AppDriver app, String prefix, String[][] cells) {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                // Field names join the 1-based row and column as digits, so cells[0][2] under
                // prefix et_a goes into et_a13; the joined name is only unambiguous while both
                // stay below 10.
                app.type(id(app, prefix + (i + 1) + (j + 1)), cells[i][j]);
            }
        }
    }

    private static int id(AppDriver app, String name) {
        // getIdentifier looks the name up at run time and returns 0 when no id has that name, so a
        // wrong prefix or a cell beyond the screen's size is not caught when the code compiles.
        return app.activity.getResources().getIdentifier(name, "id", app.activity.getPackageName());
    }

    private static void assertResult(AppDriver app, String[][] expected) {
        for (int i = 0; i < expected.length; i++) {
            for (int j = 0; j < expected[i].length; j++) {
                // The message names the failing cell as r plus its row and column, for example
                // r21; result cells are read through the txt_a names for every size.
                assertEquals("r" + (i + 1) + (j + 1), expected[i][j], app.text(id(app, "txt_a" + (i + 1) + (j + 1))));
            }
        }
    }

    @Test
    public void largeProductsStayExact() {
        // Each try block opens its own AppDriver and closes it at the end, so every case begins
        // again from the start screen.
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 3, 1);
            typeMatrix(app, "et_a", new String[][]{{"0.1237", "0.1237", "0.1237"}});
            typeMatrix(app, "et_b", new String[][]{{"0.1237"}, {"0.1237"}, {"0.1237"}});
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRProductoM1x1Fragment);
            // 3 * 0.1237^2, though the common denominator 10^24 exceeds a long
            assertResult(app, new String[][]{{"4590507/100000000"}});
        }
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 2, 1);
            typeMatrix(app, "et_a", new String[][]{{"4097", "4097"}});
            // One B cell is 1/0, which calculate refuses with a toast instead of showing a
            // product.
            typeMatrix(app, "et_b", new String[][]{{"4097"}, {"1/0"}});
            app.click(R.id.bt_calcular);
            assertEquals("El denominador no puede ser cero", ShadowToast.getTextOfLatestToast());
        }
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 2, 1);
            typeMatrix(app, "et_a", new String[][]{{"4097", "4097"}});
            // 4097 squared is 16785409, and doubling it gives 33570818.
            typeMatrix(app, "et_b", new String[][]{{"4097"}, {"4097"}});
            app.click(R.id.bt_calcular);
            // 2 * 4097^2 is whole and above 2^24, where a float loses the last digit
            assertResult(app, new String[][]{{"33570818"}});
        }
    }

    @Test
    public void reducedResultsAreExactOrRefused() {
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 3, 1);
            typeMatrix(app, "et_a", new String[][]{{"1/10007", "1/10009", "1/10037"}});
            typeMatrix(app, "et_b", new String[][]{{"1/10039"}, {"1/10061"}, {"1/10067"}});
            app.click(R.id.bt_calcular);
            // the reduced sum needs a denominator near 10^24, more than a long holds
            assertEquals("Los valores son demasiado grandes para calcular el resultado", ShadowToast.getTextOfLatestToast());
            // After the refusal the app stays on the 1x3x1 entry screen rather than moving to a
            // result.
            app.assertOn(R.id.matrizABProducto1x3x1Fragment);
        }
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 4, 1);
            typeMatrix(app, "et_a", new String[][]{{"0.6789", "0", "0", "0"}});
            // Only the first term is non-zero, so the product is 0.6789 times 1 and must come back
            // as its exact digit fraction.
            typeMatrix(app, "et_b", new String[][]{{"1"}, {"0"}, {"0"}, {"0"}});
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRProductoM1x1Fragment);
            // a float search gave 6641/9782
            assertResult(app, new String[][]{{"6789/10000"}});
        }
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 4, 1);
            typeMatrix(app, "et_a", new String[][]{{"99999999", "0", "0", "0"}});
            // 99999999 squared is 9999999800000001, and it is the only non-zero term in the sum.
            typeMatrix(app, "et_b", new String[][]{{"99999999"}, {"0"}, {"0"}, {"0"}});
            app.click(R.id.bt_calcular);
            // whole and above 2^53, where a double loses the last digit
            assertResult(app, new String[][]{{"9999999800000001"}});
        }
    }

    @Test
    public void twoByThreeTimesThreeByTwoFromTheStartScreen() {
        try (AppDriver app = new AppDriver()) {
            setup(app, 2, 3, 2);
            app.assertOn(R.id.matrizABProducto2x3x2Fragment);
            // The shapes match setup(2, 3, 2), and 0.5, 1/2 and 2/3 mix decimal and fraction
            // input.
            typeMatrix(app, "et_a", new String[][]{{"2", "-1", "0.5"}, {"1/2", "3", "-2"}});
            typeMatrix(app, "et_b", new String[][]{{"1", "4"}, {"3", "-2"}, {"2/3", "1"}});
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRProductoM2x2Fragment);
            // r11 = 2 - 3 + 1/3, r12 = 8 + 2 + 1/2, r21 = 1/2 + 9 - 4/3, r22 = 2 - 6 - 2
            assertResult(app, new String[][]{{"-2/3", "21/2"}, {"49/6", "-6"}});
            // The decimal view rounds to three places, so -2/3 shows as -0.667 and 49/6 as 8.167,
            // while 10.5 and -6 show no trailing zeros; switching back must restore the exact
            // fractions.
            app.click(R.id.rb_decimal);
            assertResult(app, new String[][]{{"-0.667", "10.5"}, {"8.167", "-6"}});
            app.click(R.id.rb_fraction);
            assertResult(app, new String[][]{{"-2/3", "21/2"}, {"49/6", "-6"}});
        }
    }

    @Test
    public void fourByThreeTimesThreeByFourGivesTheExactProduct() {
        try (AppDriver app = new AppDriver()) {
            setup(app, 4, 3, 4);
            app.assertOn(R.id.matrizABProducto4x3x4Fragment);
            // A is 4 rows of 3 entries and B is 3 rows of 4, matching setup(4, 3, 4).
            typeMatrix(app, "et_a", new String[][]{
                    {"1", "2", "-3"}, {"0.5", "0", "2"}, {"0", "3/4", "1"}, {"-1", "1", "0.25"}});
            typeMatrix(app, "et_b", new String[][]{
                    {"1", "0", "2", "-1"}, {"3", "1", "1/2", "2"}, {"2", "-2", "1", "1/3"}});
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRProductoM4x4Fragment);
            // e.g. r14 = -1 + 4 - 1, r24 = -1/2 + 2/3, r33 = 3/8 + 1, r44 = 1 + 2 + 1/12
            assertResult(app, new String[][]{
                    {"1", "8", "0", "2"},
                    {"9/2", "-4", "3", "1/6"},
                    {"17/4", "-5/4", "11/8", "11/6"},
                    {"5/2", "1/2", "-5/4", "37/12"}});
        }
    }

    @Test
    public void emptyEntryKeepsTheEntryScreen() {
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 2, 1);
            app.assertOn(R.id.matrizABProducto1x2x1Fragment);
            // Only three of the four fields are filled, so et_b21 stays empty.
            app.type(R.id.et_a11, "3");
            app.type(R.id.et_a12, "4");
            app.type(R.id.et_b11, "5");
            app.click(R.id.bt_calcular);
            assertEquals("Por favor, ingrese todos los valores", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizABProducto1x2x1Fragment);
        }
    }

    @Test
    public void setupRefusesAOrBOneByOne() {
        try (AppDriver app = new AppDriver()) {
            // A shared size of 1 with one row makes A 1x1, which bt_cargar refuses.
            setup(app, 1, 1, 3);
            assertEquals("No puede seleccionar una matriz 1x1", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.productoMatricialFragment);
            // Clearing the recorded toasts makes the next assertion depend on a new toast rather
            // than the first one.
            ShadowToast.reset();
            // Now B is 1x1, because the shared size is still 1 and B gets one column.
            app.select(R.id.sp_filas, 3);
            app.select(R.id.sp_columnas, 1);
            app.click(R.id.bt_cargar);
            assertEquals("No puede seleccionar una matriz 1x1", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.productoMatricialFragment);
        }
    }

    @Test
    public void resultScreenLeadsToTheoryExercisesAndOperaciones() {
        try (AppDriver app = new AppDriver()) {
            setup(app, 1, 2, 1);
            typeMatrix(app, "et_a", new String[][]{{"3", "4"}});
            typeMatrix(app, "et_b", new String[][]{{"5"}, {"1/2"}});
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRProductoM1x1Fragment);
            // 3 times 5 plus 4 times 1/2 gives 17.
            assertEquals("17", app.text(R.id.txt_a11));
            app.click(R.id.bt_irAteoria);
            app.assertOn(R.id.productoMTeoriaFragment);
            // Back returns to the result screen, and idle runs before the next click.
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.productoMEjerciciosFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.operacionesFragment);
        }
    }

    @Test
    public void homeButtonLeavesOneOperacionesScreenSoBackReachesTheStart() {
        try (AppDriver app = new AppDriver()) {
            // A is 3x2 and B is 2x3, which gives the 3x3 result screen.
            setup(app, 3, 2, 3);
            typeMatrix(app, "et_a", new String[][]{{"1", "0"}, {"0", "1"}, {"1", "1"}});
            typeMatrix(app, "et_b", new String[][]{{"1", "2", "3"}, {"4", "5", "6"}});
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRProductoM3x3Fragment);
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.operacionesFragment);
            // Back from Operaciones lands on the start screen, so no setup, entry or result screen
            // was left between the two.
            app.activity.onBackPressed();
            AppDriver.idle();
            app.assertOn(R.id.inicioFragment);
        }
    }
}
