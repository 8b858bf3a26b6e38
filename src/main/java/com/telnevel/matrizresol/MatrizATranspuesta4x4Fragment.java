/*
 * Shows a 4x4 grid of text fields and, when the calculate button is pressed, sends the transpose
 * of the entered values to a result screen. onViewCreated looks up the sixteen fields and one
 * in-layout keyboard view that they all share. For each field it turns off the system soft
 * keyboard and, on every touch, points the shared keyboard at that field's input connection. The
 * click listener reads every field as text, stores entry (i,j) under key "r" + j + i in a Bundle,
 * and navigates along the flecha_4x4Aresultado action. onViewCreated depends on the layout
 * inflated in onCreateView and on the NavController that holds that view.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * The fragment has no fields of its own; all widgets are locals of onViewCreated, captured by the
 * anonymous listeners.
 */
public class MatrizATranspuesta4x4Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed only so the layout's root parameters resolve.
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta4x4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base implementation is called before any view lookup.
        super.onViewCreated(view, savedInstanceState);

        // Finds the controller of the navigation host that contains this view; it is fetched once
        // here and reused by the click listener below.
        NavController navController = Navigation.findNavController(view);

        // Views are looked up by id in the inflated layout, so each id must exist in
        // fragment_matriz_atranspuesta4x4, or the later calls on a null reference throw
        // NullPointerException.
        Button calcular = view.findViewById(R.id.bt_calcular);

        // Declared final so the anonymous touch and click listeners can capture them.
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a14 = view.findViewById(R.id.et_a14);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a24 = view.findViewById(R.id.et_a24);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a33 = view.findViewById(R.id.et_a33);
        final EditText et_a34 = view.findViewById(R.id.et_a34);
        final EditText et_a41 = view.findViewById(R.id.et_a41);
        final EditText et_a42 = view.findViewById(R.id.et_a42);
        final EditText et_a43 = view.findViewById(R.id.et_a43);
        final EditText et_a44 = view.findViewById(R.id.et_a44);


        // One keyboard view serves all sixteen fields; it writes to whichever field last handed it
        // an input connection, so input follows the most recently touched cell.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        //a11
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the field takes focus, leaving the
        // in-layout keyboard as the only on-screen input.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh connection is built on every touch, so the keyboard switches to this
                // field even when the field already had focus.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself and gets focus and cursor placement.
                return false;
            }
        });
        //a12
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Same wiring as a11; each listener captures its own field, so touching a12 targets a12
        // rather than some shared variable.
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a13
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
        //a14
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
        //a21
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
        //a22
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
        //a23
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
        //a24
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
        //a31
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a32
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        // Any change to this per-field setup must be repeated in all sixteen blocks, since each
        // one is written out separately.
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a33
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a34
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a41
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a42
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        // Each touch listener works independently, so a field can become the keyboard's target any
        // number of times while the screen is open.
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a43
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        //a44
        et_a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a44.setShowSoftInputOnFocus(false);
        // This is the last field; after this block every cell routes its input through the shared
        // keyboard.
        et_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a44.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Runs at click time, so it reads whatever the fields hold then, not what they held when
        // the view was created.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A new Bundle is built on each click, so each navigation carries only the
                    // current values.
                    Bundle resultArgs = new Bundle();

                    // Values are read column by column and kept as raw text; nothing is parsed or
                    // trimmed, so an empty field is passed on as an empty string.
                    String valor11 = et_a11.getText().toString();
                    String valor21 = et_a21.getText().toString();
                    String valor31 = et_a31.getText().toString();
                    String valor41 = et_a41.getText().toString();

                    String valor12 = et_a12.getText().toString();
                    String valor22 = et_a22.getText().toString();
                    String valor32 = et_a32.getText().toString();
                    String valor42 = et_a42.getText().toString();

                    String valor13 = et_a13.getText().toString();
                    String valor23 = et_a23.getText().toString();
                    String valor33 = et_a33.getText().toString();
                    String valor43 = et_a43.getText().toString();

                    String valor14 = et_a14.getText().toString();
                    String valor24 = et_a24.getText().toString();
                    String valor34 = et_a34.getText().toString();
                    String valor44 = et_a44.getText().toString();

                    //Transpuesta: [r12,r21,r13,r31,r14,r41,r23,r32,r24,r42,r34,r43]
                    resultArgs.putString("r11",valor11);
                    // Row and column indices swap between source and key: field a21 feeds r12, so
                    // with a21 = 5 the result screen gets 5 at row 1, column 2.
                    resultArgs.putString("r12",valor21);
                    resultArgs.putString("r13",valor31);
                    resultArgs.putString("r14",valor41);

                    resultArgs.putString("r21",valor12);
                    // Diagonal entries keep their own indices, since transposition leaves r11,
                    // r22, r33 and r44 unchanged.
                    resultArgs.putString("r22",valor22);
                    resultArgs.putString("r23",valor32);
                    resultArgs.putString("r24",valor42);

                    resultArgs.putString("r31",valor13);
                    resultArgs.putString("r32",valor23);
                    resultArgs.putString("r33",valor33);
                    resultArgs.putString("r34",valor43);

                    // The fourth row of the result is the fourth column of the input: a14, a24,
                    // a34 and a44.
                    resultArgs.putString("r41",valor14);
                    resultArgs.putString("r42",valor24);
                    resultArgs.putString("r43",valor34);
                    resultArgs.putString("r44",valor44);

                    // The bundle becomes the destination's arguments, so the keys written here and
                    // the ones the destination reads must match for the values to appear.
                    navController.navigate(R.id.flecha_4x4Aresultado, resultArgs);
                }catch (NumberFormatException e){
                    // getActivity() supplies the context for the short toast; navigation has not
                    // happened, so the user stays on this screen and can edit the fields.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
