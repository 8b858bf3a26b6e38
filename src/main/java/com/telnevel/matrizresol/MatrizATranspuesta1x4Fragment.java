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

public class MatrizATranspuesta1x4Fragment extends Fragment {

    public MatrizATranspuesta1x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Passing false for attachToRoot leaves it to the fragment manager to attach the inflated view
     * to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta1x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);
        // findNavController walks up from this view to the hosting NavHost and throws if there is
        // none, so this must run after the view is created.
        NavController navController = Navigation.findNavController(view);

        Button button = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);

        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The fields take input from the in-app keyboard instead of the system one
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when this field takes focus.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch creates a new InputConnection for this field and passes it to the
                // keyboard view, so the keyboard is given whichever field was touched last.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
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


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    // Fields are read as raw text and never parsed, so an empty field reaches the
                    // Bundle as an empty string.
                    String r11 = et_a11.getText().toString();
                    String r21 = et_a12.getText().toString();
                    String r31 = et_a13.getText().toString();
                    String r41 = et_a14.getText().toString();

                    // The keys name positions in the 4x1 transpose: the row entries a11..a14
                    // become rows 1..4 of column 1. For example, typing 5 in et_a13 stores "5"
                    // under r31.
                    bundle.putString("r11", r11);
                    bundle.putString("r21", r21);
                    bundle.putString("r31", r31);
                    bundle.putString("r41", r41);

                    // Navigates by action id with the Bundle attached, because the matching
                    // directions class builds the action without arguments.
                    navController.navigate(R.id.flecha_1x4Aresultado, bundle);                }
                catch (NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
