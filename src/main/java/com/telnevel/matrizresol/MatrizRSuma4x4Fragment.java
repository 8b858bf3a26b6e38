/*
 * Displays a 4x4 grid of strings passed in through the fragment's arguments and lets the user
 * switch each cell between its stored text and a decimal value. onViewCreated reads the sixteen
 * strings under keys "r11" to "r44" into the r_a fields and shows them. The radio-group listener
 * reads those same fields later, so they must be filled before the toggle is used. In fraction
 * mode the stored strings are shown again unchanged. In decimal mode any cell holding "N/D" is
 * divided out and rounded to three places, and the other cells show their text as received. Three
 * buttons move to the theory, exercises and operaciones destinations.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

/**
 * Holds no computed matrix of its own; every value it shows arrives as text from the caller's
 * Bundle and is only reformatted for display.
 */
public class MatrizRSuma4x4Fragment extends Fragment {

    //A1
    String r_a11, r_a12, r_a13, r_a14;
    /**
     * These fields, with the row-1 ones above, are the only copy of the received values. The
     * decimal branch rewrites the text views but never these fields, which is how switching back
     * to fraction restores the original text. The decimal branch calls contains on each field, so
     * each must be non-null by then.
     */
    String r_a21, r_a22, r_a23, r_a24;
    String r_a31, r_a32, r_a33, r_a34;
    String r_a41, r_a42, r_a43, r_a44;
    //Se declara la variable de fracción:
    String barra= "/";
    /**
     * Passing false for attachToRoot returns the inflated layout without adding it to container,
     * because the fragment host attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //referenciando el fragment con la vista:
        return inflater.inflate(R.layout.fragment_matriz_rsuma4x4, container, false);
    }

    /**
     * Runs after onCreateView has returned the layout, so every findViewById below searches that
     * inflated view. All wiring happens here, and it is repeated each time the view is created
     * again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Referenciando los botones:
        final Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        // The buttons and text views are held in final locals so the anonymous listeners below can
        // capture them.
        final Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        final Button btnProcedimientos= view.findViewById(R.id.bt_irAprocedimientos);

        //Referenciando los inputs
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a14 = view.findViewById(R.id.txt_a14);

        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a24 = view.findViewById(R.id.txt_a24);

        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a32 = view.findViewById(R.id.txt_a32);
        final TextView txt_a33 = view.findViewById(R.id.txt_a33);
        final TextView txt_a34 = view.findViewById(R.id.txt_a34);

        final TextView txt_a41 = view.findViewById(R.id.txt_a41);
        final TextView txt_a42 = view.findViewById(R.id.txt_a42);
        final TextView txt_a43 = view.findViewById(R.id.txt_a43);
        final TextView txt_a44 = view.findViewById(R.id.txt_a44);



        //Recibe los valores de la otra vista:
        if (getArguments() != null) {
            //Datos de la matriz A1
            r_a11 = getArguments().getString("r11");
            // Bundle.getString returns null for an absent key, so a missing cell leaves both the
            // field and its view without a value; the field is what the toggle reads later.
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14 = getArguments().getString("r14");
            txt_a14.setText(r_a14);

            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            txt_a23.setText(r_a23);
            r_a24 = getArguments().getString("r24");
            txt_a24.setText(r_a24);

            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            txt_a32.setText(r_a32);
            r_a33 = getArguments().getString("r33");
            txt_a33.setText(r_a33);
            r_a34 = getArguments().getString("r34");
            txt_a34.setText(r_a34);

            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);
            r_a42 = getArguments().getString("r42");
            txt_a42.setText(r_a42);
            r_a43 = getArguments().getString("r43");
            txt_a43.setText(r_a43);
            r_a44 = getArguments().getString("r44");
            txt_a44.setText(r_a44);

        }

        //toogle:
        RadioGroup rg = view.findViewById(R.id.rg_toggle);
        // Only the checked state of these two buttons decides the mode; if neither is checked, the
        // listener changes nothing.
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        //Si se cambia el radioButton:
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener ignores checkedId and asks the buttons directly. This branch
                // rewrites each view with its stored string, undoing any decimal text left by the
                // other branch.
                if(rb_fraccion.isChecked()){
                    //Fila 1:
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);
                    //Fila 2:
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a24.setText(r_a24);
                    //Fila 3:
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);
                    txt_a34.setText(r_a34);
                    //Fila 4:
                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);
                    txt_a43.setText(r_a43);
                    txt_a44.setText(r_a44);

                }else if(rb_decimal.isChecked()) {
                    //Si el dato tiene "/":
                    if(r_a11.contains("/")) {
                        // The text before the first slash is the numerator: for "3/4", indexOf
                        // gives 1, so new_N is "3".
                        String new_N=r_a11.substring(0, r_a11.indexOf(barra));
                        // Skipping barra.length() characters starts the denominator just past the
                        // slash, giving "4". With a second slash, as in "1/2/3", new_D is "2/3"
                        // and parseLong throws NumberFormatException, as it does for a part like
                        // "1.5".
                        String new_D = r_a11.substring( r_a11.indexOf(barra) + barra.length());
                        // Casting the numerator to float makes this a floating-point division, so
                        // 3/4 gives 0.75 rather than integer 0. For the same reason, a zero
                        // denominator raises no exception here but yields Infinity or NaN.
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        // Rounds to three decimals. For 1/3: 0.33333334 times 1000 is 333.33334,
                        // Math.round returns the int 333, and casting to float before dividing by
                        // 1000 keeps the fraction, giving 0.333.
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        // String.valueOf prints the float in Java's shortest form, so "4/2" shows
                        // "2.0", while a plain "2" goes through the else branch and shows as "2".
                        txt_a11.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a11.setText(r_a11);
                    }

                    // Each remaining cell repeats the a11 steps with its own field and view, so
                    // any change to the conversion has to be made in all sixteen blocks.
                    if(r_a12.contains("/")) {
                        String new_N=r_a12.substring(0, r_a12.indexOf(barra));
                        String new_D = r_a12.substring( r_a12.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a12.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a12.setText(r_a12);
                    }

                    if(r_a13.contains("/")) {
                        String new_N=r_a13.substring(0, r_a13.indexOf(barra));
                        String new_D = r_a13.substring( r_a13.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a13.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a13.setText(r_a13);
                    }
                    if(r_a14.contains("/")) {
                        String new_N=r_a14.substring(0, r_a14.indexOf(barra));
                        String new_D = r_a14.substring( r_a14.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a14.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a14.setText(r_a14);
                    }
                    //Fila 2:
                    if(r_a21.contains("/")) {
                        String new_N=r_a21.substring(0, r_a21.indexOf(barra));
                        String new_D = r_a21.substring( r_a21.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a21.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a21.setText(r_a21);
                    }

                    if(r_a22.contains("/")) {
                        String new_N=r_a22.substring(0, r_a22.indexOf(barra));
                        String new_D = r_a22.substring( r_a22.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a22.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a22.setText(r_a22);
                    }

                    if(r_a23.contains("/")) {
                        String new_N=r_a23.substring(0, r_a23.indexOf(barra));
                        String new_D = r_a23.substring( r_a23.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a23.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a23.setText(r_a23);
                    }
                    if(r_a24.contains("/")) {
                        String new_N=r_a24.substring(0, r_a24.indexOf(barra));
                        String new_D = r_a24.substring( r_a24.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        // The cells run in order inside one call, so an exception from parseLong
                        // in one cell leaves every later cell showing whatever it showed before.
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a24.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a24.setText(r_a24);
                    }


                    //Fila 3:
                    if(r_a31.contains("/")) {
                        String new_N=r_a31.substring(0, r_a31.indexOf(barra));
                        String new_D = r_a31.substring( r_a31.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a31.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a31.setText(r_a31);
                    }

                    if(r_a32.contains("/")) {
                        String new_N=r_a32.substring(0, r_a32.indexOf(barra));
                        String new_D = r_a32.substring( r_a32.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a32.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a32.setText(r_a32);
                    }

                    if(r_a33.contains("/")) {
                        String new_N=r_a33.substring(0, r_a33.indexOf(barra));
                        String new_D = r_a33.substring( r_a33.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a33.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a33.setText(r_a33);
                    }
                    if(r_a34.contains("/")) {
                        String new_N=r_a34.substring(0, r_a34.indexOf(barra));
                        String new_D = r_a34.substring( r_a34.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a34.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a34.setText(r_a34);
                    }

                    //Fila 4:
                    if(r_a41.contains("/")) {
                        String new_N=r_a41.substring(0, r_a41.indexOf(barra));
                        String new_D = r_a41.substring( r_a41.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        // Example for a whole-valued quotient: "7/2" gives 3.5, times 1000 is
                        // 3500, rounding keeps 3500, and dividing back gives 3.5.
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a41.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a41.setText(r_a41);
                    }

                    if(r_a42.contains("/")) {
                        String new_N=r_a42.substring(0, r_a42.indexOf(barra));
                        String new_D = r_a42.substring( r_a42.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a42.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a42.setText(r_a42);
                    }

                    if(r_a43.contains("/")) {
                        String new_N=r_a43.substring(0, r_a43.indexOf(barra));
                        String new_D = r_a43.substring( r_a43.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a43.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a43.setText(r_a43);
                    }
                    // After this last cell, every view holds either a rounded decimal or its
                    // stored text, and the r_a fields are still unchanged for the next switch.
                    if(r_a44.contains("/")) {
                        String new_N=r_a44.substring(0, r_a44.indexOf(barra));
                        String new_D = r_a44.substring( r_a44.indexOf(barra) + barra.length());
                        float decimal= (float) Long.parseLong(new_N) / Long.parseLong(new_D);
                        float decimal_f= (float) ( Math.round( decimal*1000))/1000;
                        txt_a44.setText(String.valueOf(decimal_f));
                    }else {
                        //Si no es una fracción sale el mismo número
                        txt_a44.setText(r_a44);
                    }




                }
            }
        });




        // The NavController is looked up from the clicked view at click time, so the fragment
        // holds no controller. navigate pushes the theory destination on top of this screen, so
        // back returns here.
        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.sumaTeoriaFragment);
            }
        });

//Procedimientos:
        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the exercises destination the same way, leaving this screen on the back
                // stack beneath it.
                Navigation.findNavController(v).navigate(R.id.sumaEjerciciosFragment);
            }
        });
        // Unlike the other two buttons, this one clears the stack before navigating. When
        // operacionesFragment is on the stack, back from the new entry does not return to this
        // screen.
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With inclusive set to true, every destination above operacionesFragment is
                // popped, and so is that screen. If it is not on the stack, nothing is
                // popped.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                // Navigating to it right after the pop pushes a new operacionesFragment entry on
                // top, as the only one.
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);


            }
        });
    }
}
