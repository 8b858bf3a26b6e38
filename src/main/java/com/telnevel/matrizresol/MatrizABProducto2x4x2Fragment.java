/*
 * Multiplies a 2×4 matrix A by a 4×2 matrix B whose entries are typed as integers, decimals or n/d
 * fractions, and sends the four entries of the 2×2 product to a result screen, each as a whole
 * number or a reduced fraction string. onViewCreated connects the sixteen input fields to an
 * on-screen keyboard view in place of the system keyboard, and installs a button listener that
 * does all the work on click. That listener parses every field into a numerator/denominator pair
 * held in the long fields, rejects zero denominators, and builds each product entry over the
 * product of its eight denominators with exact BigInteger arithmetic. It then reduces and formats
 * each entry before navigating. The fields denFr, gcdLarger, gcdRemainder and res are scratch
 * state reused by every entry, so each parse or reduction must finish before the next one starts.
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

import java.math.BigInteger;
import java.text.DecimalFormat;

public class MatrizABProducto2x4x2Fragment extends Fragment {

    /**
     * Reduced result strings for the four product entries: numR holds the numerator text and denR
     * the denominator text. They are filled only when an entry is not whole, and each click
     * overwrites them.
     */
    String denR11;
    String denR12;
    String denR21;
    String denR22;
    String numR11;
    String numR12;
    String numR21;
    String numR22;

    /**
     * Numerators of the eight entries of A, indexed row then column. Each pairs with the den_a
     * field of the same suffix, so after parsing an entry's value is num/den.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a14 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_a24 = 0;

    /**
     * Denominators of A. Parsing leaves 1 for integer input, the searched denominator for decimals
     * and the typed value for fractions. A typed value may be zero or negative until the zero
     * check runs.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a14 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_a24 = 0;

    /**
     * Numerators of the eight entries of B, a 4×2 matrix, so the first digit runs from 1 to 4 and
     * the second from 1 to 2.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long num_b41 = 0;
    long num_b42 = 0;

    /**
     * Denominators of B, paired with num_b by suffix and filled under the same parsing rules as
     * den_a.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    long den_b41 = 0;
    long den_b42 = 0;

    /**
     * Trial denominator for decimal input. Each decimal search begins by incrementing it, so it
     * must be back at 1 before the next field is parsed. Every decimal branch resets it after use;
     * otherwise the next search would begin where the last one stopped and could skip smaller
     * denominators.
     */
    float denFr = 1;
    /**
     * Working state of the Euclid loop that reduces fraction results: gcdLarger and gcdRemainder
     * are the running pair, and res ends up holding the gcd. All four entries share them, and
     * their values are only meaningful right after a loop finishes.
     */
    long gcdLarger = 0;
    long gcdRemainder = 0;
    long res = 0;

    public MatrizABProducto2x4x2Fragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout. All view lookups and listeners are set up in onViewCreated, once
     * the view hierarchy exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x4x2, container, false);
    }

    /**
     * Looks up the sixteen entry fields and the keyboard view, routes each field's input to that
     * keyboard, and attaches the whole calculation to the button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved once from the inflated view. The click listener captures it to move to the
        // result destination with the computed bundle.
        NavController controller = Navigation.findNavController(view);
        Button calcular = view.findViewById(R.id.bt_calcular);
        // A's fields are named et_a<row><col> for a 2×4 grid and B's fields et_b<row><col> for a
        // 4×2 grid. The ids must match the layout, or findViewById returns null and the setup
        // calls below fail.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b41 = view.findViewById(R.id.et_b41);
        EditText et_b42 = view.findViewById(R.id.et_b42);


        // Custom keyboard view from the layout. It has no target field until one is touched and
        // hands it an InputConnection.
        MyKeyboard teclado = view.findViewById(R.id.teclado);

        // A raw text input type lets the field hold any characters, including the '/' and '.' the
        // parser looks for. setShowSoftInputOnFocus(false) keeps the system keyboard from opening
        // when the field gains focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch opens a new InputConnection on this field and gives it to the shared
        // keyboard, so keys typed afterwards go to the field touched last. Returning false leaves
        // the event unconsumed, so the field still takes focus and places the cursor as usual.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });
        // Same wiring as et_a11. Each of the sixteen blocks names its own field inside the
        // listener; a copied block that keeps the old field name would send keyboard input to the
        // wrong cell.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a14.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a24.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // The B fields repeat the same wiring. Because the keyboard is shared, only one field
        // receives its input at a time.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b41.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b42.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // Runs the whole computation on each click: parse all sixteen fields, validate
        // denominators, compute and reduce the four entries, format them, then navigate. An early
        // return or a caught exception shows a Toast and leaves the screen where it is, so no
        // partial result is ever sent.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Collects the four formatted entries under the keys r11, r12, r21 and r22 for
                    // the result destination.
                    Bundle bundle = new Bundle();
                    // The pattern '#.#' prints integer-valued doubles without a trailing '.0',
                    // e.g. 3.0 becomes "3" and -2.0 becomes "-2". It is only applied to entries
                    // already known to be whole.
                    DecimalFormat dcf = new DecimalFormat("#.#");
                    // Every field's text is read before any parsing. An empty field reaches
                    // Long.parseLong as an empty string and throws NumberFormatException, which
                    // the outer catch turns into the "enter all values" message.
                    String a11 = et_a11.getText().toString(), a12 = et_a12.getText().toString(), a13 = et_a13.getText().toString(), a14 = et_a14.getText().toString();
                    String a21 = et_a21.getText().toString(), a22 = et_a22.getText().toString(), a23 = et_a23.getText().toString(), a24 = et_a24.getText().toString();
                    String b11 = et_b11.getText().toString(), b12 = et_b12.getText().toString(), b21 = et_b21.getText().toString(), b22 = et_b22.getText().toString(), b31 = et_b31.getText().toString();
                    String b32 = et_b32.getText().toString(), b41 = et_b41.getText().toString(), b42 = et_b42.getText().toString();


                    // Double approximations of the four product entries, used only to decide
                    // whether each one is a whole number.
                    double ele11, ele12, ele21, ele22;

                    // Each entry is a fraction "n/d", a decimal (turned into a fraction by
                    // raising the denominator until the product is whole) or an integer.
                    if (a11.contains("/")) {
                        // Splits at the first '/'. For "3/4", numPart is "3" and denPart is "4".
                        // For "3/4/5", denPart is "4/5", which parseLong rejects, and "3/" leaves
                        // an empty denPart that is rejected the same way.
                        String numPart = a11.substring(0, a11.indexOf("/"));
                        String denPart = a11.substring(a11.indexOf("/") + 1);
                        // A leading minus sign may sit on either part, so "1/-2" stores a negative
                        // denominator; the sign cases in the formatting step deal with that.
                        // Spaces around the slash make parseLong throw.
                        num_a11 = Long.parseLong(numPart);
                        den_a11 = Long.parseLong(denPart);

                    } else if (a11.contains(".")) {

                        // The '/' test runs first, so this branch only sees text that has a '.'
                        // and no '/'. Float.parseFloat throws NumberFormatException for text such
                        // as a lone '.'.
                        float a11Fl = Float.parseFloat(a11);

                        // Searches upward from 2 for the first denominator that makes the product
                        // whole in float arithmetic. It stops early once float can no longer
                        // represent denFr + 1. For "0.25": 2 gives 0.5, 3 gives 0.75 and 4 gives
                        // 1.0, so the entry becomes 1/4. Because the search starts at 2, "2.0"
                        // becomes 4/2, which the later gcd reduction removes.
                        do {
                            denFr++;
                        } while (a11Fl * denFr != Math.rint(a11Fl * denFr) && denFr + 1 != denFr);
                        // The numerator is the rounded product, so even a search that stopped
                        // without an exact match yields an integer pair. Casting to double before
                        // rounding selects the Math.round overload that returns long rather than
                        // int.
                        num_a11 = Math.round((double) (a11Fl * denFr));
                        den_a11 = Math.round(denFr);
                        // Without this reset, the next decimal field's search would start past the
                        // denominators already tried.
                        denFr = 1;
                    } else {
                        // Plain integers get denominator 1. Any text that is not a valid long,
                        // including an empty field or a value outside long range, throws
                        // NumberFormatException.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // Every remaining field goes through the same three-way parse as a11,
                    // differing only in which pair it fills. A change to the parsing rules has to
                    // be made in all sixteen copies.
                    if (a12.contains("/")) {
                        String numPart = a12.substring(0, a12.indexOf("/"));
                        String denPart = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numPart);
                        den_a12 = Long.parseLong(denPart);
                    } else if (a12.contains(".")) {

                        float a12Fl = Float.parseFloat(a12);

                        do {
                            denFr++;
                        } while (a12Fl * denFr != Math.rint(a12Fl * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (a12Fl * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    if (a13.contains("/")) {
                        String numPart = a13.substring(0, a13.indexOf("/"));
                        String denPart = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numPart);
                        den_a13 = Long.parseLong(denPart);
                    } else if (a13.contains(".")) {

                        float a13Fl = Float.parseFloat(a13);

                        do {
                            denFr++;
                        } while (a13Fl * denFr != Math.rint(a13Fl * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (a13Fl * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }

                    if (a14.contains("/")) {
                        String numPart = a14.substring(0, a14.indexOf("/"));
                        String denPart = a14.substring(a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(numPart);
                        den_a14 = Long.parseLong(denPart);
                    } else if (a14.contains(".")) {

                        float a14Fl = Float.parseFloat(a14);

                        do {
                            denFr++;
                        } while (a14Fl * denFr != Math.rint(a14Fl * denFr) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (a14Fl * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;
                    }

                    if (a21.contains("/")) {
                        String numPart = a21.substring(0, a21.indexOf("/"));
                        String denPart = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numPart);
                        den_a21 = Long.parseLong(denPart);
                    } else if (a21.contains(".")) {

                        float a21Fl = Float.parseFloat(a21);

                        do {
                            denFr++;
                        } while (a21Fl * denFr != Math.rint(a21Fl * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (a21Fl * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    if (a22.contains("/")) {
                        String numPart = a22.substring(0, a22.indexOf("/"));
                        String denPart = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numPart);
                        den_a22 = Long.parseLong(denPart);
                    } else if (a22.contains(".")) {

                        float a22Fl = Float.parseFloat(a22);

                        do {
                            denFr++;
                        } while (a22Fl * denFr != Math.rint(a22Fl * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (a22Fl * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }

                    if (a23.contains("/")) {
                        String numPart = a23.substring(0, a23.indexOf("/"));
                        String denPart = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numPart);
                        den_a23 = Long.parseLong(denPart);
                    } else if (a23.contains(".")) {

                        float a23Fl = Float.parseFloat(a23);

                        do {
                            denFr++;
                        } while (a23Fl * denFr != Math.rint(a23Fl * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (a23Fl * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(a23);
                        den_a23 = 1;
                    }

                    if (a24.contains("/")) {
                        String numPart = a24.substring(0, a24.indexOf("/"));
                        String denPart = a24.substring(a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(numPart);
                        den_a24 = Long.parseLong(denPart);
                    } else if (a24.contains(".")) {

                        float a24Fl = Float.parseFloat(a24);

                        do {
                            denFr++;
                        } while (a24Fl * denFr != Math.rint(a24Fl * denFr) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (a24Fl * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a24 = Long.parseLong(a24);
                        den_a24 = 1;
                    }

                    // B's entries are parsed exactly like A's, into the num_b and den_b fields.
                    if (b11.contains("/")) {
                        String numPart = b11.substring(0, b11.indexOf("/"));
                        String denPart = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numPart);
                        den_b11 = Long.parseLong(denPart);
                    } else if (b11.contains(".")) {

                        float b11Fl = Float.parseFloat(b11);

                        do {
                            denFr++;
                        } while (b11Fl * denFr != Math.rint(b11Fl * denFr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (b11Fl * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    if (b12.contains("/")) {
                        String numPart = b12.substring(0, b12.indexOf("/"));
                        String denPart = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(numPart);
                        den_b12 = Long.parseLong(denPart);
                    } else if (b12.contains(".")) {

                        float b12Fl = Float.parseFloat(b12);

                        do {
                            denFr++;
                        } while (b12Fl * denFr != Math.rint(b12Fl * denFr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (b12Fl * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }

                    if (b21.contains("/")) {
                        String numPart = b21.substring(0, b21.indexOf("/"));
                        String denPart = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numPart);
                        den_b21 = Long.parseLong(denPart);
                    } else if (b21.contains(".")) {

                        float b21Fl = Float.parseFloat(b21);

                        do {
                            denFr++;
                        } while (b21Fl * denFr != Math.rint(b21Fl * denFr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (b21Fl * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    if (b22.contains("/")) {
                        String numPart = b22.substring(0, b22.indexOf("/"));
                        String denPart = b22.substring(b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(numPart);
                        den_b22 = Long.parseLong(denPart);
                    } else if (b22.contains(".")) {

                        float b22Fl = Float.parseFloat(b22);

                        do {
                            denFr++;
                        } while (b22Fl * denFr != Math.rint(b22Fl * denFr) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (b22Fl * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }

                    if (b31.contains("/")) {
                        String numPart = b31.substring(0, b31.indexOf("/"));
                        String denPart = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(numPart);
                        den_b31 = Long.parseLong(denPart);
                    } else if (b31.contains(".")) {

                        float b31Fl = Float.parseFloat(b31);

                        do {
                            denFr++;
                        } while (b31Fl * denFr != Math.rint(b31Fl * denFr) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (b31Fl * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }

                    if (b32.contains("/")) {
                        String numPart = b32.substring(0, b32.indexOf("/"));
                        String denPart = b32.substring(b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(numPart);
                        den_b32 = Long.parseLong(denPart);
                    } else if (b32.contains(".")) {

                        float b32Fl = Float.parseFloat(b32);

                        do {
                            denFr++;
                        } while (b32Fl * denFr != Math.rint(b32Fl * denFr) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (b32Fl * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }

                    if (b41.contains("/")) {
                        String numPart = b41.substring(0, b41.indexOf("/"));
                        String denPart = b41.substring(b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(numPart);
                        den_b41 = Long.parseLong(denPart);
                    } else if (b41.contains(".")) {

                        float b41Fl = Float.parseFloat(b41);

                        do {
                            denFr++;
                        } while (b41Fl * denFr != Math.rint(b41Fl * denFr) && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (b41Fl * denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;
                    }

                    if (b42.contains("/")) {
                        String numPart = b42.substring(0, b42.indexOf("/"));
                        String denPart = b42.substring(b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(numPart);
                        den_b42 = Long.parseLong(denPart);
                    } else if (b42.contains(".")) {

                        float b42Fl = Float.parseFloat(b42);

                        do {
                            denFr++;
                        } while (b42Fl * denFr != Math.rint(b42Fl * denFr) && denFr + 1 != denFr);
                        num_b42 = Math.round((double) (b42Fl * denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b42 = Long.parseLong(b42);
                        den_b42 = 1;
                    }

                    // All sixteen fields are parsed before this check, so a parse error is
                    // reported ahead of a zero denominator. Rejecting zero here keeps every
                    // denominator product nonzero, which the gcd reduction and the double
                    // divisions rely on. A decimal cannot produce zero, since its search starts at
                    // 2; only a typed "n/0" can.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b41 == 0 || den_b42 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Nothing is navigated, and the next click reparses everything from the
                        // text, so the values left in the fields do no harm.
                        return;
                    }

                    // Entry (1,1) is row 1 of A times column 1 of B: a11·b11 + a12·b21 + a13·b31 +
                    // a14·b41. With all eight denominators multiplied together as the common
                    // denominator, term k's numerator is num_a1k·num_bk1 times the six
                    // denominators of the other three terms. Example: row [1/2, 1, 0, 0] with
                    // column [1, 1/3, 0, 0] gives denominator 2·3 = 6 and terms 1·1·3 = 3 and
                    // 1·1·2 = 2, so 5/6.
                    BigInteger resFactor11_1 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // Second term: num_a12·num_b21 times the denominators of the first, third and
                    // fourth products. The argument order of producto does not matter, only which
                    // eight values are passed.
                    BigInteger resFactor11_2 = producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41);

                    // All four terms must share the same eight denominators as denFactor11 or the
                    // sum is wrong. Each term multiplies eight longs exactly in BigInteger, and
                    // the sum is reduced by the gcd with the denominator.
                    BigInteger resFactor11Big = resFactor11_1.add(resFactor11_2).add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41)).add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));

                    // This is the product of every denominator that appears in the sum for entry
                    // 11.
                    BigInteger denFactor11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative, so dividing by it keeps the signs of
                    // numerator and denominator. max(ONE) keeps the divisor at least one, since
                    // gcd is zero only when both values are zero. For 5/6 the gcd is 1; for 6/12
                    // it is 6, giving 1/2.
                    BigInteger g_resFactor11 = resFactor11Big.gcd(denFactor11Big).max(BigInteger.ONE);
                    // The BigInteger sum itself cannot overflow, but aLong throws
                    // ArithmeticException when a reduced value does not fit in a long. The outer
                    // catch reports that case.
                    long resFactor11 = aLong(resFactor11Big.divide(g_resFactor11));
                    long denFactor11 = aLong(denFactor11Big.divide(g_resFactor11));

                    // Entry (1,2): row 1 of A with column 2 of B. The B indices become b12, b22,
                    // b32 and b42, while the A indices stay as in entry (1,1).
                    BigInteger resFactor12Big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42).add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42)).add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42)).add(producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));
                    // Must list exactly the eight denominators used across the four terms above;
                    // otherwise numerator and denominator are built over different bases.
                    BigInteger denFactor12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    BigInteger g_resFactor12 = resFactor12Big.gcd(denFactor12Big).max(BigInteger.ONE);
                    long resFactor12 = aLong(resFactor12Big.divide(g_resFactor12));
                    long denFactor12 = aLong(denFactor12Big.divide(g_resFactor12));


                    // Entry (2,1): row 2 of A (a21 to a24) with column 1 of B. It has the same
                    // structure as entry (1,1) with the A row digit changed.
                    BigInteger resFactor21Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41).add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41)).add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41)).add(producto(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31));
                    BigInteger denFactor21Big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    BigInteger g_resFactor21 = resFactor21Big.gcd(denFactor21Big).max(BigInteger.ONE);
                    // Each entry is converted separately, so an overflow in any one of the four
                    // aborts the whole calculation before the bundle is sent.
                    long resFactor21 = aLong(resFactor21Big.divide(g_resFactor21));
                    long denFactor21 = aLong(denFactor21Big.divide(g_resFactor21));

                    // Entry (2,2): row 2 of A with column 2 of B. Its denominator product below
                    // pairs the same values as its four terms.
                    BigInteger resFactor22Big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42).add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32, den_a24, den_b42)).add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22, den_a24, den_b42)).add(producto(num_a24, num_b42, den_a21, den_b12, den_a22, den_b22, den_a23, den_b32));
                    BigInteger denFactor22Big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                    BigInteger g_resFactor22 = resFactor22Big.gcd(denFactor22Big).max(BigInteger.ONE);
                    long resFactor22 = aLong(resFactor22Big.divide(g_resFactor22));
                    long denFactor22 = aLong(denFactor22Big.divide(g_resFactor22));


                    // The double division only tests for a whole value; a non-whole entry is
                    // formatted from the exact long pair instead. The earlier zero check
                    // guarantees these divisors are nonzero.
                    ele11 = (double) resFactor11 / denFactor11;
                    ele12 = (double) resFactor12 / denFactor12;
                    ele21 = (double) resFactor21 / denFactor21;
                    ele22 = (double) resFactor22 / denFactor22;

                    // Non-integer results are reduced with Euclid's algorithm; res ends as the gcd.
                    if (ele11 == Math.round(ele11)) {
                        // A zero numerator makes the quotient zero, so it always takes this
                        // branch, and the fraction branch always sees a nonzero numerator.
                        bundle.putString("r11", dcf.format(ele11));
                    } else {
                        // Exactly one of the four sign cases runs, because the numerator is
                        // nonzero here and the denominator was checked nonzero. Each case runs
                        // Euclid on absolute values, then divides by res or -res so the
                        // denominator text ends positive and any minus sign sits on the numerator.
                        if (resFactor11 > 0 && denFactor11 > 0) {
                            gcdLarger = Math.max(resFactor11, denFactor11);
                            gcdRemainder = Math.min(resFactor11, denFactor11);

                            // res takes the current remainder before the modulo replaces it, so
                            // when the remainder reaches zero, res holds the gcd. For 4 and 6: res
                            // = 4 and the remainder is 6 % 4 = 2; then res = 2 and the remainder
                            // is 4 % 2 = 0, giving 2. The smaller value is nonzero here, so the
                            // first modulo never divides by zero.
                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR11 = String.valueOf(resFactor11 / res);
                            denR11 = String.valueOf(denFactor11 / res);
                        } else if (resFactor11 < 0 && denFactor11 < 0) {
                            long absRes11 = Math.abs(resFactor11);
                            long absDen11 = Math.abs(denFactor11);
                            gcdLarger = Math.max(absRes11, absDen11);
                            gcdRemainder = Math.min(absRes11, absDen11);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR11 = String.valueOf(resFactor11 / -res);
                            denR11 = String.valueOf(denFactor11 / -res);
                        } else if (resFactor11 > 0 && denFactor11 < 0) {
                            long absDen11 = Math.abs(denFactor11);
                            gcdLarger = Math.max(resFactor11, absDen11);
                            gcdRemainder = Math.min(resFactor11, absDen11);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR11 = String.valueOf(resFactor11 / -res);
                            denR11 = String.valueOf(denFactor11 / -res);

                        } else if (resFactor11 < 0 && denFactor11 > 0) {
                            long absRes11 = Math.abs(resFactor11);
                            gcdLarger = Math.max(absRes11, denFactor11);
                            gcdRemainder = Math.min(absRes11, denFactor11);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR11 = String.valueOf(resFactor11 / res);
                            denR11 = String.valueOf(denFactor11 / res);
                        }
                        // The result screen receives the reduced pair as a single "num/den"
                        // string.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }


                    // Entry (1,2) is formatted by the same whole-or-fraction rules as entry (1,1),
                    // reusing the shared gcd fields.
                    if (ele12 == Math.round(ele12)) {
                        bundle.putString("r12", dcf.format(ele12));
                    } else {
                        if (resFactor12 > 0 && denFactor12 > 0) {
                            gcdLarger = Math.max(resFactor12, denFactor12);
                            gcdRemainder = Math.min(resFactor12, denFactor12);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR12 = String.valueOf(resFactor12 / res);
                            denR12 = String.valueOf(denFactor12 / res);
                        } else if (resFactor12 < 0 && denFactor12 < 0) {
                            long absRes12 = Math.abs(resFactor12);
                            long absDen12 = Math.abs(denFactor12);
                            gcdLarger = Math.max(absRes12, absDen12);
                            gcdRemainder = Math.min(absRes12, absDen12);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR12 = String.valueOf(resFactor12 / -res);
                            denR12 = String.valueOf(denFactor12 / -res);
                        } else if (resFactor12 > 0 && denFactor12 < 0) {
                            long absDen12 = Math.abs(denFactor12);
                            gcdLarger = Math.max(resFactor12, absDen12);
                            gcdRemainder = Math.min(resFactor12, absDen12);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR12 = String.valueOf(resFactor12 / -res);
                            denR12 = String.valueOf(denFactor12 / -res);

                        } else if (resFactor12 < 0 && denFactor12 > 0) {
                            long absRes12 = Math.abs(resFactor12);
                            gcdLarger = Math.max(absRes12, denFactor12);
                            gcdRemainder = Math.min(absRes12, denFactor12);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR12 = String.valueOf(resFactor12 / res);
                            denR12 = String.valueOf(denFactor12 / res);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Entry (2,1) follows the same formatting rules, with the same four sign
                    // cases.
                    if (ele21 == Math.round(ele21)) {
                        bundle.putString("r21", dcf.format(ele21));
                    } else {
                        if (resFactor21 > 0 && denFactor21 > 0) {
                            gcdLarger = Math.max(resFactor21, denFactor21);
                            gcdRemainder = Math.min(resFactor21, denFactor21);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR21 = String.valueOf(resFactor21 / res);
                            denR21 = String.valueOf(denFactor21 / res);
                        } else if (resFactor21 < 0 && denFactor21 < 0) {
                            long absRes21 = Math.abs(resFactor21);
                            long absDen21 = Math.abs(denFactor21);
                            gcdLarger = Math.max(absRes21, absDen21);
                            gcdRemainder = Math.min(absRes21, absDen21);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR21 = String.valueOf(resFactor21 / -res);
                            denR21 = String.valueOf(denFactor21 / -res);
                        } else if (resFactor21 > 0 && denFactor21 < 0) {
                            long absDen21 = Math.abs(denFactor21);
                            gcdLarger = Math.max(resFactor21, absDen21);
                            gcdRemainder = Math.min(resFactor21, absDen21);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR21 = String.valueOf(resFactor21 / -res);
                            denR21 = String.valueOf(denFactor21 / -res);

                        } else if (resFactor21 < 0 && denFactor21 > 0) {
                            long absRes21 = Math.abs(resFactor21);
                            gcdLarger = Math.max(absRes21, denFactor21);
                            gcdRemainder = Math.min(absRes21, denFactor21);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR21 = String.valueOf(resFactor21 / res);
                            denR21 = String.valueOf(denFactor21 / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Entry (2,2) is the last one formatted; after it, all four keys are set.
                    if (ele22 == Math.round(ele22)) {
                        bundle.putString("r22", dcf.format(ele22));
                    } else {
                        if (resFactor22 > 0 && denFactor22 > 0) {
                            gcdLarger = Math.max(resFactor22, denFactor22);
                            gcdRemainder = Math.min(resFactor22, denFactor22);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR22 = String.valueOf(resFactor22 / res);
                            denR22 = String.valueOf(denFactor22 / res);
                        } else if (resFactor22 < 0 && denFactor22 < 0) {
                            long absRes22 = Math.abs(resFactor22);
                            long absDen22 = Math.abs(denFactor22);
                            gcdLarger = Math.max(absRes22, absDen22);
                            gcdRemainder = Math.min(absRes22, absDen22);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR22 = String.valueOf(resFactor22 / -res);
                            denR22 = String.valueOf(denFactor22 / -res);
                        } else if (resFactor22 > 0 && denFactor22 < 0) {
                            long absDen22 = Math.abs(denFactor22);
                            gcdLarger = Math.max(resFactor22, absDen22);
                            gcdRemainder = Math.min(resFactor22, absDen22);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR22 = String.valueOf(resFactor22 / -res);
                            denR22 = String.valueOf(denFactor22 / -res);

                        } else if (resFactor22 < 0 && denFactor22 > 0) {
                            long absRes22 = Math.abs(resFactor22);
                            gcdLarger = Math.max(absRes22, denFactor22);
                            gcdRemainder = Math.min(absRes22, denFactor22);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdLarger % gcdRemainder;
                                gcdLarger = res;
                            } while (gcdRemainder != 0);

                            numR22 = String.valueOf(resFactor22 / res);
                            denR22 = String.valueOf(denFactor22 / res);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Navigation happens only once all four entries are in the bundle, so the
                    // destination always receives every key.
                    controller.navigate(R.id.flecha_2x4x2Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // Thrown by Long.parseLong or Float.parseFloat for an empty field, malformed
                    // text or a number outside long range. This message is shown for any of those
                    // causes.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Multiplies any number of longs exactly, starting from ONE so that no arguments give 1. Every
     * call in the listener passes eight values: two numerators and six denominators for one term,
     * or the eight denominators of one entry. A zero factor makes the product zero, which the
     * zero-denominator check rules out for the denominator products.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength excludes the sign bit, so every value from Long.MIN_VALUE to Long.MAX_VALUE
        // has at most 63 bits and converts exactly. longValue alone would silently keep only the
        // low 64 bits of a larger value.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
