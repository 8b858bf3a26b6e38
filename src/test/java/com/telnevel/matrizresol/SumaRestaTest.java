/*
 * Checks the matrix sum and difference screens end to end under Robolectric. Each case opens a
 * fresh AppDriver, goes from the start screen through Operaciones and the size setup to the entry
 * screen, types every A and B cell by id, and presses calculate. It then checks either the result
 * cells in fraction and decimal views or the toast and entry screen that a refusal leaves. The
 * last cases cover the result screen's navigation buttons and the in-app keyboard's delete key.
 */
package com.telnevel.matrizresol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SumaRestaTest {

    /** From the start screen through Operaciones and the setup screen to the entry screen. */
    private static void open(AppDriver app, int operation, int rows, int columns) {
        // The operation button picks sum or difference. The second spinner, the same one the
        // product setup uses for the shared size, holds the column count here, since A and B have
        // the same shape.
        app.click(R.id.bt_operaciones);
        app.click(operation);
        app.select(R.id.sp_filas, rows);
        app.select(R.id.sp_columnasYfilas, columns);
        app.click(R.id.bt_cargar);
    }

    private static void assertCells(AppDriver app, int[] ids, String... expected) {
        // The loop runs over ids, so expected must hold at least as many values, in the same
        // order, or the indexing throws.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], app.text(ids[i]));
        }
    }

    @Test
    public void sum2x3OfIntegersDecimalsAndFractions() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_suma, 2, 3);
            app.assertOn(R.id.matrizAB2x3Fragment);
            // Cells pair by position: 1+2, 1/2+1/3, -2+1, 0.5+1.5, 3-3 and 2/3+1/3.
            app.type(R.id.et_a11, "1");
            app.type(R.id.et_a12, "1/2");
            app.type(R.id.et_a13, "-2");
            app.type(R.id.et_a21, "0.5");
            app.type(R.id.et_a22, "3");
            app.type(R.id.et_a23, "2/3");
            app.type(R.id.et_b11, "2");
            app.type(R.id.et_b12, "1/3");
            app.type(R.id.et_b13, "1");
            app.type(R.id.et_b21, "1.5");
            app.type(R.id.et_b22, "-3");
            app.type(R.id.et_b23, "1/3");
            app.click(R.id.bt_calcular);

            app.assertOn(R.id.matrizRSuma2x3Fragment);
            int[] cells = {R.id.txt_a11, R.id.txt_a12, R.id.txt_a13, R.id.txt_a21, R.id.txt_a22, R.id.txt_a23};
            assertCells(app, cells, "3", "5/6", "-1", "2", "0", "1");
            // Three-place decimals show 5/6 as 0.833, while whole cells keep no decimal part; the
            // fraction button then restores 5/6.
            app.click(R.id.rb_decimal);
            assertCells(app, cells, "3", "0.833", "-1", "2", "0", "1");
            app.click(R.id.rb_fraction);
            assertCells(app, cells, "3", "5/6", "-1", "2", "0", "1");
        }
    }

    @Test
    public void difference3x2OfMixedEntries() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_resta, 3, 2);
            app.assertOn(R.id.matrizABResta3x2Fragment);
            app.type(R.id.et_a11, "5");
            app.type(R.id.et_a12, "3/4");
            app.type(R.id.et_a21, "0.25");
            app.type(R.id.et_a22, "-2");
            app.type(R.id.et_a31, "7/3");
            app.type(R.id.et_a32, "1.5");
            app.type(R.id.et_b11, "2");
            app.type(R.id.et_b12, "1/4");
            app.type(R.id.et_b21, "0.75");
            app.type(R.id.et_b22, "1/2");
            app.type(R.id.et_b31, "-1/3");
            app.type(R.id.et_b32, "-4");
            app.click(R.id.bt_calcular);

            // 5-2, 3/4-1/4, 1/4-3/4, -2-1/2, 7/3+1/3, 3/2+4
            app.assertOn(R.id.matrizRResta3x2Fragment);
            int[] cells = {R.id.txt_a11, R.id.txt_a12, R.id.txt_a21, R.id.txt_a22, R.id.txt_a31, R.id.txt_a32};
            assertCells(app, cells, "3", "1/2", "-1/2", "-5/2", "8/3", "11/2");
            app.click(R.id.rb_decimal);
            // 8/3 rounds to 2.667, and halves show with one decimal place.
            assertCells(app, cells, "3", "0.5", "-0.5", "-2.5", "2.667", "5.5");
        }
    }

    @Test
    public void emptyEntryShowsToastAndStays() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_suma, 2, 2);
            // et_a22 is left empty while the other seven fields are filled.
            app.type(R.id.et_a11, "1");
            app.type(R.id.et_a12, "2");
            app.type(R.id.et_a21, "3");
            app.type(R.id.et_b11, "4");
            app.type(R.id.et_b12, "5");
            app.type(R.id.et_b21, "6");
            app.type(R.id.et_b22, "7");
            app.click(R.id.bt_calcular);
            assertEquals("Por favor, ingrese todos los valores", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizAB2x2Fragment);
        }
    }

    @Test
    public void largeWholeSumsAndZeroDenominators() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_suma, 1, 2);
            // 16777217 + 0 must stay exact, and -1/2 + 3/2 reduces to the whole number 1.
            app.type(R.id.et_a11, "16777217");
            app.type(R.id.et_a12, "-1/2");
            app.type(R.id.et_b11, "0");
            app.type(R.id.et_b12, "3/2");
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRSuma1x2Fragment);
            // 2^24 + 1 is whole but has no float, which would show 16777216
            assertEquals("16777217", app.text(R.id.txt_a11));
            assertEquals("1", app.text(R.id.txt_a12));
        }
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_resta, 1, 2);
            // A denominator of 0 is refused with a toast, and the app keeps the 1x2 difference
            // entry screen.
            app.type(R.id.et_a11, "1/0");
            app.type(R.id.et_a12, "1");
            app.type(R.id.et_b11, "1");
            app.type(R.id.et_b12, "1");
            app.click(R.id.bt_calcular);
            assertEquals("El denominador no puede ser cero", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.matrizABResta1x2Fragment);
        }
    }

    @Test
    public void decimalsAreReadExactlyFromTheirDigits() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_resta, 1, 3);
            // Each cell is A minus B: 0.6789 - (-0.25) = 0.9289, 0.9999 - 2.0 = -1.0001, and
            // 0.00000001 - 0 keeps all eight places as 1/100000000.
            app.type(R.id.et_a11, "0.6789");
            app.type(R.id.et_a12, "0.9999");
            app.type(R.id.et_a13, "0.00000001");
            app.type(R.id.et_b11, "-0.25");
            app.type(R.id.et_b12, "2.0");
            app.type(R.id.et_b13, "0");
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRResta1x3Fragment);
            // a float search gave 6641/9782 for 0.6789 and 9993/9994 for 0.9999
            assertCells(app, new int[]{R.id.txt_a11, R.id.txt_a12, R.id.txt_a13},
                    "9289/10000", "-10001/10000", "1/100000000");
        }
    }

    @Test
    public void sum2x3ReadsADecimalExactly() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_suma, 2, 3);
            // Only one cell is non-zero, and every other field is set to 0 so that none is empty.
            app.type(R.id.et_a11, "0.6789");
            for (int field : new int[]{R.id.et_a12, R.id.et_a13, R.id.et_a21, R.id.et_a22, R.id.et_a23,
                    R.id.et_b11, R.id.et_b12, R.id.et_b13, R.id.et_b21, R.id.et_b22, R.id.et_b23}) {
                app.type(field, "0");
            }
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRSuma2x3Fragment);
            // a float search gave 6641/9782
            assertEquals("6789/10000", app.text(R.id.txt_a11));
        }
    }

    @Test
    public void negativeDenominatorGivesSignOnNumerator() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_resta, 1, 2);
            // The minus typed on the denominator must appear on the numerator of the result.
            app.type(R.id.et_a11, "3/-4");
            app.type(R.id.et_a12, "3/-4");
            app.type(R.id.et_b11, "1/2");
            app.type(R.id.et_b12, "0");
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRResta1x2Fragment);
            // -3/4 - 1/2 = -5/4 and -3/4 - 0 = -3/4
            assertEquals("-5/4", app.text(R.id.txt_a11));
            assertEquals("-3/4", app.text(R.id.txt_a12));
        }
    }

    @Test
    public void resultScreenButtonsReachTheoryExercisesAndOperations() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_suma, 1, 2);
            app.type(R.id.et_a11, "1");
            app.type(R.id.et_a12, "2");
            app.type(R.id.et_b11, "3");
            app.type(R.id.et_b12, "4");
            app.click(R.id.bt_calcular);
            app.assertOn(R.id.matrizRSuma1x2Fragment);

            // Theory, back, exercises, back, then the home button to Operaciones, the same order
            // the product test uses.
            app.click(R.id.bt_irAteoria);
            app.assertOn(R.id.sumaTeoriaFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.sumaEjerciciosFragment);
            app.activity.onBackPressed();
            AppDriver.idle();
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.operacionesFragment);
        }
    }

    @Test
    public void keyboardTypesIntoFieldTouchedLastAndDeletes() {
        try (AppDriver app = new AppDriver()) {
            open(app, R.id.bt_suma, 1, 2);
            app.type(R.id.et_a11, "-3/4");
            app.type(R.id.et_a12, "12");
            assertEquals("-3/4", app.text(R.id.et_a11));
            assertEquals("12", app.text(R.id.et_a12));
            // The delete key acts on et_a12, the field typed into last, turning 12 into 1 and
            // leaving -3/4 in et_a11 as it was.
            app.key(MyKeyboard.DELETE);
            assertEquals("1", app.text(R.id.et_a12));
            assertEquals("-3/4", app.text(R.id.et_a11));
        }
    }
}
