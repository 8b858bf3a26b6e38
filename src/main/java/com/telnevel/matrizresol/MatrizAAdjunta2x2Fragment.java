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

import java.text.DecimalFormat;

/**
 * Screen that reads a 2x2 matrix and shows its cofactor-based result: each entry is swapped to the
 * opposite corner, and the off-diagonal entries are negated. Each entry is kept as an exact
 * fraction (numerator and denominator as longs) so the result can be shown as "p/q" rather than a
 * rounded decimal.
 */
public class MatrizAAdjunta2x2Fragment extends Fragment {
    /**
     * These fields are shared by all four entries and both click passes. a, b and res are scratch
     * values for the GCD loop, and res holds the GCD once that loop ends.
     */
    long num_a11=0,num_a12=0,num_a21=0,num_a22=0,den_a11=0,den_a12=0,den_a21=0,den_a22=0,a=0,b=0,res=0;
    /**
     * Trial denominator for turning a decimal into a fraction. It must be 1 before each search,
     * because the loop increments before testing, so the first denominator tried is 2.
     */
    float denFr=1;
    String numR11,numR22,numR21,numR12,denR11,denR22,denR21,denR12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_a_adjunta2x2, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navController= Navigation.findNavController(view);
        Button btCalcular=view.findViewById(R.id.bt_calcular);
        EditText et_a11=view.findViewById(R.id.et_a11);
        EditText et_a12=view.findViewById(R.id.et_a12);
        EditText et_a21=view.findViewById(R.id.et_a21);
        EditText et_a22=view.findViewById(R.id.et_a22);
        MyKeyboard keyboard=view.findViewById(R.id.teclado);

        // Raw text input type plus no soft input on focus keeps the system keyboard hidden, so
        // typing goes through the on-screen MyKeyboard view instead.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pass a new InputConnection to our keyboard every time the field is touched
                final InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false lets the EditText still handle the touch itself (focus, cursor
                // placement) after the connection is handed over.
                return false;
            }
        });

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pass a new InputConnection to our keyboard every time the field is touched
                final InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pass a new InputConnection to our keyboard every time the field is touched
                final InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pass a new InputConnection to our keyboard every time the field is touched
                final InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });


        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any empty or malformed field makes Long.parseLong or Float.parseFloat throw
                // NumberFormatException, which the catch at the end turns into a toast. Nothing is
                // navigated in that case.
                try {
                    Bundle bundle=new Bundle();
                    // "#.#" prints whole values without a trailing ".0", for example 3.0 becomes
                    // "3" and -2.0 becomes "-2".
                    DecimalFormat df=new DecimalFormat("#.#");
                    String strA11=et_a11.getText().toString();
                    String strA12=et_a12.getText().toString();
                    String strA21=et_a21.getText().toString();
                    String strA22=et_a22.getText().toString();

                    // Three accepted forms: "p/q" is split at the first slash, a decimal is
                    // converted to a fraction, and anything else is read as an integer with
                    // denominator 1. With "3/" the empty denominator throws, and the user gets the
                    // toast.
                    if(strA11.contains("/")){
                        String str_numA11=strA11.substring(0,strA11.indexOf("/"));
                        String str_denA11=strA11.substring(strA11.indexOf("/")+1);
                        num_a11=Long.parseLong(str_numA11);
                        den_a11=Long.parseLong(str_denA11);
                    }else {
                        // A decimal becomes num/den by trying denominators 2, 3, 4, ... until
                        // denFr times the value is whole. For example, 0.25 stops at denFr = 4 and
                        // gives 1/4, and 1.5 stops at 2 and gives 3/2.
                        if (strA11.contains(".")) {
                            float decimal_a11=Float.parseFloat(strA11);
                            // Search for the denominator that makes the decimal a whole number
                            do{
                                denFr=denFr+1;
                            }while(denFr*decimal_a11!=Math.rint(denFr*decimal_a11) && denFr + 1 != denFr);
                            num_a11=Math.round((double) (decimal_a11*denFr));
                            den_a11=Math.round(denFr);
                            // Reset so the next field's search starts again at 2. Without it, a
                            // later field would begin from this field's denominator and could
                            // produce a larger, unreduced one.
                            denFr=1;
                        } else {
                            num_a11 = Long.parseLong(strA11);
                            den_a11 = 1;
                        }
                    }

                    if(strA12.contains("/")){
                        String str_numA12=strA12.substring(0,strA12.indexOf("/"));
                        String str_denA12=strA12.substring(strA12.indexOf("/")+1);
                        num_a12=Long.parseLong(str_numA12);
                        den_a12=Long.parseLong(str_denA12);
                    }else {
                        if(strA12.contains(".")){
                            float decimal_a12=Float.parseFloat(strA12);
                            do {
                                denFr=denFr+1;
                            }while (denFr*decimal_a12!=Math.rint(denFr*decimal_a12) && denFr + 1 != denFr);
                            num_a12=Math.round((double) (decimal_a12*denFr));
                            den_a12=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a12=Long.parseLong(strA12);
                            den_a12=1;
                        }
                    }

                    if(strA21.contains("/")){
                        String str_numA21=strA21.substring(0,strA21.indexOf("/"));
                        String str_denA21=strA21.substring(strA21.indexOf("/")+1);
                        num_a21=Long.parseLong(str_numA21);
                        den_a21=Long.parseLong(str_denA21);
                    }else {
                        if(strA21.contains(".")){
                            float decimal_a21=Float.parseFloat(strA21);
                            do {
                                denFr=denFr+1;
                            }while (denFr*decimal_a21!=Math.rint(denFr*decimal_a21) && denFr + 1 != denFr);
                            num_a21=Math.round((double) (decimal_a21*denFr));
                            den_a21=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a21=Long.parseLong(strA21);
                            den_a21=1;
                        }
                    }

                    if(strA22.contains("/")){
                        String str_numA22=strA22.substring(0,strA22.indexOf("/"));
                        String str_denA22=strA22.substring(strA22.indexOf("/")+1);
                        num_a22=Long.parseLong(str_numA22);
                        den_a22=Long.parseLong(str_denA22);
                    }else {
                        if(strA22.contains(".")){
                            float decimal_a22=Float.parseFloat(strA22);
                            do {
                                denFr++;
                            }while (denFr*decimal_a22!=Math.rint(denFr*decimal_a22) && denFr + 1 != denFr);
                            num_a22=Math.round((double) (decimal_a22*denFr));
                            den_a22=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a22=Long.parseLong(strA22);
                            den_a22=1;
                        }
                    }
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Builds the result entries. r11 takes a22 and r22 takes a11. r12 takes -a21
                    // and r21 takes -a12. Each keeps its source's denominator, so the sign lives
                    // in the numerator at this point.
                    long numadumA11=num_a22;
                    long denadumA11=den_a22;
                    long numadumA12=-num_a21;
                    long denadumA12=den_a21;
                    long numadumA21=-num_a12;
                    long denadumA21=den_a12;
                    long numadumA22=num_a11;
                    long denadumA22=den_a11;

                    // The double quotients are used only to decide whether an entry is whole, in
                    // which case it is printed as a plain number. The fraction path below uses the
                    // exact longs.
                    double adumA11=(double)numadumA11/denadumA11;
                    double adumA12=(double)numadumA12/denadumA12;
                    double adumA21=(double)numadumA21/denadumA21;
                    double adumA22=(double)numadumA22/denadumA22;

                    //adumA11
                    if(adumA11==Math.round(adumA11)){
                        bundle.putString("r11",(df.format(adumA11)));
                    }else{
                        // Euclid's algorithm on the absolute values of numerator and denominator.
                        // Once b reaches 0, res holds the GCD. Example: 6 and 4 go (6,4) to (4,2)
                        // to (2,0), so res = 2 and 6/4 prints as "3/2".
                        if(numadumA11>0 && denadumA11>0){
                            a=Math.max(numadumA11,denadumA11);
                            b=Math.min(numadumA11,denadumA11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            numR11=String.valueOf(numadumA11/res);
                            denR11=String.valueOf(denadumA11/res);
                        }else if (numadumA11<0 && denadumA11<0){
                            long abs_numadumA11 = Math.abs(numadumA11);
                            long abs_denadumA11 = Math.abs(denadumA11);
                            a=Math.max(abs_numadumA11,abs_denadumA11);
                            b=Math.min(abs_numadumA11,abs_denadumA11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR11=String.valueOf(numadumA11/-res);
                            denR11=String.valueOf(denadumA11/-res);

                        }else if(numadumA11>0 && denadumA11<0){
                            long abs_denadumA11 = Math.abs(denadumA11);
                            a=Math.max(numadumA11,abs_denadumA11);
                            b=Math.min(numadumA11,abs_denadumA11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR11=String.valueOf(numadumA11/-res);
                            denR11=String.valueOf(denadumA11/-res);
                        }else if(numadumA11<0 && denadumA11>0){
                            long abs_numadumA11 = Math.abs(numadumA11);
                            a=Math.max(abs_numadumA11,denadumA11);
                            b=Math.min(abs_numadumA11,denadumA11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR11=String.valueOf(numadumA11/res);
                            denR11=String.valueOf(denadumA11/res);
                        }
                        // numR11/denR11 are fields, so they hold whatever the branch above just
                        // set. Every non-zero sign combination sets them before this line.
                        bundle.putString("r11",(numR11+"/"+denR11));
                    }
                    //adumA12
                    if(adumA12==Math.round(adumA12)){
                        bundle.putString("r12",(df.format(adumA12)));
                    }else{
                        if(numadumA12>0 && denadumA12>0){
                            a=Math.max(numadumA12,denadumA12);
                            b=Math.min(numadumA12,denadumA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            numR12=String.valueOf(numadumA12/res);
                            denR12=String.valueOf(denadumA12/res);
                        }else if (numadumA12<0 && denadumA12<0){
                            long abs_numadumA12 = Math.abs(numadumA12);
                            long abs_denadumA12 = Math.abs(denadumA12);
                            a=Math.max(abs_numadumA12,abs_denadumA12);
                            b=Math.min(abs_numadumA12,abs_denadumA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR12=String.valueOf(numadumA12/-res);
                            denR12=String.valueOf(denadumA12/-res);

                        }else if(numadumA12>0 && denadumA12<0){
                            long abs_denadumA12 = Math.abs(denadumA12);
                            a=Math.max(numadumA12,abs_denadumA12);
                            b=Math.min(numadumA12,abs_denadumA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR12=String.valueOf(numadumA12/-res);
                            denR12=String.valueOf(denadumA12/-res);
                        }else if(numadumA12<0 && denadumA12>0){
                            long abs_numadumA12 = Math.abs(numadumA12);
                            a=Math.max(abs_numadumA12,denadumA12);
                            b=Math.min(abs_numadumA12,denadumA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR12=String.valueOf(numadumA12/res);
                            denR12=String.valueOf(denadumA12/res);
                        }
                        bundle.putString("r12",(numR12+"/"+denR12));
                    }
                    //adumA21
                    if(adumA21==Math.round(adumA21)){
                        bundle.putString("r21",(df.format(adumA21)));
                    }else{
                        if(numadumA21>0 && denadumA21>0){
                            a=Math.max(numadumA21,denadumA21);
                            b=Math.min(numadumA21,denadumA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            numR21=String.valueOf(numadumA21/res);
                            denR21=String.valueOf(denadumA21/res);
                        }else if (numadumA21<0 && denadumA21<0){
                            long abs_numadumA21 = Math.abs(numadumA21);
                            long abs_denadumA21 = Math.abs(denadumA21);
                            a=Math.max(abs_numadumA21,abs_denadumA21);
                            b=Math.min(abs_numadumA21,abs_denadumA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR21=String.valueOf(numadumA21/-res);
                            denR21=String.valueOf(denadumA21/-res);

                        }else if(numadumA21>0 && denadumA21<0){
                            long abs_denadumA21 = Math.abs(denadumA21);
                            a=Math.max(numadumA21,abs_denadumA21);
                            b=Math.min(numadumA21,abs_denadumA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR21=String.valueOf(numadumA21/-res);
                            denR21=String.valueOf(denadumA21/-res);
                        }else if(numadumA21<0 && denadumA21>0){
                            long abs_numadumA21 = Math.abs(numadumA21);
                            a=Math.max(abs_numadumA21,denadumA21);
                            b=Math.min(abs_numadumA21,denadumA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR21=String.valueOf(numadumA21/res);
                            denR21=String.valueOf(denadumA21/res);
                        }
                        bundle.putString("r21",(numR21+"/"+denR21));
                    }
                    //adumA22
                    if(adumA22==Math.round(adumA22)){
                        bundle.putString("r22",(df.format(adumA22)));
                    }else{
                        if(numadumA22>0 && denadumA22>0){
                            a=Math.max(numadumA22,denadumA22);
                            b=Math.min(numadumA22,denadumA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            numR22=String.valueOf(numadumA22/res);
                            denR22=String.valueOf(denadumA22/res);
                        }else if (numadumA22<0 && denadumA22<0){
                            long abs_numadumA22 = Math.abs(numadumA22);
                            long abs_denadumA22 = Math.abs(denadumA22);
                            a=Math.max(abs_numadumA22,abs_denadumA22);
                            b=Math.min(abs_numadumA22,abs_denadumA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR22=String.valueOf(numadumA22/-res);
                            denR22=String.valueOf(denadumA22/-res);

                        }else if(numadumA22>0 && denadumA22<0){
                            long abs_denadumA22 = Math.abs(denadumA22);
                            a=Math.max(numadumA22,abs_denadumA22);
                            b=Math.min(numadumA22,abs_denadumA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR22=String.valueOf(numadumA22/-res);
                            denR22=String.valueOf(denadumA22/-res);
                        }else if(numadumA22<0 && denadumA22>0){
                            long abs_numadumA22 = Math.abs(numadumA22);
                            a=Math.max(abs_numadumA22,denadumA22);
                            b=Math.min(abs_numadumA22,denadumA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR22=String.valueOf(numadumA22/res);
                            denR22=String.valueOf(denadumA22/res);
                        }
                        bundle.putString("r22",(numR22+"/"+denR22));
                    }

                    // The destination reads the four entries from the bundle keys "r11", "r12",
                    // "r21" and "r22" as strings, either a plain number or "p/q". Navigation
                    // happens only when all four fields parsed.
                    navController.navigate(R.id.flecha_2x2Aresultado,bundle);

                }catch (NumberFormatException nfe){
                    // The message asks the user to enter all the values. It is shown for any parse
                    // failure, not only for empty fields.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
