/*
 * Gathers a 3x3 matrix from nine text fields and forwards its transpose as nine strings, keyed r11
 * to r33, along the flecha_3x3Aresultado navigation action. Entry goes through a custom keyboard
 * view in the layout rather than the system keyboard: each field disables the soft keyboard and,
 * on touch, hands its InputConnection to that view. Values are read only when the calcular button
 * is clicked, so until then the fields themselves are the screen's only state.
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
 * Holds no fields; the nine EditTexts, the keyboard and the NavController are final locals of
 * onViewCreated captured by the listeners.
 */
public class MatrizATranspuesta3x3Fragment extends Fragment {

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta3x3,container,false);
    }
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be resolved after the view exists and inside a NavHost, otherwise
        // Navigation.findNavController throws IllegalStateException.
        final NavController navController = Navigation.findNavController(view);
        final Button button = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a33 = view.findViewById(R.id.et_a33);
        // The shared keyboard view; its input connection is swapped each time a different field is
        // touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Text input type stays set while the system soft keyboard is suppressed on focus, so only
        // the custom keyboard appears.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A connection is created on every touch event, not only the first, and overwrites
                // the keyboard's previous target.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Not consuming the event keeps the EditText's normal behaviour of taking focus
                // and moving the cursor.
                return false;
            }
        });
        // Same three-step wiring as et_a11, repeated below for each of the nine fields.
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
        // Last of the nine fields; a field added to the layout needs this same block, or touching
        // it will not redirect the custom keyboard.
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

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Bundle bundle = new Bundle();
                    // All nine values are snapshotted at click time as raw strings; empty fields
                    // yield empty strings and no number parsing happens here.
                    String a11_str = et_a11.getText().toString();
                    String a12_str = et_a12.getText().toString();
                    String a13_str = et_a13.getText().toString();
                    String a21_str = et_a21.getText().toString();
                    String a22_str = et_a22.getText().toString();
                    String a23_str = et_a23.getText().toString();
                    String a31_str = et_a31.getText().toString();
                    String a32_str = et_a32.getText().toString();
                    String a33_str = et_a33.getText().toString();
                    // Key rIJ takes aJI, so the diagonal keeps its place (a11 to r11, a22 to r22,
                    // a33 to r33) while off-diagonal entries swap, such as a21 into r12 and a12
                    // into r21.
                    bundle.putString("r11",a11_str);
                    bundle.putString("r12",a21_str);
                    bundle.putString("r13",a31_str);
                    bundle.putString("r21",a12_str);
                    bundle.putString("r22",a22_str);
                    bundle.putString("r23",a32_str);
                    // Result row 3 is input column 3: a13 to r31, a23 to r32, a33 to r33.
                    bundle.putString("r31",a13_str);
                    bundle.putString("r32",a23_str);
                    bundle.putString("r33",a33_str);
                    // The bundle is passed as the destination's arguments along the action.
                    navController.navigate(R.id.flecha_3x3Aresultado,bundle);
                }catch (NumberFormatException exception){
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
