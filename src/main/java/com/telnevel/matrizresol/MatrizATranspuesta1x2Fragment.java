/*
 * Collects the two entries of a 1x2 row from fields typed through an in-app keyboard view. On
 * calculate, it passes their text unchanged to the result destination as the transposed 2x1
 * column. No text is parsed, so an empty or non-numeric field is forwarded as it stands.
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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class MatrizATranspuesta1x2Fragment extends Fragment {


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta1x2, container, false);
    }

    /**
     * Wires both fields to the keyboard view and sets the calculate handler;
     * Navigation.findNavController requires this view to sit inside a navigation host.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final NavController navController = Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Uses a text input class and suppresses the system soft keyboard on focus, leaving the
        // keyboard view to supply input.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch hands a new InputConnection for this field to the keyboard view;
                // returning false lets the EditText still take focus and place the cursor.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    Bundle bundle = new Bundle();

                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();

                    // Row entry a11 becomes column entry r11 and a12 becomes r21, which is the
                    // whole transpose of a 1x2 matrix.
                    bundle.putString("r11", a11);
                    bundle.putString("r21", a12);

                    // The bundle reaches the destination as its arguments.
                    navController.navigate(R.id.flecha_1x2Aresultado, bundle);

                } catch (NumberFormatException nfe) {
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
