/*
 * Start screen whose three buttons each open GameActivity with two boolean extras that select the
 * mode. The flags are both false for boutonTous, uniquementFilles only for boutonFilles, and
 * uniquementGarcons only for boutonGarcons.
 */
package com.telrivik.images1acteur;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initBoutonMode(R.id.boutonTous, false, false);
        initBoutonMode(R.id.boutonFilles, true, false);
        initBoutonMode(R.id.boutonGarcons, false, true);
    }

    /**
     * Each listener captures its own pair of flags. Both extras are put on every click, so
     * GameActivity always receives an explicit value for each.
     */
    private void initBoutonMode(int idBouton, final boolean uniquementFilles, final boolean uniquementGarcons) {
        findViewById(idBouton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GameActivity.class);
                intent.putExtra("uniquementFilles", uniquementFilles);
                intent.putExtra("uniquementGarcons", uniquementGarcons);
                startActivity(intent);
            }
        });
    }
}
