/*
 * Checks enemy placement and death inside a running game, started once for the class through Banc.
 * It covers where each enemy type lands on its tile, that a kill hides the enemy and plays the
 * splash sound once, and that blood drops settle within frames. The tests share one static game,
 * so each begins with a new run.
 */
package cybetro.android.game.minipix.Elements;

import static cybetro.android.game.minipix.Banc.HAUTEUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

import cybetro.android.game.minipix.Banc;

public class EnnemiTest {

    @BeforeClass
    public static void demarrer() {
        Banc.demarrer();
    }

    @Test
    public void unEnnemiSePlaceSurSaTuileSelonSonType() {
        Banc.nouvellePartie();
        // Pausing stops the scroll, so tile positions stay put between placement and the checks;
        // the last line resumes so that later tests start in play.
        Banc.cliquer("spriteButtonPause");
        // On the ground: its contact box rides the tile, 10 above the given height.
        Ennemi.placementEnnemi(7, 20, HAUTEUR / 2 - 16, (byte) 0);
        Ennemi.position();
        assertTrue(Ennemi.visible(7));
        assertEquals(Sols.ouBaseEnnemiX(7) + 18.5f, Ennemi.rec(7).getX(), 0.21f);
        assertEquals(HAUTEUR / 2 - 6, Ennemi.rec(7).getY(), 0.001f);
        // Flying: above the ground enemies of the same tile.
        for (int i = 0; i < 50; i++) {
            Ennemi.placementEnnemi(6, 20, HAUTEUR / 2 - 16, (byte) 1);
            Ennemi.position();
            assertTrue(Ennemi.rec(6).getY() > HAUTEUR / 2 - 6);
        }
        // Any other type leaves the slot empty.
        Ennemi.placementEnnemi(5, 20, HAUTEUR / 2 - 16, (byte) 2);
        assertFalse(Ennemi.visible(5));
        Banc.cliquer("spriteButtonPausePlay");
    }

    @Test
    public void unEnnemiTueSaigneUneSeuleFoisEtLeSangTombeAuSol() {
        Banc.nouvellePartie();
        Ennemi.placementEnnemi(7, 20, HAUTEUR / 2 - 16, (byte) 0);
        Ennemi.position();
        // The second kill of the same slot must add nothing: verify with its default of one call
        // fails if splash played twice.
        Ennemi.mort(7);
        Ennemi.mort(7);
        assertFalse(Ennemi.visible(7));
        verify(Banc.sons.get("splash")).play();

        Sprite[] sang = (Sprite[]) Banc.champ(Ennemi.class, "spriteSang");
        int posees = 0;
        // Stops at the first frame where any drop shows region y 11, which the test takes as lying
        // on the ground, with at most 60 frames.
        for (int frame = 0; frame < 60 && posees == 0; frame++) {
            Banc.frame();
            for (Sprite goutte : sang) {
                if (goutte.getRegionY() == 11) posees++;
            }
        }
        assertTrue(posees > 0);
    }
}
