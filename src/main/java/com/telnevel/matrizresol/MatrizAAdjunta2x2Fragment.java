/*
 * Reads four matrix entries typed through an in-layout keyboard and builds a new 2x2 matrix from
 * them, which is passed to a result screen as text. Each entry may be an integer, a fraction
 * written "n/d" or a decimal, and all three forms are turned into a numerator and denominator pair
 * held in instance fields. The output swaps the two diagonal entries and negates the two
 * off-diagonal ones (r12 from a21, r21 from a12), then writes each as a whole number or as a
 * fraction reduced by its greatest common divisor. Parsing failures and zero denominators stop the
 * click with a toast instead of navigating.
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

import java.text.DecimalFormat;

public class MatrizAAdjunta2x2Fragment extends Fragment {
    /**
     * Numerator/denominator pairs for the four inputs, plus a, b and res, which the greatest
     * common divisor loops share; every loop sets a and b before using them, and res holds the
     * divisor once a loop ends.
     */
    long num_a11=0,num_a12=0,num_a21=0,num_a22=0,den_a11=0,den_a12=0,den_a21=0,den_a22=0,a=0,b=0,res=0;
    /**
     * Counter for the decimal-to-fraction search; each search expects it to be 1 on entry and puts
     * it back to 1 afterwards.
     */
    float denFr=1;
    /**
     * Reduced numerator and denominator text for each output entry, filled only when that entry is
     * not a whole number.
     */
    String numR11,numR22,numR21,numR12,denR11,denR22,denR21,denR12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_a_adjunta2x2, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken once here and captured by the click listener, which needs it only after every
        // entry has been parsed.
        NavController navController= Navigation.findNavController(view);
        Button btCalcular=view.findViewById(R.id.bt_calcular);
        EditText et_a11=view.findViewById(R.id.et_a11);
        EditText et_a12=view.findViewById(R.id.et_a12);
        EditText et_a21=view.findViewById(R.id.et_a21);
        EditText et_a22=view.findViewById(R.id.et_a22);
        MyKeyboard keyboard=view.findViewById(R.id.teclado);

        // Any text is allowed so that "/", "." and "-" can be typed; whether the text is a valid
        // number is decided only when the button is pressed.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system keyboard hidden when the field gains focus, so input comes only through
        // the keyboard view in the layout.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pass a new InputConnection to our keyboard every time the field is touched
                final InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                // A fresh connection on each touch makes the shared keyboard type into whichever
                // field was touched last.
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor as usual.
                return false;
            }
        });

        // Same wiring as the first field: any text, no system keyboard, and the shared keyboard
        // redirected here on touch.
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

        // Same wiring as the first field, redirecting the shared keyboard to this field on touch.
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
        // Same wiring as the first field, redirecting the shared keyboard to this field on touch.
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


        // Parses all four fields, checks their denominators, builds the four output entries and
        // navigates; any parse failure jumps to the catch at the end, so navigation only happens
        // once every field parsed.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Collects the four output strings under the keys r11, r12, r21 and r22 for
                    // the result screen.
                    Bundle bundle=new Bundle();
                    // With this pattern a whole value such as 4.0 prints as "4" and -2.0 as "-2",
                    // with no trailing ".0".
                    DecimalFormat df=new DecimalFormat("#.#");
                    String strA11=et_a11.getText().toString();
                    String strA12=et_a12.getText().toString();
                    String strA21=et_a21.getText().toString();
                    String strA22=et_a22.getText().toString();

                    // A slash is checked first, so "1.5/2" takes this path and fails in
                    // parseLong("1.5") rather than being read as a decimal.
                    if(strA11.contains("/")){
                        // Splits at the first slash: "3/-4" gives numerator 3 and denominator -4,
                        // while "3/" leaves an empty denominator and "1/2/3" leaves "2/3", both of
                        // which throw NumberFormatException.
                        String str_numA11=strA11.substring(0,strA11.indexOf("/"));
                        String str_denA11=strA11.substring(strA11.indexOf("/")+1);
                        num_a11=Long.parseLong(str_numA11);
                        den_a11=Long.parseLong(str_denA11);
                    }else {
                        // Decimal input is turned into a fraction by searching for the smallest
                        // denominator, starting at 2, that makes the value whole.
                        if (strA11.contains(".")) {
                            float decimal_a11=Float.parseFloat(strA11);
                            // Search for the denominator that makes the decimal a whole number
                            do{
                                denFr=denFr+1;
                            }while(denFr*decimal_a11!=Math.rint(denFr*decimal_a11) && denFr + 1 != denFr);
                            // Rounds the product to a long because the float product is whole only
                            // up to float precision.
                            num_a11=Math.round((double) (decimal_a11*denFr));
                            den_a11=Math.round(denFr);
                            // The counter is shared by all four fields; without this reset a later
                            // search would start past its smallest denominator, e.g. "0.5" after
                            // "0.25" would start at 5 and stop at 6, giving 3/6.
                            denFr=1;
                        } else {
                            // Plain integers get denominator 1; an empty field throws
                            // NumberFormatException here and triggers the "enter all values"
                            // toast.
                            num_a11 = Long.parseLong(strA11);
                            den_a11 = 1;
                        }
                    }

                    // Same three-way parsing as the first entry: slash, then decimal, then plain
                    // integer.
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

                    // Same three-way parsing as the first entry, filling num_a21 and den_a21.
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

                    // Same three-way parsing as the first entry, filling num_a22 and den_a22.
                    if(strA22.contains("/")){
                        String str_numA22=strA22.substring(0,strA22.indexOf("/"));
                        String str_denA22=strA22.substring(strA22.indexOf("/")+1);
                        num_a22=Long.parseLong(str_numA22);
                        den_a22=Long.parseLong(str_denA22);
                    }else {
                        if(strA22.contains(".")){
                            float decimal_a22=Float.parseFloat(strA22);
                            do {
                                // Same step of one as the other searches, written as an increment.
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
                    // Runs only after all four entries are parsed. A zero can only come from the
                    // slash form, since the decimal search yields at least 2 and integers yield 1.
                    // Returning here skips navigation.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The sign of each negated entry is carried by its numerator. With entries 1,
                    // 2, 3, 4 in reading order this gives r11=4, r12=-3, r21=-2, r22=1.
                    long numAdjA11=num_a22;
                    long denAdjA11=den_a22;
                    long numAdjA12=-num_a21;
                    long denAdjA12=den_a21;
                    long numAdjA21=-num_a12;
                    long denAdjA21=den_a12;
                    long numAdjA22=num_a11;
                    long denAdjA22=den_a11;

                    // The double quotients are used only to decide whether an entry is whole, in
                    // which case it is printed as a plain number. The fraction path below uses the
                    // exact longs.
                    double adjA11=(double)numAdjA11/denAdjA11;
                    double adjA12=(double)numAdjA12/denAdjA12;
                    double adjA21=(double)numAdjA21/denAdjA21;
                    double adjA22=(double)numAdjA22/denAdjA22;

                    //adjA11
                    if(adjA11==Math.round(adjA11)){
                        bundle.putString("r11",(df.format(adjA11)));
                    }else{
                        // Here the numerator is non-zero, since zero would be whole, and the
                        // denominator is non-zero by the earlier check, so exactly one of the four
                        // sign branches runs. Each branch runs Euclid's algorithm on absolute
                        // values, then picks the divisor's sign so the printed denominator is
                        // positive.
                        if(numAdjA11>0 && denAdjA11>0){
                            a=Math.max(numAdjA11,denAdjA11);
                            b=Math.min(numAdjA11,denAdjA11);
                            // Euclid's algorithm: for 6/4 the pairs go (6,4) to (4,2) to (2,0),
                            // leaving res=2, the greatest common divisor.
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            // Dividing both parts by the divisor reduces the fraction: 6/4 becomes
                            // 3/2.
                            numR11=String.valueOf(numAdjA11/res);
                            denR11=String.valueOf(denAdjA11/res);
                        }else if (numAdjA11<0 && denAdjA11<0){
                            long abs_numAdjA11 = Math.abs(numAdjA11);
                            long abs_denAdjA11 = Math.abs(denAdjA11);
                            a=Math.max(abs_numAdjA11,abs_denAdjA11);
                            b=Math.min(abs_numAdjA11,abs_denAdjA11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR11=String.valueOf(numAdjA11/-res);
                            denR11=String.valueOf(denAdjA11/-res);

                        }else if(numAdjA11>0 && denAdjA11<0){
                            long abs_denAdjA11 = Math.abs(denAdjA11);
                            a=Math.max(numAdjA11,abs_denAdjA11);
                            b=Math.min(numAdjA11,abs_denAdjA11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR11=String.valueOf(numAdjA11/-res);
                            denR11=String.valueOf(denAdjA11/-res);
                        }else if(numAdjA11<0 && denAdjA11>0){
                            long abs_numAdjA11 = Math.abs(numAdjA11);
                            a=Math.max(abs_numAdjA11,denAdjA11);
                            b=Math.min(abs_numAdjA11,denAdjA11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR11=String.valueOf(numAdjA11/res);
                            denR11=String.valueOf(denAdjA11/res);
                        }
                        // The reduced fraction is stored as text in the form
                        // "numerator/denominator".
                        bundle.putString("r11",(numR11+"/"+denR11));
                    }
                    //adjA12
                    if(adjA12==Math.round(adjA12)){
                        bundle.putString("r12",(df.format(adjA12)));
                    }else{
                        if(numAdjA12>0 && denAdjA12>0){
                            a=Math.max(numAdjA12,denAdjA12);
                            b=Math.min(numAdjA12,denAdjA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            numR12=String.valueOf(numAdjA12/res);
                            denR12=String.valueOf(denAdjA12/res);
                        }else if (numAdjA12<0 && denAdjA12<0){
                            long abs_numAdjA12 = Math.abs(numAdjA12);
                            long abs_denAdjA12 = Math.abs(denAdjA12);
                            a=Math.max(abs_numAdjA12,abs_denAdjA12);
                            b=Math.min(abs_numAdjA12,abs_denAdjA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR12=String.valueOf(numAdjA12/-res);
                            denR12=String.valueOf(denAdjA12/-res);

                        }else if(numAdjA12>0 && denAdjA12<0){
                            long abs_denAdjA12 = Math.abs(denAdjA12);
                            a=Math.max(numAdjA12,abs_denAdjA12);
                            b=Math.min(numAdjA12,abs_denAdjA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR12=String.valueOf(numAdjA12/-res);
                            denR12=String.valueOf(denAdjA12/-res);
                        }else if(numAdjA12<0 && denAdjA12>0){
                            long abs_numAdjA12 = Math.abs(numAdjA12);
                            a=Math.max(abs_numAdjA12,denAdjA12);
                            b=Math.min(abs_numAdjA12,denAdjA12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR12=String.valueOf(numAdjA12/res);
                            denR12=String.valueOf(denAdjA12/res);
                        }
                        bundle.putString("r12",(numR12+"/"+denR12));
                    }
                    //adjA21
                    if(adjA21==Math.round(adjA21)){
                        bundle.putString("r21",(df.format(adjA21)));
                    }else{
                        if(numAdjA21>0 && denAdjA21>0){
                            a=Math.max(numAdjA21,denAdjA21);
                            b=Math.min(numAdjA21,denAdjA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            numR21=String.valueOf(numAdjA21/res);
                            denR21=String.valueOf(denAdjA21/res);
                        }else if (numAdjA21<0 && denAdjA21<0){
                            long abs_numAdjA21 = Math.abs(numAdjA21);
                            long abs_denAdjA21 = Math.abs(denAdjA21);
                            a=Math.max(abs_numAdjA21,abs_denAdjA21);
                            b=Math.min(abs_numAdjA21,abs_denAdjA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR21=String.valueOf(numAdjA21/-res);
                            denR21=String.valueOf(denAdjA21/-res);

                        }else if(numAdjA21>0 && denAdjA21<0){
                            long abs_denAdjA21 = Math.abs(denAdjA21);
                            a=Math.max(numAdjA21,abs_denAdjA21);
                            b=Math.min(numAdjA21,abs_denAdjA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR21=String.valueOf(numAdjA21/-res);
                            denR21=String.valueOf(denAdjA21/-res);
                        }else if(numAdjA21<0 && denAdjA21>0){
                            long abs_numAdjA21 = Math.abs(numAdjA21);
                            a=Math.max(abs_numAdjA21,denAdjA21);
                            b=Math.min(abs_numAdjA21,denAdjA21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR21=String.valueOf(numAdjA21/res);
                            denR21=String.valueOf(denAdjA21/res);
                        }
                        bundle.putString("r21",(numR21+"/"+denR21));
                    }
                    //adjA22
                    if(adjA22==Math.round(adjA22)){
                        bundle.putString("r22",(df.format(adjA22)));
                    }else{
                        if(numAdjA22>0 && denAdjA22>0){
                            a=Math.max(numAdjA22,denAdjA22);
                            b=Math.min(numAdjA22,denAdjA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;

                            }while (b!=0);
                            numR22=String.valueOf(numAdjA22/res);
                            denR22=String.valueOf(denAdjA22/res);
                        }else if (numAdjA22<0 && denAdjA22<0){
                            long abs_numAdjA22 = Math.abs(numAdjA22);
                            long abs_denAdjA22 = Math.abs(denAdjA22);
                            a=Math.max(abs_numAdjA22,abs_denAdjA22);
                            b=Math.min(abs_numAdjA22,abs_denAdjA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR22=String.valueOf(numAdjA22/-res);
                            denR22=String.valueOf(denAdjA22/-res);

                        }else if(numAdjA22>0 && denAdjA22<0){
                            long abs_denAdjA22 = Math.abs(denAdjA22);
                            a=Math.max(numAdjA22,abs_denAdjA22);
                            b=Math.min(numAdjA22,abs_denAdjA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR22=String.valueOf(numAdjA22/-res);
                            denR22=String.valueOf(denAdjA22/-res);
                        }else if(numAdjA22<0 && denAdjA22>0){
                            long abs_numAdjA22 = Math.abs(numAdjA22);
                            a=Math.max(abs_numAdjA22,denAdjA22);
                            b=Math.min(abs_numAdjA22,denAdjA22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            }while (b!=0);
                            numR22=String.valueOf(numAdjA22/res);
                            denR22=String.valueOf(denAdjA22/res);
                        }
                        bundle.putString("r22",(numR22+"/"+denR22));
                    }

                    // Navigation is reached only after all four keys have been written to the
                    // bundle.
                    navController.navigate(R.id.flecha_2x2Aresultado,bundle);

                }catch (NumberFormatException nfe){
                    // Covers empty fields, malformed text such as ".." or "1/2/3", and integers
                    // outside the long range; the toast asks the user to fill in every value, and
                    // the screen stays as it is.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
