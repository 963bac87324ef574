/*
 * Checks that the launcher intent of this package opens MainActivity. It then checks that each
 * button starts GameActivity with its own pair of mode flags, and that such an intent opens the
 * girls' mode at its stored level.
 */
package com.telrivik.images1acteur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsGameActivityInItsMode() {
        // Reuses GameActivityTest's setup for the provider and the INTERNET permission, since this
        // class has no @Before of its own.
        new GameActivityTest().host();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telrivik.images1acteur");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        int[] boutons = {R.id.boutonTous, R.id.boutonFilles, R.id.boutonGarcons};
        boolean[][] modes = {{false, false}, {true, false}, {false, true}};
        for (int i = 0; i < boutons.length; i++) {
            main.findViewById(boutons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
            // The default passed is the opposite of the expected value, so a missing extra fails
            // instead of passing by chance.
            assertEquals(modes[i][0], intent.getBooleanExtra("uniquementFilles", !modes[i][0]));
            assertEquals(modes[i][1], intent.getBooleanExtra("uniquementGarcons", !modes[i][1]));
        }

        // Level 3 is stored before the click. The GameActivity built from the captured intent must
        // show "4" and Sophie Marceau.
        Utils.storeIntToSharedPreference(RuntimeEnvironment.getApplication(), 3, "niveauFilles");
        main.findViewById(R.id.boutonFilles).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        GameActivityTest.assertShowsLevel(game, 3, "Sophie", "Marceau");
    }
}
