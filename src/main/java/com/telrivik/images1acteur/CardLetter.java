/*
 * Shows one letter as a styled card: a CardView holding a single auto-resizing text child that
 * every constructor creates through the three-argument chain. The char constructor styles that
 * text and records the letter. getLettre reads the displayed text rather than the stored char.
 */
package com.telrivik.images1acteur;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;

public class CardLetter extends CardView {

    private char Lettre;
    private AutoResizeTextView textView;

    public CardLetter(@NonNull Context context) {
        this(context, null);
    }

    public CardLetter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLetter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the text child exists before any setter below runs.
        textView = new AutoResizeTextView(context);
        addView(textView);
    }

    public CardLetter(@NonNull Context context, char let) {
        this(context);
        String text = "" + let;
        textView.setText(text.toUpperCase());
        // The size is in scaled pixels, the default unit of setTextSize.
        textView.setTextSize(28);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setTextColor(Color.WHITE);
        Lettre = let;
        setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    public void setLettre(char newL) {
        Lettre = newL;
        textView.setText("" + newL);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Returns the shown text trimmed, so a card built with 'a' returns "A".
     */
    public String getLettre() {
        return textView.getText().toString().trim();
    }

    /**
     * Rounds dp times screen density, e.g. 12 dp at density 1.5 gives 18 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


}
