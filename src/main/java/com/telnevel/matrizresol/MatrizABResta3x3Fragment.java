/*
 * Reads two 3x3 matrices A and B, each cell typed as an integer, an a/b fraction or a decimal, and
 * subtracts B from A cell by cell using exact long numerator/denominator pairs. The nine result
 * cells are passed as strings to the next navigation destination. onViewCreated looks up the
 * eighteen input fields and wires each one so that a touch hands its input connection to the
 * MyKeyboard view (teclado) instead of opening the system keyboard. It also installs the calculate
 * button's click handler, which does all the work: parse every cell into the num_/den_ fields,
 * reject any zero denominator, subtract, then format each result as a whole number or as a
 * fraction reduced by Euclid's algorithm. The handler reuses denFr, gcdMax, gcdRemainder and res
 * as scratch between cells, so denFr is set back to 1 after each decimal cell and the gcd fields
 * are reseeded before each reduction.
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

import java.text.DecimalFormat;

/**
 * State lives in fields rather than locals because the anonymous click handler assigns it. A
 * successful click assigns all thirty-six num_/den_ values before any of them is read, so values
 * left from an earlier click never reach a result.
 */
public class MatrizABResta3x3Fragment extends Fragment {
    /**
     * Numerators of A's cells. An integer input stores the typed value, a fraction stores its left
     * part, and a decimal stores the value scaled by the trial denominator and rounded.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a31 = 0, num_a32 = 0, num_a33 = 0;
    /**
     * Denominators of A's cells: 1 for an integer, the right part of a fraction, or the trial
     * denominator found for a decimal, which is at least 2. A fraction's right part may be zero or
     * negative here; zero is rejected before any division happens.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0;
    /**
     * Filled by the same three parsing rules as A. The subtraction pairs each field only with the
     * A field of the same suffix, so num_b12 only ever meets num_a12 and den_a12.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b31 = 0, num_b32 = 0, num_b33 = 0;
    /**
     * Like A's denominators, these are multiplied into the result denominator. A negative entry
     * here therefore makes that result denominator negative and sends the cell through the
     * sign-fixing branches.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b31 = 0, den_b32 = 0, den_b33 = 0;
    /**
     * Trial denominator used to turn a decimal into a fraction. It must be 1 when a decimal cell
     * begins, because the do-while increments it before testing. Each decimal block sets it back
     * to 1 when done; without that, the next decimal cell would start its search from the previous
     * cell's denominator.
     */
    float denFr = 1;
    /**
     * Scratch for Euclid's algorithm, shared by all nine result cells. gcdMax and gcdRemainder are
     * seeded from the absolute numerator and denominator before each loop, and res holds the
     * greatest common divisor once gcdRemainder reaches 0.
     */
    long gcdMax = 0, gcdRemainder = 0, res = 0;

    /**
     * Reduced numerator and denominator text for each result cell. They are written only when that
     * cell's result is not a whole number, and are joined with a slash to form the bundle value.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR21, denR21, numR22, denR22,
            numR23, denR23, numR31, denR31, numR32, denR32, numR33, denR33;

    /**
     * Inflates the layout holding the eighteen fields, the button and the keyboard view.
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_matriz_abresta3x3,container,false);
    }

    /**
     * The touch listeners below return false without calling performClick, which lint reports
     * under ClickableViewAccessibility; this annotation silences that report for the method.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once from the inflated view and captured by the click handler, which navigates
        // with it after a successful calculation.
        NavController navController= Navigation.findNavController(view);

        // Assigned from the layout one by one below. Each field is wired to the custom keyboard
        // and also read by the calculate handler.
        EditText et_a11, et_a12,
                et_a13, et_a21, et_a22, et_a23, et_a31,
                et_a32, et_a33, et_b11, et_b12, et_b13, et_b21, et_b22, et_b23, et_b31,
                et_b32, et_b33;


        //editexts de A
        et_a11= view.findViewById(R.id.et_a11);
        et_a12= view.findViewById(R.id.et_a12);
        et_a13= view.findViewById(R.id.et_a13);
        et_a21= view.findViewById(R.id.et_a21);
        et_a22= view.findViewById(R.id.et_a22);
        et_a23= view.findViewById(R.id.et_a23);
        et_a31= view.findViewById(R.id.et_a31);
        et_a32= view.findViewById(R.id.et_a32);
        et_a33= view.findViewById(R.id.et_a33);
        //editexts de B
        et_b11= view.findViewById(R.id.et_b11);
        et_b12= view.findViewById(R.id.et_b12);
        et_b13= view.findViewById(R.id.et_b13);
        et_b21= view.findViewById(R.id.et_b21);
        et_b22= view.findViewById(R.id.et_b22);
        et_b23= view.findViewById(R.id.et_b23);
        et_b31= view.findViewById(R.id.et_b31);
        et_b32= view.findViewById(R.id.et_b32);
        et_b33= view.findViewById(R.id.et_b33);
        //Boton calcular
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        //Teclado personalizado
        final MyKeyboard teclado = view.findViewById(R.id.teclado);

        //Conectamos cada campo al teclado personalizado
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Together with the raw text input type set just above, this keeps the field editable
        // while stopping the system soft keyboard from opening on focus, which leaves teclado as
        // the on-screen input.
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch, the field builds a fresh InputConnection and hands it to teclado.
        // Whatever teclado sends through that connection therefore goes to the field touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                // An empty EditorInfo is passed only to satisfy onCreateInputConnection; the
                // connection it returns belongs to et_a11.
                InputConnection ic =et_a11.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places its cursor as it normally would.
                return false;
            }
        });

        // Same wiring as et_a11: raw text input, no system keyboard, and a touch listener that
        // points teclado at this field.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a12.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Each of the remaining fields repeats this three-step setup. If any step is skipped for a
        // field, touching it leaves teclado writing into whichever field was touched before.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a13.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // The listener captures et_a21 itself rather than using the view argument, so the
        // connection always belongs to this field no matter which view reports the touch.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a21.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a22.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a23.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a31.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a32.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_a33.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // B's fields get the same wiring. The single teclado instance serves both matrices and
        // switches targets on each touch.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b11.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b12.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b13.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b21.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b22.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b23.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b31.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b32.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                InputConnection ic =et_b33.onCreateInputConnection(new EditorInfo());;
                teclado.setInputConnection(ic);
                return false;
            }
        });

        //Declaramos los editTexts
        EditText finalEt_a11 = et_a11;
        // Copies captured by the anonymous click handler below. The handler reads their text only
        // when the button is pressed, so the content at click time is what counts, not the content
        // at setup.
        EditText finalEt_a12 = et_a12;
        EditText finalEt_a13 = et_a13;
        EditText finalEt_a21 = et_a21;
        EditText finalEt_a22 = et_a22;
        EditText finalEt_a23 = et_a23;
        EditText finalEt_a31 = et_a31;
        EditText finalEt_a32 = et_a32;
        EditText finalEt_a33 = et_a33;
        EditText finalEt_b11 = et_b11;
        EditText finalEt_b12 = et_b12;
        EditText finalEt_b13 = et_b13;
        EditText finalEt_b21 = et_b21;
        EditText finalEt_b22 = et_b22;
        EditText finalEt_b23 = et_b23;
        EditText finalEt_b31 = et_b31;
        EditText finalEt_b32 = et_b32;
        EditText finalEt_b33 = et_b33;

        // The whole calculation runs on each press, on the UI thread, from reading the text
        // through to navigation; nothing is computed while the user types.
        bt_calcular.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Every Long.parseLong and Float.parseFloat below sits inside this try. Empty or
                // malformed text in any cell therefore ends the click at the catch block's toast,
                // before any navigation.
                try {


                    // Receives one string per result cell under the keys r11 to r33 and travels
                    // with the navigation action.
                    Bundle bundle = new Bundle();
                    // Used only for whole results. With no required digits, 2.0 prints as 2 and
                    // -3.0 as -3, so whole numbers appear without a decimal part.
                    DecimalFormat df = new DecimalFormat("#.#");
                    //Obtenemos el texto de los editText para A
                    String valA11 = finalEt_a11.getText().toString();
                    String valA12 = finalEt_a12.getText().toString();
                    String valA13 = finalEt_a13.getText().toString();
                    String valA21 = finalEt_a21.getText().toString();
                    String valA22 = finalEt_a22.getText().toString();
                    String valA23 = finalEt_a23.getText().toString();
                    String valA31 = finalEt_a31.getText().toString();
                    String valA32 = finalEt_a32.getText().toString();
                    String valA33 = finalEt_a33.getText().toString();
                    //Obtenemos el texto de los edit text para B
                    String valB11 = finalEt_b11.getText().toString();
                    String valB12 = finalEt_b12.getText().toString();
                    String valB13 = finalEt_b13.getText().toString();
                    String valB21 = finalEt_b21.getText().toString();
                    String valB22 = finalEt_b22.getText().toString();
                    String valB23 = finalEt_b23.getText().toString();
                    String valB31 = finalEt_b31.getText().toString();
                    String valB32 = finalEt_b32.getText().toString();
                    String valB33 = finalEt_b33.getText().toString();



                    //Comprobamos si son fracciones A(11,12,13,21,22,23,31,32,33)
                    if (valA11.contains("/")){
                        // The slash test runs first, so text holding both a slash and a dot, such
                        // as 1.5/2, takes this branch and then fails in Long.parseLong. Example:
                        // 3/4 gives numerador 3 and denominador 4.
                        String numerador= valA11.substring(0,valA11.indexOf("/"));
                        // Everything after the first slash becomes the denominator. So 1/2/3
                        // yields 2/3 and 3/ yields an empty string, and Long.parseLong rejects
                        // both.
                        String denominador= valA11.substring(valA11.indexOf("/")+1);
                        // A leading minus is accepted, so -3/4 parses with numerator -3.
                        num_a11= Long.parseLong(numerador);
                        // A typed zero such as 5/0 is stored as it is. It is caught by the
                        // denominator check after all cells are parsed, not here.
                        den_a11= Long.parseLong(denominador);
                    } else if(valA11.contains(".")){
                        // Reached only for text with a dot and no slash. A leading dot such as .5
                        // parses to 0.5, while a lone dot makes Float.parseFloat throw
                        // NumberFormatException like the other parse errors.
                        float valorDecimal = Float.parseFloat(valA11);
                        // Searches upward from 2 for the first denominator that makes the scaled
                        // value whole. Example: 0.75 tries 2 (1.5), then 3 (2.25), then 4 (3.0),
                        // which stops the loop.
                        do{
                            // Because the increment comes before the test, 1 is never tried, so
                            // 2.0 becomes 4/2. The later reduction step turns such results back
                            // into whole numbers.
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        // The product is rounded to the nearest long, giving 3 for 0.75 at denFr
                        // 4. The loop also ends when denFr + 1 equals denFr, which for a float
                        // first happens at 2^24, so a decimal with no small exact denominator
                        // still ends with the rounded product at that denominator.
                        num_a11= Math.round((double) (valorDecimal*denFr));
                        // Math.round on a float returns an int, which is widened to long here.
                        // denFr always holds a whole number at this point, so the conversion is
                        // exact.
                        den_a11= Math.round(denFr);
                        // Required reset of the shared trial denominator. Without it, after 0.75
                        // here, the next decimal cell would begin counting from 4.
                        denFr=1;

                    } else {
                        // Plain integers, including negative ones such as -4, take this branch. An
                        // empty field also lands here, and parseLong("") throws, which is how a
                        // missing value is detected.
                        num_a11= Long.parseLong(valA11);
                        // A denominator of 1 keeps integers in the same num/den form, so the
                        // subtraction formula needs no special case.
                        den_a11=1;
                    }
                    //Comprobamos si son fracciones A12
                    if (valA12.contains("/")){
                        // A12 follows the same three-way parse. Example: 2/3 stores num_a12 = 2
                        // and den_a12 = 3; 2/-3 stores den_a12 = -3, which later yields a negative
                        // result denominator.
                        String numerador= valA12.substring(0,valA12.indexOf("/"));
                        String denominador= valA12.substring(valA12.indexOf("/")+1);
                        num_a12= Long.parseLong(numerador);
                        den_a12= Long.parseLong(denominador);
                    } else if(valA12.contains(".")){
                        // Example: for -0.5 the first try, denFr 2, already gives the whole value
                        // -1.0, so num_a12 = -1 and den_a12 = 2.
                        float valorDecimal = Float.parseFloat(valA12);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a12= Math.round((double) (valorDecimal*denFr));
                        den_a12= Math.round(denFr);
                        // Reset again so that A13's search starts at 2.
                        denFr=1;
                    }
                    else {
                        num_a12= Long.parseLong(valA12);
                        den_a12=1;
                    }
                    //Comprobamos si son fracciones A13
                    if (valA13.contains("/")){
                        // Example for A13: 1/4 gives num_a13 = 1 and den_a13 = 4, the value used
                        // in the r13 trace further down.
                        String numerador= valA13.substring(0,valA13.indexOf("/"));
                        String denominador= valA13.substring(valA13.indexOf("/")+1);
                        num_a13= Long.parseLong(numerador);
                        den_a13= Long.parseLong(denominador);
                    } else if(valA13.contains(".")){
                        // Example: 1.5 stops at denFr 2 because 3.0 is whole, storing 3 and 2.
                        float valorDecimal = Float.parseFloat(valA13);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a13= Math.round((double) (valorDecimal*denFr));
                        den_a13= Math.round(denFr);
                        // The float value of a decimal is used only inside this branch; after it,
                        // only the long pair remains.
                        denFr=1;
                    }
                    else {
                        num_a13= Long.parseLong(valA13);
                        den_a13=1;
                    }
                    //Comprobamos si son fracciones A21
                    if (valA21.contains("/")){
                        // Long.parseLong does not trim its input, so a fraction typed with spaces,
                        // like 1 / 2, fails and shows the fill-in toast.
                        String numerador= valA21.substring(0,valA21.indexOf("/"));
                        String denominador= valA21.substring(valA21.indexOf("/")+1);
                        num_a21= Long.parseLong(numerador);
                        den_a21= Long.parseLong(denominador);
                    } else if(valA21.contains(".")){
                        // Example: 0.125 climbs from denFr 2 up to 8 before the product 1.0 is
                        // whole, giving 1/8.
                        float valorDecimal = Float.parseFloat(valA21);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a21= Math.round((double) (valorDecimal*denFr));
                        den_a21= Math.round(denFr);
                        // Same reset, so A22 starts its own search at 2.
                        denFr=1;
                    }
                    else {
                        // Integer text such as 7 becomes 7/1.
                        num_a21= Long.parseLong(valA21);
                        den_a21=1;
                    }
                    //Comprobamos si son fracciones A22
                    if (valA22.contains("/")){
                        // Nothing is reduced at parse time, so 4/8 is stored as 4 and 8; only the
                        // result of the subtraction is reduced.
                        String numerador= valA22.substring(0,valA22.indexOf("/"));
                        String denominador= valA22.substring(valA22.indexOf("/")+1);
                        num_a22= Long.parseLong(numerador);
                        den_a22= Long.parseLong(denominador);
                    } else if(valA22.contains(".")){
                        // Example: 2.5 stops at denFr 2 with 5.0, storing 5/2.
                        float valorDecimal = Float.parseFloat(valA22);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a22= Math.round((double) (valorDecimal*denFr));
                        den_a22= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_a22= Long.parseLong(valA22);
                        den_a22=1;
                    }
                    //Comprobamos si son fracciones A23
                    if (valA23.contains("/")){
                        // Example: -3/4 stores -3 and 4, keeping the sign on the numerator as
                        // typed.
                        String numerador= valA23.substring(0,valA23.indexOf("/"));
                        String denominador= valA23.substring(valA23.indexOf("/")+1);
                        num_a23= Long.parseLong(numerador);
                        den_a23= Long.parseLong(denominador);
                    } else if(valA23.contains(".")){
                        // Example: .5 is accepted by Float.parseFloat and ends as 1/2.
                        float valorDecimal = Float.parseFloat(valA23);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a23= Math.round((double) (valorDecimal*denFr));
                        den_a23= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_a23= Long.parseLong(valA23);
                        den_a23=1;
                    }
                    //Comprobamos si son fracciones A31
                    if (valA31.contains("/")){
                        // Example: 0/5 is legal and stores numerator 0 with denominator 5.
                        String numerador= valA31.substring(0,valA31.indexOf("/"));
                        String denominador= valA31.substring(valA31.indexOf("/")+1);
                        num_a31= Long.parseLong(numerador);
                        den_a31= Long.parseLong(denominador);
                    } else if(valA31.contains(".")){
                        // Example: 0.0 stops at denFr 2 because 0 is whole, storing 0/2.
                        float valorDecimal = Float.parseFloat(valA31);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a31= Math.round((double) (valorDecimal*denFr));
                        den_a31= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        // Example: 0 becomes 0/1.
                        num_a31= Long.parseLong(valA31);
                        den_a31=1;
                    }
                    //Comprobamos si son fracciones A32
                    if (valA32.contains("/")){
                        // Example: 10/4 stores 10 and 4 without reduction.
                        String numerador= valA32.substring(0,valA32.indexOf("/"));
                        String denominador= valA32.substring(valA32.indexOf("/")+1);
                        num_a32= Long.parseLong(numerador);
                        den_a32= Long.parseLong(denominador);
                    } else if(valA32.contains(".")){
                        // Example: -2.25 tries 2 (-4.5), then 3 (-6.75), then 4 (-9.0), storing
                        // -9/4.
                        float valorDecimal = Float.parseFloat(valA32);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a32= Math.round((double) (valorDecimal*denFr));
                        den_a32= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_a32= Long.parseLong(valA32);
                        den_a32=1;
                    }
                    //Comprobamos si son fracciones A33
                    if (valA33.contains("/")){
                        // Last cell of A; after it, every num_a and den_a field holds this click's
                        // value.
                        String numerador= valA33.substring(0,valA33.indexOf("/"));
                        String denominador= valA33.substring(valA33.indexOf("/")+1);
                        num_a33= Long.parseLong(numerador);
                        den_a33= Long.parseLong(denominador);
                    } else if(valA33.contains(".")){
                        float valorDecimal = Float.parseFloat(valA33);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_a33= Math.round((double) (valorDecimal*denFr));
                        den_a33= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_a33= Long.parseLong(valA33);
                        den_a33=1;
                    }
                    //Comprobamos si son fracciones B(11,12,13,21,22,23,31,32,33)
                    if (valB11.contains("/")){
                        // B's cells use the same rules. Example: 1/3 stores num_b11 = 1 and
                        // den_b11 = 3; paired with A11 = 1/2, the result later becomes 1/6.
                        String numerador= valB11.substring(0,valB11.indexOf("/"));
                        String denominador= valB11.substring(valB11.indexOf("/")+1);
                        num_b11= Long.parseLong(numerador);
                        den_b11= Long.parseLong(denominador);
                    } else if(valB11.contains(".")){
                        // Example: 0.25 stops at denFr 4 with 1.0, storing 1/4.
                        float valorDecimal = Float.parseFloat(valB11);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b11= Math.round((double) (valorDecimal*denFr));
                        den_b11= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        // Example: -1 stores -1/1.
                        num_b11= Long.parseLong(valB11);
                        den_b11=1;
                    }
                    //Comprobamos si son fracciones B12
                    if (valB12.contains("/")){
                        // Example: 1/6 stores 1 and 6, the B12 value used in the r12 trace further
                        // down.
                        String numerador= valB12.substring(0,valB12.indexOf("/"));
                        String denominador= valB12.substring(valB12.indexOf("/")+1);
                        num_b12= Long.parseLong(numerador);
                        den_b12= Long.parseLong(denominador);
                    } else if(valB12.contains(".")){
                        // Example: 0.5 stops at denFr 2, storing 1/2.
                        float valorDecimal = Float.parseFloat(valB12);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b12= Math.round((double) (valorDecimal*denFr));
                        den_b12= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b12= Long.parseLong(valB12);
                        den_b12=1;
                    }
                    //Comprobamos si son fracciones B13
                    if (valB13.contains("/")){
                        // Example: 3/4 stores 3 and 4, the B13 value used in the r13 trace further
                        // down.
                        String numerador= valB13.substring(0,valB13.indexOf("/"));
                        String denominador= valB13.substring(valB13.indexOf("/")+1);
                        num_b13= Long.parseLong(numerador);
                        den_b13= Long.parseLong(denominador);
                    } else if(valB13.contains(".")){
                        float valorDecimal = Float.parseFloat(valB13);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b13= Math.round((double) (valorDecimal*denFr));
                        den_b13= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b13= Long.parseLong(valB13);
                        den_b13=1;
                    }
                    //Comprobamos si son fracciones B21
                    if (valB21.contains("/")){
                        // Example: 1/-2 stores den_b21 = -2; with a positive A denominator, the
                        // result denominator for r21 becomes negative.
                        String numerador= valB21.substring(0,valB21.indexOf("/"));
                        String denominador= valB21.substring(valB21.indexOf("/")+1);
                        num_b21= Long.parseLong(numerador);
                        den_b21= Long.parseLong(denominador);
                    } else if(valB21.contains(".")){
                        // Example: 3.75 tries 2 (7.5), then 3 (11.25), then 4 (15.0), storing
                        // 15/4.
                        float valorDecimal = Float.parseFloat(valB21);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b21= Math.round((double) (valorDecimal*denFr));
                        den_b21= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b21= Long.parseLong(valB21);
                        den_b21=1;
                    }
                    //Comprobamos si son fracciones B22
                    if (valB22.contains("/")){
                        // Example: 7/1 gives the same pair as typing 7.
                        String numerador= valB22.substring(0,valB22.indexOf("/"));
                        String denominador= valB22.substring(valB22.indexOf("/")+1);
                        num_b22= Long.parseLong(numerador);
                        den_b22= Long.parseLong(denominador);
                    }else if(valB22.contains(".")){
                        float valorDecimal = Float.parseFloat(valB22);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b22= Math.round((double) (valorDecimal*denFr));
                        den_b22= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b22= Long.parseLong(valB22);
                        den_b22=1;
                    }
                    //Comprobamos si son fracciones B23
                    if (valB23.contains("/")){
                        // Example: -5/2 stores -5 and 2.
                        String numerador= valB23.substring(0,valB23.indexOf("/"));
                        String denominador= valB23.substring(valB23.indexOf("/")+1);
                        num_b23= Long.parseLong(numerador);
                        den_b23= Long.parseLong(denominador);
                    } else if(valB23.contains(".")){
                        float valorDecimal = Float.parseFloat(valB23);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b23= Math.round((double) (valorDecimal*denFr));
                        den_b23= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b23= Long.parseLong(valB23);
                        den_b23=1;
                    }
                    //Comprobamos si son fracciones B31
                    if (valB31.contains("/")){
                        // Both 0/1 and 0 give a zero numerator, which makes that cell's
                        // subtraction term vanish.
                        String numerador= valB31.substring(0,valB31.indexOf("/"));
                        String denominador= valB31.substring(valB31.indexOf("/")+1);
                        num_b31= Long.parseLong(numerador);
                        den_b31= Long.parseLong(denominador);
                    } else if(valB31.contains(".")){
                        float valorDecimal = Float.parseFloat(valB31);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b31= Math.round((double) (valorDecimal*denFr));
                        den_b31= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b31= Long.parseLong(valB31);
                        den_b31=1;
                    }
                    //Comprobamos si son fracciones B32
                    if (valB32.contains("/")){
                        // Example: 1/2 stores 1 and 2; the r32 trace further down uses -2.5
                        // instead.
                        String numerador= valB32.substring(0,valB32.indexOf("/"));
                        String denominador= valB32.substring(valB32.indexOf("/")+1);
                        num_b32= Long.parseLong(numerador);
                        den_b32= Long.parseLong(denominador);
                    } else if(valB32.contains(".")){
                        float valorDecimal = Float.parseFloat(valB32);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b32= Math.round((double) (valorDecimal*denFr));
                        den_b32= Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b32= Long.parseLong(valB32);
                        den_b32=1;
                    }
                    //Comprobamos si son fracciones B33
                    if (valB33.contains("/")){
                        // Last cell parsed. Only after this point are all thirty-six fields set
                        // for this click, which the zero check below depends on.
                        String numerador= valB33.substring(0,valB33.indexOf("/"));
                        String denominador= valB33.substring(valB33.indexOf("/")+1);
                        num_b33= Long.parseLong(numerador);
                        den_b33= Long.parseLong(denominador);
                    } else if(valB33.contains(".")){
                        float valorDecimal = Float.parseFloat(valB33);
                        do{
                            denFr++;
                        }while(denFr*valorDecimal != Math.rint(denFr*valorDecimal) && denFr + 1 != denFr);
                        num_b33= Math.round((double) (valorDecimal*denFr));
                        den_b33= Math.round(denFr);
                        // Reset after the final decimal cell too, so the next click begins at 1.
                        denFr=1;
                    }
                    else {
                        num_b33= Long.parseLong(valB33);
                        den_b33=1;
                    }

                    // Checked only after every cell is parsed, so one bad denominator stops the
                    // click before any product or division. Only the slash form can produce a zero
                    // here, because integers get 1 and decimals at least 2. Each result
                    // denominator is then den_a times den_b of the same cell.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_b11 == 0 || den_b12 == 0 || den_b13 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b31 == 0
                            || den_b32 == 0 || den_b33 == 0) {
                        // Example: 5/0 in any cell shows this message, and nothing is navigated.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the bundle unsent; the parsed fields keep their values
                        // until the next click overwrites them.
                        return;
                    }

                    //Algoritmo para A-B
                    long num_r11= num_a11*den_b11-num_b11*den_a11,
                            den_r11=den_a11*den_b11,
                            num_r12= num_a12*den_b12-num_b12*den_a12,
                            den_r12=den_a12*den_b12,
                            num_r13= num_a13*den_b13-num_b13*den_a13,
                            den_r13=den_a13*den_b13,
                            num_r21= num_a21*den_b21-num_b21*den_a21,
                            den_r21=den_a21*den_b21,
                            num_r22= num_a22*den_b22-num_b22*den_a22,
                            den_r22=den_a22*den_b22,
                            num_r23= num_a23*den_b23-num_b23*den_a23,
                            den_r23=den_a23*den_b23,
                            num_r31= num_a31*den_b31-num_b31*den_a31,
                            den_r31=den_a31*den_b31,
                            num_r32= num_a32*den_b32-num_b32*den_a32,
                            den_r32=den_a32*den_b32,
                            num_r33= num_a33*den_b33-num_b33*den_a33,
                            den_r33=den_a33*den_b33;
                    // Double quotients are used only to decide whether a cell is a whole number.
                    // The fraction text itself is built from the exact long pair.
                    double r11 = (double) num_r11/den_r11,
                            r12= (double) num_r12/den_r12,
                            r13= (double) num_r13/den_r13,
                            r21= (double) num_r21/den_r21,
                            r22= (double) num_r22/den_r22,
                            r23= (double) num_r23/den_r23,
                            r31= (double) num_r31/den_r31,
                            r32= (double) num_r32/den_r32,
                            r33= (double) num_r33/den_r33;

                    //Comprobaciones
                    //Comprobaciones de r11
                    if (r11 == Math.round(r11)){
                        // A whole result skips reduction. The cell value is (num_a11*den_b11 -
                        // num_b11*den_a11)/(den_a11*den_b11); for A11 = 3/2 and B11 = 1/2 that is
                        // 4/4, and its quotient 1.0 equals its rounding, so it prints as 1. A zero
                        // difference, such as equal cells, also lands here.
                        bundle.putString("r11",df.format(r11));
                    }
                    else {
                        // Both values are positive, so Euclid can run on them directly. Example:
                        // A11 = 1/2 minus B11 = 1/3 gives 1/6 with gcd 1, so the text is 1/6.
                        if(num_r11 > 0 && den_r11 > 0){
                            // The larger value goes first. For 10/8, from 3/2 minus 1/4, gcdMax
                            // starts at 10 and gcdRemainder at 8.
                            gcdMax = Math.max(num_r11,den_r11); gcdRemainder=Math.min(num_r11,den_r11);
                            do {
                                // One Euclid step: save the divisor in res, replace the remainder
                                // with gcdMax mod that divisor, then move the divisor into gcdMax.
                                // For 10 and 8: res 8, remainder 2, gcdMax 8; then res 2,
                                // remainder 0, so res = 2.
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing both values by res gives 5/4 in that example. num_r11 and
                            // den_r11 themselves stay unchanged in this branch.
                            numR11= String.valueOf(num_r11/res); denR11= String.valueOf(den_r11/res);
                        }
                        else if(num_r11 < 0 && den_r11 < 0){
                            // Both values are negative, so the fraction is positive; Euclid runs
                            // on the absolute values.
                            long numRAbs= Math.abs(num_r11), denRAbs= Math.abs(den_r11);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder= Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res flips both signs. Example: A11 = 1/3 and B11 = 1/-2
                            // give -5/-6 with gcd 1, so -res = -1 and the text becomes 5/6.
                            num_r11= num_r11/(-res); den_r11=den_r11/(-res);
                            numR11= String.valueOf(num_r11); denR11= String.valueOf(den_r11);
                        }
                        else if (num_r11 > 0 && den_r11 < 0){
                            // A positive numerator over a negative denominator is a negative
                            // value; only the denominator needs its absolute value before Euclid
                            // runs.
                            long denRAbs = Math.abs(den_r11);
                            gcdMax = Math.max(num_r11,denRAbs); gcdRemainder = Math.min(num_r11,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res moves the minus sign to the numerator. Example: A11
                            // = 1/-2 and B11 = 1/3 give 5/-6, which becomes -5/6.
                            num_r11= num_r11/(-res); den_r11=den_r11/(-res);
                            numR11= String.valueOf(num_r11); denR11= String.valueOf(den_r11);
                        }
                        else if ( num_r11 < 0 && den_r11 > 0) {
                            // A negative numerator over a positive denominator already has the
                            // sign where the output puts it.
                            long numRAbs = Math.abs(num_r11);
                            gcdMax = Math.max(numRAbs,den_r11); gcdRemainder=Math.min(numRAbs,den_r11);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by plain res keeps the sign on top. Example: A11 = 1/4 and
                            // B11 = 3/4 give -8/16; gcd 8 turns that into -1/2.
                            num_r11= num_r11/(res); den_r11=den_r11/(res);
                            numR11= String.valueOf(num_r11); denR11= String.valueOf(den_r11);
                        }
                        // Joins whatever the sign branch above produced, for example -1/2 or 5/6.
                        bundle.putString("r11", numR11+"/"+denR11);
                    }
                    //Comprobaciones r12
                    if (r12 == Math.round(r12)){
                        // Example of a whole r12: A12 = 5 and B12 = 7 give -2/1, whose quotient
                        // -2.0 prints as -2.
                        bundle.putString("r12",df.format(r12));
                    }
                    else {
                        // For A12 = 2/3 and B12 = 1/6 the pair is 9/18: gcdMax 18, gcdRemainder 9;
                        // one step gives res 9 and remainder 0, so the text is 1/2.
                        if(num_r12 > 0 && den_r12 > 0){
                            gcdMax = Math.max(num_r12,den_r12); gcdRemainder=Math.min(num_r12,den_r12);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR12= String.valueOf(num_r12/res); denR12= String.valueOf(den_r12/res);
                        }
                        else if(num_r12 < 0 && den_r12 < 0){
                            // Math.abs must come before max and min; with the raw negatives, min
                            // would pick the value of larger magnitude and the seeding would be
                            // reversed.
                            long numRAbs=Math.abs(num_r12), denRAbs=Math.abs(den_r12);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: -9/-18 divided by -9 gives the positive pair 1/2.
                            num_r12= num_r12/(-res); den_r12=den_r12/(-res);
                            numR12= String.valueOf(num_r12); denR12= String.valueOf(den_r12);
                        }
                        else if (num_r12 > 0 && den_r12 < 0){
                            // Only the denominator's magnitude feeds Euclid here; the numerator is
                            // already positive.
                            long denRAbs = Math.abs(den_r12);
                            gcdMax = Math.max(num_r12,denRAbs); gcdRemainder = Math.min(num_r12, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: 9/-18 divided by -9 gives -1/2.
                            num_r12= num_r12/(-res); den_r12=den_r12/(-res);
                            numR12= String.valueOf(num_r12); denR12= String.valueOf(den_r12);
                        }
                        else if ( num_r12 < 0 && den_r12 > 0) {
                            long numRAbs = Math.abs(num_r12);
                            gcdMax = Math.max(numRAbs,den_r12); gcdRemainder=Math.min(numRAbs,den_r12);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: -9/18 divided by 9 gives -1/2.
                            num_r12= num_r12/(res); den_r12=den_r12/(res);
                            numR12= String.valueOf(num_r12); denR12= String.valueOf(den_r12);
                        }
                        // Each branch leaves the denominator positive, so any minus sign in this
                        // text sits on the numerator.
                        bundle.putString("r12", numR12+"/"+denR12);
                    }
                    //Comprobaciones r13
                    if (r13 == Math.round(r13)){
                        // Example: A13 = 1/4 and B13 = 1/4 give 0/16; 0.0 equals its rounding, so
                        // the cell shows 0 without any gcd work.
                        bundle.putString("r13",df.format(r13));
                    }
                    else {
                        // The strict > 0 tests mean gcdRemainder starts positive, so the first %
                        // never divides by zero.
                        if(num_r13 > 0 && den_r13 > 0){
                            gcdMax = Math.max(num_r13,den_r13); gcdRemainder=Math.min(num_r13,den_r13);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR13= String.valueOf(num_r13/res); denR13= String.valueOf(den_r13/res);
                        }
                        else if(num_r13 < 0 && den_r13 < 0){
                            long numRAbs=Math.abs(num_r13), denRAbs=Math.abs(den_r13);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: -3/-12 has gcd 3; dividing by -3 gives 1/4.
                            num_r13= num_r13/(-res); den_r13=den_r13/(-res);
                            numR13= String.valueOf(num_r13); denR13= String.valueOf(den_r13);
                        }
                        else if (num_r13 > 0 && den_r13 < 0){
                            // Example: 3/-12 uses 3 and 12, whose gcd is 3.
                            long denRAbs = Math.abs(den_r13);
                            gcdMax = Math.max(num_r13,denRAbs); gcdRemainder = Math.min(num_r13, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Continuing that example, dividing by -3 gives -1/4.
                            num_r13= num_r13/(-res); den_r13=den_r13/(-res);
                            numR13= String.valueOf(num_r13); denR13= String.valueOf(den_r13);
                        }
                        else if ( num_r13 < 0 && den_r13 > 0) {
                            // The A13 = 1/4, B13 = 3/4 example takes this branch: -8/16, absolute
                            // values 8 and 16, gcd 8.
                            long numRAbs = Math.abs(num_r13);
                            gcdMax = Math.max(numRAbs,den_r13); gcdRemainder=Math.min(numRAbs,den_r13);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing -8/16 by 8 gives -1/2.
                            num_r13= num_r13/(res); den_r13=den_r13/(res);
                            numR13= String.valueOf(num_r13); denR13= String.valueOf(den_r13);
                        }
                        // Stored under the key r13.
                        bundle.putString("r13", numR13+"/"+denR13);
                    }
                    //Comprobaciones r21
                    if (r21 == Math.round(r21)){
                        // Example: A21 = 1/2 and B21 = 1/-2 give 1*(-2) - (-1)*2... computed as
                        // num 1*(-2) - 1*2 = -4 over -4, quotient 1.0, so the cell prints 1
                        // through this branch.
                        bundle.putString("r21",df.format(r21));
                    }
                    else {
                        // Example: A21 = 5/6 and B21 = 1/3 give 9/18, reduced by gcd 9 to 1/2.
                        if(num_r21 > 0 && den_r21 > 0){
                            gcdMax = Math.max(num_r21,den_r21); gcdRemainder=Math.min(num_r21,den_r21);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR21= String.valueOf(num_r21/res); denR21= String.valueOf(den_r21/res);
                        }
                        else if(num_r21 < 0 && den_r21 < 0){
                            // Both magnitudes feed Euclid, exactly as in the r11 case.
                            long numRAbs=Math.abs(num_r21), denRAbs=Math.abs(den_r21);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: -10/-4 has gcd 2; dividing by -2 gives 5/2.
                            num_r21= num_r21/(-res); den_r21=den_r21/(-res);
                            numR21= String.valueOf(num_r21); denR21= String.valueOf(den_r21);
                        }
                        else if (num_r21 > 0 && den_r21 < 0){
                            long denRAbs = Math.abs(den_r21);
                            // Seeding takes the positive numerator and the absolute denominator.
                            gcdMax = Math.max(num_r21,denRAbs); gcdRemainder = Math.min(num_r21, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: 10/-4 divided by -2 gives -5/2.
                            num_r21= num_r21/(-res); den_r21=den_r21/(-res);
                            numR21= String.valueOf(num_r21); denR21= String.valueOf(den_r21);
                        }
                        else if ( num_r21 < 0 && den_r21 > 0) {
                            long numRAbs = Math.abs(num_r21);
                            gcdMax = Math.max(numRAbs,den_r21); gcdRemainder=Math.min(numRAbs,den_r21);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: -10/4 divided by 2 gives -5/2.
                            num_r21= num_r21/(res); den_r21=den_r21/(res);
                            numR21= String.valueOf(num_r21); denR21= String.valueOf(den_r21);
                        }
                        // Stored under the key r21.
                        bundle.putString("r21", numR21+"/"+denR21);
                    }
                    //Comprobaciones r22
                    if (r22 == Math.round(r22)){
                        // Decimal inputs whose difference is whole print here; for example, 2.5
                        // minus 0.5 arrives as 5/2 and 1/2, giving 8/4, which prints as 2.
                        bundle.putString("r22",df.format(r22));
                    }
                    else {
                        // Example: 0.5 minus 0.25 arrives from the decimal parse as 1/2 and 1/4,
                        // giving 2/8; gcdMax 8 and gcdRemainder 2 give gcd 2 in one step, and the
                        // text is 1/4.
                        if(num_r22 > 0 && den_r22 > 0){
                            gcdMax = Math.max(num_r22,den_r22); gcdRemainder=Math.min(num_r22,den_r22);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR22= String.valueOf(num_r22/res); denR22= String.valueOf(den_r22/res);
                        }
                        else if(num_r22 < 0 && den_r22 < 0){
                            long numRAbs=Math.abs(num_r22), denRAbs=Math.abs(den_r22);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // After the division by -res, num_r22 and den_r22 hold the reduced
                            // positive pair that is printed.
                            num_r22= num_r22/(-res); den_r22=den_r22/(-res);
                            numR22= String.valueOf(num_r22); denR22= String.valueOf(den_r22);
                        }
                        else if (num_r22 > 0 && den_r22 < 0){
                            long denRAbs = Math.abs(den_r22);
                            gcdMax = Math.max(num_r22,denRAbs); gcdRemainder = Math.min(num_r22, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Here the numerator turns negative and the denominator positive.
                            num_r22= num_r22/(-res); den_r22=den_r22/(-res);
                            numR22= String.valueOf(num_r22); denR22= String.valueOf(den_r22);
                        }
                        else if ( num_r22 < 0 && den_r22 > 0) {
                            long numRAbs = Math.abs(num_r22);
                            gcdMax = Math.max(numRAbs,den_r22); gcdRemainder=Math.min(numRAbs,den_r22);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Here the signs stay as they are and only the magnitudes shrink.
                            num_r22= num_r22/(res); den_r22=den_r22/(res);
                            numR22= String.valueOf(num_r22); denR22= String.valueOf(den_r22);
                        }
                        // Stored under the key r22.
                        bundle.putString("r22", numR22+"/"+denR22);
                    }
                    //Comprobaciones r23
                    if (r23 == Math.round(r23)){
                        // Example: 10/4 minus 1/2 gives 16/8, whose quotient 2.0 prints as 2.
                        bundle.putString("r23",df.format(r23));
                    }
                    else {
                        // Example: 7/4 minus 1/2 gives 10/8, reduced by gcd 2 to 5/4.
                        if(num_r23 > 0 && den_r23 > 0){
                            gcdMax = Math.max(num_r23,den_r23); gcdRemainder=Math.min(num_r23,den_r23);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR23= String.valueOf(num_r23/res); denR23= String.valueOf(den_r23/res);
                        }
                        else if(num_r23 < 0 && den_r23 < 0){
                            long numRAbs=Math.abs(num_r23), denRAbs=Math.abs(den_r23);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Same reduction as in the other cells, with the sign flip for a
                            // positive result.
                            num_r23= num_r23/(-res); den_r23=den_r23/(-res);
                            numR23= String.valueOf(num_r23); denR23= String.valueOf(den_r23);
                        }
                        else if (num_r23 > 0 && den_r23 < 0){
                            long denRAbs = Math.abs(den_r23);
                            gcdMax = Math.max(num_r23,denRAbs); gcdRemainder = Math.min(num_r23, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // The negative sign moves to the numerator, as in the r11 example 5/-6
                            // becoming -5/6.
                            num_r23= num_r23/(-res); den_r23=den_r23/(-res);
                            numR23= String.valueOf(num_r23); denR23= String.valueOf(den_r23);
                        }
                        else if ( num_r23 < 0 && den_r23 > 0) {
                            long numRAbs = Math.abs(num_r23);
                            gcdMax = Math.max(numRAbs,den_r23); gcdRemainder=Math.min(numRAbs,den_r23);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // The numerator keeps its minus sign.
                            num_r23= num_r23/(res); den_r23=den_r23/(res);
                            numR23= String.valueOf(num_r23); denR23= String.valueOf(den_r23);
                        }
                        // Stored under the key r23.
                        bundle.putString("r23", numR23+"/"+denR23);
                    }
                    //Comprobaciones r31
                    if (r31 == Math.round(r31)){
                        // Example: A31 = 6 and B31 = 0.5 give 6*2 - 1*1 = 11 over 2, quotient 5.5,
                        // so this branch is not taken and the fraction path prints 11/2.
                        bundle.putString("r31",df.format(r31));
                    }
                    else {
                        // For 11/2, gcdMax 11 and gcdRemainder 2: res 2, remainder 1; then res 1,
                        // remainder 0, so gcd 1.
                        if(num_r31 > 0 && den_r31 > 0){
                            gcdMax = Math.max(num_r31,den_r31); gcdRemainder=Math.min(num_r31,den_r31);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR31= String.valueOf(num_r31/res); denR31= String.valueOf(den_r31/res);
                        }
                        else if(num_r31 < 0 && den_r31 < 0){
                            long numRAbs=Math.abs(num_r31), denRAbs=Math.abs(den_r31);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res yields a positive pair.
                            num_r31= num_r31/(-res); den_r31=den_r31/(-res);
                            numR31= String.valueOf(num_r31); denR31= String.valueOf(den_r31);
                        }
                        else if (num_r31 > 0 && den_r31 < 0){
                            long denRAbs = Math.abs(den_r31);
                            gcdMax = Math.max(num_r31,denRAbs); gcdRemainder = Math.min(num_r31, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res yields a negative numerator over a positive
                            // denominator.
                            num_r31= num_r31/(-res); den_r31=den_r31/(-res);
                            numR31= String.valueOf(num_r31); denR31= String.valueOf(den_r31);
                        }
                        else if ( num_r31 < 0 && den_r31 > 0) {
                            long numRAbs = Math.abs(num_r31);
                            gcdMax = Math.max(numRAbs,den_r31); gcdRemainder=Math.min(numRAbs,den_r31);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Example: A31 = 0/5 minus B31 = 1/5 gives -5/25; absolute values 5
                            // and 25 give gcd 5, so the text is -1/5.
                            num_r31= num_r31/(res); den_r31=den_r31/(res);
                            numR31= String.valueOf(num_r31); denR31= String.valueOf(den_r31);
                        }
                        // Stored under the key r31.
                        bundle.putString("r31", numR31+"/"+denR31);
                    }
                    //Comprobaciones r32
                    if (r32 == Math.round(r32)){
                        // Whole values of any sign print through df, for example -4.0 as -4.
                        bundle.putString("r32",df.format(r32));
                    }
                    else {
                        // Example: A32 = -2.25 (-9/4) minus B32 = -2.5 (-5/2) gives -18 + 20 = 2
                        // over 8, quotient 0.25; gcd 2 reduces it to 1/4.
                        if(num_r32 > 0 && den_r32 > 0){
                            gcdMax = Math.max(num_r32,den_r32); gcdRemainder=Math.min(num_r32,den_r32);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR32= String.valueOf(num_r32/res); denR32= String.valueOf(den_r32/res);
                        }
                        else if(num_r32 < 0 && den_r32 < 0){
                            long numRAbs=Math.abs(num_r32), denRAbs=Math.abs(den_r32);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res yields a positive pair.
                            num_r32= num_r32/(-res); den_r32=den_r32/(-res);
                            numR32= String.valueOf(num_r32); denR32= String.valueOf(den_r32);
                        }
                        else if (num_r32 > 0 && den_r32 < 0){
                            long denRAbs = Math.abs(den_r32);
                            gcdMax = Math.max(num_r32,denRAbs); gcdRemainder = Math.min(num_r32, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res moves the sign to the numerator.
                            num_r32= num_r32/(-res); den_r32=den_r32/(-res);
                            numR32= String.valueOf(num_r32); denR32= String.valueOf(den_r32);
                        }
                        else if ( num_r32 < 0 && den_r32 > 0) {
                            long numRAbs = Math.abs(num_r32);
                            gcdMax = Math.max(numRAbs,den_r32); gcdRemainder=Math.min(numRAbs,den_r32);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by res keeps the sign on the numerator.
                            num_r32= num_r32/(res); den_r32=den_r32/(res);
                            numR32= String.valueOf(num_r32); denR32= String.valueOf(den_r32);
                        }
                        // Stored under the key r32.
                        bundle.putString("r32", numR32+"/"+denR32);
                    }
                    //Comprobaciones r33
                    if (r33 == Math.round(r33)){
                        // Same whole-number test as the other eight cells.
                        bundle.putString("r33",df.format(r33));
                    }
                    else {
                        // Same positive-pair reduction as the other cells.
                        if(num_r33 > 0 && den_r33 > 0){
                            gcdMax = Math.max(num_r33,den_r33); gcdRemainder=Math.min(num_r33,den_r33);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            numR33= String.valueOf(num_r33/res); denR33= String.valueOf(den_r33/res);
                        }
                        else if(num_r33 < 0 && den_r33 < 0){
                            long numRAbs=Math.abs(num_r33), denRAbs=Math.abs(den_r33);
                            gcdMax= Math.max(numRAbs,denRAbs); gcdRemainder=Math.min(numRAbs,denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res yields a positive pair.
                            num_r33= num_r33/(-res); den_r33=den_r33/(-res);
                            numR33= String.valueOf(num_r33); denR33= String.valueOf(den_r33);
                        }
                        else if (num_r33 > 0 && den_r33 < 0){
                            long denRAbs = Math.abs(den_r33);
                            gcdMax = Math.max(num_r33,denRAbs); gcdRemainder = Math.min(num_r33, denRAbs);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by -res moves the sign to the numerator.
                            num_r33= num_r33/(-res); den_r33=den_r33/(-res);
                            numR33= String.valueOf(num_r33); denR33= String.valueOf(den_r33);
                        }
                        else if ( num_r33 < 0 && den_r33 > 0) {
                            long numRAbs = Math.abs(num_r33);
                            gcdMax = Math.max(numRAbs,den_r33); gcdRemainder=Math.min(numRAbs,den_r33);
                            do {
                                res=gcdRemainder; gcdRemainder=gcdMax%gcdRemainder;
                                gcdMax=res;
                            }while(gcdRemainder!=0);
                            // Dividing by res keeps the sign on the numerator.
                            num_r33= num_r33/(res); den_r33=den_r33/(res);
                            numR33= String.valueOf(num_r33); denR33= String.valueOf(den_r33);
                        }
                        // After r33, the keys r11 to r33 are in the bundle, and navigation to the
                        // result destination follows with it. The shared gcd fields keep this
                        // cell's values until the next click reseeds them.
                        bundle.putString("r33", numR33+"/"+denR33);
                    }

                    //Accion para mostrar el resultado y enviamos al fragment siguiente
                    navController.navigate(R.id.flecha_3x3Aresultado, bundle);

                }catch(NumberFormatException e){
                    // Raised for any cell that Long.parseLong or Float.parseFloat cannot read,
                    // including an empty field. Navigation is skipped, and the fields already
                    // parsed this click are overwritten on the next one.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
