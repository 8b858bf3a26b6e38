/*
 * Reads sixteen text fields holding the entries of two 4x2 matrices and subtracts the second
 * matrix from the first, entry by entry, as exact fractions. It then navigates to a result screen
 * with the eight differences as strings in a Bundle. onViewCreated routes each field to the
 * keyboard view in the layout instead of the system keyboard, then registers a click listener on
 * the calculate button that does all the work. Each entry may be an integer, a fraction p/q or a
 * decimal, and is stored as a numerator and denominator in fields; each difference is reduced by a
 * Euclid loop using the shared fields a, b and res. Empty or malformed input, or a zero
 * denominator, stops the calculation with a toast and no navigation.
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
 * Holds the parsed entries and the Euclid scratch values as instance fields rather than locals, so
 * each press of the calculate button starts by overwriting what the previous press left behind.
 */
public class MatrizABResta4x2Fragment extends Fragment {
    /**
     * Reduced numerator and denominator text for each of the eight result cells; a pair is set
     * only when that cell's difference is not whole, and is joined as num/den right after it is
     * set.
     */
    String numR11,denR11,numR12,denR12,numR21,denR21,numR22,denR22,numR31,denR31,numR32,denR32,numR41,denR41,numR42,denR42;
    /**
     * Numerator and denominator of every entry of the first matrix (num_a.., den_a..) and of the
     * second (num_b.., den_b..); the arithmetic below reads them only after all sixteen fields
     * have parsed, because a parse failure throws before it is reached.
     */
    long num_a11=0, num_a12=0, num_a21=0, num_a22=0, num_a31=0, num_a32=0, num_a41=0, num_a42=0,
            den_a11=0, den_a12=0, den_a21=0, den_a22=0, den_a31=0, den_a32=0, den_a41=0, den_a42=0,
            num_b11=0, num_b12=0, num_b21=0, num_b22=0, num_b31=0, num_b32=0, num_b41=0, num_b42=0,
            den_b11=0, den_b12=0, den_b21=0, den_b22=0, den_b31=0, den_b32=0, den_b41=0, den_b42=0;
    /**
     * Trial denominator for turning a decimal into a fraction; it is a float so it can be
     * multiplied by the parsed float directly, and it must hold 1 when a search starts because the
     * loop increments it before the first test.
     */
    float denFr=1;
    /**
     * a, b and res are scratch values shared by all eight gcd loops below; when a loop ends, res
     * holds the greatest common divisor of the two magnitudes it was started with, and the next
     * loop overwrites all three.
     */
    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * Public no-argument constructor, which the fragment framework requires so it can recreate the
     * fragment itself, for example after a configuration change.
     */
    public MatrizABResta4x2Fragment(){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container on its own.
        return inflater.inflate(R.layout.fragment_matriz_abresta4x2, container,false);
    }

    /**
     * Runs once the layout exists: it finds the nav controller, the button and the sixteen entry
     * fields, routes each field to the keyboard view, and registers the handler that does the
     * calculation. The field references are locals captured by the anonymous listeners below.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the fragment's view once here and captured by the click listener, which
        // uses it only after a successful calculation.
        NavController navController = Navigation.findNavController(view);
        Button btCalcular = view.findViewById(R.id.bt_calcular);

        // Ids follow row and column: et_a11 to et_a42 are the four rows by two columns of the
        // first matrix.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        // The et_b fields hold the matrix being subtracted; every result cell is A minus B, so
        // swapping the two groups would negate every result.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b41 = view.findViewById(R.id.et_b41);
        EditText et_b42 = view.findViewById(R.id.et_b42);

        // De aca hacia abajo es todo del teclado

        final MyKeyboard myKeyboard = view.findViewById(R.id.teclado);

        // Cuando se apreta un EditText

        // Desactiva el teclado que aparece por defecto cuando el EditText tiene foco

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // setShowSoftInputOnFocus(false) keeps the system keyboard closed when this field gains
        // focus; input for it comes through the connection handed over in the touch listener
        // below.
        et_a11.setShowSoftInputOnFocus(false);

        // Fires for each touch event of a gesture (down, any moves, up); every call builds a fresh
        // InputConnection for et_a11 and gives it to the keyboard view, so the connection it holds
        // belongs to the field touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A new, empty EditorInfo is passed because only the returned connection is used;
                // whatever the field fills into that EditorInfo is dropped.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                // Returning false leaves the event unconsumed, so the EditText still processes the
                // touch itself, taking focus and placing its cursor.
                return false;
            }
        });

        // Same wiring as et_a11; between these sixteen blocks only the field differs, and the
        // field named inside onTouch decides whose connection the keyboard view receives when this
        // field is touched.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);

        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The connection comes from et_a12 itself, the view this listener is registered
                // on, so v and et_a12 are the same view here.
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // et_a21 through et_a42 repeat the pattern for rows 2 to 4 of the first matrix.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);

        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch on et_a21 replaces whatever connection the keyboard view was given
                // before, such as the one from et_a12.
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);

        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);

        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_a31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);

        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_a32.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);

        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_a41.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);

        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_a42.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // From here the same wiring is applied to the eight fields of the second matrix.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);

        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);

        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);

        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);

        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);

        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);

        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b32.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);

        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b41.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // et_b42 is the last field; after this block all sixteen fields hand their connection to
        // the keyboard view when touched.
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);

        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection inputConnection = et_b42.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(inputConnection);

                return false;
            }
        });


        // Does the whole job on the UI thread in one pass: parse all sixteen fields into numerator
        // and denominator pairs, reject zero denominators, form the eight differences, format
        // each, then navigate. The first parse that throws ends the pass with a toast, and nothing
        // is navigated.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only NumberFormatException is caught; Long.parseLong and Float.parseFloat throw
                // it for an empty field, a lone minus sign, stray characters, or an empty side of
                // a slash such as 3/ or /4.
                try {
                    // Collects one string per result cell under keys r11 to r42 and becomes the
                    // destination's arguments.
                    Bundle bundle = new Bundle();
                    // Pattern #.# is used only for whole results, so it prints no decimal part:
                    // 3.0 becomes 3 and -2.0 becomes -2.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Each field's text is read once here and not trimmed; Long.parseLong rejects
                    // any space, so a leading space in an integer or fraction field ends in the
                    // toast.
                    String aux_a11 = et_a11.getText().toString();
                    String aux_a12 = et_a12.getText().toString();
                    String aux_a21 = et_a21.getText().toString();
                    String aux_a22 = et_a22.getText().toString();
                    String aux_a31 = et_a31.getText().toString();
                    String aux_a32 = et_a32.getText().toString();
                    String aux_a41 = et_a41.getText().toString();
                    String aux_a42 = et_a42.getText().toString();
                    String aux_b11 = et_b11.getText().toString();
                    String aux_b12 = et_b12.getText().toString();
                    String aux_b21 = et_b21.getText().toString();
                    String aux_b22 = et_b22.getText().toString();
                    String aux_b31 = et_b31.getText().toString();
                    String aux_b32 = et_b32.getText().toString();
                    String aux_b41 = et_b41.getText().toString();
                    String aux_b42 = et_b42.getText().toString();

                    // Three forms are tried in this order: a slash means a fraction p/q, otherwise
                    // a dot means a decimal, otherwise an integer. Because the slash test comes
                    // first, 1.5/2 takes the fraction path and fails in Long.parseLong.
                    if (aux_a11.contains("/")) {
                        // Splits at the first slash: -3/4 yields numerator text -3 and denominator
                        // text 4; with a second slash, as in 1/2/3, the denominator text is 2/3
                        // and its parse throws.
                        String aux1 = aux_a11.substring(0, aux_a11.indexOf("/"));
                        String aux2 = aux_a11.substring(aux_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(aux1);
                        // A zero denominator is accepted here and rejected only after all fields
                        // are parsed; a negative one such as 1/-2 is kept as typed, and its sign
                        // is moved to the numerator when a non-whole result is reduced.
                        den_a11 = Long.parseLong(aux2);
                    } else {
                        // Inputs like .5 and 5. both contain a dot and Float.parseFloat accepts
                        // both, as 0.5 and 5.0.
                        if (aux_a11.contains(".")) {
                            float a11 = Float.parseFloat(aux_a11);
                            do {
                                // Searches upward from 2 for the first trial denominator whose
                                // product with the value is a whole float: for 0.25 it tries 2
                                // (0.5), 3 (0.75) and stops at 4 (1.0), giving 1/4. The second
                                // condition ends the search once adding 1 no longer changes denFr,
                                // so a value with no such multiple cannot loop forever.
                                denFr++;
                            } while ((denFr * a11) != Math.rint((denFr * a11)) && denFr + 1 != denFr);
                            // When the search ended on a whole product, Math.round only converts
                            // it to long; 2.0 still comes out as 4/2, because the search starts at
                            // 2 and never tries 1.
                            num_a11 = Math.round((double) (a11 * denFr));
                            // Math.round on a float returns an int, widened to long here.
                            den_a11 = Math.round(denFr);
                            // Without this reset the next decimal field would start above this
                            // denominator: 0.5 read after 0.25 would stop at 6 and become 3/6
                            // instead of 1/2.
                            denFr=1;
                        } else {
                            // An empty field lands here too, since it has neither a slash nor a
                            // dot, and Long.parseLong on an empty string throws, which leads to
                            // the toast.
                            num_a11 = Long.parseLong(aux_a11);
                            // Integers get denominator 1 so they fit the common a/b - c/d formula
                            // without a special case.
                            den_a11 = 1;
                        }
                    }

                    if (aux_a12.contains("/")) {
                        String aux1 = aux_a12.substring(0, aux_a12.indexOf("/"));
                        String aux2 = aux_a12.substring(aux_a12.indexOf("/") + 1);
                        // 7/3 gives 7 and 3 as typed; no entry is reduced at parse time, only the
                        // differences are.
                        num_a12 = Long.parseLong(aux1);
                        den_a12 = Long.parseLong(aux2);
                    } else {
                        if (aux_a12.contains(".")) {
                            float a12 = Float.parseFloat(aux_a12);
                            do {
                                // 0.75 tries 2 (1.5) and 3 (2.25), then stops at 4 (3.0), giving
                                // 3/4.
                                denFr++;
                            } while ((denFr * a12) != Math.rint((denFr * a12)) && denFr + 1 != denFr);
                            num_a12 = Math.round((double) (a12 * denFr));
                            den_a12 = Math.round(denFr);
                            denFr=1;
                        } else {
                            // +5 parses as 5 as well, since Long.parseLong accepts a leading plus
                            // sign.
                            num_a12 = Long.parseLong(aux_a12);
                            den_a12 = 1;
                        }
                    }

                    if (aux_a21.contains("/")) {
                        String aux1 = aux_a21.substring(0, aux_a21.indexOf("/"));
                        String aux2 = aux_a21.substring(aux_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(aux1);
                        den_a21 = Long.parseLong(aux2);
                    } else {
                        if (aux_a21.contains(".")) {
                            // A negative decimal works the same way: -0.5 stops at 2 with product
                            // -1.0, which equals its rint, giving -1/2.
                            float a21 = Float.parseFloat(aux_a21);
                            do {
                                denFr++;
                            } while ((denFr * a21) != Math.rint((denFr * a21)) && denFr + 1 != denFr);
                            num_a21 = Math.round((double) (a21 * denFr));
                            den_a21 = Math.round(denFr);
                            denFr=1;
                        } else {
                            // -12 gives -12/1.
                            num_a21 = Long.parseLong(aux_a21);
                            den_a21 = 1;
                        }
                    }

                    if (aux_a22.contains("/")) {
                        String aux1 = aux_a22.substring(0, aux_a22.indexOf("/"));
                        String aux2 = aux_a22.substring(aux_a22.indexOf("/") + 1);
                        // 0/5 is allowed and gives a zero entry with denominator 5; only the
                        // denominator is checked against zero.
                        num_a22 = Long.parseLong(aux1);
                        den_a22 = Long.parseLong(aux2);
                    } else {
                        if (aux_a22.contains(".")) {
                            float a22 = Float.parseFloat(aux_a22);
                            do {
                                // 1.5 stops at the first trial, 2 (3.0), and gives 3/2.
                                denFr++;
                            } while ((denFr * a22) != Math.rint((denFr * a22)) && denFr + 1 != denFr);
                            num_a22 = Math.round((double) (a22 * denFr));
                            den_a22 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_a22 = Long.parseLong(aux_a22);
                            den_a22 = 1;
                        }
                    }

                    if (aux_a31.contains("/")) {
                        String aux1 = aux_a31.substring(0, aux_a31.indexOf("/"));
                        String aux2 = aux_a31.substring(aux_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(aux1);
                        den_a31 = Long.parseLong(aux2);
                    } else {
                        if (aux_a31.contains(".")) {
                            float a31 = Float.parseFloat(aux_a31);
                            do {
                                // 0.125 needs seven trials, 2 through 8, before 8 times 0.125 =
                                // 1.0 ends the search with 1/8.
                                denFr++;
                            } while ((denFr * a31) != Math.rint((denFr * a31)) && denFr + 1 != denFr);
                            num_a31 = Math.round((double) (a31 * denFr));
                            den_a31 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_a31 = Long.parseLong(aux_a31);
                            den_a31 = 1;
                        }
                    }

                    if (aux_a32.contains("/")) {
                        String aux1 = aux_a32.substring(0, aux_a32.indexOf("/"));
                        String aux2 = aux_a32.substring(aux_a32.indexOf("/") + 1);
                        // 5/0 is parsed without error here; the zero denominator check after
                        // parsing catches it and shows its own toast.
                        num_a32 = Long.parseLong(aux1);
                        den_a32 = Long.parseLong(aux2);
                    } else {
                        if (aux_a32.contains(".")) {
                            float a32 = Float.parseFloat(aux_a32);
                            do {
                                // 2.5 ends at 2 (5.0) and gives 5/2.
                                denFr++;
                            } while ((denFr * a32) != Math.rint((denFr * a32)) && denFr + 1 != denFr);
                            num_a32 = Math.round((double) (a32 * denFr));
                            den_a32 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_a32 = Long.parseLong(aux_a32);
                            den_a32 = 1;
                        }
                    }

                    if (aux_a41.contains("/")) {
                        String aux1 = aux_a41.substring(0, aux_a41.indexOf("/"));
                        String aux2 = aux_a41.substring(aux_a41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(aux1);
                        den_a41 = Long.parseLong(aux2);
                    } else {
                        if (aux_a41.contains(".")) {
                            float a41 = Float.parseFloat(aux_a41);
                            do {
                                // -0.25 gives -1/4 after stopping at 4 with product -1.0.
                                denFr++;
                            } while ((denFr * a41) != Math.rint((denFr * a41)) && denFr + 1 != denFr);
                            num_a41 = Math.round((double) (a41 * denFr));
                            den_a41 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_a41 = Long.parseLong(aux_a41);
                            den_a41 = 1;
                        }
                    }

                    if (aux_a42.contains("/")) {
                        String aux1 = aux_a42.substring(0, aux_a42.indexOf("/"));
                        String aux2 = aux_a42.substring(aux_a42.indexOf("/") + 1);
                        num_a42 = Long.parseLong(aux1);
                        den_a42 = Long.parseLong(aux2);
                    } else {
                        if (aux_a42.contains(".")) {
                            float a42 = Float.parseFloat(aux_a42);
                            do {
                                // 0.375 stops at 8 (3.0) and gives 3/8; trials 2 to 7 all leave a
                                // fractional part.
                                denFr++;
                            } while ((denFr * a42) != Math.rint((denFr * a42)) && denFr + 1 != denFr);
                            num_a42 = Math.round((double) (a42 * denFr));
                            den_a42 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_a42 = Long.parseLong(aux_a42);
                            den_a42 = 1;
                        }
                    }

                    // The second matrix is parsed with the same three-way rule, filling num_b and
                    // den_b.
                    if (aux_b11.contains("/")) {
                        String aux1 = aux_b11.substring(0, aux_b11.indexOf("/"));
                        String aux2 = aux_b11.substring(aux_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(aux1);
                        den_b11 = Long.parseLong(aux2);
                    } else {
                        if (aux_b11.contains(".")) {
                            float b11 = Float.parseFloat(aux_b11);
                            do {
                                // 0.5 ends at 2 (1.0), giving 1/2; denFr starts from 1 here
                                // because the previous decimal branch set it back.
                                denFr++;
                            } while ((denFr * b11) != Math.rint((denFr * b11)) && denFr + 1 != denFr);
                            num_b11 = Math.round((double) (b11 * denFr));
                            den_b11 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_b11 = Long.parseLong(aux_b11);
                            den_b11 = 1;
                        }
                    }

                    if (aux_b12.contains("/")) {
                        String aux1 = aux_b12.substring(0, aux_b12.indexOf("/"));
                        String aux2 = aux_b12.substring(aux_b12.indexOf("/") + 1);
                        // 1/2 gives 1 and 2; subtracted later from an a12 of 7/3 it yields (14 -
                        // 3)/6 = 11/6.
                        num_b12 = Long.parseLong(aux1);
                        den_b12 = Long.parseLong(aux2);
                    } else {
                        if (aux_b12.contains(".")) {
                            float b12 = Float.parseFloat(aux_b12);
                            do {
                                denFr++;
                            } while ((denFr * b12) != Math.rint((denFr * b12)) && denFr + 1 != denFr);
                            num_b12 = Math.round((double) (b12 * denFr));
                            den_b12 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_b12 = Long.parseLong(aux_b12);
                            den_b12 = 1;
                        }
                    }

                    if (aux_b21.contains("/")) {
                        String aux1 = aux_b21.substring(0, aux_b21.indexOf("/"));
                        String aux2 = aux_b21.substring(aux_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(aux1);
                        den_b21 = Long.parseLong(aux2);
                    } else {
                        if (aux_b21.contains(".")) {
                            float b21 = Float.parseFloat(aux_b21);
                            do {
                                // 1.25 tries 2 (2.5) and 3 (3.75), then stops at 4 (5.0) and gives
                                // 5/4.
                                denFr++;
                            } while ((denFr * b21) != Math.rint((denFr * b21)) && denFr + 1 != denFr);
                            num_b21 = Math.round((double) (b21 * denFr));
                            den_b21 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_b21 = Long.parseLong(aux_b21);
                            den_b21 = 1;
                        }
                    }

                    if (aux_b22.contains("/")) {
                        String aux1 = aux_b22.substring(0, aux_b22.indexOf("/"));
                        String aux2 = aux_b22.substring(aux_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(aux1);
                        den_b22 = Long.parseLong(aux2);
                    } else {
                        if (aux_b22.contains(".")) {
                            float b22 = Float.parseFloat(aux_b22);
                            do {
                                // -1.5 stops at 2 with product -3.0 and gives -3/2.
                                denFr++;
                            } while ((denFr * b22) != Math.rint((denFr * b22)) && denFr + 1 != denFr);
                            num_b22 = Math.round((double) (b22 * denFr));
                            den_b22 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_b22 = Long.parseLong(aux_b22);
                            den_b22 = 1;
                        }
                    }

                    if (aux_b31.contains("/")) {
                        String aux1 = aux_b31.substring(0, aux_b31.indexOf("/"));
                        String aux2 = aux_b31.substring(aux_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(aux1);
                        den_b31 = Long.parseLong(aux2);
                    } else {
                        if (aux_b31.contains(".")) {
                            float b31 = Float.parseFloat(aux_b31);
                            do {
                                // 0.75 gives 3/4 here too; the result for this cell uses den_a31
                                // times den_b31 as its denominator.
                                denFr++;
                            } while ((denFr * b31) != Math.rint((denFr * b31)) && denFr + 1 != denFr);
                            num_b31 = Math.round((double) (b31 * denFr));
                            den_b31 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_b31 = Long.parseLong(aux_b31);
                            den_b31 = 1;
                        }
                    }

                    if (aux_b32.contains("/")) {
                        String aux1 = aux_b32.substring(0, aux_b32.indexOf("/"));
                        String aux2 = aux_b32.substring(aux_b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(aux1);
                        // A negative denominator such as 2/-3 is kept; the product den_a32 *
                        // den_b32 is then negative and the reduction step moves the sign.
                        den_b32 = Long.parseLong(aux2);
                    } else {
                        if (aux_b32.contains(".")) {
                            float b32 = Float.parseFloat(aux_b32);
                            do {
                                denFr++;
                            } while ((denFr * b32) != Math.rint((denFr * b32)) && denFr + 1 != denFr);
                            num_b32 = Math.round((double) (b32 * denFr));
                            den_b32 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_b32 = Long.parseLong(aux_b32);
                            den_b32 = 1;
                        }
                    }

                    if (aux_b41.contains("/")) {
                        String aux1 = aux_b41.substring(0, aux_b41.indexOf("/"));
                        String aux2 = aux_b41.substring(aux_b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(aux1);
                        den_b41 = Long.parseLong(aux2);
                    } else {
                        if (aux_b41.contains(".")) {
                            float b41 = Float.parseFloat(aux_b41);
                            do {
                                denFr++;
                            } while ((denFr * b41) != Math.rint((denFr * b41)) && denFr + 1 != denFr);
                            num_b41 = Math.round((double) (b41 * denFr));
                            den_b41 = Math.round(denFr);
                            denFr=1;
                        } else {
                            // A blank b41 throws here even if every other field is filled, and the
                            // whole calculation stops.
                            num_b41 = Long.parseLong(aux_b41);
                            den_b41 = 1;
                        }
                    }

                    if (aux_b42.contains("/")) {
                        String aux1 = aux_b42.substring(0, aux_b42.indexOf("/"));
                        String aux2 = aux_b42.substring(aux_b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(aux1);
                        den_b42 = Long.parseLong(aux2);
                    } else {
                        if (aux_b42.contains(".")) {
                            float b42 = Float.parseFloat(aux_b42);
                            do {
                                denFr++;
                            } while ((denFr * b42) != Math.rint((denFr * b42)) && denFr + 1 != denFr);
                            num_b42 = Math.round((double) (b42 * denFr));
                            den_b42 = Math.round(denFr);
                            denFr=1;
                        } else {
                            num_b42 = Long.parseLong(aux_b42);
                            den_b42 = 1;
                        }
                    }

                    // Reached only when all sixteen fields parsed. Only the fraction path can give
                    // a zero denominator, as in 5/0: the decimal path yields at least 2 and the
                    // integer path 1. Checking before any product or division keeps the doubles
                    // below from becoming infinite or NaN.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a41 == 0 || den_a42 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b41 == 0 || den_b42 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning here leaves the screen and fields as they are; the next press
                        // parses every field again from its text.
                        return;
                    }

                    // Each cell uses the cross-multiplied difference a/b - c/d = (ad - cb)/(bd)
                    // without reducing first: 1/2 - 1/3 gives (3 - 2)/6 = 1/6, and 3/4 - 1/4 gives
                    // (12 - 4)/16 = 8/16, later shown as 1/2.
                    long num_r11 = (num_a11 * den_b11) - (num_b11 * den_a11);
                    // The denominator is the plain product, so it is negative when exactly one
                    // input denominator is negative; the sign branches below move that sign into
                    // the numerator.
                    long den_r11 = den_a11 * den_b11;
                    long num_r12 = (num_a12 * den_b12) - (num_b12 * den_a12);
                    long den_r12 = den_a12 * den_b12;
                    // For 2 - 1/2, entered as 2 and 1/2: (2*2 - 1*1)/(1*2) = 3/2.
                    long num_r21 = (num_a21 * den_b21) - (num_b21 * den_a21);
                    long den_r21 = den_a21 * den_b21;
                    long num_r22 = (num_a22 * den_b22) - (num_b22 * den_a22);
                    long den_r22 = den_a22 * den_b22;
                    // With decimals, 1.5 - 0.5 becomes 3/2 - 1/2 = (6 - 2)/4 = 4/4, which is whole
                    // and is shown as 1.
                    long num_r31 = (num_a31 * den_b31) - (num_b31 * den_a31);
                    long den_r31 = den_a31 * den_b31;
                    long num_r32 = (num_a32 * den_b32) - (num_b32 * den_a32);
                    long den_r32 = den_a32 * den_b32;
                    // A typed negative denominator carries through: 1/-2 minus 0 gives (1*1 -
                    // 0*(-2))/(-2*1) = 1/-2, shown as -1/2.
                    long num_r41 = (num_a41 * den_b41) - (num_b41 * den_a41);
                    long den_r41 = den_a41 * den_b41;
                    long num_r42 = (num_a42 * den_b42) - (num_b42 * den_a42);
                    long den_r42 = den_a42 * den_b42;

                    // The double value is used only to decide whether the result is a whole number.
                    // The exact fraction is still taken from the long numerator and denominator.
                    double r11 = (double)num_r11/den_r11;
                    // The cast applies to the numerator before dividing, so this is double
                    // division; long division would turn 1/6 into 0 and send the cell down the
                    // whole-number path.
                    double r12 = (double)num_r12/den_r12;
                    double r21 = (double)num_r21/den_r21;
                    double r22 = (double)num_r22/den_r22;
                    double r31 = (double)num_r31/den_r31;
                    double r32 = (double)num_r32/den_r32;
                    double r41 = (double)num_r41/den_r41;
                    double r42 = (double)num_r42/den_r42;

                    // A result counts as whole when the double equals its rounded value. Any zero
                    // numerator passes this test, so the sign branches below never get a zero
                    // numerator, which would start the Euclid loop with b = 0 and divide by zero.
                    if(r11==Math.round(r11)){
                        // 8/4 prints as 2 and 0/6 as 0.
                        bundle.putString("r11",df.format(r11));
                    }
                    else{
                        // The four branches cover the sign combinations of a nonzero numerator and
                        // denominator; each runs Euclid's algorithm on the magnitudes and divides
                        // both parts by the gcd, picking the sign of the divisor so the stored
                        // denominator is positive.
                        if(num_r11>0 && den_r11>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r11, den_r11);
                            // For 4/6 this sets a = 6 and b = 4.
                            b = Math.min(num_r11, den_r11);

                            // loop to find gcd
                            do {
                                // Trace for 4/6: res = 4, b = 6 % 4 = 2, a = 4; then res = 2, b =
                                // 4 % 2 = 0, a = 2. The loop stops with res = 2, the gcd.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both parts divide exactly by the gcd: 4/6 gives 2 and 3.
                            numR11 = String.valueOf(num_r11/res);
                            denR11 = String.valueOf(den_r11/res);
                        }
                        else if(num_r11<0 && den_r11<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r11);
                            // Both negative, e.g. -4/-6: the magnitudes 4 and 6 give gcd 2.
                            long aux2 = Math.abs(den_r11);

                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by -res rather than res flips both signs, so -4/-6 is
                            // stored as 2/3.
                            numR11 = String.valueOf(num_r11/-res);
                            denR11 = String.valueOf(den_r11/-res);
                        }
                        else if(num_r11>0 && den_r11<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r11);

                            // Positive over negative, e.g. 3/-6: the magnitudes 3 and 6 give gcd
                            // 3.
                            a = Math.max(num_r11, aux2);
                            b = Math.min(num_r11, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by -3 moves the minus sign to the numerator: 3/-6 becomes
                            // -1/2.
                            numR11 = String.valueOf(num_r11/-res);
                            denR11 = String.valueOf(den_r11/-res);

                        }
                        else if(num_r11<0 && den_r11>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r11);

                            // Negative over positive, e.g. -3/6: the magnitudes 3 and 6 give gcd
                            // 3.
                            a = Math.max(aux1, den_r11);
                            b = Math.min(aux1, den_r11);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by +3 keeps the sign in the numerator: -3/6 becomes -1/2.
                            numR11 = String.valueOf(num_r11/res);
                            denR11 = String.valueOf(den_r11/res);
                        }
                        // Each branch leaves the denominator positive, so the stored text has the
                        // form num/den with any minus sign in front of the numerator, for example
                        // -1/2.
                        bundle.putString("r11", numR11+"/"+denR11);

                    }

                    // Row 1, column 2 follows the same steps as r11; 12/4 here would print as 3.
                    if(r12==Math.round(r12)){
                        bundle.putString("r12",df.format(r12));
                    }
                    else{
                        if(num_r12>0 && den_r12>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r12, den_r12);
                            // For 10/4: a = 10, b = 4.
                            b = Math.min(num_r12, den_r12);

                            // loop to find gcd
                            do {
                                // Trace for 10/4: res = 4, b = 10 % 4 = 2, a = 4; res = 2, b = 0;
                                // gcd 2.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // 10/4 is stored as 5/2.
                            numR12 = String.valueOf(num_r12/res);
                            denR12 = String.valueOf(den_r12/res);
                        }
                        else if(num_r12<0 && den_r12<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r12);
                            // Both negative, e.g. -9/-12: magnitudes 9 and 12, and the loop gives
                            // gcd 3.
                            long aux2 = Math.abs(den_r12);

                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // -9/-12 divided by -3 becomes 3/4.
                            numR12 = String.valueOf(num_r12/-res);
                            denR12 = String.valueOf(den_r12/-res);
                        }
                        else if(num_r12>0 && den_r12<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r12);

                            // Positive over negative, e.g. 6/-9: gcd 3.
                            a = Math.max(num_r12, aux2);
                            b = Math.min(num_r12, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // 6/-9 divided by -3 becomes -2/3.
                            numR12 = String.valueOf(num_r12/-res);
                            denR12 = String.valueOf(den_r12/-res);

                        }
                        else if(num_r12<0 && den_r12>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r12);

                            // Negative over positive, e.g. -10/4: gcd 2.
                            a = Math.max(aux1, den_r12);
                            b = Math.min(aux1, den_r12);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // -10/4 divided by 2 becomes -5/2.
                            numR12 = String.valueOf(num_r12/res);
                            denR12 = String.valueOf(den_r12/res);
                        }
                        // Stored under key r12, the key for row 1, column 2.
                        bundle.putString("r12", numR12+"/"+denR12);

                    }

                    // A whole negative difference such as -12/4 is formatted from the double -3.0
                    // as -3.
                    if(r21==Math.round(r21)){
                        bundle.putString("r21",df.format(r21));
                    }
                    else{
                        if(num_r21>0 && den_r21>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r21, den_r21);
                            // For 15/35: a = 35, b = 15.
                            b = Math.min(num_r21, den_r21);

                            // loop to find gcd
                            do {
                                // Trace for 15/35: b goes 15, 5, 0, so res ends at 5 and the
                                // fraction becomes 3/7.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR21 = String.valueOf(num_r21/res);
                            denR21 = String.valueOf(den_r21/res);
                        }
                        else if(num_r21<0 && den_r21<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r21);
                            long aux2 = Math.abs(den_r21);

                            // For -14/-21 the magnitudes are 14 and 21, giving gcd 7.
                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by -7 yields 2/3.
                            numR21 = String.valueOf(num_r21/-res);
                            denR21 = String.valueOf(den_r21/-res);
                        }
                        else if(num_r21>0 && den_r21<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r21);

                            a = Math.max(num_r21, aux2);
                            // For 14/-21: gcd 7, and dividing by -7 yields -2/3.
                            b = Math.min(num_r21, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num_r21/-res);
                            denR21 = String.valueOf(den_r21/-res);

                        }
                        else if(num_r21<0 && den_r21>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r21);

                            a = Math.max(aux1, den_r21);
                            // For -15/35: gcd 5, and dividing by 5 yields -3/7.
                            b = Math.min(aux1, den_r21);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num_r21/res);
                            denR21 = String.valueOf(den_r21/res);
                        }
                        bundle.putString("r21", numR21+"/"+denR21);

                    }

                    // Here and in the remaining cells the whole test runs first, so a difference
                    // like 6/3 never reaches Euclid's loop.
                    if(r22==Math.round(r22)){
                        bundle.putString("r22",df.format(r22));
                    }
                    else{
                        if(num_r22>0 && den_r22>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r22, den_r22);
                            // For 7/9: a = 9, b = 7.
                            b = Math.min(num_r22, den_r22);

                            // loop to find gcd
                            do {
                                // Trace for 7/9: b goes 7, 2, 1, 0, so res ends at 1 and the
                                // fraction is kept as 7/9, already in lowest terms.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR22 = String.valueOf(num_r22/res);
                            denR22 = String.valueOf(den_r22/res);
                        }
                        else if(num_r22<0 && den_r22<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r22);
                            long aux2 = Math.abs(den_r22);

                            // For -7/-9 the gcd is 1, so dividing by -1 only flips both signs,
                            // giving 7/9.
                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num_r22/-res);
                            denR22 = String.valueOf(den_r22/-res);
                        }
                        else if(num_r22>0 && den_r22<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r22);

                            a = Math.max(num_r22, aux2);
                            // For 7/-9 dividing by -1 gives -7/9.
                            b = Math.min(num_r22, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num_r22/-res);
                            denR22 = String.valueOf(den_r22/-res);

                        }
                        else if(num_r22<0 && den_r22>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r22);

                            a = Math.max(aux1, den_r22);
                            // For -7/9 dividing by 1 leaves -7/9 unchanged.
                            b = Math.min(aux1, den_r22);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num_r22/res);
                            denR22 = String.valueOf(den_r22/res);
                        }
                        bundle.putString("r22", numR22+"/"+denR22);

                    }

                    // Row 3, column 1; 20/5 prints as 4 without entering Euclid's loop.
                    if(r31==Math.round(r31)){
                        bundle.putString("r31",df.format(r31));
                    }
                    else{
                        if(num_r31>0 && den_r31>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r31, den_r31);
                            // For 8/12: a = 12, b = 8.
                            b = Math.min(num_r31, den_r31);

                            // loop to find gcd
                            do {
                                // Trace for 8/12: res = 8, b = 4, a = 8; res = 4, b = 0; gcd 4, so
                                // 8/12 becomes 2/3.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR31 = String.valueOf(num_r31/res);
                            denR31 = String.valueOf(den_r31/res);
                        }
                        else if(num_r31<0 && den_r31<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r31);
                            long aux2 = Math.abs(den_r31);

                            // For -8/-12 the gcd is 4; dividing by -4 gives 2/3.
                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num_r31/-res);
                            denR31 = String.valueOf(den_r31/-res);
                        }
                        else if(num_r31>0 && den_r31<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r31);

                            a = Math.max(num_r31, aux2);
                            // For 8/-12 dividing by -4 gives -2/3.
                            b = Math.min(num_r31, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num_r31/-res);
                            denR31 = String.valueOf(den_r31/-res);

                        }
                        else if(num_r31<0 && den_r31>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r31);

                            a = Math.max(aux1, den_r31);
                            // For -8/12 dividing by 4 gives -2/3.
                            b = Math.min(aux1, den_r31);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num_r31/res);
                            denR31 = String.valueOf(den_r31/res);
                        }
                        // Stored under key r31.
                        bundle.putString("r31", numR31+"/"+denR31);

                    }

                    // Row 3, column 2; the whole test uses r32 from the double division above.
                    if(r32==Math.round(r32)){
                        bundle.putString("r32",df.format(r32));
                    }
                    else{
                        if(num_r32>0 && den_r32>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r32, den_r32);
                            // For 9/6 the larger value 9 becomes a and 6 becomes b; a numerator
                            // larger than the denominator is handled the same way.
                            b = Math.min(num_r32, den_r32);

                            // loop to find gcd
                            do {
                                // Trace for 9/6: res = 6, b = 3, a = 6; res = 3, b = 0; gcd 3,
                                // giving 3/2.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR32 = String.valueOf(num_r32/res);
                            denR32 = String.valueOf(den_r32/res);
                        }
                        else if(num_r32<0 && den_r32<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r32);
                            long aux2 = Math.abs(den_r32);

                            // For -9/-6 the gcd is 3; dividing by -3 gives 3/2.
                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(num_r32/-res);
                            denR32 = String.valueOf(den_r32/-res);
                        }
                        else if(num_r32>0 && den_r32<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r32);

                            a = Math.max(num_r32, aux2);
                            // For 9/-6 dividing by -3 gives -3/2.
                            b = Math.min(num_r32, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(num_r32/-res);
                            denR32 = String.valueOf(den_r32/-res);

                        }
                        else if(num_r32<0 && den_r32>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r32);

                            a = Math.max(aux1, den_r32);
                            // For -9/6 dividing by 3 gives -3/2.
                            b = Math.min(aux1, den_r32);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(num_r32/res);
                            denR32 = String.valueOf(den_r32/res);
                        }
                        bundle.putString("r32", numR32+"/"+denR32);

                    }

                    // A result of exactly zero, such as 1/2 - 2/4 = (4 - 4)/8 = 0/8, takes this
                    // path and prints as 0.
                    if(r41==Math.round(r41)){
                        bundle.putString("r41",df.format(r41));
                    }
                    else{
                        if(num_r41>0 && den_r41>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r41, den_r41);
                            // For 21/14: a = 21, b = 14.
                            b = Math.min(num_r41, den_r41);

                            // loop to find gcd
                            do {
                                // Trace for 21/14: b goes 14, 7, 0, so gcd 7 and 21/14 becomes
                                // 3/2.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR41 = String.valueOf(num_r41/res);
                            denR41 = String.valueOf(den_r41/res);
                        }
                        else if(num_r41<0 && den_r41<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r41);
                            long aux2 = Math.abs(den_r41);

                            // For -21/-14 the gcd is 7; dividing by -7 gives 3/2.
                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf(num_r41/-res);
                            denR41 = String.valueOf(den_r41/-res);
                        }
                        else if(num_r41>0 && den_r41<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r41);

                            a = Math.max(num_r41, aux2);
                            // For 21/-14 dividing by -7 gives -3/2.
                            b = Math.min(num_r41, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf(num_r41/-res);
                            denR41 = String.valueOf(den_r41/-res);

                        }
                        else if(num_r41<0 && den_r41>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r41);

                            a = Math.max(aux1, den_r41);
                            // For -21/14 dividing by 7 gives -3/2.
                            b = Math.min(aux1, den_r41);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf(num_r41/res);
                            denR41 = String.valueOf(den_r41/res);
                        }
                        bundle.putString("r41", numR41+"/"+denR41);

                    }

                    // Row 4, column 2, the last result cell.
                    if(r42==Math.round(r42)){
                        bundle.putString("r42",df.format(r42));
                    }
                    else{
                        if(num_r42>0 && den_r42>0){
                            //Caso ganador
                            //Los dos positivos

                            a = Math.max(num_r42, den_r42);
                            // For 5/15: a = 15, b = 5.
                            b = Math.min(num_r42, den_r42);

                            // loop to find gcd
                            do {
                                // Trace for 5/15: res = 5, b = 15 % 5 = 0; the loop ends after one
                                // pass with gcd 5, giving 1/3.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR42 = String.valueOf(num_r42/res);
                            denR42 = String.valueOf(den_r42/res);
                        }
                        else if(num_r42<0 && den_r42<0){
                            //Podria ser posible
                            //Los dos negativos

                            long aux1 = Math.abs(num_r42);
                            long aux2 = Math.abs(den_r42);

                            // For -5/-15 dividing by -5 gives 1/3.
                            a = Math.max(aux1, aux2);
                            b = Math.min(aux1, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(num_r42/-res);
                            denR42 = String.valueOf(den_r42/-res);
                        }
                        else if(num_r42>0 && den_r42<0){
                            //Posible
                            //El numerador es positivo y el denominador negativo

                            long aux2 = Math.abs(den_r42);

                            a = Math.max(num_r42, aux2);
                            // For 5/-15 dividing by -5 gives -1/3.
                            b = Math.min(num_r42, aux2);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(num_r42/-res);
                            denR42 = String.valueOf(den_r42/-res);

                        }
                        else if(num_r42<0 && den_r42>0){
                            //Posible
                            //El numerador es negativo y el denominador positivo

                            long aux1 = Math.abs(num_r42);

                            a = Math.max(aux1, den_r42);
                            // For -5/15 dividing by 5 gives -1/3.
                            b = Math.min(aux1, den_r42);

                            // loop to find gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(num_r42/res);
                            denR42 = String.valueOf(den_r42/res);
                        }
                        // After this, all eight keys r11 to r42 are in the bundle.
                        bundle.putString("r42", numR42+"/"+denR42);

                    }

                    // Navigation runs only when every field parsed and no denominator was zero;
                    // the action id flecha_4x2Aresultado leads to the result destination, which
                    // receives the bundle as its arguments.
                    navController.navigate(R.id.flecha_4x2Aresultado, bundle);

                } catch (NumberFormatException e) {
                    // Shown for any field that fails to parse, empty or malformed. denFr needs no
                    // reset on this path, because it only changes after Float.parseFloat has
                    // succeeded and is set back to 1 within that branch.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }



}
