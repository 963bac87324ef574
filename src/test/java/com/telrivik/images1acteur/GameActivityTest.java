/*
 * Robolectric tests that drive GameActivity through clicks on its views. They cover opening each
 * mode at its stored level, spelling surnames with letter cards, paying for bonuses, the video
 * reward, Facebook sharing and resuming a mode. The helpers build the activity from an intent
 * carrying the two mode flags, then read its texts and its public card lists. Tests set up state
 * by writing SharedPreferences through Utils before starting an activity, and check results on
 * screen and in those preferences.
 */
package com.telrivik.images1acteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.ads.AdListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The Robolectric application. Its SharedPreferences are what Utils reads and writes for
     * levels and coins.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /** What the phone does before the app runs: the declared provider and the INTERNET permission. */
    @Before
    public void host() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.telrivik.images1acteur.FacebookInitProvider");
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET);
    }

    /**
     * Returns the controller rather than the activity so that a test can later pause, stop and
     * destroy it. setup() has already run the activity up to resumed and visible.
     */
    static ActivityController<GameActivity> open(boolean filles, boolean garcons) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("uniquementFilles", filles)
                .putExtra("uniquementGarcons", garcons);
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    static GameActivity start(boolean filles, boolean garcons) {
        return open(filles, garcons).get();
    }

    static String text(GameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> suggestions(GameActivity activity) {
        List<String> lettres = new ArrayList<>();
        for (CardLetter card : activity.cardLettresSuggestions) {
            lettres.add(card.getLettre());
        }
        return lettres;
    }

    /**
     * Returns the first suggestion card showing that letter. A clicked card's letter becomes
     * empty, so repeated calls for a doubled letter find the next card.
     */
    static CardLetter suggestion(GameActivity activity, char lettre) {
        for (CardLetter card : activity.cardLettresSuggestions) {
            // Appending "" turns the char into a one-letter String for the comparison.
            if (card.getLettre().equals(lettre + "")) {
                return card;
            }
        }
        throw new AssertionError(lettre + " not in " + suggestions(activity));
    }

    /**
     * Clicks one suggestion per character in order, so the surname must be given in upper case,
     * like the card letters. It fails at the first character with no card left.
     */
    static void spell(GameActivity activity, String mot) {
        for (char c : mot.toCharArray()) {
            suggestion(activity, c).performClick();
        }
    }

    /**
     * The level button shows the 0-based stored level plus one. For example, niveau 2 must read
     * "3".
     */
    static void assertShowsLevel(GameActivity activity, int niveau, String prenom, String nom) {
        assertEquals(niveau + 1 + "", text(activity, R.id.boutonNiveau));
        assertEquals(prenom, text(activity, R.id.tvJoueur));
        LinearLayout zoneTexte = (LinearLayout) activity.findViewById(R.id.zoneTexte);
        assertEquals(nom.length(), zoneTexte.getChildCount());
        // Every answer slot must start empty, and there must be one slot per letter of the
        // surname.
        for (int i = 0; i < nom.length(); i++) {
            assertEquals("", ((CardLetter) zoneTexte.getChildAt(i)).getLettre());
        }
        List<String> lettres = suggestions(activity);
        // Removing one entry per character means a letter used twice needs two cards.
        // "Schwarzenegger" needs three E cards and two R cards.
        for (char c : nom.toUpperCase().toCharArray()) {
            assertTrue(c + " in " + lettres, lettres.remove(c + ""));
        }
        assertEquals(2, activity.cardBonus.size());
    }

    static Dialog bonusDialog(GameActivity activity, int bonus) {
        // Clicks the second child of the chosen bonus card. The confirmation dialog it opens is
        // the latest one Robolectric recorded.
        activity.cardBonus.get(bonus).getChildAt(1).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachModeOpensAtItsSavedLevelWithItsPictures() {
        // Each mode reads its own key: "niveau" when both flags are off, "niveauFilles" for
        // uniquementFilles, and "niveauHommes" for uniquementGarcons.
        Utils.storeIntToSharedPreference(application, 2, "niveau");
        Utils.storeIntToSharedPreference(application, 2, "niveauFilles");
        Utils.storeIntToSharedPreference(application, 1, "niveauHommes");

        assertShowsLevel(start(false, false), 2, "Jean-Paul", "Belmondo");
        assertShowsLevel(start(true, false), 2, "Audrey", "Tautou");
        GameActivity hommes = start(false, true);
        assertShowsLevel(hommes, 1, "Arnold", "Schwarzenegger");

        ImageView image = (ImageView) ((CardView) hommes.findViewById(R.id.cardImage4)).getChildAt(0);
        // Pictures arrive asynchronously. This loop advances the main looper 100 ms at a time, at
        // most 50 times (5 s of virtual time), until the fourth image has a drawable.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void spellingTheSurnameShowsTheOverlayAndGoesOn() {
        Utils.storeIntToSharedPreference(application, 4, "niveau");
        GameActivity activity = start(false, false);
        // A one-element array, because the anonymous listener can change an element but cannot
        // reassign a local variable.
        final boolean[] pub = {false};
        activity.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                pub[0] = true;
            }
        });
        List<CardLetter> slots = activity.cardLettresMot;
        View overlay = activity.findViewById(R.id.layoutCorrect);

        // Clicking a suggestion moves its letter into the first free slot and empties the card.
        // Clicking the slot sends the letter back to that same card.
        CardLetter d = suggestion(activity, 'D');
        d.performClick();
        assertEquals("", d.getLettre());
        assertEquals("D", slots.get(0).getLettre());
        slots.get(0).performClick();
        assertEquals("D", d.getLettre());
        assertEquals("", slots.get(0).getLettre());

        // "UEIDRAPED" is the surname reversed, so it uses exactly the available cards yet is
        // wrong. The first slot turns red and the overlay stays hidden.
        spell(activity, "UEIDRAPED");
        assertEquals(Color.RED, ((TextView) slots.get(0).getChildAt(0)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // Clicking each slot returns every letter, so the correct spelling can reuse the same
        // cards.
        for (CardLetter slot : slots) {
            slot.performClick();
        }
        spell(activity, "DEPARDIEU");
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Moving on hides the overlay, adds coins, stores level 5 and lays out the next surname.
        // It also shows the loaded interstitial, whose show() calls onAdClosed, which sets pub[0].
        activity.findViewById(R.id.textviewSuivant).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals("204", text(activity, R.id.boutonCoins));
        assertEquals(5, Utils.getIntFromPreferences(application, "niveau", 0));
        assertShowsLevel(activity, 5, "Meryl", "Streep");
        assertTrue(pub[0]);

        // Builds a card through the attribute-set constructor used for layout inflation. Its
        // letter keeps the lower case it was given.
        CardLetter inflated = new CardLetter(activity, Robolectric.buildAttributeSet().build());
        inflated.setLettre('a');
        inflated.setTextColor(Color.RED);
        assertEquals("a", inflated.getLettre());
    }

    @Test
    public void revealALetterCosts60CoinsElseOffersToEarnSome() {
        GameActivity activity = start(false, false);
        // Snapshot of the suggestions taken before the reveal, used to check that exactly one card
        // gave up the revealed letter.
        List<String> avant = suggestions(activity);
        Dialog dialog = bonusDialog(activity, 0);
        dialog.findViewById(R.id.boutonOui).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("140", text(activity, R.id.boutonCoins));
        String mot = "PITT";
        String revealed = null;
        // Exactly one slot may be filled, and its letter must match that position in "PITT". The
        // revealed variable catches a second filled slot.
        for (int i = 0; i < mot.length(); i++) {
            String lettre = activity.cardLettresMot.get(i).getLettre();
            if (!lettre.isEmpty()) {
                assertEquals(null, revealed);
                assertEquals(mot.charAt(i) + "", lettre);
                revealed = lettre;
            }
        }
        assertEquals(Collections.frequency(avant, revealed) - 1, Collections.frequency(suggestions(activity), revealed));

        // With 60 coins stored, confirming opens a different dialog and the stored count stays 60.
        // So this amount does not pay for the reveal, as 200 did just above, where the display
        // dropped to 140.
        Utils.storeIntToSharedPreference(application, 60, "coins");
        dialog = bonusDialog(activity, 0);
        dialog.findViewById(R.id.boutonOui).performClick();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(60, Utils.getIntFromPreferences(application, "coins", 200));
        // boutonNon on that first dialog only closes it.
        dialog.findViewById(R.id.boutonNon).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearingTheWrongLettersLeavesTheSurnames() {
        // Level 0 of the uniquementFilles mode is "Cotillard".
        GameActivity activity = start(true, false);
        bonusDialog(activity, 1).findViewById(R.id.boutonOui).performClick();
        assertEquals("140", text(activity, R.id.boutonCoins));
        List<String> restantes = suggestions(activity);
        // Cleared cards show an empty letter. What remains, sorted, is exactly the letters of
        // COTILLARD.
        restantes.removeAll(Collections.singleton(""));
        Collections.sort(restantes);
        assertEquals("[A, C, D, I, L, L, O, R, T]", restantes.toString());
    }

    @Test
    public void watchingTheVideoEarns200Coins() {
        GameActivity activity = start(false, true);
        // The coins button opens a dialog. Confirming it shows the video, whose show() reports a
        // reward before closing, and the count goes from 200 to 400.
        activity.findViewById(R.id.boutonCoins).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.boutonOui).performClick();
        assertEquals("400", text(activity, R.id.boutonCoins));
    }

    @Test
    public void facebookSharesTheStorePage() {
        GameActivity activity = start(false, false);
        activity.findViewById(R.id.boutonFacebook).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
        // Only the extras' string form is checked, and it must contain the store link built from
        // this package name.
        assertTrue(intent.getExtras().toString().contains(
                "link=https://play.google.com/store/apps/details?id=com.telrivik.images1acteur"));
    }

    @Test
    public void reopeningAModeResumesItsLevelAndCoins() {
        ActivityController<GameActivity> filles = open(true, false);
        spell(filles.get(), "COTILLARD");
        filles.get().findViewById(R.id.textviewSuivant).performClick();
        // Fully destroying the activity proves that the level and the coins come from preferences,
        // not from memory.
        filles.pause().stop().destroy();

        GameActivity reopened = start(true, false);
        assertEquals("2", text(reopened, R.id.boutonNiveau));
        assertEquals("Marie-Josée", text(reopened, R.id.tvJoueur));
        assertEquals("204", text(reopened, R.id.boutonCoins));
        // The all-mode level is separate: it still shows "1".
        assertEquals("1", text(start(false, false), R.id.boutonNiveau));

        // After solving level 5 of the uniquementGarcons mode, that mode goes back to level 0. A
        // fresh start shows level 0 too, so the reset is saved.
        Utils.storeIntToSharedPreference(application, 5, "niveauHommes");
        GameActivity last = start(false, true);
        spell(last, "RENO");
        last.findViewById(R.id.textviewSuivant).performClick();
        assertShowsLevel(last, 0, "Jean-Paul", "Belmondo");
        assertShowsLevel(start(false, true), 0, "Jean-Paul", "Belmondo");
    }
}
