/*
 * Collects a four-by-one matrix through a custom on-screen keyboard and hands its transpose, a
 * single row of four, as strings to the result screen. Each of the four cell fields keeps the
 * system soft keyboard closed and, when touched, gives its own InputConnection to the shared
 * MyKeyboard, so typing goes into whichever field was touched last. The calculate button reads the
 * four fields, stores them under keys r11 to r14 of a Bundle, and navigates along
 * flecha_4x1Aresultado with that Bundle.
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

public class MatrizATranspuesta4x1Fragment extends Fragment {

    public MatrizATranspuesta4x1Fragment() {
        // Required empty public constructor
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta4x1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once from the view and captured by the click listener, which navigates with it
        // later.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a41 = view.findViewById(R.id.et_a41);

        // One keyboard serves every field; it writes to whichever connection it was given last.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        //CAMPO A11

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system input method from opening on focus, leaving MyKeyboard as the only way
        // to type here; the same pair of calls is repeated for each field below.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A fresh connection is built on each touch, which moves the keyboard's target to
                // this field; returning false lets the EditText still handle the touch, so it
                // gains focus and places the cursor.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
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


        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A new Bundle on each tap means keys from an earlier tap never carry over
                    // into this navigation.
                    Bundle datos = new Bundle();

                    String strr11 = et_a11.getText().toString();
                    String strr21 = et_a21.getText().toString();
                    String strr31 = et_a31.getText().toString();
                    String strr41 = et_a41.getText().toString();

                    // Transposing a column turns aI1 into r1I, so a31 is stored at r13; nothing is
                    // parsed here, so an empty field is sent as an empty string.
                    datos.putString("r11", strr11);
                    datos.putString("r12", strr21);
                    datos.putString("r13", strr31);
                    datos.putString("r14", strr41);

                    // The Bundle goes with the action, and the destination reads the four r keys
                    // from it.
                    navController.navigate(R.id.flecha_4x1Aresultado, datos);
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
