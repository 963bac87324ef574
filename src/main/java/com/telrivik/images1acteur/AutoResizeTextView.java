/*
 * Shrinks the font after each layout until the whole text fits on one line inside the view's
 * padded box. It measures the inner width and height, then lowers the pixel size one step at a
 * time.
 */
package com.telrivik.images1acteur;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView qui réduit la taille de son texte jusqu'à ce qu'il tienne dans la vue.
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int largeur = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int hauteur = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // A view that is not sized yet, or whose padding takes all its space, keeps its size.
        // Without this return, the loop would push the size down to 1 px.
        if (largeur <= 0 || hauteur <= 0) {
            return;
        }
        TextPaint paint = getPaint();
        String texte = getText().toString();
        // Each pass removes 1 px and rechecks both the width of the whole string and the line
        // height. For example, starting at 28 px it stops at the first size where both fit, and it
        // stops anyway once the size reaches 1 px.
        while (paint.getTextSize() > 1 && (paint.measureText(texte) > largeur || paint.getFontSpacing() > hauteur)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize() - 1);
        }
    }
}
