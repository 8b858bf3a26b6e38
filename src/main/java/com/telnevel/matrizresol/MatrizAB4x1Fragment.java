/*
 * Adds two four-by-one matrices, A and B, typed as text into eight input cells, and passes the
 * four sums on as exact fractions. Each cell can hold an integer, a fraction written with a slash,
 * or a decimal. A decimal is turned into a numerator and denominator by searching for a
 * denominator that makes it whole. When the calculate button is pressed, every cell is parsed into
 * fields, then the zero-denominator check runs, then each pair is added by cross-multiplying. Each
 * sum is written as a whole number, or else reduced by its greatest common divisor with any minus
 * sign on the numerator. The four results go in a bundle through the navigation controller; bad
 * input shows a toast instead.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.DecimalFormat;

/**
 * Parsing and reduction state lives in fields rather than locals, so values written by one click
 * stay until the next click overwrites them. Every click reparses all eight cells before any sum
 * is taken, so values from an earlier click never enter a sum.
 */
public class MatrizAB4x1Fragment extends Fragment {

    /**
     * Numerator and denominator of each A cell, filled by the click handler. An integer cell gets
     * denominator 1. A slash cell can store a negative or zero denominator here, and only zero is
     * refused later.
     */
    long num_a11 = 0;
    long num_a21 = 0;
    long num_a31 = 0;
    long num_a41 = 0;
    long den_a11 = 0;
    long den_a21 = 0;
    long den_a31 = 0;
    long den_a41 = 0;

    /**
     * The same pairs for the B cells, in the same row order, so row i of A is always added to row
     * i of B.
     */
    long num_b11 = 0;
    long num_b21 = 0;
    long num_b31 = 0;
    long num_b41 = 0;
    long den_b11 = 0;
    long den_b21 = 0;
    long den_b31 = 0;
    long den_b41 = 0;

    /**
     * Trial denominator shared by all eight decimal searches. It must be 1 when a search starts,
     * because the loop adds 1 before its first test. Each decimal branch puts it back to 1 after
     * use.
     */
    float denFr = 1;

    /**
     * Working values for Euclid's algorithm, reused by all four results. Before each loop, a and b
     * are loaded with the larger and the smaller absolute part, and res holds the divisor when the
     * loop ends.
     */
    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * Reduced numerator and denominator text of each non-whole result. Because they are fields, a
     * value survives from one click to the next; a whole result does not update them.
     */
    String numR11;
    String denR11;
    String numR21;
    String denR21;
    String numR31;
    String denR31;
    String numR41;
    String denR41;

    /**
     * Public no-argument constructor, which the fragment framework calls when it re-creates the
     * fragment; no arguments are read here.
     */
    public MatrizAB4x1Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves the inflated view unattached, since the fragment manager adds it to
        // the container itself.
        return inflater.inflate(R.layout.fragment_matriz_ab4x1, container, false);
    }

    @Override
    public void onViewCreated(final @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the created view, so the layout must sit inside a navigation host. The
        // controller is captured by the click handler for the final navigate call.
        final NavController navController = Navigation.findNavController(view);

        Button calcula = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a41 = view.findViewById(R.id.et_a41);

        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b41 = view.findViewById(R.id.et_b41);

        // Keyboard view placed in the same layout. Each input cell hands it an input connection
        // when touched, so it is bound to the cell touched most recently.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // setRawInputType sets the input class without changing how the text is shown. With
        // setShowSoftInputOnFocus(false), focus no longer opens the system soft keyboard, which
        // leaves the in-layout keyboard view as the way to type.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Runs for every touch event on the cell, not only the first press. Each time it
                // builds a fresh input connection and gives it to the keyboard view, replacing
                // whichever cell it was bound to before.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself: it takes focus and places the cursor.
                return false;
            }
        });

        // The other three A cells repeat the same wiring, each binding the shared keyboard view to
        // itself on touch.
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


        // The B column is wired the same way, so all eight cells share the single keyboard view.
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


        // The whole calculation runs inside one try block, in this order: parsing all eight cells,
        // the zero-denominator guard, the four sums, and formatting. Navigation happens only if
        // every step gets through.
        calcula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Collects the four result strings under the keys r11, r21, r31 and r41. It is
                    // created fresh on each click, so no result from an earlier press is carried
                    // over.
                    Bundle bundle = new Bundle();

                    // Used only for whole results; the pattern prints 3.0 as 3 and -2.0 as -2,
                    // with no trailing decimal point.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Text is taken as typed, without trimming. A space in an integer or slash
                    // cell makes Long.parseLong throw, which ends in the fill-in-all-values toast.
                    String a11 = et_a11.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a41 = et_a41.getText().toString();

                    String b11 = et_b11.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b31 = et_b31.getText().toString();
                    String b41 = et_b41.getText().toString();

                    // Text with a slash is split at the first "/", so "3/4" gives numerator 3 and
                    // denominator 4. An empty side, as in "3/" or "/4", or a second slash, makes
                    // Long.parseLong throw NumberFormatException, which reaches the catch below. A
                    // zero denominator is refused once all cells are parsed.
                    if (a11.contains("/")){

                        // Because the split is at indexOf, the minus sign may sit on either side:
                        // -3/4 and 3/-4 both parse, and the second stores a negative denominator.
                        String num_a11_str = a11.substring(0, a11.indexOf("/"));
                        String den_a11_str = a11.substring(a11.indexOf("/") + 1);

                        num_a11 = Long.parseLong(num_a11_str);
                        den_a11 = Long.parseLong(den_a11_str);
                    }
                    else if (a11.contains(".")){

                        // A lone dot makes Float.parseFloat throw NumberFormatException. A cell
                        // holding both a slash and a dot never gets here, because the slash test
                        // comes first; there Long.parseLong throws on the dotted side.
                        float a11_value = Float.parseFloat(a11);

                        // Search for a denominator that turns the decimal value into a whole numerator
                        do {
                            // The first trial is 2, so even 2.0 gets denominator 2. Worked case
                            // 0.25: trial 2 gives 0.5, trial 3 gives 0.75, and trial 4 gives 1.0,
                            // which equals its rint, so the loop stops at 4. The second loop test
                            // stops the search at 16777216, where adding 1 to a float no longer
                            // changes it; this bounds the search for values that never become
                            // whole.
                            denFr = denFr + 1;
                        } while (denFr * a11_value != Math.rint(denFr * a11_value) && denFr + 1 != denFr);

                        // The float product is widened to double and rounded to the nearest long,
                        // so 0.25 stores 1/4 and 2.0 stores 4/2. The unreduced form does no harm
                        // because each sum is reduced later. Math.round of the float denominator
                        // returns an int, which is widened to long.
                        num_a11 = Math.round((double) (a11_value * denFr));
                        den_a11 = Math.round(denFr);

                        // Without this reset, the next decimal cell would begin its search above
                        // the last denominator found. For example, after 0.25 a later 0.5 would
                        // start at 5 and stop at 6, giving 3/6.
                        denFr = 1;
                    }
                    else {
                        // Plain integers, including negative ones, get denominator 1. An empty
                        // cell lands here too, and Long.parseLong("") throws, which is how an
                        // unfilled cell is reported.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // The remaining cells follow the same three branches and share denFr, so each
                    // decimal branch needs its own reset.
                    if (a21.contains("/")){

                        String num_a21_str = a21.substring(0, a21.indexOf("/"));
                        String den_a21_str = a21.substring(a21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(num_a21_str);
                        den_a21 = Long.parseLong(den_a21_str);
                    }
                    else if (a21.contains(".")){

                        float a21_value = Float.parseFloat(a21);

                        do {
                            denFr = denFr + 1;
                        } while (denFr * a21_value != Math.rint(denFr * a21_value) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (a21_value * denFr));
                        den_a21 = Math.round(denFr);

                        denFr = 1;
                    }
                    else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    if (a31.contains("/")){

                        String num_a31_str = a31.substring(0, a31.indexOf("/"));
                        String den_a31_str = a31.substring(a31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(num_a31_str);
                        den_a31 = Long.parseLong(den_a31_str);
                    }
                    else if (a31.contains(".")){

                        float a31_value = Float.parseFloat(a31);

                        do {
                            denFr = denFr + 1;
                        } while (denFr * a31_value != Math.rint(denFr * a31_value) && denFr + 1 != denFr);

                        num_a31 = Math.round((double) (a31_value * denFr));
                        den_a31 = Math.round(denFr);

                        denFr = 1;
                    }
                    else {
                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;
                    }

                    if (a41.contains("/")){

                        String num_a41_str = a41.substring(0, a41.indexOf("/"));
                        String den_a41_str = a41.substring(a41.indexOf("/") + 1);

                        num_a41 = Long.parseLong(num_a41_str);
                        den_a41 = Long.parseLong(den_a41_str);
                    }
                    else if (a41.contains(".")){

                        float a41_value = Float.parseFloat(a41);

                        do {
                            denFr = denFr + 1;
                        } while (denFr * a41_value != Math.rint(denFr * a41_value) && denFr + 1 != denFr);

                        num_a41 = Math.round((double) (a41_value * denFr));
                        den_a41 = Math.round(denFr);

                        denFr = 1;
                    }
                    else {
                        num_a41 = Long.parseLong(a41);
                        den_a41 = 1;
                    }

                    // B cells are parsed after all A cells. A failure in any cell jumps to the
                    // catch before the zero check, leaving the fields of earlier cells overwritten
                    // but unused.
                    if (b11.contains("/")){

                        String num_b11_str = b11.substring(0, b11.indexOf("/"));
                        String den_b11_str = b11.substring(b11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(num_b11_str);
                        den_b11 = Long.parseLong(den_b11_str);
                    }
                    else if (b11.contains(".")){

                        float b11_value = Float.parseFloat(b11);

                        do {
                            denFr = denFr + 1;
                        } while (denFr * b11_value != Math.rint(denFr * b11_value) && denFr + 1 != denFr);

                        num_b11 = Math.round((double) (b11_value * denFr));
                        den_b11 = Math.round(denFr);

                        denFr = 1;
                    }
                    else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    if (b21.contains("/")){

                        String num_b21_str = b21.substring(0, b21.indexOf("/"));
                        String den_b21_str = b21.substring(b21.indexOf("/") + 1);

                        num_b21 = Long.parseLong(num_b21_str);
                        den_b21 = Long.parseLong(den_b21_str);
                    }
                    else if (b21.contains(".")){

                        float b21_value = Float.parseFloat(b21);

                        do {
                            denFr = denFr + 1;
                        } while (denFr * b21_value != Math.rint(denFr * b21_value) && denFr + 1 != denFr);

                        num_b21 = Math.round((double) (b21_value * denFr));
                        den_b21 = Math.round(denFr);

                        denFr = 1;
                    }
                    else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    if (b31.contains("/")){

                        String num_b31_str = b31.substring(0, b31.indexOf("/"));
                        String den_b31_str = b31.substring(b31.indexOf("/") + 1);

                        num_b31 = Long.parseLong(num_b31_str);
                        den_b31 = Long.parseLong(den_b31_str);
                    }
                    else if (b31.contains(".")){

                        float b31_value = Float.parseFloat(b31);

                        do {
                            denFr = denFr + 1;
                        } while (denFr * b31_value != Math.rint(denFr * b31_value) && denFr + 1 != denFr);

                        num_b31 = Math.round((double) (b31_value * denFr));
                        den_b31 = Math.round(denFr);

                        denFr = 1;
                    }
                    else {
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }

                    if (b41.contains("/")){

                        String num_b41_str = b41.substring(0, b41.indexOf("/"));
                        String den_b41_str = b41.substring(b41.indexOf("/") + 1);

                        num_b41 = Long.parseLong(num_b41_str);
                        den_b41 = Long.parseLong(den_b41_str);
                    }
                    else if (b41.contains(".")){

                        float b41_value = Float.parseFloat(b41);

                        do {
                            denFr = denFr + 1;
                        } while (denFr * b41_value != Math.rint(denFr * b41_value) && denFr + 1 != denFr);

                        num_b41 = Math.round((double) (b41_value * denFr));
                        den_b41 = Math.round(denFr);

                        denFr = 1;
                    }
                    else{
                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;
                    }

                    // Only slash input can leave a zero here, as in 5/0: the integer branch sets 1
                    // and the decimal branch sets at least 2. Negative denominators pass this
                    // check and are handled by the sign cases below.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_a41 == 0
                            || den_b11 == 0 || den_b21 == 0 || den_b31 == 0 || den_b41 == 0) {
                        // Returning here skips the sums and the navigation; the message says the
                        // denominator cannot be zero.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cross-multiplication gives a common denominator without reducing first. For
                    // example, 1/2 + 1/3 gives 1*3 + 1*2 = 5 over 2*3 = 6. The denominator is
                    // nonzero because both factors passed the check, and it is negative when
                    // exactly one input denominator is negative.
                    long num_r11 = (num_a11 * den_b11) + (num_b11 * den_a11);
                    long den_r11 = den_a11 * den_b11;

                    long num_r21 = (num_a21 * den_b21) + (num_b21 * den_a21);
                    long den_r21 = den_a21 * den_b21;

                    long num_r31 = (num_a31 * den_b31) + (num_b31 * den_a31);
                    long den_r31 = den_a31 * den_b31;

                    long num_r41 = (num_a41 * den_b41) + (num_b41 * den_a41);
                    long den_r41 = den_a41 * den_b41;

                    // The double quotient is used only to decide whether the sum is whole. The
                    // fraction text itself is built from the exact long numerator and denominator.
                    double result_r11 = (double)num_r11 / (double)den_r11;
                    double result_r21 = (double)num_r21 / (double)den_r21;
                    double result_r31 = (double)num_r31 / (double)den_r31;
                    double result_r41 = (double)num_r41 / (double)den_r41;

                    // Math.round returns a long that is compared back as a double, so the test
                    // holds only for whole quotients. For example, 1/2 + 1/2 gives 4/4 = 1.0 and
                    // is sent as 1. Any zero numerator also lands here, so the branches below
                    // never see a zero part.
                    if (result_r11 == Math.round(result_r11)) {

                        String r11 = df.format(result_r11);
                        bundle.putString("r11", r11);
                    }
                    else if (num_r11 > 0 && den_r11 > 0){

                        // Both parts are positive here. The larger goes in a and the smaller in b,
                        // and b is nonzero, so the first a % b cannot divide by zero.
                        a = Math.max(num_r11, den_r11);
                        b = Math.min(num_r11, den_r11);

                        // Euclid's algorithm: res ends up as the greatest common divisor
                        do {
                            // Worked case 8/16, from 1/4 + 1/4: a = 16 and b = 8, so res becomes 8
                            // and b becomes 16 % 8 = 0. The loop ends with res = 8.
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        // Dividing both parts by 8 gives 1 and 2, so the string is 1/2. res
                        // divides both parts exactly, so the long division loses nothing.
                        numR11 = String.valueOf(num_r11 / res);
                        denR11 = String.valueOf(den_r11 / res);
                        String r11 = numR11 + "/" + denR11;

                        bundle.putString("r11", r11);

                    }
                    else if (num_r11 < 0 && den_r11 < 0){

                        // Both parts are negative here. Euclid runs on their absolute values, so
                        // the divisor found is positive.
                        long posnum_r11 = Math.abs(num_r11);
                        long posden_r11 = Math.abs(den_r11);

                        a = Math.max(posnum_r11, posden_r11);
                        b = Math.min(posnum_r11, posden_r11);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        // Dividing by the negated divisor makes both parts positive, so -8/-16
                        // becomes 1/2.
                        numR11 = String.valueOf(num_r11 / -res);
                        denR11 = String.valueOf(den_r11 / -res);
                        String r11 = numR11 + "/" + denR11;

                        bundle.putString("r11", r11);

                    }
                    else if (num_r11 > 0 && den_r11 < 0){

                        // A positive numerator over a negative denominator: only the denominator
                        // needs its absolute value before the search.
                        long posden_r11 = Math.abs(den_r11);

                        a = Math.max(num_r11, posden_r11);
                        b = Math.min(num_r11, posden_r11);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        // Dividing by the negated divisor moves the minus sign to the numerator,
                        // so 8/-16 becomes -1/2.
                        numR11 = String.valueOf(num_r11 / -res);
                        denR11 = String.valueOf(den_r11 / -res);
                        String r11 = numR11 + "/" + denR11;

                        bundle.putString("r11", r11);

                    }
                    else if (num_r11 < 0 && den_r11 > 0){

                        // A negative numerator over a positive denominator. For example, -1/4 +
                        // 1/8 gives -1*8 + 1*4 = -4 over 32, and Euclid on 32 and 4 gives 4.
                        long posnum_r11 = Math.abs(num_r11);

                        a = Math.max(posnum_r11, den_r11);
                        b = Math.min(posnum_r11, den_r11);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        // Dividing by the positive divisor keeps the minus on the numerator, so
                        // -4/32 becomes -1/8.
                        numR11 = String.valueOf(num_r11 / res);
                        denR11 = String.valueOf(den_r11 / res);
                        String r11 = numR11 + "/" + denR11;

                        bundle.putString("r11", r11);

                    }
                    else {
                        // This branch would be reached only when a part is zero and the quotient
                        // is not whole, which the zero-denominator check above rules out. It
                        // reuses numR11 and denR11 from an earlier click.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Rows r21, r31 and r41 repeat the same whole test and the same four sign
                    // cases with their own fields. All of them share a, b and res, which each case
                    // reloads before its loop.
                    if (result_r21 == Math.round(result_r21)) {

                        String r21 = df.format(result_r21);
                        bundle.putString("r21", r21);
                    }
                    else if (num_r21 > 0 && den_r21 > 0){

                        a = Math.max(num_r21, den_r21);
                        b = Math.min(num_r21, den_r21);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR21 = String.valueOf(num_r21 / res);
                        denR21 = String.valueOf(den_r21 / res);
                        String r21 = numR21 + "/" + denR21;

                        bundle.putString("r21", r21);

                    }
                    else if (num_r21 < 0 && den_r21 < 0){

                        long posnum_r21 = Math.abs(num_r21);
                        long posden_r21 = Math.abs(den_r21);

                        a = Math.max(posnum_r21, posden_r21);
                        b = Math.min(posnum_r21, posden_r21);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR21 = String.valueOf(num_r21 / -res);
                        denR21 = String.valueOf(den_r21 / -res);
                        String r21 = numR21 + "/" + denR21;

                        bundle.putString("r21", r21);

                    }
                    else if (num_r21 > 0 && den_r21 < 0){

                        long posden_r21 = Math.abs(den_r21);

                        a = Math.max(num_r21, posden_r21);
                        b = Math.min(num_r21, posden_r21);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR21 = String.valueOf(num_r21 / -res);
                        denR21 = String.valueOf(den_r21 / -res);
                        String r21 = numR21 + "/" + denR21;

                        bundle.putString("r21", r21);

                    }
                    else if (num_r21 < 0 && den_r21 > 0){

                        long posnum_r21 = Math.abs(num_r21);

                        a = Math.max(posnum_r21, den_r21);
                        b = Math.min(posnum_r21, den_r21);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR21 = String.valueOf(num_r21 / res);
                        denR21 = String.valueOf(den_r21 / res);
                        String r21 = numR21 + "/" + denR21;

                        bundle.putString("r21", r21);

                    }
                    else {
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    if (result_r31 == Math.round(result_r31)) {

                        String r31 = df.format(result_r31);
                        bundle.putString("r31", r31);
                    }
                    else if (num_r31 > 0 && den_r31 > 0){

                        a = Math.max(num_r31, den_r31);
                        b = Math.min(num_r31, den_r31);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR31 = String.valueOf(num_r31 / res);
                        denR31 = String.valueOf(den_r31 / res);
                        String r31 = numR31 + "/" + denR31;

                        bundle.putString("r31", r31);

                    }
                    else if (num_r31 < 0 && den_r31 < 0){

                        long posnum_r31 = Math.abs(num_r31);
                        long posden_r31 = Math.abs(den_r31);

                        a = Math.max(posnum_r31, posden_r31);
                        b = Math.min(posnum_r31, posden_r31);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR31 = String.valueOf(num_r31 / -res);
                        denR31 = String.valueOf(den_r31 / -res);
                        String r31 = numR31 + "/" + denR31;

                        bundle.putString("r31", r31);

                    }
                    else if (num_r31 > 0 && den_r31 < 0){

                        long posden_r31 = Math.abs(den_r31);

                        a = Math.max(num_r31, posden_r31);
                        b = Math.min(num_r31, posden_r31);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR31 = String.valueOf(num_r31 / -res);
                        denR31 = String.valueOf(den_r31 / -res);
                        String r31 = numR31 + "/" + denR31;

                        bundle.putString("r31", r31);

                    }
                    else if (num_r31 < 0 && den_r31 > 0){

                        long posnum_r31 = Math.abs(num_r31);

                        a = Math.max(posnum_r31, den_r31);
                        b = Math.min(posnum_r31, den_r31);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR31 = String.valueOf(num_r31 / res);
                        denR31 = String.valueOf(den_r31 / res);
                        String r31 = numR31 + "/" + denR31;

                        bundle.putString("r31", r31);

                    }
                    else {
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Last row. Every branch of every row puts a string, so after this row the
                    // bundle always holds all four keys.
                    if (result_r41 == Math.round(result_r41)) {

                        String r41 = df.format(result_r41);
                        bundle.putString("r41", r41);
                    }
                    else if (num_r41 > 0 && den_r41 > 0){

                        a = Math.max(num_r41, den_r41);
                        b = Math.min(num_r41, den_r41);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR41 = String.valueOf(num_r41 / res);
                        denR41 = String.valueOf(den_r41 / res);
                        String r41 = numR41 + "/" + denR41;

                        bundle.putString("r41", r41);

                    }
                    else if (num_r41 < 0 && den_r41 < 0){

                        long posnum_r41 = Math.abs(num_r41);
                        long posden_r41 = Math.abs(den_r41);

                        a = Math.max(posnum_r41, posden_r41);
                        b = Math.min(posnum_r41, posden_r41);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR41 = String.valueOf(num_r41 / -res);
                        denR41 = String.valueOf(den_r41 / -res);
                        String r41 = numR41 + "/" + denR41;

                        bundle.putString("r41", r41);

                    }
                    else if (num_r41 > 0 && den_r41 < 0){

                        long posden_r41 = Math.abs(den_r41);

                        a = Math.max(num_r41, posden_r41);
                        b = Math.min(num_r41, posden_r41);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR41 = String.valueOf(num_r41 / -res);
                        denR41 = String.valueOf(den_r41 / -res);
                        String r41 = numR41 + "/" + denR41;

                        bundle.putString("r41", r41);

                    }
                    else if (num_r41 < 0 && den_r41 > 0){

                        long posnum_r41 = Math.abs(num_r41);

                        a = Math.max(posnum_r41, den_r41);
                        b = Math.min(posnum_r41, den_r41);

                        do {
                            res = b;
                            b = a % b;
                            a = res;

                        } while (b != 0);

                        numR41 = String.valueOf(num_r41 / res);
                        denR41 = String.valueOf(den_r41 / res);
                        String r41 = numR41 + "/" + denR41;

                        bundle.putString("r41", r41);

                    }
                    else {
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    // Navigates by the id flecha_4x1Aresultado with the bundle as arguments; the
                    // four strings are all that is passed on.
                    navController.navigate(R.id.flecha_4x1Aresultado, bundle);
                }
                catch (NumberFormatException e){
                    // Any NumberFormatException from the parsers above ends here, so an empty or
                    // malformed cell shows a toast asking for all values, and no navigation
                    // happens. Other exceptions are not caught here.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
