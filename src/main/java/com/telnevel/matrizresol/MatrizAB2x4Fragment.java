/*
 * Adds two 2x4 matrices whose cells may be typed as whole numbers, fractions such as 3/4, or
 * decimals, and sends the eight sums on to the next navigation destination. onViewCreated ties
 * each of the sixteen text fields to the layout's key view by handing over the touched field's
 * InputConnection, then installs one click handler that does all the work. That handler parses
 * every cell into a long numerator and denominator, rejects zero denominators, adds matching cells
 * by cross-multiplying, and stores each sum in a Bundle under r11 to r24. A sum is stored as a
 * whole number when it has no fractional part, otherwise as a fraction reduced by its greatest
 * common divisor. The parsed parts live in instance fields that each click reassigns.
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

/**
 * Keeps the parsed parts, the reduced result strings and the scratch values for the
 * greatest-common-divisor loop as fields rather than locals, so the anonymous click handler can
 * assign them; a local captured by an anonymous class would have to be effectively final.
 */
public class MatrizAB2x4Fragment extends Fragment {
    /**
     * Numerator and denominator text of each non-whole sum, one pair per result cell. They are set
     * inside the sign branches of the reduction and joined with a slash just before the bundle
     * put.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR14, denR14,
            numR21, denR21, numR22, denR22, numR23, denR23, numR24, denR24;
    /**
     * Parsed parts of every input cell: num_ holds the numerator and den_ the denominator, a and b
     * name the two matrices being added, and the digits follow the field names. A whole number
     * gets denominator 1, a typed fraction keeps its own denominator, and a decimal gets the first
     * denominator the search finds.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0,
            num_a24 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0, den_a21 = 0, den_a22 = 0,
            den_a23 = 0, den_a24 = 0, num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0, num_b21 = 0,
            num_b22 = 0, num_b23 = 0, num_b24 = 0, den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0,
            den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0;
    /**
     * Trial denominator for the decimal search. It has to be 1 when a decimal cell is reached,
     * because the loop increments before it tests; each decimal branch sets it back to 1
     * afterwards.
     */
    float denFr = 1;
    /**
     * Scratch values for the Euclidean loop: a and b are the pair being reduced and res ends as
     * the greatest common divisor. All eight result cells share them, and each cell reloads a and
     * b from its own sum before looping, so leftovers from an earlier cell do not matter.
     */
    long a = 0, b = 0, res = 0;

    /**
     * The framework recreates fragments through a public no-argument constructor, so setup belongs
     * in the lifecycle methods below rather than here.
     */
    public MatrizAB2x4Fragment() {
        // Required empty public constructor
    }


    /**
     * Passing false for attachToRoot returns the inflated layout unattached; the fragment
     * machinery adds it to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_ab2x4, container, false);
    }

    /**
     * Runs once onCreateView has returned the layout, so every findViewById below searches that
     * inflated view. Nothing is computed here: the method only installs listeners, and the
     * arithmetic waits for the button click.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found from the view, which works once the view sits inside a navigation host. It is
        // final so the click handler can capture it for the navigate call at the end.
        final NavController navController = Navigation.findNavController(view);
        Button calcular = view.findViewById(R.id.bt_calcular);

        // Declared final so the anonymous touch and click listeners can read them.
        final EditText a11, a12, a13, a14, a21, a22, a23, a24, b11, b12, b13, b14, b21, b22, b23, b24;
        a11 = view.findViewById(R.id.et_a11);
        a12 = view.findViewById(R.id.et_a12);
        a13 = view.findViewById(R.id.et_a13);
        a14 = view.findViewById(R.id.et_a14);
        a21 = view.findViewById(R.id.et_a21);
        a22 = view.findViewById(R.id.et_a22);
        a23 = view.findViewById(R.id.et_a23);
        a24 = view.findViewById(R.id.et_a24);
        b11 = view.findViewById(R.id.et_b11);
        b12 = view.findViewById(R.id.et_b12);
        b13 = view.findViewById(R.id.et_b13);
        b14 = view.findViewById(R.id.et_b14);
        b21 = view.findViewById(R.id.et_b21);
        b22 = view.findViewById(R.id.et_b22);
        b23 = view.findViewById(R.id.et_b23);
        b24 = view.findViewById(R.id.et_b24);

        // The layout's key view; every touch listener below hands it the InputConnection of the
        // field being touched.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // setRawInputType changes only the content type reported to input methods, leaving the
        // field's display untouched.
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Focusing the cell does not raise the system soft keyboard, so the key view from the
        // layout is not covered by it.
        a11.setShowSoftInputOnFocus(false);
        // Fires on every touch of a11, not just the first, so returning to a cell after using
        // another one re-targets the key view.
        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A fresh connection is built from a new, empty EditorInfo on each touch and
                // passed to the key view.
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual and takes focus and positions its cursor.
                return false;
            }
        });
        // Same three calls as for a11. Every cell repeats the block with its own variable inside
        // onCreateInputConnection, so a copied block must be edited there too, or touching one
        // cell would connect the key view to another.
        a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a12.setShowSoftInputOnFocus(false);
        a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a13.setShowSoftInputOnFocus(false);
        a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a14.setShowSoftInputOnFocus(false);
        a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Second row of the first matrix, wired exactly like the first row.
        a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a21.setShowSoftInputOnFocus(false);
        a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a22.setShowSoftInputOnFocus(false);
        a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a23.setShowSoftInputOnFocus(false);
        a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a24.setShowSoftInputOnFocus(false);
        a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Cells of the second matrix get the same wiring and pass their connections to the same
        // keyboard object as the a cells.
        b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b11.setShowSoftInputOnFocus(false);
        b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b12.setShowSoftInputOnFocus(false);
        b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b13.setShowSoftInputOnFocus(false);
        b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b14.setShowSoftInputOnFocus(false);
        b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b21.setShowSoftInputOnFocus(false);
        b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b22.setShowSoftInputOnFocus(false);
        b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b23.setShowSoftInputOnFocus(false);
        b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Last of the sixteen cells; the click handler reads the texts in the same a11 to b24
        // order.
        b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b24.setShowSoftInputOnFocus(false);
        b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = b24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });


        // Each click runs the whole pipeline: read all sixteen texts, parse them, test the
        // denominators, add matching cells, format each sum, then navigate. The two early exits, a
        // zero denominator and a parse failure, both stop before navigate and show a short toast.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Long.parseLong and Float.parseFloat throw NumberFormatException for empty,
                // partial or non-numeric text; the catch at the end turns that into a message.
                try {
                    // Holds one string per result cell; it is only passed on if every cell parsed
                    // and no denominator was zero.
                    Bundle bundle = new Bundle();
                    // With the #.# pattern a whole value prints with no decimal part, so 3.0
                    // becomes 3 and -2.0 becomes -2. The formatter is only applied to sums already
                    // checked to be whole.
                    DecimalFormat df = new DecimalFormat("#.#");
                    // All texts are read once up front, so the parse steps below work on fixed
                    // strings. A cell left blank yields an empty string, which fails parsing.
                    String a11Text = a11.getText().toString();
                    String a12Text = a12.getText().toString();
                    String a13Text = a13.getText().toString();
                    String a14Text = a14.getText().toString();
                    String a21Text = a21.getText().toString();
                    String a22Text = a22.getText().toString();
                    String a23Text = a23.getText().toString();
                    String a24Text = a24.getText().toString();
                    String b11Text = b11.getText().toString();
                    String b12Text = b12.getText().toString();
                    String b13Text = b13.getText().toString();
                    String b14Text = b14.getText().toString();
                    String b21Text = b21.getText().toString();
                    String b22Text = b22.getText().toString();
                    String b23Text = b23.getText().toString();
                    String b24Text = b24.getText().toString();

                    //Procedimiento para convertir cada elemento de la matriz a una fraccion equivalente
                    //En el caso de que no se especifique la fraccion, el denominador sera uno y el otro
                    //será el valor del entero
                    //Por cada elemento, se verifica que tipo de fraccion es, decimal, sin fraccion o fraccion comun
                    if(a11Text.contains("/")){
                        // Fraction form: the text before the first slash is the numerator and
                        // everything after it the denominator, so 3/4 gives 3 and 4. A second
                        // slash stays in the denominator text, so 1/2/3 fails to parse and reaches
                        // the catch.
                        String numstring = a11Text.substring(0,a11Text.indexOf("/"));//Extraccion del numerador como String
                        String denstring = a11Text.substring(a11Text.indexOf("/")+1);//Extraccion del denominador como String
                        // Either part may carry a sign, so 3/-4 stores denominator -4. The sign is
                        // only sorted out when the sum is reduced.
                        num_a11 = Long.parseLong(numstring); //Conversion de String a Long
                        // A zero denominator parses fine here; it is rejected by the test that
                        // follows all sixteen cells.
                        den_a11 = Long.parseLong(denstring);
                    }else if(a11Text.contains(".")){//En el caso de que sea decimal
                        // Decimal form, taken only when there is no slash. Text such as a lone dot
                        // makes Float.parseFloat throw, and the catch reports it.
                        float decimal = Float.parseFloat(a11Text);//Conversion a float
                        // Looks for the first integer denominator that makes decimal times it a
                        // whole number, trying 2 first because denFr is 1 on entry and is
                        // incremented before the test. For 0.25, denFr 2 and 3 give 0.5 and 0.75,
                        // and denFr 4 gives 1.0, so the cell becomes 1/4. The second loop
                        // condition stops the search once denFr is so large that adding 1 in float
                        // no longer changes it, so the loop ends even for a product that never
                        // becomes whole.
                        do{//Loop para obtener su denominador
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        // The float product is widened to double and rounded to the nearest long,
                        // so a product of 1.0 stores numerator 1.
                        num_a11 = Math.round((double) (decimal*denFr));//Redondeo de numerador
                        // Math.round on a float returns an int, widened to long here. denFr holds
                        // a whole number by now, so rounding only changes the type.
                        den_a11 = Math.round(denFr);//Redondeo de denominador a valor entero
                        // Needed before the next decimal cell. Without it the next search would
                        // start where this one stopped: after 0.25 left denFr at 4, a following
                        // 0.5 would try 5, then 6, and come out as 3/6 instead of 1/2.
                        denFr = 1;
                    }else{
                        // With no slash and no dot the text must be a whole long, so 7 becomes
                        // 7/1. An empty cell, or a number too large for a long, throws here and
                        // reaches the catch.
                        num_a11 = Long.parseLong(a11Text);
                        den_a11 = 1;//Asignar valor 1 al denominador si este no se especifica
                    }
                    // Same three-way test for a12. The slash test comes first, so 1.5/2 takes the
                    // fraction branch and fails in Long.parseLong instead of being read as a
                    // decimal.
                    if(a12Text.contains("/")){
                        String numstring = a12Text.substring(0,a12Text.indexOf("/"));
                        String denstring = a12Text.substring(a12Text.indexOf("/")+1);
                        num_a12 = Long.parseLong(numstring);
                        den_a12 = Long.parseLong(denstring);
                    }else if(a12Text.contains(".")){
                        // Negative decimals work the same way: for -0.5, denFr 2 gives -1.0, which
                        // equals its rint, so the cell becomes -1/2 with the sign on the
                        // numerator.
                        float decimal = Float.parseFloat(a12Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (decimal*denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a12 = Long.parseLong(a12Text);
                        den_a12 = 1;
                    }
                    // A leading plus sign is accepted by both Long.parseLong and Float.parseFloat,
                    // so +3 stores 3/1.
                    if(a13Text.contains("/")){
                        String numstring = a13Text.substring(0,a13Text.indexOf("/"));
                        String denstring = a13Text.substring(a13Text.indexOf("/")+1);
                        num_a13 = Long.parseLong(numstring);
                        den_a13 = Long.parseLong(denstring);
                    }else if(a13Text.contains(".")){
                        // A decimal that is already whole still gets a denominator of at least 2:
                        // for 2.0, denFr 2 makes 4.0 whole, so the cell is stored as 4/2.
                        float decimal = Float.parseFloat(a13Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (decimal*denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a13 = Long.parseLong(a13Text);
                        den_a13 = 1;
                    }

                    // Surrounding spaces make the whole-number and fraction forms fail, because
                    // Long.parseLong does not trim its input.
                    if(a14Text.contains("/")){
                        String numstring = a14Text.substring(0,a14Text.indexOf("/"));
                        String denstring = a14Text.substring(a14Text.indexOf("/")+1);
                        num_a14 = Long.parseLong(numstring);
                        den_a14 = Long.parseLong(denstring);
                    }else if(a14Text.contains(".")){
                        // Float.parseFloat also accepts exponent forms, so 1.5e2 reads as 150.0;
                        // denFr 2 already makes it whole and the cell is stored as 300/2.
                        float decimal = Float.parseFloat(a14Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (decimal*denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a14 = Long.parseLong(a14Text);
                        den_a14 = 1;
                    }

                    // Second row of the first matrix; the parsing is identical, so any change to
                    // these rules has to be repeated in all sixteen copies.
                    if(a21Text.contains("/")){
                        String numstring = a21Text.substring(0,a21Text.indexOf("/"));
                        String denstring = a21Text.substring(a21Text.indexOf("/")+1);
                        num_a21 = Long.parseLong(numstring);
                        den_a21 = Long.parseLong(denstring);
                    }else if(a21Text.contains(".")){
                        float decimal = Float.parseFloat(a21Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        // After any of the three branches both parts are longs, so from here on
                        // decimals and typed fractions follow the same integer arithmetic.
                        num_a21 = Math.round((double) (decimal*denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a21 = Long.parseLong(a21Text);
                        den_a21 = 1;
                    }

                    // 0/5 parses to numerator 0 and denominator 5. Only denominators are tested
                    // for zero later, so a zero numerator is a valid entry.
                    if(a22Text.contains("/")){
                        String numstring = a22Text.substring(0,a22Text.indexOf("/"));
                        String denstring = a22Text.substring(a22Text.indexOf("/")+1);
                        num_a22 = Long.parseLong(numstring);
                        den_a22 = Long.parseLong(denstring);
                    }else if(a22Text.contains(".")){
                        float decimal = Float.parseFloat(a22Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (decimal*denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a22 = Long.parseLong(a22Text);
                        den_a22 = 1;
                    }

                    // Only the first slash splits the text, so -/4 leaves a lone minus sign as the
                    // numerator text, which Long.parseLong rejects.
                    if(a23Text.contains("/")){
                        String numstring = a23Text.substring(0,a23Text.indexOf("/"));
                        String denstring = a23Text.substring(a23Text.indexOf("/")+1);
                        num_a23 = Long.parseLong(numstring);
                        den_a23 = Long.parseLong(denstring);
                    }else if(a23Text.contains(".")){
                        float decimal = Float.parseFloat(a23Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (decimal*denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a23 = Long.parseLong(a23Text);
                        den_a23 = 1;
                    }

                    // Last cell of the first matrix. The cells are parsed strictly in order, so
                    // when one throws, the earlier fields already hold this click's values and the
                    // later ones still hold the previous click's.
                    if(a24Text.contains("/")){
                        String numstring = a24Text.substring(0,a24Text.indexOf("/"));
                        String denstring = a24Text.substring(a24Text.indexOf("/")+1);
                        num_a24 = Long.parseLong(numstring);
                        den_a24 = Long.parseLong(denstring);
                    }else if(a24Text.contains(".")){
                        float decimal = Float.parseFloat(a24Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (decimal*denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a24 = Long.parseLong(a24Text);
                        den_a24 = 1;
                    }

                    // The second matrix is parsed with the same rules into the num_b and den_b
                    // fields; each of its cells is added to the a cell with the same digits.
                    if(b11Text.contains("/")){
                        String numstring = b11Text.substring(0,b11Text.indexOf("/"));
                        String denstring = b11Text.substring(b11Text.indexOf("/")+1);
                        num_b11 = Long.parseLong(numstring);
                        den_b11 = Long.parseLong(denstring);
                    }else if(b11Text.contains(".")){
                        float decimal = Float.parseFloat(b11Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (decimal*denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b11 = Long.parseLong(b11Text);
                        den_b11 = 1;
                    }

                    // A cell like 5/0 parses here. Its toast only appears if every other cell also
                    // parsed, because a parse failure anywhere reaches the catch first.
                    if(b12Text.contains("/")){
                        String numstring = b12Text.substring(0,b12Text.indexOf("/"));
                        String denstring = b12Text.substring(b12Text.indexOf("/")+1);
                        num_b12 = Long.parseLong(numstring);
                        den_b12 = Long.parseLong(denstring);
                    }else if(b12Text.contains(".")){
                        float decimal = Float.parseFloat(b12Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (decimal*denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b12 = Long.parseLong(b12Text);
                        den_b12 = 1;
                    }

                    if(b13Text.contains("/")){
                        String numstring = b13Text.substring(0,b13Text.indexOf("/"));
                        String denstring = b13Text.substring(b13Text.indexOf("/")+1);
                        num_b13 = Long.parseLong(numstring);
                        den_b13 = Long.parseLong(denstring);
                    }else if(b13Text.contains(".")){
                        float decimal = Float.parseFloat(b13Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (decimal*denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b13 = Long.parseLong(b13Text);
                        den_b13 = 1;
                    }

                    if(b14Text.contains("/")){
                        String numstring = b14Text.substring(0,b14Text.indexOf("/"));
                        String denstring = b14Text.substring(b14Text.indexOf("/")+1);
                        num_b14 = Long.parseLong(numstring);
                        den_b14 = Long.parseLong(denstring);
                    }else if(b14Text.contains(".")){
                        float decimal = Float.parseFloat(b14Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b14 = Math.round((double) (decimal*denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b14 = Long.parseLong(b14Text);
                        den_b14 = 1;
                    }

                    // Second row of the second matrix.
                    if(b21Text.contains("/")){
                        String numstring = b21Text.substring(0,b21Text.indexOf("/"));
                        String denstring = b21Text.substring(b21Text.indexOf("/")+1);
                        num_b21 = Long.parseLong(numstring);
                        den_b21 = Long.parseLong(denstring);
                    }else if(b21Text.contains(".")){
                        float decimal = Float.parseFloat(b21Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (decimal*denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b21 = Long.parseLong(b21Text);
                        den_b21 = 1;
                    }

                    if(b22Text.contains("/")){
                        String numstring = b22Text.substring(0,b22Text.indexOf("/"));
                        String denstring = b22Text.substring(b22Text.indexOf("/")+1);
                        num_b22 = Long.parseLong(numstring);
                        den_b22 = Long.parseLong(denstring);
                    }else if(b22Text.contains(".")){
                        float decimal = Float.parseFloat(b22Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (decimal*denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b22 = Long.parseLong(b22Text);
                        den_b22 = 1;
                    }

                    if(b23Text.contains("/")){
                        String numstring = b23Text.substring(0,b23Text.indexOf("/"));
                        String denstring = b23Text.substring(b23Text.indexOf("/")+1);
                        num_b23 = Long.parseLong(numstring);
                        den_b23 = Long.parseLong(denstring);
                    }else if(b23Text.contains(".")){
                        float decimal = Float.parseFloat(b23Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (decimal*denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b23 = Long.parseLong(b23Text);
                        den_b23 = 1;
                    }

                    // Last cell parsed; after this block all thirty-two num_ and den_ fields hold
                    // this click's values.
                    if(b24Text.contains("/")){
                        String numstring = b24Text.substring(0,b24Text.indexOf("/"));
                        String denstring = b24Text.substring(b24Text.indexOf("/")+1);
                        num_b24 = Long.parseLong(numstring);
                        den_b24 = Long.parseLong(denstring);
                    }else if(b24Text.contains(".")){
                        float decimal = Float.parseFloat(b24Text);
                        do{
                            denFr++;
                        }while(decimal*denFr != Math.rint(decimal*denFr) && denFr + 1 != denFr);
                        num_b24 = Math.round((double) (decimal*denFr));
                        den_b24 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b24 = Long.parseLong(b24Text);
                        den_b24 = 1;
                    }

                    // Runs only after all sixteen cells have parsed. The decimal branch never
                    // yields a denominator below 2 and the whole-number branch always sets 1, so
                    // only slash entries such as 5/0 can trigger this test.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0) {
                        // Returning here skips the sums and the navigate call, so the screen stays
                        // as it is and the fields keep the values just parsed.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    //Suma de cada elemento de la matriz A con el elemento correspondiente de la matriz B



                    long fr1 = num_a11*den_b11 + num_b11*den_a11;//En cuestion del numerador
                    // Adds a/b and c/d as (a*d + c*b) / (b*d) without looking for a common
                    // denominator. For 1/2 plus 1/3, fr1 is 1*3 + 1*2 = 5 and fr2 is 2*3 = 6.
                    long fr2 = den_a11*den_b11;//En cuestion del denominador, interseccion de fila 1 con columna 1

                    long fr3 = num_a12*den_b12 + num_b12*den_a12;//En cuestion del numerador
                    long fr4 = den_a12*den_b12;//En cuestion del denominador, interseccion de fila 1 con columna 2

                    long fr5 = num_a13*den_b13 + num_b13*den_a13;//En cuestion del numerador
                    long fr6 = den_a13*den_b13;//En cuestion del denominador, interseccion de fila 1 con columna 3

                    long fr7 = num_a14*den_b14 + num_b14*den_a14;//En cuestion del numerador
                    long fr8 = den_a14*den_b14;//En cuestion del denominador, interseccion de fila 1 con columna 4

                    // Second-row sums follow the same pattern: each odd-numbered fr holds a
                    // numerator and the next even-numbered one its denominator.
                    long fr9 = num_a21*den_b21 + num_b21*den_a21;//En cuestion del numerador
                    long fr10 = den_a21*den_b21;//En cuestion del denominador, interseccion de fila 2 con columna 1

                    long fr11 = num_a22*den_b22 + num_b22*den_a22;//En cuestion del numerador
                    long fr12 = den_a22*den_b22;//En cuestion del denominador, interseccion de fila 2 con columna 2

                    long fr13 = num_a23*den_b23 + num_b23*den_a23;//En cuestion del numerador
                    long fr14 = den_a23*den_b23;//En cuestion del denominador, interseccion de fila 2 con columna 3

                    long fr15 = num_a24*den_b24 + num_b24*den_a24;//En cuestion del numerador
                    // The sums are left unreduced on purpose: 1/4 plus 1/4 gives 8/16 here, and
                    // the reduction below brings it to 1/2.
                    long fr16 = den_a24*den_b24;//En cuestion del denominador, interseccion de fila 2 con columna 4

                    //Comprobacion de las fracciones resultado
                    double fr1comp, fr2comp, fr3comp, fr4comp, fr5comp, fr6comp, fr7comp, fr8comp;
                    // The cast happens before the division, so this is a double quotient, not long
                    // integer division. 5/6 gives about 0.833 rather than 0. Only this value
                    // decides whether the cell is shown as a whole number or as a fraction.
                    fr1comp = (double) fr1/fr2;
                    // The comp values pair with the sums in order: fr2comp tests fr3/fr4 for r12,
                    // and so on, so fr5comp belongs to fr9/fr10 and cell r21, and fr8comp to
                    // fr15/fr16 and r24.
                    fr2comp = (double) fr3/fr4;
                    fr3comp = (double) fr5/fr6;
                    fr4comp = (double) fr7/fr8;
                    fr5comp = (double) fr9/fr10;
                    fr6comp = (double) fr11/fr12;
                    fr7comp = (double) fr13/fr14;
                    fr8comp = (double) fr15/fr16;

                    // Calcular el MCD de los numeradores y denominadores en cada fracción

                    if(fr1comp == Math.round(fr1comp)){
                        // Whole sums skip the reduction: 1/2 plus 1/2 gives fr1 4 and fr2 4, so
                        // fr1comp is 1.0, equal to its rounding, and the cell is stored as 1. A
                        // zero numerator over a nonzero denominator also lands here, as 0.
                        bundle.putString("r11" , df.format(fr1comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr1 > 0 && fr2 > 0){
                            // Both parts are positive. With fr1 10 and fr2 4, a starts at 10 and b
                            // at 4; the loop goes 10 mod 4 = 2, then 4 mod 2 = 0, leaving res 2.
                            a = Math.max(fr1, fr2);
                            b = Math.min(fr1, fr2);
                            // b starts at the smaller magnitude, which is at least 1 in every sign
                            // branch, so the first a%b cannot divide by zero. When the remainder
                            // reaches 0, res holds the last nonzero remainder, the greatest common
                            // divisor.
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR11 = String.valueOf(fr1/res);
                            // Dividing both parts by res keeps their signs, so 10/4 becomes 5/2.
                            denR11 = String.valueOf(fr2/res);
                        }else if(fr1 < 0 && fr2 < 0){
                            // Both parts are negative, so the divisor is found from their absolute
                            // values. A negative over a negative has no fractional part only when
                            // the magnitudes divide evenly, so a pair such as -3/-6 ends up here.
                            a = Math.max(Math.abs(fr1), Math.abs(fr2));
                            b = Math.min(Math.abs(fr1), Math.abs(fr2));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR11 = String.valueOf(fr1/-res);
                            // Dividing by -res flips both signs: -3/-6 has res 3 and becomes 1/2.
                            denR11 = String.valueOf(fr2/-res);
                        }else if(fr1 > 0 && fr2 < 0){
                            // Positive numerator over negative denominator, which happens when an
                            // input denominator was typed negative, for example 3/-6.
                            a = Math.max(fr1, Math.abs(fr2));
                            b = Math.min(fr1, Math.abs(fr2));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR11 = String.valueOf(fr1/-res);
                            // Dividing by -res moves the sign onto the numerator: 3/-6 with res 3
                            // becomes -1/2.
                            denR11 = String.valueOf(fr2/-res);
                        }else if(fr1 < 0 && fr2 > 0){
                            // Negative numerator over positive denominator: for -4/6, the loop on
                            // 6 and 4 leaves res 2.
                            a = Math.max(Math.abs(fr1), fr2);
                            b = Math.min(Math.abs(fr1), fr2);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR11 = String.valueOf(fr1/res);
                            // The sign stays on the numerator, so -4/6 becomes -2/3. In all four
                            // branches the denominator comes out positive.
                            denR11 = String.valueOf(fr2/res);
                        }
                        // The cell is written as numerator, slash and denominator. A zero fr1
                        // never reaches this branch while fr2 is nonzero, since that sum is whole
                        // and takes the path above.
                        bundle.putString("r11" , numR11+"/"+denR11);
                    }

                    // Cell r12 repeats the same test and reduction on fr3 and fr4.
                    if(fr2comp == Math.round(fr2comp)){
                        bundle.putString("r12" , df.format(fr2comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr3 > 0 && fr4 > 0){
                            // For 10/4, fr3 takes the same route as fr1 above: remainders 2, then
                            // 0, so res is 2 and the cell becomes 5/2.
                            a = Math.max(fr3, fr4);
                            b = Math.min(fr3, fr4);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR12 = String.valueOf(fr3/res);
                            denR12 = String.valueOf(fr4/res);
                        }else if(fr3 < 0 && fr4 < 0){
                            a = Math.max(Math.abs(fr3), Math.abs(fr4));
                            b = Math.min(Math.abs(fr3), Math.abs(fr4));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR12 = String.valueOf(fr3/-res);
                            denR12 = String.valueOf(fr4/-res);
                        }else if(fr3 > 0 && fr4 < 0){
                            a = Math.max(fr3, Math.abs(fr4));
                            b = Math.min(fr3, Math.abs(fr4));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR12 = String.valueOf(fr3/-res);
                            denR12 = String.valueOf(fr4/-res);
                        }else if(fr3 < 0 && fr4 > 0){
                            a = Math.max(Math.abs(fr3), fr4);
                            b = Math.min(Math.abs(fr3), fr4);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR12 = String.valueOf(fr3/res);
                            denR12 = String.valueOf(fr4/res);
                        }
                        bundle.putString("r12" , numR12+"/"+denR12);
                    }

                    // Cell r13, from fr5 and fr6. For 1/3 plus 1/6, fr5 is 1*6 + 1*3 = 9 and fr6
                    // is 18; fr3comp is 0.5, so the reduction runs.
                    if(fr3comp == Math.round(fr3comp)){
                        bundle.putString("r13" , df.format(fr3comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr5 > 0 && fr6 > 0){
                            // With a at 18 and b at 9, the first remainder is already 0, so res is
                            // 9 and the cell becomes 1/2.
                            a = Math.max(fr5, fr6);
                            b = Math.min(fr5, fr6);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR13 = String.valueOf(fr5/res);
                            denR13 = String.valueOf(fr6/res);
                        }else if(fr5 < 0 && fr6 < 0){
                            a = Math.max(Math.abs(fr5), Math.abs(fr6));
                            b = Math.min(Math.abs(fr5), Math.abs(fr6));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR13 = String.valueOf(fr5/-res);
                            denR13 = String.valueOf(fr6/-res);
                        }else if(fr5 > 0 && fr6 < 0){
                            a = Math.max(fr5, Math.abs(fr6));
                            b = Math.min(fr5, Math.abs(fr6));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR13 = String.valueOf(fr5/-res);
                            denR13 = String.valueOf(fr6/-res);
                        }else if(fr5 < 0 && fr6 > 0){
                            a = Math.max(Math.abs(fr5), fr6);
                            b = Math.min(Math.abs(fr5), fr6);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR13 = String.valueOf(fr5/res);
                            denR13 = String.valueOf(fr6/res);
                        }
                        bundle.putString("r13" , numR13+"/"+denR13);
                    }

                    // Cell r14, from fr7 and fr8. For -1/2 plus 1/3, fr7 is -1*3 + 1*2 = -1 and
                    // fr8 is 6, which takes the negative-over-positive branch.
                    if(fr4comp == Math.round(fr4comp)){
                        bundle.putString("r14" , df.format(fr4comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr7 > 0 && fr8 > 0){
                            a = Math.max(fr7, fr8);
                            b = Math.min(fr7, fr8);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR14 = String.valueOf(fr7/res);
                            denR14 = String.valueOf(fr8/res);
                        }else if(fr7 < 0 && fr8 < 0){
                            a = Math.max(Math.abs(fr7), Math.abs(fr8));
                            b = Math.min(Math.abs(fr7), Math.abs(fr8));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR14 = String.valueOf(fr7/-res);
                            denR14 = String.valueOf(fr8/-res);
                        }else if(fr7 > 0 && fr8 < 0){
                            a = Math.max(fr7, Math.abs(fr8));
                            b = Math.min(fr7, Math.abs(fr8));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR14 = String.valueOf(fr7/-res);
                            denR14 = String.valueOf(fr8/-res);
                        }else if(fr7 < 0 && fr8 > 0){
                            // Here the loop on 1 and 6 gives res 1, so the cell is stored as -1/6.
                            a = Math.max(Math.abs(fr7), fr8);
                            b = Math.min(Math.abs(fr7), fr8);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR14 = String.valueOf(fr7/res);
                            denR14 = String.valueOf(fr8/res);
                        }
                        bundle.putString("r14" , numR14+"/"+denR14);
                    }

                    // Cell r21. The comp name no longer matches the sum names: fr5comp tests fr9
                    // over fr10.
                    if(fr5comp == Math.round(fr5comp)){
                        bundle.putString("r21" , df.format(fr5comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr9 > 0 && fr10 > 0){
                            a = Math.max(fr9, fr10);
                            b = Math.min(fr9, fr10);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR21 = String.valueOf(fr9/res);
                            denR21 = String.valueOf(fr10/res);
                        }else if(fr9 < 0 && fr10 < 0){
                            a = Math.max(Math.abs(fr9), Math.abs(fr10));
                            b = Math.min(Math.abs(fr9), Math.abs(fr10));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR21 = String.valueOf(fr9/-res);
                            denR21 = String.valueOf(fr10/-res);
                        }else if(fr9 > 0 && fr10 < 0){
                            a = Math.max(fr9, Math.abs(fr10));
                            b = Math.min(fr9, Math.abs(fr10));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR21 = String.valueOf(fr9/-res);
                            denR21 = String.valueOf(fr10/-res);
                        }else if(fr9 < 0 && fr10 > 0){
                            a = Math.max(Math.abs(fr9), fr10);
                            b = Math.min(Math.abs(fr9), fr10);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR21 = String.valueOf(fr9/res);
                            denR21 = String.valueOf(fr10/res);
                        }
                        bundle.putString("r21" , numR21+"/"+denR21);
                    }

                    // Cell r22, from fr11 and fr12. For 1/2 plus 1/-3, fr11 is 1*(-3) + 1*2 = -1
                    // and fr12 is 2*(-3) = -6, so both parts are negative.
                    if(fr6comp == Math.round(fr6comp)){
                        bundle.putString("r22" , df.format(fr6comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr11 > 0 && fr12 > 0){
                            a = Math.max(fr11, fr12);
                            b = Math.min(fr11, fr12);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR22 = String.valueOf(fr11/res);
                            denR22 = String.valueOf(fr12/res);
                        }else if(fr11 < 0 && fr12 < 0){
                            a = Math.max(Math.abs(fr11), Math.abs(fr12));
                            b = Math.min(Math.abs(fr11), Math.abs(fr12));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR22 = String.valueOf(fr11/-res);
                            // With res 1, dividing by -1 turns -1/-6 into 1/6, which matches 1/2
                            // minus 1/3.
                            denR22 = String.valueOf(fr12/-res);
                        }else if(fr11 > 0 && fr12 < 0){
                            a = Math.max(fr11, Math.abs(fr12));
                            b = Math.min(fr11, Math.abs(fr12));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR22 = String.valueOf(fr11/-res);
                            denR22 = String.valueOf(fr12/-res);
                        }else if(fr11 < 0 && fr12 > 0){
                            a = Math.max(Math.abs(fr11), fr12);
                            b = Math.min(Math.abs(fr11), fr12);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR22 = String.valueOf(fr11/res);
                            denR22 = String.valueOf(fr12/res);
                        }
                        bundle.putString("r22" , numR22+"/"+denR22);
                    }

                    // Cell r23, from fr13 and fr14. For 1/-2 plus 1/3, fr13 is 1*3 + 1*(-2) = 1
                    // and fr14 is -6, which takes the positive-over-negative branch.
                    if(fr7comp == Math.round(fr7comp)){
                        bundle.putString("r23" , df.format(fr7comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr13 > 0 && fr14 > 0){
                            a = Math.max(fr13, fr14);
                            b = Math.min(fr13, fr14);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR23 = String.valueOf(fr13/res);
                            denR23 = String.valueOf(fr14/res);
                        }else if(fr13 < 0 && fr14 < 0){
                            a = Math.max(Math.abs(fr13), Math.abs(fr14));
                            b = Math.min(Math.abs(fr13), Math.abs(fr14));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR23 = String.valueOf(fr13/-res);
                            denR23 = String.valueOf(fr14/-res);
                        }else if(fr13 > 0 && fr14 < 0){
                            a = Math.max(fr13, Math.abs(fr14));
                            b = Math.min(fr13, Math.abs(fr14));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR23 = String.valueOf(fr13/-res);
                            // With res 1, dividing by -1 gives -1/6, so the minus sign ends up on
                            // the numerator.
                            denR23 = String.valueOf(fr14/-res);
                        }else if(fr13 < 0 && fr14 > 0){
                            a = Math.max(Math.abs(fr13), fr14);
                            b = Math.min(Math.abs(fr13), fr14);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR23 = String.valueOf(fr13/res);
                            denR23 = String.valueOf(fr14/res);
                        }
                        bundle.putString("r23" , numR23+"/"+denR23);
                    }

                    // Cell r24, from fr15 and fr16, is the last of the eight puts; it is handled
                    // exactly like the cells above.
                    if(fr8comp == Math.round(fr8comp)){
                        bundle.putString("r24" , df.format(fr8comp));
                    }else{
                        //Calcular el MCD de cada numerador y denominador de las fracciones
                        if(fr15 > 0 && fr16 > 0){
                            a = Math.max(fr15, fr16);
                            b = Math.min(fr15, fr16);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR24 = String.valueOf(fr15/res);
                            denR24 = String.valueOf(fr16/res);
                        }else if(fr15 < 0 && fr16 < 0){
                            a = Math.max(Math.abs(fr15), Math.abs(fr16));
                            b = Math.min(Math.abs(fr15), Math.abs(fr16));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR24 = String.valueOf(fr15/-res);
                            denR24 = String.valueOf(fr16/-res);
                        }else if(fr15 > 0 && fr16 < 0){
                            a = Math.max(fr15, Math.abs(fr16));
                            b = Math.min(fr15, Math.abs(fr16));
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR24 = String.valueOf(fr15/-res);
                            denR24 = String.valueOf(fr16/-res);
                        }else if(fr15 < 0 && fr16 > 0){
                            a = Math.max(Math.abs(fr15), fr16);
                            b = Math.min(Math.abs(fr15), fr16);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b != 0);
                            //Números reducidos con respecto a su MCD
                            numR24 = String.valueOf(fr15/res);
                            denR24 = String.valueOf(fr16/res);
                        }
                        bundle.putString("r24" , numR24+"/"+denR24);
                    }

                    // Reached only after all eight keys, r11 to r14 and r21 to r24, have been put,
                    // each as a whole number or a reduced fraction. The bundle travels as the
                    // destination's arguments.
                    navController.navigate(R.id.flecha_2x4Aresultado, bundle);

                }catch(NumberFormatException e) {
                    // One message covers any cell that failed to parse, so the user is not told
                    // which cell was wrong.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
