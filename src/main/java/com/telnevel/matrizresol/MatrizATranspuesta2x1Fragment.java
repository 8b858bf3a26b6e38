/*
 * Builds an entry screen for a two-row, one-column matrix and sends its transpose, a single row,
 * to the result destination. onViewCreated finds the NavController, both fields and the custom
 * keyboard view. It connects each field to that keyboard on touch, and on the calculate button it
 * puts the two texts into a Bundle and navigates along flecha_2x1Aresultado.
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

public class MatrizATranspuesta2x1Fragment extends Fragment {

    public MatrizATranspuesta2x1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta2x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // This lookup needs the view to sit inside a NavHost, which is why it happens in
        // onViewCreated and not in the constructor.
        NavController navController = Navigation.findNavController(view);


        Button button = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);

        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The fields take input from the in-app keyboard instead of the system one
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With the system soft keyboard suppressed, text reaches the field only through the
        // keyboard view's input connection or a hardware keyboard.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The last-touched field supplies the connection the keyboard view holds.
                // Returning false below still lets the field take focus.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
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


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    // Values stay unparsed strings, and empty fields pass through as "".
                    String r11 = et_a11.getText().toString();
                    String r12 = et_a21.getText().toString();

                    // Column entries become row entries: a21 is stored under r12. For example,
                    // typing 3 in et_a21 puts "3" at row 1, column 2 of the result.
                    bundle.putString("r11", r11);
                    bundle.putString("r12", r12);

                    navController.navigate(R.id.flecha_2x1Aresultado, bundle);                }
                catch (NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
