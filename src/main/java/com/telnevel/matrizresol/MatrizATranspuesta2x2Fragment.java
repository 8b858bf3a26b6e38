/*
 * Builds an entry screen for a 2x2 matrix and sends its transpose to the result destination.
 * onCreateView inflates the layout, and onViewCreated finds the NavController, the four fields and
 * the custom keyboard view. It makes each field hand its input connection to that keyboard when
 * touched. The click handler copies the texts into a Bundle with the off-diagonal entries swapped,
 * then navigates along flecha_2x2Aresultado.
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

public class MatrizATranspuesta2x2Fragment extends Fragment {

    public MatrizATranspuesta2x2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta2x2, container, false);
    }

    /**
     * Runs after onCreateView returns a view, so every lookup here finds the inflated layout; the
     * listeners capture these local references.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);
        NavController navController = Navigation.findNavController(view);

        Button button = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);

        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The fields take input from the in-app keyboard instead of the system one
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Turning off the system soft keyboard on focus leaves the in-app keyboard view as the
        // on-screen input.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection per touch retargets the shared keyboard view to this
                // field. Touching another field replaces it.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Not consuming the touch keeps the EditText's normal focus and cursor handling.
                return false;
            }
        });
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    // Each value is the field's raw text; nothing is converted to a number here.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();

                    // The diagonal entries keep their keys and the off-diagonal ones trade places:
                    // a21 goes under r12 and a12 under r21. For example, with a12 = 4 and a21 = 9,
                    // r12 is "9" and r21 is "4".
                    bundle.putString("r11", a11);
                    bundle.putString("r12", a21);
                    bundle.putString("r21", a12);
                    bundle.putString("r22", a22);

                    // The action id plus the Bundle carry the arguments; the argument-free
                    // directions object is not used here.
                    navController.navigate(R.id.flecha_2x2Aresultado, bundle);                }
                catch (NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
