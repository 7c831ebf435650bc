/*
 * Starts the game without Banc.demarrer in order to watch the splash. The splash stays on screen
 * after assets load on the third frame, hands over to the GameScreen after more than one second
 * and under five, plays the dents sound, and the game then reaches state 1.
 */
package cybetro.android.game.minipix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.utils.TimeUtils;

import org.junit.Test;

import cybetro.android.game.minipix.screens.SplashScreen;

public class MiniPixGameTest {

    @Test
    public void leSplashFermeSesMainsPuisLanceLeJeu() {
        Banc.initGdx();
        Banc.jeu = new MiniPixGame(Banc.pubs, Banc.playServices);
        Banc.jeu.create();
        long debut = TimeUtils.millis();
        assertTrue(Banc.jeu.getScreen() instanceof SplashScreen);

        Banc.frames(3);
        // Assets load on the third frame: the GameScreen exists, the splash still shows.
        assertNotNull(MiniPixGame.jeu);
        assertTrue(Banc.jeu.getScreen() instanceof SplashScreen);

        // Frames follow real time, so the wait is bounded by a five-second clock; the check after
        // it shows that the splash held for over a second.
        while (Banc.jeu.getScreen() != MiniPixGame.jeu && TimeUtils.timeSinceMillis(debut) < 5000) {
            Banc.frame();
        }
        assertSame(MiniPixGame.jeu, Banc.jeu.getScreen());
        assertTrue(TimeUtils.timeSinceMillis(debut) > 1000);
        verify(Banc.sons.get("dents")).play();
        Banc.attendreEtat(1);
    }
}
