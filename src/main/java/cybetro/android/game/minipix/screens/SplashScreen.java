/*
 * Shows a splash screen with a logo and two hand sprites, then hands off to the game's main
 * screen. After one second the hands slide toward the vertical centre by 2.5 units per frame. Once
 * they meet, a sound plays and the screen switches to game.jeu. Separately, on the third rendered
 * frame, sounds, textures and game.creer() are loaded, so the screen is already drawn before that
 * heavy work. The camera is 120 units wide, with its height scaled to the device aspect ratio.
 */
package cybetro.android.game.minipix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;

import cybetro.android.game.minipix.Elements.MusicsSounds;
import cybetro.android.game.minipix.MiniPixGame;
import cybetro.android.game.minipix.Textures.AllTextures;
import cybetro.android.game.minipix.Textures.IntroTextures;

public class SplashScreen implements Screen {

	private MiniPixGame game;
    private float gameWidth = 0;
    private float gameHeight = 0;
    private boolean pret = false;
    private OrthographicCamera cam;
    private Sprite spriteLogo, spriteClapHaut, spriteClapBas;
    private int compte = 0;
    private long startTime = 0L;

    private SpriteBatch batcher;

    // Permettra d'appeler une classe via le compagnon de jeu.
    public SplashScreen(MiniPixGame compjeu) {

        game = compjeu;

        //Initialisé la taille de la caméra
        float largeurPhone = Gdx.graphics.getWidth();
        float hauteurPhone = Gdx.graphics.getHeight();
        gameWidth = 120;
        // Keeps the device aspect ratio at a fixed width, e.g. a 1080x1920 screen gives
        // 1920/(1080/120) = 213.33 units of height.
        gameHeight = hauteurPhone/(largeurPhone/(gameWidth));
        cam = new OrthographicCamera();
        cam.setToOrtho(false, gameWidth, gameHeight);

        // Initialiser le logo
        spriteLogo = new Sprite(IntroTextures.textureLogo);
        // The size is doubled on the next line, so subtracting the full region width and height
        // centres the enlarged logo.
        spriteLogo.setPosition(gameWidth/2 - spriteLogo.getRegionWidth(), gameHeight/2 - spriteLogo.getRegionHeight());
        spriteLogo.setSize(spriteLogo.getRegionWidth() *2 , spriteLogo.getRegionHeight() * 2);


        // Initialiser les mains
        spriteClapHaut = new Sprite(IntroTextures.textureClap);
        spriteClapHaut.setSize(140, 56);
        // Flipped vertically so the top hand mirrors the bottom one.
        spriteClapHaut.setFlip(false, true);

        spriteClapBas = new Sprite(IntroTextures.textureClap);
        spriteClapBas.setSize(140, 56);

        // The top hand starts just above the visible area and the bottom hand just below it.
        spriteClapHaut.setPosition(gameWidth/2 - spriteClapHaut.getRegionWidth()/2, gameHeight);
        spriteClapBas.setPosition(gameWidth/2 - spriteClapHaut.getRegionWidth()/2, -spriteClapHaut.getRegionHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        // Démarrer un chrono
        startTime = TimeUtils.millis();




}

    @Override
    public void render(float delta) {

  	// Elements de Logique
        if (TimeUtils.timeSinceMillis(startTime) / 1000.0f > 1 && spriteClapHaut.getY() - 2.5f > gameHeight/2f) {
            // Moves only after one second, and only while a full 2.5 step still leaves the top
            // hand above the centre. With a height of 213.33 this takes about 43 frames.
            spriteClapHaut.setPosition(spriteClapHaut.getX(), spriteClapHaut.getY() - 2.5f);
            spriteClapBas.setPosition(spriteClapBas.getX(), spriteClapBas.getY() + 2.5f);
        }
        else if (TimeUtils.timeSinceMillis(startTime) / 1000.0f > 1 && spriteClapHaut.getY() != gameHeight/2f){
            // When the next step would overshoot, both hands snap so they meet exactly at the
            // centre line.
            spriteClapHaut.setPosition(spriteClapHaut.getX(), gameHeight/2);
            spriteClapBas.setPosition(spriteClapBas.getX(), gameHeight/2 - spriteClapBas.getHeight());
            MusicsSounds.jouerSonDents();
            game.setScreen(game.jeu);
            // Only the batch is released here, and the return skips drawing with it.
            this.dispose();
            // The batch is released, so nothing more is drawn with it.
            return;
        }





        // Chargement différé de quelques images pour afficher l'écran d'abord
        compte++;
        // compte counts frames, so loading starts on the third frame after two frames are shown.
        // pret keeps lancement from running again.
        if (!pret && compte > 2){
            pret = true;
            lancement();
        }





        Gdx.gl.glClearColor(0.298039216f, 0.705882353f, 0.62352941f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batcher.begin();
        // The sprites are drawn opaque, and blending is restored before end().
        batcher.disableBlending();
        spriteLogo.draw(batcher);
        spriteClapHaut.draw(batcher);
        spriteClapBas.draw(batcher);
        batcher.enableBlending();

        batcher.end();





    }




    public void lancement() {
        MusicsSounds.init(); // Utiliser pour charger les sons et la musique
        AllTextures.load();
        game.creer();
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Only the batch is freed; the intro textures are not released here.
        batcher.dispose();
    }

}
