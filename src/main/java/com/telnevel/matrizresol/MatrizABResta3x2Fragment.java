/*
 * Subtracts two 3x2 matrices whose entries the user types as integers, decimals or fractions, and
 * passes the element-wise result on to another screen. Each of the twelve entry fields has its
 * touch handling wired to a keyboard view inside the layout, and the system soft keyboard is kept
 * from showing. When the button is pressed, each entry becomes a numerator and denominator stored
 * in instance fields, and each difference A minus B is formed over a common denominator. A whole
 * result is printed as a number, and any other result is reduced with Euclid's algorithm into a
 * signed fraction string. The six strings go into a Bundle under keys r11 to r32 and travel
 * through a navigation action, while unparsable input or a zero denominator ends the press with a
 * toast instead.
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
 * Fragment whose work all happens in its lifecycle callbacks. The parsing and arithmetic state is
 * kept in package-private instance fields rather than locals, so values from one button press stay
 * in the object until a later press reassigns them.
 */
public class MatrizABResta3x2Fragment extends Fragment
{
    /**
     * Text of each reduced result's numerator and denominator. These are set only on the fraction
     * path for their cell and joined with a slash before going into the Bundle. Because they are
     * fields, they keep whatever an earlier press stored whenever a cell takes the whole-number
     * path instead.
     */
    String numR11, numR12, numR21, numR22, numR31, numR32, denR11, denR12, denR21, denR22, denR31, denR32;
    /**
     * Parsed entries of both matrices as numerator/denominator pairs (num_a11 with den_a11, and so
     * on), plus scratch values for the greatest-common-divisor loops. An integer entry is stored
     * over 1, a decimal over the denominator found by the search below, and a typed fraction
     * exactly as entered, including a zero or negative denominator. gcdLarger, gcdSmaller and res
     * are shared by all six reductions, and res ends each loop holding the divisor.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0, den_a11 = 0, den_a12 = 0,
            den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0, num_b11 = 0, num_b12 = 0, num_b21 = 0, num_b22 = 0,
            num_b31 = 0, num_b32 = 0, den_b11 = 0, den_b12 = 0, den_b21 = 0, den_b22 = 0, den_b31 = 0, den_b32 = 0,
            gcdLarger = 0, gcdSmaller = 0, res = 0;
    /**
     * Denominator candidate for the decimal search. It must equal 1 when a search starts, because
     * the loop increments before its first test and so tries 2, 3, 4 and upward. Each decimal
     * branch sets it back to 1 when done, because the single field is shared by all twelve
     * entries.
     */
    float denFr = 1;

    /**
     * Only inflates the layout. View lookups and listeners are set up in onViewCreated, which
     * receives the view returned here. attachToRoot is false because the fragment manager adds the
     * view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abresta3x2, container, false);
    }

    /**
     * Looks up the button, the twelve entry fields (a11 to a32 for the first matrix, b11 to b32
     * for the second) and the keyboard view. It then attaches a touch listener to each field and a
     * click listener to the button. The lint suppression covers touch listeners that never call
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Resolved once from the fragment's view and captured by the click listener, which
        // navigates with it after a successful calculation. findNavController throws if this view
        // does not sit under a navigation host.
        NavController navController = Navigation.findNavController(view);

        Button calcular;
        // Declared final so the anonymous listeners below can read them.
        final EditText et_a11, et_a12, et_a21, et_a22, et_a31, et_a32, et_b11, et_b12, et_b21, et_b22, et_b31, et_b32;
        final MyKeyboard keyboard;

        // Each lookup assumes the inflated layout contains the id. A missing id gives null, and
        // the first call on that view below would throw.
        calcular = view.findViewById(R.id.bt_calcular);
        et_a11 = view.findViewById(R.id.et_a11);
        et_a12 = view.findViewById(R.id.et_a12);
        et_a21 = view.findViewById(R.id.et_a21);
        et_a22 = view.findViewById(R.id.et_a22);
        et_a31 = view.findViewById(R.id.et_a31);
        et_a32 = view.findViewById(R.id.et_a32);
        et_b11 = view.findViewById(R.id.et_b11);
        et_b12 = view.findViewById(R.id.et_b12);
        et_b21 = view.findViewById(R.id.et_b21);
        et_b22 = view.findViewById(R.id.et_b22);
        et_b31 = view.findViewById(R.id.et_b31);
        et_b32 = view.findViewById(R.id.et_b32);
        // The keyboard is a view in the layout, not the system input method. The touch listeners
        // below hand it the connection of whichever field was touched.
        keyboard = view.findViewById(R.id.teclado);

        // setRawInputType sets the plain-text class without replacing the field's key listener or
        // transformation. setShowSoftInputOnFocus(false) stops the system soft keyboard from
        // appearing when the field takes focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // The listener runs for every touch event on the field, not only the first, so the
        // keyboard is given a connection again on each touch.
        et_a11.setOnTouchListener(new View.OnTouchListener()
        {
            // The suppression is repeated on the method itself because onTouch returns without
            // calling performClick.
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A new InputConnection is built from this field on every touch and passed to the
                // keyboard view, so the most recently touched field supplies the latest
                // connection. The EditorInfo is a blank one that the call fills in.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the field still handles the
                // touch itself, for example focus and cursor placement.
                return false;
            }
        });
        // Same three steps as for a11. Each listener refers to its own final field rather than the
        // View argument v, so every field needs its own anonymous listener.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Here v and et_a12 are the same view, since this listener is attached only to
                // et_a12.
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // The second-row entries of the first matrix follow the same pattern. A field added to the
        // layout needs an equivalent block, or touching it would pass no connection to the
        // keyboard.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // The keyboard gets et_a22's connection only through this listener, and not through any
        // focus change.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Third row of the first matrix, wired the same way.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Last entry of the first matrix, the minuend.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // The second matrix's fields, b11 to b32, are wired in the same way. In the click handler
        // B is the matrix subtracted from A.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Same wiring for b12. A field that skips setShowSoftInputOnFocus(false) would let the
        // system keyboard appear alongside the in-layout one.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Second row of the second matrix.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Same wiring for b22. Only touch events, not focus changes, pass its connection to the
        // keyboard.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Third row of the second matrix.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Last field to be wired. After this, only the button's click listener remains.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Every press reparses all twelve fields from their current text, so a result never
        // depends on the order in which the fields were filled.
        calcular.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only NumberFormatException is caught. parseLong and parseFloat throw it for an
                // empty field, a lone sign, a slash with nothing after it, or any other text that
                // is not a number, and the handler then shows a toast without navigating.
                try
                {
                    // Collects the six result strings. It is passed on only if every entry parses
                    // and no denominator is zero.
                    Bundle mat_res = new Bundle();
                    // The pattern "#.#" prints a whole value with no decimal part, for example 3.0
                    // as "3" and -4.0 as "-4". It is applied only to results that already equal
                    // their rounded value.
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Floating-point copies of each difference, assigned once all denominators are
                    // known to be nonzero.
                    double r11, r12, r21, r22, r31, r32;

                    // The text of each field is read once into a string, and all parsing below
                    // works on these copies rather than on the live fields.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();
                    String b31 = et_b31.getText().toString();
                    String b32 = et_b32.getText().toString();

                    // A11
                    if (a11.contains("/"))
                    {
                        // Fraction entry. The text before the first slash is the numerator and
                        // everything after it is the denominator, so "3/4" gives 3 and 4, while
                        // "1/2/3" leaves "2/3" as the denominator and parseLong throws.
                        String num, den;
                        // indexOf returns the first slash. Because contains has already found one,
                        // ind is never -1 here.
                        int ind = a11.indexOf("/");
                        num = a11.substring(0, ind);
                        den = a11.substring(ind + 1);
                        // Both parts must be plain integers, so "1.5/2" fails here because the
                        // slash test comes before the decimal test. A denominator of "0" parses
                        // without error and is caught by the zero check after all twelve entries
                        // are read.
                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(den);
                    }
                    else if (a11.contains("."))
                    {
                        // Decimal entry. The value is expressed as an integer over the smallest
                        // denominator, counting up from 2, for which the denominator times the
                        // value is a whole float.
                        float numfr;
                        numfr = Float.parseFloat(a11);
                        // Example for "0.25": denFr becomes 2 (product 0.5), then 3 (0.75), then 4
                        // (1.0, equal to its rint). The loop stops there, giving numerator 1 over
                        // denominator 4. For "-0.5" it stops at 2 with numerator -1.
                        do
                        {
                            // The second loop condition ends the search once adding 1 no longer
                            // changes the float, which happens at 16777216. This bounds the loop
                            // for a value whose product never comes out whole.
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        // Both values are rounded to longs after the loop has found a product
                        // equal to its rounded value (or denFr stopped growing), so the stored
                        // numerator is exact for that denominator.
                        num_a11 = Math.round((double) (numfr * denFr));
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal entry's search starts again from 2. Without
                        // it, a later entry would begin where this one stopped and would not get
                        // its smallest denominator.
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Text with neither '/' nor '.' must parse as a long. The denominator of 1
                        // keeps the entry in the same numerator/denominator form as the other two
                        // cases.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // A12
                    if (a12.contains("/"))
                    {
                        // Same three-way parse as for A11 and in the same order: '/' is tested
                        // before '.', and anything else is read as an integer.
                        String num, den;
                        int ind = a12.indexOf("/");
                        num = a12.substring(0, ind);
                        den = a12.substring(ind + 1);
                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);
                    }
                    else if (a12.contains("."))
                    {
                        // numfr*denFr is a float product, and Math.rint of it is a double. The
                        // comparison is exact, so any rounding noise in the product keeps the
                        // search going.
                        float numfr;
                        numfr = Float.parseFloat(a12);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        // Math.round on the double gives a long numerator. For "1.5" the loop
                        // stops at 2 with product 3.0, so num_a12 = 3 and den_a12 = 2.
                        num_a12 = Math.round((double) (numfr * denFr));
                        den_a12 = Math.round(denFr);
                        // Same reset as for A11. Every decimal branch needs it because denFr is
                        // one field shared by all entries.
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // parseLong accepts a leading '+' or '-', so "-7" becomes -7 over 1.
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }
                    // A21
                    if (a21.contains("/"))
                    {
                        // Negative parts are allowed on either side of the slash. "3/-4" stores
                        // den_a21 = -4, which is why the sign cases further down handle a negative
                        // denominator.
                        String num, den;
                        int ind = a21.indexOf("/");
                        num = a21.substring(0, ind);
                        den = a21.substring(ind + 1);
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    }
                    else if (a21.contains("."))
                    {
                        // Float.parseFloat accepts forms such as ".5" and "5.", while a lone "."
                        // throws NumberFormatException and ends the press in the catch block.
                        float numfr;
                        numfr = Float.parseFloat(a21);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        // numfr keeps its sign through the product, so a negative decimal gives a
                        // negative numerator over a positive denominator.
                        num_a21 = Math.round((double) (numfr * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // An empty field lands in this branch because it contains neither
                        // character. parseLong("") throws, which is how a blank entry reaches the
                        // catch block.
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }
                    // A22
                    if (a22.contains("/"))
                    {
                        // The slash parse takes the numerator text from position 0, so a leading
                        // sign such as "-1/3" stays with the numerator.
                        String num, den;
                        int ind = a22.indexOf("/");
                        num = a22.substring(0, ind);
                        den = a22.substring(ind + 1);
                        num_a22 = Long.parseLong(num);
                        den_a22 = Long.parseLong(den);
                    }
                    else if (a22.contains("."))
                    {
                        // Any text containing '.' takes this branch. "2.0" therefore gives
                        // numerator 4 over denominator 2, because the search starts at 2, rather
                        // than 2 over 1. The difference can still come out whole and be printed as
                        // a plain number.
                        float numfr;
                        numfr = Float.parseFloat(a22);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        // den_a22 is the float candidate rounded to a long. Below 16777216 the
                        // float holds the whole number exactly.
                        num_a22 = Math.round((double) (numfr * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for A22. The denominator of 1 means this entry does not
                        // change the common denominator formed below.
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }
                    // A31
                    if (a31.contains("/"))
                    {
                        // Each successful parse reassigns this entry's pair of fields, so values
                        // from a previous press are replaced here.
                        String num, den;
                        int ind = a31.indexOf("/");
                        num = a31.substring(0, ind);
                        den = a31.substring(ind + 1);
                        num_a31 = Long.parseLong(num);
                        den_a31 = Long.parseLong(den);
                    }
                    else if (a31.contains("."))
                    {
                        // Parsing happens before denFr is touched. If parseFloat throws, denFr
                        // keeps its value of 1 for the next press.
                        float numfr;
                        numfr = Float.parseFloat(a31);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (numfr * denFr));
                        den_a31 = Math.round(denFr);
                        // Reset after A31's search, before the next entry is read.
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for A31.
                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;
                    }
                    // A32
                    if (a32.contains("/"))
                    {
                        // Fraction path for A32, the last entry of the first matrix.
                        String num, den;
                        int ind = a32.indexOf("/");
                        num = a32.substring(0, ind);
                        den = a32.substring(ind + 1);
                        num_a32 = Long.parseLong(num);
                        den_a32 = Long.parseLong(den);
                    }
                    else if (a32.contains("."))
                    {
                        // Decimal search for A32.
                        float numfr;
                        numfr = Float.parseFloat(a32);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (numfr * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for A32. This completes the parse of the first matrix.
                        num_a32 = Long.parseLong(a32);
                        den_a32 = 1;
                    }
                    // B11
                    if (b11.contains("/"))
                    {
                        // The entries of B are parsed exactly like those of A. Each B numerator is
                        // the term that is subtracted in the differences below.
                        String num, den;
                        int ind = b11.indexOf("/");
                        num = b11.substring(0, ind);
                        den = b11.substring(ind + 1);
                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    }
                    else if (b11.contains("."))
                    {
                        // Decimal path for B11. After this branch finishes, denFr is back at 1
                        // like every other decimal branch leaves it.
                        float numfr;
                        numfr = Float.parseFloat(b11);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        // Example: "0.75" stops at denFr = 4 with product 3.0, so num_b11 = 3 and
                        // den_b11 = 4.
                        num_b11 = Math.round((double) (numfr * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for B11.
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }
                    // B12
                    if (b12.contains("/"))
                    {
                        // Fraction path for B12. A zero denominator is stored here and rejected
                        // only after all entries are parsed.
                        String num, den;
                        int ind = b12.indexOf("/");
                        num = b12.substring(0, ind);
                        den = b12.substring(ind + 1);
                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(den);
                    }
                    else if (b12.contains("."))
                    {
                        // Decimal search for B12.
                        float numfr;
                        numfr = Float.parseFloat(b12);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (numfr * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for B12.
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }
                    // B21
                    if (b21.contains("/"))
                    {
                        // Fraction path for B21. A typed negative denominator is kept as entered
                        // and not normalised here.
                        String num, den;
                        int ind = b21.indexOf("/");
                        num = b21.substring(0, ind);
                        den = b21.substring(ind + 1);
                        num_b21 = Long.parseLong(num);
                        den_b21 = Long.parseLong(den);
                    }
                    else if (b21.contains("."))
                    {
                        // Decimal search for B21.
                        float numfr;
                        numfr = Float.parseFloat(b21);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (numfr * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for B21.
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }
                    // B22
                    if (b22.contains("/"))
                    {
                        // Fraction path for B22.
                        String num, den;
                        int ind = b22.indexOf("/");
                        num = b22.substring(0, ind);
                        den = b22.substring(ind + 1);
                        num_b22 = Long.parseLong(num);
                        den_b22 = Long.parseLong(den);
                    }
                    else if (b22.contains("."))
                    {
                        // Decimal search for B22.
                        float numfr;
                        numfr = Float.parseFloat(b22);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (numfr * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for B22.
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }
                    // B31
                    if (b31.contains("/"))
                    {
                        // Fraction path for B31.
                        String num, den;
                        int ind = b31.indexOf("/");
                        num = b31.substring(0, ind);
                        den = b31.substring(ind + 1);
                        num_b31 = Long.parseLong(num);
                        den_b31 = Long.parseLong(den);
                    }
                    else if (b31.contains("."))
                    {
                        // Decimal search for B31.
                        float numfr;
                        numfr = Float.parseFloat(b31);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (numfr * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for B31.
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }
                    // B32
                    if (b32.contains("/"))
                    {
                        // Fraction path for B32, the last entry of the second matrix.
                        String num, den;
                        int ind = b32.indexOf("/");
                        num = b32.substring(0, ind);
                        den = b32.substring(ind + 1);
                        num_b32 = Long.parseLong(num);
                        den_b32 = Long.parseLong(den);
                    }
                    else if (b32.contains("."))
                    {
                        // Decimal search for B32. It is the last use of denFr on this press and
                        // resets it like the others.
                        float numfr;
                        numfr = Float.parseFloat(b32);
                        do
                        {
                            denFr++;
                        } while (denFr * numfr != Math.rint(denFr * numfr) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (numfr * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    }
                    // Si es un entero
                    else
                    {
                        // Integer path for B32. When this is reached, all twelve pairs hold this
                        // press's values.
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }

                    // This runs only after all twelve entries have parsed, so a non-numeric entry
                    // anywhere shows the missing-value toast even when some denominator is also 0.
                    // A zero denominator stops the press here, before the double divisions below
                    // could yield an infinite or NaN quotient.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b31 == 0 || den_b32 == 0) {
                        // getActivity supplies the context for the toast.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the screen unchanged. The Bundle is dropped and no
                        // navigation happens.
                        return;
                    }

                    // a/b - c/d is computed as (a*d - c*b) / (b*d) with no reduction first.
                    // Example: A11 = 1/2 and B11 = 1/3 give num = 1*3 - 1*2 = 1 and den = 2*3 = 6,
                    // so r11 is about 0.167.
                    long num, den;
                    num = num_a11 * den_b11 - num_b11 * den_a11;
                    // den is negative exactly when one of the two entries' denominators is
                    // negative, as with a typed "3/-4".
                    den = den_a11 * den_b11;
                    // The double quotient is used only to decide between whole-number output and
                    // fraction output. The exact num/den pair is what gets reduced and displayed.
                    r11 = (double) num / den;

                    // Same formula for cell (1,2). Each cell keeps its own num/den locals because
                    // its fraction branch later overwrites them.
                    long num12, den12;
                    num12 = num_a12 * den_b12 - num_b12 * den_a12;
                    den12 = den_a12 * den_b12;
                    r12 = (double) num12 / den12;

                    // Cell (2,1). Example: A21 = 1/2 and B21 = 5/4 give num21 = 1*4 - 5*2 = -6 and
                    // den21 = 8.
                    long num21, den21;
                    num21 = num_a21 * den_b21 - num_b21 * den_a21;
                    den21 = den_a21 * den_b21;
                    r21 = (double) num21 / den21;

                    // Cell (2,2). Equal entries in A and B give a numerator of 0 and a result of
                    // 0.0.
                    long num22, den22;
                    num22 = num_a22 * den_b22 - num_b22 * den_a22;
                    den22 = den_a22 * den_b22;
                    r22 = (double) num22 / den22;

                    // Cell (3,1), computed in the same way.
                    long num31, den31;
                    num31 = num_a31 * den_b31 - num_b31 * den_a31;
                    den31 = den_a31 * den_b31;
                    r31 = (double) num31 / den31;

                    // Cell (3,2), the last difference.
                    long num32, den32;
                    num32 = num_a32 * den_b32 - num_b32 * den_a32;
                    den32 = den_a32 * den_b32;
                    // All six quotients are ready before any formatting, so the six blocks below
                    // only read them.
                    r32 = (double) num32 / den32;

                    // A difference is whole when the double equals its rounded value: 6/3 gives
                    // 2.0 and takes this branch, while 1/6 does not. A zero numerator is also
                    // whole, so the fraction branches only ever see a nonzero numerator.
                    if (r11 == Math.round(r11))
                    {
                        // For r11 = -2.0 this stores "-2".
                        mat_res.putString("r11", df.format(r11));
                    }
                    else
                    {
                        // The four cases cover a nonzero numerator combined with a nonzero
                        // denominator. Each takes absolute values, finds their greatest common
                        // divisor, then rebuilds the signed num and den and divides both by plus
                        // or minus that divisor so the denominator ends up positive.
                        if (num < 0 && den < 0)
                        {
                            // Both negative, for example when A11 = -1/-2 and B11 = 0 give num =
                            // -1 and den = -2. The absolute values 1 and 2 go into the loop.
                            num = Math.abs(num);
                            den = Math.abs(den);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num, den);
                            // Euclid's loop works with either order. If the smaller value came
                            // first, the first step would simply swap the two.
                            gcdSmaller = Math.min(num, den);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                // Each pass replaces (larger, smaller) with (smaller, larger %
                                // smaller) and saves the old smaller value in res. When the
                                // remainder reaches 0, res holds the divisor. For 8 and 6: (8,6) →
                                // (6,2) → (2,0), so res = 2. gcdSmaller is nonzero on entry
                                // because both values are nonzero.
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // num and den were overwritten with absolute values above, so they are
                            // rebuilt from the parsed fields to restore their signs before
                            // dividing.
                            num = num_a11 * den_b11 - num_b11 * den_a11;
                            den = den_a11 * den_b11;
                            // Finalmente
                            numR11 = String.valueOf(num / -res);
                            // Dividing both by -res turns -1/-2 into 1/2. The integer division is
                            // exact because res divides both values.
                            denR11 = String.valueOf(den / -res);
                        }

                        else if (num > 0 && den < 0)
                        {
                            // Positive numerator over a negative denominator, for example 3/-6.
                            // den becomes 6, the loop gives res = 3, and dividing the signed 3 and
                            // -6 by -3 yields -1/2.
                            den = Math.abs(den);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num, den);
                            gcdSmaller = Math.min(num, den);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                // Same Euclid steps as in the first case, run on 3 and 6: (6,3) →
                                // (3,0), so res = 3.
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // The rebuild restores the negative denominator so that dividing by
                            // -res moves the sign onto the numerator.
                            num = num_a11 * den_b11 - num_b11 * den_a11;
                            den = den_a11 * den_b11;
                            /* Finalmente */
                            // Para asegurarnos que sea con signo negativo siempre
                            numR11 = String.valueOf(num / -res);
                            denR11 = String.valueOf(den / -res);
                        }

                        else if (num < 0 && den > 0)
                        {
                            // Negative numerator over a positive denominator, the usual case when
                            // B's entry is larger than A's. With A11 = 1/2 and B11 = 5/4, num = -6
                            // and den = 8 become 6 and 8, and the loop gives res = 2.
                            num = Math.abs(num);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num, den);
                            gcdSmaller = Math.min(num, den);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                // For 8 and 6 the passes are (8,6) → (6,2) → (2,0), leaving res =
                                // 2.
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // The rebuild brings back num = -6, which is divided below by the
                            // positive res.
                            num = num_a11 * den_b11 - num_b11 * den_a11;
                            den = den_a11 * den_b11;
                            /* Finalmente */
                            numR11 = String.valueOf(num / res);
                            // res is positive here, so the minus sign stays on the numerator: -6/8
                            // becomes -3/4.
                            denR11 = String.valueOf(den / res);
                        }

                        else if (num > 0 && den > 0)
                        {
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num, den);
                            // Both positive, for example A11 = 1/2 and B11 = 1/3 from above.
                            // gcd(1, 6) is 1, so the result stays 1/6.
                            gcdSmaller = Math.min(num, den);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                // For 1 and 6 a single pass runs: (6,1) → (1,0), so res = 1.
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Nothing was negated in this branch, so the rebuild gives back the
                            // values num and den already had.
                            num = num_a11 * den_b11 - num_b11 * den_a11;
                            den = den_a11 * den_b11;
                            // Finalmente
                            numR11 = String.valueOf(num / res);
                            // Both quotients are positive, and the reduced pair is in lowest terms
                            // because res is their greatest common divisor.
                            denR11 = String.valueOf(den / res);
                        }

                        // The Bundle value is numerator, slash, denominator, such as "-3/4". It is
                        // built from numR11 and denR11 as set by whichever sign case ran.
                        mat_res.putString("r11", numR11 + "/" + denR11);
                    }
                    // Cell (1,2) repeats the r11 logic with num12, den12 and key r12. Each of the
                    // six cells has its own inline copy, so a change to the reduction has to be
                    // made in all six.
                    if (r12 == Math.round(r12))
                    {
                        // Whole-number output for r12, formatted by the same df as r11.
                        mat_res.putString("r12", df.format(r12));
                    }
                    else
                    {
                        // Both negative: after reduction, dividing by -res makes the numerator and
                        // the denominator positive.
                        if (num12 < 0 && den12 < 0)
                        {
                            // Absolute values are needed because Java's % keeps the sign of the
                            // dividend, and the loop tests only for a zero remainder.
                            num12 = Math.abs(num12);
                            den12 = Math.abs(den12);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num12, den12);
                            gcdSmaller = Math.min(num12, den12);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // The signs are restored from the parsed fields before the final
                            // division.
                            num12 = num_a12 * den_b12 - num_b12 * den_a12;
                            den12 = den_a12 * den_b12;
                            numR12 = String.valueOf(num12 / -res);
                            denR12 = String.valueOf(den12 / -res);
                        }

                        else if (num12 > 0 && den12 < 0)
                        {
                            // Positive numerator over a negative denominator. Only den12 needs its
                            // absolute value, because num12 is already positive.
                            den12 = Math.abs(den12);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num12, den12);
                            gcdSmaller = Math.min(num12, den12);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Rebuilt so den12 is negative again. Dividing by -res below makes it
                            // positive and the numerator negative.
                            num12 = num_a12 * den_b12 - num_b12 * den_a12;

                            den12 = den_a12 * den_b12;
                            // Finalmente
                            numR12 = String.valueOf(num12 / -res);
                            denR12 = String.valueOf(den12 / -res);
                        }

                        else if (num12 < 0 && den12 > 0)
                        {
                            // Negative numerator over a positive denominator. Only num12 needs its
                            // absolute value.
                            num12 = Math.abs(num12);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num12, den12);
                            gcdSmaller = Math.min(num12, den12);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Signed values restored. res is positive, so the numerator keeps its
                            // minus sign.
                            num12 = num_a12 * den_b12 - num_b12 * den_a12;
                            den12 = den_a12 * den_b12;
                            /* Finalmente */
                            numR12 = String.valueOf(num12 / res);
                            denR12 = String.valueOf(den12 / res);
                        }

                        else if (num12 > 0 && den12 > 0)
                        {
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num12, den12);
                            // Both positive. Max and min are taken directly, with no absolute
                            // values.
                            gcdSmaller = Math.min(num12, den12);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Unchanged by the rebuild, since nothing was negated in this branch.
                            num12 = num_a12 * den_b12 - num_b12 * den_a12;
                            den12 = den_a12 * den_b12;
                            // Finalmente
                            numR12 = String.valueOf(num12 / res);
                            denR12 = String.valueOf(den12 / res);
                        }

                        // Stored as numR12 + "/" + denR12 under key r12.
                        mat_res.putString("r12", numR12 + "/" + denR12);
                    }
                    // Cell (2,1). With A21 = 1/2 and B21 = 5/4 the quotient is -0.75, so it takes
                    // the fraction path below.
                    if (r21 == Math.round(r21))
                    {
                        mat_res.putString("r21", df.format(r21));
                    }
                    else
                    {
                        // Both negative, handled as in r11: the result has a positive numerator
                        // and denominator.
                        if (num21 < 0 && den21 < 0)
                        {
                            num21 = Math.abs(num21);
                            den21 = Math.abs(den21);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num21, den21);
                            gcdSmaller = Math.min(num21, den21);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Rebuilt from the parsed A21 and B21 pairs.
                            num21 = num_a21 * den_b21 - num_b21 * den_a21;
                            den21 = den_a21 * den_b21;
                            // Finalmente
                            numR21 = String.valueOf(num21 / -res);
                            denR21 = String.valueOf(den21 / -res);
                        }

                        else if (num21 > 0 && den21 < 0)
                        {
                            // Positive over negative. The sign moves to the numerator when both
                            // are divided by -res.
                            den21 = Math.abs(den21);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num21, den21);
                            gcdSmaller = Math.min(num21, den21);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Restores the negative den21 that was replaced by its absolute value
                            // above.
                            num21 = num_a21 * den_b21 - num_b21 * den_a21;
                            den21 = den_a21 * den_b21;
                            /* Finalmente */
                            // Para asegurarnos que sea con signo negativo siempre
                            numR21 = String.valueOf(num21 / -res);
                            denR21 = String.valueOf(den21 / -res);
                        }

                        else if (num21 < 0 && den21 > 0)
                        {
                            // Negative over positive, the case reached by the -6/8 example. It
                            // yields -3/4.
                            num21 = Math.abs(num21);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num21, den21);
                            gcdSmaller = Math.min(num21, den21);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                // For 6 and 8 the loop ends with res = 2.
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num21 = num_a21 * den_b21 - num_b21 * den_a21;
                            den21 = den_a21 * den_b21;
                            /* Finalmente */
                            numR21 = String.valueOf(num21 / res);
                            // Dividing the signed -6 and 8 by 2 gives "-3" and "4".
                            denR21 = String.valueOf(den21 / res);
                        }

                        else if (num21 > 0 && den21 > 0)
                        {
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num21, den21);
                            // Both positive. Here the divisor is taken from the values as they
                            // are.
                            gcdSmaller = Math.min(num21, den21);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num21 = num_a21 * den_b21 - num_b21 * den_a21;
                            den21 = den_a21 * den_b21;
                            // Finalmente
                            numR21 = String.valueOf(num21 / res);
                            denR21 = String.valueOf(den21 / res);
                        }

                        // Key r21 receives, for the example above, the string "-3/4".
                        mat_res.putString("r21", numR21 + "/" + denR21);
                    }
                    // Cell (2,2). Equal entries land in the whole branch and produce "0".
                    if (r22 == Math.round(r22))
                    {
                        mat_res.putString("r22", df.format(r22));
                    }
                    else
                    {
                        // Both negative. Dividing by -res gives a positive numerator and
                        // denominator.
                        if (num22 < 0 && den22 < 0)
                        {
                            num22 = Math.abs(num22);
                            den22 = Math.abs(den22);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num22, den22);
                            gcdSmaller = Math.min(num22, den22);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Signed values rebuilt from the A22 and B22 pairs.
                            num22 = num_a22 * den_b22 - num_b22 * den_a22;
                            den22 = den_a22 * den_b22;
                            numR22 = String.valueOf(num22 / -res);
                            denR22 = String.valueOf(den22 / -res);
                        }

                        else if (num22 > 0 && den22 < 0)
                        {
                            // Positive over negative. Only the denominator needs its absolute
                            // value.
                            den22 = Math.abs(den22);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num22, den22);
                            gcdSmaller = Math.min(num22, den22);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Restores the negative den22 so that dividing by -res moves the sign
                            // onto the numerator.
                            num22 = num_a22 * den_b22 - num_b22 * den_a22;
                            den22 = den_a22 * den_b22;
                            // Finalmente
                            numR22 = String.valueOf(num22 / -res);
                            denR22 = String.valueOf(den22 / -res);
                        }

                        else if (num22 < 0 && den22 > 0)
                        {
                            // Negative over positive. The sign stays on the numerator because res
                            // is positive.
                            num22 = Math.abs(num22);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num22, den22);
                            gcdSmaller = Math.min(num22, den22);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num22 = num_a22 * den_b22 - num_b22 * den_a22;
                            den22 = den_a22 * den_b22;
                            // Finalmente
                            numR22 = String.valueOf(num22 / res);
                            denR22 = String.valueOf(den22 / res);
                        }

                        else if (num22 > 0 && den22 > 0)
                        {
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num22, den22);
                            // Both positive. The loop runs on the raw values.
                            gcdSmaller = Math.min(num22, den22);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num22 = num_a22 * den_b22 - num_b22 * den_a22;
                            den22 = den_a22 * den_b22;
                            // Finalmente
                            numR22 = String.valueOf(num22 / res);
                            denR22 = String.valueOf(den22 / res);
                        }

                        // Stored under key r22.
                        mat_res.putString("r22", numR22 + "/" + denR22);
                    }
                    // Cell (3,1), handled exactly like the cells above.
                    if (r31 == Math.round(r31))
                    {
                        mat_res.putString("r31", df.format(r31));
                    }
                    else
                    {
                        // Both negative, normalised to a positive fraction.
                        if (num31 < 0 && den31 < 0)
                        {
                            num31 = Math.abs(num31);
                            den31 = Math.abs(den31);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num31, den31);
                            gcdSmaller = Math.min(num31, den31);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Signs restored before the final division by -res.
                            num31 = num_a31 * den_b31 - num_b31 * den_a31;
                            den31 = den_a31 * den_b31;
                            numR31 = String.valueOf(num31 / -res);
                            denR31 = String.valueOf(den31 / -res);
                        }

                        else if (num31 > 0 && den31 < 0)
                        {
                            // Positive over negative. The final division by -res flips both signs.
                            den31 = Math.abs(den31);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num31, den31);
                            gcdSmaller = Math.min(num31, den31);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Rebuild for the positive-over-negative case.
                            num31 = num_a31 * den_b31 - num_b31 * den_a31;
                            den31 = den_a31 * den_b31;
                            // Finalmente
                            numR31 = String.valueOf(num31 / -res);
                            denR31 = String.valueOf(den31 / -res);
                        }

                        else if (num31 < 0 && den31 > 0)
                        {
                            // Negative over positive. res stays positive in the division.
                            num31 = Math.abs(num31);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num31, den31);
                            gcdSmaller = Math.min(num31, den31);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num31 = num_a31 * den_b31 - num_b31 * den_a31;
                            den31 = den_a31 * den_b31;
                            // Finalmente
                            numR31 = String.valueOf(num31 / res);
                            denR31 = String.valueOf(den31 / res);
                        }

                        else if (num31 > 0 && den31 > 0)
                        {
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num31, den31);
                            // Both positive. The divisor comes from the raw values.
                            gcdSmaller = Math.min(num31, den31);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num31 = num_a31 * den_b31 - num_b31 * den_a31;
                            den31 = den_a31 * den_b31;
                            // Finalmente
                            numR31 = String.valueOf(num31 / res);
                            denR31 = String.valueOf(den31 /res);
                        }

                        // Stored under key r31.
                        mat_res.putString("r31", numR31 + "/" + denR31);
                    }
                    // Cell (3,2), the last of the six.
                    if (r32 == Math.round(r32))
                    {
                        mat_res.putString("r32", df.format(r32));
                    }
                    else
                    {
                        // Both negative. Dividing by -res yields a positive fraction.
                        if (num32 < 0 && den32 < 0)
                        {
                            num32 = Math.abs(num32);
                            den32 = Math.abs(den32);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num32, den32);
                            gcdSmaller = Math.min(num32, den32);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            // Signs restored from the parsed A32 and B32 pairs.
                            num32 = num_a32 * den_b32 - num_b32 * den_a32;
                            den32 = den_a32 * den_b32;
                            numR32 = String.valueOf(num32 / -res);
                            denR32 = String.valueOf(den32 / -res);
                        }

                        else if (num32 > 0 && den32 < 0)
                        {
                            // Positive over negative. The sign ends up on the numerator.
                            den32 = Math.abs(den32);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num32, den32);
                            gcdSmaller = Math.min(num32, den32);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num32 = num_a32 * den_b32 - num_b32 * den_a32;
                            den32 = den_a32 * den_b32;
                            // Finalmente
                            numR32 = String.valueOf(num32 / -res);
                            denR32 = String.valueOf(den32 / -res);
                        }

                        else if (num32 < 0 && den32 > 0)
                        {
                            // Negative over positive. Dividing by the positive res keeps the
                            // numerator negative.
                            num32 = Math.abs(num32);
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num32, den32);
                            gcdSmaller = Math.min(num32, den32);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num32 = num_a32 * den_b32 - num_b32 * den_a32;
                            den32 = den_a32 * den_b32;
                            // Finalmente
                            numR32 = String.valueOf(num32 / res);
                            denR32 = String.valueOf(den32 / res);
                        }

                        else if (num32 > 0 && den32 > 0)
                        {
                            // Trabajamos con el mayor y el menor
                            gcdLarger = Math.max(num32, den32);
                            // Both positive. The loop runs on the raw values.
                            gcdSmaller = Math.min(num32, den32);
                            // Algoritmo de Euclides para obtener el MCD
                            do
                            {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            num32 = num_a32 * den_b32 - num_b32 * den_a32;
                            den32 = den_a32 * den_b32;
                            // Finalmente
                            numR32 = String.valueOf(num32 / res);
                            denR32 = String.valueOf(den32 / res);
                        }
                        // Stored under key r32, the last of the six keys.
                        mat_res.putString("r32", numR32 + "/" + denR32);
                    }
                    // Reached only after all six keys, r11 to r32, have been put into the Bundle
                    // that is passed with this navigation action.
                    navController.navigate(R.id.flecha_3x2Aresultado, mat_res);
                }
                catch (NumberFormatException e)
                {
                    // Shown for any parse failure, whether a field is blank or holds text that is
                    // not a number. No result is passed on.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
