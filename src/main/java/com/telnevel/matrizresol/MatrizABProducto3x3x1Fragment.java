/*
 * Shows a form for a 3×3 matrix A and a 3×1 column B, and computes the 3×1 product A·B exactly as
 * fractions. Each of the twelve cells accepts a whole number, a fraction written "p/q" or a
 * decimal. Each entry field turns off the system soft keyboard and, when touched, gives its input
 * connection to the on-screen keyboard view in the layout. Pressing the calculate button parses
 * every cell into a numerator and denominator held in fields, rejects a zero denominator, and
 * builds each result row with BigInteger over the product of its six denominators. Each row is
 * then reduced and formatted as a whole number or "num/den", and the three results go in a Bundle
 * under "r11", "r21" and "r31" to the result destination; a parse failure or an oversized result
 * shows a Toast instead.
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
import java.text.DecimalFormat;

/**
 * onViewCreated looks up every field, the keyboard and the button by id, so it depends on the
 * layout that onCreateView inflates.
 */
public class MatrizABProducto3x3x1Fragment extends Fragment {
    /**
     * Last reduced numerator and denominator text for each result row. These are fields, so a
     * value written on one click stays until the same row is next formatted as a fraction.
     */
    String numR11, numR21, numR31, denR11, denR21, denR31;
    /**
     * Numerator and denominator of each cell, overwritten on every click before use. If parsing
     * throws partway, the cells already read keep their new values and later cells keep those of
     * the previous click.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0,
            num_a31 = 0, num_a32 = 0, num_a33 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0,
            den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0,
            num_b11 = 0, num_b21 = 0, num_b31 = 0, den_b11 = 0, den_b21 = 0, den_b31 = 0;
    /**
     * Scratch values shared by every Euclid loop in the click handler: larger and smaller are the
     * working pair and res ends as their greatest common divisor. Each loop must set both larger
     * and smaller before it starts.
     */
    long larger = 0, smaller = 0, res = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x3x1, container, false);
    }

    /**
     * Multiplies the given longs as BigIntegers, so a product of six entries cannot wrap around as
     * long arithmetic would. With no arguments it returns 1. Example: producto(3, -4, 5) gives
     * -60.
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
        // bitLength ignores the sign, so every value from Long.MIN_VALUE to Long.MAX_VALUE has at
        // most 63 bits and passes. 2^63 has 64 bits and is rejected.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Exact here because the value fits in 64-bit two's complement; longValue alone would keep
        // only the low 64 bits.
        return valor.longValue();
    }

    /**
     * Lint asks views that have a touch listener to call performClick. The listeners below only
     * reroute keyboard input and return false, and this annotation silences that warning.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from the fragment's view, which must already be inside a navigation host. The
        // click handler captures the controller for its final navigate call.
        NavController navController = Navigation.findNavController(view);

        // findViewById returns null for an id missing from the layout, and the first call on that
        // reference would then throw a NullPointerException.
        Button button_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b31 = view.findViewById(R.id.et_b31);


        // Each field below passes this view a fresh InputConnection on touch, so it holds the
        // connection of the field touched most recently.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // A text input type accepts the '/', '.' and '-' that the parser handles. The next line
        // stops focus from raising the system soft keyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The field fills the new EditorInfo and returns a connection that edits this
                // field's text. A new connection is made on every touch.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the field still handles the
                // touch normally and takes focus and the cursor position.
                return false;
            }
        });
        // Same setup as et_a11, repeated for each of the twelve cells; a new cell needs the same
        // three calls to behave the same way.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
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
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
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
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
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


        // Runs the whole calculation on each click. Every step sits inside one try, so any bad
        // entry or too-large result ends the click with a Toast and no navigation.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Carries the three formatted results to the destination as Strings.
                    Bundle operacionA = new Bundle();
                    // The pattern "#.#" prints a whole double without a decimal part, e.g. 4.0 as
                    // "4" and -2.0 as "-2". It is applied only to values already known to be
                    // whole.
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");

                    // Raw text of each cell. An empty field gives "", which Long.parseLong rejects
                    // with NumberFormatException, caught below as a missing value.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a33 = et_a33.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b31 = et_b31.getText().toString();

                    // Each cell is parsed in three ways, tested in this order: a slash means
                    // "num/den", otherwise a dot means a decimal, otherwise a whole number over 1.
                    // The slash test comes first, so "1.5/2" takes the fraction branch and fails
                    // there in Long.parseLong.
                    if (a11.contains("/")) {
                        // Splits at the first slash, so "3/-4" gives the parts "3" and "-4", i.e.
                        // 3 over -4. Any extra text, such as a second slash, stays in the
                        // denominator part and makes parseLong throw.
                        String numA11 = a11.substring(0, a11.indexOf("/"));
                        String denA11 = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numA11);
                        den_a11 = Long.parseLong(denA11);
                    } else if (a11.contains(".")) {
                        // Example: "0.25" yields {1, 4} and "-1.5" yields {-3, 2}.
                        long[] a11Fr = decimalAFraccion(a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        // A whole number such as "-7" becomes -7/1. Text outside the long range
                        // throws NumberFormatException.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }
                    if (a12.contains("/")) {
                        String numA12 = a12.substring(0, a12.indexOf("/"));
                        String denA12 = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numA12);
                        den_a12 = Long.parseLong(denA12);
                    } else if (a12.contains(".")) {
                            long[] a12Fr = decimalAFraccion(a12);
                            num_a12 = a12Fr[0];
                            den_a12 = a12Fr[1];
                        } else {
                            num_a12 = Long.parseLong(a12);
                            den_a12 = 1;
                        }
                    if (a13.contains("/")) {
                        String numA13 = a13.substring(0, a13.indexOf("/"));
                        String denA13 = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numA13);
                        den_a13 = Long.parseLong(denA13);
                    } else if (a13.contains(".")) {
                            long[] a13Fr = decimalAFraccion(a13);
                            num_a13 = a13Fr[0];
                            den_a13 = a13Fr[1];
                        } else {
                            num_a13 = Long.parseLong(a13);
                            den_a13 = 1;
                        }
                    if (a21.contains("/")) {
                        String numA21 = a21.substring(0, a21.indexOf("/"));
                        String denA21 = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numA21);
                        den_a21 = Long.parseLong(denA21);
                    } else if (a21.contains(".")) {
                            long[] a21Fr = decimalAFraccion(a21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        } else {
                            num_a21 = Long.parseLong(a21);
                            den_a21 = 1;
                        }
                    if (a22.contains("/")) {
                        String numA22 = a22.substring(0, a22.indexOf("/"));
                        String denA22 = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numA22);
                        den_a22 = Long.parseLong(denA22);
                    } else if (a22.contains(".")) {
                            long[] a22Fr = decimalAFraccion(a22);
                            num_a22 = a22Fr[0];
                            den_a22 = a22Fr[1];
                        } else {
                            num_a22 = Long.parseLong(a22);
                            den_a22 = 1;
                        }
                    if (a23.contains("/")) {
                        String numA23 = a23.substring(0, a23.indexOf("/"));
                        String denA23 = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numA23);
                        den_a23 = Long.parseLong(denA23);
                    } else if (a23.contains(".")) {
                            long[] a23Fr = decimalAFraccion(a23);
                            num_a23 = a23Fr[0];
                            den_a23 = a23Fr[1];
                        } else {
                            num_a23 = Long.parseLong(a23);
                            den_a23 = 1;
                        }
                    if (a31.contains("/")) {
                        String numA31 = a31.substring(0, a31.indexOf("/"));
                        String denA31 = a31.substring(a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(numA31);
                        den_a31 = Long.parseLong(denA31);
                    } else if (a31.contains(".")) {
                            long[] a31Fr = decimalAFraccion(a31);
                            num_a31 = a31Fr[0];
                            den_a31 = a31Fr[1];
                        } else {
                            num_a31 = Long.parseLong(a31);
                            den_a31 = 1;
                        }
                    if (a32.contains("/")) {
                        String numA32 = a32.substring(0, a32.indexOf("/"));
                        String denA32 = a32.substring(a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(numA32);
                        den_a32 = Long.parseLong(denA32);
                    } else if (a32.contains(".")) {
                            long[] a32Fr = decimalAFraccion(a32);
                            num_a32 = a32Fr[0];
                            den_a32 = a32Fr[1];
                        } else {
                            num_a32 = Long.parseLong(a32);
                            den_a32 = 1;
                        }
                    if (a33.contains("/")) {
                        String numA33 = a33.substring(0, a33.indexOf("/"));
                        String denA33 = a33.substring(a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(numA33);
                        den_a33 = Long.parseLong(denA33);
                    } else if (a33.contains(".")) {
                            long[] a33Fr = decimalAFraccion(a33);
                            num_a33 = a33Fr[0];
                            den_a33 = a33Fr[1];
                        } else {
                            num_a33 = Long.parseLong(a33);
                            den_a33 = 1;
                        }
                    // The column B is parsed by the same rules as the cells of A.
                    if (b11.contains("/")) {
                        String numB11 = b11.substring(0, b11.indexOf("/"));
                        String denB11 = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numB11);
                        den_b11 = Long.parseLong(denB11);
                    } else if (b11.contains(".")) {
                            long[] b11Fr = decimalAFraccion(b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        } else {
                            num_b11 = Long.parseLong(b11);
                            den_b11 = 1;
                        }
                    if (b21.contains("/")) {
                        String numB21 = b21.substring(0, b21.indexOf("/"));
                        String denB21 = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numB21);
                        den_b21 = Long.parseLong(denB21);
                    } else if (b21.contains(".")) {
                            long[] b21Fr = decimalAFraccion(b21);
                            num_b21 = b21Fr[0];
                            den_b21 = b21Fr[1];
                        } else {
                            num_b21 = Long.parseLong(b21);
                            den_b21 = 1;
                        }
                    if (b31.contains("/")) {
                        String numB31 = b31.substring(0, b31.indexOf("/"));
                        String denB31 = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(numB31);
                        den_b31 = Long.parseLong(denB31);
                    } else if (b31.contains(".")) {
                            long[] b31Fr = decimalAFraccion(b31);
                            num_b31 = b31Fr[0];
                            den_b31 = b31Fr[1];
                        } else {
                            num_b31 = Long.parseLong(b31);
                            den_b31 = 1;
                        }

                    // Checked after all twelve cells are parsed and before any arithmetic, so a
                    // zero denominator never reaches the products. Decimals and whole numbers
                    // always give a denominator of at least 1, so only "p/0" input leads here.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_b11 == 0 || den_b21 == 0 || den_b31 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Stays on the form without navigating; the fields keep the values just
                        // parsed.
                        return;
                    }

                    // Row 1 of A·B is a11·b11 + a12·b21 + a13·b31, taken over the common
                    // denominator da11·db11·da12·db21·da13·db31. Each term's numerator is its two
                    // numerators times the four denominators of the other two terms. Example:
                    // a11=1/2, b11=2/3, a12=1, b21=1, a13=0, b31=5 give terms 2, 6 and 0, a sum of
                    // 8 over 6.
                    BigInteger r11NumMultA = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31);
                    BigInteger r11NumMultB = producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31);
                    BigInteger r11NumMultC = producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21);
                    BigInteger r11NumSum = r11NumMultA.add(r11NumMultB).add(r11NumMultC);
                    // This product is negative when an odd number of the six denominators are
                    // negative; the formatting branches below handle that sign.
                    BigInteger r11DenProd = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative and is 0 only when both values are 0, so
                    // max(ONE) keeps the divisor at least 1. Continuing the example, gcd(8, 6) =
                    // 2, so the row becomes 4/3.
                    BigInteger r11Mcd = r11NumSum.gcd(r11DenProd).max(BigInteger.ONE);
                    // Only the reduced values must fit in a long; the unreduced sum and product
                    // may be far larger without failing.
                    long r11Num = aLong(r11NumSum.divide(r11Mcd));
                    long r11Den = aLong(r11DenProd.divide(r11Mcd));
                    // The double quotient is used only to decide whether the result is a whole
                    // number; the exact fraction is still taken from r11Num and r11Den.
                    double r11fin = (double) r11Num / (double) r11Den;

                    // Row 2 uses the same pattern with A's second row and the same column B.
                    BigInteger r21NumMultA = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger r21NumMultB = producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31);
                    BigInteger r21NumMultC = producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21);
                    BigInteger r21NumSum = r21NumMultA.add(r21NumMultB).add(r21NumMultC);
                    BigInteger r21DenProd = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger r21Mcd = r21NumSum.gcd(r21DenProd).max(BigInteger.ONE);
                    long r21Num = aLong(r21NumSum.divide(r21Mcd));
                    long r21Den = aLong(r21DenProd.divide(r21Mcd));
                    double r21fin = (double) r21Num / (double) r21Den;

                    // Row 3 uses the same pattern with A's third row.
                    BigInteger r31NumMultA = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger r31NumMultB = producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31);
                    BigInteger r31NumMultC = producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21);
                    BigInteger r31NumSum = r31NumMultA.add(r31NumMultB).add(r31NumMultC);
                    BigInteger r31DenProd = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger r31Mcd = r31NumSum.gcd(r31DenProd).max(BigInteger.ONE);
                    long r31Num = aLong(r31NumSum.divide(r31Mcd));
                    long r31Den = aLong(r31DenProd.divide(r31Mcd));
                    double r31fin = (double) r31Num / (double)r31Den;

                    // A whole result, such as 6/3 = 2.0, is stored as "2". For 4/3 the double
                    // 1.333… differs from its rounding, so one of the fraction branches below is
                    // used.
                    if (r11fin == Math.round(r11fin)) {
                        operacionA.putString("r11", decimalFormat.format(r11fin));
                    } else if (r11Num > 0 && r11Den > 0) {
                        // Both parts positive: Euclid runs on the pair. The BigInteger step has
                        // already reduced the fraction, so res comes out 1 and the text is that
                        // fraction, e.g. "4/3".
                        larger = Math.max(r11Num, r11Den);
                        smaller = Math.min(r11Num, r11Den);
                        // Euclid's algorithm: res ends as the greatest common divisor
                        do {
                            // Trace with larger=4, smaller=3: res=3, smaller=1, larger=3; next
                            // pass res=1, smaller=0, so the loop stops with res=1.
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11Num / res);
                        denR11 = String.valueOf(r11Den / res);
                        operacionA.putString("r11", numR11 + "/" + denR11);
                    } else if (r11Num < 0 && r11Den < 0) {
                        // Both parts negative: the gcd is taken on absolute values and both parts
                        // are divided by -res, which makes them positive, e.g. -4/-3 prints as
                        // "4/3".
                        long a = Math.abs(r11Num), b = Math.abs(r11Den);
                        larger = Math.max(a, b);
                        smaller = Math.min(a, b);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11Num / -res);
                        denR11 = String.valueOf(r11Den / -res);
                        operacionA.putString("r11", numR11 + "/" + denR11);
                    } else if (r11Num > 0 && r11Den < 0) {
                        // Positive over negative: dividing both parts by -res moves the minus sign
                        // to the numerator, e.g. 4/-3 prints as "-4/3".
                        long a = Math.abs(r11Den);
                        larger = Math.max(r11Num, a);
                        smaller = Math.min(r11Num, a);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11Num / -res);
                        denR11 = String.valueOf(r11Den / -res);
                        operacionA.putString("r11", numR11 + "/" + denR11);
                    } else if (r11Num < 0 && r11Den > 0) {
                        // Negative over positive keeps its signs. The gcd uses the numerator's
                        // absolute value, e.g. -4/3 prints as "-4/3".
                        long a = Math.abs(r11Num);
                        larger = Math.max(a, r11Den);
                        smaller = Math.min(a, r11Den);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11Num / res);
                        denR11 = String.valueOf(r11Den / res);
                        operacionA.putString("r11", numR11 + "/" + denR11);
                    } else {
                        operacionA.putString("r11", numR11 + "/" + denR11);
                    }

                    // r21 goes through the same branch order as r11. It has its own numR21 and
                    // denR21 fields but uses the shared Euclid scratch fields.
                    if (r21fin == Math.round(r21fin)) {
                        operacionA.putString("r21", decimalFormat.format(r21fin));
                    } else if (r21Num > 0 && r21Den > 0) {
                        larger = Math.max(r21Num, r21Den);
                        smaller = Math.min(r21Num, r21Den);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21Num / res);
                        denR21 = String.valueOf(r21Den / res);
                        operacionA.putString("r21", numR21 + "/" + denR21);
                    } else if (r21Num < 0 && r21Den < 0) {
                        long a = Math.abs(r21Num), b = Math.abs(r21Den);
                        larger = Math.max(a, b);
                        smaller = Math.min(a, b);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21Num / -res);
                        denR21 = String.valueOf(r21Den / -res);
                        operacionA.putString("r21", numR21 + "/" + denR21);
                    } else if (r21Num > 0 && r21Den < 0) {
                        long a = Math.abs(r21Den);
                        larger = Math.max(r21Num, a);
                        smaller = Math.min(r21Num, a);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21Num / -res);
                        denR21 = String.valueOf(r21Den / -res);
                        operacionA.putString("r21", numR21 + "/" + denR21);
                    } else if (r21Num < 0 && r21Den > 0) {
                        long a = Math.abs(r21Num);
                        larger = Math.max(a, r21Den);
                        smaller = Math.min(a, r21Den);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21Num / res);
                        denR21 = String.valueOf(r21Den / res);
                        operacionA.putString("r21", numR21 + "/" + denR21);
                    } else {
                        operacionA.putString("r21", numR21 + "/" + denR21);
                    }

                    // r31 goes through the same branch order, with numR31 and denR31.
                    if (r31fin == Math.round(r31fin)) {
                        operacionA.putString("r31", decimalFormat.format(r31fin));
                    } else if (r31Num > 0 && r31Den > 0) {
                        larger = Math.max(r31Num, r31Den);
                        smaller = Math.min(r31Num, r31Den);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR31 = String.valueOf(r31Num / res);
                        denR31 = String.valueOf(r31Den / res);
                        operacionA.putString("r31", numR31 + "/" + denR31);
                    } else if (r31Num < 0 && r31Den < 0) {
                        long a = Math.abs(r31Num), b = Math.abs(r31Den);
                        larger = Math.max(a, b);
                        smaller = Math.min(a, b);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR31 = String.valueOf(r31Num / -res);
                        denR31 = String.valueOf(r31Den / -res);
                        operacionA.putString("r31", numR31 + "/" + denR31);
                    } else if (r31Num > 0 && r31Den < 0) {
                        long a = Math.abs(r31Den);
                        larger = Math.max(r31Num, a);
                        smaller = Math.min(r31Num, a);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR31 = String.valueOf(r31Num / -res);
                        denR31 = String.valueOf(r31Den / -res);
                        operacionA.putString("r31", numR31 + "/" + denR31);
                    } else if (r31Num < 0 && r31Den > 0) {
                        long a = Math.abs(r31Num);
                        larger = Math.max(a, r31Den);
                        smaller = Math.min(a, r31Den);
                        do {
                            res = smaller;
                            smaller = larger % smaller;
                            larger = res;
                        } while (smaller != 0);
                        numR31 = String.valueOf(r31Num / res);
                        denR31 = String.valueOf(r31Den / res);
                        operacionA.putString("r31", numR31 + "/" + denR31);
                    } else {
                        operacionA.putString("r31", numR31 + "/" + denR31);
                    }

                    // Reached only after all three keys are set, since each branch of every
                    // formatting chain puts its row's key.
                    navController.navigate(R.id.flecha_3x3x1Aresultado, operacionA);
                } catch (NumberFormatException nfe) {
                    // Caught for empty or malformed text from Long.parseLong or the BigDecimal
                    // parse of a decimal, and for a decimal whose reduced parts do not fit in a
                    // long.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Only this button starts the calculation; typing into a field computes nothing.
        button_calcular.setOnClickListener(listener);
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // stripTrailingZeros drops zeros after the point, so "2.50" becomes 2.5. A value like
        // "100.0" becomes 1E+2, with scale -2.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // BigInteger.pow rejects a negative exponent, so the value is set back to scale 0 without
        // changing it; "100.0" ends as 100 with denominator 1.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale: 2.5 has unscaled value 25 and scale 1, so the
        // fraction starts as 25/10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // Dividing by the gcd reduces the fraction: gcd(25, 10) = 5 gives 5/2, and -1.5 (-15/10)
        // gives -3/2. The denominator is a positive power of ten, so the gcd is at least 1 and the
        // sign stays on the numerator.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A decimal with many digits can exceed 63 bits here. It is reported as
        // NumberFormatException, which the click handler catches the same way as unreadable input.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
