/*
 * Reads a 3x2 matrix A and a 2x1 column B from eight text fields, which are typed through an
 * in-app keyboard, and computes their 3x1 product as exact fractions. Each press of the calculate
 * button parses every entry into a numerator and denominator held in instance fields. The three
 * row sums are then built with BigInteger through producto, reduced by their gcd, and narrowed to
 * long by aLong. Each result is formatted as a whole number or as a fraction whose sign sits on
 * the numerator. The strings go into a Bundle under "r11", "r21" and "r31", which is handed to the
 * next screen. Malformed, empty or oversized input, and zero denominators, show a short Toast and
 * skip navigation.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * The fragment holds all parsing and arithmetic state in its own fields, so nothing survives the
 * view except these values between clicks.
 */
public class MatrizABProducto3x2x1Fragment extends Fragment {
    /**
     * Numerator and denominator of each entry of A. The click handler reassigns all of them, in
     * the order a11, a12, a21, a22, a31, a32, before the arithmetic reads any of them.
     */
    long num_a11 = 0, num_a12 = 0,num_a21 = 0,num_a22 = 0,num_a31 = 0,num_a32 = 0, den_a11 = 0, den_a12 = 0,den_a21 = 0,den_a22 = 0,den_a31 = 0,den_a32 = 0;
    /**
     * Numerator and denominator of B's two entries. They are filled the same way, right after A's.
     */
    long num_b11 = 0, num_b21 = 0, den_b11 = 0, den_b21 = 0;
    /**
     * Scratch values for the Euclid loops, shared by all three results. Each loop resets larger
     * and smaller before running, so values left over from the previous result or click do not
     * matter.
     */
    long larger = 0, smaller = 0, gcd = 0;
    /**
     * Display parts of a non-integer result. They are set only in the fraction branch and are then
     * joined as "num/den".
     */
    String numR11, denR11, numR21, denR21, numR31, denR31;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment framework adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x2x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The controller is looked up once here and captured by the click listener, which uses it
        // only after a successful calculation.
        NavController navController= Navigation.findNavController(view);

        Button calcularButton = view.findViewById(R.id.bt_calcular);

        EditText a11 = view.findViewById(R.id.et_a11);
        EditText a21 = view.findViewById(R.id.et_a21);
        EditText a31 = view.findViewById(R.id.et_a31);
        EditText a12 = view.findViewById(R.id.et_a12);
        EditText a22 = view.findViewById(R.id.et_a22);
        EditText a32 = view.findViewById(R.id.et_a32);
        EditText b11 = view.findViewById(R.id.et_b11);
        EditText b21 = view.findViewById(R.id.et_b21);

        // The custom keyboard view from the layout. Each field's touch listener below points it at
        // the field that was touched.
        MyKeyboard myKeyboard = view.findViewById(R.id.teclado);

        // A text input type with the soft keyboard disabled keeps the system keyboard from opening
        // when a11 gains focus, so entry comes only from myKeyboard. The same setup is repeated
        // for each of the eight fields.
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a11.setShowSoftInputOnFocus(false);

        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh input connection is made on every touch, so the keyboard always writes
                // into the field that was touched most recently.
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still does its
                // normal touch handling, such as taking focus and placing the cursor.
                return false;
            }
        });

        // Same keyboard hookup as a11, for the second column of A's first row.
        a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a12.setShowSoftInputOnFocus(false);

        a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a21.setShowSoftInputOnFocus(false);

        a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a22.setShowSoftInputOnFocus(false);

        a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a31.setShowSoftInputOnFocus(false);

        a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a32.setShowSoftInputOnFocus(false);

        a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a32.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // B's two entries use the same hookup, so one keyboard can fill fields of either matrix.
        b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b11.setShowSoftInputOnFocus(false);

        b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b21.setShowSoftInputOnFocus(false);

        b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // All work runs on the click. Any parse or size failure inside the try ends in a Toast,
        // and navigation is the last step, so it happens only when all three results are built.
        calcularButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Carries the three result strings under the keys "r11", "r21" and "r31" to
                    // the destination screen.
                    Bundle resultBundle = new Bundle();
                    // Used only for values that pass the whole-number test, so the pattern prints
                    // them without a decimal point. For example, 2.0 becomes "2" and -3.0 becomes
                    // "-3".
                    DecimalFormat formattedResult = new DecimalFormat("#.#");
                    String text_a11, text_a21, text_a31, text_a12, text_a22, text_a32, text_b11, text_b21;

                    // The text is read at the moment of the press, so later edits need another
                    // press.
                    text_a11 = a11.getText().toString();
                    text_a12 = a12.getText().toString();
                    text_a21 = a21.getText().toString();
                    text_a22 = a22.getText().toString();
                    text_a31 = a31.getText().toString();
                    text_a32 = a32.getText().toString();
                    text_b11 = b11.getText().toString();
                    text_b21 = b21.getText().toString();

                    // Each entry is read as "num/den", a decimal, or an integer.
                    // A decimal becomes a fraction by raising the denominator until the product is whole.
                    if(text_a11.contains("/")){
                        // The split happens at the first slash. "3/4" gives 3 and 4, and "1/-2"
                        // gives a denominator of -2, whose sign is moved later. "3/" or "3/4/5"
                        // makes parseLong throw NumberFormatException, which ends in the "enter
                        // all values" Toast.
                        String numerator_a11 = text_a11.substring(0, text_a11.indexOf("/"));
                        String denominator_a11 = text_a11.substring(text_a11.indexOf("/")+1);
                        num_a11 = Long.parseLong(numerator_a11);
                        den_a11 = Long.parseLong(denominator_a11);
                    }
                    else if(text_a11.contains(".")){
                        // The helper returns a reduced pair, for example "0.25" gives {1, 4}. Its
                        // denominator is never zero, so the zero check below can only be hit
                        // through the slash form.
                        long[] a11Fr = decimalAFraccion(text_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    }
                    else{
                        // A plain integer gets denominator 1. An empty field reaches this branch
                        // and throws NumberFormatException in parseLong.
                        num_a11 = Long.parseLong(text_a11);
                        den_a11 = 1;
                    }

                    // The same three-way parse applies to a12. Each block writes only its own
                    // pair, so the blocks do not depend on each other's order.
                    if(text_a12.contains("/")){
                        String numerator_a12 = text_a12.substring(0, text_a12.indexOf("/"));
                        String denominator_a12 = text_a12.substring(text_a12.indexOf("/")+1);
                        num_a12 = Long.parseLong(numerator_a12);
                        den_a12 = Long.parseLong(denominator_a12);
                    }
                    else if(text_a12.contains(".")){
                        long[] a12Fr = decimalAFraccion(text_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    }
                    else{
                        num_a12 = Long.parseLong(text_a12);
                        den_a12 = 1;
                    }

                    if(text_a21.contains("/")){
                        String numerator_a21 = text_a21.substring(0, text_a21.indexOf("/"));
                        String denominator_a21 = text_a21.substring(text_a21.indexOf("/")+1);
                        num_a21 = Long.parseLong(numerator_a21);
                        den_a21 = Long.parseLong(denominator_a21);
                    }
                    else if(text_a21.contains(".")){
                        long[] a21Fr = decimalAFraccion(text_a21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    }
                    else{
                        num_a21 = Long.parseLong(text_a21);
                        den_a21 = 1;
                    }

                    if(text_a22.contains("/")){
                        String numerator_a22 = text_a22.substring(0, text_a22.indexOf("/"));
                        String denominator_a22 = text_a22.substring(text_a22.indexOf("/")+1);
                        num_a22 = Long.parseLong(numerator_a22);
                        den_a22 = Long.parseLong(denominator_a22);
                    }
                    else if(text_a22.contains(".")){
                        long[] a22Fr = decimalAFraccion(text_a22);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];
                    }
                    else{
                        num_a22 = Long.parseLong(text_a22);
                        den_a22 = 1;
                    }

                    if(text_a31.contains("/")){
                        String numerator_a31 = text_a31.substring(0, text_a31.indexOf("/"));
                        String denominator_a31 = text_a31.substring(text_a31.indexOf("/")+1);
                        num_a31 = Long.parseLong(numerator_a31);
                        den_a31 = Long.parseLong(denominator_a31);
                    }
                    else if(text_a31.contains(".")){
                        long[] a31Fr = decimalAFraccion(text_a31);
                        num_a31 = a31Fr[0];
                        den_a31 = a31Fr[1];
                    }
                    else{
                        num_a31 = Long.parseLong(text_a31);
                        den_a31 = 1;
                    }

                    if(text_a32.contains("/")){
                        String numerator_a32 = text_a32.substring(0, text_a32.indexOf("/"));
                        String denominator_a32 = text_a32.substring(text_a32.indexOf("/")+1);
                        num_a32 = Long.parseLong(numerator_a32);
                        den_a32 = Long.parseLong(denominator_a32);
                    }
                    else if(text_a32.contains(".")){
                        long[] a32Fr = decimalAFraccion(text_a32);
                        num_a32 = a32Fr[0];
                        den_a32 = a32Fr[1];
                    }
                    else{
                        num_a32 = Long.parseLong(text_a32);
                        den_a32 = 1;
                    }

                    if(text_b11.contains("/")){
                        String numerator_b11 = text_b11.substring(0, text_b11.indexOf("/"));
                        String denominator_b11 = text_b11.substring(text_b11.indexOf("/")+1);
                        num_b11 = Long.parseLong(numerator_b11);
                        den_b11 = Long.parseLong(denominator_b11);
                    }
                    else if(text_b11.contains(".")){
                        long[] b11Fr = decimalAFraccion(text_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    }
                    else{
                        num_b11 = Long.parseLong(text_b11);
                        den_b11 = 1;
                    }

                    if(text_b21.contains("/")){
                        String numerator_b21 = text_b21.substring(0, text_b21.indexOf("/"));
                        String denominator_b21 = text_b21.substring(text_b21.indexOf("/")+1);
                        num_b21 = Long.parseLong(numerator_b21);
                        den_b21 = Long.parseLong(denominator_b21);
                    }
                    else if(text_b21.contains(".")){
                        long[] b21Fr = decimalAFraccion(text_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    }
                    else{
                        num_b21 = Long.parseLong(text_b21);
                        den_b21 = 1;
                    }

                    // The check runs after all eight entries are parsed. Without it the common
                    // denominator would be zero, and the later double division would give an
                    // infinite or NaN value. Returning here leaves the screen as it is.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_b11 == 0 || den_b21 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each row of A times B, as a fraction over a common denominator, computed
                    // exactly and reduced
                    BigInteger numerator11Big = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // For row i, ai1·b11 + ai2·b21 equals (na1·nb1·da2·db2 + na2·nb2·da1·db1) over
                    // da1·db1·da2·db2. With a11=1/2, a12=1/3, b11=2 and b21=3, the numerator is
                    // 1·2·3·1 + 1·3·2·1 = 12 and the denominator is 2·1·3·1 = 6.
                    BigInteger common_denBig = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger gcd is never negative, so dividing by it keeps each sign where it
                    // was. Taking the maximum with one keeps the divisor at least one. In the
                    // example, the gcd is 6 and the result is 2/1.
                    BigInteger g11 = numerator11Big.gcd(common_denBig).max(BigInteger.ONE);
                    // Throws ArithmeticException when a reduced part needs more than 63 bits,
                    // which the handler turns into the "values too large" Toast.
                    long numerator11 = aLong(numerator11Big.divide(g11));
                    long common_den = aLong(common_denBig.divide(g11));

                    // The same formula for the second row, using a21, a22 and the same B entries.
                    BigInteger numerator21Big = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger common_den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger g21 = numerator21Big.gcd(common_den21Big).max(BigInteger.ONE);
                    long numerator21 = aLong(numerator21Big.divide(g21));
                    long common_den21 = aLong(common_den21Big.divide(g21));

                    // The same formula for the third row, using a31 and a32.
                    BigInteger numerator31Big = producto(num_a31, num_b11, den_a32, den_b21)
                            .add(producto(num_a32, num_b21, den_a31, den_b11));
                    BigInteger common_den31Big = producto(den_a31, den_b11, den_a32, den_b21);
                    BigInteger g31 = numerator31Big.gcd(common_den31Big).max(BigInteger.ONE);
                    long numerator31 = aLong(numerator31Big.divide(g31));
                    long common_den31 = aLong(common_den31Big.divide(g31));

                    // Each result is first computed as a double only to test whether it is a whole
                    // number. The exact value still comes from the long numerator and denominator
                    // below.
                    double r11 = (double) numerator11 / common_den;
                    // The second-row value, used only for the whole-number test below. The
                    // denominator is nonzero because of the earlier check.
                    double r21 = (double) numerator21 / common_den21;
                    double r31 = (double) numerator31 / common_den31;

                    // Non-integer results are reduced by their greatest common divisor,
                    // with the sign kept on the numerator
                    if (r11 == Math.round(r11)){
                        // A zero numerator gives 0.0, which is whole, so it always lands here. As
                        // a result, the Euclid loops below never start with a zero divisor.
                        resultBundle.putString("r11", formattedResult.format(r11));
                    }
                    else {
                        // Both parts are positive, so they are used as they are. The loop runs
                        // Euclid's algorithm, for example 6 and 4 go through gcd 4 and remainder
                        // 2, then gcd 2 and remainder 0, ending with gcd 2.
                        if (numerator11 > 0 && common_den > 0){
                            larger = Math.max(numerator11, common_den);
                            smaller = Math.min(numerator11, common_den);
                            // Each pass moves the old remainder into larger and the new one into
                            // smaller. The do-while stops once the remainder is zero, leaving the
                            // last nonzero remainder in gcd.
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR11 = String.valueOf(numerator11 / gcd);
                            denR11 = String.valueOf(common_den / gcd);
                        }
                        else if (numerator11 < 0 && common_den < 0){
                            long num_nump = Math.abs(numerator11);
                            long den_nump = Math.abs(common_den);
                            larger = Math.max(num_nump, den_nump);
                            smaller = Math.min(num_nump, den_nump);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR11 = String.valueOf(numerator11 / -gcd);
                            denR11 = String.valueOf(common_den / -gcd);
                        }
                        else if (numerator11 > 0 && common_den < 0){
                            long den_nump = Math.abs(common_den);
                            larger = Math.max(numerator11, den_nump);
                            smaller = Math.min(numerator11, den_nump);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR11 = String.valueOf(numerator11 / -gcd);
                            denR11 = String.valueOf(common_den / -gcd);
                        }
                        else if (numerator11 < 0 && common_den > 0){
                            long num_nump = Math.abs(numerator11);
                            larger = Math.max(num_nump, common_den);
                            smaller = Math.min(num_nump, common_den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR11 = String.valueOf(numerator11 / gcd);
                            denR11 = String.valueOf(common_den / gcd);
                        }
                        // One of the four branches always matches here, because a zero numerator
                        // was handled as whole and a zero denominator was rejected earlier. So
                        // numR11 and denR11 always hold this click's values.
                        resultBundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // The same whole-or-fraction choice and sign handling for the second row's
                    // result.
                    if (r21 == Math.round(r21)){
                        resultBundle.putString("r21", formattedResult.format(r21));
                    }
                    else {
                        if (numerator21 > 0 && common_den21 > 0){
                            larger = Math.max(numerator21, common_den21);
                            smaller = Math.min(numerator21, common_den21);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR21 = String.valueOf(numerator21 / gcd);
                            denR21 = String.valueOf(common_den21 / gcd);
                        }
                        else if (numerator21 < 0 && common_den21 < 0){
                            long num_nump = Math.abs(numerator21);
                            long den_nump = Math.abs(common_den21);
                            larger = Math.max(num_nump, den_nump);
                            smaller = Math.min(num_nump, den_nump);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR21 = String.valueOf(numerator21 / -gcd);
                            denR21 = String.valueOf(common_den21 / -gcd);
                        }
                        else if (numerator21 > 0 && common_den21 < 0){
                            long den_nump = Math.abs(common_den21);
                            larger = Math.max(numerator21, den_nump);
                            smaller = Math.min(numerator21, den_nump);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR21 = String.valueOf(numerator21 / -gcd);
                            denR21 = String.valueOf(common_den21 / -gcd);
                        }
                        else if (numerator21 < 0 && common_den21 > 0){
                            long num_nump = Math.abs(numerator21);
                            larger = Math.max(num_nump, common_den21);
                            smaller = Math.min(num_nump, common_den21);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR21 = String.valueOf(numerator21 / gcd);
                            denR21 = String.valueOf(common_den21 / gcd);
                        }
                        resultBundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // The same handling for the third row's result.
                    if (r31 == Math.round(r31)){
                        resultBundle.putString("r31", formattedResult.format(r31));
                    }
                    else {
                        if (numerator31 > 0 && common_den31 > 0){
                            larger = Math.max(numerator31, common_den31);
                            smaller = Math.min(numerator31, common_den31);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR31 = String.valueOf(numerator31 / gcd);
                            denR31 = String.valueOf(common_den31/ gcd);
                        }
                        else if (numerator31 < 0 && common_den31 < 0){
                            long num_nump = Math.abs(numerator31);
                            long den_nump = Math.abs(common_den31);
                            larger = Math.max(num_nump, den_nump);
                            smaller = Math.min(num_nump, den_nump);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR31 = String.valueOf(numerator31 / -gcd);
                            denR31 = String.valueOf(common_den31 / -gcd);
                        }
                        else if (numerator31 > 0 && common_den31 < 0){
                            long den_nump = Math.abs(common_den31);
                            larger = Math.max(numerator31, den_nump);
                            smaller = Math.min(numerator31, den_nump);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR31 = String.valueOf(numerator31 / -gcd);
                            denR31 = String.valueOf(common_den31 / -gcd);
                        }
                        else if (numerator31 < 0 && common_den31 > 0){
                            long num_nump = Math.abs(numerator31);
                            larger = Math.max(num_nump, common_den31);
                            smaller = Math.min(num_nump, common_den31);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);
                            numR31 = String.valueOf(numerator31 / gcd);
                            denR31 = String.valueOf(common_den31 / gcd);
                        }
                        resultBundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Reached only after all three keys are in the bundle. The action id picks the
                    // result destination.
                    navController.navigate(R.id.flecha_3x2x1Aresultado, resultBundle);
                } catch (NumberFormatException e) {
                    // Caught from parseLong on empty or malformed text, from the BigDecimal
                    // constructor on a bad decimal, and from decimalAFraccion when a decimal does
                    // not fit in a long.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Multiplies the factors as BigInteger, so products of four longs cannot overflow. With no
     * arguments it returns one.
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
        // A bit length of 63 or less covers every long, including its most negative value, so
        // longValue below loses nothing.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // Trimming drops surrounding spaces, and stripping zeros shortens the scale, for example
        // "2.50" becomes 2.5 with scale 1. For "100.0" the result is 1E+2 with scale -2, which the
        // next step turns back to scale 0.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals the unscaled integer over ten to the scale. For example, -1.5 becomes
        // -15 over 10, and the gcd 5 reduces it to -3/2. The gcd is never negative, so the sign
        // stays on the numerator.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // An unscaled value too long for a long is reported as NumberFormatException, so it shares
        // the input Toast with other bad entries.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
