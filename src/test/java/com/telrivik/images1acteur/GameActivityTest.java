package com.telrivik.images1acteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /** What the phone does before the app runs: the declared provider and the INTERNET permission. */
    @Before
    public void host() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.telrivik.images1acteur.FacebookInitProvider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    static GameActivity start(boolean filles, boolean garcons) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("uniquementFilles", filles)
                .putExtra("uniquementGarcons", garcons);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    static void assertShowsLevel(GameActivity activity, int niveau, String prenom, String nom) {
        assertEquals(niveau + 1 + "", ((Button) activity.findViewById(R.id.boutonNiveau)).getText().toString());
        assertEquals(prenom, ((TextView) activity.findViewById(R.id.tvJoueur)).getText().toString());
        LinearLayout zoneTexte = (LinearLayout) activity.findViewById(R.id.zoneTexte);
        assertEquals(nom.length(), zoneTexte.getChildCount());
        for (int i = 0; i < nom.length(); i++) {
            assertEquals("", ((CardLetter) zoneTexte.getChildAt(i)).getLettre());
        }
        List<String> suggestions = new ArrayList<>();
        for (CardLetter card : activity.cardLettresSuggestions) {
            suggestions.add(card.getLettre());
        }
        for (char c : nom.toUpperCase().toCharArray()) {
            assertTrue(c + " in " + suggestions, suggestions.remove(c + ""));
        }
        assertEquals(2, activity.cardBonus.size());
    }

    @Test
    public void eachModeOpensAtItsSavedLevelWithItsPictures() {
        Utils.storeIntToSharedPreference(application, 2, "niveau");
        Utils.storeIntToSharedPreference(application, 2, "niveauFilles");
        Utils.storeIntToSharedPreference(application, 1, "niveauHommes");

        assertShowsLevel(start(false, false), 2, "Jean-Paul", "Belmondo");
        assertShowsLevel(start(true, false), 2, "Audrey", "Tautou");
        GameActivity hommes = start(false, true);
        assertShowsLevel(hommes, 1, "Arnold", "Schwarzenegger");

        ImageView image = (ImageView) ((CardView) hommes.findViewById(R.id.cardImage4)).getChildAt(0);
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());
    }
}
