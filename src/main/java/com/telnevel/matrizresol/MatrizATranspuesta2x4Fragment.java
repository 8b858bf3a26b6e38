/*
 * Builds an entry screen for a two-row, four-column matrix and sends its 4x2 transpose to the
 * result destination. onCreateView inflates the layout. onViewCreated finds the NavController, the
 * eight fields et_a11..et_a24 and the custom keyboard view, and gives each field the same setup:
 * the system keyboard stays hidden on focus, and a touch passes the field's input connection to
 * the keyboard view. The calculate button copies every text into a Bundle under its transposed key
 * and navigates along flecha_2x4Aresultado.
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

public class MatrizATranspuesta2x4Fragment extends Fragment {

    public MatrizATranspuesta2x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Inflates with attachToRoot set to false, because the fragment manager places the returned
     * view in the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta2x4, container, false);
    }

    /**
     * All lookups and listener wiring happen here because the inflated view now exists. The local
     * references stay valid for as long as this view lives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);
        // The NavController is found from the view's NavHost. It throws if there is none, and the
        // button handler reuses this instance.
        NavController navController = Navigation.findNavController(view);

        // The fields et_a11..et_a14 form row 1 and et_a21..et_a24 form row 2 of the entered
        // matrix.
        Button button = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);

        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);


        // The one keyboard view shared by all eight fields; it only becomes connected to a field
        // once that field is touched.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The fields take input from the in-app keyboard instead of the system one
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Hides the system soft keyboard when this field is focused, so typing goes through the
        // in-app keyboard view.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch makes a new InputConnection for this field and gives it to the
                // keyboard, so the most recently touched field is the one the keyboard is
                // connected to.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Not consuming the event lets the EditText run its normal focus and cursor
                // handling.
                return false;
            }
        });
        // The remaining fields repeat the same three steps. Leaving any field out would let the
        // system keyboard open for it and leave it without a connection to the keyboard view.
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
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a14.onCreateInputConnection(new EditorInfo());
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
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    // Each field's text is taken as it is, with no parsing, so blank fields are
                    // passed along as empty strings.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();


                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a24 = et_a24.getText().toString();

                    // The transpose swaps indices: key rIJ takes aJI, giving four rows of two. For
                    // example, a14 = 2 and a24 = 6 fill the last row of the result as r41 = "2"
                    // and r42 = "6".
                    bundle.putString("r11", a11);
                    bundle.putString("r12", a21);
                    bundle.putString("r21", a12);
                    bundle.putString("r22", a22);
                    bundle.putString("r31", a13);
                    bundle.putString("r32", a23);
                    bundle.putString("r41", a14);
                    bundle.putString("r42", a24);


                    // The arguments travel in the Bundle passed with the action id; the directions
                    // object for this action would carry none.
                    navController.navigate(R.id.flecha_2x4Aresultado, bundle);
                }
                catch (NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
