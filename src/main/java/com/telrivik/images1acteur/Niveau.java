/*
 * Holds one level: a display name and its image entries, which the string constructor splits on
 * semicolons into a fixed-size list.
 */
package com.telrivik.images1acteur;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Niveau {

    String nom;
    List<String> images;

    public Niveau(String nom, List<String> images) {
        this.nom = nom;
        this.images = images;
    }

    public Niveau(String nom, String images) {
        this.nom = nom;
        this.images = Arrays.asList(images.split(";"));

    }

    public String getNom() {
        return nom;
    }

    public List<String> getImages() {
        return images;
    }

    public String getImage(int i) {
        return images.get(i).trim();
    }

    /**
     * Hyphens count as spaces, so "Ann Lee-Ray" yields "Ray".
     */
    public String getMotADecouvrir() {
        String[] mots = nom.replace("-", " ").split(" ");
        return mots[mots.length - 1];
    }

    public String getPrenom() {
        // Cuts at the last space only, so "Ann Lee-Ray" gives "Ann", and a one-word name gives "".
        return (nom.trim().split(" ").length == 1) ? "" : StringUtils.substringBeforeLast(nom, " ").trim();
    }
}
