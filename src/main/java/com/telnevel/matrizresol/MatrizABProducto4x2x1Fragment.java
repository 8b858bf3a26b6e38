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
 * Screen that multiplies a 4x2 matrix A by a 2x1 vector B, with every entry kept as an exact
 * fraction, and passes the four results on through navigation.
 */
public class MatrizABProducto4x2x1Fragment extends Fragment {

  /**
   * Numerator and denominator of each A entry, filled on every click. An entry typed as "3/4"
   * gives 3 and 4; a whole number gives a denominator of 1.
   */
  long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0, num_a41 = 0, num_a42 = 0;
  long den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0, den_a41 = 0, den_a42 = 0;
  /**
   * Numerator and denominator of the two B entries, filled the same way as the A entries.
   */
  long num_b11 = 0, num_b21 = 0;
  long den_b11 = 0, den_b21 = 0;

  /**
   * Scratch values for the Euclidean GCD loops. Every result reloads them before use, so nothing
   * carries over from one result to the next.
   */
  long maxTerm = 0, minTerm = 0, res = 0;

  /**
   * Reduced numerator and denominator text for each result. These are fields, so they keep their
   * last value between clicks.
   */
  String numR11, denR11, numR21, denR21, numR31, denR31, numR41, denR41;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_matriz_abproducto4x2x1, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Looked up once here and captured by the click listener, which needs it to open the result
    // screen.
    final NavController navController = Navigation.findNavController(view);

    final Button btCalcular = view.findViewById(R.id.bt_calcular);

    final EditText et_a11 = view.findViewById(R.id.et_a11);
    final EditText et_a12 = view.findViewById(R.id.et_a12);
    final EditText et_a21 = view.findViewById(R.id.et_a21);
    final EditText et_a22 = view.findViewById(R.id.et_a22);
    final EditText et_a31 = view.findViewById(R.id.et_a31);
    final EditText et_a32 = view.findViewById(R.id.et_a32);
    final EditText et_a41 = view.findViewById(R.id.et_a41);
    final EditText et_a42 = view.findViewById(R.id.et_a42);

    final EditText et_b11 = view.findViewById(R.id.et_b11);
    final EditText et_b21 = view.findViewById(R.id.et_b21);

    final MyKeyboard keyboard = view.findViewById(R.id.teclado);

    // The same five steps repeat for all ten fields. Each one suppresses the system keyboard and,
    // on touch, hands that field's input connection to the in-layout keyboard, so typing goes to
    // the field last touched.
    et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
    // Keeps the system soft keyboard from opening when the field gets focus, so only the in-layout
    // keyboard is used.
    et_a11.setShowSoftInputOnFocus(false);
    et_a11.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // A new connection is built on every touch, so the keyboard always writes into the field
        // the user touched last.
        InputConnection connection = et_a11.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
      }
    });

    et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a12.setShowSoftInputOnFocus(false);
    et_a12.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_a12.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a21.setShowSoftInputOnFocus(false);
    et_a21.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_a21.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a22.setShowSoftInputOnFocus(false);
    et_a22.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_a22.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a31.setShowSoftInputOnFocus(false);
    et_a31.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_a31.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a32.setShowSoftInputOnFocus(false);
    et_a32.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_a32.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a41.setShowSoftInputOnFocus(false);
    et_a41.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_a41.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a42.setShowSoftInputOnFocus(false);
    et_a42.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_a42.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_b11.setShowSoftInputOnFocus(false);
    et_b11.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_b11.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_b21.setShowSoftInputOnFocus(false);
    et_b21.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputConnection connection = et_b21.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(connection);
        return false;
      }
    });

    // boton para calcular el producto A.B al hacer click
    btCalcular.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Any entry that cannot be parsed, such as an empty field or a stray "/", throws
        // NumberFormatException. The catch below shows a message instead, and no navigation
        // happens.
        try {
          Bundle result = new Bundle();
          // With "#.#", a whole-number result is shown without a decimal part, for example 3.0
          // becomes "3".
          DecimalFormat df = new DecimalFormat("#.#");

          String a11 = et_a11.getText().toString();
          String a12 = et_a12.getText().toString();
          String a21 = et_a21.getText().toString();
          String a22 = et_a22.getText().toString();
          String a31 = et_a31.getText().toString();
          String a32 = et_a32.getText().toString();
          String a41 = et_a41.getText().toString();
          String a42 = et_a42.getText().toString();

          String b11 = et_b11.getText().toString();
          String b21 = et_b21.getText().toString();

          // The ten parsing blocks below are identical. A "/" is checked first, so "1.5/2" is
          // split as a fraction, and then fails in Long.parseLong on "1.5".
          if (a11.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            // Everything before the first "/" is the numerator and everything after it is the
            // denominator. With "-3/4" the sign stays on the numerator.
            String numerador = a11.substring(0, a11.indexOf("/"));
            String denominador = a11.substring(a11.indexOf("/") + 1);

            num_a11 = Long.parseLong(numerador);
            den_a11 = Long.parseLong(denominador);

          } else if (a11.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a11Fr = decimalAFraccion(a11);
            num_a11 = a11Fr[0];
            den_a11 = a11Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            // Only integer text gets here. The text "5" gives 5/1.
            num_a11 = Long.parseLong(a11);
            den_a11 = 1;
          }

          if (a12.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            String numerador = a12.substring(0, a12.indexOf("/"));
            String denominador = a12.substring(a12.indexOf("/") + 1);

            num_a12 = Long.parseLong(numerador);
            den_a12 = Long.parseLong(denominador);

          } else if (a12.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a12Fr = decimalAFraccion(a12);
            num_a12 = a12Fr[0];
            den_a12 = a12Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            num_a12 = Long.parseLong(a12);
            den_a12 = 1;
          }

          if (a21.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            String numerador = a21.substring(0, a21.indexOf("/"));
            String denominador = a21.substring(a21.indexOf("/") + 1);

            num_a21 = Long.parseLong(numerador);
            den_a21 = Long.parseLong(denominador);

          } else if (a21.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a21Fr = decimalAFraccion(a21);
            num_a21 = a21Fr[0];
            den_a21 = a21Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            num_a21 = Long.parseLong(a21);
            den_a21 = 1;
          }

          if (a22.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            String numerador = a22.substring(0, a22.indexOf("/"));
            String denominador = a22.substring(a22.indexOf("/") + 1);

            num_a22 = Long.parseLong(numerador);
            den_a22 = Long.parseLong(denominador);

          } else if (a22.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a22Fr = decimalAFraccion(a22);
            num_a22 = a22Fr[0];
            den_a22 = a22Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            num_a22 = Long.parseLong(a22);
            den_a22 = 1;
          }

          if (a31.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            String numerador = a31.substring(0, a31.indexOf("/"));
            String denominador = a31.substring(a31.indexOf("/") + 1);

            num_a31 = Long.parseLong(numerador);
            den_a31 = Long.parseLong(denominador);

          } else if (a31.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a31Fr = decimalAFraccion(a31);
            num_a31 = a31Fr[0];
            den_a31 = a31Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            num_a31 = Long.parseLong(a31);
            den_a31 = 1;
          }

          if (a32.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            String numerador = a32.substring(0, a32.indexOf("/"));
            String denominador = a32.substring(a32.indexOf("/") + 1);

            num_a32 = Long.parseLong(numerador);
            den_a32 = Long.parseLong(denominador);

          } else if (a32.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a32Fr = decimalAFraccion(a32);
            num_a32 = a32Fr[0];
            den_a32 = a32Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            num_a32 = Long.parseLong(a32);
            den_a32 = 1;
          }

          if (a41.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            String numerador = a41.substring(0, a41.indexOf("/"));
            String denominador = a41.substring(a41.indexOf("/") + 1);

            num_a41 = Long.parseLong(numerador);
            den_a41 = Long.parseLong(denominador);

          } else if (a41.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a41Fr = decimalAFraccion(a41);
            num_a41 = a41Fr[0];
            den_a41 = a41Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            num_a41 = Long.parseLong(a41);
            den_a41 = 1;
          }

          if (a42.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento aij
            String numerador = a42.substring(0, a42.indexOf("/"));
            String denominador = a42.substring(a42.indexOf("/") + 1);

            num_a42 = Long.parseLong(numerador);
            den_a42 = Long.parseLong(denominador);

          } else if (a42.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento aij
            long[] a42Fr = decimalAFraccion(a42);
            num_a42 = a42Fr[0];
            den_a42 = a42Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento aij
            num_a42 = Long.parseLong(a42);
            den_a42 = 1;
          }

          if (b11.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento bij
            String numerador = b11.substring(0, b11.indexOf("/"));
            String denominador = b11.substring(b11.indexOf("/") + 1);

            num_b11 = Long.parseLong(numerador);
            den_b11 = Long.parseLong(denominador);

          } else if (b11.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento bij
            long[] b11Fr = decimalAFraccion(b11);
            num_b11 = b11Fr[0];
            den_b11 = b11Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento bij
            num_b11 = Long.parseLong(b11);
            den_b11 = 1;
          }

          if (b21.contains("/")) {           // en el caso de que se ingrese una fraccion en el elemento bij
            String numerador = b21.substring(0, b21.indexOf("/"));
            String denominador = b21.substring(b21.indexOf("/") + 1);

            num_b21 = Long.parseLong(numerador);
            den_b21 = Long.parseLong(denominador);

          } else if (b21.contains(".")) {    // en el caso de que se ingrese un numero decimal en el elemento bij
            long[] b21Fr = decimalAFraccion(b21);
            num_b21 = b21Fr[0];
            den_b21 = b21Fr[1];
          } else {                          // en el caso de que se ingrese un numero natural en el elemento bij
            num_b21 = Long.parseLong(b21);
            den_b21 = 1;
          }

          if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0 || den_a31 == 0 ||
                  den_a32 == 0 || den_a41 == 0 || den_a42 == 0 || den_b11 == 0 || den_b21 == 0) {
            Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
            return;
          }

          /* INICIO PROCESO DE CALCULO DE A.B */
          BigInteger r1NBig = producto(num_a11, num_b11, den_a12, den_b21)
                  .add(producto(num_a12, num_b21, den_a11, den_b11));
          BigInteger r1DBig = producto(den_a11, den_b11, den_a12, den_b21);
          BigInteger mcd_r1D = r1NBig.gcd(r1DBig).max(BigInteger.ONE);
          long r1N = aLong(r1NBig.divide(mcd_r1D));
          long r1D = aLong(r1DBig.divide(mcd_r1D));

          // Row 2 uses the same formula with a21 and a22.
          BigInteger r2NBig = producto(num_a21, num_b11, den_a22, den_b21)
                  .add(producto(num_a22, num_b21, den_a21, den_b11));
          BigInteger r2DBig = producto(den_a21, den_b11, den_a22, den_b21);
          BigInteger mcd_r2D = r2NBig.gcd(r2DBig).max(BigInteger.ONE);
          long r2N = aLong(r2NBig.divide(mcd_r2D));
          long r2D = aLong(r2DBig.divide(mcd_r2D));

          // Row 3 uses the same formula with a31 and a32.
          BigInteger r3NBig = producto(num_a31, num_b11, den_a32, den_b21)
                  .add(producto(num_a32, num_b21, den_a31, den_b11));
          BigInteger r3DBig = producto(den_a31, den_b11, den_a32, den_b21);
          BigInteger mcd_r3D = r3NBig.gcd(r3DBig).max(BigInteger.ONE);
          long r3N = aLong(r3NBig.divide(mcd_r3D));
          long r3D = aLong(r3DBig.divide(mcd_r3D));

          // Row 4 uses the same formula with a41 and a42.
          BigInteger r4NBig = producto(num_a41, num_b11, den_a42, den_b21)
                  .add(producto(num_a42, num_b21, den_a41, den_b11));
          BigInteger r4DBig = producto(den_a41, den_b11, den_a42, den_b21);
          BigInteger mcd_r4D = r4NBig.gcd(r4DBig).max(BigInteger.ONE);
          long r4N = aLong(r4NBig.divide(mcd_r4D));
          long r4D = aLong(r4DBig.divide(mcd_r4D));

          /* INICIO PROCESO PARA DESCOMPONER VALOR EN FRACCION */

          /* R11*/
          double r11_deci = (double) r1N / r1D;        // se pasa a decimal el valor de la fracción
          long r11_num, r11_den;

          // A zero numerator also takes this branch, so a zero result is shown as "0" and never
          // reaches the GCD loops, which would divide by zero.
          if (r11_deci == Math.round(r11_deci)) {   // si el valor decimal es entero, se devuelve el valor entero y no el numerador y denominador por separado
            result.putString("r11", df.format(r11_deci));
          } else {
            // The four sign cases below run the same Euclidean loop on absolute values. They
            // differ only in whether they divide by res or by -res, and this keeps the stored
            // denominator positive.
            if (r1N > 0 && r1D > 0) {      // cuando el numerador y denominador son positivos (++)
              maxTerm = Math.max(r1N, r1D);
              minTerm = Math.min(r1N, r1D);

              // Euclid's algorithm: at the end, res holds the GCD. For 14/24, the remainders are
              // 10, 4, 2 and 0, which leaves res = 2 and gives 7/12.
              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r11_num = r1N / res;
              r11_den = r1D / res;

              numR11 = String.valueOf(r11_num);
              denR11 = String.valueOf(r11_den);
            } else if (r1N < 0 && r1D < 0) { // cuando el numerador y denominador son negativos (--)
              long r1N_aux = Math.abs(r1N);
              long r1D_aux = Math.abs(r1D);

              maxTerm = Math.max(r1N_aux, r1D_aux);
              minTerm = Math.min(r1N_aux, r1D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              // Dividing by -res makes both parts positive. For example, -6/-8 becomes 3/4.
              r11_num = r1N / -res;
              r11_den = r1D / -res;

              numR11 = String.valueOf(r11_num);
              denR11 = String.valueOf(r11_den);
            } else if (r1N > 0 && r1D < 0) {  // cuando el numerador es positivo y el denominador es negativo (+-)
              long r1D_aux = Math.abs(r1D);

              maxTerm = Math.max(r1N, r1D_aux);
              minTerm = Math.min(r1N, r1D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              // Dividing by -res moves the minus sign to the numerator. For example, 6/-8 becomes
              // -3/4.
              r11_num = r1N / -res;
              r11_den = r1D / -res;

              numR11 = String.valueOf(r11_num);
              denR11 = String.valueOf(r11_den);
            } else if (r1N < 0 && r1D > 0) {    // cuando el numerador es negativo y el denominador es positivo (-+)
              long r1N_aux = Math.abs(r1N);

              maxTerm = Math.max(r1N_aux, r1D);
              minTerm = Math.min(r1N_aux, r1D);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              // The numerator is already the only negative part, so dividing by the positive GCD
              // keeps -6/8 as -3/4.
              r11_num = r1N / res;
              r11_den = r1D / res;

              numR11 = String.valueOf(r11_num);
              denR11 = String.valueOf(r11_den);
            }

            // The result is stored as text of the form "num/den" under the key for its position,
            // the same way as the whole-number branch.
            result.putString("r11", numR11 + "/" + denR11);
          }

          /* R21 */
          double r21_deci = (double) r2N / r2D;        // se pasa a decimal el valor de la fracción
          long r21_num, r21_den;

          if (r21_deci == Math.round(r21_deci)) {   // si el valor decimal es entero, se devuelve el valor entero y no el numerador y denominador por separado
            result.putString("r21", df.format(r21_deci));
          } else {
            if (r2N > 0 && r2D > 0) {      // cuando el numerador y denominador son positivos (++)
              maxTerm = Math.max(r2N, r2D);
              minTerm = Math.min(r2N, r2D);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r21_num = r2N / res;
              r21_den = r2D / res;

              numR21 = String.valueOf(r21_num);
              denR21 = String.valueOf(r21_den);
            } else if (r2N < 0 && r2D < 0) { // cuando el numerador y denominador son negativos (--)
              long r2N_aux = Math.abs(r2N);
              long r2D_aux = Math.abs(r2D);

              maxTerm = Math.max(r2N_aux, r2D_aux);
              minTerm = Math.min(r2N_aux, r2D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r21_num = r2N / -res;
              r21_den = r2D / -res;

              numR21 = String.valueOf(r21_num);
              denR21 = String.valueOf(r21_den);
            } else if (r2N > 0 && r2D < 0) {  // cuando el numerador es positivo y el denominador es negativo (+-)
              long r2D_aux = Math.abs(r2D);

              maxTerm = Math.max(r2N, r2D_aux);
              minTerm = Math.min(r2N, r2D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r21_num = r2N / -res;
              r21_den = r2D / -res;

              numR21 = String.valueOf(r21_num);
              denR21 = String.valueOf(r21_den);
            } else if (r2N < 0 && r2D > 0) {    // cuando el numerador es negativo y el denominador es positivo (-+)
              long r2N_aux = Math.abs(r2N);

              maxTerm = Math.max(r2N_aux, r2D);
              minTerm = Math.min(r2N_aux, r2D);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r21_num = r2N / res;
              r21_den = r2D / res;

              numR21 = String.valueOf(r21_num);
              denR21 = String.valueOf(r21_den);
            }

            result.putString("r21", numR21 + "/" + denR21);
          }

          /* R31*/
          double r31_deci = (double) r3N / r3D;        // se pasa a decimal el valor de la fracción
          long r31_num, r31_den;

          if (r31_deci == Math.round(r31_deci)) {   // si el valor decimal es entero, se devuelve el valor entero y no el numerador y denominador por separado
            result.putString("r31", df.format(r31_deci));
          } else {
            if (r3N > 0 && r3D > 0) {      // cuando el numerador y denominador son positivos (++)
              maxTerm = Math.max(r3N, r3D);
              minTerm = Math.min(r3N, r3D);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r31_num = r3N / res;
              r31_den = r3D / res;

              numR31 = String.valueOf(r31_num);
              denR31 = String.valueOf(r31_den);
            } else if (r3N < 0 && r3D < 0) { // cuando el numerador y denominador son negativos (--)
              long r3N_aux = Math.abs(r3N);
              long r3D_aux = Math.abs(r3D);

              maxTerm = Math.max(r3N_aux, r3D_aux);
              minTerm = Math.min(r3N_aux, r3D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r31_num = r3N / -res;
              r31_den = r3D / -res;

              numR31 = String.valueOf(r31_num);
              denR31 = String.valueOf(r31_den);
            } else if (r3N > 0 && r3D < 0) {  // cuando el numerador es positivo y el denominador es negativo (+-)
              long r3D_aux = Math.abs(r3D);

              maxTerm = Math.max(r3N, r3D_aux);
              minTerm = Math.min(r3N, r3D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r31_num = r3N / -res;
              r31_den = r3D / -res;

              numR31 = String.valueOf(r31_num);
              denR31 = String.valueOf(r31_den);
            } else if (r3N < 0 && r3D > 0) {    // cuando el numerador es negativo y el denominador es positivo (-+)
              long r3N_aux = Math.abs(r3N);

              maxTerm = Math.max(r3N_aux, r3D);
              minTerm = Math.min(r3N_aux, r3D);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r31_num = r3N / res;
              r31_den = r3D / res;

              numR31 = String.valueOf(r31_num);
              denR31 = String.valueOf(r31_den);
            }

            result.putString("r31", numR31 + "/" + denR31);
          }

          /* R41*/
          double r41_deci = (double) r4N / r4D;        // se pasa a decimal el valor de la fracción
          long r41_num, r41_den;

          if (r41_deci == Math.round(r41_deci)) {   // si el valor decimal es entero, se devuelve el valor entero y no el numerador y denominador por separado
            result.putString("r41", df.format(r41_deci));
          } else {
            if (r4N > 0 && r4D > 0) {      // cuando el numerador y denominador son positivos (++)
              maxTerm = Math.max(r4N, r4D);
              minTerm = Math.min(r4N, r4D);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r41_num = r4N / res;
              r41_den = r4D / res;

              numR41 = String.valueOf(r41_num);
              denR41 = String.valueOf(r41_den);
            } else if (r4N < 0 && r4D < 0) { // cuando el numerador y denominador son negativos (--)
              long r4N_aux = Math.abs(r4N);
              long r4D_aux = Math.abs(r4D);

              maxTerm = Math.max(r4N_aux, r4D_aux);
              minTerm = Math.min(r4N_aux, r4D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r41_num = r4N / -res;
              r41_den = r4D / -res;

              numR41 = String.valueOf(r41_num);
              denR41 = String.valueOf(r41_den);
            } else if (r4N > 0 && r4D < 0) {  // cuando el numerador es positivo y el denominador es negativo (+-)
              long r4D_aux = Math.abs(r4D);

              maxTerm = Math.max(r4N, r4D_aux);
              minTerm = Math.min(r4N, r4D_aux);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r41_num = r4N / -res;
              r41_den = r4D / -res;

              numR41 = String.valueOf(r41_num);
              denR41 = String.valueOf(r41_den);
            } else if (r4N < 0 && r4D > 0) {    // cuando el numerador es negativo y el denominador es positivo (-+)
              long r4N_aux = Math.abs(r4N);

              maxTerm = Math.max(r4N_aux, r4D);
              minTerm = Math.min(r4N_aux, r4D);

              do {
                res = minTerm;
                minTerm = maxTerm % minTerm;
                maxTerm = res;
              } while (minTerm != 0);

              r41_num = r4N / res;
              r41_den = r4D / res;

              numR41 = String.valueOf(r41_num);
              denR41 = String.valueOf(r41_den);
            }

            result.putString("r41", numR41 + "/" + denR41);
          }

          // This line is reached only when all ten entries have been parsed and all four results
          // stored under the keys "r11", "r21", "r31" and "r41".
          navController.navigate(R.id.flecha_4x2x1Aresultado, result);

        } catch (NumberFormatException nfe) {
          // One generic message covers every parse failure. It does not say which field caused it.
          Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
        } catch (ArithmeticException e) {
            // A reduced result that does not fit in a long.
            Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  private static BigInteger producto(long... factores) {
    BigInteger p = BigInteger.ONE;
    for (long f : factores) {
      p = p.multiply(BigInteger.valueOf(f));
    }
    return p;
  }

  /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
  private static long aLong(BigInteger valor) {
    if (valor.bitLength() > 63) {
      throw new ArithmeticException();
    }
    return valor.longValue();
  }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
