/*
 * Runs one level of a word-guessing game: it shows four images and a name for the level, and the
 * player spells the hidden word by tapping letter tiles that move between a suggestion grid and an
 * answer row. After each move the answer row is checked; a correct word shows a success overlay
 * whose next button adds coins, saves progress and builds the next level. Coins live in shared
 * preferences under "coins" (default 200), are spent on two bonuses costing 60 each and are earned
 * through a rewarded video. Two intent flags pick one of three level files, each with its own
 * progress key. onCreate must size the screen and cache views before the first level is built, and
 * the bonus cells must exist before their listeners are attached.
 */
package com.telrivik.images1acteur;

import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the rewarded-video listener so that a finished video can credit coins directly in
 * onRewarded.
 */
public class GameActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Grid holding the suggestion tiles plus the two bonus cells; suivant empties it before the
     * next level is built.
     */
    GridLayout glZoneLettre;
    /**
     * Screen size in pixels from initWidthHeight; width drives every tile size and the image area.
     */
    int width, height;
    Button boutonNiveau;
    CardView cardView1, cardView2, cardView3, cardView4;
    /**
     * Suggestion tiles in grid order, without the bonus cells; the list index matches the index in
     * lettres.
     */
    List<CardLetter> cardLettresSuggestions = new ArrayList<>();
    /**
     * One tile per character of the hidden word, in word order, so tile i pairs with character i.
     */
    List<CardLetter> cardLettresMot = new ArrayList<>();
    List<Niveau> niveaux = new ArrayList<>();
    LinearLayout llZoneTexte;
    /**
     * Shuffled letters for the grid: the word's characters padded with random letters to at least
     * 12.
     */
    private List<Character> lettres = new ArrayList<Character>();
    /**
     * Bonus cells in insertion order: index 0 is the reveal-a-letter bonus and index 1 the
     * remove-wrong-letters bonus.
     */
    List<CardLetter> cardBonus;
    /**
     * Zero-based index into niveaux; the screen shows it plus one.
     */
    int niveauActuel;
    private Toolbar toolbar;
    /**
     * Static, and replaced on every initFacebook call.
     */
    static ShareDialog shareDialog;
    static CallbackManager callbackManager;
    protected InterstitialAd interstitial;
    /**
     * A field rather than a local so that onRewarded can close the bonus dialog once a video pays
     * out.
     */
    AlertDialog alertDialogPub;
    RewardedVideoAd rewardedVideoAd;
    /**
     * Selects the level set and progress key; when both flags are true, the girls set wins because
     * it is tested first.
     */
    boolean uniquementFilles;
    boolean uniquementGarcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // getExtras() must be non-null here; getBoolean returns false for an absent key.
        uniquementFilles = getIntent().getExtras().getBoolean("uniquementFilles");
        uniquementGarcons = getIntent().getExtras().getBoolean("uniquementGarcons");

        // Each level set has its own preference key, so progress in one set never moves the
        // others; the default is level 0.
        if(uniquementFilles) {
            niveauActuel = Utils.getIntFromPreferences(this, "niveauFilles", 0);
        }else if(uniquementGarcons){
            niveauActuel = Utils.getIntFromPreferences(this, "niveauHommes", 0);
        }
        else {
            niveauActuel = Utils.getIntFromPreferences(this, "niveau", 0);
        }
        // Must exist before majInfos, because initLettre adds the bonus cells to it.
        cardBonus = new ArrayList<>();
        // Order matters: width is needed by the tile and image sizing, and initViews must run
        // before majInfos reads the cards and the level button.
        initWidthHeight();
        initViews();

        // On IOException the trace is printed and niveaux stays the empty list it was initialised
        // with.
        try {
            if (uniquementFilles) {
                niveaux = Utils.getNiveauxFromFile(GameActivity.this, R.raw.starscinemawithimagesfemmes);
            } else if(uniquementGarcons){
                niveaux = Utils.getNiveauxFromFile(GameActivity.this, R.raw.starscinemawithimageshommes);
            } else {
                niveaux = Utils.getNiveauxFromFile(GameActivity.this, R.raw.starscinefinal);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Wraps saved progress to the start after the last level, e.g. a saved 50 with 48 levels
        // gives 2; an empty list makes this modulo throw ArithmeticException.
        niveauActuel %= niveaux.size();
        majInfos(niveaux.get(niveauActuel));



        // The coins button only opens the dialog for earning coins by video.
        Button boutonArgent = (Button) findViewById(R.id.boutonCoins);
        boutonArgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afficherDialogGagnerArgent();
            }
        });

        boutonNiveau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The image area and ads are set up after the first level is already displayed.
        initLayoutImages();
        initPub();

        initFacebook();


    }

    /**
     * Creates the callback manager and share dialog, then makes the Facebook icon share a store
     * link for this app.
     */
    private void initFacebook() {

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });

        ImageView boutonFacebook = (ImageView) findViewById(R.id.boutonFacebook);
        boutonFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the dialog cannot show link content, the tap does nothing.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(getString(R.string.app_name))
                            .setContentDescription("")
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                            .build();

                    shareDialog.show(linkContent);
                }
            }
        });
    }

    /**
     * Loads a rewarded video and an interstitial up front so they are ready to show later; each
     * one is reloaded after it closes.
     */
    private void initPub() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd(getString(R.string.admobRewardedId), new AdRequest.Builder().build());

        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(getString(R.string.idPubInterstitiel));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            // A shown interstitial cannot be shown again, so a new request is made as soon as it
            // closes, ready for the next fifth level.
            @Override
            public void onAdClosed() {

                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                interstitial.loadAd(adRequest);
            }
        });
    }

    /**
     * Caches the four image cards and the level button; each card's first child is the ImageView
     * filled in majInfos.
     */
    private void initViews() {
        cardView1 = (CardView) findViewById(R.id.cardImage1);
        cardView2 = (CardView) findViewById(R.id.cardImage2);
        cardView3 = (CardView) findViewById(R.id.cardImage3);
        cardView4 = (CardView) findViewById(R.id.cardImage4);
        boutonNiveau = (Button) findViewById(R.id.boutonNiveau);

    }

    /**
     * Builds the UI for one level: it resets both tile lists but removes no views, so callers
     * other than onCreate must first clear the grid, the answer row and cardBonus, as suivant
     * does.
     */
    private void majInfos(final Niveau niveau) {
        cardLettresSuggestions = new ArrayList<>();
        cardLettresMot = new ArrayList<>();
        // Evaluated left to right as integer addition first, so index 4 shows "5".
        boutonNiveau.setText(niveauActuel + 1 + "");
        // Relies on each card's first child being an ImageView.
        ImageView imageView1 = (ImageView)cardView1.getChildAt(0);
        // Glide loads asynchronously; each level supplies images 0 to 3.
        Glide.with(this).load(niveau.getImage(0)).into(imageView1);
        ImageView imageView2 = (ImageView)cardView2.getChildAt(0);
        Glide.with(this).load(niveau.getImage(1)).into(imageView2);
        ImageView imageView3 = (ImageView)cardView3.getChildAt(0);
        Glide.with(this).load(niveau.getImage(2)).into(imageView3);
        ImageView imageView4 = (ImageView)cardView4.getChildAt(0);
        Glide.with(this).load(niveau.getImage(3)).into(imageView4);

        TextView tvPrenom = (TextView) findViewById(R.id.tvJoueur);
        tvPrenom.setText(niveau.getPrenom());

        // Answer tiles come first, then the letters and grid, and listeners last, since
        // ajouterListenersCartes needs both tile lists and both bonus cells.
        initMot(niveau.getMotADecouvrir());

        initArrayListLettres(niveau);
        initLettre(lettres);
        ajouterListenersCartes();
        majViewCoins();
    }

    /**
     * Copies the word's characters as they are, then pads with random uppercase letters up to 12
     * and shuffles. For example, a 5-letter word gets 7 random letters; a word of 12 or more
     * letters gets none, so the list has the word's length.
     */
    private void initArrayListLettres(Niveau niveau) {
        lettres = new ArrayList<>();
        int i = 0;
        for ( i = 0; i < niveau.getMotADecouvrir().length(); i++) {
            char c = niveau.getMotADecouvrir().charAt(i);//corresponding character

            lettres.add(c);
        }
        Random r = new Random();
        // j starts where the copy loop stopped, which is the word length.
        for (int j = i; j < 12; j++) {
            // nextInt(26) gives 0 to 25, so the codes run from 65 to 90, the ASCII range A to Z.
            int n = r.nextInt(26) + 65; // lettre majuscule aléatoire de A à Z
            lettres.add((char) n);
        }
        // Shuffling hides the word order; random fill letters may duplicate letters in the word.
        Collections.shuffle(lettres);


    }

    /**
     * Scans the answer row from left to right, so letters are always placed into the leftmost gap;
     * it returns null when every tile is filled, which is what isRemplieMots tests.
     */
    private CardLetter getPremiereCardLetterVide() {
        CardLetter cardLetterRetour = null;
        for (CardLetter letter : cardLettresMot) {
            if (letter.getLettre().isEmpty()) {
                cardLetterRetour = letter;
                break;
            }
        }
        return cardLetterRetour;
    }

    /**
     * Finds the first free grid slot, so a letter sent back from the answer row lands there and
     * not necessarily where it came from.
     */
    private CardLetter getPremiereCardLetterSuggestionVide() {
        CardLetter cardLetterRetour = null;
        for (CardLetter letter : cardLettresSuggestions) {
            if (letter.getLettre().isEmpty()) {
                cardLetterRetour = letter;
                break;
            }
        }
        return cardLetterRetour;
    }

    /**
     * Wires the tiles for the current level: a tapped suggestion moves its letter into the first
     * gap of the answer, and a tapped answer tile moves its letter back to the first free grid
     * slot. Every successful move re-checks the answer; it then attaches the two bonus dialogs.
     */
    private void ajouterListenersCartes() {
        for (final CardLetter cardLettresSuggestion : cardLettresSuggestions) {
            cardLettresSuggestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank tiles, already moved, ignore taps; a tap also does nothing when the
                    // answer row has no gap.
                    if (StringUtils.isNotBlank(cardLettresSuggestion.getLettre())) {
                        CardLetter cardLetterARemplir = getPremiereCardLetterVide();
                        if (cardLetterARemplir != null) {
                            // Only the first character of the tile text is moved.
                            cardLetterARemplir.setLettre(cardLettresSuggestion.getLettre().charAt(0));
                            cardLettresSuggestion.setLettre(' ');
                            checkSiJuste(niveaux.get(niveauActuel));
                        }
                    }
                }
            });

        }
        for (final CardLetter cardLettres : cardLettresMot) {
            cardLettres.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotBlank(cardLettres.getLettre())) {
                        CardLetter cardLetterARemplir = getPremiereCardLetterSuggestionVide();
                        if (cardLetterARemplir != null) {
                            cardLetterARemplir.setLettre(cardLettres.getLettre().charAt(0));
                            cardLettres.setLettre(' ');
                            checkSiJuste(niveaux.get(niveauActuel));
                        }
                    }
                }
            });

        }
        // The bonus button is the last child of each bonus cell; both cells are built the same way
        // with one added button, so the child count from cell 0 also fits cell 1.
        int nbChilds = cardBonus.get(0).getChildCount();
        cardBonus.get(0).getChildAt(nbChilds - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //récupération de la hauteur et la largeur de l'écran
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                //création du dialog du bonus
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GameActivity.this, R.style.AlertDialogCustom);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_bonus1, null);
                dialogBuilder.setView(dialogView);
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                alertDialog.getWindow().setLayout(3 * width / 4, height / 3);

                Button boutonNon = (Button) dialogView.findViewById(R.id.boutonNon);
                boutonNon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });

                Button boutonOui = (Button) dialogView.findViewById(R.id.boutonOui);
                boutonOui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Costs 60 coins, and only a balance strictly above 60 pays, e.g. 200
                        // becomes 140; a balance of exactly 60 opens the earn dialog on top of
                        // this one.
                        int argent = Utils.getIntFromPreferences(GameActivity.this,"coins",200);
                        if(argent > 60){
                            argent -=60;
                            Utils.storeIntToSharedPreference(GameActivity.this,argent, "coins");
                            majViewCoins();
                            // Reveals one correct letter before the dialog closes.
                            bonus1();
                            alertDialog.dismiss();
                        }
                        else{
                            afficherDialogGagnerArgent();
                        }
                    }
                });
            }
        });
        cardBonus.get(1).getChildAt(nbChilds - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //récupération de la hauteur et la largeur de l'écran
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                //création du dialog du bonus
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GameActivity.this,R.style.AlertDialogCustom);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_bonus2, null);
                dialogBuilder.setView(dialogView);
                // Kept in the field so that onRewarded can close it if the player earns coins from
                // here.
                alertDialogPub = dialogBuilder.create();
                alertDialogPub.show();
                alertDialogPub.getWindow().setLayout(3 * width / 4, height / 3);

                Button boutonNon = (Button) dialogView.findViewById(R.id.boutonNon);
                boutonNon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogPub.dismiss();

                    }
                });

                Button boutonOui = (Button) dialogView.findViewById(R.id.boutonOui);
                boutonOui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int argent = Utils.getIntFromPreferences(GameActivity.this,"coins",200);
                        // Same price rule as the first bonus: more than 60 coins is needed.
                        if(argent > 60){
                            argent -=60;
                            Utils.storeIntToSharedPreference(GameActivity.this,argent, "coins");
                            majViewCoins();
                            // Blanks grid letters that the word does not need.
                            bonus2();
                            alertDialogPub.dismiss();
                        }
                        else{
                            afficherDialogGagnerArgent();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sized at three quarters of the width and a fifth of the height; the yes button plays the
     * rewarded video only once it has loaded, otherwise the tap does nothing.
     */
    private void afficherDialogGagnerArgent() {
        //récupération de la hauteur et la largeur de l'écran
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        //création du dialog pour gagner de l'argent
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GameActivity.this,R.style.AlertDialogCustom);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_gagnerargent, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(3 * width / 4, height / 5);

        Button boutonNon = (Button) dialogView.findViewById(R.id.boutonNon);
        boutonNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        Button boutonOui = (Button) dialogView.findViewById(R.id.boutonOui);
        boutonOui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(rewardedVideoAd.isLoaded()){
                    rewardedVideoAd.show();
                }
            }
        });
    }

    /**
     * Builds a list of the word's uppercase letters, then blanks each grid letter not found in it
     * and consumes one copy for each letter that is found, so surplus duplicates also go. For
     * example, with ANNA the grid letters A, N, N, X, N keep A, N and N, while X and the third N
     * are blanked. Letters already in the answer row still count in the list.
     */
    private void bonus2() {

        List<String> lettresMot = new ArrayList<>();
        String motActuel = niveaux.get(niveauActuel).getMotADecouvrir();

        for (int i = 0; i < cardLettresMot.size(); i ++){
            // Runs up to the number of answer tiles, which initMot makes equal to the word length.
            lettresMot.add(motActuel.toUpperCase().charAt(i) +"");
        }
        for (int i = 0; i < cardLettresSuggestions.size(); i ++){
            CardLetter cardLettresSuggestion = cardLettresSuggestions.get(i);

            String lettreActuelleSuggestion = cardLettresSuggestion.getLettre().trim();
            if(StringUtils.isNotBlank(lettreActuelleSuggestion)){
                //effacer la lettre qui n'est pas présente
                //la remplacer par un vide ' '

                if(!lettresMot.contains(lettreActuelleSuggestion.toUpperCase())){
                    cardLettresSuggestion.setLettre(' ');
                }
                //Enlever la lettre de la arraylist
               else{
                    lettresMot.remove(lettreActuelleSuggestion);
                }


            }
        }

    }

    /**
     * Collects the indexes of the empty answer tiles, picks one at random and moves the matching
     * grid letter into it, compared without regard to case. When no tile is empty, lettreAide
     * stays "" and cardARemplir stays null, so nothing changes; when no grid tile holds that
     * letter, the loop also ends without change.
     */
    private void bonus1() {
        llZoneTexte = (LinearLayout) findViewById(R.id.zoneTexte);
        List<Integer> listeIndicesVides = new ArrayList<>();
        CardLetter cardARemplir = null;
        //trouver les indices dispo ds cardLetter mot
        String motADecouvrir = niveaux.get(niveauActuel).getMotADecouvrir();
        for (int i = 0; i < cardLettresMot.size(); i++) {
            CardLetter cardLetter = cardLettresMot.get(i);
            if (StringUtils.isEmpty(cardLetter.getLettre())) {
                listeIndicesVides.add(i);
            }
        }

        Random rand = new Random();
        int gen;
        String lettreAide = "";
        if (listeIndicesVides.size() > 0) {
            gen = rand.nextInt(listeIndicesVides.size());
            int i = listeIndicesVides.get(gen);
            cardARemplir = cardLettresMot.get(i);
            // Answer tile i pairs with word character i, so the revealed letter is the one
            // expected at that position.
            lettreAide = motADecouvrir.charAt(i) + "";

        }

        for (CardLetter cardLettresSuggestion : cardLettresSuggestions) {
            if (cardLettresSuggestion.getLettre().equalsIgnoreCase(lettreAide)) {
                if (cardARemplir != null) {
                    cardARemplir.setLettre(lettreAide.toUpperCase().charAt(0));
                    cardLettresSuggestion.setLettre(' ');
                    checkSiJuste(niveaux.get(niveauActuel));
                    // Stops after the first matching grid tile, so one bonus fills exactly one
                    // position.
                    break;
                }
            }

        }


    }

    /**
     * Makes the image area a square of the screen width minus 16 pixels, with a 16 pixel top
     * margin, e.g. 1064 by 1064 on a 1080 wide screen.
     */
    private void initLayoutImages() {
        LinearLayout layoutImages = (LinearLayout) findViewById(R.id.layoutImages);
        int margin = 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - margin, width - margin);
        params.setMargins(0, margin, 0, 0);
        layoutImages.setLayoutParams(params);
    }

    /**
     * Adds one blank tile per character to the answer row, each a square of width/10 with 5dp side
     * margins. Words longer than 8 use width/(length+2) wide tiles, width/10 high, with 1 pixel
     * margins; for example, width 1080 and 10 letters gives 90 by 108.
     */
    private void initMot(String mot) {

        llZoneTexte = (LinearLayout) findViewById(R.id.zoneTexte);
        for (int i = 0; i < mot.length(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 10, width / 10);
            int margin = dpToPx(5);
            if (mot.length() > 8) {
                params = new LinearLayout.LayoutParams(width / (mot.length() + 2), width / 10);
                margin = 1;
            }
            params.setMargins(margin, 0, margin, 0);
            CardLetter cardLettre = new CardLetter(this, ' ');
            cardLettre.setLayoutParams(params);

            cardLettresMot.add(cardLettre);

            llZoneTexte.addView(cardLettresMot.get(i));
        }

    }


    /**
     * Lays the letters out in 2 rows of (n+2)/2 columns, adding a green bonus cell after letters 5
     * and 11 (zero-based). For example, 12 letters plus 2 bonus cells fill 7 columns, so each row
     * holds six letters and one bonus.
     */
    private void initLettre(List<Character> lettres) {
        glZoneLettre = (GridLayout) findViewById(R.id.zoneLettre);

        glZoneLettre.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        //Nombre de lignes
        glZoneLettre.setRowCount(2);
        int nbColonnes = (lettres.size() + 2) / 2;
        glZoneLettre.setColumnCount(nbColonnes);
        int widthCase;

        int lengthMot = niveaux.get(niveauActuel).getMotADecouvrir().length();
        for (int i = 0; i < lettres.size(); i++) {
            GridLayout.LayoutParams param = new GridLayout.LayoutParams();

            widthCase = width / 10;
            param.width = widthCase;
            // For words longer than 10 letters, letter tiles narrow to width divided by the word
            // length, e.g. 1080/12 = 90, while the bonus cells keep width/10.
            if (lengthMot > 10) {
                param.width = width / (lengthMot);
            }
            param.height = widthCase;
            param.bottomMargin = dpToPx(4);
            param.topMargin = dpToPx(4);
            param.rightMargin = dpToPx(4);
            param.leftMargin = dpToPx(4);

            CardLetter cardSuggestion = new CardLetter(this, lettres.get(i));
            cardSuggestion.setLayoutParams(param);
            cardSuggestion.setBackgroundColor(getResources().getColor(R.color.blanc));

            cardSuggestion.setTextColor(Color.BLACK);
            glZoneLettre.addView(cardSuggestion);
            // case bonus insérée après la 6e et la 12e lettre
            if (i == 5 || i == 11) {
                GridLayout.LayoutParams paramBonus = new GridLayout.LayoutParams();

                paramBonus.width = widthCase;
                paramBonus.height = widthCase;
                paramBonus.bottomMargin = dpToPx(4);
                paramBonus.topMargin = dpToPx(4);
                paramBonus.rightMargin = dpToPx(4);
                paramBonus.leftMargin = dpToPx(4);
                CardLetter caseBonus = new CardLetter(this, ' ');
                caseBonus.setBackgroundColor(getResources().getColor(R.color.vert));
                caseBonus.setTextColor(Color.BLACK);
                caseBonus.setLayoutParams(paramBonus);
                glZoneLettre.addView(caseBonus);
                cardBonus.add(caseBonus);
            }
            // Added after the bonus cell, so this list holds only letters and index i still
            // matches lettres.
            cardLettresSuggestions.add(cardSuggestion);


        }


        Button boutonBonus1 = new Button(this);
        boutonBonus1.setBackgroundResource(R.drawable.ic_pen);
        boutonBonus1.setText(R.string.texteBoutonBonus1);
        boutonBonus1.setTextSize(8);

        // The button becomes the cell's last child, which is the view ajouterListenersCartes
        // attaches the bonus dialog to.
        cardBonus.get(0).addView(boutonBonus1);


        Button boutonBonus2 = new Button(this);
        boutonBonus2.setBackgroundResource(R.drawable.ic_delete_white);
        boutonBonus2.setText(R.string.texteBoutonBonus2);
        boutonBonus2.setTextSize(8);
        cardBonus.get(1).addView(boutonBonus2);


    }

    private void initButtonMenu() {

    }

    /**
     * Multiplies by screen density and rounds, e.g. 5dp at density 2.625 gives 13.125, which
     * rounds to 13 pixels.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * With a gap left, every answer tile turns white; once all are filled they turn red and their
     * letters are joined and compared with the word without regard to case. A full but wrong
     * answer stays red until a letter is removed.
     */
    private void checkSiJuste(Niveau niveau) {
        boolean isRemplie = isRemplieMots();
        String mot = "";
        for (final CardLetter cardLetter : cardLettresMot) {
            if (isRemplie) {
                cardLetter.setTextColor(Color.RED);
                mot += cardLetter.getLettre();
            } else {
                cardLetter.setTextColor(Color.WHITE);
            }
        }
        if (isRemplie) {
            if (mot.equalsIgnoreCase(niveau.getMotADecouvrir())) {
                afficherTransition();

            }
        }

    }

    /**
     * Shows the success overlay with its images; its empty click listener makes the overlay take
     * taps so the tiles beneath cannot be used.
     */
    private void afficherTransition() {
        RelativeLayout layoutCorrect = (RelativeLayout) findViewById(R.id.layoutCorrect);
        layoutCorrect.setVisibility(View.VISIBLE);
        layoutCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ImageView imageViewCorrect1 = (ImageView) findViewById(R.id.imageViewCorrect1);
        ImageView imageViewCorrect2 = (ImageView) findViewById(R.id.imageViewCorrect2);
        ImageView imageViewCoin = (ImageView) findViewById(R.id.imageViewCoin);

        Glide.with(this).load(R.drawable.correct).into(imageViewCorrect1);
        Glide.with(this).load(R.drawable.correct).into(imageViewCorrect2);
        Glide.with(this).load(R.drawable.coin).into(imageViewCoin);

        // Next adds 4 coins, saves the following index under the current set's key and builds the
        // next level; the saved index is not wrapped here but is wrapped by onCreate on the next
        // launch.
        TextView tvSuivant = (TextView) findViewById(R.id.textviewSuivant);
        tvSuivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutCorrect.setVisibility(View.INVISIBLE);
                int argent = Utils.getIntFromPreferences(GameActivity.this, "coins", 200);
                argent +=4;
                Utils.storeIntToSharedPreference(GameActivity.this, argent, "coins");
                if(uniquementFilles){
                    Utils.storeIntToSharedPreference(GameActivity.this, niveauActuel+1, "niveauFilles");
                }
                else if(uniquementGarcons){
                    Utils.storeIntToSharedPreference(GameActivity.this, niveauActuel+1, "niveauHommes");
                }
                else{
                    Utils.storeIntToSharedPreference(GameActivity.this, niveauActuel+1, "niveau");
                }

                suivant();
            }
        });
    }

    /**
     * The grid, the bonus list and the answer row are cleared before majInfos because it only adds
     * views; cardBonus must be empty so indexes 0 and 1 point at the new level's cells.
     */
    private void suivant() {
        glZoneLettre.removeAllViews();
        cardBonus.clear();
        llZoneTexte.removeAllViews();
        // Wraps back to the first level after the last one.
        niveauActuel = (niveauActuel + 1) % niveaux.size();
        majInfos(niveaux.get(niveauActuel));
        //afficher une pub tous les 5 niveaux
        if (niveauActuel % 5 == 0 && niveauActuel > 0) {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    /**
     * Reads the balance from preferences on each call, so the button matches it after every spend
     * or reward.
     */
    private void majViewCoins() {
        int argent = Utils.getIntFromPreferences(GameActivity.this, "coins", 200);
        Button boutonArgent = (Button) findViewById(R.id.boutonCoins);
        boutonArgent.setText(argent + "");
    }

    /**
     * Stores the display size in pixels for later layout sizing.
     */
    private void initWidthHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }


    /**
     * True only when no answer tile is empty.
     */
    public boolean isRemplieMots() {
        return getPremiereCardLetterVide() == null;
    }

    /**
     * Forwards the activity lifecycle to the rewarded video ad.
     */
    @Override
    public void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Requests a new video after each one closes so the next earn tap can play one.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        rewardedVideoAd.loadAd(getString(R.string.admobRewardedId), new AdRequest.Builder().build());

    }

    /**
     * Credits a fixed 200 coins whatever the RewardItem says, e.g. 50 becomes 250, then closes the
     * remove-letters bonus dialog if one was opened.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        int argent = Utils.getIntFromPreferences(GameActivity.this, "coins", 200);
        argent +=200;
        Utils.storeIntToSharedPreference(GameActivity.this, argent, "coins");
        majViewCoins();
        if(alertDialogPub != null){
            alertDialogPub.dismiss();
        }


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }
}
