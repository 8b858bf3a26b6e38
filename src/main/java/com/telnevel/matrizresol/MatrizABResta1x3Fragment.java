/*
 * Subtracts one row of three numbers from another, B from A entry by entry, and sends the three
 * exact differences to a result screen. Each of the six fields is typed through a custom on-screen
 * keyboard, which a touch on the field connects to that field. When the button is tapped, the
 * handler parses every entry into the long fields as an integer, a decimal or a num/den fraction,
 * and rejects a zero denominator. It then computes each difference with restaReducida and formats
 * it as a whole number or as a reduced fraction with the sign on the numerator. The three texts go
 * into a Bundle under r11, r12 and r13 for the navigation action, while parsing and overflow
 * failures end in a Toast instead.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class MatrizABResta1x3Fragment extends Fragment {

    /**
     * Reduced numerator and denominator texts for each non-whole difference. They are set only in
     * the fraction branch of their own position and keep the last click's values between clicks.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13;
    /**
     * Parsed numerator and denominator of each entry of A and B. An integer gets denominator 1,
     * and a decimal gets a positive divisor of a power of ten. A typed fraction keeps its typed
     * denominator, so a zero denominator can only come from a fraction.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0, num_b11 = 0, num_b12 = 0, num_b13 = 0, den_b11 = 0, den_b12 = 0, den_b13 = 0;
    /**
     * Working values for Euclid's algorithm, shared by all three positions. Each fraction branch
     * reloads gcdDividend and gcdDivisor before its loop, and res ends as the greatest common
     * divisor used in the divisions that follow.
     */
    long gcdDividend = 0, gcdDivisor = 0, res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abresta1x3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and captured by the click handler. The lookup needs this view to sit
        // inside a navigation host; otherwise it throws IllegalStateException.
        NavController navController = Navigation.findNavController(view);
        Button boton = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        // One keyboard view serves all six fields. The field it types into is the one whose
        // InputConnection was last handed to it by a touch.
        MyKeyboard kb = view.findViewById(R.id.teclado);

        // The system keyboard is suppressed on focus, so only the custom keyboard edits this
        // field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Each touch makes a fresh connection to this field and hands it to the keyboard,
                // so keys go to the last touched field. Returning false leaves the touch
                // unconsumed, so the EditText still takes focus and places its cursor.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                kb.setInputConnection(ic);

                return false;
            }
        });

        // Same wiring as for the first field; the six listeners differ only in the field they
        // connect.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                kb.setInputConnection(ic);

                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                kb.setInputConnection(ic);

                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                kb.setInputConnection(ic);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                kb.setInputConnection(ic);

                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                kb.setInputConnection(ic);

                return false;
            }
        });

        // Reads all six fields, turns them into fractions, subtracts position by position and
        // navigates only when every step succeeds.
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every parse below can throw NumberFormatException, and restaReducida can throw
                // ArithmeticException. Both are caught at the end, so one bad entry stops the
                // whole calculation before any navigation.
                try {
                    Bundle data = new Bundle();
                    // "#.#" drops a zero fraction part, so 2.0 shows as "2" and -3.0 as "-3". It
                    // is applied only to results already found to be whole.
                    DecimalFormat df = new DecimalFormat("#.#");

                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();

                    // Each entry may be an integer, a decimal or a fraction "num/den"
                    if (!a11.contains("/"))
                        if (!a11.contains(".")) {
                            // An empty field reaches this branch, and parseLong throws
                            // NumberFormatException, which ends in the "enter all values" toast.
                            // An integer beyond the long range fails the same way.
                            num_a11 = Long.parseLong(a11);
                            den_a11 = 1;
                        } else {
                            // the decimal read exactly from its digits, as a reduced fraction
                            long[] a11Fr = decimalAFraccion(a11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        }
                    else {
                        // Splits at the first slash, so "-3/4" gives -3 and 4. In "3/4/5" the
                        // denominator text is "4/5", and in "1.5/2" the numerator text is "1.5";
                        // parseLong throws on both.
                        String num_a11Str = a11.substring(0, a11.indexOf("/")), den_a11Str = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(num_a11Str);
                        den_a11 = Long.parseLong(den_a11Str);
                    }

                    if (!a12.contains("/"))
                        if (!a12.contains(".")) {
                            num_a12 = Long.parseLong(a12);
                            den_a12 = 1;
                        } else {
                            long[] a12Fr = decimalAFraccion(a12);
                            num_a12 = a12Fr[0];
                            den_a12 = a12Fr[1];
                        }
                    else {
                        String num_a12Str = a12.substring(0, a12.indexOf("/")), den_a12Str = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num_a12Str);
                        den_a12 = Long.parseLong(den_a12Str);
                    }

                    if (!a13.contains("/"))
                        if (!a13.contains(".")) {
                            num_a13 = Long.parseLong(a13);
                            den_a13 = 1;
                        } else {
                            long[] a13Fr = decimalAFraccion(a13);
                            num_a13 = a13Fr[0];
                            den_a13 = a13Fr[1];
                        }
                    else {
                        String num_a13Str = a13.substring(0, a13.indexOf("/")), den_a13Str = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(num_a13Str);
                        den_a13 = Long.parseLong(den_a13Str);
                    }

                    if (!b11.contains("/"))
                        if (!b11.contains(".")) {
                            num_b11 = Long.parseLong(b11);
                            den_b11 = 1;
                        } else {
                            long[] b11Fr = decimalAFraccion(b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        }
                    else {
                        String num_b11Str = b11.substring(0, b11.indexOf("/")), den_b11Str = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num_b11Str);
                        den_b11 = Long.parseLong(den_b11Str);
                    }

                    if (!b12.contains("/"))
                        if (!b12.contains(".")) {
                            num_b12 = Long.parseLong(b12);
                            den_b12 = 1;
                        } else {
                            long[] b12Fr = decimalAFraccion(b12);
                            num_b12 = b12Fr[0];
                            den_b12 = b12Fr[1];
                        }
                    else {
                        String num_b12Str = b12.substring(0, b12.indexOf("/")), den_b12Str = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(num_b12Str);
                        den_b12 = Long.parseLong(den_b12Str);
                    }

                    if (!b13.contains("/"))
                        if (!b13.contains(".")) {
                            num_b13 = Long.parseLong(b13);
                            den_b13 = 1;
                        } else {
                            long[] b13Fr = decimalAFraccion(b13);
                            num_b13 = b13Fr[0];
                            den_b13 = b13Fr[1];
                        }
                    else {
                        String num_b13Str = b13.substring(0, b13.indexOf("/")), den_b13Str = b13.substring(b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(num_b13Str);
                        den_b13 = Long.parseLong(den_b13Str);
                    }

                    // The check must come before restaReducida. With a zero denominator, the
                    // product b*d would be zero, and that call would either return a zero
                    // denominator or divide by a zero gcd.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_b11 == 0
                            || den_b12 == 0 || den_b13 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each difference comes back exact and reduced: 3/4 - 1/4 gives {1, 2}, and
                    // 1/2 - 1/3 gives {1, 6}. The denominator keeps the sign of b*d, so "1/-2"
                    // minus 0 gives {1, -2}.
                    long[] resta11 = restaReducida(num_a11, den_a11, num_b11, den_b11),
                            resta12 = restaReducida(num_a12, den_a12, num_b12, den_b12),
                            resta13 = restaReducida(num_a13, den_a13, num_b13, den_b13);
                    // Floating-point division here; a reduced pair whose denominator is 1 or -1
                    // gives a whole value, e.g. {4, -1} gives -4.0.
                    double result11 = (double) resta11[0] / resta11[1],
                            result12 = (double) resta12[0] / resta12[1],
                            result13 = (double) resta13[0] / resta13[1];
                    // These are the same reduced values as the double results, kept as longs for
                    // the exact fraction: a/b - c/d = (a*d - c*b)/(b*d).
                    long num11 = resta11[0],
                            den11 = resta11[1], num12 = resta12[0],
                            den12 = resta12[1], num13 = resta13[0],
                            den13 = resta13[1];

                    // The double result is used only to test whether the difference is a whole
                    // number; the exact fraction comes from the long num/den pairs computed just
                    // above. A zero numerator gives 0.0, which counts as whole, so a reduced
                    // fraction is built only for a nonzero numerator.
                    if (result11 == Math.round(result11))
                        data.putString("r11", df.format(result11));
                    else {
                        // Loads the larger and smaller absolute value for each sign combination.
                        // In this branch the numerator is nonzero and the denominator cannot be
                        // zero, so exactly one of the four cases applies.
                        if (num11 > 0 && den11 > 0) {
                            gcdDividend = Math.max(num11, den11);
                            gcdDivisor = Math.min(num11, den11);
                        } else {
                            if (num11 < 0 && den11 < 0) {
                                gcdDividend = Math.max(Math.abs(num11), Math.abs(den11));
                                gcdDivisor = Math.min(Math.abs(num11), Math.abs(den11));
                            } else {
                                if (num11 > 0 && den11 < 0) {
                                    gcdDividend = Math.max(num11, Math.abs(den11));
                                    gcdDivisor = Math.min(num11, Math.abs(den11));
                                } else {
                                    if (num11 < 0 && den11 > 0) {
                                        gcdDividend = Math.max(Math.abs(num11), den11);
                                        gcdDivisor = Math.min(Math.abs(num11), den11);
                                    }
                                }
                            }
                        }
                        // Euclid's algorithm; skipped when no sign case above applied (a zero term)
                        if (gcdDivisor != 0)
                            do {
                                // Trace for {-3, 4}: dividend 4 and divisor 3, then res 3, divisor
                                // 1 and dividend 3, then res 1 and divisor 0, so res is 1. Pairs
                                // from restaReducida are already coprime, so res comes out 1 here.
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                        // Divides both parts by res, negating both when the denominator is
                        // negative. The denominator therefore ends positive with the sign on the
                        // numerator: {3, -4} becomes "-3/4" and {-3, -4} becomes "3/4".
                        if (num11 > 0 && den11 > 0) {
                            numR11 = String.valueOf(num11 / res);
                            denR11 = String.valueOf(den11 / res);
                        } else {
                            if (num11 < 0 && den11 < 0) {
                                numR11 = String.valueOf(num11 / -res);
                                denR11 = String.valueOf(den11 / -res);
                            } else {
                                if (num11 > 0 && den11 < 0) {
                                    numR11 = String.valueOf(num11 / -res);
                                    denR11 = String.valueOf(den11 / -res);
                                } else {
                                    if (num11 < 0 && den11 > 0) {
                                        numR11 = String.valueOf(num11 / res);
                                        denR11 = String.valueOf(den11 / res);
                                    }
                                }
                            }
                        }
                        // The whole-number branch writes the same key, so each position gets
                        // exactly one text per successful click.
                        data.putString("r11", numR11 + "/" + denR11);
                    }

                    // The second position repeats the same whole-or-fraction steps with its own
                    // fields and reuses the shared gcd fields, which are reloaded before the loop.
                    if (result12 == Math.round(result12))
                        data.putString("r12", df.format(result12));
                    else {
                        if (num12 > 0 && den12 > 0) {
                            gcdDividend = Math.max(num12, den12);
                            gcdDivisor = Math.min(num12, den12);
                        } else {
                            if (num12 < 0 && den12 < 0) {
                                gcdDividend = Math.max(Math.abs(num12), Math.abs(den12));
                                gcdDivisor = Math.min(Math.abs(num12), Math.abs(den12));
                            } else {
                                if (num12> 0 && den12 < 0) {
                                    gcdDividend = Math.max(num12, Math.abs(den12));
                                    gcdDivisor = Math.min(num12, Math.abs(den12));
                                } else {
                                    if (num12 < 0 && den12 > 0) {
                                        gcdDividend = Math.max(Math.abs(num12), den12);
                                        gcdDivisor = Math.min(Math.abs(num12), den12);
                                    }
                                }
                            }
                        }
                        // Runs with a divisor of at least 1, since one sign case above always set
                        // it in this branch.
                        if (gcdDivisor != 0)
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                        if (num12 > 0 && den12 > 0) {
                            numR12 = String.valueOf(num12 / res);
                            denR12 = String.valueOf(den12 / res);
                        } else {
                            if (num12 < 0 && den12 < 0) {
                                numR12 = String.valueOf(num12 / -res);
                                denR12 = String.valueOf(den12 / -res);
                            } else {
                                if (num12 > 0 && den12 < 0) {
                                    numR12 = String.valueOf(num12 / -res);
                                    denR12 = String.valueOf(den12 / -res);
                                } else {
                                    if (num12 < 0 && den12 > 0) {
                                        numR12 = String.valueOf(num12 / res);
                                        denR12 = String.valueOf(den12 / res);
                                    }
                                }
                            }
                        }
                        // Stored under "r12" in the same "num/den" form as the first position.
                        data.putString("r12", numR12 + "/" + denR12);
                    }

                    // Third position, same steps again.
                    if (result13 == Math.round(result13))
                        data.putString("r13", df.format(result13));
                    else {
                        if (num13 > 0 && den13 > 0) {
                            gcdDividend = Math.max(num13, den13);
                            gcdDivisor = Math.min(num13, den13);
                        } else {
                            if (num13 < 0 && den13 < 0) {
                                gcdDividend = Math.max(Math.abs(num13), Math.abs(den13));
                                gcdDivisor = Math.min(Math.abs(num13), Math.abs(den13));
                            } else {
                                if (num13> 0 && den13 < 0) {
                                    gcdDividend = Math.max(num13, Math.abs(den13));
                                    gcdDivisor = Math.min(num13, Math.abs(den13));
                                } else {
                                    if (num13 < 0 && den13 > 0) {
                                        gcdDividend = Math.max(Math.abs(num13), den13);
                                        gcdDivisor = Math.min(Math.abs(num13), den13);
                                    }
                                }
                            }
                        }
                        if (gcdDivisor != 0)
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                        if (num13 > 0 && den13 > 0) {
                            numR13 = String.valueOf(num13 / res);
                            denR13 = String.valueOf(den13 / res);
                        } else {
                            if (num13 < 0 && den13 < 0) {
                                numR13 = String.valueOf(num13 / -res);
                                denR13 = String.valueOf(den13 / -res);
                            } else {
                                if (num13 > 0 && den13 < 0) {
                                    numR13 = String.valueOf(num13 / -res);
                                    denR13 = String.valueOf(den13 / -res);
                                } else {
                                    if (num13 < 0 && den13 > 0) {
                                        numR13 = String.valueOf(num13 / res);
                                        denR13 = String.valueOf(den13 / res);
                                    }
                                }
                            }
                        }
                        // All three keys are set before the navigation below runs.
                        data.putString("r13", numR13 + "/" + denR13);
                    }

                    // Reached only when all six entries parsed, no denominator was zero and all
                    // three differences fit in a long. The bundle travels as the arguments of this
                    // navigation action.
                    navController.navigate(R.id.flecha_1x3Aresultado, data);
                } catch (NumberFormatException e) {
                    // Covers empty fields, stray characters, a malformed fraction, and any integer
                    // or reduced decimal part beyond the long range.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads a decimal text such as "0.75" exactly and returns it as the reduced fraction {3, 4}.
     * A value whose numerator or denominator does not fit in a long throws
     * NumberFormatException, as any text that is not a number does.
     */
    private static long[] decimalAFraccion(String texto) {
        // trim accepts surrounding spaces. stripTrailingZeros turns "1.50" into 1.5, which becomes
        // 15/10 and then reduces to 3/2.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // "100.0" strips to 1E+2 with scale -2. Resetting to scale 0 gives unscaled 100, so ten is
        // never raised to a negative power, which BigInteger.pow would reject.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // For "0.75" the unscaled value is 75 and the power of ten is 100, and their gcd of 25
        // leaves {3, 4}. The denominator stays positive and nonzero, so any sign sits on the
        // numerator.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // bitLength leaves out the sign, so 63 bits is the widest value a long can hold,
        // Long.MIN_VALUE included.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The difference a/b - c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A difference that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] restaReducida(long a, long b, long c, long d) {
        // The products are formed in BigInteger, so a*d and c*b cannot overflow; only the reduced
        // result has to fit in a long.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(d))
                .subtract(BigInteger.valueOf(c).multiply(BigInteger.valueOf(b)));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // gcd is never negative, so the division keeps the signs of num and den. A zero difference
        // gives a gcd of |b*d| and the pair {0, 1} or {0, -1}.
        BigInteger mcd = num.gcd(den);
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // longValue would keep only the low 64 bits of a wider value, so anything needing more
        // than 63 magnitude bits is rejected here instead.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
