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

import java.math.BigInteger;

/**
 * This fragment reads a 4x4 matrix whose cells may hold integers, fractions of the form a/b, or
 * decimals. It computes the cofactor of every element, (-1)^(i+j) times the minor M_ij, as an
 * exact fraction and passes the sixteen results to the result screen under keys r11 to r44.
 */
public class MatrizAAdjunta4x4Fragment extends Fragment {
    /**
     * Entry fields row by row, so cell i,j (counted from 0) is at index 4*i+j.
     */
    private static final int[] ID_CELDAS = {
            R.id.et_a11, R.id.et_a12, R.id.et_a13, R.id.et_a14,
            R.id.et_a21, R.id.et_a22, R.id.et_a23, R.id.et_a24,
            R.id.et_a31, R.id.et_a32, R.id.et_a33, R.id.et_a34,
            R.id.et_a41, R.id.et_a42, R.id.et_a43, R.id.et_a44};
    /**
     * The inputs are parsed into numerator and denominator pairs, num_a[i][j] and den_a[i][j] for
     * row i+1 and column j+1, so that the cofactor arithmetic stays exact instead of going
     * through floats.
     */
    long[][] num_a = new long[4][4];
    /**
     * These are fields rather than locals so leer can fill them in place; every click overwrites
     * all sixteen entries before they are used.
     */
    long[][] den_a = new long[4][4];
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_a_adjunta4x4, container, false);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once here; the click listener uses this controller later.
        NavController navController = Navigation.findNavController(view);

        //--- Botones y entradas ---//
        Button btCalcular = view.findViewById(R.id.bt_calcular);
        EditText[] et_a = campos(view);

        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new Bundle for each click, so the keys of one calculation never mix with
                    // another's.
                    Bundle rMatriz = new Bundle();

                    //--- Lectura de matriz ---//
                    leer(et_a, num_a, den_a);
                    // Checked only after every cell has parsed, so an empty cell is reported
                    // before a zero denominator.
                    if (conDenominadorCero(den_a)) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning here leaves the screen as it is, with the typed values kept.
                        return;
                    }
                    //--- Fin lectura de matriz ---//

                    //--- Cálculo de cofactores ---//
                    // Each cofactor is stored under the key of its own position, with no swap of
                    // rows and columns.
                    int[] todas = {0, 1, 2, 3};
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 4; j++) {
                            // The minor of element i,j drops row i and column j, leaving a 3x3
                            // that the recursion reduces to one fraction.
                            long[] cof = determinante(num_a, den_a, sin(todas, i), sin(todas, j));
                            if ((i + j) % 2 == 1) {
                                // Only the numerator is negated, since reducir keeps the
                                // denominator positive. A minor of 2/3 at i=0, j=1 is sent as
                                // -2/3.
                                cof[0] = -cof[0];
                            }
                            // Whole values are sent as numbers; the rest as irreducible fractions.
                            rMatriz.putString("r" + (i + 1) + (j + 1),
                                    cof[1] == 1 ? String.valueOf(cof[0]) : cof[0] + "/" + cof[1]);
                        }
                    }
                    //--- Fin cálculo de cofactores ---//

                    navController.navigate(R.id.flecha_4x4Aresultado, rMatriz);
                } catch (NumberFormatException e) {
                    // Raised by leer for an empty or malformed cell; nothing is sent.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The sixteen entry fields of the view, row by row, each wired to the custom keyboard in
     * place of the system one. The inverse screen of the same order uses it too.
     */
    static EditText[] campos(View view) {
        MyKeyboard keyboard = view.findViewById(R.id.teclado);
        EditText[] et_a = new EditText[16];
        //--- Configuración del teclado personalizado ---//
        for (int k = 0; k < 16; k++) {
            EditText et = view.findViewById(ID_CELDAS[k]);
            et_a[k] = et;
            // Text input, so '/', '.' and '-' can be typed; the raw setter changes only the input
            // type.
            et.setRawInputType(InputType.TYPE_CLASS_TEXT);
            // Focus does not open the system keyboard, so only the custom keyboard types into the
            // field.
            et.setShowSoftInputOnFocus(false);
            et.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A fresh InputConnection to the touched field is handed to the custom
                    // keyboard, so its keys type into the last field touched.
                    InputConnection ic = et.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                    // Returning false lets the EditText handle the touch as well, so it still
                    // takes focus and places the cursor.
                    return false;
                }
            });
        }
        return et_a;
    }

    /**
     * Parses each field (integer, decimal or fraction a/b) into num_a[i][j] and den_a[i][j] for
     * row i+1 and column j+1. An empty cell or a malformed number throws NumberFormatException.
     * The inverse screen of the same order uses it too.
     */
    static void leer(EditText[] et_a, long[][] num_a, long[][] den_a) {
        // Trial denominator of the decimal search; it must be 1 before each decimal cell.
        float denFr = 1;
        for (int k = 0; k < 16; k++) {
            String aa = et_a[k].getText().toString();
            // k = 6 gives i = 1 and j = 2, the element a23.
            int i = k / 4, j = k % 4;
            if (aa.contains("/")) {
                // Only the first slash splits the text. "1/2/3" leaves "2/3" for the denominator,
                // which throws NumberFormatException. A minus sign may sit on either part; reducir
                // later moves it to the numerator.
                num_a[i][j] = Long.parseLong(aa.substring(0, aa.indexOf("/")));
                den_a[i][j] = Long.parseLong(aa.substring(aa.indexOf("/") + 1));
            } else if (aa.contains(".")) {
                float decimal = Float.parseFloat(aa);
                // The smallest whole denominator that makes the value integral,
                // from 2 up: 0.25 stops at 4 with numerator 1, giving 1/4.
                do {
                    denFr++;
                } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                // Rounding gives the nearest whole numerator when the loop stopped on that limit
                // rather than on a whole product.
                num_a[i][j] = Math.round((double) (decimal * denFr));
                den_a[i][j] = Math.round(denFr);
                denFr = 1;
            } else {
                // An empty cell throws NumberFormatException, which ends the whole
                // calculation in the caller's catch.
                num_a[i][j] = Long.parseLong(aa);
                den_a[i][j] = 1;
            }
        }
    }

    /**
     * Whether any cell was typed with a zero denominator, such as "1/0". The inverse screen of
     * the same order uses it too.
     */
    static boolean conDenominadorCero(long[][] den_a) {
        // Only a typed fraction can give 0 here; decimal cells get a denominator of at least 2 and
        // integer cells get 1.
        for (long[] fila : den_a) {
            for (long den : fila) {
                if (den == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determinant of the square part of the matrix num_a/den_a on the given rows and columns, as
     * a reduced {numerator, denominator}, by cofactor expansion along its first row. The inverse
     * screen of the same order uses it too.
     */
    static long[] determinante(long[][] num_a, long[][] den_a, int[] filas, int[] columnas) {
        if (filas.length == 1) {
            return reducir(num_a[filas[0]][columnas[0]], den_a[filas[0]][columnas[0]]);
        }
        // Starts at 0/1, so the first term is added to zero.
        long[] det = {0, 1};
        for (int j = 0; j < columnas.length; j++) {
            long[] menor = determinante(num_a, den_a, sin(filas, 0), sin(columnas, j));
            long[] termino = reducir(producto(num_a[filas[0]][columnas[j]], menor[0]),
                    producto(den_a[filas[0]][columnas[j]], menor[1]));
            // Signs alternate + - + along the row.
            if (j % 2 == 1) {
                termino[0] = -termino[0];
            }
            // Adds termino over a common denominator, p/q + r/s = (ps + rq)/qs, so 1/2 + 1/3 gives
            // 5/6.
            det = reducir(producto(det[0], termino[1]).add(producto(termino[0], det[1])),
                    producto(det[1], termino[1]));
        }
        return det;
    }

    /**
     * The indices without the one at position k.
     */
    static int[] sin(int[] indices, int k) {
        // k must be a position in indices. For example, sin({0, 1, 2, 3}, 1) gives {0, 2, 3}.
        int[] resto = new int[indices.length - 1];
        for (int n = 0, m = 0; n < indices.length; n++) {
            if (n != k) {
                resto[m++] = indices[n];
            }
        }
        return resto;
    }

    /**
     * The product of the factors, exact (a long product of several parts can overflow). The
     * inverse screen of the same order uses it too.
     */
    static BigInteger producto(long... factores) {
        // With no factors the product is 1.
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /**
     * The exact fraction num/den reduced as below; a reduced part that does not fit in a long
     * throws ArithmeticException. The inverse screen of the same order uses it too.
     */
    static long[] reducir(BigInteger num, BigInteger den) {
        // max(ONE) keeps 0/0 from dividing by zero, since the gcd of 0 and 0 is 0.
        BigInteger g = num.gcd(den).max(BigInteger.ONE);
        return reducir(aLong(num.divide(g)), aLong(den.divide(g)));
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength leaves out the sign, so Long.MIN_VALUE, at 63 bits, still fits.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /**
     * The fraction num/den divided by the greatest common divisor of both parts, with the sign
     * moved to the numerator: 10/8 becomes 5/4, 3/-6 becomes -1/2 and 0/5 becomes 0/1.
     */
    static long[] reducir(long num, long den) {
        long gcdLarger = Math.abs(num);
        long gcdSmaller = Math.abs(den);
        long res;
        // Euclid's algorithm: when the loop ends, gcdLarger holds the gcd.
        while (gcdSmaller != 0) {
            res = gcdSmaller;
            gcdSmaller = gcdLarger % gcdSmaller;
            gcdLarger = res;
        }
        // Only 0/0 has no divisor; it is left as it is.
        res = gcdLarger == 0 ? 1 : gcdLarger;
        // Dividing by -res when the denominator is negative moves the sign to the numerator.
        if (den < 0) {
            res = -res;
        }
        return new long[]{num / res, den / res};
    }
}
