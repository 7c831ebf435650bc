/*
 * Checks that each new run starts a track other than the last two, that the old track keeps
 * playing for 20 more frames, and that the pause menu silences the current one. Banc's Music mocks
 * record play and pause, so isPlaying follows the game's own calls.
 */
package cybetro.android.game.minipix.Elements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;

import org.junit.Test;

import cybetro.android.game.minipix.Banc;
import cybetro.android.game.minipix.MiniPixGame;

public class MusicsSoundsTest {

    /**
     * Returns the first recorded track that is playing and is not the excluded one; passing null
     * excludes none.
     */
    private static Music enCoursSauf(Music exclue) {
        for (Music musique : Banc.musiques) {
            if (musique != exclue && musique.isPlaying()) return musique;
        }
        throw new AssertionError("no other track playing");
    }

    @Test
    public void chaqueSceneLanceUneMusiqueAutreQueLesDeuxDernieres() {
        Banc.demarrer();
        // Seeds the comparison with the first track created, so that each new track is compared
        // with the one from two runs back.
        Music precedente = Banc.musiques.get(0);
        Music courante = enCoursSauf(null);
        for (int i = 0; i < 6; i++) {
            MiniPixGame.jeu.leReset();
            Music nouvelle = enCoursSauf(courante);
            assertNotSame(precedente, nouvelle);
            // The old track stops 20 frames later.
            Banc.frames(19);
            assertTrue(courante.isPlaying());
            Banc.frame();
            assertFalse(courante.isPlaying());
            assertTrue(nouvelle.isPlaying());
            precedente = courante;
            courante = nouvelle;
        }

        Banc.attendreEtat(1);
        Banc.cliquer("spriteButtonPause");
        assertFalse(courante.isPlaying());
        Banc.cliquer("spriteButtonPausePlay");
        assertTrue(courante.isPlaying());
    }
}
