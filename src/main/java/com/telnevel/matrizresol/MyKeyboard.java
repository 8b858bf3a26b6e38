package com.telnevel.matrizresol;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

/**
 * In-app keyboard of the entry screens: digits, '.', '/', '-' and a delete key. Each key's tag
 * is the text it types; the keys write into the input connection of the field touched last.
 */
public class MyKeyboard extends LinearLayout implements View.OnClickListener {

    /** Tag of the key that deletes instead of typing. */
    public static final String DELETE = "DEL";

    /**
     * Stays null until setInputConnection is called. Until then, every key press is dropped by
     * onClick.
     */
    private InputConnection inputConnection;

    public MyKeyboard(Context context) {
        this(context, null);
    }

    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the keys in the keyboard layout become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.keyboard, this, true);
        // Walks nested rows recursively. Only views with a tag get the listener, so onClick can
        // call getTag().toString() without a null check.
        listenToKeys(this);
    }

    private void listenToKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                listenToKeys((ViewGroup) child);
            } else if (child.getTag() != null) {
                child.setOnClickListener(this);
            }
        }
    }

    /** Points the keys at the field that was touched last. */
    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    @Override
    public void onClick(View key) {
        if (inputConnection == null) {
            return;
        }
        String text = key.getTag().toString();
        if (DELETE.equals(text)) {
            // With a selection, committing "" replaces it. Without one, a single character before
            // the cursor is removed, and nothing happens at the start of the field.
            CharSequence selected = inputConnection.getSelectedText(0);
            if (TextUtils.isEmpty(selected)) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
        } else {
            // newCursorPosition 1 leaves the cursor just after the typed text.
            inputConnection.commitText(text, 1);
        }
    }
}
