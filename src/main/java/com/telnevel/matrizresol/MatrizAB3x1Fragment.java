/*
 * Adds two three-row column matrices whose entries are typed as integers, decimals or fractions,
 * and sends each row's sum to a result screen. onCreateView inflates the layout, and onViewCreated
 * links the six entry fields to the in-layout keyboard view and sets up the calculate button. On
 * each click the handler parses every field into the long numerator and denominator fields,
 * rejects a zero denominator, adds the rows as fractions, and reduces any result that is not
 * whole. The reduced text goes into a Bundle under r11, r21 and r31 for the navigation action. The
 * counter denFr is reset after every decimal search, and the Euclid scratch fields a, b and res
 * are reused by all three rows.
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

public class MatrizAB3x1Fragment extends Fragment {

    /**
     * Text of each reduced non-whole row result, filled by the sign branches and joined as
     * "numerator/denominator" before it goes into the Bundle.
     */
    String numR11, denR11, numR21, denR21, numR31, denR31;
    /**
     * Parsed entries of the first matrix, one numerator and denominator per row. They are fields,
     * not locals, and keep their last values between clicks, but every click parses all six fields
     * again before any sum uses them.
     */
    long num_a11 = 0, num_a21 = 0, num_a31 = 0;
    long den_a11 = 0, den_a21 = 0, den_a31 = 0;
    long num_b11 = 0, num_b21 = 0, num_b31 = 0;
    long den_b11 = 0, den_b21 = 0, den_b31 = 0;
    /**
     * Trial denominator for the decimal-to-fraction search. It must be 1 when a search starts so
     * the first try is 2, which is why each decimal branch sets it back to 1 after use.
     */
    float denFr = 1;
    /**
     * Scratch values for the Euclid loop; res ends up as the greatest common divisor that the sign
     * branches divide by.
     */
    long a = 0, b = 0, res = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_ab3x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Taken from the view once here and captured by the click listener, which uses it to
        // navigate after the sums are built.
        NavController controller = Navigation.findNavController(view);
        final Button calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11, et_a21, et_a31,
                et_b11, et_b21, et_b31;
        et_a11 = view.findViewById(R.id.et_a11);
        et_a21 = view.findViewById(R.id.et_a21);
        et_a31 = view.findViewById(R.id.et_a31);
        et_b11 = view.findViewById(R.id.et_b11);
        et_b21 = view.findViewById(R.id.et_b21);
        et_b31 = view.findViewById(R.id.et_b31);
        // Custom keyboard view inside this layout; each touch listener below points it at the
        // field the user touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // Raw text input type with the system soft keyboard suppressed on focus, so only the
        // in-layout keyboard shows while the field still accepts "/", "." and "-" characters.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Builds a fresh input connection to this field and hands it to the keyboard view,
                // so the keyboard is connected to whichever field was touched last.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor as usual.
                return false;
            }
        });

        // Same keyboard wiring as the first field, for row 2 of matrix A.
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

        // Same keyboard wiring, for row 3 of matrix A.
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

        // Same keyboard wiring, for row 1 of matrix B.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same keyboard wiring, for row 2 of matrix B.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same keyboard wiring, for row 3 of matrix B.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Every parse below sits inside one try block: an empty field, a lone "." or "/", or a
        // value like "3/4/5" (denominator text "4/5") throws NumberFormatException, which skips
        // the rest and shows the "enter all values" toast without navigating.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Bundle bundle = new Bundle();
                    // Only used on results already known to be whole, so 3.0 prints as "3" and
                    // -2.0 as "-2".
                    DecimalFormat myFormatter = new DecimalFormat("#.#");
                    String nu_a11 = et_a11.getText().toString(),
                    nu_a21 = et_a21.getText().toString(),
                    nu_a31 = et_a31.getText().toString(),
                    nu_b11 = et_b11.getText().toString(),
                    nu_b21 = et_b21.getText().toString(),
                    nu_b31 = et_b31.getText().toString();

                    // Each entry is read in one of three forms, checked in this order: a fraction
                    // with "/", a decimal with ".", or a plain integer with denominator 1. "1.5/2"
                    // counts as a fraction, and its numerator text "1.5" fails parseLong.
                    if (nu_a11.contains("/")){
                        // Text before the first slash is the numerator and everything after it is
                        // the denominator, so "3/4" gives 3 and 4, and "1/-2" keeps its negative
                        // denominator for the sign handling further down.
                        String numerador = nu_a11.substring(0, nu_a11.indexOf("/"));
                        String denominador = nu_a11.substring(nu_a11.indexOf("/")+1);
                        num_a11 = Long.parseLong(numerador);
                        den_a11 = Long.parseLong(denominador);
                    }
                    else if (nu_a11.contains(".")){
                        float decimal = Float.parseFloat(nu_a11);
                        // Search for the smallest denominator, starting at 2, that turns the
                        // decimal into a whole number. For 0.25 the tries are 2→0.5, 3→0.75, 4→1,
                        // so the value is stored as 1/4. The float product is compared exactly, so
                        // the loop ends when the float value times the denominator rounds to
                        // itself, or once adding 1 no longer changes the float denominator.
                        do {
                            denFr += 1;
                        }
                        while ((denFr*decimal)!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        // The search stopped at a denominator where the product is whole, so
                        // rounding only turns it into a long; 0.25 gives numerator 1 and
                        // denominator 4.
                        num_a11 = Math.round((double) (denFr*decimal));
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal field starts its search at 2 again.
                        denFr = 1;
                    }
                    else {
                        // Plain integers become n/1, so "7" is stored as 7/1.
                        num_a11 = Long.parseLong(nu_a11);
                        den_a11 = 1;
                    }
                    // Row 2 of matrix A, parsed exactly as row 1.
                    if (nu_a21.contains("/")){
                        String numerador = nu_a21.substring(0, nu_a21.indexOf("/"));
                        String denominador = nu_a21.substring(nu_a21.indexOf("/")+1);
                        num_a21 = Long.parseLong(numerador);
                        den_a21 = Long.parseLong(denominador);
                    }
                    else if (nu_a21.contains(".")){
                        // Same smallest-denominator search as in row 1, ending with denFr reset to
                        // 1.
                        float decimal = Float.parseFloat(nu_a21);
                        do {
                            denFr += 1;
                        }
                        while ((denFr*decimal)!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (denFr*decimal));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_a21 = Long.parseLong(nu_a21);
                        den_a21 = 1;
                    }
                    // Row 3 of matrix A, same three parse forms.
                    if (nu_a31.contains("/")){
                        String numerador = nu_a31.substring(0, nu_a31.indexOf("/"));
                        String denominador = nu_a31.substring(nu_a31.indexOf("/")+1);
                        num_a31 = Long.parseLong(numerador);
                        den_a31 = Long.parseLong(denominador);
                    }
                    else if (nu_a31.contains(".")){
                        float decimal = Float.parseFloat(nu_a31);
                        do {
                            denFr += 1;
                        }
                        while ((denFr*decimal)!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (denFr*decimal));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_a31 = Long.parseLong(nu_a31);
                        den_a31 = 1;
                    }
                    // Row 1 of matrix B, same three parse forms.
                    if (nu_b11.contains("/")){
                        String numerador = nu_b11.substring(0, nu_b11.indexOf("/"));
                        String denominador = nu_b11.substring(nu_b11.indexOf("/")+1);
                        num_b11 = Long.parseLong(numerador);
                        den_b11 = Long.parseLong(denominador);
                    }
                    else if (nu_b11.contains(".")){
                        float decimal = Float.parseFloat(nu_b11);
                        do {
                            denFr += 1;
                        }
                        while ((denFr*decimal)!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (denFr*decimal));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b11 = Long.parseLong(nu_b11);
                        den_b11 = 1;
                    }
                    // Row 2 of matrix B, same three parse forms.
                    if (nu_b21.contains("/")){
                        String numerador = nu_b21.substring(0, nu_b21.indexOf("/"));
                        String denominador = nu_b21.substring(nu_b21.indexOf("/")+1);
                        num_b21 = Long.parseLong(numerador);
                        den_b21 = Long.parseLong(denominador);
                    }
                    else if (nu_b21.contains(".")){
                        float decimal = Float.parseFloat(nu_b21);
                        do {
                            denFr += 1;
                        }
                        while ((denFr*decimal)!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (denFr*decimal));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b21 = Long.parseLong(nu_b21);
                        den_b21 = 1;
                    }
                    // Row 3 of matrix B, same three parse forms.
                    if (nu_b31.contains("/")){
                        String numerador = nu_b31.substring(0, nu_b31.indexOf("/"));
                        String denominador = nu_b31.substring(nu_b31.indexOf("/")+1);
                        num_b31 = Long.parseLong(numerador);
                        den_b31 = Long.parseLong(denominador);
                    }
                    else if (nu_b31.contains(".")){
                        float decimal = Float.parseFloat(nu_b31);
                        do {
                            denFr += 1;
                        }
                        while ((denFr*decimal)!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (denFr*decimal));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b31 = Long.parseLong(nu_b31);
                        den_b31 = 1;
                    }

                    // Checked only after all six fields are parsed; any zero denominator stops the
                    // calculation with a toast before any division, and nothing is navigated.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_b11 == 0
                            || den_b21 == 0 || den_b31 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each row adds a/b + c/d as (a·d + c·b)/(b·d) without reducing first. For 1/2
                    // + 1/3 this gives 5/6, and for 1/3 + 2/3 it gives 9/9.
                    long numcom11 = ((num_a11 * den_b11) + (num_b11 * den_a11)),
                    dencom11 = (den_a11 * den_b11),
                    numcom21 = ((num_a21 * den_b21) + (num_b21 * den_a21)),
                    dencom21 = (den_a21 * den_b21),
                    numcom31 = ((num_a31 * den_b31) + (num_b31 * den_a31)),
                    dencom31 = (den_a31 * den_b31);

                    // The sums are divided as doubles only to test whether each result is whole;
                    // the exact fraction is still built from the long numerator and denominator
                    // below.
                    double r11 = (double) numcom11/dencom11,
                    r21 = (double) numcom21/dencom21,
                    r31 = (double) numcom31/dencom31;

                    // A whole sum is stored as plain formatted text, so 9/9 gives "1" and a zero
                    // sum gives "0". A zero numerator is therefore never reached in the branches
                    // below.
                    if (r11 == Math.round(r11)){
                        bundle.putString("r11", myFormatter.format(r11));
                    }
                    else{
                        //Para r11
                        if(Long.signum(numcom11) > 0 && Long.signum(dencom11) > 0){
                            // Both parts positive: Euclid's algorithm on the larger and smaller
                            // value leaves the divisor in res. For 6/4 the loop steps 6,4 → 4,2 →
                            // 2,0, so res is 2 and the text becomes "3/2".
                            a = Math.max(numcom11, dencom11);
                            b = Math.min(numcom11, dencom11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numcom11/res);
                            denR11 = String.valueOf(dencom11/res);
                        } else if (Long.signum(numcom11) < 0 && Long.signum(dencom11) < 0){
                            // Both parts negative: the divisor is found from the absolute values,
                            // and dividing by -res makes both results positive, so -6/-4 becomes
                            // "3/2".
                            a = Math.max(Math.abs(numcom11), Math.abs(dencom11));
                            b = Math.min(Math.abs(numcom11), Math.abs(dencom11));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numcom11/(-res));
                            denR11 = String.valueOf(dencom11/(-res));
                        }
                        else if(Long.signum(numcom11) > 0 && Long.signum(dencom11) < 0){
                            // Positive numerator over negative denominator: dividing by -res moves
                            // the minus sign to the numerator. For 1/-2 plus 0/1 the sum is 1/-2,
                            // res is 1, and the text becomes "-1/2".
                            a = Math.max(numcom11, Math.abs(dencom11));
                            b = Math.min(numcom11, Math.abs(dencom11));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numcom11/(-res));
                            denR11 = String.valueOf(dencom11/(-res));
                        }
                        else if(Long.signum(numcom11) < 0 && Long.signum(dencom11) > 0){
                            // Negative numerator over positive denominator already has its sign on
                            // top, so a plain division by res keeps it there. In each of the four
                            // branches the stored denominator comes out positive.
                            a = Math.max(Math.abs(numcom11), dencom11);
                            b = Math.min(Math.abs(numcom11), dencom11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numcom11/res);
                            denR11 = String.valueOf(dencom11/res);
                        }
                        // Only the branch whose signs matched has set numR11 and denR11 in this
                        // click.
                        bundle.putString("r11", (numR11+"/"+denR11));
                    }
                    // Row 2 uses the same whole-number test and reduction as row 1, with its own
                    // sums.
                    if (r21 == Math.round(r21)){
                        bundle.putString("r21", myFormatter.format(r21));
                    }
                    else{
                        //Para r21

                        if(Long.signum(numcom21) > 0 && Long.signum(dencom21) > 0){
                            // Same Euclid reduction as row 1, reusing the shared scratch fields a,
                            // b and res.
                            a = Math.max(numcom21, dencom21);
                            b = Math.min(numcom21, dencom21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(numcom21/res);
                            denR21 = String.valueOf(dencom21/res);
                        } else if (Long.signum(numcom21) < 0 && Long.signum(dencom21) < 0){
                            a = Math.max(Math.abs(numcom21), Math.abs(dencom21));
                            b = Math.min(Math.abs(numcom21), Math.abs(dencom21));
                            do {

                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by -res makes both negative parts positive.
                            numR21 = String.valueOf(numcom21/(-res));
                            denR21 = String.valueOf(dencom21/(-res));
                        }
                        else if(Long.signum(numcom21) > 0 && Long.signum(dencom21) < 0){
                            a = Math.max(numcom21, Math.abs(dencom21));
                            b = Math.min(numcom21, Math.abs(dencom21));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // The minus sign moves from the denominator to the numerator.
                            numR21 = String.valueOf(numcom21/(-res));
                            denR21 = String.valueOf(dencom21/(-res));
                        }
                        else if(Long.signum(numcom21) < 0 && Long.signum(dencom21) > 0){
                            a = Math.max(Math.abs(numcom21), dencom21);
                            b = Math.min(Math.abs(numcom21), dencom21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(numcom21/res);
                            denR21 = String.valueOf(dencom21/res);
                        }
                        bundle.putString("r21", (numR21+"/"+denR21));
                    }
                    // Row 3 uses the same whole-number test and reduction as the first two rows.
                    if (r31 == Math.round(r31)){
                        bundle.putString("r31", myFormatter.format(r31));
                    }
                    else{
                        //Para r31
                        if(Long.signum(numcom31) > 0 && Long.signum(dencom31) > 0){
                            // Both parts positive, so the divisor is applied as found.
                            a = Math.max(numcom31, dencom31);
                            b = Math.min(numcom31, dencom31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(numcom31/res);
                            denR31 = String.valueOf(dencom31/res);
                        } else if (Long.signum(numcom31) < 0 && Long.signum(dencom31) < 0){
                            a = Math.max(Math.abs(numcom31), Math.abs(dencom31));
                            b = Math.min(Math.abs(numcom31), Math.abs(dencom31));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by -res makes both negative parts positive.
                            numR31 = String.valueOf(numcom31/(-res));
                            denR31 = String.valueOf(dencom31/(-res));
                        }
                        else if(Long.signum(numcom31) > 0 && Long.signum(dencom31) < 0){
                            a = Math.max(numcom31, Math.abs(dencom31));
                            b = Math.min(numcom31, Math.abs(dencom31));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // The minus sign moves from the denominator to the numerator, as in
                            // rows 1 and 2.
                            numR31 = String.valueOf(numcom31/(-res));
                            denR31 = String.valueOf(dencom31/(-res));
                        }
                        else if(Long.signum(numcom31) < 0 && Long.signum(dencom31) > 0){
                            a = Math.max(Math.abs(numcom31), dencom31);
                            b = Math.min(Math.abs(numcom31), dencom31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(numcom31/res);
                            denR31 = String.valueOf(dencom31/res);
                        }
                        bundle.putString("r31", (numR31+"/"+denR31));
                    }
                    // Runs only when all three rows were stored, so the result screen always
                    // receives r11, r21 and r31 together.
                    controller.navigate(R.id.flecha_3x1Aresultado, bundle);
                } catch (NumberFormatException e){
                    // Reached for any NumberFormatException in the parsing above; the fields keep
                    // their text so the user can correct them.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
