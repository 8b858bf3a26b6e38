/*
 * Reads two 4x4 grids of text fields, subtracts the second grid from the first cell by cell as
 * exact fractions, and hands the sixteen results to the next navigation destination in a Bundle
 * under the keys r11 to r44. Every field is typed through a keyboard view placed in the layout:
 * touching a field gives that keyboard a fresh input connection to it, and the system soft
 * keyboard is kept from opening. On the calculate click, each entry is parsed into the num_ and
 * den_ fields in one of three ways: as a/b, as a decimal turned into a fraction by trying
 * denominators 2, 3, 4 and so on, or as a whole number. A zero denominator anywhere stops the
 * click with a message. Otherwise each cell is cross-multiplied; a whole result is sent as a
 * formatted number, and any other result with a nonzero numerator and denominator is reduced by
 * Euclid's algorithm, with the sign kept in the numerator. A parse failure anywhere ends the click
 * with a prompt to fill in every value, and no navigation happens.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.DecimalFormat;

/*
 * Screen for subtracting two 4x4 matrices of fractions (A - B).
 * Builds the 4x4 input grids for the subtraction of two matrices, attaches the keyboard
 * handling to each field, and on button click parses the entries, reduces the results to
 * fractions and passes them on to the result screen.
 */
public class MatrizABResta4x4Fragment extends Fragment {
	/**
	 * Numerators of A, one per cell, whose digits match the et_a field and the result key. Every
	 * click writes all sixteen before the subtraction reads any, so a value from an earlier click
	 * never reaches a result.
	 */
	long num_a11=0, num_a12=0, num_a13=0, num_a14=0, num_a21=0, num_a22=0, num_a23=0, num_a24=0,
	num_a31=0, num_a32=0, num_a33=0, num_a34=0, num_a41=0, num_a42=0, num_a43=0, num_a44=0;
	/**
	 * Denominators of A. A whole-number entry gives 1, an a/b entry gives the text after the
	 * slash, and a decimal gives the final trial denominator. Only the slash form can leave zero
	 * or a negative number here, and zero is what the check before the subtraction rejects.
	 */
	long den_a11=0, den_a12=0, den_a13=0, den_a14=0, den_a21=0, den_a22=0, den_a23=0, den_a24=0,
	den_a31=0, den_a32=0, den_a33=0, den_a34=0, den_a41=0, den_a42=0, den_a43=0, den_a44=0;
	/**
	 * Numerators of B, filled by the same parse as A's and subtracted from them cell by cell, so
	 * num_b23 pairs with num_a23.
	 */
	long num_b11=0, num_b12=0, num_b13=0, num_b14=0, num_b21=0, num_b22=0, num_b23=0, num_b24=0,
	num_b31=0, num_b32=0, num_b33=0, num_b34=0, num_b41=0, num_b42=0, num_b43=0, num_b44=0;
	/**
	 * Denominators of B. Each result denominator is this value times the matching A denominator,
	 * so a negative value here, entered as something like 1/-3, decides which sign branch formats
	 * that cell.
	 */
	long den_b11=0, den_b12=0, den_b13=0, den_b14=0, den_b21=0, den_b22=0, den_b23=0, den_b24=0,
	den_b31=0, den_b32=0, den_b33=0, den_b34=0, den_b41=0, den_b42=0, den_b43=0, den_b44=0;
	/**
	 * Held as a float, not a long like the other fields.
	 * Trial denominator for turning a decimal entry into a fraction. It holds 1 between
	 * conversions, and each conversion raises it from there and resets it.
	 */
	float denFr=1;
	// Working values of Euclid's algorithm for the greatest common divisor
	long a=0;
	long b=0;
	/**
	 * All sixteen reductions share a, b and res. Each branch sets a and b from its own cell before
	 * the loop, and the loop writes res before anything reads it, so no value from one cell leaks
	 * into the next.
	 */
	long res=0;
	/**
	 * Result cells are kept as text, one numerator and one denominator string per cell.
	 * These are fields, not locals, so the fallback branch of each result cell reuses whatever
	 * text the last reduction of that cell left. Before the first reduction they are null and
	 * print as "null".
	 */
	String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24,
	numR31, numR32, numR33, numR34, numR41, numR42, numR43, numR44;
	String denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24,
	denR31, denR32, denR33, denR34, denR41, denR42, denR43, denR44;

	/**
	 * Inflates the screen's layout with attachToRoot false, because the fragment framework adds
	 * the returned view to the container itself. No field is touched here; all wiring waits for
	 * onViewCreated, when the view is in place.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_matriz_abresta4x4, container, false);
	}

    /**
     * Wires the screen once its view exists: finds the navigation controller, the calculate button
     * and the thirty-two entry fields, binds every field to the keyboard view, and installs the
     * click handler that does all the arithmetic. The anonymous listeners capture these locals, so
     * each one works on the exact field found here for as long as this view lives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from this fragment's view, which must sit inside a navigation host; the Navigation
        // library throws IllegalStateException when it finds no controller. It is used only once,
        // at the end of a successful click.
        NavController navController = Navigation.findNavController(view);

        // Nothing is computed until this button is pressed, so the fields can be filled in any
        // order beforehand.
        Button calcular = view.findViewById(R.id.bt_calcular);

        // Sixteen A fields. The two digits in each name match the num_a and den_a fields that
        // entry fills and the rXY key of the result it feeds.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);

        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);

        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_a34 = view.findViewById(R.id.et_a34);

        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_a43 = view.findViewById(R.id.et_a43);
        EditText et_a44 = view.findViewById(R.id.et_a44);

        // Sixteen B fields, each subtracted from the A field that carries the same two digits.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b14 = view.findViewById(R.id.et_b14);

        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b24 = view.findViewById(R.id.et_b24);

        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);
        EditText et_b34 = view.findViewById(R.id.et_b34);

        EditText et_b41 = view.findViewById(R.id.et_b41);
        EditText et_b42 = view.findViewById(R.id.et_b42);
        EditText et_b43 = view.findViewById(R.id.et_b43);
        EditText et_b44 = view.findViewById(R.id.et_b44);

        //***************************** KEYBOARD *******************************

        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Sets only the content type, to plain text, without replacing the key listener or the
        // display transformation. The EditorInfo filled on touch below reports this type to the
        // keyboard view.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the field gains focus, so typing goes
        // through the keyboard view in the layout instead.
        et_a11.setShowSoftInputOnFocus(false);
        // Runs for every touch event, not just the first press, so each touch points the keyboard
        // view at this field again. The listener is attached once for each view that is created.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The field fills the new EditorInfo with its own settings and returns a
                // connection bound to its own text. A fresh connection is made on every touch
                // rather than kept from an earlier one.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                // Hands that connection to the keyboard view, so the field touched most recently
                // is the one whose connection it was given last.
                keyboard.setInputConnection(ic);

                // Returning false leaves the event unconsumed, so the field's own touch handling
                // still runs: it takes focus and places the cursor as usual.
                return false;
            }
        });

        // et_a12 gets the same three steps as et_a11: plain-text type, no system keyboard on
        // focus, and a new connection for the keyboard view on every touch.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Built from the captured et_a12, not from the view v passed to onTouch; the two
                // are the same object here because this listener is set only on et_a12.
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Each field needs its own listener instance because the connection is created from the
        // captured field; one listener shared by several fields would bind every touch to
        // whichever single field it captured.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Last field of A's first row; its binding differs from the ones above only in the field
        // it captures.
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // An OnTouchListener runs before the view's own onTouchEvent, so by the time et_a21 takes
        // focus from this touch, the keyboard view already holds its connection.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // A drag across et_a22 delivers several touch events and so creates several connections,
        // each handed to the keyboard view in turn. All of them point at this same field.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // The raw input type is set before the listener, so even the first touch creates an
        // EditorInfo that already carries the text class.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Last field of A's second row. The keyboard variable it uses is the single keyboard view
        // found above, which every field on the screen shares.
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_a31 opens A's third row with the same binding. The order in which fields are set up
        // does not matter, since no listener runs until a touch arrives.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_a32 stays editable. Only the system keyboard's automatic appearance on focus is
        // turned off, and input arrives through the connection handed out on touch.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // The listener captures the local et_a33, which is effectively final and therefore usable
        // inside the anonymous class.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Last field of A's third row, bound like the rest.
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_a41 opens A's fourth row. All thirty-two bindings are built when the view is created,
        // so a recreated view gets a fresh set wired to its new fields.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Because of this rebinding, cells can be visited in any order; each touch hands the
        // keyboard view the connection of the cell just touched.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_a43 is bound the same way. The listener returns false, so this extra step never takes
        // the touch away from the field's normal handling.
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_a44 is the last A field; after it, the same binding is repeated for the sixteen B
        // fields.
        et_a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a44.setShowSoftInputOnFocus(false);
        et_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a44.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // B fields share the one keyboard view with A, so touching et_b11 after an A field gives
        // the keyboard view a connection to B's text instead.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b12 binding: plain-text content type, system keyboard suppressed on focus, and a
        // fresh connection on each touch.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // The EditorInfo passed in is new for each touch, so no settings from a previously touched
        // field carry over into et_b13's connection.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Last field of B's first row, bound like the rest.
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b21 opens B's second row. As with A, the listener ignores the view argument and uses
        // the captured field.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b22 binding; returning false keeps focus and cursor handling with the field.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // The content type set here is what et_b23 reports in the EditorInfo when its connection
        // is created.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Last field of B's second row.
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b31 opens B's third row with the same binding.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Touching et_b32 hands the keyboard view a connection to this field's text.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b33 binding, identical in form to every other field's.
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Last field of B's third row.
        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b41 opens B's fourth row.
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Like every field, et_b42 is read only when the calculate button is clicked, not while
        // the user types.
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b43 binding.
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // et_b44 is the last field bound; the click handler set up next reads all thirty-two.
        et_b44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b44.setShowSoftInputOnFocus(false);
        et_b44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_b44.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Each click recomputes everything from the current field texts in a fixed order: read all
        // thirty-two strings, parse each into its num_ and den_ fields, reject any zero
        // denominator, cross-multiply every cell, format each of the sixteen results into the
        // bundle, then navigate. The zero check must follow the full parse because it tests every
        // denominator at once, and navigation must come last because the bundle is filled one cell
        // at a time.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only NumberFormatException is caught. It covers an empty field, a lone minus
                // sign or dot, a side of a slash that is not a whole number, and any other text
                // the parsers reject. Each of these ends the click with the fill-in message and no
                // navigation.
                try {
                    // Receives one string per cell under the keys r11 to r44. Both early exits
                    // leave before the navigate call, so a partly filled bundle is never sent.
                    Bundle bundle = new Bundle();

                    // Texts are used exactly as typed, with no trimming. A space next to a whole
                    // number, or next to either side of a slash, makes Long.parseLong throw, while
                    // Float.parseFloat in the decimal branch ignores surrounding spaces.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();

                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a24 = et_a24.getText().toString();

                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a33 = et_a33.getText().toString();
                    String a34 = et_a34.getText().toString();

                    String a41 = et_a41.getText().toString();
                    String a42 = et_a42.getText().toString();
                    String a43 = et_a43.getText().toString();
                    String a44 = et_a44.getText().toString();

                    // B texts are read the same way and parsed by the same rules as A's.
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();
                    String b14 = et_b14.getText().toString();

                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();
                    String b23 = et_b23.getText().toString();
                    String b24 = et_b24.getText().toString();

                    String b31 = et_b31.getText().toString();
                    String b32 = et_b32.getText().toString();
                    String b33 = et_b33.getText().toString();
                    String b34 = et_b34.getText().toString();

                    String b41 = et_b41.getText().toString();
                    String b42 = et_b42.getText().toString();
                    String b43 = et_b43.getText().toString();
                    String b44 = et_b44.getText().toString();

                    // Used only for results that passed the whole-number test, so its single
                    // optional fraction digit never appears: 3.0 formats as 3 and -2.0 as -2. The
                    // pattern has no grouping, so 1234.0 prints as 1234.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // A ------------------------

                    if(a11.contains("/")) {
                        // Everything before the first slash is the numerator text and everything
                        // after it is the denominator text. So -3/4 gives -3 and 4, 3/-4 gives 3
                        // and -4, and 1/2/3 leaves 2/3 as the denominator text, which then fails
                        // to parse.
                        String numerator_a_text = a11.substring(0, a11.indexOf("/"));
                        String denominator_a_text = a11.substring(a11.indexOf("/")+1);

                        // Both halves must be whole numbers within long range. Text such as 1.5/2
                        // fails here even though it contains a dot, because the slash test comes
                        // first.
                        num_a11 = Long.parseLong(numerator_a_text);
                        den_a11 = Long.parseLong(denominator_a_text);

                    } else if(a11.contains(".")) {

                        // Reached only when the text has a dot and no slash. Float parsing accepts
                        // forms such as 3. or .5 as well as negative values. A bare dot throws
                        // here, before denFr changes, so denFr stays 1.
                        float valorFloat = Float.parseFloat(a11);

                        float valor_a_transformado;

                        // Raise the denominator until the decimal becomes a whole number
                        do {
                            // Raised before the first test, so the smallest denominator tried is
                            // 2. An entry of 2.0 therefore becomes 4/2, not 2/1; the value is
                            // simplified only after the subtraction.
                            denFr = denFr + 1;

                            // Trace for 0.25: denFr 2 gives 0.5, 3 gives 0.75, and 4 gives 1.0,
                            // which equals its rint, so the loop stops at 4. The loop also stops
                            // once adding 1 no longer changes the float denFr, which first happens
                            // at 16777216.
                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // The numerator is the scaled product rounded to a long: 0.25 with denFr 4
                        // gives 1, and -1.5 with denFr 2 gives -3.0, which rounds to -3.
                        num_a11 = Math.round((double) (valorFloat * denFr));
                        // Math.round on the float returns an int, which widens to long; for the
                        // 0.25 trace this is 4.
                        den_a11 = Math.round(denFr);

                        // Set back to 1 so the next decimal entry, in this click or a later one,
                        // again starts its search at 2. Without the reset, the search would begin
                        // above the last denominator found and could miss a smaller one.
                        denFr = 1;

                    } else {

                        // No slash and no dot: a whole number such as -7 becomes -7 over 1. An
                        // empty field also lands here, and Long.parseLong throws on it, which is
                        // how an unfilled cell reaches the catch.
                        num_a11 = Long.parseLong(a11);
                        // Whole numbers always get denominator 1, so they never trip the
                        // zero-denominator check.
                        den_a11 = 1;

                    }

                    // Same three-way parse for a12. The tests run slash first, then dot, then
                    // plain, so the first match decides which parser sees the text.
                    if(a12.contains("/")) {
                        String numerator_a_text = a12.substring(0, a12.indexOf("/"));
                        String denominator_a_text = a12.substring(a12.indexOf("/")+1);

                        num_a12 = Long.parseLong(numerator_a_text);
                        den_a12 = Long.parseLong(denominator_a_text);

                    } else if(a12.contains(".")) {

                        float valorFloat = Float.parseFloat(a12);

                        float valor_a_transformado;

                        do {
                            // Trace for 0.75: denFr 2 gives 1.5, 3 gives 2.25, and 4 gives 3.0, a
                            // whole number, so the search stops at 4.
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // For 0.75 the numerator rounds to 3 and the denominator is 4, so this
                        // cell holds 3/4.
                        num_a12 = Math.round((double) (valorFloat * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;

                    }

                    // For a13 text such as 2/3, the split gives the texts 2 and 3, which parse to
                    // num_a13 = 2 and den_a13 = 3.
                    if(a13.contains("/")) {
                        String numerator_a_text = a13.substring(0, a13.indexOf("/"));
                        String denominator_a_text = a13.substring(a13.indexOf("/")+1);

                        num_a13 = Long.parseLong(numerator_a_text);
                        den_a13 = Long.parseLong(denominator_a_text);

                    } else if(a13.contains(".")) {

                        float valorFloat = Float.parseFloat(a13);
                        float valor_a_transformado;

                        do {
                            // Trace for 1.5: denFr 2 gives 3.0 at once, so the loop runs only
                            // once.
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // 1.5 times 2 is 3, so a13 becomes 3/2.
                        num_a13 = Math.round((double) (valorFloat * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;

                    }

                    // Cell a14 follows the same rules; a leading minus is allowed in every branch.
                    if(a14.contains("/")) {
                        String numerator_a_text = a14.substring(0, a14.indexOf("/"));
                        String denominator_a_text = a14.substring(a14.indexOf("/")+1);

                        num_a14 = Long.parseLong(numerator_a_text);
                        den_a14 = Long.parseLong(denominator_a_text);

                    } else if(a14.contains(".")) {

                        float valorFloat = Float.parseFloat(a14);
                        float valor_a_transformado;

                        do {
                            // Trace for -0.5: denFr 2 gives -1.0, which equals rint(-1.0), so the
                            // loop stops at 2.
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // -1.0 rounds to -1, so -0.5 is held as -1/2. A decimal's sign always ends
                        // up in the numerator, because denFr only grows from 1.
                        num_a14 = Math.round((double) (valorFloat * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;

                    }

                    // Cell a21 is parsed like the others; the values here pair with num_b21 and
                    // den_b21 in the subtraction.
                    if(a21.contains("/")) {
                        String numerator_a_text = a21.substring(0, a21.indexOf("/"));
                        String denominator_a_text = a21.substring(a21.indexOf("/")+1);

                        num_a21 = Long.parseLong(numerator_a_text);
                        den_a21 = Long.parseLong(denominator_a_text);

                    } else if(a21.contains(".")) {

                        float valorFloat = Float.parseFloat(a21);
                        float valor_a_transformado;

                        do {
                            // Trace for 0.125: the products for denFr 2 to 7 are 0.25, 0.375, 0.5,
                            // 0.625, 0.75 and 0.875, none of them whole; 8 gives 1.0 and ends the
                            // loop.
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // 0.125 becomes 1/8.
                        num_a21 = Math.round((double) (valorFloat * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;

                    }

                    // A denominator with a minus, such as 1/-3 in a22, parses to 1 and -3 and is
                    // kept that way; its sign is handled only when the result is formatted.
                    if(a22.contains("/")) {
                        String numerator_a_text = a22.substring(0, a22.indexOf("/"));
                        String denominator_a_text = a22.substring(a22.indexOf("/")+1);

                        num_a22 = Long.parseLong(numerator_a_text);
                        den_a22 = Long.parseLong(denominator_a_text);

                    } else if(a22.contains(".")) {

                        float valorFloat = Float.parseFloat(a22);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // A decimal always ends with a denominator of at least 2, since the search
                        // starts there.
                        num_a22 = Math.round((double) (valorFloat * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;

                    }

                    // With no slash or dot, text in a23 such as -4 takes the last branch and
                    // becomes -4/1.
                    if(a23.contains("/")) {
                        String numerator_a_text = a23.substring(0, a23.indexOf("/"));
                        String denominator_a_text = a23.substring(a23.indexOf("/")+1);

                        num_a23 = Long.parseLong(numerator_a_text);
                        den_a23 = Long.parseLong(denominator_a_text);

                    } else if(a23.contains(".")) {

                        float valorFloat = Float.parseFloat(a23);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_a23 = Math.round((double) (valorFloat * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        // Long.parseLong accepts a leading plus or minus, so +5 and -5 both parse
                        // here.
                        num_a23 = Long.parseLong(a23);
                        den_a23 = 1;

                    }

                    // For a24, 0/5 parses to 0 and 5. A zero numerator is allowed; only a zero
                    // denominator is rejected later.
                    if(a24.contains("/")) {
                        String numerator_a_text = a24.substring(0, a24.indexOf("/"));
                        String denominator_a_text = a24.substring(a24.indexOf("/")+1);

                        num_a24 = Long.parseLong(numerator_a_text);
                        den_a24 = Long.parseLong(denominator_a_text);

                    } else if(a24.contains(".")) {

                        float valorFloat = Float.parseFloat(a24);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 2.5: denFr 2 gives 5.0, so a24 becomes 5/2.
                        num_a24 = Math.round((double) (valorFloat * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a24 = Long.parseLong(a24);
                        den_a24 = 1;

                    }

                    // For a31, 5/0 parses without error to 5 and 0; the zero is caught only by the
                    // check that runs after all entries are parsed.
                    if(a31.contains("/")) {
                        String numerator_a_text = a31.substring(0, a31.indexOf("/"));
                        String denominator_a_text = a31.substring(a31.indexOf("/")+1);

                        num_a31 = Long.parseLong(numerator_a_text);
                        den_a31 = Long.parseLong(denominator_a_text);

                    } else if(a31.contains(".")) {

                        float valorFloat = Float.parseFloat(a31);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 0.375: the products 0.75, 1.125, 1.5, 1.875, 2.25 and 2.625
                        // for denFr 2 to 7 are not whole; 8 gives 3.0, so a31 becomes 3/8.
                        num_a31 = Math.round((double) (valorFloat * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;

                    }

                    // Each branch for a32 writes both num_a32 and den_a32, so neither keeps a
                    // value from an earlier click.
                    if(a32.contains("/")) {
                        String numerator_a_text = a32.substring(0, a32.indexOf("/"));
                        String denominator_a_text = a32.substring(a32.indexOf("/")+1);

                        num_a32 = Long.parseLong(numerator_a_text);
                        den_a32 = Long.parseLong(denominator_a_text);

                    } else if(a32.contains(".")) {

                        float valorFloat = Float.parseFloat(a32);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_a32 = Math.round((double) (valorFloat * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        // In the plain-number branch, a number outside long range, such as one
                        // with twenty digits, throws NumberFormatException and ends the click.
                        num_a32 = Long.parseLong(a32);
                        den_a32 = 1;

                    }

                    // In a33 the split uses indexOf for both halves, so a slash at the very start
                    // or end leaves one side empty, and parsing that side throws.
                    if(a33.contains("/")) {
                        String numerator_a_text = a33.substring(0, a33.indexOf("/"));
                        String denominator_a_text = a33.substring(a33.indexOf("/")+1);

                        num_a33 = Long.parseLong(numerator_a_text);
                        den_a33 = Long.parseLong(denominator_a_text);

                    } else if(a33.contains(".")) {

                        float valorFloat = Float.parseFloat(a33);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 3.75: denFr 2 gives 7.5, 3 gives 11.25, and 4 gives 15.0, so
                        // a33 becomes 15/4.
                        num_a33 = Math.round((double) (valorFloat * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a33 = Long.parseLong(a33);
                        den_a33 = 1;

                    }

                    // The dot test uses contains, so a dot anywhere in a34 text without a slash
                    // sends that text to Float.parseFloat.
                    if(a34.contains("/")) {
                        String numerator_a_text = a34.substring(0, a34.indexOf("/"));
                        String denominator_a_text = a34.substring(a34.indexOf("/")+1);

                        num_a34 = Long.parseLong(numerator_a_text);
                        den_a34 = Long.parseLong(denominator_a_text);

                    } else if(a34.contains(".")) {

                        float valorFloat = Float.parseFloat(a34);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 0.0: denFr 2 gives 0.0, which is whole, so the entry is stored
                        // as 0/2.
                        num_a34 = Math.round((double) (valorFloat * denFr));
                        den_a34 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a34 = Long.parseLong(a34);
                        den_a34 = 1;

                    }

                    // Fraction text in a41 is taken exactly as written, with no reduction, so 4/8
                    // stays as 4 and 8 until the result is formatted.
                    if(a41.contains("/")) {
                        String numerator_a_text = a41.substring(0, a41.indexOf("/"));
                        String denominator_a_text = a41.substring(a41.indexOf("/")+1);

                        num_a41 = Long.parseLong(numerator_a_text);
                        den_a41 = Long.parseLong(denominator_a_text);

                    } else if(a41.contains(".")) {

                        float valorFloat = Float.parseFloat(a41);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 1.0: denFr 2 gives 2.0, so the entry becomes 2/2 rather than
                        // 1/1.
                        num_a41 = Math.round((double) (valorFloat * denFr));
                        den_a41 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a41 = Long.parseLong(a41);
                        den_a41 = 1;

                    }

                    // Cell a42 goes through the same three branches.
                    if(a42.contains("/")) {
                        String numerator_a_text = a42.substring(0, a42.indexOf("/"));
                        String denominator_a_text = a42.substring(a42.indexOf("/")+1);

                        num_a42 = Long.parseLong(numerator_a_text);
                        den_a42 = Long.parseLong(denominator_a_text);

                    } else if(a42.contains(".")) {

                        float valorFloat = Float.parseFloat(a42);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 12.5: denFr 2 gives 25.0, so a42 becomes 25/2.
                        num_a42 = Math.round((double) (valorFloat * denFr));
                        den_a42 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_a42 = Long.parseLong(a42);
                        den_a42 = 1;

                    }

                    // Text in a43 such as 7/ leaves an empty denominator string, which
                    // Long.parseLong rejects.
                    if(a43.contains("/")) {
                        String numerator_a_text = a43.substring(0, a43.indexOf("/"));
                        String denominator_a_text = a43.substring(a43.indexOf("/")+1);

                        num_a43 = Long.parseLong(numerator_a_text);
                        den_a43 = Long.parseLong(denominator_a_text);

                    } else if(a43.contains(".")) {

                        float valorFloat = Float.parseFloat(a43);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_a43 = Math.round((double) (valorFloat * denFr));
                        den_a43 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        // Because nothing is trimmed, text such as ' 7' with a leading space fails
                        // here and reaches the catch.
                        num_a43 = Long.parseLong(a43);
                        den_a43 = 1;

                    }

                    // Cell a44 is the last entry of A; B is parsed next with the same rules.
                    if(a44.contains("/")) {
                        String numerator_a_text = a44.substring(0, a44.indexOf("/"));
                        String denominator_a_text = a44.substring(a44.indexOf("/")+1);

                        num_a44 = Long.parseLong(numerator_a_text);
                        den_a44 = Long.parseLong(denominator_a_text);

                    } else if(a44.contains(".")) {

                        float valorFloat = Float.parseFloat(a44);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 3.: Float.parseFloat reads it as 3.0, and denFr 2 gives 6.0,
                        // so the entry becomes 6/2.
                        num_a44 = Math.round((double) (valorFloat * denFr));
                        den_a44 = Math.round(denFr);
                        // Reset after this decimal entry as after every other, so B's decimal
                        // searches also start at 2.
                        denFr = 1;

                    } else {

                        num_a44 = Long.parseLong(a44);
                        den_a44 = 1;

                    }

                    // B ------------------------------------------------------------------------------------------------------------------------------------------------------------

                    if(b11.contains("/")) {
                        // B entries go through the same three-way parse into the num_b and den_b
                        // fields, and their decimal searches use the same denFr as A's.
                        String numerator_b_text = b11.substring(0, b11.indexOf("/"));
                        String denominator_b_text = b11.substring(b11.indexOf("/")+1);

                        num_b11 = Long.parseLong(numerator_b_text);
                        den_b11 = Long.parseLong(denominator_b_text);

                    } else if(b11.contains(".")) {

                        float valorFloat = Float.parseFloat(b11);
                        float valor_a_transformado;

                        do {
                            // Trace for 0.0625: denFr 2 through 15 give products below 1 that are
                            // not whole; 16 gives 1.0, so b11 becomes 1/16.
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b11 = Math.round((double) (valorFloat * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;

                    }

                    // An entry of 1/4 here against 3/4 in a12 gives 8 over 16 after the
                    // subtraction.
                    if(b12.contains("/")) {
                        String numerator_b_text = b12.substring(0, b12.indexOf("/"));
                        String denominator_b_text = b12.substring(b12.indexOf("/")+1);

                        num_b12 = Long.parseLong(numerator_b_text);
                        den_b12 = Long.parseLong(denominator_b_text);

                    } else if(b12.contains(".")) {

                        float valorFloat = Float.parseFloat(b12);
                        float valor_a_transformado;

                        do {
                            // Trace for -2.25: denFr 2 gives -4.5, 3 gives -6.75, and 4 gives
                            // -9.0, so b12 becomes -9/4.
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b12 = Math.round((double) (valorFloat * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;

                    }

                    // Cell b13 is parsed like the rest.
                    if(b13.contains("/")) {
                        String numerator_b_text = b13.substring(0, b13.indexOf("/"));
                        String denominator_b_text = b13.substring(b13.indexOf("/")+1);

                        num_b13 = Long.parseLong(numerator_b_text);
                        den_b13 = Long.parseLong(denominator_b_text);

                    } else if(b13.contains(".")) {

                        float valorFloat = Float.parseFloat(b13);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 0.5: denFr 2 gives 1.0 at once, so b13 becomes 1/2.
                        num_b13 = Math.round((double) (valorFloat * denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;

                    }

                    // A slash entry in b14 keeps the numerator and denominator exactly as typed,
                    // even when both are negative, as in -1/-2.
                    if(b14.contains("/")) {
                        String numerator_b_text = b14.substring(0, b14.indexOf("/"));
                        String denominator_b_text = b14.substring(b14.indexOf("/")+1);

                        num_b14 = Long.parseLong(numerator_b_text);
                        den_b14 = Long.parseLong(denominator_b_text);

                    } else if(b14.contains(".")) {

                        float valorFloat = Float.parseFloat(b14);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 1.25: denFr 2 gives 2.5, 3 gives 3.75, and 4 gives 5.0, so b14
                        // becomes 5/4.
                        num_b14 = Math.round((double) (valorFloat * denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b14 = Long.parseLong(b14);
                        den_b14 = 1;

                    }

                    // The value of b21 is subtracted from a21, so a positive entry here lowers
                    // that result.
                    if(b21.contains("/")) {
                        String numerator_b_text = b21.substring(0, b21.indexOf("/"));
                        String denominator_b_text = b21.substring(b21.indexOf("/")+1);

                        num_b21 = Long.parseLong(numerator_b_text);
                        den_b21 = Long.parseLong(denominator_b_text);

                    } else if(b21.contains(".")) {

                        float valorFloat = Float.parseFloat(b21);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b21 = Math.round((double) (valorFloat * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        // A plain 3 becomes 3/1.
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;

                    }

                    // Cell b22 follows the same three branches.
                    if(b22.contains("/")) {
                        String numerator_b_text = b22.substring(0, b22.indexOf("/"));
                        String denominator_b_text = b22.substring(b22.indexOf("/")+1);

                        num_b22 = Long.parseLong(numerator_b_text);
                        den_b22 = Long.parseLong(denominator_b_text);

                    } else if(b22.contains(".")) {

                        float valorFloat = Float.parseFloat(b22);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 0.5: the product at denFr 2 is already whole, so b22 becomes
                        // 1/2, and denFr is reset on the next line.
                        num_b22 = Math.round((double) (valorFloat * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;

                    }

                    // An entry in b23 such as 1/3 pairs with a23 in the subtraction below.
                    if(b23.contains("/")) {
                        String numerator_b_text = b23.substring(0, b23.indexOf("/"));
                        String denominator_b_text = b23.substring(b23.indexOf("/")+1);

                        num_b23 = Long.parseLong(numerator_b_text);
                        den_b23 = Long.parseLong(denominator_b_text);

                    } else if(b23.contains(".")) {

                        float valorFloat = Float.parseFloat(b23);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b23 = Math.round((double) (valorFloat * denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        // Text with neither a slash nor a dot, such as letters, ends up in this
                        // plain branch, where Long.parseLong rejects it.
                        num_b23 = Long.parseLong(b23);
                        den_b23 = 1;

                    }

                    // Cell b24 is parsed the same way.
                    if(b24.contains("/")) {
                        String numerator_b_text = b24.substring(0, b24.indexOf("/"));
                        String denominator_b_text = b24.substring(b24.indexOf("/")+1);

                        num_b24 = Long.parseLong(numerator_b_text);
                        den_b24 = Long.parseLong(denominator_b_text);

                    } else if(b24.contains(".")) {

                        float valorFloat = Float.parseFloat(b24);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 2.5: the product is 5.0 at denFr 2, so the entry becomes 5/2.
                        num_b24 = Math.round((double) (valorFloat * denFr));
                        den_b24 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b24 = Long.parseLong(b24);
                        den_b24 = 1;

                    }

                    // 0/7 in b31 is accepted and gives a zero numerator; only the denominator is
                    // tested against zero.
                    if(b31.contains("/")) {
                        String numerator_b_text = b31.substring(0, b31.indexOf("/"));
                        String denominator_b_text = b31.substring(b31.indexOf("/")+1);

                        num_b31 = Long.parseLong(numerator_b_text);
                        den_b31 = Long.parseLong(denominator_b_text);

                    } else if(b31.contains(".")) {

                        float valorFloat = Float.parseFloat(b31);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b31 = Math.round((double) (valorFloat * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        // Here, as in every plain branch, Long.parseLong accepts only digits with
                        // an optional leading sign.
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;

                    }

                    // The denominator of b32 multiplies the numerator of a32 in the
                    // cross-multiplication.
                    if(b32.contains("/")) {
                        String numerator_b_text = b32.substring(0, b32.indexOf("/"));
                        String denominator_b_text = b32.substring(b32.indexOf("/")+1);

                        num_b32 = Long.parseLong(numerator_b_text);
                        den_b32 = Long.parseLong(denominator_b_text);

                    } else if(b32.contains(".")) {

                        float valorFloat = Float.parseFloat(b32);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 0.375: no product is whole until denFr 8, which gives 3.0, so
                        // b32 becomes 3/8.
                        num_b32 = Math.round((double) (valorFloat * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;

                    }

                    // Cell b33 is parsed like every other entry.
                    if(b33.contains("/")) {
                        String numerator_b_text = b33.substring(0, b33.indexOf("/"));
                        String denominator_b_text = b33.substring(b33.indexOf("/")+1);

                        num_b33 = Long.parseLong(numerator_b_text);
                        den_b33 = Long.parseLong(denominator_b_text);

                    } else if(b33.contains(".")) {

                        float valorFloat = Float.parseFloat(b33);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b33 = Math.round((double) (valorFloat * denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        // A whole number gives denominator 1, so 1 entered here against 2.0 in a33
                        // (held as 4/2) gives 2 over 2 after the subtraction.
                        num_b33 = Long.parseLong(b33);
                        den_b33 = 1;

                    }

                    // 1/2 entered here against -1/2 in a34 gives -4 over 4 after the subtraction.
                    if(b34.contains("/")) {
                        String numerator_b_text = b34.substring(0, b34.indexOf("/"));
                        String denominator_b_text = b34.substring(b34.indexOf("/")+1);

                        num_b34 = Long.parseLong(numerator_b_text);
                        den_b34 = Long.parseLong(denominator_b_text);

                    } else if(b34.contains(".")) {

                        float valorFloat = Float.parseFloat(b34);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b34 = Math.round((double) (valorFloat * denFr));
                        den_b34 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b34 = Long.parseLong(b34);
                        den_b34 = 1;

                    }

                    // Cell b41 follows the same branches.
                    if(b41.contains("/")) {
                        String numerator_b_text = b41.substring(0, b41.indexOf("/"));
                        String denominator_b_text = b41.substring(b41.indexOf("/")+1);

                        num_b41 = Long.parseLong(numerator_b_text);
                        den_b41 = Long.parseLong(denominator_b_text);

                    } else if(b41.contains(".")) {

                        float valorFloat = Float.parseFloat(b41);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for -0.25: denFr 2 gives -0.5, 3 gives -0.75, and 4 gives -1.0, so
                        // b41 becomes -1/4.
                        num_b41 = Math.round((double) (valorFloat * denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;

                    }

                    // Cell b42.
                    if(b42.contains("/")) {
                        String numerator_b_text = b42.substring(0, b42.indexOf("/"));
                        String denominator_b_text = b42.substring(b42.indexOf("/")+1);

                        num_b42 = Long.parseLong(numerator_b_text);
                        den_b42 = Long.parseLong(denominator_b_text);

                    } else if(b42.contains(".")) {

                        float valorFloat = Float.parseFloat(b42);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        // Trace for 3.75: the product first becomes whole at denFr 4, with 15.0,
                        // so b42 becomes 15/4.
                        num_b42 = Math.round((double) (valorFloat * denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b42 = Long.parseLong(b42);
                        den_b42 = 1;

                    }

                    // As everywhere, a slash with nothing before it, such as /4 in b43, leaves an
                    // empty numerator string, and parsing it fails.
                    if(b43.contains("/")) {
                        String numerator_b_text = b43.substring(0, b43.indexOf("/"));
                        String denominator_b_text = b43.substring(b43.indexOf("/")+1);

                        num_b43 = Long.parseLong(numerator_b_text);
                        den_b43 = Long.parseLong(denominator_b_text);

                    } else if(b43.contains(".")) {

                        float valorFloat = Float.parseFloat(b43);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b43 = Math.round((double) (valorFloat * denFr));
                        den_b43 = Math.round(denFr);
                        denFr = 1;

                    } else {

                        num_b43 = Long.parseLong(b43);
                        den_b43 = 1;

                    }

                    // Cell b44 is the last entry parsed; once it succeeds, all thirty-two num_ and
                    // den_ fields hold values from this click.
                    if(b44.contains("/")) {
                        String numerator_b_text = b44.substring(0, b44.indexOf("/"));
                        String denominator_b_text = b44.substring(b44.indexOf("/")+1);

                        num_b44 = Long.parseLong(numerator_b_text);
                        den_b44 = Long.parseLong(denominator_b_text);

                    } else if(b44.contains(".")) {

                        float valorFloat = Float.parseFloat(b44);
                        float valor_a_transformado;

                        do {
                            denFr = denFr + 1;

                            valor_a_transformado = denFr * valorFloat;

                        } while(valor_a_transformado != Math.rint(valor_a_transformado) && denFr + 1 != denFr);

                        num_b44 = Math.round((double) (valorFloat * denFr));
                        den_b44 = Math.round(denFr);
                        // Reset after the last conversion too, so denFr is 1 when the click ends
                        // and the next click starts its searches cleanly.
                        denFr = 1;

                    } else {

                        // The last plain-number parse; a NumberFormatException anywhere up to this
                        // point skips the whole calculation.
                        num_b44 = Long.parseLong(b44);
                        den_b44 = 1;
                    }

                    // Runs only after all thirty-two entries have parsed, so a zero denominator is
                    // reported only when every field is readable; a parse failure elsewhere brings
                    // the fill-in message instead. Only the text after a slash can yield zero
                    // here, since whole numbers get 1 and decimals get at least 2.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0
                            || den_a41 == 0 || den_a42 == 0 || den_a43 == 0 || den_a44 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0
                            || den_b41 == 0 || den_b42 == 0 || den_b43 == 0 || den_b44 == 0) {
                        // getActivity() supplies the context for the toast, which tells the user
                        // that a denominator cannot be zero.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves onClick without navigating; the bundle is dropped and the fields
                        // keep their text for correction.
                        return;
                    }

                    // Cross-multiplication: a/b - c/d = (a*d - c*b)/(b*d). For 1/2 - 1/3 this
                    // gives 1*3 - 1*2 = 1 over 6. No smaller common denominator is sought, so the
                    // fraction stays unreduced until the formatting branches.
                    long mtx_1_11 = num_a11 * den_b11;
                    // B's numerator scaled by A's denominator, the second term of the difference.
                    long mtx_2_11 = num_b11 * den_a11;
                    // A minus B, in that order; swapping the two terms would negate every cell.
                    long matriz_AB_numerator_11 = mtx_1_11 - mtx_2_11;
                    // Product of the two denominators. It is negative exactly when one of them is,
                    // which selects one of the mixed-sign branches later, and neither factor is
                    // zero after the check above.
                    long matriz_AB_denominator_11 = den_a11 * den_b11;

                    // Example for cell 12: 3/4 - 1/4 gives 3*4 - 1*4 = 8 over 4*4 = 16.
                    long mtx_1_12 = num_a12 * den_b12;
                    long mtx_2_12 = num_b12 * den_a12;
                    long matriz_AB_numerator_12 = mtx_1_12 - mtx_2_12;
                    long matriz_AB_denominator_12 = den_a12 * den_b12;

                    // Example for cell 13: 5 - 2, both whole with denominator 1, gives 5*1 - 2*1 =
                    // 3 over 1.
                    long mtx_1_13 = num_a13 * den_b13;
                    long mtx_2_13 = num_b13 * den_a13;
                    long matriz_AB_numerator_13 = mtx_1_13 - mtx_2_13;
                    long matriz_AB_denominator_13 = den_a13 * den_b13;

                    // Example for cell 14: 0.5 - 1/4, parsed as 1/2 and 1/4, gives 1*4 - 1*2 = 2
                    // over 8.
                    long mtx_1_14 = num_a14 * den_b14;
                    long mtx_2_14 = num_b14 * den_a14;
                    long matriz_AB_numerator_14 = mtx_1_14 - mtx_2_14;
                    long matriz_AB_denominator_14 = den_a14 * den_b14;

                    // Example for cell 21: 1/4 - 3/4 gives 1*4 - 3*4 = -8 over 16, a negative
                    // numerator over a positive denominator.
                    long mtx_1_21 = num_a21 * den_b21;
                    long mtx_2_21 = num_b21 * den_a21;
                    long matriz_AB_numerator_21 = mtx_1_21 - mtx_2_21;
                    long matriz_AB_denominator_21 = den_a21 * den_b21;

                    // Example for cell 22: 1/-3 - 1/3 gives 1*3 - 1*(-3) = 6 over (-3)*3 = -9, a
                    // positive numerator over a negative denominator.
                    long mtx_1_22 = num_a22 * den_b22;
                    long mtx_2_22 = num_b22 * den_a22;
                    long matriz_AB_numerator_22 = mtx_1_22 - mtx_2_22;
                    long matriz_AB_denominator_22 = den_a22 * den_b22;

                    // Example for cell 23: -1/-2 - 1/3 gives -1*3 - 1*(-2) = -1 over (-2)*3 = -6,
                    // both negative.
                    long mtx_1_23 = num_a23 * den_b23;
                    long mtx_2_23 = num_b23 * den_a23;
                    long matriz_AB_numerator_23 = mtx_1_23 - mtx_2_23;
                    long matriz_AB_denominator_23 = den_a23 * den_b23;

                    // Example for cell 24: 2/3 - 4/6 gives 2*6 - 4*3 = 0 over 18.
                    long mtx_1_24 = num_a24 * den_b24;
                    long mtx_2_24 = num_b24 * den_a24;
                    long matriz_AB_numerator_24 = mtx_1_24 - mtx_2_24;
                    long matriz_AB_denominator_24 = den_a24 * den_b24;

                    // Example for cell 31: 2.5 - 1/2, parsed as 5/2 and 1/2, gives 5*2 - 1*2 = 8
                    // over 4.
                    long mtx_1_31 = num_a31 * den_b31;
                    long mtx_2_31 = num_b31 * den_a31;
                    long matriz_AB_numerator_31 = mtx_1_31 - mtx_2_31;
                    long matriz_AB_denominator_31 = den_a31 * den_b31;

                    // Example for cell 32: 1/3 - 1/6 gives 1*6 - 1*3 = 3 over 18.
                    long mtx_1_32 = num_a32 * den_b32;
                    long mtx_2_32 = num_b32 * den_a32;
                    long matriz_AB_numerator_32 = mtx_1_32 - mtx_2_32;
                    long matriz_AB_denominator_32 = den_a32 * den_b32;

                    // Example for cell 33: 2.0 - 1, parsed as 4/2 and 1/1, gives 4*1 - 1*2 = 2
                    // over 2.
                    long mtx_1_33 = num_a33 * den_b33;
                    long mtx_2_33 = num_b33 * den_a33;
                    long matriz_AB_numerator_33 = mtx_1_33 - mtx_2_33;
                    long matriz_AB_denominator_33 = den_a33 * den_b33;

                    // Example for cell 34: -1/2 - 1/2 gives -1*2 - 1*2 = -4 over 4.
                    long mtx_1_34 = num_a34 * den_b34;
                    long mtx_2_34 = num_b34 * den_a34;
                    long matriz_AB_numerator_34 = mtx_1_34 - mtx_2_34;
                    long matriz_AB_denominator_34 = den_a34 * den_b34;

                    // Example for cell 41: 1/2 - 3/4 gives 1*4 - 3*2 = -2 over 8.
                    long mtx_1_41 = num_a41 * den_b41;
                    long mtx_2_41 = num_b41 * den_a41;
                    long matriz_AB_numerator_41 = mtx_1_41 - mtx_2_41;
                    long matriz_AB_denominator_41 = den_a41 * den_b41;

                    // Example for cell 42: 2/3 - 1/2 gives 2*2 - 1*3 = 1 over 6.
                    long mtx_1_42 = num_a42 * den_b42;
                    long mtx_2_42 = num_b42 * den_a42;
                    long matriz_AB_numerator_42 = mtx_1_42 - mtx_2_42;
                    long matriz_AB_denominator_42 = den_a42 * den_b42;

                    // Example for cell 43: 3/-4 - 1/4 gives 3*4 - 1*(-4) = 16 over (-4)*4 = -16.
                    long mtx_1_43 = num_a43 * den_b43;
                    long mtx_2_43 = num_b43 * den_a43;
                    long matriz_AB_numerator_43 = mtx_1_43 - mtx_2_43;
                    long matriz_AB_denominator_43 = den_a43 * den_b43;

                    // Example for cell 44: 1.5 - 0.25, parsed as 3/2 and 1/4, gives 3*4 - 1*2 = 10
                    // over 8.
                    long mtx_1_44 = num_a44 * den_b44;
                    long mtx_2_44 = num_b44 * den_a44;
                    long matriz_AB_numerator_44 = mtx_1_44 - mtx_2_44;
                    long matriz_AB_denominator_44 = den_a44 * den_b44;

                    // The double quotient is only used to decide whether the cell is a whole
                    // number. The exact fraction stays in the long numerator and denominator.
                    double rs_11 = (double) matriz_AB_numerator_11 / (double) matriz_AB_denominator_11;
                    // Both operands are widened to double before dividing; long division would
                    // truncate 8/16 to 0 and make every cell look whole.
                    double rs_12 = (double) matriz_AB_numerator_12 / (double) matriz_AB_denominator_12;
                    double rs_13 = (double) matriz_AB_numerator_13 / (double) matriz_AB_denominator_13;
                    double rs_14 = (double) matriz_AB_numerator_14 / (double) matriz_AB_denominator_14;

                    double rs_21 = (double) matriz_AB_numerator_21 / (double) matriz_AB_denominator_21;
                    double rs_22 = (double) matriz_AB_numerator_22 / (double) matriz_AB_denominator_22;
                    double rs_23 = (double) matriz_AB_numerator_23 / (double) matriz_AB_denominator_23;
                    double rs_24 = (double) matriz_AB_numerator_24 / (double) matriz_AB_denominator_24;

                    double rs_31 = (double) matriz_AB_numerator_31 / (double) matriz_AB_denominator_31;
                    double rs_32 = (double) matriz_AB_numerator_32 / (double) matriz_AB_denominator_32;
                    double rs_33 = (double) matriz_AB_numerator_33 / (double) matriz_AB_denominator_33;
                    double rs_34 = (double) matriz_AB_numerator_34 / (double) matriz_AB_denominator_34;

                    // For -2 over 8 the quotient is -0.25, while Math.round(-0.25) is 0, so the
                    // whole-number test fails and the cell goes on to reduction.
                    double rs_41 = (double) matriz_AB_numerator_41 / (double) matriz_AB_denominator_41;
                    double rs_42 = (double) matriz_AB_numerator_42 / (double) matriz_AB_denominator_42;
                    double rs_43 = (double) matriz_AB_numerator_43 / (double) matriz_AB_denominator_43;
                    double rs_44 = (double) matriz_AB_numerator_44 / (double) matriz_AB_denominator_44;

                    //  1 1

                    if(rs_11 == Math.round(rs_11)) {

                        // Whole results skip reduction: 8 over 4 gives 2.0, equal to
                        // Math.round(2.0), and is stored as 2. A zero numerator always lands here,
                        // whatever the denominator's sign.
                        bundle.putString("r11", df.format(rs_11));

                    } else if ((matriz_AB_numerator_11 > 0) && (matriz_AB_denominator_11 > 0)) {
                        // Both positive: a gets the larger value and b the smaller, so b starts
                        // nonzero and the first a % b cannot divide by zero. For cell 11's 1 over
                        // 6, a = 6 and b = 1.
                        a = Math.max(matriz_AB_numerator_11, matriz_AB_denominator_11);
                        b = Math.min(matriz_AB_numerator_11, matriz_AB_denominator_11);

                        // Euclid's algorithm: res ends up as the greatest common divisor
                        do {
                            // Trace for 12 and 18: res = 12, b = 18 % 12 = 6, a = 12; then res =
                            // 6, b = 12 % 6 = 0, so the loop ends with divisor 6.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Both divisions are exact because res divides both values, so 12/18
                        // becomes 2 and 3. The texts are kept in these fields as well as written
                        // to the bundle.
                        numR11 = String.valueOf(matriz_AB_numerator_11 / res);
                        denR11 = String.valueOf(matriz_AB_denominator_11 / res);

                        // Stored as numerator, slash and denominator with no spaces, for example
                        // 2/3.
                        bundle.putString("r11", numR11 + "/" + denR11);

                    } else if ((matriz_AB_numerator_11 < 0) && (matriz_AB_denominator_11 < 0)) {

                        // Both negative, for example -2/-4: Euclid runs on the absolute values 4
                        // and 2 and gives divisor 2.
                        a = Math.max(Math.abs(matriz_AB_numerator_11), Math.abs(matriz_AB_denominator_11));
                        b = Math.min(Math.abs(matriz_AB_numerator_11), Math.abs(matriz_AB_denominator_11));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Dividing by the negated divisor makes both parts positive: -2/-2 = 1 and
                        // -4/-2 = 2, so the cell reads 1/2.
                        numR11 = String.valueOf(matriz_AB_numerator_11 / -res);
                        denR11 = String.valueOf(matriz_AB_denominator_11 / -res);

                        bundle.putString("r11", numR11 + "/" + denR11);

                    } else if ((matriz_AB_numerator_11 > 0) && (matriz_AB_denominator_11 < 0)) {

                        // Positive over negative, for example 6/-9: Euclid runs on 9 and 6 and
                        // gives divisor 3.
                        a = Math.max(matriz_AB_numerator_11, Math.abs(matriz_AB_denominator_11));
                        b = Math.min(matriz_AB_numerator_11, Math.abs(matriz_AB_denominator_11));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // The negated divisor moves the sign to the numerator: 6/-3 = -2 and -9/-3
                        // = 3, giving -2/3.
                        numR11 = String.valueOf(matriz_AB_numerator_11 / -res);
                        denR11 = String.valueOf(matriz_AB_denominator_11 / -res);

                        bundle.putString("r11", numR11 + "/" + denR11);

                    } else if ((matriz_AB_numerator_11 < 0) && (matriz_AB_denominator_11 > 0)) {

                        // Negative over positive, for example -8/16: Euclid runs on 16 and 8 and
                        // gives divisor 8.
                        a = Math.max(Math.abs(matriz_AB_numerator_11), matriz_AB_denominator_11);
                        b = Math.min(Math.abs(matriz_AB_numerator_11), matriz_AB_denominator_11);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Dividing by the plain divisor leaves the sign where it already is: -8/8
                        // = -1 and 16/8 = 2, giving -1/2.
                        numR11 = String.valueOf(matriz_AB_numerator_11 / res);
                        denR11 = String.valueOf(matriz_AB_denominator_11 / res);

                        bundle.putString("r11", numR11 + "/" + denR11);

                    } else {

                        // The four branches above cover every sign pair of a nonzero numerator and
                        // denominator, and a zero numerator is whole, so this branch is reached
                        // only when the result's denominator is zero.
                        bundle.putString("r11", numR11 + "/" + denR11);

                    }

                    //  1 2

                    if(rs_12 == Math.round(rs_12)) {
                        // Cell 12's 8 over 16 is 0.5, not whole, so it skips this line and goes on
                        // to reduction.
                        bundle.putString("r12", df.format(rs_12));
                    } else if ((matriz_AB_numerator_12 > 0) && (matriz_AB_denominator_12 > 0)) {
                        // Both positive for 8/16: a = 16 and b = 8.
                        a = Math.max(matriz_AB_numerator_12, matriz_AB_denominator_12);
                        b = Math.min(matriz_AB_numerator_12, matriz_AB_denominator_12);

                        do {
                            // Trace: res = 8, b = 16 % 8 = 0, a = 8, so the loop ends after one
                            // pass with divisor 8.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 8/8 = 1 and 16/8 = 2, so r12 is 1/2.
                        numR12 = String.valueOf(matriz_AB_numerator_12 / res);
                        denR12 = String.valueOf(matriz_AB_denominator_12 / res);

                        bundle.putString("r12", numR12 + "/" + denR12);

                    } else if ((matriz_AB_numerator_12 < 0) && (matriz_AB_denominator_12 < 0)) {

                        // Both negative, for example -3/-9: a = 9, b = 3, and the divisor is 3.
                        a = Math.max(Math.abs(matriz_AB_numerator_12), Math.abs(matriz_AB_denominator_12));
                        b = Math.min(Math.abs(matriz_AB_numerator_12), Math.abs(matriz_AB_denominator_12));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Dividing by -3 flips both signs: -3/-3 = 1 and -9/-3 = 3, so 1/3.
                        numR12 = String.valueOf(matriz_AB_numerator_12 / -res);
                        denR12 = String.valueOf(matriz_AB_denominator_12 / -res);

                        bundle.putString("r12", numR12 + "/" + denR12);

                    } else if ((matriz_AB_numerator_12 > 0) && (matriz_AB_denominator_12 < 0)) {

                        a = Math.max(matriz_AB_numerator_12, Math.abs(matriz_AB_denominator_12));
                        b = Math.min(matriz_AB_numerator_12, Math.abs(matriz_AB_denominator_12));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Dividing by the negated divisor puts the minus on the numerator and
                        // leaves the denominator positive.
                        numR12 = String.valueOf(matriz_AB_numerator_12 / -res);
                        denR12 = String.valueOf(matriz_AB_denominator_12 / -res);

                        bundle.putString("r12", numR12 + "/" + denR12);

                    } else if ((matriz_AB_numerator_12 < 0) && (matriz_AB_denominator_12 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_12), matriz_AB_denominator_12);
                        b = Math.min(Math.abs(matriz_AB_numerator_12), matriz_AB_denominator_12);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Negative over positive keeps its sign in the numerator, so the plain
                        // divisor is used.
                        numR12 = String.valueOf(matriz_AB_numerator_12 / res);
                        denR12 = String.valueOf(matriz_AB_denominator_12 / res);

                        bundle.putString("r12", numR12 + "/" + denR12);

                    } else {

                        // Same fallback as cell 11, reached only when the result's denominator is
                        // zero.
                        bundle.putString("r12", numR12 + "/" + denR12);

                    }

                    //  1 3

                    if(rs_13 == Math.round(rs_13)) {
                        // Cell 13's 3 over 1 is 3.0, so it is sent here as 3.
                        bundle.putString("r13", df.format(rs_13));
                    } else if ((matriz_AB_numerator_13 > 0) && (matriz_AB_denominator_13 > 0)) {
                        // A positive pair such as 10/4 gives a = 10 and b = 4.
                        a = Math.max(matriz_AB_numerator_13, matriz_AB_denominator_13);
                        b = Math.min(matriz_AB_numerator_13, matriz_AB_denominator_13);

                        do {
                            // Trace for 10 and 4: res = 4, b = 2, a = 4; then res = 2, b = 0, so
                            // the divisor is 2.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 10/2 = 5 and 4/2 = 2, so the text is 5/2.
                        numR13 = String.valueOf(matriz_AB_numerator_13 / res);
                        denR13 = String.valueOf(matriz_AB_denominator_13 / res);

                        bundle.putString("r13", numR13 + "/" + denR13);

                    } else if ((matriz_AB_numerator_13 < 0) && (matriz_AB_denominator_13 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_13), Math.abs(matriz_AB_denominator_13));
                        b = Math.min(Math.abs(matriz_AB_numerator_13), Math.abs(matriz_AB_denominator_13));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // The negated divisor makes both parts positive, so a value such as -10/-4
                        // reads 5/2.
                        numR13 = String.valueOf(matriz_AB_numerator_13 / -res);
                        denR13 = String.valueOf(matriz_AB_denominator_13 / -res);

                        bundle.putString("r13", numR13 + "/" + denR13);

                    } else if ((matriz_AB_numerator_13 > 0) && (matriz_AB_denominator_13 < 0)) {

                        a = Math.max(matriz_AB_numerator_13, Math.abs(matriz_AB_denominator_13));
                        b = Math.min(matriz_AB_numerator_13, Math.abs(matriz_AB_denominator_13));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // The sign moves from the denominator to the numerator, so 10/-4 reads
                        // -5/2.
                        numR13 = String.valueOf(matriz_AB_numerator_13 / -res);
                        denR13 = String.valueOf(matriz_AB_denominator_13 / -res);

                        bundle.putString("r13", numR13 + "/" + denR13);

                    } else if ((matriz_AB_numerator_13 < 0) && (matriz_AB_denominator_13 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_13), matriz_AB_denominator_13);
                        b = Math.min(Math.abs(matriz_AB_numerator_13), matriz_AB_denominator_13);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // The sign stays in the numerator, so -10/4 reads -5/2.
                        numR13 = String.valueOf(matriz_AB_numerator_13 / res);
                        denR13 = String.valueOf(matriz_AB_denominator_13 / res);

                        bundle.putString("r13", numR13 + "/" + denR13);

                    } else {

                        bundle.putString("r13", numR13 + "/" + denR13);

                    }

                    //  1 4

                    if(rs_14 == Math.round(rs_14)) {
                        // Cell 14's 2 over 8 is 0.25, so it does not stop here.
                        bundle.putString("r14", df.format(rs_14));
                    } else if ((matriz_AB_numerator_14 > 0) && (matriz_AB_denominator_14 > 0)) {
                        // The denominator is passed first here, but max and min give the same a
                        // and b in either order: for 2/8, a = 8 and b = 2.
                        a = Math.max(matriz_AB_denominator_14, matriz_AB_numerator_14);
                        b = Math.min(matriz_AB_denominator_14, matriz_AB_numerator_14);

                        do {
                            // Trace: res = 2, b = 8 % 2 = 0, so the divisor is 2.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 2/2 = 1 and 8/2 = 4, so r14 is 1/4.
                        numR14 = String.valueOf(matriz_AB_numerator_14 / res);
                        denR14 = String.valueOf(matriz_AB_denominator_14 / res);

                        bundle.putString("r14", numR14 + "/" + denR14);

                    } else if ((matriz_AB_numerator_14 < 0) && (matriz_AB_denominator_14 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_14), Math.abs(matriz_AB_denominator_14));
                        b = Math.min(Math.abs(matriz_AB_numerator_14), Math.abs(matriz_AB_denominator_14));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // For -2/-8 this gives 1 and 4, a positive 1/4.
                        numR14 = String.valueOf(matriz_AB_numerator_14 / -res);
                        denR14 = String.valueOf(matriz_AB_denominator_14 / -res);

                        bundle.putString("r14", numR14 + "/" + denR14);

                    } else if ((matriz_AB_numerator_14 > 0) && (matriz_AB_denominator_14 < 0)) {

                        a = Math.max(matriz_AB_numerator_14, Math.abs(matriz_AB_denominator_14));
                        b = Math.min(matriz_AB_numerator_14, Math.abs(matriz_AB_denominator_14));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // For 2/-8 this gives -1 and 4, so -1/4.
                        numR14 = String.valueOf(matriz_AB_numerator_14 / -res);
                        denR14 = String.valueOf(matriz_AB_denominator_14 / -res);

                        bundle.putString("r14", numR14 + "/" + denR14);

                    } else if ((matriz_AB_numerator_14 < 0) && (matriz_AB_denominator_14 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_14), matriz_AB_denominator_14);
                        b = Math.min(Math.abs(matriz_AB_numerator_14), matriz_AB_denominator_14);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // For -2/8 this gives -1 and 4, so -1/4.
                        numR14 = String.valueOf(matriz_AB_numerator_14 / res);
                        denR14 = String.valueOf(matriz_AB_denominator_14 / res);

                        bundle.putString("r14", numR14 + "/" + denR14);

                    } else {

                        bundle.putString("r14", numR14 + "/" + denR14);

                    }

                    //  2 1

                    if(rs_21 == Math.round(rs_21)) {
                        // Cell 21's -8 over 16 is -0.5 and not whole.
                        bundle.putString("r21", df.format(rs_21));
                    } else if ((matriz_AB_numerator_21 > 0) && (matriz_AB_denominator_21 > 0)) {
                        a = Math.max(matriz_AB_numerator_21, matriz_AB_denominator_21);
                        b = Math.min(matriz_AB_numerator_21, matriz_AB_denominator_21);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR21 = String.valueOf(matriz_AB_numerator_21 / res);
                        denR21 = String.valueOf(matriz_AB_denominator_21 / res);

                        bundle.putString("r21", numR21 + "/" + denR21);

                    } else if ((matriz_AB_numerator_21 < 0) && (matriz_AB_denominator_21 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_21), Math.abs(matriz_AB_denominator_21));
                        b = Math.min(Math.abs(matriz_AB_numerator_21), Math.abs(matriz_AB_denominator_21));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR21 = String.valueOf(matriz_AB_numerator_21 / -res);
                        denR21 = String.valueOf(matriz_AB_denominator_21 / -res);

                        bundle.putString("r21", numR21 + "/" + denR21);

                    } else if ((matriz_AB_numerator_21 > 0) && (matriz_AB_denominator_21 < 0)) {

                        a = Math.max(matriz_AB_numerator_21, Math.abs(matriz_AB_denominator_21));
                        b = Math.min(matriz_AB_numerator_21, Math.abs(matriz_AB_denominator_21));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR21 = String.valueOf(matriz_AB_numerator_21 / -res);
                        denR21 = String.valueOf(matriz_AB_denominator_21 / -res);

                        bundle.putString("r21", numR21 + "/" + denR21);

                    } else if ((matriz_AB_numerator_21 < 0) && (matriz_AB_denominator_21 > 0)) {

                        // Negative over positive for -8/16: after taking the absolute value of the
                        // numerator, a = 16 and b = 8.
                        a = Math.max(Math.abs(matriz_AB_numerator_21), matriz_AB_denominator_21);
                        b = Math.min(Math.abs(matriz_AB_numerator_21), matriz_AB_denominator_21);

                        do {
                            // Trace: res = 8, b = 16 % 8 = 0, so the divisor is 8.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // -8/8 = -1 and 16/8 = 2, so r21 is -1/2, with the sign in the numerator.
                        numR21 = String.valueOf(matriz_AB_numerator_21 / res);
                        denR21 = String.valueOf(matriz_AB_denominator_21 / res);

                        bundle.putString("r21", numR21 + "/" + denR21);

                    } else {

                        // Fallback for cell 21, reached only when its denominator is zero.
                        bundle.putString("r21", numR21 + "/" + denR21);

                    }

                    //  2 2

                    if(rs_22 == Math.round(rs_22)) {
                        // Cell 22's 6 over -9 is about -0.667 and not whole.
                        bundle.putString("r22", df.format(rs_22));
                    } else if ((matriz_AB_numerator_22 > 0) && (matriz_AB_denominator_22 > 0)) {
                        // The denominator is passed first; max and min make the order irrelevant.
                        a = Math.max(matriz_AB_denominator_22, matriz_AB_numerator_22);
                        b = Math.min(matriz_AB_denominator_22, matriz_AB_numerator_22);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR22 = String.valueOf(matriz_AB_numerator_22 / res);
                        denR22 = String.valueOf(matriz_AB_denominator_22 / res);

                        bundle.putString("r22", numR22 + "/" + denR22);

                    } else if ((matriz_AB_numerator_22 < 0) && (matriz_AB_denominator_22 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_22), Math.abs(matriz_AB_denominator_22));
                        b = Math.min(Math.abs(matriz_AB_numerator_22), Math.abs(matriz_AB_denominator_22));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR22 = String.valueOf(matriz_AB_numerator_22 / -res);
                        denR22 = String.valueOf(matriz_AB_denominator_22 / -res);

                        bundle.putString("r22", numR22 + "/" + denR22);

                    } else if ((matriz_AB_numerator_22 > 0) && (matriz_AB_denominator_22 < 0)) {

                        // Positive over negative for cell 22's 6/-9: a = 9 and b = 6.
                        a = Math.max(matriz_AB_numerator_22, Math.abs(matriz_AB_denominator_22));
                        b = Math.min(matriz_AB_numerator_22, Math.abs(matriz_AB_denominator_22));

                        do {
                            // Trace: res = 6, b = 9 % 6 = 3, a = 6; then res = 3, b = 0, so the
                            // divisor is 3.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 6/-3 = -2 and -9/-3 = 3, so r22 is -2/3.
                        numR22 = String.valueOf(matriz_AB_numerator_22 / -res);
                        denR22 = String.valueOf(matriz_AB_denominator_22 / -res);

                        bundle.putString("r22", numR22 + "/" + denR22);

                    } else if ((matriz_AB_numerator_22 < 0) && (matriz_AB_denominator_22 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_22), matriz_AB_denominator_22);
                        b = Math.min(Math.abs(matriz_AB_numerator_22), matriz_AB_denominator_22);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR22 = String.valueOf(matriz_AB_numerator_22 / res);
                        denR22 = String.valueOf(matriz_AB_denominator_22 / res);

                        bundle.putString("r22", numR22 + "/" + denR22);

                    } else {

                        // Fallback for cell 22, reached only when its denominator is zero.
                        bundle.putString("r22", numR22 + "/" + denR22);

                    }

                    //  2 3

                    if(rs_23 == Math.round(rs_23)) {
                        // Cell 23's -1 over -6 is about 0.167 and not whole.
                        bundle.putString("r23", df.format(rs_23));
                    } else if ((matriz_AB_numerator_23 > 0) && (matriz_AB_denominator_23 > 0)) {
                        a = Math.max(matriz_AB_numerator_23, matriz_AB_denominator_23);
                        b = Math.min(matriz_AB_numerator_23, matriz_AB_denominator_23);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR23 = String.valueOf(matriz_AB_numerator_23 / res);
                        denR23 = String.valueOf(matriz_AB_denominator_23 / res);

                        bundle.putString("r23", numR23 + "/" + denR23);

                    } else if ((matriz_AB_numerator_23 < 0) && (matriz_AB_denominator_23 < 0)) {

                        // Both negative for -1/-6: a = 6 and b = 1.
                        a = Math.max(Math.abs(matriz_AB_numerator_23), Math.abs(matriz_AB_denominator_23));
                        b = Math.min(Math.abs(matriz_AB_numerator_23), Math.abs(matriz_AB_denominator_23));

                        do {
                            // Trace: res = 1, b = 6 % 1 = 0, so the divisor is 1 and nothing
                            // cancels.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Dividing by -1 only flips the signs: -1/-1 = 1 and -6/-1 = 6, so r23 is
                        // 1/6.
                        numR23 = String.valueOf(matriz_AB_numerator_23 / -res);
                        denR23 = String.valueOf(matriz_AB_denominator_23 / -res);

                        bundle.putString("r23", numR23 + "/" + denR23);

                    } else if ((matriz_AB_numerator_23 > 0) && (matriz_AB_denominator_23 < 0)) {

                        a = Math.max(matriz_AB_numerator_23, Math.abs(matriz_AB_denominator_23));
                        b = Math.min(matriz_AB_numerator_23, Math.abs(matriz_AB_denominator_23));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR23 = String.valueOf(matriz_AB_numerator_23 / -res);
                        denR23 = String.valueOf(matriz_AB_denominator_23 / -res);

                        bundle.putString("r23", numR23 + "/" + denR23);

                    } else if ((matriz_AB_numerator_23 < 0) && (matriz_AB_denominator_23 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_23), matriz_AB_denominator_23);
                        b = Math.min(Math.abs(matriz_AB_numerator_23), matriz_AB_denominator_23);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR23 = String.valueOf(matriz_AB_numerator_23 / res);
                        denR23 = String.valueOf(matriz_AB_denominator_23 / res);

                        bundle.putString("r23", numR23 + "/" + denR23);

                    } else {

                        // Fallback for cell 23, reached only when its denominator is zero.
                        bundle.putString("r23", numR23 + "/" + denR23);

                    }

                    //  2 4

                    if(rs_24 == Math.round(rs_24)) {
                        // Cell 24's 0 over 18 is 0.0, equal to its rounding, and is sent as 0; a
                        // zero numerator never reaches the branches below.
                        bundle.putString("r24", df.format(rs_24));
                    } else if ((matriz_AB_numerator_24 > 0) && (matriz_AB_denominator_24 > 0)) {
                        // The denominator is passed first; for 4/6 this still gives a = 6 and b =
                        // 4.
                        a = Math.max(matriz_AB_denominator_24, matriz_AB_numerator_24);
                        b = Math.min(matriz_AB_denominator_24, matriz_AB_numerator_24);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // For 4/6 the divisor is 2, giving 2/3.
                        numR24 = String.valueOf(matriz_AB_numerator_24 / res);
                        denR24 = String.valueOf(matriz_AB_denominator_24 / res);

                        bundle.putString("r24", numR24 + "/" + denR24);

                    } else if ((matriz_AB_numerator_24 < 0) && (matriz_AB_denominator_24 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_24), Math.abs(matriz_AB_denominator_24));
                        b = Math.min(Math.abs(matriz_AB_numerator_24), Math.abs(matriz_AB_denominator_24));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR24 = String.valueOf(matriz_AB_numerator_24 / -res);
                        denR24 = String.valueOf(matriz_AB_denominator_24 / -res);

                        bundle.putString("r24", numR24 + "/" + denR24);

                    } else if ((matriz_AB_numerator_24 > 0) && (matriz_AB_denominator_24 < 0)) {

                        a = Math.max(matriz_AB_numerator_24, Math.abs(matriz_AB_denominator_24));
                        b = Math.min(matriz_AB_numerator_24, Math.abs(matriz_AB_denominator_24));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR24 = String.valueOf(matriz_AB_numerator_24 / -res);
                        denR24 = String.valueOf(matriz_AB_denominator_24 / -res);

                        bundle.putString("r24", numR24 + "/" + denR24);

                    } else if ((matriz_AB_numerator_24 < 0) && (matriz_AB_denominator_24 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_24), matriz_AB_denominator_24);
                        b = Math.min(Math.abs(matriz_AB_numerator_24), matriz_AB_denominator_24);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR24 = String.valueOf(matriz_AB_numerator_24 / res);
                        denR24 = String.valueOf(matriz_AB_denominator_24 / res);

                        bundle.putString("r24", numR24 + "/" + denR24);

                    } else {

                        // Fallback for cell 24, reached only when its denominator is zero.
                        bundle.putString("r24", numR24 + "/" + denR24);

                    }

                    //  3 1

                    if(rs_31 == Math.round(rs_31)) {
                        // Cell 31's 8 over 4 is 2.0, so it is sent here as 2 without reduction.
                        bundle.putString("r31", df.format(rs_31));
                    } else if ((matriz_AB_numerator_31 > 0) && (matriz_AB_denominator_31 > 0)) {
                        // For a positive pair such as 9/6, a = 9 and b = 6.
                        a = Math.max(matriz_AB_numerator_31, matriz_AB_denominator_31);
                        b = Math.min(matriz_AB_numerator_31, matriz_AB_denominator_31);

                        do {
                            // Trace: res = 6, b = 9 % 6 = 3, a = 6; then res = 3, b = 0, so the
                            // divisor is 3.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 9/3 = 3 and 6/3 = 2, so the text is 3/2.
                        numR31 = String.valueOf(matriz_AB_numerator_31 / res);
                        denR31 = String.valueOf(matriz_AB_denominator_31 / res);

                        bundle.putString("r31", numR31 + "/" + denR31);

                    } else if ((matriz_AB_numerator_31 < 0) && (matriz_AB_denominator_31 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_31), Math.abs(matriz_AB_denominator_31));
                        b = Math.min(Math.abs(matriz_AB_numerator_31), Math.abs(matriz_AB_denominator_31));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR31 = String.valueOf(matriz_AB_numerator_31 / -res);
                        denR31 = String.valueOf(matriz_AB_denominator_31 / -res);

                        bundle.putString("r31", numR31 + "/" + denR31);

                    } else if ((matriz_AB_numerator_31 > 0) && (matriz_AB_denominator_31 < 0)) {

                        a = Math.max(matriz_AB_numerator_31, Math.abs(matriz_AB_denominator_31));
                        b = Math.min(matriz_AB_numerator_31, Math.abs(matriz_AB_denominator_31));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR31 = String.valueOf(matriz_AB_numerator_31 / -res);
                        denR31 = String.valueOf(matriz_AB_denominator_31 / -res);

                        bundle.putString("r31", numR31 + "/" + denR31);

                    } else if ((matriz_AB_numerator_31 < 0) && (matriz_AB_denominator_31 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_31), matriz_AB_denominator_31);
                        b = Math.min(Math.abs(matriz_AB_numerator_31), matriz_AB_denominator_31);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR31 = String.valueOf(matriz_AB_numerator_31 / res);
                        denR31 = String.valueOf(matriz_AB_denominator_31 / res);

                        bundle.putString("r31", numR31 + "/" + denR31);

                    } else {

                        // Fallback for cell 31, reached only when its denominator is zero.
                        bundle.putString("r31", numR31 + "/" + denR31);

                    }

                    //  3 2

                    if(rs_32 == Math.round(rs_32)) {
                        // Cell 32's 3 over 18 is about 0.167 and goes on to reduction.
                        bundle.putString("r32", df.format(rs_32));
                    } else if ((matriz_AB_numerator_32 > 0) && (matriz_AB_denominator_32 > 0)) {
                        // The denominator is passed first; for 3/18, a = 18 and b = 3 either way.
                        a = Math.max(matriz_AB_denominator_32, matriz_AB_numerator_32);
                        b = Math.min(matriz_AB_denominator_32, matriz_AB_numerator_32);

                        do {
                            // Trace: res = 3, b = 18 % 3 = 0, so the divisor is 3.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 3/3 = 1 and 18/3 = 6, so r32 is 1/6.
                        numR32 = String.valueOf(matriz_AB_numerator_32 / res);
                        denR32 = String.valueOf(matriz_AB_denominator_32 / res);

                        bundle.putString("r32", numR32 + "/" + denR32);

                    } else if ((matriz_AB_numerator_32 < 0) && (matriz_AB_denominator_32 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_32), Math.abs(matriz_AB_denominator_32));
                        b = Math.min(Math.abs(matriz_AB_numerator_32), Math.abs(matriz_AB_denominator_32));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR32 = String.valueOf(matriz_AB_numerator_32 / -res);
                        denR32 = String.valueOf(matriz_AB_denominator_32 / -res);

                        bundle.putString("r32", numR32 + "/" + denR32);

                    } else if ((matriz_AB_numerator_32 > 0) && (matriz_AB_denominator_32 < 0)) {

                        a = Math.max(matriz_AB_numerator_32, Math.abs(matriz_AB_denominator_32));
                        b = Math.min(matriz_AB_numerator_32, Math.abs(matriz_AB_denominator_32));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR32 = String.valueOf(matriz_AB_numerator_32 / -res);
                        denR32 = String.valueOf(matriz_AB_denominator_32 / -res);

                        bundle.putString("r32", numR32 + "/" + denR32);

                    } else if ((matriz_AB_numerator_32 < 0) && (matriz_AB_denominator_32 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_32), matriz_AB_denominator_32);
                        b = Math.min(Math.abs(matriz_AB_numerator_32), matriz_AB_denominator_32);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR32 = String.valueOf(matriz_AB_numerator_32 / res);
                        denR32 = String.valueOf(matriz_AB_denominator_32 / res);

                        bundle.putString("r32", numR32 + "/" + denR32);

                    } else {

                        // Fallback for cell 32, reached only when its denominator is zero.
                        bundle.putString("r32", numR32 + "/" + denR32);

                    }

                    //  3 3

                    if(rs_33 == Math.round(rs_33)) {
                        // Cell 33's 2 over 2 is 1.0, so it is sent as 1.
                        bundle.putString("r33", df.format(rs_33));
                    } else if ((matriz_AB_numerator_33 > 0) && (matriz_AB_denominator_33 > 0)) {
                        a = Math.max(matriz_AB_numerator_33, matriz_AB_denominator_33);
                        b = Math.min(matriz_AB_numerator_33, matriz_AB_denominator_33);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR33 = String.valueOf(matriz_AB_numerator_33 / res);
                        denR33 = String.valueOf(matriz_AB_denominator_33 / res);

                        bundle.putString("r33", numR33 + "/" + denR33);

                    } else if ((matriz_AB_numerator_33 < 0) && (matriz_AB_denominator_33 < 0)) {

                        // Both negative, for example -4/-6: a = 6 and b = 4.
                        a = Math.max(Math.abs(matriz_AB_numerator_33), Math.abs(matriz_AB_denominator_33));
                        b = Math.min(Math.abs(matriz_AB_numerator_33), Math.abs(matriz_AB_denominator_33));

                        do {
                            // Trace: res = 4, b = 6 % 4 = 2, a = 4; then res = 2, b = 0, so the
                            // divisor is 2.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // -4/-2 = 2 and -6/-2 = 3, so the text is 2/3.
                        numR33 = String.valueOf(matriz_AB_numerator_33 / -res);
                        denR33 = String.valueOf(matriz_AB_denominator_33 / -res);

                        bundle.putString("r33", numR33 + "/" + denR33);

                    } else if ((matriz_AB_numerator_33 > 0) && (matriz_AB_denominator_33 < 0)) {

                        a = Math.max(matriz_AB_numerator_33, Math.abs(matriz_AB_denominator_33));
                        b = Math.min(matriz_AB_numerator_33, Math.abs(matriz_AB_denominator_33));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR33 = String.valueOf(matriz_AB_numerator_33 / -res);
                        denR33 = String.valueOf(matriz_AB_denominator_33 / -res);

                        bundle.putString("r33", numR33 + "/" + denR33);

                    } else if ((matriz_AB_numerator_33 < 0) && (matriz_AB_denominator_33 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_33), matriz_AB_denominator_33);
                        b = Math.min(Math.abs(matriz_AB_numerator_33), matriz_AB_denominator_33);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR33 = String.valueOf(matriz_AB_numerator_33 / res);
                        denR33 = String.valueOf(matriz_AB_denominator_33 / res);

                        bundle.putString("r33", numR33 + "/" + denR33);

                    } else {

                        // Fallback for cell 33, reached only when its denominator is zero.
                        bundle.putString("r33", numR33 + "/" + denR33);

                    }

                    //  3 4

                    if(rs_34 == Math.round(rs_34)) {
                        // Cell 34's -4 over 4 is -1.0, equal to Math.round(-1.0), so it is sent as
                        // -1.
                        bundle.putString("r34", df.format(rs_34));
                    } else if ((matriz_AB_numerator_34 > 0) && (matriz_AB_denominator_34 > 0)) {
                        // The denominator is passed first; the order does not change a or b.
                        a = Math.max(matriz_AB_denominator_34, matriz_AB_numerator_34);
                        b = Math.min(matriz_AB_denominator_34, matriz_AB_numerator_34);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR34 = String.valueOf(matriz_AB_numerator_34 / res);
                        denR34 = String.valueOf(matriz_AB_denominator_34 / res);

                        bundle.putString("r34", numR34 + "/" + denR34);

                    } else if ((matriz_AB_numerator_34 < 0) && (matriz_AB_denominator_34 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_34), Math.abs(matriz_AB_denominator_34));
                        b = Math.min(Math.abs(matriz_AB_numerator_34), Math.abs(matriz_AB_denominator_34));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR34 = String.valueOf(matriz_AB_numerator_34 / -res);
                        denR34 = String.valueOf(matriz_AB_denominator_34 / -res);

                        bundle.putString("r34", numR34 + "/" + denR34);

                    } else if ((matriz_AB_numerator_34 > 0) && (matriz_AB_denominator_34 < 0)) {

                        // Positive over negative, for example 5/-10: a = 10 and b = 5, and the
                        // divisor is 5.
                        a = Math.max(matriz_AB_numerator_34, Math.abs(matriz_AB_denominator_34));
                        b = Math.min(matriz_AB_numerator_34, Math.abs(matriz_AB_denominator_34));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 5/-5 = -1 and -10/-5 = 2, so the text is -1/2.
                        numR34 = String.valueOf(matriz_AB_numerator_34 / -res);
                        denR34 = String.valueOf(matriz_AB_denominator_34 / -res);

                        bundle.putString("r34", numR34 + "/" + denR34);

                    } else if ((matriz_AB_numerator_34 < 0) && (matriz_AB_denominator_34 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_34), matriz_AB_denominator_34);
                        b = Math.min(Math.abs(matriz_AB_numerator_34), matriz_AB_denominator_34);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR34 = String.valueOf(matriz_AB_numerator_34 / res);
                        denR34 = String.valueOf(matriz_AB_denominator_34 / res);

                        bundle.putString("r34", numR34 + "/" + denR34);

                    } else {

                        // Fallback for cell 34, reached only when its denominator is zero.
                        bundle.putString("r34", numR34 + "/" + denR34);

                    }

                    //  4 1

                    if(rs_41 == Math.round(rs_41)) {
                        // Cell 41's -2 over 8 is -0.25 and not whole.
                        bundle.putString("r41", df.format(rs_41));
                    } else if ((matriz_AB_numerator_41 > 0) && (matriz_AB_denominator_41 > 0)) {
                        a = Math.max(matriz_AB_numerator_41, matriz_AB_denominator_41);
                        b = Math.min(matriz_AB_numerator_41, matriz_AB_denominator_41);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR41 = String.valueOf(matriz_AB_numerator_41 / res);
                        denR41 = String.valueOf(matriz_AB_denominator_41 / res);

                        bundle.putString("r41", numR41 + "/" + denR41);

                    } else if ((matriz_AB_numerator_41 < 0) && (matriz_AB_denominator_41 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_41), Math.abs(matriz_AB_denominator_41));
                        b = Math.min(Math.abs(matriz_AB_numerator_41), Math.abs(matriz_AB_denominator_41));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR41 = String.valueOf(matriz_AB_numerator_41 / -res);
                        denR41 = String.valueOf(matriz_AB_denominator_41 / -res);

                        bundle.putString("r41", numR41 + "/" + denR41);

                    } else if ((matriz_AB_numerator_41 > 0) && (matriz_AB_denominator_41 < 0)) {

                        a = Math.max(matriz_AB_numerator_41, Math.abs(matriz_AB_denominator_41));
                        b = Math.min(matriz_AB_numerator_41, Math.abs(matriz_AB_denominator_41));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR41 = String.valueOf(matriz_AB_numerator_41 / -res);
                        denR41 = String.valueOf(matriz_AB_denominator_41 / -res);

                        bundle.putString("r41", numR41 + "/" + denR41);

                    } else if ((matriz_AB_numerator_41 < 0) && (matriz_AB_denominator_41 > 0)) {

                        // Negative over positive for -2/8: a = 8 and b = 2.
                        a = Math.max(Math.abs(matriz_AB_numerator_41), matriz_AB_denominator_41);
                        b = Math.min(Math.abs(matriz_AB_numerator_41), matriz_AB_denominator_41);

                        do {
                            // Trace: res = 2, b = 8 % 2 = 0, so the divisor is 2.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // -2/2 = -1 and 8/2 = 4, so r41 is -1/4.
                        numR41 = String.valueOf(matriz_AB_numerator_41 / res);
                        denR41 = String.valueOf(matriz_AB_denominator_41 / res);

                        bundle.putString("r41", numR41 + "/" + denR41);

                    } else {

                        // Fallback for cell 41, reached only when its denominator is zero.
                        bundle.putString("r41", numR41 + "/" + denR41);

                    }

                    //  4 2

                    if(rs_42 == Math.round(rs_42)) {
                        // Cell 42's 1 over 6 is about 0.167 and not whole.
                        bundle.putString("r42", df.format(rs_42));
                    } else if ((matriz_AB_numerator_42 > 0) && (matriz_AB_denominator_42 > 0)) {
                        // The denominator is passed first; for 1/6, a = 6 and b = 1.
                        a = Math.max(matriz_AB_denominator_42, matriz_AB_numerator_42);
                        b = Math.min(matriz_AB_denominator_42, matriz_AB_numerator_42);

                        do {
                            // Trace: res = 1, b = 6 % 1 = 0, so the divisor is 1.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // Dividing by 1 leaves 1/6 unchanged.
                        numR42 = String.valueOf(matriz_AB_numerator_42 / res);
                        denR42 = String.valueOf(matriz_AB_denominator_42 / res);

                        bundle.putString("r42", numR42 + "/" + denR42);

                    } else if ((matriz_AB_numerator_42 < 0) && (matriz_AB_denominator_42 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_42), Math.abs(matriz_AB_denominator_42));
                        b = Math.min(Math.abs(matriz_AB_numerator_42), Math.abs(matriz_AB_denominator_42));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR42 = String.valueOf(matriz_AB_numerator_42 / -res);
                        denR42 = String.valueOf(matriz_AB_denominator_42 / -res);

                        bundle.putString("r42", numR42 + "/" + denR42);

                    } else if ((matriz_AB_numerator_42 > 0) && (matriz_AB_denominator_42 < 0)) {

                        a = Math.max(matriz_AB_numerator_42, Math.abs(matriz_AB_denominator_42));
                        b = Math.min(matriz_AB_numerator_42, Math.abs(matriz_AB_denominator_42));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR42 = String.valueOf(matriz_AB_numerator_42 / -res);
                        denR42 = String.valueOf(matriz_AB_denominator_42 / -res);

                        bundle.putString("r42", numR42 + "/" + denR42);

                    } else if ((matriz_AB_numerator_42 < 0) && (matriz_AB_denominator_42 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_42), matriz_AB_denominator_42);
                        b = Math.min(Math.abs(matriz_AB_numerator_42), matriz_AB_denominator_42);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR42 = String.valueOf(matriz_AB_numerator_42 / res);
                        denR42 = String.valueOf(matriz_AB_denominator_42 / res);

                        bundle.putString("r42", numR42 + "/" + denR42);

                    } else {

                        // Fallback for cell 42, reached only when its denominator is zero.
                        bundle.putString("r42", numR42 + "/" + denR42);

                    }

                    //  4 3

                    if(rs_43 == Math.round(rs_43)) {
                        // Cell 43's 16 over -16 is -1.0, which is whole, so r43 is -1 without
                        // reaching the sign branches.
                        bundle.putString("r43", df.format(rs_43));
                    } else if ((matriz_AB_numerator_43 > 0) && (matriz_AB_denominator_43 > 0)) {
                        a = Math.max(matriz_AB_numerator_43, matriz_AB_denominator_43);
                        b = Math.min(matriz_AB_numerator_43, matriz_AB_denominator_43);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR43 = String.valueOf(matriz_AB_numerator_43 / res);
                        denR43 = String.valueOf(matriz_AB_denominator_43 / res);

                        bundle.putString("r43", numR43 + "/" + denR43);

                    } else if ((matriz_AB_numerator_43 < 0) && (matriz_AB_denominator_43 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_43), Math.abs(matriz_AB_denominator_43));
                        b = Math.min(Math.abs(matriz_AB_numerator_43), Math.abs(matriz_AB_denominator_43));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR43 = String.valueOf(matriz_AB_numerator_43 / -res);
                        denR43 = String.valueOf(matriz_AB_denominator_43 / -res);

                        bundle.putString("r43", numR43 + "/" + denR43);

                    } else if ((matriz_AB_numerator_43 > 0) && (matriz_AB_denominator_43 < 0)) {

                        // Positive over negative, for example 3/-12: a = 12 and b = 3, and the
                        // divisor is 3.
                        a = Math.max(matriz_AB_numerator_43, Math.abs(matriz_AB_denominator_43));
                        b = Math.min(matriz_AB_numerator_43, Math.abs(matriz_AB_denominator_43));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 3/-3 = -1 and -12/-3 = 4, so the text is -1/4.
                        numR43 = String.valueOf(matriz_AB_numerator_43 / -res);
                        denR43 = String.valueOf(matriz_AB_denominator_43 / -res);

                        bundle.putString("r43", numR43 + "/" + denR43);

                    } else if ((matriz_AB_numerator_43 < 0) && (matriz_AB_denominator_43 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_43), matriz_AB_denominator_43);
                        b = Math.min(Math.abs(matriz_AB_numerator_43), matriz_AB_denominator_43);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        numR43 = String.valueOf(matriz_AB_numerator_43 / res);
                        denR43 = String.valueOf(matriz_AB_denominator_43 / res);

                        bundle.putString("r43", numR43 + "/" + denR43);

                    } else {

                        // Fallback for cell 43, reached only when its denominator is zero.
                        bundle.putString("r43", numR43 + "/" + denR43);

                    }

                    //  4 4

                    if(rs_44 == Math.round(rs_44)) {
                        // Cell 44's 10 over 8 is 1.25 and not whole.
                        bundle.putString("r44", df.format(rs_44));
                    } else if ((matriz_AB_numerator_44 > 0) && (matriz_AB_denominator_44 > 0)) {
                        // Both positive for 10/8: a = 10 and b = 8.
                        a = Math.max(matriz_AB_numerator_44, matriz_AB_denominator_44);
                        b = Math.min(matriz_AB_numerator_44, matriz_AB_denominator_44);

                        do {
                            // Trace: res = 8, b = 10 % 8 = 2, a = 8; then res = 2, b = 0, so the
                            // divisor is 2.
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // 10/2 = 5 and 8/2 = 4, so r44 is 5/4.
                        numR44 = String.valueOf(matriz_AB_numerator_44 / res);
                        denR44 = String.valueOf(matriz_AB_denominator_44 / res);

                        bundle.putString("r44", numR44 + "/" + denR44);

                    } else if ((matriz_AB_numerator_44 < 0) && (matriz_AB_denominator_44 < 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_44), Math.abs(matriz_AB_denominator_44));
                        b = Math.min(Math.abs(matriz_AB_numerator_44), Math.abs(matriz_AB_denominator_44));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // For -10/-8 this gives 5 and 4, a positive 5/4.
                        numR44 = String.valueOf(matriz_AB_numerator_44 / -res);
                        denR44 = String.valueOf(matriz_AB_denominator_44 / -res);

                        bundle.putString("r44", numR44 + "/" + denR44);

                    } else if ((matriz_AB_numerator_44 > 0) && (matriz_AB_denominator_44 < 0)) {

                        a = Math.max(matriz_AB_numerator_44, Math.abs(matriz_AB_denominator_44));
                        b = Math.min(matriz_AB_numerator_44, Math.abs(matriz_AB_denominator_44));

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // For 10/-8 this gives -5 and 4, so -5/4.
                        numR44 = String.valueOf(matriz_AB_numerator_44 / -res);
                        denR44 = String.valueOf(matriz_AB_denominator_44 / -res);

                        bundle.putString("r44", numR44 + "/" + denR44);

                    } else if ((matriz_AB_numerator_44 < 0) && (matriz_AB_denominator_44 > 0)) {

                        a = Math.max(Math.abs(matriz_AB_numerator_44), matriz_AB_denominator_44);
                        b = Math.min(Math.abs(matriz_AB_numerator_44), matriz_AB_denominator_44);

                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);

                        // For -10/8 this gives -5 and 4, so -5/4.
                        numR44 = String.valueOf(matriz_AB_numerator_44 / res);
                        denR44 = String.valueOf(matriz_AB_denominator_44 / res);

                        bundle.putString("r44", numR44 + "/" + denR44);

                    } else {

                        // Fallback for cell 44, reached only when its denominator is zero.
                        bundle.putString("r44", numR44 + "/" + denR44);

                    }
                    // Reached only after all sixteen keys are written; navigates along the action
                    // with this id and passes the strings for the destination to read by key.
                    navController.navigate(R.id.flecha_4x4Aresultado, bundle);

                } catch(NumberFormatException e) {

                    // Shown for a parse failure in any of the thirty-two entries, including empty
                    // ones. No result is sent, and denFr stays at 1, because the only call in a
                    // decimal branch that can throw runs before the loop.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
