/*
 * Reads two 3x2 matrices A and B typed as text, adds them cell by cell as exact fractions, and
 * opens a result screen with the six sums as strings. onViewCreated ties every input field to an
 * on-screen MyKeyboard view instead of the system keyboard, then sets a click handler on the
 * calculate button. That handler parses each cell into a numerator/denominator pair held in
 * fields, rejects any zero denominator, and adds matching cells over the product of their
 * denominators. Each sum is shown either as a whole number or as a fraction reduced by Euclid's
 * algorithm, with the sign on the numerator. The working values are instance fields that the
 * handler reuses for every cell and on every tap.
 */
package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.DecimalFormat;

/**
 * Fragment for the 3x2 addition form; apart from the two lifecycle overrides, every member is a
 * field the calculate handler uses as scratch space.
 */
public class MatrizAB3x2Fragment extends Fragment {

    /**
     * Numerators of the six A cells, rewritten on each tap by the parsing step before the sums
     * read them.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0;
    /**
     * Denominators of the A cells; an integer entry gives 1, a decimal entry gives at least 2, and
     * only an explicit "n/0" gives the zero that the later check rejects.
     */
    long den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0;
    /**
     * Numerators of the six B cells, filled the same way as the A numerators.
     */
    long num_b11 = 0, num_b12 = 0, num_b21 = 0, num_b22 = 0, num_b31 = 0, num_b32 = 0;
    /**
     * Denominators of the B cells, under the same rules as the A denominators.
     */
    long den_b11 = 0, den_b12 = 0, den_b21 = 0, den_b22 = 0, den_b31 = 0, den_b32 = 0;
    /**
     * Trial denominator for turning a decimal into a fraction; each conversion starts from 1 and
     * puts it back to 1 afterwards, because the field is shared by all twelve cells.
     */
    float denFr = 1;

    /**
     * Euclid state shared by all six reductions: after each loop ends, res holds the greatest
     * common divisor of the two magnitudes.
     */
    long gcdDividend = 0, gcdDivisor = 0, res = 0;
    /**
     * Reduced numerator and denominator text of each result cell; inside the handler they are
     * shadowed by long locals of the same names, so they are written through
     * MatrizAB3x2Fragment.this.
     */
    String numR11, denR11, numR12, denR12, numR21, denR21, numR22, denR22, numR31, denR31, numR32, denR32;

    /**
     * Only inflates the layout; all wiring happens in onViewCreated, once the views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_ab3x2, container, false);

    }

    /**
     * The lint check suppressed here warns about touch listeners that never call performClick; the
     * listeners below only swap the keyboard's input connection and let the touch pass on.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken once from the view and captured by the click handler for the move to the result
        // screen.
        NavController navController = Navigation.findNavController(view);

        // The button that starts the parse, add and format sequence.
        Button calcular = view.findViewById(R.id.bt_calcular);

        // The six A-matrix cells, named by row and column.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);

        // The six B-matrix cells; each pairs with the A cell of the same position.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);

        // Custom keyboard view in this layout; each field's touch listener hands it the
        // InputConnection of the field that was touched.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // A text input class, not a numeric one, so the field accepts the "/" of fractions as well
        // as "." and "-".
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard hidden when the field gains focus, leaving MyKeyboard as
        // the only on-screen keys.
        et_a11.setShowSoftInputOnFocus(false);
        // Every touch on this field, not only the first, gives the keyboard a fresh connection, so
        // the keyboard always holds the connection of the field touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new InputConnection is built from an empty EditorInfo for each touch.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor.
                return false;
            }
        });

        // Same pattern as the first cell: text input type with the system keyboard off.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        // Touching this cell replaces whatever connection the keyboard held with one for this
        // cell.
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // First cell of row two, set up like the others.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wired the same way; removing the showSoftInputOnFocus call would let the system keyboard
        // appear on top of MyKeyboard.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row three of A follows the same touch-to-connect pattern.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Last A cell; after this the B cells repeat the same setup.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B cells need the same wiring, since a cell whose touch listener is missing would never
        // get the keyboard's connection.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Text input class again, so fractions such as "3/4" can be typed here.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The touch listener only updates the keyboard's connection and never consumes the event.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup for the second cell of row two of B.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row three of B, first column.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Last cell; all twelve fields now share one keyboard, whose connection moves from field
        // to field on each touch.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // On each tap, runs the whole calculation: parse twelve cells, check denominators, add,
        // format six results, and navigate. Nothing is kept from an earlier tap except the field
        // values, which are overwritten.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Raw text of each cell, read fresh on every tap.
                String a11, a12, a21, a22, a31, a32,
                        b11, b12, b21, b22, b31, b32;

                // Long.parseLong and Float.parseFloat throw NumberFormatException for empty or
                // malformed text such as "", "1/", "1/2/3" or "."; the catch at the end turns any
                // of them into a single toast.
                try {

                    // Collects the six result strings under the keys "r11" to "r32" as the
                    // navigation arguments.
                    Bundle bundle = new Bundle();
                    // Used only on whole results, where it prints the value with no decimal part,
                    // for example 1.0 as "1" and -3.0 as "-3".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // All twelve texts are read before any parsing, so a bad entry in any cell
                    // stops the whole tap.
                    a11 = et_a11.getText().toString();
                    a12 = et_a12.getText().toString();
                    a21 = et_a21.getText().toString();
                    a22 = et_a22.getText().toString();
                    a31 = et_a31.getText().toString();
                    a32 = et_a32.getText().toString();
                    b11 = et_b11.getText().toString();
                    b12 = et_b12.getText().toString();
                    b21 = et_b21.getText().toString();
                    b22 = et_b22.getText().toString();
                    b31 = et_b31.getText().toString();
                    b32 = et_b32.getText().toString();

                    // Each entry may be a fraction "n/d", a decimal (turned into a fraction) or an integer
                    if (a11.contains("/")) {
                        // Splits at the first slash: "-3/4" gives "-3" and "4", and a leading
                        // minus passes through to parseLong.
                        String num = a11.substring(0, a11.indexOf("/"));
                        String den = a11.substring(a11.indexOf("/") + 1);
                        // Parsing may throw here, before any later cell is touched; the
                        // zero-denominator test waits until every cell is parsed.
                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(den);
                    } else if (a11.contains(".")) {
                        // The decimal text is parsed once as a float, and the search below finds
                        // the smallest whole denominator that makes it whole.
                        float x = Float.parseFloat(a11);
                        // do-while so the first trial is 2: for 0.25 the trials give 0.5, 0.75 and
                        // then 1.0 at 4, so the fraction is 1/4. The second condition stops the
                        // loop once adding 1 no longer changes the float, at 2^24.
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        // Rounding the product as a double returns a long, with no int limit.
                        num_a11 = Math.round((double) (x * denFr));
                        // Math.round on a float yields an int, which is enough because the loop
                        // cannot go past 2^24.
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal cell starts its search from 2 again rather
                        // than from this cell's denominator.
                        denFr = 1;
                    } else {
                        // Whole numbers get denominator 1; an empty cell reaches this line and
                        // throws, which leads to the "enter all values" toast.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    if (a12.contains("/")) {
                        // Text before the first slash is the numerator; "7/2" gives 7 and 2.
                        String num = a12.substring(0, a12.indexOf("/"));
                        String den = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);
                    } else if (a12.contains(".")) {
                        // For "1.5" the search stops at the first trial: 1.5 times 2 is 3.0, so
                        // the cell becomes 3/2.
                        float x = Float.parseFloat(a12);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        // The numerator is the product that the loop found to be whole.
                        num_a12 = Math.round((double) (x * denFr));
                        den_a12 = Math.round(denFr);
                        // The shared denominator goes back to 1 before the next cell.
                        denFr = 1;
                    } else {
                        // Whole-number path; "5" becomes 5/1.
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    if (a21.contains("/")) {
                        // Fraction path for the first cell of row two.
                        String num = a21.substring(0, a21.indexOf("/"));
                        String den = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    } else if (a21.contains(".")) {
                        // For "0.75" the trials 1.5 and 2.25 fail and 3.0 at denominator 4
                        // succeeds, giving 3/4.
                        float x = Float.parseFloat(a21);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (x * denFr));
                        den_a21 = Math.round(denFr);
                        // Without this reset the next decimal would begin at 5 and could miss a
                        // smaller denominator.
                        denFr = 1;
                    } else {
                        // Integers keep denominator 1, so they cross-multiply unchanged in the
                        // sum.
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    if (a22.contains("/")) {
                        // A denominator of "0" parses without error; it is caught after all cells
                        // are read.
                        String num = a22.substring(0, a22.indexOf("/"));
                        String den = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num);
                        den_a22 = Long.parseLong(den);
                    } else if (a22.contains(".")) {
                        // For "-0.5" the first trial gives -1.0, which is whole, so the cell
                        // becomes -1/2 with the sign on the numerator.
                        float x = Float.parseFloat(a22);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (x * denFr));
                        den_a22 = Math.round(denFr);
                        // Reset for the next decimal cell.
                        denFr = 1;
                    } else {
                        // Signed integers such as "-4" become -4/1.
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }

                    if (a31.contains("/")) {
                        // Fraction path for row three of A.
                        String num = a31.substring(0, a31.indexOf("/"));
                        String den = a31.substring(a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(num);
                        den_a31 = Long.parseLong(den);
                    } else if (a31.contains(".")) {
                        // "2.0" contains a dot, so it takes this path: the first trial gives 4.0,
                        // and the cell becomes 4/2, not 2/1; the sum step reduces it later.
                        float x = Float.parseFloat(a31);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (x * denFr));
                        den_a31 = Math.round(denFr);
                        // Back to 1, as after every decimal conversion.
                        denFr = 1;
                    } else {
                        // Integer path for this cell.
                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;
                    }

                    if (a32.contains("/")) {
                        // Fraction path for the last A cell.
                        String num = a32.substring(0, a32.indexOf("/"));
                        String den = a32.substring(a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(num);
                        den_a32 = Long.parseLong(den);
                    } else if (a32.contains(".")) {
                        // For "0.125" the trials run from 2 to 8, where the product is 1.0, so the
                        // cell becomes 1/8.
                        float x = Float.parseFloat(a32);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (x * denFr));
                        den_a32 = Math.round(denFr);
                        // Shared denominator reset.
                        denFr = 1;
                    } else {
                        // Integer path for the last A cell.
                        num_a32 = Long.parseLong(a32);
                        den_a32 = 1;
                    }

                    if (b11.contains("/")) {
                        // B cells are parsed exactly like A cells, into the num_b and den_b
                        // fields.
                        String num = b11.substring(0, b11.indexOf("/"));
                        String den = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    } else if (b11.contains(".")) {
                        // Decimal conversion for B; it uses the same shared denFr, so it relies on
                        // the reset after the previous cell.
                        float x = Float.parseFloat(b11);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (x * denFr));
                        den_b11 = Math.round(denFr);
                        // The reset matters here too, because the next B cell may also be a
                        // decimal.
                        denFr = 1;
                    } else {
                        // Integer path for the first B cell.
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    if (b12.contains("/")) {
                        // Fraction path for b12.
                        String num = b12.substring(0, b12.indexOf("/"));
                        String den = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(den);
                    } else if (b12.contains(".")) {
                        // Decimal path for b12.
                        float x = Float.parseFloat(b12);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (x * denFr));
                        den_b12 = Math.round(denFr);
                        // Reset after b12.
                        denFr = 1;
                    } else {
                        // Integer path for b12.
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }

                    if (b21.contains("/")) {
                        // Fraction path for b21.
                        String num = b21.substring(0, b21.indexOf("/"));
                        String den = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(num);
                        den_b21 = Long.parseLong(den);
                    } else if (b21.contains(".")) {
                        // Decimal path for b21.
                        float x = Float.parseFloat(b21);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (x * denFr));
                        den_b21 = Math.round(denFr);
                        // Reset after b21.
                        denFr = 1;
                    } else {
                        // Integer path for b21.
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    if (b22.contains("/")) {
                        // Fraction path for b22.
                        String num = b22.substring(0, b22.indexOf("/"));
                        String den = b22.substring(b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(num);
                        den_b22 = Long.parseLong(den);
                    } else if (b22.contains(".")) {
                        // Decimal path for b22.
                        float x = Float.parseFloat(b22);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (x * denFr));
                        den_b22 = Math.round(denFr);
                        // Reset after b22.
                        denFr = 1;
                    } else {
                        // Integer path for b22.
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }

                    if (b31.contains("/")) {
                        // Fraction path for b31.
                        String num = b31.substring(0, b31.indexOf("/"));
                        String den = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(num);
                        den_b31 = Long.parseLong(den);
                    } else if (b31.contains(".")) {
                        // Decimal path for b31.
                        float x = Float.parseFloat(b31);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (x * denFr));
                        den_b31 = Math.round(denFr);
                        // Reset after b31.
                        denFr = 1;
                    } else {
                        // Integer path for b31.
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }

                    if (b32.contains("/")) {
                        // Fraction path for the last B cell.
                        String num = b32.substring(0, b32.indexOf("/"));
                        String den = b32.substring(b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(num);
                        den_b32 = Long.parseLong(den);
                    } else if (b32.contains(".")) {
                        // Decimal path for the last B cell.
                        float x = Float.parseFloat(b32);
                        do {
                            denFr++;
                        } while (x * denFr != Math.rint(x * denFr) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (x * denFr));
                        den_b32 = Math.round(denFr);
                        // Final reset, so the next tap also starts with denFr at 1.
                        denFr = 1;
                    } else {
                        // Integer path for the last B cell.
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }

                    // Runs only after every cell has parsed, so a malformed entry is reported
                    // before a zero denominator; only the slash path can put a zero here.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b31 == 0 || den_b32 == 0) {
                        // The message tells the user that a denominator cannot be zero.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves the handler without navigating; the fields keep whatever was
                        // parsed on this tap.
                        return;
                    }

                    // Cross-multiplied sum a/b + c/d = (a*d + c*b)/(b*d); for 1/2 and 1/3 the
                    // numerator is 1*3 + 1*2 = 5.
                    long numR11 = (num_a11 * den_b11) + (num_b11 * den_a11);
                    // The product of the two denominators.
                    long denR11 = den_a11 * den_b11;

                    // For 2/3 and 1/6 the numerator is 2*6 + 1*3 = 15, over 18.
                    long numR12 = (num_a12 * den_b12) + (num_b12 * den_a12);
                    // The sum is not reduced here; reduction happens only when the quotient is not
                    // whole.
                    long denR12 = den_a12 * den_b12;

                    // For -1/-2 and 1/3 the numerator is (-1)(3) + (1)(-2) = -5, over (-2)(3) =
                    // -6.
                    long numR21 = (num_a21 * den_b21) + (num_b21 * den_a21);
                    // Negative input denominators can make this product negative, which is why
                    // four sign cases follow.
                    long denR21 = den_a21 * den_b21;

                    // For -1/2 and 1/-4 the numerator is (-1)(-4) + (1)(2) = 6, over -8.
                    long numR22 = (num_a22 * den_b22) + (num_b22 * den_a22);
                    long denR22 = den_a22 * den_b22;

                    // For -5/6 and 1/3 the numerator is (-5)(3) + (1)(6) = -9, over 18.
                    long numR31 = (num_a31 * den_b31) + (num_b31 * den_a31);
                    long denR31 = den_a31 * den_b31;

                    // For 0.25 and 1, that is 1/4 and 1/1, the numerator is 1*1 + 1*4 = 5, over 4.
                    long numR32 = (num_a32 * den_b32) + (num_b32 * den_a32);
                    long denR32 = den_a32 * den_b32;

                    // These double quotients only decide whether the sum is whole; the shown
                    // fraction still comes from the exact long parts.
                    double r11 = ((double) numR11 / (double) denR11);
                    // For 15/18 this is about 0.833, so the r12 result takes the fraction branch.
                    double r12 = ((double) numR12 / (double) denR12);

                    // For -5/-6 the quotient is about 0.833, not whole.
                    double r21 = ((double) numR21 / (double) denR21);
                    // For 6/-8 the quotient is -0.75.
                    double r22 = ((double) numR22 / (double) denR22);

                    // For -9/18 the quotient is -0.5.
                    double r31 = ((double) numR31 / (double) denR31);
                    // For 5/4 the quotient is 1.25.
                    double r32 = ((double) numR32 / (double) denR32);

                    // Non-integer results are reduced by their greatest common divisor (Euclid)
                    if (r11 == (double) Math.round(r11)) {
                        // A whole quotient skips reduction: for 1/3 plus 2/3 the sum is 9/9, and
                        // the cell shows "1". A zero sum also lands here as "0".
                        bundle.putString("r11", df.format(r11));
                    } else {
                        // A zero numerator always gives a whole quotient, so a non-zero one
                        // reaches here. Both parts positive: for 5/6 the loop below starts from 6
                        // and 5.
                        if (numR11 > 0 && denR11 > 0) {
                            // Euclid needs the larger value as the first dividend.
                            gcdDividend = Math.max(numR11, denR11);
                            gcdDivisor = Math.min(numR11, denR11);
                            // Each pass replaces (dividend, divisor) with (divisor, dividend %
                            // divisor). For 6 and 5: res=5, remainder 1; then res=1, remainder 0.
                            // The gcd is 1, and the result stays "5/6".
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Dividing both parts by the gcd leaves the fraction in lowest terms.
                            MatrizAB3x2Fragment.this.numR11 = String.valueOf(numR11 / res);
                            MatrizAB3x2Fragment.this.denR11 = String.valueOf(denR11 / res);

                        } else if (numR11 < 0 && denR11 < 0) {
                            // Both parts negative: Euclid runs on the magnitudes, because % keeps
                            // the dividend's sign.
                            long a = Math.abs(numR11);
                            long b = Math.abs(denR11);
                            gcdDividend = Math.max(a, b);
                            gcdDivisor = Math.min(a, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Dividing by -res makes both parts positive, so a negative over a
                            // negative shows with no minus signs.
                            MatrizAB3x2Fragment.this.numR11 = String.valueOf(numR11 / (-res));
                            MatrizAB3x2Fragment.this.denR11 = String.valueOf(denR11 / (-res));

                        } else if (numR11 > 0 && denR11 < 0) {
                            // Positive numerator over a negative denominator: only the denominator
                            // needs its magnitude taken.
                            long b = Math.abs(denR11);
                            gcdDividend = Math.max(numR11, b);
                            gcdDivisor = Math.min(numR11, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Dividing by -res moves the minus sign to the numerator; for 1/-6
                            // this gives "-1/6".
                            MatrizAB3x2Fragment.this.numR11 = String.valueOf(numR11 / (-res));
                            MatrizAB3x2Fragment.this.denR11 = String.valueOf(denR11 / (-res));
                        } else if (numR11 < 0 && denR11 > 0) {
                            // Negative numerator over a positive denominator: the sign is already
                            // on the numerator, so plain division by res keeps it there.
                            long a = Math.abs(numR11);
                            gcdDividend = Math.max(a, denR11);
                            gcdDivisor = Math.min(a, denR11);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // For -1/6 the gcd is 1, and the result is "-1/6".
                            MatrizAB3x2Fragment.this.numR11 = String.valueOf(numR11 / res);
                            MatrizAB3x2Fragment.this.denR11 = String.valueOf(denR11 / res);
                        }
                        // Written as "numerator/denominator" from the reduced field strings.
                        bundle.putString("r11", MatrizAB3x2Fragment.this.numR11 + "/" + MatrizAB3x2Fragment.this.denR11);
                    }

                    if (r12 == (double) Math.round(r12)) {
                        // Whole r12 results, for example 1/2 + 1/2 = 4/4, show as "1".
                        bundle.putString("r12", df.format(r12));
                    } else {
                        // For 15/18 the positive case runs Euclid on 18 and 15.
                        if (numR12 > 0 && denR12 > 0) {
                            gcdDividend = Math.max(numR12, denR12);
                            gcdDivisor = Math.min(numR12, denR12);
                            // 18 % 15 = 3, then 15 % 3 = 0, so res ends at 3.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // 15/3 and 18/3 give "5/6".
                            MatrizAB3x2Fragment.this.numR12 = String.valueOf(numR12 / res);
                            MatrizAB3x2Fragment.this.denR12 = String.valueOf(denR12 / res);

                        } else if (numR12 < 0 && denR12 < 0) {
                            // Magnitudes are taken first, since the Euclid loop expects
                            // non-negative values.
                            long a = Math.abs(numR12);
                            long b = Math.abs(denR12);
                            gcdDividend = Math.max(a, b);
                            gcdDivisor = Math.min(a, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Negating the divisor flips both signs to positive.
                            MatrizAB3x2Fragment.this.numR12 = String.valueOf(numR12 / (-res));
                            MatrizAB3x2Fragment.this.denR12 = String.valueOf(denR12 / (-res));

                        } else if (numR12 > 0 && denR12 < 0) {
                            // Denominator made positive for the gcd search.
                            long b = Math.abs(denR12);
                            gcdDividend = Math.max(numR12, b);
                            gcdDivisor = Math.min(numR12, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // The numerator turns negative and the denominator positive.
                            MatrizAB3x2Fragment.this.numR12 = String.valueOf(numR12 / (-res));
                            MatrizAB3x2Fragment.this.denR12 = String.valueOf(denR12 / (-res));
                        } else if (numR12 < 0 && denR12 > 0) {
                            // Numerator magnitude taken for the gcd search.
                            long a = Math.abs(numR12);
                            gcdDividend = Math.max(a, denR12);
                            gcdDivisor = Math.min(a, denR12);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Signs stay as they are: minus on the numerator.
                            MatrizAB3x2Fragment.this.numR12 = String.valueOf(numR12 / res);
                            MatrizAB3x2Fragment.this.denR12 = String.valueOf(denR12 / res);
                        }
                        // The r12 argument is the reduced fraction text.
                        bundle.putString("r12", MatrizAB3x2Fragment.this.numR12 + "/" + MatrizAB3x2Fragment.this.denR12);
                    }

                    if (r21 == (double) Math.round(r21)) {
                        // Whole r21 sums are formatted without a fraction.
                        bundle.putString("r21", df.format(r21));
                    } else {
                        // Positive sum, positive denominator.
                        if (numR21 > 0 && denR21 > 0) {
                            gcdDividend = Math.max(numR21, denR21);
                            gcdDivisor = Math.min(numR21, denR21);
                            // Same Euclid loop, using the shared gcd fields.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Reduced numerator for r21.
                            MatrizAB3x2Fragment.this.numR21 = String.valueOf(numR21 / res);
                            MatrizAB3x2Fragment.this.denR21 = String.valueOf(denR21 / res);

                        } else if (numR21 < 0 && denR21 < 0) {
                            // Both parts negative; for -5/-6 the magnitudes are 5 and 6.
                            long a = Math.abs(numR21);
                            long b = Math.abs(denR21);
                            gcdDividend = Math.max(a, b);
                            gcdDivisor = Math.min(a, b);
                            // For 6 and 5 the loop ends with res = 1.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // -5 / -1 = 5 and -6 / -1 = 6, so r21 shows "5/6".
                            MatrizAB3x2Fragment.this.numR21 = String.valueOf(numR21 / (-res));
                            MatrizAB3x2Fragment.this.denR21 = String.valueOf(denR21 / (-res));

                        } else if (numR21 > 0 && denR21 < 0) {
                            // Negative denominator only.
                            long b = Math.abs(denR21);
                            gcdDividend = Math.max(numR21, b);
                            gcdDivisor = Math.min(numR21, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Sign moved to the numerator.
                            MatrizAB3x2Fragment.this.numR21 = String.valueOf(numR21 / (-res));
                            MatrizAB3x2Fragment.this.denR21 = String.valueOf(denR21 / (-res));

                        } else if (numR21 < 0 && denR21 > 0) {
                            // Negative numerator only.
                            long a = Math.abs(numR21);
                            gcdDividend = Math.max(a, denR21);
                            gcdDivisor = Math.min(a, denR21);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Reduced, with the sign kept on the numerator.
                            MatrizAB3x2Fragment.this.numR21 = String.valueOf(numR21 / res);
                            MatrizAB3x2Fragment.this.denR21 = String.valueOf(denR21 / res);
                        }
                        // Stored under "r21".
                        bundle.putString("r21", MatrizAB3x2Fragment.this.numR21 + "/" + MatrizAB3x2Fragment.this.denR21);
                    }

                    if (r22 == (double) Math.round(r22)) {
                        // Whole r22 sums use the decimal format.
                        bundle.putString("r22", df.format(r22));
                    } else {
                        // Positive case for r22.
                        if (numR22 > 0 && denR22 > 0) {
                            gcdDividend = Math.max(numR22, denR22);
                            gcdDivisor = Math.min(numR22, denR22);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Reduced r22 parts.
                            MatrizAB3x2Fragment.this.numR22 = String.valueOf(numR22 / res);
                            MatrizAB3x2Fragment.this.denR22 = String.valueOf(denR22 / res);

                        } else if (numR22 < 0 && denR22 < 0) {
                            // Both-negative case for r22.
                            long a = Math.abs(numR22);
                            long b = Math.abs(denR22);
                            gcdDividend = Math.max(a, b);
                            gcdDivisor = Math.min(a, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Both signs removed.
                            MatrizAB3x2Fragment.this.numR22 = String.valueOf(numR22 / (-res));
                            MatrizAB3x2Fragment.this.denR22 = String.valueOf(denR22 / (-res));

                        } else if (numR22 > 0 && denR22 < 0) {
                            // For 6/-8 the magnitudes are 6 and 8.
                            long b = Math.abs(denR22);
                            gcdDividend = Math.max(numR22, b);
                            gcdDivisor = Math.min(numR22, b);
                            // 8 % 6 = 2, then 6 % 2 = 0, so res ends at 2.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // 6 / -2 = -3 and -8 / -2 = 4, so r22 shows "-3/4".
                            MatrizAB3x2Fragment.this.numR22 = String.valueOf(numR22 / (-res));
                            MatrizAB3x2Fragment.this.denR22 = String.valueOf(denR22 / (-res));
                        } else if (numR22 < 0 && denR22 > 0) {
                            // Negative numerator, positive denominator.
                            long a = Math.abs(numR22);
                            gcdDividend = Math.max(a, denR22);
                            gcdDivisor = Math.min(a, denR22);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Division by the plain gcd keeps the numerator negative.
                            MatrizAB3x2Fragment.this.numR22 = String.valueOf(numR22 / res);
                            MatrizAB3x2Fragment.this.denR22 = String.valueOf(denR22 / res);
                        }
                        // Stored under "r22".
                        bundle.putString("r22", MatrizAB3x2Fragment.this.numR22 + "/" + MatrizAB3x2Fragment.this.denR22);
                    }

                    if (r31 == (double) Math.round(r31)) {
                        // Whole r31 sums use the decimal format.
                        bundle.putString("r31", df.format(r31));
                    } else {
                        // Positive case for r31.
                        if (numR31 > 0 && denR31 > 0) {
                            gcdDividend = Math.max(numR31, denR31);
                            gcdDivisor = Math.min(numR31, denR31);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Reduced r31 parts.
                            MatrizAB3x2Fragment.this.numR31 = String.valueOf(numR31 / res);
                            MatrizAB3x2Fragment.this.denR31 = String.valueOf(denR31 / res);

                        } else if (numR31 < 0 && denR31 < 0) {
                            // Both-negative case for r31.
                            long a = Math.abs(numR31);
                            long b = Math.abs(denR31);
                            gcdDividend = Math.max(a, b);
                            gcdDivisor = Math.min(a, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Both parts become positive.
                            MatrizAB3x2Fragment.this.numR31 = String.valueOf(numR31 / (-res));
                            MatrizAB3x2Fragment.this.denR31 = String.valueOf(denR31 / (-res));

                        } else if (numR31 > 0 && denR31 < 0) {
                            // Negative-denominator case for r31.
                            long b = Math.abs(denR31);
                            gcdDividend = Math.max(numR31, b);
                            gcdDivisor = Math.min(numR31, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Sign moves to the numerator.
                            MatrizAB3x2Fragment.this.numR31 = String.valueOf(numR31 / (-res));
                            MatrizAB3x2Fragment.this.denR31 = String.valueOf(denR31 / (-res));
                        } else if (numR31 < 0 && denR31 > 0) {
                            // For -9/18 the magnitudes are 9 and 18.
                            long a = Math.abs(numR31);
                            gcdDividend = Math.max(a, denR31);
                            gcdDivisor = Math.min(a, denR31);
                            // 18 % 9 = 0 on the first pass, so res is 9.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // -9/9 = -1 and 18/9 = 2, so r31 shows "-1/2".
                            MatrizAB3x2Fragment.this.numR31 = String.valueOf(numR31 / res);
                            MatrizAB3x2Fragment.this.denR31 = String.valueOf(denR31 / res);
                        }
                        // Stored under "r31".
                        bundle.putString("r31", MatrizAB3x2Fragment.this.numR31 + "/" + MatrizAB3x2Fragment.this.denR31);
                    }

                    if (r32 == (double) Math.round(r32)) {
                        // Whole r32 sums use the decimal format.
                        bundle.putString("r32", df.format(r32));
                    } else {
                        // For 5/4 the positive case runs on 5 and 4.
                        if (numR32 > 0 && denR32 > 0) {
                            gcdDividend = Math.max(numR32, denR32);
                            gcdDivisor = Math.min(numR32, denR32);
                            // 5 % 4 = 1, then 4 % 1 = 0, so res is 1.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // The fraction stays "5/4"; the handler never turns it into a mixed
                            // number.
                            MatrizAB3x2Fragment.this.numR32 = String.valueOf(numR32 / res);
                            MatrizAB3x2Fragment.this.denR32 = String.valueOf(denR32 / res);

                        } else if (numR32 < 0 && denR32 < 0) {
                            // Both-negative case for r32.
                            long a = Math.abs(numR32);
                            long b = Math.abs(denR32);
                            gcdDividend = Math.max(a, b);
                            gcdDivisor = Math.min(a, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Both signs removed.
                            MatrizAB3x2Fragment.this.numR32 = String.valueOf(numR32 / (-res));
                            MatrizAB3x2Fragment.this.denR32 = String.valueOf(denR32 / (-res));

                        } else if (numR32 > 0 && denR32 < 0) {
                            // Negative-denominator case for r32.
                            long b = Math.abs(denR32);
                            gcdDividend = Math.max(numR32, b);
                            gcdDivisor = Math.min(numR32, b);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Sign moved to the numerator.
                            MatrizAB3x2Fragment.this.numR32 = String.valueOf(numR32 / (-res));
                            MatrizAB3x2Fragment.this.denR32 = String.valueOf(denR32 / (-res));
                        } else if (numR32 < 0 && denR32 > 0) {
                            // Negative-numerator case for r32.
                            long a = Math.abs(numR32);
                            gcdDividend = Math.max(a, denR32);
                            gcdDivisor = Math.min(a, denR32);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Sign kept on the numerator.
                            MatrizAB3x2Fragment.this.numR32 = String.valueOf(numR32 / res);
                            MatrizAB3x2Fragment.this.denR32 = String.valueOf(denR32 / res);
                        }

                        // Last result stored; the bundle now holds all six keys.
                        bundle.putString("r32", MatrizAB3x2Fragment.this.numR32 + "/" + MatrizAB3x2Fragment.this.denR32);
                    }

                    // Navigation happens only when all twelve cells parsed and no denominator was
                    // zero; the six strings travel as the action's arguments.
                    navController.navigate(R.id.flecha_3x2Aresultado, bundle);

                } catch (NumberFormatException e) {
                    // Reached for any parse failure in any cell; the message asks the user to
                    // enter all the values, and no navigation takes place.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
