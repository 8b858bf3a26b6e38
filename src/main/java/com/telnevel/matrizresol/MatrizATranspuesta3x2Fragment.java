/*
 * Reads a 3x2 matrix from six text fields and hands its 2x3 transpose, as unparsed strings, to a
 * result destination via the flecha_3x2Aresultado navigation action. Each field suppresses the
 * system keyboard and, when touched, routes the layout's custom keyboard view to its own input
 * connection. The button listener is the only place data leaves the screen: it reads all six
 * fields at click time, rearranges them under transposed bundle keys and navigates.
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
 * Holds no fields; every view reference is a final local in onViewCreated, captured by the
 * anonymous listeners.
 */
public class MatrizATranspuesta3x2Fragment extends Fragment {

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework places the returned view in the
        // container.
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta3x2,container,false);
    }
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved from the fragment's view, which must sit inside a NavHost or this call throws
        // IllegalStateException; kept final so the click listener can use it later.
        final NavController navController = Navigation.findNavController(view);
        final Button button = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        // A single keyboard view is shared by all six fields; whichever field was touched last
        // owns its input connection.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The text input type is kept while setShowSoftInputOnFocus(false) stops the system
        // keyboard from opening when the field gains focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch event builds a new connection from a new EditorInfo and replaces the
                // keyboard's previous target.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // false lets the EditText continue its own touch handling, so it still gains focus
                // and a cursor.
                return false;
            }
        });
        // Wired exactly like et_a11; the same three steps repeat for every remaining field.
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

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Bundle bundle = new Bundle();
                    // Values are captured as plain strings and nothing is parsed here, so blank
                    // fields travel as empty strings.
                    String a11_str = et_a11.getText().toString();
                    String a12_str = et_a12.getText().toString();
                    String a21_str = et_a21.getText().toString();
                    String a22_str = et_a22.getText().toString();
                    String a31_str = et_a31.getText().toString();
                    String a32_str = et_a32.getText().toString();
                    // Key rIJ takes aJI: these first three keys form result row 1 from input
                    // column 1.
                    bundle.putString("r11",a11_str);
                    bundle.putString("r12",a21_str);
                    bundle.putString("r13",a31_str);
                    // Result row 2 comes from input column 2; for example a32 lands in r23, so the
                    // 3x2 input becomes a 2x3 result.
                    bundle.putString("r21",a12_str);
                    bundle.putString("r22",a22_str);
                    bundle.putString("r23",a32_str);
                    // The bundle becomes the destination's arguments, carrying the six keys r11 to
                    // r23.
                    navController.navigate(R.id.flecha_3x2Aresultado,bundle);
                }catch (NumberFormatException exception){
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
