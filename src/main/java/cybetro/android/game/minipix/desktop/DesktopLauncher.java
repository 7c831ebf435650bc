package cybetro.android.game.minipix.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import cybetro.android.game.minipix.MiniPixGame;
import cybetro.android.game.minipix.stubs.AdsDisplayStub;
import cybetro.android.game.minipix.stubs.PlayServicesStub;

/**
 * Lancement du jeu sur le bureau, avec les remplaçants des services mobiles.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("MiniPix");
        config.setWindowedMode(360, 640);
        // GameScreen.render steps the physics by 1/60 s per frame.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MiniPixGame(new AdsDisplayStub(), new PlayServicesStub()), config);
    }
}
