/*
 * Plays the whole game screen headless, one real-time frame per game tick, through keys, clicks
 * and enemies placed by hand. It covers scoring for rebuilt pairs and kills, the scene change that
 * reaches the hero with the rainbow, jumping and jetting, losing and the new run that follows, the
 * pause menu and its buttons, and application pause. Every test shares the screen started once and
 * begins with a new run or a reset; tests that open the pause menu resume before they end. The
 * states read through Banc.etat are 1 in play, 4 in the pause menu, 5 after a restart from it, 8
 * just after a loss, then 100 and 0 on the way to a new run.
 */
package cybetro.android.game.minipix.screens;

import static cybetro.android.game.minipix.Banc.HAUTEUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.InOrder;

import cybetro.android.game.minipix.Banc;
import cybetro.android.game.minipix.Elements.Ennemi;
import cybetro.android.game.minipix.Elements.Saves;
import cybetro.android.game.minipix.Elements.Score;
import cybetro.android.game.minipix.Elements.Sols;

public class GameScreenTest {
    private static GameScreen ecran;

    @BeforeClass
    public static void demarrer() {
        ecran = Banc.demarrer();
    }

    /** Puts a ground enemy in slot quel, its contact box at x on the tile it rides, and y above ouY + 10. */
    private static void placerEnnemi(int quel, float x, float ouY) {
        // Placement x is an offset from the slot's tile. EnnemiTest shows offset 20 puts the box
        // at base + 18.5, so the box sits at base + offset - 1.5, and offset x + 1.5 - base puts
        // it at x.
        Ennemi.placementEnnemi(quel, x + 1.5f - Sols.ouBaseEnnemiX(quel), ouY, (byte) 0);
        Ennemi.position();
    }

    /** Plays frames with every enemy removed, so that the hero lives on. */
    private static void framesSansEnnemi(int n) {
        for (int i = 0; i < n; i++) {
            // Clearing the enemies before every frame keeps the hero alive however long a loop
            // runs.
            Ennemi.reset();
            Banc.frame();
        }
    }

    @Test
    public void chaquePaireReconstruiteRapporte100ApresLesTroisPremieres() {
        ecran.leReset();
        int frames = 0;
        while (Score.get() == 0 && frames < 200) {
            framesSansEnnemi(1);
            frames++;
        }
        // Pairs 0 and 2 are rebuilt on the first frame and pair 4 after 80 units (75 frames):
        // none of them scores. Pair 6 is rebuilt after 160 units.
        assertEquals(100, Score.get());
        // At 64 units per second, 80 units take 75 frames and 160 units take 150, so the first 100
        // lands between frames 141 and 160.
        assertTrue("first 100 after " + frames + " frames", frames > 140 && frames <= 160);
    }

    @Test
    public void leChangementDeSceneArriveSurLeHerosAvecLArcEnCiel() {
        ecran.leReset();
        int sceneDepart = Sols.quelleScene();
        // Packs the hero's texture region into one number as x + 1000 * y, so that a single
        // compare tells whether his picture changed.
        int regionDepart = Banc.spriteHero().getRegionX() + 1000 * Banc.spriteHero().getRegionY();
        // After one frame Sols has already moved to a new scene, while the hero keeps the old one
        // until the rainbow reaches him.
        framesSansEnnemi(1);
        int nouvelleScene = Sols.quelleScene();
        assertNotEquals(sceneDepart, nouvelleScene);
        assertEquals(sceneDepart, Banc.champ(Banc.hero(), "quelleSceneHero"));

        int frames = 0;
        while ((Integer) Banc.champ(Banc.hero(), "quelleSceneHero") != nouvelleScene && frames < 300) {
            framesSansEnnemi(1);
            frames++;
        }
        assertEquals(nouvelleScene, Banc.champ(Banc.hero(), "quelleSceneHero"));
        // The rainbow has just passed the hero.
        assertTrue(sols().posArcEnCiel() < Banc.spriteHero().getX());
        assertNotEquals(regionDepart, Banc.spriteHero().getRegionX() + 1000 * Banc.spriteHero().getRegionY());
        World monde = (World) Banc.champ(ecran, "physicWorld");
        // Gravity becomes -3 in the five jet scenes and -6 in all others.
        assertEquals(Banc.sceneJet(nouvelleScene) ? -3f : -6f, monde.getGravity().y, 0.001f);
    }

    private static Sols sols() {
        return (Sols) Banc.champ(ecran, "sols");
    }

    @Test
    public void laFlecheGaucheFaitSauterLeHerosUneFois() {
        // A scene that is not a jet scene, because there the key lifts the hero instead of making
        // him jump.
        Banc.leResetDansScene(false);
        Banc.attendreEtat(1);
        // Clearing earlier plays lets verify, with its default of one call, count only this jump.
        clearInvocations(Banc.sons.get("jump"));
        float depart = Banc.spriteHero().getY();
        float haut = depart;
        ecran.keyDown(Input.Keys.DPAD_LEFT);
        for (int i = 0; i < 25; i++) {
            Banc.frame();
            haut = Math.max(haut, Banc.spriteHero().getY());
        }
        assertTrue("jumped to " + haut + " from " + depart, haut > depart + 10);
        verify(Banc.sons.get("jump")).play();
        // Held down, the key gives no second jump once the hero is back on the ground.
        Banc.frames(40);
        // Still exactly one play after 40 more frames with the key held, so holding the key gives
        // no second jump.
        verify(Banc.sons.get("jump")).play();
        ecran.keyUp(Input.Keys.DPAD_LEFT);
    }

    @Test
    public void enSceneJetTenirLaFlecheFaitMonterLeHerosAvecDesParticules() {
        Banc.leResetDansScene(true);
        Banc.attendreEtat(1);
        float depart = Banc.spriteHero().getY();
        ecran.keyDown(Input.Keys.DPAD_LEFT);
        Banc.frames(30);
        assertTrue(Banc.spriteHero().getY() > depart + 10);
        Sprite[] jet = (Sprite[]) Banc.champ(Banc.hero(), "spriteJet");
        int visibles = 0;
        for (Sprite particule : jet) {
            // A particle counts as shown when its y is above -2.
            if (particule.getY() > -2) visibles++;
        }
        assertTrue(visibles > 0);
        ecran.keyUp(Input.Keys.DPAD_LEFT);
    }

    @Test
    public void laFlecheDroiteTueLEnnemiDevantLeHeros() {
        Banc.nouvellePartie();
        // Puts the enemy's box at x 33 on the ground, in front of the hero; the key is held for up
        // to 6 frames, until the 1000 points of a kill appear.
        placerEnnemi(7, 33, HAUTEUR / 2 - 16);
        assertTrue(Ennemi.visible(7));
        ecran.keyDown(Input.Keys.DPAD_RIGHT);
        for (int i = 0; i < 6 && Score.get() == 0; i++) {
            Banc.frame();
        }
        ecran.keyUp(Input.Keys.DPAD_RIGHT);
        assertEquals(1000, Score.get());
        assertFalse(Ennemi.visible(7));
        assertFalse((Boolean) Banc.champ(Banc.hero(), "perdu"));
    }

    /** Jumps (or flies up), then puts an enemy just under the falling hero and plays one frame. */
    private static void tomberSurUnEnnemi(boolean jet) {
        Banc.leResetDansScene(jet);
        Banc.attendreEtat(1);
        ecran.keyDown(Input.Keys.DPAD_LEFT);
        // One frame of the key is enough to start a jump; in a jet scene 20 frames lift the hero.
        // The loop then waits up to 60 frames until he falls.
        Banc.frames(jet ? 20 : 1);
        ecran.keyUp(Input.Keys.DPAD_LEFT);
        Body corps = (Body) Banc.champ(Banc.hero(), "bodyHero");
        for (int i = 0; i < 60 && corps.getLinearVelocity().y >= 0; i++) {
            Banc.frame();
        }
        // The box goes at ouY + 10, that is hero y - 4, just under the falling hero.
        placerEnnemi(5, 22, Banc.spriteHero().getY() - 14);
        Banc.frame();
    }

    @Test
    public void tomberSurUnEnnemiLeTue() {
        tomberSurUnEnnemi(false);
        // A kill by landing on the enemy is worth 500.
        assertEquals(500, Score.get());
        assertFalse(Ennemi.visible(5));
        assertFalse((Boolean) Banc.champ(Banc.hero(), "perdu"));
    }

    @Test
    public void enSceneJetToucherUnEnnemiMemeParDessusFaitPerdre() {
        tomberSurUnEnnemi(true);
        // In a jet scene the same contact scores nothing and the run is lost.
        assertEquals(0, Score.get());
        assertTrue((Boolean) Banc.champ(Banc.hero(), "perdu"));
    }

    @Test
    public void uneDefaiteRelanceUnePartieDansUneAutreScene() {
        Banc.nouvellePartie();
        Score.augment(300);
        int scene = Sols.quelleScene();
        // The box sits at HAUTEUR / 2 - 7.2 and x 22, on the hero's path, so the hero runs into it
        // from the side.
        placerEnnemi(7, 22, HAUTEUR / 2 - 17.2f);
        Banc.frame();
        verify(Banc.sons.get("hurt"), atLeastOnce()).play();
        // Right after a loss the state is 8, and over 10 frames the hero is pushed more than 5
        // units to the left.
        assertEquals(8, Banc.etat());
        float x = Banc.spriteHero().getX();
        Banc.frames(10);
        assertTrue(Banc.spriteHero().getX() < x - 5);

        // A new run passes through state 100 and then state 0, where the score is cleared and
        // another scene drawn before play resumes.
        Banc.attendreEtat(100);
        Banc.attendreEtat(0);
        assertEquals(0, Score.get());
        assertNotEquals(scene, Sols.quelleScene());
        Banc.attendreEtat(1);
        assertFalse((Boolean) Banc.champ(Banc.hero(), "perdu"));
    }

    @Test
    public void leMenuPauseReprendOuRelance() {
        Banc.nouvellePartie();
        Banc.cliquer("spriteButtonPause");
        assertEquals(4, Banc.etat());
        // The slot 7 tile stays at the same x over 5 frames, which shows the pause menu freezes
        // the world.
        float sol = Sols.ouBaseEnnemiX(7);
        Banc.frames(5);
        assertEquals(sol, Sols.ouBaseEnnemiX(7), 0f);

        Banc.cliquer("spriteButtonPausePlay");
        assertEquals(1, Banc.etat());
        Banc.frame();
        assertTrue(Sols.ouBaseEnnemiX(7) < sol);

        Banc.cliquer("spriteButtonPause");
        Score.augment(100);
        // Restarting from the menu goes to state 5 and then 0, with the score back to zero.
        Banc.cliquer("spriteButtonPauseRestart");
        assertEquals(5, Banc.etat());
        Banc.attendreEtat(0);
        assertEquals(0, Score.get());
    }

    @Test
    public void leBoutonClassementEnvoieLeMeilleurScore() {
        Banc.nouvellePartie();
        Score.augment(2500);
        Banc.cliquer("spriteButtonPause");
        Banc.cliquer("spriteButtonClassement");
        // The best score must be submitted before the leaderboard is shown.
        InOrder ordre = inOrder(Banc.playServices);
        ordre.verify(Banc.playServices).submitScore(Score.getBest());
        ordre.verify(Banc.playServices).showScore();
        Banc.cliquer("spriteButtonPausePlay");
    }

    @Test
    public void lesBoutonsSociauxOuvrentLeursPages() {
        Banc.nouvellePartie();
        Banc.cliquer("spriteButtonFacebook");
        // Outside the pause menu this button opens nothing; the same clicks open pages only once
        // the menu is up.
        verify(Gdx.net, never()).openURI(anyString());
        Banc.cliquer("spriteButtonPause");
        Banc.cliquer("spriteButtonFacebook");
        verify(Gdx.net).openURI("https://social.example/game-page/");
        Banc.cliquer("spriteButtonTwitter");
        verify(Gdx.net).openURI("https://microblog.example/studio");
        Banc.cliquer("spriteButtonPausePlay");
    }

    @Test
    public void lApplicationEnPauseFigeLeJeuPuisMontreLeMenu() {
        Banc.nouvellePartie();
        Score.augment(700);
        Banc.jeu.pause();
        assertEquals(Score.getBest(), Banc.prefsSurDisque().getInteger("bestScore"));
        float sol = Sols.ouBaseEnnemiX(7);
        // Clearing GL calls lets never() check only the paused frames: nothing is cleared or drawn
        // while the application is paused.
        clearInvocations(Gdx.gl);
        Banc.frames(5);
        verify(Gdx.gl, never()).glClear(anyInt());
        assertEquals(sol, Sols.ouBaseEnnemiX(7), 0f);

        Banc.jeu.resume();
        Banc.frame();
        verify(Gdx.gl, atLeastOnce()).glClear(anyInt());
        // After resume the game waits in the pause menu rather than going straight back to play.
        assertEquals(4, Banc.etat());
        assertTrue(Saves.peutJouerSounds());
        Banc.cliquer("spriteButtonPausePlay");
        assertEquals(1, Banc.etat());
    }
}
