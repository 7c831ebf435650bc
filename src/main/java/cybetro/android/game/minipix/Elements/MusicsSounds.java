/*
 * Loads the game's background tracks and sound effects through libGDX and plays them, holding
 * everything in static fields. Call init first: the music methods index musicJeu without null
 * checks, while the effect methods skip null sounds. Every play call is gated by
 * Saves.peutJouerSounds. changementMusicJeu picks a new track other than the current and previous
 * ones, starts it, and leaves the outgoing track untouched; repeated calls to
 * pauseOldMusicJeuApresDelai pause that track once 20 calls have passed since the change.
 * disposeAll releases all music and sounds.
 */
package cybetro.android.game.minipix.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Random;

/**
 * Musiques
 */
public class MusicsSounds {
    /**
     * The length sets how many files init loads and the range changementMusicJeu draws from. That
     * draw excludes two indices, so at least three tracks are needed once the current and previous
     * indices differ.
     */
    private static Music[] musicJeu = new Music[3];
    /**
     * Index of the selected track, which is the one playMusicJeu resumes.
     */
    private static int quelleMusicJeu = 0;
    /**
     * Index of the previously selected track. It equals quelleMusicJeu (both 0) until the first
     * change, so at that point only index 0 is excluded.
     */
    private static int oldMusicJeu = 0;
    /**
     * Counts pauseOldMusicJeuApresDelai calls since the last track change. The previous track is
     * paused once this reaches 20.
     */
    private static int chrono = 0;
    /**
     * Shared generator. max, min, ecart and hasard are scratch fields overwritten by both
     * changementMusicJeu and jouerSonSplash, so their values mean nothing between calls.
     */
    private static Random rand = new Random();
    private static int max = 0;
    private static int min = 0;
    private static int ecart = 0;
    private static int hasard = 0;

    // Son
    private static Sound sonClick, sonDents, sonGun, sonLaser, sonSplash, sonJump, sonJet, sonPop, sonHurt, sonSlash,
                        sonShotGun, sonElec, sonArc, sonRocket, sonRayon, sonSabreLaser, sonPunch;
    /**
     * Handles returned by Sound.play, kept so the next call can stop the previous instance and set
     * the pitch on the new one. Several methods share one handle when they share one Sound.
     */
    private static long id, idGun, idLaser, idSlash, idShotGun, idElec, idArc, idRocket, idRayon, idSabreLaser, idPunch;

    /**
     * Must run before any music method, since those dereference musicJeu entries directly.
     */
    public static void init() {
        // musiques ***********************************************************************************************************
        for(int i = 0; i < musicJeu.length; ++i) {
            // Index i gives the path, for example i = 2 loads mfx/music2.mp3.
            musicJeu[i] = Gdx.audio.newMusic(Gdx.files.internal("mfx/music" + i + ".mp3"));
            musicJeu[i].setLooping(true);
            // lecture muette puis pause juste après le chargement, puis volume remis à 1
            musicJeu[i].setVolume(0);
            musicJeu[i].play();
            musicJeu[i].pause();
            musicJeu[i].setVolume(1);
        }
        // Sons ***************************************************************************************************************
        sonClick = Gdx.audio.newSound(Gdx.files.internal("sfx/click.wav"));
        sonDents = Gdx.audio.newSound(Gdx.files.internal("sfx/dents.wav"));
        sonGun = Gdx.audio.newSound(Gdx.files.internal("sfx/gun.wav"));
        sonLaser = Gdx.audio.newSound(Gdx.files.internal("sfx/laser.wav"));
        sonSplash = Gdx.audio.newSound(Gdx.files.internal("sfx/splash.wav"));
        sonJump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.wav"));
        sonJet = Gdx.audio.newSound(Gdx.files.internal("sfx/jet.wav"));
        sonPop = Gdx.audio.newSound(Gdx.files.internal("sfx/pop.wav"));
        sonHurt = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt.wav"));
        sonSlash = Gdx.audio.newSound(Gdx.files.internal("sfx/slash.wav"));
        sonShotGun = Gdx.audio.newSound(Gdx.files.internal("sfx/shotgun.wav"));
        sonElec = Gdx.audio.newSound(Gdx.files.internal("sfx/elec.wav"));
        sonArc = Gdx.audio.newSound(Gdx.files.internal("sfx/arc.wav"));
        sonRocket = Gdx.audio.newSound(Gdx.files.internal("sfx/rocket.wav"));
        sonRayon = Gdx.audio.newSound(Gdx.files.internal("sfx/rayon.wav"));
        sonSabreLaser = Gdx.audio.newSound(Gdx.files.internal("sfx/sabreLaser.wav"));
        sonPunch = Gdx.audio.newSound(Gdx.files.internal("sfx/punch.wav"));
    }

    /**
     * enregistre le choix des sons et met les musiques en pause
     */
    public static void enregistrerJouerSounds(boolean jouer) {
        Saves.enregistrerSounds(jouer);
        // Both indices are paused because, just after a track change, the previous track can still
        // be playing. The music is paused whatever the value of jouer, and nothing here resumes
        // it.
        musicJeu[quelleMusicJeu].pause();
        musicJeu[oldMusicJeu].pause();
    }

    // Musiques ***********************************************************************************************************

    /**
     * pause musique en cours
     */
    public static void pauseMusicJeu() {
        // When no change has happened yet, both indices point to the same track, which is then
        // paused twice.
        musicJeu[quelleMusicJeu].pause();
        musicJeu[oldMusicJeu].pause();
    }

    /**
     * pause old musique
     */
    public static void pauseOldMusicJeu() {
        // Pauses only the outgoing track and leaves the current one playing.
        musicJeu[oldMusicJeu].pause();
    }

    /**
     * play music
     */
    public static void playMusicJeu() {
        // Resumes only the current track. It does nothing while sounds are disabled.
        if(Saves.peutJouerSounds() == true)
        musicJeu[quelleMusicJeu].play();
    }

    /**
     * changement music
     */
    public static void changementMusicJeu() {
        // Redraws until hasard differs from both stored indices. For example, with current 2 and
        // previous 1, only 0 is accepted. On the first call both are 0, so 1 or 2 is accepted.
        do {
            max = musicJeu.length;
            min = 0;
            ecart = max - min;
            hasard = rand.nextInt(ecart) + min;
        } while(hasard == oldMusicJeu || hasard == quelleMusicJeu);
        // The current index is copied into oldMusicJeu before being replaced, so
        // pauseOldMusicJeuApresDelai later pauses the track that was playing before this change.
        oldMusicJeu = quelleMusicJeu;
        quelleMusicJeu = hasard;
        // on lance la nouvelle musique
        chrono = 0;
        if(Saves.peutJouerSounds() == true)
        musicJeu[quelleMusicJeu].play();
    }

    /**
     * pause de l'ancienne musique après un délai
     */
    public static void pauseOldMusicJeuApresDelai() {
        // The count rises even while sounds are disabled. If sounds are then enabled after 20 or
        // more calls, the next call pauses the old track at once.
        ++chrono;
        if(Saves.peutJouerSounds() == true) {
            // The isPlaying check avoids pausing a track that is already stopped.
            if(chrono >= 20 && musicJeu[oldMusicJeu].isPlaying())
                pauseOldMusicJeu();
        }
    }

    // Sounds ***********************************************************************************************************

    /**
     * click sound
     */
    public static void jouerSonClick() {
        // The click is played without keeping a handle, so rapid clicks can overlap.
        if(sonClick != null && Saves.peutJouerSounds() == true)
            sonClick.play();
    }

    /**
     * dents sound
     */
    public static void jouerSonDents() {
        if(sonDents != null && Saves.peutJouerSounds() == true)
            sonDents.play();
    }

    /**
     * gun
     */
    public static void jouerSonAk() {
        if(sonGun != null && Saves.peutJouerSounds() == true) {
            // Stopping the last instance first keeps rapid fire from stacking copies. jouerSonAk,
            // jouerSonGun and jouerSonGunFoutoire share idGun, so any of them cuts off the others
            // and differs only by pitch (1, 1.1, 1.2).
            sonGun.stop(idGun);
            idGun = sonGun.play();
            sonGun.setPitch(idGun, 1);
        }
    }

    /**
     * gun normal
     */
    public static void jouerSonGun() {
        if(sonGun != null && Saves.peutJouerSounds() == true) {
            sonGun.stop(idGun);
            idGun = sonGun.play();
            sonGun.setPitch(idGun, 1.1f);
        }
    }

    /**
     * gun foutoire
     */
    public static void jouerSonGunFoutoire() {
        if(sonGun != null && Saves.peutJouerSounds() == true) {
            sonGun.stop(idGun);
            idGun = sonGun.play();
            sonGun.setPitch(idGun, 1.2f);
        }
    }

    /**
     * laser
     */
    public static void jouerSonLaser() {
        if(sonLaser != null && Saves.peutJouerSounds() == true) {
            sonLaser.stop(idLaser);
            idLaser = sonLaser.play();
            sonLaser.setPitch(idLaser, 1f);
        }
    }

    /**
     * laser king
     */
    public static void jouerSonKing() {
        // sonLaser and idLaser are shared by the laser, king, grosse, zarb and punch methods. Each
        // one stops whichever of them played last and then applies its own pitch, here 2.8.
        if(sonLaser != null && Saves.peutJouerSounds() == true) {
            sonLaser.stop(idLaser);
            idLaser = sonLaser.play();
            sonLaser.setPitch(idLaser, 2.8f);
        }
    }

    /**
     * laser grosse voix
     */
    public static void jouerSonGrosse() {
        if(sonLaser != null && Saves.peutJouerSounds() == true) {
            sonLaser.stop(idLaser);
            idLaser = sonLaser.play();
            sonLaser.setPitch(idLaser, 0.5f);
        }
    }

    /**
     * laser zarb
     */
    public static void jouerSonZarb() {
        if(sonLaser != null && Saves.peutJouerSounds() == true) {
            sonLaser.stop(idLaser);
            idLaser = sonLaser.play();
            sonLaser.setPitch(idLaser, 1.4f);
        }
    }

    /**
     * slash
     */
    public static void jouerSonSlash() {
        // Stops the previous slash before replaying, so slashes never overlap.
        if(sonSlash != null && Saves.peutJouerSounds() == true) {
            sonSlash.stop(idSlash);
            idSlash = sonSlash.play();
            sonSlash.setPitch(idSlash, 1f);
        }
    }

    /**
     * ShotGun
     */
    public static void jouerSonShotgun() {
        if(sonShotGun != null && Saves.peutJouerSounds() == true) {
            sonShotGun.stop(idShotGun);
            idShotGun = sonShotGun.play();
            sonShotGun.setPitch(idShotGun, 1f);
        }
    }

    /**
     * elec
     */
    public static void jouerSonElec() {
        if(sonElec != null && Saves.peutJouerSounds() == true) {
            sonElec.stop(idElec);
            idElec = sonElec.play();
            sonElec.setPitch(idElec, 1f);
        }
    }

    /**
     * garrr
     */
    public static void jouerSonGar() {
        // sonElec is shared by elec, gar, sos and magie. Their pitches are 1, 0.9, 0.8 and 1.4,
        // and each call stops the last one of these.
        if(sonElec != null && Saves.peutJouerSounds() == true) {
            sonElec.stop(idElec);
            idElec = sonElec.play();
            sonElec.setPitch(idElec, 0.9f);
        }
    }

    /**
     * sos
     */
    public static void jouerSonSos() {
        if(sonElec != null && Saves.peutJouerSounds() == true) {
            sonElec.stop(idElec);
            idElec = sonElec.play();
            sonElec.setPitch(idElec, 0.8f);
        }
    }

    /**
     * magie
     */
    public static void jouerSonMagie() {
        if(sonElec != null && Saves.peutJouerSounds() == true) {
            sonElec.stop(idElec);
            idElec = sonElec.play();
            sonElec.setPitch(idElec, 1.4f);
        }
    }

    /**
     * arc
     */
    public static void jouerSonArc() {
        if(sonArc != null && Saves.peutJouerSounds() == true) {
            sonArc.stop(idArc);
            idArc = sonArc.play();
            sonArc.setPitch(idArc, 1f);
        }
    }

    /**
     * rocket
     */
    public static void jouerSonRocket() {
        // The rocket and the fireball share sonRocket and idRocket, differing only in pitch (1.4
        // and 1).
        if(sonRocket != null && Saves.peutJouerSounds() == true) {
            sonRocket.stop(idRocket);
            idRocket = sonRocket.play();
            sonRocket.setPitch(idRocket, 1.4f);
        }
    }

    /**
     * Boule de feu
     */
    public static void jouerSonBouleFeu() {
        if(sonRocket != null && Saves.peutJouerSounds() == true) {
            sonRocket.stop(idRocket);
            idRocket = sonRocket.play();
            sonRocket.setPitch(idRocket, 1f);
        }
    }

    /**
     * rayon
     */
    public static void jouerSonRayon() {
        // Stops the previous ray before replaying, so only one ray sound is heard at a time.
        if(sonRayon != null && Saves.peutJouerSounds() == true) {
            sonRayon.stop(idRayon);
            idRayon = sonRayon.play();
            sonRayon.setPitch(idRayon, 1f);
        }
    }

    /**
     * sabre laser
     */
    public static void jouerSonSabreLaser() {
        // Stops the previous saber instance before replaying.
        if(sonSabreLaser != null && Saves.peutJouerSounds() == true) {
            sonSabreLaser.stop(idSabreLaser);
            idSabreLaser = sonSabreLaser.play();
            sonSabreLaser.setPitch(idSabreLaser, 1f);
        }
    }

    /**
     * punch (son laser grave)
     */
    public static void jouerSonPunch() {
        // Plays sonLaser at the lowest pitch used here (0.4), not sonPunch, which is used only by
        // jouerSonBoxe.
        if(sonLaser != null && Saves.peutJouerSounds() == true) {
            sonLaser.stop(idLaser);
            idLaser = sonLaser.play();
            sonLaser.setPitch(idLaser, 0.4f);
        }
    }

    /**
     * boxe
     */
    public static void jouerSonBoxe() {
        // Uses sonPunch with its own handle, separate from the laser group.
        if(sonPunch != null && Saves.peutJouerSounds() == true) {
            sonPunch.stop(idPunch);
            idPunch = sonPunch.play();
            sonPunch.setPitch(idPunch, 1f);
        }
    }

    /**
     * jetee d'eau
     */
    public static void jouerSonSplash() {
        // rand.nextInt(3) gives 0, 1 or 2, which maps below to pitch 1, 1.1 or 1.2. The draw
        // happens even when sounds are disabled.
        max = 3;
        min = 0;
        ecart = max - min;
        hasard = rand.nextInt(ecart) + min;
        // on lance le splash avec un pitch au hasard
        if(sonSplash != null && Saves.peutJouerSounds() == true) {
            // No previous splash is stopped, so several splashes can overlap.
            id = sonSplash.play();
            if(hasard == 0) sonSplash.setPitch(id, 1f);
            else if(hasard == 1) sonSplash.setPitch(id, 1.1f);
            else if(hasard == 2) sonSplash.setPitch(id, 1.2f);
        }
    }

    /**
     * jump
     */
    public static void jouerSonJump() {
        // The jump, jet, pop and hurt methods play without keeping a handle, so repeated calls
        // overlap freely.
        if(sonJump != null && Saves.peutJouerSounds() == true) {
            sonJump.play();
        }
    }

    /**
     * jet reactor
     */
    public static void jouerSonJet() {
        if(sonJet != null && Saves.peutJouerSounds() == true) {
            sonJet.play();
        }
    }

    /**
     * pop
     */
    public static void jouerSonPop() {
        if(sonPop != null && Saves.peutJouerSounds() == true) {
            sonPop.play();
        }
    }

    /**
     * hurt
     */
    public static void jouerSonHurt() {
        if(sonHurt != null && Saves.peutJouerSounds() == true) {
            sonHurt.play();
        }
    }

    /**
     * dispose all
     */
    public static void disposeAll() {
        // The null checks let disposeAll run even if init never completed.
        for(int i = 0; i < musicJeu.length; ++i) {
            if(musicJeu[i] != null) musicJeu[i].dispose();
        }
        // A temporary array gathers the seventeen sound fields so that one null-checked loop
        // disposes them all.
        for(Sound son : new Sound[]{sonClick, sonDents, sonGun, sonLaser, sonSplash, sonJump, sonJet, sonPop, sonHurt, sonSlash,
                                    sonShotGun, sonElec, sonArc, sonRocket, sonRayon, sonSabreLaser, sonPunch}) {
            if(son != null) son.dispose();
        }
    }
}
