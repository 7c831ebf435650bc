package cybetro.android.game.minipix.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Mes sauvegardes
 */
public class Saves {
    // Les préférences
    private static Preferences prefs = Gdx.app.getPreferences("savesJeu");
    /**
     * Stays false until chargementDonnees runs, so no sound plays before loading.
     */
    private static boolean jouerSounds;
    private static boolean jouerPubs;
    private static int bestScore;


    /**
     * chargement de mes données
     */
    public static void chargementDonnees() {
        // Les préférences
        bestScore = prefs.getInteger("bestScore", 0);
        // The key is "jouerSons", while the accessors say Sounds; keep the key as is, or stored
        // settings are lost.
        jouerSounds = prefs.getBoolean("jouerSons", true);
        // enregistrement does not store this value, so it always comes from the stored key or
        // defaults to true.
        jouerPubs = prefs.getBoolean("jouerPubs", true);
    }

    /**
     * best score Saves
     */
    public static int getBestScore() {
        return bestScore;
    }

    /**
     * preferences music
     */
    public static void enregistrerSounds(boolean jouer) {
        jouerSounds = jouer;
    }

    /**
     * peut jouer sounds
     */
    public static boolean peutJouerSounds() {
        return jouerSounds;
    }

    /**
     * peut jouer pubs
     */
    public static boolean peutJouerPubs() {
        return jouerPubs;
    }

    /**
     * seul endroit où on save tout d'un coup
     */
    public static void enregistrement() {
        // getBest returns the higher of the run best and the loaded best, so a lower run never
        // overwrites the stored record.
        prefs.putInteger("bestScore", Score.getBest());
        prefs.putBoolean("jouerSons", jouerSounds);
        // The put calls only take effect on disk after flush.
        prefs.flush();
    }
}
