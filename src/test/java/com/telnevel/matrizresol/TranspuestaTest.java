/*
 * Checks the transpose screens. openSetup walks from start to operations to transpose, picks rows
 * and columns, and loads the entry screen for that shape; calculate then shows the swapped shape.
 * Values come back in the form they were typed, whether integer, decimal or fraction, and the
 * result and theory screens link on to their neighbours.
 */
package com.telnevel.matrizresol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranspuestaTest {

    private static AppDriver openSetup(int rows, int columns) {
        AppDriver app = new AppDriver();
        app.click(R.id.bt_operaciones);
        app.click(R.id.bt_transpuesta);
        app.assertOn(R.id.transpuestaFragment);
        // Positions here equal the counts, so (2, 3) opens the 2x3 entry screen and (1, 3) a
        // single row.
        app.select(R.id.sp_filas, rows);
        app.select(R.id.sp_columnasYfilas, columns);
        app.click(R.id.bt_cargar);
        return app;
    }

    @Test
    public void twoByThreeOfIntegersDecimalAndFractionComesBackAsThreeByTwo() {
        try (AppDriver app = openSetup(2, 3)) {
            app.assertOn(R.id.matrizATranspuesta2x3Fragment);
            app.type(R.id.et_a11, "1");
            app.type(R.id.et_a12, "-2");
            app.type(R.id.et_a13, "3");
            app.type(R.id.et_a21, "0.5");
            app.type(R.id.et_a22, "7");
            app.type(R.id.et_a23, "2/3");
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRTranspuesta3x2Fragment);
            // The entry at row i, column j reappears at row j, column i: et_a12 "-2" is read back
            // from txt_a21, and et_a23 "2/3" from txt_a32.
            assertEquals("1", app.text(R.id.txt_a11));
            assertEquals("0.5", app.text(R.id.txt_a12));
            assertEquals("-2", app.text(R.id.txt_a21));
            assertEquals("7", app.text(R.id.txt_a22));
            assertEquals("3", app.text(R.id.txt_a31));
            assertEquals("2/3", app.text(R.id.txt_a32));
        }
    }

    @Test
    public void rowComesBackAsColumnAndResultButtonsLeadOn() {
        try (AppDriver app = openSetup(1, 3)) {
            app.type(R.id.et_a11, "4");
            app.type(R.id.et_a12, "1/2");
            app.type(R.id.et_a13, "-3");
            app.click(R.id.bt_calcular);
            // The 1x3 row becomes the 3x1 result, so its three values are read down txt_a11,
            // txt_a21 and txt_a31.
            app.assertOn(R.id.matrizRTranspuesta3x1Fragment);
            assertEquals("4", app.text(R.id.txt_a11));
            assertEquals("1/2", app.text(R.id.txt_a21));
            assertEquals("-3", app.text(R.id.txt_a31));

            app.click(R.id.bt_irAteoria);
            app.assertOn(R.id.transpuestaTeoriaFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.transpuestaEjerciciosFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            // From the result screen the start button goes to the operations menu, while from the
            // theory screen in the next test it goes to the start screen.
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.operacionesFragment);
        }
    }

    @Test
    public void theoryScreenLeadsToItsExercisesAndBackToTheStart() {
        try (AppDriver app = new AppDriver()) {
            app.click(R.id.bt_teoriayEjercicios);
            app.click(R.id.bt_teoriaTranspuesta);
            app.assertOn(R.id.transpuestaTeoriaFragment);
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.transpuestaEjerciciosFragment);
            // Back from the exercises returns to the theory screen, whose start button leads to
            // inicioFragment.
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.inicioFragment);
        }
    }
}
