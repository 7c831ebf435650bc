package cybetro.android.game.minipix;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cybetro.android.game.minipix.Elements.Sols;
import cybetro.android.game.minipix.screens.AdsDisplayInterface;
import cybetro.android.game.minipix.screens.GameScreen;
import cybetro.android.game.minipix.screens.PlayServices;

/**
 * Test bench: a headless libGDX with a mocked GL20, a 360x640 screen, recorded sounds and music,
 * a mocked Net and preferences under target/. Each test class runs in its own JVM.
 */
public class Banc {
    /** World height for a 360x640 screen, 120 units wide. */
    public static final float HAUTEUR = 640 / (360 / 120f);
    public static final File DOSSIER_PREFS = new File("target/prefs");
    public static final Map<String, Sound> sons = new HashMap<String, Sound>();
    public static final List<Music> musiques = new ArrayList<Music>();
    public static AdsDisplayInterface pubs;
    public static PlayServices playServices;
    public static MiniPixGame jeu;
    private static boolean pret = false;

    /** Preferences file of the game, as the next start would read it. */
    public static Preferences prefsSurDisque() {
        return new HeadlessPreferences(new FileHandle(new File(DOSSIER_PREFS, "savesJeu")));
    }

    public static void initGdx() {
        if (pret) return;
        pret = true;
        new FileHandle(DOSSIER_PREFS).emptyDirectory();
        DOSSIER_PREFS.mkdirs();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config) {
            // Saves asks for its preferences once.
            @Override
            public Preferences getPreferences(String name) {
                return new HeadlessPreferences(new FileHandle(new File(DOSSIER_PREFS, name)));
            }
        };

        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 360;
            }

            @Override
            public int getHeight() {
                return 640;
            }
        };

        Audio audio = mock(Audio.class);
        when(audio.newMusic(any(FileHandle.class))).thenAnswer(i -> {
            Music musique = mock(Music.class);
            final boolean[] joue = {false};
            doAnswer(j -> joue[0] = true).when(musique).play();
            doAnswer(j -> joue[0] = false).when(musique).pause();
            when(musique.isPlaying()).thenAnswer(j -> joue[0]);
            musiques.add(musique);
            return musique;
        });
        when(audio.newSound(any(FileHandle.class))).thenAnswer(i -> {
            Sound son = mock(Sound.class);
            sons.put(((FileHandle) i.getArgument(0)).nameWithoutExtension(), son);
            return son;
        });
        Gdx.audio = audio;
        Gdx.net = mock(Net.class);
        pubs = mock(AdsDisplayInterface.class);
        playServices = mock(PlayServices.class);
    }

    /** Starts the game as DesktopLauncher does and plays the splash until the GameScreen runs. */
    public static GameScreen demarrer() {
        initGdx();
        jeu = new MiniPixGame(pubs, playServices);
        jeu.create();
        for (int i = 0; i < 300 && jeu.getScreen() != MiniPixGame.jeu; i++) {
            frame();
        }
        attendreEtat(1);
        return MiniPixGame.jeu;
    }

    /** A new run in the current game, played until the curtain is open. */
    public static void nouvellePartie() {
        MiniPixGame.jeu.leReset();
        attendreEtat(1);
    }

    /** Resets until the new run's scene is (or is not) one of the five jet scenes. */
    public static void leResetDansScene(boolean jet) {
        do {
            MiniPixGame.jeu.leReset();
        } while (jet != sceneJet(Sols.quelleScene()));
    }

    public static boolean sceneJet(int scene) {
        return scene == 1 || scene == 2 || scene == 11 || scene == 19 || scene == 34;
    }

    /** One frame, after 11 ms of real time so that the 10 ms game ticks advance once a frame. */
    public static void frame() {
        try {
            Thread.sleep(11);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        jeu.render();
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    public static int etat() {
        return (Byte) champ(MiniPixGame.jeu, "gameState");
    }

    public static void attendreEtat(int etat) {
        for (int i = 0; i < 300 && etat() != etat; i++) {
            frame();
        }
        if (etat() != etat) throw new AssertionError("state " + etat + " never reached, still " + etat());
    }

    /** Clicks the centre of one of GameScreen's button sprites, as a mouse click (pointer 0). */
    public static void cliquer(String bouton) {
        Sprite sprite = (Sprite) champ(MiniPixGame.jeu, bouton);
        float x = sprite.getX() + sprite.getWidth() / 2;
        float y = sprite.getY() + sprite.getHeight() / 2;
        float echelle = 360 / 120f;
        int ecranX = Math.round(x * echelle);
        int ecranY = Math.round(640 - y * echelle);
        MiniPixGame.jeu.touchDown(ecranX, ecranY, 0, 0);
        MiniPixGame.jeu.touchUp(ecranX, ecranY, 0, 0);
    }

    public static Object hero() {
        return champ(MiniPixGame.jeu, "hero");
    }

    public static Sprite spriteHero() {
        return (Sprite) champ(hero(), "spriteHero");
    }

    /** Reads a private field; pass a Class for a static one. */
    public static Object champ(Object objet, String nom) {
        Class<?> classe = objet instanceof Class ? (Class<?>) objet : objet.getClass();
        try {
            Field champ = classe.getDeclaredField(nom);
            champ.setAccessible(true);
            return champ.get(objet instanceof Class ? null : objet);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
