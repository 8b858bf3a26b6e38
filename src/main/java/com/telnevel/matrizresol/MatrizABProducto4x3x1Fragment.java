/*
 * Computes the exact product of a 4x3 matrix A and a 3x1 column B, entered as integers, "p/q"
 * fractions or decimals, and passes the four result entries on to another screen. The fragment
 * inflates its layout and sends touches on each of the fifteen entry fields to an in-app keyboard
 * view. On the button click, every field is parsed into a numerator and denominator field, and
 * zero denominators are rejected. Each result entry is then summed in BigInteger over a common
 * denominator, reduced and checked to fit a long. Each one is written into a Bundle as "n" or
 * "n/d" before navigating. Parse failures and results that do not fit a long end in a toast
 * instead of navigation.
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

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A fragment with no arguments and no saved state; everything it computes comes from the text in
 * its fields at the moment the button is clicked.
 */
public class MatrizABProducto4x3x1Fragment extends Fragment {

    /**
     * Parsed numerator and denominator of every cell, a_ij for the matrix and b_j1 for the column.
     * They are fields so the anonymous click listener can assign them. Each click overwrites each
     * one before any is read. When parsing throws partway, the cells parsed earlier in that click
     * keep their new values.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a41 = 0, num_a42 = 0, num_a43 = 0,
            den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0, den_a41 = 0, den_a42 = 0, den_a43 = 0,
            num_b11 = 0, num_b21 = 0, num_b31 = 0, den_b11 = 0, den_b21 = 0, den_b31 = 0;

    /**
     * Text of each result's reduced numerator and denominator. They are only assigned in the
     * fraction branches.
     */
    String numR11, numR21, numR31, numR41, denR11, denR21, denR31, denR41;

    /**
     * Scratch values for the Euclidean loops that format the four results, shared by all four
     * entries. Each loop sets gcdA and gcdB afresh, and gcdTemp ends holding the gcd that the
     * following lines divide by.
     */
    long gcdA = 0, gcdB = 0, gcdTemp = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x3x1, container, false);
    }

    /**
     * Lint flags touch listeners that never call performClick; the warning is suppressed for the
     * fifteen listeners below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and captured by the click listener, which uses it as its last step
        // to move to the results destination.
        NavController nvc = Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        // The twelve matrix fields, found by id in the inflated layout; the listener reads their
        // text only when the button is clicked.
        EditText a11 = view.findViewById(R.id.et_a11);
        EditText a12 = view.findViewById(R.id.et_a12);
        EditText a13 = view.findViewById(R.id.et_a13);
        EditText a21 = view.findViewById(R.id.et_a21);
        EditText a22 = view.findViewById(R.id.et_a22);
        EditText a23 = view.findViewById(R.id.et_a23);

        EditText a31 = view.findViewById(R.id.et_a31);
        EditText a32 = view.findViewById(R.id.et_a32);
        EditText a33 = view.findViewById(R.id.et_a33);
        EditText a41 = view.findViewById(R.id.et_a41);
        EditText a42 = view.findViewById(R.id.et_a42);
        EditText a43 = view.findViewById(R.id.et_a43);

        // The three fields of the column B.
        EditText b11 = view.findViewById(R.id.et_b11);
        EditText b21 = view.findViewById(R.id.et_b21);
        EditText b31 = view.findViewById(R.id.et_b31);

        // The keyboard view in the layout; each field's touch listener hands it that field's input
        // connection.
        com.telnevel.matrizresol.MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The raw input type is set to the text class, and the system soft keyboard is kept from
        // opening on focus, so typing goes through the in-app keyboard instead.
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a11.setShowSoftInputOnFocus(false);
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places its cursor. A new InputConnection is built on every touch, so the keyboard view
        // holds the connection of whichever field was touched last. Every field below repeats this
        // setup.
        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as a11, for the second cell of row one.
        a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a12.setShowSoftInputOnFocus(false);
        a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a13.setShowSoftInputOnFocus(false);
        a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row two, set up like row one.
        a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a21.setShowSoftInputOnFocus(false);
        a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a22.setShowSoftInputOnFocus(false);
        a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a23.setShowSoftInputOnFocus(false);
        a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row three, set up like row one.
        a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a31.setShowSoftInputOnFocus(false);
        a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a32.setShowSoftInputOnFocus(false);
        a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a33.setShowSoftInputOnFocus(false);
        a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row four, set up like row one.
        a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a41.setShowSoftInputOnFocus(false);
        a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a42.setShowSoftInputOnFocus(false);
        a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a43.setShowSoftInputOnFocus(false);
        a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The column fields take the same setup as the matrix fields, so one keyboard view serves
        // all fifteen.
        b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b11.setShowSoftInputOnFocus(false);
        b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b21.setShowSoftInputOnFocus(false);
        b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b31.setShowSoftInputOnFocus(false);
        b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // All of the work sits in one try block. Any parse failure or oversized result abandons
        // the click with a toast, and navigation happens only after all four results are formed.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Carries the four results to the destination under the keys r11, r21, r31 and
                    // r41.
                    Bundle bundleArrowA = new Bundle();

                    String a11text, a12text, a13text, a21text, a22text, a23text, a31text, a32text, a33text, a41text, a42text, a43text, b11text, b21text, b31text;
                    // All fifteen texts are read before any parsing, so a later exception never
                    // leaves a half-read set.
                    a11text = a11.getText().toString();
                    a12text = a12.getText().toString();
                    a13text = a13.getText().toString();
                    a21text = a21.getText().toString();
                    a22text = a22.getText().toString();
                    a23text = a23.getText().toString();
                    a31text = a31.getText().toString();
                    a32text = a32.getText().toString();
                    a33text = a33.getText().toString();
                    a41text = a41.getText().toString();
                    a42text = a42.getText().toString();
                    a43text = a43.getText().toString();
                    b11text = b11.getText().toString();
                    b21text = b21.getText().toString();
                    b31text = b31.getText().toString();

                    // Checks run in this order: a "/" wins over a ".", so "1.5/2" takes the
                    // fraction branch and Long.parseLong("1.5") throws NumberFormatException. The
                    // text splits at the first slash. "-3/4" gives -3 and 4, while "3/-4" gives 3
                    // and -4, so a sign can sit in the denominator. "3/4/5" leaves "4/5" for the
                    // denominator, which throws. Long.parseLong does not trim, so " 3/4" throws as
                    // well.
                    if (a11text.contains("/")) {
                        String numText, denText;
                        numText = a11text.substring(0, a11text.indexOf("/"));
                        denText = a11text.substring(a11text.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numText);
                        den_a11 = Long.parseLong(denText);
                    } else if (a11text.contains(".")) {
                        long[] a11Fr = decimalAFraccion(a11text);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        num_a11 = Long.parseLong(a11text);
                        den_a11 = 1;
                    }

                    // Same three-way parse as a11, for each remaining cell in turn.
                    if (a12text.contains("/")) {
                        String numText, denText;
                        numText = a12text.substring(0, a12text.indexOf("/"));
                        denText = a12text.substring(a12text.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numText);
                        den_a12 = Long.parseLong(denText);
                    } else if (a12text.contains(".")) {
                        long[] a12Fr = decimalAFraccion(a12text);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    } else {
                        num_a12 = Long.parseLong(a12text);
                        den_a12 = 1;
                    }

                    if (a13text.contains("/")) {
                        String numText, denText;
                        numText = a13text.substring(0, a13text.indexOf("/"));
                        denText = a13text.substring(a13text.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numText);
                        den_a13 = Long.parseLong(denText);
                    } else if (a13text.contains(".")) {
                        long[] a13Fr = decimalAFraccion(a13text);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                    } else {
                        num_a13 = Long.parseLong(a13text);
                        den_a13 = 1;
                    }

                    if (a21text.contains("/")) {
                        String numText, denText;
                        numText = a21text.substring(0, a21text.indexOf("/"));
                        denText = a21text.substring(a21text.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numText);
                        den_a21 = Long.parseLong(denText);
                    } else if (a21text.contains(".")) {
                        long[] a21Fr = decimalAFraccion(a21text);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    } else {
                        num_a21 = Long.parseLong(a21text);
                        den_a21 = 1;
                    }

                    if (a22text.contains("/")) {
                        String numText, denText;
                        numText = a22text.substring(0, a22text.indexOf("/"));
                        denText = a22text.substring(a22text.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numText);
                        den_a22 = Long.parseLong(denText);
                    } else if (a22text.contains(".")) {
                        long[] a22Fr = decimalAFraccion(a22text);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];
                    } else {
                        num_a22 = Long.parseLong(a22text);
                        den_a22 = 1;
                    }

                    if (a23text.contains("/")) {
                        String numText, denText;
                        numText = a23text.substring(0, a23text.indexOf("/"));
                        denText = a23text.substring(a23text.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numText);
                        den_a23 = Long.parseLong(denText);
                    } else if (a23text.contains(".")) {
                        long[] a23Fr = decimalAFraccion(a23text);
                        num_a23 = a23Fr[0];
                        den_a23 = a23Fr[1];
                    } else {
                        num_a23 = Long.parseLong(a23text);
                        den_a23 = 1;
                    }

                    if (a31text.contains("/")) {
                        String numText, denText;
                        numText = a31text.substring(0, a31text.indexOf("/"));
                        denText = a31text.substring(a31text.indexOf("/") + 1);
                        num_a31 = Long.parseLong(numText);
                        den_a31 = Long.parseLong(denText);
                    } else if (a31text.contains(".")) {
                        long[] a31Fr = decimalAFraccion(a31text);
                        num_a31 = a31Fr[0];
                        den_a31 = a31Fr[1];
                    } else {
                        num_a31 = Long.parseLong(a31text);
                        den_a31 = 1;
                    }

                    if (a32text.contains("/")) {
                        String numText, denText;
                        numText = a32text.substring(0, a32text.indexOf("/"));
                        denText = a32text.substring(a32text.indexOf("/") + 1);
                        num_a32 = Long.parseLong(numText);
                        den_a32 = Long.parseLong(denText);
                    } else if (a32text.contains(".")) {
                        long[] a32Fr = decimalAFraccion(a32text);
                        num_a32 = a32Fr[0];
                        den_a32 = a32Fr[1];
                    } else {
                        num_a32 = Long.parseLong(a32text);
                        den_a32 = 1;
                    }

                    if (a33text.contains("/")) {
                        String numText, denText;
                        numText = a33text.substring(0, a33text.indexOf("/"));
                        denText = a33text.substring(a33text.indexOf("/") + 1);
                        num_a33 = Long.parseLong(numText);
                        den_a33 = Long.parseLong(denText);
                    } else if (a33text.contains(".")) {
                        long[] a33Fr = decimalAFraccion(a33text);
                        num_a33 = a33Fr[0];
                        den_a33 = a33Fr[1];
                    } else {
                        num_a33 = Long.parseLong(a33text);
                        den_a33 = 1;
                    }

                    if (a41text.contains("/")) {
                        String numText, denText;
                        numText = a41text.substring(0, a41text.indexOf("/"));
                        denText = a41text.substring(a41text.indexOf("/") + 1);
                        num_a41 = Long.parseLong(numText);
                        den_a41 = Long.parseLong(denText);
                    } else if (a41text.contains(".")) {
                        long[] a41Fr = decimalAFraccion(a41text);
                        num_a41 = a41Fr[0];
                        den_a41 = a41Fr[1];
                    } else {
                        num_a41 = Long.parseLong(a41text);
                        den_a41 = 1;
                    }

                    if (a42text.contains("/")) {
                        String numText, denText;
                        numText = a42text.substring(0, a42text.indexOf("/"));
                        denText = a42text.substring(a42text.indexOf("/") + 1);
                        num_a42 = Long.parseLong(numText);
                        den_a42 = Long.parseLong(denText);
                    } else if (a42text.contains(".")) {
                        long[] a42Fr = decimalAFraccion(a42text);
                        num_a42 = a42Fr[0];
                        den_a42 = a42Fr[1];
                    } else {
                        num_a42 = Long.parseLong(a42text);
                        den_a42 = 1;
                    }

                    if (a43text.contains("/")) {
                        String numText, denText;
                        numText = a43text.substring(0, a43text.indexOf("/"));
                        denText = a43text.substring(a43text.indexOf("/") + 1);
                        num_a43 = Long.parseLong(numText);
                        den_a43 = Long.parseLong(denText);
                    } else if (a43text.contains(".")) {
                        long[] a43Fr = decimalAFraccion(a43text);
                        num_a43 = a43Fr[0];
                        den_a43 = a43Fr[1];
                    } else {
                        num_a43 = Long.parseLong(a43text);
                        den_a43 = 1;
                    }

                    // The column B cells are parsed by the same rules as the matrix cells.
                    if (b11text.contains("/")) {
                        String numText, denText;
                        numText = b11text.substring(0, b11text.indexOf("/"));
                        denText = b11text.substring(b11text.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numText);
                        den_b11 = Long.parseLong(denText);
                    } else if (b11text.contains(".")) {
                        long[] b11Fr = decimalAFraccion(b11text);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {
                        num_b11 = Long.parseLong(b11text);
                        den_b11 = 1;
                    }

                    if (b21text.contains("/")) {
                        String numText, denText;
                        numText = b21text.substring(0, b21text.indexOf("/"));
                        denText = b21text.substring(b21text.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numText);
                        den_b21 = Long.parseLong(denText);
                    } else if (b21text.contains(".")) {
                        long[] b21Fr = decimalAFraccion(b21text);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    } else {
                        num_b21 = Long.parseLong(b21text);
                        den_b21 = 1;
                    }

                    if (b31text.contains("/")) {
                        String numText, denText;
                        numText = b31text.substring(0, b31text.indexOf("/"));
                        denText = b31text.substring(b31text.indexOf("/") + 1);
                        num_b31 = Long.parseLong(numText);
                        den_b31 = Long.parseLong(denText);
                    } else if (b31text.contains(".")) {
                        long[] b31Fr = decimalAFraccion(b31text);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    } else {
                        num_b31 = Long.parseLong(b31text);
                        den_b31 = 1;
                    }

                    // Only the fraction branch can give a zero denominator, for example "5/0"; the
                    // decimal and integer branches never do. The check runs after all parsing and
                    // before any product. Without it, a zero would make that row's common
                    // denominator zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0 ||
                            den_a33 == 0 || den_a41 == 0 || den_a42 == 0 || den_a43 == 0 ||
                            den_b11 == 0 || den_b21 == 0 || den_b31 == 0) {
                        // Returning here skips navigation; the fields keep the values just parsed.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each result entry is the sum of three products a_ij times b_j1. The three
                    // terms are put over a common denominator, the product of all six denominators
                    // in the row, without reducing. For example, row 1/2, 1/3, 1 times column 2,
                    // 3, 1 gives (1*2*3*1*1*1 + 1*3*2*1*1*1 + 1*1*2*1*3*1) / 6 = 18/6. These
                    // products grow fast, so they are taken in BigInteger and reduced by their gcd
                    // before going back to long.
                    long auxNumA, auxNumB, auxNumC, auxDenA, auxDenB, auxDenC, auxNumD, auxDenD;

                    // Each producto call multiplies one term's two numerators by the two
                    // denominators of the other two terms. The denominators paired with each term
                    // must be those of the other positions, so all three terms share the
                    // denominator built on the next line.
                    BigInteger auxNumABig = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // The common denominator is the product of the row's three a denominators and
                    // the three b denominators. It is non-zero after the check above, and negative
                    // when an odd number of them are negative.
                    BigInteger auxDenABig = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, and max with one keeps the divisor at
                    // least one. Dividing leaves the pair in lowest terms with its sign untouched:
                    // 18/6 becomes 3/1, and 3/-6 becomes 1/-2.
                    BigInteger mcd_auxDenA = auxNumABig.gcd(auxDenABig).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when a reduced part needs more than a long,
                    // which the second catch turns into the size message.
                    auxNumA = aLong(auxNumABig.divide(mcd_auxDenA));
                    auxDenA = aLong(auxDenABig.divide(mcd_auxDenA));

                    // Row two of A times B, built the same way as row one.
                    BigInteger auxNumBBig = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    BigInteger auxDenBBig = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger mcd_auxDenB = auxNumBBig.gcd(auxDenBBig).max(BigInteger.ONE);
                    auxNumB = aLong(auxNumBBig.divide(mcd_auxDenB));
                    auxDenB = aLong(auxDenBBig.divide(mcd_auxDenB));

                    // Row three of A times B.
                    BigInteger auxNumCBig = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21));
                    BigInteger auxDenCBig = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger mcd_auxDenC = auxNumCBig.gcd(auxDenCBig).max(BigInteger.ONE);
                    auxNumC = aLong(auxNumCBig.divide(mcd_auxDenC));
                    auxDenC = aLong(auxDenCBig.divide(mcd_auxDenC));

                    // Row four of A times B.
                    BigInteger auxNumDBig = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21));
                    BigInteger auxDenDBig = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31);
                    BigInteger mcd_auxDenD = auxNumDBig.gcd(auxDenDBig).max(BigInteger.ONE);
                    auxNumD = aLong(auxNumDBig.divide(mcd_auxDenD));
                    auxDenD = aLong(auxDenDBig.divide(mcd_auxDenD));

                    // A reduced denominator of 1 or -1 means a whole number, and the division
                    // moves the sign, so 3/-1 gives "-3". A zero numerator always lands here,
                    // because gcd(0, d) is |d| and reduces the denominator to ±1.
                    if (Math.abs(auxDenA) == 1) {
                        bundleArrowA.putString("r11", String.valueOf(auxNumA / auxDenA));
                    } else {
                        // The remaining cases split on signs; a zero numerator cannot reach them.
                        // Euclid's loop runs on absolute values. For 3 and 4, gcdA=4 and gcdB=3
                        // give temp 3 and remainder 1, then temp 1 and remainder 0, so gcdTemp is
                        // 1. Since the pair is already in lowest terms the gcd comes out 1, and
                        // these branches settle the sign.
                        if (auxNumA > 0 && auxDenA > 0) {
                            //Se inician los valores
                            gcdA = Math.max(auxNumA, auxDenA);
                            gcdB = Math.min(auxNumA, auxDenA);
                            //algoritmo
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(auxNumA / gcdTemp);
                            denR11 = String.valueOf(auxDenA / gcdTemp);
                        } else if (auxNumA < 0 && auxDenA < 0) {
                            gcdA = Math.max(Math.abs(auxNumA), Math.abs(auxDenA));
                            gcdB = Math.min(Math.abs(auxNumA), Math.abs(auxDenA));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(auxNumA / (-gcdTemp));
                            denR11 = String.valueOf(auxDenA / (-gcdTemp));
                        } else if (auxNumA > 0 && auxDenA < 0) {
                            gcdA = Math.max(auxNumA, Math.abs(auxDenA));
                            gcdB = Math.min(auxNumA, Math.abs(auxDenA));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(auxNumA / (-gcdTemp));
                            denR11 = String.valueOf(auxDenA / (-gcdTemp));
                        } else if (auxNumA < 0 && auxDenA > 0) {
                            gcdA = Math.max(Math.abs(auxNumA), auxDenA);
                            gcdB = Math.min(Math.abs(auxNumA), auxDenA);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(auxNumA / (gcdTemp));
                            denR11 = String.valueOf(auxDenA / (gcdTemp));
                        }
                        // Exactly one of the four branches above has run, since the numerator is
                        // non-zero and the denominator is neither zero nor ±1, so both strings
                        // hold this click's values.
                        bundleArrowA.putString("r11", numR11 + "/" + denR11);
                    }
                    // Result entry two, formatted by the same sign rules as entry one.
                    if (Math.abs(auxDenB) == 1) {
                        bundleArrowA.putString("r21", String.valueOf(auxNumB / auxDenB));
                    } else {
                        if (auxNumB > 0 && auxDenB > 0) {
                            //Se inician los valores
                            gcdA = Math.max(auxNumB, auxDenB);
                            gcdB = Math.min(auxNumB, auxDenB);
                            //algoritmo
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(auxNumB / gcdTemp);
                            denR21 = String.valueOf(auxDenB / gcdTemp);
                        } else if (auxNumB < 0 && auxDenB < 0) {
                            gcdA = Math.max(Math.abs(auxNumB), Math.abs(auxDenB));
                            gcdB = Math.min(Math.abs(auxNumB), Math.abs(auxDenB));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(auxNumB / (-gcdTemp));
                            denR21 = String.valueOf(auxDenB / (-gcdTemp));
                        } else if (auxNumB > 0 && auxDenB < 0) {
                            gcdA = Math.max(auxNumB, Math.abs(auxDenB));
                            gcdB = Math.min(auxNumB, Math.abs(auxDenB));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(auxNumB / (-gcdTemp));
                            denR21 = String.valueOf(auxDenB / (-gcdTemp));
                        } else if (auxNumB < 0 && auxDenB > 0) {
                            gcdA = Math.max(Math.abs(auxNumB), auxDenB);
                            gcdB = Math.min(Math.abs(auxNumB), auxDenB);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(auxNumB / (gcdTemp));
                            denR21 = String.valueOf(auxDenB / (gcdTemp));
                        }
                        bundleArrowA.putString("r21", numR21 + "/" + denR21);
                    }
                    // Result entry three, formatted the same way.
                    if (Math.abs(auxDenC) == 1) {
                        bundleArrowA.putString("r31", String.valueOf(auxNumC / auxDenC));
                    } else {
                        if (auxNumC > 0 && auxDenC > 0) {
                            //Se inician los valores
                            gcdA = Math.max(auxNumC, auxDenC);
                            gcdB = Math.min(auxNumC, auxDenC);
                            //algoritmo
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(auxNumC / gcdTemp);
                            denR31 = String.valueOf(auxDenC / gcdTemp);
                        } else if (auxNumC < 0 && auxDenC < 0) {
                            gcdA = Math.max(Math.abs(auxNumC), Math.abs(auxDenC));
                            gcdB = Math.min(Math.abs(auxNumC), Math.abs(auxDenC));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(auxNumC / (-gcdTemp));
                            denR31 = String.valueOf(auxDenC / (-gcdTemp));
                        } else if (auxNumC > 0 && auxDenC < 0) {
                            gcdA = Math.max(auxNumC, Math.abs(auxDenC));
                            gcdB = Math.min(auxNumC, Math.abs(auxDenC));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(auxNumC / (-gcdTemp));
                            denR31 = String.valueOf(auxDenC / (-gcdTemp));
                        } else if (auxNumC < 0 && auxDenC > 0) {
                            gcdA = Math.max(Math.abs(auxNumC), auxDenC);
                            gcdB = Math.min(Math.abs(auxNumC), auxDenC);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(auxNumC / (gcdTemp));
                            denR31 = String.valueOf(auxDenC / (gcdTemp));
                        }
                        bundleArrowA.putString("r31", numR31 + "/" + denR31);
                    }
                    // Result entry four, formatted the same way.
                    if (Math.abs(auxDenD) == 1) {
                        bundleArrowA.putString("r41", String.valueOf(auxNumD / auxDenD));
                    } else {
                        if (auxNumD > 0 && auxDenD > 0) {
                            //Se inician los valores
                            gcdA = Math.max(auxNumD, auxDenD);
                            gcdB = Math.min(auxNumD, auxDenD);
                            //algoritmo
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR41 = String.valueOf(auxNumD / gcdTemp);
                            denR41 = String.valueOf(auxDenD / gcdTemp);
                        } else if (auxNumD < 0 && auxDenD < 0) {
                            gcdA = Math.max(Math.abs(auxNumD), Math.abs(auxDenD));
                            gcdB = Math.min(Math.abs(auxNumD), Math.abs(auxDenD));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR41 = String.valueOf(auxNumD / (-gcdTemp));
                            denR41 = String.valueOf(auxDenD / (-gcdTemp));
                        } else if (auxNumD > 0 && auxDenD < 0) {
                            gcdA = Math.max(auxNumD, Math.abs(auxDenD));
                            gcdB = Math.min(auxNumD, Math.abs(auxDenD));
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR41 = String.valueOf(auxNumD / (-gcdTemp));
                            denR41 = String.valueOf(auxDenD / (-gcdTemp));
                        } else if (auxNumD < 0 && auxDenD > 0) {
                            gcdA = Math.max(Math.abs(auxNumD), auxDenD);
                            gcdB = Math.min(Math.abs(auxNumD), auxDenD);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR41 = String.valueOf(auxNumD / (gcdTemp));
                            denR41 = String.valueOf(auxDenD / (gcdTemp));
                        }
                        bundleArrowA.putString("r41", numR41 + "/" + denR41);
                    }

                    // Reached only after all four keys are in the bundle; the action id takes the
                    // bundle to the results destination.
                    nvc.navigate(R.id.flecha_4x3x1Aresultado, bundleArrowA);
                } catch (NumberFormatException e) {
                    // Shown for any text Long.parseLong or decimalAFraccion rejects. An empty cell
                    // is the usual case, but a malformed fraction such as "3/" lands here too.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies all arguments in BigInteger, so no long overflow can occur mid-product. For
     * example, producto(2, -3, 4) is -24, and a call with no arguments gives 1.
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
        // A long holds at most 63 magnitude bits. BigInteger.bitLength leaves out the sign, so
        // -2^63 reports 63 and passes, while 2^63 reports 64 and throws.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim removes surrounding spaces first. The BigDecimal constructor throws
        // NumberFormatException for text such as "1.2.3" or ".", which the click reports as the
        // missing-values message. stripTrailingZeros turns "2.50" into 2.5.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Text like "100." strips to 1E+2 with scale -2. setScale(0) brings it back to unscaled
        // 100 with scale 0, so the power of ten below never gets a negative exponent, which
        // BigInteger.pow rejects.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals the unscaled integer over ten to the scale: "-1.5" gives -15 over 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is positive, so the denominator stays positive: -15/10 with gcd 5 becomes -3/2.
        // "0.0" strips to 0 with scale 0, giving 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A decimal with many places can push ten to the scale past a long; twenty places gives
        // 10^20. It is raised as NumberFormatException, so the click shows the input message
        // rather than the size message.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
