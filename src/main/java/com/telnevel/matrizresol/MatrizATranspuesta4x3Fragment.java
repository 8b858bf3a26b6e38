/*
 * Collects a four-by-three matrix through a custom on-screen keyboard and sends its three-by-four
 * transpose as strings to the result screen. Each of the twelve cell fields keeps the system soft
 * keyboard closed and, on touch, hands its InputConnection to the shared MyKeyboard, which then
 * types into that field until another field is touched. When the calculate button is tapped, the
 * twelve texts are put into a Bundle under keys r11 to r34, following rIJ equals aJI, and the app
 * navigates along flecha_4x3Aresultado with that Bundle.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class MatrizATranspuesta4x3Fragment extends Fragment {

    public MatrizATranspuesta4x3Fragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false since the fragment manager adds the returned view to its container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta4x3, container, false);
    }

        /**
         * Wires the twelve fields, the keyboard and the button; the listeners capture these
         * locals, so nothing is stored in fields of the fragment.
         */
        @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once here and used later by the click listener to reach the result screen.
        NavController navController = Navigation.findNavController(view);

        // Each id is looked up in the inflated fragment_matriz_atranspuesta4x3 view; if one were
        // absent the variable would be null and the setup calls on it below would throw.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_a43 = view.findViewById(R.id.et_a43);


        // A single keyboard view serves all twelve fields; it writes to whichever connection it
        // received last.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        //CAMPO A11

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With this off, focusing the field does not open the system input method, so MyKeyboard
        // is the only source of text; every field below repeats the same three-step setup.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new connection is made on each touch so the shared keyboard switches its
                // target to this cell; returning false lets the EditText still process the touch,
                // so it takes focus and positions the cursor.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A12

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A13

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A21

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A22

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A23

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A31

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A32

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A33

        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A41

        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A42

        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //CAMPO A43

        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Reads the fields only when tapped, so the values sent are whatever the fields show at
        // that moment.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A fresh Bundle per tap keeps keys from an earlier tap from leaking into this
                    // navigation.
                    Bundle datos = new Bundle();

                    // strrIJ holds the text of cell aIJ.
                    String strr11 = et_a11.getText().toString();
                    String strr12 = et_a12.getText().toString();
                    String strr13 = et_a13.getText().toString();
                    String strr21 = et_a21.getText().toString();
                    String strr22 = et_a22.getText().toString();
                    String strr23 = et_a23.getText().toString();
                    String strr31 = et_a31.getText().toString();
                    String strr32 = et_a32.getText().toString();
                    String strr33 = et_a33.getText().toString();
                    String strr41 = et_a41.getText().toString();
                    String strr42 = et_a42.getText().toString();
                    String strr43 = et_a43.getText().toString();

                    datos.putString("r11", strr11);
                    // strr21 holds a21, so a21 lands at r12.
                    datos.putString("r12", strr21);
                    // strr31 holds a31, so a31 lands at r13.
                    datos.putString("r13", strr31);
                    // strr41 holds a41, so a41 lands at r14.
                    datos.putString("r14", strr41);
                    // Second result row is the input's second column; for example a32 (strr32) is
                    // stored at r23.
                    datos.putString("r21", strr12);
                    datos.putString("r22", strr22);
                    datos.putString("r23", strr32);
                    datos.putString("r24", strr42);
                    // Third result row is the input's third column: a13 (strr13), a23 (strr23),
                    // a33 (strr33), a43 (strr43).
                    datos.putString("r31", strr13);
                    datos.putString("r32", strr23);
                    datos.putString("r33", strr33);
                    datos.putString("r34", strr43);

                    // All twelve keys travel with the action; nothing is parsed first, so an empty
                    // field arrives at the destination as an empty string.
                    navController.navigate(R.id.flecha_4x3Aresultado, datos);
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
