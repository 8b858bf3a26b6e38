/*
 * Checks the start screen's two menus, the size checks on the matrix-sum setup screen, and the
 * back stack left by the start buttons. Each test builds its own driver and asserts the
 * destination after the taps that move it.
 */
package com.telnevel.matrizresol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void startScreenLeadsToBothMenus() {
        try (AppDriver app = new AppDriver()) {
            app.assertOn(R.id.inicioFragment);
            app.click(R.id.bt_operaciones);
            app.assertOn(R.id.operacionesFragment);
            // Back from the operations menu returns to the start screen, so that menu sits
            // directly above it on the back stack.
            app.activity.onBackPressed();
            AppDriver.idle();
            app.assertOn(R.id.inicioFragment);
            app.click(R.id.bt_teoriayEjercicios);
            app.assertOn(R.id.teoriayEjerciciosFragment);
        }
    }

    @Test
    public void setupScreenRefusesNoSizeAndOneByOne() {
        try (AppDriver app = new AppDriver()) {
            app.click(R.id.bt_operaciones);
            app.click(R.id.bt_suma);
            app.assertOn(R.id.sumaFragment);
            // Only the rows spinner is set, so loading still asks for a size; the column selection
            // then fills the preview labels with "[1" and "1]", and loading refuses a 1x1.
            app.select(R.id.sp_filas, 1);
            app.click(R.id.bt_cargar);
            assertEquals("Por favor, seleccione el tamaño de la matriz", ShadowToast.getTextOfLatestToast());
            app.select(R.id.sp_columnasYfilas, 1);
            assertEquals("[1", app.text(R.id.txt_valorIzqA));
            assertEquals("1]", app.text(R.id.txt_valorMid));
            app.click(R.id.bt_cargar);
            assertEquals("No puede seleccionar una matriz 1x1", ShadowToast.getTextOfLatestToast());
            app.assertOn(R.id.sumaFragment);
        }
    }

    @Test
    public void theoryScreenLeadsToItsExercisesAndBackToTheStart() {
        try (AppDriver app = new AppDriver()) {
            app.click(R.id.bt_teoriayEjercicios);
            app.click(R.id.bt_teoriaResta);
            app.assertOn(R.id.restaTeoriaFragment);
            // getGlobalVisibleRect returns true only when part of the view is visible in the
            // window, so both buttons must be on screen and not clipped away.
            assertTrue(app.view(R.id.bt_irAprocedimientos).getGlobalVisibleRect(new Rect()));
            assertTrue(app.view(R.id.bt_irAinicio).getGlobalVisibleRect(new Rect()));
            app.click(R.id.bt_irAprocedimientos);
            app.assertOn(R.id.restaEjerciciosFragment);
            app.click(R.id.bt_irAmas);
            app.assertOn(R.id.restaEjercicios2Fragment);
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.inicioFragment);
        }
    }

    @Test
    public void startButtonLeavesOneStartScreenSoBackLeavesTheApp() {
        try (AppDriver app = new AppDriver()) {
            app.click(R.id.bt_teoriayEjercicios);
            app.click(R.id.bt_teoriaSuma);
            app.click(R.id.bt_irAinicio);
            app.assertOn(R.id.inicioFragment);
            // One back press after the start button finishes the activity, which holds only if
            // that navigation left no earlier screens on the back stack.
            app.activity.onBackPressed();
            AppDriver.idle();
            assertTrue(app.activity.isFinishing());
        }
    }
}
