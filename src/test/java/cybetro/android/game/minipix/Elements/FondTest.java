/*
 * Checks the background strips against the scene Sols picks, using a Sols and a Fond built
 * straight on a 120-wide world rather than through the game. Each of the twelve strips shows one
 * 10-unit column of the scene's 120x90 picture. The pictures sit eight to a row, so the region is
 * found from the scene number alone.
 */
package cybetro.android.game.minipix.Elements;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.BeforeClass;
import org.junit.Test;

import cybetro.android.game.minipix.Banc;
import cybetro.android.game.minipix.Textures.AllTextures;

public class FondTest {
    private static Sols sols;
    private static Fond fond;
    private static Sprite[] bandes;

    @BeforeClass
    public static void creer() {
        Banc.initGdx();
        AllTextures.load();
        sols = new Sols();
        sols.creation(120, Banc.HAUTEUR, new World(new Vector2(0, -6), true), 64);
        fond = new Fond();
        fond.creation(Banc.HAUTEUR);
        bandes = (Sprite[]) Banc.champ(fond, "spriteFond");
    }

    /** Strip i shows column i of the scene's 120x90 picture, eight pictures a row. */
    private static void verifierBande(int i, int scene) {
        // Example: for scene 11 and strip 3, x = (11 % 8) * 120 + 30 = 390 and y = (11 / 8) * 90 =
        // 90.
        assertEquals("scene " + scene, (scene % 8) * 120 + 10 * i, bandes[i].getRegionX());
        assertEquals("scene " + scene, (scene / 8) * 90, bandes[i].getRegionY());
    }

    @Test
    public void chaqueSceneAfficheSaPropreImage() {
        for (int n = 0; n < 100; n++) {
            // Sols picks the scene first, then Fond.reset reads it; the second test swaps this
            // order to keep the old picture.
            sols.reset();
            fond.reset();
            for (int i = 0; i < 12; i++) {
                verifierBande(i, Sols.quelleScene());
            }
        }
    }

    @Test
    public void lesBandesChangentUneAUneAuPassageDeLArcEnCiel() {
        // Fond is reset before Sols, so the strips keep the old scene while Sols already holds the
        // new one, which is the state a scene change starts from.
        fond.reset();
        int ancienne = Sols.quelleScene();
        sols.reset();
        int nouvelle = Sols.quelleScene();

        // At 140, right of the whole 120-unit width, no strip changes; at 105 only strip 11 (110
        // to 120) switches, and repeating 105 switches nothing more.
        fond.changement(140);
        verifierBande(11, ancienne);
        fond.changement(105);
        verifierBande(11, nouvelle);
        verifierBande(10, ancienne);
        fond.changement(105);
        verifierBande(10, ancienne);
        // Far left at once, the rest catch up one strip per call, strip 0 last.
        for (int appel = 0; appel < 10; appel++) {
            fond.changement(-1);
        }
        verifierBande(1, nouvelle);
        verifierBande(0, ancienne);
        fond.changement(-1);
        verifierBande(0, nouvelle);
    }
}
