/*
 * Launches MainActivity under Robolectric and gives tests tap, spinner, typing and reading steps
 * that they chain to walk the app's screens. Each step finds its views in the one activity built
 * here. Click and select drain the main looper afterwards, so navigation and listeners have run
 * before the next assertion. Text goes in through the app's own keyboard view, so type depends on
 * teclado being on screen. Tests hold a driver in try-with-resources so that close tears the
 * activity down.
 */
package com.telnevel.matrizresol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user would: from MainActivity's start screen, by taps and keys. */
final class AppDriver implements AutoCloseable {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    AppDriver() {
        // setup() takes the activity through create, start and resume, so the start screen's
        // fragment is attached before any lookup.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Override
    public void close() {
        controller.close();
    }

    NavController nav() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }

    int destination() {
        return nav().getCurrentDestination().getId();
    }

    /**
     * Compares resource entry names rather than raw ids, so a failure names both destinations in
     * readable form.
     */
    void assertOn(int destinationId) {
        assertEquals(activity.getResources().getResourceEntryName(destinationId),
                activity.getResources().getResourceEntryName(destination()));
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        T v = activity.findViewById(id);
        // A missing view fails here with its entry name, not later with a NullPointerException.
        assertNotNull(activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    void click(int id) {
        view(id).performClick();
        // Draining the looper after the click lets posted navigation finish, so destination() sees
        // the new screen.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks spinner positions, in order, for the setup screen's spinners. */
    void select(int spinnerId, int position) {
        Spinner spinner = view(spinnerId);
        spinner.setSelection(position);
        // Idling lets the spinner's posted selection callback run before the next step reads its
        // effects.
        idle();
    }

    /** Touches the field (so its listener hands the keyboard its connection), then types. */
    void type(int fieldId, String text) {
        EditText field = view(fieldId);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1f, 1f, 0);
        field.dispatchTouchEvent(down);
        field.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Each character is its own key press, so "-2/3" presses the keys tagged "-", "2", "/" and
        // "3".
        for (char c : text.toCharArray()) {
            key(String.valueOf(c));
        }
    }

    void key(String tag) {
        MyKeyboard keyboard = view(R.id.teclado);
        View key = keyboard.findViewWithTag(tag);
        assertNotNull("key " + tag, key);
        key.performClick();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
