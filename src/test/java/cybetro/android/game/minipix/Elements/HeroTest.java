/*
 * Fires once with the right arrow and checks that the shot shows three beam sprites, which are all
 * parked at x 1000 a few frames later.
 */
package cybetro.android.game.minipix.Elements;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

import cybetro.android.game.minipix.Banc;
import cybetro.android.game.minipix.MiniPixGame;

public class HeroTest {

    @Test
    public void lesTroisRayonsDUnTirRestentCinqTicks() {
        Banc.demarrer();
        // Resets until scene 22 or 28 is drawn; the shot checks below run in one of these scenes.
        do {
            MiniPixGame.jeu.leReset();
        } while (Sols.quelleScene() != 22 && Sols.quelleScene() != 28);
        Banc.attendreEtat(1);
        Sprite[] balles = (Sprite[]) Banc.champ(Banc.hero(), "spriteBalle");

        MiniPixGame.jeu.keyDown(Input.Keys.DPAD_RIGHT);
        Banc.frame();
        MiniPixGame.jeu.keyUp(Input.Keys.DPAD_RIGHT);
        int visibles = 0;
        for (Sprite balle : balles) {
            // A beam counts as shown when it is left of 140, which a parked one at 1000 never is.
            if (balle.getX() < 140) visibles++;
        }
        assertEquals(3, visibles);
        // Six frames at one 10 ms tick each go past the five ticks that the beams should last.
        Banc.frames(6);
        for (Sprite balle : balles) {
            assertEquals(1000, balle.getX(), 0f);
        }
    }
}
