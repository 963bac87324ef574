/*
 * Tests the rules outside the game flow. These cover parsing the level resource into Niveau
 * objects, splitting a full name into first name and surname, and how AutoResizeTextView sizes
 * text in a 50 px square.
 */
package com.telrivik.images1acteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void levelFileSkipsBlankLinesAndSplitsNameFromPictures() throws Exception {
        // The resource must give 7 levels with 4 pictures each, the first being "Brad Pitt". Every
        // fourth picture is the same drawable URI.
        List<Niveau> niveaux = Utils.getNiveauxFromFile(RuntimeEnvironment.getApplication(), R.raw.starscinefinal);
        assertEquals(7, niveaux.size());
        assertEquals("Brad Pitt", niveaux.get(0).getNom());
        for (Niveau niveau : niveaux) {
            assertEquals(4, niveau.getImages().size());
            assertEquals("android.resource://com.telrivik.images1acteur/drawable/photo", niveau.getImage(3));
        }
    }

    @Test
    public void surnameIsTheLastWordAndFirstNameTheRest() {
        Niveau belmondo = new Niveau("Jean-Paul Belmondo", "a;b;c;d");
        assertEquals("Belmondo", belmondo.getMotADecouvrir());
        assertEquals("Jean-Paul", belmondo.getPrenom());
        // A one-word name is entirely the surname and leaves an empty first name.
        Niveau madonna = new Niveau("Madonna", "a;b;c;d");
        assertEquals("Madonna", madonna.getMotADecouvrir());
        assertEquals("", madonna.getPrenom());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoResizeShrinksOnlyATextThatDoesNotFit() {
        assertTrue(textSizeAfterLayout("MMMMMMMMMM") < 28);
        // "A" fits at 28 px, so the size stays exactly 28. The zero delta allows no change at all.
        assertEquals(28, textSizeAfterLayout("A"), 0);
    }

    private static float textSizeAfterLayout(String texte) {
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        view.setText(texte);
        // Measuring and then laying out at 50×50 px is what calls onLayout, the only place the
        // size is reduced.
        int taille = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY);
        view.measure(taille, taille);
        view.layout(0, 0, 50, 50);
        return view.getTextSize();
    }
}
