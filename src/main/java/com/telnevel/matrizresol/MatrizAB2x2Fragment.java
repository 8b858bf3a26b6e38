/*
 * Adds two 2×2 matrices A and B whose entries the user types as fractions, decimals or integers,
 * then hands the exact result to another screen. onViewCreated connects eight text fields to an
 * in-layout keyboard view and installs a click handler that does all the work. The handler parses
 * each entry into a numerator/denominator pair held in fields, rejects zero denominators, adds
 * matching entries as fractions, and formats each sum as a whole number or a reduced fraction. The
 * four strings go into a Bundle under keys r11, r12, r21 and r22 before navigating; any unparsable
 * entry stops the handler with a toast instead.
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

public class MatrizAB2x2Fragment extends Fragment
{
    /**
     * Parsed numerator and denominator of each entry of A. The click handler overwrites all eight
     * on every click before using them, so values left from an earlier click never reach the sum.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0;
    /**
     * Parsed numerator and denominator of each entry of B, filled the same way as A's.
     */
    long num_b11 = 0, num_b12 = 0, num_b21 = 0, num_b22 = 0, den_b11 = 0, den_b12 = 0, den_b21 = 0, den_b22 = 0;

    /**
     * Candidate denominator for the decimal search, shared by all eight entries. Each decimal
     * branch starts from 1 and must set it back to 1 when done, or the next decimal entry would
     * begin its search where the previous one stopped.
     */
    float denFr = 1f;

    /**
     * Reduced numerator and denominator strings of each result entry, written only when that entry
     * is not a whole number.
     */
    String numR11, denR11, numR12, denR12, numR21, denR21, numR22, denR22;
    /**
     * Working values for Euclid's algorithm, shared by the four reductions. Each reduction sets
     * dividend and divisor before its loop, so no state carries over between entries.
     */
    long dividend = 0, divisor = 0, gcd = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_ab2x2,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once here and captured by the click listener, which navigates with it later.
        NavController navController = Navigation.findNavController(view);

        Button bt_csm = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);

        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);

        // Custom keyboard view from the layout. Each field's touch listener gives it that field's
        // input connection, so typing on it edits whichever field was touched last.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Each field uses the in-app keyboard instead of the system one
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // Every touch builds a fresh InputConnection for et_a11 and hands it to the keyboard. The
        // listener captures et_a11 itself rather than using the view argument, so the connection
        // always targets this field.
        et_a11.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                EditorInfo editorInfo = new EditorInfo();
                // onCreateInputConnection fills editorInfo as a side effect; only the returned
                // connection is used.
                InputConnection inputConnection = et_a11.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally: it takes focus and places the cursor.
                return false;
            }
        });

        // Same keyboard wiring as et_a11, bound to et_a12.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                EditorInfo editorInfo = new EditorInfo();
                InputConnection inputConnection = et_a12.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same keyboard wiring, bound to et_a21.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                EditorInfo editorInfo = new EditorInfo();
                InputConnection inputConnection = et_a21.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same keyboard wiring, bound to et_a22.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                EditorInfo editorInfo = new EditorInfo();
                InputConnection inputConnection = et_a22.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same keyboard wiring for the first entry of B.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                EditorInfo editorInfo = new EditorInfo();
                InputConnection inputConnection = et_b11.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same keyboard wiring, bound to et_b12.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                EditorInfo editorInfo = new EditorInfo();
                InputConnection inputConnection = et_b12.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same keyboard wiring, bound to et_b21.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                EditorInfo editorInfo = new EditorInfo();
                InputConnection inputConnection = et_b21.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same keyboard wiring, bound to et_b22, the last of the eight fields.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                EditorInfo editorInfo = new EditorInfo();
                InputConnection inputConnection = et_b22.onCreateInputConnection(editorInfo);

                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Parses, validates, adds, formats and navigates in one pass. The steps must run in this
        // order: the zero-denominator check needs all eight pairs parsed, and the whole-number
        // test needs the sums.
        bt_csm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Every parse below can throw NumberFormatException. The catch turns it into a
                // toast, so nothing is put in the bundle and no navigation happens.
                try
                {
                    // Collects the four result strings; it is only handed on if every entry
                    // parses.
                    Bundle bundle = new Bundle();

                    // With pattern "#.#", a whole value prints with no trailing ".0". For example
                    // 5.0 becomes "5" and -2.0 becomes "-2".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // The raw text is used untrimmed, so a leading or trailing space makes the
                    // later parse throw.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();

                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();

                    // Each entry may be a fraction "n/d", a decimal or an integer
                    if(a11.contains("/"))
                    {
                        // Splits at the first slash: "3/4" gives "3" and "4", and "-3/4" gives
                        // "-3" and "4". "3/" leaves an empty denominator, "1/2/3" leaves "2/3",
                        // and "1.5/2" has a non-integer numerator; Long.parseLong throws on all
                        // three.
                        String num_a11s = a11.substring(0, a11.indexOf("/"));
                        String den_a11s = a11.substring(a11.indexOf("/") + 1);

                        num_a11 = Long.parseLong(num_a11s);
                        // A typed denominator of 0 is accepted here; the check after all eight
                        // parses rejects it.
                        den_a11 = Long.parseLong(den_a11s);
                    }
                    else if(a11.contains("."))
                    {
                        // Find the smallest denominator that turns the decimal into a whole number
                        float a11f = Float.parseFloat(a11);
                        // denFr is incremented before the test, so 2 is the first denominator
                        // tried. For "0.25": 2 gives 0.5, 3 gives 0.75, 4 gives 1.0, so the entry
                        // becomes 1/4. The second loop condition ends the search once denFr is so
                        // large that adding 1 no longer changes a float, which bounds the loop.
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * a11f != Math.rint(denFr * a11f) && denFr + 1 != denFr);

                        // The product is taken in float, then widened and rounded to the nearest
                        // long. For "-0.75" the search stops at 4 with product -3.0, giving -3/4.
                        // The pair is not reduced here: "2.0" stops at 2 and becomes 4/2.
                        num_a11 = Math.round((double) (a11f * denFr));
                        den_a11 = Math.round(denFr);
                        // Restores the starting value for the next decimal entry; see the field.
                        denFr = 1f;
                    }
                    else
                    {
                        // A plain integer such as "7" or "-7" becomes n/1. An empty field, a lone
                        // "-" or any other text throws here, which is how blank entries reach the
                        // toast.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // "/" is tested before ".", so an entry holding both always takes the fraction
                    // path and fails there.
                    if(a12.contains("/"))
                    {
                        String num_a12s = a12.substring(0, a12.indexOf("/"));
                        String den_a12s = a12.substring(a12.indexOf("/") + 1);

                        num_a12 = Long.parseLong(num_a12s);
                        den_a12 = Long.parseLong(den_a12s);
                    }
                    else if(a12.contains("."))
                    {
                        // A lone "." reaches this branch, and Float.parseFloat throws on it before
                        // denFr is touched, so denFr stays at 1.
                        float a12f = Float.parseFloat(a12);
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * a12f != Math.rint(denFr * a12f) && denFr + 1 != denFr);

                        num_a12 = Math.round((double) (a12f * denFr));
                        den_a12 = Math.round(denFr);
                        // Reset so the next decimal entry searches from 2 again.
                        denFr = 1f;
                    }
                    else
                    {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    // Same three-way parse for a21.
                    if(a21.contains("/"))
                    {
                        String num_a21s = a21.substring(0, a21.indexOf("/"));
                        String den_a21s = a21.substring(a21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(num_a21s);
                        den_a21 = Long.parseLong(den_a21s);
                    }
                    else if(a21.contains("."))
                    {
                        float a21f = Float.parseFloat(a21);
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * a21f != Math.rint(denFr * a21f) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (a21f * denFr));
                        den_a21 = Math.round(denFr);
                        // Reset of the shared search denominator, as in every decimal branch.
                        denFr = 1f;
                    }
                    else
                    {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    // Same three-way parse for a22.
                    if(a22.contains("/"))
                    {
                        String num_a22s = a22.substring(0, a22.indexOf("/"));
                        String den_a22s = a22.substring(a22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(num_a22s);
                        den_a22 = Long.parseLong(den_a22s);
                    }
                    else if(a22.contains("."))
                    {
                        float a22f = Float.parseFloat(a22);
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * a22f != Math.rint(denFr * a22f) && denFr + 1 != denFr);

                        num_a22 = Math.round((double) (a22f * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else
                    {
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }

                    // Parsing of B follows the same rules as A, into the num_b/den_b fields.
                    if(b11.contains("/"))
                    {
                        String num_b11s = b11.substring(0, b11.indexOf("/"));
                        String den_b11s = b11.substring(b11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(num_b11s);
                        den_b11 = Long.parseLong(den_b11s);
                    }
                    else if(b11.contains("."))
                    {
                        float b11f = Float.parseFloat(b11);
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * b11f != Math.rint(denFr * b11f) && denFr + 1 != denFr);

                        num_b11 = Math.round((double) (b11f * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else
                    {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    // Same three-way parse for b12.
                    if(b12.contains("/"))
                    {
                        String num_b12s = b12.substring(0, b12.indexOf("/"));
                        String den_b12s = b12.substring(b12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(num_b12s);
                        den_b12 = Long.parseLong(den_b12s);
                    }
                    else if(b12.contains("."))
                    {
                        float b12f = Float.parseFloat(b12);
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * b12f != Math.rint(denFr * b12f) && denFr + 1 != denFr);

                        num_b12 = Math.round((double) (b12f * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else
                    {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }

                    // Same three-way parse for b21.
                    if(b21.contains("/"))
                    {
                        String num_b21s = b21.substring(0, b21.indexOf("/"));
                        String den_b21s = b21.substring(b21.indexOf("/") + 1);

                        num_b21 = Long.parseLong(num_b21s);
                        den_b21 = Long.parseLong(den_b21s);
                    }
                    else if(b21.contains("."))
                    {
                        float b21f = Float.parseFloat(b21);
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * b21f != Math.rint(denFr * b21f) && denFr + 1 != denFr);

                        num_b21 = Math.round((double) (b21f * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else
                    {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    // Same three-way parse for b22, the last entry, after which all sixteen fields
                    // hold current values.
                    if(b22.contains("/"))
                    {
                        String num_b22s = b22.substring(0, b22.indexOf("/"));
                        String den_b22s = b22.substring(b22.indexOf("/") + 1);

                        num_b22 = Long.parseLong(num_b22s);
                        den_b22 = Long.parseLong(den_b22s);
                    }
                    else if(b22.contains("."))
                    {
                        float b22f = Float.parseFloat(b22);
                        do
                        {
                            denFr += 1f;
                        }
                        while(denFr * b22f != Math.rint(denFr * b22f) && denFr + 1 != denFr);

                        num_b22 = Math.round((double) (b22f * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else
                    {
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }

                    // Only the fraction branch can leave a zero denominator: the decimal branch
                    // gives at least 2 and the integer branch gives 1. This check runs only after
                    // every entry has parsed, so a parse error is reported first.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves the handler without navigating.
                        return;
                    }

                    // Element-wise sum A + B as fractions
                    long num_r11 = num_a11 * den_b11 + num_b11 * den_a11;
                    // a/b + c/d is formed as (a·d + c·b)/(b·d). For example 1/2 + 1/3 gives (3 +
                    // 2)/6 = 5/6. The result is not reduced yet: 1/2 + 1/2 gives 4/4.
                    long den_r11 = den_a11 * den_b11;

                    // Same cross-multiplied sum for entry (1,2).
                    long num_r12 = num_a12 * den_b12 + num_b12 * den_a12;
                    long den_r12 = den_a12 * den_b12;

                    // Same cross-multiplied sum for entry (2,1).
                    long num_r21 = num_a21 * den_b21 + num_b21 * den_a21;
                    long den_r21 = den_a21 * den_b21;

                    // Same cross-multiplied sum for entry (2,2).
                    long num_r22 = num_a22 * den_b22 + num_b22 * den_a22;
                    long den_r22 = den_a22 * den_b22;

                    // The double value is used only to decide whether the result is a whole number.
                    // The exact numerator and denominator are kept for the fraction output.
                    double r11f = (double) num_r11 / den_r11;
                    double r12f = (double) num_r12 / den_r12;
                    double r21f = (double) num_r21 / den_r21;
                    double r22f = (double) num_r22 / den_r22;

                    // Math.round returns a long that is compared back to the double, so the test
                    // holds only for whole values: 4/4 is 1.0 and prints "1", while 5/6 goes to
                    // reduction. A zero numerator counts as whole, so the reduction path always
                    // sees a nonzero numerator and denominator. That means exactly one of the four
                    // sign branches matches.
                    if (r11f == Math.round(r11f))
                    {
                        // Whole sums are written through the decimal format, not as a fraction.
                        bundle.putString("r11", df.format(r11f));
                    }
                    else
                    {
                        // Reduce the fraction by the greatest common divisor (Euclid), keeping the sign on the numerator
                        if(num_r11 > 0 && den_r11 > 0)
                        {
                            // Euclid works on absolute values: dividend is the larger and divisor
                            // the smaller, which is nonzero here. For 10/4 the loop sees 10 and 4,
                            // then 4 and 2, then 2 and 0, leaving gcd 2 and the result 5/2.
                            dividend = Math.max(num_r11, den_r11);
                            divisor = Math.min(num_r11, den_r11);

                            do
                            {
                                // gcd keeps the last nonzero remainder, which is the greatest
                                // common divisor when the remainder reaches 0.
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Both positive, so dividing by gcd gives the reduced fraction
                            // directly.
                            numR11 = String.valueOf(num_r11 / gcd);
                            denR11 = String.valueOf(den_r11 / gcd);
                        }
                        else if(num_r11 < 0 && den_r11 < 0)
                        {
                            // Both negative, so absolute values are used to find the gcd.
                            dividend = Math.max(Math.abs(num_r11), Math.abs(den_r11));
                            divisor = Math.min(Math.abs(num_r11), Math.abs(den_r11));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Dividing by -gcd flips both signs: -10/-4 becomes 5/2.
                            numR11 = String.valueOf(num_r11 / -gcd);
                            denR11 = String.valueOf(den_r11 / -gcd);
                        }
                        else if(num_r11 > 0 && den_r11 < 0)
                        {
                            // Positive numerator over negative denominator.
                            dividend = Math.max(num_r11, Math.abs(den_r11));
                            divisor = Math.min(num_r11, Math.abs(den_r11));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Dividing by -gcd moves the minus sign to the numerator: 10/-4
                            // becomes -5/2.
                            numR11 = String.valueOf(num_r11 / -gcd);
                            denR11 = String.valueOf(den_r11 / -gcd);
                        }
                        else if(num_r11 < 0 && den_r11 > 0)
                        {
                            // Negative numerator over positive denominator.
                            dividend = Math.max(Math.abs(num_r11), den_r11);
                            divisor = Math.min(Math.abs(num_r11), den_r11);

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Dividing by plain gcd keeps the sign where it is: -10/4 becomes
                            // -5/2.
                            numR11 = String.valueOf(num_r11 / gcd);
                            denR11 = String.valueOf(den_r11 / gcd);
                        }
                        // Whichever branch ran has set both strings, so the bundle gets
                        // "numerator/denominator", such as "5/6".
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Entry (1,2) follows the same whole-or-reduce steps as (1,1).
                    if (r12f == Math.round(r12f))
                    {
                        bundle.putString("r12", df.format(r12f));
                    }
                    else
                    {
                        // Four sign branches as for r11; each one leaves the denominator positive.
                        if(num_r12 > 0 && den_r12 > 0)
                        {
                            dividend = Math.max(num_r12, den_r12);
                            divisor = Math.min(num_r12, den_r12);

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            numR12 = String.valueOf(num_r12 / gcd);
                            denR12 = String.valueOf(den_r12 / gcd);
                        }
                        else if(num_r12 < 0 && den_r12 < 0)
                        {
                            dividend = Math.max(Math.abs(num_r12), Math.abs(den_r12));
                            divisor = Math.min(Math.abs(num_r12), Math.abs(den_r12));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Both negative: dividing by -gcd makes both positive.
                            numR12 = String.valueOf(num_r12 / -gcd);
                            denR12 = String.valueOf(den_r12 / -gcd);
                        }
                        else if(num_r12 > 0 && den_r12 < 0)
                        {
                            dividend = Math.max(num_r12, Math.abs(den_r12));
                            divisor = Math.min(num_r12, Math.abs(den_r12));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Positive over negative: dividing by -gcd moves the minus sign to the
                            // numerator.
                            numR12 = String.valueOf(num_r12 / -gcd);
                            denR12 = String.valueOf(den_r12 / -gcd);
                        }
                        else if(num_r12 < 0 && den_r12 > 0)
                        {
                            dividend = Math.max(Math.abs(num_r12), den_r12);
                            divisor = Math.min(Math.abs(num_r12), den_r12);

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            numR12 = String.valueOf(num_r12 / gcd);
                            denR12 = String.valueOf(den_r12 / gcd);
                        }
                        // Stored as a reduced "n/d" string under key r12.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Entry (2,1), same steps; dividend, divisor and gcd are reset by whichever
                    // branch runs.
                    if (r21f == Math.round(r21f))
                    {
                        bundle.putString("r21", df.format(r21f));
                    }
                    else
                    {
                        // Both positive: reduce by the gcd directly.
                        if(num_r21 > 0 && den_r21 > 0)
                        {
                            dividend = Math.max(num_r21, den_r21);
                            divisor = Math.min(num_r21, den_r21);

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            numR21 = String.valueOf(num_r21 / gcd);
                            denR21 = String.valueOf(den_r21 / gcd);
                        }
                        else if(num_r21 < 0 && den_r21 < 0)
                        {
                            dividend = Math.max(Math.abs(num_r21), Math.abs(den_r21));
                            divisor = Math.min(Math.abs(num_r21), Math.abs(den_r21));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Both negative: dividing by -gcd makes both positive.
                            numR21 = String.valueOf(num_r21 / -gcd);
                            denR21 = String.valueOf(den_r21 / -gcd);
                        }
                        else if(num_r21 > 0 && den_r21 < 0)
                        {
                            dividend = Math.max(num_r21, Math.abs(den_r21));
                            divisor = Math.min(num_r21, Math.abs(den_r21));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Positive over negative: dividing by -gcd moves the minus sign to the
                            // numerator.
                            numR21 = String.valueOf(num_r21 / -gcd);
                            denR21 = String.valueOf(den_r21 / -gcd);
                        }
                        else if(num_r21 < 0 && den_r21 > 0)
                        {
                            dividend = Math.max(Math.abs(num_r21), den_r21);
                            divisor = Math.min(Math.abs(num_r21), den_r21);

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            numR21 = String.valueOf(num_r21 / gcd);
                            denR21 = String.valueOf(den_r21 / gcd);
                        }
                        // Stored as a reduced "n/d" string under key r21.
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Entry (2,2), the last one, same steps.
                    if (r22f == Math.round(r22f))
                    {
                        bundle.putString("r22", df.format(r22f));
                    }
                    else
                    {
                        // Both positive: reduce by the gcd directly.
                        if(num_r22 > 0 && den_r22 > 0)
                        {
                            dividend = Math.max(num_r22, den_r22);
                            divisor = Math.min(num_r22, den_r22);

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            numR22 = String.valueOf(num_r22 / gcd);
                            denR22 = String.valueOf(den_r22 / gcd);
                        }
                        else if(num_r22 < 0 && den_r22 < 0)
                        {
                            dividend = Math.max(Math.abs(num_r22), Math.abs(den_r22));
                            divisor = Math.min(Math.abs(num_r22), Math.abs(den_r22));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Both negative: dividing by -gcd makes both positive.
                            numR22 = String.valueOf(num_r22 / -gcd);
                            denR22 = String.valueOf(den_r22 / -gcd);
                        }
                        else if(num_r22 > 0 && den_r22 < 0)
                        {
                            dividend = Math.max(num_r22, Math.abs(den_r22));
                            divisor = Math.min(num_r22, Math.abs(den_r22));

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            // Positive over negative: dividing by -gcd moves the minus sign to the
                            // numerator.
                            numR22 = String.valueOf(num_r22 / -gcd);
                            denR22 = String.valueOf(den_r22 / -gcd);
                        }
                        else if(num_r22 < 0 && den_r22 > 0)
                        {
                            dividend = Math.max(Math.abs(num_r22), den_r22);
                            divisor = Math.min(Math.abs(num_r22), den_r22);

                            do
                            {
                                gcd = divisor;
                                divisor = dividend % divisor;
                                dividend = gcd;
                            }
                            while(divisor != 0);

                            numR22 = String.valueOf(num_r22 / gcd);
                            denR22 = String.valueOf(den_r22 / gcd);
                        }
                        // Stored as a reduced "n/d" string under key r22.
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Reached only when all eight entries parsed and no denominator is zero, so
                    // all four keys are present in the bundle.
                    navController.navigate(R.id.flecha_2x2Aresultado, bundle);
                }
                catch(NumberFormatException e)
                {
                    // Catches every parse failure above: a blank field, a lone "." or "-", a slash
                    // with a missing side, or stray characters. Fields parsed before the failure
                    // keep their values, but the next click parses all of them again before use.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
