/*
 * Multiplies a 3x2 matrix A by a 2x2 matrix B, both typed as text, and hands the 3x2 product to a
 * result screen. Each tap on bt_calcular reads all ten fields and stores every entry (whole
 * number, a/b fraction or decimal) as a numerator and denominator in instance fields. It then
 * rejects zero denominators and builds each product cell as an exact BigInteger fraction reduced
 * by its gcd. A whole cell is sent as plain digits and any other as a numerator/denominator string
 * with the sign on the numerator, under keys r11 to r32 in the Bundle passed to navigate. Every
 * field suppresses the system soft keyboard and, when touched, gives teclado an input connection
 * built for that field.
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

public class MatrizABProducto3x2x2Fragment extends Fragment {

    /**
     * Numerator and denominator of each entry of A and B, rewritten on every click before the
     * zero-denominator check reads them. An entry with no slash or point gets denominator 1, so 7
     * is held as 7/1. The values persist between clicks, but each click overwrites all twenty
     * before any of them is used.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0, den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0,
            num_b11 = 0, num_b12 = 0, num_b21 = 0, num_b22 = 0, den_b11 = 0, den_b12 = 0, den_b21 = 0, den_b22 = 0;
    /**
     * Text of the numerator and denominator for each non-whole result cell. A pair is assigned
     * only inside that cell's sign branches, so a whole cell leaves its pair holding whatever an
     * earlier click stored. That older value is not read for a whole cell, because the whole
     * branch puts the decfor text instead.
     */
    String numR11, numR12, numR21, numR22, numR31, numR32, denR11, denR12, denR21, denR22, denR31, denR32;
    /**
     * Euclid working values shared by all six result cells. Each cell sets gcdMax and gcdMin
     * afresh before its loop, and res ends every loop holding the gcd just found. The cells
     * therefore run strictly one after another and never overlap.
     */
    long gcdMax = 0;
    long gcdMin = 0;
    long res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout with attachToRoot false and returns it; the fragment attaches the
        // returned view to its container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x2x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is looked up from the view once here and captured by the click handler,
        // so every later navigate call goes through this same controller.
        final NavController navController = Navigation.findNavController(view);
        final Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);

        // One keyboard view serves all ten fields. Each touch hands it a fresh connection, so the
        // most recently touched field's connection is the last one it received.
        final MyKeyboard teclado = view.findViewById(R.id.teclado);

        // setRawInputType sets the text input class without replacing the field's transformation
        // method. setShowSoftInputOnFocus(false) keeps the system keyboard from opening when the
        // field gains focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new connection is built from a blank EditorInfo on every touch, not once at
                // setup. Returning false leaves the event unconsumed, so the EditText still
                // handles the touch itself, for example focus and cursor placement.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        // Same wiring as et_a11; only the field whose connection is handed over changes.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        // Third row of A: these two fields have no counterpart row in B, because the product keeps
        // A's three rows.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        // B's four fields use the same touch wiring as A's and share the single teclado.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        // Last of the ten fields. After this, every field is set up and the click handler can read
        // all of them.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        // Each click runs parsing, the denominator check, multiplication, formatting and
        // navigation in that order on the main thread. An early return or a caught exception
        // leaves the current screen in place, and no partial Bundle is sent.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or malformed text makes Long.parseLong or decimalAFraccion throw
                // NumberFormatException. That exception is caught at the end of this handler,
                // which shows a toast and skips navigation.
                try {
                    // Collects six strings keyed r11, r12, r21, r22, r31 and r32. All six are set
                    // before navigate runs, because each cell takes either the whole branch or the
                    // fraction branch.
                    Bundle parametros = new Bundle();
                    // The "#.#" pattern prints at most one fraction digit and drops the point for
                    // whole values, so 4.0 prints as "4" and -3.0 as "-3". It is applied only to
                    // values already found to be whole.
                    DecimalFormat decfor = new DecimalFormat("#.#");

                    // Text is read once per click. The slash and whole-number paths do not trim
                    // it, so a leading or trailing space makes Long.parseLong throw; only
                    // decimalAFraccion trims.
                    String a_t11 = et_a11.getText().toString();
                    String a_t12 = et_a12.getText().toString();
                    String a_t21 = et_a21.getText().toString();
                    String a_t22 = et_a22.getText().toString();
                    String a_t31 = et_a31.getText().toString();
                    String a_t32 = et_a32.getText().toString();
                    String b_t11 = et_b11.getText().toString();
                    String b_t12 = et_b12.getText().toString();
                    String b_t21 = et_b21.getText().toString();
                    String b_t22 = et_b22.getText().toString();


                    //lógica de conversión de decimal a fracción
                    if (a_t11.contains("/")) {
                        // Splits at the first slash: "3/4" gives 3 and 4, and "-3/-4" gives -3 and
                        // -4. A second slash stays in the denominator text ("1/2/3" leaves "2/3")
                        // and makes parseLong throw, as does an empty side such as "/4".
                        String str_inum = a_t11.substring(0, a_t11.indexOf("/"));
                        String str_iden = a_t11.substring(a_t11.indexOf("/") + 1);

                        // A denominator of 0 parses without error here and is rejected only after
                        // every field has been read.
                        num_a11 = Long.parseLong(str_inum);
                        den_a11 = Long.parseLong(str_iden);
                    } else if (a_t11.contains(".")) {

                        // A point with no slash goes through decimalAFraccion, so "0.25" arrives
                        // as 1 and 4 and "-1.5" as -3 and 2.
                        long[] a11Fr = decimalAFraccion(a_t11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    }else{
                        // With neither a slash nor a point, the text must be a whole long: "-7"
                        // becomes -7/1, and empty text throws NumberFormatException.
                        num_a11 = Long.parseLong(a_t11);
                        den_a11 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (a_t12.contains("/")) {
                        // The slash test comes before the point test, so "1.5/2" takes this path
                        // and the point in "1.5" makes parseLong throw.
                        String str_anum = a_t12.substring(0, a_t12.indexOf("/"));
                        String str_aden = a_t12.substring(a_t12.indexOf("/") +1);

                        num_a12 = Long.parseLong(str_anum);
                        den_a12 = Long.parseLong(str_aden);
                    } else if (a_t12.contains(".")) {

                        // The decimal path returns an already reduced pair with a positive
                        // denominator.
                        long[] a12Fr = decimalAFraccion(a_t12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    }else{
                        num_a12 = Long.parseLong(a_t12);
                        den_a12 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (a_t21.contains("/")) {
                        // Same split as for a11; the sign of each side is kept as typed, so the
                        // denominator may be negative here.
                        String str_inum = a_t21.substring(0, a_t21.indexOf("/"));
                        String str_iden = a_t21.substring(a_t21.indexOf("/") +1);

                        num_a21 = Long.parseLong(str_inum);
                        den_a21 = Long.parseLong(str_iden);
                    } else if (a_t21.contains(".")) {

                        long[] a21Fr = decimalAFraccion(a_t21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    }else{
                        num_a21 = Long.parseLong(a_t21);
                        den_a21 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (a_t22.contains("/")) {
                        String str_inum = a_t22.substring(0, a_t22.indexOf("/"));
                        String str_iden = a_t22.substring(a_t22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(str_inum);
                        den_a22 = Long.parseLong(str_iden);
                    } else if (a_t22.contains(".")) {

                        long[] a22Fr = decimalAFraccion(a_t22);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];
                    }else{
                        num_a22 = Long.parseLong(a_t22);
                        den_a22 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (a_t31.contains("/")) {
                        // Row 3 of A uses the same three-way parse; its results feed only cells
                        // r31 and r32.
                        String str_anum = a_t31.substring(0, a_t31.indexOf("/"));
                        String str_aden = a_t31.substring(a_t31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(str_anum);
                        den_a31 = Long.parseLong(str_aden);
                    } else if (a_t31.contains(".")) {

                        long[] a31Fr = decimalAFraccion(a_t31);
                        num_a31 = a31Fr[0];
                        den_a31 = a31Fr[1];
                    }else{
                        num_a31 = Long.parseLong(a_t31);
                        den_a31 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (a_t32.contains("/")) {
                        String str_inum = a_t32.substring(0, a_t32.indexOf("/"));
                        String str_iden = a_t32.substring(a_t32.indexOf("/") + 1);

                        num_a32 = Long.parseLong(str_inum);
                        den_a32 = Long.parseLong(str_iden);
                    } else if (a_t32.contains(".")) {

                        long[] a32Fr = decimalAFraccion(a_t32);
                        num_a32 = a32Fr[0];
                        den_a32 = a32Fr[1];
                    }else{
                        num_a32 = Long.parseLong(a_t32);
                        den_a32 = 1;
                    }

                    //lógica de conversión de decimal a fracción
                    if (b_t11.contains("/")) {
                        // B's entries are parsed exactly like A's. Each of the four feeds two
                        // product cells, for example b11 feeds r11, r21 and r31.
                        String str_inum = b_t11.substring(0, b_t11.indexOf("/"));
                        String str_iden = b_t11.substring(b_t11.indexOf("/") +1);

                        num_b11 = Long.parseLong(str_inum);
                        den_b11 = Long.parseLong(str_iden);
                    } else if (b_t11.contains(".")) {

                        long[] b11Fr = decimalAFraccion(b_t11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    }else{
                        num_b11 = Long.parseLong(b_t11);
                        den_b11 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (b_t12.contains("/")) {
                        String str_inum = b_t12.substring(0, b_t12.indexOf("/"));
                        String str_iden = b_t12.substring(b_t12.indexOf("/") +1);

                        num_b12 = Long.parseLong(str_inum);
                        den_b12 = Long.parseLong(str_iden);
                    } else if (b_t12.contains(".")) {

                        long[] b12Fr = decimalAFraccion(b_t12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    }else{
                        num_b12 = Long.parseLong(b_t12);
                        den_b12 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (b_t21.contains("/")) {
                        String str_inum = b_t21.substring(0, b_t21.indexOf("/"));
                        String str_iden = b_t21.substring(b_t21.indexOf("/") +1);

                        num_b21 = Long.parseLong(str_inum);
                        den_b21 = Long.parseLong(str_iden);
                    } else if (b_t21.contains(".")) {

                        long[] b21Fr = decimalAFraccion(b_t21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    }else{
                        num_b21 = Long.parseLong(b_t21);
                        den_b21 = 1;
                    }
                    //lógica de conversión de decimal a fracción
                    if (b_t22.contains("/")) {
                        String str_inum = b_t22.substring(0, b_t22.indexOf("/"));
                        String str_iden = b_t22.substring(b_t22.indexOf("/") + 1);

                        num_b22 = Long.parseLong(str_inum);
                        den_b22 = Long.parseLong(str_iden);
                    } else if (b_t22.contains(".")) {

                        long[] b22Fr = decimalAFraccion(b_t22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                    }else{
                        num_b22 = Long.parseLong(b_t22);
                        den_b22 = 1;
                    }

                    // Runs after all ten entries are parsed, so a malformed field shows the
                    // missing-values toast even when another field has a zero denominator. return
                    // leaves the try without navigating. Everything below relies on this check:
                    // with every denominator nonzero, no product denominator is zero and the
                    // double divisions are defined.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b21 == 0 || den_b22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    //operaciones matemáticas para la matriz producto
                    // numerador y denomiador de cada término de la multiplicación resultante como fracciones (a*c)+(b*e)
                    //NUMERADORES
                    BigInteger num_r11Big = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // Cell (1,1) is a11*b11 + a12*b21 over the common denominator
                    // da11*db11*da12*db21; each term's numerator is scaled by the other term's two
                    // denominators. With a11=1/2, a12=3, b11=2 and b21=1/3, the numerator is
                    // 1*2*1*3 + 3*1*2*1 = 12 and the denominator is 2*1*1*3 = 6.
                    BigInteger den_r11Big = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative and the denominator is nonzero, so g is at
                    // least 1; max(ONE) only guards the divisor. Dividing by a positive g keeps
                    // each sign where it was, so a negative input denominator carries through to
                    // den_r. For 12/6, g is 6 and the cell becomes 2/1.
                    BigInteger g11 = num_r11Big.gcd(den_r11Big).max(BigInteger.ONE);
                    // The products cannot wrap because they are BigInteger; only the reduced
                    // result is narrowed, and aLong throws ArithmeticException when it leaves the
                    // long range.
                    long num_r11 = aLong(num_r11Big.divide(g11));
                    BigInteger num_r12Big = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    // Cell (1,2) pairs row 1 of A with column 2 of B: a11*b12 + a12*b22, over
                    // da11*db12*da12*db22.
                    BigInteger den_r12Big = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = num_r12Big.gcd(den_r12Big).max(BigInteger.ONE);
                    long num_r12 = aLong(num_r12Big.divide(g12));
                    BigInteger num_r21Big = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    // Cell (2,1) pairs row 2 of A with column 1 of B: a21*b11 + a22*b21.
                    BigInteger den_r21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger g21 = num_r21Big.gcd(den_r21Big).max(BigInteger.ONE);
                    long num_r21 = aLong(num_r21Big.divide(g21));
                    BigInteger num_r22Big = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    // Cell (2,2) is a21*b12 + a22*b22, using the same denominator layout as the
                    // other cells.
                    BigInteger den_r22Big = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger g22 = num_r22Big.gcd(den_r22Big).max(BigInteger.ONE);
                    long num_r22 = aLong(num_r22Big.divide(g22));

                    BigInteger num_r31Big = producto(num_a31, num_b11, den_a32, den_b21)
                            .add(producto(num_a32, num_b21, den_a31, den_b11));
                    // Cell (3,1) is a31*b11 + a32*b21. Row 3 reuses B's first column exactly as
                    // rows 1 and 2 do.
                    BigInteger den_r31Big = producto(den_a31, den_b11, den_a32, den_b21);
                    BigInteger g31 = num_r31Big.gcd(den_r31Big).max(BigInteger.ONE);
                    long num_r31 = aLong(num_r31Big.divide(g31));
                    BigInteger num_r32Big = producto(num_a31, num_b12, den_a32, den_b22)
                            .add(producto(num_a32, num_b22, den_a31, den_b12));
                    // Cell (3,2) is a31*b12 + a32*b22, the last of the six cells.
                    BigInteger den_r32Big = producto(den_a31, den_b12, den_a32, den_b22);
                    BigInteger g32 = num_r32Big.gcd(den_r32Big).max(BigInteger.ONE);
                    long num_r32 = aLong(num_r32Big.divide(g32));

                    //DENOMINADORES
                    long den_r11 = aLong(den_r11Big.divide(g11));
                    // Each denominator is divided by the same g as its numerator, so the cell
                    // keeps its value. A reduced denominator outside the long range also throws
                    // through aLong.
                    long den_r12 = aLong(den_r12Big.divide(g12));
                    long den_r21 = aLong(den_r21Big.divide(g21));
                    long den_r22 = aLong(den_r22Big.divide(g22));

                    long den_r31 = aLong(den_r31Big.divide(g31));
                    long den_r32 = aLong(den_r32Big.divide(g32));
                    //Resultados como decimales para utilizarlos en la condicional
                    double r11 = (double) num_r11 / den_r11;
                    // These doubles only decide whether a cell is whole. Non-whole cells are
                    // printed from the exact long pairs, not from the double.
                    double r12 = (double) num_r12 / den_r12;
                    double r21 = (double) num_r21 / den_r21;
                    double r22 = (double) num_r22 / den_r22;

                    double r31 = (double) num_r31 / den_r31;
                    double r32 = (double) num_r32 / den_r32;

                    //pasar resultados finales con decimal o fracción

                    // si el resultado es entero se pasa como decimal; si no, se simplifica la fracción con el máximo común divisor
                    if (r11 == Math.round(r11)) {
                        // Math.round returns a long that is widened back to double for the
                        // comparison, so the test holds when the quotient has no fractional part.
                        // For example, 12/6 gives 2.0 and takes this branch.
                        parametros.putString("r11", decfor.format(r11));
                    } else {
                        // A non-whole cell has a nonzero numerator, and its denominator is nonzero
                        // from the earlier check. So exactly one of the four sign branches runs,
                        // and the Euclid loop never computes % 0. In this branch both parts are
                        // positive and are divided by the gcd unchanged.
                        if (num_r11 > 0 && den_r11 > 0) {
                            gcdMax = Math.max(num_r11, den_r11);
                            gcdMin = Math.min(num_r11, den_r11);
                            // Euclid's algorithm: each step moves gcdMin into gcdMax and puts the
                            // remainder into gcdMin, and when the remainder reaches 0, res holds
                            // the gcd. For 6 and 4: res=4 and 6%4=2, then res=2 and 4%2=0, giving
                            // a gcd of 2.
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if(num_r11 < 0 && den_r11 < 0){
                            // Both parts negative: Euclid runs on the absolute values, and
                            // dividing both by -res makes them positive, so -3/-4 becomes 3/4.
                            long numGcd = Math.abs(num_r11);
                            long denGcd = Math.abs(den_r11);

                            gcdMax = Math.max(numGcd, denGcd);
                            gcdMin = Math.min(numGcd, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);

                        } else if(num_r11 > 0 && den_r11 < 0){
                            // Negative denominator only: dividing both parts by -res moves the
                            // sign to the numerator, so 3/-4 becomes -3/4 and the shown
                            // denominator is positive.
                            long denGcd = Math.abs(den_r11);

                            gcdMax = Math.max(num_r11, denGcd);
                            gcdMin = Math.min(num_r11, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);

                        } else if(num_r11 < 0 && den_r11 > 0){
                            // The sign is already on the numerator, so dividing by the positive
                            // gcd keeps it there: -3/4 stays -3/4.
                            long numGcd = Math.abs(num_r11);

                            gcdMax = Math.max(numGcd, den_r11);
                            gcdMin = Math.min(numGcd, den_r11);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // The destination receives text, not numbers, for example "-3/4".
                        parametros.putString("r11", numR11 + "/" + denR11);
                    }

                    // Cell (1,2) uses the same whole-or-fraction choice as cell (1,1), reading the
                    // r12 quotient and pair.
                    if (r12 == Math.round(r12)) {
                        parametros.putString("r12", decfor.format(r12));
                    } else {
                        if (num_r12 > 0 && den_r12 > 0) {
                            // gcdMax and gcdMin are set here from this cell's values, so nothing
                            // left by cell (1,1) carries into this loop.
                            gcdMax = Math.max(num_r12, den_r12);
                            gcdMin = Math.min(num_r12, den_r12);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        } else if(num_r12 < 0 && den_r12 < 0){
                            long numGcd = Math.abs(num_r12);
                            long denGcd = Math.abs(den_r12);

                            gcdMax = Math.max(numGcd, denGcd);
                            gcdMin = Math.min(numGcd, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            // As with cell (1,1), dividing both negative parts by -res gives a
                            // positive fraction.
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);

                        } else if(num_r12 > 0 && den_r12 < 0){
                            long denGcd = Math.abs(den_r12);

                            gcdMax = Math.max(num_r12, denGcd);
                            gcdMin = Math.min(num_r12, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            // For 5/-2, Euclid on 5 and 2 gives res 1, and dividing by -1 gives
                            // -5/2.
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);

                        } else if(num_r12 < 0 && den_r12 > 0){
                            long numGcd = Math.abs(num_r12);

                            gcdMax = Math.max(numGcd, den_r12);
                            gcdMin = Math.min(numGcd, den_r12);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        }
                        parametros.putString("r12", numR12 + "/" + denR12);
                    }

                    // Cell (2,1) follows the same formatting path; its result goes under key r21.
                    if (r21 == Math.round(r21)) {
                        parametros.putString("r21", decfor.format(r21));
                    } else {
                        if (num_r21 > 0 && den_r21 > 0) {
                            gcdMax = Math.max(num_r21, den_r21);
                            gcdMin = Math.min(num_r21, den_r21);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        } else if(num_r21 < 0 && den_r21 < 0){
                            long numGcd = Math.abs(num_r21);
                            long denGcd = Math.abs(den_r21);

                            gcdMax = Math.max(numGcd, denGcd);
                            gcdMin = Math.min(numGcd, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);

                        } else if(num_r21 > 0 && den_r21 < 0){
                            // A negative denominator reaches this point only through a negative
                            // input denominator, since the gcd division keeps signs.
                            long denGcd = Math.abs(den_r21);

                            gcdMax = Math.max(num_r21, denGcd);
                            gcdMin = Math.min(num_r21, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);

                        } else if(num_r21 < 0 && den_r21 > 0){
                            long numGcd = Math.abs(num_r21);

                            gcdMax = Math.max(numGcd, den_r21);
                            gcdMin = Math.min(numGcd, den_r21);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        }
                        parametros.putString("r21", numR21 + "/" + denR21);
                    }

                    // Cell (2,2) is formatted the same way, under key r22.
                    if (r22 == Math.round(r22)) {
                        parametros.putString("r22", decfor.format(r22));
                    } else {
                        if (num_r22 > 0 && den_r22 > 0) {
                            gcdMax = Math.max(num_r22, den_r22);
                            gcdMin = Math.min(num_r22, den_r22);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        } else if(num_r22 < 0 && den_r22 < 0){
                            long numGcd = Math.abs(num_r22);
                            long denGcd = Math.abs(den_r22);

                            gcdMax = Math.max(numGcd, denGcd);
                            gcdMin = Math.min(numGcd, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            // Both parts are negated through -res, so the stored text carries no
                            // minus sign.
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);

                        }else if(num_r22 > 0 && den_r22 < 0){
                            long denGcd = Math.abs(den_r22);

                            gcdMax = Math.max(num_r22, denGcd);
                            gcdMin = Math.min(num_r22, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);

                        } else if(num_r22 < 0 && den_r22 > 0){
                            long numGcd = Math.abs(num_r22);

                            gcdMax = Math.max(numGcd, den_r22);
                            gcdMin = Math.min(numGcd, den_r22);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        }
                        parametros.putString("r22", numR22 + "/" + denR22);
                    }

                    // Cell (3,1) is formatted the same way, under key r31.
                    if (r31 == Math.round(r31)) {
                        parametros.putString("r31", decfor.format(r31));
                    } else {
                        if (num_r31 > 0 && den_r31 > 0) {
                            gcdMax = Math.max(num_r31, den_r31);
                            gcdMin = Math.min(num_r31, den_r31);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        } else if(num_r31 < 0 && den_r31 < 0){
                            long numGcd = Math.abs(num_r31);
                            long denGcd = Math.abs(den_r31);

                            gcdMax = Math.max(numGcd, denGcd);
                            gcdMin = Math.min(numGcd, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);

                        } else if(num_r31 > 0 && den_r31 < 0){
                            long denGcd = Math.abs(den_r31);

                            gcdMax = Math.max(num_r31, denGcd);
                            gcdMin = Math.min(num_r31, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);

                        } else if(num_r31 < 0 && den_r31 > 0){
                            // Only the numerator needs its absolute value for Euclid, because the
                            // denominator is already positive.
                            long numGcd = Math.abs(num_r31);

                            gcdMax = Math.max(numGcd, den_r31);
                            gcdMin = Math.min(numGcd, den_r31);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        }
                        parametros.putString("r31", numR31 + "/" + denR31);
                    }

                    // Cell (3,2), the last cell, is formatted the same way; once it is done, all
                    // six keys are in the Bundle.
                    if (r32 == Math.round(r32)) {
                        parametros.putString("r32", decfor.format(r32));
                    } else {
                        if (num_r32 > 0 && den_r32 > 0) {
                            gcdMax = Math.max(num_r32, den_r32);
                            gcdMin = Math.min(num_r32, den_r32);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);
                        } else if(num_r32 < 0 && den_r32 < 0){
                            long numGcd = Math.abs(num_r32);
                            long denGcd = Math.abs(den_r32);

                            gcdMax = Math.max(numGcd, denGcd);
                            gcdMin = Math.min(numGcd, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf(den_r32 / -res);
                        } else if(num_r32 > 0 && den_r32 < 0){
                            long denGcd = Math.abs(den_r32);

                            gcdMax = Math.max(num_r32, denGcd);
                            gcdMin = Math.min(num_r32, denGcd);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf(den_r32 / -res);

                        } else if(num_r32 < 0 && den_r32 > 0){
                            // The last sign case for the last cell. After this, every key from r11
                            // to r32 has been put.
                            long numGcd = Math.abs(num_r32);

                            gcdMax = Math.max(numGcd, den_r32);
                            gcdMin = Math.min(numGcd, den_r32);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);

                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);
                        }
                        parametros.putString("r32", numR32 + "/" + denR32);
                    }

                    // Reached only when every field parsed, no denominator was zero and every
                    // reduced part fit in a long. The Bundle goes along as the destination's
                    // arguments.
                    navController.navigate(R.id.flecha_3x2x2Aresultado, parametros);
                } catch (NumberFormatException e) {
                    // decimalAFraccion also throws this exception when a decimal's reduced parts
                    // exceed the long range, so that input shows this toast too.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Exact product of any number of longs; with no factors the result is 1. For example,
     * producto(2, 3, -1, 5) gives -30. BigInteger keeps four factors near the long limit from
     * wrapping.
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
        // bitLength does not count the sign, so every value from Long.MIN_VALUE to Long.MAX_VALUE
        // has at most 63 bits and passes. 2^63 has 64 bits and throws, and the click handler turns
        // that into the too-large toast.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim lets surrounding spaces through, unlike the parseLong paths. Malformed or empty
        // text makes the BigDecimal constructor throw NumberFormatException. stripTrailingZeros
        // turns "1.50" into 1.5 with scale 1.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale, as in "100.0", which becomes 1E+2 with scale -2.
        // TEN.pow of a negative exponent would throw, so the scale is reset to 0, giving 100.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale, so "-1.5" gives -15 and 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // den is a positive power of ten, so the gcd is positive and the sign stays on num: -15/10
        // becomes -3/2, and 25/100 becomes 1/4. Zero in any form reduces to 0/1, because gcd(0,
        // den) is den.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Parts that do not fit in a long are reported as NumberFormatException, not
        // ArithmeticException, so the caller shows the missing-values toast for them.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
