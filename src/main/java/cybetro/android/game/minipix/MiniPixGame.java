/*
 * libGDX entry point: create loads the intro textures and saved data, then shows the splash
 * screen, and creer later builds the game screen with the ad display and play services handles
 * given to the constructor; dispose releases both texture sets.
 */
package cybetro.android.game.minipix;

import com.badlogic.gdx.Game;

import cybetro.android.game.minipix.Elements.Saves;
import cybetro.android.game.minipix.Textures.AllTextures;
import cybetro.android.game.minipix.Textures.IntroTextures;
import cybetro.android.game.minipix.screens.AdsDisplayInterface;
import cybetro.android.game.minipix.screens.GameScreen;
import cybetro.android.game.minipix.screens.PlayServices;
import cybetro.android.game.minipix.screens.SplashScreen;

public class MiniPixGame extends Game {
    /**
     * Static, so it is shared through the class rather than held per instance; jeu stays null
     * until creer runs.
     */
    public static GameScreen jeu;
    public SplashScreen splash;
    public AdsDisplayInterface _adsDisplay;
    public static PlayServices playServices;

    public MiniPixGame(AdsDisplayInterface adsDisplay, PlayServices p) {
        _adsDisplay = adsDisplay;
        playServices = p;
    }

	@Override
	public void create() {
        IntroTextures.load();
        Saves.chargementDonnees();
        splash = new SplashScreen(this);
		setScreen(splash);
	}

    public void creer() {
        jeu = new GameScreen(this,_adsDisplay,playServices);
    }

	@Override
    public void dispose() {
        super.dispose();
        IntroTextures.dispose();
        AllTextures.dispose();
    }
}
