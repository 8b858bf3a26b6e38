/*
 * Multiplies a 3×4 matrix A by a 4×1 matrix B whose sixteen entries are typed as exact fractions,
 * and passes the three entries of the product to a result screen. Each field is read as an
 * integer, a num/den fraction or a decimal, and stored as a long numerator and denominator in
 * instance fields that every click rewrites. Each row of A is then combined with B by sumaFila,
 * which sums in BigInteger, reduces the result and narrows it back to long through aLong. The
 * click handler formats each entry as a whole number or as a fraction with the sign on the
 * numerator, puts the entries in a Bundle under r11, r21 and r31, and navigates. Unreadable text,
 * a zero denominator or an oversized result ends in a toast instead of navigation.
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

/**
 * Fragment whose view is inflated in onCreateView and wired in onViewCreated. All computation
 * happens inside the calculate button's click handler. That handler uses the fields below as
 * scratch state and sets every numerator and denominator before any of them is read.
 */
public class MatrizABProducto3x4x1Fragment extends Fragment {

    /**
     * Numerator of each entry of A, by row then column. Every parse branch assigns both the
     * numerator and the denominator, so a click that reaches the arithmetic never uses a value
     * left from an earlier click.
     */
    long num_a11=0,num_a12=0,num_a13=0,num_a14=0,num_a21=0,num_a22=0,num_a23=0,num_a24=0,num_a31=0,num_a32=0,num_a33=0,num_a34=0;
    /**
     * Denominators that match the numerators above. Integer entries get 1. Decimal entries get the
     * multiplier found by the search loop, which is at least 2. Entries written as num/den get
     * whatever follows the slash, which may be zero or negative.
     */
    long den_a11=0,den_a12=0,den_a13=0,den_a14=0,den_a21=0,den_a22=0,den_a23=0,den_a24=0,den_a31=0,den_a32=0,den_a33=0,den_a34=0;
    /**
     * Numerators of the single column of B; bj1 multiplies column j of every row of A.
     */
    long num_b11=0, num_b21=0, num_b31=0, num_b41=0;
    /**
     * Denominators of B, filled under the same rules as those of A.
     */
    long den_b11=0, den_b21=0, den_b31=0, den_b41=0;
    /**
     * Trial multiplier used to turn a decimal into a fraction. Each decimal branch sets it back to
     * 1 afterward, so the next entry's search starts again from 2.
     */
    float denFr=1;
    /**
     * Scratch values for the Euclid loops. When a loop ends, res holds the GCD and gcdSmaller is
     * 0. All three result entries share these values and overwrite them each time.
     */
    long gcdLarger=0, gcdSmaller=0, res=0;
    /**
     * Reduced numerator and denominator text of each non-whole result entry. The click handler
     * declares long locals with the same names, so these fields are reached through
     * MatrizABProducto3x4x1Fragment.this.
     */
    String numR11, denR11, numR21, denR21, numR31, denR31;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout without attaching it to the container, because the fragment manager
        // attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x4x1, container, false);
    }

    /**
     * Runs once the inflated layout exists, so every findViewById below can find its view. It
     * binds the custom keyboard to the sixteen fields and installs the handler that does the
     * arithmetic.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Looked up once here so that the click handler can navigate to the result screen later.
        NavController navController = Navigation.findNavController(view);
        // The only button on the screen; its click starts the whole calculation.
        Button calcular = view.findViewById(R.id.bt_calcular);
        // Entry field of A at row 1, column 1; the names follow row, then column, down to a34.
        EditText a11 = view.findViewById(R.id.et_a11);
        EditText a12 = view.findViewById(R.id.et_a12);
        EditText a13 = view.findViewById(R.id.et_a13);
        EditText a14 = view.findViewById(R.id.et_a14);

        EditText a21 = view.findViewById(R.id.et_a21);
        EditText a22 = view.findViewById(R.id.et_a22);
        EditText a23 = view.findViewById(R.id.et_a23);
        EditText a24 = view.findViewById(R.id.et_a24);

        EditText a31 = view.findViewById(R.id.et_a31);
        EditText a32 = view.findViewById(R.id.et_a32);
        EditText a33 = view.findViewById(R.id.et_a33);
        EditText a34 = view.findViewById(R.id.et_a34);

        // Fields of the 4×1 matrix B; b11 to b41 hold the column from top to bottom.
        EditText b11 = view.findViewById(R.id.et_b11);
        EditText b21 = view.findViewById(R.id.et_b21);
        EditText b31 = view.findViewById(R.id.et_b31);
        EditText b41 = view.findViewById(R.id.et_b41);

        // Custom keyboard view; each field's touch listener gives it that field's InputConnection.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Every field gets the same three steps: a plain text input type, no system soft keyboard
        // on focus, and a touch listener that connects the custom keyboard. The text type accepts
        // characters such as '/', '.' and '-', which the parser below relies on.
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system keyboard from opening when the field gains focus.
        a11.setShowSoftInputOnFocus(false);
        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection for this field is handed to the keyboard on every touch,
                // so the connection the keyboard holds always belongs to the field touched last.
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual, taking focus and placing the cursor.
                return false;
            }
        });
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
        a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a14.setShowSoftInputOnFocus(false);
        a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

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
        a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a24.setShowSoftInputOnFocus(false);
        a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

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
        a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a34.setShowSoftInputOnFocus(false);
        a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The column of B is wired exactly like A's fields, so touching any of the sixteen fields
        // retargets the same keyboard.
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

        b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b41.setShowSoftInputOnFocus(false);
        b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Reads all sixteen fields, converts them to fractions, multiplies A by B and navigates
        // with the three result strings. A parse failure, a zero denominator or an oversized value
        // stops at a toast and does not navigate.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both caught exception types can come from anywhere in this block. A
                // NumberFormatException comes from an empty field or from text such as '1/2/3' or
                // '.' that Long.parseLong or Float.parseFloat rejects.
                try {

                    // Carries the three result strings to the destination; it is used only if the
                    // whole computation succeeds.
                    Bundle bundle = new Bundle();
                    // With the pattern #.#, whole values print without a decimal point; for
                    // example, 3.0 prints as "3" and -4.0 as "-4".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Each field's text is read once here; all parsing below works on these
                    // strings.
                    String a11Ent = a11.getText().toString();
                    String a12Ent = a12.getText().toString();
                    String a13Ent = a13.getText().toString();
                    String a14Ent = a14.getText().toString();
                    String a21Ent = a21.getText().toString();
                    String a22Ent = a22.getText().toString();
                    String a23Ent = a23.getText().toString();
                    String a24Ent = a24.getText().toString();
                    String a31Ent = a31.getText().toString();
                    String a32Ent = a32.getText().toString();
                    String a33Ent = a33.getText().toString();
                    String a34Ent = a34.getText().toString();

                    String b11Ent = b11.getText().toString();
                    String b21Ent = b21.getText().toString();
                    String b31Ent = b31.getText().toString();
                    String b41Ent = b41.getText().toString();

                    // Each entry is "num/den", a decimal (turned into a fraction by
                    // raising the denominator until the product is whole) or an integer
                    if (a11Ent.contains("/")) {
                        // Everything before the first slash becomes the numerator, so '-3/4' gives
                        // -3. An empty part, as in '/4', throws NumberFormatException.
                        String num = a11Ent.substring(0, a11Ent.indexOf("/"));
                        // Everything after the first slash. A second slash stays in this part and
                        // makes the parse fail.
                        String den = a11Ent.substring(a11Ent.indexOf("/") + 1);
                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(den);
                    } else if (a11Ent.contains(".")) {
                        // The decimal is parsed as a float, so the search below works on the
                        // float's value rather than on the exact typed digits.
                        float num = Float.parseFloat(a11Ent);
                        // Tries multipliers 2, 3, 4 and so on until num times the multiplier is
                        // whole. For 0.25, 2 gives 0.5, 3 gives 0.75 and 4 gives 1.0, so the entry
                        // becomes 1/4. For 2.5 the first try already gives 5, so the entry becomes
                        // 5/2. The second loop condition stops the search once denFr is so large
                        // that adding 1 no longer changes the float, so the loop always ends.
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        // The product is rounded to the nearest long, which is exact when the loop
                        // ended on a whole product. A negative decimal keeps its sign here; for
                        // example, -0.5 becomes -1/2.
                        num_a11 = Math.round((double) (num * denFr));
                        // The multiplier is at least 2, so this branch never yields a zero
                        // denominator. A whole decimal such as 3.0 comes out as 6/2, and sumaFila
                        // reduces it later.
                        den_a11 = Math.round(denFr);
                        // Resets the shared multiplier so that the next decimal entry does not
                        // start its search where this one stopped.
                        denFr = 1;
                    } else {
                        // A plain integer gets denominator 1. An empty field reaches this branch
                        // and throws here.
                        num_a11 = Long.parseLong(a11Ent);
                        den_a11 = 1;
                    }

                    // The same three-way parse repeats for each remaining entry, and each one
                    // writes its own num/den pair.
                    if (a12Ent.contains("/")) {
                        String num = a12Ent.substring(0, a12Ent.indexOf("/"));
                        String den = a12Ent.substring(a12Ent.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);
                    } else if (a12Ent.contains(".")) {
                        float num = Float.parseFloat(a12Ent);
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (num * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(a12Ent);
                        den_a12 = 1;
                    }

                    if (a13Ent.contains("/")) {
                        String num = a13Ent.substring(0, a13Ent.indexOf("/"));
                        String den = a13Ent.substring(a13Ent.indexOf("/") + 1);
                        num_a13 = Long.parseLong(num);
                        den_a13 = Long.parseLong(den);
                    } else if (a13Ent.contains(".")) {
                        float num = Float.parseFloat(a13Ent);
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (num * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(a13Ent);
                        den_a13 = 1;
                    }

                    if (a14Ent.contains("/")) {
                        String num = a14Ent.substring(0, a14Ent.indexOf("/"));
                        String den = a14Ent.substring(a14Ent.indexOf("/") + 1);
                        num_a14 = Long.parseLong(num);
                        den_a14 = Long.parseLong(den);
                    } else if (a14Ent.contains(".")) {
                        float num = Float.parseFloat(a14Ent);
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (num * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a14 = Long.parseLong(a14Ent);
                        den_a14 = 1;
                    }

                    if (a21Ent.contains("/")) {
                        String num = a21Ent.substring(0, a21Ent.indexOf("/"));
                        String den = a21Ent.substring(a21Ent.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    } else if (a21Ent.contains(".")) {
                        float num = Float.parseFloat(a21Ent);
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (num * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(a21Ent);
                        den_a21 = 1;
                    }

                    if (a22Ent.contains("/")) {
                        String num = a22Ent.substring(0, a22Ent.indexOf("/"));
                        String den = a22Ent.substring(a22Ent.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num);
                        den_a22 = Long.parseLong(den);
                    } else if (a22Ent.contains(".")) {
                        float num = Float.parseFloat(a22Ent);
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (num * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(a22Ent);
                        den_a22 = 1;
                    }

                    if (a23Ent.contains("/")) {
                        String num = a23Ent.substring(0, a23Ent.indexOf("/"));
                        String den = a23Ent.substring(a23Ent.indexOf("/") + 1);
                        num_a23 = Long.parseLong(num);
                        den_a23 = Long.parseLong(den);
                    } else if (a23Ent.contains(".")) {
                        float num = Float.parseFloat(a23Ent);
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (num * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(a23Ent);
                        den_a23 = 1;
                    }

                    if (a24Ent.contains("/")) {
                        String num = a24Ent.substring(0, a24Ent.indexOf("/"));
                        String den = a24Ent.substring(a24Ent.indexOf("/") + 1);
                        num_a24 = Long.parseLong(num);
                        den_a24 = Long.parseLong(den);
                    } else if (a24Ent.contains(".")) {
                        float num = Float.parseFloat(a24Ent);
                        do {
                            denFr = denFr + 1;
                        } while ((num * denFr) != Math.rint(num * denFr) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (num * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a24 = Long.parseLong(a24Ent);
                        den_a24 = 1;
                    }

                    if (a31Ent.contains("/")) {
                        String num = a31Ent.substring(0, a31Ent.indexOf("/"));
                        String den = a31Ent.substring(a31Ent.indexOf("/") + 1);
                        num_a31= Long.parseLong(num);
                        den_a31= Long.parseLong(den);
                    }else if (a31Ent.contains(".")){
                        float num=Float.parseFloat(a31Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_a31=Math.round((double) (num*denFr));
                        den_a31=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_a31=Long.parseLong(a31Ent);
                        den_a31=1;
                    }

                    if (a32Ent.contains("/")) {
                        String num = a32Ent.substring(0, a32Ent.indexOf("/"));
                        String den = a32Ent.substring(a32Ent.indexOf("/") + 1);
                        num_a32= Long.parseLong(num);
                        den_a32= Long.parseLong(den);
                    }else if (a32Ent.contains(".")){
                        float num=Float.parseFloat(a32Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_a32=Math.round((double) (num*denFr));
                        den_a32=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_a32=Long.parseLong(a32Ent);
                        den_a32=1;
                    }

                    if (a33Ent.contains("/")) {
                        String num = a33Ent.substring(0, a33Ent.indexOf("/"));
                        String den = a33Ent.substring(a33Ent.indexOf("/") + 1);
                        num_a33= Long.parseLong(num);
                        den_a33= Long.parseLong(den);
                    }else if (a33Ent.contains(".")){
                        float num=Float.parseFloat(a33Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_a33=Math.round((double) (num*denFr));
                        den_a33=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_a33=Long.parseLong(a33Ent);
                        den_a33=1;
                    }

                    if (a34Ent.contains("/")) {
                        String num = a34Ent.substring(0, a34Ent.indexOf("/"));
                        String den = a34Ent.substring(a34Ent.indexOf("/") + 1);
                        num_a34= Long.parseLong(num);
                        den_a34= Long.parseLong(den);
                    }else if (a34Ent.contains(".")){
                        float num=Float.parseFloat(a34Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_a34=Math.round((double) (num*denFr));
                        den_a34=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_a34=Long.parseLong(a34Ent);
                        den_a34=1;
                    }

                    // B's entries use the same parsing. All four must be converted before sumaFila
                    // runs for any row, because every row reads the whole column.
                    if (b11Ent.contains("/")) {
                        String num = b11Ent.substring(0, b11Ent.indexOf("/"));
                        String den = b11Ent.substring(b11Ent.indexOf("/") + 1);
                        num_b11= Long.parseLong(num);
                        den_b11= Long.parseLong(den);
                    }else if (b11Ent.contains(".")){
                        float num=Float.parseFloat(b11Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_b11=Math.round((double) (num*denFr));
                        den_b11=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_b11=Long.parseLong(b11Ent);
                        den_b11=1;
                    }

                    if (b21Ent.contains("/")) {
                        String num = b21Ent.substring(0, b21Ent.indexOf("/"));
                        String den = b21Ent.substring(b21Ent.indexOf("/") + 1);
                        num_b21= Long.parseLong(num);
                        den_b21= Long.parseLong(den);
                    }else if (b21Ent.contains(".")){
                        float num=Float.parseFloat(b21Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_b21=Math.round((double) (num*denFr));
                        den_b21=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_b21=Long.parseLong(b21Ent);
                        den_b21=1;
                    }

                    if (b31Ent.contains("/")) {
                        String num = b31Ent.substring(0, b31Ent.indexOf("/"));
                        String den = b31Ent.substring(b31Ent.indexOf("/") + 1);
                        num_b31= Long.parseLong(num);
                        den_b31= Long.parseLong(den);
                    }else if (b31Ent.contains(".")){
                        float num=Float.parseFloat(b31Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_b31=Math.round((double) (num*denFr));
                        den_b31=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_b31=Long.parseLong(b31Ent);
                        den_b31=1;
                    }

                    if (b41Ent.contains("/")) {
                        String num = b41Ent.substring(0, b41Ent.indexOf("/"));
                        String den = b41Ent.substring(b41Ent.indexOf("/") + 1);
                        num_b41= Long.parseLong(num);
                        den_b41= Long.parseLong(den);
                    }else if (b41Ent.contains(".")){
                        float num=Float.parseFloat(b41Ent);
                        do{
                            denFr=denFr + 1;
                        } while((num*denFr)!=Math.rint(num*denFr) && denFr + 1 != denFr);
                        num_b41=Math.round((double) (num*denFr));
                        den_b41=Math.round(denFr);
                        denFr=1;
                    } else{
                        num_b41=Long.parseLong(b41Ent);
                        den_b41=1;
                    }

                    // Only the num/den branch can produce a zero denominator; the other two
                    // branches give 1 or a multiplier of at least 2. The check runs after all
                    // sixteen entries are parsed, so a parse error in any field is reported ahead
                    // of a zero denominator.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0
                            || den_b11 == 0 || den_b21 == 0 || den_b31 == 0 || den_b41 == 0) {
                        // Shown without navigating. Nothing clears the fields, so their text stays
                        // for the user to correct.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning here keeps a zero denominator out of sumaFila, where it would
                        // otherwise become the product's denominator.
                        return;
                    }

                    // Entry 1 of A·B is the sum of a1j·bj1 for j = 1..4. Each term a1j·bj1 has
                    // denominator den_a1j·den_bj1. The four terms are added exactly and the sum is
                    // reduced by its GCD, so the long values stay small.
                    // For example, with a11=1/2, b11=1/3 and the rest 0/1, numR11 = 1 and
                    // denR11 = 2·3 = 6.
                    long[] fila1 = sumaFila(num_a11,num_b11,den_a11,den_b11, num_a12,num_b21,den_a12,den_b21, num_a13,num_b31,den_a13,den_b31, num_a14,num_b41,den_a14,den_b41);
                    // Local longs shadow the String fields of the same name. From here on, the
                    // bare names numR11 and denR11 refer to these numbers.
                    long numR11 = fila1[0];
                    // The denominator of the whole row, already reduced here; the reduction below
                    // then leaves it as it is.
                    long denR11 = fila1[1];
                    // Row 2 of A against the same column of B. For each column j the argument
                    // order matches row 1: the numerators of a and b first, then their
                    // denominators.
                    long[] fila2 = sumaFila(num_a21,num_b11,den_a21,den_b11, num_a22,num_b21,den_a22,den_b21, num_a23,num_b31,den_a23,den_b31, num_a24,num_b41,den_a24,den_b41);
                    long numR21 = fila2[0];
                    long denR21 = fila2[1];
                    // Row 3 of A, which gives the last entry of the 3×1 product.
                    long[] fila3 = sumaFila(num_a31,num_b11,den_a31,den_b11, num_a32,num_b21,den_a32,den_b21, num_a33,num_b31,den_a33,den_b31, num_a34,num_b41,den_a34,den_b41);
                    long numR31 = fila3[0];
                    long denR31 = fila3[1];

                    // Double division is used only to test whether the fraction is a whole number.
                    // The shown fraction itself comes from the long values.
                    double r11=(double)numR11/(double)denR11;
                    double r21=(double)numR21/(double)denR21;
                    double r31=(double)numR31/(double)denR31;

                    // Whole results are shown as numbers; the rest are reduced by the GCD (Euclid)
                    if (r11==Math.round(r11)){
                        // For example, 6/2 arrives already reduced to 3/1, r11 is 3.0, and the
                        // bundle gets "3".
                        bundle.putString("r11", df.format(r11));
                    }else{
                        // Neither part can be zero here, so the four sign branches cover every
                        // non-whole case. Each branch runs Euclid on absolute values and then
                        // divides so that the denominator ends up positive and the sign sits on
                        // the numerator.
                        if((numR11>0) && (denR11>0)){
                            // Euclid takes the larger value first, and the max/min pair sets that
                            // up. For 5/6, larger is 6 and smaller is 5.
                            gcdLarger=Math.max(numR11,denR11);
                            gcdSmaller=Math.min(numR11,denR11);

                            // Each pass replaces (larger, smaller) with (smaller, larger mod
                            // smaller), and res keeps the last nonzero smaller, which is the GCD.
                            // For 6 and 5: res is 5 and 6 mod 5 is 1; then res is 1 and 5 mod 1 is
                            // 0, so the GCD is 1.
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            // Writes the String field, not the shadowing local long; the text
                            // comes from exact long division.
                            MatrizABProducto3x4x1Fragment.this.numR11 = String.valueOf(numR11 / res);
                            MatrizABProducto3x4x1Fragment.this.denR11 = String.valueOf(denR11 / res);
                        }else if ((numR11<0) && (denR11<0)){
                            // Both parts negative: their absolute values feed Euclid, and dividing
                            // by -res makes both parts positive, so -1/-2 is shown as 1/2.
                            long absNum=Math.abs(numR11);
                            long absDen=Math.abs(denR11);
                            gcdLarger=Math.max(absNum,absDen);
                            gcdSmaller=Math.min(absNum,absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR11 = String.valueOf(numR11 / -res);
                            MatrizABProducto3x4x1Fragment.this.denR11 = String.valueOf(denR11 / -res);
                        }else if ((numR11>0) && (denR11<0)){
                            // Positive over negative: dividing both parts by -res moves the minus
                            // sign to the numerator, so 1/-2 becomes -1/2.
                            long absDen=Math.abs(denR11);
                            gcdLarger=Math.max(numR11,absDen);
                            gcdSmaller=Math.min(numR11,absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR11 = String.valueOf(numR11 / -res);
                            MatrizABProducto3x4x1Fragment.this.denR11 = String.valueOf(denR11 / -res);
                        }else if ((numR11<0) && (denR11>0)){
                            // Negative over positive is already in the wanted form, so dividing by
                            // res keeps the signs; -3/4 stays -3/4.
                            long absNum=Math.abs(numR11);
                            gcdLarger=Math.max(absNum,denR11);
                            gcdSmaller=Math.min(absNum,denR11);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR11 = String.valueOf(numR11 / res);
                            MatrizABProducto3x4x1Fragment.this.denR11 = String.valueOf(denR11 / res);
                        }
                        // Stores the text as numerator, slash, denominator under r11, for example
                        // "5/6".
                        bundle.putString("r11", MatrizABProducto3x4x1Fragment.this.numR11+"/"+MatrizABProducto3x4x1Fragment.this.denR11);
                    }

                    // Entry 2 of the product goes through the same whole test, Euclid loops and
                    // sign handling as entry 1, using its own String fields.
                    if (r21==Math.round(r21)){
                        bundle.putString("r21", df.format(r21));
                    }else{
                        if((numR21>0) && (denR21>0)){
                            gcdLarger=Math.max(numR21,denR21);
                            gcdSmaller=Math.min(numR21,denR21);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR21 = String.valueOf(numR21 / res);
                            MatrizABProducto3x4x1Fragment.this.denR21 = String.valueOf(denR21 / res);
                        }else if ((numR21<0) && (denR21<0)){
                            long absNum=Math.abs(numR21);
                            long absDen=Math.abs(denR21);
                            gcdLarger=Math.max(absNum,absDen);
                            gcdSmaller=Math.min(absNum,absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR21 = String.valueOf(numR21 / -res);
                            MatrizABProducto3x4x1Fragment.this.denR21 = String.valueOf(denR21 / -res);
                        }else if ((numR21>0) && (denR21<0)){
                            long absDen=Math.abs(denR21);
                            gcdLarger=Math.max(numR21,absDen);
                            gcdSmaller=Math.min(numR21,absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR21 = String.valueOf(numR21 / -res);
                            MatrizABProducto3x4x1Fragment.this.denR21 = String.valueOf(denR21 / -res);
                        }else if ((numR21<0) && (denR21>0)){
                            long absNum=Math.abs(numR21);
                            gcdLarger=Math.max(absNum,denR21);
                            gcdSmaller=Math.min(absNum,denR21);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR21 = String.valueOf(numR21 / res);
                            MatrizABProducto3x4x1Fragment.this.denR21 = String.valueOf(denR21 / res);
                        }
                        bundle.putString("r21", MatrizABProducto3x4x1Fragment.this.numR21+"/"+MatrizABProducto3x4x1Fragment.this.denR21);
                    }

                    // Entry 3 repeats the same steps, so all three keys are in the bundle before
                    // navigating.
                    if (r31==Math.round(r31)){
                        bundle.putString("r31", df.format(r31));
                    }else{
                        if((numR31>0) && (denR31>0)){
                            gcdLarger=Math.max(numR31,denR31);
                            gcdSmaller=Math.min(numR31,denR31);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR31 = String.valueOf(numR31 / res);
                            MatrizABProducto3x4x1Fragment.this.denR31 = String.valueOf(denR31 / res);
                        }else if ((numR31<0) && (denR31<0)){
                            long absNum=Math.abs(numR31);
                            long absDen=Math.abs(denR31);
                            gcdLarger=Math.max(absNum,absDen);
                            gcdSmaller=Math.min(absNum,absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR31 = String.valueOf(numR31 / -res);
                            MatrizABProducto3x4x1Fragment.this.denR31 = String.valueOf(denR31 / -res);
                        }else if ((numR31>0) && (denR31<0)){
                            long absDen=Math.abs(denR31);
                            gcdLarger=Math.max(numR31,absDen);
                            gcdSmaller=Math.min(numR31,absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR31 = String.valueOf(numR31 / -res);
                            MatrizABProducto3x4x1Fragment.this.denR31 = String.valueOf(denR31 / -res);
                        }else if ((numR31<0) && (denR31>0)){
                            long absNum=Math.abs(numR31);
                            gcdLarger=Math.max(absNum,denR31);
                            gcdSmaller=Math.min(absNum,denR31);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            MatrizABProducto3x4x1Fragment.this.numR31 = String.valueOf(numR31 / res);
                            MatrizABProducto3x4x1Fragment.this.denR31 = String.valueOf(denR31 / res);
                        }
                        bundle.putString("r31", MatrizABProducto3x4x1Fragment.this.numR31+"/"+MatrizABProducto3x4x1Fragment.this.denR31);
                    }
                    // Runs only after all three entries are formatted; the bundle holds keys r11,
                    // r21 and r31 for the destination.
                    navController.navigate(R.id.flecha_3x4x1Aresultado, bundle);
                }catch(NumberFormatException e){
                    // Shown for an empty field or any text the parsers reject; nothing computed in
                    // this click is kept.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sums the products of a row, given as groups of (numA, numB, denA, denB), exactly and returns
     * the sum reduced by its GCD as {numerator, denominator}.
     */
    private static long[] sumaFila(long... v) {
        // Starts from 0/1, so the first term becomes the running sum directly: 0·d + n·1 over 1·d.
        BigInteger num = BigInteger.ZERO, den = BigInteger.ONE;
        // Steps through the values four at a time, and trailing values that do not fill a group of
        // four are ignored. Each row call passes exactly sixteen values, which is four terms.
        for (int i = 0; i + 3 < v.length; i += 4) {
            // Term numerator numA·numB and term denominator denA·denB. BigInteger keeps them exact
            // even where the long product would overflow.
            BigInteger n = BigInteger.valueOf(v[i]).multiply(BigInteger.valueOf(v[i + 1]));
            BigInteger d = BigInteger.valueOf(v[i + 2]).multiply(BigInteger.valueOf(v[i + 3]));
            // Adds n/d to num/den by cross-multiplying: (num·d + n·den)/(den·d). For terms 1/2 and
            // then 1/3, 0/1 becomes 1/2, then (1·3 + 1·2)/(2·3) = 5/6.
            num = num.multiply(d).add(n.multiply(den));
            // The denominator is the product of all term denominators so far and is reduced only
            // at the end, so intermediate values can grow large without overflowing.
            den = den.multiply(d);
        }
        // BigInteger.gcd is never negative, so dividing by it keeps each part's sign. A negative
        // denominator typed by the user leaves den negative, and the caller's sign branches handle
        // that.
        BigInteger g = num.gcd(den);
        // The GCD is zero only when both parts are zero, and this guard avoids dividing by zero in
        // that case. Because the caller rejects zero denominators first, den is nonzero whenever
        // this method runs from the click handler.
        if (g.signum() != 0) {
            num = num.divide(g);
            den = den.divide(g);
        }
        // Narrowing happens after reduction, so a sum whose unreduced parts were too large for
        // long still succeeds if its reduced form fits.
        return new long[]{aLong(num), aLong(den)};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // A bitLength of at most 63 means the value lies in the long range, Long.MIN_VALUE
        // included. Anything longer would lose its high bits in longValue, so it is rejected
        // instead.
        if (valor.bitLength() > 63) {
            // Propagates to the click handler's ArithmeticException catch, so the screen does not
            // navigate to a result.
            throw new ArithmeticException();
        }
        // Exact, because the check above guarantees the value fits in 64 bits.
        return valor.longValue();
    }
}
