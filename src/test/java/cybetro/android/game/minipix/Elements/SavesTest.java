/*
 * Checks that Saves reads the best score and the sound choice from the preferences file at start
 * and writes them back. Before the game exists, a save with best 4321 and sound off is flushed to
 * that file, so the game's start reads it. Pausing the application writes the save, so each check
 * pauses and resumes, then reads the file afresh through prefsSurDisque.
 */
package cybetro.android.game.minipix.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

import cybetro.android.game.minipix.Banc;
import cybetro.android.game.minipix.MiniPixGame;

public class SavesTest {

    @BeforeClass
    public static void demarrerAvecUneSauvegarde() {
        // initGdx has to run first: its first call empties the preferences folder, which would
        // wipe this save if it came after, while demarrer's own call then returns early.
        Banc.initGdx();
        Preferences sauvegarde = Banc.prefsSurDisque();
        sauvegarde.putInteger("bestScore", 4321);
        sauvegarde.putBoolean("jouerSons", false);
        sauvegarde.flush();
        Banc.demarrer();
    }

    private static boolean musiqueEnCours() {
        for (Music musique : Banc.musiques) {
            if (musique.isPlaying()) return true;
        }
        return false;
    }

    @Test
    public void leMeilleurScoreEstReluAuDemarrageEtEnregistre() {
        Banc.nouvellePartie();
        // 10 points on a new run stay under 4321, so the best score is unchanged.
        assertEquals(4321, Score.getBest());
        Score.augment(10);
        assertEquals(4321, Score.getBest());

        // 10 + 5000 = 5010, which beats 4321 and is written on pause.
        Score.augment(5000);
        Banc.jeu.pause();
        Banc.jeu.resume();
        assertEquals(5010, Banc.prefsSurDisque().getInteger("bestScore"));

        // A lower run never overwrites the record.
        Banc.nouvellePartie();
        Score.augment(100);
        Banc.jeu.pause();
        Banc.jeu.resume();
        assertEquals(5010, Banc.prefsSurDisque().getInteger("bestScore"));
        // After pause and resume the game sits in the pause menu, so this click puts it back in
        // play for the next test.
        Banc.cliquer("spriteButtonPausePlay");
    }

    @Test
    public void leBoutonSonCoupeEtRemetToutEtLeChoixEstEnregistre() {
        Banc.nouvellePartie();
        // Sound was off in the saved preferences.
        Sprite bouton = (Sprite) Banc.champ(MiniPixGame.jeu, "spriteButtonSounds");
        // With sound off, the button shows the region at x 70 and no music plays.
        assertFalse(Saves.peutJouerSounds());
        assertEquals(70, bouton.getRegionX());
        assertFalse(musiqueEnCours());

        Banc.cliquer("spriteButtonPause");
        // The sounds button is clicked from the pause menu; turning sound on plays the click at
        // once.
        Banc.cliquer("spriteButtonSounds");
        assertTrue(Saves.peutJouerSounds());
        verify(Banc.sons.get("click")).play();
        Banc.jeu.pause();
        Banc.jeu.resume();
        assertTrue(Banc.prefsSurDisque().getBoolean("jouerSons", false));
        Banc.cliquer("spriteButtonPausePlay");
        assertTrue(musiqueEnCours());

        Banc.cliquer("spriteButtonPause");
        Banc.cliquer("spriteButtonSounds");
        assertFalse(Saves.peutJouerSounds());
        Banc.jeu.pause();
        Banc.jeu.resume();
        assertFalse(Banc.prefsSurDisque().getBoolean("jouerSons", true));
        // Clearing earlier click plays lets never() look only at the resume click, which must stay
        // silent with sound off.
        clearInvocations(Banc.sons.get("click"));
        Banc.cliquer("spriteButtonPausePlay");
        assertFalse(musiqueEnCours());
        verify(Banc.sons.get("click"), never()).play();
    }
}
