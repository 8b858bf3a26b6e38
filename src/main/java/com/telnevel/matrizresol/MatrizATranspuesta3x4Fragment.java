/*
 * Takes a 3x4 matrix typed into twelve text fields and sends its 4x3 transpose to a result screen
 * as twelve strings, keyed r11 to r43, along the flecha_3x4Aresultado action. A custom keyboard
 * view in the layout replaces the system keyboard: every field turns off the soft keyboard and,
 * when touched, gives the keyboard its own InputConnection. Clicking calcular reads every field,
 * rearranges the values under transposed keys in one Bundle and navigates.
 */
package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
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
 * Holds no fields; all view references are final locals of onViewCreated, captured by the touch
 * and click listeners.
 */
public class MatrizATranspuesta3x4Fragment extends Fragment {

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment framework adds the view to the
        // container.
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta3x4,container,false);
    }
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to be shown inside a NavHost; otherwise
        // Navigation.findNavController throws IllegalStateException.
        final NavController navController = Navigation.findNavController(view);
        final Button button = view.findViewById(R.id.bt_calcular);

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
        // The one keyboard view all twelve fields share; it types into whichever field was touched
        // most recently.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Keeps a text input type while blocking the system soft keyboard on focus, so only the
        // in-layout keyboard is shown.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event and replaces the keyboard's target with a new
                // connection to this field.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false lets the EditText still handle the touch itself, gaining focus
                // and a cursor.
                return false;
            }
        });
        // Identical wiring to et_a11, repeated for each of the twelve fields.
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
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Fourth-column field; together with et_a24 and et_a34 its value becomes row 4 of the
        // result.
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Last of the twelve fields; a field added to the layout needs this same block, or
        // touching it will not redirect the custom keyboard.
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Bundle bundle = new Bundle();
                    // Read at click time as raw strings, without parsing; a blank field is
                    // forwarded as an empty string.
                    String a11_str = et_a11.getText().toString();
                    String a12_str = et_a12.getText().toString();
                    String a13_str = et_a13.getText().toString();
                    String a14_str = et_a14.getText().toString();
                    String a21_str = et_a21.getText().toString();
                    String a22_str = et_a22.getText().toString();
                    String a23_str = et_a23.getText().toString();
                    String a24_str = et_a24.getText().toString();
                    String a31_str = et_a31.getText().toString();
                    String a32_str = et_a32.getText().toString();
                    String a33_str = et_a33.getText().toString();
                    String a34_str = et_a34.getText().toString();
                    // Key rIJ takes aJI, so input column J becomes result row J; these three keys
                    // are result row 1, from a11, a21 and a31.
                    bundle.putString("r11",a11_str);
                    bundle.putString("r12",a21_str);
                    bundle.putString("r13",a31_str);
                    // Result row 2 from input column 2: a12 to r21, a22 to r22, a32 to r23.
                    bundle.putString("r21",a12_str);
                    bundle.putString("r22",a22_str);
                    bundle.putString("r23",a32_str);
                    // Result row 3 from input column 3: a13, a23, a33.
                    bundle.putString("r31",a13_str);
                    bundle.putString("r32",a23_str);
                    bundle.putString("r33",a33_str);
                    // Row 4 exists only in this 3x4 case; for example a24 lands in r42, giving a
                    // 4x3 result with twelve keys.
                    bundle.putString("r41",a14_str);
                    bundle.putString("r42",a24_str);
                    bundle.putString("r43",a34_str);
                    // The bundle becomes the destination's arguments, sent along the 3x4 action.
                    navController.navigate(R.id.flecha_3x4Aresultado,bundle);
                }catch (NumberFormatException exception){
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
