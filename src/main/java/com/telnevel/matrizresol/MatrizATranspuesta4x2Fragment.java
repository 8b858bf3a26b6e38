/*
 * Collects a four-by-two matrix through a custom on-screen keyboard and sends its two-by-four
 * transpose as strings to the result screen. Every one of the eight cell fields keeps the system
 * soft keyboard closed and, when touched, passes its InputConnection to the shared MyKeyboard, so
 * keys go to the field touched last. On the calculate button the fields are read into strings,
 * stored in a Bundle under r11 to r14 and r21 to r24, and the app navigates along
 * flecha_4x2Aresultado carrying that Bundle.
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

public class MatrizATranspuesta4x2Fragment extends Fragment {

    public MatrizATranspuesta4x2Fragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager places the returned view in the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta4x2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found once from the view and kept for the click listener below, which uses it to move to
        // the result screen.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);

        // Shared by all eight fields; only the connection handed over most recently receives its
        // keys.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        //CAMPO A11

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard closed when the field gains focus, so MyKeyboard is the
        // sole input; each field below repeats this setup with its own connection.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Building the connection on every touch retargets the shared keyboard to this
                // cell; returning false leaves the touch to the EditText, so focus and cursor
                // placement still happen.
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

        // Reads the fields only when tapped, so the values sent are whatever the fields show at
        // that moment.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A fresh Bundle per tap keeps keys from an earlier tap out of this
                    // navigation.
                    Bundle datos = new Bundle();

                    // strrIJ holds the text of cell aIJ; the transpose comes from the keys each
                    // variable is stored under below.
                    String strr11 = et_a11.getText().toString();
                    String strr12 = et_a12.getText().toString();
                    String strr21 = et_a21.getText().toString();
                    String strr22 = et_a22.getText().toString();
                    String strr31 = et_a31.getText().toString();
                    String strr32 = et_a32.getText().toString();
                    String strr41 = et_a41.getText().toString();
                    String strr42 = et_a42.getText().toString();

                    // First result row is the input's first column: a11, a21, a31 and a41 go to
                    // r11 through r14.
                    datos.putString("r11", strr11);
                    datos.putString("r12", strr21);
                    datos.putString("r13", strr31);
                    datos.putString("r14", strr41);
                    // Second result row is the input's second column, so rIJ gets aJI; for example
                    // a32 (strr32) goes to r23. No value is parsed here, so an empty field travels
                    // as an empty string.
                    datos.putString("r21", strr12);
                    datos.putString("r22", strr22);
                    datos.putString("r23", strr32);
                    datos.putString("r24", strr42);

                    // The Bundle goes with the action, and the destination reads the eight r keys
                    // from it.
                    navController.navigate(R.id.flecha_4x2Aresultado, datos);
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
