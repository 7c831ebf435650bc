/*
 * Checks Sols directly on a Box2D world with gravity -6, without the game screen. It covers scene
 * choice, how many rebuilt pairs a scene lasts, the score each rebuild adds, the tile bodies of
 * every scene, and how pairs that leave on the left come back on the right. Each test builds a new
 * Sols on the shared world and resets it and the score first.
 */
package cybetro.android.game.minipix.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cybetro.android.game.minipix.Banc;
import cybetro.android.game.minipix.Textures.AllTextures;

public class SolsTest {
    private static World monde;
    private Sols sols;

    @BeforeClass
    public static void charger() {
        Banc.initGdx();
        AllTextures.load();
        monde = new World(new Vector2(0, -6), true);
    }

    @Before
    public void creer() {
        sols = new Sols();
        sols.creation(120, Banc.HAUTEUR, monde, 64);
        sols.reset();
        Score.reset();
    }

    @Test
    public void laNouvelleSceneDiffereDesDeuxDernieres() {
        int avant = -1, courante = Sols.quelleScene();
        // Over 300 resets, every scene must be in 0 to 44 and differ from each of the two scenes
        // before it.
        for (int i = 0; i < 300; i++) {
            sols.reset();
            int scene = Sols.quelleScene();
            assertTrue(scene >= 0 && scene <= 44);
            assertNotEquals(courante, scene);
            assertNotEquals(avant, scene);
            avant = courante;
            courante = scene;
        }
    }

    @Test
    public void lesPairesReconstruitesChangentDeSceneEtComptentLeScore() {
        int scene = Sols.quelleScene();
        int dernierChangement = 0;
        // 2 * (paire % 4) passes first-tile indices 2, 4, 6, 0 in turn, the even tile of each of
        // the four pairs.
        for (int paire = 1; paire <= 60; paire++) {
            sols.changementSol((byte) (2 * (paire % 4)));
            // Each rebuild after the first three adds 100: paire 3 gives 0, paire 4 gives 100, and
            // paire 10 gives 700.
            assertEquals(100 * Math.max(0, paire - 3), Score.get());
            if (Sols.quelleScene() != scene) {
                // The first pair after a reset starts a scene; later ones last 4 to 6 pairs.
                int duree = paire - dernierChangement;
                assertTrue("scene lasted " + duree, paire == 1 || (duree >= 4 && duree <= 6));
                dernierChangement = paire;
                scene = Sols.quelleScene();
            }
        }
    }

    @Test
    public void chaqueSceneConstruitSesDeuxTuilesAvecLeurCorps() {
        Body[] corps = (Body[]) Banc.champ(sols, "bodySol");
        boolean[] vues = new boolean[45];
        // 8000 rebuilds give all 45 scenes the chance to come up, and every rebuild must leave
        // bodies in both tiles quel and quel + 1.
        for (int paire = 0; paire < 8000; paire++) {
            byte quel = (byte) (2 * (paire % 4));
            sols.changementSol(quel);
            vues[Sols.quelleScene()] = true;
            assertNotNull("scene " + Sols.quelleScene(), corps[quel]);
            assertNotNull("scene " + Sols.quelleScene(), corps[quel + 1]);
        }
        for (int scene = 0; scene < 45; scene++) {
            assertTrue("scene " + scene + " never drawn", vues[scene]);
        }
    }

    @Test
    public void lesPairesSortiesAGaucheRepartentADroite() {
        // The start strip runs from -180 in steps of 40: pairs 0 and 2 are already out.
        sols.position();
        // Once position runs, slot 0 lies right of slot 7 and slot 2 right of slot 1, so the two
        // pairs that were out have moved to the right end.
        assertTrue(Sols.ouBaseEnnemiX(0) > Sols.ouBaseEnnemiX(7));
        assertTrue(Sols.ouBaseEnnemiX(2) > Sols.ouBaseEnnemiX(1));
        // Slot 4 starts at -180 + 4 * 40 = -20.
        assertEquals(-20, Sols.ouBaseEnnemiX(4), 0.01f);
        // The rainbow follows the first tile of the pair that starts the new scene.
        assertEquals(Sols.ouBaseEnnemiX(0) - 6, sols.posArcEnCiel(), 0.01f);

        // A single 1/60 s step moves slot 4 left by 64 / 60, about 1.07, so the tiles scroll at
        // the 64 given to creation.
        monde.step(1f / 60f, 12, 4);
        sols.position();
        assertEquals(-20 - 64 / 60f, Sols.ouBaseEnnemiX(4), 0.01f);
    }
}
