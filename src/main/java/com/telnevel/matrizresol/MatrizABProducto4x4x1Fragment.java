/*
 * Reads a 4x4 matrix A and a 4x1 column B, each entry typed as an integer, a fraction "p/q" or a
 * decimal, and computes the exact 4x1 product A·B as reduced fractions. onViewCreated points
 * twenty input fields at an in-layout keyboard instead of the system one, then installs a click
 * handler that does all the work. The handler parses every entry into numerator and denominator
 * fields and rejects zero denominators. It then forms each result element over a common
 * denominator with BigInteger, reduces it, and formats it as a whole number or "num/den". The four
 * strings go into a Bundle under keys r11, r21, r31 and r41, which is handed to the navigation
 * action flecha_4x4x1Aresultado.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Every value the click handler computes is kept in the instance fields declared after
 * onViewCreated, not in locals, so the num and den fields, the gcd scratch fields and the result
 * strings are rewritten on each press of the button.
 */
public class MatrizABProducto4x4x1Fragment extends Fragment {


    /**
     * Only inflates the layout; attachToRoot is false because the fragment manager attaches the
     * returned view to the container itself. All wiring waits for onViewCreated.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x4x1, container, false);
    }

    /**
     * Runs once per view creation. Navigation.findNavController looks up the NavController from
     * this view's hierarchy and throws IllegalStateException if none is set, so the fragment must
     * be shown inside a navigation host. Every listener set here captures local variables, which
     * Java requires to be effectively final.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured once so the click handler can navigate to the result screen without looking the
        // controller up again.
        NavController navController = Navigation.findNavController(view);
        Button calculateButton = view.findViewById(R.id.bt_calcular);
        // Ids follow the entry position: et_aij is row i, column j of the 4x4 matrix A, so et_a23
        // is row 2, column 3.
        EditText et_a11=view.findViewById(R.id.et_a11);
        EditText et_a12=view.findViewById(R.id.et_a12);
        EditText et_a13=view.findViewById(R.id.et_a13);
        EditText et_a14=view.findViewById(R.id.et_a14);
        EditText et_a21=view.findViewById(R.id.et_a21);
        EditText et_a22=view.findViewById(R.id.et_a22);
        EditText et_a23=view.findViewById(R.id.et_a23);
        EditText et_a24=view.findViewById(R.id.et_a24);
        EditText et_a31=view.findViewById(R.id.et_a31);
        EditText et_a32=view.findViewById(R.id.et_a32);
        EditText et_a33=view.findViewById(R.id.et_a33);
        EditText et_a34=view.findViewById(R.id.et_a34);
        EditText et_a41=view.findViewById(R.id.et_a41);
        EditText et_a42=view.findViewById(R.id.et_a42);
        EditText et_a43=view.findViewById(R.id.et_a43);
        EditText et_a44=view.findViewById(R.id.et_a44);
        // B is a single column, so only first-column ids appear here; et_bk1 multiplies column k
        // of A in every row.
        EditText et_b11=view.findViewById(R.id.et_b11);
        EditText et_b21=view.findViewById(R.id.et_b21);
        EditText et_b31=view.findViewById(R.id.et_b31);
        EditText et_b41=view.findViewById(R.id.et_b41);

        //tecladillo-------------------------------------------------
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // setRawInputType sets the input class without changing how the text is displayed, and
        // setShowSoftInputOnFocus(false) stops the system keyboard from opening when the field
        // gains focus, leaving the in-layout keyboard as the way to type. Both calls run during
        // onViewCreated, before the user can touch anything.
        et_a11.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch gives the keyboard a new InputConnection made from this field, so later key
        // presses edit the field touched last. The listener returns false, leaving the event
        // unconsumed, so the EditText still handles the touch itself by taking focus and placing
        // the cursor.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh EditorInfo is passed because onCreateInputConnection fills it with this
                // field's input settings; the listener runs for every touch event of the gesture,
                // including moves and releases, and hands over a new connection each time.
                keyboard.setInputConnection( et_a11.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        // Second entry of row 1 of A; the four fields et_a11 to et_a14 together produce r11.
        et_a12.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a12.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a13.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a13.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a14.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a14.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        // Row 2 of A starts here; its four fields combine with the B column to give r21.
        et_a21.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a21.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a22.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a22.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a23.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a23.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a24.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a24.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        // Row 3 of A, feeding r31.
        et_a31.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a31.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a32.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a32.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a33.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a33.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a34.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a34.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        // Row 4 of A, feeding r41; after et_a44 all sixteen matrix entries are wired.
        et_a41.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a41.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a42.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a42.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a43.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a43.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_a44.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_a44.setShowSoftInputOnFocus(false);
        et_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_a44.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        // The B column gets the same wiring. Unlike an entry of A, which enters a single result
        // element, each B value enters all four elements.
        et_b11.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_b11.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_b21.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_b21.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_b31.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_b31.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });
        et_b41.setRawInputType( InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.setInputConnection( et_b41.onCreateInputConnection(new EditorInfo()));
                return false;
            }
        });

        // The whole computation sits in one try block, so a bad entry in any field stops the press
        // before navigate runs. Parsing fills the num and den fields for all twenty entries, the
        // zero check follows, then the four elements are computed, reduced, formatted and passed
        // on together.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // A new Bundle per press, so keys from an earlier result never reach the next
                    // screen.
                    Bundle bundle = new Bundle();
                    // The pattern has no grouping and at most one fraction digit; it is applied
                    // only to whole values, which it prints without a decimal part, for example
                    // 17.0 as 17 and -3.0 as -3.
                    DecimalFormat df = new DecimalFormat("#.#");


                    // Text is read once at press time. An empty field yields an empty string,
                    // which has neither slash nor dot and so reaches Long.parseLong, which throws
                    // NumberFormatException; that is how a blank field produces the request to
                    // enter all values.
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
                    String b11 = et_b11.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b31 = et_b31.getText().toString();
                    String b41 = et_b41.getText().toString();


                    //CONVERTIR DECIMALES EN FRACCIONES

                    if (a11.contains("/")) {
                        // Fraction form: the text before the first slash is the numerator, the
                        // rest the denominator. "3/4" gives 3 and 4, "-3/4" gives -3 and 4, "3/-4"
                        // gives 3 and -4. "3/", "/4" and "3/4/5" leave a part Long.parseLong
                        // rejects. Because the slash is tested first, "1.5/2" also lands here and
                        // fails on "1.5". A zero denominator is accepted here and rejected after
                        // all entries are parsed.
                        String parte_num_a11 = a11.substring(0, a11.indexOf("/"));
                        String parte_den_a11 = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(parte_num_a11);
                        den_a11 = Long.parseLong(parte_den_a11);
                    }else if (a11.contains(".")){
                        // Decimal form: any text with a dot and no slash is read as a float, which
                        // accepts a leading sign, so "-0.5" works; a lone "." throws
                        // NumberFormatException before denFr is touched.
                        float decimalNum = Float.parseFloat(a11);
                        // The search tries denominators upward from 2: denFr is 1 on entry and is
                        // incremented before the first test. It stops at the first denominator for
                        // which decimalNum times it equals its rint, meaning the float product is
                        // whole. "0.5" stops at 2 with 1.0; "0.25" passes 0.5 and 0.75 and stops
                        // at 4 with 1.0; "2.0" stops at 2 with 4.0, giving 4/2, which the gcd step
                        // later reduces.
                        do {
                            // The second loop test ends the search once denFr is so large that
                            // adding 1 no longer changes the float, so the loop terminates even
                            // when no small denominator makes the product whole.
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        // The float product is widened to double for Math.round, which returns a
                        // long; Math.round on the float denominator returns an int, widened to
                        // long. "-0.5" gives num -1 and den 2.
                        num_a11 = Math.round((double) (decimalNum*denFr));
                        den_a11 = Math.round(denFr);
                        // denFr is a field shared by every decimal parse, so it is put back to 1
                        // here; otherwise the next decimal entry would begin its search after this
                        // entry's denominator instead of at 2.
                        denFr=1;
                   }else {
                        // Whole-number form: text with neither slash nor dot must be a plain long,
                        // optionally signed; letters, a bare "-" or a value beyond the long range
                        // throw NumberFormatException. The denominator is 1.
                        num_a11=Long.parseLong(a11);
                        den_a11=1;
                        }

                    // Every entry goes through the same three-way parse in row order; the first
                    // entry that throws stops the press, and the entries after it are not parsed
                    // on that press.
                    if (a12.contains("/")) {
                        String parte_num_a12 = a12.substring(0, a12.indexOf("/"));
                        String parte_den_a12 = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(parte_num_a12);
                        den_a12 = Long.parseLong(parte_den_a12);
                    }else if (a12.contains(".")){
                        // A decimal like "1.5" becomes 3/2 here, since 1.5 times 2 is already
                        // whole.
                        float decimalNum = Float.parseFloat(a12);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (decimalNum*denFr));
                        den_a12 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a12=Long.parseLong(a12);
                        den_a12=1;
                    }

                    // a13 follows the same rules; its numerator and denominator are read only when
                    // r11 is built.
                    if (a13.contains("/")) {
                        String parte_num_a13 = a13.substring(0, a13.indexOf("/"));
                        String parte_den_a13 = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(parte_num_a13);
                        den_a13 = Long.parseLong(parte_den_a13);
                    }else if (a13.contains(".")){
                        float decimalNum = Float.parseFloat(a13);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (decimalNum*denFr));
                        den_a13 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a13=Long.parseLong(a13);
                        den_a13=1;
                    }

                    // Last entry of row 1. After it, num_a11 to num_a14 and den_a11 to den_a14 are
                    // all set for this press.
                    if (a14.contains("/")) {
                        String parte_num_a14 = a14.substring(0, a14.indexOf("/"));
                        String parte_den_a14 = a14.substring(a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(parte_num_a14);
                        den_a14 = Long.parseLong(parte_den_a14);
                    }else if (a14.contains(".")){
                        float decimalNum = Float.parseFloat(a14);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (decimalNum*denFr));
                        den_a14 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a14=Long.parseLong(a14);
                        den_a14=1;
                    }


                    // Row 2 of A is parsed the same way; its num and den fields are read only when
                    // r21 is built.
                    if (a21.contains("/")) {
                        String parte_num_a21 = a21.substring(0, a21.indexOf("/"));
                        String parte_den_a21 = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(parte_num_a21);
                        den_a21 = Long.parseLong(parte_den_a21);
                    }else if (a21.contains(".")){
                        // A negative decimal keeps its sign in the numerator: for "-0.25" the
                        // products are -0.5 and -0.75, neither equal to its rint, then -1.0 at 4,
                        // giving -1/4.
                        float decimalNum = Float.parseFloat(a21);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (decimalNum*denFr));
                        den_a21 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a21=Long.parseLong(a21);
                        den_a21=1;
                    }

                    if (a22.contains("/")) {
                        String parte_num_a22 = a22.substring(0, a22.indexOf("/"));
                        String parte_den_a22 = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(parte_num_a22);
                        den_a22 = Long.parseLong(parte_den_a22);
                    }else if(a22.contains(".")){
                        float decimalNum = Float.parseFloat(a22);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (decimalNum*denFr));
                        den_a22 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a22=Long.parseLong(a22);
                        den_a22=1;
                    }

                    if (a23.contains("/")) {
                        String parte_num_a23 = a23.substring(0, a23.indexOf("/"));
                        String parte_den_a23 = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(parte_num_a23);
                        den_a23 = Long.parseLong(parte_den_a23);
                    }else if(a23.contains(".")){
                        float decimalNum = Float.parseFloat(a23);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (decimalNum*denFr));
                        den_a23 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a23=Long.parseLong(a23);
                        den_a23=1;
                    }

                    if (a24.contains("/")) {
                        String parte_num_a24 = a24.substring(0, a24.indexOf("/"));
                        String parte_den_a24 = a24.substring(a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(parte_num_a24);
                        den_a24 = Long.parseLong(parte_den_a24);
                    }else if(a24.contains(".")){
                        float decimalNum = Float.parseFloat(a24);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (decimalNum*denFr));
                        den_a24 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a24=Long.parseLong(a24);
                        den_a24=1;
                    }


                    // Row 3 of A, read only by r31.
                    if (a31.contains("/")) {
                        String parte_num_a31 = a31.substring(0, a31.indexOf("/"));
                        String parte_den_a31 = a31.substring(a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(parte_num_a31);
                        den_a31 = Long.parseLong(parte_den_a31);
                    }else if(a31.contains(".")){
                        float decimalNum = Float.parseFloat(a31);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (decimalNum*denFr));
                        den_a31 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a31=Long.parseLong(a31);
                        den_a31=1;
                    }
                    if (a32.contains("/")) {
                        String parte_num_a32 = a32.substring(0, a32.indexOf("/"));
                        String parte_den_a32 = a32.substring(a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(parte_num_a32);
                        den_a32 = Long.parseLong(parte_den_a32);
                    }else if (a32.contains(".")){
                        // A decimal is stored as the nearest float before the search, so the
                        // fraction it yields comes from that float value and not from the digits
                        // as typed.
                        float decimalNum = Float.parseFloat(a32);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (decimalNum*denFr));
                        den_a32 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a32=Long.parseLong(a32);
                        den_a32=1;
                    }

                    if (a33.contains("/")) {
                        String parte_num_a33 = a33.substring(0, a33.indexOf("/"));
                        String parte_den_a33 = a33.substring(a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(parte_num_a33);
                        den_a33 = Long.parseLong(parte_den_a33);
                    }else if (a33.contains(".")){
                        float decimalNum = Float.parseFloat(a33);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (decimalNum*denFr));
                        den_a33 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a33=Long.parseLong(a33);
                        den_a33=1;
                    }

                    if (a34.contains("/")) {
                        String parte_num_a34 = a34.substring(0, a34.indexOf("/"));
                        String parte_den_a34 = a34.substring(a34.indexOf("/") + 1);
                        num_a34 = Long.parseLong(parte_num_a34);
                        den_a34 = Long.parseLong(parte_den_a34);
                    }else if (a34.contains(".")){
                        float decimalNum = Float.parseFloat(a34);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a34 = Math.round((double) (decimalNum*denFr));
                        den_a34 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a34=Long.parseLong(a34);
                        den_a34=1;
                    }

                    // Row 4 of A, read only by r41.
                    if (a41.contains("/")) {
                        String parte_num_a41 = a41.substring(0, a41.indexOf("/"));
                        String parte_den_a41 = a41.substring(a41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(parte_num_a41);
                        den_a41 = Long.parseLong(parte_den_a41);
                    }else if (a41.contains(".")){
                        float decimalNum = Float.parseFloat(a41);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (decimalNum*denFr));
                        den_a41 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a41=Long.parseLong(a41);
                        den_a41=1;
                    }

                    if (a42.contains("/")) {
                        String parte_num_a42 = a42.substring(0, a42.indexOf("/"));
                        String parte_den_a42 = a42.substring(a42.indexOf("/") + 1);
                        num_a42 = Long.parseLong(parte_num_a42);
                        den_a42 = Long.parseLong(parte_den_a42);
                    }else if (a42.contains(".")){
                        float decimalNum = Float.parseFloat(a42);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a42 = Math.round((double) (decimalNum*denFr));
                        den_a42 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a42=Long.parseLong(a42);
                        den_a42=1;
                    }

                    if (a43.contains("/")) {
                        String parte_num_a43 = a43.substring(0, a43.indexOf("/"));
                        String parte_den_a43 = a43.substring(a43.indexOf("/") + 1);
                        num_a43 = Long.parseLong(parte_num_a43);
                        den_a43 = Long.parseLong(parte_den_a43);
                    }else if (a43.contains(".")){
                        float decimalNum = Float.parseFloat(a43);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a43 = Math.round((double) (decimalNum*denFr));
                        den_a43 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a43=Long.parseLong(a43);
                        den_a43=1;
                    }

                    // Last matrix entry; the B column is parsed next.
                    if (a44.contains("/")) {
                        String parte_num_a44 = a44.substring(0, a44.indexOf("/"));
                        String parte_den_a44 = a44.substring(a44.indexOf("/") + 1);
                        num_a44 = Long.parseLong(parte_num_a44);
                        den_a44 = Long.parseLong(parte_den_a44);
                    }else if (a44.contains(".")){
                        float decimalNum = Float.parseFloat(a44);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_a44 = Math.round((double) (decimalNum*denFr));
                        den_a44 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a44=Long.parseLong(a44);
                        den_a44=1;
                    }

                    // b11 pairs with column 1 of A: its numerator is a factor of the first term in
                    // each of the four sums.
                    if (b11.contains("/")) {
                        String parte_num_b11 = b11.substring(0, b11.indexOf("/"));
                        String parte_den_b11 = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(parte_num_b11);
                        den_b11 = Long.parseLong(parte_den_b11);
                    }else if (b11.contains(".")){
                        float decimalNum = Float.parseFloat(b11);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (decimalNum*denFr));
                        den_b11 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_b11=Long.parseLong(b11);
                        den_b11=1;
                    }

                    // b21 pairs with column 2 of A, in the second term of each sum.
                    if (b21.contains("/")) {
                        String parte_num_b21 = b21.substring(0, b21.indexOf("/"));
                        String parte_den_b21 = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(parte_num_b21);
                        den_b21 = Long.parseLong(parte_den_b21);
                    }else if (b21.contains(".")){
                        float decimalNum = Float.parseFloat(b21);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (decimalNum*denFr));
                        den_b21 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_b21=Long.parseLong(b21);
                        den_b21=1;
                    }

                    // b31 pairs with column 3 of A, in the third term of each sum.
                    if (b31.contains("/")) {
                        String parte_num_b31 = b31.substring(0, b31.indexOf("/"));
                        String parte_den_b31 = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(parte_num_b31);
                        den_b31 = Long.parseLong(parte_den_b31);
                    }else if (b31.contains(".")){
                        float decimalNum = Float.parseFloat(b31);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (decimalNum*denFr));
                        den_b31 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_b31=Long.parseLong(b31);
                        den_b31=1;
                    }

                    // b41 pairs with column 4 of A, in the fourth term of each sum; after it all
                    // twenty entries are parsed.
                    if (b41.contains("/")) {
                        String parte_num_b41 = b41.substring(0, b41.indexOf("/"));
                        String parte_den_b41 = b41.substring(b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(parte_num_b41);
                        den_b41 = Long.parseLong(parte_den_b41);
                    }else if (b41.contains(".")){
                        float decimalNum = Float.parseFloat(b41);
                        do {
                            denFr++;
                        } while (decimalNum*denFr!=Math.rint(decimalNum*denFr) && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (decimalNum*denFr));
                        den_b41 = Math.round(denFr);
                        denFr=1;
                    }else {
                        num_b41=Long.parseLong(b41);
                        den_b41=1;
                    }


                    // Only the fraction form can produce a zero denominator: the decimal search
                    // gives at least 2 and the whole form 1. Checking all twenty before any
                    // product keeps the common denominators below nonzero, which both the gcd
                    // reduction and the double division rely on.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0 ||
                            den_a41 == 0 || den_a42 == 0 || den_a43 == 0 || den_a44 == 0 ||
                            den_b11 == 0 || den_b21 == 0 || den_b31 == 0 || den_b41 == 0) {
                        // Returning leaves the fields as typed and skips navigation, so the press
                        // can be repeated after a correction.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Numerador y denominador de cada elemento del producto, sin simplificar
                    BigInteger num11Big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    // Each element of the 4x1 product is the sum of four terms a1k*bk1. Each term
                    // is brought over the common denominator, the product of all eight
                    // denominators, by multiplying its numerator by the other three pairs of
                    // denominators. For example, with row 1/2, 1/3, 1, 1 and column 1, 1, 1, 1:
                    // num11 = 1*3 + 1*2 + 6 + 6 = 17 and den11 = 6, so r11 = 17/6. The
                    // eight-factor products are taken in BigInteger and reduced by their gcd before
                    // going back to long.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative and is positive here because den11Big is
                    // nonzero, so dividing by it keeps each sign where it was. With a11 = "1/-2"
                    // and the other seven entries 1, the terms are 1, -2, -2 and -2, so num11Big
                    // is -5, den11Big is -2 and the gcd is 1.
                    BigInteger mcd_den11 = num11Big.gcd(den11Big).max(BigInteger.ONE);
                    // Only the reduced values have to fit in a long; the unreduced sum and product
                    // may be far larger. aLong throws ArithmeticException when a value does not
                    // fit, which the second catch turns into a Toast.
                    long num11 = aLong(num11Big.divide(mcd_den11));
                    long den11 = aLong(den11Big.divide(mcd_den11));
                    // r21 repeats the pattern with row 2: each term is a2k times bk1 times the
                    // other three denominator pairs of that row, and den21Big is the product of
                    // all eight row-2 and B denominators.
                    BigInteger num21Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41))
                            .add(producto(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31));
                    BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    // After dividing by their gcd, num21 and den21 have no common factor other
                    // than 1.
                    BigInteger mcd_den21 = num21Big.gcd(den21Big).max(BigInteger.ONE);
                    long num21 = aLong(num21Big.divide(mcd_den21));
                    long den21 = aLong(den21Big.divide(mcd_den21));
                    // Row 3 with the same B column gives r31.
                    BigInteger num31Big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31, den_a34, den_b41))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21, den_a34, den_b41))
                            .add(producto(num_a34, num_b41, den_a31, den_b11, den_a32, den_b21, den_a33, den_b31));
                    BigInteger den31Big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41);
                    BigInteger mcd_den31 = num31Big.gcd(den31Big).max(BigInteger.ONE);
                    long num31 = aLong(num31Big.divide(mcd_den31));
                    long den31 = aLong(den31Big.divide(mcd_den31));
                    // Row 4 gives r41, the last element of the 4x1 result.
                    BigInteger num41Big = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31, den_a44, den_b41))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21, den_a44, den_b41))
                            .add(producto(num_a44, num_b41, den_a41, den_b11, den_a42, den_b21, den_a43, den_b31));
                    BigInteger den41Big = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41);
                    BigInteger mcd_den41 = num41Big.gcd(den41Big).max(BigInteger.ONE);
                    long num41 = aLong(num41Big.divide(mcd_den41));
                    long den41 = aLong(den41Big.divide(mcd_den41));

                    //-------------------------------------------------------
                    //CONVERTIR LAS FRACCIONES A NÃšMEROS DECIMALES
                    //-------------------------------------------------------

                    double r11 = (double) num11/den11;
                    // These double quotients are used only to decide between whole-number and
                    // fraction output. The fraction text is built from the exact long numerator
                    // and denominator.
                    double r21 = (double) num21/den21;
                    // The cast applies to num31 before dividing, so the quotient is a double: 5
                    // and 2 give 2.5, not the truncated long 2.
                    double r31 = (double) num31/den31;
                    double r41 = (double) num41/den41;

                    //--------------------
                    //HACER ENTERO O DEXIMALES SEGUN SEA EL CASO
                    //--------------------

                    //ESCRIBIR BUNDLE SEGUN SEA EL RESULTADO
                    if (r11 == Math.round(r11)) {
                        // Math.round returns a long, which is widened back to double for the
                        // comparison, so the test holds when r11 has no fraction part. A zero
                        // numerator always takes this branch, since zero over any nonzero
                        // denominator is 0, so the fraction branch below only sees nonzero
                        // numerators and denominators.
                        bundle.putString("r11", df.format(r11));
                    } else {
                        //FRACCION: SIMPLIFICAR CON EL MAXIMO COMUN DIVISOR

                        if (num11 > 0 && den11 > 0) {
                            // Euclid's algorithm on two positive values: each pass replaces the
                            // pair by the smaller one and the remainder, and res keeps the last
                            // nonzero divisor, the gcd. For 6 and 4: res 4, remainder 2; res 2,
                            // remainder 0; so 6/4 would print as 3/2. Both values are nonzero
                            // here, so % never divides by zero.
                            larger = Math.max(num11, den11);
                            smaller = Math.min(num11, den11);

                            // A do-while runs at least once, so res is always set from this
                            // element's values before the divisions below, never left over from
                            // another element.
                            do {
                                res = smaller;
                                smaller = larger % smaller;

                                // larger will be previous of smaller in next loop
                                larger = res;

                                // loop will terminate when remainder is 0
                            } while (smaller != 0);

                            // res divides both values exactly, so these integer divisions lose
                            // nothing.
                            numR11 = String.valueOf(num11/res);

                            denR11 = String.valueOf(den11/res);
                        } else if (num11 < 0 && den11 < 0) {
                            // Both parts negative: the gcd is found on the magnitudes. With the
                            // earlier example, num11 = -5 and den11 = -2 give res 1.
                            long x = Math.abs(num11);
                            long y = Math.abs(den11);
                            larger = Math.max(x, y);
                            smaller = Math.min(x, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            // Dividing by -res makes both parts positive, so -5 over -2 prints as
                            // 5/2.
                            numR11 = String.valueOf(num11/-res);
                            denR11 = String.valueOf(den11/-res);
                        } else if (num11 > 0 && den11 < 0) {
                            // Positive numerator over a negative denominator: only the denominator
                            // needs its magnitude taken for the gcd.
                            long y = Math.abs(den11);
                            larger = Math.max(num11, y);
                            smaller = Math.min(num11, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            // Dividing both by -res moves the minus sign to the numerator, so 3
                            // over -4 prints as -3/4.
                            numR11 = String.valueOf(num11/-res);
                            denR11 = String.valueOf(den11/-res);

                        } else if (num11 < 0 && den11 > 0) {
                            // A negative numerator over a positive denominator already has the
                            // sign where the output puts it, so dividing by res keeps -3 over 4 as
                            // -3/4.
                            long x = Math.abs(num11);
                            larger = Math.max(x, den11);
                            smaller = Math.min(x, den11);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR11 = String.valueOf(num11/res);
                            denR11 = String.valueOf(den11/res);
                        }
                        // Both parts are nonzero in this branch, so exactly one of the four sign
                        // cases runs and numR11 and denR11 always hold values from this element
                        // when joined.
                        String resultado = numR11 + "/" + denR11;
                        bundle.putString("r11", resultado);
                    }


                    if (r21 == Math.round(r21)) {
                        // Same whole-number test and format as r11; the bundle stores the result
                        // as text, not as a number.
                        bundle.putString("r21", df.format(r21));
                    } else {
                        //FRACCION: SIMPLIFICAR CON EL MAXIMO COMUN DIVISOR


                        if (num21 > 0 && den21 > 0) {
                            // larger, smaller and res are the same fields used for r11; each loop
                            // reloads them from this element's values, so nothing carries over
                            // between elements.
                            larger = Math.max(num21, den21);
                            smaller = Math.min(num21, den21);

                            do {
                                res = smaller;
                                smaller = larger % smaller;

                                // larger will be previous of smaller in next loop
                                larger = res;

                                // loop will terminate when remainder is 0
                            } while (smaller != 0);

                            numR21 = String.valueOf(num21/res);

                            denR21 = String.valueOf(den21/res);
                        } else if (num21 < 0 && den21 < 0) {
                            long x = Math.abs(num21);
                            long y = Math.abs(den21);
                            larger = Math.max(x, y);
                            smaller = Math.min(x, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR21 = String.valueOf(num21/-res);
                            denR21 = String.valueOf(den21/-res);
                        } else if (num21 > 0 && den21 < 0) {
                            long y = Math.abs(den21);
                            larger = Math.max(num21, y);
                            smaller = Math.min(num21, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR21 = String.valueOf(num21/-res);
                            denR21 = String.valueOf(den21/-res);

                        } else if (num21 < 0 && den21 > 0) {
                            long x = Math.abs(num21);
                            larger = Math.max(x, den21);
                            smaller = Math.min(x, den21);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR21 = String.valueOf(num21/res);
                            denR21 = String.valueOf(den21/res);

                        }
                        // The bundle key matches the element's row in the 4x1 result.
                        String resultado = numR21 + "/" + denR21;
                        bundle.putString("r21", resultado);
                    }



                    if (r31 == Math.round(r31)) {
                        // r31 takes the whole-number path under the same test as r11 and r21.
                        bundle.putString("r31", df.format(r31));
                    } else {
                        //FRACCION: SIMPLIFICAR CON EL MAXIMO COMUN DIVISOR


                        if (num31 > 0 && den31 > 0) {
                            // For 9 and 12 the loop starts with larger 12 and smaller 9, gets
                            // remainders 3 and then 0, and ends with res 3, so 9/12 would print as
                            // 3/4.
                            larger = Math.max(num31, den31);
                            smaller = Math.min(num31, den31);

                            do {
                                res = smaller;
                                smaller = larger % smaller;

                                // larger will be previous of smaller in next loop
                                larger = res;

                                // loop will terminate when remainder is 0
                            } while (smaller != 0);

                            numR31 = String.valueOf(num31/res);

                            denR31 = String.valueOf(den31/res);
                        } else if (num31 < 0 && den31 < 0) {
                            long x = Math.abs(num31);
                            long y = Math.abs(den31);
                            larger = Math.max(x, y);
                            smaller = Math.min(x, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR31 = String.valueOf(num31/-res);
                            denR31 = String.valueOf(den31/-res);
                        } else if (num31 > 0 && den31 < 0) {
                            long y = Math.abs(den31);
                            larger = Math.max(num31, y);
                            smaller = Math.min(num31, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR31 = String.valueOf(num31/-res);
                            denR31 = String.valueOf(den31/-res);

                        } else if (num31 < 0 && den31 > 0) {
                            long x = Math.abs(num31);
                            larger = Math.max(x, den31);
                            smaller = Math.min(x, den31);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR31 = String.valueOf(num31/res);
                            denR31 = String.valueOf(den31/res);

                        }
                        String resultado = numR31 + "/" + denR31;
                        bundle.putString("r31", resultado);
                    }


                    if (r41 == Math.round(r41)) {
                        // r41 takes the whole-number path under the same test as the other three
                        // elements.
                        bundle.putString("r41", df.format(r41));
                    } else {
                        //FRACCION: SIMPLIFICAR CON EL MAXIMO COMUN DIVISOR


                        if (num41 > 0 && den41 > 0) {
                            // Last element: the same four sign cases, after which the bundle holds
                            // all four keys.
                            larger = Math.max(num41, den41);
                            smaller = Math.min(num41, den41);

                            do {
                                res = smaller;
                                smaller = larger % smaller;

                                // larger will be previous of smaller in next loop
                                larger = res;

                                // loop will terminate when remainder is 0
                            } while (smaller != 0);

                            numR41 = String.valueOf(num41/res);

                            denR41 = String.valueOf(den41/res);
                        } else if (num41 < 0 && den41 < 0) {
                            long x = Math.abs(num41);
                            long y = Math.abs(den41);
                            larger = Math.max(x, y);
                            smaller = Math.min(x, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR41 = String.valueOf(num41/-res);
                            denR41 = String.valueOf(den41/-res);
                        } else if (num41 > 0 && den41 < 0) {
                            long y = Math.abs(den41);
                            larger = Math.max(num41, y);
                            smaller = Math.min(num41, y);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR41 = String.valueOf(num41/-res);
                            denR41 = String.valueOf(den41/-res);

                        } else if (num41 < 0 && den41 > 0) {
                            long x = Math.abs(num41);
                            larger = Math.max(x, den41);
                            smaller = Math.min(x, den41);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);

                            numR41 = String.valueOf(num41/res);
                            denR41 = String.valueOf(den41/res);

                        }
                        String resultado = numR41 + "/" + denR41;
                        bundle.putString("r41", resultado);
                    }

                    // Reached only when all twenty entries parsed, no denominator was zero and
                    // every reduced value fit in a long; the bundle then holds exactly the string
                    // keys r11, r21, r31 and r41 for the destination of this action.
                    navController.navigate(R.id.flecha_4x4x1Aresultado, bundle);

                }catch (NumberFormatException e){
                    // Covers empty fields, stray characters and malformed fractions. The throw
                    // happens before navigate, so the screen stays as it is with the typed values
                    // intact.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch (ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //DEFINIR VARIABLES PARA HAYAR EL MÃXIMO COMUN DIVISOR DE DOS NUMEROS
    long larger;
    long smaller;
    /**
     * res ends each Euclid loop holding the gcd and is read right after the loop, so one element's
     * value is never used for another.
     */
    long res;


    //DEFINIR LAS VARIABLES
    long num_a11=0;
    long num_a12=0;
    long num_a13=0;
    long num_a14=0;
    long num_a21=0;
    long num_a22=0;
    long num_a23=0;
    long num_a24=0;
    long num_a31=0;
    long num_a32=0;
    long num_a33=0;
    long num_a34=0;
    long num_a41=0;
    long num_a42=0;
    long num_a43=0;
    long num_a44=0;

    /**
     * The denominators start at 0, but a press reaches the products only after all twenty have
     * been overwritten by parsing, so these defaults never enter a calculation.
     */
    long den_a11=0;
    long den_a12=0;
    long den_a13=0;
    long den_a14=0;
    long den_a21=0;
    long den_a22=0;
    long den_a23=0;
    long den_a24=0;
    long den_a31=0;
    long den_a32=0;
    long den_a33=0;
    long den_a34=0;
    long den_a41=0;
    long den_a42=0;
    long den_a43=0;
    long den_a44=0;

    /**
     * The column parts of B; every result element reads all four numerators and all four
     * denominators.
     */
    long num_b11=0;
    long num_b21=0;
    long num_b31=0;
    long num_b41=0;

    long den_b11=0;
    long den_b21=0;
    long den_b31=0;
    long den_b41=0;

    /**
     * Float scratch denominator shared by every decimal parse; it must be 1 between parses, which
     * each decimal branch restores after use.
     */
    float denFr = 1;


    /**
     * Set only in the fraction branch and read right after it; whole-number results bypass these
     * strings.
     */
    String numR11, numR21, numR31, numR41;

    String denR11, denR21, denR31, denR41;

    /**
     * Multiplies any number of longs as a BigInteger, so a product of eight factors cannot
     * overflow: eight factors near Long.MAX_VALUE need about 504 bits. With no arguments it
     * returns ONE. Used both for each numerator term and for each common denominator.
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
        // bitLength excludes the sign bit, so the check accepts exactly the long range, from
        // Long.MIN_VALUE (bitLength 63) to Long.MAX_VALUE, and longValue then loses nothing.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
