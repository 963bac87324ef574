/*
 * Static helpers that load levels from a raw text resource and read or write values in the default
 * shared preferences. getNiveauxFromFile reads the resource line by line and turns each non-blank
 * line into a Niveau. The preference helpers go through the application context, so the same
 * default file is used whichever context is passed.
 */
package com.telrivik.images1acteur;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class Utils {

    /**
     * Read failures are caught inside, so callers get the levels parsed so far, possibly an empty
     * list.
     */
    public static ArrayList<Niveau> getNiveauxFromFile(Context context, int id) throws IOException {
        String ligne;
        ArrayList<Niveau> niveaux = new ArrayList<Niveau>();

        Resources res = context.getResources();
        try {
            InputStream is = res.openRawResource(id);
            InputStreamReader ipsr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(ipsr);
            while ((ligne = br.readLine()) != null) {
                // Blank or whitespace-only lines are skipped, so they never become a level with an
                // empty name.
                if (!ligne.trim().isEmpty()) {

                    // Splits at the first semicolon: "Ann Lee;a.png;b.png" gives name "Ann Lee"
                    // and images "a.png;b.png". A line with no semicolon gives the whole line as
                    // the name and an empty image string.
                    String nom = StringUtils.substringBefore(ligne, ";");
                    String images = StringUtils.substringAfter(ligne, ";");
                    niveaux.add(new Niveau(nom, images));

                }


            }
            br.close();
            ipsr.close();


        } catch (FileNotFoundException e) {
            // Only this case shows the user a message; other IO errors are just logged.
            Toast.makeText(context, "Echec pendant la lecture du fichier", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return niveaux;
    }

    public static String getStringFromPreferences(Context mContext, String name, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        return preferences.getString(name, defaultValue);
    }

    public static int getIntFromPreferences(Context mContext, String name, int defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        return preferences.getInt(name, defaultValue);
    }


    public static void storeIntToSharedPreference(Context mContext,
                                                      int n,
                                                      String name) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, n);

        // commit writes synchronously, so the value is stored when this returns.
        editor.commit();
    }


}
