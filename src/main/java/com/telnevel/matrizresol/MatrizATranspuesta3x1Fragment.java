/*
 * Collects a 3x1 matrix from three text fields and passes its transpose, as strings, to a result
 * screen through the navigation controller. Touching a field points the layout's custom keyboard
 * view at that field's input connection, so typing goes to whichever field was touched last. The
 * button copies the field text into a Bundle under transposed keys and navigates along the
 * flecha_3x1Aresultado action.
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

public class MatrizATranspuesta3x1Fragment extends Fragment {

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_atranspuesta3x1,container,false);
    }
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the view, so the fragment must be hosted inside a NavHost;
        // Navigation.findNavController throws IllegalStateException otherwise.
        final NavController navController = Navigation.findNavController(view);
        final Button button = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        // One keyboard view serves every field and holds only the connection of the most recently
        // touched one.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Keeps a text input type but stops the system soft keyboard from opening on focus,
        // leaving entry to the in-layout keyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection is built on every touch event, including moves and
                // lifts, and replaces whatever the keyboard held before.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places its cursor.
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

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Bundle bundle = new Bundle();
                    // Text is read raw, without parsing; an empty field gives an empty string,
                    // which is forwarded as is.
                    String a11_str = et_a11.getText().toString();
                    String a21_str = et_a21.getText().toString();
                    String a31_str = et_a31.getText().toString();
                    // Key rIJ holds entry aJI, so the column becomes a row: a11 goes to r11, a21
                    // to r12 and a31 to r13, a 1x3 result.
                    bundle.putString("r11",a11_str);
                    bundle.putString("r12",a21_str);
                    bundle.putString("r13",a31_str);
                    navController.navigate(R.id.flecha_3x1Aresultado,bundle);
                }catch (NumberFormatException exception){
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
